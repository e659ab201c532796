package com.velrelin.sp;

import app.cache.PlayerCacheConfig;

import app.dispatch2.DrawerHelper;
import app.dispatch2.TypedDelegate;

import app.loadstate.EmptyCallback;
import app.loadstate.ErrorCallback;
import app.loadstate.LoadingCallback;
import app.loadstate.SuccessCallback;

import app.popup.DrawerPostRunnable;

import app.text.LogMessageFormatter;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.d_2;
import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.h_2;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class SPAPP extends Application {

    public static SPAPP instance;

    /**
     * Assigned first in onCreate so static access through instance works before the rest of setup
     * runs.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        h_2.i(this);

        // load-state callbacks, loading state as default
        DrawerHelper loader = new DrawerHelper(0);
        // All four load-state callbacks must be registered before any of them can be shown.
        loader.items.add(new LoadingCallback());
        loader.items.add(new ErrorCallback());
        loader.items.add(new SuccessCallback());
        loader.items.add(new EmptyCallback());
        // Screens start in the loading state until another callback is shown.
        loader.defaultItem = LoadingCallback.class;
        TypedDelegate.getInstance().target = loader;

        // player
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // The cache manager is the Exo one, matching the Exo2 play manager set above.
        PlayerCacheConfig.cacheManagerClass = ExoPlayerCacheManager.class;
        GSYVideoType.setShowType(4);

        // logger
        d_2 config = f_2.d;
        config.e = false;
        config.f = false;
        config.i = false;
        config.j = false;
        String filePrefix = "";
        if (h_2.l("")) {
            config.b = null;
        } else {
            String separator = f_2.b;
            // Appends the separator only when the path does not already end with it.
            config.b = "".endsWith(separator) ? "" : LogMessageFormatter.join("", separator);
        }
        config.c = h_2.l("") ? "util" : filePrefix;
        config.d = h_2.l(".log") ? ".txt" : ".log";
        config.k = false;
        config.l = true;
        config.m = 2;
        config.n = 2;
        config.o = 1;
        config.p = 0;
        config.q = 2;
        Object[] contents = {config.toString()};
        f_2.f(4, config.a(), contents);
        // This work runs off the main thread so onCreate returns without waiting for it.
        new Thread(new DrawerPostRunnable(this, 20)).start();


    }

    @Override
    public void attachBaseContext(Context base) {

        // MultiDex.install must follow super.attachBaseContext and come before onCreate, or
        // classes outside the primary dex fail to load.
        super.attachBaseContext(base);
        MultiDex.install(this);

    }

}
