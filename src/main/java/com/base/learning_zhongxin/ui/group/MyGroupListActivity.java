/*
 * Shows the groups the signed-in user belongs to. initView posts the user id from UserInfoSP to
 * Config.GetGroupByUserId. On a response with status 0, Gson parses the body into GroupUserBean,
 * its data list replaces list_group_user, and bindGroupUser then builds the RecyclerView's layout
 * manager and adapter. Tapping a row opens GroupDetailsActivity with that row's fields as string
 * extras. Any other status shows the server's msg as a toast, and a body that is not valid JSON is
 * only logged.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.GroupUserBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc  我的小组列表
 */
public class MyGroupListActivity extends BaseActivity {

    @BindView(R.id.recycle_my_group)
    RecyclerView recycle_my_group;
    /**
     * Starts empty so the field is never null, and is replaced by the parsed list on success. The
     * click listener reads this same field, so row index i refers to the list the adapter was
     * built with.
     */
    private List<GroupUserBean.DataBean> list_group_user = new ArrayList<>();
    private GroupUserAdapter groupUserAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group_list;
    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        //设置状态栏白色
        StatusBarUtil.setColorNoTranslucent(this, -1);
        //设置状态栏字体黑色
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onResumeAction() {

    }

    @OnClick({R.id.finishActivityRl})
    public void finishBack() {
        finish();
    }

    @Override
    protected void initView() {
        getGroupByUserId();
    }

    /**
     * Runs only from initView, so the list is not refreshed on resume; onResumeAction is empty.
     */
    private void getGroupByUserId() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userId", UserInfoSP.getId(getApplicationContext()));
        final BaseRequestParams params = new BaseRequestParams(Config.GetGroupByUserId,paramMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The body is parsed twice: org.json first to branch on status, then Gson for
                    // the typed bean, but only when status is 0.
                    if (jsonObject.getInt("status") == 0) {
                        GroupUserBean groupUserBean = GsonUtils.fromJson(result,GroupUserBean.class);
                        list_group_user = groupUserBean.getData();
                        bindGroupUser();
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
            }
        });
    }

    /**
     * 绑定小组
     */
    private void bindGroupUser() {
        // The layout manager and adapter are created here, after the data arrives, so until the
        // request succeeds the RecyclerView has no adapter and shows nothing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_my_group.setLayoutManager(linearLayoutManager);
        groupUserAdapter = new GroupUserAdapter( list_group_user, getApplicationContext());
        recycle_my_group.setAdapter(groupUserAdapter);
        groupUserAdapter.setOnClickItemLis(new GroupUserAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(int i) {
                Intent intent=new Intent(getApplicationContext(),GroupDetailsActivity.class);
                // Builds a joined/total label: joinNum 3 and num 10 give "3/10". The id and type
                // are appended to "" so they travel as string extras.
                intent.putExtra("number",list_group_user.get(i).getJoinNum()+"/"+list_group_user.get(i).getNum());
                intent.putExtra("name",list_group_user.get(i).getGroupName());
                intent.putExtra("id",list_group_user.get(i).getProductId()+"");
                intent.putExtra("type",list_group_user.get(i).getProductType()+"");
                intent.putExtra("groupId",list_group_user.get(i).getGroupId()+"");
                startActivity(intent);
            }
        });
    }
}
