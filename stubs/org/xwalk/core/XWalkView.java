/*
 * Stand-in for Crosswalk's org.xwalk.core.XWalkView (a WebView engine no registry serves): a plain
 * view with the members the player calls; it loads nothing.
 */
package org.xwalk.core;

import android.content.Context;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {
    public String url;

    public XWalkView(Context context) {
        super(context);
    }

    public void loadUrl(String url) {
        this.url = url;
    }

    public void stopLoading() {
    }

    public void clearCache(boolean includeDiskFiles) {
    }

    public void onDestroy() {
        url = null;
    }
}
