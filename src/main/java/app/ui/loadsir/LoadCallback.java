/*
 * Base for load-state views that either wrap a supplied view or inflate getLayoutId once and cache
 * it. Taps on the view go through ClickDispatcher, which calls onReloadEvent and, when that
 * returns false, the reload listener.
 */
package app.ui.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback.OnReloadListener;

import java.io.Serializable;

public abstract class LoadCallback implements Serializable {
  public Context context;
  public OnReloadListener reloadListener;

  public View view;
  public abstract int getLayoutId();

  public final View obtainView() {
    // A layout id of 0 means the view was handed in directly.
    if (getLayoutId() == 0 && view != null) {
      return view;
    }
    if (view == null) {
    view = View.inflate(context, getLayoutId(), null);}
    // A new click listener is attached on each call, replacing the previous one.
    view.setOnClickListener(new ClickDispatcher(this, 0));
    return view;
  }

  public boolean onReloadEvent(Context context, View view) {
    return false;
  }
}
