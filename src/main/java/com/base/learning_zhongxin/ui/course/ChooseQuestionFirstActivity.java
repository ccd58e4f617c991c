/*
 * Shows a two-level subject list fetched from the server. When a child is tapped, it becomes the
 * only selected child, and the next screen opens with that child's id and name plus the names and
 * ids of all its siblings. initView reads the type extra and starts the request. bindData runs
 * only after a successful response and builds the adapter over the parsed list. A type of "1"
 * opens ChooseQuestionSecondActivity; any other value, including a missing extra, opens
 * ChooseSubjectSecondActivity.
 */
package com.base.learning_zhongxin.ui.course;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.QuestionFistBean;
import com.base.learning_zhongxin.gavin.com.library.widget.MyRecyclerView;
import com.base.learning_zhongxin.ui.subject.ChooseSubjectSecondActivity;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseQuestionFirstActivity extends BaseActivity {


    @BindView(R.id.rv_question_first)
    MyRecyclerView rv_question_first;

    private List<QuestionFistBean.DataBean> dataBeanList;
    private QuestionFistBean questionFistBean;
    private ChooseQuestionFistAdatper chooseQuestionFistAdatper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_question_first;
    }

    @Override
    protected void onResumeAction() {

    }

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Read once in initView and may be null. The comparison in bindData treats null like any other
     * value that is not "1".
     */
    String type;
    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        getData();
    }

    /**
     * ButterKnife sends clicks on finishActivityRl here. The view argument is not needed because
     * only one id is bound.
     */
    @OnClick({R.id.finishActivityRl})
    public void onViewClicked(View view) {
        ActivityUtils.finishActivity(this);
    }


    /**
     * 获取学科数据
     */
    private void getData() {
        // The dialog is dismissed on every path below, on success and on error, before anything
        // else happens.
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.GetSubject, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String responseStr) {
                dissLoadingDialog();
                try {
                    JSONObject object = new JSONObject(responseStr);
                    // A status of 0 means success, and only then is the body parsed into
                    // QuestionFistBean and the list bound. Any other status shows the server's
                    // msg. The empty list assigned in that case is never given to an adapter, so
                    // the screen stays blank.
                    if (object.getInt("status") == 0) {
                        questionFistBean = GsonUtils.fromJson(responseStr, QuestionFistBean.class);
                        dataBeanList = questionFistBean.getData();
                        bindData();

                    } else {
                        dataBeanList = new ArrayList<>();
                        ToastUtils.showShort(object.getString("msg"));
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
                dissLoadingDialog();
            }
        });
    }

    private void bindData() {
        // A new layout manager and adapter are created each time, so this is meant to run once per
        // successful load.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        rv_question_first.setLayoutManager(linearLayoutManager);
        chooseQuestionFistAdatper = new ChooseQuestionFistAdatper(dataBeanList, mcontext);
        rv_question_first.setAdapter(chooseQuestionFistAdatper);
        chooseQuestionFistAdatper.setOnItemOnClick(new ChooseQuestionFistAdatper.onItemOnClick() {
            @Override
            public void onItemOnClick(int groupPosition, int childPosition) {
                // Clears the choose flag on every child of every group so exactly one child is
                // selected after the tap. notifyDataSetChanged then rebinds all groups to show
                // that selection.
                for (int i = 0; i < dataBeanList.size(); i++) {
                    for (int j = 0; j < dataBeanList.get(i).getChildList().size(); j++) {
                        dataBeanList.get(i).getChildList().get(j).setChoose(false);
                    }
                }
                dataBeanList.get(groupPosition).getChildList().get(childPosition).setChoose(true);
                chooseQuestionFistAdatper.notifyDataSetChanged();
                Intent intent;
                if ("1".equals(type)) {
                    intent = new Intent(ChooseQuestionFirstActivity.this, ChooseQuestionSecondActivity.class);
                } else {
                    intent = new Intent(ChooseQuestionFirstActivity.this, ChooseSubjectSecondActivity.class);
                }
                // list_name and list_id are reused fields, so they are cleared first to stop
                // repeated taps from adding to the previous group's entries. Example: in a group
                // of four children, tapping the third sends position 2 and two four-entry lists,
                // so the next screen can index the tapped child.
                list_name.clear();
                list_id.clear();
                for (int i = 0; i < questionFistBean.getData().get(groupPosition).getChildList().size(); i++) {
                    list_name.add(questionFistBean.getData().get(groupPosition).getChildList().get(i).getTrainingName());
                    list_id.add(questionFistBean.getData().get(groupPosition).getChildList().get(i).getId());
                }
                // questionFistBean.getData() and dataBeanList are the same list, so this id and
                // name match the entries collected above. Both are sent as strings.
                intent.putExtra("id", dataBeanList.get(groupPosition).getChildList().get(childPosition).getId() + "");
                intent.putExtra("name", dataBeanList.get(groupPosition).getChildList().get(childPosition).getTrainingName() + "");
                intent.putExtra("position", childPosition);
                intent.putStringArrayListExtra("list_name", list_name);
                intent.putIntegerArrayListExtra("list_id", list_id);
                startActivity(intent);
            }
        });
    }

    private ArrayList<String> list_name = new ArrayList<>();
    private ArrayList<Integer> list_id = new ArrayList<>();
}
