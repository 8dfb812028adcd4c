/*
 * Drives the app end to end under Robolectric. Each test logs an account into the main screen
 * through AppDriver and walks the e-book home, reader, bookshelf, book filter, break-through game
 * and appreciation task screens. It asserts on screen text, view visibility and enabled state,
 * toasts and dialogs. The private helpers at the bottom find views by resource id inside list rows
 * and read, through Robolectric shadows, what WebViews and ImageViews were given. Two helpers, get
 * and studied, send their own signed GET to the server named by the health.api.host system
 * property, so a test can check what the server stored after the screens acted.
 */
package com.lorlaro.health.modules.eBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.eBook.widget.BookFilterActivity;
import com.lorlaro.health.modules.eBook.widget.BookFilterResultActivity;
import com.lorlaro.health.modules.eBook.widget.EBookActivity;
import com.lorlaro.health.modules.eBook.widget.MineBookActivity;
import com.lorlaro.health.modules.eBook.widget.OtherBookActivity;
import com.lorlaro.health.modules.breakThrough.widget.BreakThroughHorizontalTreeActivity;
import com.lorlaro.health.modules.breakThrough.widget.BreakThroughTabActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyShangxiTaskViewPagerActivity;
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

/**
 * The break-through game, the e-book home, reading, the bookshelf, finding books and the
 * appreciation tasks, from the login.
 */
@RunWith(AppTestRunner.class)
public class BookJobsTest {

    /**
     * The next test is a fresh install: the databases go, with what the app and the database
     * stand-in keep in static fields (the login, the open databases, the last tap's time).
     */
    @Test
    public void theEBookHomeShowsTasksBooksAndScores() {
        // Account 20230540 is also used by several later tests that start from the same e-book
        // home.
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230540");
        String text = app.screenText();
        // screenText joins the visible texts with newlines, so one contains check asserts both
        // presence and order: the in-progress task first, then the done one, each with its unit.
        assertTrue(text, text.contains("进行中\n第一单元\n森林的歌声\n已完成\n第一单元\n向日葵"));
        assertTrue(text, text.contains("音乐五年级上册\n人音版\n美术五年级上册\n人美版\n名曲欣赏\n人音版\n名画欣赏\n人美版"));
        assertFalse(text, text.contains("音乐四年级下册"));
        // The task grid's adapter count must match the two tasks listed in the text above.
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.grid_renwu)).getCount());
        // The chart's data points are read by reflection from the chart view's gradeEyeSightBeans
        // field.
        List<?> scores = ReflectionHelpers.getField(home.findViewById(R.id.ebook_chart_view), "gradeEyeSightBeans");
        assertEquals(7, scores.size());
        // Index 6 is the last of the seven points.
        assertEquals(40f, (float) ReflectionHelpers.getField(scores.get(6), "eye_sight_value"), 0f);
        // nothing read yet
        assertTrue(text.contains("暂无阅读记录"));
    }

    /**
     * Reading the textbook marks a track as studied on the server, and both the textbook and the
     * book then appear in the home's records.
     */
    @Test
    public void readingATextbookAndABookLeavesTheirRecords() throws Exception {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230541");
        pressBook(app, home.findViewById(R.id.gv_ebook_other), "音乐五年级上册");
        // next waits, here up to 10 s, for the reader activity to come to the front.
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("1.小白船", 10000));
        assertTrue(app.screenText().contains("第一单元\n解析\n三拍子，强弱弱。\n点击播放"));
        // The page body is HTML put into a WebView, so it is checked through lastHtml rather than
        // screenText.
        assertTrue(lastHtml(reader).contains("朝鲜族童谣"));
        app.shoot("reader");
        // play: the page's audio plays to its end, and its first track is studied
        app.tap(reader.mBaseTestingFragment.getView(), R.id.ib_replay);
        assertTrue(app.waitFor(() -> app.screenText().contains("播放完毕"), 10000));
        // Asks the server whether track 1 of page 1011 of textbook 101 is now flagged studied for
        // this account.
        assertTrue(studied("20230541", "101", "1011", 1));
        app.back();
        // Back on the home, the recent-reading row now names the textbook and the unit last read.
        assertTrue(app.waitForText("音乐五年级上册\n人音版\n第一单元", 5000));

        pressBook(app, home.findViewById(R.id.gv_ebook_other), "名曲欣赏");
        ArtTestActivity book = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitFor(() -> lastHtml(book).contains("德彪西的钢琴曲"), 10000));
        app.shoot("appreciation");
        // The counter reads page 1 of 2.
        assertEquals("1/2", ((TextView) book.findViewById(R.id.practice_num)).getText().toString());
        ((ViewPager) book.findViewById(R.id.viewpager)).setCurrentItem(1);
        // After the pager moves to index 1, the WebView holds the second piece's HTML.
        assertTrue(app.waitFor(() -> lastHtml(book).contains("二胡独奏曲"), 5000));
        app.back();
        assertTrue(app.waitForText("名曲欣赏\n人音版\n二泉映月", 5000));
        // The records grid holds one entry each for the textbook and the book read above.
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.record_gird)).getCount());
        app.shoot("EBookActivity-records");
    }

    /**
     * The fixed screen qualifiers give the shelf rows a known width, so the ellipsis check below
     * measures against the same space on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the names are measured in the font they are drawn in
    public void theBookshelfOpensAndRemovesBooks() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230542");
        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity shelf = app.next(MineBookActivity.class, 5000);
        EasyRecyclerView books = shelf.findViewById(R.id.erv_mine_book);
        // The shelf's two books must be laid out as child views before a row can be tapped.
        assertTrue(app.waitFor(() -> books.getRecyclerView().getChildCount() == 2, 10000));
        assertTrue(app.screenText().contains("音乐五年级上册\n教材版本:人音版\n美术五年级上册\n教材版本:人美版"));
        // Tapping a row's whole area opens that book in the reader.
        app.tap(books.getRecyclerView().getChildAt(0), R.id.rl_all);
        app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("1.小白船", 10000));
        app.back();
        // Once read, the shelf row shows the unit last opened.
        assertTrue(app.waitForText("历史记录:第一单元", 5000));
        for (int i = 0; i < books.getRecyclerView().getChildCount(); i++) {
            TextView name = books.getRecyclerView().getChildAt(i).findViewById(R.id.tv_item_mine_book_grade);
            // getEllipsisCount(0) is the number of characters cut from the first line; 0 means
            // each grade name fits its row at 360dp.
            assertEquals(name.getText() + " is cut", 0, name.getLayout().getEllipsisCount(0));
        }
        app.shoot("MineBookActivity");
        app.back();
        // The home now lists the textbook under recent reading.
        assertTrue(app.waitForText("最近阅读\n音乐五年级上册\n人音版\n第一单元", 5000));

        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity again = app.next(MineBookActivity.class, 5000);
        EasyRecyclerView list = again.findViewById(R.id.erv_mine_book);
        assertTrue(app.waitFor(() -> list.getRecyclerView().getChildCount() == 2, 10000));
        // the remove button asks first: 取消 keeps the book
        app.tap(list.getRecyclerView().getChildAt(0), R.id.iv_item_mine_book_del);
        // The confirm text is searched in the latest dialog first; the short screen-text wait
        // covers it being drawn elsewhere in the window.
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("是否删除该书籍"), 5000) || app.waitForText("是否删除该书籍", 100));
        // tv_left is the cancel side of the confirm, so both books must still be listed
        // afterwards.
        app.tap(R.id.tv_left);
        // The condition never holds, so waitFor serves as a 300 ms pause for the dialog to close
        // and the list to settle.
        app.waitFor(() -> false, 300);
        assertEquals(2, list.getRecyclerView().getChildCount());
        app.tap(list.getRecyclerView().getChildAt(0), R.id.iv_item_mine_book_del);
        app.waitFor(() -> false, 300);
        // tv_right confirms the removal; the list shrinks to one row once the server answers.
        app.tap(R.id.tv_right);
        assertTrue(app.waitFor(() -> list.getRecyclerView().getChildCount() == 1, 10000));
        assertFalse(app.screenText().contains("音乐五年级上册"));
        app.back();
        // Removing the only book that was read also clears the home's reading records.
        assertTrue(app.waitForText("暂无阅读记录", 5000));
        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity reopened = app.next(MineBookActivity.class, 5000);
        assertTrue(app.waitForText("美术五年级上册", 10000));
        // Reopening the shelf reads it afresh, so a single row shows the removal was kept on the
        // server.
        assertEquals(1, ((EasyRecyclerView) reopened.findViewById(R.id.erv_mine_book)).getRecyclerView().getChildCount());
    }

    /**
     * A book found through the filter and collected from the reader joins the textbooks already on
     * the shelf.
     */
    @Test
    public void findingABookAndPuttingItOnTheShelf() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230543");
        app.tap(R.id.tv_ebook_other_more);
        app.next(OtherBookActivity.class, 5000);
        assertTrue(app.waitForText("音乐六年级上册", 10000));
        app.tap(R.id.tv_other_book_filter);
        BookFilterActivity filter = app.next(BookFilterActivity.class, 5000);
        // pick takes child positions in the grids; the trailing comments give the labels at those
        // positions.
        pick(filter, R.id.gv_book_type, 1);     // 辅助教材
        pick(filter, R.id.gv_book_grade, 5);    // 五年级
        app.tap(R.id.tv_book_filter);
        BookFilterResultActivity found = app.next(BookFilterResultActivity.class, 5000);
        EasyRecyclerView rows = found.findViewById(R.id.erv_filter_book);
        assertTrue(app.waitForText("名曲欣赏", 10000));
        // Only the music book matches; the art book of the same kind is filtered out.
        assertFalse(app.screenText().contains("名画欣赏"));
        app.shoot("BookFilterResultActivity");
        pressBook(app, rows.getRecyclerView(), "名曲欣赏");
        app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("收藏", 10000));
        // Collecting flips the button label to its cancel form and raises a success toast.
        app.tap(R.id.ll_collect);
        assertTrue(app.waitForText("取消收藏", 10000));
        assertEquals("收藏成功", AppDriver.toastText());
        // Four backs unwind reader, filter result, filter and other-books list to reach the e-book
        // home.
        app.back();
        app.back();
        app.back();
        app.back();
        app.tap(R.id.tv_ebook_mine_more);
        app.next(MineBookActivity.class, 5000);
        assertTrue(app.waitForText("名曲欣赏", 10000));
        assertTrue(app.screenText().contains("音乐五年级上册"));
    }

    /**
     * Art books for grade one return no rows, so the result screen shows its empty view.
     */
    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyView() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230540");
        app.tap(R.id.tv_ebook_other_more);
        app.next(OtherBookActivity.class, 5000);
        app.tap(R.id.tv_other_book_filter);
        BookFilterActivity filter = app.next(BookFilterActivity.class, 5000);
        pick(filter, R.id.gv_book_cate, 1);     // 美术
        pick(filter, R.id.gv_book_grade, 1);    // 一年级
        app.tap(R.id.tv_book_filter);
        app.next(BookFilterResultActivity.class, 5000);
        assertTrue(app.waitForText("暂无相关书籍", 10000));
        app.shoot("BookFilterResultActivity-empty");
    }

    @Test
    public void aTextbookPageWithQuestionsOpensThemInTheAnswerScreen() {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230540");
        pressBook(app, home.findViewById(R.id.gv_ebook_other), "音乐五年级上册");
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        // The practice button's visibility follows the page shown: visible only on pages that
        // carry questions.
        View practice = reader.findViewById(R.id.tv_finish_or_scantron);
        assertTrue(app.waitFor(() -> practice.getVisibility() == View.VISIBLE, 10000));
        // the second page (a piece to listen to) has no questions
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A 1 s pause instead of a wait, so the GONE check below runs after the page change has
        // settled.
        app.waitFor(() -> false, 1000);
        assertEquals(View.GONE, practice.getVisibility());
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(app.waitFor(() -> practice.getVisibility() == View.VISIBLE, 10000));
        app.tap(R.id.tv_finish_or_scantron);
        // The button opens a second ArtTestActivity holding the page's questions, counted 1 of 2.
        ArtTestActivity questions = app.next(ArtTestActivity.class, 5000);
        assertTrue(app.waitForText("《小白船》是几拍子的歌曲？", 10000));
        assertEquals("1/2", ((TextView) questions.findViewById(R.id.practice_num)).getText().toString());
        app.shoot("questions");
    }

    /** Back out of a textbook page while its play countdown runs: the count ends with the page. */
    @Test
    public void leavingATextbookPageWhileItPlaysEndsItsCount() {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230540");
        pressBook(app, home.findViewById(R.id.gv_ebook_other), "音乐五年级上册");
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("1.小白船", 10000));
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(1);
        // mBaseTestingFragment follows the page shown; waiting until it is the adapter's item 1
        // makes the lookups below find the second page's views.
        assertTrue(app.waitFor(() -> reader.mBaseTestingFragment == reader.adapter.getItem(1), 5000));
        View page = reader.mBaseTestingFragment.getView();
        View count = page.findViewById(R.id.tb_time_remaining);
        // ib_replay starts playback, which runs the countdown in tb_time_remaining.
        app.tap(page, R.id.ib_replay);
        // the count (剩余…) runs while the button is disabled
        assertTrue(app.waitFor(() -> !count.isEnabled(), 10000));
        // back returns the activity now in front; it must be the e-book home.
        assertTrue(app.back() == home);
        // Runs five seconds of main-looper time after the page is gone, so countdown ticks still
        // queued fire now; the home must still be showing afterwards.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(app.waitForText("音乐五年级上册", 1000));
    }

    @Test
    public void aBookWithoutPagesIsNotOpened() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230540");
        app.tap(R.id.tv_ebook_other_more);
        OtherBookActivity city = app.next(OtherBookActivity.class, 5000);
        assertTrue(app.waitForText("音乐六年级上册", 10000));
        // The sixth-grade book is pressed on the other-books list itself rather than on the home
        // grid.
        pressBook(app, ((EasyRecyclerView) city.findViewById(R.id.erv_other_book)).getRecyclerView(), "音乐六年级上册");
        // The app refuses to open a book without tracks and shows a toast instead.
        assertTrue(app.waitFor(() -> "暂无曲目".equals(AppDriver.toastText()), 10000));
        app.waitFor(() -> false, 500);
        // After a short pause the list is still in front, so no reader was started.
        assertTrue(app.current() instanceof OtherBookActivity);
    }

    /**
     * The break-through game from the home tab: the games of both subjects with the
     * student's progress, a level's stages (cleared, open, locked), a stage answered wrong (the
     * failure dialog, played again), then right (the success dialog), which opens the next stage.
     */
    @Test
    public void theBreakThroughGameClearsAStageAndOpensTheNext() {
        AppDriver app = new AppDriver();
        // Every test signs in with password 123456, the same one the get and studied helpers hash
        // for Basic authentication.
        app.logInToMain("20230544", "123456");
        // the game's configuration, as the login kept it from the stand-in
        assertEquals("80", com.lorlaro.health.AppContext.goldPowerConfBean.data.mine_gold_num);
        assertEquals(5, com.lorlaro.health.AppContext.goldPowerConfBean.data.conf.power_conf.init_physical);
        app.tap(R.id.iv_home_chuangguan);
        BreakThroughTabActivity games = app.next(BreakThroughTabActivity.class, 10000);
        assertTrue(app.waitForText("节奏大师", 10000));
        String text = app.screenText();
        // First music game: level 1 has 1 of 3 stages cleared and can be continued, level 2 has 0
        // of 2 and is not yet opened.
        assertTrue(text, text.contains("节奏大师\n最高成就：无\n初级\n关卡：1/3\n继续挑战\n中级\n关卡：0/2\n未开启"));
        assertTrue(text, text.contains("乐器王国\n最高成就：无\n初级\n关卡：0/2\n继续挑战"));
        app.shoot("BreakThroughTabActivity");
        // ll_paint and ll_music switch the tab between the two subjects' game lists.
        app.tap(R.id.ll_paint);
        assertTrue(app.waitForText("色彩达人", 5000));
        assertTrue(app.screenText().contains("小小画家"));
        app.tap(R.id.ll_music);
        // the locked level is refused; the open one opens its stages
        app.tap(level(games, 0, 1), R.id.tv_start);
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("请先解锁"), 5000));
        app.tap(level(games, 0, 0), R.id.tv_start);
        BreakThroughHorizontalTreeActivity tree = app.next(BreakThroughHorizontalTreeActivity.class, 5000);
        // Stage pictures appear only once the map's pages are laid out, so the lookups wait for
        // the last stage.
        assertTrue(app.waitFor(() -> stage(tree, 3) != null, 5000));
        // drawn gives the resource a stage picture was created from: the cur image marks cleared
        // stages, unlock the open one, lock those not reachable.
        assertEquals(R.mipmap.image_chuangguan_cur, drawn(stage(tree, 1)));
        assertEquals(R.mipmap.image_chuangguan_unlock, drawn(stage(tree, 2)));
        assertEquals(R.mipmap.image_chuangguan_lock, drawn(stage(tree, 3)));
        app.shoot("BreakThroughHorizontalTreeActivity");
        // touch sends a down and an up straight to the picture; a locked stage answers with a
        // toast.
        touch(app, stage(tree, 3));
        assertTrue(app.waitFor(() -> AppDriver.toasts().contains("未解锁"), 5000));

        touch(app, stage(tree, 2));
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("附点四分音符的时值是一拍半。", 10000));
        assertTrue(app.screenText().contains("闯关"));
        // A wrong choice submitted with tv_review brings up the failure dialog.
        choose(app, test, "错误");
        app.tap(R.id.tv_review);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("闯关失败"), 10000));
        app.shoot("ChuangGuanFailureDialog");
        // ll_failure in the failure dialog replays the same stage on the same answer screen.
        app.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_failure);
        choose(app, test, "正确");
        app.tap(R.id.tv_review);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("闯关成功"), 10000));
        app.shoot("ChuangGuanSuccessDialog");
        app.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_success);
        // returned waits for the answer screen to finish and yields the activity beneath it, here
        // the stage map.
        assertTrue(app.returned(10000) instanceof BreakThroughHorizontalTreeActivity);
        assertTrue(app.waitFor(() -> drawn(stage(tree, 3)) == R.mipmap.image_chuangguan_unlock, 5000));
        // Clearing stage 2 redraws it as cleared and opens stage 3.
        assertEquals(R.mipmap.image_chuangguan_cur, drawn(stage(tree, 2)));
        app.back();
        // The game list now counts 2 of 3 stages.
        assertTrue(app.waitForText("关卡：2/3", 5000));
        // what the stand-in kept: two stages cleared, the third open
        assertEquals(0, get("20230544", "artStudentThroughLevelInfo", "level_id=11&sort=3&tid=1").get("code").getAsInt());
    }

    /**
     * The last stage of a level passed: the level is done (no stage left to open), the next level
     * opens and the level becomes the game's highest achievement, on screen and in the stand-in.
     */
    @Test
    public void clearingALevelsLastStageOpensTheNextLevel() {
        // Account 20230545 starts with two stages of the first level already cleared.
        AppDriver app = new AppDriver();
        app.logInToMain("20230545", "123456");
        app.tap(R.id.iv_home_chuangguan);
        BreakThroughTabActivity games = app.next(BreakThroughTabActivity.class, 10000);
        assertTrue(app.waitForText("关卡：2/3", 10000));
        app.tap(level(games, 0, 0), R.id.tv_start);
        BreakThroughHorizontalTreeActivity tree = app.next(BreakThroughHorizontalTreeActivity.class, 5000);
        assertTrue(app.waitFor(() -> stage(tree, 3) != null, 5000));
        assertEquals(R.mipmap.image_chuangguan_unlock, drawn(stage(tree, 3)));
        touch(app, stage(tree, 3));
        ArtTestActivity test = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("下面哪种乐器是拉弦乐器？", 10000));
        choose(app, test, "二胡");
        app.tap(R.id.tv_review);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("闯关成功"), 10000));
        app.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ll_success);
        assertTrue(app.returned(10000) instanceof BreakThroughHorizontalTreeActivity);
        // The last stage turns to the cleared picture once the success dialog returns to the map.
        assertTrue(app.waitFor(() -> drawn(stage(tree, 3)) == R.mipmap.image_chuangguan_cur, 5000));
        app.back();
        // With all three stages cleared the first level is done and shown as the highest
        // achievement, and the second level can be started.
        assertTrue(app.waitForText("节奏大师\n最高成就：初级\n初级\n关卡：3/3\n已完成\n中级\n关卡：0/2\n继续挑战", 5000));
        app.tap(level(games, 0, 1), R.id.tv_start);
        BreakThroughHorizontalTreeActivity next = app.next(BreakThroughHorizontalTreeActivity.class, 5000);
        // The second level's map has its first stage open and its second locked.
        assertTrue(app.waitFor(() -> stage(next, 2) != null, 5000));
        assertEquals(R.mipmap.image_chuangguan_unlock, drawn(stage(next, 1)));
        assertEquals(R.mipmap.image_chuangguan_lock, drawn(stage(next, 2)));
        // the stand-in kept it: the game list read afresh has the level done and the next open
        String games2 = get("20230545", "artStudentThroughGameList", "").toString();
        // The highest achievement the server reports is the first level's name.
        assertTrue(games2, games2.contains("\"fame_name\":\"初级\""));
        // Level 12 reports no stage cleared and is no longer locked.
        assertTrue(games2, games2.contains("\"level_id\":\"12\",\"name\":\"中级\",\"level_total\":2,\"student_level\":0,\"is_lock\":0"));
    }

    /**
     * The appreciation tasks from the home tab: all, done and not done, filtered by time;
     * a task read for its time and handed in moves to the done list, and the e-book home shows it
     * done.
     */
    @Test
    public void anAppreciationTaskIsReadHandedInAndDone() {
        AppDriver app = new AppDriver();
        app.logInToMain("20230546", "123456");
        app.tap(R.id.iv_shangxi);
        MyShangxiTaskViewPagerActivity tasks = app.next(MyShangxiTaskViewPagerActivity.class, 5000);
        // The three pages are all, done and not done; rows gives -1 until a page's view exists, so
        // this wait also covers creating the pages.
        assertTrue(app.waitFor(() -> rows(tasks, 0) == 3 && rows(tasks, 1) == 1
                && rows(tasks, 2) == 2, 10000));
        String text = app.screenText();
        assertTrue(text, text.contains("第一单元-森林的歌声"));
        assertTrue(text, text.contains("阅读时长：3秒"));
        app.shoot("MyShangxiTaskViewPagerActivity");
        // the last seven days: the task of three weeks ago is left out
        app.tap(R.id.ll_flite_time);
        // The time filter opens a popup; picking the seven-day choice reloads the list.
        tapPopup(app, "近7日");
        // The all list loses the older task, leaving two rows.
        assertTrue(app.waitFor(() -> rows(tasks, 0) == 2, 10000));
        assertFalse(app.screenText().contains("第一单元-小白船"));

        ((ViewPager) tasks.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Opens the first task that is not done yet.
        app.tapItem(list(tasks, 2), 0);
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitFor(() -> lastHtml(reader).contains("森林"), 10000));
        TextView submit = reader.findViewById(R.id.tv_bottom_appreciation);
        // Until the reading time has run, the button shows the time still needed and stays
        // disabled.
        assertTrue(submit.getText().toString(), submit.getText().toString().startsWith("还需赏析"));
        assertFalse(submit.isEnabled());
        app.shoot("appreciation-task");
        // The label changes to the hand-in text once the reading time has run.
        assertTrue(app.waitFor(() -> "完成赏析".contentEquals(submit.getText()), 10000));
        app.tap(R.id.tv_bottom_appreciation);
        // Handing in closes the reader and returns to the task lists.
        assertTrue(app.returned(10000) instanceof MyShangxiTaskViewPagerActivity);
        // The not-done list drops to one row after the hand-in.
        assertTrue(app.waitFor(() -> rows(tasks, 1) == 1 && rows(tasks, 2) == 1, 10000));
        app.back();
        app.tap(R.id.iv_e_book);
        app.next(EBookActivity.class, 5000);
        // The e-book home now lists this task as done.
        assertTrue(app.waitForText("已完成\n第一单元\n森林的歌声", 10000));
    }

    /**
     * The e-book home's tasks lead to the same task lists; a task already done opens its material
     * with nothing left to hand in.
     */
    @Test
    public void aTaskDoneOpensWithNothingToHandIn() {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230547");
        // Account 20230547 has three tasks on the home grid, one of them already done.
        assertEquals(3, ((AdapterView<?>) home.findViewById(R.id.grid_renwu)).getCount());
        assertTrue(app.screenText().contains("已完成\n第一单元\n小白船"));
        app.tap(R.id.tv_ebook_renwu_more);
        MyShangxiTaskViewPagerActivity tasks = app.next(MyShangxiTaskViewPagerActivity.class, 5000);
        // The done page must have its one row before the pager is moved to it.
        assertTrue(app.waitFor(() -> rows(tasks, 1) == 1, 10000));
        ((ViewPager) tasks.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.tapItem(list(tasks, 1), 0);
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitFor(() -> lastHtml(reader).contains("小白船"), 10000));
        TextView submit = reader.findViewById(R.id.tv_bottom_appreciation);
        // A task already done opens with the done label on its button.
        assertEquals("已完成赏析", submit.getText().toString());
        // Four seconds pass and the button stays disabled, so a done task is never handed in
        // again.
        app.waitFor(() -> false, 4000);
        assertFalse(submit.isEnabled());
    }

    /** Logs in and opens the e-book home from the home tab, once its books have loaded. */
    private static EBookActivity eBookHome(AppDriver app, String account) {
        // the person has let the app keep files (the reader downloads its audio)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permissions are granted before logging in, so the reader's audio download
        // can write files.
        app.logInToMain(account, "123456");
        app.tap(R.id.iv_e_book);
        EBookActivity home = app.next(EBookActivity.class, 5000);
        AdapterView<?> others = home.findViewById(R.id.gv_ebook_other);
        // The grid needs both adapter items and laid-out child views, because pressBook searches
        // child views; the book list can take up to 15 s to load.
        assertTrue(app.waitFor(() -> others.getCount() > 0 && others.getChildCount() > 0, 15000));
        app.shoot("EBookActivity");
        return home;
    }

    /** The card of a level: the game in this row of the shown subject, its level at this place. */
    private static View level(BreakThroughTabActivity games, int game, int level) {
        // The subject's list sits under fl_content; each game row holds its own nested
        // recyclerView of level cards.
        ViewGroup list = ((EasyRecyclerView) games.findViewById(R.id.fl_content).findViewById(R.id.recyclerView)).getRecyclerView();
        // Indexes count laid-out child views, so only games and levels currently drawn can be
        // reached.
        return ((ViewGroup) list.getChildAt(game).findViewById(R.id.recyclerView)).getChildAt(level);
    }

    /** The picture of the stage with this number on the level's map, or null when not drawn. */
    private static android.widget.ImageView stage(BreakThroughHorizontalTreeActivity tree, int number) {
        // The map is a list of pages with five stage slots each; a stage is found by the number
        // shown in its label, not by its position.
        ViewGroup pages = tree.findViewById(R.id.listview_tree);
        int[] images = {R.id.image_guan_1, R.id.image_guan_2, R.id.image_guan_3, R.id.image_guan_4, R.id.image_guan_5};
        int[] labels = {R.id.text_guan_1, R.id.text_guan_2, R.id.text_guan_3, R.id.text_guan_4, R.id.text_guan_5};
        for (int p = 0; p < pages.getChildCount(); p++) {
            for (int i = 0; i < 5; i++) {
                TextView label = pages.getChildAt(p).findViewById(labels[i]);
                // Hidden labels are skipped, so empty slots on a partly filled page never match.
                if (label.getVisibility() == View.VISIBLE && String.valueOf(number).contentEquals(label.getText())) {
                    return pages.getChildAt(p).findViewById(images[i]);
                }
            }
        }
        // Null until the map's pages are drawn, which lets callers wait on it.
        return null;
    }

    private static int drawn(android.widget.ImageView image) {
        // Robolectric records the resource id a drawable was created from, letting the test
        // compare stage pictures by their mipmap ids.
        return Shadows.shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** A finger lifted from the view (the stages answer the end of a touch). */
    private static void touch(AppDriver app, View view) {
        // Both events share the down time; the up comes 80 ms later at the same point, 5 px inside
        // the view.
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        // A 200 ms pause lets whatever the lifted finger started run before the caller's next
        // step.
        app.waitFor(() -> false, 200);
    }

    /** Taps the option with this text on the answer screen's question. */
    private static void choose(AppDriver app, ArtTestActivity test, String option) {
        // Options are read from the first page of the answer screen, the question the
        // break-through tests answer.
        androidx.recyclerview.widget.RecyclerView options = ((EasyRecyclerView) test.adapter.getItem(0).getView()
                .findViewById(R.id.recyclerView)).getRecyclerView();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each child is mapped to its adapter position before its option text is read, since
            // child order need not match adapter order.
            if (option.equals(((com.lorlaro.health.modules.practice.adapter.PracticeOptionAdapter) options.getAdapter())
                    .getItem(options.getChildAdapterPosition(options.getChildAt(i))).item.text)) {
                options.getChildAt(i).performClick();
                app.waitFor(() -> false, 200);
                return;
            }
        }
        // Fails the test when no laid-out option has this text.
        throw new AssertionError("no option " + option);
    }

    /** The rows of one of the task lists: 0 all, 1 done, 2 not done. */
    private static int rows(MyShangxiTaskViewPagerActivity tasks, int page) {
        // Returns -1 while the page's fragment has no view, so waits polling it simply keep
        // waiting.
        View list = tasks.viewModel.mAdapter.getItem(page).getView();
        return list == null ? -1 : ((com.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) ((EasyRecyclerView) list
                .findViewById(R.id.erv_other_book)).getRecyclerView().getAdapter()).getCount();
    }

    /**
     * Needs the page's view to exist; callers first wait on rows for that page.
     */
    private static androidx.recyclerview.widget.RecyclerView list(MyShangxiTaskViewPagerActivity tasks, int page) {
        return ((EasyRecyclerView) tasks.viewModel.mAdapter.getItem(page).getView().findViewById(R.id.erv_other_book)).getRecyclerView();
    }

    private static void tapPopup(AppDriver app, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case;
        // the first match is clicked.
        AppDriver.popupView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // A 200 ms pause for the popup to close and the list to reload.
        app.waitFor(() -> false, 200);
    }

    /** The stand-in's answer to a signed GET of this student. */
    private static JsonObject get(String account, String endpoint, String query) {
        try {
            // The signature is the lowercase MD5 hex of the query followed by a fixed suffix, the
            // same scheme studied uses.
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("health.api.host") + "/api2/" + endpoint
                    + "?" + query + "&signature=" + md5(query + "www.signature.example")).openConnection();
            // Basic credentials pair the account with the MD5 hex of the test password.
            http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                    (account + ":" + md5("123456")).getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = http.getInputStream()) {
                // HttpURLConnection throws on a 4xx or 5xx status, so only a successful answer
                // reaches the JSON parse.
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            // Any failure, whether network, status or parsing, becomes an AssertionError that
            // fails the test with its cause.
            throw new AssertionError(e);
        }
    }

    /** Presses the book with this name on a list of shelf rows (a row holds up to three books). */
    private static void pressBook(AppDriver app, ViewGroup rows, String name) {
        // A row lays out up to three books, each with a slot and a name label at the same index.
        int[] slots = {R.id.rl_1, R.id.rl_2, R.id.rl_3};
        int[] names = {R.id.tv_1_name, R.id.tv_2_name, R.id.tv_3_name};
        for (int r = 0; r < rows.getChildCount(); r++) {
            View row = rows.getChildAt(r);
            for (int i = 0; i < 3; i++) {
                TextView label = row.findViewById(names[i]);
                // Rows without these labels are skipped, as are hidden slots, so an unfilled place
                // on a short last row is never pressed.
                if (label != null && row.findViewById(slots[i]).getVisibility() == View.VISIBLE
                        && name.contentEquals(label.getText())) {
                    app.press(row.findViewById(slots[i]));
                    return;
                }
            }
        }
        // Fails when no laid-out row shows the name.
        throw new AssertionError("no book " + name + " shown");
    }

    /** Taps the choice at this position of one of the filter's grids. */
    private static void pick(BookFilterActivity filter, int grid, int position) {
        AdapterView<?> choices = filter.findViewById(grid);
        // The child view at the position is passed as the clicked view, and the position doubles
        // as the item id.
        choices.performItemClick(choices.getChildAt(position), position, position);
    }

    /** The HTML that the page shown last put into its WebView. */
    private static String lastHtml(ArtTestActivity reader) {
        // Gives "" when the page has no view yet or its WebView has had no loadData, so contains
        // checks inside waitFor return false instead of throwing.
        View page = reader.mBaseTestingFragment.getView();
        String html = page == null ? null : Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadData() == null
                ? null : Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadData().data;
        return html == null ? "" : html;
    }

    /**
     * Whether the stand-in keeps the track of the page as studied by the student: the textbook's
     * pages as the app reads them (a signed GET with the student's credentials).
     */
    private static boolean studied(String account, String textbook, String page, int track) throws Exception {
        // The same signature and Basic credentials as get, for the textbook content endpoint.
        String query = "textbook_id=" + textbook;
        String signed = query + "&signature=" + md5(query + "www.signature.example");
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("health.api.host")
                + "/api2/artStudentTextbookContent?" + signed).openConnection();
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (account + ":" + md5("123456")).getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Pages sit under data.list.questions, key "1": an array of units, each an array of
            // page objects.
            for (JsonElement unit : answer.getAsJsonObject("data").getAsJsonObject("list").getAsJsonObject("questions").getAsJsonArray("1")) {
                for (JsonElement p : unit.getAsJsonArray()) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(page)) {
                        // A page's answer field is a JSON string, and its background_files value
                        // is itself a JSON string holding the track array, so each is parsed
                        // again.
                        String files = JsonParser.parseString(p.getAsJsonObject().get("answer").getAsString())
                                .getAsJsonObject().get("background_files").getAsString();
                        for (JsonElement t : JsonParser.parseString(files).getAsJsonArray()) {
                            if (t.getAsJsonObject().get("index").getAsInt() == track) {
                                // Studied means the track's studyed field equals 1.
                                return t.getAsJsonObject().get("studyed").getAsInt() == 1;
                            }
                        }
                    }
                }
            }
            // False when the page or the track is absent from the answer.
            return false;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x prints each byte as two lowercase hex digits, a negative byte as its unsigned
            // value (-1 gives ff), so the digest always becomes 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
