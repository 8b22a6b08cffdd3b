/*
 * Lets CollectPresenter reach every widget of the favorites screen. These are the list with
 * pull-to-refresh, the loading and error states, the not-logged-in prompt, the manage toggle, the
 * select-all and invalid-only checkbox rows with their count texts, and the delete bar.
 * getHostActivity supplies the Context for requests, login checks and starting activities.
 */
package com.normelio.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    CheckBox getCheckboxCollectAll();

    TextView getCollectManageText();

    TextView getCollectAllRemindText();

    LinearLayout getInvalidCheckboxLayout();

    TextView getCollectAllBracketLeft();

    TextView getCollectAllNumText();

    TextView getCollectAllBracketRight();

    LinearLayout getCollectDeleteLayout();

    RecyclerView getGoodsListView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();

    LinearLayout getInvalidLayout();

    Activity getHostActivity();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemindText();

    TextView getInvalidBracketLeft();

    TextView getInvalidNumText();

    TextView getInvalidBracketRight();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCheckboxLayout();

    LinearLayout getCollectManageLayout();
}
