/*
 * Robolectric tests that drive the VIP order screen: adding member rows and the Unicom add-on
 * changes the total, the buy button checks its inputs, and each payment route (UnionPay, WeChat,
 * Alipay) ends at a toast or a result screen. Helpers open an order with a given status extra and
 * wait for its three member rows, add members by row index, feed the UnionPay screen's result back
 * into the order, and read the latest popup. One test pays an order on the test server, then opens
 * the member-code screen and a renewal order; another starts the order from the Unicom page. The
 * UnionPay answer is static state, so the @After method sets it back to cancel after every test.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.all_people.UnicomActivity;
import com.base.learning_zhongxin.ui.all_people.VipOrderActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.VipCodeActivity;
import com.base.learning_zhongxin.ui.order.PayBackActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;
import com.unionpay.PayResultForTests;
import com.unionpay.UPPayActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Buying enterprise VIP, the Unicom landing page, the enterprise's member quotas and code. */
public class VipJobsTest extends JobTest {

    /**
     * Login shared by most tests; orderChecksAndCertificationPrompt logs in with another number,
     * and that login is the one shown the certification popup.
     */
    private static final String PRINCIPAL = "13800000001";

    /**
     * PayResultForTests.set writes a static value that outlives a test, so a test that sets
     * success would otherwise leak it into the next one.
     */
    @After
    public void unionPayCancelsAgain() {
        PayResultForTests.set("cancel");
    }

    /**
     * The status extra is 0 for a new order and 1 for the renewal; the method returns only once
     * the recycler holds three member rows and waitForReplies has returned, so callers can index
     * rows 0 to 2 at once.
     */
    private ActivityController<VipOrderActivity> openOrder(int status) {
        Intent intent = new Intent(app, VipOrderActivity.class).putExtra("status", status);
        ActivityController<VipOrderActivity> c = Robolectric.buildActivity(VipOrderActivity.class, intent).setup();
        ViewGroup rows = view(c.get(), R.id.list_item_recycler);
        waitFor("the member rows", () -> rows.getChildCount() == 3);
        waitForReplies();
        return c;
    }

    /**
     * Row indexes follow the list order, so the totals asserted in the tests depend on which rows
     * are tapped.
     */
    private static void addMember(Activity order, int row) {
        ViewGroup rows = view(order, R.id.list_item_recycler);
        click(rows.getChildAt(row).findViewById(R.id.tv_add));
    }

    /** The UnionPay screen answers as the stand-in decides; its result goes back to the order screen. */
    private void payWithUnionPay(VipOrderActivity order) {
        // The order screen must already have started UPPayActivity for this intent to be found;
        // the result code and intent the pay screen holds after setup() are handed to the order as
        // an activity result, and settle lets the follow-up work run.
        Intent pay = nextStarted(UPPayActivity.class);
        Activity payScreen = Robolectric.buildActivity(UPPayActivity.class, pay).setup().get();
        shadowOf(order).receiveResult(pay, shadowOf(payScreen).getResultCode(), shadowOf(payScreen).getResultIntent());
        settle();
    }

    /**
     * Asserts the popup is still showing, so a dismissed popup fails here instead of giving its
     * old content.
     */
    private View popupRoot() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Moves the main looper's clock forward by ms and runs the delayed tasks that fall due in that
     * span.
     */
    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Registers the package with the shadow PackageManager, so a lookup of that package name finds
     * it.
     */
    private void installWallet(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void buyVipWithUnicomAddOnIsCancelledInUnionPay() {
        logIn(PRINCIPAL, "123456");
        VipOrderActivity order = openOrder(0).get();
        // 300.00 is the amount shown as soon as the order opens, before any row is added.
        assertEquals("300.00", text(order, R.id.tv_vip_money));
        addMember(order, 0);
        addMember(order, 2);
        // Worked numbers: one add on row 0 and one on row 2 take the total to 350.0.
        assertEquals("350.0", text(order, R.id.tv_total));
        view(order, R.id.switch_liantong).performClick();
        View unicom = view(order, R.id.ly_liantong_content);
        click(unicom.findViewById(R.id.tv_add));
        // One Unicom unit raises 350.0 to 360.0.
        assertEquals("360.0", text(order, R.id.tv_total));
        ((TextView) unicom.findViewById(R.id.tv_sum)).setText(""); // a cleared count counts as 0
        click(unicom.findViewById(R.id.tv_add));
        // After the cleared count, add gives a count of 1 again, so the total is back at 360.0 and
        // not 370.0.
        assertEquals("360.0", text(order, R.id.tv_total));
        // The add-on agreement box has to be ticked before buying; the toast for an unticked box
        // is checked in orderChecksAndCertificationPrompt.
        view(order, R.id.cb_liantong).performClick();
        click(view(order, R.id.tv_buy));
        payWithUnionPay(order);
        waitForToast("取消云闪付支付");
        // The order was created on the server before the cancel, and nothing further is started
        // after a cancelled payment.
        assertNotNull(server.lastOrderNo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void orderChecksAndCertificationPrompt() {
        logIn("13800000004", "123456");
        VipOrderActivity order = openOrder(0).get();
        // For this account, the certification popup appears as soon as the order opens.
        assertNotNull(withText(popupRoot(), "您还未完成企业社会信用代码的认证，无法进行企业购买。点击确定去认证。"));
        popupRoot().findViewById(R.id.tv_cancel).performClick();
        // With no member added, buying is refused with a toast.
        click(view(order, R.id.tv_buy));
        waitForToast("会员开通数量不能为0，至少开通一个会员");
        addMember(order, 1);
        view(order, R.id.switch_liantong).performClick();
        passTime(1000); // the buy button takes one tap a second (on the clock of the main looper)
        click(view(order, R.id.tv_buy));
        waitForToast("请阅读并同意联通活动协议");
        view(order, R.id.cb_liantong).performClick();
        passTime(1000);
        click(view(order, R.id.tv_buy));
        waitForToast("请先完成企业认证");
        // The agreement link opens X5WebActivity with Config.UnicomAgreement as its url extra.
        click(view(order, R.id.tv_liantong_xieyi));
        assertEquals(Config.UnicomAgreement, nextStarted(X5WebActivity.class).getStringExtra("url"));
        // Choosing Alipay on this uncertified account shows a popup again; its confirm button
        // leads to CompleteInfoActivity.
        click(view(order, R.id.ly_zhifubao));
        click(withText(popupRoot(), "确定"));
        nextStarted(CompleteInfoActivity.class);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaid() {
        // Both packages are registered before any order opens, so they are present when the
        // payment choices are tapped.
        installWallet("com.eg.android.AlipayGphone");
        installWallet("com.tencent.mm");
        logIn(PRINCIPAL, "123456");
        VipOrderActivity wechat = openOrder(0).get();
        addMember(wechat, 2);
        click(view(wechat, R.id.ly_weixin));
        click(view(wechat, R.id.tv_buy));
        // The WeChat route is judged only by an order number appearing on the server.
        waitFor("the WeChat order", () -> server.lastOrderNo() != null);
        String wechatOrder = server.lastOrderNo();

        // The controller is kept so the test can pause and resume this second order screen.
        ActivityController<VipOrderActivity> c = openOrder(0);
        addMember(c.get(), 2);
        click(view(c.get(), R.id.ly_zhifubao));
        click(view(c.get(), R.id.tv_buy));
        Intent[] started = new Intent[1];
        // Each poll pauses and resumes the order screen, as coming back from the wallet app would,
        // until it has started an activity.
        waitFor("the result screen on coming back from the wallet", () -> {
            c.pause().resume();
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        assertEquals(PayBackActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(server.lastOrderNo(), started[0].getStringExtra("orderNo"));
        // The Alipay order gets a new number, and the order screen finishes once it hands over to
        // PayBackActivity.
        assertTrue(!wechatOrder.equals(server.lastOrderNo()) && c.get().isFinishing());
        PayBackActivity result = start(PayBackActivity.class, started[0]);
        waitFor("the failed result", () -> view(result, R.id.ly_pay_result).isShown());
        // This test never confirms the order on the server, and the result screen reports failure.
        assertEquals("交易失败", text(result, R.id.tv_pay_result));
    }

    @Test
    public void paidOrderOpensVipAndItsMemberCode() {
        logIn(PRINCIPAL, "123456");
        MainActivity main = start(MainActivity.class);
        // Bottom bar child 2 is the tab that holds ly_user_vip_code.
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(2));
        settle();
        click(view(main, R.id.ly_user_vip_code));
        waitForToast("您还未开通企业会员");

        VipOrderActivity order = openOrder(0).get();
        addMember(order, 0);
        addMember(order, 2);
        // Row 0 is added once and row 2 twice; the code screen later shows a quota of /2 and a
        // progress bar whose max is 1.
        addMember(order, 2);
        click(view(order, R.id.tv_buy));
        waitFor("the order", () -> server.lastOrderNo() != null);
        // The server marks the order paid before UnionPay answers, and the result screen then
        // reports success.
        assertTrue(server.confirmPayment(server.lastOrderNo()));
        // This must come before payWithUnionPay, which builds the pay screen and reads its result.
        PayResultForTests.set("success");
        payWithUnionPay(order);
        PayBackActivity result = start(PayBackActivity.class, nextStarted(PayBackActivity.class));
        waitFor("the paid result", () -> view(result, R.id.ly_pay_result).isShown());
        assertEquals("交易成功", text(result, R.id.tv_pay_result));

        sleep(1000); // the row takes one tap a second
        click(view(main, R.id.ly_user_vip_code));
        VipCodeActivity code = start(VipCodeActivity.class, nextStarted(VipCodeActivity.class));
        // The quota text is loaded after the screen opens, so the test waits for it instead of
        // asserting at once.
        waitFor("the quotas", () -> "/2".equals(text(code, R.id.tv_employee_all)));
        assertEquals("已用：0人", text(code, R.id.tv_progress_1));
        assertEquals(1, ((ProgressBar) view(code, R.id.textProgressBar_1)).getMax());
        assertTrue(((ImageView) view(code, R.id.iv_code)).getDrawable() instanceof BitmapDrawable);

        main.recreate(); // the home tab stores the VIP end date, so VIP now opens as a renewal
        waitFor("the stored VIP date", () -> !UserInfoSP.getVipTime(app).isEmpty());
        // Status 1 opens the order as a renewal, whose tv_time text begins with the expiry
        // wording.
        VipOrderActivity renewal = openOrder(1).get();
        waitFor("the expiry", () -> text(renewal, R.id.tv_time).startsWith("该会员将于"));
    }

    @Test
    public void unicomPageOpensTheOrderWithTheAddOn() {
        logIn(PRINCIPAL, "123456");
        UnicomActivity page = start(UnicomActivity.class);
        click(view(page, R.id.iv_kaitong));
        Intent intent = nextStarted(VipOrderActivity.class);
        // The Unicom page passes unicom=1 and finishes itself; with that extra the order screen
        // shows the add-on section at once, without the switch being touched.
        assertEquals(1, intent.getIntExtra("unicom", 0));
        assertTrue(page.isFinishing());
        VipOrderActivity order = start(VipOrderActivity.class, intent);
        assertTrue(view(order, R.id.ly_liantong_content).isShown());
    }
}
