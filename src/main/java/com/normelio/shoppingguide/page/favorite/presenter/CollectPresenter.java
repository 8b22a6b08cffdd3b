/*
 * Drives the favorites list of a logged-in user on top of GoodsListLoader. requestData either
 * shows a login prompt or requests collect?user=<encoded user>, and the overridden onSuccess
 * counts all entries and invalid entries after the inherited handling. The manageMode flag
 * switches checkable rows and the select-all, invalid and delete bars on or off. The two
 * checkboxes push their state into the adapter, and delete sends the selected ids and reloads on
 * success. init must run first, because it attaches the list and wires every click.
 */
package com.normelio.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.model.GoodsBean;
import com.normelio.shoppingguide.network.ApiClient;
import com.normelio.shoppingguide.page.favorite.CollectView;
import com.normelio.shoppingguide.page.personal.login.UserLoginActivity;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;
import com.normelio.shoppingguide.util.common.LoginUtil;

/**
 * 收藏：登录用户的收藏列表，管理模式下全选、选失效、删除
 */
public class CollectPresenter extends GoodsListLoader implements CollectPresenterApi {
    private final CollectView view;
    /**
     * Starts false; each tap on the manage layout flips it through setManageMode.
     */
    private boolean manageMode;

    public CollectPresenter(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // Passes no empty layout, whereas DiscountListPresenterImpl passes one.
        attachList(view.getGoodsListView(), view.getSwipeToLoadLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), null);
        // The login button is looked up inside the not-login layout, so that layout must contain
        // btn_to_login.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        view.getCollectManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManageMode(!manageMode);
            }
        });
        view.getAllCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes invalidOnly as false, while the invalid row below passes true.
                toggle(view.getCheckboxCollectAll(), false);
            }
        });
        view.getInvalidCheckboxLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(view.getInvalidCheckbox(), true);
            }
        });
        view.getCollectDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
    }

    @Override
    public void requestData(int type) {
        Context context = view.getHostActivity();
        // Login is checked on every request. When the user is logged out, no request is made and
        // the prompt is shown.
        boolean login = LoginUtil.isLogin(context);
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        if (login) {
            // The user value is URI-encoded, so characters such as & or spaces cannot break the
            // query string.
            setPath("collect?user=" + Uri.encode(LoginUtil.getUser(context)));
            request(type);
        }
    }

    @Override
    public void onSuccess(Object json) {
        // The inherited handling runs first, and the counts below are then read from the adapter.
        super.onSuccess(json);
        int invalid = 0;
        for (GoodsBean bean : adapter.getGoods()) {
            // Counts entries whose valid flag is false. For example, 5 goods with 2 marked false
            // show 5 as the total and 2 as invalid.
            invalid += bean.isValid() ? 0 : 1;
        }
        view.getCollectAllNumText().setText(String.valueOf(adapter.getGoods().size()));
        view.getInvalidNumText().setText(String.valueOf(invalid));
        // Both boxes are cleared after every load, so neither shows as checked for the freshly
        // loaded rows.
        view.getCheckboxCollectAll().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
    }

    /**
     * The title text, the adapter's checkability and the visibility of the select-all, invalid and
     * delete bars all follow the flag. Both checkboxes are cleared on every switch.
     */
    private void setManageMode(boolean manage) {
        manageMode = manage;
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        adapter.setCheckable(manage);
        int visibility = manage ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidLayout().setVisibility(visibility);
        view.getCollectDeleteLayout().setVisibility(visibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getInvalidCheckbox().setChecked(false);
    }

    private void toggle(CheckBox checkBox, boolean invalidOnly) {
        // Flips the box first and then passes its new state to the adapter, so a tap on the row
        // acts like a tap on the box. For example, an unchecked invalid box becomes checked and
        // calls adapter.setChecked(true, true).
        checkBox.setChecked(!checkBox.isChecked());
        adapter.setChecked(invalidOnly, checkBox.isChecked());
    }

    private void deleteSelected() {
        // With nothing selected, no request is sent and no feedback is shown.
        if (adapter.getSelectedIds().isEmpty()) {
            return;
        }
        Context context = view.getHostActivity();
        // The selected ids are joined with commas; for example, ids 12 and 34 give &ids=12,34.
        ApiClient.get(context, "collect/delete?user=" + Uri.encode(LoginUtil.getUser(context))
                + "&ids=" + TextUtils.join(",", adapter.getSelectedIds()), new ApiClient.Callback() {
            @Override
            public void onSuccess(Object json) {
                // Reloads through requestData, which checks login again, passing 70002 as the
                // request type.
                requestData(70002);
            }

            @Override
            public void onFailure() {
                // A failed delete goes to the inherited onFailure, the same handling as a failed
                // list load.
                CollectPresenter.this.onFailure();
            }
        });
    }
}
