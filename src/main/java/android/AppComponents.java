/*
 * Creates a MemoryCache as the engine and a ConfigRegistry whose reference it does not keep.
 */
package android;

public final class AppComponents {
    public static AppComponents instance;
    public final Engine engine;

    public AppComponents() {
        engine = new MemoryCache();
        new ConfigRegistry();
    }
}
