/*
 * Shows the goods for one navigation tag on top of GoodsListLoader. The tag comes from the
 * intent_tag extra that IndexNinePresenter puts in when a navigation entry is tapped. init
 * attaches the list and a float button with both count texts and sets the encoded goods?tag= path.
 * loadData then forwards to the inherited request.
 */
package com.normelio.shoppingguide.page.index.nine.presenter;

import android.net.Uri;

import com.dataoke.shoppingguide.app1193336.R;
import com.normelio.shoppingguide.page.index.nine.NineGatherGoodsView;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;

/**
 * 九块九聚合：一个标签的商品
 */
public class GatherGoodsPresenter extends GoodsListLoader implements GoodsListPresenter {
    private final NineGatherGoodsView view;

    public GatherGoodsPresenter(NineGatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void init() {
        attachList(view.getRecyclerView(), view.getSwipeToLoadLayout(), view.getLinearLoading(),
                view.getLinearErrorReload(), view.getBtnErrorReload(), null);
        attachFloatButton(view.getRelativeFloatBtn(), view.getFloatBtnNumLayout(), view.getToTopLayout(),
                view.getCurrentNumText(), view.getTotalNumText());
        setPath("goods?tag=" + Uri.encode(view.getActivity().getIntent().getStringExtra("intent_tag")));
    }

    @Override
    public void loadData(int type) {
        // Every type except TYPE_REFRESH resets the loading message text before the request is
        // sent.
        if (type != TYPE_REFRESH) {
            view.getLoadingMessage().setText(R.string.loading);
        }
        request(type);
    }
}
