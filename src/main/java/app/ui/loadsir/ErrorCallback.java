/*
 * Error load state: shows the sp_ls_error layout in place of content.
 */
package app.ui.loadsir;

import com.velrelin.sp.R;

public final class ErrorCallback extends LoadCallback {

  @Override
  public final int getLayoutId() { return R.layout.sp_ls_error; }
}
