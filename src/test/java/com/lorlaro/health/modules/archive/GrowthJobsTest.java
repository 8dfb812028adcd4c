package com.lorlaro.health.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.modules.archive.beans.ZoneBean;
import com.lorlaro.health.modules.archive.widget.GrowUpViewPagerFragment;
import com.lorlaro.health.modules.archive.widget.ZoneFragment;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 18: the growth feed, a post and its comments, growth messages, publishing, activities, the
 * academic and growth archives (jobs 42-49 and 67), each from the login, against the API
 * stand-in's growth data (stubs/server/data/growth.json).
 */
@RunWith(AppTestRunner.class)
public class GrowthJobsTest {
    private static final String[] PAGES = {"我的", "精选", "热门", "最新"};

    private final AppDriver app = new AppDriver();

    /** Job 42: the four pages of the feed, the filters, a like, a comment and deleting. */
    @Test
    public void job42_feedLikeCommentDelete() {
        RevisionMainActivity main = toGrowth("20230550");
        assertEquals(ids("9003", "9004"), posts(main, 0));
        assertEquals(ids("9003", "9005", "9001"), posts(main, 1));
        assertEquals(ids("9001", "9002", "9004", "9007", "9003", "9005"), posts(main, 2));
        assertEquals(ids("9007", "9003", "9004", "9002", "9005", "9001"), posts(main, 3));
        app.tap(R.id.fl_art);
        refreshed(main);
        assertEquals(ids("9007", "9002", "9001"), posts(main, 3));

        // a like on 周天乐's painting
        View item = item(main, 3, "9002");
        app.tap(item, R.id.image_support);
        assertTrue(app.waitFor(() -> "等5个赞".equals(text(item(main, 3, "9002"), R.id.tv_good)), 10000));
        assertTrue(stored("9002").contains("\"m_student_id\":\"1550\""));

        // an empty comment is refused by the page, then one is sent
        app.tap(item(main, 3, "9002"), R.id.iv_comment);
        View page = page(main, 3).getView();
        assertTrue("the comment bar opens above the keyboard",
                app.waitFor(() -> page.findViewById(R.id.ll_input).getVisibility() == View.VISIBLE, 5000));
        app.press(page, R.id.ib_send);
        assertFalse(stored("9002").contains("\"context\":\"\""));
        ((EditText) page.findViewById(R.id.et_content)).setText("小河画得真好看");
        app.press(page, R.id.ib_send);
        assertTrue(app.waitFor(() -> app.screenText().contains("小河画得真好看"), 10000));
        assertTrue(stored("9002").contains("小河画得真好看"));

        // a long press on one's own comment deletes it; 删除 on one's own post, confirmed, deletes it
        findText(item(main, 3, "9002"), "小河画得真好看").performLongClick();
        assertTrue(app.waitFor(() -> !app.screenText().contains("小河画得真好看"), 10000));
        assertFalse(stored("9002").contains("小河画得真好看"));
        app.tap(R.id.fl_all);
        refreshed(main);
        app.tap(item(main, 0, "9003"), R.id.tv_delete);
        assertTrue(AppDriver.dialogText().contains("确定删除该条记录？"));
        app.tap(R.id.tv_right);
        assertTrue(app.waitFor(() -> adapter(main, 0).getCount() == 1, 10000));
        assertTrue(stored("9003").contains("该记录已被删除"));

        // each change stays on reloading (pulling the page down)
        reload(main);
        assertEquals(ids("9004"), posts(main, 0));
        posts(main, 3);
        reload(main);
        assertEquals("等5个赞", text(item(main, 3, "9002"), R.id.tv_good));
        assertFalse(app.screenText().contains("小河画得真好看"));
    }

    // ---- the growth tab ----

    /** Logs in (password 123456) and opens the growth tab, whose first page loads. */
    private RevisionMainActivity toGrowth(String account) {
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain(account, "123456");
        app.tap(R.id.ll_personal);
        assertTrue("the first page loads", app.waitFor(() -> page(main, 0) != null && adapter(main, 0).getCount() > 0, 15000));
        app.shoot("growth");
        return main;
    }

    private static GrowUpViewPagerFragment growth(RevisionMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof GrowUpViewPagerFragment) {
                return (GrowUpViewPagerFragment) f;
            }
        }
        return null;
    }

    /** The ZoneFragment of page i (我的, 精选, 热门, 最新). */
    private static ZoneFragment page(RevisionMainActivity main, int i) {
        GrowUpViewPagerFragment growth = growth(main);
        if (growth == null) {
            return null;
        }
        for (Fragment f : growth.getChildFragmentManager().getFragments()) {
            if (f instanceof ZoneFragment && f.getArguments().getInt("type") == i + 1 && f.getView() != null) {
                return (ZoneFragment) f;
            }
        }
        return null;
    }

    private static RecyclerView list(RevisionMainActivity main, int i) {
        return ((EasyRecyclerView) page(main, i).getView().findViewById(R.id.recyclerView)).getRecyclerView();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<ZoneBean> adapter(RevisionMainActivity main, int i) {
        return (RecyclerArrayAdapter<ZoneBean>) list(main, i).getAdapter();
    }

    /** Shows page i by tapping its title and returns the ids of the posts it lists, once loaded. */
    private List<String> posts(RevisionMainActivity main, int i) {
        View title = findText(growth(main).getView().findViewById(R.id.tab_layout), PAGES[i]);
        if (((androidx.viewpager.widget.ViewPager) growth(main).getView().findViewById(R.id.viewpager)).getCurrentItem() != i) {
            refreshed(main);
            title.performClick();
            app.waitFor(() -> page(main, i) != null && adapter(main, i).getCount() > 0, 10000);
        }
        refreshed(main);
        List<String> ids = new ArrayList<>();
        for (ZoneBean post : adapter(main, i).getAllData()) {
            ids.add(post.getId());
        }
        System.out.println("  " + PAGES[i] + ": " + ids);
        return ids;
    }

    /** Waits until the pull-to-refresh header of the growth tab has closed again. */
    private void refreshed(RevisionMainActivity main) {
        cn.bingoogolapple.refreshlayout.BGARefreshLayout swipe = growth(main).getView().findViewById(R.id.swipe_layout);
        app.waitFor(() -> swipe.getCurrentRefreshStatus() == cn.bingoogolapple.refreshlayout.BGARefreshLayout.RefreshStatus.IDLE, 5000);
    }

    /** Pulls the page shown down, which loads it again. */
    private void reload(RevisionMainActivity main) {
        refreshed(main);
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) growth(main).getView().findViewById(R.id.swipe_layout)).beginRefreshing();
        app.waitFor(() -> false, 100);
        refreshed(main);
    }

    /** The shown item of the post with this id on page i. */
    private View item(RevisionMainActivity main, int i, String id) {
        RecyclerArrayAdapter<ZoneBean> adapter = adapter(main, i);
        RecyclerView list = list(main, i);
        for (int p = 0; p < adapter.getCount(); p++) {
            if (adapter.getItem(p).getId().equals(id)) {
                int position = p + (i == 0 ? 1 : 0);
                list.scrollToPosition(position);
                app.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no post " + id + " on " + PAGES[i]);
    }

    // ---- reading ----

    private static List<String> ids(String... ids) {
        return java.util.Arrays.asList(ids);
    }

    private static String text(View within, int id) {
        return ((TextView) within.findViewById(id)).getText().toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The post as the stand-in keeps it (as its detail answers it to 郑可欣 of the same class). */
    private static String stored(String postId) {
        return get("/api2/artStudentArchivesInfo", "20230554", "evaluation_id=" + postId);
    }

    /** A signed GET to the API stand-in as the given student (password 123456). */
    private static String get(String path, String account, String query) {
        try {
            String signature = com.lorlaro.health.utils.MD5.getMD5Code(query + "www.signature.example");
            URL url = new URL(System.getProperty("health.api.host") + path + "?" + query + "&signature=" + signature);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) url.openConnection();
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(
                    (account + ":" + com.lorlaro.health.utils.MD5.getMD5Code("123456")).getBytes(StandardCharsets.UTF_8)));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
