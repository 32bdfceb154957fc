/*
 * Stand-in for the xunlei (Thunder) download library's com.xunlei.downloadlib.XLTaskHelper, which
 * no registry serves; only the members the player calls. There is no download engine behind it:
 * init keeps the context and keys, tasks get ids and are remembered until stopped, and a task's
 * file name is the last part of its address. Nothing is downloaded, so a task's file never fills.
 */
package com.xunlei.downloadlib;

import android.content.Context;

import java.util.HashMap;

public class XLTaskHelper {
    private static XLTaskHelper instance;

    public Context context;
    public String appKey;
    public String version;
    public long lastTaskId;
    public final HashMap<Long, String> tasks = new HashMap<>();

    public static synchronized void init(Context context, String appKey, String version) {
        XLTaskHelper helper = instance();
        helper.context = context;
        helper.appKey = appKey;
        helper.version = version;
    }

    public static synchronized XLTaskHelper instance() {
        if (instance == null) {
            instance = new XLTaskHelper();
        }
        return instance;
    }

    public synchronized String getFileName(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public synchronized long addThunderTask(String url, String savePath, String fileName) {
        lastTaskId++;
        tasks.put(lastTaskId, savePath);
        return lastTaskId;
    }

    public synchronized void stopTask(long taskId) {
        tasks.remove(taskId);
    }
}
