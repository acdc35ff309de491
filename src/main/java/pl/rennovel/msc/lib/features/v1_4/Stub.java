package pl.rennovel.msc.lib.features.v1_4;

/**
 * Placeholder class so the package is not empty.
 */
public class Stub {
}
