// Stand-in for LoadSir's LoadSir (com.kingja.loadsir, not served): the load-state registry, with the
// targets a view can be wrapped by, the callbacks every new load layout gets, and the one it shows
// first. SPAPP fills one at start.
package com.kingja.loadsir.core;

import app.ui.loadsir.LoadCallback;

import com.kingja.loadsir.target.ITarget;
import com.kingja.loadsir.target.ViewTarget;

import java.util.ArrayList;

public final class LoadSir {
    public static LoadSir instance;

    public final ArrayList<ITarget> targets = new ArrayList<>();
    public final ArrayList<LoadCallback> callbacks = new ArrayList<>();
    public Class<? extends LoadCallback> defaultCallback;

    public LoadSir() {
        targets.add(new ViewTarget());
    }
}
