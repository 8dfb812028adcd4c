package com.lorlaro.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** The start: launcher, guide, login against the API stand-in, and the main screen. */
@RunWith(AppTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_wrongPasswordStaysOnTheLoginScreen() {
        AppDriver app = new AppDriver(null);
        LoginActivity login = app.toLogin();
        app.logIn(login, "20230501", "654321");
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("帐号或者密码错误"), 15000));
        assertFalse(login.isFinishing());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void b_loginOpensTheMainScreenFilledFromTheServer() {
        AppDriver app = new AppDriver(null);
        app.logIn(app.toLogin(), "20230501", "123456");
        Activity main = app.next(15000);
        assertTrue(main instanceof RevisionMainActivity);
        TextView health = main.findViewById(R.id.tv_health_name);
        assertTrue(app.waitFor(() -> health.getText().length() > 0, 15000));
        assertEquals("2026年春季学生体检", health.getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_homework_count)).getText().toString());
    }
}
