package com.velrelin.sp.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;

import app.channellist.FavourFragment;
import app.channellist.HistoryFragment;
import app.channellist.SearchFragment;
import app.tabs.TabSelection;
import catalogue.CatalogueServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rewarded ad and the banners, from the app's start, with the ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @BeforeClass
    public static void up() throws Exception {
        System.setProperty("sp.catalogue.url", CatalogueServer.start());
    }

    @AfterClass
    public static void down() {
        CatalogueServer.stop();
    }

    @Before
    public void fresh() {
        SPStaticUtils.clear();
        TabSelection.sInstance = null;
        RewardAdManager.instance = null;
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ActivityController<Act_Main> app;

    /** Ends the app of the last test, so that its feed neither plays nor listens on. */
    @After
    public void close() {
        if (app != null) app.pause().stop().destroy();
    }

    Act_Main start() {
        app = Robolectric.buildActivity(Act_Main.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return app.get();
    }

    static int count() {
        return SPUtils.getInstance("").getInt(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), -1);
    }

    @Test
    public void withoutFillTheManagerRetriesEveryTenSecondsNineTimes() {
        Act_Main activity = start();
        RewardAdManager manager = RewardAdManager.getInstance();
        assertNull(manager.rewardedAd);
        assertEquals(1, manager.retryCount);
        advance(9_900);
        assertEquals(1, manager.retryCount);
        advance(100);
        assertEquals(2, manager.retryCount);
        advance(8 * 10_000);
        assertEquals(9, manager.retryCount);
        advance(60_000);
        assertEquals(9, manager.retryCount);
        assertNull(manager.rewardedAd);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void atCountZeroTheLoadedAdShowsAfterTheHintAndItsDismissalStartsOver() throws Exception {
        SPStaticUtils.put(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 1);
        // the feed picks page 1, the catalogue's first
        StringBuilder recent = new StringBuilder("2");
        for (int page = 3; page <= 80; page++) recent.append(',').append(page);
        RuntimeEnvironment.getApplication().getSharedPreferences("smart_page_picker", 0).edit()
                .putString("recent_pages", recent.toString()).commit();
        RewardedInterstitialAd.fillNextLoad();
        Act_Main activity = start();
        RewardAdManager manager = RewardAdManager.getInstance();
        RewardedInterstitialAd ad = manager.rewardedAd;
        assertNotNull(ad);
        // the feed's first video plays: the count reaches 0 and the hint shows
        long end = System.currentTimeMillis() + 30_000;
        while (count() != 0) {
            assertTrue("no play", System.currentTimeMillis() < end);
            advance(10);
            Thread.sleep(10);
        }
        TextView hint = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.ss_reward_hint), hint.getText().toString());
        advance(2_900);
        assertFalse(ad.shown);
        advance(100);
        assertTrue(ad.shown);

        RewardedInterstitialAd.fillNextLoad();
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, count());
        assertNotNull(manager.rewardedAd);
        assertNotSame(ad, manager.rewardedAd);
    }

    ViewGroup banner(Act_Main activity, int entry, Class<? extends Fragment> screen) {
        if (entry == R.id.layout_search) {
            ((ViewGroup) activity.findViewById(R.id.layout_bot_bar)).getChildAt(1).performClick();
        } else {
            ((ViewGroup) activity.findViewById(R.id.layout_bot_bar)).getChildAt(2).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment top = fragments.get(fragments.size() - 1);
        assertTrue(screen.isInstance(top));
        ViewGroup container = top.requireView().findViewById(R.id.container_ad);
        top.getParentFragmentManager().popBackStackImmediate();
        return container;
    }

    @Test
    public void searchHistoryAndFavouritesAddTheirBannerWithoutFill() {
        Act_Main activity = start();
        for (ViewGroup container : new ViewGroup[]{
                banner(activity, R.id.layout_search, SearchFragment.class),
                banner(activity, R.id.layout_history, HistoryFragment.class),
                banner(activity, R.id.layout_zhui, FavourFragment.class)}) {
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }
}
