/*
 * Loads the recommended-course list for this fragment as soon as its view is initialised. It posts
 * a request with no fields and parses the JSON reply. A status of 0 means success: the whole reply
 * is parsed again with Gson and its inner list replaces `list`, after which bindData runs. Any
 * other status shows the reply's msg as a toast. A parse failure or a network error leaves `list`
 * empty, and the loading dialog is dismissed on every path.
 */
package com.base.learning_zhongxin.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseListFragment extends BaseMainChildFragment {

    /**
     * Filled by CourseListFragment_ViewBinding from the inflated layout, which is why it cannot be
     * private.
     */
    @BindView(R.id.list_item_recycler)
    RecyclerView listItemRecycler;
    /**
     * Holds the latest course entries; a successful reply replaces the reference rather than
     * adding to the old list.
     */
    private List<QuestionCourseBean.DataBean.ListBean> list;

    public static CourseListFragment newInstance() {
        // No arguments are put in the Bundle, so every instance is created the same way.
        Bundle args = new Bundle();
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initView() {
        // Must exist before the request, because the success callback calls clear() on it before
        // it checks the status.
        list = new ArrayList<>();
        getRecommendCourse();
    }

    /**
     * 推荐课程列表
     */
    private void getRecommendCourse() {
        // No fields are put in the map, so the request sends no parameters of its own.
        HashMap<String, Object> map = new HashMap<String, Object>();
        BaseRequestParams params = new BaseRequestParams(Config.RecommendCourse, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Dismissed first, so the dialog closes even if the parsing below throws.
                dissLoadingDialog();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException when status is missing or not numeric, which
                    // sends control to the catch.
                    int status = jsonObject.getInt("status");
                    // Cleared before branching, so a non-zero status leaves the list empty.
                    list.clear();
                    if (status == 0) {
                        QuestionCourseBean Bean = GsonUtils.fromJson(result, QuestionCourseBean.class);
                        list = Bean.getData().getList();
                        bindData();
                    } else {
                        // getString also throws JSONException when msg is missing, which again
                        // ends in the catch.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    list = new ArrayList<>();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network failure ends in the same state as a parse failure: an empty list and a
                // closed dialog.
                list = new ArrayList<>();
                dissLoadingDialog();
            }
        });
    }

    @Override
    protected void onResumeAction() {

    }


    private void bindData() {

    }
}
