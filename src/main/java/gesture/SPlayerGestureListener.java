package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velrelin.sp.c.spview.SPlayer;

/**
 * Feed player gestures: a tap pauses or resumes (the start button shows while not playing), a long
 * press plays at 2.4x with the speed hint until the finger lifts (SPlayer.touchSurfaceUp).
 */
public class SPlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final SPlayer player;

    public SPlayerGestureListener(SPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        player.clickStartIcon();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        player.touchLongPress(e);
    }
}
