package holder;

import com.kingja.loadsir.core.LoadLayout;

/**
 * The load service of one wrapped view (LoadSir's LoadService): the layout that shows its states.
 */
public final class BindingHolder {
    public LoadLayout layout;
}
