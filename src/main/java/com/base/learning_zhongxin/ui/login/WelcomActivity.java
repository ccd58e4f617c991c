/*
 * Splash screen that decides where a launch goes, based on the saved login state. vertifyLogin
 * reads UserInfoSP. A user who never logged in, or who logged out, is sent after a 2000 ms delay
 * to the login-or-register screen or the login screen. Otherwise startLogin logs in again at once
 * with the saved name and password. On a zero status startLogin copies the first user record into
 * UserInfoSP and the token into BaseApplication, refreshes the cached avatar when its path
 * changed, and opens MainActivity. A non-zero status, a JSONException or a request error sends the
 * user to the login-or-register screen. Each branch finishes this activity so back does not return
 * to the splash.
 */
package com.base.learning_zhongxin.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomActivity extends BaseActivity {


    @Override
    protected void initWindow() {
        // Android accepts requestWindowFeature only before the content view is set, so these
        // window flags are applied here and not in initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcom;
    }

    @Override
    protected void initView() {
        vertifyLogin();
    }

    @Override
    protected void onResumeAction() {
    }

    private void vertifyLogin(){
        // There are three outcomes: never logged in, logged in and then logged out, or still
        // logged in; only the last skips the delay and goes to the network.
        if (UserInfoSP.isUserhasLogined(mcontext)){
            //已经登入过了  判断是否退出
            if (UserInfoSP.isUserLoginOut(mcontext)){
                // The Handler is bound to the current thread's looper and runs the navigation
                // after 2000 ms; finish keeps the splash off the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NavigationUtil.goLoginActivtiy(mcontext);
                        finish();
                    }
                }, 2000);
            }else {
                startLogin();
            }
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationUtil.goLoginOrRegisterActivity(mcontext);
                    finish();
                }
            }, 2000);
        }
    }

    //登入接口
    private void startLogin() {
        // Sends the credentials saved by an earlier login; the server's reply decides whether they
        // still work.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", UserInfoSP.getLoginName(mcontext));
        map.put("password", UserInfoSP.getLoginPassword(mcontext));
        BaseRequestParams params = new BaseRequestParams(Config.UserLogin, mcontext, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Status 0 means success; the same body is then parsed again by Gson into
                    // UserBean to read the fields.
                    if (jsonObject.getInt("status") == 0) {
                        //保存信息
                        UserBean data = GsonUtils.fromJson(result, UserBean.class);
                        //设置为已登入
                        UserInfoSP.setLoginOut(mcontext, UserInfoSP.LOGIN_IN_FLAG);
                        //保存用到的信息
                        UserInfoSP.setLoginName(mcontext, data.getData().get(0).getLoginName());
                        // Every saved field comes from element 0 of data; numeric values are
                        // turned into strings by appending "".
                        UserInfoSP.setIdCard(mcontext, data.getData().get(0).getIdCard());
                        UserInfoSP.setIsReal(mcontext, data.getData().get(0).getIsRealname() + "");
                        UserInfoSP.setRealName(mcontext, data.getData().get(0).getName() + "");
                        UserInfoSP.setId(mcontext, data.getData().get(0).getId() + "");
                        UserInfoSP.setEntId(mcontext, data.getData().get(0).getEntId() + "");
                        UserInfoSP.setComCode(mcontext, data.getData().get(0).getComCode());
                        UserInfoSP.setEntName(mcontext, data.getData().get(0).getEntName());
                        UserInfoSP.setEducationId(mcontext, "" + data.getData().get(0).getEducationType());
                        //保存头像地址
                        UserInfoSP.setHeaderImageUrl(mcontext, data.getData().get(0).getImgPath());
                        UserInfoSP.setIndustryId(mcontext, "" + data.getData().get(0).getIndustryId());
                        UserInfoSP.setIndustryName(mcontext, data.getData().get(0).getIndustryName());
                        UserInfoSP.setComName(mcontext, data.getData().get(0).getEntName());
                        UserInfoSP.setPostId(mcontext, data.getData().get(0).getPostId() + "");
                        UserInfoSP.setPostName(mcontext, data.getData().get(0).getPost());
                        UserInfoSP.setQualificationType(mcontext, data.getData().get(0).getQualificationType());
                        UserInfoSP.setRank(mcontext, data.getData().get(0).getRank());
                        UserInfoSP.setRole(mcontext, data.getData().get(0).getRole() + "");
                        UserInfoSP.setZJJ(mcontext, data.getData().get(0).getProfessional());
                        //保存企业性质
                        UserInfoSP.setFlatType(mcontext, data.getData().get(0).getUnitType());
                        UserInfoSP.setAgentId(mcontext, data.getData().get(0).getAgentId() + "");
                        UserInfoSP.setOrganizationId(mcontext, data.getData().get(0).getOrganizationId() + "");
                        // The token goes to BaseApplication and not to UserInfoSP.
                        BaseApplication.getInstance().setToken(data.getData().get(0).getToken() + "");
                        //判断头像地址是否为空 如果不为空  与之前保存的地址对比不一样  替换  否则不替换
                        String touXiangPath = UserInfoSP.getTouXiangPath(mcontext);
                        // The cached path is written only inside onResourceReady, so a failed
                        // download keeps the old value and this check runs again on the next
                        // launch.
                        if (touXiangPath == null || "".equals(touXiangPath)) {
                            //保存到本地
                            Glide.with(getApplicationContext())
                                    .asBitmap()
                                    .load(Config.ImagePath + data.getData().get(0).getImgPath())
                                    .into(new CustomTarget<Bitmap>() {


                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            //保存头像到本地
                                            String img_base64 = BitmapUtils.saveToSystemGallery(resource, getApplicationContext());
                                            //转成base64字符串  保存本地
                                            SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", BitmapUtils.imageToBase64(img_base64));
                                            // The path is recorded last, so the stored Base64
                                            // image and the saved path refer to the same download.
                                            UserInfoSP.setTouXiangPath(getApplicationContext(), data.getData().get(0).getImgPath());
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }
                                    });
                        } else {
                            if (!touXiangPath.equals(data.getData().get(0).getImgPath())) {
                                //本地保存地址和最新登入请求返回的本地地址不相等   重新保存
                                Glide.with(getApplicationContext())
                                        .asBitmap()
                                        .load(Config.ImagePath + data.getData().get(0).getImgPath())
                                        .into(new CustomTarget<Bitmap>() {


                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                //保存头像到本地
                                                String img_base64 = BitmapUtils.saveToSystemGallery(resource, getApplicationContext());
                                                //转成base64字符串  保存本地
                                                SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", BitmapUtils.imageToBase64(img_base64));
                                                UserInfoSP.setTouXiangPath(getApplicationContext(), data.getData().get(0).getImgPath());

                                            }

                                            @Override
                                            public void onLoadCleared(Drawable placeholder) {

                                            }
                                        });
                            }
                        }
                        //跳转首页
                        Intent intent = new Intent(mcontext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //登录失败  跳转登入或注册页
                        Intent intent = new Intent(mcontext, LoginOrRegisterActivity.class);
                        startActivity(intent);
                        finish();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // An unparsable reply is handled like a rejected login, but without a toast.
                    NavigationUtil.goLoginOrRegisterActivity(mcontext);
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Network errors also end on the login-or-register screen, so a failed request
                // does not leave the user on the splash.
                NavigationUtil.goLoginOrRegisterActivity(mcontext);
                finish();
            }

        });
    }


}
