/*
 * Sets up the goods list for one rush-buy round on top of GoodsListLoader. It adds a float button
 * without count texts, an empty-row message and a path filtered by the round's encoded display
 * text. requestData forwards to the inherited request, and updatePosition comes from
 * GoodsListLoader.
 */
package com.normelio.shoppingguide.page.index.ddq.presenter;

import android.net.Uri;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.ddq.IndexDdqListView;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;

/**
 * 咚咚抢一个场次的商品列表；无商品时显示一行提示
 */
public class IndexDdqListPagePresenter extends GoodsListLoader implements IndexDdqListPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPagePresenter(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void prepareList() {
        attachList(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getNetErrorLayout(), view.getReloadButton(), null);
        attachFloatButton(view.getFloatBtnLayout(), view.getFloatBtnNumLayout(), view.getFloatToTopLayout(), null, null);
        adapter.setEmptyRow(view.getHostActivity(), view.getHostActivity().getString(R.string.ddq_empty_remind));
        setPath("goods?round=" + Uri.encode(view.getRoundBean().getRound_show()));
    }

    @Override
    public void requestData(int type) {
        request(type);
    }
}
