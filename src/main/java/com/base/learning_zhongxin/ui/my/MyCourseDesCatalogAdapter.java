/*
 * Renders a course's catalog as an expandable two-level list with three view types: chapter
 * headers (0), video rows (1) and chapter exam buttons (2). Header rows expand and collapse their
 * children through the base adapter. Video and exam rows pass their bean's fields up through the
 * IOnVedioItemClick and IonTestItemClick callbacks given to the constructor, so the owning screen
 * decides what a click does. Each entity's item type must match the bean class convert casts it
 * to.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.CourseCatalogContentListBean;
import com.base.learning_zhongxin.bean.CourseCatalogHeaderListBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 本类描述：我的课程详情-》目录  用于构建二级目录
 */

public class MyCourseDesCatalogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Context context;
    private MyCourseDetailsActivity mActivity;
    private IOnVedioItemClick onVedioItemClick;//视频点击事件
    private IonTestItemClick onTestItemClick;//测试点击事件

    public MyCourseDesCatalogAdapter(Context context,
                                     List<MultiItemEntity> catpterList,
                                     MyCourseDetailsActivity mActivity,
                                     IOnVedioItemClick onVedioItemClick,
                                     IonTestItemClick onTestItemClick) {
        // The base adapter takes the list as its data; header expand and collapse add and remove
        // children within it.
        super(catpterList);
        this.context = context;
        this.mActivity = mActivity;

        this.onVedioItemClick = onVedioItemClick;
        this.onTestItemClick = onTestItemClick;
        //给多状态布局多种viewType：0 章节头，1 视频，2 测试
        addItemType(0, R.layout.item_course_catalog_header);
        addItemType(1, R.layout.item_course_catalog_content);
        addItemType(2, R.layout.item_course_catalog_exam);

    }



    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Branches on the holder's view type, which comes from the entity's item type, so the
        // casts below rely on type 0 being a header bean and types 1 and 2 being content beans.
        int viewType = helper.getItemViewType();
        switch (viewType) {
            case 0:
                final CourseCatalogHeaderListBean headerItem = (CourseCatalogHeaderListBean) item;
                helper.setText(R.id.catalogHeaderTv, headerItem.getTitle() + "：" + headerItem.getDescription());
                // Expanded headers show the down icon and collapsed ones the up icon; the icon is
                // set again each time the row is bound.
                if(headerItem.isExpanded()) {
                    helper.setImageResource(R.id.expendIv, R.drawable.down_select_icon);
                } else {
                    helper.setImageResource(R.id.expendIv, R.drawable.up_select_icon);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, not bind time, because expanding or
                        // collapsing shifts rows: with header A at 0 holding three expanded
                        // children, header B sits at 4 and moves to 1 once A collapses.
                        int  position = helper.getAdapterPosition();
                        if(headerItem.isExpanded()) {
                            collapse(position);
                        } else {
                            expand(position);
                        }
                    }
                });
                break;
            case 1:
                final CourseCatalogContentListBean contentItem = (CourseCatalogContentListBean) item;
                helper.setText(R.id.catalogTitleTv, contentItem.getTitle() + "：" + contentItem.getDescription());
                // A rebound holder keeps the state from its last item, so text, colour and
                // background are all set on each bind: watch "0" gets the unfinished style and any
                // other value the finished one.
                helper.setVisible(R.id.courseLearnStatusTv, true);
                //拿课程学习状态做操作
                if (contentItem.getWatch().equals("0")) {
                    //未学完
                    helper.setText(R.id.courseLearnStatusTv, "未学完")
                            .setTextColor(R.id.courseLearnStatusTv, Color.WHITE)
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.blue_roundrect_2dp_shape);
                } else {
                    //已学完
                    helper.setText(R.id.courseLearnStatusTv, "已学完")
                            .setTextColor(R.id.courseLearnStatusTv, Color.parseColor("#434351"))
                            .setBackgroundRes(R.id.courseLearnStatusTv, R.drawable.gray_roundrect_2dp_shape);
                }

                //条目点击
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Passes nine values in the interface's order; classHour arrives as the
                        // course parameter and times as duration.
                        onVedioItemClick.onClick(contentItem.getId(),contentItem.getTitle(),contentItem.getVedioPath(),contentItem.getImgPath(),helper.getAdapterPosition(),
                                contentItem.getWatch(),contentItem.getClassHour(),contentItem.getCatpterId(),contentItem.getTimes());
                    }
                });
                break;
            case 2:
                final CourseCatalogContentListBean testItem = (CourseCatalogContentListBean) item;
                // Only the exam button receives the click listener, not the whole row, so taps
                // outside the button do nothing.
                Button startCatpterExamBtn = helper.getView(R.id.startCatpterExamBtn);
                helper.setText(R.id.startCatpterExamBtn, testItem.getDescription());
                helper.setBackgroundRes(R.id.startCatpterExamBtn, R.drawable.catalog_exam_unfinish_shape);

                startCatpterExamBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Always passes false for waittoStart; position is read when the button is
                        // pressed.
                        onTestItemClick.onTest(false, testItem.getCatpterId(), helper.getAdapterPosition(),
                                testItem.getClassHour(),testItem.getTitle(),testItem.getVideoId());

                    }
                });

                break;
        }
    }
    /**
     * Implemented by the owner to start a video; position is the adapter row at the time of the
     * click.
     */
    public interface IOnVedioItemClick{
        void onClick(int id, String title, String vedioPath, String imgPath, int position,String status,int course,int
                       catpterId, long duration);
    }
    /**
     * Implemented by the owner to start a chapter exam; catpterTitle receives the item's title.
     */
    public interface IonTestItemClick{
        void onTest(boolean waittoStart, int catpterId, int position, int classHour, String catpterTitle,int videoId);
    }
}
