package com.mrcrayfish.configured.api;

import java.util.Set;

/** Stand-in for Configured's IModConfigProvider. */
public interface IModConfigProvider {
    Set<IModConfig> getConfigurationsForMod(ModContext context);
}
