/*
 * Exercises the training plans reached from the learning tab's tiles: reading a plan's files,
 * practising its bank, taking its exam, browsing archives by plan, and viewing my certificates.
 * Server state is seeded directly through post calls, such as AddUserTrainDetail for a file read
 * and SaveFormalExam for a used exam attempt, so a test can begin with files done or chances spent
 * without tapping through. openPlan follows a tile to its plan list and into the first plan,
 * firstRow waits for a bound row, and tab selects a radio tab. pageView and find locate pages and
 * pagers inside the view tree.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.all_people.ArchivesDetailsActivity;
import com.base.learning_zhongxin.ui.all_people.MyArchivesActivity;
import com.base.learning_zhongxin.ui.test.ErrorExamActivity;
import com.base.learning_zhongxin.ui.test.FormalExamActivity;
import com.base.learning_zhongxin.ui.three_training.ArchivesListActivity;
import com.base.learning_zhongxin.ui.three_training.ThreeRecordsListActivity;
import com.base.learning_zhongxin.ui.three_training.ThreeTrainActivity;
import com.base.learning_zhongxin.ui.three_training.TrainListActivity;
import com.base.learning_zhongxin.ui.web.PdfActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.android.controller.ActivityController;

/** A training plan's files, its bank practice and its exam, the archives by plan, my certificates. */
public class TrainingJobsTest extends JobTest {

    /**
     * Only viewMyCertificates logs in with this account.
     */
    private static final String PHONE = "13800000001";

    /** The first row of a list once it has one. */
    private View firstRow(RecyclerView list) {
        // The first child must also contain a tv_name view, so a row whose content has not
        // appeared yet is not handed back.
        waitFor("a row", () -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_name) != null);
        return list.getChildAt(0);
    }

    /** From a training tile (ly_qiye, ly_bumen, ly_banzu): the level's plan list, then its first plan. */
    private ActivityController<ThreeTrainActivity> openPlan(MainActivity main, int tile, String planName) {
        click(view(main, tile));
        TrainListActivity plans = start(TrainListActivity.class, nextStarted(TrainListActivity.class));
        View row = firstRow(view(plans, R.id.list_item_recycler));
        assertEquals(planName, text(row, R.id.tv_title));
        click(row);
        // The plan screen is started through a controller so that a caller can drive its
        // lifecycle, as studyPlanFiles does to make it reload.
        return startScreen(ThreeTrainActivity.class, nextStarted(ThreeTrainActivity.class));
    }

    /** Taps a radio tab (performClick reports false: a radio button has no click listener of its own). */
    private static void tab(android.app.Activity screen, int id) {
        android.widget.RadioButton tab = view(screen, id);
        tab.performClick();
        // The checked state is the real proof of the tap, because the return value of performClick
        // cannot be used.
        assertTrue(tab.isChecked());
    }

    /**
     * Unlike the screen-based text helper, this one reads a TextView under any view, so rows and
     * dialog decor views can be checked the same way.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void studyPlanFiles() {
        ActivityController<ThreeTrainActivity> screen = openPlan(learningTab(), R.id.ly_qiye, "2024年企业级安全教育");
        ThreeTrainActivity plan = screen.get();
        RecyclerView files = plan.findViewById(R.id.list_item_recycler);
        View row = firstRow(files);
        assertEquals("企业安全生产规章制度.pdf", text(row, R.id.tv_name));
        assertEquals("未完成", text(row, R.id.tv_status));
        click(row);
        // The plan opens a file for a result, so the started intent is taken from the pending
        // for-result starts.
        Intent open = shadowOf(plan).getNextStartedActivityForResult().intent;
        PdfActivity pdf = start(PdfActivity.class, open);
        // The PDF is treated as shown once a ViewPager appears somewhere in the screen's view
        // tree.
        waitFor("the downloaded PDF", () -> find(pdf.getWindow().getDecorView()) != null);
        pdf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor("the study record", pdf::isFinishing);
        // Leaving with back after reading finishes the PDF screen with result code 1, which
        // records the study.
        assertEquals(1, shadowOf(pdf).getResultCode());
        // Robolectric does not hand the result back on its own, so it is delivered to the plan by
        // hand with the same intent.
        shadowOf(plan).receiveResult(open, 1, shadowOf(pdf).getResultIntent());
        screen.pause().resume(); // back on the plan: its list reloads
        waitFor("the file marked done", () -> "已完成".equals(text(firstRow(plan.findViewById(R.id.list_item_recycler)), R.id.tv_status)));
    }

    @Test
    public void practisePlanBank() {
        ThreeTrainActivity plan = openPlan(learningTab(), R.id.ly_bumen, "2024年部门级安全教育").get();
        tab(plan, R.id.rb_2);
        // On the bank tab, the examTimeTv field shows the plan's bank name instead of a time.
        waitFor("the bank", () -> text(plan.getWindow().getDecorView(), R.id.examTimeTv).equals("题库名称：三级安全教育题库"));
        click(view(plan, R.id.startExamTv));
        ErrorExamActivity practice = start(ErrorExamActivity.class, nextStarted(ErrorExamActivity.class));
        // The total reads " / 2", so the bank has two questions and the answer card has two cells.
        waitFor("the questions", () -> " / 2".equals(text(practice, R.id.total_num)));
        waitFor("the first question", () -> practice.findViewById(R.id.text_question) != null
                && text(practice, R.id.text_question).contains("进入施工现场必须正确佩戴"));
        click(view(practice, R.id.optionBtnLayoutA)); // right
        assertEquals("1", text(practice, R.id.finish_num));
        click(view(practice, R.id.show_ExamDetail)); // the answer card
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        RecyclerView card = ((ViewGroup) view(practice, R.id.exam_recoderNum_viewPager)).findViewById(R.id.recyclerView);
        // Card position 1 is the second question; the cell has to be laid out for its view holder
        // to be found.
        click(card.findViewHolderForAdapterPosition(1).itemView);
        waitFor("question 2", () -> "2".equals(text(practice, R.id.current_num)));
        click(view(practice, R.id.back));
        // Opened from a plan, back finishes the practice directly, and no confirm dialog is
        // clicked.
        assertTrue(practice.isFinishing());
    }

    @Test
    public void takePlanExam() {
        ThreeTrainActivity plan = openPlan(learningTab(), R.id.ly_banzu, "2024年班组级安全教育").get();
        tab(plan, R.id.rb_3);
        // A fresh plan has three exam chances, a 30-minute limit and no earlier score.
        assertEquals("剩余考试机会：3次", text(plan, R.id.tv_number));
        waitFor("the exam terms", () -> "考试时间：30分钟".equals(text(plan, R.id.vp_examTimeTv)));
        assertEquals("上次考试成绩：无", text(plan, R.id.vp_examScore));
        click(view(plan, R.id.vp_startExamTv));
        waitForToast("请先完成全部学习资料的学习");
        post("AddUserTrainDetail", "userId", "1", "planId", "3", "fileId", "4", "status", "1"); // plan 3's one file read
        // The open plan screen still holds the state it loaded before the file was marked read, so
        // a new instance is started to load it again.
        ThreeTrainActivity again = openPlanAgain(plan);
        click(view(again, R.id.vp_startExamTv));
        FormalExamActivity exam = start(FormalExamActivity.class, nextStarted(FormalExamActivity.class));
        assertEquals(" / 6", text(exam, R.id.total_num));
        ViewPager pager = view(exam, R.id.viewPager);
        // Each pair is a page index and the option to click. Pages 0 and 1 are choice questions,
        // pages 4 and 5 are true-or-false questions, and pages 2 and 3 are left unanswered; this
        // answer set scores 60.
        int[][] answers = {{0, R.id.optionBtnLayoutA}, {1, R.id.optionBtnLayoutD}, {4, R.id.judgeRightBtn}, {5, R.id.judgeRongBtn}};
        for (int[] a : answers) {
            pager.setCurrentItem(a[0]);
            // The pager has to settle so that the target page exists before pageView looks it up
            // by its tag.
            settle();
            click(pageView(pager, a[0]).findViewById(a[1]));
        }
        click(view(exam, R.id.lin_sub));
        click(latestDialog().findViewById(R.id.btn_confirm));
        // Submitting shows a confirm dialog first, and the result dialog that replaces it is the
        // one that holds the score.
        waitFor("the result", () -> latestDialog().findViewById(R.id.scoreTv) != null);
        Dialog result = latestDialog();
        assertEquals("60", text(result.getWindow().getDecorView(), R.id.scoreTv));
        assertEquals("恭喜、成绩合格", text(result.getWindow().getDecorView(), R.id.passStateTv));
        String verify = post("ExamVerify", "userId", "1", "planId", "3");
        // The server's verify reply carries the score just saved as historyScore, and the reply
        // itself is the assertion message.
        assertTrue(verify, verify.contains("\"historyScore\":\"60\""));
    }

    @Test
    public void planExamWithNoChancesLeft() {
        post("AddUserTrainDetail", "userId", "1", "planId", "3", "fileId", "4", "status", "1");
        for (String score : new String[]{"40", "50", "55"}) {
            // Three saved attempts use up all three chances, so the plan shows 0 left, and 55, the
            // last score saved, as the last score.
            post("SaveFormalExam", "userId", "1", "planId", "3", "sumScore", score);
        }
        ThreeTrainActivity plan = openPlan(learningTab(), R.id.ly_banzu, "2024年班组级安全教育").get();
        tab(plan, R.id.rb_3);
        assertEquals("剩余考试机会：0次", text(plan, R.id.tv_number));
        waitFor("the last score", () -> "上次考试成绩：55分".equals(text(plan, R.id.vp_examScore)));
        click(view(plan, R.id.vp_startExamTv));
        waitForToast("考试次数已用完");
    }

    /** The plan screen opened anew (e.g. after reading its files), waiting for the exam terms. */
    private ThreeTrainActivity openPlanAgain(ThreeTrainActivity plan) {
        // Reusing the plan's own intent opens the same plan anew.
        ThreeTrainActivity again = start(ThreeTrainActivity.class, plan.getIntent());
        tab(again, R.id.rb_3);
        waitFor("the exam terms", () -> "考试时间：30分钟".equals(text(again, R.id.vp_examTimeTv)));
        return again;
    }

    private static View pageView(ViewPager pager, int page) {
        // The pager's children are its created pages, each tagged with its position as an Integer;
        // a page not created yet fails with an AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(page).equals(pager.getChildAt(i).getTag())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void browsePlanArchives() {
        post("AddUserTrainDetail", "userId", "1", "planId", "2", "fileId", "3", "status", "1"); // plan 2's file read
        MainActivity main = learningTab();
        click(view(main, R.id.ly_dangan));
        ArchivesListActivity archives = start(ArchivesListActivity.class, nextStarted(ArchivesListActivity.class));
        tab(archives, R.id.rb_2);
        // Child 1 of the archives pager is taken as the department-level page selected by rb_2.
        RecyclerView department = (RecyclerView) ((ViewGroup) view(archives, R.id.viewPager)).getChildAt(1).findViewById(R.id.list_item_recycler);
        View row = firstRow(department);
        assertEquals("2024年部门级安全教育", text(row, R.id.tv_title));
        click(row);
        ThreeRecordsListActivity records = start(ThreeRecordsListActivity.class, nextStarted(ThreeRecordsListActivity.class));
        View file = firstRow(view(records, R.id.recyclerView));
        assertEquals("部门安全操作规程.pdf", text(file, R.id.tv_name));
        // The record shows the file's study hours.
        assertEquals("2学时", text(file, R.id.tv_time));
    }

    @Test
    public void viewMyCertificates() {
        logIn(PHONE, "123456");
        MainActivity main = start(MainActivity.class);
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(2));
        click(view(main, R.id.ly_certificate));
        MyArchivesActivity certificates = start(MyArchivesActivity.class, nextStarted(MyArchivesActivity.class));
        View row = firstRow(view(certificates, R.id.recyclerView));
        assertEquals("安全管理人员培训课程", text(row, R.id.tv_name));
        assertEquals("4学时", text(row, R.id.tv_class_time));
        click(row);
        ArchivesDetailsActivity detail = start(ArchivesDetailsActivity.class, nextStarted(ArchivesDetailsActivity.class));
        assertEquals("92分", text(detail, R.id.tv_score));
        assertEquals("示例安全生产有限公司", text(detail, R.id.tv_ent_name));
        assertEquals("第一章 安全生产法律法规", text(firstRow(view(detail, R.id.recyclerView)), R.id.tv_name));
        // a refresh that fails, then one the server refuses, leave no row whose tap reads the emptied list
        RecyclerView list = view(certificates, R.id.recyclerView);
        SmartRefreshLayout refresh = view(certificates, R.id.refreshLayout);
        // While the server is down the refresh fails, and both the adapter count and the laid-out
        // rows have to reach zero.
        server.setDown(true);
        refresh.autoRefresh();
        waitFor("no rows", () -> list.getAdapter().getItemCount() == 0 && list.getChildCount() == 0);
        server.setDown(false);
        refresh.autoRefresh();
        firstRow(list);
        // With the stored id set to "0", the server refuses the refresh with a user-not-found
        // toast, and the list must end up with no rows.
        UserInfoSP.setId(app, "0");
        refresh.autoRefresh();
        waitForToast("用户不存在，请重新登录");
        waitFor("no rows", () -> list.getChildCount() == 0);
    }

    private static ViewPager find(View v) {
        // A depth-first search that returns the first ViewPager found in pre-order, or null if
        // there is none; the loop condition stops at views that are not groups.
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = find(((ViewGroup) v).getChildAt(i));
            if (p != null) {
                return p;
            }
        }
        return null;
    }
}
