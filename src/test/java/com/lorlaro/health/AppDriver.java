package com.lorlaro.health;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.modules.guide.widget.GuideActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Follows the app from screen to screen as a person would, under Robolectric: an activity that the
 * current one starts is created, the one before is paused, and the main looper runs while the
 * app waits for the stand-in servers. With a screens folder, each screen is drawn to a PNG there.
 */
public class AppDriver {
    private final File screens;
    private ActivityController<? extends Activity> current;
    /** The screens shown and not yet destroyed, the current one last, each with what started it. */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<IntentForResult> starts = new ArrayList<>();
    private final List<IntentForResult> hostStarts = new ArrayList<>();
    private int shown;
    /** The app's services that are running, by class name, as Android runs them. */
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int serviceStarts;
    /** The start and stop requests for services that have been carried out. */
    private final Set<Object> serviceRequests = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Whether the person has left the app (home): its current screen is stopped. */
    private boolean background;

    /** Draws screens to the folder of the setting health.screens when it is given, else to none. */
    public AppDriver() {
        this(System.getProperty("health.screens") == null ? null : new File(System.getProperty("health.screens")));
    }

    public AppDriver(File screens) {
        this.screens = screens;
        if (screens != null) {
            screens.mkdirs();
        }
    }

    public Activity start() {
        return show(Robolectric.buildActivity(AppStart.class).setup(), null);
    }

    public Activity current() {
        return current.get();
    }

    /**
     * A person looks at the screen a moment before each tap: a second of the device's clock goes by,
     * and a control tapped again is not tapped within a second of the last tap on it (the app
     * ignores such taps, some timed by the device's clock, some by the wall clock).
     */
    private void moment(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Long last = lastTaps.get(view);
        long wait = last == null ? 0 : last + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTaps.put(view, System.currentTimeMillis());
    }

    private final Map<View, Long> lastTaps = new WeakHashMap<>();

    /** Runs the app until the current screen starts another, then shows that one. */
    public Activity next(long maxMillis) {
        return next(maxMillis, true);
    }

    /**
     * As next(Class, ms), for a screen that keeps the main looper busy (one that lays out again on
     * every layout): it is created, started and resumed without running the looper until it is
     * empty, and frames are drawn at a device's pace; waitFor runs it for a while at a time.
     */
    public <T extends Activity> T nextBusy(Class<T> expected, long maxMillis) {
        // frames come at a device's pace, one each 16 ms, instead of each at once after the last
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Activity next = next(maxMillis, false);
        if (!expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", shown " + next.getClass().getSimpleName());
        }
        return expected.cast(next);
    }

    private Activity next(long maxMillis, boolean idle) {
        final IntentForResult[] started = new IntentForResult[1];
        waitFor(() -> (started[0] = nextAppStart()) != null, maxMillis);
        if (started[0] == null) {
            throw new AssertionError("no screen followed " + current().getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(started[0].intent.getComponent().getClassName());
            ActivityController<? extends Activity> previous = current;
            if (next == current().getClass() && (started[0].intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                // the screen on top takes the intent itself
                current.newIntent(started[0].intent);
                if (background) {
                    toForeground();
                }
                return current();
            }
            if (!background) {
                previous.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(next, started[0].intent);
            if (idle) {
                controller.setup();
            } else {
                // visible() would run the looper until it is empty: the window is shown directly
                Activity activity = controller.create().start().postCreate(null).resume().get();
                activity.getWindow().getAttributes().type = android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                ReflectionHelpers.setField(Activity.class, activity, "mDecor", activity.getWindow().getDecorView());
                ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
            }
            show(controller, started[0]);
            if (!background) {
                previous.stop();
            }
            background = false;
            // what has finished meanwhile (the screen that started this one, or all before it) goes
            for (int i = stack.size() - 2; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    if (stack.get(i) != previous) {
                        stack.get(i).pause().stop();
                    }
                    stack.get(i).destroy();
                    stack.remove(i);
                    starts.remove(i);
                }
            }
            return current();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next activity that the app started among its own screens. What it starts for the host (a
     * camera, the gallery, the installer, a browser) is kept for hostStarts instead.
     */
    private IntentForResult nextAppStart() {
        IntentForResult start;
        while ((start = Shadows.shadowOf(current()).getNextStartedActivityForResult()) != null) {
            if (start.intent.getComponent() == null) {
                ResolveInfo own = current().getPackageManager().resolveActivity(start.intent, 0);
                if (own != null && current().getPackageName().equals(own.activityInfo.packageName)) {
                    start.intent.setClassName(own.activityInfo.packageName, own.activityInfo.name);
                }
            }
            if (start.intent.getComponent() != null && start.intent.getComponent().getPackageName().equals(current().getPackageName())) {
                return start;
            }
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(start.intent.getAction())) {
                allow(start);
                continue;
            }
            System.out.println("  for the host: " + start.intent);
            hostStarts.add(start);
        }
        // a request made through Activity.requestPermissions, which Robolectric only records
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(current()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answer(request.requestedPermissions));
            return nextAppStart();
        }
        return null;
    }

    /** The person allows what the app asks for (but what refuse names). */
    private void allow(IntentForResult request) {
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = answer(names);
        // as Activity.dispatchRequestPermissionsResult does: the request is over, the screen may ask again
        ReflectionHelpers.setField(current(), "mHasCurrentPermissionsRequest", false);
        current().onRequestPermissionsResult(request.requestCode, names, results);
        // Robolectric records the same request as the last one asked: it is answered
        answered = Shadows.shadowOf(current()).getLastRequestedPermission();
    }

    /** The permissions the person refuses the next time the app asks for them. */
    private final Set<String> refused = new java.util.HashSet<>();

    /** The person refuses these permissions the next time the app asks for them (once each). */
    public void refuse(String... permissions) {
        refused.addAll(java.util.Arrays.asList(permissions));
    }

    /** The person's answers to a request: each allowed (granted) unless it is to be refused. */
    private int[] answer(String[] names) {
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (refused.remove(names[i])) {
                results[i] = PackageManager.PERMISSION_DENIED;
                System.out.println("  permission refused: " + names[i]);
            } else {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
                System.out.println("  permission allowed: " + names[i]);
            }
        }
        return results;
    }

    /** Answers the permission requests that the current screen has just made, as they pop up. */
    private void allowAsked() {
        IntentForResult start;
        while (current != null && (start = Shadows.shadowOf(current()).peekNextStartedActivityForResult()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(start.intent.getAction())) {
            allow(Shadows.shadowOf(current()).getNextStartedActivityForResult());
        }
    }

    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;

    /** What the app has started for the host so far (the camera, the gallery, an installer...), oldest first. */
    public List<IntentForResult> hostStarts() {
        while (nextAppStart() != null) {
            throw new AssertionError("a screen of the app was started; call next first");
        }
        return hostStarts;
    }

    /**
     * The host's camera app answers the last ACTION_IMAGE_CAPTURE the app sent: it writes its
     * picture (AppTestRunner.cameraPicture) to the EXTRA_OUTPUT address, or returns a small one as
     * the "data" extra when none is given, and reports RESULT_OK.
     */
    public void cameraTakesPhoto() {
        IntentForResult start = lastHostStart(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        android.net.Uri output = start.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.content.Intent data = new android.content.Intent();
        byte[] jpeg = AppTestRunner.cameraPicture();
        if (output != null) {
            try (java.io.OutputStream out = current().getContentResolver().openOutputStream(output)) {
                out.write(jpeg);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        } else {
            data.putExtra("data", Bitmap.createScaledBitmap(android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), 160, 120, true));
        }
        System.out.println("  the camera took a photo" + (output == null ? "" : " into " + output));
        Shadows.shadowOf(current()).receiveResult(start.intent, Activity.RESULT_OK, data);
        waitFor(() -> true, 0);
    }

    /** The host's app that the app started last for this action is left without an answer (back): RESULT_CANCELED. */
    public void hostCancels(String action) {
        IntentForResult start = lastHostStart(action);
        System.out.println("  the host's " + action + " was cancelled");
        Shadows.shadowOf(current()).receiveResult(start.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> true, 0);
    }

    /**
     * The host's gallery answers the last ACTION_PICK, ACTION_GET_CONTENT or ACTION_OPEN_DOCUMENT the
     * app sent with the picture at this place of the picture store (0 the newest): RESULT_OK with its
     * content address.
     */
    public void galleryPicks(int index) {
        IntentForResult start = lastHostStart(android.content.Intent.ACTION_PICK, android.content.Intent.ACTION_GET_CONTENT,
                android.content.Intent.ACTION_OPEN_DOCUMENT);
        android.net.Uri table = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (android.database.Cursor c = current().getContentResolver().query(table, new String[]{"_id"}, null, null,
                "date_modified DESC")) {
            if (c == null || !c.moveToPosition(index)) {
                throw new AssertionError("the gallery has no picture " + index);
            }
            android.net.Uri picked = android.content.ContentUris.withAppendedId(table, c.getLong(0));
            System.out.println("  the gallery gave " + picked);
            Shadows.shadowOf(current()).receiveResult(start.intent, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        }
        waitFor(() -> true, 0);
    }

    private IntentForResult lastHostStart(String... actions) {
        List<IntentForResult> all = hostStarts();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (java.util.Arrays.asList(actions).contains(all.get(i).intent.getAction())) {
                return all.get(i);
            }
        }
        throw new AssertionError("the app asked the host for none of " + String.join(", ", actions));
    }

    /** As next, and checks that the screen shown is of the given class. */
    public <T extends Activity> T next(Class<T> expected, long maxMillis) {
        Activity next = next(maxMillis);
        if (!expected.isInstance(next)) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", shown " + next.getClass().getSimpleName());
        }
        return expected.cast(next);
    }

    /** Presses back on the current screen and, once it has finished, shows the one below it. */
    public Activity back() {
        current().onBackPressed();
        return returned(5000);
    }

    /**
     * Waits until the current screen finishes, then brings back the screen below it as Android does:
     * with the result the finished one set, when it was started for a result.
     */
    public Activity returned(long maxMillis) {
        ActivityController<? extends Activity> leaving = current;
        if (!waitFor(() -> leaving.get().isFinishing(), maxMillis) || stack.size() < 2) {
            throw new AssertionError(leaving.get().getClass().getSimpleName() + " did not go back");
        }
        IntentForResult start = starts.get(starts.size() - 1);
        stack.remove(stack.size() - 1);
        starts.remove(starts.size() - 1);
        current = stack.get(stack.size() - 1);
        leaving.pause();
        current.restart();
        if (start != null && start.requestCode >= 0) {
            Shadows.shadowOf(current.get()).receiveResult(start.intent, Shadows.shadowOf(leaving.get()).getResultCode(),
                    Shadows.shadowOf(leaving.get()).getResultIntent());
        }
        current.resume();
        leaving.stop().destroy();
        System.out.println("back to " + current.get().getClass().getName());
        waitFor(() -> true, 0);
        return current.get();
    }

    /** The main screen, after the launcher, the login screen and the login with these credentials. */
    public Activity logInToMain(String account, String password) {
        logIn(toLogin(), account, password);
        Activity main = next(15000);
        shoot(main.getClass().getSimpleName());
        return main;
    }

    /** Taps the view of the current screen with this id (a dialog's views are searched too). */
    public void tap(int id) {
        View view = view(id);
        if (view == null) {
            throw new AssertionError("no view " + current().getResources().getResourceEntryName(id) + " on "
                    + current().getClass().getSimpleName());
        }
        moment(view);
        view.performClick();
        waitFor(() -> true, 0);
    }

    /** Taps the view with this id inside the given one (a page, a list item, a pop-up). */
    public void tap(View within, int id) {
        View view = shownView(within, id);
        if (view == null) {
            throw new AssertionError("no view " + within.getResources().getResourceEntryName(id) + " shown in " + within);
        }
        moment(view);
        view.performClick();
        waitFor(() -> true, 0);
    }

    /**
     * The view with this id that is shown: in a dialog showing that has one, the newest first, else
     * on the current screen (where a hidden page may hold a view of the same id).
     */
    public View view(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        View shown = shownView(current().getWindow().getDecorView(), id);
        return shown != null ? shown : current().findViewById(id);
    }

    private static View shownView(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses a view as a finger does, down and up on it: for views that act on touch, not on click. */
    public void press(View view) {
        moment(view);
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true, 0);
    }

    /** The view drawn, as the display draws what it shows (views that learn where things are when they draw). */
    public static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A finger put down at (fromX, fromY) of the view, drawn to (toX, toY) in ten steps and lifted. */
    public void drag(View within, float fromX, float fromY, float toX, float toY) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        long now = SystemClock.uptimeMillis();
        within.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            within.dispatchTouchEvent(MotionEvent.obtain(now, now + 30 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        within.dispatchTouchEvent(MotionEvent.obtain(now, now + 350, MotionEvent.ACTION_UP, toX, toY, 0));
        waitFor(() -> true, 0);
    }

    /**
     * Taps the shown view whose text is this one (a button that has no id): in a dialog showing,
     * the newest first, or on the current screen.
     */
    public void tapText(String text) {
        View view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) {
                view = withText(dialogs.get(i).getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            view = withText(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no view shows " + text + " on " + current().getClass().getSimpleName());
        }
        moment(view);
        view.performClick();
        waitFor(() -> true, 0);
    }

    /** The shown view inside this one whose text is this one, or null. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view in this one (itself included, shown or not) that passes the test, or null. */
    public static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the toast shown last, or "" when none was shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        collectText(toast.getView(), text);
        return text.toString().trim();
    }

    /** The content of the pop-up window shown last, or null when none is showing. */
    public static View popupView() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    /** Presses the view with this id inside the given one, as a finger does (see press(View)). */
    public void press(View within, int id) {
        View view = shownView(within, id);
        if (view == null) {
            throw new AssertionError("no view " + within.getResources().getResourceEntryName(id) + " shown in " + within);
        }
        press(view);
    }

    /** Taps the item at this position of a list or grid (an AdapterView), as the list does on a finger's tap. */
    public void tapItem(android.widget.AdapterView<?> list, int position) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        if (item == null) {
            throw new AssertionError("no item " + position + " shown in " + list);
        }
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        waitFor(() -> true, 0);
    }

    /** Taps the item at this position of a list, scrolling it into view first. */
    public void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no item " + position + " in the list");
        }
        moment(holder.itemView);
        holder.itemView.performClick();
        waitFor(() -> true, 0);
    }

    /** Waits until the current screen or its dialog shows the text. */
    public boolean waitForText(String text, long maxMillis) {
        return waitFor(() -> screenText().contains(text) || dialogText().contains(text), maxMillis);
    }

    /** All the text that the current screen shows, view by view, a line each. */
    public String screenText() {
        return textOf(current().getWindow().getDecorView());
    }

    /** All the text that this view shows, view by view, a line each. */
    public static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        collectText(view, text);
        return text.toString();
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
        moment(login.findViewById(R.id.tv_login));
        login.findViewById(R.id.tv_login).performClick();
    }

    /** The person leaves the app with the home key: its current screen is paused and stopped. */
    public void toBackground() {
        current.pause().stop();
        background = true;
        waitFor(() -> true, 0);
    }

    /** The person comes back to the app: its current screen is restarted and resumed. */
    public void toForeground() {
        current.restart().resume();
        background = false;
        waitFor(() -> true, 0);
    }

    /** The person taps a notification: its intent is sent and the screen it starts is shown. */
    public Activity tap(Notification notification) {
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        return next(5000);
    }

    /**
     * Closes the app as a person does (from the recent screens): the screens and services that are
     * still there end, as when the app's process ends. A start() after it is a new launch.
     */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i) == current && !background) {
                current.pause().stop();
            }
            stack.get(i).destroy();
        }
        stack.clear();
        starts.clear();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        waitFor(() -> true, 0);
        System.out.println("app closed");
    }

    /**
     * Android's part for services: a service the app starts is created once and then given each
     * start; one it stops is destroyed. The host's records of starts and stops are only read, so a
     * test can still take them.
     */
    private void runServices() {
        List<Intent> started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        for (int i = 0; i < started.size(); i++) {
            Intent intent = started.get(i);
            if (!serviceRequests.add(intent)) {
                continue;
            }
            ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
            if (service == null) {
                try {
                    service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(intent.getComponent().getClassName(), service);
            }
            service.withIntent(intent).startCommand(0, ++serviceStarts);
            // what the service started in turn runs now too
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        }
        List<Intent.FilterComparison> stopped = ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "stoppedServices");
        for (Intent.FilterComparison stop : new ArrayList<>(stopped)) {
            ServiceController<? extends Service> service = serviceRequests.add(stop) ? services.remove(stop.getIntent().getComponent().getClassName()) : null;
            if (service != null) {
                service.destroy();
            }
        }
    }

    /**
     * Runs the main looper, letting background work (the network) answer and the permissions the app
     * asks for be allowed, until the condition holds. It gives up once maxMillis have gone by both on
     * the wall clock and on the device's clock, so that the app's own timers have their time on a
     * slow machine too.
     */
    public boolean waitFor(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        long deviceEnd = android.os.SystemClock.uptimeMillis() + maxMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            runServices();
            allowAsked();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end && android.os.SystemClock.uptimeMillis() > deviceEnd) {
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

    /** The text of the dialogs showing, the newest first, or "" when none is showing. */
    public static String dialogText() {
        StringBuilder text = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                collectText(dialogs.get(i).getWindow().getDecorView(), text);
            }
        }
        return text.toString();
    }

    /** The texts of the toasts shown so far, oldest first, a line each (those with a view of their own too). */
    public static String toasts() {
        StringBuilder text = new StringBuilder();
        for (Toast toast : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            String plain = ReflectionHelpers.getField(Shadows.shadowOf(toast), "text");
            if (plain != null) {
                text.append(plain).append('\n');
            } else if (toast.getView() != null) {
                collectText(toast.getView(), text);
            }
        }
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private Activity show(ActivityController<? extends Activity> controller, IntentForResult start) {
        current = controller;
        stack.add(controller);
        starts.add(start);
        Activity activity = controller.get();
        makeSurfaces(activity.getWindow().getDecorView());
        shown++;
        System.out.println("screen " + shown + ": " + activity.getClass().getName());
        return activity;
    }

    /**
     * The device makes a surface for each SurfaceView of a shown screen (a camera preview) and
     * tells its holder's callbacks, which Robolectric leaves to the test. A VideoView's player is
     * Robolectric's own and needs none.
     */
    private static void makeSurfaces(View view) {
        if (view instanceof android.view.SurfaceView && !(view instanceof android.widget.VideoView)) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf((android.view.SurfaceView) view).getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                makeSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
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
