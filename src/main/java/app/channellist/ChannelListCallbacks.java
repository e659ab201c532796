package app.channellist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.c.inter.IGASPDataCallback;

import app.history.ApiResult;
import base.DefaultFragment;

/**
 * One object serves as result, item-click, refresh and load-more listener for a ShortPlayFragment.
 * Each event is forwarded to that fragment.
 */
public final class ChannelListCallbacks implements IGASPDataCallback, OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
   public final ShortPlayFragment fragment;

   public ChannelListCallbacks(ShortPlayFragment fragment) {
      this.fragment = fragment;
   }

   // refresh callback of the refresh layout
   @Override
   public void onRefresh(RefreshLayout layout) {
      this.fragment.refresh();
   }

   // item click: opens the channel at the clicked position
   @Override
   public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
      // The parent fragment must be a DefaultFragment, and position must index fragment.items. The
      // -1 is passed through to newInstance unchanged.
      ShortPlayFragment fragment = this.fragment;
      ((DefaultFragment)fragment.getParentFragment()).start(ShortPlayEpisodeFragment.newInstance(((Channel)fragment.getItems().get(position)), -1));
   }

   // load-more callback of the refresh layout
   @Override
   public void onLoadMore(RefreshLayout layout) {
      this.fragment.loadMore();
   }

   /**
    * The page result of a load goes to the fragment.
    */
   @Override
   public void onResult(ApiResult result) {
      this.fragment.handleResult(result);
   }
}
