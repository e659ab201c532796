package startup;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Only passes the tag "tq" and the status converted with toJson to LogUtils.dTag; completion
        // triggers no other work.
        LogUtils.dTag("tq", "onInitializationComplete:  "+com.blankj.utilcode.util.GsonUtils.getGson().toJson(initializationStatus));

    }
}
