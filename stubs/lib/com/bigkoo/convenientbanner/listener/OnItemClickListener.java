/*
 * Stand-in for the ConvenientBanner library's OnItemClickListener (no registry here serves the
 * library): only the member the app implements.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
