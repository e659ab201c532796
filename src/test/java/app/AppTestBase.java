package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.Act_Main;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.channellist.ShortPlayListFragment;
import app.tabs.TabSelection;
import app.tellato.ui.ShortVideoHolder;
import base.BaseFragment;
import catalogue.CatalogueServer;

/** The tests' shared setup: the catalogue stand-in, fresh preferences and tabs, the app's start and end, waits. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The dramas page 1 of the catalogue stand-in shows (its 伦理 drama is left out). */
    protected static final List<String> PAGE_1 = Arrays.asList("小城来信", "雨后晴天", "山间小路", "春日书店", "北站月台");

    /** The app last started; ended after each test so that its feed neither plays nor listens on. */
    protected static ActivityController<Act_Main> app;

    @BeforeClass
    public static void startCatalogue() throws IOException {
        System.setProperty("sp.catalogue.url", CatalogueServer.start());
    }

    @AfterClass
    public static void stopCatalogue() {
        CatalogueServer.stop();
    }

    /** The preference file and the tab state are static singletons that outlive a test's application. */
    @Before
    public void freshPreferences() {
        SPStaticUtils.clear();
        TabSelection.sInstance = null;
    }

    @After
    public void endApp() {
        CatalogueServer.setFailing(false);
        if (app != null) app.pause().stop().destroy();
        app = null;
    }

    /** Starts the app as the launcher does. */
    protected static Act_Main start() {
        app = Robolectric.buildActivity(Act_Main.class).setup();
        idle();
        return app.get();
    }

    /** Makes page 1 the one page the feed's picker has not used lately. */
    protected static void pickPageOne() {
        StringBuilder recent = new StringBuilder();
        for (int page = 2; page <= 80; page++) recent.append(page).append(',');
        RuntimeEnvironment.getApplication().getSharedPreferences("smart_page_picker", 0).edit()
                .putString("recent_pages", recent.toString()).commit();
    }

    /** Starts the app with the feed on page 1. */
    protected static ShortPlayListFragment openFeed() {
        pickPageOne();
        start();
        return find(ShortPlayListFragment.class);
    }

    protected static ShortVideoHolder row(ShortPlayListFragment feed, int position) {
        return (ShortVideoHolder) feed.recyclerView.findViewHolderForAdapterPosition(position);
    }

    protected static ShortVideoHolder playingRow(ShortPlayListFragment feed, int position) {
        waitUntil(() -> row(feed, position) != null && playing(row(feed, position).player));
        return row(feed, position);
    }

    protected static boolean playing(StandardGSYVideoPlayer player) {
        return player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper in 10 ms steps (players and loaders work on their own threads) until done or 30 s. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            advance(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The last added, not hidden fragment of that type in the app. */
    protected static <T> T find(Class<T> type) {
        return find(type, app.get().getSupportFragmentManager());
    }

    private static <T> T find(Class<T> type, FragmentManager fm) {
        T found = null;
        for (Fragment f : fm.getFragments()) {
            T inner = find(type, f.getChildFragmentManager());
            if (type.isInstance(f) && !f.isHidden()) found = type.cast(f);
            if (inner != null) found = inner;
        }
        return found;
    }

    /** The screen on top, which must be of that type. */
    protected static <T extends Fragment> T top(Class<T> type) {
        List<Fragment> fragments = app.get().getSupportFragmentManager().getFragments();
        Fragment last = fragments.get(fragments.size() - 1);
        assertTrue(last.getClass().getSimpleName(), type.isInstance(last));
        return type.cast(last);
    }

    /** The text of the view shown for a load state (sp_ls_*), or null while the content shows. */
    protected static String state(BaseFragment screen) {
        View shown = screen.loadService.layout.getChildAt(0);
        return shown instanceof ViewGroup && ((ViewGroup) shown).getChildAt(0) instanceof TextView
                && ((ViewGroup) shown).getChildCount() == 1
                ? ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString() : null;
    }

    /** The text of a load state's layout. */
    protected static String label(int layout) {
        return ((TextView) ((ViewGroup) View.inflate(app.get(), layout, null)).getChildAt(0)).getText().toString();
    }

    /** The last toast's text (ToastUtils puts it in a view of its own), or null. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected static List<String> titles(List<?> channels) {
        List<String> titles = new ArrayList<>();
        for (Object c : channels) titles.add(((Channel) c).getTitle());
        return titles;
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }
}
