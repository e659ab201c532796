package app.channellist;

import androidx.annotation.NonNull;

import com.velrelin.extra.base.Channel;
import com.velrelin.extra.base.SPPage;
import com.velrelin.sp.c.inter.IGASPDataCallback;

import java.util.List;

import app.history.ApiResult;
import app.ui.loadsir.EmptyCallback;
import app.ui.loadsir.ErrorCallback;
import com.kingja.loadsir.core.LoadService;

/**
 * Applies a channel page result. isRefresh controls the content, empty and network views, and
 * isAppend chooses between extending and replacing the list.
 */
public final class ChannelDataCallback implements IGASPDataCallback {
   public final ShortPlayListFragment owner;
   public final boolean isRefresh;
   public final boolean isAppend;

   public ChannelDataCallback(ShortPlayListFragment owner, boolean isRefresh, boolean isAppend) {
      this.owner = owner;
      this.isRefresh = isRefresh;
      this.isAppend = isAppend;
   }

   @Override
   public void onResult(@NonNull ApiResult result) {
      int code = result.code;
      boolean refresh = this.isRefresh;
      ShortPlayListFragment owner = this.owner;
      if (code == 200) {
         if (refresh) {
            owner.showContent();
         }

         // On code 200 the data must be an SPPage.
         List<Channel> list = ((SPPage)result.data).getList();
         // An empty page leaves the existing list and adapter untouched. The empty view appears
         // only on refresh.
         if (list.isEmpty()) {
            if (refresh) {
               LoadService holder = owner.loadService;
               if (holder != null) {
                  holder.layout.showCallback(EmptyCallback.class);
               }
            }
         } else {
            if (this.isAppend) {
               // A new list, so the adapter still holds the old one and can tell what was added.
               owner.channels = new java.util.ArrayList<>(owner.channels);
               owner.channels.addAll(list);
            } else {
               owner.channels = list;
               if (owner.delegate.isSupportVisible()) {
                  // start playback once on first load when the first page is shown
                  if (!owner.channels.isEmpty() && owner.firstLoad) {
                     owner.firstLoad = false;
                     // Autoplay is posted only while still at position 0. firstLoad is already
                     // cleared, so it is never retried.
                     if (owner.currentPosition == 0) {
                        owner.pager.post(new ReloadFirstRunnable(this));
                     }
                  }
               }
            }

            owner.adapter.setVideoData(owner.channels);
         }
      } else {
         // Non-200 codes show the error view only on refresh, so a failed load-more is silent.
         if (refresh) {
            owner.loadService.layout.showCallback(ErrorCallback.class);
         }

      }
   }
}
