package com.beldero.base;

import android.content.ContextWrapper;

import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * App.onCreate stops on a hidden string (README), so tests run on a plain Application; the screens
 * reach the app through App.instance, which this sets to an App over Robolectric's context, with
 * Hawk built as App builds it.
 */
public final class TestApp {
    public static App attach() {
        App app = new App();
        ReflectionHelpers.setField(ContextWrapper.class, app, "mBase", RuntimeEnvironment.getApplication());
        App.instance = app;
        Hawk.init(app).build();
        return app;
    }
}
