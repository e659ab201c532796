/*
 * Shows the favourite channels from ChannelStore in a three-column grid, with an edit mode for
 * selecting and deleting them and a banner ad underneath. onLoadView binds the views, gives each
 * control a FavourActionListener, loads the list and builds the adapter from it.
 * FavourActionListener then works through this fragment's public fields. Between onStart and
 * onStop the fragment is subscribed on the default EventBus and reloads the grid when a
 * VAULT_UPDATE_CHANNELS message arrives.
 */
package app.channellist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.ListenerAdapter;
import app.tellato.ui.FavouriteAdapter;

import base.DefaultFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.ChannelStore;
import com.velrelin.sp.core.tools.RewardAdManager;

import event.ChannelUpdateEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavourFragment extends DefaultFragment {

    public ConstraintLayout loadingLayout;

    public RecyclerView recyclerView;

    /**
     * Starts empty so countChecked and updateEmptyState have a list before onLoadView runs. It is
     * replaced by the store's list on load and on every matching update event.
     */
    public ArrayList<Channel> channels;

    public TextView editText;

    public TextView deleteText;

    public ImageView checkAllIcon;

    public FrameLayout adContainer;

    public ConstraintLayout bottomLayout;

    public LinearLayoutCompat checkAllLayout;

    public FavouriteAdapter adapter;

    public ImageView backIcon;

    public FavourFragment() {
        channels = new ArrayList<>();
    }

    @Override
    public final Integer getLayoutId() {
        return R.layout.sp_frag_sp_favour;
    }

    /**
     * Full pass over channels counting those whose isChecked is true; an empty list gives 0.
     */
    public int countChecked() {
        int count = 0;
        for (Channel channel : this.channels) {
            if (channel.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public void updateEmptyState() {
        // The loading layout serves as the empty-list view. With no channels the grid is removed,
        // and the edit button turns INVISIBLE, which keeps its layout space but hides it from
        // taps.
        if (channels == null || channels.isEmpty()) {
            loadingLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            editText.setVisibility(View.INVISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        loadingLayout = rootView.findViewById(R.id.loading);
        recyclerView = rootView.findViewById(R.id.recyclerView_item);
        editText = rootView.findViewById(R.id.tv_edit);
        deleteText = rootView.findViewById(R.id.tv_delete);
        TextView checkAllText = rootView.findViewById(R.id.tv_check_all);
        checkAllIcon = rootView.findViewById(R.id.iv_check_all);
        checkAllLayout = rootView.findViewById(R.id.layout_check_all);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        backIcon = rootView.findViewById(R.id.iv_back);
        adContainer = rootView.findViewById(R.id.container_ad);

        // These codes must match the branches in FavourActionListener. Code 3 has no case of its
        // own and reaches the select-all default.
        backIcon.setOnClickListener(new FavourActionListener(this, 0));
        editText.setOnClickListener(new FavourActionListener(this, 1));
        deleteText.setOnClickListener(new FavourActionListener(this, 2));
        checkAllLayout.setOnClickListener(new FavourActionListener(this, 3));

        ArrayList<Channel> data = ChannelStore.getAllVaultSPChannels();
        // Assigned before the adapter is built, so channels already holds the loaded data when
        // updateEmptyState runs below.
        channels = data;
        adapter = new FavouriteAdapter(data);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        // Item taps go through ListenerAdapter with code 19; HistoryFragment passes 20 for its
        // grid.
        adapter.onItemClickListener = new ListenerAdapter(this, 19);
        updateEmptyState();

        // The banner is created in code and sized to the container through RewardAdManager.
        // removeAllViews runs first, so loading the view again leaves one banner, not two.
        AdView adView = new AdView(activity);
        adView.setAdSize(RewardAdManager.getInstance().getAdSize(activity, adContainer));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs on the main thread, so views can be touched directly. Any message other than
     * VAULT_UPDATE_CHANNELS is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChannelUpdateEvent event) {
        switch (event.message) {
            case "VAULT_UPDATE_CHANNELS":
                channels = ChannelStore.getAllVaultSPChannels();
                updateEmptyState();
                // The new list is handed to the adapter, and the whole grid is redrawn because the
                // item count may have changed.
                adapter.setChannels(channels);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscription lasts only from onStart to onStop. Updates posted while the fragment is
        // stopped are not delivered here, and the list is reloaded from the store only at the next
        // matching message or the next onLoadView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
