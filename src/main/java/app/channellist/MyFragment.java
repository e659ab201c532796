/*
 * A profile-style screen that, once its view loads, shows the app version code next to a long read
 * from preferences and wires two rows to open other screens through NavClickListener. Type 0 is
 * given to the favourites row and type 1 to the history row. lazyInit does nothing.
 */
package app.channellist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.tabs.ExitFragment;

import com.velrelin.sp.R;
import com.velrelin.sp.core.tools.PrefKey;

public class MyFragment extends ExitFragment {
   public ConstraintLayout historyLayout;
   public TextView versionText;
   public ConstraintLayout favourLayout;

   @Override
   public final Integer getLayoutId() {
      return Integer.valueOf(R.layout.sp_frag_my);
   }

   @Override
   public void onLoadView(@Nullable Bundle savedInstanceState, @NonNull View view) {
      // The views are found under rootView, so rootView must already be set when onLoadView runs.
      this.versionText = this.rootView.findViewById(R.id.tv_version);
      this.favourLayout = this.rootView.findViewById(R.id.layout_zhui);
      this.historyLayout = this.rootView.findViewById(R.id.layout_history);
      TextView versionText = this.versionText;
      // With version code 12 and a stored value of 3, the text becomes "12 - 3"; a missing
      // preference reads as 0.
      StringBuilder builder = (new StringBuilder()).append(com.blankj.utilcode.util.AppUtils.getAppVersionCode()).append(" - ");
      // The preference key is the name of the enum constant SP_JAR_V.
      String key = PrefKey.SP_JAR_V.name();
      if (key == null) {
         throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @android.support.annotation.NonNull but got null for it");
      }
      // app version followed by the stored jar version
      versionText.setText(builder.append(com.blankj.utilcode.util.SPUtils.getInstance("").getLong(key, 0L)).toString());

      // Both rows share one listener class and differ only in the type passed here.
      this.favourLayout.setOnClickListener(new NavClickListener(this, 0));
      this.historyLayout.setOnClickListener(new NavClickListener(this, 1));
   }

   @Override
   public final void lazyInit() {
   }
}
