/*
 * Turns hide and show calls into the visibility callbacks BaseFragment uses for pager hints, so a
 * tab that is shown again runs lazyLoad.
 */
package com.normelio.shoppingguide.ui.fragment.base;

/**
 * 首页选项卡 Fragment 基类：由 IndexActivity 显示、隐藏
 */
public abstract class BaseChildFragment extends BaseFragment {
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }
}
