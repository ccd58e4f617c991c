/*
 * Fetches one user's training details for a plan from the server and fills a summary header plus a
 * list with the result. initView wires the back button and starts getData. getData posts the user,
 * enterprise and plan ids. On a success status, the JSON is parsed into ThreeArchivesBean and
 * handed to bindData, which fills the header and attaches the list adapter. The view fields are
 * assigned by ThreeRecordsListActivity_ViewBinding before initView can use them.
 */
package com.base.learning_zhongxin.ui.three_training;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.ThreeArchivesBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the user's training record and score for a plan.
 */
public class ThreeRecordsListActivity extends BaseActivity {
    @BindView(R.id.tv_ent_name)
    TextView tv_ent_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.ly_score)
    LinearLayout ly_score;
    /**
     * The no-data overlay is hidden only when a score is present; otherwise it stays visible.
     */
    @BindView(R.id.nodataRl)
    RelativeLayout nodataRl;

    @Override
    protected void onResumeAction() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_three_records_list;
    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {
        back.setOnClickListener(v -> finish());
        // Runs after the views are bound, so bindData can touch the fields when the response
        // arrives.
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserInfoSP.getId(mcontext));
        map.put("entId", UserInfoSP.getEntId(mcontext));
        // The plan id comes from the "planId" extra set by the launching screen; if it is absent,
        // null is sent.
        map.put("planId", getIntent().getStringExtra("planId"));
        BaseRequestParams requestParams = new BaseRequestParams(Config.SelectUserTrainDetail, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A status of 0 is success; any other value shows the server's "msg" as a
                    // toast. A missing "status" or "msg" key throws JSONException, which is only
                    // printed, so nothing is shown to the user.
                    if (jsonObject.getInt("status") == 0) {
                        ThreeArchivesBean bean = GsonUtils.fromJson(t
                                , ThreeArchivesBean.class);
                        bindData(bean);
                    } else {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Dismisses the loading dialog on failure; the success path does not dismiss it
                // here.
                dissLoadingDialog();
            }
        });
    }

    private void bindData(ThreeArchivesBean bean) {
        // An empty or null score hides the score block and leaves nodataRl visible. A score of
        // "85" is shown as "85分".
        if (StringUtils.isEmpty(bean.getData().getScore())) {
            ly_score.setVisibility(View.GONE);
        } else {
            nodataRl.setVisibility(View.GONE);
            tv_ent_name.setText(bean.getData().getPlanName());
            tv_name.setText(bean.getData().getUserName());
            tv_time.setText(bean.getData().getTime());
            tv_score.setText(bean.getData().getScore() + "分");
        }

        // The list is set up on every successful response, even when no score was returned.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        ThreeArchivesContentAdapter adapter = new ThreeArchivesContentAdapter(R.layout.item_three_archives_content, bean.getData().getList());
        // Inflated without a parent; this view is shown by the adapter when getList() has no
        // items.
        View emptyView = LayoutInflater.from(mcontext).inflate(R.layout.common_nodata_layout, null);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }
}
