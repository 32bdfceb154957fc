/*
 * The app's one site manager, reached through getInstance.
 */
package android;

import java.util.ArrayList;
import java.util.List;

public final class SiteManager {

    private static final SiteManager INSTANCE = new SiteManager();

    /** The site groups a source row steps through; each one saves itself as the current source. */
    public final List<PreferenceHolder> siteGroups = new ArrayList<>();

    public static SiteManager getInstance() {
        return INSTANCE;
    }
}
