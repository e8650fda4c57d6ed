/*
 * Replacement for the ConvenientBanner library (not served by any registry): makes a page holder.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Holder createHolder();
}
