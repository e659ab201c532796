/*
 * Base activity that forwards fragment-navigation support (animators, posting, back presses) to
 * one SupportActivityDelegate and, in onCreate, makes the status bar transparent with content
 * drawn beneath it. It keeps a transparent placeholder view tagged TAG_STATUS_BAR, as tall as the
 * system status bar, at the end of the content container, and reuses one that is already there.
 * getResources scales each Resources it returns to a 360-unit design size, choosing width or
 * height by orientation. The delegate-backed methods are final, so subclasses change that
 * behaviour only through the delegate.
 */
package base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.Utils;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class BaseActivity extends AppCompatActivity implements ISupportActivity {

    /**
     * Created with the activity and shared by every forwarding method, so all navigation state
     * lives in this one delegate.
     */
    public final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    @Override
    public final SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public final ExtraTransaction extraTransaction() {
        return delegate.extraTransaction();
    }

    /****************************************以下为可选方法(Optional methods)******************************************************/

    @Override
    public final FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    /**
     * Always applies a DefaultHorizontalAnimator; the given animator is not used.
     */
    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        delegate.setFragmentAnimator(new DefaultHorizontalAnimator());
    }

    @Override
    public final FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        delegate.onCreate(savedInstanceState);

        /*实现全透明状态栏*/
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the bar itself, which setStatusBarColor below needs in order to take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The current flags are ORed rather than replaced, so flags already set are kept;
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content extend under the status
        // bar.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        systemUiVisibility |=
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        window.setStatusBarColor(Color.TRANSPARENT);
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mTopView = mContentView.findViewWithTag("TAG_STATUS_BAR");
        // A tagged view already in the content container is reused and made visible again, so
        // setting up again does not stack a second placeholder.
        if (mTopView != null) {
            if (mTopView.getVisibility() == View.GONE) {
                mTopView.setVisibility(View.VISIBLE);
            }
            mTopView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mTopView = new View(window.getContext());
            // The height comes from the platform dimen status_bar_height, looked up by name in the
            // application's Resources rather than through this activity's overridden getResources.
            int statusBarHeight = Utils.getApp().getResources().getDimensionPixelSize(Utils.getApp().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android"));
            mTopView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            mTopView.setBackgroundColor(Color.TRANSPARENT);
            mTopView.setTag("TAG_STATUS_BAR");
            mContentView.addView(mTopView);
        }
        KeyboardUtils.hideSoftInput(this);
        // Kept after the window and screen setup.
        super.onCreate(savedInstanceState);
    }

    /**
     * Scales resources by screen width in portrait and by screen height otherwise.
     */
    @Override
    public final Resources getResources() {
        // The orientation is read through Utils.getApp(), not this activity, and everything is recomputed
        // on every getResources call.
        int screenOrientation = Utils.getApp().getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including landscape or undefined, takes the height
        // branch.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Resources res = super.getResources();
            // For a 1080 px wide portrait screen this sets xdpi 1080 * 72 / 360 = 216. A 1080 px
            // tall landscape screen gets the same: its height is the short side, 360 in design.
            AdaptScreenUtils.adaptWidth(res, 360);
            return res;
        } else {
            Resources res = super.getResources();
            AdaptScreenUtils.adaptHeight(res, 360);
            return res;
        }
    }

    @Override
    public final void onBackPressedSupport() {
        // Both back entry points are final and only forward, so subclasses cannot intercept a back
        // press at the activity level.
        delegate.onBackPressedSupport();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called here; what a back press does is left entirely to the
        // delegate.
        delegate.onBackPressed();
    }

}
