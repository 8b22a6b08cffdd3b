/*
 * Contract for the discount screen's presenter: loadData fetches and shows its category pages.
 */
package com.normelio.shoppingguide.page.discount.presenter;

public interface DiscountActivityPresenter {
    void loadData();
}
