/*
 * Renders a course's chapter catalog as an expandable list: header rows of type 0 toggle their
 * children with expand and collapse, and content rows of type 1 show title, description and a
 * status badge. A tap on a content row hands the row's id, title, paths, watch value, class hour
 * and chapter id to the IOnVedioItemClick given by the activity. The data list mixes
 * CourseCatalogHeaderListBean and CourseCatalogContentListBean entries, and the constructor maps
 * each type to its layout.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.CourseCatalogContentListBean;
import com.base.learning_zhongxin.bean.CourseCatalogHeaderListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseDetailCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    private Context context;
    private CourseDetailsActivity mActivity;

    /**
     * Gets the tapped row's fields, with shareStatus set from getWatch and cid from getCatpterId.
     */
    public interface IOnVedioItemClick {
        void onClick(int id,String title,String vedioPath,String imgPath,int adapterPosition,String shareStatus,int classHour,int cid);
    }

    private IOnVedioItemClick onVedioItemClick;

    public CourseDetailCatalogAdapter(Context context, List<MultiItemEntity> data,
                                      CourseDetailsActivity mActivity, IOnVedioItemClick onVedioItemClick) {
        super(data);
        this.context = context;
        this.mActivity = mActivity;
        this.onVedioItemClick = onVedioItemClick;

        //0: 章节头部 1: 章节内容
        addItemType(0, R.layout.item_course_catalog_header);
        // Each entity's getItemType must return 0 or 1 to match these layouts, since convert casts
        // by type.
        addItemType(1, R.layout.item_course_catalog_content);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity multiItemEntity) {
        // The view type comes from the entity, so a header bean must report 0 and a content bean
        // 1, or the casts below fail.
        switch (helper.getItemViewType()) {
            case 0:
                final CourseCatalogHeaderListBean catalogHeaderItem = (CourseCatalogHeaderListBean) multiItemEntity;
                helper.setText(R.id.catalogHeaderTv, catalogHeaderItem.getTitle()+"："+catalogHeaderItem.getDescription());
                // The arrow shows the header's state at bind time and is redrawn when expand or
                // collapse rebinds the row.
                if (catalogHeaderItem.isExpanded()) {
                    helper.setImageResource(R.id.expendIv, R.drawable.down_select_icon);
                } else {
                    helper.setImageResource(R.id.expendIv, R.drawable.up_select_icon);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read on click, not at bind time, because opening or
                        // closing headers above shifts rows after binding.
                        int pos = helper.getAdapterPosition();

                        if (catalogHeaderItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:

                final CourseCatalogContentListBean catalogContentItem = (CourseCatalogContentListBean) multiItemEntity;
                helper.setText(R.id.catalogTitleTv, catalogContentItem.getTitle()+"："+catalogContentItem.getDescription());
                helper.setVisible(R.id.courseLearnStatusTv, true);
                // A watch value of "1" gives the blue "试学" badge; any other value gives the gray
                // "购买" badge.
                if (catalogContentItem.getWatch().equals("1")) {
                    helper.setText(R.id.courseLearnStatusTv, "试学")
                            .setTextColor(R.id.courseLearnStatusTv, Color.WHITE)
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.blue_roundrect_2dp_shape);
                } else {
                    helper.setText(R.id.courseLearnStatusTv, "购买")
                            .setTextColor(R.id.courseLearnStatusTv, Color.parseColor("#434351"))
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.gray_roundrect_2dp_shape);
                }
                // The adapter position goes to the activity as taken at click time, for the same
                // reason as in the header click.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通过接口 将此条数据回调给上层Activity
                        onVedioItemClick.onClick(catalogContentItem.getId(),catalogContentItem.getTitle(),
                                catalogContentItem.getVedioPath(),catalogContentItem.getImgPath(),helper.getAdapterPosition(),
                                catalogContentItem.getWatch(),catalogContentItem.getClassHour(),catalogContentItem.getCatpterId());


                    }
                });

                break;
        }
    }

}
