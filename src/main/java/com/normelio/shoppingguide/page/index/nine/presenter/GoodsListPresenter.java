/*
 * Contract for a tag's goods list: init wires it once, and loadData requests by type.
 */
package com.normelio.shoppingguide.page.index.nine.presenter;

public interface GoodsListPresenter {
    void init();

    void loadData(int type);
}
