/*
 * Builds the personal-center screen for the logged-in user. initView fills the name from
 * UserInfoSP, wires click handlers, shows or hides the VIP-code and video rows by the stored role,
 * and fetches the public service info once so the support label is filled. onResumeAction
 * refreshes the verification label and the avatar on every resume rather than only once. Each
 * network call posts through XHttpUtils with a BaseRequestCallBack; its success handler reads the
 * JSON "status" field first, parses the full bean only when it is 0, and otherwise toasts the
 * server's "msg". Views and the @OnClick methods are attached by MyCenterFragment_ViewBinding, and
 * BusUtils registration follows onStart and onStop.
 */
package com.base.learning_zhongxin.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseMainChildFragment;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.StatusBean;
import com.base.learning_zhongxin.bean.UserServiceBean;
import com.base.learning_zhongxin.live.LiveRoomListActivity;
import com.base.learning_zhongxin.ui.all_people.MyArchivesActivity;
import com.base.learning_zhongxin.ui.test.ErrorExamActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.base.learning_zhongxin.util.CallUpDialog;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCenterFragment extends BaseMainChildFragment {
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.iy_setting)
    LinearLayout iy_setting;
    @BindView(R.id.ly_complete)
    LinearLayout ly_complete;
    @BindView(R.id.ly_my_kefu)
    LinearLayout ly_my_kefu;
    @BindView(R.id.ly_renzheng)
    LinearLayout ly_renzheng;
    @BindView(R.id.tv_renzheng)
    TextView tv_renzheng;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Visible only when the stored role is "1"; a click checks enterprise VIP status before
     * opening VipCodeActivity.
     */
    @BindView(R.id.ly_user_vip_code)
    LinearLayout ly_user_vip_code;
    /**
     * Visible when the stored role is "1" or "2"; a click opens LiveRoomListActivity.
     */
    @BindView(R.id.ly_user_video)
    LinearLayout ly_user_video;

    /**
     * Always attaches an empty arguments Bundle; nothing is read back from it in this class.
     */
    public static MyCenterFragment newInstance() {

        Bundle args = new Bundle();

        MyCenterFragment fragment = new MyCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    @Override
    protected void initView() {
        // Concatenating with an empty string turns a null login name into the text "null" rather
        // than passing null to setText.
        tv_name.setText(UserInfoSP.getLoginName(getContext()) + "");

        // Plain listener with no throttle, unlike the RxView rows below, so rapid taps can open
        // CompleteInfoActivity more than once.
        ly_renzheng.setOnClickListener(v -> {//修改资料
            Intent intent = new Intent(getContext(), CompleteInfoActivity.class);
            startActivity(intent);
        });
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // starts one request; passing true makes the response open the call dialog.
        RxView.clicks(ly_my_kefu).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getUserService(true));
        tv_point.setOnClickListener(v -> startActivity(new Intent(getContext(), PointsListActivity.class)));
        RxView.clicks(iy_setting).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> NavigationUtil.goSettingActivity(_mActivity));
        RxView.clicks(ly_user_video).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(getContext(), LiveRoomListActivity.class);
                    startActivity(intent);
                });
        // Comparing from the literal side means a null role falls to the hide branches: role "1"
        // shows both rows, "2" shows only the video row, and any other value hides both.
        String role = UserInfoSP.getRole(getContext());
        if ("1".equals(role)) {
            ly_user_vip_code.setVisibility(View.VISIBLE);
        } else {
            ly_user_vip_code.setVisibility(View.GONE);
        }
        if ("1".equals(role) || "2".equals(role)) {
            ly_user_video.setVisibility(View.VISIBLE);
        } else {
            ly_user_video.setVisibility(View.GONE);
        }
        // Subscribed whatever the role; a row hidden with GONE gets no clicks, so getStatus only
        // runs for role "1".
        RxView.clicks(ly_user_vip_code).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> getStatus());
        // Initial fetch with false, so it only sets the support label and never pops the dialog.
        getUserService(false);
    }

    /**
     * Posts the user id to Config.GetStatus. With status 0 and entVipStatus 1 it opens
     * VipCodeActivity; with status 0 and any other entVipStatus it shows a toast saying enterprise
     * membership is not active; a non-zero status toasts the server message.
     */
    private void getStatus() {
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetStatus, data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException when "status" is missing or not numeric, which
                    // lands in the catch below with only a stack trace and no message to the user.
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        StatusBean bean = GsonUtils.fromJson(result, StatusBean.class);
                        if (bean.getData().getEntVipStatus() == 1) {
                            Intent intent = new Intent(getContext(), VipCodeActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("您还未开通企业会员");
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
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
     * Posts an empty body to Config.SelectPublicInfo. isShowData only decides whether the call
     * dialog appears; the support label is set on every successful response.
     */
    private void getUserService(boolean isShowData) {
        HashMap<String, Object> data = new HashMap<>();
        BaseRequestParams params = new BaseRequestParams(Config.SelectPublicInfo, data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        UserServiceBean bean = GsonUtils.fromJson(result, UserServiceBean.class);
                        if (isShowData) {
                            // Confirming the dialog opens the dialer with the number prefixed by
                            // "tel:", e.g. serviceTel "4001234" becomes "tel:4001234". ACTION_DIAL
                            // only fills in the number and does not place the call.
                            CallUpDialog.Builder(getContext(), bean)
                                    .setOnConfirmClickListener(new CallUpDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onClick() {
                                            Intent intent = new Intent(Intent.ACTION_DIAL);
                                            Uri data = Uri.parse("tel:" + bean.getData().getServiceTel());
                                            intent.setData(data);
                                            startActivity(intent);
                                        }
                                    }).build().shown();
                        }
                        // Runs in both cases, so the first silent fetch from initView fills this
                        // label before the user taps the service row.
                        tv_company.setText("技术支持：" + bean.getData().getSupport());
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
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
     * 我的课程
     */
    @OnClick(R.id.ly_my_course)
    public void intentMyCourse() {
        Intent i = new Intent(getContext(), MyCourseListActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.ly_fapiao_address)
    public void intentAddress() {
        startActivity(new Intent(getContext(), ShouPiaoAddressActivity.class));
    }

    /**
     * 证书
     */
    @OnClick(R.id.ly_certificate)
    public void intentCertificate() {
        Intent i = new Intent(getContext(), MyArchivesActivity.class);
        startActivity(i);
    }

    /**
     * 订单
     */
    @OnClick(R.id.ly_order)
    public void intentOrderList() {
        Intent i = new Intent(getContext(), OrderListActivity.class);
        startActivity(i);
    }

    /**
     * 使用手册
     */
    @OnClick(R.id.ly_user_manual)
    public void intentWeb() {
        Intent i = new Intent(getContext(), X5WebActivity.class);
        // The manual URL and page title are passed as extras under the keys "url" and "title".
        i.putExtra("url", Config.UserManual);
        i.putExtra("title", "使用手册");
        startActivity(i);
    }

    /**
     * 错题练习
     */
    @OnClick(R.id.ly_error_exam)
    public void intentErrorExam() {
        Intent i = new Intent(getContext(), ErrorExamActivity.class);
        startActivity(i);
    }

    /**
     * 企业认证
     */
    @OnClick(R.id.ly_qiye_renzheng)
    public void intentQiYeRZ() {
        Intent i = new Intent(getContext(), QiYeRenZhengActivity.class);
        startActivity(i);
    }

    /**
     * 我的发票
     */
    @OnClick(R.id.ly_my_fapiao)
    public void intentFaPiao() {
        startActivity(new Intent(getContext(), MyFaPiaoActivity.class));
    }

    /**
     * 模考练习
     */
    @OnClick(R.id.ly_moni)
    public void intentMoni() {
        Intent i = new Intent(getContext(), FindMockExamActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.ly_my_subject)
    public void intentMySubject() {
        Intent i = new Intent(getContext(), MySubjectListActivity.class);
        startActivity(i);
    }

    /**
     * 我的资料
     */
    @OnClick(R.id.iv_user)
    public void intentUserInfo() {
        Intent i = new Intent(getContext(), ChangeUserInfoActivity.class);
        startActivity(i);
    }

    /**
     * 通知，消息，公告
     */
    @OnClick(R.id.ly_information)
    public void intentInformation() {
        Intent i = new Intent(getContext(), InformationNotifyActivity.class);
        startActivity(i);
    }

    /**
     * An empty isReal value leaves the label as the layout set it; "1" shows the verified text and
     * any other non-empty value shows the not-verified text.
     */
    @Override
    protected void onResumeAction() {
        if (!StringUtils.isEmpty(UserInfoSP.getIsReal(getContext()))) {
            if ("1".equals(UserInfoSP.getIsReal(getContext()))) {
                tv_renzheng.setText("已认证");
            } else {
                tv_renzheng.setText("未实名");
            }
        }
        // The avatar loads only when a header path is stored; the path is appended to
        // Config.ImagePath to form the full URL and shown cropped to a circle.
        if (!StringUtils.isEmpty(UserInfoSP.getHeaderImageUrl(getContext()))) {
            GlideLoderUtil.loadUrlWithCircle(getContext(), Config.ImagePath + UserInfoSP.getHeaderImageUrl(getContext()), iv_user, R.mipmap.touxiang);
        }
    }

    public void onRef(int requestTyp) {
    }

    /**
     * Shows a loading dialog, posts the user id to Config.GetMistakeCount and writes the returned
     * "data" string into tv_number.
     */
    private void getMistakeCount() {
        showLoadingDialog();
        Map<String, Object> data = new HashMap<>();
        data.put("userId", UserInfoSP.getId(getContext()));
        BaseRequestParams params = new BaseRequestParams(Config.GetMistakeCount, data);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Dismissed before parsing, so a JSON failure does not leave the dialog on screen;
                // onError dismisses it too.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        String data = jsonObject.getString("data");
                        tv_number.setText(data);
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.showShort(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so the fragment is registered with
        // BusUtils only while it is started.
        BusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusUtils.unregister(this);
    }
}
