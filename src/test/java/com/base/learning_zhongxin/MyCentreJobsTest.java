/*
 * Drives the my-centre screens through Robolectric against the in-process server that JobTest
 * starts and resets. Each test logs in through the login screen, opens a screen or the my-centre
 * tab, and taps views as a user would. It then checks toasts, the values UserInfoSP holds, the
 * intents the app started and what the server serves. Some steps run from test code instead of the
 * UI: redeemCard and one order test post forms directly, and payments are confirmed on the server.
 * The checks depend on the server's seeded users, enterprise, banks and points.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.live.LiveRoomListActivity;
import com.base.learning_zhongxin.ui.all_people.VipOrderActivity;
import com.base.learning_zhongxin.ui.my.AboutUsActivity;
import com.base.learning_zhongxin.ui.my.ChangeUserInfoActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.InformationNotifyActivity;
import com.base.learning_zhongxin.ui.my.MyCenterFragment;
import com.base.learning_zhongxin.ui.my.MyFaPiaoActivity;
import com.base.learning_zhongxin.ui.my.OrderListActivity;
import com.base.learning_zhongxin.ui.my.PointsListActivity;
import com.base.learning_zhongxin.ui.my.QiYeRenZhengActivity;
import com.base.learning_zhongxin.ui.my.SettingActivity;
import com.base.learning_zhongxin.ui.my.ShouPiaoAddressActivity;
import com.base.learning_zhongxin.ui.my.ShowHeaderImageActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.unionpay.UPPayActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The my-centre tab: real name, enterprise, profile, face photo, orders, points, settings. */
public class MyCentreJobsTest extends JobTest {

    /**
     * The phone of user 1, the principal, as learningTab in JobTest also logs in; every seeded
     * user here is logged in with the password 123456.
     */
    private static final String PRINCIPAL = "13800000001";
    private static final String NEWCOMER = "13800000004"; // no enterprise, no real name
    /**
     * The enterprise name that both the real-name form and the credit-code certification resolve
     * to; in verifyRealName it leads to the stored enterprise id "1".
     */
    private static final String COMPANY = "示例安全生产有限公司";

    /** The my-centre tab (the other tabs hold views with the same ids). */
    private View myCentre(String phone) {
        // Each call logs in again and starts a fresh MainActivity, so a second call with another
        // phone gives that user's own tab, as liveClassroomsForPrincipalsAndManagersOnly relies
        // on.
        logIn(phone, "123456");
        MainActivity main = start(MainActivity.class);
        // Child 2 of the bottom bar switches to the my-centre tab; settle lets the fragment
        // transaction run before the fragments are searched.
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(2));
        settle();
        // The fragment's view, not the activity, is returned so that later findViewById calls
        // cannot hit a same-id view of another tab.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCenterFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no my-centre tab");
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    /** Opens the picker the button shows once its list has come, and confirms the item with this name. */
    private void pick(View button, String item) {
        // The button is clicked again on every pass until a dialog shows, because the picker opens
        // only once its list has come; each pass runs the looper and sleeps 20 ms, up to the ten
        // seconds waitFor allows.
        waitFor("the picker of " + item, () -> {
            click(button);
            return latestDialog() != null && latestDialog().isShowing();
        });
        choose(item);
    }

    /**
     * Works on whatever dialog is latest, so the caller must make sure the wanted picker already
     * shows. The item's text view is clicked through performClick without the clickable check that
     * click makes, and sureBtn then confirms.
     */
    private void choose(String item) {
        Dialog dialog = latestDialog();
        withText(dialog.getWindow().getDecorView(), item).performClick();
        click(dialog.findViewById(R.id.sureBtn));
    }

    /** Redeems a card code for a question bank as test code (the bank gives 10 points; the order is personal). */
    private void redeemCard(String userId, String bankId) {
        // The server mints a card code for the bank; a reply without "status":0 fails the test at
        // once.
        assertTrue(post("AddKhamwiRecord", "userId", userId, "productId", bankId, "secretCard", server.createCardCode(bankId)).contains("\"status\":0"));
    }

    @Test
    public void verifyRealName() {
        // The newcomer starts with no real name, so the form is empty and editable.
        logIn(NEWCOMER, "123456");
        CompleteInfoActivity screen = start(CompleteInfoActivity.class);
        type(screen, R.id.loginNameEt, "赵六");
        type(screen, R.id.idCardEt, "110101199004040044");
        type(screen, R.id.entNameEt, COMPANY);
        click(view(screen, R.id.btnLogin));
        waitForToast("实名认证成功");
        assertTrue(screen.isFinishing());
        assertEquals("1", UserInfoSP.getIsReal(app));
        assertEquals("1", UserInfoSP.getEntId(app));
        // Logging in again reloads the user from the server, so the reopened form shows the
        // verified state and the stored name.
        logIn(NEWCOMER, "123456"); // the server keeps it
        CompleteInfoActivity again = start(CompleteInfoActivity.class);
        assertEquals("已认证", text(again, R.id.btnLogin));
        assertEquals("赵六", text(again, R.id.loginNameEt));
    }

    @Test
    public void realNameChecksItsInput() {
        logIn(NEWCOMER, "123456");
        // Each row holds name, ID card number, enterprise name and the toast expected. They cover
        // an unknown enterprise, an empty name, an ID card of one space and a 10-digit ID card.
        String[][] cases = {{"赵六", "110101199004040044", "不存在的公司", "未查询到该企业信息"},
                {"", "110101199004040044", COMPANY, "请输入姓名！"}, {"赵六", " ", COMPANY, "请输入身份证号！"},
                {"赵六", "1101011990", COMPANY, "请输入正确的身份证号！"}};
        for (String[] c : cases) {
            CompleteInfoActivity screen = start(CompleteInfoActivity.class); // the button takes one tap in two seconds
            type(screen, R.id.loginNameEt, c[0]);
            type(screen, R.id.idCardEt, c[1]);
            type(screen, R.id.entNameEt, c[2]);
            click(view(screen, R.id.btnLogin));
            waitForToast(c[3]);
            // After any rejected case the stored real-name flag stays "0".
            assertEquals("0", UserInfoSP.getIsReal(app));
        }
    }

    @Test
    public void certifyEnterpriseByCreditCode() {
        logIn(NEWCOMER, "123456");
        QiYeRenZhengActivity wrong = start(QiYeRenZhengActivity.class);
        // This code differs from the accepted one below only in its last character, and the server
        // finds no enterprise for it.
        type(wrong, R.id.entEtDaiMa, "91110000MA01ABCD1Y");
        click(view(wrong, R.id.btnRenZ));
        waitForToast("未查询到该企业信息，请核对统一社会信用代码");
        QiYeRenZhengActivity screen = start(QiYeRenZhengActivity.class);
        type(screen, R.id.entEtDaiMa, "91110000MA01ABCD1X");
        click(view(screen, R.id.btnRenZ));
        waitForToast("认证成功");
        assertTrue(screen.isFinishing());
        assertEquals(COMPANY, UserInfoSP.getComName(app));
        // The reopened screen shows the certified state and the company name instead of the input
        // form.
        QiYeRenZhengActivity again = start(QiYeRenZhengActivity.class);
        assertEquals("已完成认证", text(again, R.id.btnRenZ));
        assertEquals(COMPANY, text(again, R.id.entNameEt));
    }

    @Test
    public void editProfileWithPickers() {
        logIn(PRINCIPAL, "123456");
        ChangeUserInfoActivity screen = start(ChangeUserInfoActivity.class);
        // After 管理岗 is confirmed, a second-level post dialog opens by itself, so the test waits
        // for it and chooses 安全员 without a button click.
        pick(view(screen, R.id.industryChangeTv), "危险化学品");
        pick(view(screen, R.id.postChangeTv), "管理岗");
        waitFor("the second-level posts", () -> latestDialog().isShowing());
        choose("安全员");
        pick(view(screen, R.id.educationChangeTv), "本科及以上");
        pick(view(screen, R.id.tv_bumen), "生产部");
        pick(view(screen, R.id.tv_banzu), "生产一班");
        click(view(screen, R.id.tv_zige));
        settle(); // ButterKnife takes the next tap once the main thread has run
        type(screen, R.id.et_zige, "注册安全工程师");
        // The second-level choice, not the first, ends up in postEt.
        assertEquals("安全员", text(screen, R.id.postEt));
        click(view(screen, R.id.changeInfoBtn));
        waitForToast("信息修改成功！");
        assertTrue(screen.isFinishing());
        logIn(PRINCIPAL, "123456"); // the stored profile comes back from the server
        assertEquals("危险化学品", UserInfoSP.getIndustryName(app));
        assertEquals("安全员", UserInfoSP.getPostName(app));
        // Education is stored by id; "4" is the id the server returns for 本科及以上.
        assertEquals("4", UserInfoSP.getEducationId(app));
        assertEquals("注册安全工程师", UserInfoSP.getQualificationType(app));
    }

    @Test
    public void profilePickersWithoutData() {
        logIn(NEWCOMER, "123456");
        ChangeUserInfoActivity screen = start(ChangeUserInfoActivity.class);
        sleep(500); // the lists (empty for a user without enterprise) come back
        settle();
        // Buttons and messages pair by index: with empty lists each picker refuses to open, and
        // the second post picker asks for a first-level post first.
        int[] buttons = {R.id.postChangeTv, R.id.postChangeTv2, R.id.tv_bumen, R.id.tv_banzu};
        String[] messages = {"暂无职务数据", "请先选择上级职务", "暂无部门数据", "暂无班组数据"};
        for (int i = 0; i < buttons.length; i++) {
            click(view(screen, buttons[i]));
            waitForToast(messages[i]);
            // Running the looper after each toast lets ButterKnife's posted runnable enable clicks
            // again before the next button is tapped.
            settle();
        }
    }

    @Test
    public void facePhotoFromGalleryIsCroppedAndUploaded() throws Exception {
        logIn(PRINCIPAL, "123456");
        ChangeUserInfoActivity screen = start(ChangeUserInfoActivity.class);
        click(view(screen, R.id.ly_touxiang));
        click(latestDialog().findViewById(R.id.choose_album_tv));
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A temporary copy of a seeded avatar gives the app a file Uri it can read, handed back as
        // the gallery's pick result.
        File photo = File.createTempFile("picked", ".png");
        Files.copy(Paths.get("stubs/server/data/files/avatar/2.png"), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Robolectric only records the crop intent, so the test builds UCropActivity from it, taps
        // 完成, and feeds its result code and intent back to the profile screen as the system would.
        Intent crop = nextStarted(UCropActivity.class);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        click(withText(cropScreen.getWindow().getDecorView(), "完成"));
        shadowOf(screen).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        waitForToast("人脸图像上传成功！");
        String uploaded = UserInfoSP.getHeaderImageUrl(app);
        // The upload gets a path under upload/ that the server then serves with status 200.
        assertTrue(uploaded.startsWith("upload/"));
        assertEquals(200, status(Config.ImagePath + uploaded));
        // The previous face photo is deleted after the upload, so the test polls until its address
        // answers 404.
        waitFor("the old photo deleted", () -> status(Config.ImagePath + "avatar/1.png") == 404);
        logIn(PRINCIPAL, "123456");
        assertEquals(uploaded, UserInfoSP.getHeaderImageUrl(app));
    }

    @Test
    public void facePhotoFromCameraIsCropped() throws Exception {
        logIn(PRINCIPAL, "123456");
        ChangeUserInfoActivity screen = start(ChangeUserInfoActivity.class);
        click(view(screen, R.id.ly_touxiang));
        click(latestDialog().findViewById(R.id.choose_camera_tv));
        // takePhoto writes the bytes to the file the camera intent names and returns RESULT_OK;
        // this test checks only that cropping starts.
        takePhoto(screen, Files.readAllBytes(Paths.get("stubs/server/data/files/avatar/3.png")));
        nextStarted(UCropActivity.class);
    }

    /**
     * Returns the HTTP status without reading the body, so 404 comes back as a number; a
     * connection failure throws and fails the test.
     */
    private static int status(String url) {
        try {
            return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void previewAvatar() {
        logIn(PRINCIPAL, "123456");
        ChangeUserInfoActivity screen = start(ChangeUserInfoActivity.class);
        click(view(screen, R.id.userHeaderImage));
        // The preview is built from the intent the app sent, since Robolectric records an activity
        // start without running it.
        ShowHeaderImageActivity preview = start(ShowHeaderImageActivity.class, nextStarted(ShowHeaderImageActivity.class));
        assertEquals("头像预览", text(preview, R.id.titleTextTv));
    }

    @Test
    public void callCustomerService() {
        View main = myCentre(PRINCIPAL);
        // The support line text appears only once the tab's data has been handled, so the tap
        // below hits a ready view.
        waitFor("the support line", () -> "技术支持：在线客服".equals(String.valueOf(((TextView) main.findViewById(R.id.tv_company)).getText())));
        click(main.findViewById(R.id.ly_my_kefu));
        // shownDialogWith waits past any loading dialog until the one holding tv_phone shows.
        assertEquals("客服电话：400-800-1234", String.valueOf(((TextView) shownDialogWith("the call dialog", R.id.tv_phone).findViewById(R.id.tv_phone)).getText()));
        click(latestDialog().findViewById(R.id.sure_btn));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", String.valueOf(dial.getData()));
    }

    @Test
    public void enterpriseOrderShowsItsQrCode() {
        logIn(PRINCIPAL, "123456");
        VipOrderActivity vip = start(VipOrderActivity.class);
        ViewGroup rows = view(vip, R.id.list_item_recycler);
        // The test waits until the member list holds three rows, then taps the add button of the
        // third before buying.
        waitFor("the member rows", () -> rows.getChildCount() == 3);
        click(rows.getChildAt(2).findViewById(R.id.tv_add));
        click(view(vip, R.id.tv_buy));
        nextStarted(UPPayActivity.class);
        // Buying only starts the UnionPay screen; confirming the last order on the server stands
        // in for paying there.
        assertTrue(server.confirmPayment(server.lastOrderNo())); // test code pays it
        OrderListActivity orders = start(OrderListActivity.class);
        // The order list loads asynchronously, so both the row's existence and its 交易成功 state are
        // waited for.
        waitFor("the order", () -> orders.findViewById(R.id.tv_order_type) != null && text(orders, R.id.tv_order_type).equals("交易成功"));
        assertEquals("企业会员开通", text(orders, R.id.tv_order_name));
        assertEquals("支付方式：银联支付", text(orders, R.id.tv_pay_type));
        click(view(orders, R.id.tv_copy));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(((ImageView) popup.getContentView().findViewById(R.id.iv_code)).getDrawable());
    }

    @Test
    public void personalOrdersInTheSecondTab() {
        logIn("13800000003", "123456");
        // User 3 orders bank 201 as a personal order from test code, with no payment confirmation;
        // the test checks only that it is listed under the personal tab.
        post("MemberOrder", "userId", "3", "orderType", "2", "productId", "201", "num", "1", "payAmount", "49.00", "payType", "4");
        OrderListActivity orders = start(OrderListActivity.class);
        waitForReplies();
        // Fragment 0 is the enterprise tab, which must show its empty view for this user.
        View enterprise = orders.getSupportFragmentManager().getFragments().get(0).getView();
        assertTrue(enterprise.findViewById(R.id.nodataRl).isShown()); // the enterprise tab lists no bank order
        TabLayout tabs = view(orders, R.id.tabLayout);
        assertEquals("个人订单", String.valueOf(tabs.getTabAt(1).getText()));
        // Selecting tab 1 moves the ViewPager to page 1, whose fragment then loads the personal
        // orders.
        tabs.getTabAt(1).select();
        settle();
        assertEquals(1, ((ViewPager) view(orders, R.id.viewPager)).getCurrentItem());
        View personal = orders.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the personal order", () -> withText(personal, "安全管理人员题库") != null);
        assertNotNull(withText(personal, "支付方式：银联支付"));
    }

    @Test
    public void invoiceAndMailingAddressScreens() {
        View main = myCentre(PRINCIPAL);
        click(main.findViewById(R.id.ly_my_fapiao));
        nextStarted(MyFaPiaoActivity.class);
        settle();
        click(main.findViewById(R.id.ly_fapiao_address));
        nextStarted(ShouPiaoAddressActivity.class);
    }

    @Test
    public void pointsOfTheChosenDay() {
        View main = myCentre("13800000003");
        // The card is redeemed after the tab opened; the points screen started afterwards fetches
        // today's +10 entry.
        redeemCard("3", "201");
        click(main.findViewById(R.id.tv_point));
        PointsListActivity points = start(PointsListActivity.class, nextStarted(PointsListActivity.class));
        waitFor("today's points", () -> withText(points.getWindow().getDecorView(), "+10积分") != null);
        assertNotNull(withText(points.getWindow().getDecorView(), "兑换安全管理人员题库赠送积分"));
        View calendar = view(points, R.id.calendarView);
        // "<" steps the calendar back one month, where the server seeds a 5-point deduction on the
        // 20th and nothing on the 21st.
        click(withText(calendar, "<"));
        click(withText(calendar, "20"));
        waitFor("the seeded deduction of last month's 20th", () -> withText(points.getWindow().getDecorView(), "-5积分") != null);
        click(withText(calendar, "21"));
        waitFor("no points that day", () -> view(points, R.id.nodataRl).isShown());
    }

    @Test
    public void notificationsListHasNoData() {
        View main = myCentre(PRINCIPAL);
        click(main.findViewById(R.id.ly_information));
        InformationNotifyActivity notes = start(InformationNotifyActivity.class, nextStarted(InformationNotifyActivity.class));
        ((SmartRefreshLayout) view(notes, R.id.refreshLayout)).autoRefresh();
        settle();
        assertTrue(view(notes, R.id.nodataRl).isShown());
    }

    @Test
    public void clearImageCache() throws IOException {
        com.bumptech.glide.Glide.tearDown(); // Glide is built anew, on this test's folders
        // A 4096-byte file in the Glide disk-cache folder that CustomModule names makes the shown
        // cache size non-zero before clearing.
        File cached = new File(app.getCacheDir(), com.base.learning_zhongxin.util.CustomModule.diskCacheFileName + "/image.0");
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        logIn(PRINCIPAL, "123456");
        SettingActivity settings = start(SettingActivity.class);
        assertFalse("0KB".equals(text(settings, R.id.imageCacheSizeTv)));
        click(view(settings, R.id.clearImageCacheRl));
        waitForToast("已为您清理图片缓存！");
        assertFalse(cached.exists());
        assertEquals("0KB", text(settings, R.id.imageCacheSizeTv));
    }

    @Test
    public void aboutUs() {
        // No login is needed; the settings screen is started directly.
        SettingActivity settings = start(SettingActivity.class);
        click(view(settings, R.id.aboutUsRl));
        AboutUsActivity about = start(AboutUsActivity.class, nextStarted(AboutUsActivity.class));
        assertEquals("版本号：1.0.18", text(about, R.id.tv_version)); // the manifest's versionName
    }

    @Test
    public void userManual() {
        View main = myCentre(PRINCIPAL);
        click(main.findViewById(R.id.ly_user_manual));
        Intent page = nextStarted(X5WebActivity.class);
        // The manual opens in X5WebActivity, with the address from Config and the title passed as
        // extras.
        assertEquals(Config.UserManual, page.getStringExtra("url"));
        assertEquals("使用手册", page.getStringExtra("title"));
    }

    @Test
    public void liveClassroomsForPrincipalsAndManagersOnly() {
        // For 13800000002 the live-classroom entry opens the room list; after logging in as
        // 13800000003 the same entry is not shown.
        View main = myCentre("13800000002");
        click(main.findViewById(R.id.ly_user_video));
        nextStarted(LiveRoomListActivity.class);
        View employee = myCentre("13800000003");
        assertTrue(!employee.findViewById(R.id.ly_user_video).isShown());
    }
}
