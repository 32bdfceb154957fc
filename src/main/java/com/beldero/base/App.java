/*
 * Sets up app-wide state when the process starts, and exposes the app instance, a lazily created
 * P2PClass and a base URL through static members. onCreate runs in a fixed order: storage setup,
 * preference defaults, then network, config, database and LoadSir callbacks, then AutoSize screen
 * scaling, and finally QuickJS loading and cache clearing. onTerminate tears down JsLoader.
 */
package com.beldero.base;

import android.ActivityHolder;
import android.AssetJsonLoader;
import android.CacheUtils;
import android.ConfigManager;
import android.DatabaseProvider;
import android.DeerLoadingCallback;
import android.DisplayInitializer;
import android.ErrorCallback;
import android.NetworkSetup;
import android.PlayConfig;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.github.catvod.crawler.JsLoader;
import com.kingja.loadsir.core.LoadSir;
import com.orhanobut.hawk.Hawk;
import com.p2p.P2PClass;
import com.whl.quickjs.android.QuickJSLoader;
import com.beldero.shark.SharkSecrets;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;

public class App extends MultiDexApplication {

    public static App instance;

    public static String serverAddress;

    public PlayConfig sharedState;
    public static String baseUrl;
    public static P2PClass p2pInstance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The instance is assigned first so that anything called later in onCreate can already
        // reach getInstance.
        instance = this;
        // ActivityHolder follows the running activity from here on (getCurrentActivity).
        registerActivityLifecycleCallbacks(ActivityHolder.Holder.INSTANCE);
        // Hawk has to be built before any of the put, contains or get calls below, all of which
        // read or write its storage.
        Hawk.init(this).build();

        // Both of these flags are reset to false on every launch, whatever value was stored
        // before.
        Hawk.put(SharkSecrets.decodeStableInts(new int[]{49988, 31234, 45468, 58906, 10135, 30677, 35091, 49595, 2840, 27764}, 1697267776), false);
        Hawk.put(SharkSecrets.decodeStableInts(new int[]{50000, 31243, 45471, 58902, 10133, 30712, 35107, 49570, 2830, 27717, 43557, 57572, 22107, 5304}, 1697267776), false);

        // This key defaults to 2. It is written when absent, and a stored 0 is replaced with 2,
        // while any other stored value is kept. For example, a stored 1 stays 1 and a stored 0
        // becomes 2.
        if (!Hawk.contains(SharkSecrets.decodeStableInts(new int[]{50000, 31243, 45471, 58902, 10159, 30718, 35077, 49595, 2840}, 1697267776))) {
            Hawk.put(SharkSecrets.decodeStableInts(new int[]{50000, 31243, 45471, 58902, 10159, 30718, 35077, 49595, 2840}, 1697267776), 2);
        } else {
            int cfg = Hawk.get(SharkSecrets.decodeStableInts(new int[]{50000, 31243, 45471, 58902, 10159, 30718, 35077, 49595, 2840}, 1697267776), 2);
            if (cfg == 0) {
                Hawk.put(SharkSecrets.decodeStableInts(new int[]{50000, 31243, 45471, 58902, 10159, 30718, 35077, 49595, 2840}, 1697267776), 2);
            }
        }

        NetworkSetup.initNetwork();
        AssetJsonLoader.loadConfig();
        ConfigManager.init(this);
        DatabaseProvider.ensureInstance();
        LoadSir.beginBuilder()
                .addCallback(new DeerLoadingCallback())
                .addCallback(new ErrorCallback())
                .commit();

        // These are static defaults: a 1280x720 dp design scaled on width. Because dp and sp
        // support are off, only MM subunits get adapted.
        AutoSizeConfig sizeConfig = AutoSizeConfig.getInstance();
        sizeConfig.setCustomFragment(true)
                  .setBaseOnWidth(true)
                  .setUseDeviceSize(true)
                  .setDesignWidthInDp(1280)
                  .setDesignHeightInDp(720)
                  .setExcludeFontScale(true);
        UnitsManager unitsManager = sizeConfig.getUnitsManager();
        unitsManager
                  .setSupportDP(false)
                  .setSupportSP(false)
                  .setSupportSubunits(Subunits.MM);

        // This second pass overrides the defaults with the real display metrics. Any Throwable is
        // swallowed, so startup goes on with the static settings if this fails.
        try {
            WindowManager wm = (WindowManager) getSystemService(SharkSecrets.decodeStableInts(new int[]{50007, 31246, 45456, 58891, 10143, 30717}, 1697267776));
            if (wm != null) {
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getRealMetrics(dm);
                if (dm.widthPixels > 0 && dm.heightPixels > 0) {
                    int shortEdge = Math.min(dm.widthPixels, dm.heightPixels);
                    // For example, 2400x1080 gives 2400/1080 ≈ 2.22, so scaling stays on width.
                    // 3000x700 gives ≈ 4.29, which switches scaling to height.
                    float aspect = shortEdge > 0 ? (float) Math.max(dm.widthPixels, dm.heightPixels) / (float) shortEdge : 0f;
                    // Very elongated screens (aspect ratio 4:1 or more) scale on height instead of width
                    boolean normalAspect = aspect <= 0f || aspect < 4.0f;
                    AutoSizeConfig.getInstance()
                            .setBaseOnWidth(normalAspect)
                            .setUseDeviceSize(true)
                            .setScreenWidth(dm.widthPixels)
                            .setScreenHeight(dm.heightPixels);
                    // The recalculated density is applied to the global resources right away, so
                    // screens built later use it.
                    AutoSizeCompat.autoConvertDensityOfGlobal(getResources());
                }
            }
        } catch (Throwable ignored) {
        }

        DisplayInitializer.apply();
        QuickJSLoader.init();
        CacheUtils.clearCacheDirs();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Builds one shared P2PClass rooted at the external cache path on first use. If construction
     * throws, the method returns null and the field stays null, so the next call tries again.
     */
    public static P2PClass getP2pInstance() {
        try {
            if (p2pInstance == null) {
                String phost = CacheUtils.getExternalCacheDirPath();
                p2pInstance = new P2PClass(phost);
            }
            return p2pInstance;
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    public Activity getCurrentActivity() {
        return ActivityHolder.Holder.INSTANCE.getCurrentActivity();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        // Runs after the superclass teardown and releases JsLoader state.
        JsLoader.destroy();
    }

    public final String getBaseUrl() {
        return baseUrl;
    }
}
