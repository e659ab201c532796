/*
 * Exercises the drama grid tab and the search screen through their public fields and views. open
 * starts the activity, keeps it in activity and taps tab 1 of MainTabFragment. grid also waits for
 * the first page, and search taps the search bar and returns the SearchFragment on top. The tests
 * cover the three-column grid, load-more up to the last page and refresh back to page 1, opening a
 * drama, the error view and its retry, keyword searches that save hot tags and avoid duplicates,
 * empty and failed searches, and the clear, delete and back buttons.
 */
package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;

import app.AppTestBase;
import app.tabs.MainTabFragment;
import catalogue.CatalogueServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/** The drama grid tab and the search screen opened from its search bar, against the catalogue stand-in. */
public class GridSearchTest extends AppTestBase {
    /**
     * Set by open, so it only holds an activity after open, grid or search has run in the current
     * test.
     */
    Act_Main activity;

    static View cell(RecyclerView list, int position) {
        // advance(100) runs first so the holder at the position is bound; for an unbound position
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the app and taps the grid tab. */
    ShortPlayFragment open() {
        activity = start();
        // The tab container is found by its frame id, and fragments.get(1) is the fragment that
        // tab-bar child 1 shows.
        MainTabFragment tabs = (MainTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_parent);
        tabs.tabBar.getChildAt(1).performClick();
        return (ShortPlayFragment) tabs.fragments.get(1);
    }

    /** The grid tab with its first page. */
    ShortPlayFragment grid() {
        ShortPlayFragment grid = open();
        // The first page arrives asynchronously, so the grid is returned only once its item list
        // is non-empty.
        waitUntil(() -> !grid.getItems().isEmpty());
        return grid;
    }

    SearchFragment search() {
        grid().requireView().findViewById(R.id.layout_search).performClick();
        // idle lets the fragment transaction finish before top looks for the new screen.
        idle();
        return top(SearchFragment.class);
    }

    static void type(SearchFragment search, String text) {
        // Only the button press starts a search; setting the text alone does not.
        search.searchInput.setText(text);
        search.searchButton.performClick();
    }

    @Test
    public void gridShowsPageOneInThreeColumns() throws Exception {
        ShortPlayFragment grid = grid();
        RecyclerView list = grid.requireView().findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(PAGE_1, titles(grid.getItems()));
        // A null state means no loading, empty or error layout covers the grid.
        assertEquals(null, state(grid));
        View first = cell(list, 0);
        assertEquals("小城来信", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("全4集", ((TextView) first.findViewById(R.id.tv_remark)).getText().toString());
        assertTrue(first.findViewById(R.id.iv_poster) instanceof ImageView);
    }

    @Test
    public void loadMoreAppendsUntilTheLastPageAndRefreshStartsAgain() throws Exception {
        ShortPlayFragment grid = grid();
        SmartRefreshLayout refresh = grid.requireView().findViewById(R.id.smartRefreshLayout);
        refresh.autoLoadMore();
        // Load-more appends after the five page-1 items, which must stay first and in the same
        // order.
        waitUntil(() -> grid.getItems().size() > 5);
        assertEquals(PAGE_1, titles(grid.getItems()).subList(0, 5));
        // Advancing 2 s gives the refresh layout time to leave its loading state before its state
        // is checked.
        advance(2_000);
        assertEquals(RefreshState.None, refresh.getState());
        // past the last page the footer no longer loads
        assertFalse(refresh.autoLoadMore());

        refresh.autoRefresh();
        // Refresh replaces the list with page 1 only, so the size drops back to 5.
        waitUntil(() -> grid.getItems().size() == 5);
        assertEquals(PAGE_1, titles(grid.getItems()));
        advance(2_000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void tappingADramaOpensItsEpisodeScreen() throws Exception {
        ShortPlayFragment grid = grid();
        cell(grid.requireView().findViewById(R.id.recyclerView), 1).performClick();
        idle();
        ShortPlayEpisodeFragment episodes = top(ShortPlayEpisodeFragment.class);
        // The episode screen receives the drama as a "channel" string argument, checked here by
        // its title.
        assertTrue(episodes.requireArguments().getString("channel").contains("雨后晴天"));
    }

    @Test
    public void searchBarOpensSearchWithTheTabTitleAsHint() throws Exception {
        SearchFragment search = search();
        // The search field's hint is the grid tab's search string resource.
        assertEquals(activity.getString(R.string.ss_scontent_sp), search.searchInput.getHint().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsAgain() throws Exception {
        CatalogueServer.setFailing(true);
        ShortPlayFragment grid = open();
        waitUntil(() -> label(R.layout.sp_ls_error).equals(state(grid)));
        assertTrue(grid.getItems().isEmpty());

        CatalogueServer.setFailing(false);
        grid.loadService.layout.getChildAt(0).performClick();
        // The retry shows the loading layout at once and clears it to null once page 1 has
        // arrived.
        assertEquals(label(R.layout.sp_ls_loading), state(grid));
        waitUntil(() -> state(grid) == null);
        assertEquals(PAGE_1, titles(grid.getItems()));
    }

    @Test
    public void aKeywordIsSavedAsHotTagAndFindsEachMatchingDramaOnce() throws Exception {
        SearchFragment search = search();
        type(search, "小");
        // The loading layout appears as soon as the button is pressed, before any result.
        assertEquals(label(R.layout.sp_ls_loading), state(search));
        waitUntil(() -> !search.getSearched() && !search.getResults().isEmpty());
        List<String> found = titles(search.getResults());
        // The set and list sizes are equal only if no title appears twice in the results.
        assertEquals(new HashSet<>(found).size(), found.size());
        assertTrue(found.containsAll(Arrays.asList("小城来信", "山间小路")));
        for (String title : found) assertTrue(title, title.contains("小"));
        assertEquals(View.VISIBLE, search.resultList.getVisibility());

        // Searching the same keyword again must not add a second hot tag, in memory or in
        // ChannelStore.
        type(search, "小");
        waitUntil(() -> !search.getSearched());
        assertEquals(Arrays.asList("小"), search.hotTags);
        assertEquals(Arrays.asList("小"), ChannelStore.getHSPTitles());
    }

    @Test
    public void anEmptyFieldSearchesTheHintAndEmptyOrFailedSearchesCanRunAgain() throws Exception {
        SearchFragment search = search();
        type(search, "");
        // An empty field is filled with the hint text before the search runs; that search finds
        // nothing, so the empty layout shows.
        assertEquals(activity.getString(R.string.ss_scontent_sp), search.searchInput.getText().toString());
        waitUntil(() -> !search.getSearched());
        assertEquals(label(R.layout.sp_ls_empty), state(search));

        // the source cannot reach the catalogue
        String url = CatalogueServer.baseUrl();
        CatalogueServer.stop();
        type(search, "小");
        waitUntil(() -> !search.getSearched());
        assertEquals(label(R.layout.sp_ls_error), state(search));

        // The port is the text after the last colon of the saved base URL; for example a URL
        // ending in ":8080" restarts the server on 8080, so the old address works again.
        CatalogueServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        // Pressing the button again reruns the search for the keyword still in the field.
        search.searchButton.performClick();
        waitUntil(() -> !search.getSearched());
        assertEquals(null, state(search));
        assertTrue(titles(search.getResults()).contains("小城来信"));
    }

    @Test
    public void tappingAHotTagSearchesIt() throws Exception {
        // A hot tag stored before the screen opens makes the tag area visible at once.
        ChannelStore.setHSPTitles(Arrays.asList("雨后"));
        SearchFragment search = search();
        assertEquals(View.VISIBLE, search.tagLayout.getVisibility());
        search.tagFlow.getChildAt(0).performClick();
        assertEquals("雨后", search.searchInput.getText().toString());
        waitUntil(() -> !search.getSearched());
        assertEquals(Arrays.asList("雨后晴天"), titles(search.getResults()));
    }

    @Test
    public void tappingAResultOpensTheDramaAndCancelsTheSearch() throws Exception {
        SearchFragment search = search();
        type(search, "山间");
        waitUntil(() -> !search.getSearched());
        cell(search.resultList, 0).performClick();
        idle();
        // Opening a result must cancel the search job that JarSourceManager keeps.
        assertTrue(JarSourceManager.INSTANCE.getSearchJob().isCancelled());
        assertTrue(top(ShortPlayEpisodeFragment.class).requireArguments().getString("channel").contains("山间小路"));
    }

    @Test
    public void clearDeleteAndBack() throws Exception {
        SearchFragment search = search();
        type(search, "小");
        waitUntil(() -> !search.getSearched());
        // Clear empties the field and swaps the result list for the hot area; the tag layout stays
        // visible because a tag was saved.
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
        assertNotEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(View.VISIBLE, search.tagLayout.getVisibility());

        // Delete empties both the shown hot tags and the stored list, and then hides the tag
        // layout.
        search.deleteButton.performClick();
        assertTrue(search.hotTags.isEmpty());
        assertTrue(ChannelStore.getHSPTitles().isEmpty());
        assertEquals(View.GONE, search.tagLayout.getVisibility());

        search.backButton.performClick();
        idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(search));
    }
}
