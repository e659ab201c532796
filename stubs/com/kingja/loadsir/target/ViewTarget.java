// Stand-in for LoadSir's ViewTarget (com.kingja.loadsir, not served): puts a LoadLayout where a view
// sits in its parent, with the view as the layout's content.
package com.kingja.loadsir.target;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback.OnReloadListener;
import com.kingja.loadsir.core.LoadLayout;

public class ViewTarget implements ITarget {

    @Override
    public boolean equals(Object target) {
        return target instanceof View;
    }

    @Override
    public LoadLayout replaceView(Object target, OnReloadListener onReloadListener) {
        View content = (View) target;
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        LoadLayout layout = new LoadLayout(content, onReloadListener);
        parent.addView(layout, index, params);
        return layout;
    }
}
