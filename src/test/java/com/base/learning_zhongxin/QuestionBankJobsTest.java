/*
 * Drives the question-bank tab of the main screen under Robolectric, by logging in, clicking real
 * views and following each intent a click starts with nextStarted. ownBank buys a bank through the
 * order screen and confirms the payment on the test server, so a test can start with that bank
 * owned. bankTab starts MainActivity, selects the bank tab and waits for its header before handing
 * back the fragment's root view, keeping the controller in mainScreen so a test can cycle the
 * screen's lifecycle. The mistake-count tests depend on order: answers are saved on leaving a
 * practice screen, and only then is a fresh tab opened to read the count.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.bean.OrderPopBean;
import com.base.learning_zhongxin.ui.course.ChooseQuestionFirstActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.MySubjectListActivity;
import com.base.learning_zhongxin.ui.order.OrderComfirmActivity;
import com.base.learning_zhongxin.ui.subject.ChooseSubjectSecondActivity;
import com.base.learning_zhongxin.ui.subject.OrderPracticeActivity;
import com.base.learning_zhongxin.ui.subject.SubjectDetailsActivity;
import com.base.learning_zhongxin.ui.subject.SubjectFragment;
import com.base.learning_zhongxin.ui.test.ErrorExamActivity;
import com.unionpay.UPPayActivity;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The question-bank tab, browsing and buying banks, my banks, sequential and mistake practice. */
public class QuestionBankJobsTest extends JobTest {

    /**
     * Every test here logs in with this account except buyingNeedsRealName, which uses another
     * number so that buying brings up the real-name prompt.
     */
    private static final String PHONE = "13800000003";

    /**
     * Overwritten by each bankTab call, so it holds the controller of the most recently started
     * main screen; bankTabShowsMyBanksAndMistakeCount restarts exactly that one.
     */
    private ActivityController<MainActivity> mainScreen;

    /** The question-bank tab of the main screen, once it shows my banks. */
    private View bankTab() {
        mainScreen = startScreen(MainActivity.class, new Intent(app, MainActivity.class));
        MainActivity main = mainScreen.get();
        // The bottom bar's children are its tabs in order, and MainActivity.Fourth is the index of
        // the question-bank tab.
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(MainActivity.Fourth));
        // The tab's fragment is found by its class through the Fragmentation helper, and its root
        // view is what callers search with findViewById.
        View tab = SupportHelper.findFragment(main.getSupportFragmentManager(), SubjectFragment.class).getView();
        waitFor("the tab", tab::isShown);
        TextView count = tab.findViewById(R.id.tv_subject_number);
        // Waiting only for isShown would let callers read the lists and counts before the load
        // fills them, so this also waits for the loaded header prefix.
        waitFor("my banks", () -> String.valueOf(count.getText()).startsWith("我的题库（"));
        return tab;
    }

    /** Orders a bank on the order screen as a buyer does; only the payment is confirmed from test code. */
    private void ownBank(String id, String price) {
        // The bean carries what the order screen shows; a sum of 1 orders a single bank at the
        // given price.
        OrderPopBean bean = new OrderPopBean();
        bean.setId(id);
        bean.setPrice(price);
        bean.setGoodsName("在线题库");
        bean.setSum(1);
        // A productType of "2" is what the detail screen's buy popup passes for a bank, as
        // buyBankMakesAnUnpaidOrder asserts.
        Intent intent = new Intent(app, OrderComfirmActivity.class).putExtra("data", bean).putExtra("productType", "2");
        click(view(start(OrderComfirmActivity.class, intent), R.id.tv_submit));
        // Submitting hands off to the UnionPay screen; the test only checks that it was started
        // and does not run it.
        nextStarted(UPPayActivity.class);
        // The payment is confirmed on the server for the order just placed; the assertion fails if
        // the server does not accept it.
        assertTrue(server.confirmPayment(server.lastOrderNo()));
    }

    private void waitForText(View root, String text) {
        waitFor(text, () -> withText(root, text) != null);
    }

    private void animate() {
        // Advances the main looper's clock by 600 ms so that delayed or animated view changes
        // posted on it have run before the next lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void bankTabShowsMyBanksAndMistakeCount() {
        logIn(PHONE, "123456");
        // Bank 202 is owned before the tab opens, so the first load already lists it under my
        // banks and the header count is 1.
        ownBank("202", "49.00");
        View tab = bankTab();
        waitForText(tab.findViewById(R.id.rv_my_question), "主要负责人题库");
        assertEquals("我的题库（1）", String.valueOf(((TextView) tab.findViewById(R.id.tv_subject_number)).getText()));
        TextView mistakes = tab.findViewById(R.id.tv_number);
        waitFor("the mistake count", () -> "0".equals(String.valueOf(mistakes.getText())));
        // The view pager lists every bank, so a bank not owned still shows there.
        waitForText(tab.findViewById(R.id.viewPager), "安全管理人员题库");
        click(tab.findViewById(R.id.ly_free_subject));
        waitForToast("暂无公共题库");
        // coming back to the screen reloads my banks; a reload the server refuses leaves none of the old rows
        UserInfoSP.setId(app, "0");
        // Driving the same controller through pause, stop and restart to resume is what makes the
        // screen reload my banks on its return.
        mainScreen.pause().stop().restart().start().resume();
        TextView header = tab.findViewById(R.id.tv_subject_number);
        // Both the header reading 0 and the old row being gone are checked, because the header
        // alone could update while stale rows stay in the list.
        waitFor("no banks", () -> "我的题库（0）".equals(String.valueOf(header.getText())) && withText(tab.findViewById(R.id.rv_my_question), "主要负责人题库") == null);
    }

    @Test
    public void browseBanksBySubjectIntoDetail() {
        logIn(PHONE, "123456");
        click(bankTab().findViewById(R.id.ly_all_subject));
        // nextStarted hands back the intent that the click started, and start builds that activity
        // from it, so its extras are the real ones.
        ChooseQuestionFirstActivity first = start(ChooseQuestionFirstActivity.class, nextStarted(ChooseQuestionFirstActivity.class));
        waitForText(first.getWindow().getDecorView(), "主要负责人");
        tap(first.getWindow().getDecorView(), "主要负责人");
        ChooseSubjectSecondActivity second = start(ChooseSubjectSecondActivity.class, nextStarted(ChooseSubjectSecondActivity.class));
        waitForText(view(second, R.id.viewPager), "主要负责人题库");
        tap(view(second, R.id.viewPager), "主要负责人题库");
        SubjectDetailsActivity detail = start(SubjectDetailsActivity.class, nextStarted(SubjectDetailsActivity.class));
        assertEquals("主要负责人题库", text(detail, R.id.tv_title));
        // The price is shown with a currency sign and two decimal places, as the server sends it.
        assertEquals("￥49.00", text(detail, R.id.tv_pay_money));
    }

    @Test
    public void buyBankMakesAnUnpaidOrder() {
        logIn(PHONE, "123456");
        View tab = bankTab();
        waitForText(tab.findViewById(R.id.viewPager), "主要负责人题库");
        tap(tab.findViewById(R.id.viewPager), "主要负责人题库");
        SubjectDetailsActivity detail = start(SubjectDetailsActivity.class, nextStarted(SubjectDetailsActivity.class));
        click(view(detail, R.id.tv_buy));
        // Buying opens a popup window rather than an activity, so it is found through the shadow
        // application's latest popup.
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("在线题库", String.valueOf(((TextView) popup.findViewById(R.id.tv_goods)).getText()));
        // One tap on add raises the quantity from 1 to 2, so the order total is 2 × 49.00, shown
        // on the order screen as "￥98.0" with a single decimal place.
        click(popup.findViewById(R.id.tv_add));
        click(popup.findViewById(R.id.tv_buy));
        Intent intent = nextStarted(OrderComfirmActivity.class);
        assertEquals("2", intent.getStringExtra("productType"));
        OrderComfirmActivity order = start(OrderComfirmActivity.class, intent);
        assertEquals("￥98.0", text(order, R.id.tv_total));
        click(view(order, R.id.tv_submit));
        nextStarted(UPPayActivity.class);
        // Order numbers start with "PO". No payment is confirmed here, so the order stays unpaid
        // and my banks list stays empty below.
        assertTrue(server.lastOrderNo().startsWith("PO"));
        click(bankTab().findViewById(R.id.ly_my_subject));
        MySubjectListActivity mine = start(MySubjectListActivity.class, nextStarted(MySubjectListActivity.class));
        waitFor("the empty list", () -> view(mine, R.id.nodataRl).isShown());
    }

    @Test
    public void buyingNeedsRealName() {
        // This account has no real-name check done, so the buy button shows the tips popup instead
        // of the order popup.
        logIn("13800000004", "123456");
        View tab = bankTab();
        waitForText(tab.findViewById(R.id.viewPager), "主要负责人题库");
        tap(tab.findViewById(R.id.viewPager), "主要负责人题库");
        SubjectDetailsActivity detail = start(SubjectDetailsActivity.class, nextStarted(SubjectDetailsActivity.class));
        click(view(detail, R.id.tv_buy));
        View tips = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(withText(tips, "您还未完成实名认证，无法进行购买。点击确定去认证。") != null);
        // Confirming the tips sends the user to complete their information.
        click(tips.findViewById(R.id.tv_submit));
        nextStarted(CompleteInfoActivity.class);
    }

    @Test
    public void myBanksListsBoughtBanks() {
        logIn(PHONE, "123456");
        ownBank("202", "49.00");
        click(bankTab().findViewById(R.id.ly_my_subject));
        MySubjectListActivity mine = start(MySubjectListActivity.class, nextStarted(MySubjectListActivity.class));
        View list = view(mine, R.id.list_item_recycler);
        waitForText(list, "主要负责人题库");
        // The validity date is one year after today, printed in ISO form, for example 2025-03-01
        // for a purchase on 2024-03-01.
        assertTrue(withText(list, "有效期：" + java.time.LocalDate.now().plusYears(1)) != null);
        click(list.findViewById(R.id.bt_lianxi));
        // The practice button passes the bank's id as the questionId extra.
        assertEquals("202", nextStarted(OrderPracticeActivity.class).getStringExtra("questionId"));
    }

    @Test
    public void sequentialPracticeSavesMistakes() {
        logIn(PHONE, "123456");
        ownBank("202", "49.00");
        Intent intent = new Intent(app, OrderPracticeActivity.class).putExtra("questionId", "202");
        OrderPracticeActivity practice = start(OrderPracticeActivity.class, intent);
        View pager = view(practice, R.id.viewPager);
        waitForText(pager, "生产经营单位安全生产的第一责任人是（ ）。");
        click(pager.findViewById(R.id.optionBtnLayoutA));
        // After one answer the counter reads 1.
        assertEquals("1", text(practice, R.id.unfinish_num));
        click(view(practice, R.id.show_ExamDetail));
        animate();
        ViewGroup numbers = view(practice, R.id.exam_recoderNum_viewPager).findViewById(R.id.recyclerView);
        // The answer card holds one cell per question; waiting for two cells ensures the second
        // one exists before it is clicked.
        waitFor("the answer card", () -> numbers.getChildCount() == 2);
        click(numbers.getChildAt(1).findViewById(R.id.num_layout));
        animate();
        waitForText(pager, "安全生产费用应当（ ）。");
        // The judge-type button switches the pager to the bank's true-or-false questions.
        click(view(practice, R.id.judgeypeBtn));
        waitForText(pager, "主要负责人可以将安全生产职责全部委托给他人。");
        // Back does not leave at once; it shows a confirm dialog, and only confirming saves the
        // answers and finishes the screen.
        click(view(practice, R.id.back));
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_confirm));
        waitForToast("保存成功");
        assertTrue(practice.isFinishing());
        TextView mistakes = bankTab().findViewById(R.id.tv_number);
        // The count rising from 0 to 1 shows that option A was a wrong answer and was saved as a
        // mistake.
        waitFor("the mistake count", () -> "1".equals(String.valueOf(mistakes.getText())));
    }

    @Test
    public void emptyQuestionTypeIsRefused() {
        logIn(PHONE, "123456");
        // Bank 204 is not bought in this test, yet its practice still loads questions.
        Intent intent = new Intent(app, OrderPracticeActivity.class).putExtra("questionId", "204");
        OrderPracticeActivity practice = start(OrderPracticeActivity.class, intent);
        waitForText(view(practice, R.id.viewPager), "我国安全电压的额定值不包括（ ）。");
        click(view(practice, R.id.judgeypeBtn));
        // The bank has no true-or-false questions, so switching to that type is refused with a
        // toast.
        waitForToast("当前题型无题库");
        click(view(practice, R.id.radioTypeBtn));
        // Lets the switch to single-choice questions finish before the next tap.
        settle();
        click(view(practice, R.id.judgeypeBtn));
        // After the switch, the refusal comes with different wording, and each waitForToast
        // matches its exact text.
        waitForToast("当前类型无题库");
    }

    @Test
    public void mistakePracticeAndSave() {
        logIn(PHONE, "123456");
        ownBank("202", "49.00");
        OrderPracticeActivity practice = start(OrderPracticeActivity.class, new Intent(app, OrderPracticeActivity.class).putExtra("questionId", "202"));
        waitForText(view(practice, R.id.viewPager), "生产经营单位安全生产的第一责任人是（ ）。");
        click(view(practice, R.id.viewPager).findViewById(R.id.optionBtnLayoutA));
        click(view(practice, R.id.back));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitForToast("保存成功");
        click(bankTab().findViewById(R.id.ly_error_exam));
        ErrorExamActivity errors = start(ErrorExamActivity.class, nextStarted(ErrorExamActivity.class));
        View pager = view(errors, R.id.viewPager);
        waitForText(pager, "生产经营单位安全生产的第一责任人是（ ）。");
        // In mistake practice, B is the right answer to the question missed with A. Saving it
        // below clears the mistake, so the count goes back from 1 to 0.
        click(pager.findViewById(R.id.optionBtnLayoutB));
        click(view(errors, R.id.back));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitForToast("保存成功");
        TextView mistakes = bankTab().findViewById(R.id.tv_number);
        waitFor("the mistake count", () -> "0".equals(String.valueOf(mistakes.getText())));
    }
}
