/*
 * Title strip that lets callers choose the selected and normal text sizes and the scroll offset
 * RecyclerIndicatorView uses.
 */
package com.normelio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.normelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * ViewPager 的页面标题选项卡
 */
public class CustomTabLayout extends RecyclerIndicatorView {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only later setViewPager calls, which pass these sizes to the adapter.
     */
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
    }

    public void setScrollOffset(int px) {
        scrollOffset = px;
    }
}
