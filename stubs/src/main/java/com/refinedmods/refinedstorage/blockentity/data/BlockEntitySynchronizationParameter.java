// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationParameter.
package com.refinedmods.refinedstorage.blockentity.data;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A value of a block entity that its screens read and write. */
public class BlockEntitySynchronizationParameter<T, E extends BlockEntity> {
    private final ResourceLocation id;
    private final Function<E, T> valueProducer;
    private final BiConsumer<E, T> valueConsumer;

    public BlockEntitySynchronizationParameter(ResourceLocation id, Function<E, T> valueProducer,
                                               BiConsumer<E, T> valueConsumer) {
        this.id = id;
        this.valueProducer = valueProducer;
        this.valueConsumer = valueConsumer;
    }

    public ResourceLocation getId() {
        return id;
    }

    public T getValue(E blockEntity) {
        return valueProducer.apply(blockEntity);
    }

    public void setValue(E blockEntity, T value) {
        valueConsumer.accept(blockEntity, value);
    }
}
