/*
 * Application subclass that sets up process-wide state as the app starts: it stores itself in a
 * static field, initialises the utility library that other code gets the application context from,
 * and publishes a load-state configuration. It also selects the ExoPlayer-based player engine with
 * a matching cache manager, configures logging and starts one background thread. MultiDex is
 * installed in attachBaseContext, which runs before onCreate.
 */
package com.velrelin.sp;

import app.cache.PlayerCacheConfig;

import com.kingja.loadsir.core.LoadSir;

import app.ui.loadsir.EmptyCallback;
import app.ui.loadsir.ErrorCallback;
import app.ui.loadsir.LoadingCallback;

import app.popup.DrawerPostRunnable;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public class SPAPP extends Application {

    public static SPAPP instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // Popu_Episode's height calculation calls Utils.getApp(), which depends on this
        // initialisation.
        Utils.init(this);

        // load-state callbacks, loading state as default
        LoadSir loader = new LoadSir();
        // These callbacks must be registered before any of them can be shown; the success state is
        // each wrapped view itself.
        loader.callbacks.add(new LoadingCallback());
        loader.callbacks.add(new ErrorCallback());
        loader.callbacks.add(new EmptyCallback());
        loader.defaultCallback = LoadingCallback.class;
        // Published only after all three callbacks and the default are set, so the static instance
        // is never seen half-configured.
        LoadSir.instance = loader;

        // player
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        // Pairs the Exo cache manager with the Exo play manager chosen on the line above.
        PlayerCacheConfig.cacheManagerClass = ExoPlayerCacheManager.class;
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        // logger
        LogUtils.Config config = LogUtils.getConfig();
        config.setLogSwitch(false);
        config.setConsoleSwitch(false);
        config.setLogHeadSwitch(false);
        config.setLog2FileSwitch(false);
        config.setDir("");
        config.setFilePrefix("");
        config.setFileExtension(".log");
        config.setBorderSwitch(false);
        config.setSingleTagSwitch(true);
        config.setConsoleFilter(LogUtils.V);
        config.setFileFilter(LogUtils.V);
        config.setStackDeep(1);
        config.setStackOffset(0);
        config.setSaveDays(2);
        Object[] contents = {config.toString()};
        LogUtils.log(LogUtils.I, config.getGlobalTag(), contents);
        new Thread(new DrawerPostRunnable(this, 20)).start();


    }

    @Override
    public void attachBaseContext(Context base) {

        super.attachBaseContext(base);
        // Done here rather than in onCreate so that classes in secondary dex files can already be
        // loaded when onCreate runs.
        MultiDex.install(this);

    }

}
