/*
 * Shows the user's stored head image in a zoomable PhotoView. initView styles the status bar and
 * title, loads Config.ImagePath plus the stored path with circle cropping when a path is stored,
 * and then enables zoom.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Color;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.StringUtils;
import com.bm.library.PhotoView;

public class ShowHeaderImageActivity extends BaseActivity {
    @BindView(R.id.img)
    PhotoView photoView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_header_image;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("头像预览");
        // With an empty or missing stored path nothing is loaded, and the view keeps its layout
        // content. The path is read twice, once for the check and once for the URL.
        if (!StringUtils.isEmpty(UserInfoSP.getHeaderImageUrl(mcontext))) {
            GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext), photoView, R.drawable.head_image);
        }
        photoView.enable();
    }

    @Override
    protected void initWindow() {

    }

    @OnClick(R.id.back)
    public void finishBack() {
        finish();
    }
}
