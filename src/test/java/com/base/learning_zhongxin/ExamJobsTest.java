/*
 * Robolectric tests that drive the exam screens through their views. They cover the mock exam from
 * the learning tab, a bank's mock exam and its result in the by-date calendar, the formal exam
 * behind a face-check dialog, and the course choice that leads to it. answerSinglesAndJudges
 * answers a 12-question paper page by page through answer. finishCourse101 posts study progress
 * with post, and it must run before the course is submitted, because the formal exam is refused
 * until it has. Each test checks results twice: in the views and dialogs on screen, and in the
 * reply to a post to the server's query endpoints.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.my.FindMockExamActivity;
import com.base.learning_zhongxin.ui.test.ChooseMyCourseActivity;
import com.base.learning_zhongxin.ui.test.ExamInfo2Activity;
import com.base.learning_zhongxin.ui.test.ExamInfoActivity;
import com.base.learning_zhongxin.ui.test.FormalExamActivity;
import com.base.learning_zhongxin.util.SharePreferenceUtil;
import com.haibin.calendarview.CalendarView;

import java.util.concurrent.TimeUnit;
import com.base.learning_zhongxin.ui.test.MockExamActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The mock exam, mock results by date, the formal exam with its face check, and my courses' formal exam. */
public class ExamJobsTest extends JobTest {

    /**
     * Used only by mockResultsByDate to log in.
     */
    private static final String PHONE = "13800000001";

    /** Clicks an option of page i of the exam's pager (a view with that id inside the page). */
    private void answer(ViewPager pager, int page, int optionId) {
        // Moving to the page first and settling lets the pager create and lay out that page before
        // its children are searched.
        pager.setCurrentItem(page);
        settle();
        // The pager's children are only the pages it keeps alive, and not in position order, so
        // each child's tag is compared with the wanted position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            // Comparing from the Integer side copes with an untagged child, whose null tag just
            // does not match.
            if (Integer.valueOf(page).equals(p.getTag())) {
                click(p.findViewById(optionId));
                return;
            }
        }
        // Reached when the wanted page is not among the pager's live children, for example if the
        // move did not take effect.
        throw new AssertionError("no page " + page);
    }

    /** Bank 201's paper: 4 single choices (10 each), 4 multiple (10), 4 true/false (5); answers the singles and true/false rightly: 60. */
    private void answerSinglesAndJudges(ViewPager pager) {
        // Options for pages 0 to 3 in order. The true/false buttons below are for pages 8 to 11;
        // pages 4 to 7, the multiple choices, are left unanswered.
        int[] singles = {R.id.optionBtnLayoutA, R.id.optionBtnLayoutB, R.id.optionBtnLayoutA, R.id.optionBtnLayoutC};
        int[] judges = {R.id.judgeRightBtn, R.id.judgeRongBtn, R.id.judgeRongBtn, R.id.judgeRightBtn};
        // Each pass answers single i and true/false 8+i. For example, i = 2 clicks option A on
        // page 2 and judgeRongBtn on page 10, giving 4 × 10 + 4 × 5 = 60 points.
        for (int i = 0; i < 4; i++) {
            answer(pager, i, singles[i]);
            answer(pager, 8 + i, judges[i]);
        }
    }

    @Test
    public void takeMockExam() {
        MainActivity main = learningTab();
        click(view(main, R.id.ly_test));
        ExamInfoActivity info = start(ExamInfoActivity.class, nextStarted(ExamInfoActivity.class));
        // The exam time text only contains 30 once the paper's details have arrived, so this waits
        // for the load.
        waitFor("the paper", () -> text(info, R.id.examTimeTv).contains("30"));
        assertEquals("合格标准：60分", text(info, R.id.passLineTv));
        click(view(info, R.id.startExamTv));
        ActivityController<MockExamActivity> examScreen = startScreen(MockExamActivity.class, nextStarted(MockExamActivity.class));
        MockExamActivity exam = examScreen.get();
        // The total counter shows 12 questions, matching the paper answerSinglesAndJudges expects.
        assertEquals(" / 12", text(exam, R.id.total_num));
        answerSinglesAndJudges(view(exam, R.id.viewPager));
        // Eight pages were clicked, so eight questions count as done; the multiple choices are not
        // counted.
        assertEquals("8已做", text(exam, R.id.rightNumTv));
        click(view(exam, R.id.show_ExamDetail)); // the answer card opens
        // Lets the card's opening run before its list is read, so its view holders exist.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView card = view(exam, R.id.exam_recoder_recycler);
        // Adapter position 4 is the fifth question, and the current number is shown one-based,
        // hence "5".
        click(card.findViewHolderForAdapterPosition(4).itemView);
        assertEquals("5", text(exam, R.id.current_num));
        // Handing in asks for confirmation first; only the confirm button submits the paper.
        click(view(exam, R.id.lin_sub));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitFor("the result", () -> latestDialog().findViewById(R.id.scoreTv) != null);
        Dialog result = latestDialog();
        assertEquals("60", text(result, R.id.scoreTv));
        assertEquals("恭喜、成绩合格", text(result, R.id.passStateTv));
        click(result.findViewById(R.id.surebtn));
        // After the result dialog closes, the eight answered questions are tallied as right, and
        // the unanswered multiple choices count as neither right nor wrong.
        assertEquals("8对", text(exam, R.id.rightNumTv));
        assertEquals("0错", text(exam, R.id.rongNumTv));
        // The server's mock exam list must hold the same 60 as the dialog.
        assertTrue(post("FindMockExam", "userId", "1").contains("\"sumScore\":\"60\""));
        // leaving the app and coming back after the hand-in starts no countdown that would hand in again
        String clock = text(exam, R.id.titleTextTv);
        examScreen.pause().stop().restart().start().resume();
        // The real 1.5-second pause gives a restarted countdown time to tick and change the title,
        // which the comparison below would catch.
        sleep(1500);
        settle();
        assertEquals(clock, text(exam, R.id.titleTextTv));
    }

    @Test
    public void mockResultsByDate() {
        logIn(PHONE, "123456");
        // a bank's mock exam, opened as 我的题库's 考试 button opens it: the bank alone, no course
        ExamInfoActivity info = start(ExamInfoActivity.class, new Intent(app, ExamInfoActivity.class).putExtra("questionId", "201"));
        waitFor("the paper", () -> text(info, R.id.examTimeTv).contains("30"));
        click(view(info, R.id.startExamTv));
        // Only the opening intent reaches this screen, so the exam opened here is the bank's
        // alone.
        MockExamActivity exam = start(MockExamActivity.class, nextStarted(MockExamActivity.class));
        answerSinglesAndJudges(view(exam, R.id.viewPager));
        click(view(exam, R.id.lin_sub));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitFor("the result", () -> latestDialog().findViewById(R.id.scoreTv) != null);
        // A fresh main screen is started; bottom bar child 2 is the tab holding the mock results
        // tile.
        MainActivity main = start(MainActivity.class);
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(2));
        click(view(main, R.id.ly_moni));
        FindMockExamActivity results = start(FindMockExamActivity.class, nextStarted(FindMockExamActivity.class));
        // The score view only exists once the day's results have been loaded.
        waitFor("today's result", () -> results.findViewById(R.id.tv_fenshu) != null);
        assertEquals("60", text(results, R.id.tv_fenshu));
        assertEquals("合格", text(results, R.id.tv_status));
        // The month arrow moves to the previous month, and "1" picks its first day. That day
        // cannot be the day the exam was just taken, so the no-data view must show.
        CalendarView calendar = view(results, R.id.calendarView);
        click(withText(calendar, "<"));
        click(withText(calendar, "1"));
        waitFor("no results that day", () -> view(results, R.id.nodataRl).isShown());
    }

    /** Test set-up: course 101's videos watched and its chapter tests done, as the formal exam requires. */
    private static void finishCourse101() {
        // Marks each of course 101's four videos as watched (status 1).
        for (String video : new String[]{"1011", "1012", "1021", "1022"}) {
            post("UpdateStatus", "userId", "1", "courseId", "101", "videoId", video, "status", "1");
        }
        // The same endpoint with videoType 1 marks each chapter test as done.
        for (String chapter : new String[]{"1001", "1002"}) {
            post("UpdateStatus", "userId", "1", "courseId", "101", "videoId", chapter, "videoType", "1");
        }
    }

    /** From the 正式考试 tile: picks course 101 and opens its exam info screen. */
    private ExamInfo2Activity formalExamInfo() {
        MainActivity main = learningTab();
        // Progress is posted before the course is submitted, so the check on the choose screen
        // passes.
        finishCourse101();
        click(view(main, R.id.ly_zhengshi));
        ChooseMyCourseActivity choose = start(ChooseMyCourseActivity.class, nextStarted(ChooseMyCourseActivity.class));
        waitFor("my courses", () -> choose.findViewById(R.id.ly_course) != null);
        assertEquals("1安全管理人员培训课程", text(choose, R.id.tv_text));
        // The course row must be selected before submitting; chooseMyCourseForFormalExam shows the
        // toast when it is not.
        click(view(choose, R.id.ly_course));
        click(view(choose, R.id.bt_submit));
        ExamInfo2Activity info = start(ExamInfo2Activity.class, nextStarted(ExamInfo2Activity.class));
        assertEquals("及格线：60（分）", text(info, R.id.passLineTv));
        // The face check compares the photo with this stored string, so the screen is returned
        // only once the avatar has been saved.
        waitFor("the avatar kept for the face check", () -> SharePreferenceUtil.getSharedStringData(app, "image_base64").length() > 0);
        return info;
    }

    /** Takes the photo the face-check dialog asks for. */
    private void takePhoto(ExamInfo2Activity info, Dialog faceCheck, byte[] image) throws Exception {
        // The dialog's show button launches the camera; the overload below then supplies the image
        // the camera would return.
        click(faceCheck.findViewById(R.id.show));
        takePhoto(info, image);
    }

    @Test
    public void takeFormalExamAfterFaceCheck() throws Exception {
        ExamInfo2Activity info = formalExamInfo();
        click(view(info, R.id.startExamTv));
        Dialog faceCheck = latestDialog();
        assertEquals("考前身份比对", text(faceCheck, R.id.titleTextTv));
        // The stored avatar is the user's own face, so the check passes and the exam screen opens.
        takePhoto(info, faceCheck, storedAvatar());
        FormalExamActivity exam = start(FormalExamActivity.class, nextStarted(FormalExamActivity.class));
        assertEquals(" / 12", text(exam, R.id.total_num));
        answerSinglesAndJudges(view(exam, R.id.viewPager));
        click(view(exam, R.id.lin_sub));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitFor("the result", () -> latestDialog().findViewById(R.id.scoreTv) != null);
        assertEquals("60", text(latestDialog(), R.id.scoreTv));
        assertEquals("恭喜、成绩合格", text(latestDialog(), R.id.passStateTv));
        // The assertion message carries the whole reply, so a failure shows what the server
        // returned.
        String certificates = post("GetSysCertificateList", "userId", "1");
        assertTrue(certificates, certificates.contains("\"sumScore\":\"60\""));
        // A formal exam is kept with the certificates, not in the mock exam list, which stays
        // empty.
        assertTrue(post("FindMockExam", "userId", "1").contains("\"list\":[]"));
    }

    @Test
    public void faceCheckFailsWithAnotherFace() throws Exception {
        ExamInfo2Activity info = formalExamInfo();
        click(view(info, R.id.startExamTv));
        Dialog faceCheck = latestDialog();
        // A different user's avatar from the server, so every comparison fails.
        byte[] another = new java.net.URL(server.baseUrl() + "files/avatar/2.png").openStream().readAllBytes();
        // Three failed photos are allowed. The result text counts them, as in 比对失败（2/ 3） after the
        // second.
        for (int i = 1; i <= 3; i++) {
            takePhoto(info, faceCheck, another);
            String failed = "比对失败（" + i + "/ 3）";
            waitFor(failed, () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the result shows when its animation ends
                return failed.equals(text(faceCheck, R.id.resultTv));
            });
        }
        // After the third failure the screen closes with this toast.
        waitForToast("系统未检测到您的人脸信息，请联系系统管理员！");
        assertTrue(info.isFinishing());
        // Drains every activity started during the test; each may only be a camera capture, so no
        // exam screen was opened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction()); // no exam screen
        }
    }

    @Test
    public void chooseMyCourseForFormalExam() {
        MainActivity main = learningTab();
        click(view(main, R.id.ly_zhengshi));
        ChooseMyCourseActivity choose = start(ChooseMyCourseActivity.class, nextStarted(ChooseMyCourseActivity.class));
        waitFor("my courses", () -> choose.findViewById(R.id.ly_course) != null);
        // Submitting with no course selected is refused with a toast.
        click(view(choose, R.id.bt_submit));
        waitForToast("请选择课程");
        click(view(choose, R.id.ly_course));
        sleep(2100); // the button takes one tap in two seconds
        click(view(choose, R.id.bt_submit));
        // The selected course's videos and chapter tests are not done yet, so the exam is refused.
        waitForToast("请先完成全部视频学习和章节测试");
        finishCourse101();
        sleep(2100);
        // The same submit, after the progress is posted and the debounce has passed, now opens the
        // exam info.
        click(view(choose, R.id.bt_submit));
        ExamInfo2Activity info = start(ExamInfo2Activity.class, nextStarted(ExamInfo2Activity.class));
        UserInfoSP.setIndustryName(app, ""); // as for a user whose profile has no industry yet
        click(view(info, R.id.startExamTv));
        waitForToast("请先完善所属行业信息");
    }

    @Test
    public void mockExamTimeRunsOut() {
        MainActivity main = learningTab();
        click(view(main, R.id.ly_test));
        ExamInfoActivity info = start(ExamInfoActivity.class, nextStarted(ExamInfoActivity.class));
        waitFor("the paper", () -> text(info, R.id.examTimeTv).contains("30"));
        click(view(info, R.id.startExamTv));
        Intent intent = nextStarted(MockExamActivity.class).putExtra("examTime", 0); // as when the 30 minutes have run out
        MockExamActivity exam = start(MockExamActivity.class, intent);
        // An exam time of 0 ends the exam at once and shows a confirm dialog instead of the
        // questions.
        waitFor("the time-out dialog", () -> latestDialog() != null && latestDialog().findViewById(R.id.btn_confirm) != null);
        assertEquals("时间到了 00:00", text(exam, R.id.titleTextTv));
        click(latestDialog().findViewById(R.id.btn_confirm));
        waitFor("the result", () -> latestDialog().findViewById(R.id.scoreTv) != null);
        // Nothing was answered, so the automatic hand-in scores below the 60 pass line.
        assertEquals("遗憾、成绩不合格", text(latestDialog(), R.id.passStateTv));
        // The result's back button closes the exam screen itself.
        click(latestDialog().findViewById(R.id.backTv));
        assertTrue(exam.isFinishing());
        // The timed-out paper is still recorded, with a score of 0.
        assertTrue(post("FindMockExam", "userId", "1").contains("\"sumScore\":\"0\""));
    }

    /**
     * Casts the found view to TextView, so an id missing from the dialog fails with a
     * NullPointerException and a view of another kind fails with a ClassCastException.
     * String.valueOf makes the result comparable with equals.
     */
    private static String text(Dialog d, int id) {
        return String.valueOf(((android.widget.TextView) d.findViewById(id)).getText());
    }
}
