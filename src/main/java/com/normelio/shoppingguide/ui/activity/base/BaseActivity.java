/*
 * Base for screens that fix the order of setup in onCreate: store the launching intent, set the
 * page tag, inflate getLayoutId, bind ButterKnife, then create the presenter and views, and
 * finally call lazyLoad. Subclasses fill in each step and also handle clicks as the
 * OnClickListener.
 */
package com.normelio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    // 页面标记
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        initPageTag();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks views up in the layout
        // just set, and initView relies on the bound fields.
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        lazyLoad();
    }

    protected abstract void initPageTag();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void lazyLoad();
}
