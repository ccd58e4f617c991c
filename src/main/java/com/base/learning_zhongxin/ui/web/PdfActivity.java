/*
 * Shows a remote PDF named by the "url" extra and reports to the server once it has been read.
 * initView creates a RemotePDFViewPager with this activity as its DownloadFile.Listener. onSuccess
 * then builds the page adapter from the downloaded file and sets read when the last page is
 * reached. Leaving through the back view or the back key calls submit when read is set; otherwise
 * it just finishes.
 */
package com.base.learning_zhongxin.ui.web;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.base.learning_zhongxin.R;
import com.base.learning_zhongxin.base.BaseActivity;
import com.base.learning_zhongxin.base.BaseRequestCallBack;
import com.base.learning_zhongxin.base.BaseRequestParams;
import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.base.XHttpUtils;
import com.base.learning_zhongxin.util.StatusBarUtil;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfActivity extends BaseActivity implements DownloadFile.Listener {

    //加载PDF文档的控件
    RemotePDFViewPager remotePDFViewPager;
    //用于显示下载pdf文件数据
    PDFPagerAdapter adapter;
    /**
     * Set once the last page has been shown; it decides whether leaving posts a record or simply
     * finishes.
     */
    private boolean read = false;
    /**
     * Blocks repeated submits while a request is in flight; it is never reset because every
     * response path finishes the activity.
     */
    private boolean submitting = false;

    @Override
    protected void initWindow() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setColorNoTranslucent(this, Color.WHITE);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("url");
        // Throws NullPointerException at once if the caller left out the "url" extra.
        Objects.requireNonNull(url);
        //第一个参数是上下文，第二个参数是文件地址，第三个参数是监听事件，因为使用远程拉取文件，所以是这个构造
        remotePDFViewPager = new RemotePDFViewPager(this, url, this);
    }

    @Override
    protected void onResumeAction() {

    }

    /**
     * 返回
     */
    @OnClick(R.id.back)
    public void finishBack() {
        if (read) {
            submit();
        } else {
            finish();
        }
    }

    /**
     * 拉取下载文件数据成功后执行的方法
     *
     * @param url
     * @param destinationPath 拉去文件的存储路径
     */
    @Override
    public void onSuccess(String url, String destinationPath) {
        // Kept in a field so the page listener can read the page count and onDestroy can close it.
        adapter = new PDFPagerAdapter(this, destinationPath);
        // A one-page document counts as read at once, because no page change could ever select its
        // last page.
        if (adapter.getCount() == 1) {
            read = true;
        }
        remotePDFViewPager.setAdapter(adapter);
        remotePDFViewPager.setCurrentItem(0);
        remotePDFViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so in a 5-page file selecting index 4 gives 4 + 1 == 5 and
                // marks it read.
                if (arg0 + 1 == adapter.getCount()) {
                    read = true;
                }
            }

        });
        // The pager is laid over the existing layout with an 80dp top margin, not placed into a
        // container from activity_pdf.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(80);
        this.addContentView(remotePDFViewPager, params);
    }

    /**
     * 失败情况执行的方法
     *
     * @param e
     */
    @Override
    public void onFailure(Exception e) {
        // A failed download only shows a toast; read stays false, so leaving just finishes.
        e.printStackTrace();
        ToastUtils.showShort("onFailure: " + e.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is still null if the download failed or the activity was destroyed before
        // onSuccess.
        if (adapter != null) {
            adapter.close();
        }
    }

    @Override
    public void onProgressUpdate(int progress, int total) {

    }

    /**
     * Posts the reading record to Config.AddUserTrainDetail and finishes the activity on every
     * outcome. Only a status of 0 with data true also returns result code 1 and a "data" extra of
     * true.
     */
    private void submit() {
        if (submitting) {
            return;
        }
        submitting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoSP.getId(mcontext));
        params.put("entId", UserInfoSP.getEntId(mcontext));
        // These values come from the launching Intent's string extras; a missing extra is sent as
        // null.
        params.put("fileId", getIntent().getStringExtra("fileId"));
        params.put("planId", getIntent().getStringExtra("planId"));
        params.put("fileName", getIntent().getStringExtra("fileName"));
        params.put("hours", getIntent().getStringExtra("hours"));
        params.put("status", "1");
        BaseRequestParams entity = new BaseRequestParams(Config.AddUserTrainDetail, params);
        XHttpUtils.getInstance().doHttpPost(entity, new BaseRequestCallBack() {
            @Override
            public void successEnd(String result) {
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 0) {
                        boolean data = jsonObject.getBoolean("data");
                        if (data) {
                            Intent intent = getIntent();
                            intent.putExtra("data", true);
                            // The launching Intent is reused as the result, so the caller gets
                            // back its own extras plus "data".
                            setResult(1, intent);
                            finish();
                        } else {
                            finish();
                        }
                    } else {
                        // Any nonzero status finishes the activity and shows the server's "msg"
                        // text.
                        finish();
                        ToastUtils.showShort(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON, or lacks the expected keys, still closes
                    // the screen without a result.
                    finish();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final Throwable ex, final boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A network error also finishes the activity, so the user is never left on the
                // screen after a failed submit.
                finish();
                dissLoadingDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors finishBack. Skipping super keeps the default back handling from running, so when
        // read is set the activity stays open until submit's response finishes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (read) {
                submit();
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
