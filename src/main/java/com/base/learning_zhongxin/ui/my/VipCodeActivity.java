/*
 * Shows an enterprise's membership quotas and its member QR code. initView posts the stored entId
 * to the member-info endpoint, and the callback fills three progress bars, used/total counters and
 * status labels for the principal, manager and employee quotas. It then draws a QR code of the
 * member key. Views are written only inside that callback, through fields the generated binding
 * class fills. The back button just finishes the activity.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.base.learning_zhongxin.bean.VipCodeBean;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCodeActivity extends BaseActivity {
    /**
     * VipCodeActivity_ViewBinding fills these fields from the layout ids and nulls them on unbind,
     * so they must stay non-private.
     */
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_principal)
    TextView tv_principal;
    @BindView(R.id.tv_manage)
    TextView tv_manage;
    @BindView(R.id.tv_employee)
    TextView tv_employee;
    @BindView(R.id.tv_progress_1)
    TextView tv_progress_1;
    @BindView(R.id.textProgressBar_1)
    ProgressBar textProgressBar_1;
    @BindView(R.id.tv_progress_2)
    TextView tv_progress_2;
    @BindView(R.id.textProgressBar_2)
    ProgressBar textProgressBar_2;
    @BindView(R.id.tv_progress_3)
    TextView tv_progress_3;
    @BindView(R.id.textProgressBar_3)
    ProgressBar textProgressBar_3;
    @BindView(R.id.tv_employee_use)
    TextView tv_employee_use;
    @BindView(R.id.tv_employee_all)
    TextView tv_employee_all;
    @BindView(R.id.tv_manage_all)
    TextView tv_manage_all;
    @BindView(R.id.tv_manage_use)
    TextView tv_manage_use;
    @BindView(R.id.tv_principal_all)
    TextView tv_principal_all;
    @BindView(R.id.tv_principal_use)
    TextView tv_principal_use;

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#4A4AFF"));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_code;
    }

    @Override
    protected void initView() {
        // The quota data is requested only here, and onResumeAction is empty, so returning to this
        // screen does not refresh the counts.
        getMemberInfo();
    }

    @Override
    protected void onResumeAction() {

    }


    private void getMemberInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("entId", UserInfoSP.getEntId(VipCodeActivity.this));
        // The dialog opened here is closed first thing in both successEnd and onError, so it goes
        // away whatever the outcome.
        showLoadingDialog();
        BaseRequestParams requestParams = new BaseRequestParams(Config.MemberInfo, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                dissLoadingDialog();
                try {
                    // The body is parsed twice: as a JSONObject just to read status and msg, then
                    // by Gson into VipCodeBean only when status is 0. A body that is not valid
                    // JSON, or has no status, lands in the catch and leaves the views unchanged.
                    JSONObject jObject = new JSONObject(s);
                    int code = jObject.getInt("status");
                    if (code == 0) {
                        VipCodeBean codeBean = GsonUtils.fromJson(s, VipCodeBean.class);
                        //名额
                        textProgressBar_1.setMax(codeBean.getData().getPrincipalNum());
                        textProgressBar_1.setProgress(codeBean.getData().getPrincipalJoin());
                        textProgressBar_2.setMax(codeBean.getData().getManagerNum());
                        textProgressBar_2.setProgress(codeBean.getData().getManagerJoin());
                        textProgressBar_3.setMax(codeBean.getData().getEmployeeNum());
                        textProgressBar_3.setProgress(codeBean.getData().getEmployeeJoin());
                        //已用
                        tv_principal_use.setText(codeBean.getData().getPrincipalJoin() + "");
                        tv_principal_all.setText("/" + codeBean.getData().getPrincipalNum());
                        tv_manage_use.setText(codeBean.getData().getManagerJoin() + "");
                        tv_manage_all.setText("/" + codeBean.getData().getManagerNum());
                        tv_employee_use.setText(codeBean.getData().getEmployeeJoin() + "");
                        tv_employee_all.setText("/" + codeBean.getData().getEmployeeNum());
                        //已用、名额已满
                        if (codeBean.getData().getPrincipalNum() == codeBean.getData().getPrincipalJoin()) {
                            tv_progress_1.setText("名额已满");
                        } else {
                            tv_progress_1.setText("已用：" + codeBean.getData().getPrincipalJoin() + "人");
                        }

                        if (codeBean.getData().getManagerNum() == codeBean.getData().getManagerJoin()) {
                            tv_progress_2.setText("名额已满");
                        } else {
                            tv_progress_2.setText("已用：" + codeBean.getData().getManagerJoin() + "人");
                        }

                        if (codeBean.getData().getEmployeeNum() == codeBean.getData().getEmployeeJoin()) {
                            tv_progress_3.setText("名额已满");
                        } else {
                            tv_progress_3.setText("已用：" + codeBean.getData().getEmployeeJoin() + "人");
                        }
                        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.roud_logo);
                        // The QR code encodes getEntMemberKey at 260dp converted to pixels (780px
                        // at density 3), with the roud_logo bitmap passed in alongside it.
                        Bitmap bitmap = CodeUtils.createQRCode(codeBean.getData().getEntMemberKey(), ConvertUtils.dp2px(260), logoBitmap);
                        iv_code.setImageBitmap(bitmap);

                    } else {
                        ToastUtils.showShort(jObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                dissLoadingDialog();
                ToastUtils.showShort("获取失败，请稍后重试");
            }
        });
    }

    @OnClick({R.id.back})
    public void finishBack() {
        finish();
    }
}
