package base;

import com.kingja.loadsir.callback.Callback.OnReloadListener;

import java.io.Serializable;

/**
 * Keeps a strong reference to the fragment and forwards the reload callback to its onReload.
 */
public final class ReloadListener implements OnReloadListener, Serializable {

    public final BaseFragment fragment;

    public ReloadListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReload() {
        fragment.onReload();
    }
}
