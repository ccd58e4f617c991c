/*
 * Shows one archive record passed as a Serializable ListBean under the "data" extra. initView
 * fills the header texts, loads the certificate image with Glide and lists the record's training
 * details through ArchivesContentAdapter. initWindow gives the window a white status bar with dark
 * icons. Without the extra, every view stays empty but back still closes the screen.
 */
package com.base.learning_zhongxin.ui.all_people;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.bean.ArchivesBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ArchivesDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_zhengshu)
    ImageView iv_zhengshu;
    @BindView(R.id.tv_ent_name)
    TextView tv_ent_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_kemu)
    TextView tv_kemu;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    RelativeLayout back;

    /**
     * Set only in initView from the intent; it stays null when the extra is missing.
     */
    ArchivesBean.DataBean.ListBean bean;

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏为白色
        StatusBarUtil.setColorNoTranslucent(this, 0xffffffff);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_archives_details;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initView() {
        // The sender must put a ListBean under "data"; any other Serializable type makes this cast
        // throw.
        bean = (ArchivesBean.DataBean.ListBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            tv_ent_name.setText(bean.getEntName());
            tv_name.setText(bean.getUserName());
            tv_time.setText(bean.getCreateTime());
            // The sum score gets a unit suffix appended, so 90 is shown as 90 followed by that
            // unit.
            tv_score.setText(bean.getSumScore() + "分");
            tv_kemu.setText(bean.getName());
            // The template drawable shows until the image arrives; DiskCacheStrategy.ALL caches
            // both the original and the resized image on disk.
            Glide.with(this).load(bean.getPath())
                    .placeholder(R.drawable.zhengshumoban)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_zhengshu);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            // The list is built only when a record exists, and its rows come straight from the
            // record's training detail list.
            ArchivesContentAdapter contentAdapter = new ArchivesContentAdapter(R.layout.item_archives_content, bean.getTrainDetail());
            recyclerView.setAdapter(contentAdapter);
        }

        // Set outside the null check, so the screen can always be closed.
        back.setOnClickListener(v -> finish());
    }
}
