/*
 * The app's one site manager, reached through getInstance.
 */
package android;

public final class SiteManager {

    private static final SiteManager INSTANCE = new SiteManager();

    public static SiteManager getInstance() {
        return INSTANCE;
    }
}
