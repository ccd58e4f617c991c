/*
 * Lets the signed-in user view and edit their profile and replace their face picture. The profile
 * covers company, industry, a two-level post, education, department and group, and several
 * professional text fields. initView fills the form from UserInfoSP and starts asynchronous
 * requests that fill the option lists. Each picker button builds a RadioSelectDialog from one of
 * those lists; it writes the chosen id into a field and the chosen name into a text box. The
 * picture path runs gallery or camera, then onActivityResult, Luban compression, UCrop cropping
 * and the subImageDate upload, which ends by calling subData(1). subData sends whatever ids and
 * texts are current and, on success, writes them back into UserInfoSP.
 */
package com.base.learning_zhongxin.ui.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseApplication;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.bean.AreaDataBean;
import com.base.learning_zhongxin.bean.DepListBean;
import com.base.learning_zhongxin.bean.EntPostBean;
import com.base.learning_zhongxin.dialog.ChoosePicUpTypeDialog;
import com.base.learning_zhongxin.dialog.RadioSelectDialog;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.HeaderImageUtil;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.KeyValue;
import org.xutils.http.body.MultipartBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Screen state is split between the bound views, which hold the visible names, and the private id
 * fields, which hold what subData actually sends; both must be updated together whenever a choice
 * changes.
 */
public class ChangeUserInfoActivity extends BaseActivity {

    @BindView(R.id.logoutBtn)
    TextView logoutBtn;
    @BindView(R.id.changeInfoBtn)
    Button changeInfoBtn;
    @BindView(R.id.industryChangeTv)
    TextView industryChangeTv;
    @BindView(R.id.postChangeTv)
    TextView postChangeTv;
    @BindView(R.id.nameChangeTv)
    TextView nameChangeTv;
    @BindView(R.id.idCardChangeTv)
    TextView idCardChangeTv;
    @BindView(R.id.educationChangeTv)
    TextView educationChangeTv;
    @BindView(R.id.entNameChangeTv)
    TextView entNameChangeTv;
    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.idCardEt)
    EditText idCardEt;
    @BindView(R.id.entEtDaiMa)
    EditText entEtDaiMa;
    @BindView(R.id.entNameEt)
    EditText entNameEt;
    @BindView(R.id.industryEt)
    EditText industryEt;
    @BindView(R.id.postEt)
    EditText postEt;
    @BindView(R.id.educationEt)
    EditText educationEt;
    @BindView(R.id.tv_bumen)
    TextView tv_bumen;
    @BindView(R.id.ed_bumen)
    EditText ed_bumen;
    @BindView(R.id.tv_banzu)
    TextView tv_banzu;
    @BindView(R.id.ed_banzu)
    EditText ed_banzu;
    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;
    @BindView(R.id.stateChangeTv)
    TextView stateChangeTv;
    @BindView(R.id.postChangeTv2)
    TextView postChangeTv2;
    @BindView(R.id.postEt2)
    EditText postEt2;
    @BindView(R.id.tv_zige)
    TextView tv_zige;
    @BindView(R.id.et_zige)
    EditText et_zige;
    @BindView(R.id.tv_danwei)
    TextView tv_danwei;
    @BindView(R.id.et_danwei)
    EditText et_danwei;
    @BindView(R.id.tv_zhicheng)
    TextView tv_zhicheng;
    @BindView(R.id.et_zhicheng)
    EditText et_zhicheng;
    @BindView(R.id.et_zhuanjianjiao)
    EditText et_zhuanjianjiao;
    @BindView(R.id.areaEt1)
    EditText areaEt1;
    @BindView(R.id.areaEt2)
    EditText areaEt2;
    @BindView(R.id.areaChangeTv1)
    TextView areaChangeTv1;
    @BindView(R.id.areaChangeTv2)
    TextView areaChangeTv2;
    @BindView(R.id.imageChangeTv)
    TextView imageChangeTv;
    /**
     * Industry id as text; bindData loads it from UserInfoSP, the industry picker replaces it, and
     * subData sends it and stores it only when it is non-empty.
     */
    private String selectedIndustryId;
    private String selectedIndustryName;
    /**
     * First-level post id; the picker and the follow-up request in getSecondePostData2 write it,
     * and postChangeTv2 refuses to open while it is empty.
     */
    private String selectPostId;
    /**
     * Second-level post id; bindData does not restore it, so it starts unset each time the screen
     * opens. A cancel or an empty child list resets it to "".
     */
    private String selectPostId2;
    private String selectEducationId;
    /**
     * Department and group ids and names, loaded in bindData and sent as-is by subData; choosing a
     * new department blanks both group values so a stale group is never sent.
     */
    private String departId;
    private String departName;
    private String groupId;
    private String groupName;


    /**
     * Option lists filled by the network callbacks; each stays empty until its response arrives,
     * so a picker tapped earlier shows its "no data" toast instead of a dialog.
     */
    private List<AreaDataBean.DataBean> industryList = new ArrayList<>();
    private List<EntPostBean.DataBean> postDataLists = new ArrayList<>();
    private List<EntPostBean.DataBean> postDataLists2 = new ArrayList<>();
    /**
     * dep_list1 holds departments (type 0 request) and dep_list2 holds the groups of the current
     * department (type 1 request).
     */
    private List<DepListBean.DataBean> dep_list1 = new ArrayList<>();
    private List<DepListBean.DataBean> dep_list2 = new ArrayList<>();
    /**
     * Picker dialogs are rebuilt on every tap; they are kept in fields only so their own confirm
     * and cancel listeners can dismiss them.
     */
    private RadioSelectDialog industrySelectDialog = null;
    private RadioSelectDialog postSelectDialog = null;
    private RadioSelectDialog secondPostSelectDialog = null;
    private RadioSelectDialog educaitonSelectDialog = null;
    private RadioSelectDialog banzuSelectDialog = null;
    private RadioSelectDialog bumenSelectDialog = null;
    //选择图片来源的弹窗
    private ChoosePicUpTypeDialog mimageDialog = null;

    private String imageStorePath;
    /**
     * headerImageURL is the server path of the image being replaced, and headerImageNewURL is the
     * path subData sends as imgPath; both are null when the user has no stored image.
     */
    private String headerImageURL = null;
    private String headerImageNewURL = null;

    /**
     * Request code for the gallery pick; onActivityResult matches on it.
     */
    public static final int Grelly_REQUEST_CODE = 0; //相册（图库）
    /**
     * Request code for the camera capture; onActivityResult matches on it.
     */
    private static final int CAMERA_REQUEST_CODE = 1;//拍照相机

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int STORAGE_PERMISSIONS = 4;//权限请求标识码

    /**
     * Set just before the camera is launched and read again when its result arrives, because the
     * camera writes the photo to this file rather than returning it.
     */
    private String mTempPhotoPath;//拍照照片的路径

    /**
     * Output address handed to the camera; on API 24 and above it is a FileProvider content URI,
     * below that a plain file URI.
     */
    private Uri uri;//拍照输出的地址

    // 图片裁剪后的文件地址
    private String cropImagePath;

    /**
     * Left empty; the status bar colour and soft input mode are set in initView instead.
     */
    @Override
    protected void initWindow() {

    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every view bound with @BindView above.
        return R.layout.activity_change_user_info;
    }

    /**
     * Sets the white status bar with dark icons, decides which pickers are visible, starts the
     * three list requests and fills the form; the requests finish later, after bindData has
     * already run.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);

        //输入法弹出时调整页面大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        imageStorePath = HeaderImageUtil.getFileStore(mcontext);
        String entId = UserInfoSP.getEntId(mcontext);
        String idCard = UserInfoSP.getIdCard(mcontext);
        // The change-info state is consulted only when the user has neither a company id nor an ID
        // card number stored. Otherwise the industry and both post pickers are always shown.
        if (StringUtils.isEmpty(entId) && StringUtils.isEmpty(idCard)) {
            // State "0" hides the industry and both post pickers, so those fields keep their
            // stored values and cannot be edited from this screen.
            if ("0".equals(UserInfoSP.getChangeInfoState(mcontext))) {//状态为"0"时不显示三个选择按钮
                postChangeTv.setVisibility(View.GONE);
                postChangeTv2.setVisibility(View.GONE);
                industryChangeTv.setVisibility(View.GONE);
            } else {//否则显示三个选择按钮
                postChangeTv.setVisibility(View.VISIBLE);
                postChangeTv2.setVisibility(View.VISIBLE);
                industryChangeTv.setVisibility(View.VISIBLE);
            }
        } else {
            postChangeTv.setVisibility(View.VISIBLE);
            postChangeTv2.setVisibility(View.VISIBLE);
            industryChangeTv.setVisibility(View.VISIBLE);
        }
        // These three calls are asynchronous and independent; the order here does not guarantee
        // the order in which their lists are filled.
        getIndestryAndPostData();
        getSecondePostData();
        getDepList();
        // bindData runs synchronously before any list request returns, so the stored names appear
        // at once and the dialogs later preselect the stored ids.
        bindData();
        userHeaderImage.setOnClickListener(v -> startActivity(new Intent(mcontext, ShowHeaderImageActivity.class)));
    }

    @OnClick(R.id.stateChangeTv)
    public void setEntDaiMa() {
        entEtDaiMa.setEnabled(true);
        entEtDaiMa.setFocusable(true);
        entEtDaiMa.setFocusableInTouchMode(true);
        entEtDaiMa.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * Copies stored profile values into the boxes and into the id fields that subData sends, so an
     * unchanged form resubmits the stored values.
     */
    private void bindData() {
        //执业资格证
        et_zige.setText(UserInfoSP.getQualificationType(mcontext));
        et_zhicheng.setText(UserInfoSP.getRank(mcontext));
        et_danwei.setText(UserInfoSP.getFlatType(mcontext));
        et_zhuanjianjiao.setText(UserInfoSP.getZJJ(mcontext));
        nameEt.setText(UserInfoSP.getLoginName(mcontext));
        entNameEt.setText(UserInfoSP.getComName(mcontext));
        // The ID card box is filled only when a value is stored, leaving the layout's own content
        // otherwise.
        if (!StringUtils.isEmpty(UserInfoSP.getIdCard(mcontext))) {
            idCardEt.setText(UserInfoSP.getIdCard(mcontext));
        }
        // Concatenating with "" turns whatever getIndustryId returns into the String form the
        // dialogs and the request use.
        selectedIndustryId = "" + UserInfoSP.getIndustryId(mcontext);
        selectedIndustryName = UserInfoSP.getIndustryName(mcontext);
        industryEt.setText(UserInfoSP.getIndustryName(mcontext));
        selectPostId = "" + UserInfoSP.getPostId(mcontext);
        postEt.setText(UserInfoSP.getPostName(mcontext));
        // Only an 18-character company code is shown; a stored code of any other length leaves the
        // box as laid out.
        if(UserInfoSP.getComCode(mcontext).length() == 18) {
            entEtDaiMa.setText(UserInfoSP.getComCode(mcontext));
        }
        departName = UserInfoSP.getDepartName(mcontext);
        if (!StringUtils.isEmpty(departName)) {
            ed_bumen.setText(departName);
        }
        groupName = UserInfoSP.getGroupName(mcontext);
        if (!StringUtils.isEmpty(groupName)) {
            ed_banzu.setText(groupName);
        }
        groupId = UserInfoSP.getGroupId(mcontext);
        departId = UserInfoSP.getDepartId(mcontext);
        // Loads the groups of the stored department, so the group picker works without first
        // choosing a department again.
        getDepList2(departId);

        // Maps stored education ids to labels using the same pairs as the education picker, for
        // example "3" shows "专科". An id outside 1 to 4 is kept for sending but leaves the box
        // blank.
        if (!StringUtils.isEmpty(UserInfoSP.getEducationId(mcontext))) {
            selectEducationId = UserInfoSP.getEducationId(mcontext);
            if (UserInfoSP.getEducationId(mcontext).equals("1")) {
                educationEt.setText("初中及以下");
            } else if (UserInfoSP.getEducationId(mcontext).equals("2")) {
                educationEt.setText("高中及中专");
            } else if (UserInfoSP.getEducationId(mcontext).equals("3")) {
                educationEt.setText("专科");
            } else if (UserInfoSP.getEducationId(mcontext).equals("4")) {
                educationEt.setText("本科及以上");
            }
        }

        // The stored image path is relative; Config.ImagePath is prefixed to form the address
        // Glide loads, with R.mipmap.touxiang as the placeholder.
        if (!StringUtils.isEmpty(UserInfoSP.getHeaderImageUrl(mcontext))) {
            // Both fields start equal, so the first successful upload moves this path into
            // headerImageURL and deletes it from the server.
            headerImageURL = UserInfoSP.getHeaderImageUrl(mcontext);
            headerImageNewURL = UserInfoSP.getHeaderImageUrl(mcontext);
            GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext),
                    userHeaderImage, R.mipmap.touxiang);
        } else {
            headerImageURL = null;
            headerImageNewURL = null;
        }
    }

    private void getIndestryAndPostData() {
        // Requests the industry list with parentId 1 and fills industryList. A status of 0 always
        // clears the list first, so an empty data array leaves the industry picker with nothing to
        // show.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 1);
        BaseRequestParams requestParams = new BaseRequestParams(Config.GetIndustry, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                AreaDataBean dataBean = GsonUtils.fromJson(result, AreaDataBean.class);
                if (dataBean.getStatus() == 0) {
                    industryList.clear();
                    if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                        industryList.addAll(dataBean.getData());
                    }
                } else {
                    // Any non-zero status leaves the earlier industryList untouched and only shows
                    // a toast.
                    ToastUtils.showShort("未获取到职位行业相关数据！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are left entirely to the base callback; the list simply stays
                // as it was.
                super.onError(ex, isOnCallback);
            }
        });

    }

    private void getSecondePostData() {
        // Requests the company's top-level posts (parentId 0) for the first post picker.
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", 0);
        map.put("entId", UserInfoSP.getEntId(mcontext));

        BaseRequestParams requestParams = new BaseRequestParams(Config.EntPostList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The raw JSON status is checked before the Gson parse, so the list is
                    // replaced only on status 0; a JSONException is only logged and leaves the
                    // list unchanged.
                    if (jsonObject.getInt("status") == 0) {
                        postDataLists.clear();
                        EntPostBean dataBean = GsonUtils.fromJson(result, EntPostBean.class);
                        postDataLists.addAll(dataBean.getData());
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
     * Runs after a first-level post is confirmed; it fetches the children of that post and either
     * asks the user to pick one or settles on the parent itself.
     */
    private void getSecondePostData2(String parentId, String parentName) {

        Map<String, Object> map = new HashMap<>();
        // Example: choosing post "Manager" with id "5" sends parentId "5"; its children replace
        // postDataLists2, which the postChangeTv2 picker also reads later.
        map.put("parentId", parentId);
        map.put("entId", UserInfoSP.getEntId(mcontext));

        BaseRequestParams requestParams = new BaseRequestParams(Config.EntPostList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        postDataLists2.clear();
                        EntPostBean dataBean = GsonUtils.fromJson(result, EntPostBean.class);
                        postDataLists2.addAll(dataBean.getData());
                        if (postDataLists2 != null && postDataLists2.size() > 0) {
                            List<String> itemNameList = new ArrayList<>();
                            List<String> itemIdList = new ArrayList<>();
                            for (int i = 0; i < postDataLists2.size(); i++) {
                                itemNameList.add(postDataLists2.get(i).getName());
                                itemIdList.add("" + postDataLists2.get(i).getId());
                            }
                            // With children present, a second dialog opens immediately. Confirm
                            // writes the child's name into postEt and its id into selectPostId.
                            secondPostSelectDialog = RadioSelectDialog.Builder(mcontext)
                                    .setTitleText("请选择下级职务")
                                    .setItemId(itemIdList)
                                    .setItemName(itemNameList)
                                    .setCheckItemId(selectPostId2)
                                    .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onClick(String checkedItemId, String checkedItemName) {
                                            if (secondPostSelectDialog != null && secondPostSelectDialog.isShowing()) {
                                                secondPostSelectDialog.dismiss();
                                            }
                                            postEt.setText(checkedItemName);
                                            selectPostId = checkedItemId;
                                        }
                                    })
                                    .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                        @Override
                                        public void onCancelClick(View v) {
                                            if (secondPostSelectDialog != null && secondPostSelectDialog.isShowing()) {
                                                secondPostSelectDialog.dismiss();
                                            }
                                            // Cancelling the second-level dialog keeps the
                                            // first-level choice and blanks the second-level id
                                            // and text.
                                            postEt.setText(parentName);
                                            selectPostId = parentId;
                                            selectPostId2 = "";
                                            postEt2.setText("");
                                        }
                                    }).build();
                            secondPostSelectDialog.shown();
                        } else {
                            // With no children the parent becomes the final choice, for example
                            // selectPostId "5" and postEt "Manager", with the second level
                            // cleared.
                            postEt.setText(parentName);
                            selectPostId = parentId;
                            selectPostId2 = "";
                            postEt2.setText("");
                        }
                    } else {
                        // On a non-zero status no field changes, so the form still shows the
                        // previous post even though the first dialog is already closed.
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

    private void getDepList() {
        // Requests the company's departments: type 0 with parentId 0 returns the top level.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("parentId", 0);
        map.put("entId", UserInfoSP.getEntId(mcontext));

        BaseRequestParams requestParams = new BaseRequestParams(Config.DepList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // dep_list1 is replaced only on status 0; failures keep the old list.
                        dep_list1.clear();
                        DepListBean dataBean = GsonUtils.fromJson(result, DepListBean.class);
                        dep_list1.addAll(dataBean.getData());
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

    private void getDepList2(String parentId) {
        // Requests groups: type 1 with a department id as parentId returns that department's
        // groups. It is called from bindData and again whenever a new department is confirmed.
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("parentId", parentId);
        map.put("entId", UserInfoSP.getEntId(mcontext));

        BaseRequestParams requestParams = new BaseRequestParams(Config.DepList, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // A successful response replaces dep_list2 completely, so groups of the
                        // previous department never remain selectable.
                        dep_list2.clear();
                        DepListBean dataBean = GsonUtils.fromJson(result, DepListBean.class);
                        dep_list2.addAll(dataBean.getData());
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
     * 人脸图片上传
     */
    private void subImageDate(final String imagePath) {
        // Uploads the cropped file as one multipart part named "file". The loading dialog opened
        // here stays up through the following subData call and is closed either there or on a
        // failure below.
        Map<String, Object> map = new HashMap<>();
        BaseRequestParams requestParams = new BaseRequestParams(Config.ImgUpload, map);
        requestParams.setMultipart(true);
        requestParams.setAsJsonContent(true);
        List<KeyValue> lstParams = new ArrayList<>();
        lstParams.add(new KeyValue("file", new File(imagePath)));

        requestParams.setRequestBody(new MultipartBody(lstParams, "UTF-8"));

        // Shown before the request starts; every failure branch below closes it, and on success
        // subData closes it.
        showLoadingDialog("人脸图像上传中...");
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Moves the current image path into headerImageURL before the server
                        // returns the new one. Example: stored "a.jpg" and new "b.jpg" give
                        // headerImageURL "a.jpg" and headerImageNewURL "b.jpg".
                        if (headerImageNewURL != null) {
                            headerImageURL = headerImageNewURL;
                        }
                        headerImageNewURL = jsonObject.getString("data");
                        // Shows the local cropped file, not the uploaded copy, so the new picture
                        // appears without another download.
                        GlideLoderUtil.loadUrlWithCircle(mcontext, imagePath, userHeaderImage, R.drawable.head_image);
                        // Asks the server to delete the replaced image; with no earlier image
                        // headerImageURL is still null and that null is what gets sent as imgUrl.
                        deleteImage(headerImageURL);

                        // Keeps a Base64 copy of the new face image in shared preferences under
                        // "image_base64", read elsewhere by that key.
                        SharePreferenceUtil.setSharedStringData(getApplicationContext(), "image_base64", BitmapUtils.imageToBase64(imagePath));
                        // Saves the whole form at once with the new imgPath; type 1 keeps the
                        // screen open and reports the image result.
                        subData(1);
                    } else {
                        dissLoadingDialog();
                        // On a non-zero status only this branch closes the loading dialog;
                        // headerImageNewURL is unchanged and nothing is deleted.
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    dissLoadingDialog();
                    ToastUtils.showShort("人脸图像上传失败！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dissLoadingDialog();
                ToastUtils.showShort("人脸图像上传失败！");
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 删除图片
     *
     * @param oldUrl 旧图片地址
     */
    private void deleteImage(String oldUrl) {
        // Deletes a server image by its relative path; success clears headerImageURL, and every
        // other outcome is ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("imgUrl", oldUrl);
        BaseRequestParams requestParams = new BaseRequestParams(Config.DelImg, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        headerImageURL = null;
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
     * 参数：申请信息
     */
    private void subData(final int type) {
        // Builds the full profile request from current box texts and id fields. type 0 comes from
        // the save button and closes the screen on success; type 1 follows an image upload and
        // only shows a toast.
        Map<String, Object> map = new HashMap<>();
        // The login name is also sent as userTel below; the real name comes from storage and is
        // not editable here.
        map.put("loginName", UserInfoSP.getLoginName(mcontext));
        map.put("realName", UserInfoSP.getRealName(mcontext));
        map.put("comName", entNameEt.getText().toString().trim());
        map.put("postId", selectPostId);
        map.put("post", postEt.getText().toString().trim());
        map.put("industryId", selectedIndustryId);
        map.put("industry", industryEt.getText().toString().trim());
        map.put("educationType", selectEducationId);
        map.put("idCard", idCardEt.getText().toString().trim());
        map.put("id", UserInfoSP.getId(mcontext));
        // Null when the user has no image; once an upload succeeds it holds the path returned by
        // the server.
        map.put("imgPath", headerImageNewURL);
        // The company code is taken from storage, not from the entEtDaiMa box, so typing a new
        // code there does not change what is sent here.
        map.put("comCode", UserInfoSP.getComCode(mcontext));

        //执业资格证
        map.put("qualificationType", et_zige.getText().toString());
        map.put("unitType", et_danwei.getText().toString());
        map.put("rank", et_zhicheng.getText().toString());
        map.put("professional", et_zhuanjianjiao.getText().toString());

        map.put("userTel", UserInfoSP.getLoginName(mcontext));
        // organizationId and agentId come straight from storage; this screen never edits them.
        map.put("organizationId", UserInfoSP.getOrganizationId(mcontext));

        //代理ID
        map.put("agentId", UserInfoSP.getAgentId(mcontext));

        //部门 班组
        map.put("departId", departId);
        map.put("departName", departName);
        map.put("groupId", groupId);
        map.put("groupName", groupName);

        BaseRequestParams requestParams = new BaseRequestParams(Config.Verified, map);
        XHttpUtils.getInstance().doHttpPost(requestParams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                // Closes the loading dialog before parsing, so every success or failure path ends
                // with it dismissed.
                dissLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        // Local storage is updated only after the server reports status 0, so a
                        // failed save leaves the stored profile untouched.
                        UserInfoSP.setHeaderImageUrl(mcontext, headerImageNewURL);
                        UserInfoSP.setEducationId(mcontext, selectEducationId);
                        UserInfoSP.setSublevelPostId(mcontext, selectPostId2);
                        UserInfoSP.setSublevelPostName(mcontext, postEt2.getText().toString());

                        UserInfoSP.setComName(mcontext, entNameEt.getText().toString().trim());
                        // The industry is stored only when an id exists, so an empty id cannot
                        // overwrite a stored industry.
                        if (!StringUtils.isEmpty(selectedIndustryId)) {
                            UserInfoSP.setIndustryId(mcontext, selectedIndustryId);
                            UserInfoSP.setIndustryName(mcontext, industryEt.getText().toString().trim());
                        }
                        UserInfoSP.setPostId(mcontext, selectPostId);
                        UserInfoSP.setPostName(mcontext, postEt.getText().toString().trim());

                        // finish() only schedules closing, so the storage writes after this
                        // if-else still run for type 0.
                        if (type == 0) {
                            ToastUtils.showShort("信息修改成功！");
                            finish();
                        } else {
                            ToastUtils.showShort("人脸图像上传成功！");
                        }

                        //执业资格证
                        UserInfoSP.setQualificationType(mcontext, et_zige.getText().toString());
                        UserInfoSP.setRank(mcontext, et_zhicheng.getText().toString());
                        UserInfoSP.setFlatType(mcontext, et_danwei.getText().toString());
                        UserInfoSP.setZJJ(mcontext, et_zhuanjianjiao.getText().toString());

                        //部门 班组
                        UserInfoSP.setDepartId(mcontext, departId);
                        UserInfoSP.setDepartName(mcontext, departName);
                        UserInfoSP.setGroupId(mcontext, groupId);
                        UserInfoSP.setGroupName(mcontext, groupName);

                    } else {
                        // A non-zero status always shows the save-failed message, even for type 1,
                        // where the upload itself has already succeeded.
                        ToastUtils.showShort("信息修改失败！");
                    }
                } catch (JSONException e) {
                    ToastUtils.showShort("信息修改失败！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                // The failure message depends on type: save failure for 0, image upload failure
                // for 1.
                if (type == 0) {
                    ToastUtils.showShort("信息修改失败！");
                } else {
                    ToastUtils.showShort("人脸图像上传失败！");
                }
            }
        });

    }

    @OnClick({R.id.back, R.id.ly_touxiang,R.id.areaChangeTv1,R.id.areaChangeTv2,R.id.tv_zige, R.id.tv_danwei, R.id.tv_zhicheng, R.id.tv_bumen, R.id.tv_banzu, R.id.postChangeTv2, R.id.industryChangeTv, R.id.changeInfoBtn, R.id.postChangeTv, R.id.logoutBtn, R.id.educationChangeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.changeInfoBtn:
                subData(0);
                break;
            // The image-source dialog is created once on first use and reused, unlike the picker
            // dialogs, which are rebuilt on every tap.
            case R.id.ly_touxiang:
                if (mimageDialog == null) {
                    initSelectDialog();
                }
                mimageDialog.show();
                break;
            case R.id.industryChangeTv:
                // Item names and ids are built as parallel lists, so index i of one matches index
                // i of the other; setCheckItemId preselects the current industry.
                if (industryList != null && industryList.size() > 0) {
                    List<String> itemNameList = new ArrayList<>();
                    List<String> itemIdList = new ArrayList<>();
                    for (int i = 0; i < industryList.size(); i++) {
                        itemNameList.add(industryList.get(i).getIndustryName());
                        itemIdList.add("" + industryList.get(i).getIndustryId());
                    }
                    industrySelectDialog = RadioSelectDialog.Builder(mcontext)
                            .setTitleText("请选择行业")
                            .setItemId(itemIdList)
                            .setItemName(itemNameList)
                            .setCheckItemId(selectedIndustryId)
                            .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick(String checkedItemId, String checkedItemName) {
                                    if (industrySelectDialog != null && industrySelectDialog.isShowing()) {
                                        industrySelectDialog.dismiss();
                                    }
                                    industryEt.setText(checkedItemName);
                                    selectedIndustryId = checkedItemId;
                                }
                            })
                            .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick(View v) {
                                    if (industrySelectDialog != null && industrySelectDialog.isShowing()) {
                                        industrySelectDialog.dismiss();
                                    }
                                }
                            }).build();
                    industrySelectDialog.shown();
                } else {
                    ToastUtils.showShort("暂无行业数据");
                }
                break;
            // Confirming a first-level post does not set any field directly; getSecondePostData2
            // decides the final values once its response arrives.
            case R.id.postChangeTv:
                if (postDataLists != null && postDataLists.size() > 0) {
                    List<String> itemNameList = new ArrayList<>();
                    List<String> itemIdList = new ArrayList<>();
                    for (int i = 0; i < postDataLists.size(); i++) {
                        itemNameList.add(postDataLists.get(i).getName());
                        itemIdList.add("" + postDataLists.get(i).getId());
                    }
                    postSelectDialog = RadioSelectDialog.Builder(mcontext)
                            .setTitleText("请选择职务")
                            .setItemId(itemIdList)
                            .setItemName(itemNameList)
                            .setCheckItemId(selectPostId)
                            .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick(String checkedItemId, String checkedItemName) {
                                    if (postSelectDialog != null && postSelectDialog.isShowing()) {
                                        postSelectDialog.dismiss();
                                    }
                                    getSecondePostData2(checkedItemId, checkedItemName);
                                }
                            })
                            .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick(View v) {
                                    if (postSelectDialog != null && postSelectDialog.isShowing()) {
                                        postSelectDialog.dismiss();
                                    }
                                }
                            }).build();
                    postSelectDialog.shown();
                } else {
                    ToastUtils.showShort("暂无职务数据");
                }
                break;
            case R.id.postChangeTv2:
                // The second-level picker needs a first-level id and reuses postDataLists2 from
                // the last getSecondePostData2 response.
                if (!StringUtils.isEmpty(selectPostId)) {
                    if (postDataLists2 != null && postDataLists2.size() > 0) {
                        List<String> itemNameList = new ArrayList<>();
                        List<String> itemIdList = new ArrayList<>();
                        for (int i = 0; i < postDataLists2.size(); i++) {
                            itemNameList.add(postDataLists2.get(i).getName());
                            itemIdList.add("" + postDataLists2.get(i).getId());
                        }
                        secondPostSelectDialog = RadioSelectDialog.Builder(mcontext)
                                .setTitleText("请选择职务")
                                .setItemId(itemIdList)
                                .setItemName(itemNameList)
                                .setCheckItemId(selectPostId2)
                                .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onClick(String checkedItemId, String checkedItemName) {
                                        if (secondPostSelectDialog != null && secondPostSelectDialog.isShowing()) {
                                            secondPostSelectDialog.dismiss();
                                        }
                                        // Only this path sets the second-level id and postEt2
                                        // text; subData stores both but does not send them.
                                        selectPostId2 = checkedItemId;
                                        postEt2.setText(checkedItemName);
                                    }
                                })
                                .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                    @Override
                                    public void onCancelClick(View v) {
                                        if (secondPostSelectDialog != null && secondPostSelectDialog.isShowing()) {
                                            secondPostSelectDialog.dismiss();
                                        }
                                    }
                                }).build();
                        secondPostSelectDialog.shown();
                    } else {
                        ToastUtils.showShort("暂无该职务数据");
                    }
                } else {
                    ToastUtils.showShort("请先选择上级职务");
                }
                break;
            case R.id.educationChangeTv:
                // Education options are fixed and listed highest first; ids 4 to 1 match the
                // labels bindData uses, for example "4" is "本科及以上".
                List<String> itemNameList = new ArrayList<>();
                List<String> itemIdList = new ArrayList<>();
                itemNameList.add("本科及以上");
                itemNameList.add("专科");
                itemNameList.add("高中及中专");
                itemNameList.add("初中及以下");

                itemIdList.add("4");
                itemIdList.add("3");
                itemIdList.add("2");
                itemIdList.add("1");
                educaitonSelectDialog = RadioSelectDialog.Builder(mcontext)
                        .setTitleText("请选择学历")
                        .setItemId(itemIdList)
                        .setItemName(itemNameList)
                        .setCheckItemId(selectEducationId)
                        .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                            @Override
                            public void onClick(String checkedItemId, String checkedItemName) {
                                if (educaitonSelectDialog != null && educaitonSelectDialog.isShowing()) {
                                    educaitonSelectDialog.dismiss();
                                }
                                educationEt.setText(checkedItemName);
                                selectEducationId = checkedItemId;
                            }
                        })
                        .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick(View v) {
                                if (educaitonSelectDialog != null && educaitonSelectDialog.isShowing()) {
                                    educaitonSelectDialog.dismiss();
                                }
                            }
                        }).build();
                educaitonSelectDialog.shown();
                break;

            case R.id.tv_bumen:
                // Departments come from dep_list1; the current departId is preselected.
                if (dep_list1 != null && dep_list1.size() > 0) {
                    List<String> itemIdList_bumen = new ArrayList<>();
                    List<String> itemNameList_bumen = new ArrayList<>();
                    for (int i = 0; i < dep_list1.size(); i++) {
                        itemNameList_bumen.add(dep_list1.get(i).getName());
                        itemIdList_bumen.add("" + dep_list1.get(i).getId());
                    }
                    bumenSelectDialog = RadioSelectDialog.Builder(mcontext)
                            .setTitleText("请选择部门")
                            .setItemId(itemIdList_bumen)
                            .setItemName(itemNameList_bumen)
                            .setCheckItemId(departId)
                            .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick(String checkedItemId, String checkedItemName) {
                                    if (bumenSelectDialog != null && bumenSelectDialog.isShowing()) {
                                        bumenSelectDialog.dismiss();
                                    }
                                    // A new department clears the group id, name and box, then
                                    // reloads groups; until that response arrives, dep_list2 still
                                    // holds the old department's groups.
                                    departId = checkedItemId;
                                    departName = checkedItemName;
                                    ed_bumen.setText(checkedItemName);
                                    groupId = "";
                                    groupName = "";
                                    ed_banzu.setText("");
                                    getDepList2(departId);
                                }
                            })
                            .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick(View v) {
                                    if (bumenSelectDialog != null && bumenSelectDialog.isShowing()) {
                                        bumenSelectDialog.dismiss();
                                    }
                                }
                            }).build();
                    bumenSelectDialog.shown();
                } else {
                    ToastUtils.showShort("暂无部门数据");
                }
                break;

            case R.id.tv_banzu:
                // Groups come from dep_list2, which always belongs to the last department whose
                // request succeeded.
                if (dep_list2 != null && dep_list2.size() > 0) {
                    List<String> itemIdList_banzu = new ArrayList<>();
                    List<String> itemNameList_banzu = new ArrayList<>();
                    for (int i = 0; i < dep_list2.size(); i++) {
                        itemNameList_banzu.add(dep_list2.get(i).getName());
                        itemIdList_banzu.add("" + dep_list2.get(i).getId());
                    }
                    banzuSelectDialog = RadioSelectDialog.Builder(mcontext)
                            .setTitleText("请选择班组")
                            .setItemId(itemIdList_banzu)
                            .setItemName(itemNameList_banzu)
                            .setCheckItemId(groupId)
                            .setOnConfirmClickListener(new RadioSelectDialog.OnConfirmClickListener() {
                                @Override
                                public void onClick(String checkedItemId, String checkedItemName) {
                                    if (banzuSelectDialog != null && banzuSelectDialog.isShowing()) {
                                        banzuSelectDialog.dismiss();
                                    }
                                    groupId = checkedItemId;
                                    groupName = checkedItemName;
                                    ed_banzu.setText(checkedItemName);
                                }
                            })
                            .setOnCancelClickListener(new RadioSelectDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick(View v) {
                                    if (banzuSelectDialog != null && banzuSelectDialog.isShowing()) {
                                        banzuSelectDialog.dismiss();
                                    }
                                }
                            }).build();
                    banzuSelectDialog.shown();
                } else {
                    ToastUtils.showShort("暂无班组数据");
                }
                break;

            case R.id.tv_zige:
                // Unlocks the qualification box and focuses it; unlike setEntDaiMa, the keyboard
                // is not opened explicitly.
                et_zige.setEnabled(true);
                et_zige.setFocusable(true);
                et_zige.setFocusableInTouchMode(true);
                et_zige.requestFocus();
                break;

            case R.id.tv_zhicheng:
                // Unlocks and focuses the title box.
                et_zhicheng.setEnabled(true);
                et_zhicheng.setFocusable(true);
                et_zhicheng.setFocusableInTouchMode(true);
                et_zhicheng.requestFocus();
                break;


            case R.id.tv_danwei:
                // Unlocks and focuses the unit type box.
                et_danwei.setEnabled(true);
                et_danwei.setFocusable(true);
                et_danwei.setFocusableInTouchMode(true);
                et_danwei.requestFocus();
                break;


            case R.id.logoutBtn:
                //退出登录
                BaseApplication app = (BaseApplication) getApplication();
                for (Activity activity : app.activities) {
                    if (!(activity instanceof ChangeUserInfoActivity)) {
                        activity.finish();
                    }
                }

                NavigationUtil.goLoginActivtiy(mcontext);
                finish();
                break;
        }
    }


    /**
     * 初始化选择图片来源（相册或拍照）的弹窗
     */
    private void initSelectDialog() {
        // Builds the image-source dialog; type 0 opens the gallery picker and type 1 opens the
        // camera, each with its own request code.
        mimageDialog = new ChoosePicUpTypeDialog(mcontext, new ChoosePicUpTypeDialog.OnChoseClick() {
            @Override
            public void doAfterChose(int type) {
                if (type == 0) {
                    Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                    getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(getAlbum, Grelly_REQUEST_CODE);
                } else if (type == 1) {
                    // Each camera launch gets a fresh file path, which is kept in mTempPhotoPath
                    // so onActivityResult knows where the photo was written.
                    mTempPhotoPath = HeaderImageUtil.getPhotoImageFilePath(mcontext);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断版本是否在7.0以上
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(mcontext, "com.base.learning_zhongxin.fileProvider", new File(mTempPhotoPath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(new File(mTempPhotoPath));
                    }
                    // Asks for JPEG output and tells the camera to write the full image to uri
                    // instead of returning a thumbnail.
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // Launched through mcontext; the result arrives in onActivityResult with
                    // CAMERA_REQUEST_CODE.
                    mcontext.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * 压缩图片
     *
     * @param oldImagePaht 原图路径
     */
    private void luBanImage(String oldImagePaht) {
        // Compresses the picked or captured image with Luban and then opens UCrop on the result.
        // ignoreBy(300) leaves files under 300 KB uncompressed.
        Luban.with(this)
                .load(new File(oldImagePaht))
                .ignoreBy(300)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // GIF files are refused with a toast, and the filter also rejects an empty
                        // path, so such files are passed to Luban's filter as not to be
                        // compressed.
                        if (path.toLowerCase().endsWith(".gif")) {
                            ToastUtils.showShort("请不要选择gif动图！");
                        }
                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file must exist and be a regular file before it is
                        // cropped; otherwise the user is asked to pick again.
                        if (file.exists() && !file.isDirectory()) {
                            // A new crop output path is made each time and saved in cropImagePath
                            // before UCrop writes to it.
                            cropImagePath = HeaderImageUtil.getCropImageFilePath(mcontext);
                            File fileCropTemp = new File(cropImagePath);
                            UCrop uCrop = UCrop.of(Uri.fromFile(file), Uri.fromFile(fileCropTemp));
                            //设置裁剪图片可操作的手势
                            UCrop.Options options = new UCrop.Options();
                            // Allows scale, rotate and all gestures on the image inside the crop
                            // view.
                            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
                            //设置toolbar颜色
                            options.setToolbarColor(Color.parseColor("#5C66FF"));
                            //设置标题
                            options.setToolbarTitle("图片裁剪");
                            //设置标题字体颜色
                            options.setToolbarWidgetColor(Color.WHITE);
                            //设置状态栏颜色
                            options.setStatusBarColor(Color.parseColor("#5C66FF"));
                            // 是否可自由调整裁剪框
                            options.setFreeStyleCropEnabled(true);
                            uCrop.withOptions(options);
                            uCrop.withAspectRatio(9f, 9f);
                            // Starts the crop screen from mcontext; its result is handled in
                            // onActivityResult.
                            uCrop.start(mcontext, 0x45);

                        } else {
                            ToastUtils.showShort("图片上传优化失败，请重新上传！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        ToastUtils.showShort("图片上传优化失败，请重新上传！");
                    }
                }).launch(); //启动压缩
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Grelly_REQUEST_CODE) {
            if (data != null && data.getData() != null) {

                Uri originalUri = data.getData();
                // Converts the gallery content URI into a file path, because Luban and the later
                // crop both work from a File.
                final String oldImagePath = HeaderImageUtil.getRealFilePath(mcontext, originalUri);
                //压缩图片
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        luBanImage(oldImagePath);
                    }
                });
            }
        } else if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the path saved before launching the camera, since the camera returns no
                    // image data.
                    luBanImage(mTempPhotoPath);
                }
            });
        //裁剪之后处理
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // This local variable hides the field of the same name; the field keeps the path set
            // in luBanImage.
            final String cropImagePath = HeaderImageUtil.getRealFilePath(mcontext, resultUri);
            // Uploading the cropped file starts the chain that ends in subData(1).
            subImageDate(cropImagePath);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            if (cropError != null) {
                if (!StringUtils.isEmpty(cropError.getMessage())) {
                    ToastUtils.showShort(cropError.getMessage());
                } else {
                    ToastUtils.showShort("图片裁剪失败");
                }
            } else {
                ToastUtils.showShort("图片裁剪失败");
            }
        }
    }

    @Override
    protected void onResumeAction() {
        checkForOpenOrGetPermision();
    }

    /**
     * 检查并打开或请求相机权限和读写卡权限
     *
     * @return isOpen
     */
    private boolean checkForOpenOrGetPermision() {
        // Returns true only when read storage, write storage and camera are all granted; otherwise
        // it requests all three together and returns false.
        boolean isOpen = true;
        int READ_permission = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int WRITE_permission = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int CAMERA_permission = ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CAMERA);
        if (READ_permission != PackageManager.PERMISSION_GRANTED || WRITE_permission != PackageManager.PERMISSION_GRANTED || CAMERA_permission != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
            }, STORAGE_PERMISSIONS);
            isOpen = false;
        }
        return isOpen;
    }

    @Override
    protected void onDestroy() {
        // Dismissing the chooser dialog here stops a dialog that is still showing from outliving
        // its window when the activity is destroyed.
        super.onDestroy();
        if (mimageDialog != null) {
            mimageDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSIONS:
                //请求被取消时结果数组为空
                boolean isJurisdiction = grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (!isJurisdiction) {
                    ToastUtils.showShort("请开启应用拍照权限");
                }
                break;

        }
        // Passing the result on to the superclass keeps any permission handling done further up
        // the class hierarchy.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 企业代码认证
     * @param comCode 企业代码
     */
    private void verifyComInfo(final String comCode) {
        // Sends the login name and a company code for verification. On status 0 it stores the
        // code, shows the returned company name in entNameEt and stores the returned id as the
        // company id.
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", UserInfoSP.getLoginName(getApplicationContext()));
        map.put("comCode", comCode);

        BaseRequestParams params = new BaseRequestParams(Config.VerifyComInfo, map);
        XHttpUtils.getInstance().doHttpPost(params, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        UserInfoSP.setComCode(getApplicationContext(), comCode);
                        ToastUtils.showShort("认证成功");
                        JSONObject data = jsonObject.getJSONObject(jsonObject.getString("data"));
                        entNameEt.setText(data.getString("comName"));
                        UserInfoSP.setEntId(getApplicationContext(), data.getInt("id") + "");
                    } else {
                        // A rejected code leaves the stored code and company id unchanged and
                        // shows the server's message.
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
