/*
 * Runs one deferred action on a target object, with the action picked by kind and fed the int in
 * arg. Each constructor fixes kind and the target. The general constructor lets the caller pick
 * any kind, and the other three fix kinds 6, 3 and 8. run() casts target to the type its kind
 * expects, so a target that does not match its kind fails with a ClassCastException when the task
 * runs. Cases 0, 1 and 4 pass arg to a callback or listener. Case 2 uses arg only as a sign test.
 * The other cases forward it unchanged.
 */
package app.dispatch;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.emoji2.text.k_2;
import androidx.recyclerview.widget.RecyclerView;

import app.animator.AnimatorEndListener;
import app.apiclient.ClientCallback;
import app.dispatch2.TypedDelegate;
import app.font.TypefaceCallback;
import app.player.MediaPlayerHolder;
import app.presenter.Presenter;
import app.refresh.Refresher;
import app.refreshstate.RefreshStatus;
import app.updater.ValueUpdater;
import app.util.Preconditions;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.ArrayList;
import java.util.List;

public final class DeferredTask implements Runnable {

    // Selects which action run() performs.
    public final int kind;
    /**
     * Its runtime type must match kind: a TypedDelegate for 0, a ClientCallback for 1, a Refresher
     * for 2, an ArrayList for 3, a MediaPlayerHolder for 4, a MaterialCalendar for 5, a
     * RecyclerView for 6, a NavigationBarItemView for 7 and a Presenter otherwise.
     */
    public final Object target;
    /**
     * Not final, so it can still be changed before run() reads it.
     */
    public int arg;

    public DeferredTask(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int origin;
        // Case 3 compares this.arg directly while the other cases read this local copy; both hold
        // the same value.
        int i = this.arg;
        Object object = this.target;
        switch (this.kind) {
            case 0: {
                // The callback sits one level down inside the delegate. When that inner target is
                // null, the failure code is silently dropped.
                TypefaceCallback tg = (TypefaceCallback) ((TypedDelegate) object).target;
                if (tg != null) {
                    tg.onFontFailed(i);
                }
                return;
            }
            case 1: {
                ((ClientCallback) object).onStatus(i);
                return;
            }
            case 2: {
                Animator animator = null;
                Refresher refresher = (Refresher) object;
                SmartRefreshLayout layout = refresher.layout;
                ValueUpdater updater = null;
                // The updater step runs only when layout.a0 is set and arg is negative. It feeds
                // the updater a zero-to-zero animator once, before the spinner is read below.
                if (layout.a0 && i<0) {
                    updater = layout.D0.f(layout.c);
                    if(updater!=null) {
                        ValueAnimator valueAnimator1 = ValueAnimator.ofInt(new int[]{0, 0});
                        updater.onAnimationUpdate(valueAnimator1);
                    }
                }
                // The end listener is built before the branches so every path finishes the same
                // way, either when an animator ends or at once.
                AnimatorEndListener animatorEndListener = new AnimatorEndListener(this, 2);
                SmartRefreshLayout currentLayout = refresher.layout;
                int spinner = currentLayout.c;
                // A positive spinner is always animated back to 0. For a negative spinner with no
                // updater, take s0 = 100: origin is -100, so a spinner of -120 animates to -100,
                // while -50 only sets the status to None and gets no animator.
                if (spinner > 0) {
                    animator = currentLayout.G0.F(0);
                }
                else if (updater == null && spinner != 0) {
                    // When the refresher is disabled or R_3 is false, any negative spinner is
                    // animated straight back to 0, whatever its distance.
                    if (!refresher.enabled || !currentLayout.R_3) {
                        animator = currentLayout.G0.F(0);
                    }
                    else {
                        boolean pastLimit = spinner < (origin = -currentLayout.s0);
                        if (pastLimit) {
                            animator = currentLayout.G0.F(origin);
                        }
                        else {
                            currentLayout.t(RefreshStatus.None);
                        }
                    }
                }
                else {
                    // Reached when the spinner is 0 or an updater was used. Q0 is given zero
                    // duration, cancelled and cleared before the layout is moved to 0 and set to
                    // None.
                    ValueAnimator valueAnimator1 = currentLayout.Q0;
                    if (valueAnimator1 != null) {
                        valueAnimator1.setDuration(0);
                        currentLayout.Q0.cancel();
                        currentLayout.Q0 = null;
                    }
                    currentLayout.G0.G(0, false);
                    currentLayout.G0.I(RefreshStatus.None);
                }

                // When no animator was created, the end callback is invoked directly with null, so
                // the finishing step is never skipped.
                if (animator != null) {
                    animator.addListener(animatorEndListener);
                }
                else {
                    animatorEndListener.onAnimationEnd(null);
                }
                return;
            }
            case 3: {
                ArrayList<k_2> arrayList = (ArrayList<k_2>) object;
                int size = arrayList.size();
                // Only an arg of exactly 1 selects b(). Any other value, including the -1 default
                // of other constructors, calls a() on every element in list order.
                if (this.arg != 1) {
                    for (origin = 0; origin < size; ++origin) {
                        arrayList.get(origin).a();
                    }
                }
                else {
                    for (origin = 0; origin < size; ++origin) {
                        arrayList.get(origin).b();
                    }
                }
                return;
            }
            case 4: {
                MediaPlayerHolder mediaPlayerHolder = (MediaPlayerHolder) object;
                if (mediaPlayerHolder.listener() != null) {
                    mediaPlayerHolder.getClass();
                    int percent = this.arg;
                    // Only positive percentages are forwarded. Zero and negative values both reach
                    // the listener as 0. Nothing is sent when the holder has no listener.
                    if (percent > 0) {
                        mediaPlayerHolder.listener().onBufferingUpdate(percent);
                        return;
                    }
                    GSYMediaPlayerListener listener = mediaPlayerHolder.listener();
                    mediaPlayerHolder.getClass();
                    listener.onBufferingUpdate(0);
                }
                return;
            }
            case 5: {
                ((MaterialCalendar) object).s.g0(this.arg);
                return;
            }
            case 6: {
                ((RecyclerView) object).g0(this.arg);
                return;
            }
            case 7: {
                int[] stateSet = NavigationBarItemView.Q;
                ((NavigationBarItemView) object).i(this.arg);
                return;
            }
            // Kind 8, set by the Presenter constructor, lands here. So does any kind outside 0 to
            // 7, passing arg and the fixed value 4 to the manager.
            default: {
                ((Presenter) object).manager.x(this.arg, 4);
            }
        }
    }

    public DeferredTask(int arg, RecyclerView recyclerView) {
        this.kind = 6;
        this.arg = arg;
        this.target = recyclerView;
    }

    /**
     * The list is checked with Preconditions and then copied. Later changes to the caller's list
     * therefore do not change which elements run() visits. The throwable argument is not stored.
     */
    public DeferredTask(List list, int n, Throwable throwable) {
        this.kind = 3;
        Preconditions.checkNotNull(list, "initCallbacks cannot be null");
        ArrayList arrayList = new ArrayList(list);
        this.target = arrayList;
        this.arg = n;
    }

    /**
     * Fixes arg at -1, which the default branch of run() passes to the presenter's manager.
     */
    public DeferredTask(Presenter presenter) {
        this.kind = 8;
        this.target = presenter;
        this.arg = -1;
    }
}
