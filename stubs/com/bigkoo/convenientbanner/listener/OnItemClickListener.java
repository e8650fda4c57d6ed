/*
 * Replacement for the ConvenientBanner library (not served by any registry): a page was tapped.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
