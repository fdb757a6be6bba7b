/*
 * Gives pager pages a fixed lifecycle in which subclasses supply the pieces and this class calls
 * them in order. Bus registration opens in onCreate and closes in onDestroy, while view binding
 * opens in onCreateView and closes in onDestroyView. So the bus link outlives the view, but the
 * binding does not. The only state kept across calls is a flag that tells the first hidden report
 * from later ones.
 */
package com.mobile.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mobile.app.code.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载 Fragment 基类，用于 ViewPager + FragmentPagerAdapter。
 * onCreateView 加载 getLayoutId() 的布局、绑定 Butter Knife、把参数交给 getBundleExtras，再调用 initView。
 * 可见性回调由 setUserVisibleHint 驱动：可见时 onUserVisible；第一次不可见 onFirstUserInvisible，之后每次不可见
 * onUserInvisible。
 */
public abstract class BaseSuperFragmentLazy extends BaseFragment {

    /**
     * Replaced each time the view is rebuilt and released in onDestroyView, so it only ever refers
     * to the current view's binding.
     */
    private Unbinder unbinder;

    /**
     * Never set back to true, so onFirstUserInvisible fires at most once per fragment instance,
     * even when the view is destroyed and rebuilt.
     */
    private boolean isFirstInvisible = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册在 onCreate、注销在 onDestroy，视图销毁后（如 ViewPager 滑远）仍能收到事件
        if (isRegisterEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself; passing container
        // still lets the root's layout params be resolved.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first so getBundleExtras and initView can already use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        Bundle extras = getArguments();
        // Without arguments getBundleExtras is skipped, so subclasses need defaults for anything
        // it would fill.
        if (extras != null) {
            getBundleExtras(extras);
        }
        // Runs on every view creation, including when a pager rebuilds a page's view, not once per
        // fragment.
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isRegisterEventBusHere is asked again here, so it must return the same value as in
        // onCreate, or this unregister won't match the register.
        if (isRegisterEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so getUserVisibleHint already returns the new value inside the hooks.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            // Hints false, true, false give onFirstUserInvisible, then onUserVisible, then
            // onUserInvisible.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * MAIN mode delivers on the UI thread, but the subscription outlives the view, so
     * eventBusResult may run while views are unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        eventBusResult(eventCenter);
    }

    /**
     * 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 取得 setArguments 传入的参数，在 initView 之前调用
     */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * 初始化视图，此时 Butter Knife 已绑定
     */
    protected abstract void initView();

    /**
     * 是否注册 EventBus
     */
    protected abstract boolean isRegisterEventBusHere();

    /**
     * EventBus 事件，在主线程回调
     */
    protected abstract void eventBusResult(EventCenter eventCenter);

    /**
     * 对用户可见
     */
    protected abstract void onUserVisible();

    /**
     * 第一次对用户不可见
     */
    protected abstract void onFirstUserInvisible();

    /**
     * 再次对用户不可见
     */
    protected abstract void onUserInvisible();
}
