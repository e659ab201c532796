package com.velrelin.sp.c.spview;

import static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE;
import static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_ERROR;
import static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_NORMAL;
import static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PAUSE;
import static com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.velrelin.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;
import preload.PreloadManager;

/** The players on the GSYVideoPlayer stand-in, playing the catalogue stand-in's sample.mp4 on ExoPlayer. */
@RunWith(RobolectricTestRunner.class)
public class PlayerStandInTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_VelreLin);
    private final List<String> calls = new ArrayList<>();
    private String media;

    @Before
    public void startServer() throws Exception {
        media = CatalogueServer.start() + "/media/";
    }

    @After
    public void stop() {
        GSYVideoManager.releaseAllVideos();
        CatalogueServer.stop();
    }

    /** progress[0] and progress[1] get the last position and duration reported. */
    private SPlayer player(String file, long[] progress) {
        SPlayer player = new SPlayer(context);
        new GSYVideoOptionBuilder().setIsTouchWiget(false).setUrl(media + file).setCacheWithPlay(true)
                .setGSYVideoProgressListener((percent, secPercent, position, duration) -> {
                    progress[0] = position;
                    progress[1] = duration;
                })
                .setVideoAllCallBack(new VideoAllCallBack() {
                    public void onStartPrepared(String url, Object... objects) { calls.add("start"); }
                    public void onPrepared(String url, Object... objects) { calls.add("prepared"); }
                    public void onAutoComplete(String url, Object... objects) { calls.add("complete"); }
                }).build(player);
        return player;
    }

    /** Runs the main looper in 10 ms steps (ExoPlayer works on its own threads) until done or 20 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
        }
    }

    @Test
    public void playsTheUrlToItsEnd() throws Exception {
        long[] progress = new long[2];
        SPlayer player = player("sample.mp4", progress);
        player.startPlayLogic();
        waitFor(() -> player.getCurrentState() == CURRENT_STATE_PLAYING);
        assertEquals(Arrays.asList("start", "prepared"), calls);
        waitFor(() -> progress[0] >= 1000);
        assertEquals(4000, progress[1]);
        assertFalse(calls.contains("complete"));
        waitFor(() -> calls.contains("complete"));
        assertEquals(CURRENT_STATE_AUTO_COMPLETE, player.getCurrentState());
    }

    @Test
    public void aMissingFileEndsInErrorWithThePlayButton() throws Exception {
        SPlayer player = player("missing.mp4", new long[2]);
        player.startPlayLogic();
        waitFor(() -> player.getCurrentState() == CURRENT_STATE_ERROR);
        assertEquals(CURRENT_STATE_ERROR, player.getCurrentState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.start).getVisibility());
        assertFalse(calls.contains("prepared"));
    }

    @Test
    public void aPauseHoldsUntilResumedAndAnotherViewStopsIt() throws Exception {
        SPlayer first = player("sample.mp4", new long[2]);
        first.startPlayLogic();
        waitFor(() -> first.getCurrentState() == CURRENT_STATE_PLAYING);
        GSYVideoManager.instance().listener().onVideoPause();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(CURRENT_STATE_PAUSE, first.getCurrentState());
        first.onVideoResume();
        assertEquals(CURRENT_STATE_PLAYING, first.getCurrentState());

        SPlayer second = player("sample.mp4", new long[2]);
        second.startPlayLogic();
        assertEquals(CURRENT_STATE_NORMAL, first.getCurrentState());
        waitFor(() -> calls.contains("complete"));
        assertEquals(CURRENT_STATE_AUTO_COMPLETE, second.getCurrentState());
    }

    @Test
    public void aPreloadedVideoPlaysWithTheServerGone() throws Exception {
        PreloadManager.getInstance(context).addPreloadTask(media + "sample.mp4", 1);
        long size = new File("stubs/catalogue/media/sample.mp4").length();
        File cache = new File(context.getCacheDir(), "exo");
        waitFor(() -> cachedBytes(cache) >= size);
        CatalogueServer.stop();
        SPlayer player = player("sample.mp4", new long[2]);
        player.startPlayLogic();
        waitFor(() -> calls.contains("complete"));
        assertTrue(calls.contains("complete"));
    }

    private static long cachedBytes(File dir) {
        long bytes = 0;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".exo"));
        for (File file : files == null ? new File[0] : files) {
            bytes += file.length();
        }
        return bytes;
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
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("shown"), calls);
        assertEquals(View.VISIBLE, player.bottomBar.getVisibility());

        down = SystemClock.uptimeMillis();
        player.onTouch(surface, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, player.speedHintLayout.getVisibility());
        player.onTouch(surface, MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.GONE, player.speedHintLayout.getVisibility());
        // the first tap's dismiss timer has hidden the widgets by now
        assertEquals(Arrays.asList("shown", "hidden"), calls);
    }
}
