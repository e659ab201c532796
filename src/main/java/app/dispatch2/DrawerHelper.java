package app.dispatch2;

import app.ui.loadsir.LoadCallback;

import com.kingja.loadsir.target.ITarget;
import com.kingja.loadsir.target.ViewTarget;

import java.util.ArrayList;

/**
 * The load-state registry (LoadSir's builder): the targets a view can be wrapped by, the callbacks
 * every new load layout gets, and the one it shows first. SPAPP fills one at start.
 */
public final class DrawerHelper {
    public static DrawerHelper instance;

    public final ArrayList<ITarget> targets = new ArrayList<>();
    public final ArrayList<LoadCallback> items = new ArrayList<>();
    public Class<? extends LoadCallback> defaultItem;

    public DrawerHelper() {
        targets.add(new ViewTarget());
    }
}
