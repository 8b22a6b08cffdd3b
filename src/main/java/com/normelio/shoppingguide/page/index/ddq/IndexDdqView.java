/*
 * Contract the rush-buy page offers its presenter: the tab background, indicator and view pager,
 * the loading and network-error views, and the host activity plus a FragmentManager.
 */
package com.normelio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {

    LinearLayout getNetErrorLayout();

    Button getReloadButton();

    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getRecyclerIndicator();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();
}
