/*
 * Shows one course's description text and cover image, both taken from the fragment's arguments
 * bundle. newInstance stores the two strings under "des" and "img". Once the layout is bound,
 * initView reads them back, fills the text view and starts a Glide load into the image view.
 */
package com.base.learning_zhongxin.ui.course;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.bumptech.glide.Glide;

public class CourseVadeoLeftFragment extends BaseMainChildFragment {
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * Values go into the arguments bundle rather than fields because arguments survive when the
     * system re-creates the fragment.
     */
    public static CourseVadeoLeftFragment newInstance(String des,String img) {
        Bundle args = new Bundle();
        CourseVadeoLeftFragment fragment = new CourseVadeoLeftFragment();
        args.putString("des", des);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_vadeo_left;
    }

    @Override
    protected void initView() {
        tv_des.setText(getArguments().getString("des"));
        Glide.with(getContext()).load(getArguments().getString("img")).into(iv_course);
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
}
