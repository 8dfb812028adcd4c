package com.lorlaro.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorlaro.health.modules.guide.widget.GuideActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Follows the app from screen to screen as a person would, under Robolectric: an activity that the
 * current one starts is created, the one before is paused, and the main looper runs while the
 * app waits for the stand-in servers. With a screens folder, each screen is drawn to a PNG there.
 */
public class AppDriver {
    private final File screens;
    private ActivityController<? extends Activity> current;
    private int shown;

    public AppDriver(File screens) {
        this.screens = screens;
        if (screens != null) {
            screens.mkdirs();
        }
    }

    public Activity start() {
        return show(Robolectric.buildActivity(AppStart.class).setup());
    }

    public Activity current() {
        return current.get();
    }

    /** Runs the app until the current screen starts another, then shows that one. */
    public Activity next(long maxMillis) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                maxMillis);
        if (started[0] == null) {
            throw new AssertionError("no screen followed " + current().getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            ActivityController<? extends Activity> previous = current;
            show(Robolectric.buildActivity(next, started[0]).setup());
            previous.pause().stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
            return current();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher to the login screen: the first-run guide, when it shows, is skipped. */
    public LoginActivity toLogin() {
        start();
        shoot("launcher");
        Activity next = next(5000);
        shoot(next.getClass().getSimpleName());
        if (next instanceof GuideActivity) {
            ((GuideActivity) next).onSkipPressed();
            next = next(5000);
            shoot(next.getClass().getSimpleName());
        }
        return (LoginActivity) next;
    }

    /** Types the account and password into the login screen and taps 登录. */
    public void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** Runs the main looper, letting background work (the network) answer, until the condition holds. */
    public boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The text of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        collectText(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private Activity show(ActivityController<? extends Activity> controller) {
        current = controller;
        Activity activity = controller.get();
        shown++;
        System.out.println("screen " + shown + ": " + activity.getClass().getName());
        return activity;
    }

    /** Draws the current screen to <screens>/<nn>-<name>.png (after it has settled). */
    public void shoot(String name) {
        if (screens == null) {
            return;
        }
        View root = current().getWindow().getDecorView();
        DisplayMetrics metrics = current().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", shown, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("  drawn to " + file);
    }
}
