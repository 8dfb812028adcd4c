/*
 * Runs end-to-end account scenarios through AppDriver against the server named by the
 * health.api.host system property. Each test launches the app or logs in, drives its screens by
 * tapping views and typing into fields, then asserts on the screens reached, the toasts, the
 * dialog text and the stored files. Tests that change server data through operator() undo it in a
 * finally block. The private helpers chain together: toMain logs in and declines the CHECK dialog,
 * and logOut goes back out through Settings. api() is the one HTTP path used by operator and
 * textedCode, and served() reads raw files from the same host for byte comparisons.
 */
package com.lorlaro.health.modules.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.SplashActivity;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.URLs;
import com.lorlaro.health.modules.guide.widget.GuideActivity;
import com.lorlaro.health.modules.login.widget.CompatibleBindStudentIdActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.login.widget.RegistActivity;
import com.lorlaro.health.modules.login.widget.ResetPasswordActivity;
import com.lorlaro.health.modules.main.beans.SplashAdBean;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.main.widget.SplashAdDetailActivity;
import com.lorlaro.health.modules.personal.widget.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first-run guide, the splash ad, the login, saved accounts, registration, the
 * forgotten password, binding a school account, the eye-rest reminder and the update, each run from
 * the launcher as a person runs it, against the API stand-in (students 20230510-20230516).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = AppTestRunner.FileImageDecoder.class)
public class AccountJobsTest {

    // ---- the first-run guide

    @Test
    public void theGuideShowsThreeSlidesAndASwipePastTheLastOpensTheLogin() {
        // A fresh driver per test; start() launches from the launcher, and on a first run the
        // guide must come up before anything else.
        AppDriver app = new AppDriver();
        app.start();
        // 10000 is the time limit in milliseconds for the guide to become the screen in use.
        GuideActivity guide = app.next(GuideActivity.class, 10000);
        // The pager is found by a search of the decor view tree, so no id for it is needed.
        ViewPager pager = pager(guide.getWindow().getDecorView());
        // Three slides, at positions 0, 1 and 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(slideText(pager).contains("音乐练习"));
        // Two taps on the next-page text move from slide 0 to slide 2, which getCurrentItem() == 2
        // confirms below.
        app.tapText("下一页");
        app.tapText("下一页");
        assertEquals(2, pager.getCurrentItem());
        // Newlines are flattened so the slide's texts print on one log line.
        System.out.println("last slide: " + slideText(pager).replace('\n', ' '));
        // On the last slide there is no further page, and this leftward swipe must end the guide
        // and open the login.
        swipeLeft(pager);
        app.next(LoginActivity.class, 10000);
    }

    @Test
    public void aTapOnTheLastSlideLeavesTheGuideTooButOnTheOthersItDoesNot() {
        AppDriver app = new AppDriver();
        app.start();
        GuideActivity guide = app.next(GuideActivity.class, 10000);
        ViewPager pager = pager(guide.getWindow().getDecorView());
        // A click on the first slide; the looper is then idled 300 ms so that any posted finish
        // would have run before isFinishing() is checked.
        currentSlide(pager).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(guide.isFinishing());
        // After two next-page taps the pager is on the last slide, where the same click must lead
        // to the login.
        app.tapText("下一页");
        app.tapText("下一页");
        currentSlide(pager).performClick();
        app.next(LoginActivity.class, 10000);
    }

    // ---- the splash ad

    @Test
    public void theAdFetchedByTheMainScreenShowsOnTheNextStartAndOpensItsPage() throws IOException {
        AppDriver app = new AppDriver();
        // Logging in reaches the main screen, which fetches and stores the landing ad; the server
        // is expected to hand out id 41.
        Activity main = toMain(app, "20230510", "123456");
        File image = waitForStoredAd(app, main, "41");
        // The stored image must equal, byte for byte, the file the server serves at that path.
        assertArrayEquals(served("/files/landing.png"), Files.readAllBytes(image.toPath()));

        // Closing and starting again sends the next launch through the splash screen that shows
        // the stored ad.
        app.close();
        app.start();
        SplashActivity splash = app.next(SplashActivity.class, 10000);
        // A drawable on the background view shows that the ad image was loaded.
        assertNotNull(((ImageView) splash.findViewById(R.id.sp_bg)).getDrawable());
        TextView countdown = splash.findViewById(R.id.sp_jump_btn);
        // The countdown label is a digit from 1 to 4 followed by the skip text; waiting for that
        // pattern shows the timer is running.
        assertTrue(app.waitFor(() -> countdown.getText().toString().matches("[1-4]s跳过"), 10000));
        System.out.println("splash: " + countdown.getText());
        app.tap(R.id.sp_bg);
        SplashAdDetailActivity page = app.next(SplashAdDetailActivity.class, 10000);
        WebView web = page.findViewById(R.id.wv_homeAdsDetail);
        // The web view's last loaded URL must be the ad's target page on the same host.
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals(System.getProperty("health.api.host") + "/files/landing.html", url);
        assertTrue(new String(served("/files/landing.html"), StandardCharsets.UTF_8).contains("<html"));
        // Back from the ad page leads on to the main screen, because the account is still logged
        // in.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.next(RevisionMainActivity.class, 10000);

        // and once more: the countdown runs out
        app.close();
        // With no tap the countdown runs out, so the wait for the main screen below is longer, at
        // 20000 ms.
        app.start();
        app.next(SplashActivity.class, 10000);
        app.next(RevisionMainActivity.class, 20000);
    }

    @Test
    public void skippingTheAdGoesToTheLoginWhenLoggedOut() {
        AppDriver app = new AppDriver();
        Activity main = toMain(app, "20230510", "123456");
        // The ad must be stored before logging out so that the next start has a splash ad to skip.
        waitForStoredAd(app, main, "41");
        logOut(app);
        app.close();
        app.start();
        app.next(SplashActivity.class, 10000);
        // Tapping the skip label while logged out must lead to the login screen, not the main
        // screen.
        app.tap(R.id.sp_jump_btn);
        app.next(LoginActivity.class, 10000);
    }

    @Test
    public void anAdWhoseTimeHasEndedIsNotShown() throws IOException {
        // The school publishes an ad whose time has ended (show_type 2 keeps to its time).
        String host = System.getProperty("health.api.host");
        // Published through the operator endpoint as id 43 with show_type 2; start_time and
        // end_time are Unix seconds, sent as written.
        operator("publishLandingAd", "id=43&type=2&image=" + host + "/files/activity_choir.png&image1=" + host
                + "/files/activity_choir.png&url=" + host + "/files/banner_music.html&show_type=2&start_time=1735660800&end_time=1751212800");
        // The finally block withdraws the ad even when an assertion fails, so later tests never
        // see it.
        try {
            AppDriver app = new AppDriver();
            Activity main = toMain(app, "20230510", "123456");
            // The ad is still fetched and stored locally; what this test checks is only what the
            // next start shows.
            waitForStoredAd(app, main, "43");
            app.close();
            app.start();
            // Reaching the main screen within the limit is the pass condition here.
            app.next(RevisionMainActivity.class, 10000);
        } finally {
            operator("withdrawLandingAd", "id=43");
        }
    }

    // ---- the login

    @Test
    public void theStudentLogsInWithThePhoneNumberAndWithTheStudentNumber() {
        AppDriver app = new AppDriver();
        // Logging in with the phone number; the Me tab then shows the linked student account.
        Activity main = toMain(app, "13800000510", "123456");
        assertEquals("学号：XH230510", meText(app, main, R.id.tv_account));
        assertEquals("赵子涵", meText(app, main, R.id.tv_name));
        LoginActivity login = logOut(app);
        // The same student logs in again, this time with the student number, from the login screen
        // that logOut returns.
        app.logIn(login, "XH230510", "123456");
        main = app.next(RevisionMainActivity.class, 15000);
        // tv_stu_number_1 shows the bound system number, not the phone that was typed.
        assertEquals("20230510", meText(app, main, R.id.tv_stu_number_1));
    }

    @Test
    public void anEmptyFieldIsAskedForAndThePhoneGetsNoInitialPassword() {
        AppDriver app = new AppDriver();
        LoginActivity login = app.toLogin();
        // Each empty combination gets its own toast, which is read back right after the tap.
        app.logIn(login, "", "");
        assertEquals("请填写帐号/密码", AppDriver.toastText());
        app.logIn(login, "", "123456");
        assertEquals("请填写帐号", AppDriver.toastText());
        app.logIn(login, "20230510", "");
        assertEquals("请填写密码", AppDriver.toastText());
        // A phone number in the account field makes the initial-password link refuse with a toast,
        // and the login screen stays open.
        type(login, R.id.et_name, "13800000510");
        app.tap(R.id.tv_chushi);
        assertEquals("手机号无法获取初始密码，请输入系统帐号", AppDriver.toastText());
        assertFalse(login.isFinishing());
    }

    // ---- saved accounts

    @Test
    public void afterTwoLoginsTheAccountPickerListsBothAndPickingOneLogsIn() {
        AppDriver app = new AppDriver();
        toMain(app, "20230510", "123456");
        LoginActivity login = logOut(app);
        // With a single saved account the account-picker toggle is hidden.
        assertEquals(View.GONE, login.findViewById(R.id.tv_check_account).getVisibility());
        // For a student number, the initial-password link fills the password field, here with the
        // number itself.
        type(login, R.id.et_name, "20230511");
        app.tap(R.id.tv_chushi);
        assertEquals("20230511", text(login, R.id.et_password));
        // Logging in as the second account saves it beside the first.
        login.findViewById(R.id.tv_login).performClick();
        Activity main = app.next(RevisionMainActivity.class, 15000);
        assertEquals("钱思远", meText(app, main, R.id.tv_name));

        login = logOut(app);
        // With two saved accounts the toggle opens a popup list.
        app.tap(R.id.tv_check_account);
        ListView accounts = AppDriver.popupView().findViewById(R.id.account_list);
        assertEquals(2, accounts.getCount());
        String shown = itemText(accounts, 0) + "," + itemText(accounts, 1);
        System.out.println("saved accounts: " + shown);
        // The most recent login is listed first: 20230511, then 20230510.
        assertEquals("20230511,20230510", shown);
        // Picking row 1 fills both fields with the saved details of 20230510.
        accounts.performItemClick(accounts.getChildAt(1), 1, 1);
        assertEquals("20230510", text(login, R.id.et_name));
        assertEquals("123456", text(login, R.id.et_password));
        app.tap(R.id.tv_login);
        main = app.next(RevisionMainActivity.class, 15000);
        assertEquals("赵子涵", meText(app, main, R.id.tv_name));
    }

    // ---- registration

    @Test
    public void aNewPhoneRegistersWithTheTextedCodeAndThenLogsIn() throws IOException {
        AppDriver app = new AppDriver();
        app.toLogin();
        // The register link opens RegistActivity in its registration mode, recognised by its title
        // text.
        app.tap(R.id.tv_toregist);
        RegistActivity regist = app.next(RegistActivity.class, 10000);
        assertTrue(app.waitForText("注册新用户", 10000));
        type(regist, R.id.et_tel_number, "13800000515");
        app.tap(R.id.btn_getyzm);
        // The code is read from the server's record of texts sent to this phone.
        String code = textedCode(app, "13800000515");
        // A wrong code is made by adding one modulo 10000 and padding to four digits, so 9999
        // becomes 0000 and 0042 becomes 0043.
        type(regist, R.id.et_yzm, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        app.tap(R.id.tv_next);
        assertTrue(app.waitFor(() -> "验证码错误".equals(AppDriver.toastText()), 10000));
        type(regist, R.id.et_yzm, code);
        app.tap(R.id.tv_next);
        // The second step is shown once tv_done can be found.
        assertTrue(app.waitFor(() -> regist.findViewById(R.id.tv_done) != null, 10000));
        fillInTheNewStudent(app, regist, "陈小北");
        // Completing the registration opens the login screen.
        LoginActivity login = app.next(LoginActivity.class, 10000);
        // the login screen holds the new phone, with no password
        assertEquals("13800000515", ((EditText) login.findViewById(R.id.et_name)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        // abc123 is the password that fillInTheNewStudent set.
        app.logIn(login, "13800000515", "abc123");
        Activity main = app.next(RevisionMainActivity.class, 15000);
        assertEquals("陈小北", meText(app, main, R.id.tv_name));
        // A newly registered phone has no student number bound.
        assertEquals("学号：未绑定", meText(app, main, R.id.tv_account));
    }

    @Test
    public void backAtOnceAfterTheRegistrationSucceededLeavesTheFormWithoutACrash() throws IOException {
        AppDriver app = new AppDriver();
        app.toLogin();
        app.tap(R.id.tv_toregist);
        RegistActivity regist = app.next(RegistActivity.class, 10000);
        type(regist, R.id.et_tel_number, "13800000519");
        app.tap(R.id.btn_getyzm);
        // The correct code is typed at once; only the success path is exercised here.
        type(regist, R.id.et_yzm, textedCode(app, "13800000519"));
        app.tap(R.id.tv_next);
        assertTrue(app.waitFor(() -> regist.findViewById(R.id.tv_done) != null, 10000));
        fillInTheNewStudent(app, regist, "陈小南");
        // The success dialog appears before the login screen opens.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("注册成功"), 10000));
        // back within the half second before the login screen is opened
        regist.onBackPressed();
        // A condition that never holds turns waitFor into a one-second pause, giving any delayed
        // step time to run.
        app.waitFor(() -> false, 1000);
        // The form's views can still be looked up, and nothing was thrown on the way.
        assertNotNull(regist.findViewById(R.id.et_tel_number));
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() throws IOException {
        AppDriver app = new AppDriver();
        app.toLogin();
        app.tap(R.id.tv_toregist);
        RegistActivity regist = app.next(RegistActivity.class, 10000);
        type(regist, R.id.et_tel_number, "13800000511");
        app.tap(R.id.btn_getyzm);
        // An already-registered phone gets a toast instead of a code.
        assertTrue(app.waitFor(() -> "该手机号已注册".equals(AppDriver.toastText()), 10000));
        // The server's SMS record for this phone answers code 1, not the 0 that textedCode waits
        // for when a text exists.
        assertEquals(1, api("/operator/sms?mobile=13800000511", null).get("code").getAsInt());
    }

    // ---- the forgotten password

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndOnlyTheNewOneLogsIn() throws IOException {
        AppDriver app = new AppDriver();
        LoginActivity login = app.toLogin();
        type(login, R.id.et_name, "13800000512");
        // The forgot-password link opens the same RegistActivity, titled for password recovery.
        app.tap(R.id.tv_forget);
        RegistActivity regist = app.next(RegistActivity.class, 10000);
        assertTrue(app.waitForText("找回密码", 10000));
        type(regist, R.id.et_tel_number, "13800000512");
        app.tap(R.id.btn_getyzm);
        type(regist, R.id.et_yzm, textedCode(app, "13800000512"));
        app.tap(R.id.tv_next);
        // A correct code leads to the reset screen.
        ResetPasswordActivity reset = app.next(ResetPasswordActivity.class, 10000);
        type(reset, R.id.et_password_new, "xin2026");
        type(reset, R.id.et_password_re, "xin2027");
        app.tap(R.id.tv_unsure);
        // Two entries that differ are refused with a toast.
        assertEquals("两次输入的密码不一致", AppDriver.toastText());
        type(reset, R.id.et_password_re, "xin2026");
        // the network gone at that moment: the failure is shown, and the form stays for another try
        String address = URLs.RESET;
        // The static field is pointed at a loopback port so the request fails; the finally
        // restores it so later calls use the real address.
        URLs.RESET = "http://127.0.0.1:9/api2/mobileResetPasswd";
        try {
            app.tap(R.id.tv_unsure);
            // toasts() is searched for the network word rather than matched exactly.
            assertTrue(app.waitFor(() -> AppDriver.toasts().contains("网络"), 15000));
        } finally {
            URLs.RESET = address;
        }
        // The reset screen is still in use, so the failure did not close it.
        assertSame(reset, app.current());
        // The same tap, with the real address restored, now succeeds and returns to the login
        // screen.
        app.tap(R.id.tv_unsure);
        login = app.next(LoginActivity.class, 10000);
        assertEquals("13800000512", text(login, R.id.et_name));
        app.logIn(login, "13800000512", "123456");
        // The old password is now refused with a dialog.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("帐号或者密码错误"), 15000));
        app.logIn(login, "13800000512", "xin2026");
        Activity main = app.next(RevisionMainActivity.class, 15000);
        assertEquals("孙雨桐", meText(app, main, R.id.tv_name));
    }

    // ---- binding the school's system account

    @Test
    public void aStudentWithNoNumberBindsTheSchoolAccountFromTheFirstRunDialog() {
        AppDriver app = new AppDriver();
        // logInToMain is used without declining the CHECK dialog; the binding dialog for this
        // unbound account is waited for instead.
        Activity main = app.logInToMain("13800000516", "123456");
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("该帐号还没有绑定系统帐号"), 10000));
        app.tap(R.id.tv_right);
        CompatibleBindStudentIdActivity bind = app.next(CompatibleBindStudentIdActivity.class, 10000);
        // A number the server does not know is refused with a dialog.
        type(bind, R.id.et_modify, "20239999");
        app.tap(R.id.tv_ensure);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("系统帐号不存在"), 10000));
        // Waiting for empty dialog text confirms that the error dialog has closed before the
        // retry.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().isEmpty(), 10000));
        type(bind, R.id.et_modify, "20230513");
        app.tap(R.id.tv_ensure);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("绑定成功"), 10000));
        app.returned(10000);
        // After a successful bind the Me tab shows the new number and its account.
        assertEquals("20230513", meText(app, main, R.id.tv_stu_number_1));
        assertEquals("学号：XH230513", meText(app, main, R.id.tv_account));
    }

    @Test
    public void theStudentNumberRowOfMeOpensTheBindingWhichRefusesAnAccountAlreadyBound() {
        AppDriver app = new AppDriver();
        Activity main = toMain(app, "20230510", "123456");
        meText(app, main, R.id.tv_name);
        // The student-number row opens the binding screen for an account that is already bound.
        app.tap(R.id.rl_stu_number);
        CompatibleBindStudentIdActivity bind = app.next(CompatibleBindStudentIdActivity.class, 10000);
        // 20230511 belongs to another student, and binding it must be refused.
        type(bind, R.id.et_modify, "20230511");
        app.tap(R.id.tv_ensure);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("该系统帐号已被绑定"), 10000));
    }

    // ---- the eye-rest reminder

    @Test
    public void afterAnHourOfUseTheEyeRestReminderShowsAndAgainHalfAnHourLater() {
        AppDriver app = new AppDriver();
        toMain(app, "20230510", "123456");
        // The main looper's clock jumps 60 minutes, so the timers posted on it fire without a real
        // wait.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(60));
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("你已连续学习1小时，真是太棒了"), 10000));
        app.tap(R.id.tv_confirm);
        // Checked at once after the confirm tap: the reminder is gone.
        assertFalse(AppDriver.dialogText().contains("连续学习"));
        // A further 30 minutes brings the second reminder, at one and a half hours.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("你已连续学习1.5小时"), 10000));
    }

    // ---- the update

    @Test
    public void aNewerReleaseIsOfferedDownloadedAndHandedToTheInstaller() throws IOException {
        // Publishes release 1.2.7 for client type 4; the finally withdraws it so other tests see
        // no newer release.
        operator("publishRelease", "client_type=4&number=1.2.7&file=health-1.2.7.apk&contents=修复了若干问题");
        try {
            AppDriver app = new AppDriver();
            LoginActivity login = app.toLogin();
            // The login screen runs its own update check and offers the release; tv_left declines
            // it.
            assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("当前版本过低哦，是否选择升级？"), 10000));
            app.tap(R.id.tv_left);
            app.logIn(login, "20230510", "123456");
            RevisionMainActivity main = app.next(RevisionMainActivity.class, 15000);
            // The main screen's CHECK dialog must be declined before the Me tab can be used.
            declineTheCheck(app, main);
            meText(app, main, R.id.tv_name);
            app.tap(R.id.iv_set);
            app.next(SettingsActivity.class, 10000);
            // A manual check from Settings offers the same release again.
            app.tap(R.id.rl_check_update);
            assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("当前版本过低哦，是否选择升级？"), 10000));
            app.tap(R.id.tv_left);
            // back on the main screen, its own check offers the release too
            app.back();
            assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("立即更新"), 10000));
            System.out.println("the main screen says: " + AppDriver.dialogText().replace('\n', ' '));
            // Accepting brings a warning that the network is not Wi-Fi, and tv_right goes ahead.
            app.tap(R.id.tv_confirm);
            assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("当前网络非WIFI"), 10000));
            app.tap(R.id.tv_right);
            // The download is done once an entry appears in hostStarts(); its last entry carries
            // the intent checked below.
            assertTrue(app.waitFor(() -> !app.hostStarts().isEmpty(), 15000));
            // the download showed its progress (DialogProgressFragment) until it was done
            assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.npb_download_progress) != null));
            Intent install = app.hostStarts().get(app.hostStarts().size() - 1).intent;
            System.out.println("for the installer: " + install.getData());
            // The MIME type must be the Android package archive type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The file is saved under GJConstant.APP_MUSIC with a fixed name, and its bytes must
            // match the served release.
            File apk = new File(GJConstant.APP_MUSIC, "瑞儿美.apk");
            assertArrayEquals(served("/files/account/health-1.2.7.apk"), Files.readAllBytes(apk.toPath()));
        } finally {
            operator("withdrawRelease", "client_type=4&number=1.2.7");
        }
    }

    @Test
    public void withNoNewerReleaseSettingsSaysSo() {
        AppDriver app = new AppDriver();
        Activity main = toMain(app, "20230510", "123456");
        meText(app, main, R.id.tv_name);
        app.tap(R.id.iv_set);
        app.next(SettingsActivity.class, 10000);
        app.tap(R.id.rl_check_update);
        // With no newer release published, the Settings check answers with a toast.
        assertTrue(app.waitFor(() -> "没有新版本".equals(AppDriver.toastText()), 10000));
    }

    // ---- helpers

    private static ViewPager pager(View view) {
        // The first ViewPager found by a depth-first search from the given view; the cast relies
        // on one being there.
        return (ViewPager) AppDriver.first(view, v -> v instanceof ViewPager);
    }

    /** The page of the current slide. */
    private static View currentSlide(ViewPager pager) {
        // Reads the view of the fragment that the adapter returns for the current position.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static String slideText(ViewPager pager) {
        // Joins the text of every TextView on the current slide in tree order, one per line.
        StringBuilder text = new StringBuilder();
        View slide = currentSlide(pager);
        for (TextView t : textViews(slide, new ArrayList<>())) {
            text.append(t.getText()).append('\n');
        }
        return text.toString();
    }

    /**
     * Depth-first collection into found, which is also returned so callers can pass a new list and
     * use the result directly.
     */
    private static List<TextView> textViews(View view, List<TextView> found) {
        // Subclasses of TextView, such as buttons and edit fields, are collected too.
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** A finger moving from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        // All three events share the down time t, and their event times step 50 ms apart, which
        // makes a quick drag.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // From 80% to 50% to 20% of the width at mid-height: a leftward drag across 60% of the
        // pager.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.5f, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, 0));
    }

    /** From the launcher to the main screen of a first run, where the person declines the device check. */
    private static RevisionMainActivity toMain(AppDriver app, String account, String password) {
        // The result of logInToMain is cast, so the account must land on RevisionMainActivity.
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain(account, password);
        declineTheCheck(app, main);
        return main;
    }

    /** On a first run the main screen offers the device check (CHECK) a second after it shows: 取消. */
    private static void declineTheCheck(AppDriver app, RevisionMainActivity main) {
        FragmentManager fragments = main.getSupportFragmentManager();
        // Waits for both the CHECK fragment and its dialog, since a DialogFragment can be attached
        // before its dialog is created.
        assertTrue(app.waitFor(() -> fragments.findFragmentByTag("CHECK") != null
                && ((DialogFragment) fragments.findFragmentByTag("CHECK")).getDialog() != null, 10000));
        // Then waits for its text, so the content is on screen before the tap.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("检测耳机和麦克风"), 5000));
        // tv_left is looked up inside the dialog's own window, so the tap cannot land on a view
        // with the same id elsewhere.
        app.tap(((DialogFragment) fragments.findFragmentByTag("CHECK")).getDialog().getWindow().getDecorView(), R.id.tv_left);
    }

    /** Waits until the main screen has stored the landing ad with this id and the whole of its image. */
    private static File waitForStoredAd(AppDriver app, Activity main, String id) {
        // One-element arrays let the lambda store results that are still readable after it
        // returns.
        File[] image = new File[1];
        byte[][] served = new byte[1][];
        assertTrue("the ad " + id + " was not stored", app.waitFor(() -> {
            app.hostStarts(); // the person allows the storage the download asks for
            try {
                // The first SplashAdBean in the ad database must have the requested id; a
                // different id, or no row, keeps the wait going.
                SplashAdBean ad = DBUtil.init_AD_DB(main).findFirst(SplashAdBean.class);
                if (ad == null || !id.equals(ad.id)) {
                    return false;
                }
                // The served bytes are fetched only once; the path is image1 with the host prefix
                // cut off.
                served[0] = served[0] != null ? served[0] : served(ad.image1.substring(System.getProperty("health.api.host").length()));
                // The local name is the last path segment of image1 appended to APP_SPLASH, so
                // .../files/landing.png becomes APP_SPLASH + landing.png.
                image[0] = new File(GJConstant.APP_SPLASH + ad.image1.substring(ad.image1.lastIndexOf('/') + 1));
                // An equal length counts as fully written, and a partial download keeps the wait
                // going.
                return image[0].length() == served[0].length;
            } catch (Exception e) {
                // Any exception, such as a database or network error, counts as not yet stored.
                return false;
            }
        }, 15000));
        // Returns the file from the last check, the one that passed.
        return image[0];
    }

    /** Me tab → 设置 → 退出登录 → 确定: the login screen. */
    private static LoginActivity logOut(AppDriver app) {
        // The Me tab is opened first, and iv_set is tapped from there.
        meText(app, app.current(), R.id.tv_name);
        app.tap(R.id.iv_set);
        app.next(SettingsActivity.class, 10000);
        // a moment on the screen first: it drops a tap that comes within a second of the last one
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Logging out asks for confirmation, and tapping the confirm text completes it.
        app.tap(R.id.tv_logout);
        app.tapText("确定");
        return app.next(LoginActivity.class, 10000);
    }

    /** Opens the Me tab of the main screen and reads one of its texts. */
    private static String meText(AppDriver app, Activity main, int id) {
        // Clicking ll_communication switches to the Me tab.
        main.findViewById(R.id.ll_communication).performClick();
        // The view must exist and be shown, since it can be present while its tab is hidden.
        assertTrue(app.waitFor(() -> app.view(id) != null && app.view(id).isShown(), 10000));
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The registration's last step: name, password "abc123" twice, the second grade, male, then 完成. */
    private static void fillInTheNewStudent(AppDriver app, RegistActivity regist, String name) {
        type(regist, R.id.et_name, name);
        type(regist, R.id.et_password, "abc123");
        type(regist, R.id.et_confirm_password, "abc123");
        // The radio buttons for the second grade and for male.
        app.tap(R.id.rb_grade_2);
        app.tap(R.id.rb_male);
        app.tap(R.id.tv_done);
    }

    /**
     * setText replaces the whole content, so typing again overwrites the earlier value.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Reads the current text of any TextView as a String.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String itemText(ListView list, int position) {
        // getChildAt returns a row that is laid out on screen, so the position must be visible;
        // the tests use rows 0 and 1.
        return ((TextView) list.getChildAt(position).findViewById(R.id.text_account)).getText().toString();
    }

    /** The code in the text the stand-in sent to this phone, read as the person reads it. */
    private static String textedCode(AppDriver app, String mobile) throws IOException {
        // Polls the server until it reports code 0 for this phone, which means a text is on
        // record.
        JsonObject[] sms = new JsonObject[1];
        assertTrue(app.waitFor(() -> {
            try {
                sms[0] = api("/operator/sms?mobile=" + mobile, null);
                return sms[0].get("code").getAsInt() == 0;
            } catch (IOException e) {
                // An IO error counts as not yet.
                return false;
            }
        }, 10000));
        String text = sms[0].get("data").getAsString();
        System.out.println("the phone " + mobile + " shows: " + text);
        // The first run of four digits in the message is taken as the code.
        Matcher code = Pattern.compile("\\d{4}").matcher(text);
        assertTrue(code.find());
        return code.group();
    }

    private static void operator(String path, String form) throws IOException {
        // Each operator call must answer code 0, or the test fails at this point.
        assertEquals(0, api("/operator/" + path, form).get("code").getAsInt());
    }

    private static byte[] served(String path) throws IOException {
        // Raw bytes from the host, to compare with what the app stored.
        try (InputStream in = new URL(System.getProperty("health.api.host") + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A call to the stand-in: a GET, or a POST of the form when one is given. */
    private static JsonObject api(String path, String form) throws IOException {
        // With no form the connection stays a GET; setDoOutput makes HttpURLConnection send a POST
        // instead.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("health.api.host") + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read as UTF-8 and parsed as one JSON object.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}

