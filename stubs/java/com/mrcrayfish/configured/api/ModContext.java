package com.mrcrayfish.configured.api;

/** Stand-in for Configured's ModContext. */
public record ModContext(String modId) {
}
