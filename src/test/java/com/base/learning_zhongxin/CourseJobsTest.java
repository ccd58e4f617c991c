/*
 * Drives the app's course screens under Robolectric. Each test first sets up server state with
 * direct posts (membership, enrolment, watched lessons, card codes), then logs in, opens the home
 * screen and walks tabs, rows, popups and dialogs as a user would. Each screen opened through show
 * is kept on a stack and torn down after the test. Most steps wait on a condition or a toast
 * because replies arrive off the main thread. Timed behaviour such as the face check, the watched
 * status and the resume position is reached by advancing the main looper's clock. The tall h1000dp
 * screen lets the catalogue and lists lay out more rows at once.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.all_people.ChooseCourseActivity;
import com.base.learning_zhongxin.ui.course.CourseDetailsActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.MyCourseDetailsActivity;
import com.base.learning_zhongxin.ui.my.MyCourseListActivity;
import com.base.learning_zhongxin.ui.my.OrderListActivity;
import com.base.learning_zhongxin.ui.order.OrderComfirmActivity;
import com.base.learning_zhongxin.ui.test.CourseExamActivity;
import com.base.learning_zhongxin.util.AESUtils;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.base.learning_zhongxin.video.videoplayer.HeaderGSYVideoPlayer;
import com.unionpay.UPPayActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The enterprise course, chapter tests, my course library, the course store, buying and card codes. */
@Config(qualifiers = "h1000dp")
public class CourseJobsTest extends JobTest {

    /**
     * The posts give this user's id as "3"; "13800000004" is user "4", who has no stored avatar
     * and fails the real-name check on buying.
     */
    private static final String EMPLOYEE = "13800000003";
    private static final String CHAPTER = "第一章 主要负责人安全职责：法定职责与履职要求";
    /**
     * Row texts that tapRow matches exactly; LESSON is the lesson with video id 1111, and it plays
     * without buying.
     */
    private static final String LESSON = "1.1 法定安全职责：主要负责人的七项职责";
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    /** Screens that take bus events leave the bus only when stopped. */
    @After
    public void closeScreens() {
        // Each controller goes through pause, stop and destroy in order, so no screen is left
        // registered for the next test.
        screens.forEach(c -> c.pause().stop().destroy());
    }

    /** The enterprise's membership is paid (test code); the employee then joins the course with the member code. */
    private static void enrol(String courseId) throws Exception {
        // The member key and course id must match the server's data; "status":0 in the reply marks
        // success.
        payMembership();
        assertTrue(post("AllJoinEnterprise", "userId", "3", "entMemberKey", "ENTKEY-0001-7F3A9C", "courseId", courseId)
                .contains("\"status\":0"));
    }

    /**
     * Pushing the controller is what lets closeScreens tear the screen down after the test.
     */
    private <T extends Activity> T show(Class<T> type, Intent intent) {
        ActivityController<T> c = startScreen(type, intent);
        screens.push(c);
        return c.get();
    }

    /** Logs in and shows a tab of the home screen once the home tab's state is ready. */
    private MainActivity tab(String phone, int index, BooleanSupplier ready) {
        logIn(phone, "123456");
        MainActivity main = start(MainActivity.class);
        // The tab is switched only after ready holds, so the tab's views act on loaded state
        // rather than on empty values.
        waitFor("the home tab", ready);
        // The bottom bar's children are taken by index: 1 is the 学习 tab, 2 the 我的 tab.
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(index));
        return main;
    }

    /** 学习 → 在线课堂, for the employee once the avatar is kept too. */
    private MyCourseDetailsActivity openEnterpriseCourse() {
        // Waiting for the stored avatar keeps a lesson tap from hitting the no-avatar toast.
        return openEnterpriseCourse(EMPLOYEE, () -> !SharePreferenceUtil.getSharedStringData(app, "image_base64").isEmpty());
    }

    private MyCourseDetailsActivity openEnterpriseCourse(String phone, BooleanSupplier ready) {
        // The stored course id must be non-empty as well as the caller's condition, or ly_video
        // would act without a course.
        click(view(tab(phone, 1, () -> !UserInfoSP.getAnuCourseId(app).isEmpty() && ready.getAsBoolean()), R.id.ly_video));
        // nextStarted takes the intent the tap asked for, and show builds the screen from it.
        return catalogue(show(MyCourseDetailsActivity.class, nextStarted(MyCourseDetailsActivity.class)));
    }

    /** The catalogue tab with the first chapter open. */
    private MyCourseDetailsActivity catalogue(MyCourseDetailsActivity course) {
        // The course title appearing marks the course data as loaded; rb_2 is the catalogue tab.
        waitFor("the course", () -> "主要负责人培训课程".equals(text(course, R.id.tv_title)));
        view(course, R.id.rb_2).performClick();
        // Opening the chapter makes its lesson rows exist for later taps.
        tapRow(course, CHAPTER);
        return course;
    }

    /** 我的 → 我的课程 → 选课 → the course's detail page. */
    private CourseDetailsActivity openStoreCourse(String phone) {
        click(view(tab(phone, 2, () -> true), R.id.ly_my_course));
        MyCourseListActivity mine = show(MyCourseListActivity.class, nextStarted(MyCourseListActivity.class));
        click(view(mine, R.id.tv_choose_course));
        ChooseCourseActivity store = show(ChooseCourseActivity.class, nextStarted(ChooseCourseActivity.class));
        tapRow(store, "主要负责人培训课程");
        return show(CourseDetailsActivity.class, nextStarted(CourseDetailsActivity.class));
    }

    private void tapRow(Activity activity, String text) {
        // The row is looked up again after the wait, since waitFor returns only whether it was
        // found.
        waitFor("row " + text, () -> withText(activity.getWindow().getDecorView(), text) != null);
        View v = withText(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the first clickable ancestor, since a row's text is
        // usually not clickable but the row is.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
        settle();
    }

    private View popup(int id) {
        // A PopupWindow's content is not in the activity's views, so it is read from the latest
        // popup the app showed.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void idle(long seconds) {
        // Moves the main looper's clock forward and runs every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String textOf(View v) {
        return String.valueOf(((TextView) v).getText());
    }

    @Test
    public void enterpriseLessonPlaysPassesTheFaceCheckAndIsSavedAsWatched() throws Exception {
        enrol("102");
        // 720 seconds, the same span that idle(720) below advances after the face check.
        System.setProperty("learning.video.seconds", "720");
        MyCourseDetailsActivity course = openEnterpriseCourse();
        tapRow(course, LESSON);
        assertEquals(View.VISIBLE, view(course, R.id.detail_player).getVisibility());
        // Advances up to 700 s in 10-second steps and stops as soon as a dialog shows; the face
        // check must come within that span.
        for (int s = 0; s < 700 && (latestDialog() == null || !latestDialog().isShowing()); s += 10) {
            idle(10);
        }
        Dialog face = latestDialog();
        assertEquals("视频观看本人认证", textOf(face.findViewById(R.id.titleTextTv)));
        click(face.findViewById(R.id.show));
        // The camera is answered with the stored avatar, so the comparison sees the same face.
        takePhoto(course, storedAvatar());
        // The button's text changing to 继续观看 marks the finished comparison; the next click closes
        // the dialog.
        waitFor("the comparison", () -> "继续观看".equals(textOf(face.findViewById(R.id.show))));
        click(face.findViewById(R.id.show));
        assertFalse(face.isShowing());
        idle(720);
        waitFor("the lesson saved as watched", () -> withText(course.getWindow().getDecorView(), "已学完") != null);
    }

    @Test
    public void enterpriseCourseWantsMembershipEnrolmentWatchedLessonsAndAnAvatar() throws Exception {
        // Membership status "0" gives the open-membership tip on tapping ly_video.
        click(view(tab(EMPLOYEE, 1, () -> "0".equals(UserInfoSP.getEntVipStatus(app))), R.id.ly_video));
        assertEquals("请开通会员", textOf(popup(R.id.tv_tips)));
        payMembership();
        // Started again so the home screen fetches the paid membership status.
        MainActivity main = start(MainActivity.class);
        waitFor("the membership", () -> "1".equals(UserInfoSP.getEntVipStatus(app)));
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(1));
        click(view(main, R.id.ly_video));
        assertEquals("请扫描会员码（会员码由企业管理员提供），加入企业学习", textOf(popup(R.id.tv_tips)));
        post("AllJoinEnterprise", "userId", "3", "entMemberKey", "ENTKEY-0001-7F3A9C", "courseId", "102");
        MyCourseDetailsActivity course = openEnterpriseCourse();
        // No lesson of the chapter is watched yet, so the chapter test is refused with a toast.
        tapRow(course, "章节测试");
        waitForToast("请先完成该章所有小节的视频学习！");
        post("AllJoinEnterprise", "userId", "4", "entMemberKey", "ENTKEY-0001-7F3A9C", "courseId", "102");
        // User 4 has no avatar to wait for, hence the condition that is always true.
        MyCourseDetailsActivity noAvatar = openEnterpriseCourse("13800000004", () -> true);
        tapRow(noAvatar, LESSON);
        waitForToast("视频观看中会进行人脸识别，请先上传真实头像后进行观看。");
        assertEquals(View.GONE, view(noAvatar, R.id.detail_player).getVisibility());
    }

    @Test
    public void leavingALessonSavesWhereItStopped() throws Exception {
        enrol("102");
        MyCourseDetailsActivity course = openEnterpriseCourse();
        tapRow(course, LESSON);
        idle(30);
        HeaderGSYVideoPlayer player = view(course, R.id.detail_player);
        // Leaving through the player's back button finishes the screen after 30 s of play.
        click(player.getBackButton());
        assertTrue(course.isFinishing());
        waitFor("the progress", () -> {
            try {
                // The reply is decrypted with the app's AES key, and polling goes on until lesson
                // 1111 no longer shows "times":0.
                String reply = AESUtils.decrypt(post("GetCourseVideo", "courseId", "102", "userId", "3"), com.base.learning_zhongxin.base.Config.AES_PS);
                // (?s) lets .* cross line breaks, and [^}]* keeps the match inside lesson 1111's
                // own object.
                return !reply.matches("(?s).*\"id\":1111,[^}]*\"times\":0,.*");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // A new screen from the same intent, as when the user opens the course again.
        MyCourseDetailsActivity again = catalogue(show(MyCourseDetailsActivity.class, course.getIntent()));
        tapRow(again, LESSON);
        idle(1);
        long at = ((HeaderGSYVideoPlayer) view(again, R.id.detail_player)).getCurrentPositionWhenPlaying();
        // Positions are in milliseconds: about 30 s saved plus 1 s idled after reopening, with
        // slack on both sides.
        assertTrue("resumed at " + at, at > 29000 && at < 32000);
    }

    @Test
    public void chapterTestOpensOnceTheLessonsAreWatchedAndIsSubmitted() throws Exception {
        enrol("102");
        for (String lesson : new String[]{"1111", "1112"}) {
            // Marks both lessons of the first chapter as watched, which opens the chapter test.
            post("UpdateStatus", "userId", "3", "courseId", "102", "videoId", lesson, "videoType", "2", "status", "1");
        }
        MyCourseDetailsActivity course = openEnterpriseCourse();
        tapRow(course, "章节测试");
        Intent intent = nextStarted(CourseExamActivity.class);
        CourseExamActivity exam = show(CourseExamActivity.class, intent);
        // Option A's button exists and shows only once the questions have loaded.
        waitFor("the questions", () -> exam.findViewById(R.id.optionBtnLayoutA) != null && exam.findViewById(R.id.optionBtnLayoutA).isShown());
        click(view(exam, R.id.optionBtnLayoutA));
        click(view(exam, R.id.subResultLl));
        Dialog confirm = latestDialog();
        // Six questions with one answered sets the confirm text.
        assertEquals("该次测试一共6道题目，您已完成1道题目，是否结束测试？", textOf(confirm.findViewById(R.id.tv_title)));
        click(confirm.findViewById(R.id.btn_confirm));
        waitForToast("章节测试已完成");
        // 100 is the result code the exam screen hands its caller after submitting.
        assertEquals(100, shadowOf(exam).getResultCode());
        assertTrue(post("VerifyFormalExam", "userId", "3").contains("\"status\":0"));
    }

    @Test
    public void myCourseLibraryPagesAndOpensTheCourse() throws Exception {
        for (String id : new String[]{"101", "102"}) {
            // Each product is redeemed with its own card code, so the library holds two courses.
            post("AddKhamwiRecord", "userId", "3", "productId", id, "secretCard", server.createCardCode(id));
        }
        click(view(tab(EMPLOYEE, 2, () -> true), R.id.ly_my_course));
        MyCourseListActivity mine = show(MyCourseListActivity.class, nextStarted(MyCourseListActivity.class));
        ViewGroup rows = view(mine, R.id.list_item_recycler);
        waitFor("two courses", () -> rows.getChildCount() == 2);
        // Dragging past the end asks for more; with both courses already shown, the row count must
        // stay 2.
        dragUp(view(mine, R.id.refreshLayout));
        sleep(300);
        settle();
        assertEquals(2, rows.getChildCount());
        tapRow(mine, "主要负责人培训课程");
        Intent intent = nextStarted(MyCourseDetailsActivity.class);
        assertEquals("102", intent.getStringExtra("id"));
        MyCourseDetailsActivity course = show(MyCourseDetailsActivity.class, intent);
        waitFor("the course", () -> "主要负责人培训课程".equals(text(course, R.id.tv_title)));
    }

    /** A finger drags the list up past its end (load more). */
    private void dragUp(View v) {
        // Every event shares one down time, so the four form a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_UP, 400}}) {
            // The finger starts mid-view and moves up by 100 px, then 400 px, before lifting.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], x, y - step[1], 0));
        }
    }

    @Test
    public void storeCourseDetailPlaysOnlyFreeLessons() {
        CourseDetailsActivity course = openStoreCourse(EMPLOYEE);
        assertEquals("￥99.00", text(course, R.id.tv_pay_money));
        view(course, R.id.rb_2).performClick();
        tapRow(course, CHAPTER);
        tapRow(course, "1.2 安全投入保障：安全生产费用的提取与使用");
        // The paid lesson 1.2 is refused with a toast.
        waitForToast("付费视频请购买后观看");
        tapRow(course, LESSON);
        idle(1);
        // "❚❚" on the start button shows the lesson is playing.
        assertEquals("❚❚", textOf(((HeaderGSYVideoPlayer) view(course, R.id.detail_player)).getStartButton()));
    }

    @Test
    public void buyingACourseLeavesAnUnpaidOrder() throws Exception {
        CourseDetailsActivity course = openStoreCourse(EMPLOYEE);
        click(view(course, R.id.tv_buy));
        // tv_add raises the quantity to 2, which gives the total of 2 × 99 = 198.0 checked below.
        click(popup(R.id.tv_add));
        click(popup(R.id.tv_buy));
        OrderComfirmActivity order = show(OrderComfirmActivity.class, nextStarted(OrderComfirmActivity.class));
        assertEquals("￥198.0", text(order, R.id.tv_total));
        click(view(order, R.id.tv_submit));
        Intent pay = nextStarted(UPPayActivity.class);
        // The pay screen is built directly and its result is passed back to the order screen,
        // which reports the cancelled payment.
        Activity unionPay = Robolectric.buildActivity(UPPayActivity.class, pay).setup().get();
        shadowOf(order).receiveResult(pay, shadowOf(unionPay).getResultCode(), shadowOf(unionPay).getResultIntent());
        waitForToast("取消云闪付支付");
        OrderListActivity orders = show(OrderListActivity.class, new Intent(app, OrderListActivity.class));
        // Fragment index 1 of the order list.
        View personal = orders.getSupportFragmentManager().getFragments().get(1).getView(); // the 个人订单 tab
        waitFor("the order", () -> withText(personal, "主要负责人培训课程") != null);
        assertTrue(withText(personal, "198.00") != null);
    }

    @Test
    public void buyingNeedsTheRealName() {
        CourseDetailsActivity course = openStoreCourse("13800000004");
        click(view(course, R.id.tv_buy));
        assertEquals("您还未完成实名认证，无法进行购买。点击确定去认证。", textOf(popup(R.id.tv_tips)));
        click(popup(R.id.tv_submit));
        nextStarted(CompleteInfoActivity.class);
    }

    @Test
    public void cardCodeOfSixteenCharactersRedeemsTheCourse() throws Exception {
        CourseDetailsActivity course = openStoreCourse(EMPLOYEE);
        click(view(course, R.id.tv_buy));
        click(popup(R.id.tv_kami_buy));
        settle();
        TextView code = latestDialog().findViewById(R.id.edit_password);
        String card = server.createCardCode("102");
        int toasts = ShadowToast.shownToastCount();
        // 15 characters start no redemption: the toast count is unchanged after waiting.
        code.setText(card.substring(0, 15));
        sleep(300);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The 16th character starts the redemption with no further tap.
        code.setText(card);
        waitForToast("兑换成功");
        // The order list opens with "from" set to 1.
        assertEquals(1, nextStarted(OrderListActivity.class).getIntExtra("from", 0));
        assertTrue(post("GetUserCourseLib", "userId", "3").contains("主要负责人培训课程"));
    }
}
