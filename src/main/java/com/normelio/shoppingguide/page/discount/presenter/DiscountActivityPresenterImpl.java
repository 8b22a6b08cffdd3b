/*
 * Fetches the discount screen's categories, builds one pager page per category and binds the tab
 * strip to the pager. On failure it shows the error layout, whose reload button re-runs the same
 * load. Each successful reply rebuilds the pages from scratch.
 */
package com.normelio.shoppingguide.page.discount.presenter;

import android.view.View;

import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.page.discount.DiscountActivityView;
import com.normelio.shoppingguide.ui.adapter.TitlePagerAdapter;

import org.json.JSONArray;

/**
 * 折扣页：一个栏目一页
 */
public class DiscountActivityPresenterImpl implements DiscountActivityPresenter {
    private final DiscountActivityView view;

    public DiscountActivityPresenterImpl(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Set again on every load, so repeated calls replace the listener rather than adding
        // another.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.get(view.getBaseActivity(), "categories?page=discount", new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                // Hides the error layout first, so a successful retry clears an earlier failure.
                view.getErrorReloadLayout().setVisibility(View.GONE);
                // Expects the response to be a JSON array of categories. "discount" is the same
                // string that DiscountListPresenterImpl compares with getPageFrom before it adds
                // its float button.
                view.getViewPager().setAdapter(TitlePagerAdapter.ofCategories(
                        view.getBaseActivity().getSupportFragmentManager(), (JSONArray) json, "discount"));
                // Runs after setAdapter, so the tab strip is bound to the pager once the pager
                // holds the new pages.
                view.getTabLayout().setViewPager(view.getViewPager());
            }

            @Override
            public void onFailure() {
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
