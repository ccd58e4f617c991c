/* Client model: a chapter header of the course catalog tree, holding its lessons and tests. */
package com.base.learning_zhongxin.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * AbstractExpandableItem keeps this chapter's lesson and test rows as its sub-items, and the
 * adapter shows or hides them when the header expands or collapses.
 */
public class CourseCatalogHeaderListBean extends AbstractExpandableItem<CourseCatalogContentListBean> implements MultiItemEntity {

    private int id;
    private String title;
    private String description;

    public CourseCatalogHeaderListBean(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int getItemType() {
        // This value of 0 keeps header rows separate from content rows, which return 1 or 2 from
        // getItemType.
        return 0;
    }

    @Override
    public int getLevel() {
        // Level 0 marks the header as a top-level expandable item. The content rows have no level
        // of their own, because they implement only MultiItemEntity.
        return 0;
    }
}
