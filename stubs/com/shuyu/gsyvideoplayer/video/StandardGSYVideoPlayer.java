// Stand-in for GSYVideoPlayer (not served): a view that plays one URL on an ExoPlayer, with the
// library's state numbers, UI hooks (changeUiTo*, hideAllWidget, updateStartImage), touch hooks and
// timers that the app's players override and call. It finds its views by the ids that the app's R
// gives them (start, surface_container, progress, layout_top, layout_bottom, bottom_progressbar,
// back, thumb).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velrelin.sp.R;

public abstract class StandardGSYVideoPlayer extends FrameLayout
        implements GSYMediaPlayerListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final long PROGRESS_INTERVAL_MS = 300;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mBackButton;
    protected View mThumbImageViewLayout;
    protected TextureView mTextureView;

    /** The stand-in has no full screen, lock, volume, brightness or navigation key handling. */
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected float mBrightnessData = -1f;
    protected boolean mHideKey = true;
    protected boolean mShowVKey;

    /** Horizontal drags on the surface seek while these allow move gestures. */
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mChangePosition;
    protected float mDownX;
    protected float mDownY;
    protected long mDownPosition;
    protected long mSeekTimePosition;

    protected int mDismissControlTime = 2500;
    protected ExoPlayer mPlayer;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected long mSeekOnStart;
    protected float mSpeed = 1f;
    protected boolean mHadPrepared;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::hideAllWidget;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mPlayer == null || mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            long position = mPlayer.getCurrentPosition();
            long duration = Math.max(mPlayer.getDuration(), 0);
            long progress = duration > 0 ? position * 100 / duration : 0;
            long secProgress = mPlayer.getBufferedPercentage();
            mProgressBar.setProgress((int) progress);
            mProgressBar.setSecondaryProgress((int) secProgress);
            mBottomProgressBar.setProgress((int) progress);
            if (mGSYVideoProgressListener != null) {
                mGSYVideoProgressListener.onProgress(progress, secProgress, position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_BUFFERING && mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            } else if (state == Player.STATE_READY) {
                if (!mHadPrepared) {
                    mHadPrepared = true;
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                }
                // A pause while preparing or buffering stays a pause.
                if (mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setStateAndUi(CURRENT_STATE_PLAYING);
                }
            } else if (state == Player.STATE_ENDED) {
                releasePlayer();
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // No callback runs on an error here; the library's VideoAllCallBack also has
            // onPlayError, which it calls at this point.
            releasePlayer();
            setStateAndUi(CURRENT_STATE_ERROR);
        }

        @Override
        public void onVideoSizeChanged(VideoSize size) {
            float width = mTextureViewContainer.getWidth();
            float height = mTextureViewContainer.getHeight();
            if (size.width == 0 || size.height == 0 || width == 0 || height == 0) {
                return;
            }
            float videoWidth = size.width * size.pixelWidthHeightRatio;
            float videoHeight = size.height;
            // Full covers the view and crops the video; otherwise the whole video fits in.
            float scale = GSYVideoType.getShowType() == GSYVideoType.SCREEN_TYPE_FULL
                    ? Math.max(width / videoWidth, height / videoHeight)
                    : Math.min(width / videoWidth, height / videoHeight);
            mTextureView.setScaleX(videoWidth * scale / width);
            mTextureView.setScaleY(videoHeight * scale / height);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mProgressBar = findViewById(R.id.progress);
        mBackButton = findViewById(R.id.back);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTextureView = new TextureView(context);
        mTextureViewContainer.addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureViewContainer.setOnTouchListener(this);
        mProgressBar.setOnTouchListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        mStartButton.setOnClickListener(v -> clickStartIcon());
    }

    /** Stores what startPlayLogic plays. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        return true;
    }

    /** Stops whatever plays, then prepares and plays the URL set up. */
    public void startPlayLogic() {
        GSYVideoManager.releaseAllVideos();
        releasePlayer();
        GSYVideoManager.instance().setListener(this);
        mHadPrepared = false;
        // Each view builds and owns its own ExoPlayer here; in the library, GSYVideoManager holds
        // the one media player that the views share.
        mPlayer = PlayerFactory.getPlayManager().initVideoPlayer(getContext(), mUrl, mCache);
        mPlayer.addListener(playerListener);
        mPlayer.setVideoTextureView(mTextureView);
        mPlayer.setPlaybackSpeed(mSpeed);
        if (mSeekOnStart > 0) {
            mPlayer.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mPlayer.setPlayWhenReady(true);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
    }

    /** The start button: plays, pauses or resumes by the state. */
    public void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mCurrentState != CURRENT_STATE_PREPAREING && mUrl != null) {
            startPlayLogic();
        }
    }

    @Override
    public void onVideoPause() {
        if (mPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START)) {
            mPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** Goes on from the pause, at the position given to setSeekOnStart if any. */
    public void onVideoResume() {
        if (mPlayer != null && mCurrentState == CURRENT_STATE_PAUSE) {
            // A pending setSeekOnStart position is applied on resume here; the library uses
            // mSeekOnStart once, when the video is prepared, and resumes at the position it saved
            // on pause.
            if (mSeekOnStart > 0) {
                mPlayer.seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            mPlayer.play();
            setStateAndUi(mHadPrepared ? CURRENT_STATE_PLAYING : CURRENT_STATE_PREPAREING);
        }
    }

    @Override
    public void onCompletion() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                changeUiToCompleteShow();
                break;
            default:
                cancelProgressTimer();
                changeUiToNormal();
                break;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (mPlayer != null) {
            mPlayer.setPlaybackSpeed(speed);
        }
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showUi(int start, int thumb) {
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, start);
        setViewShowState(mThumbImageViewLayout, thumb);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showUi(VISIBLE, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showUi(INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showUi(VISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showUi(VISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showUi(INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showUi(VISIBLE, VISIBLE);
    }

    /** Hides the top and bottom containers; the start button is left to updateStartImage. */
    protected void hideAllWidget() {
        // Only the two containers hide here; the library's hideAllWidget also hides the start
        // button and shows the bottom progress bar.
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    /** Called on every UI change: subclasses set the start button's look. */
    protected void updateStartImage() {
    }

    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setStateAndUi(mCurrentState);
        }
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /** Hides the widgets (hideAllWidget) when mDismissControlTime has passed. */
    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissTask);
    }

    /** Reports the progress to the progress bars and the progress listener while playing. */
    protected void startProgressTimer() {
        cancelProgressTimer();
        handler.post(progressTask);
    }

    protected void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    protected void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mChangePosition = false;
    }

    /** Picks the move gesture: a mostly horizontal drag past the touch slop seeks. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (mPlayer != null && absDeltaX > ViewConfiguration.get(getContext()).getScaledTouchSlop() && absDeltaX > absDeltaY) {
            mChangePosition = true;
            mDownPosition = mPlayer.getCurrentPosition();
        }
    }

    /** A seek drag across the whole width moves by the whole duration. */
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (mChangePosition && mPlayer != null) {
            long duration = Math.max(mPlayer.getDuration(), 0);
            long target = mDownPosition + (long) (deltaX * duration / getWidth());
            mSeekTimePosition = Math.max(0, Math.min(target, duration));
        }
    }

    protected void touchSurfaceUp() {
        if (mChangePosition && mPlayer != null) {
            mPlayer.seekTo(mSeekTimePosition);
        }
        mChangePosition = false;
    }

    /** A long press on the surface; subclasses act on it. */
    protected void touchLongPress(MotionEvent e) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mPlayer != null && mPlayer.getDuration() > 0) {
            mPlayer.seekTo(seekBar.getProgress() * mPlayer.getDuration() / 100);
        }
    }
}
