package startup;

import com.blankj.utilcode.util.f_2;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Only passes the tag "tq" and the status converted with toJson to f_2.b; completion
        // triggers no other work.
        f_2.b("tq", "onInitializationComplete:  "+com.blankj.utilcode.util.b_2.a().toJson(initializationStatus));

    }
}
