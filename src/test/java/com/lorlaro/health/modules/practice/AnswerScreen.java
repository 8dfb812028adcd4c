package com.lorlaro.health.modules.practice;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.ScantronActivity;
import com.lorlaro.health.modules.practice.widget.UploadPerformanceActivity;

import org.robolectric.Shadows;

import java.time.Duration;

/** A person's hands on the answer screen and its analysis, for the tests that end there (homework, exams). */
public final class AnswerScreen {

    private AnswerScreen() {
    }

    public static RevisionMainActivity logIn(AppDriver app, String account) {
        app.logIn(app.toLogin(), account, "123456");
        return app.next(RevisionMainActivity.class, 15000);
    }

    /** A person takes a moment between taps (the app drops taps within a second of the last). */
    public static void pause() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    public static RecyclerView listIn(View view) {
        EasyRecyclerView list = view instanceof EasyRecyclerView ? (EasyRecyclerView) view : view.findViewById(R.id.recyclerView);
        return list.getRecyclerView();
    }

    /** Shows the question page as a swipe does. */
    public static void swipeTo(AppDriver app, ArtTestActivity test, int page) {
        ((ViewPager) test.findViewById(R.id.viewpager)).setCurrentItem(page);
        app.waitFor(() -> true, 0);
    }

    /**
     * Taps the option that shows this text, or this picture or sound of the stand-in, on the choice page
     * (the options are shown shuffled).
     */
    public static void choose(AppDriver app, ArtTestActivity test, int page, String option) {
        RecyclerView options = listIn(test.adapter.getItem(page).getView());
        for (int i = 0; i < options.getChildCount(); i++) {
            int row = options.getChildAdapterPosition(options.getChildAt(i));
            SingleAnswer.Item item = ((PracticeOptionAdapter) options.getAdapter()).getItem(row).item;
            if (option.equals(item.text) || (item.image != null && item.image.endsWith("/" + option))
                    || (item.audio != null && item.audio.endsWith("/" + option))) {
                options.getChildAt(i).performClick();
                app.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no option " + option + " on page " + page);
    }

    /** From the answer screen: the answer sheet, 提交, the confirmation (its question), and the result screen. */
    public static void handIn(AppDriver app, String question) {
        app.tap(R.id.tv_finish_or_scantron);
        app.next(ScantronActivity.class, 5000);
        app.tap(R.id.tv_finish_for_result);
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains(question));
        app.tap(R.id.tv_right);
        app.next(UploadPerformanceActivity.class, 10000);
    }

    public static String collectText(AppDriver app) {
        return ((TextView) app.view(R.id.tv_collect)).getText().toString();
    }

    /** The analysis grid's verdict on each question in order: right, wrong or none (not answered). */
    public static String outcomes(AppDriver app) {
        StringBuilder sb = new StringBuilder();
        collectOutcomes(app.current().getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collectOutcomes(View view, StringBuilder sb) {
        if (view instanceof ImageView && view.getId() == R.id.iv_scanstron) {
            int res = Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
            sb.append(res == R.mipmap.image_analysis_right ? "right " : res == R.mipmap.image_analysis_error ? "wrong " : "none ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOutcomes(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String text(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + "\n" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
