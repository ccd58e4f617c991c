/* Stand-in for MZBannerView (not served): makes a holder per banner page; written from the app's calls. */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
