/*
 * Each test starts the app on the feed and waits for the first row to play. It then reaches the
 * episode screen either through the feed's own flow or through open, which starts the screen with
 * a Channel holding only an id and a title. The helpers poll through waitUntil because players and
 * loaders run off the main thread. An episode's adapter position is its episode number minus one,
 * so position 2 is titled episode 3. feed is static so that open and backReturnsToTheOpener reach
 * the feed the latest test opened.
 */
package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URI;

import app.AppTestBase;
import app.tellato.ui.EpisodeHolder;
import base.DefaultFragment;
import catalogue.CatalogueServer;

/** The episode screen's jobs, opened the ways the app opens it, against the catalogue stand-in. */
public class EpisodeTest extends AppTestBase {
    static ShortPlayListFragment feed;

    static ShortPlayEpisodeFragment openById(long id, String title, int position) {
        feed = openFeed();
        playingRow(feed, 0);
        return open(id, title, position);
    }

    /** Opens a drama without its episodes, as history and favourites do. */
    static ShortPlayEpisodeFragment open(long id, String title, int position) {
        Channel channel = new Channel();
        channel.setId(id);
        channel.setTitle(title);
        ((DefaultFragment) feed.getParentFragment()).start(ShortPlayEpisodeFragment.newInstance(channel, position));
        app.get().getSupportFragmentManager().executePendingTransactions();
        return screen();
    }

    static ShortPlayEpisodeFragment screen() {
        waitUntil(() -> find(ShortPlayEpisodeFragment.class) != null);
        return find(ShortPlayEpisodeFragment.class);
    }

    static EpisodeHolder playingEpisode(ShortPlayEpisodeFragment screen, int episode) {
        // Waits until the row both exists and plays; the episode index serves as the adapter
        // position.
        waitUntil(() -> row(screen, episode) != null && playing(row(screen, episode).player));
        return row(screen, episode);
    }

    static EpisodeHolder row(ShortPlayEpisodeFragment screen, int episode) {
        return (EpisodeHolder) screen.recyclerView.findViewHolderForAdapterPosition(episode);
    }

    @Test
    public void fromTheFeedPlaysTheNextEpisodeAndRecordsIt() {
        feed = openFeed();
        playingRow(feed, 0);
        // the feed's first episode ends: the drama opens at its second one
        ShortPlayEpisodeFragment screen = screen();
        assertEquals("第2集  小城来信", text(playingEpisode(screen, 1).titleView));
        // History stores the zero-based index, so the second episode is recorded as 1.
        assertEquals(1, ChannelStore.getHisSPChannel(screen.channel).getHistoryEpisode());
    }

    @Test
    public void withoutEpisodesLoadsTheDetailThenPlays() {
        ShortPlayEpisodeFragment screen = openById(3, "雨后晴天", 2);
        // Checked right after opening, so the loading view must show before the detail arrives.
        // Only then does index 2 play.
        assertEquals(label(R.layout.sp_ls_loading), state(screen));
        assertEquals("第3集  雨后晴天", text(playingEpisode(screen, 2).titleView));
        assertEquals(5, screen.adapter.getItemCount());
    }

    @Test
    public void failedDetailShowsTheErrorViewAndATapLoadsAgain() throws IOException {
        feed = openFeed();
        playingRow(feed, 0);
        int port = URI.create(CatalogueServer.baseUrl()).getPort();
        CatalogueServer.stop();
        ShortPlayEpisodeFragment screen = open(3, "雨后晴天", 0);
        waitUntil(() -> label(R.layout.sp_ls_error).equals(state(screen)));
        CatalogueServer.start(port);
        // Tapping the error view loads again. Episode 0 playing shows the second load succeeded.
        screen.loadService.layout.getChildAt(0).performClick();
        playingEpisode(screen, 0);
    }

    @Test
    public void episodesAdvanceAndTheLastEnds() {
        ShortPlayEpisodeFragment screen = openById(7, "远方来客", 0);
        playingEpisode(screen, 0);
        playingEpisode(screen, 1);
        String end = screen.getString(R.string.ss_sp_end);
        // The end toast must appear while currentEpisode stays at index 1, the last one played.
        waitUntil(() -> end.equals(toast()));
        assertEquals(1, screen.currentEpisode);
    }

    @Test
    public void selectorListsTheEpisodesAndPlaysThePickedOne() {
        ShortPlayEpisodeFragment screen = openById(3, "雨后晴天", 1);
        playingEpisode(screen, 1).selectLayout.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        RecyclerView chips = popup.findViewById(R.id.recyclerView);
        waitUntil(() -> chips.findViewHolderForAdapterPosition(4) != null);
        assertEquals(5, chips.getAdapter().getItemCount());
        // Only the chip of the playing episode, index 1, shows the avi indicator; chip 0 hides it.
        assertTrue(chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.avi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.avi).getVisibility());
        // Picking chip 3 must close the popup and play index 3.
        chips.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse(popup.isShowing());
        assertEquals("第4集  雨后晴天", text(playingEpisode(screen, 3).titleView));
    }

    @Test
    public void followAndLikeSwitch() {
        ShortPlayEpisodeFragment screen = openById(3, "雨后晴天", 0);
        EpisodeHolder row = playingEpisode(screen, 0);
        // A first tap adds the drama to the vault table and switches the icon and label; a second
        // tap removes it and restores the label.
        row.followLayout.performClick();
        assertNotNull(ChannelStore.getVaultSPChannel(screen.channel));
        assertEquals(R.drawable.asy, shadowOf(row.followIcon.getDrawable()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.ss_zhui), text(row.followText));
        row.followLayout.performClick();
        assertNull(ChannelStore.getVaultSPChannel(screen.channel));
        assertEquals(screen.getString(R.string.ss_zhui_u), text(row.followText));

        // Like is checked only through its icon and toast; no store is read for it.
        row.loveLayout.performClick();
        assertEquals(R.drawable.aelv, shadowOf(row.loveIcon.getDrawable()).getCreatedFromResId());
        String zan = screen.getString(R.string.ss_zan);
        waitUntil(() -> zan.equals(toast()));
    }

    @Test
    public void backReturnsToTheOpener() {
        ShortPlayEpisodeFragment screen = openById(3, "雨后晴天", 0);
        playingEpisode(screen, 0).backView.performClick();
        // Waits for the episode screen to leave the fragment tree, then checks the feed is visible
        // again.
        waitUntil(() -> find(ShortPlayEpisodeFragment.class) == null);
        assertTrue(feed.isSupportVisible());
    }
}
