/*
 * Checks that each home tab and two list screens open against a test server. For each of the four
 * tabs, it taps the tab, asserts that exactly one fragment is not hidden, that the fragment has
 * the tab's type and that a marker view of its layout is shown. It then starts DiscountActivity
 * and NineGatherGoodsListActivity with title extras and checks their views.
 */
package com.normelio.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.discount.DiscountActivity;
import com.normelio.shoppingguide.page.index.IndexActivity;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.normelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.normelio.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.normelio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.normelio.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        // Runs even when an assertion fails, so the server is always stopped before the next test.
        TestSupport.stopServer();
    }

    @Test
    public void everyScreenOpens() throws Exception {
        TestSupport.startServer("home|w|u|s|a");
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        // The three arrays are parallel: index i names a tab button, the fragment type it must
        // show and a view that fragment's layout must contain.
        int[] tabIds = {R.id.tv_index_tab_home, R.id.tv_index_tab_ddq, R.id.tv_index_tab_nine, R.id.tv_index_tab_collect};
        Class<?>[] tabTypes = {IndexHomeNewFragment.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexCollectFragment.class};
        int[] layoutViews = {R.id.linear_index_home_search_base, R.id.recycler_indicator,
                R.id.recycler_nine_new_top_navigation, R.id.linear_collect_manage};
        // Visits the tabs from last to first, so the run ends on the home tab.
        for (int i = 3; i >= 0; i--) {
            index.findViewById(tabIds[i]).performClick();
            TestSupport.waitFor(() -> true);
            Fragment shown = null;
            for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
                // Null entries in the fragment list are skipped, and a second visible fragment
                // fails the next assertion, so only one tab may show at a time.
                if (fragment != null && !fragment.isHidden()) {
                    assertEquals(null, shown);
                    shown = fragment;
                }
            }
            assertEquals(tabTypes[i], shown.getClass());
            // isShown needs the view and all its ancestors to be visible, so a tab hidden at any
            // level fails here.
            assertTrue(shown.getView().findViewById(layoutViews[i]).isShown());
        }

        Intent discount = new Intent().putExtra("intent_title", "折扣");
        DiscountActivity discountActivity = Robolectric.buildActivity(DiscountActivity.class, discount).setup().get();
        // Checks only that the tab strip view exists, not that it is shown.
        assertNotNull(discountActivity.findViewById(R.id.custom_smart_text_tab));

        Intent nine = new Intent().putExtra("intent_title", "零食").putExtra("intent_tag", "snack");
        NineGatherGoodsListActivity nineActivity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, nine).setup().get();
        // The title passed as an extra must appear as text on the screen.
        assertTrue(TestSupport.texts(nineActivity.findViewById(android.R.id.content)).contains("零食"));
        // Waits for the loading layout to disappear, without asserting whether the list loaded or
        // failed.
        TestSupport.waitFor(() -> nineActivity.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
    }
}
