/*
 * Base fragment that builds its presenter once in onCreate, builds its views in onCreateView and
 * onViewCreated, and loads data lazily when visible. Visibility reaches it from
 * setUserVisibleHint, from changeVisibility calls and from onResume when nothing has hidden it;
 * each visible moment calls onVisible, which by default calls lazyLoad. isUserVisible starts true,
 * so a fragment outside a pager loads on its first resume.
 */
package com.normelio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：可见时懒加载
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity activity;
    // 子类的控件已就绪
    protected boolean isPrepared;
    // 对用户可见
    protected boolean isUserVisible = true;
    // Presenter 已创建
    protected boolean isInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        isInitialized = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflateViews must assign rootView, because ButterKnife binds to it and it is returned as
        // the fragment's view.
        inflateViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subclasses set isPrepared once their views are ready; it is cleared here so later
        // visibility callbacks can tell the views are gone, while isInitialized stays true.
        isPrepared = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: a pager page with a false hint, or a hidden tab, stays quiet on
        // resume. lazyLoad can therefore run many times, once per resume and once per visibility
        // change.
        if (isUserVisible && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before the view exists, so lazyLoad reached from here must cope
        // with views not yet built.
        changeVisibility(isVisibleToUser);
    }

    protected void changeVisibility(boolean visible) {
        isUserVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    protected void lazyLoad() {
    }

    /**
     * 推送等带来的新 Intent
     */
    public void onNewIntent(Intent intent) {
    }

    public abstract void initPresenter();

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initViews();
}
