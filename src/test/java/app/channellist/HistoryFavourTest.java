/*
 * Checks the history and favourites screens reached from the My tab, writing rows through
 * ChannelStore and reading them back from the database and the screens. freshDatabase runs before
 * each test so no test reuses the previous test's database. drama builds channels with a latest
 * order of 20 and a stored episode. open, row, tap, click and delete drive the screens through
 * their views and the confirmation popup. The tests cover newest-first order, edit mode with check
 * boxes and counts, cancelled and confirmed deletes, clearing both tables when the stored source
 * name changes at start, and the merging of hot tags.
 */
package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelDBManager;
import com.velrelin.sp.core.tools.ChannelStore;
import com.velrelin.sp.core.tools.PrefKey;

import app.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Watch history and favourites, opened from the My page, on the app's own database. */
public class HistoryFavourTest extends AppTestBase {

    @Before
    public void freshDatabase() {
        // The database is a static singleton: each test opens its own application's database.
        if (ChannelDBManager.instance != null) ChannelDBManager.instance.close();
        ChannelDBManager.instance = null;
    }

    /**
     * The latest order of 20 gives the "/20集" total on each row, and the episode is zero-based, so
     * episode 4 shows as 5/20集 and episode 1 as 2/20集.
     */
    static Channel drama(long id, String title, int episode) throws InterruptedException {
        Channel c = new Channel();
        c.setId(id);
        c.setTitle(title);
        c.setLatestOrder(20);
        c.setHistoryEpisode(episode);
        Thread.sleep(2); // rows are ordered by the time they were stored
        return c;
    }

    /** Taps the My tab, then the entry (layout_history / layout_zhui), and returns the screen opened. */
    static <T extends Fragment> T open(Act_Main activity, int entry, Class<T> screen) {
        ViewGroup bar = activity.findViewById(R.id.layout_bot_bar);
        // The My tab is the last child of the bottom bar, whatever the number of tabs.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle();
        activity.findViewById(entry).performClick();
        idle();
        return find(screen);
    }

    static View row(Fragment screen, int position) {
        RecyclerView grid = screen.requireView().findViewById(R.id.recyclerView_item);
        // The row must already be bound; an unbound position gives a null holder and reading
        // itemView throws.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void tap(Fragment screen, int position) {
        row(screen, position).performClick();
        idle();
    }

    static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        idle();
    }

    /** Taps delete and answers the confirmation. */
    static void delete(Fragment screen, boolean confirm) {
        click(screen, R.id.tv_delete);
        // The confirmation is the latest dialog shown; the first child of its content view is the
        // ConfirmPopupView whose confirm or cancel view is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ConfirmPopupView popup = (ConfirmPopupView) content.getChildAt(0);
        (confirm ? popup.confirmView : popup.cancelView).performClick();
        idle();
    }

    @Test
    public void historyListsWatchedDramasNewestFirstAndOpensTheEpisode() throws Exception {
        ChannelStore.setHisSPChannels(drama(1, "小城来信", 2));
        ChannelStore.setHisSPChannels(drama(2, "雨后晴天", 4));
        HistoryFragment screen = open(start(), R.id.layout_history, HistoryFragment.class);

        // The drama stored last comes first, so the second stored drama heads the list.
        assertEquals("雨后晴天", text(row(screen, 0), R.id.tv_title));
        assertEquals("5/20集", text(row(screen, 0), R.id.tv_subtitle));
        assertEquals("小城来信", text(row(screen, 1), R.id.tv_title));

        tap(screen, 0);
        Fragment opened = find(ShortPlayEpisodeFragment.class);
        // The episode screen opens at the stored history episode, 4, passed as the "position"
        // argument.
        assertEquals(4, opened.requireArguments().getInt("position"));
        assertTrue(opened.requireArguments().getString("channel").contains("雨后晴天"));
    }

    @Test
    public void historyDeleteRemovesCheckedRowsAfterConfirmation() throws Exception {
        // Titles end in 1 to 3 and are stored in that order, so the list shows them as 3, 2, 1.
        for (int i = 1; i <= 3; i++) ChannelStore.setHisSPChannels(drama(i, "剧" + i, 0));
        HistoryFragment screen = open(start(), R.id.layout_history, HistoryFragment.class);

        click(screen, R.id.tv_edit);
        // Edit mode changes the edit label to 取消 and shows a check box on each row.
        assertEquals("取消", screen.editText.getText().toString());
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.layout_check).getVisibility());
        // Check-all toggles: the first tap checks all three rows and the label shows the count,
        // the second tap unchecks them all.
        click(screen, R.id.layout_check_all);
        assertEquals("删除(3)", screen.deleteText.getText().toString());
        click(screen, R.id.layout_check_all);
        assertEquals("删除", screen.deleteText.getText().toString());
        // In edit mode a row tap toggles its check instead of opening the drama.
        tap(screen, 0); // 剧3
        tap(screen, 2); // 剧1
        assertEquals("删除(2)", screen.deleteText.getText().toString());

        // Cancelling the confirmation deletes nothing and stays in edit mode.
        delete(screen, false);
        assertEquals(3, ChannelStore.getAllHisSPChannels().size());
        assertEquals("取消", screen.editText.getText().toString());

        // Confirming removes the checked rows from the database and the adapter, leaves edit mode
        // and hides the bottom bar.
        delete(screen, true);
        assertEquals(Arrays.asList("剧2"), titles(ChannelStore.getAllHisSPChannels()));
        assertEquals(1, screen.adapter.getItemCount());
        assertEquals("编辑", screen.editText.getText().toString());
        assertEquals(View.GONE, screen.bottomLayout.getVisibility());
    }

    @Test
    public void favouritesListOpenAndDeleteAll() throws Exception {
        ChannelStore.setVaultSPChannels(drama(7, "山间小路", 1));
        ChannelStore.setVaultSPChannels(drama(8, "雨后晴天", 0));
        FavourFragment screen = open(start(), R.id.layout_zhui, FavourFragment.class);
        assertEquals("雨后晴天", text(row(screen, 0), R.id.tv_title));
        // Row 1 is the drama stored first, whose episode index 1 shows as 2 of 20.
        assertEquals("2/20集", text(row(screen, 1), R.id.tv_subtitle));

        click(screen, R.id.tv_edit);
        click(screen, R.id.layout_check_all);
        delete(screen, true);
        // With every favourite deleted, the screen's loadingLayout becomes visible and the edit
        // label invisible.
        assertEquals(0, ChannelStore.getAllVaultSPChannels().size());
        assertEquals(View.VISIBLE, screen.loadingLayout.getVisibility());
        assertEquals(View.INVISIBLE, screen.editText.getVisibility());
    }

    @Test
    public void newSourceNameAtStartEmptiesBothTablesAndOpenScreens() throws Exception {
        ChannelStore.setHisSPChannels(drama(1, "小城来信", 0));
        ChannelStore.setVaultSPChannels(drama(2, "雨后晴天", 0));
        HistoryFragment history = open(start(), R.id.layout_history, HistoryFragment.class);
        // Each screen is opened from its own start and the references are kept, to see how they
        // react to the next start.
        FavourFragment favourites = open(start(), R.id.layout_zhui, FavourFragment.class);
        assertEquals(1, history.adapter.getItemCount());
        assertEquals(1, favourites.adapter.getItemCount());

        // A stored source name that differs from the loaded source's name makes the next start
        // empty history and favourites; the screens already open then clear their lists too.
        SPStaticUtils.put(PrefKey.SP_JAR_NAME.name(), "another source");
        start();
        assertEquals(0, ChannelStore.getAllHisSPChannels().size() + ChannelStore.getAllVaultSPChannels().size());
        assertEquals(View.VISIBLE, history.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, favourites.loadingLayout.getVisibility());
        assertEquals(0, history.adapter.getItemCount() + favourites.adapter.getItemCount());
    }

    @Test
    public void hotTagsKeepFirstOccurrenceAndEmptyListClears() {
        // A merge keeps a repeated title at its first place and adds new titles at the end; an
        // empty list clears them all.
        ChannelStore.setHSPTitles(new ArrayList<>(Arrays.asList("雨后", "小城")));
        ChannelStore.setHSPTitles(new ArrayList<>(Arrays.asList("小城", "山间")));
        assertEquals(Arrays.asList("雨后", "小城", "山间"), ChannelStore.getHSPTitles());
        ChannelStore.setHSPTitles(new ArrayList<>());
        assertEquals(0, ChannelStore.getHSPTitles().size());
    }
}
