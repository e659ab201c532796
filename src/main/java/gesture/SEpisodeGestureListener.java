package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velrelin.sp.c.spview.SEpisodePlayer;

/**
 * Episode player gestures: a tap shows or hides the widgets (bottom bar, start button, and through
 * the tap listener the title, back button and side bar), a long press plays at 2.4x with the speed
 * hint until the finger lifts (SEpisodePlayer.touchSurfaceUp).
 */
public class SEpisodeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final SEpisodePlayer player;

    public SEpisodeGestureListener(SEpisodePlayer player) {
        this.player = player;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        SEpisodePlayer.toggleWidgets(player);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        player.touchLongPress(e);
    }
}
