// Stand-in for flowlayout's TagFlowLayout (com.zhy.view.flowlayout, not served): shows one view
// per tag of its TagAdapter and reports a tap on a tag with its position.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    TagAdapter adapter;
    OnTagClickListener listener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.tags.size(); i++) {
            final int position = i;
            View view = adapter.getView(this, i, adapter.tags.get(i));
            view.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(v, position, this);
            });
            addView(view);
        }
    }
}
