/*
 * Login screen that prefills the phone and password fields from UserInfoSP, lets the user show or
 * hide the password, and posts the credentials to Config.UserLogin. The isAgreen flag is shared by
 * the checkbox row, the first clickable span of the agreement text and the login button, which
 * refuses to send anything until the flag is true. A response with status 0 is parsed as a
 * UserBean, and its first data entry is copied field by field into UserInfoSP and the application
 * token. MainActivity is then started and this screen finishes, while the avatar download runs on
 * in the background.
 */
package com.base.learning_zhongxin.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.base.learning_zhongxin.MainActivity;
import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.UserBean;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.finishActivityRl)
    RelativeLayout finishActivityRl;
    @BindView(R.id.userPhoneEt)
    EditText userPhoneEt;
    @BindView(R.id.userPasswordEt)
    EditText userPasswordEt;
    @BindView(R.id.seePasswordIv)
    ImageView seePasswordIv;
    @BindView(R.id.LoginBtn)
    Button LoginBtn;
    @BindView(R.id.startRegisterTv)
    TextView startRegisterTv;
    @BindView(R.id.divderLl)
    LinearLayout divderLl;
    @BindView(R.id.forgetPasswordTv)
    TextView forgetPasswordTv;
    @BindView(R.id.redioIv)
    ImageView redioIv;
    @BindView(R.id.agreementsTv)
    TextView agreementsTv;
    @BindView(R.id.selectlayout)
    LinearLayout selectlayout;
    /**
     * Agreement text assembled by buildActionString and handed to agreementsTv.
     */
    private SpannableStringBuilder mStringBuilder;
    /**
     * The three pieces are appended in this order, and their lengths (7, 9 and 8 characters) set
     * every span boundary in buildActionString.
     */
    private final String agreementStr1 = "我已阅读并同意";
    private final String agreementStr2 = "《用户协议》 、 ";
    private final String agreementStr3 = "《隐私政策声明》";
    /**
     * Consent state starts false, is flipped only by dealSelect, and is read by the login button
     * before any validation runs.
     */
    private boolean isAgreen=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * requestWindowFeature only takes effect if it runs before the content view is added, so the
     * no-title and fullscreen flags must be set in this hook.
     */
    @Override
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        // Each stored value is read twice, once for the check and once to set it; when the stored
        // value is empty the field keeps its layout default.
        if (!StringUtils.isEmpty(UserInfoSP.getLoginName(mcontext))) {
            userPhoneEt.setText(UserInfoSP.getLoginName(mcontext));
        }
        if (!StringUtils.isEmpty(UserInfoSP.getLoginPassword(mcontext))) {
            userPasswordEt.setText(UserInfoSP.getLoginPassword(mcontext));
        }
        // Toggles the password field between hidden and plain text through setPasswordEye.
        seePasswordIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPasswordEye(userPasswordEt);
            }
        });
        // throttleFirst passes only the first click in each 2-second window, so a quick double tap
        // finishes or navigates once.
        RxView.clicks(finishActivityRl).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(startRegisterTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NavigationUtil.goRegisterActivity(mcontext);
            }
        });
        RxView.clicks(forgetPasswordTv).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NavigationUtil.goChangePasswordActivity(mcontext,"0");
            }
        });
        // Login uses a longer 3-second window so repeated taps cannot send overlapping requests,
        // and consent is checked before the input is validated.
        RxView.clicks(LoginBtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!isAgreen){
                    ToastUtils.showShort("请阅读并同意《用户协议》、《隐私政策声明》！");
                    return;
                }
                startLogin();
            }
        });
        // The agreement text is built once, and the whole selectlayout row toggles consent the
        // same way the first span does.
        buildActionString();
        selectlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealSelect();
            }
        });
    }

    @Override
    protected void onResumeAction() {
        vertifyLogin();
    }

    private void getExamStatus() {
    }

    /**
     * Validates the input in order (empty phone, phone format, empty password). The first failing
     * check shows a toast and returns before any request is made, so a request is only sent with
     * both fields filled.
     */
    private void startLogin() {
        if (StringUtils.isEmpty(userPhoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        // The empty check uses the raw text but the format check trims it, so a phone field
        // holding only spaces passes the first check and is rejected here.
        if (!RegexUtils.isMobileSimple(userPhoneEt.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的手机号码！");
            return;
        }
        if (StringUtils.isEmpty(userPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入密码！");
            return;
        }
        // Both values are trimmed before sending, and the same trimmed password is later stored on
        // success.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", userPhoneEt.getText().toString().trim());
        map.put("password", userPasswordEt.getText().toString().trim());
        // The dialog opened here is dismissed in the success, non-zero status, JSONException and
        // onError branches below.
        showLoadingDialog("登录中");
        BaseRequestParams params = new BaseRequestParams(Config.UserLogin, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means success; for any other status the server's msg text is shown
                    // as the toast.
                    if (jsonObject.getInt("status") == 0) {
                        // The same body is parsed a second time by Gson, and only the first
                        // element of data is used for every stored value.
                        UserBean userBean = GsonUtils.fromJson(result, UserBean.class);
                        //基础信息
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        // The password stored comes from the input field, not from the response.
                        UserInfoSP.setLoginPassword(mcontext, userPasswordEt.getText().toString().trim());
                        UserInfoSP.setLoginName(mcontext, userBean.getData().get(0).getLoginName());
                        UserInfoSP.setIdCard(mcontext, userBean.getData().get(0).getIdCard());
                        // Appending "" turns each value into its string form, because these
                        // setters take strings.
                        UserInfoSP.setIsReal(mcontext, userBean.getData().get(0).getIsRealname()+"");
                        UserInfoSP.setRealName(mcontext, userBean.getData().get(0).getName()+"");
                        UserInfoSP.setId(mcontext, userBean.getData().get(0).getId()+"");
                        //企业信息
                        UserInfoSP.setEntId(mcontext, userBean.getData().get(0).getEntId()+"");
                        UserInfoSP.setComCode(mcontext, userBean.getData().get(0).getComCode());
                        UserInfoSP.setEntName(mcontext, userBean.getData().get(0).getEntName());
                        UserInfoSP.setEducationId(mcontext, userBean.getData().get(0).getEducationType()+"");
                        UserInfoSP.setHeaderImageUrl(mcontext, userBean.getData().get(0).getImgPath());
                        UserInfoSP.setIndustryId(mcontext, userBean.getData().get(0).getIndustryId()+"");
                        UserInfoSP.setIndustryName(mcontext, userBean.getData().get(0).getIndustryName());
                        // ComName is filled from entName, the same source as EntName above.
                        UserInfoSP.setComName(mcontext, userBean.getData().get(0).getEntName());
                        //身份信息
                        UserInfoSP.setPostId(mcontext, userBean.getData().get(0).getPostId()+"");
                        UserInfoSP.setPostName(mcontext, userBean.getData().get(0).getPost());
                        UserInfoSP.setQualificationType(mcontext, userBean.getData().get(0).getQualificationType());
                        UserInfoSP.setRank(mcontext, userBean.getData().get(0).getRank());
                        UserInfoSP.setZJJ(mcontext, userBean.getData().get(0).getProfessional());
                        UserInfoSP.setFlatType(mcontext, userBean.getData().get(0).getUnitType());
                        UserInfoSP.setAgentId(mcontext, userBean.getData().get(0).getAgentId()+"");
                        UserInfoSP.setOrganizationId(mcontext, userBean.getData().get(0).getOrganizationId()+"");

                        // The token goes to the application object, not to UserInfoSP.
                        BaseApplication.getInstance().setToken(userBean.getData().get(0).getToken()+"");
                        //角色
                        UserInfoSP.setRole(mcontext, userBean.getData().get(0).getRole()+"");
                        // The stored avatar path decides whether to download. If it is null or
                        // empty, the avatar is fetched; if it differs from the new imgPath, it is
                        // fetched again; if it is equal, the download is skipped.
                        String imageUrl = UserInfoSP.getTouXiangPath(mcontext);
                        if (imageUrl != null && !"".equals(imageUrl)) {
                            if (!imageUrl.equals(userBean.getData().get(0).getImgPath())) {
                                // Glide is tied to the application context, so the load is not
                                // cancelled when this activity finishes a few lines later.
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(Config.ImagePath + userBean.getData().get(0).getImgPath())
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The bitmap is saved to the gallery first, then
                                                // that saved file is encoded to base64 under the key
                                                // image_base64. The path is recorded last, so a
                                                // later login skips the download only after a save
                                                // has completed.
                                                String imagePath = BitmapUtils.saveToSystemGallery(resource, getApplicationContext()); //保存到本地
                                                SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", BitmapUtils.imageToBase64(imagePath));
                                                UserInfoSP.setTouXiangPath(getApplicationContext(), userBean.getData().get(0).getImgPath());
                                            }

                                            // The bitmap is not kept in a field, so there is
                                            // nothing to release when the load is cleared.
                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {
                                            }

                                        });
                            }
                        } else {
                            // Same download-save-encode-record sequence as above, for the case
                            // where no avatar path has been stored yet.
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(Config.ImagePath + userBean.getData().get(0).getImgPath())
                                    .into(new CustomTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            String imagePath = BitmapUtils.saveToSystemGallery(resource, getApplicationContext()); //保存到本地
                                            SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", BitmapUtils.imageToBase64(imagePath));
                                            UserInfoSP.setTouXiangPath(getApplicationContext(), userBean.getData().get(0).getImgPath());
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }

                                    });
                        }
                        // Navigation does not wait for the avatar download, which finishes in the
                        // background.
                        Intent intent = new Intent(mcontext,MainActivity.class);
                        startActivity(intent);
                        finish();
                        dissLoadingDialog();

                    } else {
                        dissLoadingDialog();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dissLoadingDialog();
                    ToastUtils.showShort("登录失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });
    }

    private void vertifyLogin() {
    }

    private void goLoginActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 密码显示开关
     *
     * @param editText 密码输入框
     */
    private void setPasswordEye(EditText editText) {
        if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == editText.getInputType()) {
            seePasswordIv.setImageResource(R.mipmap.password_hide_icon);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //显示时,变成不可显示
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            seePasswordIv.setImageResource(R.mipmap.password_show_icon);
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //不显示时,变成可显示
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        //调整光标
        editText.setSelection(editText.getText().toString().length());
    }

    // 配置用户协议
    private void buildActionString() {
        mStringBuilder = new SpannableStringBuilder(agreementStr1);
        //设置同意时字体颜色
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#686E82"))
                , 0, agreementStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the consent sentence toggles the checkbox exactly like tapping selectlayout.
        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dealSelect();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//下划线
            }
        }, 0, agreementStr1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置用户协议字体颜色
        mStringBuilder.append(agreementStr2);
        // Uses mStringBuilder.length() right after the append, so this range is 7 to 16.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5C66FF"))
                , agreementStr1.length(), mStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置用户协议点击事件
        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationUtil.goWebActivity(mcontext, Config.UserAgreement,"用户协议");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//下划线
            }
        }, agreementStr1.length(), mStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置隐私政策字体颜色
        mStringBuilder.append(agreementStr3);
        // The start is 7 + 9 = 16 and the end is the new length 24, covering only the privacy
        // piece.
        mStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5C66FF"))
                , agreementStr1.length() + agreementStr2.length(), mStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置隐私政策点击事件
        mStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationUtil.goWebActivity(mcontext, Config.PrivacyStatement,"隐私声明");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//下划线
            }
        }, agreementStr1.length() + agreementStr2.length(), mStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tapped span from being painted with a selection
        // background.
        agreementsTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        //必要，不然点击事件不起作用
        agreementsTv.setMovementMethod(LinkMovementMethod.getInstance());
        agreementsTv.setText(mStringBuilder);
    }

    /**
     * Flips isAgreen and swaps the checkbox image in the same branch, so the icon always shows the
     * current consent state.
     */
    private void dealSelect() {
        if (isAgreen){
            isAgreen = false;
            redioIv.setImageResource(R.drawable.select_false);
        }else{
            isAgreen = true;
            redioIv.setImageResource(R.drawable.select_true2);
        }
    }


}
