package com.lorlaro.health.modules.simulation;

import static com.lorlaro.health.modules.practice.AnswerScreen.choose;
import static com.lorlaro.health.modules.practice.AnswerScreen.collectText;
import static com.lorlaro.health.modules.practice.AnswerScreen.handIn;
import static com.lorlaro.health.modules.practice.AnswerScreen.listIn;
import static com.lorlaro.health.modules.practice.AnswerScreen.logIn;
import static com.lorlaro.health.modules.practice.AnswerScreen.outcomes;
import static com.lorlaro.health.modules.practice.AnswerScreen.pause;
import static com.lorlaro.health.modules.practice.AnswerScreen.swipeTo;
import static com.lorlaro.health.modules.practice.AnswerScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.common.net.OkHttpNetCenter;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.main.widget.RevisionReviewActivity;
import com.lorlaro.health.modules.myLibrary.widget.CollectionActivity;
import com.lorlaro.health.modules.myLibrary.widget.LibraryActivity;
import com.lorlaro.health.modules.performance.widget.ReviewRecordActivity;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.performance.widget.TestRecordActivity;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.GJCreatSelfExamActivity;
import com.lorlaro.health.modules.practice.widget.UploadPerformanceActivity;
import com.lorlaro.health.modules.simulation.widget.RevisionExamActivity;
import com.squareup.okhttp.Interceptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The mock exam and its timer, an own paper, the exam records, reviews
 * and their records, the error book and the favourites, each run from the login against the API
 * stand-in, answered on the answer screen's choice pages; then the rules those jobs rest on.
 */
@RunWith(AppTestRunner.class)
public class ExamJobsTest {

    /**
     * The mock exam's papers as the gold/power configuration sets difficulty and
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
        assertTrue(AppDriver.dialogText().contains("请选择本次考试使用的乐器"));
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

        // back on the list, the paper shows the score just given, though (as on a phone) the network
        // answers only after the analysis has gone; the question answered wrongly is in the error book now
        CountDownLatch analysisGone = new CountDownLatch(1);
        Interceptor slow = chain -> {
            try {
                analysisGone.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return chain.proceed(chain.request());
        };
        OkHttpNetCenter.getInstance().getOkHttpClient().interceptors().add(slow);
        app.back();
        OkHttpNetCenter.getInstance().getOkHttpClient().interceptors().remove(slow);
        analysisGone.countDown();
        assertTrue(app.waitForText("上次得分: 20分", 10000));
        app.back();
        LibraryActivity book = openErrorBook(app, "1");
        View music = pageView(book, R.id.viewpager, 0);
        assertTrue(app.waitFor(() -> text(music).contains("下列哪些是打击乐器？"), 10000));
    }

    /**
     * An own paper: created with nothing picked it is refused as the screen says; with
     * two music single-choice questions picked it opens on the answer screen and is handed in,
     * scored with the form's 2 points a question.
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
        assertTrue(app.waitForText("总分: 4分", 10000));
        assertTrue(app.screenText().contains("(每小题2分)"));
        assertEquals("wrong right", outcomes(app));
    }

    /**
     * The exam records: an own paper and a mock exam handed in show each on its page, and
     * a record opens its analysis; the paper list shows the last score.
     */
    @Test
    public void examRecordsListTheExamsHandedIn() {
        AppDriver app = new AppDriver();
        logIn(app, "20230581");
        RevisionExamActivity exams = openExams(app);
        app.tap(R.id.iv_creat_exam);
        app.next(GJCreatSelfExamActivity.class, 5000);
        app.tap(R.id.ll_add_musci_question);
        pick(app, "判断题", "1题");
        app.tap(R.id.tv_creat_exam);
        ArtTestActivity own = app.next(ArtTestActivity.class, 10000);
        choose(app, own, 0, "正确");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_done);
        app.returned(5000);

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
        // the chart prints the score as the server sends it, rounded: 20 of 30 is 66.67
        assertTrue(app.waitFor(() -> drawnTexts(pageView(records, R.id.viewpager, 0).findViewById(R.id.exam_chart_view)).contains("66.67"), 10000));
        View ownPapers = pageView(records, R.id.viewpager, 1);
        assertTrue(app.waitFor(() -> text(ownPapers).contains("自主出卷"), 10000));
        RecyclerView list = listIn(pageView(records, R.id.viewpager, 0));
        assertFalse(text(list).contains("自主出卷"));
        app.tapItem(list, 1);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("right right wrong", outcomes(app));
    }

    /**
     * A music unit reviewed with the count picked: a unit without questions says so, each
     * question is handed in on its own and judged at once, and the review's result page follows.
     */
    @Test
    public void unitIsReviewedQuestionByQuestion() {
        AppDriver app = new AppDriver();
        logIn(app, "20230583");
        app.tap(R.id.iv_home_review);
        RevisionReviewActivity review = app.next(RevisionReviewActivity.class, 5000);
        View music = pageView(review, R.id.review_viewpager, 0);
        assertTrue(app.waitFor(() -> text(music).contains("练习量:10题"), 5000));
        assertEquals("苏少版 五年级 上学期", ((TextView) music.findViewById(R.id.tv_review_grade)).getText().toString());
        app.tap(music, R.id.lin_review_question);
        pick(app, "20");
        assertTrue(text(music).contains("练习量:    20题"));
        RecyclerView units = music.findViewById(R.id.recyclerview_review_unit);
        pause();
        app.press(units.getChildAt(2));
        assertTrue(app.waitFor(() -> "暂无此类题目".equals(AppDriver.toastText()), 5000));

        pause();
        app.press(units.getChildAt(0));
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertEquals("复习回顾", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        assertEquals("1/3", ((TextView) app.view(R.id.practice_num)).getText().toString());
        answerReview(app, test, 0, "小提琴");
        assertTrue(app.screenText().contains("我的正确率100%（通过需60%）"));
        app.tap(R.id.tv_next_review);
        answerReview(app, test, 1, "冼星海");
        assertTrue(app.screenText().contains("我的正确率50%（通过需60%）"));
        app.tap(R.id.tv_next_review);
        answerReview(app, test, 2, "正确");
        assertTrue(app.screenText().contains("我的正确率66%（通过需60%）"));
        app.tap(R.id.tv_next_review);
        app.next(UploadPerformanceActivity.class, 5000);
        assertTrue(app.screenText().contains("复习成绩已提交"));

        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共3题，答对2题。", 10000));
        assertEquals("right wrong right", outcomes(app));
        DonutProgress accuracy = (DonutProgress) app.view(R.id.dp_progress);
        assertTrue(app.waitFor(() -> accuracy.getProgress() == 66, 10000));
    }

    /**
     * A painting review ended early (the screen asks first) shows in the review records,
     * and a record opens its analysis and its wrong question.
     */
    @Test
    public void reviewRecordsOpenTheReviewsAnalysis() {
        AppDriver app = new AppDriver();
        logIn(app, "20230584");
        app.tap(R.id.iv_home_review);
        RevisionReviewActivity review = app.next(RevisionReviewActivity.class, 5000);
        View painting = pageView(review, R.id.review_viewpager, 1);
        RecyclerView units = painting.findViewById(R.id.recyclerview_review_unit);
        assertTrue(app.waitFor(() -> units.getChildCount() > 0, 5000));
        pause();
        app.press(units.getChildAt(0));
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        answerReview(app, test, 0, "油画棒");
        swipeTo(app, test, 2);
        app.tap(R.id.tv_next_review);
        assertTrue(AppDriver.dialogText().contains("你还有2题未提交，确定结束吗？"));
        app.tap(R.id.tv_right);
        app.next(UploadPerformanceActivity.class, 5000);
        app.tap(R.id.tv_done);
        // the review screen closed itself when the review ended: it is opened again
        app.returned(5000);
        app.tap(R.id.iv_home_review);
        app.next(RevisionReviewActivity.class, 5000);
        app.tap(R.id.iv_review_record);
        ReviewRecordActivity records = app.next(ReviewRecordActivity.class, 5000);
        View paintings = pageView(records, R.id.viewpager, 1);
        assertTrue(app.waitFor(() -> text(paintings).contains("第1单元复习"), 10000));
        assertTrue(text(paintings).contains("总题量: 1题"));
        assertTrue(text(paintings).contains("0%"));
        app.tapItem(listIn(paintings), 1);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共1题，答对0题。", 10000));
        assertEquals("wrong", outcomes(app));
        app.tap(R.id.tv_error);
        ArtTestActivity wrong = app.next(ArtTestActivity.class, 10000);
        assertEquals("1/1", ((TextView) app.view(R.id.practice_num)).getText().toString());
        assertTrue(text(wrong.adapter.getItem(0).getView()).contains("中国画最常用的作画工具是什么？"));
    }

    /**
     * The error book lists the data set's errors by subject; two picked are redone, the
     * one answered right leaves the book and the other stays, and the redo has its result page.
     */
    @Test
    public void errorsRedoneRightLeaveTheErrorBook() {
        AppDriver app = new AppDriver();
        logIn(app, "20230585");
        LibraryActivity book = openErrorBook(app, "2");
        View music = pageView(book, R.id.viewpager, 0);
        View painting = pageView(book, R.id.viewpager, 1);
        assertTrue(app.waitFor(() -> text(painting).contains("下列哪些颜色属于暖色？")
                && text(music).contains("《义勇军进行曲》的曲作者是谁？"), 10000));
        // nothing picked: nothing starts
        pause();
        app.tap(R.id.ll_start_error);
        assertEquals("请选择题目", AppDriver.toastText());

        app.tap(music, R.id.ll_detail);
        app.tap(painting, R.id.ll_detail);
        pause();
        app.tap(R.id.ll_start_error);
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertEquals("错题练习", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        choose(app, test, 0, "聂耳");
        swipeTo(app, test, 1);
        choose(app, test, 1, "红色");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertEquals("right wrong", waitForOutcomes(app, "right wrong"));
        DonutProgress accuracy = (DonutProgress) app.view(R.id.dp_progress);
        assertTrue(app.waitFor(() -> accuracy.getProgress() == 50, 10000));
        app.tap(R.id.tv_error);
        ArtTestActivity wrong = app.next(ArtTestActivity.class, 10000);
        assertEquals("1/1", ((TextView) app.view(R.id.practice_num)).getText().toString());
        assertTrue(text(wrong.adapter.getItem(0).getView()).contains("下列哪些颜色属于暖色？"));

        app.back();
        app.back();
        app.back();
        book = openErrorBook(app, "1");
        View paintingNow = pageView(book, R.id.viewpager, 1);
        View musicNow = pageView(book, R.id.viewpager, 0);
        assertTrue(app.waitFor(() -> text(paintingNow).contains("下列哪些颜色属于暖色？")
                && shownEmpty(musicNow), 10000));
        assertEquals("1", ((TextView) app.view(R.id.tv_del_error_num)).getText().toString());
    }

    /**
     * Two questions collected on the answer screen are listed in the favourites; one
     * opened there and uncollected leaves the list.
     */
    @Test
    public void collectedQuestionsAreListedAndUncollected() {
        AppDriver app = new AppDriver();
        RevisionMainActivity main = logIn(app, "20230586");
        RevisionExamActivity exams = openExams(app);
        tapPaper(app, exams, "美术模拟卷（一）");
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "取消收藏".equals(collectText(app)), 5000));
        swipeTo(app, test, 2);
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "取消收藏".equals(collectText(app)), 5000));
        test.onBackPressed();
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("确定要退出答题吗？"), 5000));
        app.tap(R.id.tv_right);
        app.returned(5000);
        app.back();

        main.findViewById(R.id.ll_communication).performClick();
        app.waitFor(() -> true, 0);
        app.tap(R.id.fl_shoucang);
        CollectionActivity favourites = app.next(CollectionActivity.class, 5000);
        View painting = pageView(favourites, R.id.viewpager, 1);
        assertTrue(app.waitFor(() -> text(painting).contains("黑、白、灰属于无彩色。"), 10000));
        assertTrue(text(painting).contains("中国画最常用的作画工具是什么？"));
        pause();
        app.tapItem(listIn(painting), 0);
        ArtTestActivity shown = app.next(ArtTestActivity.class, 5000);
        assertEquals("收藏详情", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        assertTrue(text(shown.adapter.getItem(0).getView()).contains("中国画最常用的作画工具是什么？"));
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "收藏".equals(collectText(app)), 5000));
        // the list behind reloads at once (a person looks a moment before going back)
        assertTrue(app.waitFor(() -> !text(painting).contains("中国画最常用的作画工具是什么？"), 10000));
        app.back();
        assertTrue(app.waitFor(() -> text(painting).contains("黑、白、灰属于无彩色。"), 10000));
        assertFalse(text(painting).contains("中国画最常用的作画工具是什么？"));
    }

    /**
     * The mock exam papers are asked for by the difficulty ids of the configuration: the wheel's
     * 中等 lists the 中等 paper only, and 困难, which no paper has, shows the empty view.
     */
    @Test
    public void papersAreFilteredByTheConfiguredDifficulty() {
        AppDriver app = new AppDriver();
        logIn(app, "20230589");
        RevisionExamActivity exams = openExams(app);
        app.tap(R.id.lin_exam_type_diff);
        pick(app, "中等");
        assertTrue(app.waitForText("音乐模拟卷（二）", 10000));
        assertFalse(app.screenText().contains("音乐模拟卷（一）"));
        assertTrue(app.screenText().contains("难度:中等"));
        pause();
        app.tap(R.id.lin_exam_type_diff);
        pick(app, "困难");
        assertTrue(app.waitFor(() -> exams.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE, 10000));
        assertFalse(app.screenText().contains("音乐模拟卷（二）"));
    }

    /**
     * An own paper is made only of question types the question bank has: a music type it lacks is
     * refused with the stand-in's message, and a painting paper with no painting type picked is
     * refused by the screen.
     */
    @Test
    public void ownPaperNeedsQuestionsOfItsSubject() {
        AppDriver app = new AppDriver();
        logIn(app, "20230589");
        openExams(app);
        app.tap(R.id.iv_creat_exam);
        GJCreatSelfExamActivity create = app.next(GJCreatSelfExamActivity.class, 5000);
        app.tap(R.id.ll_add_musci_question);
        pick(app, "演唱题", "1题");
        assertTrue(app.waitForText("总分值：5", 5000));
        app.tap(R.id.tv_creat_exam);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("题库中没有所选题型的题目"), 10000));
        assertTrue(create.findViewById(R.id.tv_creat_exam).isEnabled());

        app.tap(R.id.rl_exam_type);
        pick(app, "美术");
        pause();
        app.tap(R.id.tv_creat_exam);
        assertEquals("请添加美术题目", AppDriver.toastText());
        assertTrue(app.current() == create);
    }

    /**
     * Error clearing from the error book: the day's set is the book's errors; one answered right
     * is cleared at once (one time right is the setting), one answered wrong stays.
     */
    @Test
    public void errorClearingRemovesTheErrorsAnsweredRight() {
        AppDriver app = new AppDriver();
        logIn(app, "20230588");
        openErrorBook(app, "2");
        pause();
        app.tap(R.id.tv_start_del_error);
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertEquals("错题消除", ((TextView) app.view(R.id.toolbar_title)).getText().toString());
        assertEquals("今日已攻克错题0题", ((TextView) app.view(R.id.tv_review_my_pass)).getText().toString());
        answerReview(app, test, 0, "正确");
        assertTrue(app.waitFor(() -> "今日已攻克错题1题".equals(((TextView) app.view(R.id.tv_review_my_pass)).getText().toString()), 10000));
        app.tap(R.id.tv_next_review);
        answerReview(app, test, 1, "鲜艳的色彩");
        assertEquals("回答错误，继续加油", AppDriver.toastText());
        app.tap(R.id.tv_next_review);
        app.returned(5000);
        assertTrue(app.waitFor(() -> "1".equals(((TextView) app.view(R.id.tv_error_num)).getText().toString()), 10000));
        assertEquals("1", ((TextView) app.view(R.id.tv_del_error_num)).getText().toString());
    }

    // ---- helpers: a person's taps on these screens ----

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

    /** Home → 错题本, once its header is filled. */
    /** The error book opened, once its header shows the server's error count (the layout's own is 0). */
    private static LibraryActivity openErrorBook(AppDriver app, String errors) {
        app.tap(R.id.iv_del_error);
        LibraryActivity book = app.next(LibraryActivity.class, 5000);
        assertTrue(app.waitFor(() -> errors.equals(((TextView) app.view(R.id.tv_error_num)).getText().toString()), 10000));
        return book;
    }

    /** On a review page: the option chosen, then 提交答案, answered at once. */
    private static void answerReview(AppDriver app, ArtTestActivity test, int page, String option) {
        assertEquals(page, ((ViewPager) test.findViewById(R.id.viewpager)).getCurrentItem());
        choose(app, test, page, option);
        app.tap(R.id.ll_review);
        assertTrue(app.waitFor(() -> "已提交".equals(((TextView) app.view(R.id.tv_review)).getText().toString()), 10000));
    }

    /** The analysis grid's verdicts once they are shown. */
    private static String waitForOutcomes(AppDriver app, String expected) {
        app.waitFor(() -> expected.equals(outcomes(app)), 10000);
        return outcomes(app);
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
        AppDriver.withText(popup, "确定").performClick();
        app.waitFor(() -> true, 0);
    }

    private static NumberPicker wheelWith(View view, String entry) {
        return (NumberPicker) AppDriver.first(view, v -> v instanceof NumberPicker && java.util.Arrays.asList(((NumberPicker) v).getDisplayedValues()).contains(entry));
    }

    /** The view of a page of a screen's pager, shown. */
    private static View pageView(android.app.Activity screen, int pagerId, int page) {
        ViewPager pager = screen.findViewById(pagerId);
        pager.setCurrentItem(page);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /** The texts a chart draws (its values, dates and axis), drawn once more; none without a chart. */
    private static List<String> drawnTexts(View chart) {
        List<String> texts = new ArrayList<>();
        if (chart != null) {
            chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth() + 1, chart.getHeight() + 1, Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String text, float x, float y, Paint paint) {
                    texts.add(text);
                }
            });
        }
        return texts;
    }

    /** Whether the page's list shows its empty view: the server answered with nothing. */
    private static boolean shownEmpty(View page) {
        View empty = ReflectionHelpers.getField(page.findViewById(R.id.recyclerView), "mEmptyView");
        return empty.getVisibility() == View.VISIBLE;
    }

}
