package app.ui.loadsir;

import com.velrelin.sp.R;

/**
 * Loading load state: shows the sp_ls_loading layout in place of content.
 */
public final class LoadingCallback extends LoadCallback {

  @Override
  public final int getLayoutId() { return R.layout.sp_ls_loading; }
}
