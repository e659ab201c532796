package app.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;

import app.tabs.MainTabFragment;
import app.tabs.TabSelection;
import base.BaseFragment;
import catalogue.CatalogueServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The drama grid tab and the search screen opened from its search bar, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GridSearchTest {
    static final List<String> PAGE_1 = Arrays.asList("小城来信", "雨后晴天", "山间小路");

    Act_Main activity;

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
    }

    ActivityController<Act_Main> app;

    /** Serves again and ends the app of the last test, so that its feed neither plays nor listens on. */
    @After
    public void close() {
        CatalogueServer.setFailing(false);
        if (app != null) app.pause().stop().destroy();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The text of the view shown for a load state (sp_ls_*), or null while the content shows. */
    static String state(BaseFragment screen) {
        View shown = screen.loadService.layout.getChildAt(0);
        return shown instanceof ViewGroup && ((ViewGroup) shown).getChildAt(0) instanceof TextView
                && ((ViewGroup) shown).getChildCount() == 1
                ? ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString() : null;
    }

    String label(int layout) {
        return ((TextView) ((ViewGroup) View.inflate(activity, layout, null)).getChildAt(0)).getText().toString();
    }

    static List<String> titles(List<?> channels) {
        List<String> titles = new ArrayList<>();
        for (Object c : channels) titles.add(((Channel) c).getTitle());
        return titles;
    }

    static View cell(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    <T extends Fragment> T top(Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        Fragment last = fragments.get(fragments.size() - 1);
        assertTrue(last.getClass().getSimpleName(), type.isInstance(last));
        return type.cast(last);
    }

    /** Starts the app and taps the grid tab. */
    ShortPlayFragment open() {
        app = Robolectric.buildActivity(Act_Main.class).setup();
        activity = app.get();
        idle();
        MainTabFragment tabs = (MainTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_parent);
        tabs.tabBar.getChildAt(1).performClick();
        return (ShortPlayFragment) tabs.fragments.get(1);
    }

    /** The grid tab with its first page. */
    ShortPlayFragment grid() throws InterruptedException {
        ShortPlayFragment grid = open();
        until(() -> !grid.getItems().isEmpty());
        return grid;
    }

    SearchFragment search() throws InterruptedException {
        grid().requireView().findViewById(R.id.layout_search).performClick();
        idle();
        return top(SearchFragment.class);
    }

    static void type(SearchFragment search, String text) {
        search.searchInput.setText(text);
        search.searchButton.performClick();
    }

    @Test
    public void gridShowsPageOneInThreeColumns() throws Exception {
        ShortPlayFragment grid = grid();
        RecyclerView list = grid.requireView().findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(PAGE_1, titles(grid.getItems()));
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
        until(() -> grid.getItems().size() > 3);
        assertEquals(PAGE_1, titles(grid.getItems()).subList(0, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
        // past the last page the footer no longer loads
        assertFalse(refresh.autoLoadMore());

        refresh.autoRefresh();
        until(() -> grid.getItems().size() == 3);
        assertEquals(PAGE_1, titles(grid.getItems()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void tappingADramaOpensItsEpisodeScreen() throws Exception {
        ShortPlayFragment grid = grid();
        cell(grid.requireView().findViewById(R.id.recyclerView), 1).performClick();
        idle();
        ShortPlayEpisodeFragment episodes = top(ShortPlayEpisodeFragment.class);
        assertTrue(episodes.requireArguments().getString("channel").contains("雨后晴天"));
    }

    @Test
    public void searchBarOpensSearchWithTheTabTitleAsHint() throws Exception {
        SearchFragment search = search();
        assertEquals(activity.getString(R.string.ss_scontent_sp), search.searchInput.getHint().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsAgain() throws Exception {
        CatalogueServer.setFailing(true);
        ShortPlayFragment grid = open();
        until(() -> label(R.layout.sp_ls_error).equals(state(grid)));
        assertTrue(grid.getItems().isEmpty());

        CatalogueServer.setFailing(false);
        grid.loadService.layout.getChildAt(0).performClick();
        assertEquals(label(R.layout.sp_ls_loading), state(grid));
        until(() -> state(grid) == null);
        assertEquals(PAGE_1, titles(grid.getItems()));
    }

    @Test
    public void aKeywordIsSavedAsHotTagAndFindsEachMatchingDramaOnce() throws Exception {
        SearchFragment search = search();
        type(search, "小");
        assertEquals(label(R.layout.sp_ls_loading), state(search));
        until(() -> !search.getSearched() && !search.getResults().isEmpty());
        List<String> found = titles(search.getResults());
        assertEquals(new HashSet<>(found).size(), found.size());
        assertTrue(found.containsAll(Arrays.asList("小城来信", "山间小路")));
        for (String title : found) assertTrue(title, title.contains("小"));
        assertEquals(View.VISIBLE, search.resultList.getVisibility());

        type(search, "小");
        until(() -> !search.getSearched());
        assertEquals(Arrays.asList("小"), search.hotTags);
        assertEquals(Arrays.asList("小"), ChannelStore.getHSPTitles());
    }

    @Test
    public void anEmptyFieldSearchesTheHintAndEmptyOrFailedSearchesCanRunAgain() throws Exception {
        SearchFragment search = search();
        type(search, "");
        assertEquals(activity.getString(R.string.ss_scontent_sp), search.searchInput.getText().toString());
        until(() -> !search.getSearched());
        assertEquals(label(R.layout.sp_ls_empty), state(search));

        // the source cannot reach the catalogue
        String url = CatalogueServer.baseUrl();
        CatalogueServer.stop();
        type(search, "小");
        until(() -> !search.getSearched());
        assertEquals(label(R.layout.sp_ls_error), state(search));

        CatalogueServer.start(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        search.searchButton.performClick();
        until(() -> !search.getSearched());
        assertEquals(null, state(search));
        assertTrue(titles(search.getResults()).contains("小城来信"));
    }

    @Test
    public void tappingAHotTagSearchesIt() throws Exception {
        ChannelStore.setHSPTitles(Arrays.asList("雨后"));
        SearchFragment search = search();
        assertEquals(View.VISIBLE, search.tagLayout.getVisibility());
        search.tagFlow.getChildAt(0).performClick();
        assertEquals("雨后", search.searchInput.getText().toString());
        until(() -> !search.getSearched());
        assertEquals(Arrays.asList("雨后晴天"), titles(search.getResults()));
    }

    @Test
    public void tappingAResultOpensTheDramaAndCancelsTheSearch() throws Exception {
        SearchFragment search = search();
        type(search, "山间");
        until(() -> !search.getSearched());
        cell(search.resultList, 0).performClick();
        idle();
        assertTrue(JarSourceManager.INSTANCE.getInitJob().isCancelled());
        assertTrue(top(ShortPlayEpisodeFragment.class).requireArguments().getString("channel").contains("山间小路"));
    }

    @Test
    public void clearDeleteAndBack() throws Exception {
        SearchFragment search = search();
        type(search, "小");
        until(() -> !search.getSearched());
        search.clearButton.performClick();
        assertEquals("", search.searchInput.getText().toString());
        assertEquals(View.VISIBLE, search.hotLayout.getVisibility());
        assertNotEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(View.VISIBLE, search.tagLayout.getVisibility());

        search.deleteButton.performClick();
        assertTrue(search.hotTags.isEmpty());
        assertTrue(ChannelStore.getHSPTitles().isEmpty());
        assertEquals(View.GONE, search.tagLayout.getVisibility());

        search.backButton.performClick();
        idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().contains(search));
    }
}
