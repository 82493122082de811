// Stand-in for RS 1.12.4's BlockEntitySynchronizationSpec: the parameters a block entity syncs to its screens and watches.
package com.refinedmods.refinedstorage.blockentity.data;

import java.util.*;

public final class BlockEntitySynchronizationSpec {
    private final List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters;

    private BlockEntitySynchronizationSpec(List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters) {
        this.watchedParameters = watchedParameters;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters = new ArrayList<>();

        /**
         * Only watched parameters are kept, unlike Refined Storage's spec, which also lists plain
         * synced parameters added with addParameter.
         */
        public Builder addWatchedParameter(BlockEntitySynchronizationParameter<?, ?> parameter) {
            watchedParameters.add(parameter);
            return this;
        }

        public BlockEntitySynchronizationSpec build() { return new BlockEntitySynchronizationSpec(watchedParameters); }
    }
}
