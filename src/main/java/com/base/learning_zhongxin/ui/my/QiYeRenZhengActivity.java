/*
 * Lets the user verify their account against a company code and shows the result. initView wires a
 * throttled submit button and, if the stored code is exactly 18 characters long, fills both fields
 * and locks them as already verified. The two change links each unlock one field and reset the
 * button label. The button posts the trimmed code with the stored login name, and a reply status
 * of 0 saves the code, the returned name and the id to UserInfoSP before the screen closes.
 */
package com.base.learning_zhongxin.ui.my;

import android.graphics.Color;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class QiYeRenZhengActivity extends BaseActivity {
    /**
     * Holds the company name. It is filled only from storage or from the server reply, because the
     * request never sends it.
     */
    @BindView(R.id.entNameEt)
    EditText entNameEt;
    @BindView(R.id.entEtDaiMa)
    EditText entEtDaiMa;
    @BindView(R.id.btnRenZ)
    Button btnRenZ;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_qi_ye_ren_zheng;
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

    @OnClick(R.id.back)
    public void finishBack() {
        this.finish();
    }

    @Override
    protected void initView() {
        // throttleFirst(2, SECONDS) lets the first tap through and drops further taps for two
        // seconds, so rapid taps send one request. The button stays clickable even when the fields
        // are locked, so a tap then resends the stored code.
        RxView.clicks(btnRenZ).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String comCode = entEtDaiMa.getText().toString().trim();
                        verifyComInfo(comCode);
                    }
                });
        // A stored code of exactly 18 characters counts as an earlier successful check. A shorter
        // or empty value leaves the fields blank and editable. With 18 characters, both fields are
        // filled and disabled and the button shows the completed label.
        if (UserInfoSP.getComCode(getApplicationContext()).length() == 18) {
            entNameEt.setText(UserInfoSP.getComName(getApplicationContext()));
            entEtDaiMa.setText(UserInfoSP.getComCode(getApplicationContext()));
            entNameEt.setEnabled(false);
            entEtDaiMa.setEnabled(false);
            btnRenZ.setText("已完成认证");
        }
    }

    @OnClick(R.id.tv_change_name)
    public void changeName() {
        // Only the label changes back, and the button's handler is the same in either state. The
        // focusable flags are set and focus is requested so the keyboard opened next goes to this
        // field. setSelection puts the cursor after the last character, for example at index 4 for
        // a four-character name.
        btnRenZ.setText("开始认证");
        entNameEt.setEnabled(true);//输入框可编辑
        entNameEt.setFocusable(true);
        entNameEt.setFocusableInTouchMode(true);
        entNameEt.requestFocus();
        entNameEt.setSelection(entNameEt.getText().toString().length());
        KeyboardUtils.showSoftInput(QiYeRenZhengActivity.this);
    }

    @OnClick(R.id.tv_change_daima)
    public void changeDaiMa() {
        // Same unlocking steps as changeName, applied to the code field. The name field stays as
        // it was.
        btnRenZ.setText("开始认证");
        entEtDaiMa.setEnabled(true);//输入框可编辑
        entEtDaiMa.setFocusable(true);
        entEtDaiMa.setFocusableInTouchMode(true);
        entEtDaiMa.requestFocus();
        entEtDaiMa.setSelection(entEtDaiMa.getText().toString().length());
        KeyboardUtils.showSoftInput(QiYeRenZhengActivity.this);
    }


    /**
     * Sends the code and the stored login name to Config.VerifyComInfo. comCode is final because
     * the anonymous callback reads it to store it after success.
     */
    private void verifyComInfo(final String comCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", UserInfoSP.getLoginName(getApplicationContext()));
        params.put("comCode", comCode);
        BaseRequestParams requestParams = new BaseRequestParams(Config.VerifyComInfo, params);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Status 0 means success. Any other status shows the server's msg text and
                    // leaves the stored values unchanged.
                    if (object.getInt("status") == 0){
                        // The code is saved before the data object is read. If data or one of its
                        // keys is missing, the JSONException is caught after the code has already
                        // been stored.
                        UserInfoSP.setComCode(QiYeRenZhengActivity.this.getApplicationContext(), comCode);
                        ToastUtils.showShort("认证成功");
                        JSONObject jsonObject = object.getJSONObject("data");
                        entNameEt.setText(jsonObject.getString("comName"));
                        UserInfoSP.setComName(QiYeRenZhengActivity.this,jsonObject.getString("comName")); // 存储企业名称
                        // The numeric id is turned into text before storage.
                        UserInfoSP.setEntId(QiYeRenZhengActivity.this.mcontext,jsonObject.getInt("id")+""); // 企业ID
                        // Finishing returns to the previous screen. On the next open, initView
                        // treats the account as verified only if the entered code had 18
                        // characters.
                        QiYeRenZhengActivity.this.finish();
                    }else{
                        ToastUtils.showShort(object.getString("msg"));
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
