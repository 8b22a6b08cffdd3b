/*
 * Tests the home tab that IndexActivity shows first. setUp loads two categories, their goods and a
 * "home" line whose fields supply a search keyword and the search, strategy and ad link targets.
 * nextStarted reads the next started intent as a class name or a data string, and back() sends a
 * back key through the activity. The tests cover the category grid popup and back handling, the
 * links and sign-in branches, a push intent, and net-error reload of the categories.
 */
package com.normelio.shoppingguide.page;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.aapush.bean.IntentDataBean;
import com.normelio.shoppingguide.page.index.IndexActivity;
import com.normelio.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.normelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.normelio.shoppingguide.page.point.SignInActivity;
import com.normelio.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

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
public class HomeTest {
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private IndexHomeNewFragment home;
    private ViewPager pager;

    /**
     * Category 3 (精选) and category 4 (母婴) become tabs; goods 105 and 106 belong to them through
     * their second column.
     */
    private static final String[] CATALOG = {"category|3|home|精选|jx", "category|4|home|母婴|my",
            "goods|105|3|||积木 玩具|49.0|10|1", "goods|106|4|||婴儿 湿巾|19.9|3|1",
            "home|耳机 降噪|https://search.example.com/?q=|https://strategy.example.com/|https://ad.example.com/"};

    private void openHome() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // The home tab shows without a click, so the fragment is cast directly.
        home = (IndexHomeNewFragment) shownTab(activity);
        pager = home.getViewPager();
    }

    @Before
    public void setUp() throws Exception {
        startServer(CATALOG);
        openHome();
        // setUp waits until the first page lists its goods and the floating ad is visible.
        waitFor(() -> pager.getAdapter() != null && texts(shownPage(pager)).contains("积木 玩具")
                && home.getFloatAdBase().isShown());
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private String nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give a class name and link intents give a data URI. With nothing
        // started, intent is null and the call throws.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private boolean back() throws Exception {
        // The key goes straight to onKeyDown; one idle round then runs what it posted.
        boolean consumed = activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
        return consumed;
    }

    @Test
    public void categoriesPagesAndTheCategoryPop() throws Exception {
        assertEquals(Arrays.asList("精选", "母婴"), texts(home.getTabLayout()));
        // The fixed label beside the tabs shows the first category's name.
        assertEquals("精选", ((android.widget.TextView) activity.findViewById(R.id.tv_index_home_pick_fixation)).getText().toString());
        assertFalse(texts(shownPage(pager)).contains("婴儿 湿巾"));

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = home.getCategoryGrid();
        waitFor(() -> texts(grid).equals(Arrays.asList("精选", "母婴")));
        assertTrue(grid.isShown());
        // Choosing grid item 1 moves the pager to page 1 and closes the grid.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        waitFor(() -> pager.getCurrentItem() == 1 && !grid.isShown() && texts(shownPage(pager)).contains("婴儿 湿巾"));

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor(() -> grid.isShown());
        // The static handleBackKey returns true and closes the grid while it is open, and returns
        // false when there is nothing to close.
        assertTrue(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        waitFor(() -> !grid.isShown());
        assertFalse(IndexHomeNewFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor(() -> grid.isShown());
        // A back key through the activity is consumed by the grid and does not finish the
        // activity.
        assertTrue(back());
        assertFalse(grid.isShown() || activity.isFinishing());
    }

    @Test
    public void searchStrategyAdSignAndPush() throws Exception {
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        // The keyword "耳机 降噪" is appended to the search prefix, percent-encoded in UTF-8 with the
        // space as %20.
        assertEquals("https://search.example.com/?q=%E8%80%B3%E6%9C%BA%20%E9%99%8D%E5%99%AA", nextStarted());
        assertTrue(home.getStrategyBaseLayout().isShown());
        home.getStrategyButton().performClick();
        assertEquals("https://strategy.example.com/", nextStarted());
        home.getFloatContent().performClick();
        assertEquals("https://ad.example.com/", nextStarted());
        home.getFloatClose().performClick();
        assertFalse(home.getFloatAdBase().isShown());

        assertTrue(home.getNotSignBase().isShown());
        // Logged out, the sign entry starts the login screen; logged in, it starts SignInActivity.
        home.getSignBase().performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        LoginUtil.login(activity, "alice");
        home.getSignBase().performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted());

        // newIntent delivers a push to the running activity. A type-6 bean carrying a link opens
        // that link.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "https://push.example.com/")));
        assertEquals("https://push.example.com/", nextStarted());
    }

    @Test
    public void netErrorReloadsTheCategories() throws Exception {
        // Stops the server setUp started, then opens a second activity whose load fails.
        stopServer();
        openHome();
        waitFor(() -> home.getErrorReloadBase().isShown());
        startServer(CATALOG);
        home.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> texts(home.getTabLayout()).equals(Arrays.asList("精选", "母婴")) && !home.getErrorReloadBase().isShown());
    }
}
