package com.lorlaro.health;

import android.app.Activity;
import android.widget.TextView;

import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
        AppDriver app = new AppDriver(new File("target/screens"));
        LoginActivity loginScreen = app.toLogin();
        app.logIn(loginScreen, login[0], login.length > 1 ? login[1] : "");
        app.waitFor(() -> !AppDriver.dialogText().isEmpty() || loginScreen.isFinishing(), 15000);
        if (!loginScreen.isFinishing()) {
            app.shoot("LoginActivity-refused");
            System.out.println("  the login screen says: " + AppDriver.dialogText().replace('\n', ' '));
            return;
        }
        Activity main = app.next(5000);
        TextView health = main.findViewById(R.id.tv_health_name);
        app.waitFor(() -> health != null && health.getText().length() > 0, 15000);
        app.shoot(main.getClass().getSimpleName());
        if (main instanceof RevisionMainActivity) {
            System.out.println("  home tab: " + ((TextView) main.findViewById(R.id.tv_username)).getText()
                    + ", 作业 " + ((TextView) main.findViewById(R.id.tv_homework_count)).getText()
                    + ", 体检 " + health.getText());
        }
    }
}
