/*
 * Tests the favourites tab of IndexActivity against a catalog in which alice has collected three
 * goods. Two of them (103 and 107) end in 0, and the expectations count those as invalid: "3" in
 * all, "2" invalid. The first test follows the login redirect the tab starts, signs in, and pulls
 * to refresh. The second logs in first, then walks through manage mode: delete with nothing
 * chosen, select invalid, delete, select all, delete, leave. openCollectTab must run before the
 * other helpers, because they read the collect field it sets.
 */
package com.normelio.shoppingguide.page;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.IndexActivity;
import com.normelio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.normelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.normelio.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.normelio.shoppingguide.TestSupport.pullDown;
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
public class CollectTest {
    private IndexActivity activity;
    private IndexCollectFragment collect;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from all three favourites.
        startServer("home|w|u||", "goods|101|1|||碎花 连衣裙|59.9|10|1", "goods|103|2|||坚果 礼盒|39.9|5|0",
                "goods|107|5|||蓝牙 耳机|99.0|30|0", "collect|alice|101", "collect|alice|103", "collect|alice|107");
    }

    private void openCollectTab() throws Exception {
        activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        // The tab switch finishes on the looper, so the fragment is read only after waiting.
        waitFor(() -> shownTab(activity) instanceof IndexCollectFragment);
        collect = (IndexCollectFragment) shownTab(activity);
    }

    /**
     * Both header counts and the row count must match in the same poll. all is parsed as an
     * integer, so it must be a number string such as "3".
     */
    private void waitForCounts(String all, String invalid) throws Exception {
        waitFor(() -> collect.getCollectAllNumText().getText().toString().equals(all)
                && collect.getInvalidNumText().getText().toString().equals(invalid)
                && collect.getGoodsListView().getChildCount() == Integer.parseInt(all));
    }

    /**
     * Reads the checkbox state of each laid-out row in child order. Inside waitFor, a hidden
     * checkbox fails the test at once, because only NullPointerException is retried.
     */
    private List<Boolean> rowChecks() {
        List<Boolean> checks = new ArrayList<>();
        RecyclerView list = collect.getGoodsListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) list.getChildAt(i).findViewById(R.id.checkbox_goods);
            assertTrue(checkBox.isShown());
            checks.add(checkBox.isChecked());
        }
        return checks;
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void signInFromTheTabListsTheFavourites() throws Exception {
        openCollectTab();
        // Opening the tab while logged out already starts UserLoginActivity. That intent is kept
        // to build the login screen from it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // The logged-out layout's button starts the same login screen again.
        waitFor(() -> collect.getNotLoginLayout().isShown());
        collect.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        // A click with an empty name must not log in.
        login.findViewById(R.id.btn_login).performClick();
        assertFalse(LoginUtil.isLogin(login));
        ((EditText) login.findViewById(R.id.edit_login_name)).setText("alice");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in with a name finishes the login screen.
        assertTrue(login.isFinishing());

        // The tab does not reload on its own after login; the pull-to-refresh brings the
        // favourites in.
        pullDown(collect.getSwipeToLoadLayout());
        waitForCounts("3", "2");
        assertFalse(collect.getNotLoginLayout().isShown());
        assertTrue(texts(collect.getGoodsListView()).containsAll(Arrays.asList("碎花 连衣裙", "坚果 礼盒", "蓝牙 耳机")));
    }

    @Test
    public void manageSelectsAndDeletes() throws Exception {
        // Logging in before opening skips the login redirect, so the list loads straight away.
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        openCollectTab();
        waitForCounts("3", "2");

        collect.getCollectManageLayout().performClick();
        // Manage mode turns the label into "完成"; leaving it restores "管理".
        assertEquals("完成", collect.getCollectManageText().getText().toString());
        assertTrue(collect.getAllBaseLayout().isShown() && collect.getInvalidLayout().isShown());
        // Entering manage mode starts with every row unchecked.
        waitFor(() -> rowChecks().equals(Arrays.asList(false, false, false)));

        collect.getCollectDeleteLayout().performClick();
        // One idle round lets a delete response, if any, reach the screen before the counts are
        // checked unchanged.
        waitFor(() -> true);
        waitForCounts("3", "2");

        // Selecting invalid checks rows 2 and 3, which are goods 103 and 107, and leaves 101
        // unchecked.
        collect.getInvalidCheckboxLayout().performClick();
        assertTrue(collect.getInvalidCheckbox().isChecked());
        waitFor(() -> rowChecks().equals(Arrays.asList(false, true, true)));
        collect.getCollectDeleteLayout().performClick();
        // Only goods 101 remains, and it is valid: "1" in all, "0" invalid.
        waitForCounts("1", "0");
        // Only the first text, the row title, is compared; price and coupon texts follow it.
        assertEquals(Arrays.asList("碎花 连衣裙"), texts(collect.getGoodsListView()).subList(0, 1));

        collect.getAllCheckboxLayout().performClick();
        waitFor(() -> rowChecks().equals(Arrays.asList(true)));
        collect.getCollectDeleteLayout().performClick();
        waitForCounts("0", "0");

        // Leaving manage mode hides the delete bar again.
        collect.getCollectManageLayout().performClick();
        assertEquals("管理", collect.getCollectManageText().getText().toString());
        assertFalse(collect.getCollectDeleteLayout().isShown());
    }
}
