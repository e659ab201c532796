/*
 * start polls the main looper until neither the error text nor the loading text is visible. Each
 * time the error text shows, it taps that text's parent. It then writes out the visible view tree.
 * find and dump both walk the tree depth first and skip any view that is not VISIBLE, together
 * with all its children.
 */
package app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelin.sp.Act_Main;
import com.velrelin.sp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import catalogue.CatalogueServer;

/**
 * The README's start command (mvn test -Dtest=ScreenDump; left out of the plain test run): starts
 * the app on the catalogue stand-in as a launcher does and writes its view tree with texts to
 * target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenDump {

    @Test
    public void start() throws IOException, InterruptedException {
        System.setProperty("sp.catalogue.url", CatalogueServer.start());
        Act_Main activity = Robolectric.buildActivity(Act_Main.class).setup().get();
        // The feed asks for a random page in 1..80 and the stand-in's catalogue is short: as a
        // person would, tap the error view until a page with dramas comes.
        String error = activity.getString(R.string.ss_ser_err);
        // The loading text is looked up by resource name at run time rather than through a
        // generated R field.
        String loading = activity.getString(activity.getResources().getIdentifier("ss_ls_loading", "string", activity.getPackageName()));
        // The wait is bounded at 3000 rounds of a 100 ms sleep plus 500 ms of looper time. If no
        // page arrives by then, the loop ends and the screen is dumped as it stands.
        for (int i = 0; i < 3000; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            View shown = find(activity.getWindow().getDecorView(), error);
            // The loop stops only when both texts are gone, because a missing error view alone can
            // still mean a request is in flight.
            if (shown == null && find(activity.getWindow().getDecorView(), loading) == null) {
                break;
            }
            if (shown != null) {
                ((View) shown.getParent()).performClick();
            }
        }
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), "", out);
        // target/screen.txt is overwritten on each run, and FileWriter throws if the target folder
        // does not exist.
        try (FileWriter writer = new FileWriter(new File("target", "screen.txt"))) {
            writer.write(out.toString());
        }
        System.out.print(out);
        CatalogueServer.stop();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of the CharSequence directly, so styled text still
        // matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Resource ids have a nonzero top byte. Ids from View.generateViewId stay below
        // 0x00FFFFFF, so they are printed without a name instead of failing the lookup.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Empty texts are left out, so a blank TextView prints as its class name only.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
