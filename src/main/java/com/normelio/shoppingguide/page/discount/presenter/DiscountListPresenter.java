/*
 * Contract for one category's goods list on the discount screen: setup, requests by type, scroll
 * position and visibility.
 */
package com.normelio.shoppingguide.page.discount.presenter;

public interface DiscountListPresenter {
    void initList();

    void request(int type);

    void updatePosition(int position);

    void setVisible(boolean visible);
}
