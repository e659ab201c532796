/*
 * Base fragment that forwards navigation and lifecycle events to a SupportFragmentDelegate,
 * inflates getLayoutId in onCreateView and hands the inflated view to onLoadView. Load-state
 * display is optional: setLS wraps a view in a LoadSir layout and keeps the resulting LoadService,
 * after which showLoading, showContent and showNetworkStatus pick which callback is visible.
 * Reload requests from that layout come back through ReloadListener to the abstract onReload.
 * Subclasses supply getLayoutId, onLoadView and onReload.
 */
package base;

import com.kingja.loadsir.core.LoadService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kingja.loadsir.core.LoadSir;
import app.ui.loadsir.LoadCallback;
import app.ui.loadsir.LoadingCallback;

import com.kingja.loadsir.core.LoadLayout;
import com.kingja.loadsir.target.ITarget;
import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;

import app.ui.loadsir.ErrorCallback;
import app.ui.loadsir.SuccessCallback;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * desc : Fragment 基类
 */
public abstract class BaseFragment extends Fragment implements ISupportFragment {

    /**
     * One delegate per fragment, created with it; every forwarding method and lifecycle callback
     * goes through this instance.
     */
    public final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);

    /**
     * Null until onAttach copies it from the delegate.
     */
    public FragmentActivity activity;
    /**
     * Null until setLS finds a matching target; the show methods do nothing while it is null.
     */
    public LoadService loadService;

    @Override
    public final SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public final ExtraTransaction extraTransaction() {
        return delegate.extraTransaction();
    }

    /****************************************以下为可选方法(Optional methods)******************************************************/

    @Override
    public final FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        delegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void post(Runnable runnable) {
        delegate.post(runnable);
    }

    public void start(ISupportFragment toFragment) {
        delegate.start(toFragment);
    }

    /**
     * @param toFragment  目标fragment
     * @param requestCode 请求码
     */
    public void start(ISupportFragment toFragment, int requestCode) {
        delegate.start(toFragment, requestCode);
    }

    public void startWithPop(ISupportFragment toFragment) {
        delegate.startWithPop(toFragment);
    }

    public void hideKeyboard(View view) {
        // The view's window token selects the window whose keyboard is hidden, so the view should
        // already be attached to a window.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showSoftInput(View view) {
        delegate.showSoftInput(view);
    }

    @Override
    public boolean onBackPressedSupport() {
        return delegate.onBackPressedSupport();
    }

    /**
     * @param bundle 新的Bundle
     */
    @Override
    public void onNewBundle(Bundle bundle) {
        delegate.onNewBundle(bundle);
    }

    @Override
    public void putNewBundle(Bundle newBundle) {
        delegate.putNewBundle(newBundle);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        delegate.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        delegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
    }

    @Override
    public final boolean isSupportVisible() {
        return delegate.isSupportVisible();
    }

    /****************************************生命周期方法******************************************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        delegate.onAttach();
        // Refreshed from the delegate on each attach, after both super and the delegate have
        // handled it.
        activity = delegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation-side callbacks call super first and then the delegate; the destruction
        // callbacks below use the opposite order.
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the platform result path; results between fragments arrive through onFragmentResult
        // instead, and nothing is forwarded to the delegate here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        delegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        delegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Final here, unlike onResume, so subclasses cannot skip the delegate's pause handling.
        delegate.onPause();
    }

    @Override
    public void onDestroy() {
        // The delegate tears down before super.onDestroy, the reverse of the creation order.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 获取布局ID
     */
    public abstract Integer getLayoutId();

    /**
     * 绑定视图
     */
    public abstract void onLoadView(@Nullable Bundle savedInstanceState, @NonNull View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId returns an Integer that is unboxed here, so a null result throws
        // NullPointerException; attachToRoot is false because the fragment manager adds the
        // returned view itself.
        final View view = inflater.inflate(getLayoutId(), container, false);
        // rootView is set before onLoadView so subclasses can already use it there.
        rootView = view;
        onLoadView(savedInstanceState, view);
        return rootView;
    }

    /**
     * 刷新回调
     */
    public abstract void onReload();

    /**
     * The inflated root view; null before onCreateView runs.
     */
    public View rootView;

    public final void showLoading() {
        if (loadService != null)
            loadService.layout.showCallback(LoadingCallback.class);
    }

    public final void showContent() {
        if (loadService != null)
            loadService.layout.showCallback(SuccessCallback.class);
    }

    public final void showNetworkStatus() {
        if (loadService != null) {
            // A connection shows the success layout and no connection shows the error layout.
            if (NetworkUtils.isConnected())
                loadService.layout.showCallback(SuccessCallback.class);
            else
                loadService.layout.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Wraps the given view in a load-state layout from the first matching target.
     */
    public void setLS(View view) {
        // The listener holds this fragment, so a reload request from the wrapped layout calls this
        // fragment's onReload.
        ReloadListener listener = new ReloadListener(this);
        for (ITarget target : LoadSir.instance.targets) {
            // Each registered target decides through equals whether it handles this view; the
            // first match wins and the loop returns.
            if (target.equals(view)) {
                // replaceView puts the returned LoadLayout in the view's place and wires the
                // reload listener into it.
                LoadLayout layout = target.replaceView(view, listener);
                LoadSir loadSir = LoadSir.instance;
                LoadService service = new LoadService();
                service.layout = layout;
                ArrayList<LoadCallback> callbacks = loadSir.callbacks;
                // The default is captured now, so the posted show uses this value even if
                // LoadSir's default changes later; new Handler binds to the calling thread's
                // Looper, so setLS must run on a thread that has one, normally the main thread.
                Class<? extends LoadCallback> defaultCallback = loadSir.defaultCallback;
                // Callbacks are set up in list order; a null or empty list sets up none.
                if (callbacks != null && callbacks.size() > 0) {
                    for (LoadCallback callback : callbacks) {
                        service.layout.setupCallback(callback);
                    }
                }
                // Showing the default callback is posted, so it runs after the current message
                // rather than inline.
                new Handler().post(() -> { if (defaultCallback != null) service.layout.showCallback(defaultCallback); });
                // Stored before the posted default show runs, so callers can use the show methods
                // as soon as setLS returns.
                loadService = service;
                return;
            }
        }
        // Reached only when no target matches; loadService keeps its previous value.
        throw new IllegalArgumentException("No TargetContext fit it");
    }

}
