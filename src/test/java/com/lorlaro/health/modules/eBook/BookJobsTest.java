package com.lorlaro.health.modules.eBook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.lorlaro.health.modules.practice.widget.ArtTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

/** Issue 17: the e-book home, reading, the bookshelf and finding books, from the login. */
@RunWith(AppTestRunner.class)
public class BookJobsTest {

    /**
     * The next test is a fresh install: the databases go, with what the app and the database
     * stand-in keep in static fields (the login, the open databases, the last tap's time).
     */
    @Test
    public void job35_theEBookHomeShowsTasksBooksAndScores() {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230540");
        String text = app.screenText();
        assertTrue(text, text.contains("进行中\n第一单元\n森林的歌声\n已完成\n第一单元\n向日葵"));
        assertTrue(text, text.contains("音乐五年级上册\n人音版\n美术五年级上册\n人美版\n名曲欣赏\n人音版\n名画欣赏\n人美版"));
        assertFalse(text, text.contains("音乐四年级下册"));
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.grid_renwu)).getCount());
        List<?> scores = ReflectionHelpers.getField(home.findViewById(R.id.ebook_chart_view), "gradeEyeSightBeans");
        assertEquals(7, scores.size());
        assertEquals(40f, (float) ReflectionHelpers.getField(scores.get(6), "eye_sight_value"), 0f);
        // nothing read yet
        assertTrue(text.contains("暂无阅读记录"));
    }

    @Test
    public void job36_readingATextbookAndABookLeavesTheirRecords() throws Exception {
        AppDriver app = new AppDriver();
        EBookActivity home = eBookHome(app, "20230541");
        pressBook(app, home.findViewById(R.id.gv_ebook_other), "音乐五年级上册");
        ArtTestActivity reader = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("1.小白船", 10000));
        assertTrue(app.screenText().contains("第一单元\n解析\n三拍子，强弱弱。\n点击播放"));
        assertTrue(lastHtml(reader).contains("朝鲜族童谣"));
        app.shoot("reader");
        // play: the page's audio plays to its end, and its first track is studied
        app.tap(reader.mBaseTestingFragment.getView(), R.id.ib_replay);
        assertTrue(app.waitFor(() -> app.screenText().contains("播放完毕"), 10000));
        assertTrue(studied("20230541", "101", "1011", 1));
        app.back();
        assertTrue(app.waitForText("音乐五年级上册\n人音版\n第一单元", 5000));

        pressBook(app, home.findViewById(R.id.gv_ebook_other), "名曲欣赏");
        ArtTestActivity book = app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitFor(() -> lastHtml(book).contains("德彪西的钢琴曲"), 10000));
        app.shoot("appreciation");
        assertEquals("1/2", ((TextView) book.findViewById(R.id.practice_num)).getText().toString());
        ((ViewPager) book.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(app.waitFor(() -> lastHtml(book).contains("二胡独奏曲"), 5000));
        app.back();
        assertTrue(app.waitForText("名曲欣赏\n人音版\n二泉映月", 5000));
        assertEquals(2, ((AdapterView<?>) home.findViewById(R.id.record_gird)).getCount());
        app.shoot("EBookActivity-records");
    }

    @Test
    public void job37_theBookshelfOpensAndRemovesBooks() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230542");
        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity shelf = app.next(MineBookActivity.class, 5000);
        EasyRecyclerView books = shelf.findViewById(R.id.erv_mine_book);
        assertTrue(app.waitFor(() -> books.getRecyclerView().getChildCount() == 2, 10000));
        assertTrue(app.screenText().contains("音乐五年级上册\n教材版本:人音版\n美术五年级上册\n教材版本:人美版"));
        app.tap(books.getRecyclerView().getChildAt(0), R.id.rl_all);
        app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("1.小白船", 10000));
        app.back();
        assertTrue(app.waitForText("历史记录:第一单元", 5000));
        app.shoot("MineBookActivity");
        app.back();
        assertTrue(app.waitForText("最近阅读\n音乐五年级上册\n人音版\n第一单元", 5000));

        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity again = app.next(MineBookActivity.class, 5000);
        EasyRecyclerView list = again.findViewById(R.id.erv_mine_book);
        assertTrue(app.waitFor(() -> list.getRecyclerView().getChildCount() == 2, 10000));
        // the remove button asks first: 取消 keeps the book
        app.tap(list.getRecyclerView().getChildAt(0), R.id.iv_item_mine_book_del);
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("是否删除该书籍"), 5000) || app.waitForText("是否删除该书籍", 100));
        app.tap(R.id.tv_left);
        app.waitFor(() -> false, 300);
        assertEquals(2, list.getRecyclerView().getChildCount());
        app.tap(list.getRecyclerView().getChildAt(0), R.id.iv_item_mine_book_del);
        app.waitFor(() -> false, 300);
        app.tap(R.id.tv_right);
        assertTrue(app.waitFor(() -> list.getRecyclerView().getChildCount() == 1, 10000));
        assertFalse(app.screenText().contains("音乐五年级上册"));
        app.back();
        assertTrue(app.waitForText("暂无阅读记录", 5000));
        app.tap(R.id.tv_ebook_mine_more);
        MineBookActivity reopened = app.next(MineBookActivity.class, 5000);
        assertTrue(app.waitForText("美术五年级上册", 10000));
        assertEquals(1, ((EasyRecyclerView) reopened.findViewById(R.id.erv_mine_book)).getRecyclerView().getChildCount());
    }

    @Test
    public void job38_findingABookAndPuttingItOnTheShelf() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230543");
        app.tap(R.id.tv_ebook_other_more);
        app.next(OtherBookActivity.class, 5000);
        assertTrue(app.waitForText("音乐六年级上册", 10000));
        app.tap(R.id.tv_other_book_filter);
        BookFilterActivity filter = app.next(BookFilterActivity.class, 5000);
        pick(filter, R.id.gv_book_type, 1);     // 辅助教材
        pick(filter, R.id.gv_book_grade, 5);    // 五年级
        app.tap(R.id.tv_book_filter);
        BookFilterResultActivity found = app.next(BookFilterResultActivity.class, 5000);
        EasyRecyclerView rows = found.findViewById(R.id.erv_filter_book);
        assertTrue(app.waitForText("名曲欣赏", 10000));
        assertFalse(app.screenText().contains("名画欣赏"));
        app.shoot("BookFilterResultActivity");
        pressBook(app, rows.getRecyclerView(), "名曲欣赏");
        app.next(ArtTestActivity.class, 10000);
        assertTrue(app.waitForText("收藏", 10000));
        app.tap(R.id.ll_collect);
        assertTrue(app.waitForText("取消收藏", 10000));
        assertEquals("收藏成功", toastText());
        app.back();
        app.back();
        app.back();
        app.back();
        app.tap(R.id.tv_ebook_mine_more);
        app.next(MineBookActivity.class, 5000);
        assertTrue(app.waitForText("名曲欣赏", 10000));
        assertTrue(app.screenText().contains("音乐五年级上册"));
    }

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
        View practice = reader.findViewById(R.id.tv_finish_or_scantron);
        assertTrue(app.waitFor(() -> practice.getVisibility() == View.VISIBLE, 10000));
        // the second page (a piece to listen to) has no questions
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.waitFor(() -> false, 1000);
        assertEquals(View.GONE, practice.getVisibility());
        ((ViewPager) reader.findViewById(R.id.viewpager)).setCurrentItem(0);
        assertTrue(app.waitFor(() -> practice.getVisibility() == View.VISIBLE, 10000));
        app.tap(R.id.tv_finish_or_scantron);
        ArtTestActivity questions = app.next(ArtTestActivity.class, 5000);
        assertTrue(app.waitForText("《小白船》是几拍子的歌曲？", 10000));
        assertEquals("1/2", ((TextView) questions.findViewById(R.id.practice_num)).getText().toString());
        app.shoot("questions");
    }

    @Test
    public void aBookWithoutPagesIsNotOpened() {
        AppDriver app = new AppDriver();
        eBookHome(app, "20230540");
        app.tap(R.id.tv_ebook_other_more);
        OtherBookActivity city = app.next(OtherBookActivity.class, 5000);
        assertTrue(app.waitForText("音乐六年级上册", 10000));
        pressBook(app, ((EasyRecyclerView) city.findViewById(R.id.erv_other_book)).getRecyclerView(), "音乐六年级上册");
        assertTrue(app.waitFor(() -> "暂无曲目".equals(toastText()), 10000));
        app.waitFor(() -> false, 500);
        assertTrue(app.current() instanceof OtherBookActivity);
    }

    /** Logs in and opens the e-book home from the home tab, once its books have loaded. */
    private static EBookActivity eBookHome(AppDriver app, String account) {
        // the person has let the app keep files (the reader downloads its audio)
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.logInToMain(account, "123456");
        app.tap(R.id.iv_e_book);
        EBookActivity home = app.next(EBookActivity.class, 5000);
        AdapterView<?> others = home.findViewById(R.id.gv_ebook_other);
        assertTrue(app.waitFor(() -> others.getCount() > 0 && others.getChildCount() > 0, 15000));
        app.shoot("EBookActivity");
        return home;
    }

    /** Presses the book with this name on a list of shelf rows (a row holds up to three books). */
    private static void pressBook(AppDriver app, ViewGroup rows, String name) {
        int[] slots = {R.id.rl_1, R.id.rl_2, R.id.rl_3};
        int[] names = {R.id.tv_1_name, R.id.tv_2_name, R.id.tv_3_name};
        for (int r = 0; r < rows.getChildCount(); r++) {
            View row = rows.getChildAt(r);
            for (int i = 0; i < 3; i++) {
                TextView label = row.findViewById(names[i]);
                if (label != null && row.findViewById(slots[i]).getVisibility() == View.VISIBLE
                        && name.contentEquals(label.getText())) {
                    app.press(row.findViewById(slots[i]));
                    return;
                }
            }
        }
        throw new AssertionError("no book " + name + " shown");
    }

    /** Taps the choice at this position of one of the filter's grids. */
    private static void pick(BookFilterActivity filter, int grid, int position) {
        AdapterView<?> choices = filter.findViewById(grid);
        choices.performItemClick(choices.getChildAt(position), position, position);
    }

    /** The HTML that the page shown last put into its WebView. */
    private static String lastHtml(ArtTestActivity reader) {
        View page = reader.mBaseTestingFragment.getView();
        String html = page == null ? null : Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadData() == null
                ? null : Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadData().data;
        return html == null ? "" : html;
    }

    /** The text of the toast shown last. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        collect(toast.getView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Whether the stand-in keeps the track of the page as studied by the student: the textbook's
     * pages as the app reads them (a signed GET with the student's credentials).
     */
    private static boolean studied(String account, String textbook, String page, int track) throws Exception {
        String query = "textbook_id=" + textbook;
        String signed = query + "&signature=" + md5(query + "www.signature.example");
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("health.api.host")
                + "/api2/artStudentTextbookContent?" + signed).openConnection();
        http.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(
                (account + ":" + md5("123456")).getBytes(StandardCharsets.UTF_8)));
        try (InputStream in = http.getInputStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement unit : answer.getAsJsonObject("data").getAsJsonObject("list").getAsJsonObject("questions").getAsJsonArray("1")) {
                for (JsonElement p : unit.getAsJsonArray()) {
                    if (p.getAsJsonObject().get("id").getAsString().equals(page)) {
                        String files = JsonParser.parseString(p.getAsJsonObject().get("answer").getAsString())
                                .getAsJsonObject().get("background_files").getAsString();
                        for (JsonElement t : JsonParser.parseString(files).getAsJsonArray()) {
                            if (t.getAsJsonObject().get("index").getAsInt() == track) {
                                return t.getAsJsonObject().get("studyed").getAsInt() == 1;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
