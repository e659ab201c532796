// Stand-in for flowlayout's TagAdapter (com.zhy.view.flowlayout, not served): the tags and the
// view of each; notifyDataChanged() lays the attached TagFlowLayout out again.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> tags;
    TagFlowLayout layout;

    public TagAdapter(List<T> tags) {
        this.tags = tags;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) layout.fill();
    }
}
