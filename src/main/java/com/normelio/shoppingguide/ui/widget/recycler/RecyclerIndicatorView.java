/*
 * Horizontal strip of page titles bound to a ViewPager. setViewPager copies the pager's titles
 * into a TextListAdapter, makes a title tap set the pager's current item, and listens for page
 * changes so the selected title is highlighted and scrolled into place. Text sizes and
 * scrollOffset are read when setViewPager runs, so they must be set before that call.
 */
package com.normelio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.normelio.shoppingguide.ui.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向的页面标题条：点击标题切换页面，选中的标题高亮并滚动到可见
 */
public class RecyclerIndicatorView extends RecyclerView {
    protected float selectedTextSize = 15.0F;
    protected float normalTextSize = 15.0F;
    protected int scrollOffset;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setViewPager(final ViewPager viewPager) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles are copied once, so later changes to the pager adapter show only after another
        // setViewPager call; a null title becomes the text "null".
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            titles.add(String.valueOf(pagerAdapter.getPageTitle(i)));
        }
        final TextListAdapter adapter = new TextListAdapter(titles, new TextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        adapter.setTextSizes(selectedTextSize, normalTextSize);
        setAdapter(adapter);
        // Removes the listener left by an earlier call, so old adapters stop reacting to page
        // changes.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(adapter, position);
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Syncs the highlight with the page already showing, since no onPageSelected fires for it.
        select(adapter, viewPager.getCurrentItem());
    }

    /**
     * After the highlight moves, the title's start edge is placed scrollOffset px before the
     * strip's start; with the default 0 it lines up exactly with the start.
     */
    private void select(TextListAdapter adapter, int position) {
        adapter.setSelected(position);
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, -scrollOffset);
    }
}
