/*
 * Reacts to drawer callbacks for one NavigationView and ignores callbacks about any other drawer
 * view.
 */
package app.navigation;

import android.view.View;

import app.dispatch2.DrawerHelper;
import app.popup.DrawerPostRunnable;

import com.google.android.material.navigation.NavigationView;

public final class NavigationDrawerListener extends androidx.drawerlayout.widget.a_2 {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void a(View drawerView) {
        if (drawerView == navigationView) {
            DrawerHelper helper = this.navigationView.D;
            // The work is posted to the view's message queue through DrawerPostRunnable with code
            // 21, so it runs after the current callback returns instead of inside it.
            drawerView.post(new DrawerPostRunnable(helper, 21));
        }
    }

    @Override
    public final void b(View drawerView) {
        if (drawerView == navigationView) {
            DrawerHelper helper = this.navigationView.D;
            com.google.android.material.motion.b_2 callback = (com.google.android.material.motion.b_2) helper.callbackDelegate;
            // If no callback delegate is set, b does nothing.
            if (callback != null) {
                callback.c((View) helper.view);
            }
        }
    }
}
