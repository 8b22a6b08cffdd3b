/*
 * Pairs fragments with titles in two parallel lists, so position i holds page i and title i.
 * ofCategories builds one DiscountListFragment per entry of a JSON category array, passing its id,
 * name, index, param and the page source, and names the tab after the category.
 */
package com.normelio.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.normelio.shoppingguide.page.discount.DiscountListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的页面 Adapter
 */
public class TitlePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPage(Fragment page, String title) {
        // Both lists always grow together, which keeps getItem and getPageTitle aligned.
        pages.add(page);
        titles.add(title);
    }

    /**
     * 一个栏目一页：每个栏目一个 DiscountListFragment，page 为页面来源
     */
    public static TitlePagerAdapter ofCategories(FragmentManager fm, JSONArray categories, String page) {
        TitlePagerAdapter adapter = new TitlePagerAdapter(fm);
        for (int i = 0; i < categories.length(); i++) {
            // Every entry must be a JSON object, because the result is used without a null check.
            // A missing name or param becomes an empty string, and a missing id becomes 0.
            JSONObject category = categories.optJSONObject(i);
            String name = category.optString("name");
            adapter.addPage(DiscountListFragment.newInstance(category.optInt("id"), name, i,
                    category.optString("param"), page), name);
        }
        return adapter;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
