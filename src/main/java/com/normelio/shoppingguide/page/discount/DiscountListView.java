/*
 * The contract through which a list presenter gets what it needs from the discount list screen. It
 * covers the recycler and its layout manager, the swipe layout, the loading, empty and error views
 * with the reload button, the floating-button views, the page id, name, parameter and source, and
 * the host activity.
 */
package com.normelio.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.normelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {
    /**
     * 获取RecyclerView实例
     *
     * @return
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取对应的栏目参数
     *
     * @return
     */
    String getPageParam();

    /**
     * 获取对应的栏目ID
     *
     * @return
     */
    int getPageId();

    /**
     * 获取对应的栏目Name
     *
     * @return
     */
    String getPageName();

    /**
     * 获取对应的栏目来源
     *
     * @return
     */
    String getPageFrom();

    /**
     * 获取SwipeToLoadLayout实例
     *
     * @return
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取LayoutManager
     *
     * @return
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取emptyview
     *
     * @return
     */
    RelativeLayout getEmptyLayout();

    /**
     * DiscountListFragment answers the three floating-button getters from DiscountActivity's
     * static views. They may therefore belong to whichever DiscountActivity was created last, or
     * be null.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();
}
