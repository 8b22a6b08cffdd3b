/*
 * Contract for the favorites presenter: init wires the screen once, and requestData loads with a
 * request type.
 */
package com.normelio.shoppingguide.page.favorite.presenter;

public interface CollectPresenterApi {
    void init();

    void requestData(int type);
}
