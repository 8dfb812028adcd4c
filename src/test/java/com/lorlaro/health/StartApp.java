package com.lorlaro.health;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The program, started as a person would start it, on its host here: the launcher, the first-run
 * guide, the login screen and, after logging in, the main screen with its home tab. Each screen is
 * printed and drawn to target/screens. The login to use: -Dhealth.login=account:password (the data
 * set's student by default). README: mvn test -Dtest=StartApp
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void run() {
        String[] login = System.getProperty("health.login", "20230501:123456").split(":", 2);
        String end = start(new AppDriver(new File("target/screens")), login[0], login.length > 1 ? login[1] : "");
        System.out.println("  " + end);
        assertFalse("the start stopped while the login was in progress", end.contains("正在登录"));
    }

    /**
     * Logs in from the launcher as a person does and follows the login while its progress shows:
     * it ends on the main screen (the home tab's line, once the tab is filled) or on the login screen
     * with its refusal (a dialog or a toast).
     */
    static String start(AppDriver app, String account, String password) {
        LoginActivity loginScreen = app.toLogin();
        app.logIn(loginScreen, account, password);
        Dialog progress = ShadowDialog.getLatestDialog(); // the login's progress, shown by the tap
        app.waitFor(() -> loginScreen.isFinishing() || (progress == null || !progress.isShowing())
                && !(AppDriver.dialogText() + AppDriver.toasts()).isEmpty(), 15000);
        if (!loginScreen.isFinishing()) {
            app.shoot("LoginActivity-refused");
            return "the login screen says: " + (AppDriver.dialogText() + AppDriver.toasts()).trim().replace('\n', ' ');
        }
        Activity main = app.next(5000);
        TextView health = main.findViewById(R.id.tv_health_name);
        app.waitFor(() -> health != null && health.getText().length() > 0, 15000);
        app.shoot(main.getClass().getSimpleName());
        if (!(main instanceof RevisionMainActivity)) {
            return "screen: " + main.getClass().getSimpleName();
        }
        return "home tab: " + ((TextView) main.findViewById(R.id.tv_username)).getText()
                + ", 作业 " + ((TextView) main.findViewById(R.id.tv_homework_count)).getText()
                + ", 体检 " + health.getText();
    }
}
