/*
 * Tests DiscountActivity. Each "discount" category line becomes a text tab, and each tab's page
 * lists goods whose second column is that category id. Tests restart the server with new catalogs
 * mid-way to check refresh, the empty page and net-error reload on the same screen.
 */
package com.normelio.shoppingguide.page;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.discount.DiscountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.normelio.shoppingguide.TestSupport.pullDown;
import static com.normelio.shoppingguide.TestSupport.shownPage;
import static com.normelio.shoppingguide.TestSupport.startServer;
import static com.normelio.shoppingguide.TestSupport.stopServer;
import static com.normelio.shoppingguide.TestSupport.texts;
import static com.normelio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class DiscountTest {
    /**
     * Category id 1 with label 女装; goods 101 points to it through its second column.
     */
    private static final String WOMEN = "category|1|discount|女装|nz";
    private static final String FOOD = "category|2|discount|美食|ms";

    private DiscountActivity activity;
    private ViewPager pager;

    private void open() throws Exception {
        // The title travels in the "intent_title" extra.
        activity = Robolectric.buildActivity(DiscountActivity.class, new Intent().putExtra("intent_title", "折扣")).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The adapter is set only after the categories load.
        waitFor(() -> pager.getAdapter() != null);
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void eachCategoryIsATabWithItsGoods() throws Exception {
        startServer(WOMEN, FOOD, "goods|101|1|||碎花 连衣裙|59.9|10|1", "goods|103|2|||坚果 礼盒|39.9|5|1");
        open();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.custom_smart_text_tab);
        waitFor(() -> texts(tabs).equals(Arrays.asList("女装", "美食")));
        waitFor(() -> texts(shownPage(pager)).contains("碎花 连衣裙"));
        assertFalse(texts(shownPage(pager)).contains("坚果 礼盒"));

        tabs.getChildAt(1).performClick();
        // Page 2 reads exactly title, price with "¥" and coupon "券5", all taken from goods 103's
        // line.
        waitFor(() -> texts(shownPage(pager)).equals(Arrays.asList("坚果 礼盒", "¥39.9", "券5")));
    }

    @Test
    public void refreshEmptyAndNetErrorPaths() throws Exception {
        startServer(WOMEN, FOOD, "goods|101|1|||碎花 连衣裙|59.9|10|1");
        open();
        waitFor(() -> texts(shownPage(pager)).contains("碎花 连衣裙"));

        // The new catalog swaps goods 101 for 102, so the refresh must show 102 and drop 101.
        startServer(WOMEN, FOOD, "goods|102|1|||真丝 衬衫|89.0|20|1");
        pullDown(shownPage(pager).findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> texts(shownPage(pager)).contains("真丝 衬衫") && !texts(shownPage(pager)).contains("碎花 连衣裙"));

        pager.setCurrentItem(1);
        // The second catalog has no goods for category 2, so its page shows the empty layout.
        waitFor(() -> shownPage(pager).findViewById(R.id.relative_empty_base).isShown());

        stopServer();
        pager.setCurrentItem(0);
        // With no server, the pull on page 0 ends in the page's net-error layout.
        pullDown(shownPage(pager).findViewById(R.id.swipeToLoadLayout));
        waitFor(() -> shownPage(pager).findViewById(R.id.linear_net_error_reload).isShown());

        startServer(WOMEN, FOOD, "goods|101|1|||碎花 连衣裙|59.9|10|1");
        shownPage(pager).findViewById(R.id.btn_net_error_reload).performClick();
        // The error layout must be GONE, not only off-screen.
        waitFor(() -> texts(shownPage(pager)).contains("碎花 连衣裙")
                && shownPage(pager).findViewById(R.id.linear_net_error_reload).getVisibility() == View.GONE);
    }
}
