/*
 * Load state that shows the view given to its constructor; a layout id of 0 makes obtainView
 * return that view with no click handler attached.
 */
package app.ui.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback.OnReloadListener;

public final class SuccessCallback extends LoadCallback {

  public SuccessCallback(View view, Context context, OnReloadListener reloadListener) {
    this.view = view;
    this.context = context;
    this.reloadListener = reloadListener;
  }

  @Override
  public final int getLayoutId() { return 0; }
}
