// Stand-in for Minecraft 1.20.1's net.minecraft.sounds.SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(ResourceKey.m_135785_(
        ResourceKey.createRegistryKey(new ResourceLocation("sound_event")), new ResourceLocation("ui.button.click")),
        SoundEvent.createVariableRangeEvent(new ResourceLocation("ui.button.click")));
}
