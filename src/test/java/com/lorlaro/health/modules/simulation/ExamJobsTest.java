package com.lorlaro.health.modules.simulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.performance.widget.TestRecordActivity;
import com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.GJCreatSelfExamActivity;
import com.lorlaro.health.modules.practice.widget.ScantronActivity;
import com.lorlaro.health.modules.practice.widget.UploadPerformanceActivity;
import com.lorlaro.health.modules.simulation.widget.RevisionExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Issue 16: special practice, the mock exam and its timer, an own paper, the exam records, reviews
 * and their records, the error book and the favourites, each run from the login against the API
 * stand-in, answered on the answer screen's choice pages; then the rules those jobs rest on.
 */
@RunWith(AppTestRunner.class)
public class ExamJobsTest {

    /**
     * Job 25: the mock exam's papers as the gold/power configuration sets difficulty and
     * instrument, a paper started with its instrument, the timer counting while it is answered,
     * handed in and scored.
     */
    @Test
    public void mockExamIsTakenWithItsInstrumentAndScored() {
        AppDriver app = new AppDriver();
        logIn(app, "20230580");
        RevisionExamActivity exams = openExams(app);
        // the first difficulty of the configuration (简单) is asked for: the 中等 paper is not listed
        assertFalse(app.screenText().contains("音乐模拟卷（二）"));
        assertTrue(app.screenText().contains("美术模拟卷（一）"));

        tapPaper(app, exams, "音乐模拟卷（一）");
        // the paper names instrument 1: of the configured 钢琴 and 口琴, only 钢琴 can be chosen
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("口琴"), 5000));
        assertTrue(AppDriver.dialogText().contains("钢琴"));
        app.tap(R.id.tv_right);
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertEquals("模拟演练", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        assertEquals("1/3", ((TextView) app.view(R.id.practice_num)).getText().toString());

        choose(app, test, 0, "小提琴");
        swipeTo(app, test, 1);
        choose(app, test, 1, "鼓");
        choose(app, test, 1, "锣");
        swipeTo(app, test, 2);
        // the exam's timer counts the time used and ends nothing: 65 s on, the paper is still open
        int before = seconds(app);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(seconds(app) - before >= 64);
        assertFalse(test.isFinishing());
        choose(app, test, 2, "正确");
        handIn(app, "是否确定提交当前成绩？");
        assertTrue(app.screenText().contains("考试成绩已提交"));

        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertTrue(app.screenText().contains("本次共3题，答对2题。"));
        assertTrue(app.screenText(), app.screenText().contains("用时: 1分"));
        assertEquals("right wrong right", outcomes(app));
        DonutProgress score = (DonutProgress) app.view(R.id.dp_progress);
        assertTrue(app.waitFor(() -> score.getProgress() == 20, 10000));
    }

    /**
     * Job 26: an own paper: created with nothing picked it is refused as the screen says; with
     * two music single-choice questions picked it opens on the answer screen and is handed in.
     */
    @Test
    public void ownPaperIsMadeFromThePickedQuestionTypes() {
        AppDriver app = new AppDriver();
        logIn(app, "20230582");
        openExams(app);
        app.tap(R.id.iv_creat_exam);
        GJCreatSelfExamActivity create = app.next(GJCreatSelfExamActivity.class, 5000);
        app.tap(R.id.tv_creat_exam);
        assertEquals("请添加音乐题目", AppDriver.toastText());
        assertTrue(app.current() == create);

        app.tap(R.id.ll_add_musci_question);
        pick(app, "单项选择题", "2题");
        assertTrue(app.waitForText("总分值：4", 5000));
        app.tap(R.id.tv_creat_exam);
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertEquals("1/2", ((TextView) app.view(R.id.practice_num)).getText().toString());
        assertTrue(text(test.adapter.getItem(0).getView()).contains("下列乐器中，哪一件是弦乐器？"));
        choose(app, test, 0, "小号");
        swipeTo(app, test, 1);
        choose(app, test, 1, "聂耳");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 20分", 10000));
        assertEquals("wrong right", outcomes(app));
    }

    /**
     * Job 27: the exam records: a mock exam and an own paper handed in show on their pages, with
     * the totals, and a record opens its analysis; the paper list shows the last score.
     */
    @Test
    public void examRecordsListTheExamsHandedIn() {
        AppDriver app = new AppDriver();
        logIn(app, "20230581");
        RevisionExamActivity exams = openExams(app);
        tapPaper(app, exams, "美术模拟卷（一）");
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        choose(app, test, 0, "毛笔");
        swipeTo(app, test, 1);
        choose(app, test, 1, "红色");
        choose(app, test, 1, "橙色");
        choose(app, test, 1, "黄色");
        swipeTo(app, test, 2);
        choose(app, test, 2, "错");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_done);
        app.returned(5000);
        app.back();
        exams = openExams(app);
        assertTrue(app.waitForText("上次得分: 20分", 10000));

        app.tap(R.id.iv_exam_record);
        TestRecordActivity records = app.next(TestRecordActivity.class, 5000);
        assertTrue(app.waitForText("美术模拟卷（一）", 10000));
        assertTrue(app.screenText().contains("模考次数"));
        RecyclerView list = listIn(pageView(records, 0));
        app.tapItem(list, 1);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("right right wrong", outcomes(app));
    }

    // ---- helpers: a person's taps on these screens ----

    private static RevisionMainActivity logIn(AppDriver app, String account) {
        app.logIn(app.toLogin(), account, "123456");
        return app.next(RevisionMainActivity.class, 15000);
    }

    /** Home → 模拟演练, once its papers are listed. */
    private static RevisionExamActivity openExams(AppDriver app) {
        app.tap(R.id.iv_home_exam);
        RevisionExamActivity exams = app.next(RevisionExamActivity.class, 5000);
        assertTrue(app.waitForText("音乐模拟卷（一）", 10000));
        return exams;
    }

    private static void tapPaper(AppDriver app, RevisionExamActivity exams, String name) {
        pause();
        ListView list = exams.findViewById(R.id.mylistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(name)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                app.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no paper " + name + " in " + app.screenText());
    }

    /** The time used that the answer screen's timer shows, in seconds. */
    private static int seconds(AppDriver app) {
        String[] time = ((TextView) app.view(R.id.tv_timer)).getText().toString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /** In the wheel pop-up: each wheel turned to the entry shown, then 确定. */
    private static void pick(AppDriver app, String... entries) {
        View popup = AppDriver.popupView();
        for (String entry : entries) {
            NumberPicker wheel = wheelWith(popup, entry);
            wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(entry));
        }
        withText(popup, "确定").performClick();
        app.waitFor(() -> true, 0);
    }

    private static NumberPicker wheelWith(View view, String entry) {
        if (view instanceof NumberPicker && java.util.Arrays.asList(((NumberPicker) view).getDisplayedValues()).contains(entry)) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheelWith(((ViewGroup) view).getChildAt(i), entry);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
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

    /** A person takes a moment between taps (the app drops taps within a second of the last). */
    private static void pause() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The view of a page of a screen's pager. */
    private static View pageView(android.app.Activity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    private static RecyclerView listIn(View view) {
        EasyRecyclerView list = view instanceof EasyRecyclerView ? (EasyRecyclerView) view : view.findViewById(R.id.recyclerView);
        return list.getRecyclerView();
    }

    /** Shows the question page as a swipe does. */
    private static void swipeTo(AppDriver app, ArtTestActivity test, int page) {
        ((ViewPager) test.findViewById(R.id.viewpager)).setCurrentItem(page);
        app.waitFor(() -> true, 0);
    }

    /** Taps the option that shows this text on the choice page (the options are shown shuffled). */
    private static void choose(AppDriver app, ArtTestActivity test, int page, String option) {
        RecyclerView options = listIn(test.adapter.getItem(page).getView());
        for (int i = 0; i < options.getChildCount(); i++) {
            int row = options.getChildAdapterPosition(options.getChildAt(i));
            SingleAnswer.Item item = ((PracticeOptionAdapter) options.getAdapter()).getItem(row).item;
            if (option.equals(item.text)) {
                options.getChildAt(i).performClick();
                app.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError("no option " + option + " on page " + page);
    }

    /** From the answer screen: the answer sheet, 提交, the confirmation (its question), and the result screen. */
    private static void handIn(AppDriver app, String question) {
        app.tap(R.id.tv_finish_or_scantron);
        app.next(ScantronActivity.class, 5000);
        app.tap(R.id.tv_finish_for_result);
        assertTrue(AppDriver.dialogText(), AppDriver.dialogText().contains(question));
        app.tap(R.id.tv_right);
        app.next(UploadPerformanceActivity.class, 10000);
    }

    /** The analysis grid's verdict on each question in order: right, wrong or none (not answered). */
    private static String outcomes(AppDriver app) {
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

    private static String text(View view) {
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
