package com.lorlaro.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlaro.health.modules.guide.widget.GuideActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
            previous.pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(next, started[0].intent);
            if (idle) {
                controller.setup();
            } else {
                // visible() would run the looper until it is empty: the window is shown directly
                Activity activity = controller.create().start().postCreate(null).resume().get();
                activity.getWindow().getAttributes().type = android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
                org.robolectric.util.ReflectionHelpers.setField(Activity.class, activity, "mDecor", activity.getWindow().getDecorView());
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
            }
            show(controller, started[0]);
            previous.stop();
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
                // the person allows what the app asks for
                String[] names = start.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                int[] results = new int[names.length];
                System.out.println("  permissions allowed: " + String.join(", ", names));
                current().onRequestPermissionsResult(start.requestCode, names, results);
                answered = Shadows.shadowOf(current()).getLastRequestedPermission();
                continue;
            }
            System.out.println("  for the host: " + start.intent);
            hostStarts.add(start);
        }
        // a request made through Activity.requestPermissions, which Robolectric only records
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(current()).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            System.out.println("  permissions allowed: " + String.join(", ", request.requestedPermissions));
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            return nextAppStart();
        }
        return null;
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

    /**
     * The host's gallery answers the last ACTION_PICK or ACTION_GET_CONTENT the app sent with the
     * picture at this place of the picture store (0 the newest): RESULT_OK with its content address.
     */
    public void galleryPicks(int index) {
        IntentForResult start = lastHostStart(android.content.Intent.ACTION_PICK, android.content.Intent.ACTION_GET_CONTENT);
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
        view.performClick();
        waitFor(() -> true, 0);
    }

    /** Taps the view with this id inside the given one (a page, a list item, a pop-up). */
    public void tap(View within, int id) {
        View view = shownView(within, id);
        if (view == null) {
            throw new AssertionError("no view " + within.getResources().getResourceEntryName(id) + " shown in " + within);
        }
        view.performClick();
        waitFor(() -> true, 0);
    }

    /**
     * The view with this id that is shown: in the dialog shown last when it has one, else on the
     * current screen (where a hidden page may hold a view of the same id).
     */
    public View view(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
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

    /**
     * Presses and releases the view with this id inside the given one, as a finger does (for views
     * that act on the touch itself rather than on a click).
     */
    public void press(View within, int id) {
        View view = shownView(within, id);
        if (view == null) {
            throw new AssertionError("no view " + within.getResources().getResourceEntryName(id) + " shown in " + within);
        }
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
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
        holder.itemView.performClick();
        waitFor(() -> true, 0);
    }

    /** Waits until the current screen or its dialog shows the text. */
    public boolean waitForText(String text, long maxMillis) {
        return waitFor(() -> screenText().contains(text) || dialogText().contains(text), maxMillis);
    }

    /** All the text that the current screen shows, view by view, a line each. */
    public String screenText() {
        StringBuilder text = new StringBuilder();
        collectText(current().getWindow().getDecorView(), text);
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
