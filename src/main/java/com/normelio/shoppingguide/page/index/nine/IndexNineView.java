/*
 * Lets IndexNinePresenter reach the 9.9 tab's widgets. These are pull-to-refresh, the horizontal
 * navigation list, the app bar and indicator base, the loading and error layouts with a reload
 * button, and the category pager with its tab strip and fragment manager.
 */
package com.normelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexNineView {
    SwipeToLoadLayout getRefreshLayout();

    Activity getHostActivity();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    FragmentManager getSupportFragmentManager();

    ViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
