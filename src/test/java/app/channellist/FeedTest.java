package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.tellato.ui.ShortVideoHolder;
import catalogue.CatalogueServer;

/** The home feed's jobs, from Act_Main against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    static Act_Main main;

    @BeforeClass
    public static void up() throws IOException {
        System.setProperty("sp.catalogue.url", CatalogueServer.start());
    }

    @AfterClass
    public static void down() {
        CatalogueServer.stop();
    }

    /** Starts the app with page 1 the one page the picker has not used lately. */
    static ShortPlayListFragment openFeed() {
        StringBuilder recent = new StringBuilder();
        for (int page = 2; page <= 80; page++) recent.append(page).append(',');
        RuntimeEnvironment.getApplication().getSharedPreferences("smart_page_picker", 0).edit()
                .putString("recent_pages", recent.toString()).commit();
        main = Robolectric.buildActivity(Act_Main.class).setup().get();
        return find(ShortPlayListFragment.class, main.getSupportFragmentManager());
    }

    /** The last added, not hidden fragment of that type. */
    static <T> T find(Class<T> type, FragmentManager fm) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            T inner = find(type, f.getChildFragmentManager());
            if (type.isInstance(f) && !f.isHidden()) found = type.cast(f);
            if (inner != null) found = inner;
        }
        return found;
    }

    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static boolean playing(StandardGSYVideoPlayer player) {
        return player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    static ShortVideoHolder row(ShortPlayListFragment feed, int position) {
        return (ShortVideoHolder) feed.recyclerView.findViewHolderForAdapterPosition(position);
    }

    static ShortVideoHolder playingRow(ShortPlayListFragment feed, int position) {
        waitUntil(() -> row(feed, position) != null && playing(row(feed, position).player));
        return row(feed, position);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void opensWithTheFirstDramaPlaying() {
        ShortVideoHolder first = playingRow(openFeed(), 0);
        assertEquals("小城来信", text(first.titleView));
        assertEquals("第1集 | 一封迟到十年的信，让姐弟重回小城。", text(first.subtitleView));
        assertEquals("观看完整短剧 · 全4集", text(first.episodeView));
        assertEquals("短剧/永久免费", text(first.tagView));
    }

    @Test
    public void swipePlaysTheNextDrama() {
        ShortPlayListFragment feed = openFeed();
        ShortVideoHolder first = playingRow(feed, 0);
        feed.pager.setCurrentItem(1);
        assertEquals("雨后晴天", text(playingRow(feed, 1).titleView));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, first.player.getCurrentState());
    }

    @Test
    public void episodeLineAndVideoEndOpenTheDrama() {
        ShortPlayListFragment feed = openFeed();
        playingRow(feed, 0).episodeLayout.performClick();
        waitUntil(() -> find(ShortPlayEpisodeFragment.class, main.getSupportFragmentManager()) != null);
        ShortPlayEpisodeFragment drama = find(ShortPlayEpisodeFragment.class, main.getSupportFragmentManager());
        assertEquals("小城来信", drama.channel.getTitle());
        assertEquals(0, drama.currentEpisode);

        drama.delegate.pop();
        playingRow(feed, 0);
        // the 1 s episode ends: the drama opens at its second episode
        waitUntil(() -> find(ShortPlayEpisodeFragment.class, main.getSupportFragmentManager()) != null);
        assertEquals(1, find(ShortPlayEpisodeFragment.class, main.getSupportFragmentManager()).currentEpisode);
    }

    @Test
    public void serverDownShowsTheErrorViewAndATapLoadsAgain() {
        CatalogueServer.setFailing(true);
        ShortPlayListFragment feed = openFeed();
        waitUntil(() -> shows(feed.getView(), "ss_ls_error"));
        CatalogueServer.setFailing(false);
        feed.loadService.layout.getChildAt(0).performClick();
        // the retry asks the picker again, which now gives page 2
        assertEquals("海边的灯塔", text(playingRow(feed, 0).titleView));
    }

    /** The load state view whose text is that string is shown. */
    static boolean shows(View root, String string) {
        ArrayList<View> found = new ArrayList<>();
        String text = root.getContext().getString(root.getResources().getIdentifier(string, "string", "com.velrelin.sp"));
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).isShown();
    }

    @Test
    public void leavingTheTabPausesAndComingBackResumes() {
        ShortPlayListFragment feed = openFeed();
        ShortVideoHolder first = playingRow(feed, 0);
        ViewGroup tabs = main.findViewById(R.id.layout_bot_bar);
        tabs.getChildAt(1).performClick();
        waitUntil(() -> first.player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE);
        tabs.getChildAt(0).performClick();
        playingRow(feed, 0);
    }
}
