/*
 * Tests the ddq tab of IndexActivity: rounds from the catalog become indicator entries, and each
 * pager page lists the goods of its round. It also covers the net-error layout with its settings
 * link and reload, a round with no goods, and the collapsing app bar. For the bar it reads the
 * fragment's static appBarLayout and verticalOffset. Each test starts the server it needs, or
 * none, before openDdqTab.
 */
package com.normelio.shoppingguide.page;

import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.IndexActivity;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.normelio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static com.normelio.shoppingguide.TestSupport.drag;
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
public class DdqTest {
    /**
     * Each goods line names its round in the fourth column: 101 belongs to 10:00 and 104 to 15:00.
     */
    private static final String[] CATALOG = {"home|w|u||", "round|10:00", "round|15:00",
            "goods|101|1|10:00||碎花 连衣裙|59.9|10|1", "goods|104|2|15:00||牛肉干|29.9|5|1"};

    private IndexActivity activity;
    private IndexDdqNewFragment ddq;
    private ViewPager pager;

    private void openDdqTab() throws Exception {
        activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_index_tab_ddq).performClick();
        waitFor(() -> shownTab(activity) instanceof IndexDdqNewFragment);
        ddq = (IndexDdqNewFragment) shownTab(activity);
        pager = ddq.getViewPager();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void roundsAreIndicatorEntriesWithTheirGoods() throws Exception {
        startServer(CATALOG);
        openDdqTab();
        RecyclerIndicatorView indicator = ddq.getRecyclerIndicator();
        // Indicator entries are the round times in catalog order.
        waitFor(() -> texts(indicator).equals(Arrays.asList("10:00", "15:00")));
        waitFor(() -> texts(shownPage(pager)).contains("碎花 连衣裙"));
        // The first round's page shows only its own goods.
        assertFalse(texts(shownPage(pager)).contains("牛肉干"));

        indicator.getChildAt(1).performClick();
        waitFor(() -> texts(shownPage(pager)).contains("牛肉干"));
        // Clicking the second entry moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void netErrorReloadsAndAnEmptyRoundShowsTheReminderRow() throws Exception {
        // No server answers, so the first load ends in the error layout.
        stopServer();
        openDdqTab();
        View error = ddq.getNetErrorLayout();
        waitFor(() -> error.isShown());
        error.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The settings link opens the wireless settings screen.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // A single round with no goods lines.
        startServer("home|w|u||", "round|20:00");
        ddq.getReloadButton().performClick();
        // After the reload, the empty round shows a reminder text and image instead of goods.
        waitFor(() -> texts(ddq.getRecyclerIndicator()).equals(Arrays.asList("20:00"))
                && texts(shownPage(pager)).contains("本场暂无商品"));
        assertFalse(error.isShown());
        assertTrue(shownPage(pager).findViewById(R.id.img_empty_reminder).isShown());
    }

    @Test
    public void pullOnACollapsedBarExpandsIt() throws Exception {
        startServer(CATALOG);
        openDdqTab();
        waitFor(() -> texts(shownPage(pager)).contains("碎花 连衣裙"));
        // Collapses the bar without animation; the offset then goes negative.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        waitFor(() -> IndexDdqNewFragment.verticalOffset < 0);

        View swipeLayout = shownPage(pager).findViewById(R.id.swipeToLoadLayout);
        // Starts at 400 and moves up by 300 pixels.
        drag(swipeLayout, 400, -50);
        // Advances the looper clock by a second, so delayed tasks from the gesture run before the
        // bar is checked.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue("a push up keeps the bar collapsed", IndexDdqNewFragment.verticalOffset < 0);

        pullDown(swipeLayout);
        // A downward pull of 300 pixels expands the bar fully, to offset 0.
        waitFor(() -> IndexDdqNewFragment.verticalOffset == 0);
    }
}
