/*
 * Lets a presenter reach the discount activity and the views it drives, namely the error panel,
 * the reload button, the tab strip and the view pager, without depending on the activity class.
 */
package com.normelio.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.normelio.shoppingguide.ui.activity.base.BaseFgActivity;
import com.normelio.shoppingguide.ui.widget.HackyViewPager;
import com.normelio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {
    /**
     * 获取活动对象
     *
     * @return 返回Activity对象
     */
    BaseFgActivity getBaseActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
