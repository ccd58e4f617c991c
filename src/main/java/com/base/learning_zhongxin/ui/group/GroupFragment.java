/*
 * Shows two lists of study groups, the user's own groups and the groups offered by the user's
 * enterprise, and lets the user join one. initView, onResumeAction and pull-to-refresh each fire
 * getGroupByUserId and getGroupByEnt. Each successful response replaces its list field and
 * rebuilds the matching RecyclerView through bindGroupUser or bindGroupEnt. Joining goes through
 * one of two addGroup overloads, which post to Config.AddGroup and reload both lists on success.
 * The user id and enterprise id are read from UserInfoSP on every request, so the search join
 * changes what later enterprise loads return.
 */
package com.base.learning_zhongxin.ui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.CompanyBean;
import com.base.learning_zhongxin.bean.GroupEntBean;
import com.base.learning_zhongxin.bean.GroupUserBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends BaseMainChildFragment {
    @BindView(R.id.recycle_enterprise_group)
    RecyclerView recycle_enterprise_group;
    @BindView(R.id.recycle_my_group)
    RecyclerView recycle_my_group;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.edt_group_search)
    EditText edt_group_search;
    @BindView(R.id.img_search)
    ImageView img_search;
    /**
     * Both list fields are replaced wholesale on each successful load and never edited in place,
     * so the adapters are rebuilt afterwards because they still hold the previous list object.
     */
    private List<GroupEntBean.DataBean> list_group_ent =new ArrayList<>();
    private List<GroupUserBean.DataBean> list_group_user=new ArrayList<>();
    private GroupEntListAdapter groupEntListAdapter;
    private GroupUserListAdapter groupUserListAdapter;

    public GroupFragment() {
    }

    /**
     * The argument Bundle is empty, and nothing is read back from it in this fragment.
     */
    public static GroupFragment newInstance() {
        Bundle args = new Bundle();

        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    protected void initView() {
        getGroupByUserId();
        getGroupByEnt();
        // bindGroupEnt registers handlers on this dialog, so it has to exist before any enterprise
        // list is bound.
        groupPopup =new GroupDialogFragment();
        //刷新
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both requests call finishRefresh when they return, so the spinner stops on
                // whichever response comes first, success or error.
                getGroupByUserId();
                getGroupByEnt();
            }
        });
        // throttleFirst passes the first click and drops any other click within the next two
        // seconds: clicks at 0 s, 1 s and 2.5 s send requests at 0 s and 2.5 s only.
        RxView.clicks(img_search)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The trimmed search text becomes the secret key for the search-join
                        // overload of addGroup.
                        addGroup(edt_group_search.getText().toString().trim());
                    }
                });
    }
    @OnClick(R.id.tv_all)
    public void intentUserGroup()
    {
        // Reached through the tv_all listener that GroupFragment_ViewBinding attaches.
        startActivity(new Intent(getContext(),MyGroupListActivity.class));
    }
    @Override
    protected void onResumeAction() {
        // Reloads both lists every time the fragment comes back, so the lists reflect server state
        // without a manual pull.
        getGroupByUserId();
        getGroupByEnt();
    }
    private void bindGroupUser()
    {
        // A new layout manager and adapter are created on every load because list_group_user now
        // points to a new list object, and the old adapter would keep showing the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置滚动方向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_my_group.setLayoutManager(layoutManager);
        groupUserListAdapter=new GroupUserListAdapter(list_group_user,getContext());
        recycle_my_group.setAdapter(groupUserListAdapter);
        // i is the adapter position, used to index the same list the adapter was given.
        groupUserListAdapter.setOnClickItemLis(i -> {
            Intent intent =new Intent(getContext(),GroupDetailsActivity.class);
            // Sent as joined over total, so getJoinNum 3 and getNum 10 give "3/10". The other
            // numeric fields are turned into strings with +"".
            intent.putExtra("number", list_group_user.get(i).getJoinNum()+"/"+list_group_user.get(i).getNum());
            intent.putExtra("name", list_group_user.get(i).getGroupName());
            intent.putExtra("id", list_group_user.get(i).getProductId()+"");
            intent.putExtra("type", list_group_user.get(i).getProductType()+"");
            intent.putExtra("groupId",list_group_user.get(i).getGroupId()+"");
            startActivity(intent);
        });
    }
    private void getGroupByUserId()
    {
        Map<String,Object> map=new HashMap<>();
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetGroupByUserId,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Called before parsing, so the refresh indicator stops even when the body is not
                // valid JSON or reports an error.
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // A status of 0 marks success, and any other value shows the server's msg as a
                    // toast. A body lacking status throws JSONException, which is only printed,
                    // leaving the current list unchanged.
                    if(jsonObject.getInt("status")==0)
                    {
                        GroupUserBean bean=GsonUtils.fromJson(result,GroupUserBean.class);
                        list_group_user=bean.getData();
                        bindGroupUser();
                    }else
                    {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure leaves the current list on screen and only stops the refresh
                // animation.
                mRefreshlayout.finishRefresh();
            }
        });
    }
    private void getGroupByEnt()
    {
        Map<String,Object> map=new HashMap<>();
        // Sends both entId and userId. entId can be changed by the search join in
        // addGroup(String).
        map.put("entId", UserInfoSP.getEntId(getContext()));
        map.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetGroupByEnt,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                mRefreshlayout.finishRefresh();
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getInt("status")==0)
                    {
                        GroupEntBean bean=GsonUtils.fromJson(result,GroupEntBean.class);
                        list_group_ent=bean.getData();
                        bindGroupEnt();
                    }else
                    {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mRefreshlayout.finishRefresh();
            }
        });
    }
    private void bindGroupEnt()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //设置滚动方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_enterprise_group.setLayoutManager(layoutManager);
        groupEntListAdapter=new GroupEntListAdapter(list_group_ent,getContext());
        recycle_enterprise_group.setAdapter(groupEntListAdapter);
        groupEntListAdapter.setOnClickItemLis(new GroupEntListAdapter.onClickItemListeners() {
            @Override
            public void onClickItemsListener(final int position) {
                //在这里可以点击事件执行弹窗显示dialog
                if(StringUtils.isEmpty(UserInfoSP.getIsReal(getContext()))||"0".equals(UserInfoSP.getIsReal(getContext()))){
                    ToastUtils.showShort("完成实名认证后才能加入小组");
                    return;
                }
                // The listener is replaced on every item click so that it captures this position.
                // The join request fires only when the typed key is exactly 24 characters long,
                // and it fires again each time an edit lands on that length.
                groupPopup.setOnTextChanged(new GroupDialogFragment.TextChanged() {
                    @Override
                    public void onTextChanged(String text) {
                        if(text.length()==24)
                            addGroup(list_group_ent.get(position).getId()+"",text,list_group_ent.get(position).getProductId(),list_group_ent.get(position).getProductType());
                    }
                });
                FragmentManager fm = getFragmentManager();
                groupPopup.show(fm, "group");
            }
        });
        // Registered again on every enterprise load. Both paths empty the key field and hide the
        // soft keyboard, so the next opening starts blank.
        groupPopup.onDismiss(new DialogInterface() {
            @Override
            public void cancel() {
                LogUtils.w("wwwwwwwwwwwwwww");
                groupPopup.clear();
                KeyboardUtils.hideSoftInput(_mActivity);//强制隐藏键盘
            }

            @Override
            public void dismiss() {
                LogUtils.w("dismiss");
                groupPopup.clear();
                KeyboardUtils.hideSoftInput(_mActivity);//强制隐藏键盘
            }
        });
    }

    /**
     * Created once in initView and reused for every enterprise group. Only its text listener
     * changes per click.
     */
    GroupDialogFragment groupPopup;
    /**
     * 加入小组
     * @param groupId
     */
    private void addGroup(String groupId,String secretKey,String productId,String productType)
    {
        Map<String,Object> map=new HashMap<>();
        map.put("entId",UserInfoSP.getEntId(getContext()));
        map.put("userId",UserInfoSP.getId(getContext()));
        map.put("groupId",groupId);
        map.put("groupLeader","");
        map.put("secretKey",secretKey);
        map.put("productId",productId);
        map.put("productType",productType);
        BaseRequestParams params = new BaseRequestParams(Config.AddGroup,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getInt("status")==0)
                    {
                        groupPopup.dismiss();
                        getGroupByUserId();
                        getGroupByEnt();
                    }else
                    {
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // No refresh state is touched here, because these requests come from taps rather
                // than pull-to-refresh.
                super.onError(ex, isOnCallback);
            }
        });
    }
    /*** 搜索加入小组
     * @param secretKey*/
    private void addGroup(String secretKey )
    {
        Map<String,Object> map=new HashMap<>();
        map.put("userId",UserInfoSP.getId(getContext()));
        map.put("secretKey",secretKey);
        BaseRequestParams params = new BaseRequestParams(Config.AddGroup,map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getInt("status")==0)
                    {
                        CompanyBean bean= GsonUtils.fromJson(result,CompanyBean.class);
                        // The company code, name and id are stored before the reloads below, so
                        // getGroupByEnt reads the new entId from UserInfoSP. Reversing the order
                        // would fetch the previous enterprise's groups.
                        UserInfoSP.setComCode(getContext(),bean.getData().getComCode());
                        UserInfoSP.setComName(getContext(),bean.getData().getComName());
                        UserInfoSP.setEntId(getContext(),bean.getData().getId()+"");
                        getGroupByUserId();
                        getGroupByEnt();
                        ToastUtils.showShort("加入成功");
                    }else
                    {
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

}
