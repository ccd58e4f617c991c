/*
 * Runs the real-name verification screen. It pre-fills name, ID card and company name from
 * UserInfoSP, and locks everything when the stored flag says the user is already verified. A
 * throttled tap on btnLogin first posts the typed company name to VerifyComInfo. On status 0 that
 * request saves the returned company data to UserInfoSP and to fields, then calls submit. submit
 * validates the name and ID card and posts them, with that company data, to RealName; on status 0
 * it records the user as verified and closes. submit depends on verifyComInfo having run first in
 * the same chain.
 */
package com.base.learning_zhongxin.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Content: 用户实名认证
 */
public class CompleteInfoActivity extends BaseActivity {
    /**
     * agentId and organizationId are assigned only by a successful verifyComInfo, just before
     * submit reads them. Until then they are null.
     */
    String agentId;
    String organizationId;
    /**
     * name and idCard are set by submit before its request is sent, so that the success callback
     * can save the same values it sent.
     */
    String name;
    String idCard;

    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.loginNameEt)
    EditText loginNameEt;
 @BindView(R.id.btnLogin)
   Button btnLogin;
    @BindView(R.id.entNameEt)
    EditText entNameEt;
    @BindView(R.id.entEtDaiMa)
    EditText entEtDaiMa;
    @BindView(R.id.back)
    RelativeLayout back;
    @Override
    protected void initWindow() {
       StatusBarUtil.setRootViewFitsSystemWindows(this,true);
       StatusBarUtil.setColorNoTranslucent(this,-1);
      StatusBarUtil.setLightMode(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    protected void initView() {
        // Treats the literal text "null" like an empty value and leaves the field blank in both
        // cases.
        if (!StringUtils.isEmpty(UserInfoSP.getRealName(getApplicationContext())) && !UserInfoSP.getRealName(getApplicationContext()).equals("null")) {
            loginNameEt.setText(UserInfoSP.getRealName(getApplicationContext()));
        }
        idCardEt.setText(UserInfoSP.getIdCard(getApplicationContext()));
        entNameEt.setText(UserInfoSP.getEntName(getApplicationContext()));
        "1".equals(UserInfoSP.getIsReal(getApplicationContext()));
        // For a verified user, the three inputs and the button are disabled and the button label
        // changes. Because a disabled button produces no clicks, the request chain cannot start
        // from this screen.
        if ("1".equals(UserInfoSP.getIsReal(getApplicationContext()))) {
            loginNameEt.setEnabled(false);
            idCardEt.setEnabled(false);
            entNameEt.setEnabled(false);
            btnLogin.setEnabled(false);
            btnLogin.setText("已认证");
        }
        // throttleFirst passes the first click and drops any others within the next 2 seconds.
        // This keeps a double tap from starting two verify-and-submit chains.
        RxView.clicks(btnLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                verifyComInfo(entNameEt.getText().toString().trim());
            }
        });
       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
              finish();
           }
       });
    }
    @Override
    protected void onResumeAction() {}


    /**
     * Lets the user edit entEtDaiMa: the field is made editable and focused, and the soft keyboard
     * is shown.
     */
    @OnClick(2131297467)
    public void changeDaiMa(){
        btnLogin.setText("开始认证");
        entEtDaiMa.setEnabled(true);
        entEtDaiMa.setFocusable(true);
        entEtDaiMa.setFocusableInTouchMode(true);
        entEtDaiMa.requestFocus();
        // Moving the selection to the text length places the caret after the existing code.
        entEtDaiMa.setSelection(entEtDaiMa.getText().toString().length());
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * 提交认证信息
     */
    private void submit(int industryId) {
        if (StringUtils.isEmpty(loginNameEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入姓名！");
            return;
        }
        if (StringUtils.isEmpty(idCardEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入身份证号！");
            return;
        }
        // The only format rule is length: the trimmed ID must be exactly 18 characters. For
        // example, 17 characters, or 18 characters with an inner space removed, is rejected with a
        // toast.
        if (idCardEt.getText().toString().trim().length() != 18) {
            ToastUtils.showShort("请输入正确的身份证号！");
            return;
        }
        idCard=idCardEt.getText().toString().trim();
        name=loginNameEt.getText().toString().trim();
        Map<String, Object> map = new HashMap<>();
        // entId, comCode and entName are read back from UserInfoSP, where verifyComInfo saved them
        // just before calling submit.
        map.put("loginName", UserInfoSP.getLoginName(this));
        map.put("idCard", idCard);
        map.put("name", name);
        map.put("entId", UserInfoSP.getEntId(this));
        map.put("comCode", UserInfoSP.getComCode(this));
        map.put("entName", UserInfoSP.getEntName(this));
        map.put("organizationId",organizationId);
        map.put("agentId", agentId);
        map.put("industryId", industryId);
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.RealName, mcontext,map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A status of 0 marks success. On any other status only the server's msg is
                    // shown and the screen stays open.
                    if (jsonObject.getInt("status") == 0) {
                        UserInfoSP.setIsReal(CompleteInfoActivity.this,"1");
                        UserInfoSP.setIdCard(mcontext, idCard);
                        UserInfoSP.setRealName(mcontext, name);
                        ToastUtils.showShort(jsonObject.getString("msg"));
                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort("" + jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }

    /**
     * 获取企业信息
     */
    private void verifyComInfo(String entName) {
        Map<String, Object> map = new HashMap<>();
        map.put("entName", entName);
        // Unlike the RealName request, this request is built without a context argument.
        BaseRequestParams baseRequestParams = new BaseRequestParams(Config.VerifyComInfo, map);
        XHttpUtils.getInstance().doHttpPost(baseRequestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String s) {
                try {
                    JSONObject object=new JSONObject(s);
                    if (object.getInt("status") == 0) {
                        JSONObject jsonObject=object.getJSONObject("data");
                        // The server's spelling of the company name replaces what the user typed,
                        // and that name is saved under both the company-name key and the
                        // enterprise-name key.
                        entNameEt.setText(jsonObject.getString("entName"));
                        UserInfoSP.setComName(CompleteInfoActivity.this, jsonObject.getString("entName"));
                        UserInfoSP.setEntName(CompleteInfoActivity.this, jsonObject.getString("entName"));
                        // Prefixing with "" turns the numeric ids into strings for storage. For
                        // example, entId 42 is stored as "42".
                        UserInfoSP.setEntId(mcontext, "" + jsonObject.getInt("entId"));
                        UserInfoSP.setComCode(mcontext, "" + jsonObject.getString("comCode"));
                        UserInfoSP.setOrganizationId(mcontext, "" + jsonObject.getInt("organizationId"));

                        UserInfoSP.setAgentId(mcontext, "" + jsonObject.getInt("agentId"));
                        UserInfoSP.setIndustryId(mcontext, "" + jsonObject.getInt("industryId"));
                        UserInfoSP.setIndustryName(mcontext, "" + jsonObject.getString("industry"));
                        KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);

                        // getString on a numeric JSON value yields its text form, so
                        // organizationId 7 becomes "7" here, matching the value just stored.
                        organizationId=jsonObject.getString("organizationId");
                        agentId=jsonObject.getString("agentId");
                        int industryId=jsonObject.getInt("industryId");
                        // submit runs only inside this success branch. A failed or unknown company
                        // therefore never reaches the real-name request.
                        submit(industryId);
                    } else {
                        ToastUtils.showShort(object.getString("msg"));
                    }
                    // Hides the keyboard on both the success path and the error path.
                    KeyboardUtils.hideSoftInput(CompleteInfoActivity.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
            }
        });
    }
}
