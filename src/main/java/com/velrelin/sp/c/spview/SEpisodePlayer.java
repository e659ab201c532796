/*
 * Customizes a GSYVideoPlayer view for episode playback with its own layout, a bottom bar and an
 * animated speed hint, keeping the library's top and bottom containers and bottom progress bar
 * hidden in every UI state it overrides. Surface touches go through the library's seek, volume and
 * brightness handling and then reach a GestureDetector built in init, whose listener is given this
 * player. A long press plays at 2.4x until the finger lifts, when touchSurfaceUp returns to 1x.
 * toggleWidgets and hideAllWidget flip widgetsShown and report each change to an optional
 * ITapClickListener.
 */
package com.velrelin.sp.c.spview;

import gesture.SEpisodeGestureListener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velrelin.sp.R;

public class SEpisodePlayer extends StandardGSYVideoPlayer {
    /**
     * May be null; every call on it is guarded by a null check.
     */
    public ITapClickListener tapClickListener;
    public GestureDetector gestureDetector;
    public ConstraintLayout bottomBar;
    public LinearLayout speedHintLayout;
    /**
     * Taken from the iv_speed_hint image in init; null-checked before each start and stop.
     */
    public AnimationDrawable speedHintAnimation;
    /**
     * Set true when toggleWidgets shows the start button and bottom bar, and false by every
     * hideAllWidget call; toggleWidgets reads it to choose which way to flip.
     */
    public boolean widgetsShown = false;

    public SEpisodePlayer(Context context) {
        super(context);
    }

    public SEpisodePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SEpisodePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The library containers start hidden; this layout shows its own bottomBar instead.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setDismissControlTime(1000);
        bottomBar = findViewById(R.id.layout_bottom_bar);
        speedHintLayout = findViewById(R.id.layout_speed_hint);
        // The cast throws ClassCastException if the layout's iv_speed_hint drawable is not an
        // AnimationDrawable.
        speedHintAnimation = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_speed_hint)).getDrawable();
        // onTouch feeds this detector each surface-container event, except an ACTION_UP that
        // returns early.
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), new SEpisodeGestureListener(this));
    }

    /**
     * onWidgetsShown is sent from toggleWidgets and onWidgetsHidden from every hideAllWidget call.
     */
    public interface ITapClickListener {
        void onWidgetsShown();

        void onWidgetsHidden();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sp_view_sp_episode;
    }

    /**
     * Returns true only while the fullscreen lock is on, or on a surface ACTION_UP with mHideKey
     * and mShowVKey both set; otherwise false so normal view handling continues.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();

        // With a locked fullscreen, every touch only toggles the UI and restarts the dismiss
        // timer, so no seek or gesture handling runs.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle(event);
            startDismissControlViewTimer();
            return true;

        }
        // Returning false leaves the fullscreen button to its normal click handling.
        if (id == R.id.fullscreen) {
            return false;
        }
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchSurfaceDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point, e.g. a down at x=100 and a move to
                    // x=160 gives deltaX=60 whatever moves came between.
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;

                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);
                    if (!mIfCurrentIsFullscreen) {
                        if (mIsTouchWiget) {
                            // touchSurfaceMoveFullLogic runs only while none of the position,
                            // volume or brightness flags is set, in whichever screen mode's
                            // touch-widget flag allows it.
                            if (!mChangePosition && !mChangeVolume && !mBrightness) {
                                touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                            }
                        }
                    } else {
                        if (mIsTouchWigetFull) {
                            if (!mChangePosition && !mChangeVolume && !mBrightness) {
                                touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                            }
                        }
                    }
                    touchSurfaceMove(deltaX, deltaY, y);
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    touchSurfaceUp();
                    startProgressTimer();
                    // This early return skips the gestureDetector call below for this ACTION_UP.
                    if (mHideKey && mShowVKey) {
                        return true;
                    }
                    break;
            }
            // Runs after the library handling, so the listener sees the same events that drove
            // seeking.
            gestureDetector.onTouchEvent(event);
        } else if (id == R.id.progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    cancelDismissControlViewTimer();
                }
                // falls through: a press also stops the progress timer and keeps parents from intercepting
                case MotionEvent.ACTION_MOVE: {
                    cancelProgressTimer();
                    // Disallowing interception on every ancestor keeps scrolling parents from
                    // taking the progress-bar drag until ACTION_UP releases them.
                    ViewParent vpdown = getParent();
                    while (vpdown != null) {
                        vpdown.requestDisallowInterceptTouchEvent(true);
                        vpdown = vpdown.getParent();
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    startDismissControlViewTimer();
                    startProgressTimer();
                    ViewParent vpup = getParent();
                    while (vpup != null) {
                        vpup.requestDisallowInterceptTouchEvent(false);
                        vpup = vpup.getParent();
                    }
                    // Resets the stored brightness to -1 once the progress drag ends.
                    mBrightnessData = -1f;
                }
                break;
                default: {
                }
            }

        }
        return false;
    }

    /**
     * Shows the start button with a pause icon while playing and a play icon otherwise, plus
     * bottomBar; when already shown it delegates to hideAllWidget.
     */
    public static void toggleWidgets(SEpisodePlayer player) {
        if (player.widgetsShown) {
            player.hideAllWidget();
        } else {
            if (player.mStartButton instanceof ImageView) {
                ImageView mStartButtonImg = (ImageView) player.mStartButton;
                mStartButtonImg.setVisibility(View.VISIBLE);
                mStartButtonImg.setImageResource((player.mCurrentState == CURRENT_STATE_PLAYING)
                        ? R.drawable.aspause : R.drawable.asplay);
            }
            // bottomBar is assigned in init, so this must not run before init.
            player.bottomBar.setVisibility(VISIBLE);

            if (player.tapClickListener != null) {
                player.tapClickListener.onWidgetsShown();
            }
            player.widgetsShown = true;
        }
    }

    public void setTapClickListener(ITapClickListener listener) {
        this.tapClickListener = listener;
    }

    /**
     * Runs after the library's own update and always leaves the start button visible, with a pause
     * icon while playing and a play icon in any other state.
     */
    @Override
    public final void updateStartImage() {
        super.updateStartImage();
        if (mStartButton instanceof ImageView) {
            ImageView mStartButtonImg = (ImageView) mStartButton;
            mStartButtonImg.setVisibility(View.VISIBLE);
            mStartButtonImg.setImageResource((mCurrentState == CURRENT_STATE_PLAYING)
                    ? R.drawable.aspause : R.drawable.asplay);
        }
    }

    /**
     * Each changeUi override lets the library apply the state first, then re-hides the top and
     * bottom containers and bottom progress bar so only this layout's widgets remain.
     */
    @Override
    public final void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void changeUiToNormal() {
        super.changeUiToNormal();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
    }

    @Override
    public final void hideAllWidget() {
        super.hideAllWidget();
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        // Hiding the start button and bottomBar here is what lets toggleWidgets show them again.
        if (mStartButton instanceof ImageView) {
            mStartButton.setVisibility(INVISIBLE);
        }
        bottomBar.setVisibility(INVISIBLE);

        if (tapClickListener != null) {
            tapClickListener.onWidgetsHidden();
        }
        // Cleared on every hide, including calls not made through toggleWidgets, so the next
        // toggleWidgets shows the widgets.
        widgetsShown = false;
    }

    @Override
    public void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);
        // Fast playback lasts only while the finger stays down; touchSurfaceUp sets the speed back
        // to 1.
        setSpeed(2.4f);
        speedHintLayout.setVisibility(VISIBLE);
        if (speedHintAnimation != null) {
            speedHintAnimation.start();
        }
    }

    @Override
    public final void touchSurfaceUp() {
        super.touchSurfaceUp();
        // Called from onTouch on every surface ACTION_UP, so the speed-up and its hint end when
        // the finger lifts, even if no long press happened.
        setSpeed(1f);
        speedHintLayout.setVisibility(GONE);
        if (speedHintAnimation != null) {
            speedHintAnimation.stop();
        }
    }
}
