/*
 * Covers start-up and account flows: where the welcome screen goes with and without stored
 * credentials, the consent dialog, login input checks, the agreement link, two-step registration,
 * resetting and changing the password, logging out, and the update dialog. Each test starts
 * screens directly, follows the intents they start, and checks values stored in UserInfoSP. SMS
 * codes are read from the test server with lastSmsCode, so the code request must be clicked and
 * its toast awaited before the code is typed in.
 */
package com.base.learning_zhongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.base.learning_zhongxin.base.Config;
import com.base.learning_zhongxin.base.UserInfoSP;
import com.base.learning_zhongxin.ui.login.ChangePasswordActivity;
import com.base.learning_zhongxin.ui.login.LoginActivity;
import com.base.learning_zhongxin.ui.login.LoginOrRegisterActivity;
import com.base.learning_zhongxin.ui.login.Register2Activity;
import com.base.learning_zhongxin.ui.login.RegisterActivity;
import com.base.learning_zhongxin.ui.login.WelcomActivity;
import com.base.learning_zhongxin.ui.my.CompleteInfoActivity;
import com.base.learning_zhongxin.ui.my.SettingActivity;
import com.base.learning_zhongxin.ui.web.X5WebActivity;

import java.time.Duration;

import org.junit.Test;

/** Starting, consent, logging in, the agreement pages, registering, passwords, logging out, updates. */
public class StartAndLoginTest extends JobTest {

    private static final String PHONE = "13800000003";

    @Test
    public void startLogsInWithStoredCredentials() {
        // With a name and password already stored, the welcome screen logs in by itself and goes
        // straight to the main screen.
        UserInfoSP.setLoginName(app, PHONE);
        UserInfoSP.setLoginPassword(app, "123456");
        start(WelcomActivity.class);
        nextStarted(MainActivity.class);
        // The stored id is set from the login reply, and "3" is the id the server gives this
        // account.
        assertEquals("3", UserInfoSP.getId(app));
    }

    @Test
    public void startWithoutStoredLoginOffersLoginOrRegister() {
        start(WelcomActivity.class);
        // Idling the main looper for two seconds lets the welcome screen's delayed navigation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextStarted(LoginOrRegisterActivity.class);
    }

    @Test
    public void consentDialogShowsUntilAccepted() {
        start(LoginOrRegisterActivity.class);
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        // Accepting closes the dialog and stores "11" as the train value.
        click(dialog.findViewById(R.id.tv_yes));
        assertFalse(dialog.isShowing());
        assertEquals("11", UserInfoSP.getTrain(app));
        start(LoginOrRegisterActivity.class);
        // The latest dialog is still the one that was accepted, so the second start showed no new
        // consent dialog.
        assertTrue(latestDialog() == dialog);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        logIn(PHONE, "123456");
        // Logging in keeps the password, which is what the welcome screen reuses on a later start.
        assertEquals("123456", UserInfoSP.getLoginPassword(app));
        MainActivity main = start(MainActivity.class);
        // Child 2 of the bottom bar is the my-centre tab, which holds the settings row.
        click(((android.view.ViewGroup) view(main, R.id.bottomBar)).getChildAt(2));
        waitFor("the my-centre tab", () -> main.findViewById(R.id.iy_setting) != null && main.findViewById(R.id.iy_setting).isShown());
    }

    @Test
    public void loginChecksItsInput() {
        LoginActivity login = start(LoginActivity.class);
        TextView phone = view(login, R.id.userPhoneEt);
        TextView password = view(login, R.id.userPasswordEt);
        // The first tap is made with the agreement unticked, so it is refused before any field is
        // checked.
        click(view(login, R.id.LoginBtn));
        waitForToast("请阅读并同意《用户协议》、《隐私政策声明》！");
        click(view(login, R.id.selectlayout));
        // Each row holds a phone number, a password and the toast expected for them. The last row
        // passes the local checks, and the server rejects its wrong password.
        String[][] cases = {{"", "", "请输入手机号码！"}, {"1380000", "x", "请输入正确的手机号码！"},
                {PHONE, "", "请输入密码！"}, {PHONE, "wrong1", "密码错误"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            password.setText(c[1]);
            sleep(3100); // the button takes one tap in three seconds
            click(view(login, R.id.LoginBtn));
            waitForToast(c[2]);
        }
        // No screen was started after any case, so none of them logged in.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensThePage() {
        LoginActivity login = start(LoginActivity.class);
        TextView agreements = view(login, R.id.agreementsTv);
        ClickableSpan[] links = ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class);
        // Span index 1 of the agreement text is the user-agreement link, as the URL assertion
        // below confirms.
        links[1].onClick(agreements);
        Intent intent = nextStarted(X5WebActivity.class);
        assertEquals(Config.UserAgreement, intent.getStringExtra("url"));
        X5WebActivity page = start(X5WebActivity.class, intent);
        assertEquals("用户协议", text(page, R.id.tv_title));
    }

    @Test
    public void registerWithSmsCode() {
        String phone = "13912345678";
        RegisterActivity register = start(RegisterActivity.class);
        ((TextView) view(register, R.id.userPhoneEt)).setText(phone);
        ((TextView) view(register, R.id.userPasswordEt)).setText("secret1");
        // Ticking the agreement is required before the next step accepts the form.
        click(view(register, R.id.selectlayout));
        click(view(register, R.id.nextStepBtn));
        Intent next = nextStarted(Register2Activity.class);
        Register2Activity step2 = start(Register2Activity.class, next);
        click(view(step2, R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        ((TextView) view(step2, R.id.userCodeEt)).setText(server.lastSmsCode(phone));
        click(view(step2, R.id.nextStepBtn));
        CompleteInfoActivity info = start(CompleteInfoActivity.class, nextStarted(CompleteInfoActivity.class));
        nextStarted(MainActivity.class);
        assertFalse(info.isFinishing()); // the log-in after registering closes every screen, so this one opens after it
        // Registering logs the new number in and stores it as the login name.
        assertEquals(phone, UserInfoSP.getLoginName(app));
    }

    @Test
    public void resetForgottenPassword() {
        // Type "0" is the forgotten-password mode, where the phone number has to be typed in; from
        // settings the screen is opened with type "1" and no number is entered.
        Intent intent = new Intent(app, ChangePasswordActivity.class).putExtra("type", "0");
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, intent);
        ((TextView) view(screen, R.id.userPhoneEt)).setText(PHONE);
        click(view(screen, R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        ((TextView) view(screen, R.id.userCodeEt)).setText(server.lastSmsCode(PHONE));
        ((TextView) view(screen, R.id.userPasswordEt)).setText("newpass1");
        click(view(screen, R.id.btnFinish));
        waitForToast("密码已修改，请重新登录");
        // The screen finishes after the reset, and logging in with the new password proves that
        // the server took the change.
        assertTrue(screen.isFinishing());
        logIn(PHONE, "newpass1");
    }

    @Test
    public void changePasswordFromSettingsThenLogInAgain() {
        logIn(PHONE, "123456");
        SettingActivity settings = start(SettingActivity.class);
        click(view(settings, R.id.changePasswordRl));
        Intent intent = nextStarted(ChangePasswordActivity.class);
        assertEquals("1", intent.getStringExtra("type"));
        ChangePasswordActivity screen = start(ChangePasswordActivity.class, intent);
        click(view(screen, R.id.getCodeBtn));
        waitForToast("验证码已发送！");
        ((TextView) view(screen, R.id.userCodeEt)).setText(server.lastSmsCode(PHONE));
        ((TextView) view(screen, R.id.userPasswordEt)).setText("changed1");
        click(view(screen, R.id.btnFinish));
        // A change made from settings sends the user to the login screen and also finishes the
        // settings screen.
        nextStarted(LoginActivity.class);
        assertTrue(settings.isFinishing());
        logIn(PHONE, "changed1");
    }

    @Test
    public void logOutThenStartGoesToLogin() {
        logIn(PHONE, "123456");
        SettingActivity settings = start(SettingActivity.class);
        click(view(settings, R.id.loginOutBtn));
        nextStarted(LoginActivity.class);
        // The log-out flag is what makes the welcome screen go to login rather than to the
        // login-or-register screen.
        assertTrue(UserInfoSP.isUserLoginOut(app));
        start(WelcomActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        nextStarted(LoginActivity.class);
    }

    @Test
    public void newerVersionIsOffered() {
        logIn(PHONE, "123456");
        // The server now reports version code 19 named 2.0.0, which the main screen's version
        // check offers as an update.
        server.setLatestVersion("19", "2.0.0");
        start(MainActivity.class);
        Dialog dialog = shownDialogWith("the update dialog", R.id.versionNameTv);
        assertEquals("2.0.0 版本更新", String.valueOf(((TextView) dialog.findViewById(R.id.versionNameTv)).getText()));
        click(dialog.findViewById(R.id.progressBt));
        // The update button starts an activity whose class is not checked; only its VIEW action is
        // asserted.
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
    }
}
