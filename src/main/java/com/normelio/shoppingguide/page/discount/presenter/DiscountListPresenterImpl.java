/*
 * Sets up one category's goods list by passing the view's widgets and a goods?category= path to
 * the inherited GoodsListLoader methods. Because the class is concrete, GoodsListLoader must
 * supply request, updatePosition and setVisible from the interface. initList is where the path
 * gets set.
 */
package com.normelio.shoppingguide.page.discount.presenter;

import com.normelio.shoppingguide.page.discount.DiscountListView;
import com.normelio.shoppingguide.ui.list.GoodsListLoader;

/**
 * 栏目商品列表；只有折扣页的列表有悬浮按钮
 */
public class DiscountListPresenterImpl extends GoodsListLoader implements DiscountListPresenter {
    private final DiscountListView view;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        attachList(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyLayout());
        // Only pages whose page-from value is exactly "discount" get the float button. No count
        // text views are passed, unlike GatherGoodsPresenter, which passes both.
        if ("discount".equals(view.getPageFrom())) {
            attachFloatButton(view.getFloatButtonLayout(), view.getFloatNumLayout(), view.getToTopLayout(), null, null);
        }
        setPath("goods?category=" + view.getPageId());
    }
}
