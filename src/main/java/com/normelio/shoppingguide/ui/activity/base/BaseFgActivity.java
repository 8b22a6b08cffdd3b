/*
 * Base for activities that host fragments, with a fixed onCreate order: store the launching
 * intent, read extras in initExtra, inflate getLayoutId, bind ButterKnife, then create the
 * presenter and views. releaseExtra runs in onDestroy before the superclass tears down.
 */
package com.normelio.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 承载 Fragment 的 Activity 基类
 */
public abstract class BaseFgActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        // initExtra runs before any layout exists, so it may read intent but must not touch views.
        initExtra();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        releaseExtra();
        super.onDestroy();
    }

    public abstract int getLayoutId();

    protected abstract void initExtra();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void releaseExtra();
}
