// Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served): the load service of one
// wrapped view, the layout that shows its states.
package com.kingja.loadsir.core;

public final class LoadService {
    public LoadLayout layout;
}
