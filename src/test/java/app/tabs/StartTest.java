/*
 * Starts the main activity and checks what the first run stores and copies, the three tab
 * fragments and their show and hide state, the tab title colours and divider, the version line on
 * the My page, the landscape scale, and back-press handling. tabs finds MainTabFragment in the
 * activity's fragment container, and title reads each tab's first child as its label. tap clicks a
 * tab and idles, and assertShown checks all three fragments and currentIndex against one expected
 * index.
 */
package app.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.AppTestBase;
import app.channellist.MyFragment;
import app.channellist.ShortPlayFragment;
import app.channellist.ShortPlayListFragment;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.velrelin.extra.tqshortplay.RuYiSPZY;
import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.PrefKey;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app started as the launcher starts it: first-run setup, the three tabs, back. */
public class StartTest extends AppTestBase {

    static MainTabFragment tabs(Act_Main activity) {
        return (MainTabFragment) activity.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_parent);
    }

    static TextView title(MainTabFragment tabs, int index) {
        // Each tab is a view group whose first child is its label.
        return (TextView) ((android.view.ViewGroup) tabs.tabBar.getChildAt(index)).getChildAt(0);
    }

    static void tap(MainTabFragment tabs, int index) {
        tabs.tabBar.getChildAt(index).performClick();
        idle();
    }

    /** Only the tab at index is shown, and only its fragment is visible to the user. */
    static void assertShown(MainTabFragment tabs, int index) {
        // The loop covers three tabs; for each one, hidden and support-visible must be opposites,
        // and only the expected index is visible.
        for (int i = 0; i < 3; i++) {
            assertEquals(i != index, ((Fragment) tabs.fragments.get(i)).isHidden());
            assertEquals(i == index, tabs.fragments.get(i).isSupportVisible());
        }
        assertEquals(index, tabs.currentIndex);
    }

    @Test
    public void firstStartStoresSetupAndShowsThreeTabsWithTheFeedFirst() {
        Act_Main activity = start();
        SPUtils prefs = SPUtils.getInstance("");
        // The default is true, so reading false proves the first-run flag was written.
        assertFalse(prefs.getBoolean(PrefKey.IS_FIRST_RUNNING.name(), true));
        assertEquals(AppUtils.getAppVersionCode(), prefs.getLong(PrefKey.SP_APP_V.name(), -1));
        // The stored jar version, 102, is the same number the My page shows after the app version.
        assertEquals(102, prefs.getLong(PrefKey.SP_JAR_V.name(), -1));
        assertEquals(RuYiSPZY.INSTANCE.getSPName(), prefs.getString(PrefKey.SP_JAR_NAME.name()));
        File jar = new File(activity.getFilesDir(), "jars/tqshortplay.jar");
        assertTrue(jar.isFile());

        MainTabFragment tabs = tabs(activity);
        assertEquals(3, tabs.tabBar.getChildCount());
        assertEquals(activity.getString(R.string.ss_home), title(tabs, 0).getText().toString());
        assertEquals(activity.getString(R.string.ss_sp), title(tabs, 1).getText().toString());
        assertEquals(activity.getString(R.string.ss_my), title(tabs, 2).getText().toString());
        assertTrue(tabs.fragments.get(0) instanceof ShortPlayListFragment);
        assertTrue(tabs.fragments.get(1) instanceof ShortPlayFragment);
        assertShown(tabs, 0);

        // a later start of the same version does not copy the jar again
        jar.delete();
        start();
        // The file stays missing, which proves no copy happens when the stored versions match.
        assertFalse(jar.exists());
    }

    @Test
    public void landscapeKeepsThePortraitScale() {
        float portrait = start().getResources().getDisplayMetrics().xdpi;
        RuntimeEnvironment.setQualifiers("+land");
        // After switching to landscape, xdpi must stay within 0.5 of the portrait value.
        assertEquals(portrait, start().getResources().getDisplayMetrics().xdpi, 0.5f);
    }

    @Test
    public void tabTapsSwitchFragmentsAndTitleColours() {
        Act_Main activity = start();
        MainTabFragment tabs = tabs(activity);
        int white = ContextCompat.getColor(activity, R.color.cc_white);
        int grey = ContextCompat.getColor(activity, R.color.cc_t_9);

        tap(tabs, 1);
        assertShown(tabs, 1);
        // The divider is hidden on the grid tab and shown again on the My tab.
        assertEquals(View.GONE, tabs.divider.getVisibility());
        assertEquals(white, title(tabs, 1).getCurrentTextColor());
        assertEquals(grey, title(tabs, 0).getCurrentTextColor());

        tap(tabs, 2);
        assertShown(tabs, 2);
        assertEquals(View.VISIBLE, tabs.divider.getVisibility());
        assertEquals(grey, title(tabs, 1).getCurrentTextColor());
        MyFragment my = (MyFragment) tabs.fragments.get(2);
        // The version line joins the app version code and the jar version 102 with " - ".
        assertEquals(AppUtils.getAppVersionCode() + " - 102", my.versionText.getText().toString());

        // Tapping the tab that is already shown keeps it shown.
        tap(tabs, 2);
        assertShown(tabs, 2);
    }

    @Test
    public void backGoesToTheFirstTabThenExitsOnASecondPressWithinTwoSeconds() {
        Act_Main activity = start();
        MainTabFragment tabs = tabs(activity);
        tap(tabs, 2);
        // From a later tab, back returns to tab 0 instead of exiting.
        activity.onBackPressed();
        idle();
        assertShown(tabs, 0);

        activity.onBackPressed();
        // On tab 0 the first back press only shows the exit toast.
        assertEquals(activity.getString(R.string.ss_exit_app), toast());
        assertFalse(activity.isFinishing());
        // a press more than 2 s after the last one asks again
        ((ExitFragment) tabs.fragments.get(0)).lastBackPressTime -= 2500;
        // lastBackPressTime was moved 2500 ms back, so this press is more than 2 s after the
        // previous one and only shows the toast again.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within 2 s of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
