package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import learning.server.LearningServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Base of the job tests: the replacement server runs in-process and the app is pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static LearningServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = LearningServer.start(0);
            System.setProperty("learning.server", server.baseUrl());
            System.setProperty("learning.sms", server.smsEndpoint());
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders of the first application it served; each test has folders of its own
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        AppRunner.grantPermissions(app);
        AppRunner.startProviders(app);
    }

    /** Runs what the last click posted (ButterKnife enables clicks again so), which the next test would not run, and lets this test's requests end before the next test resets the server. */
    @After
    public void settleLastClick() {
        waitForReplies();
        System.clearProperty("learning.video.seconds");
    }

    /** ButterKnife ignores clicks until a runnable it posts has run; one left unrun when a test ends would swallow every later click. */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return startScreen(type, intent).get();
    }

    /** Starts the screen as start does, and hands back its controller for tests that pause and resume it. */
    protected <T extends Activity> ActivityController<T> startScreen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        settle();
        return screen;
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            settle();
            sleep(20);
        }
    }

    /** Runs the main looper until no request of the app is in flight and every reply has been handled, as a user lets a screen settle. */
    protected void waitForReplies() {
        java.util.concurrent.ThreadPoolExecutor http;
        try {
            java.lang.reflect.Field executor = org.xutils.http.HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            executor.setAccessible(true);
            http = ((org.xutils.common.task.PriorityExecutor) executor.get(null)).getThreadPoolExecutor();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        int[] quiet = {0};
        waitFor("the replies", () -> (quiet[0] = http.getActiveCount() == 0 && http.getQueue().isEmpty() ? quiet[0] + 1 : 0) > 2);
    }

    protected void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started, once it has started one. */
    protected Intent nextStarted() {
        Intent[] found = new Intent[1];
        waitFor("an activity to start", () -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    protected Intent nextStarted(Class<? extends Activity> type) {
        for (Intent intent = nextStarted(); ; intent = nextStarted()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(AppRunner.toastText()));
    }

    protected static <V extends View> V view(Activity activity, int id) {
        V v = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected static String text(Activity activity, int id) {
        return String.valueOf(((TextView) view(activity, id)).getText());
    }

    protected static void click(View v) {
        assertTrue("not clickable: " + v, v.performClick());
    }

    /** Clicks the view that shows this text, or its nearest clickable ancestor (a list row), as a finger does. */
    protected static void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog, once it shows and holds the view with this id: a loading dialog shown meanwhile holds none. */
    protected Dialog shownDialogWith(String what, int viewId) {
        waitFor(what, () -> latestDialog() != null && latestDialog().isShowing() && latestDialog().findViewById(viewId) != null);
        return latestDialog();
    }

    /** The first view under root that shows this text. */
    protected static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The camera (a device) writes these image bytes to the file that the intent's FileProvider address names. */
    protected void takePhoto(Activity activity, byte[] image) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        java.nio.file.Files.write(AppRunner.fileBehind(app, camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).toPath(), image);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The avatar as the app keeps it for the face check (saved at login from the server's avatar). */
    protected byte[] storedAvatar() {
        return java.util.Base64.getDecoder().decode(com.base.learning_zhongxin.util.SharePreferenceUtil.getSharedStringData(app, "image_base64"));
    }

    /** Test set-up only: posts a form to the server as the app does and returns the reply text. */
    protected static String post(String api, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "api/" + api).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The enterprise's principal buys a membership (one principal, one manager, two employees), paid from test code alone. */
    protected static void payMembership() {
        post("MemberOrder", "userId", "1", "orderType", "3", "principalNum", "1", "managerNum", "1", "employeeNum", "2",
                "payAmount", "600", "payType", "4");
        assertTrue(server.confirmPayment(server.lastOrderNo()));
    }

    /** Passes the membership check from test code: the enterprise's membership is paid, then the user joins with its member code and course 101. */
    protected void joinPaidMembership(String userId) {
        payMembership();
        assertTrue(post("AllJoinEnterprise", "userId", userId, "entMemberKey", "ENTKEY-0001-7F3A9C", "courseId", "101").contains("\"status\":0"));
    }

    /** The principal (user 1) logs in, passes the membership check from test code, and opens the 学习 tab once the app holds the membership and its course's bank. */
    protected MainActivity learningTab() {
        logIn("13800000001", "123456");
        joinPaidMembership("1");
        MainActivity main = start(MainActivity.class);
        waitFor("the membership state", () -> "1".equals(UserInfoSP.getEntVipStatus(app)) && "201".equals(UserInfoSP.getAnuQuestionId(app)));
        click(((ViewGroup) view(main, R.id.bottomBar)).getChildAt(1));
        return main;
    }

    /** Logs in through the login screen, as a user does, and waits for the home screen. */
    protected void logIn(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((TextView) view(login, R.id.userPhoneEt)).setText(phone);
        ((TextView) view(login, R.id.userPasswordEt)).setText(password);
        click(view(login, R.id.selectlayout));
        click(view(login, R.id.LoginBtn));
        nextStarted(MainActivity.class);
        waitFor("the login to be stored", () -> phone.equals(UserInfoSP.getLoginName(app)));
    }
}
