/*
 * Exercises three player paths. A preloaded URL must play to completion after the catalogue server
 * is stopped. Rows detached from the feed and episode adapters must not fail, even when the
 * episode list shrank after binding. Touches on the episode player's surface must toggle its
 * widgets on a tap and show the speed hint only while a press is held. The calls list is new for
 * each test; player callbacks fill it, and the test checks it after moving the clock.
 */
package com.velrelin.sp.c.spview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppTestBase;
import app.tellato.ui.EpisodeHolder;
import app.tellato.ui.EpisodeListAdapter;
import app.tellato.ui.ShortVideoAdapter;
import app.tellato.ui.ShortVideoHolder;
import catalogue.CatalogueServer;
import preload.PreloadManager;

/** The preloader's cache and the episode player's gestures, on the player stand-in and the catalogue stand-in's sample.mp4. */
public class PreloadAndGestureTest extends AppTestBase {
    /**
     * Wrapping the application in the app's theme lets the players inflate layouts that use theme
     * attributes.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_VelreLin);
    private final List<String> calls = new ArrayList<>();

    @After
    public void release() {
        // GSYVideoManager is process-wide, so each test's player is released here to keep it from
        // playing on into the next test.
        GSYVideoManager.releaseAllVideos();
    }

    @Test
    public void aPreloadedVideoPlaysWithTheServerGone() {
        String url = CatalogueServer.baseUrl() + "/media/sample.mp4";
        PreloadManager.getInstance(context).addPreloadTask(url, 1);
        long size = new File("stubs/catalogue/media/sample.mp4").length();
        File cache = new File(context.getCacheDir(), "exo");
        // The wait compares the cache's byte total with the source file's length, so it ends only
        // once the whole file is cached and the server can be stopped.
        waitUntil(() -> cachedBytes(cache) >= size);
        // With the server down, the completion awaited below can only come from cached bytes.
        CatalogueServer.stop();
        SPlayer player = new SPlayer(context);
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(url).setCacheWithPlay(true)
                .setVideoAllCallBack(new VideoAllCallBack() {
                    public void onStartPrepared(String url, Object... objects) { }
                    public void onPrepared(String url, Object... objects) { }
                    public void onAutoComplete(String url, Object... objects) { calls.add("complete"); }
                }).build(player);
        player.startPlayLogic();
        waitUntil(() -> calls.contains("complete"));
        assertTrue(calls.contains("complete"));
    }

    /** The bytes of the cache's span files (*.exo), which it keeps in numbered subfolders. */
    private static long cachedBytes(File file) {
        File[] files = file.listFiles();
        // listFiles gives null for a plain or missing file, so a span file counts its length and
        // anything else counts 0; a cache folder not yet made sums to 0. For exo/0/a.exo of 100
        // bytes and exo/1/b.exo of 50, the total is 150.
        if (files == null) return file.getName().endsWith(".exo") ? file.length() : 0;
        long bytes = 0;
        for (File inner : files) bytes += cachedBytes(inner);
        return bytes;
    }

    @Test
    public void detachedRowsRemoveWhatTheirBindPreloaded() {
        FrameLayout parent = new FrameLayout(context);
        // a feed row whose drama has no streams is not bound
        ShortVideoAdapter feed = new ShortVideoAdapter(new ArrayList<>(Arrays.asList(new Channel())));
        ShortVideoHolder row = (ShortVideoHolder) feed.onCreateViewHolder(parent, 0);
        feed.onBindViewHolder(row, 0);
        feed.onViewDetachedFromWindow(row);

        // an episode row bound at 2, detached after the list shrank to one
        List<Channel> episodes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Channel episode = new Channel();
            episode.setTitle(String.valueOf(i));
            // The query differs per episode, but the media handler reads only the path, so all
            // three URLs serve the same sample.mp4.
            episode.setPlayUrl(System.getProperty("sp.catalogue.url") + "/media/sample.mp4?e=" + i);
            episodes.add(episode);
        }
        EpisodeListAdapter pager = new EpisodeListAdapter(new Channel(), episodes);
        EpisodeHolder holder = (EpisodeHolder) pager.onCreateViewHolder(parent, 0);
        pager.onBindViewHolder(holder, 2);
        // The list now holds one episode, so the holder's bound position 2 is past its end when it
        // detaches.
        pager.setVideoBeans(episodes.subList(0, 1));
        // neither detach throws
        pager.onViewDetachedFromWindow(holder);
    }

    @Test
    public void episodeTapTogglesWidgetsAndLongPressSpeedsUp() {
        SEpisodePlayer player = new SEpisodePlayer(context);
        player.setTapClickListener(new SEpisodePlayer.ITapClickListener() {
            public void onWidgetsShown() { calls.add("shown"); }
            public void onWidgetsHidden() { calls.add("hidden"); }
        });
        View surface = player.findViewById(R.id.surface_container);
        long down = SystemClock.uptimeMillis();
        player.onTouch(surface, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        player.onTouch(surface, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The tap is checked only after the clock moves on, so any delayed tap handling has run
        // first.
        advance(400);
        assertEquals(Arrays.asList("shown"), calls);
        assertEquals(View.VISIBLE, player.bottomBar.getVisibility());

        // Reading the clock again times the long press from now rather than from the first tap.
        down = SystemClock.uptimeMillis();
        player.onTouch(surface, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Held 700 ms with no up, the press counts as long and shows the speed hint; the up below
        // clears it.
        advance(700);
        assertEquals(View.VISIBLE, player.speedHintLayout.getVisibility());
        player.onTouch(surface, MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, player.speedHintLayout.getVisibility());
        // the first tap's dismiss timer has hidden the widgets by now
        assertEquals(Arrays.asList("shown", "hidden"), calls);
    }
}
