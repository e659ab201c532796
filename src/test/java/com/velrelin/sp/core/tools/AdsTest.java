/*
 * Checks the rewarded ad manager's load retries, its count-driven show and the banners of three
 * screens, starting the main activity each time. The ads library here fails every load unless
 * fillNextLoad() was called, and advance() moves time so the retry timer and the hint-to-show
 * delay can be counted to the millisecond.
 */
package com.velrelin.sp.core.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;

import app.AppTestBase;
import app.channellist.FavourFragment;
import app.channellist.HistoryFragment;
import app.channellist.SearchFragment;

import org.junit.Before;
import org.junit.Test;

/** The rewarded ad and the banners, from the app's start, with the ads stand-in. */
public class AdsTest extends AppTestBase {

    @Before
    public void freshAds() {
        // Clearing the singleton makes getInstance() build a new manager per test, so retry counts
        // and loaded ads do not carry over.
        RewardAdManager.instance = null;
    }

    static int count() {
        // -1 when the count was never stored.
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
        // The retry comes 10 s after the failure: the count is still 1 at 9,900 ms and 2 at 10,000
        // ms.
        assertEquals(2, manager.retryCount);
        advance(8 * 10_000);
        assertEquals(9, manager.retryCount);
        advance(60_000);
        // After nine failures no retry is scheduled: a further minute leaves the count at 9 and
        // still no ad.
        assertEquals(9, manager.retryCount);
        assertNull(manager.rewardedAd);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLoadedAdStartsTheRetriesOver() {
        start();
        RewardAdManager manager = RewardAdManager.getInstance();
        advance(7 * 10_000);
        // 1 + 7 retries; the load filled next is the eighth retry, due 10 s later.
        assertEquals(8, manager.retryCount);
        RewardedInterstitialAd.fillNextLoad();
        advance(10_000);
        assertNotNull(manager.rewardedAd);
        // the next load fails, and its failures are retried as at the start
        manager.loadAd();
        advance(2 * 10_000);
        // The success reset the count: this failure makes it 1, and two more retries make it 3.
        assertEquals(3, manager.retryCount);
        assertNull(manager.rewardedAd);
    }

    @Test
    public void atCountZeroTheLoadedAdShowsAfterTheHintAndItsDismissalStartsOver() throws Exception {
        // Starting at 1, the first video play brings the count to 0, the value at which the loaded
        // ad is shown.
        SPStaticUtils.put(PrefKey.SP_ADS_PLAY_REWARD_COUNT.name(), 1);
        pickPageOne();
        RewardedInterstitialAd.fillNextLoad();
        Act_Main activity = start();
        RewardAdManager manager = RewardAdManager.getInstance();
        RewardedInterstitialAd ad = manager.rewardedAd;
        assertNotNull(ad);
        // the feed's first video plays: the count reaches 0 and the hint shows
        waitUntil(() -> count() == 0);
        assertEquals(activity.getString(R.string.ss_reward_hint), toast());
        advance(2_900);
        assertFalse(ad.shown);
        advance(100);
        // The ad shows 3,000 ms after the hint toast, and not before.
        assertTrue(ad.shown);

        // Filling before the dismissal lets the reload that the dismissal starts get a new ad.
        RewardedInterstitialAd.fillNextLoad();
        ad.dismiss();
        idle();
        assertEquals(10, count());
        assertNotNull(manager.rewardedAd);
        assertNotSame(ad, manager.rewardedAd);
    }

    ViewGroup banner(Act_Main activity, int entry, Class<? extends Fragment> screen) {
        // Search is the bottom bar's second child; history and favourites are reached through its
        // third.
        if (entry == R.id.layout_search) {
            ((ViewGroup) activity.findViewById(R.id.layout_bot_bar)).getChildAt(1).performClick();
        } else {
            ((ViewGroup) activity.findViewById(R.id.layout_bot_bar)).getChildAt(2).performClick();
        }
        idle();
        activity.findViewById(entry).performClick();
        idle();
        Fragment top = top(screen);
        ViewGroup container = top.requireView().findViewById(R.id.container_ad);
        // Popping returns to the main page so the next call can use the bottom bar again; the
        // container is still readable afterwards.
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
            // The banner view never loads an ad here, so one AdView per container shows each
            // screen adds its banner whether or not an ad fills.
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof AdView);
        }
    }
}
