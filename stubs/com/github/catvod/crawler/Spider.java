/*
 * Stand-in for the catvod crawler's Spider (com.github.catvod.crawler, served by no registry): the
 * base of a site source. A source answers the app's calls (home, category, detail, search, play,
 * live, proxy) with JSON text; this base answers none of them, a subclass does.
 */
package com.github.catvod.crawler;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class Spider {

    public void init(Context context, String extend) {
    }

    public String homeContent(boolean filter) {
        return null;
    }

    public String homeVideoContent() {
        return null;
    }

    public String categoryContent(String tid, String pg, boolean filter, HashMap<String, String> extend) {
        return null;
    }

    public String detailContent(List<String> ids) {
        return null;
    }

    public String searchContent(String key, boolean quick) {
        return null;
    }

    public String playerContent(String flag, String id, List<String> vipFlags) {
        return null;
    }

    public String liveContent(String url) {
        return null;
    }

    public boolean isVideoFormat(String url) {
        return false;
    }

    public boolean manualVideoCheck() {
        return false;
    }

    public String action(String action) {
        return null;
    }

    public Object[] proxyLocal(Map<String, String> params) {
        return null;
    }

    public void cancelByTag() {
    }

    public void destroy() {
    }
}
