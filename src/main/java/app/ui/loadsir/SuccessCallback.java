package app.ui.loadsir;

import android.content.Context;
import android.view.View;

import base.ReloadListener;

/**
 * With a non-null view, layout id 0 makes obtainView return that view as is.
 */
public final class SuccessCallback extends LoadCallback {

  public SuccessCallback(View view, Context context, ReloadListener reloadListener) {
    this.view = view;
    this.context = context;
    this.reloadListener = reloadListener;
  }

  @Override
  public final int getLayoutId() { return 0; }
}
