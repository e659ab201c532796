/*
 * Base for a screen with a bottom tab bar, with each tab label paired with a child fragment.
 * onCreate takes an ordered label-to-fragment map from the subclass and splits it into the
 * parallel lists items and fragments. onLoadView needs those lists filled so it can inflate one
 * tab view per entry and load every fragment. Tab clicks and the go_sp event both restyle the
 * labels, swap the visible fragment and store the new index in TabSelection, which ExitFragment
 * reads.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.velrelin.sp.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import event.MessageEvent;
import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BottomTabFragment extends base.DefaultFragment implements View.OnClickListener {
    public final ArrayList<TabItem> items = new ArrayList<>();
    public LinearLayoutCompat tabBar;
    public View divider;
    public int normalColor;
    public int selectedColor;
    public int defaultIndex = 0;
    public int currentIndex = 0;
    public final ArrayList<ISupportFragment> fragments = new ArrayList<>();

    public abstract int getNormalColor();

    public abstract int getSelectedColor();

    public abstract LinkedHashMap<TabItem, ExitFragment> setBotItems(BotItemBuilder builder);

    @Override
    public final Integer getLayoutId() {
        return R.layout.sp_frag_base_bot;
    }

    @Override
    public void onLoadView(@Nullable Bundle savedInstanceState, @NonNull View view) {
        this.tabBar = view.findViewById(R.id.layout_bot_bar);
        divider = view.findViewById(R.id.view_l);

        int len = botItems.size();
        for (int i = 0; i < len; i++) {
            // Inflating with tabBar as root attaches the view, so child i is the tab just added,
            // as long as tabBar started empty.
            LayoutInflater.from(getContext()).inflate(R.layout.sp_item_bot_cus_tab, tabBar);
            RelativeLayout currentLayout = (RelativeLayout) tabBar.getChildAt(i);
            // onClick reads this index back to find the tapped tab.
            currentLayout.setTag(i);
            currentLayout.setOnClickListener(this);
            AppCompatTextView currentTabTitle = (AppCompatTextView) currentLayout.getChildAt(0);
            currentTabTitle.setText(items.get(i).title);
            // Only the default tab is colored here: selectedColor if its title equals the ss_sp
            // string, otherwise normalColor.
            if (i == defaultIndex) {
                currentTabTitle.setTextColor(activity.getString(R.string.ss_sp).equals(items.get(i).title)? selectedColor : normalColor);
            }
        }
        // Adds every tab fragment to the container and shows only the one at defaultIndex; later
        // switches go through showHideFragment.
        delegate.loadMultipleRootFragment(R.id.layout_bot_bar_frag, defaultIndex, fragments.toArray(new ISupportFragment[len]));
    }

    /**
     * 收到 go_sp 事件时切回第一个Tab
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.message) {
            case "go_sp": {
                changeTabStyle(0);
                ISupportFragment to = this.fragments.get(0);
                // Read before currentIndex is reset, so the tab that was showing is the one
                // hidden.
                ISupportFragment from = this.fragments.get(currentIndex);
                delegate.showHideFragment(to, from);
                currentIndex = 0;
                TabSelection.getInstance().setIndex(0);
                break;
            }
        }
    }

    /**
     * Resets all labels to cc_t_9, then colors the chosen one: the ss_sp tab hides the divider and
     * gets selectedColor, and any other tab shows the divider and gets normalColor. With
     * MainTabFragment's tabs, index 1 hides the divider.
     */
    public void changeTabStyle(int index) {
        for (int i = 0, len = tabBar.getChildCount(); i < len; i++) {
            RelativeLayout itemLayout = (RelativeLayout) tabBar.getChildAt(i);
            AppCompatTextView currentTabTitle = (AppCompatTextView) itemLayout.getChildAt(0);
            currentTabTitle.setTextColor(ContextCompat.getColor(activity, R.color.cc_t_9));
        }

        if (activity.getString(R.string.ss_sp).equals(items.get(index).title)) {
            for (int i = 0, len = tabBar.getChildCount(); i < len; i++) {
                RelativeLayout itemLayout = (RelativeLayout) tabBar.getChildAt(i);
                AppCompatTextView currentTabTitle = (AppCompatTextView) itemLayout.getChildAt(0);
                currentTabTitle.setTextColor(ContextCompat.getColor(activity, R.color.cc_t_9));
            }
            divider.setVisibility(View.GONE);
            AppCompatTextView currentTabTitle = (AppCompatTextView) ((RelativeLayout) tabBar.getChildAt(index)).getChildAt(0);
            currentTabTitle.setTextColor(selectedColor);
        } else {
            divider.setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((RelativeLayout) tabBar.getChildAt(index)).getChildAt(0)).setTextColor(normalColor);
        }
    }

    @Override
    public void onClick(View v) {
        int newTab = (int) v.getTag();
        // Tapping the already active tab does nothing.
        if (newTab != this.currentIndex) {
            changeTabStyle(newTab);
            ISupportFragment to = fragments.get(newTab);
            ISupportFragment from = fragments.get(currentIndex);
            delegate.showHideFragment(to, from);
            currentIndex = newTab;
            // ExitFragment checks this index to decide between exiting and returning to the first
            // tab.
            TabSelection.getInstance().setIndex(newTab);
        }
    }

    public final LinkedHashMap<TabItem, ExitFragment> botItems = new LinkedHashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.normalColor = ContextCompat.getColor(activity, R.color.cc_white);
        this.selectedColor = ContextCompat.getColor(activity, R.color.cc_ff6);

        this.defaultIndex = 0;
        this.currentIndex = 0;

        // Zero keeps the default, so the color value 0 cannot be chosen through these overrides.
        if (getNormalColor() != 0) {
            normalColor = getNormalColor();
        }

        if (getSelectedColor() != 0) {
            selectedColor = getSelectedColor();
        }

        // LinkedHashMap keeps insertion order, so tab i and fragment i match; TabItem has no
        // equals override, so each new TabItem is a distinct key.
        LinkedHashMap<TabItem, ExitFragment> botItems = setBotItems(new BotItemBuilder());

        this.botItems.putAll(botItems);
        for (Map.Entry<TabItem, ExitFragment> item : this.botItems.entrySet()) {
            TabItem tabItem = item.getKey();
            ExitFragment fragment = item.getValue();

            items.add(tabItem);
            fragments.add(fragment);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered only while started, so go_sp events posted while this fragment is stopped do
        // not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
