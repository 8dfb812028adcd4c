package com.lorlaro.health.modules.practice;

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

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseArtTestFragment;
import com.lorlaro.health.common.views.ClickLineView;
import com.lorlaro.health.common.views.RedLine;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.modules.performance.widget.AnalysisActicity;
import com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter;
import com.lorlaro.health.modules.practice.beans.ArtPracticeBean;
import com.lorlaro.health.modules.practice.beans.ItemWrapper;
import com.lorlaro.health.modules.practice.beans.LigatureAnswer;
import com.lorlaro.health.modules.practice.beans.PaintFillColorAnswer;
import com.lorlaro.health.modules.practice.beans.PaintSortBean;
import com.lorlaro.health.modules.practice.beans.SingleAnswer;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;
import com.lorlaro.health.modules.practice.widget.ScantronActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Homework and weekly homework on the answer screen's choice pages, the answer sheet and
 * submission, the records and the analysis, each run from the login against the API stand-in; then
 * the rules that judging an answer rests on.
 */
@RunWith(AppTestRunner.class)
public class HomeworkJobsTest {

    /** Today's music set answered page by page, handed in, and scored. */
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
        swipeTo(app, test, 2);
        choose(app, test, 2, "错误");
        handIn(app, "是否确定提交当前成绩？");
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

    /** A practice of the weekly homework answered, and the week's result and analysis. */
    @Test
    public void weeklyHomeworkIsAnsweredAndShowsItsResult() {
        AppDriver app = new AppDriver();
        logIn(app, "20230531");
        app.tap(R.id.iv_home_practice);
        MyHomeWorkViewPagerActivity pager = app.next(MyHomeWorkViewPagerActivity.class, 5000);
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(1);
        View weekly = pager.viewModel.mAdapter.getItem(1).getView();
        assertTrue(app.waitFor(() -> text(weekly).contains("第51周周练"), 10000));
        pause();
        app.tapItem(listIn(weekly), 0);
        app.next(MyHomeWorkActivity.class, 5000);
        assertTrue(app.waitForText("周五 综合练习", 10000));
        assertTrue(app.screenText().contains("周一 音乐选择") && app.screenText().contains("周三 美术选择"));

        // a practice whose day has not come yet does not open
        pause();
        tapRow(app, "周五 综合练习");
        assertEquals("该练习未到开始时间", AppDriver.toastText());

        ArtTestActivity test = openSet(app, "周一 音乐选择");
        choose(app, test, 0, "钢琴");
        // a listening question: each option's sound is fetched, and played when its button is tapped
        swipeTo(app, test, 1);
        listenTo(app, test, 1, "tone_la.wav");
        listenTo(app, test, 1, "tone_do.wav");
        choose(app, test, 1, "tone_do.wav");
        swipeTo(app, test, 2);
        choose(app, test, 2, "错误");
        handIn(app, "是否确定提交当前成绩？");

        // the result: each question's page says right or wrong, with its explanation
        app.tap(R.id.tv_look_detail);
        ArtTestActivity result = app.next(ArtTestActivity.class, 10000);
        assertEquals("正确", pageText(result, 0, R.id.tv_right_wrong));
        assertEquals("正确", pageText(result, 1, R.id.tv_right_wrong));
        assertEquals("错误", pageText(result, 2, R.id.tv_right_wrong));
        assertTrue(text(result.adapter.getItem(2).getView()).contains("一个四分音符等于两个八分音符"));
        app.tap(R.id.tv_finish_or_scantron);
        assertTrue(AppDriver.dialogText().contains("判断题"));

        // back on the week the practice is done, and opens its result again
        app.back();
        app.back();
        assertTrue(app.waitForText("已完成", 10000));
        pause();
        tapRow(app, "周一 音乐选择");
        result = app.next(ArtTestActivity.class, 10000);
        assertEquals("错误", pageText(result, 2, R.id.tv_right_wrong));
    }

    /** The records of handed-in sets, the teacher's comment, and a record's analysis. */
    @Test
    public void recordsListTheHandedInSetsWithTheTeachersComment() {
        AppDriver app = new AppDriver();
        HomeWorkRecordActivity records = openRecords(app, "20230532");
        assertTrue(app.waitFor(() -> "3".equals(((TextView) app.view(R.id.tv_work_num)).getText().toString()), 5000));
        assertEquals("8", ((TextView) app.view(R.id.tv_work_compele)).getText().toString());
        assertEquals("75%", ((TextView) app.view(R.id.tv_work_right)).getText().toString());
        assertTrue(app.screenText().contains("音乐单元测验"));

        View commented = row(app, "音乐选择练习");
        app.tap(commented, R.id.tv_remark);
        assertTrue(AppDriver.dialogText().contains("选择题完成得不错，多选题再细心一点。"));
        app.tap(R.id.tv_confirm);
        assertEquals("", AppDriver.dialogText());

        // a set the teacher has still to score does not open
        pause();
        tapRow(app, "音乐单元测验");
        assertEquals(null, Shadows.shadowOf(records).peekNextStartedActivityForResult());

        pause();
        tapRow(app, "音乐选择练习");
        app.next(AnalysisActicity.class, 5000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertTrue(app.screenText().contains("老师评语：选择题完成得不错"));
    }

    /**
     * The choice pages of the painting set answered (a picture, picture options, true or
     * false) and judged, and a question collected and uncollected, wherever it is shown.
     */
    @Test
    public void choicePagesAreAnsweredAndAQuestionIsCollected() {
        AppDriver app = new AppDriver();
        logIn(app, "20230533");
        app.tap(R.id.iv_home_practice);
        MyHomeWorkViewPagerActivity pager = app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("美术选择练习", 10000));
        ArtTestActivity test = openSet(app, "美术选择练习");
        choose(app, test, 0, "暖色");
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "取消收藏".equals(collectText(app)), 5000));
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "收藏".equals(collectText(app)), 5000));
        app.tap(R.id.ll_collect);
        assertTrue(app.waitFor(() -> "取消收藏".equals(collectText(app)), 5000));
        swipeTo(app, test, 1);
        assertEquals("收藏", collectText(app));
        choose(app, test, 1, "color_red.png");
        choose(app, test, 1, "color_yellow.png");
        choose(app, test, 1, "color_blue.png");
        swipeTo(app, test, 2);
        choose(app, test, 2, "错");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("right right wrong", outcomes(app));

        // the collected question is collected on the weekly practice that holds it too
        app.back();
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(1);
        View weekly = pager.viewModel.mAdapter.getItem(1).getView();
        assertTrue(app.waitFor(() -> text(weekly).contains("第51周周练"), 10000));
        pause();
        app.tapItem(listIn(weekly), 0);
        app.next(MyHomeWorkActivity.class, 5000);
        assertTrue(app.waitForText("周三 美术选择", 10000));
        openSet(app, "周三 美术选择");
        assertEquals("取消收藏", collectText(app));
    }

    /** The answer sheet shows what is not answered, leads back to it, and hands the set in. */
    @Test
    public void answerSheetShowsTheUnansweredQuestionAndHandsIn() {
        AppDriver app = new AppDriver();
        logIn(app, "20230535");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("音乐选择练习", 10000));
        ArtTestActivity test = openSet(app, "音乐选择练习");
        choose(app, test, 0, "钢琴");
        app.tap(R.id.tv_finish_or_scantron);
        app.next(ScantronActivity.class, 5000);
        assertTrue(app.screenText().contains("答题总进度1/3"));
        app.tap(R.id.tv_finish_for_result);
        assertTrue(AppDriver.dialogText().contains("你还有2题未答，确定要提交成绩吗？"));
        app.tap(R.id.tv_left);

        tapSheetNumber(app, "3");
        app.returned(5000);
        assertEquals(2, ((ViewPager) test.findViewById(R.id.viewpager)).getCurrentItem());
        choose(app, test, 2, "正确");
        handIn(app, "你还有1题未答，确定要提交成绩吗？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共3题，答对2题，未答1题。", 10000));
        assertEquals("right none right", outcomes(app));
    }

    /** A record's analysis, question by question, its errors, all of it, and the shared result image. */
    @Test
    public void analysisShowsEachQuestionAndSharesTheResultImage() throws Exception {
        AppDriver app = new AppDriver();
        openRecords(app, "20230532");
        pause();
        tapRow(app, "音乐选择练习");
        app.next(AnalysisActicity.class, 5000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("right wrong right", outcomes(app));

        tapSheetNumber(app, "2");
        ArtTestActivity one = app.next(ArtTestActivity.class, 5000);
        assertEquals("1/1", ((TextView) app.view(R.id.practice_num)).getText().toString());
        assertEquals("错误", pageText(one, 0, R.id.tv_right_wrong));
        app.back();
        app.tap(R.id.tv_error);
        ArtTestActivity errors = app.next(ArtTestActivity.class, 5000);
        assertEquals("1/1", ((TextView) app.view(R.id.practice_num)).getText().toString());
        assertTrue(text(errors.adapter.getItem(0).getView()).contains("下列哪些是中国民族乐器？"));
        app.back();
        app.tap(R.id.tv_all);
        app.next(ArtTestActivity.class, 5000);
        assertEquals("1/3", ((TextView) app.view(R.id.practice_num)).getText().toString());
        app.back();

        // sharing: the page is drawn, uploaded, and the share page on the stand-in shows it
        View share = app.view(R.id.image_share);
        assertTrue(app.waitFor(share::isEnabled, 10000));
        app.tap(R.id.image_share);
        assertTrue(app.waitFor(() -> !app.hostStarts().isEmpty(), 15000));
        Intent sent = app.hostStarts().get(0).intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("我的艺术练习成绩——20分"));
        Matcher link = Pattern.compile(Pattern.quote(System.getProperty("health.share.url")) + "\\?\\S+").matcher(text);
        assertTrue(text, link.find());
        String page = read(link.group());
        Matcher image = Pattern.compile("<img src=\"([^\"]+)\"").matcher(page);
        assertTrue(page, image.find());
        assertTrue(read(image.group(1)).startsWith("\u0089PNG"));
    }

    /** The stand-in refuses a set whose time is over; the answer sheet says so and stays. */
    @Test
    public void aClosedSetIsRefused() {
        AppDriver app = new AppDriver();
        logIn(app, "20230534");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("已结束", 10000));
        ArtTestActivity test = openSet(app, "音乐单元测验");
        choose(app, test, 0, "钢琴");
        swipeTo(app, test, 1);
        choose(app, test, 1, "正确");
        app.tap(R.id.tv_finish_or_scantron);
        ScantronActivity sheet = app.next(ScantronActivity.class, 5000);
        app.tap(R.id.tv_finish_for_result);
        app.tap(R.id.tv_right);
        // the message shows in the progress dialog, or as a toast once it is gone
        assertTrue(app.waitFor(() -> (AppDriver.dialogText() + AppDriver.toastText()).contains("作业已结束，不能提交"), 10000));
        assertFalse(sheet.isFinishing());
    }

    /**
     * The choice pages' answers as judged: options are told apart by what they are, not by where
     * the shuffle put them; a multiple choice is right only with every right option and no other
     * (a second tap takes an option back). With the tests of today's music set and of the painting
     * set's choice pages, each choice page is judged right once and wrong once.
     */
    @Test
    public void choiceAnswersAreJudgedByTheOptionsChosen() {
        AppDriver app = new AppDriver();
        logIn(app, "20230536");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("美术选择练习", 10000));
        ArtTestActivity test = openSet(app, "美术选择练习");
        choose(app, test, 0, "冷色");
        swipeTo(app, test, 1);
        choose(app, test, 1, "color_red.png");
        choose(app, test, 1, "color_yellow.png");
        choose(app, test, 1, "color_green.png");
        choose(app, test, 1, "color_blue.png");
        choose(app, test, 1, "color_blue.png");
        swipeTo(app, test, 2);
        choose(app, test, 2, "对");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("wrong wrong right", outcomes(app));
        app.back();

        pause();
        tapRow(app, "音乐选择练习");
        test = app.next(ArtTestActivity.class, 5000);
        choose(app, test, 0, "古筝");
        swipeTo(app, test, 1);
        choose(app, test, 1, "二胡");
        choose(app, test, 1, "钢琴");
        choose(app, test, 1, "琵琶");
        swipeTo(app, test, 2);
        choose(app, test, 2, "正确");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 30分", 10000));
        assertEquals("wrong wrong right", outcomes(app));
    }

    /**
     * The painting pages answered as a person answers them (a photo of the drawing taken,
     * pictures put in order, pieces and lines dragged, colours picked, blanks typed in, flowers
     * laid out), handed in, judged and analysed; the photo stays with the teacher to score.
     */
    @Test
    public void paintingPagesAreAnsweredAsAPersonDoes() {
        AppDriver app = new AppDriver();
        ArtTestActivity test = openPaintSet(app, "20230595");
        assertEquals("1/9", ((TextView) app.view(R.id.practice_num)).getText().toString());
        photograph(app, test);
        // the flower tapped first by mistake, and taken back with 撤销
        sortPictures(app, test, 1, "sort_flower.png", "撤销", "sort_seed.png", "sort_sprout.png", "sort_flower.png");
        solvePuzzle(app, test, 2, false);
        dragLines(app, test, 3, 250, 300);
        fillColours(app, test, 4, "天空", 0, "草地", 2);
        matchColours(app, test, 5, "花瓣", 2, "花心", 7);
        fillIn(app, test, 6, "黄", "红", "蓝");
        layFlowers(app, test, 7, 4, 6);
        layFlowers(app, test, 8, 2, 4, 6, 8);
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共9题，答对8题。", 10000));
        // every page scored in full, the photo not yet (the teacher scores it)
        assertEquals("0% 10分 10分 10分 10分 10分 10分 10分 10分", cellScores(app));

        // the analysis of every page: the photo as uploaded, each page's score
        app.tap(R.id.tv_all);
        ArtTestActivity all = app.next(ArtTestActivity.class, 5000);
        View photo = all.adapter.getItem(0).getView().findViewById(R.id.image_paint_expression);
        assertTrue(app.waitFor(photo::isShown, 5000));
        assertEquals("10分", pageText(all, 1, R.id.tv_right_wrong));
        assertEquals("10分", pageText(all, 8, R.id.tv_right_wrong));
    }

    /**
     * The painting pages' answers as judged, each wrong this time (with the test above, each right once):
     * a wrong order or a swapped piece is wrong; a line out of place or a part of the wrong colour
     * costs its share; a contrast colour is no near one; a blank typed wrong costs its share (the
     * score rounded to two decimals, as a server sends it); flowers not in a line
     * through the middle (a band), or only across (an all-over pattern). The photo comes from the
     * gallery this time, and waits for the teacher as well.
     */
    @Test
    public void paintingAnswersAreJudgedPageByPage() {
        AppDriver app = new AppDriver();
        ArtTestActivity test = openPaintSet(app, "20230596");
        View page = test.adapter.getItem(0).getView();
        app.tap(page, R.id.image_up_load);
        app.hostStarts(); // the app asks for the camera and storage: allowed
        app.tapText("从相册选择");
        app.next(com.yongchun.library.view.ImageSelectorActivity.class, 5000);
        View gallery = app.current().getWindow().getDecorView();
        RecyclerView pictures = findList(gallery);
        assertTrue(app.waitFor(() -> pictures.getAdapter().getItemCount() > 0, 5000));
        app.tapItem(pictures, 0);
        AppDriver.withText(gallery, "完成(1/1)").performClick();
        app.returned(5000);
        assertTrue(app.waitFor(() -> page.findViewById(R.id.tv_re_upload).isShown(), 15000));
        sortPictures(app, test, 1, "sort_flower.png", "sort_seed.png", "sort_sprout.png");
        solvePuzzle(app, test, 2, true);
        dragLines(app, test, 3, 150, 300);
        fillColours(app, test, 4, "天空", 1, "草地", 2);
        matchColours(app, test, 5, "花瓣", 7, "花心", 2);
        fillIn(app, test, 6, "黄", "橙", "蓝");
        layFlowers(app, test, 7, 1, 6);
        layFlowers(app, test, 8, 4, 6);
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共9题，答对0题。", 10000));
        assertEquals("0% 0分 0分 5分 5分 0分 6.67分 0分 0分", cellScores(app));
        app.tap(R.id.tv_all);
        ArtTestActivity all = app.next(ArtTestActivity.class, 5000);
        View photo = all.adapter.getItem(0).getView().findViewById(R.id.image_paint_expression);
        assertTrue(app.waitFor(photo::isShown, 5000));
        assertEquals("5分", pageText(all, 3, R.id.tv_right_wrong));
    }

    // ---- helpers: a person's hands on the painting pages ----

    private static ArtTestActivity openPaintSet(AppDriver app, String account) {
        logIn(app, account);
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("美术创作练习", 10000));
        return openSet(app, "美术创作练习");
    }

    /** The expression page: 点击上传作品, 拍照, and the camera's photo is uploaded as the answer. */
    private static void photograph(AppDriver app, ArtTestActivity test) {
        View page = test.adapter.getItem(0).getView();
        app.tap(page, R.id.image_up_load);
        app.hostStarts(); // the app asks for the camera and storage: allowed
        app.tapText("拍照");
        app.cameraTakesPhoto();
        assertTrue(app.waitFor(() -> page.findViewById(R.id.tv_re_upload).isShown(), 15000));
    }

    /** Opens the page's board (去排序, 去拼图...), once its picture is in, and returns the pop-up. */
    private static View openBoard(AppDriver app, ArtTestActivity test, int page) {
        swipeTo(app, test, page);
        View answer = test.adapter.getItem(page).getView().findViewById(R.id.tv_answer);
        assertTrue(app.waitFor(answer::isEnabled, 10000));
        pause();
        answer.performClick();
        app.waitFor(() -> true, 0);
        View board = AppDriver.popupView();
        assertTrue(board != null);
        return board;
    }

    /** Closes a board with 完成, which hands its answer to the page. */
    private static void closeBoard(AppDriver app, View board) {
        board.findViewById(R.id.tv_close).performClick();
        app.waitFor(() -> true, 0);
    }

    /** The sort board: the pictures tapped in the order given (撤销 takes the last one back). */
    private static void sortPictures(AppDriver app, ArtTestActivity test, int page, String... pictures) {
        View board = openBoard(app, test, page);
        GridView grid = null;
        ViewGroup layout = board.findViewById(R.id.sort_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            grid = layout.getChildAt(i) instanceof GridView ? (GridView) layout.getChildAt(i) : grid;
        }
        for (String picture : pictures) {
            if ("撤销".equals(picture)) {
                board.findViewById(R.id.tv_cancel).performClick();
            }
            for (int i = 0; i < grid.getCount(); i++) {
                if (((PaintSortBean) grid.getItemAtPosition(i)).image_url.endsWith("/" + picture)) {
                    app.tapItem(grid, i);
                }
            }
        }
        closeBoard(app, board);
    }

    /** The jigsaw board: each piece dragged from the heap to its cell (swapped: pieces 2 and 3 change places). */
    private static void solvePuzzle(AppDriver app, ArtTestActivity test, int page, boolean swapped) {
        View board = openBoard(app, test, page);
        ViewGroup layout = board.findViewById(R.id.puzzleLayout);
        for (View piece = waitingPiece(layout); piece != null; piece = waitingPiece(layout)) {
            int cell = (Integer) piece.getTag();
            dragToCell(app, layout, piece, swapped && cell == 1 ? 2 : swapped && cell == 2 ? 1 : cell, 2, 2);
        }
        closeBoard(app, board);
    }

    /** The pattern board: a flower dragged from the heap to each of the cells given (1-based). */
    private static void layFlowers(AppDriver app, ArtTestActivity test, int page, int... cells) {
        View board = openBoard(app, test, page);
        ViewGroup layout = board.findViewById(R.id.futakataLayoutLayout);
        for (int cell : cells) {
            dragToCell(app, layout, waitingPiece(layout), cell - 1, 3, 3);
        }
        closeBoard(app, board);
    }

    /** The piece on top of the heap below the board's grid, or null when none is left there. */
    private static View waitingPiece(ViewGroup layout) {
        View grid = layout.findViewById(R.id.fl_art_puzzle_layout);
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View child = layout.getChildAt(i);
            if (child.getTag() instanceof Integer && child.getTop() >= grid.getBottom()) {
                return child;
            }
        }
        return null;
    }

    private static void dragToCell(AppDriver app, ViewGroup layout, View piece, int cell, int columns, int rows) {
        View grid = layout.findViewById(R.id.fl_art_puzzle_layout);
        float x = grid.getLeft() + grid.getWidth() / (float) columns * (cell % columns + 0.5f);
        float y = grid.getTop() + grid.getHeight() / (float) rows * (cell / columns + 0.5f);
        app.drag(layout, piece.getLeft() + piece.getWidth() / 2f, piece.getTop() + piece.getHeight() / 2f, x, y);
    }

    /** The drag-line board: the level line dragged to height y, the upright one across to x (of 600 by 400). */
    private static void dragLines(AppDriver app, ArtTestActivity test, int page, int y, int x) {
        View board = openBoard(app, test, page);
        ClickLineView lines = board.findViewById(R.id.click_line_view);
        float height = lines.getLayoutParams().height;
        for (RedLine line : lines.getRedLines()) {
            AppDriver.draw(lines); // what the person sees: the lines where they are now
            if (line.type == 2) {
                float along = (line.startX + line.stopX) / 2;
                app.drag(lines, along, line.startY, along, y * height / 400f);
            } else {
                float along = (line.startY + line.stopY) / 2;
                app.drag(lines, line.startX, along, x * height / 400f, along);
            }
        }
        closeBoard(app, board);
    }

    /** The fill-colour page: each part tapped, then the place of its colour among those offered. */
    private static void fillColours(AppDriver app, ArtTestActivity test, int page, Object... partsAndColours) {
        swipeTo(app, test, page);
        GridView parts = test.adapter.getItem(page).getView().findViewById(R.id.list_fill);
        assertTrue(app.waitFor(() -> parts.isShown() && parts.getChildCount() > 0, 10000));
        for (int k = 0; k < partsAndColours.length; k += 2) {
            for (int i = 0; i < parts.getCount(); i++) {
                if (((PaintFillColorAnswer.OptionsBean) parts.getItemAtPosition(i)).getText().equals(partsAndColours[k])) {
                    app.tapItem(parts, i);
                }
            }
            pickColour(app, test, (Integer) partsAndColours[k + 1]);
        }
        app.tap(R.id.image_close);
    }

    /** The match-colour page: each part tapped by name, then its colour on the wheel (1-12). */
    private static void matchColours(AppDriver app, ArtTestActivity test, int page, Object... partsAndColours) {
        swipeTo(app, test, page);
        View groups = test.adapter.getItem(page).getView().findViewById(R.id.list_fill);
        assertTrue(app.waitFor(groups::isShown, 10000));
        for (int k = 0; k < partsAndColours.length; k += 2) {
            View part = AppDriver.withText(groups, (String) partsAndColours[k]);
            assertTrue(String.valueOf(partsAndColours[k]), part != null);
            part.performClick();
            app.waitFor(() -> true, 0);
            pickColour(app, test, (Integer) partsAndColours[k + 1] - 1);
        }
        app.tap(R.id.image_close);
    }

    private static RecyclerView findList(View view) {
        return (RecyclerView) AppDriver.first(view, v -> v instanceof RecyclerView);
    }

    /** The analysis grid's cells of the painting pages in order: each page's score, or 未答题. */
    private static String cellScores(AppDriver app) {
        StringBuilder sb = new StringBuilder();
        collectCells(app.current().getWindow().getDecorView(), sb);
        return sb.toString().trim();
    }

    private static void collectCells(View view, StringBuilder sb) {
        if (view.getId() == R.id.tv_accuracy && view.isShown()) {
            sb.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Taps the colour at this place of the colour panel the answer screen shows. */
    private static void pickColour(AppDriver app, ArtTestActivity test, int place) {
        assertTrue(app.waitFor(() -> test.findViewById(R.id.ll_color_option).isShown(), 5000));
        GridView colours = test.findViewById(R.id.ll_color_option).findViewById(R.id.gridview_color);
        assertTrue(app.waitFor(() -> colours.getChildCount() > place, 5000));
        app.tapItem(colours, place);
    }

    /** The fill-in page: the blanks typed in, in order. */
    private static void fillIn(AppDriver app, ArtTestActivity test, int page, String... texts) {
        swipeTo(app, test, page);
        RecyclerView blanks = listIn(test.adapter.getItem(page).getView());
        for (int i = 0; i < texts.length; i++) {
            ((EditText) blanks.getChildAt(i).findViewById(R.id.et_item)).setText(texts[i]);
            app.waitFor(() -> true, 0);
        }
    }

    /**
     * The music pages: each sung page heard, then sung into the microphone (a headset
     * plugged in), the recording uploaded and checked; the rhythm pages tapped along the music;
     * the point-reading page's sounds heard and one picked; the matching pages' lines drawn. The
     * set is handed in and scored by the stand-in, the chorus left for the teacher.
     */
    @Test
    public void musicPagesAreAnsweredAsAPersonDoes() {
        AppTestRunner.headset(true);
        AppDriver app = new AppDriver();
        logIn(app, "20230590");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("音乐综合练习", 10000));
        ArtTestActivity test = openSet(app, "音乐综合练习");
        // the first singing asks for the microphone: allowed, but that try is lost, and sung again
        BaseArtTestFragment first = test.adapter.getItem(0);
        assertTrue(app.waitFor(() -> played(test, "sing_la.wav") && first.iv_start_exam.isEnabled(), 20000));
        app.tap(first.getView(), R.id.iv_start_exam);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("录音失败"), 20000));
        singAgain(app, test, 0);
        AppTestRunner.microphoneHears(392, 1500);
        sing(app, test, 1, "sing_sol.wav");
        AppTestRunner.microphoneHears(440, 1500);
        sing(app, test, 2, "sing_la.wav");
        AppTestRunner.microphoneHears(392, 1500);
        sing(app, test, 3, "sing_sol.wav");
        sing(app, test, 4, "sing_la.wav");
        tapAlong(app, test, 5, "rhythm_drum.wav", 0.5f, 1.0f, 1.5f, 2.0f);
        tapAlong(app, test, 6, "rhythm_monica.wav", 0.5f, 1.0f, 2.0f);
        swipeTo(app, test, 7);
        listenTo(app, test, 7, "note_do.wav");
        listenTo(app, test, 7, "note_mi.wav");
        choose(app, test, 7, "note_mi.wav");
        match(app, test, 8, "do:note_do.wav", "mi:note_mi.wav", "sol:note_sol.wav");
        match(app, test, 9, "paint_circle.png:圆形", "paint_square.png:方形");
        handIn(app, "是否确定提交当前成绩？");

        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("总分: 100分", 10000));
        assertTrue(app.screenText().contains("本次共10题，答对9题。"));
        DonutProgress score = (DonutProgress) app.view(R.id.dp_progress);
        assertTrue(app.waitFor(() -> score.getProgress() == 90, 10000));
        // each sung page's points; the chorus, which the teacher scores, has none yet
        assertTrue(app.screenText(), app.screenText().contains("演唱题(每小题10分)\n带红点的题目录音音量过低\n10分\n10分\n10分\n10分\n"));
    }

    /**
     * A sung page is right when the note heard is the question's, wrong when it is another. A
     * person without a headset is told once that the accompaniment is better heard with one, and
     * sings on.
     */
    @Test
    public void sungAnswersAreJudgedByTheNoteHeard() {
        AppDriver app = new AppDriver();
        logIn(app, "20230591");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("演唱小测", 10000));
        ArtTestActivity test = openSet(app, "演唱小测");
        BaseArtTestFragment first = test.adapter.getItem(0);
        assertTrue(app.waitFor(() -> played(test, "sing_la.wav") && first.iv_start_exam.isEnabled(), 20000));
        app.tap(first.getView(), R.id.iv_start_exam);
        assertTrue(AppDriver.dialogText().contains("检测到你没有插入耳机进行测试"));
        app.tap(R.id.tv_confirm);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("录音失败"), 20000));
        singAgain(app, test, 0);
        AppTestRunner.microphoneHears(262, 1500);
        sing(app, test, 1, "sing_sol.wav");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共2题，答对1题。", 10000));
        assertTrue(app.screenText().contains("带红点的题目录音音量过低\n10分\n0分\n"));
    }

    /**
     * A rhythm page is right when each beat has its tap, wrong when the taps fall between the
     * beats; a matching page is right with exactly the right lines (a line taken back counts for
     * nothing), wrong with others.
     */
    @Test
    public void rhythmAndMatchingAreJudgedByTheTapsAndTheLines() {
        AppTestRunner.headset(true);
        AppDriver app = new AppDriver();
        logIn(app, "20230592");
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("节奏与连线小测", 10000));
        ArtTestActivity test = openSet(app, "节奏与连线小测");
        tapAlong(app, test, 0, "rhythm_drum.wav", 0.5f, 1.0f, 1.5f, 2.0f);
        tapAlong(app, test, 1, "rhythm_monica.wav", 0.1f, 1.4f, 1.6f);
        match(app, test, 2, "do:note_mi.wav");
        app.tap(test.adapter.getItem(2).getView(), R.id.tv_revokeline);
        match(app, test, 2, "do:note_do.wav", "mi:note_mi.wav", "sol:note_sol.wav");
        assertEquals("1-1,2-2,3-3", test.artPracticeBeanArrayList.get(2).select);
        match(app, test, 3, "paint_circle.png:方形", "paint_square.png:圆形");
        handIn(app, "是否确定提交当前成绩？");
        app.tap(R.id.tv_look_detail);
        app.next(AnalysisActicity.class, 10000);
        assertTrue(app.waitForText("本次共4题，答对2题。", 10000));
        String shown = app.screenText();
        assertTrue(shown, shown.contains("节奏题(每小题10分)\n10分\n0分\n连线题(每小题10分)\n10分\n美术\n连线题(每小题10分)\n0分\n"));
    }

    // ---- helpers: a person's taps on the homework screens ----

    private static HomeWorkRecordActivity openRecords(AppDriver app, String account) {
        logIn(app, account);
        app.tap(R.id.iv_home_practice);
        app.next(MyHomeWorkViewPagerActivity.class, 5000);
        app.tap(R.id.iv_lianxi_record);
        HomeWorkRecordActivity records = app.next(HomeWorkRecordActivity.class, 5000);
        assertTrue(app.waitForText("美术选择练习", 10000));
        return records;
    }

    /** The list shown on the current screen (the page of a pager that is in front). */
    private static RecyclerView shownList(AppDriver app) {
        return listIn(app.view(R.id.recyclerView));
    }

    /** The row of the shown list whose text has the given name, scrolled into view. */
    private static View row(AppDriver app, String name) {
        RecyclerView list = shownList(app);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int position = i;
            app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name + " in " + app.screenText());
    }

    private static void tapRow(AppDriver app, String name) {
        View row = row(app, name);
        app.tapItem((RecyclerView) row.getParent(), ((RecyclerView) row.getParent()).getChildAdapterPosition(row));
    }

    /** Taps the set of this name on the shown list, and returns the answer screen. */
    private static ArtTestActivity openSet(AppDriver app, String name) {
        pause();
        tapRow(app, name);
        return app.next(ArtTestActivity.class, 5000);
    }

    /** Whether the answer screen's player service has played this file of the stand-in to its end. */
    private static boolean played(ArtTestActivity test, String file) {
        if (test.mTestingService == null || test.mTestingService.getmMediaPlayer() == null) {
            return false;
        }
        ShadowMediaPlayer player = Shadows.shadowOf(test.mTestingService.getmMediaPlayer());
        return player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED
                && ReflectionHelpers.getField(player.getDataSource(), "dataSource").toString().endsWith("/" + file);
    }

    /** Taps the play button of the option with this sound, once it is fetched, and waits till it has played. */
    private static void listenTo(AppDriver app, ArtTestActivity test, int page, String sound) {
        RecyclerView options = listIn(test.adapter.getItem(page).getView());
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            SingleAnswer.Item item = ((PracticeOptionAdapter) options.getAdapter()).getItem(options.getChildAdapterPosition(row)).item;
            if (item.audio != null && item.audio.endsWith("/" + sound)) {
                View play = row.findViewById(R.id.rb_music_item);
                assertTrue(sound, app.waitFor(() -> play.isShown() && play.isEnabled(), 10000));
                row.findViewById(R.id.rl_item).performClick();
                assertTrue(sound, app.waitFor(() -> played(test, sound), 10000));
                return;
            }
        }
        throw new AssertionError("no option " + sound + " on page " + page);
    }

    /**
     * Sings a sung page: its sample heard, 开始 tapped, the count-in, the singing recorded, and the
     * recording uploaded and checked.
     */
    private static void sing(AppDriver app, ArtTestActivity test, int page, String sample) {
        swipeTo(app, test, page);
        assertTrue(sample, app.waitFor(() -> played(test, sample), 20000));
        singAgain(app, test, page);
    }

    /** Taps 开始 on the shown sung page and sings; the recording is uploaded and checked. */
    private static void singAgain(AppDriver app, ArtTestActivity test, int page) {
        BaseArtTestFragment shown = test.adapter.getItem(page);
        assertTrue(app.waitFor(() -> shown.iv_start_exam.isShown() && shown.iv_start_exam.isEnabled(), 5000));
        app.tap(shown.getView(), R.id.iv_start_exam);
        ArtPracticeBean bean = test.artPracticeBeanArrayList.get(page);
        assertTrue(app.waitFor(() -> String.valueOf(bean.select).startsWith("http") && test.mUploadList.get(page) == null, 20000));
    }

    /**
     * Taps along a rhythm page's music: 开始, then a tap on the board at each of these seconds of
     * the music. The board's 40 ms tick keeps the main looper busy, so it is run a task at a time.
     */
    private static void tapAlong(AppDriver app, ArtTestActivity test, int page, String music, float... beats) {
        swipeTo(app, test, page);
        BaseArtTestFragment shown = test.adapter.getItem(page);
        assertTrue(music, app.waitFor(() -> played(test, music), 20000));
        assertTrue(app.waitFor(() -> shown.iv_start_exam.isShown() && shown.iv_start_exam.isEnabled(), 5000));
        pause();
        shown.iv_start_exam.performClick();
        for (float beat : beats) {
            for (int i = 0; i < 100000 && !(test.mDialogBitFragment.getView() != null
                    && test.mTestingService.getmMediaPlayer().isPlaying()
                    && test.mTestingService.getmMediaPlayer().getCurrentPosition() >= beat * 1000 - 20); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
            }
            View pad = test.mDialogBitFragment.getView().findViewById(R.id.iv_click);
            long now = android.os.SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        }
        ArtPracticeBean bean = test.artPracticeBeanArrayList.get(page);
        assertTrue(app.waitFor(() -> !test.mDialogBitFragment.isAdded() && !"-1".equals(String.valueOf(bean.select)), 10000));
        System.out.println("  tapped along at " + bean.select);
    }

    /**
     * Draws a matching page's lines: for each "left:right", the card on the left that shows this
     * text, picture or sound, then the one on the right.
     */
    private static void match(AppDriver app, ArtTestActivity test, int page, String... lines) {
        swipeTo(app, test, page);
        com.lorlaro.health.common.views.LigatureRelativeLayout board = test.adapter.getItem(page).getView().findViewById(R.id.lll_ligature);
        for (String line : lines) {
            String[] ends = line.split(":");
            card(app, board.mRecyclerViewLeft, ReflectionHelpers.getField(board, "mListLeft"), ends[0]).performClick();
            card(app, board.mRecyclerViewRight, ReflectionHelpers.getField(board, "mListRight"), ends[1]).performClick();
            app.waitFor(() -> true, 0);
        }
        System.out.println("  lines drawn: " + test.artPracticeBeanArrayList.get(page).select);
    }

    private static View card(AppDriver app, RecyclerView column, java.util.List<ItemWrapper<LigatureAnswer.OptionsBean>> options, String shows) {
        for (int i = 0; i < options.size(); i++) {
            LigatureAnswer.OptionsBean o = options.get(i).item;
            if (shows.equals(o.text) || (o.image != null && o.image.endsWith("/" + shows)) || (o.audio != null && o.audio.endsWith("/" + shows))) {
                int position = i;
                assertTrue(app.waitFor(() -> column.findViewHolderForAdapterPosition(position) != null, 2000));
                return clickable(column.findViewHolderForAdapterPosition(i).itemView);
            }
        }
        throw new AssertionError("no card " + shows);
    }

    /** The text of a view on a question page. */
    private static String pageText(ArtTestActivity test, int page, int id) {
        return ((TextView) test.adapter.getItem(page).getView().findViewById(id)).getText().toString();
    }

    /** The first view that acts on a tap, in this one. */
    private static View clickable(View view) {
        return AppDriver.first(view, View::hasOnClickListeners);
    }

    /** Taps the number of a question on an answer sheet or an analysis grid. */
    private static void tapSheetNumber(AppDriver app, String number) {
        View found = numbered(app.current().getWindow().getDecorView(), number);
        if (found == null) {
            throw new AssertionError("no question " + number + " in " + app.screenText());
        }
        found.performClick();
        app.waitFor(() -> true, 0);
    }

    /** The clickable view that shows this question number (or holds the text that does). */
    private static View numbered(View view, String number) {
        return AppDriver.first(view, v -> v.hasOnClickListeners() && text(v).equals(number + "\n"));
    }

    /** What a person opening the address gets (the share page and its image), as text in Latin-1. */
    private static String read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
