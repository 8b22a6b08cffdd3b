/*
 * Stand-in for the SwipeToLoadLayout library's OnRefreshListener (no registry here serves the
 * library): only the member the app calls.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
