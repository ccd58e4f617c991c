/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a row whose item type picks its layout; written from the app's calls. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
