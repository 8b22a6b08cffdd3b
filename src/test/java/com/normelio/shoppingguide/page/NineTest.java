/*
 * Tests the nine tab of IndexActivity and NineGatherGoodsListActivity. "nav" lines become
 * navigation entries that open the gather list with a title and tag. "nine" categories become tabs
 * whose pages hold their goods. Tests restart the server mid-way for refresh and net-error reload.
 * A 30-item catalog checks the floating position button and its jump back to the top.
 */
package com.normelio.shoppingguide.page;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.aapush.bean.IntentDataBean;
import com.normelio.shoppingguide.page.index.IndexActivity;
import com.normelio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.normelio.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.normelio.shoppingguide.TestSupport.pullDown;
import static com.normelio.shoppingguide.TestSupport.shownPage;
import static com.normelio.shoppingguide.TestSupport.shownTab;
import static com.normelio.shoppingguide.TestSupport.startServer;
import static com.normelio.shoppingguide.TestSupport.stopServer;
import static com.normelio.shoppingguide.TestSupport.texts;
import static com.normelio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NineTest {
    /**
     * Goods 109 carries the tag snack in its fifth column. Each nav line pairs a label with a tag.
     */
    private static final String[] CATALOG = {"home|w|u||", "category|6|nine|居家|jj", "category|7|nine|零食|ls",
            "goods|108|6|||收纳 盒|9.9|2|1", "goods|109|7||snack|辣条|9.9|1|1", "goods|110|7|||坚果 零食|19.9|1|1",
            "nav|零食|snack", "nav|连衣裙|dress"};

    @After
    public void tearDown() {
        stopServer();
    }

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexNineNewFragment nine;

    private void openNineTab() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        waitFor(() -> shownTab(activity) instanceof IndexNineNewFragment);
        nine = (IndexNineNewFragment) shownTab(activity);
    }

    @Test
    public void navigationPagesAndPushes() throws Exception {
        startServer(CATALOG);
        openNineTab();
        ViewPager pager = nine.getViewPager();
        // Navigation, tabs and the first page must all be loaded in the same poll.
        waitFor(() -> texts(nine.getRecyclerNavigation()).equals(Arrays.asList("零食", "连衣裙"))
                && texts(nine.getTabLayout()).equals(Arrays.asList("居家", "零食"))
                && texts(shownPage(pager)).contains("收纳 盒"));
        assertFalse(nine.getLinearLoading().isShown());

        // The first navigation entry passes its label and tag as "intent_title" and "intent_tag".
        nine.getRecyclerNavigation().getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("零食", started.getStringExtra("intent_title"));
        assertEquals("snack", started.getStringExtra("intent_tag"));

        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "https://push.example.com/nine")));
        assertEquals("https://push.example.com/nine", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void netErrorReloadsTheTab() throws Exception {
        // No server is started here, so the first load shows the error layout.
        openNineTab();
        waitFor(() -> nine.getLinearErrorReload().isShown());
        startServer(CATALOG);
        nine.getBtnErrorReload().performClick();
        waitFor(() -> texts(nine.getTabLayout()).equals(Arrays.asList("居家", "零食")) && !nine.getLinearErrorReload().isShown());
    }

    @Test
    public void gatherListOfATag() throws Exception {
        startServer(CATALOG);
        // The tag extra is the label 零食, not snack. The expected list holds only goods 110, whose
        // title contains it, and not 109, which is tagged snack.
        Intent intent = new Intent().putExtra("intent_title", "零食").putExtra("intent_tag", "零食");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        waitFor(() -> texts(activity.getRecyclerView()).equals(Arrays.asList("坚果 零食", "¥19.9", "券1")));
        assertTrue(texts(activity.findViewById(R.id.tv_goods_list_title)).contains("零食"));

        // Keeps only the catalog's first line plus goods 111, so the refreshed list holds that one
        // item.
        startServer(CATALOG[0], "goods|111|7|||零食 大礼包|59.0|8|1");
        pullDown(activity.getSwipeToLoadLayout());
        waitFor(() -> texts(activity.getRecyclerView()).equals(Arrays.asList("零食 大礼包", "¥59.0", "券8")));

        // With no server, the pull ends in the error layout.
        stopServer();
        pullDown(activity.getSwipeToLoadLayout());
        waitFor(() -> activity.getLinearErrorReload().isShown());
        startServer(CATALOG);
        activity.getBtnErrorReload().performClick();
        waitFor(() -> !activity.getLinearErrorReload().isShown() && texts(activity.getRecyclerView()).contains("坚果 零食"));

        // The back control finishes the gather list.
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void floatButtonFollowsTheGatherList() throws Exception {
        // Slot 0 holds the first catalog line; slots 1 to 30 are goods in category 7, tagged snack
        // and titled 辣条1 to 辣条30.
        String[] catalog = new String[31];
        catalog[0] = "home|w|u||";
        for (int i = 1; i <= 30; i++) {
            catalog[i] = "goods|" + i + "|7||snack|辣条" + i + "|9.9|1|1";
        }
        startServer(catalog);
        Intent intent = new Intent().putExtra("intent_title", "零食").putExtra("intent_tag", "snack");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        RecyclerView list = activity.getRecyclerView();
        waitFor(() -> list.getChildCount() > 0);
        // At the top of the list the float button stays hidden.
        assertFalse(activity.getRelativeFloatBtn().isShown());

        // Position 29 is the 30th and last item; the button then shows "30" of "30".
        list.scrollToPosition(29);
        waitFor(() -> activity.getRelativeFloatBtn().isShown());
        assertEquals("30", activity.getCurrentNumText().getText().toString());
        assertEquals("30", activity.getTotalNumText().getText().toString());

        // The to-top control scrolls back to position 0 and hides the float button again.
        activity.getToTopLayout().performClick();
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        assertFalse(activity.getRelativeFloatBtn().isShown());
    }
}
