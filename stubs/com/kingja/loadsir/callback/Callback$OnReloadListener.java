// Stand-in for LoadSir's Callback.OnReloadListener (com.kingja.loadsir, not served), under the name
// the project imports: d() is the reload asked for by a tap on a load-state view.
package com.kingja.loadsir.callback;

public interface Callback$OnReloadListener {
    void d();
}
