/*
 * Lets HomePresenter reach the home tab's widgets. These are the category pager and tab strip, the
 * category grid, the error reload base, the strategy entry, the floating ad with its close button,
 * the search hint and the sign-in layouts. getFragment supplies the child fragment manager and
 * root view, and getHostActivity supplies the Context.
 */
package com.normelio.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.MyGridView;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HomeView {
    View getPlaceholderView();

    LinearLayout getStrategyBaseLayout();

    LinearLayout getStrategyButton();

    Fragment getFragment();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadBase();

    LinearLayout getFloatAdBase();

    TextView getSearchRecommend();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLayout();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();

    LinearLayout getFloatClose();

    ImageView getFloatContent();
}
