package app.channellist;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.velrelin.extra.base.Channel;
import com.velrelin.sp.c.api.DResult;

import api.ApiResponse;
import app.history.ApiResult;
import base.DefaultFragment;

/**
 * One object serves as result, item-click, refresh and load-more listener for a ShortPlayFragment.
 * Each event is forwarded to that fragment's static helpers.
 */
public final class ChannelListCallbacks implements DResult.Result, OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
   public final ShortPlayFragment fragment;

   public ChannelListCallbacks(ShortPlayFragment fragment) {
      this.fragment = fragment;
   }

   // refresh callback of the refresh layout
   @Override
   public void a(RefreshLayout layout) {
      ShortPlayFragment.refresh(this.fragment);
   }

   // item click: opens the channel at the clicked position
   @Override
   public void b(int position) {
      // The parent fragment must be a DefaultFragment, and position must index fragment.items. The
      // -1 is passed through to newInstance unchanged.
      ShortPlayFragment fragment = this.fragment;
      ((DefaultFragment)fragment.getParentFragment()).navigator.start(ChannelFragment.newInstance(((Channel)fragment.items.get(position)), -1));
   }

   // load-more callback of the refresh layout
   @Override
   public void c(RefreshLayout layout) {
      ShortPlayFragment.loadMore(this.fragment);
   }

   /**
    * The untyped result is cast to ApiResult, so any other type throws ClassCastException here.
    */
   @Override
   public void onResult(Object result, ApiResponse response) {
      ShortPlayFragment.handleResult(this.fragment, (ApiResult)result, response);
   }
}
