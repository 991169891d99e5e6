package com.mrcrayfish.configured.api;

import java.util.Map;

/** Stand-in for Configured's IModConfig: a config file's settings by name. */
public interface IModConfig {
    String getFileName();

    Map<String, Object> getValues();

    void setValue(String name, Object value);
}
