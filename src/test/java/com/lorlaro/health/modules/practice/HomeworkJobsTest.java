package com.lorlaro.health.modules.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.ScantronActivity;
import com.lorlaro.health.modules.practice.widget.UploadPerformanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Issue 15: homework, the answer screen's choice pages, the answer sheet, the records and the
 * analysis, each run from the login against the API stand-in.
 */
@RunWith(AppTestRunner.class)
public class HomeworkJobsTest {

    @Test
    public void todaysHomeworkIsAnsweredSubmittedAndScored() {
        AppDriver app = new AppDriver();
        RevisionMainActivity main = logIn(app, "20230530");
        TextView counter = main.findViewById(R.id.tv_homework_count);
        assertTrue(app.waitFor(() -> "3".equals(counter.getText().toString()), 10000));

        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("美术选择练习", 10000));
        assertTrue(app.screenText().contains("音乐选择练习"));
        ArtTestActivity test = openSet(app, "音乐选择练习");
        assertTrue(app.screenText().contains("1/3"));
        // the question's music is fetched from the stand-in and played through the player service
        assertTrue(app.waitFor(() -> played(test, "q9101_piano.wav"), 15000));
        assertTrue(app.screenText().contains("播放完毕"));

        choose(app, test, 0, "钢琴");
        swipeTo(app, test, 1);
        choose(app, test, 1, "二胡");
        choose(app, test, 1, "琵琶");

        // the answer sheet: question 3 is shown as not answered; tapping it goes back to it
        app.tap(R.id.tv_finish_or_scantron);
        app.next(ScantronActivity.class, 5000);
        assertTrue(app.screenText().contains("答题总进度2/3"));
        tapSheetNumber(app, "3");
        app.returned(5000);
        assertEquals(2, ((ViewPager) test.findViewById(R.id.viewpager)).getCurrentItem());
        choose(app, test, 2, "错误");

        app.tap(R.id.tv_finish_or_scantron);
        app.next(ScantronActivity.class, 5000);
        assertTrue(app.screenText().contains("答题总进度3/3"));
        app.tap(R.id.tv_finish_for_result);
        assertTrue(AppDriver.dialogText().contains("是否确定提交当前成绩？"));
        app.tap(R.id.tv_right);
        app.next(UploadPerformanceActivity.class, 10000);
        assertTrue(app.screenText().contains("练习成绩已提交"));

        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertTrue(app.screenText().contains("本次共3题，答对2题。"));
        DonutProgress score = (DonutProgress) app.view(R.id.dp_progress);
        assertTrue(app.waitFor(() -> score.getProgress() == 20, 10000));

        // back on the list the set is done, and the home counts one homework less
        app.back();
        assertTrue(app.waitFor(() -> !app.screenText().contains("音乐选择练习"), 10000));
        app.back();
        assertTrue(app.waitFor(() -> "2".equals(counter.getText().toString()), 10000));
    }

    // ---- helpers: a person's taps on the homework screens ----

    private static RevisionMainActivity logIn(AppDriver app, String account) {
        app.logIn(app.toLogin(), account, "123456");
        return app.next(RevisionMainActivity.class, 15000);
    }

    /** A person takes a moment between taps (the app drops taps within a second of the last). */
    private static void pause() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The list shown on the current screen (the page of a pager that is in front). */
    private static RecyclerView shownList(AppDriver app) {
        return ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
    }

    /** Taps the row of the shown list whose text has the given name, and returns the answer screen. */
    private static ArtTestActivity openSet(AppDriver app, String name) {
        pause();
        RecyclerView list = shownList(app);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) {
                app.tapItem(list, list.getChildAdapterPosition(list.getChildAt(i)));
                return app.next(ArtTestActivity.class, 5000);
            }
        }
        throw new AssertionError("no row " + name + " in " + app.screenText());
    }

    /** Whether the answer screen's player service has played this file of the stand-in to its end. */
    private static boolean played(ArtTestActivity test, String file) {
        if (test.mTestingService == null || test.mTestingService.getmMediaPlayer() == null) {
            return false;
        }
        ShadowMediaPlayer player = Shadows.shadowOf(test.mTestingService.getmMediaPlayer());
        return player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED && ReflectionHelpers.getField(player.getDataSource(), "dataSource").toString().endsWith("/" + file);
    }

    /** Shows the question page as a swipe does. */
    private static void swipeTo(AppDriver app, ArtTestActivity test, int page) {
        ((ViewPager) test.findViewById(R.id.viewpager)).setCurrentItem(page);
        app.waitFor(() -> true, 0);
    }

    /** Taps the option with this text on the choice page (the options are shown shuffled). */
    private static void choose(AppDriver app, ArtTestActivity test, int page, String option) {
        View root = test.adapter.getItem(page).getView();
        RecyclerView options = ((EasyRecyclerView) root.findViewById(R.id.recyclerView)).getRecyclerView();
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView text = options.getChildAt(i).findViewById(R.id.tv_item);
            if (option.equals(text.getText().toString())) {
                options.getChildAt(i).performClick();
                app.waitFor(() -> true, 0);
                return;
            }
        }
        System.out.println("DEBUG children=" + options.getChildCount() + " adapter=" + options.getAdapter().getItemCount() + " vis=" + options.getVisibility() + " size=" + options.getWidth() + "x" + options.getHeight() + " root=" + root.getWidth() + "x" + root.getHeight() + " isShown=" + options.isShown() + " parentVis=" + ((View) options.getParent()).getVisibility());
        throw new AssertionError("no option " + option + " on page " + page);
    }

    /** Taps the number of a question on the answer sheet. */
    private static void tapSheetNumber(AppDriver app, String number) {
        View found = find(app.current().getWindow().getDecorView(), number);
        if (found == null) {
            throw new AssertionError("no question " + number + " on the sheet");
        }
        found.performClick();
        app.waitFor(() -> true, 0);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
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
