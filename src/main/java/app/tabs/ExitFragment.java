/*
 * Back-press handling shared by tab fragments. On the first tab, a second press within two seconds
 * closes the activity; on any other tab, a press posts go_sp so the tab host returns to the first
 * tab.
 */
package app.tabs;

import com.blankj.utilcode.util.ToastUtils;
import com.velrelin.sp.R;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public abstract class ExitFragment extends base.LazyFragment {
    public long lastBackPressTime = 0;

    @Override
    public final boolean onBackPressedSupport() {
        /// 第一个Tab不在回退
        if (TabSelection.getInstance().index == 0) {
            long currentTimeMillis = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the toast; presses at
            // 10000 and 11500 ms differ by 1500 and finish the activity.
            if (currentTimeMillis - lastBackPressTime < 2000) {
                activity.finish();
            } else {
                lastBackPressTime = currentTimeMillis;
                String text = getString(R.string.ss_exit_app);
                if (text == null) {
                    text = "toast null";
                } else if (text.length() == 0) {
                    text = "toast nothing";
                }
                ToastUtils.showShort(text);
            }
        }else {
            EventBus.getDefault().post(new MessageEvent("go_sp"));
        }
        return true;
    }
}
