// Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served): a FrameLayout that shows one
// load-state callback's view at a time; the wrapped content is its SuccessCallback.
package com.kingja.loadsir.core;

import android.view.View;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback.OnReloadListener;

import java.util.HashMap;

import app.ui.loadsir.LoadCallback;
import app.ui.loadsir.SuccessCallback;

public class LoadLayout extends FrameLayout {
    private final HashMap<Class<? extends LoadCallback>, LoadCallback> callbacks = new HashMap<>();
    private final OnReloadListener onReloadListener;

    public LoadLayout(View content, OnReloadListener onReloadListener) {
        super(content.getContext());
        this.onReloadListener = onReloadListener;
        callbacks.put(SuccessCallback.class, new SuccessCallback(content, getContext(), onReloadListener));
        showCallback(SuccessCallback.class);
    }

    /** Gives this layout its own copy of a registered callback. */
    public void setupCallback(LoadCallback callback) {
        LoadCallback copy;
        try {
            copy = callback.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(callback.getClass().getName() + " needs a no-argument constructor", e);
        }
        copy.context = getContext();
        copy.reloadListener = onReloadListener;
        callbacks.put(copy.getClass(), copy);
    }

    /**
     * Unlike LoadSir, which moves calls made off the main thread onto it, this swaps the shown
     * view on whatever thread calls it.
     */
    public void showCallback(Class<? extends LoadCallback> callback) {
        LoadCallback shown = callbacks.get(callback);
        if (shown == null) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not set up");
        }
        removeAllViews();
        addView(shown.obtainView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
