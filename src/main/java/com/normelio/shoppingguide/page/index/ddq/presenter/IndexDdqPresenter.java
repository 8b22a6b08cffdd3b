/*
 * Contract for the rush-buy screen: loadData fetches the rounds and builds their pages.
 */
package com.normelio.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
