package app.ui.loadsir;

import android.view.View;

/**
 * The click on a load-state callback's view: kind 0 casts target to LoadCallback, so a mismatched
 * pair throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0:
        LoadCallback callback = (LoadCallback) target;
        // The reload listener runs only if the callback did not handle the event and a listener is
        // set.
        if (!callback.onReloadEvent(callback.context, callback.view) && callback.reloadListener != null) {
          callback.reloadListener.onReload();
        }
        return;
    }
  }
}
