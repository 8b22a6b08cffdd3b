/*
 * Lets GatherGoodsPresenter reach one tag's goods screen. This covers the list with
 * pull-to-refresh, the loading message and layouts, error reload, and a float button with current
 * and total count texts and a back-to-top control. getActivity supplies the launching Intent.
 */
package com.normelio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherGoodsView {
    Button getBtnErrorReload();

    TextView getLoadingMessage();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getFloatBtnNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();
}
