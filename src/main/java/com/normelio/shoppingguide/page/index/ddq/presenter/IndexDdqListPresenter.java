/*
 * Contract for one rush-buy round list: prepare, request by type, and scroll position.
 */
package com.normelio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void prepareList();

    void requestData(int type);

    void updatePosition(int position);
}
