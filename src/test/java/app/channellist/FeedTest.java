/*
 * Drives the home feed fragment through the AppTestBase helpers. openFeed gives the feed, and
 * playingRow takes a pager row and returns its ShortVideoHolder once it plays. waitUntil polls for
 * page loads and screen changes that finish asynchronously. The tests cover the first row's texts,
 * swiping, appending the next page, opening the drama screen, the error view with its retry, and
 * pausing when the tab is left.
 */
package app.channellist;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velrelin.sp.R;

import org.junit.Test;

import app.AppTestBase;
import app.tellato.ui.ShortVideoHolder;
import catalogue.CatalogueServer;

/** The home feed's jobs, from Act_Main against the catalogue stand-in. */
public class FeedTest extends AppTestBase {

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
        // Moving to row 1 must put the earlier row's player back in the normal state, which is
        // checked rather than the paused state.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, first.player.getCurrentState());
    }

    @Test
    public void nearTheEndOfThePageTheNextPageIsAppended() {
        ShortPlayListFragment feed = openFeed();
        playingRow(feed, 0);
        assertEquals(5, feed.adapter.getItemCount());
        // four dramas before the end of page 1
        feed.pager.setCurrentItem(1);
        // Reaching row 1 starts the next page load, and the count grows from 5 to 7, so index 5 is
        // the first row the append adds.
        waitUntil(() -> feed.adapter.getItemCount() == 7);
        feed.pager.setCurrentItem(5);
        assertEquals("海边的灯塔", text(playingRow(feed, 5).titleView));
    }

    @Test
    public void episodeLineAndVideoEndOpenTheDrama() {
        ShortPlayListFragment feed = openFeed();
        // Tapping the episode line opens the drama screen at episode index 0.
        playingRow(feed, 0).episodeLayout.performClick();
        waitUntil(() -> find(ShortPlayEpisodeFragment.class) != null);
        ShortPlayEpisodeFragment drama = find(ShortPlayEpisodeFragment.class);
        assertEquals("小城来信", drama.channel.getTitle());
        assertEquals(0, drama.currentEpisode);

        // Popping the drama screen returns to the feed, so row 0 plays again and can reach its
        // end.
        drama.delegate.pop();
        playingRow(feed, 0);
        // the 4 s episode ends: the drama opens at its second episode
        waitUntil(() -> find(ShortPlayEpisodeFragment.class) != null);
        assertEquals(1, find(ShortPlayEpisodeFragment.class).currentEpisode);
    }

    @Test
    public void serverDownShowsTheErrorViewAndATapLoadsAgain() {
        // With the server failing, the feed's first load ends with the error layout shown.
        CatalogueServer.setFailing(true);
        ShortPlayListFragment feed = openFeed();
        waitUntil(() -> label(R.layout.sp_ls_error).equals(state(feed)));
        CatalogueServer.setFailing(false);
        // Clicking the first child of the load-service layout runs the load again.
        feed.loadService.layout.getChildAt(0).performClick();
        // the retry asks the picker again, which now gives page 2
        assertEquals("海边的灯塔", text(playingRow(feed, 0).titleView));
    }

    @Test
    public void leavingTheTabPausesAndComingBackResumes() {
        ShortPlayListFragment feed = openFeed();
        ShortVideoHolder first = playingRow(feed, 0);
        ViewGroup tabs = app.get().findViewById(R.id.layout_bot_bar);
        // Switching to the second tab must pause the first row's player; returning to tab 0 must
        // let playingRow see row 0 play again.
        tabs.getChildAt(1).performClick();
        waitUntil(() -> first.player.getCurrentState() == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE);
        tabs.getChildAt(0).performClick();
        playingRow(feed, 0);
    }
}
