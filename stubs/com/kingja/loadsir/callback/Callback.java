// Stand-in for LoadSir's Callback (com.kingja.loadsir, not served), only its reload listener, under
// the name the project imports: onReload() is the reload asked for by a tap on a load-state view.
package com.kingja.loadsir.callback;

public class Callback {
    public interface OnReloadListener {
        void onReload();
    }
}
