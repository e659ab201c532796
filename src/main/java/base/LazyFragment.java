/*
 * Runs lazyInit once, on the first onResume after onActivityCreated has marked the view ready, so
 * work is deferred until the fragment first resumes.
 */
package base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class LazyFragment extends DefaultFragment {
    //是否开始初始化 布局(Fragment) View(View)
    public boolean isViewInited = false;
    public boolean needLazyInit = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInited = true;
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (isViewInited && needLazyInit) {
            //懒加载
            lazyInit();
            // Cleared only after lazyInit runs, so later resumes of this instance skip it.
            needLazyInit = false;
        }
    }

    public abstract void lazyInit();

}
