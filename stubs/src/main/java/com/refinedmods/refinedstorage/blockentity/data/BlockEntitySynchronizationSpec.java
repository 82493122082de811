// Stand-in for Refined Storage 1.12.4's com.refinedmods.refinedstorage.blockentity.data.BlockEntitySynchronizationSpec.
package com.refinedmods.refinedstorage.blockentity.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The parameters a block entity syncs to its screens, and which of them are watched. */
public final class BlockEntitySynchronizationSpec {
    private final List<BlockEntitySynchronizationParameter<?, ?>> parameters;
    private final List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters;

    private BlockEntitySynchronizationSpec(List<BlockEntitySynchronizationParameter<?, ?>> parameters,
                                           List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters) {
        this.parameters = Collections.unmodifiableList(parameters);
        this.watchedParameters = Collections.unmodifiableList(watchedParameters);
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<BlockEntitySynchronizationParameter<?, ?>> getParameters() {
        return parameters;
    }

    public List<BlockEntitySynchronizationParameter<?, ?>> getWatchedParameters() {
        return watchedParameters;
    }

    public static class Builder {
        private final List<BlockEntitySynchronizationParameter<?, ?>> parameters = new ArrayList<>();
        private final List<BlockEntitySynchronizationParameter<?, ?>> watchedParameters = new ArrayList<>();

        public Builder addParameter(BlockEntitySynchronizationParameter<?, ?> parameter) {
            parameters.add(parameter);
            return this;
        }

        public Builder addWatchedParameter(BlockEntitySynchronizationParameter<?, ?> parameter) {
            addParameter(parameter);
            watchedParameters.add(parameter);
            return this;
        }

        public BlockEntitySynchronizationSpec build() {
            return new BlockEntitySynchronizationSpec(parameters, watchedParameters);
        }
    }
}
