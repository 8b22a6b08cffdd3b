/*
 * Contract a goods-list page offers its presenter: the list widgets, the round data, and the views
 * for loading, empty, network-error and floating-button states. IndexDdqNewListFragment implements
 * it, returning its own bound views for most methods and forwarding the floating-button,
 * coordinator and app-bar getters to the parent page's static views.
 */
package com.normelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.normelio.shoppingguide.model.RushBuyRoundBean;
import com.normelio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getTitle();

    String getSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getNetErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();


    Activity getHostActivity();
}
