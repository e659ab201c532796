// Stand-in for LoadSir's ITarget (com.kingja.loadsir, not served): a kind of thing a LoadLayout can
// be put in place of.
package com.kingja.loadsir.target;

import com.kingja.loadsir.callback.Callback.OnReloadListener;
import com.kingja.loadsir.core.LoadLayout;

public interface ITarget {
    /** True when this target can wrap the given object. */
    boolean equals(Object target);

    LoadLayout replaceView(Object target, OnReloadListener onReloadListener);
}
