/*
 * Drives the app end to end under Robolectric through AppDriver. Each test logs in as an account,
 * polls views or view-model fields until the server at HOST has answered, taps through screens,
 * and asserts on text, list counts and the URLs WebViews were told to load. WebView pages are
 * fetched directly with get and handed back through pageLoaded, which calls the WebView's chrome
 * and view clients the way a finished load would, so the app's title and page-finished handling
 * run. Server state is read and changed over plain HTTP: shareCount reads counters and post calls
 * operator endpoints. Tests that check a counter therefore read it before tapping and then poll
 * for the increment.
 */
package com.lorlaro.health.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.vo.GetExploreIndexResponse.DataBean.ArticleListBean;
import com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity;
import com.lorlaro.health.modules.archive.widget.ExploreViewPagerFragment;
import com.lorlaro.health.modules.archive.widget.InformationListActivity;
import com.lorlaro.health.modules.archive.widget.NewsFragment;
import com.lorlaro.health.modules.health.activity.HealthDetailActivity;
import com.lorlaro.health.modules.health.activity.HealthExaminationDetailViewPagerActivity;
import com.lorlaro.health.modules.health.activity.HealthListActivity;
import com.lorlaro.health.modules.health.activity.HealthMoreDetailActivity;
import com.lorlaro.health.modules.main.widget.HomeAdDetailActivity;
import com.lorlaro.health.modules.main.widget.HomeRevisionFragment;
import com.lorlaro.health.modules.main.widget.NewStudentActionActivity;
import com.lorlaro.health.modules.practice.widget.RepositoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The home tab, banner campaigns, Discover, articles, the knowledge base and the
 * health-exam reports, each from the login as a person goes. A WebView draws nothing here: a run
 * reads the address it was given and the page the stand-in served for it.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {
    /**
     * Read once from the health.api.host system property. Every expected URL is built from it, so
     * the app must be pointed at the same host. If the property is unset, the URLs start with
     * "null", new URL throws, and get or post turns that into an AssertionError.
     */
    private static final String HOST = System.getProperty("health.api.host");

    @Test
    public void homeShowsBannerTilesActivitiesAndArticles_andPullingLoadsAgain() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230520", "123456");
        ListView activities = (ListView) app.view(R.id.lv_good_activity);
        ListView articles = (ListView) app.view(R.id.lv_read_good);
        // Both lists are polled together with the longest limit, because this wait also covers
        // login and the home request. After it, the shorter waits only cover the remaining
        // asynchronous pieces.
        assertTrue(app.waitFor(() -> activities.getCount() == 2 && articles.getCount() == 2, 15000));
        HomeRevisionFragment home = fragment(main, HomeRevisionFragment.class);
        // The banner list is checked separately on the view model, since the lists being filled
        // does not prove the ads have arrived.
        assertTrue(app.waitFor(() -> home.viewModel.adsList != null, 5000));
        // Order matters: mAdImgesUrl holds the banner images in the order the pager shows them,
        // and the tap tests rely on position 1 being the second entry.
        assertEquals(List.of(HOST + "/files/banner_music.png", HOST + "/files/banner_art.png"), home.viewModel.mAdImgesUrl);
        assertEquals(2, bannerPager(app).getAdapter().getCount());
        String text = app.screenText();
        app.shoot("home");
        for (String shown : new String[]{"周小航", "杭州市艺术素质测评", "如何练好音准", "水彩画入门：调色的秘密",
                "以班级为单位报名，演唱一首歌曲。", "活动时间：2026/03/01—2026/04/30", "用画笔描绘家乡的风景。",
                "活动时间：2026/05/01—2026/06/15"}) {
            // The shown string doubles as the failure message, so a miss names the missing text
            // rather than only reporting false.
            assertTrue(shown, text.contains(shown));
        }
        assertEquals("2", text(app, R.id.tv_homework_count));
        assertEquals("2", text(app, R.id.tv_ebook_count));
        System.out.println("  home: banners " + home.viewModel.mAdImgesUrl + ", 今日练习 2, 电子书 2, activities and articles 2 each");

        // the teacher assigns two more sets; pulling the home down loads it again
        post("/operator/assignHomework", "account=20230520&num=2");
        ((BGARefreshLayout) app.view(R.id.swipe_layout)).beginRefreshing();
        // The count is polled because the refresh answers asynchronously. Before the operator call
        // the count was 2, and num=2 adds two sets, giving 4.
        assertTrue(app.waitFor(() -> "4".equals(text(app, R.id.tv_homework_count)), 15000));
        System.out.println("  home pulled down: 今日练习 4");
        // The activity list still has 2 rows after the reload, so the refresh replaced its rows
        // instead of appending a second copy.
        assertEquals(2, activities.getCount());
        app.shoot("home-refreshed");
    }

    @Test
    public void bannerOpensItsCampaignPageAndTheOpeningIsCounted() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230501", "123456");
        HomeRevisionFragment home = fragment(main, HomeRevisionFragment.class);
        assertTrue(app.waitFor(() -> home.viewModel.adsList != null, 15000));
        // The counter is read before the tap, so the later check is relative and holds however
        // often earlier runs opened banner 22.
        int before = shareCount("1:22");
        tapBanner(app, 1);
        NewStudentActionActivity campaign = app.next(NewStudentActionActivity.class, 5000);
        WebView web = campaign.findViewById(R.id.wv_action);
        // The shadow only records the address; nothing is fetched until pageLoaded below.
        assertEquals(HOST + "/files/banner_art.html", Shadows.shadowOf(web).getLastLoadedUrl());
        String page = pageLoaded(app, web);
        assertTrue(page.contains("优秀作品将在校园展出"));
        // The toolbar must show exactly the page's <title>. That value reaches the app only
        // through the onReceivedTitle call that pageLoaded makes.
        assertEquals(title(page), text(app, R.id.toolbar_title));
        // Exactly one more count, polled because the app reports the opening in its own request.
        assertTrue(app.waitFor(() -> shareCount("1:22") == before + 1, 5000));
        System.out.println("  banner 22 counted: " + shareCount("1:22"));
        app.shoot("campaign");
        app.back();
    }

    @Test
    public void discoverShowsActivitiesAndColumnsEachLoadingMoreAtItsEnd() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230501", "123456");
        app.tap(R.id.ll_health);
        ExploreViewPagerFragment discover = fragment(main, ExploreViewPagerFragment.class);
        View page = discover.getView();
        ListView activities = page.findViewById(R.id.lv_good_activity);
        assertTrue(app.waitFor(() -> activities.getCount() == 2, 15000));
        ViewPager columns = page.findViewById(R.id.viewpager);
        assertTrue(app.waitFor(() -> columns.getAdapter().getCount() == 5, 5000));
        // In each row, element 0 is the tab title to tap and the rest are the article titles
        // expected in order after every page has loaded. Example: 热门 lists six titles across its
        // pages, while 艺术天地 lists three.
        String[][] expected = {
                {"精选", "色彩里的春天", "体质测试怎么准备", "童声合唱的发声练习"},
                {"热门", "视力保护小贴士", "体质测试怎么准备", "童声合唱的发声练习", "色彩里的春天", "认识民族乐器：二胡", "坐位体前屈的练习方法"},
                {"最新", "坐位体前屈的练习方法", "视力保护小贴士", "色彩里的春天", "认识民族乐器：二胡", "体质测试怎么准备", "童声合唱的发声练习"},
                {"艺术天地", "色彩里的春天", "认识民族乐器：二胡", "童声合唱的发声练习"},
                {"健康成长", "坐位体前屈的练习方法", "视力保护小贴士", "体质测试怎么准备"}};
        for (int i = 0; i < expected.length; i++) {
            String[] column = expected[i];
            // Columns are tapped in pager order. tapColumn checks that the title tapped lands on
            // page i, so a reordered tab bar fails here.
            EasyRecyclerView list = tapColumn(app, discover, i, column[0]).getView().findViewById(R.id.recyclerView);
            List<String> titles = scrollToTheEnd(app, list);
            // subList(1, length) drops the tab title, leaving only the article titles to compare.
            assertEquals(List.of(column).subList(1, column.length), titles);
            System.out.println("  " + column[0] + ": " + titles);
        }
        app.shoot("discover");
        // Tapped after all columns are visited, to show that the more button still opens the
        // filter screen from this state.
        page.findViewById(R.id.image_more).performClick();
        app.next(ActivityFilterResultActivity.class, 5000);
    }

    @Test
    public void articlesOpenTheirPages_andTheirLinkOpensTheListItNames() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230522", "123456");
        // the home's tip of the new version, shown once
        assertTrue(app.waitFor(() -> app.view(R.id.rel_have_version_tip).getVisibility() == View.VISIBLE, 5000));
        // The tip's text comes from the server for this account and must be in place before the
        // tap opens its article.
        assertEquals("新栏目：体质测试文章可以按项目查看啦", text(app, R.id.tv_popup_content));
        app.tap(R.id.rel_have_version_tip);
        HomeAdDetailActivity tip = app.next(HomeAdDetailActivity.class, 5000);
        WebView web = tip.findViewById(R.id.wv_homeAdsDetail);
        assertEquals(HOST + "/files/home/news_24.html", Shadows.shadowOf(web).getLastLoadedUrl());
        String page = pageLoaded(app, web);
        assertEquals("体质测试怎么准备", title(page));
        // its link to the list, run by the page's script through the app's bridge
        runLink(web, page);
        InformationListActivity list = app.next(InformationListActivity.class, 5000);
        EasyRecyclerView rows = list.findViewById(R.id.recyclerView);
        // Three titles in server order after scrolling to the end. Item 1 is therefore the second
        // title, and its page is news_25.
        assertEquals(List.of("坐位体前屈的练习方法", "视力保护小贴士", "体质测试怎么准备"), scrollToTheEnd(app, rows));
        app.shoot("project-list");
        app.tapItem(rows.getRecyclerView(), 1);
        HomeAdDetailActivity article = app.next(HomeAdDetailActivity.class, 5000);
        assertEquals(HOST + "/files/home/news_25.html", Shadows.shadowOf((WebView) article.findViewById(R.id.wv_homeAdsDetail)).getLastLoadedUrl());
        // The toolbar shows a fixed heading here. pageLoaded is not called for this article, so no
        // page title has been delivered.
        assertEquals("资讯详情", text(app, R.id.toolbar_title));
        // a link to another site opens in the browser, not in the page
        WebView articleWeb = article.findViewById(R.id.wv_homeAdsDetail);
        // Returning true means the WebView does not follow the link, which is why the loaded URL
        // stays news_25 and the browser start carries the link instead.
        assertTrue(Shadows.shadowOf(articleWeb).getWebViewClient().shouldOverrideUrlLoading(articleWeb, "https://elsewhere.example/b.html"));
        assertEquals(HOST + "/files/home/news_25.html", Shadows.shadowOf(articleWeb).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/b.html", app.hostStarts().get(app.hostStarts().size() - 1).intent.getDataString());
        app.back();
        app.back();
        // Three backs close the article, the project list and the tip page, in that order.
        app.back();
        assertSame(main, app.current());
        // The tip stays hidden after returning, so it is shown only until it has been opened.
        assertEquals(View.GONE, app.view(R.id.rel_have_version_tip).getVisibility());

        // an article of a Discover column, whose link names a list the server lacks
        app.tap(R.id.ll_health);
        ExploreViewPagerFragment discover = fragment(main, ExploreViewPagerFragment.class);
        EasyRecyclerView column = tapColumn(app, discover, 3, "艺术天地").getView().findViewById(R.id.recyclerView);
        // At least two rows are needed before tapping row 1. Waiting for the first page is enough,
        // and scrolling further would change which rows are bound.
        assertTrue(app.waitFor(() -> items(column).size() >= 2, 15000)); // its first page
        app.tapItem(column.getRecyclerView(), 1);
        HomeAdDetailActivity detail = app.next(HomeAdDetailActivity.class, 5000);
        WebView detailWeb = detail.findViewById(R.id.wv_homeAdsDetail);
        assertEquals(HOST + "/files/home/news_22.html", Shadows.shadowOf(detailWeb).getLastLoadedUrl());
        String detailPage = pageLoaded(app, detailWeb);
        assertEquals("认识民族乐器：二胡", title(detailPage));
        runLink(detailWeb, detailPage);
        InformationListActivity unknown = app.next(InformationListActivity.class, 5000);
        // The toast is polled because the list request fails only after the screen has opened.
        // textOf reads the toast view's text.
        assertTrue(app.waitFor(() -> ShadowToast.getLatestToast() != null && AppDriver.textOf(ShadowToast.getLatestToast().getView()).contains("栏目不存在"), 15000));
        assertTrue(items(unknown.findViewById(R.id.recyclerView)).isEmpty());
    }

    @Test
    public void knowledgeBaseAndGoodArticlesOpenInTheRepository() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230501", "123456");
        ListView articles = (ListView) app.view(R.id.lv_read_good);
        assertTrue(app.waitFor(() -> articles.getCount() == 2, 15000));
        String knowledge = HOST + "/files/home/zhishi.html";
        // Both home entries must open the same knowledge page. The loop runs the same checks for
        // each.
        for (int entry : new int[]{R.id.iv_home_library, R.id.img_more_read}) {
            long last = SystemClock.elapsedRealtime();
            // The clock is read before the wait, so the condition turns true only after at least
            // 1000 ms of elapsed time.
            app.waitFor(() -> SystemClock.elapsedRealtime() - last >= 1000, 5000); // taps a second apart, or the home drops the second
            app.tap(entry);
            RepositoryActivity repository = app.next(RepositoryActivity.class, 5000);
            WebView web = repository.findViewById(R.id.wv_repository);
            app.hostStarts(); // the location permission, allowed
            assertTrue(app.waitFor(() -> knowledge.equals(Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
            assertEquals("艺术知识库", title(pageLoaded(app, web)));
            // the page is told the city (杭州, from the location) and the student
            assertEquals("javascript: CDcode (330100,1001,'android','student')", Shadows.shadowOf(web).getLastLoadedUrl());
            app.back();
        }
        // The first article row is clicked through the ListView itself. getChildAt(0) is the first
        // visible row, and the list has not been scrolled.
        articles.performItemClick(articles.getChildAt(0), 0, 0);
        RepositoryActivity repository = app.next(RepositoryActivity.class, 5000);
        WebView web = repository.findViewById(R.id.wv_repository);
        app.hostStarts();
        assertTrue(app.waitFor(() -> (HOST + "/files/article_pitch.html").equals(Shadows.shadowOf(web).getLastLoadedUrl()), 5000));
        assertTrue(pageLoaded(app, web).contains("音准"));
        // The repository WebView must refuse mixed content, which the app sets in its WebSettings.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // the page gives what to share, and the share button shows
        View share = repository.findViewById(R.id.image_forward);
        assertEquals(View.GONE, share.getVisibility());
        // The page's share call is imitated by invoking the registered showShare bridge with four
        // strings: the page URL, an empty string, a title and a line of text. The share button was
        // GONE before this call and must become visible.
        ReflectionHelpers.callInstanceMethod(Shadows.shadowOf(web).getJavascriptInterface("showShare"), "showShare",
                ClassParameter.from(String.class, HOST + "/files/article_pitch.html"), ClassParameter.from(String.class, ""),
                ClassParameter.from(String.class, "音准"), ClassParameter.from(String.class, "唱准每一个音"));
        assertTrue(app.waitFor(() -> share.getVisibility() == View.VISIBLE, 5000));
        // a link to another site opens in the browser
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/a.html"));
        assertEquals("https://elsewhere.example/a.html", app.hostStarts().get(app.hostStarts().size() - 1).intent.getDataString());
        app.back();

        // the location refused: the knowledge base opens without the city
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both the shadow application and AppDriver are told to refuse, so the app's permission
        // check and any request dialog agree.
        app.refuse(Manifest.permission.ACCESS_COARSE_LOCATION);
        long last = SystemClock.elapsedRealtime();
        app.waitFor(() -> SystemClock.elapsedRealtime() - last >= 1000, 5000);
        app.tap(R.id.iv_home_library);
        WebView refused = app.next(RepositoryActivity.class, 5000).findViewById(R.id.wv_repository);
        app.hostStarts();
        // With the location refused, the page must still load. The script call with the city is
        // not asserted for this case.
        assertTrue(app.waitFor(() -> knowledge.equals(Shadows.shadowOf(refused).getLastLoadedUrl()), 5000));
    }

    @Test
    public void healthReportsProjectsResultsAndAdvice() {
        AppDriver app = new AppDriver();
        app.logInToMain("20230501", "123456");
        assertTrue(app.waitFor(() -> "2026年春季学生体检".equals(text(app, R.id.tv_health_name)), 15000));
        assertEquals("2026", text(app, R.id.tv_health_time));
        app.tap(R.id.rl_health);
        HealthDetailActivity detail = app.next(HealthDetailActivity.class, 5000);
        // The counts are polled because the report detail loads after the activity opens. 3
        // abnormal plus 13 normal gives the 16 projects the grid shows later.
        assertTrue(app.waitFor(() -> "异常：3项".equals(text(app, R.id.tv_abnormal)), 15000));
        assertEquals("正常：13项", text(app, R.id.tv_normal));
        assertEquals("2026-03-10 - 2026-03-20", text(app, R.id.tv_time));
        ListView left = detail.findViewById(R.id.list_left);
        ListView right = detail.findViewById(R.id.list_right);
        assertEquals(7, left.getCount());
        assertEquals(7, right.getCount());
        // The two columns hold 7 + 7 cells with the last one 更多. So 13 projects show on the card,
        // and 16 - 13 = 3 stay behind 更多.
        assertEquals("更多", label(right, 6));
        System.out.println("  report 71: 正常 13, 异常 3, 7 + 7 labels, the last 更多");
        app.shoot("health-detail");

        // an abnormal project opens its advice
        assertEquals("视力(左)", label(right, 4));
        tapLabel(app, right, 4);
        app.next(HealthExaminationDetailViewPagerActivity.class, 5000);
        assertTrue(app.waitFor(() -> app.screenText().contains("每天户外活动两小时"), 15000));
        // Both the tapped project's advice and another abnormal item must be on the same paged
        // screen.
        assertTrue(app.screenText().contains("龋齿"));
        app.back();

        // the list of reports, and the older one
        app.tap(R.id.iv_fliter);
        HealthListActivity list = app.next(HealthListActivity.class, 5000);
        EasyRecyclerView reports = list.findViewById(R.id.recyclerView);
        assertTrue(app.waitFor(() -> items(reports).size() == 2, 15000));
        assertTrue(app.screenText().contains("2025年秋季学生体检"));
        app.shoot("health-list");
        app.tapItem(reports.getRecyclerView(), 1);
        HealthDetailActivity older = app.next(HealthDetailActivity.class, 5000);
        assertTrue(app.waitFor(() -> "异常：1项".equals(text(app, R.id.tv_abnormal)), 15000));
        assertEquals("2025年秋季学生体检", text(app, R.id.tv_health_examination));
        // The older report opened from the list hides the filter icon, so the list cannot be
        // opened again from it.
        assertEquals(View.GONE, older.findViewById(R.id.iv_fliter).getVisibility());
        assertEquals(3, ((ListView) older.findViewById(R.id.list_left)).getCount());
        assertEquals(2, ((ListView) older.findViewById(R.id.list_right)).getCount());
        app.back();
        // Two backs close the older report and the list, returning to the first detail. The right
        // column still belongs to that screen, so the tap below can reuse it.
        app.back();

        // all the projects, and a project hidden behind 更多
        tapLabel(app, right, 6);
        HealthMoreDetailActivity more = app.next(HealthMoreDetailActivity.class, 5000);
        GridView grid = more.findViewById(R.id.gridview);
        assertEquals(16, grid.getCount());
        app.shoot("health-projects");
        // A normal project opens nothing. The next app.next would fail or find the wrong screen if
        // this click had started an activity.
        grid.performItemClick(grid.getChildAt(0), 0, 0); // 身高, normal: nothing opens
        grid.performItemClick(grid.getChildAt(13), 13, 13); // 龋齿, abnormal
        app.next(HealthExaminationDetailViewPagerActivity.class, 5000);
        assertTrue(app.waitFor(() -> app.screenText().contains("请尽快到口腔科充填治疗"), 15000));
        app.tap(R.id.tv_result);
        ViewPager pages = (ViewPager) app.view(R.id.review_viewpager);
        // Tapping the result tab moves the review pager to page 1, whose fragment view is read
        // below.
        assertEquals(1, pages.getCurrentItem());
        View results = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        assertTrue(AppDriver.textOf(results).contains("130-155cm (正常)"));
        RecyclerView rows = ((EasyRecyclerView) results.findViewById(R.id.recyclerview)).getRecyclerView();
        // Scrolling to the last row makes the recycler bind the bottom rows, so their text becomes
        // part of the view tree before textOf reads it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(app.waitFor(() -> AppDriver.textOf(results).contains("心肺听诊"), 5000));
        app.shoot("health-results");
    }

    @Test
    public void aStudentWithoutReportSeesNoHealthCard_andABannerWithoutLinkShowsNoPage() {
        AppDriver app = new AppDriver();
        Activity main = app.logInToMain("20230521", "123456");
        HomeRevisionFragment home = fragment(main, HomeRevisionFragment.class);
        // Both the home data and the ads are awaited, since the health card's visibility and the
        // banners come from separate fields.
        assertTrue(app.waitFor(() -> home.viewModel.homePageBean != null && home.viewModel.adsList != null, 15000));
        assertEquals(View.GONE, home.getView().findViewById(R.id.rl_health).getVisibility());
        assertEquals(View.GONE, home.getView().findViewById(R.id.fl_health).getVisibility());
        assertTrue(app.screenText().contains("暂无体检数据"));
        // the school's banners: one for all schools, one of its own without a page
        assertEquals(List.of(HOST + "/files/banner_art.png", HOST + "/files/home/banner_notice.png"), home.viewModel.mAdImgesUrl);
        int before = shareCount("1:23");
        tapBanner(app, 1);
        NewStudentActionActivity campaign = app.next(NewStudentActionActivity.class, 5000);
        // A banner without a page leaves the WebView with no load at all, so lastLoadedUrl is
        // null. The reload view shows instead, and sharing stays hidden.
        assertNull(Shadows.shadowOf((WebView) campaign.findViewById(R.id.wv_action)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, campaign.findViewById(R.id.reload).getVisibility());
        assertEquals(View.GONE, campaign.findViewById(R.id.image_forward).getVisibility());
        // Even an opening that shows no page is still counted, here for banner 23.
        assertTrue(app.waitFor(() -> shareCount("1:23") == before + 1, 5000));
    }

    // ---- helpers ----

    /** The fragment of this class that the main screen holds. */
    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // Only fragments added directly to the activity's fragment manager are scanned, not
        // children of those fragments. The first instance of the type wins.
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // This fails with the class name, so a screen that was never attached reads clearly in the
        // test output.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(AppDriver app, int id) {
        // The id must belong to a TextView; any other view fails with a ClassCastException.
        return ((TextView) app.view(id)).getText().toString();
    }

    private static ViewPager bannerPager(AppDriver app) {
        // The ViewPager is taken to be the first child of the banner container; the cast fails
        // otherwise.
        return (ViewPager) ((ViewGroup) app.view(R.id.banner_ad)).getChildAt(0);
    }

    /** Swipes the home banner to this page and taps it. */
    private static void tapBanner(AppDriver app, int position) {
        app.hostStarts(); // the storage permission that the main screen asked for at its start, allowed
        ViewPager pager = bannerPager(app);
        // The pager jumps without a smooth scroll, so no animation needs to finish before the tap.
        pager.setCurrentItem(position, false);
        // The condition is already true and the limit is zero. The same call follows each page
        // change or tap in these helpers before views are read again.
        app.waitFor(() -> true, 0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Pager children are not kept in adapter order. Each child's ViewPager.LayoutParams
            // holds its adapter position in a non-public field named position, read here by
            // reflection.
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == position) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /**
     * Taps the title of Discover's column at this position once the column is shown (its title and
     * its page), and returns its page.
     */
    private static NewsFragment tapColumn(AppDriver app, ExploreViewPagerFragment discover, int position, String title) {
        ViewPager columns = discover.getView().findViewById(R.id.viewpager);
        // All three conditions must hold together: the title is in the tab bar, the adapter has a
        // page at this position, and that page's fragment has created its view. The returned
        // fragment is read through getView() right after.
        assertTrue(title, app.waitFor(() -> findText(discover.getView().findViewById(R.id.tab_layout), title) != null
                && columns.getAdapter().getCount() > position
                && ((FragmentPagerAdapter) columns.getAdapter()).getItem(position).getView() != null, 15000));
        tapText(app, discover.getView().findViewById(R.id.tab_layout), title);
        // Confirms that the tapped title and the expected position agree, so a tab at another
        // index than expected fails here.
        assertEquals(position, columns.getCurrentItem());
        return (NewsFragment) ((FragmentPagerAdapter) columns.getAdapter()).getItem(position);
    }

    /** Taps the text view showing this text inside the view (a tab title). */
    private static void tapText(AppDriver app, View within, String text) {
        View found = findText(within, text);
        if (found == null) {
            throw new AssertionError("no " + text);
        }
        found.performClick();
        app.waitFor(() -> true, 0);
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so styled or spanned text still matches. The first
        // matching view in AppDriver.first's walk is returned.
        return AppDriver.first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /**
     * Scrolls an article list to its end until it shows that there is no more, each end loading
     * the next page; the titles of its articles.
     */
    private static List<String> scrollToTheEnd(AppDriver app, EasyRecyclerView list) {
        RecyclerView rows = list.getRecyclerView();
        assertTrue(app.waitFor(() -> {
            // Each poll scrolls to the current last row, which lets the list load its next page.
            // The loop ends once the footer reads 没有更多了, or fails after 15 s.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return AppDriver.textOf(list).contains("没有更多了");
        }, 15000));
        List<String> titles = new ArrayList<>();
        // The titles come from the adapter's data, not the screen, so rows scrolled out of view
        // are included.
        for (ArticleListBean article : HomeJobsTest.<ArticleListBean>items(list)) {
            titles.add(article.getTitle());
        }
        return titles;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> items(EasyRecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getRecyclerView().getAdapter();
        // A list whose adapter is not set yet counts as empty rather than failing. The unchecked
        // cast assumes a RecyclerArrayAdapter of T.
        return adapter == null ? new ArrayList<>() : ((RecyclerArrayAdapter<T>) adapter).getAllData();
    }

    /** The label of a project of the health card's columns. */
    private static String label(ListView column, int position) {
        // The position is a child index. It matches the row position only while the first row is
        // the first child, which holds here because the columns are not scrolled.
        return ((TextView) column.getChildAt(position).findViewById(R.id.tv_content)).getText().toString();
    }

    private static void tapLabel(AppDriver app, ListView column, int position) {
        column.getChildAt(position).findViewById(R.id.rl_bg).performClick();
        app.waitFor(() -> true, 0);
    }

    /**
     * The host's part of a WebView: fetches the page it was told to load from the stand-in and
     * tells the app's clients that its title came and the page finished, as a WebView does.
     */
    private static String pageLoaded(AppDriver app, WebView web) {
        ShadowWebView shadow = Shadows.shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        String page = get(url);
        // Either client may be unset, and each callback is made only when its client exists. The
        // title comes before page-finished, so handlers that run at finish already see it.
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onReceivedTitle(web, title(page));
        }
        if (shadow.getWebViewClient() != null) {
            shadow.getWebViewClient().onPageFinished(web, url);
        }
        // The same zero wait follows, so work posted by the two callbacks runs before the caller
        // checks the screen.
        app.waitFor(() -> true, 0);
        System.out.println("  page " + url + ": " + title(page));
        return page;
    }

    private static String title(String page) {
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(page);
        // The match is non-greedy and finds the first <title> only. A page with no title, or one
        // whose title spans lines, yields an empty string.
        return m.find() ? m.group(1) : "";
    }

    /** Runs the javascript: link of the page, a call on a bridge the app added to the WebView. */
    private static void runLink(WebView web, String page) {
        // Matches href="javascript:Name.method('arg')". Group 1 is the interface name, group 2 the
        // method and group 3 the single-quoted argument without its quotes.
        Matcher m = Pattern.compile("href=\"javascript:(\\w+)\\.(\\w+)\\('([^']*)'\\)\"").matcher(page);
        assertTrue(m.find());
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface(m.group(1));
        try {
            // Only a public method taking one String is found. setAccessible lets the call go
            // through even when the bridge class itself is not public.
            java.lang.reflect.Method call = bridge.getClass().getMethod(m.group(2), String.class);
            call.setAccessible(true);
            call.invoke(bridge, m.group(3));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How often the stand-in counted this share ("type:id"). */
    private static int shareCount(String key) {
        Matcher m = Pattern.compile("\"" + key + "\":(\\d+)").matcher(get(HOST + "/operator/shareCounts"));
        // The key is placed inside the pattern as written and matched against the counts body. A
        // key not yet counted reads as 0, so a first opening goes from 0 to 1.
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static String get(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // The whole body is read and decoded as UTF-8. Any I/O failure becomes an
            // AssertionError, so the test fails instead of erroring.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void post(String path, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(HOST + path).openConnection();
            http.setRequestMethod("POST");
            // setDoOutput must be set before getOutputStream, or the connection will not accept a
            // request body.
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Anything but 200 fails the test before the response body is read and printed.
            assertEquals(200, http.getResponseCode());
            System.out.println("  operator " + path + ": " + new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
