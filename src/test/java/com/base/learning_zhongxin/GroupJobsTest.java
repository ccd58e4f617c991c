/*
 * Robolectric tests of the group tab: listing my and my enterprise's groups, joining a group by
 * its key in the search box or in a key dialog, and studying a group's question bank or course.
 * groupTab opens the main screen on its fifth tab and waits for the tab's replies before
 * returning; searchJoin types a key and taps search. The tests that join successfully first call
 * payMembership and then log in. joiningChecksMembershipAndRealName shows that without a
 * membership, joining is refused.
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

import com.base.learning_zhongxin.ui.group.GroupDetailsActivity;
import com.base.learning_zhongxin.ui.group.GroupFragment;
import com.base.learning_zhongxin.ui.group.MyGroupListActivity;
import com.base.learning_zhongxin.ui.subject.OrderPracticeActivity;
import com.base.learning_zhongxin.ui.test.ExamInfoActivity;

import java.time.Duration;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.Test;

/** My and my enterprise's groups, joining a group, studying inside a group. */
public class GroupJobsTest extends JobTest {

    /**
     * The account most tests log in with.
     */
    private static final String PHONE = "13800000003";
    /**
     * Joins 安全管理学习一组, whose details open course 101.
     */
    private static final String COURSE_KEY = "GRPKEY0001ABCDEFGHJKLMNP";
    /**
     * Joins 负责人题库练习组, whose details open bank 202.
     */
    private static final String BANK_KEY = "GRPKEY0002ABCDEFGHJKLMNP";

    /** The group tab of the main screen, once the replies to its loads have come: each enterprise list that comes closes the key dialog. */
    private View groupTab() {
        MainActivity main = start(MainActivity.class);
        // The tab index comes from MainActivity's own constant, not a literal.
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(MainActivity.Fifth));
        View tab = SupportHelper.findFragment(main.getSupportFragmentManager(), GroupFragment.class).getView();
        waitFor("the tab", tab::isShown);
        // Waiting for every reply here keeps a late enterprise list from closing a key dialog the
        // test opens afterwards.
        waitForReplies();
        return tab;
    }

    private void waitForText(View root, String text) {
        // withText gives null until some view under root shows the exact text, so this waits for
        // the list to be filled.
        waitFor(text, () -> withText(root, text) != null);
    }

    private void searchJoin(View tab, String key) {
        ((TextView) tab.findViewById(R.id.edt_group_search)).setText(key);
        click(tab.findViewById(R.id.img_search));
    }

    @Test
    public void groupTabListsMyAndEnterpriseGroups() {
        payMembership();
        logIn(PHONE, "123456");
        View tab = groupTab();
        View ent = tab.findViewById(R.id.recycle_enterprise_group);
        waitForText(ent, "负责人题库练习组");
        searchJoin(tab, COURSE_KEY);
        waitForToast("加入成功");
        waitForText(tab.findViewById(R.id.recycle_my_group), "安全管理学习一组");
        // Once joined, the enterprise row's join button reads 已加入.
        waitForText(ent, "已加入");
        click(tab.findViewById(R.id.tv_all));
        MyGroupListActivity all = start(MyGroupListActivity.class, nextStarted(MyGroupListActivity.class));
        waitForText(view(all, R.id.recycle_my_group), "安全管理学习一组");
        // Tapping the group must open its details with course id 101, type 1 and group id 1.
        tap(view(all, R.id.recycle_my_group), "安全管理学习一组");
        Intent details = nextStarted(GroupDetailsActivity.class);
        assertEquals("101", details.getStringExtra("id"));
        assertEquals("1", details.getStringExtra("type"));
        assertEquals("1", details.getStringExtra("groupId"));
    }

    @Test
    public void joinEnterpriseGroupWithItsKey() {
        payMembership();
        logIn(PHONE, "123456");
        View ent = groupTab().findViewById(R.id.recycle_enterprise_group);
        waitForText(ent, "负责人题库练习组");
        // The second row of the enterprise list is the bank group, whose key is BANK_KEY.
        click(((ViewGroup) ent).getChildAt(1).findViewById(R.id.group_jiaru));
        Dialog dialog = shownDialogWith("the key dialog", R.id.edit_password);
        TextView key = dialog.findViewById(R.id.edit_password);
        // A key one character short leaves the dialog open and shows no error.
        key.setText(BANK_KEY.substring(1));
        settle();
        assertTrue(dialog.isShowing());
        // A full-length key of another group is rejected with a toast.
        key.setText(COURSE_KEY);
        waitForToast("密钥错误");
        // The right key joins the group and closes the dialog.
        key.setText(BANK_KEY);
        waitFor("the dialog to close", () -> !dialog.isShowing());
        waitForText(ent, "已加入");
    }

    @Test
    public void joiningChecksMembershipAndRealName() {
        logIn(PHONE, "123456");
        searchJoin(groupTab(), COURSE_KEY);
        // Before payMembership, a search join is refused for lack of membership.
        waitForToast("该企业尚未开通会员或会员已过期");
        payMembership();
        // A second account of the same enterprise, which can join by search once the membership is
        // paid.
        logIn("13800000004", "123456");
        View tab = groupTab();
        searchJoin(tab, COURSE_KEY);
        waitForToast("加入成功");
        View ent = tab.findViewById(R.id.recycle_enterprise_group);
        waitForText(ent, "负责人题库练习组");
        // Joining from the enterprise row is refused for this account until its real name is
        // verified.
        click(((ViewGroup) ent).getChildAt(1).findViewById(R.id.group_jiaru));
        waitForToast("完成实名认证后才能加入小组");
    }

    @Test
    public void studyTheBankOfAGroup() {
        payMembership();
        logIn(PHONE, "123456");
        View tab = groupTab();
        searchJoin(tab, BANK_KEY);
        waitForText(tab.findViewById(R.id.recycle_my_group), "负责人题库练习组");
        tap(tab.findViewById(R.id.recycle_my_group), "负责人题库练习组");
        GroupDetailsActivity group = start(GroupDetailsActivity.class, nextStarted(GroupDetailsActivity.class));
        waitFor("the bank", () -> text(group, R.id.tv_subject_name).equals("主要负责人题库"));
        click(view(group, R.id.bt_kaoshi));
        // The exam button passes the group's bank id 202 to the exam info screen.
        assertEquals("202", nextStarted(ExamInfoActivity.class).getStringExtra("questionId"));
        click(view(group, R.id.bt_lianxi));
        OrderPracticeActivity practice = start(OrderPracticeActivity.class, nextStarted(OrderPracticeActivity.class));
        // Practice opens on the bank's first question.
        waitForText(view(practice, R.id.viewPager), "生产经营单位安全生产的第一责任人是（ ）。");
        click(view(group, R.id.iv_guanbi));
        assertTrue(group.isFinishing());
    }

    @Test
    public void studyTheCourseOfAGroup() throws Exception {
        payMembership();
        logIn(PHONE, "123456");
        // Makes the lesson last 720 seconds. The idle of 720 seconds below and the 11-or-12-minute
        // tip depend on that length.
        System.setProperty("learning.video.seconds", "720");
        View tab = groupTab();
        searchJoin(tab, COURSE_KEY);
        waitForText(tab.findViewById(R.id.recycle_my_group), "安全管理学习一组");
        tap(tab.findViewById(R.id.recycle_my_group), "安全管理学习一组");
        GroupDetailsActivity group = start(GroupDetailsActivity.class, nextStarted(GroupDetailsActivity.class));
        View catalogue = view(group, R.id.item_recycler);
        waitForText(catalogue, "第一章 安全生产法律法规：法律法规与安全生产责任制");
        assertEquals("学习0%", text(group, R.id.tv_progress));
        tap(catalogue, "第一章 安全生产法律法规：法律法规与安全生产责任制");
        // Opening the chapter lists its lessons, each marked 未学完 until watched.
        waitForText(catalogue, "未学完");
        tap(catalogue, "1.1 安全生产法概述：安全生产法的立法目的与适用范围");
        assertTrue(view(group, R.id.detail_player).isShown());
        // Advances the clock 10 seconds at a time, for up to 700 seconds, until a dialog shows.
        for (int s = 0; s < 700 && (latestDialog() == null || !latestDialog().isShowing()); s += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the face check comes 1 to 10 minutes in
        }
        Dialog face = latestDialog();
        assertEquals("视频观看本人认证", String.valueOf(((TextView) face.findViewById(R.id.titleTextTv)).getText()));
        click(face.findViewById(R.id.show));
        takePhoto(group, storedAvatar());
        // The show button turns to 继续观看 once the photo has been compared; the second click resumes
        // playing.
        waitFor("the comparison", () -> "继续观看".equals(String.valueOf(((TextView) face.findViewById(R.id.show)).getText())));
        click(face.findViewById(R.id.show));
        // Plays the whole 720-second lesson.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(720));
        waitForText(catalogue, "已学完");
        // One finished lesson of the course's four gives 25%.
        waitFor("the progress", () -> text(group, R.id.tv_progress).equals("学习25%"));
        click(view(group, R.id.iv_guanbi));
        // Closing asks for confirmation in a popup window that states the time watched.
        View tips = shadowOf(app).getLatestPopupWindow().getContentView();
        String said = String.valueOf(((TextView) tips.findViewById(R.id.tv_tips)).getText());
        assertTrue(said, said.matches("您本次观看时长为：1[12]分钟.*")); // about the 12 minutes played
        click(tips.findViewById(R.id.tv_submit));
        // The screen only finishes after the watch time has been submitted.
        waitFor("the watch time added", group::isFinishing);
    }
}
