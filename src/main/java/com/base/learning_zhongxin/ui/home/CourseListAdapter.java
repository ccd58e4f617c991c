/*
 * Fills each row of a course list from a RecommendBean.DataBean.ListBean: description, title, an
 * image loaded by URL, and a line with the view count and creation time. BaseQuickAdapter holds
 * the data passed to the constructor; list keeps that same reference, and context is used only for
 * image loading.
 */
package com.base.learning_zhongxin.ui.home;

import android.content.Context;
import android.widget.ImageView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.bean.RecommendBean;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends BaseQuickAdapter<RecommendBean.DataBean.ListBean, BaseViewHolder> {

    private List<RecommendBean.DataBean.ListBean> list;

    private Context context;

    public CourseListAdapter(int layoutResId, List<RecommendBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.list = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_des, item.getContent());//课程描述
        helper.setText(R.id.tv_name, item.getTitle());//课程标题
        GlideLoderUtil.loadUrlWithRound(context, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_course), R.mipmap.course_bg, 5);
        // Joins the view count and creation time with five spaces: times 120 gives "120人观看     "
        // followed by createTime, where 人观看 reads "people watched".
        helper.setText(R.id.tv_time, item.getTimes() + "人观看" + "     " + item.getCreateTime());
    }
}
