/*
 * Lets the user ask for an audition course by picking one industry and one post. initView fires
 * two independent requests: getData loads top-level subjects (parentId "0") and turns them into
 * tabs, and getSecondePostData loads posts into the lower tag flow. Selecting a subject tab,
 * including the first one on load, requests that subject's industries and rebuilds the upper tag
 * flow. Each tag flow's listener stores the chosen id as a string in industry_id or postId, and
 * submit posts both with the user id only when neither is empty.
 */
package com.base.learning_zhongxin.ui.home;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.IndustrySecondBean;
import com.base.learning_zhongxin.bean.PostDataBean;
import com.base.learning_zhongxin.bean.QuestionSubjectBean;
import com.base.learning_zhongxin.flow_tag.FlowTagLayout;
import com.base.learning_zhongxin.flow_tag.OnTagSelectListener;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小节  试听课程
 */
public class AuditionCourseActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.flow_tag)
    FlowTagLayout flow_tag;
    @BindView(R.id.flow_tag_post)
    FlowTagLayout flow_tag_post;
    /**
     * mTitles and mTypes are parallel lists filled in the same loop, so tab position i has title
     * mTitles.get(i) and subject id mTypes.get(i).
     */
    private List<String> mTitles = new ArrayList<>();
    private List<View> viewPager_list = new ArrayList<>();
    private List<QuestionSubjectBean.DataBean> dataBeanList = new ArrayList<>();
    private List<IndustrySecondBean.DataBean> industryList = new ArrayList<>();
    /**
     * list_name and list_id mirror the names and ids in industryList; the selection listener reads
     * ids from industryList directly, not from these.
     */
    private List<String> list_name = new ArrayList<>();
    private List<Integer> list_id = new ArrayList<>();
    private List<PostDataBean.DataBean> postDataLists = new ArrayList<>();
    private List<String> list_post_name = new ArrayList<>();
    private List<Integer> list_post_id = new ArrayList<>();
    private List<Integer> mTypes = new ArrayList<>();
    FlowAuditionAdapter adapter;
    FlowAuditionAdapter adapter2;
    /**
     * Both stay null until the user picks a tag and become "" when the tag is deselected; submit
     * treats either case as missing.
     */
    private String industry_id, postId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audition_course;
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
    protected void initView() {
        // The two requests do not depend on each other and may complete in either order.
        getData();
        getSecondePostData();
    }

    @Override
    protected void onResumeAction() {

    }


    @OnClick({R.id.bt_submit})
    public void submitData() {
        submit();
    }


    /**
     * Loads the subject tabs. On status 0 the titles and ids are rebuilt from scratch and bindData
     * runs. On any other status or a network error the lists are emptied and bindData is not
     * called, so no tabs appear.
     */
    private void getData() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("parentId", "0");
        final BaseRequestParams params = new BaseRequestParams(Config.GetSubjectByPid, paramMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        QuestionSubjectBean questionSubjectBean = GsonUtils.fromJson(result, QuestionSubjectBean.class);
                        dataBeanList = questionSubjectBean.getData();
                        mTitles.clear();
                        mTypes.clear();
                        // Example: data [{id 5, trainingName A}, {id 9, trainingName B}] gives
                        // mTitles [A, B] and mTypes [5, 9].
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            mTitles.add(dataBeanList.get(i).getTrainingName());
                            mTypes.add(dataBeanList.get(i).getId());

                        }
                        bindData();
                    } else {
                        // Emptying all three lists together keeps them in step with each other.
                        dataBeanList = new ArrayList<>();
                        mTitles.clear();
                        mTypes.clear();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    dataBeanList = new ArrayList<>();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dataBeanList = new ArrayList<>();
                mTitles.clear();
                mTypes.clear();
                dissLoadingDialog();
            }
        });
    }

    /**
     * Shows the loading dialog for the request; both the success and error callbacks dismiss it.
     * On status 0 it replaces industryList and rebuilds the upper tag flow through setIndustrySe.
     */
    private void getIndustryBySubjectId(int subjectId) {
        showLoadingDialog();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("subjectId", subjectId);
        final BaseRequestParams params = new BaseRequestParams(Config.GetIndustryBySubjectId, paramMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // The dialog is dismissed before parsing, so a JSONException below cannot leave it
                // showing.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        IndustrySecondBean industryBean = GsonUtils.fromJson(result, IndustrySecondBean.class);
                        industryList = industryBean.getData();
                        list_name.clear();
                        list_id.clear();
                        for (int i = 0; i < industryList.size(); i++) {
                            list_name.add(industryList.get(i).getIndustryName());
                            list_id.add(industryList.get(i).getId());
                        }
                        setIndustrySe();
                    } else {
                        industryList = new ArrayList<>();
                        list_name.clear();
                        list_id.clear();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    industryList = new ArrayList<>();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                industryList = new ArrayList<>();
                list_name.clear();
                list_id.clear();
                dissLoadingDialog();
            }
        });
    }

    /**
     * 绑定课程
     */
    private void bindData() {
        // Each tab gets its own inflated view. The first is styled as selected with its indicator
        // visible and the rest as unselected, matching the tab that TabLayout selects first.
        for (int i = 0; i < mTitles.size(); i++) {
            View view = LayoutInflater.from(AuditionCourseActivity.this).inflate(R.layout.item_tab_layout, null);
            TextView tvTile = view.findViewById(R.id.tabTextTv);
            LinearLayout indicatorIv = view.findViewById(R.id.tabIndicatorLl_green);
            tvTile.setText(mTitles.get(i));
            if (i == 0) {
                // API 23 added the single-argument setTextAppearance; older versions need the
                // overload that takes a Context.
                if (Build.VERSION.SDK_INT >= 23) {
                    tvTile.setTextAppearance(R.style.TabSelectTextAppearance_green);
                } else {
                    tvTile.setTextAppearance(AuditionCourseActivity.this, R.style.TabSelectTextAppearance_green);
                }
                indicatorIv.setVisibility(View.VISIBLE);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    tvTile.setTextAppearance(R.style.TabUnSelectTextAppearance_green);
                } else {
                    tvTile.setTextAppearance(AuditionCourseActivity.this, R.style.TabUnSelectTextAppearance_green);
                }
                indicatorIv.setVisibility(View.GONE);
            }
            //添加tab选项
            tabLayout.addTab(tabLayout.newTab().setCustomView(view).setTag(i));
        }
        // The listener is registered after the tabs are added, so the first tab's automatic
        // selection is never reported to it. That is why the first subject's industries are
        // requested explicitly at the end of this method.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //小圆点
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout indicatorIv = tab.getCustomView().findViewById(R.id.tabIndicatorLl_green);
                //设置当前tab大字体
                if (Build.VERSION.SDK_INT >= 23) {
                    tvTitle.setTextAppearance(R.style.TabSelectTextAppearance_green);
                } else {
                    tvTitle.setTextAppearance(AuditionCourseActivity.this, R.style.TabSelectTextAppearance_green);
                }
                indicatorIv.setVisibility(View.VISIBLE);

                // tab.getPosition() indexes mTypes because the tabs were added in mTypes order:
                // with subject ids [5, 9], selecting the second tab requests industries for
                // subject 9.
                getIndustryBySubjectId(mTypes.get(tab.getPosition()));

            }

            // Reverses the selected styling, so only one tab at a time shows the selected text
            // style and the indicator.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //小圆点
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tabTextTv);
                LinearLayout indicatorIv = tab.getCustomView().findViewById(R.id.tabIndicatorLl_green);
                //恢复未选中tab字体
                if (Build.VERSION.SDK_INT >= 23) {
                    tvTitle.setTextAppearance(R.style.TabUnSelectTextAppearance_green);
                } else {
                    tvTitle.setTextAppearance(AuditionCourseActivity.this, R.style.TabUnSelectTextAppearance_green);
                }
                indicatorIv.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Guards the empty subject list, where mTypes.get(0) would throw
        // IndexOutOfBoundsException.
        if (mTypes.size() != 0) {
            getIndustryBySubjectId(mTypes.get(0));
        }
    }


    /**
     * Builds a fresh adapter over the current industryList each time a subject's industries
     * arrive, replacing the previous set of tags.
     */
    private void setIndustrySe() {

        industry_id = "";
        adapter = new FlowAuditionAdapter<IndustrySecondBean.DataBean>(industryList, AuditionCourseActivity.this);
        flow_tag.setAdapter(adapter);
        //单选模式
        flow_tag.setTagCheckedMode(1);
        flow_tag.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // Only the first selected position is used, as an index into industryList:
                    // position 2 holding id 14 stores "14".
                    industry_id = industryList.get(selectedList.get(0)).getId() + "";
                } else {
                    industry_id = "";
                }
                LogUtils.w("      "+industry_id);
            }
        });

        adapter.notifyDataSetChanged();
    }



    /**
     * 第二层的招聘信息
     */
    private void getSecondePostData() {
        //  招聘第二层方法
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // Sent as the integer -1, whereas getData sends its parentId as the string "0".
        paramMap.put("parentId", -1);
        final BaseRequestParams params = new BaseRequestParams(Config.GetPost, paramMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // The list is cleared and refilled in place rather than reassigned, so the
                        // field keeps the same list object across reloads.
                        postDataLists.clear();
                        PostDataBean postDataBean = GsonUtils.fromJson(result, PostDataBean.class);
                        postDataLists.addAll(postDataBean.getData());
                        setIndustryPost();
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
     * 设置招聘职业
     */
    private void setIndustryPost() {
        // A new adapter over postDataLists is built on each successful load, which replaces the
        // previous set of post tags.
        adapter2 = new FlowAuditionAdapter<PostDataBean.DataBean>(postDataLists, AuditionCourseActivity.this);
        flow_tag_post.setAdapter(adapter2);
        //单选模式
        flow_tag_post.setTagCheckedMode(1);
        flow_tag_post.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    // The stored value comes from getPostId of the selected item; deselecting
                    // every tag resets it to "".
                    postId = postDataLists.get(selectedList.get(0)).getPostId() + "";
                } else {
                    postId = "";
                }
            }
        });

        adapter2.notifyDataSetChanged();
    }


    /**
     * Validation runs in order: a missing industry is reported before a missing post, and either
     * one stops the request. The toasts ask the user to choose an industry type and a post type.
     */
    private void submit(){
        if (StringUtils.isEmpty(industry_id)) {
            ToastUtils.showShort("请选择行业类型");
            return;
        }
        if (StringUtils.isEmpty(postId)) {
            ToastUtils.showShort("请选择职务类型");
            return;
        }
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("userId",UserInfoSP.getId(getApplicationContext()));
        paramMap.put("postId",postId);
        paramMap.put("industryId",industry_id);
        final BaseRequestParams params = new BaseRequestParams(Config.AddWantVideo, paramMap);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only failure gives feedback: status 0 shows nothing and the screen stays
                    // open, while any other status shows a retry-later toast.
                    if (jsonObject.getInt("status") != 0) {
                        ToastUtils.showShort( "提交失败请稍后重试");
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
