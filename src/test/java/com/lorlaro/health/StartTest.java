/*
 * Runs StartApp.start against the app's API, first with a wrong password and then with the right
 * one, checking the returned summary and the screen left in front. Methods run in name order, so
 * a_ runs before b_.
 */
package com.lorlaro.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        String end = StartApp.start(app, "20230501", "654321");
        // A refusal ends on the login screen, with the server's message in a dialog or a toast.
        assertTrue(end, end.startsWith("the login screen says: ") && end.contains("帐号或者密码错误"));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void b_loginOpensTheMainScreenFilledFromTheServer() {
        AppDriver app = new AppDriver(null);
        // The line joins the home tab's user name, homework count and health-check text.
        assertEquals("home tab: 李小雨, 作业 3, 体检 2026年春季学生体检", StartApp.start(app, "20230501", "123456"));
        assertTrue(app.current() instanceof RevisionMainActivity);
    }
}
