/*
 * Runs the formal-exam entry screen, which checks the user's identity by face comparison before it
 * loads the exam questions. initView reads the "id" and "data" extras and fills in the user and
 * exam details. onResumeAction asks for storage and camera permissions once. Tapping start checks
 * that industry data is stored, then opens a CompareFacesDialog whose upload action takes a camera
 * photo at finalImagePath. onActivityResult compresses that photo, shows it in the dialog and
 * sends it to the face service through MyTask. A confidence above 60 calls getExamData, which
 * loads the questions, hands them to FormalExamActivity and finishes this screen.
 */
package com.base.learning_zhongxin.ui.test;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.base.learning_zhongxin.bean.FaceCompareBean;
import com.base.learning_zhongxin.bean.NewExamInfoBean;
import com.base.learning_zhongxin.bean.VerifyExamBean;
import com.base.learning_zhongxin.dialog.CompareFacesDialog;
import com.base.learning_zhongxin.dialog.LoadingVerticalDialog;
import com.base.learning_zhongxin.util.AESDecode;
import com.base.learning_zhongxin.util.BitmapUtils;
import com.base.learning_zhongxin.util.GlideLoderUtil;
import com.base.learning_zhongxin.util.HeaderImageUtil;
import com.base.learning_zhongxin.util.NavigationUtil;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.base.learning_zhongxin.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 考试信息页
 */
public class ExamInfo2Activity extends BaseActivity {
    @BindView(R.id.changeCurrentUser)
    TextView changeCurrentUser;
    @BindView(R.id.userHeaderImage)
    ImageView userHeaderImage;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userIndustryTv)
    TextView userIndustryTv;
    @BindView(R.id.userPostTv)
    TextView userPostTv;
    @BindView(R.id.passLineTv)
    TextView passLineTv;
    @BindView(R.id.examNumTv)
    TextView examNumTv;
    @BindView(R.id.examTimeTv)
    TextView examTimeTv;
    @BindView(R.id.examRuleTv)
    TextView examRuleTv;
    /**
     * A Button rather than a TextView: TimeCount changes its clickability, text and background.
     */
    @BindView(R.id.startExamTv)
    Button startExamTv;
    @BindView(R.id.titleTextTv)
    TextView titleTextTv;
    /**
     * Created in initView as a 15-second countdown that ticks once a second. While it runs,
     * TimeCount keeps startExamTv disabled.
     */
    private TimeCount time;
    /**
     * Directory prefix from HeaderImageUtil.getFileStore. The capture handler appends the file
     * name directly, adding no separator of its own.
     */
    private String mTempPhotoPath;
    /**
     * Taken from the "data" extra in initView. It supplies the pass score and exam time shown
     * here, and getExamData forwards the time, pass score and course name to FormalExamActivity.
     */
    private VerifyExamBean.DataBean dataBean;
    /**
     * The "id" extra. After a successful face match, getExamData sends it as the questionId
     * request parameter.
     */
    private String id;
    private LoadingVerticalDialog loadingAnDialog;
    /**
     * These four lists are emptied and refilled on each successful fetch, then passed as
     * Serializable extras. The cast works because ArrayList implements Serializable.
     */
    private List<NewExamInfoBean.ResultBean.ParamListBean> paramLists = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.JudgeQuestionListBean> judgeQuestionLists = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList1Bean> questionLists1 = new ArrayList<>();
    private List<NewExamInfoBean.ResultBean.QuestionList2Bean> questionLists2 = new ArrayList<>();
    private boolean dataState = false;
    /**
     * Makes the permission check run only on the first onResumeAction. Returning from the system
     * permission prompt resumes the activity again, and without this flag the prompt would loop.
     */
    private boolean permissionRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_info2;
    }

    /**
     * Populates the screen from the launching intent and the stored user profile. The permission
     * request is deferred to onResumeAction.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(mcontext, Color.WHITE);
        StatusBarUtil.setLightMode(mcontext);
        setCommonTitle("正式考试");
        changeCurrentUser.setVisibility(View.VISIBLE);
        // With 15000 ms and a 1000 ms interval, onTick reports the time left, shown as whole
        // seconds from about 14 down, and onFinish fires at about 15 s.
        time = new TimeCount(15000, 1000);
        mTempPhotoPath = HeaderImageUtil.getFileStore(mcontext);
        id = getIntent().getStringExtra("id");
        // The avatar URL is Config.ImagePath followed by the relative path stored in UserInfoSP.
        // R.drawable.head_image is passed as the drawable argument.
        GlideLoderUtil.loadUrlWithCircle(mcontext, Config.ImagePath + UserInfoSP.getHeaderImageUrl(mcontext), userHeaderImage, R.drawable.head_image);
        dataBean = (VerifyExamBean.DataBean) getIntent().getSerializableExtra("data");
        // The labels are filled only when the "data" extra is present; otherwise the views keep
        // their layout text.
        if (dataBean != null) {
            userNameTv.setText(UserInfoSP.getRealName(mcontext));
            userIndustryTv.setText("所属行业：" + UserInfoSP.getIndustryName(mcontext));
            userPostTv.setText("所属职务：" + UserInfoSP.getPostName(mcontext));
            passLineTv.setText("及格线：" + dataBean.getPassScore() + "（分）");
            examTimeTv.setText("考试时间：" + dataBean.getTime() + "（分钟）");
        }


    }

    @Override
    protected void initWindow() {

    }

    /**
     * Called on each resume, but the flag limits the permission request to the first call. The
     * result of checkForOpenOrGetPermision is not used here; denial is reported in
     * onRequestPermissionsResult.
     */
    @Override
    protected void onResumeAction() {
        if (!permissionRequested) {
            permissionRequested = true;
            checkForOpenOrGetPermision();
        }
    }

    @OnClick({R.id.changeCurrentUser, R.id.startExamTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeCurrentUser:
                // Finishes every activity tracked in BaseApplication.activities, this one
                // included, so the login screen opens with no earlier screens left behind it.
                for (Activity activity : BaseApplication.activities) {
                    activity.finish();
                }
                NavigationUtil.goLoginActivtiy(mcontext);
                break;
            case R.id.startExamTv:
                // Face comparison starts only when both the industry name and the industry id are
                // stored. If either is empty, a toast is shown and nothing else happens.
                if (StringUtils.isEmpty(UserInfoSP.getIndustryName(mcontext)) || StringUtils.isEmpty(UserInfoSP.getIndustryId(mcontext))) {
                    ToastUtils.showShort("请先完善所属行业信息");
                    return;
                }
                face();
                break;
        }
    }


    /**
     * 开始按钮倒计时，倒计时期间不可点击
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * l is the remaining milliseconds, and integer division drops the fraction. For example,
         * 9400 shows "(9) s". The button stays unclickable and grey on every tick.
         */
        @Override
        public void onTick(long l) {
            startExamTv.setClickable(false);
            startExamTv.setText("(" + l / 1000 + ") s 重新点击");
            startExamTv.setBackgroundResource(R.drawable.gray_shape_back);
        }

        /**
         * Restores the start text, clickability and purple background once the countdown ends.
         */
        @Override
        public void onFinish() {
            startExamTv.setText("开始考试");
            startExamTv.setClickable(true);
            startExamTv.setBackgroundResource(R.drawable.purple_gradient_background);
        }
    }

    private final static int REQUEST_CODE = 1;

    // 从相机取图片
    private final static int CAMERA_REQUEST_CODE = 3;

    /**
     * The camera app may cause this activity to be destroyed while it is in the background. The
     * pending photo path is stored so that onActivityResult can still find the captured file after
     * the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("finalImagePath", finalImagePath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the path saved above. Without it, finalImagePath would be null after
        // recreation, and new File(null) would throw in onActivityResult.
        finalImagePath = savedInstanceState.getString("finalImagePath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // compareDialog is null when the activity was recreated during capture. Rebuilding it
            // here lets subImageDate set the second image and lets MyTask show its result.
            if (compareDialog == null) {
                face();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Luban leaves files under 100 KB uncompressed. The filter also skips empty
                    // paths and GIFs. onSuccess hands the resulting file, compressed or original,
                    // to subImageDate, so the loading dialog opened in onStart stays up for the
                    // face comparison.
                    Luban.with(mcontext).load(new File(finalImagePath)).ignoreBy(100).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog("图片上传中...");
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                Log.e("压缩路径", file.getAbsolutePath());
                                subImageDate(file.getAbsolutePath());
                            } else {
                                dissLoadingDialog();
                                ToastUtils.showShort("图片上传失败...");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dissLoadingDialog();
                            ToastUtils.showShort("图片上传失败...");
                        }
                    }).launch();
                }
            });
        }
    }

    //获取考试信息
    private void getExamData(String ID) {
        // Posts questionId and the intent's "type" to Config.FormalExam. Each failure path shows a
        // toast and stays on this screen. Success passes everything to FormalExamActivity.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("questionId", ID);
        paramMap.put("type", getIntent().getStringExtra("type"));
        BaseRequestParams mBaseRequestPatams = new BaseRequestParams(Config.FormalExam, mcontext, paramMap);

        showLoadingDialog("考题加载中...");
        XHttpUtils.getInstance().doHttpPost(mBaseRequestPatams, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                dissLoadingDialog();
                NewExamInfoBean newExamInfoBean = GsonUtils.fromJson(result, NewExamInfoBean.class);
                // Status 0 counts as success; any other status only shows the failure toast.
                if (newExamInfoBean.getStatus() == 0) {
                    if (newExamInfoBean.getData() == null || "".equals(newExamInfoBean.getData())) {
                        ToastUtils.showShort("暂无相关题库，敬请期待！");
                    } else {
                        // The exam can start only if at least one of the three question lists
                        // passes Utils.isListCanUse and the param list does too. Otherwise it is
                        // treated as having no question bank.
                        if (!Utils.isListCanUse(newExamInfoBean.getData().getJudgeQuestionList()) && !Utils.isListCanUse(newExamInfoBean.getData().getQuestionList1()) && !Utils.isListCanUse(newExamInfoBean.getData().getQuestionList2())) {
                            ToastUtils.showShort("暂无相关题库，敬请期待！");
                            return;
                        }
                        if (!Utils.isListCanUse(newExamInfoBean.getData().getParamList())) {
                            ToastUtils.showShort("暂无相关题库，敬请期待！");
                            return;
                        }

                        // The lists are cleared before addAll so that a repeated fetch does not
                        // append duplicate questions to earlier results.
                        paramLists.clear();
                        judgeQuestionLists.clear();
                        questionLists1.clear();
                        questionLists2.clear();
                        paramLists.addAll(newExamInfoBean.getData().getParamList());
                        judgeQuestionLists.addAll(newExamInfoBean.getData().getJudgeQuestionList());
                        questionLists1.addAll(newExamInfoBean.getData().getQuestionList1());
                        questionLists2.addAll(newExamInfoBean.getData().getQuestionList2());


                        // Besides the four lists, the exam screen gets the time, pass score and
                        // course name from dataBean, plus the id, courseId, postType, examType and
                        // entUserCourseKey extras passed through unchanged from this activity's
                        // intent.
                        Intent intent = new Intent(mcontext, FormalExamActivity.class);
                        intent.putExtra("paramLists", (Serializable) paramLists);
                        intent.putExtra("judgeQuestionLists", (Serializable) judgeQuestionLists);
                        intent.putExtra("questionLists1", (Serializable) questionLists1);
                        intent.putExtra("questionLists2", (Serializable) questionLists2);
                        intent.putExtra("examTime", dataBean.getTime());
                        intent.putExtra("passScore", dataBean.getPassScore());
                        intent.putExtra("name", dataBean.getTrainingCourseName());
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("courseId", getIntent().getStringExtra("courseId"));
                        intent.putExtra("postType", getIntent().getStringExtra("postType"));
                        intent.putExtra("examType", getIntent().getStringExtra("examType"));
                        intent.putExtra("entUserCourseKey", getIntent().getStringExtra("entUserCourseKey"));
                        startActivity(intent);
                        // Finishing here means pressing back from the exam does not return to this
                        // identity-check screen.
                        finish();
                    }
                } else {
                    ToastUtils.showShort("获取正式考试信息失败,请稍后重试！");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                dissLoadingDialog();
                ToastUtils.showShort("获取正式考试信息失败，请稍后再重试！");

            }
        });
    }

    /**
     * compareDialog must be non-null here. onActivityResult makes sure of that by calling face()
     * first when the dialog is missing. The dialog shows the compressed photo before the upload
     * starts.
     */
    private void subImageDate(String imgPath) {
        compareDialog.setImagePath2(imgPath);
        upAli(imgPath);
    }

    /**
     * Request code shared by the permission request and its result handler.
     */
    private static final int STORAGE_PERMISSIONS = 0;

    //检查手机权限
    private boolean checkForOpenOrGetPermision() {
        //授权
        if (ContextCompat.checkSelfPermission(mcontext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mcontext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mcontext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // All three permissions are requested together whenever any one of them is missing.
            // The method returns false when a request was made and true when everything is already
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},
                    STORAGE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0], the read-storage result, decides whether the toast appears.
        // Denying only the camera or write permission shows no message.
        boolean granted = false;
        if (requestCode == STORAGE_PERMISSIONS) {
            granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted == false) {
                ToastUtils.showShort("请开启应用拍照权限和存储权限");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    //异步上传
    private MyTask myTask;
    /**
     * Assigned in face(). subImageDate, MyTask.onPostExecute and the dialog's own callbacks all
     * use it.
     */
    private CompareFacesDialog compareDialog;

    /**
     * Reads the new photo as Base64 and gets the reference image stored under "image_base64".
     * MyTask receives them as params[1] and params[2], with the service URL as params[0].
     */
    private void upAli(String imgPath) {
        showLoadingDialog("人脸比对中...");
        String base64 = BitmapUtils.imageToBase64(imgPath);
        String leftUrl = SharePreferenceUtil.getSharedStringData(getApplicationContext(), "image_base64");
        myTask = new MyTask();
        myTask.execute(Config.FaceUrl, base64, leftUrl);
    }


    /**
     * Runs the face comparison request off the main thread. The JSON reply is parsed on the main
     * thread in onPostExecute.
     */
    private class MyTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            showLoadingDialog("人脸比对中...");
        }

        /**
         * Builds the JSON body by hand with type "1", content_1 as the new photo and content_2 as
         * the stored image. Only the body length is logged, not the Base64 data.
         */
        @Override
        protected String doInBackground(String... params) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("{");
            buffer.append("\"type\": \"1\", ");
            buffer.append("\"content_1\":\"" + params[1] + "\", ");
            buffer.append("\"content_2\":\"" + params[2] + "\"");
            buffer.append("}");
            Log.e("提交数据", String.valueOf(buffer.length()));
            try {
                // AESDecode.sendPost receives the URL, the body, Config.Appkey and
                // Config.AppScreat. Any exception leads to a null return, which onPostExecute
                // reports as a comparison error.
                String result = AESDecode.sendPost(params[0], buffer.toString(), Config.Appkey, Config.AppScreat);
                Log.e("返回结果", result);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                dissLoadingDialog();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // The loading dialog is dismissed before the reply is parsed, so it closes on every
            // outcome, including an unparseable reply.
            dissLoadingDialog();
            if (Utils.isStrCanUse(s)) {
                try {
                    FaceCompareBean faceCompareBean = GsonUtils.fromJson(s, FaceCompareBean.class);
                    if (faceCompareBean.getErrno() == 0) {
                        // The threshold is strictly greater than 60: a confidence of 61 starts
                        // loading the exam, while exactly 60 gets the low-confidence result.
                        if (faceCompareBean.getConfidence() > 60) {
                            compareDialog.showResultAnimation(0, "比对成功");
                            getExamData(id);
                        } else {
                            compareDialog.showResultAnimation(1, "经图片比对为同一个人的可信度不高！");
                        }
                    } else if (faceCompareBean.getErrno() == 1001) {
                        ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                    } else if (faceCompareBean.getErrno() == 1031) {
                        ToastUtils.showShort("无效的图片地址");
                    } else if (faceCompareBean.getErrno() == 1002) {
                        ToastUtils.showShort("图片下载失败");
                    } else if (faceCompareBean.getErrno() == 3000) {
                        ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                    } else if (faceCompareBean.getErrno() == 3001) {
                        ToastUtils.showShort("人脸比对服务不可用，请联系管理员！");
                    } else {
                        ToastUtils.showShort("人脸比对异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("人脸比对异常");
                }
            } else {
                ToastUtils.showShort("人脸比对异常");
            }
        }

        /**
         * Dismisses the loading dialog if the task is cancelled, because onPostExecute does not
         * run in that case.
         */
        @Override
        protected void onCancelled() {
            dissLoadingDialog();
        }
    }


    /**
     * Creates a new comparison dialog on each call, replacing compareDialog. Image 1 is the stored
     * "headerImageUrl". The upload action starts the camera, and the success and fail callbacks
     * close the flow.
     */
    public void face() {
        compareDialog = CompareFacesDialog.Builder(mcontext)
                .setImagePath1(SharePreferenceUtil.getSharedStringData(mcontext, "headerImageUrl"))
                .setTitleTextStr("考前身份比对")
                .setButtonText("开始考试")
                .setOnUploadImageClick(new CompareFacesDialog.OnUploadImageClick() {
                    @Override
                    public void onClick() {
                        // mkdirs creates the photo directory and any missing parents before the
                        // file is created inside it.
                        File file = new File(mTempPhotoPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //创建拍照存储的图片文件

                        long uriSecond = System.currentTimeMillis();
                        // The name is a fixed prefix, then the date as yyyy-MM-dd, then the time
                        // as kk.mm.ss and .jpg. Photos taken in different seconds get different
                        // files.
                        String nameStr = "考试认证图片" + DateFormat.format("yyyy-MM-dd", uriSecond) + DateFormat.format("kk.mm.ss", uriSecond).toString() + ".jpg";

                        // Stored in the field, not a local variable, because onActivityResult and
                        // onSaveInstanceState need this path after the camera returns.
                        finalImagePath = mTempPhotoPath + nameStr;
                        File fileNew = new File(finalImagePath);
                        if (!fileNew.exists()) {
                            try {
                                fileNew.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        if (Build.VERSION.SDK_INT >= 24) {
                            //兼容android7.0 使用共享文件的形式
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(mcontext, "com.base.learning_zhongxin.fileProvider", new File(finalImagePath));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            // Below API 24, a plain file Uri is accepted by the camera app.
                            uri = Uri.fromFile(new File(finalImagePath));
                        }
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // EXTRA_OUTPUT makes the camera write the full image to finalImagePath. As
                        // a result, onActivityResult reads the file and ignores the returned data
                        // intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        mcontext.startActivityForResult(intent, CAMERA_REQUEST_CODE);

                    }
                })
                .setOnCompareSuccessClick(new CompareFacesDialog.OnCompareSuccessClick() {
                    @Override
                    public void success() {
                        if (compareDialog != null) {
                            compareDialog.dismiss();
                        }
                    }
                })
                .setOnCompareFailClick(new CompareFacesDialog.OnCompareFailClick() {
                    @Override
                    public void fail() {
                        if (compareDialog != null) {
                            compareDialog.dismiss();
                        }
                        finish();
                    }
                })
                .build();
        // Shows the freshly built dialog. The user starts the capture from inside it.
        compareDialog.shown();
    }

    private String mTempPhotoPat2;
    /**
     * The output Uri given to the camera in the capture handler: a FileProvider Uri or a file Uri
     * depending on API level.
     */
    private Uri uri;
    private String mTempPhotoPath1;

    /**
     * Full path of the photo being captured. It is set in the capture handler, kept across
     * recreation through the saved instance state, and read in onActivityResult.
     */
    private String finalImagePath;


}
