/*
 * Concrete tab host with three tabs in fixed order, home, sp and my, each backed by its own
 * fragment, with both label colors taken from cc_white and no fragment transition animation.
 */
package app.tabs;

import androidx.core.content.ContextCompat;

import com.velrelin.sp.R;

import java.util.LinkedHashMap;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.channellist.MyFragment;
import app.channellist.ShortPlayFragment;
import app.channellist.ShortPlayListFragment;

public class MainTabFragment extends BottomTabFragment {

    @Override
    public final int getNormalColor() {
        return ContextCompat.getColor(activity, R.color.cc_white);
    }

    @Override
    public final int getSelectedColor() {
        // Replaces the cc_ff6 default whenever this resource color is non-zero.
        return ContextCompat.getColor(activity, R.color.cc_white);
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    @Override
    public LinkedHashMap<TabItem, ExitFragment> setBotItems(BotItemBuilder builder) {
        LinkedHashMap<TabItem, ExitFragment> tabs = new LinkedHashMap<>();
        // Insertion order sets tab order, and index 0 is the tab that ExitFragment treats as the
        // first.
        tabs.put(new TabItem(getString(R.string.ss_home)), new ShortPlayListFragment());
        tabs.put(new TabItem(getString(R.string.ss_sp)), new ShortPlayFragment());
        tabs.put(new TabItem(getString(R.string.ss_my)), new MyFragment());
        return tabs;
    }
}
