/*
 * Robolectric tests of the home tab: the audition request, banners leading to a campaign page or a
 * course detail, the daily recommended list with its paging, refresh and read counts, joining
 * enterprise learning by scanning a code, and customer service. home logs in and waits for the
 * banners before a test starts. Scans are faked with the learning.scan.image system property,
 * which points at a PNG made by qrImage, and noCameraImage clears it after each test. returnResult
 * hands a finished screen's result back to MainActivity, because Robolectric does not deliver it
 * by itself.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.bean.QuestionCourseBean;
import com.base.learning_zhongxin.dialog.RadioSelectDialog;
import com.base.learning_zhongxin.ui.all_people.VipOrderActivity;
import com.base.learning_zhongxin.ui.course.CourseDetailsActivity;
import com.base.learning_zhongxin.ui.home.AuditionCourseActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.base.learning_zhongxin.util.MyCaptureActivity;
import com.king.zxing.util.CodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home tab: banners, daily recommendations, joining enterprise learning, customer service. */
public class HomeJobsTest extends JobTest {

    /**
     * The enterprise key written into the QR code that the joining tests scan.
     */
    private static final String ENT_KEY = "ENTKEY-0001-7F3A9C";

    @After
    public void noCameraImage() {
        // Clearing the property keeps a later test from scanning this test's image.
        System.clearProperty("learning.scan.image");
    }

    private MainActivity home(String phone) {
        logIn(phone, "123456");
        MainActivity main = start(MainActivity.class);
        // The banner pager only has children once the banner list has loaded, so tests start from
        // a filled home tab.
        waitFor("the banners", () -> ((MZBannerView<?>) view(main, R.id.banner)).getViewPager().getChildCount() > 0);
        return main;
    }

    /** Hands a finished child's result back to the screen that started it, as the system does. */
    private void returnResult(Activity parent, Intent request, Activity child) {
        // The result code and intent are only final once the child has finished.
        waitFor("the screen to close", child::isFinishing);
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Taps 报名; all such buttons then take no tap for a second (a global debounce), so that second passes here. */
    private void tapJoinButton(MainActivity main) {
        click(view(main, R.id.iv_post_baoming));
        // Idling one second of main-looper time lets the next tap on any such button be taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static File qrImage(String text) throws IOException {
        // A temporary file, deleted when the JVM exits.
        File file = File.createTempFile("scan", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            (text == null ? Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888) : CodeUtils.createQRCode(text, 300, null))
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void auditionRequestFromTheHomeTab() {
        MainActivity main = home("13800000003");
        click(view(main, R.id.tv_audition));
        AuditionCourseActivity audition = start(AuditionCourseActivity.class, nextStarted(AuditionCourseActivity.class));
        click(view(audition, R.id.bt_submit));
        // Submitting before any tag is chosen is refused.
        waitForToast("请选择行业类型");
        android.view.ViewGroup industries = view(audition, R.id.flow_tag), posts = view(audition, R.id.flow_tag_post);
        waitFor("the industry and post tags", () -> industries.getChildCount() > 0 && posts.getChildCount() > 0);
        click(industries.getChildAt(0));
        click(posts.getChildAt(0));
        // Counts the toasts before submitting, so any toast the request causes shows up as a
        // difference.
        int toasts = ShadowToast.shownToastCount();
        click(view(audition, R.id.bt_submit));
        waitForReplies();
        assertEquals(toasts, ShadowToast.shownToastCount()); // accepted: neither a missing choice nor 提交失败请稍后重试
    }

    @Test
    public void unicomBannerOpensCampaignPageThatLeadsToVipOrder() {
        MainActivity main = home("13800000003");
        MZBannerView<?> banner = view(main, R.id.banner);
        // Exactly two banners are expected.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        // The pager moves to page 1 first so that the page is laid out as child 1 before it is
        // clicked.
        banner.getViewPager().setCurrentItem(1);
        settle();
        click(banner.getViewPager().getChildAt(1)); // the second banner: id 5
        Intent intent = nextStarted(X5WebActivity.class);
        assertEquals(Config.AnnuocloudUnicom, intent.getStringExtra("url"));
        X5WebActivity page = start(X5WebActivity.class, intent);
        assertEquals("联通活动", text(page, R.id.tv_title));
        page.new JsInteration().startIntent(); // what the page's script calls as android.startIntent()
        Intent order = nextStarted(VipOrderActivity.class);
        // The order screen opens with status 0 and the unicom flag set to 1, and the campaign page
        // closes itself.
        assertEquals(0, order.getIntExtra("status", -1));
        assertEquals(1, order.getIntExtra("unicom", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void bannerProductOpensCourseDetail() {
        MainActivity main = home("13800000003");
        click(((MZBannerView<?>) view(main, R.id.banner)).getViewPager().getChildAt(0)); // the first banner: course 101
        Intent intent = nextStarted(CourseDetailsActivity.class);
        // The course travels to the detail screen as a serialized bean in the "data" extra.
        assertEquals("安全管理人员培训课程", ((QuestionCourseBean.DataBean.ListBean) intent.getSerializableExtra("data")).getName());
        CourseDetailsActivity detail = start(CourseDetailsActivity.class, intent);
        // The test account has not bought this course, so the buy button offers to buy it.
        assertEquals("立即购买", text(detail, R.id.tv_buy));
    }

    @Test
    public void recommendedCoursesPageRefreshAndCountReads() {
        MainActivity main = home("13800000003");
        RecyclerView list = view(main, R.id.list_item_recycler);
        // The first page holds 10 items.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // Scrolling to the last item loads the next page, which adds one item, for 11 in all.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        settle();
        click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = nextStarted(X5WebActivity.class);
        assertEquals("每日推荐", intent.getStringExtra("title"));
        X5WebActivity page = start(X5WebActivity.class, intent);
        click(view(page, R.id.back));
        // The back button closes the page; returning its result to the main screen updates the
        // list.
        returnResult(main, intent, page);
        TextView times = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time);
        assertEquals("13人观看     2024-03-15", String.valueOf(times.getText()));
        // The refresh replaces the adapter, so the old one is kept to tell the refreshed list from
        // the current one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        waitForReplies();
        ((SmartRefreshLayout) view(main, R.id.refreshLayout)).autoRefresh();
        // A new adapter with 10 items means the first page was loaded again from the server.
        waitFor("the refreshed list", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == 10);
        settle();
        times = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time);
        assertEquals("13人观看     2024-03-15", String.valueOf(times.getText())); // as the server now counts it
    }

    @Test
    public void joinEnterpriseLearningByScanningMemberCode() throws Exception {
        // the enterprise's membership, bought by its principal and paid (only a test can do this)
        payMembership();

        MainActivity main = home("13800000004");
        // The capture screen reads this image in place of a camera frame.
        System.setProperty("learning.scan.image", qrImage(ENT_KEY).getPath());
        tapJoinButton(main);
        Intent scan = nextStarted(MyCaptureActivity.class);
        // Returning the capture result makes the main screen look up the scanned key.
        returnResult(main, scan, start(MyCaptureActivity.class, scan));
        // With the membership paid, a valid key leads to a radio dialog listing the enterprise's
        // courses.
        waitFor("the course choice", () -> latestDialog() instanceof RadioSelectDialog && latestDialog().isShowing());
        Dialog choice = latestDialog();
        assertEquals("请选择课程", String.valueOf(((TextView) choice.findViewById(R.id.titleTextTv)).getText()));
        withText(choice.getWindow().getDecorView(), "安全管理人员培训课程").performClick(); // a radio button
        click(choice.findViewById(R.id.sureBtn));
        waitForToast("加入企业学习成功");
        // Joining stores the chosen course's id 101 in the user's preferences.
        waitFor("the joined state", () -> "101".equals(UserInfoSP.getAnuCourseId(app)));
        // The join button's background switches to the 已报名 image.
        assertEquals(R.mipmap.post_yibaoming, shadowOf(view(main, R.id.iv_post_baoming).getBackground()).getCreatedFromResId());
        tapJoinButton(main);
        assertEquals(1, MainActivity.CURRENT_FRAGMENT_PSOTION); // joined: it opens the learning tab
    }

    @Test
    public void scanWithoutMembershipOrWithoutCode() throws Exception {
        MainActivity main = home("13800000004");
        System.setProperty("learning.scan.image", qrImage(ENT_KEY).getPath());
        tapJoinButton(main);
        Intent scan = nextStarted(MyCaptureActivity.class);
        returnResult(main, scan, start(MyCaptureActivity.class, scan));
        waitForToast("该企业尚未开通会员或会员已过期");

        // The second scan is of an image with no code in it.
        System.setProperty("learning.scan.image", qrImage(null).getPath()); // the camera sees no code
        tapJoinButton(main);
        scan = nextStarted(MyCaptureActivity.class);
        MyCaptureActivity capture = start(MyCaptureActivity.class, scan);
        // The photo button picks an image from the gallery instead of the camera.
        click(view(capture, R.id.ivPhoto));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image is also blank, so both the camera and the gallery yield no code.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(null))));
        returnResult(main, scan, capture);
        waitForToast("二维码识别失败，请扫描识别加入");
        // No course choice follows a failed scan.
        assertFalse(latestDialog() instanceof RadioSelectDialog);
    }

    @Test
    public void customerServiceButtonOpensTheServicePage() {
        MainActivity main = home("13800000003");
        // The button is found by its label rather than by id.
        click(withText(main.getWindow().getDecorView(), "客服"));
        Intent intent = nextStarted(X5WebActivity.class);
        // The service page opens with the configured URL and its title.
        assertEquals(Config.CustomerService, intent.getStringExtra("url"));
        assertEquals("在线客服", intent.getStringExtra("title"));
    }
}
