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
import com.lorlaro.health.modules.archive.widget.AllCommentAndSupportActivity;
import com.lorlaro.health.modules.archive.widget.AllTextActivity;
import com.lorlaro.health.modules.archive.widget.ExamPreviewPopActivity;
import com.lorlaro.health.modules.archive.widget.GrowUpDetailActivity;
import com.lorlaro.health.modules.archive.widget.GrowUpMessageActivity;
import com.lorlaro.health.modules.archive.widget.PublishGrawRecordActivity;
import com.lorlaro.health.modules.archive.widget.VideoActivity;
import com.lorlaro.health.modules.archive.widget.GrowUpViewPagerFragment;
import com.lorlaro.health.modules.archive.widget.ZoneFragment;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The growth feed, a post and its comments, growth messages, publishing, activities, the
 * academic and growth archives, each from the login, against the API
 * stand-in's growth data (stubs/server/data/growth.json).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrowthJobsTest {
    private static final String[] PAGES = {"我的", "精选", "热门", "最新"};

    private final AppDriver app = new AppDriver();

    /** The four pages of the feed, the filters, a like, a comment and deleting. */
    @Test
    public void feedLikeCommentDelete() {
        RevisionMainActivity main = toGrowth("20230550");
        assertEquals(ids("9003", "9004"), posts(main, 0));
        assertEquals(ids("9003", "9005", "9001"), posts(main, 1));
        assertEquals(ids("9001", "9002", "9004", "9007", "9003", "9005", "9008"), posts(main, 2));
        assertEquals(ids("9007", "9003", "9004", "9002", "9005", "9001", "9008"), posts(main, 3));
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
        // the post's item shows it once the server has taken it (the input box held it before)
        assertTrue(app.waitFor(() -> findText(item(main, 3, "9002"), "小河画得真好看") != null, 20000));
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

    /** The growth messages stored for the student, and a message's post. */
    @Test
    public void growthMessages() {
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain("20230551", "123456");
        storeMessage("{\"type\":\"1\",\"evaluation_id\":\"9001\",\"student_name\":\"周天乐\",\"content\":\"拉得真好听！\",\"time\":\"1781000300\"}");
        storeMessage("{\"type\":\"3\",\"evaluation_id\":\"9007\",\"student_name\":\"吴思琪\",\"time\":\"1781300300\"}");
        app.tap(R.id.ll_personal);
        assertTrue(app.waitFor(() -> page(main, 0) != null && "2条新消息".equals(shownText(page(main, 0).getView(), R.id.tv_new_zone_msg)), 15000));
        app.tap(page(main, 0).getView(), R.id.tv_new_zone_msg);
        app.next(GrowUpMessageActivity.class, 5000);
        RecyclerView messages = ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
        assertTrue(app.waitFor(() -> messages.getAdapter().getItemCount() == 2, 5000));
        app.shoot("messages");
        assertTrue(app.screenText().contains("吴思琪\n 给你点了赞"));
        assertTrue(app.screenText().contains("周天乐\n：拉得真好听！"));
        app.tapItem(messages, 1);
        app.nextBusy(GrowUpDetailActivity.class, 5000);
        assertTrue(app.waitForText("这是我第一次在全校面前独奏小提琴", 10000));
        assertEquals("2", ((TextView) app.view(R.id.tv_good)).getText().toString());
        assertEquals("6", ((TextView) app.view(R.id.tv_comment)).getText().toString());
        app.shoot("post");
    }

    /**
     * A post's detail with its likes and comments (a like and a comment there), its photo
     * (saved), then from the feed all comments and likes, a comment's full text and a video.
     */
    @Test
    public void aPostAndItsMedia() {
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain("20230554", "123456");
        storeMessage("{\"type\":\"1\",\"evaluation_id\":\"9002\",\"student_name\":\"周天乐\",\"content\":\"回复了你\",\"time\":\"1781100500\"}");
        app.tap(R.id.ll_personal);
        assertTrue(app.waitFor(() -> page(main, 0) != null && "1条新消息".equals(shownText(page(main, 0).getView(), R.id.tv_new_zone_msg)), 15000));
        app.tap(page(main, 0).getView(), R.id.tv_new_zone_msg);
        app.next(GrowUpMessageActivity.class, 5000);
        RecyclerView messages = ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
        app.waitFor(() -> messages.getAdapter().getItemCount() == 1, 5000);
        app.tapItem(messages, 0);
        app.nextBusy(GrowUpDetailActivity.class, 5000);
        assertTrue(app.waitForText("我画的家乡", 10000));
        // she liked it before: a tap takes her like back, another gives it again
        assertEquals("4", ((TextView) app.view(R.id.tv_good)).getText().toString());
        app.tap(R.id.ll_like);
        assertTrue(app.waitFor(() -> "3".equals(((TextView) app.view(R.id.tv_good)).getText().toString()), 10000));
        assertFalse(stored("9002").contains("\"m_student_id\":\"1554\",\"user_name\""));
        app.tap(R.id.ll_like);
        assertTrue(app.waitFor(() -> "4".equals(((TextView) app.view(R.id.tv_good)).getText().toString()), 10000));
        assertTrue(stored("9002").contains("\"m_student_id\":\"1554\",\"user_name\""));
        app.tap(R.id.ll_comment_num);
        View bar = app.view(R.id.ll_input);
        app.press(bar, R.id.ib_send);
        assertFalse(stored("9002").contains("\"context\":\"\""));
        EditText input = (EditText) app.view(R.id.et_content);
        input.setText("石桥上有我外婆");
        app.press(bar, R.id.ib_send);
        // shown among the comments once the server has taken it, and the input box is emptied
        assertTrue(app.waitFor(() -> input.length() == 0 && app.screenText().contains("石桥上有我外婆"), 20000));
        assertTrue(stored("9002").contains("石桥上有我外婆"));

        // a photo, full screen, saved to the device
        ViewGroup photos = (ViewGroup) app.view(R.id.multiImageView);
        assertEquals(3, photos.getChildCount());
        ((ViewGroup) photos.getChildAt(1)).getChildAt(0).performClick();
        app.next(ExamPreviewPopActivity.class, 5000);
        assertTrue(app.waitForText("2/3", 5000));
        assertTrue("the photo is shown", app.waitFor(() -> shownImage(app.current().getWindow().getDecorView()) != null, 10000));
        longPress(shownImage(app.current().getWindow().getDecorView()));
        // the first press asks for the storage permission (allowed); the screen hears no answer
        // (it does not hand it on to PermissionsManager), so the person presses again
        app.hostStarts();
        longPress(shownImage(app.current().getWindow().getDecorView()));
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("保存到手机"), 5000));
        app.tap(R.id.text_take_photo);
        java.io.File saved = new java.io.File(com.lorlaro.health.common.constants.GJConstant.APPIMAGE, "hometown2.png");
        assertTrue(app.waitFor(saved::isFile, 10000));
        app.back();
        app.back();
        app.back();

        // from the feed: all comments and likes of 林小夏's solo, a comment's full text, a video
        posts(main, 3);
        app.tap(item(main, 3, "9001"), R.id.tv_more_comment);
        app.next(AllCommentAndSupportActivity.class, 5000);
        assertTrue(app.waitForText("老师说周五还有一次演出", 5000));
        app.shoot("comments");
        app.back();
        View solo = item(main, 3, "9001");
        clickSpan((TextView) findText(solo, "全文"), "全文");
        app.next(AllTextActivity.class, 5000);
        assertTrue(app.waitForText("老师说周五还有一次演出，你一定要去听。老师说周五还有一次演出", 5000));
        app.back();
        app.tap(item(main, 3, "9004"), R.id.image_video);
        app.next(VideoActivity.class, 5000);
        android.widget.VideoView video = (android.widget.VideoView) app.view(R.id.video_view);
        String address = ((org.robolectric.shadows.ShadowVideoView) org.robolectric.shadow.api.Shadow.extract(video)).getVideoURIString();
        assertTrue(address.endsWith("/files/growth/choir.mp4"));
        assertTrue(fetch(address).length > 1000);
        app.shoot("video");
    }

    /**
     * Publishing an art work with a photo from the camera and two from the gallery
     * (looked at first in the picker's preview), text, labels, the location and the visibility; it
     * then stands first in the feed with its photos.
     */
    @Test
    public void publishWithCameraGalleryAndLocation() {
        RevisionMainActivity main = toGrowth("20230552");
        PublishGrawRecordActivity publish = openPublish(main, R.id.ll_art);
        app.tap(R.id.text_publish);
        assertEquals("请填写内容或添加附件", latestToast());

        // the camera
        cameraPhoto(publish);
        assertTrue(app.waitFor(() -> photos(publish) == 1, 10000));
        // the gallery: two photos, looked at in the preview first
        app.tap(R.id.image_normal);
        app.hostStarts();
        app.waitFor(() -> app.view(R.id.text_choose_photo) != null, 5000);
        app.tap(R.id.text_choose_photo);
        app.next(com.yongchun.library.view.ImageSelectorActivity.class, 5000);
        RecyclerView gallery = findList(app.current().getWindow().getDecorView());
        assertTrue(app.waitFor(() -> gallery.getAdapter().getItemCount() == 4, 5000));
        app.tapItem(gallery, 1);
        app.tapItem(gallery, 2);
        findText(app.current().getWindow().getDecorView(), "预览(2)").performClick();
        app.next(com.yongchun.library.view.ImagePreviewActivity.class, 5000);
        assertTrue(app.waitForText("1/2", 5000));
        app.shoot("preview");
        app.back();
        findText(app.current().getWindow().getDecorView(), "完成(2/8)").performClick();
        app.returned(5000);
        assertTrue(app.waitFor(() -> photos(publish) == 3, 15000));

        // text, labels, location and visibility
        ((EditText) app.view(R.id.edit_content)).setText("我的第一张水彩：家门口的小河");
        app.tap(R.id.text_paint);
        tapLabel(R.id.tf_archive_type1, "美术创作");
        tapLabel(R.id.tf_archive_type2, "绘画创作");
        app.tap(R.id.ll_location);
        app.next(com.lorlaro.health.modules.archive.widget.LocationActivity.class, 5000);
        RecyclerView places = ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
        assertTrue(app.waitFor(() -> places.getAdapter().getItemCount() > 3, 10000));
        app.tapItem(places, 2);
        app.tap(R.id.tv_done);
        app.returned(5000);
        String place = ((TextView) app.view(R.id.tv_location)).getText().toString();
        assertTrue(place, place.startsWith("杭州市·"));
        app.tap(R.id.text_friend);
        app.shoot("publish");
        app.tap(R.id.text_publish);
        app.returned(10000);

        // first in the feed, with its three photos served back by the stand-in
        assertTrue(app.waitFor(() -> adapter(main, 0).getCount() == 2, 10000));
        ZoneBean post = adapter(main, 0).getItem(0);
        assertEquals("我的第一张水彩：家门口的小河", post.getContents());
        assertEquals("绘画创作", post.getTag_name());
        assertEquals(place, post.getLocation());
        assertEquals("1", post.getLimit_type());
        String[] images = post.getImg().split(",");
        assertEquals(3, images.length);
        for (String image : images) {
            assertTrue(image, fetch(image).length > 100);
        }
        View item = item(main, 0, post.getId());
        assertTrue(text(item, R.id.content).contains("家门口的小河"));
        assertEquals(View.VISIBLE, item.findViewById(R.id.image_viewpage).getVisibility());
        assertEquals("1/3", text(item, R.id.tv_index));
    }

    /** The school activities from the home page's 更多. */
    @Test
    public void activities() {
        app.logInToMain("20230553", "123456");
        app.tap(R.id.img_more_act);
        app.next(com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity.class, 5000);
        RecyclerView list = ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() >= 2, 10000));
        assertTrue(app.waitForText("以班级为单位报名，演唱一首歌曲。", 5000));
        assertTrue(app.screenText().contains("用画笔描绘家乡的风景。"));
        app.shoot("activities");
    }

    /**
     * An activity's details and the posts of those taking part; joining publishes a post
     * for it, which then stands among its posts; an ended activity can't be joined.
     */
    @Test
    public void anActivityJoined() {
        app.logInToMain("20230553", "123456");
        app.tap(R.id.img_more_act);
        app.next(com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity.class, 5000);
        RecyclerView list = ((EasyRecyclerView) app.view(R.id.recyclerView)).getRecyclerView();
        app.waitFor(() -> list.getAdapter().getItemCount() >= 2, 10000);
        // activity 32's one date range, in the list as on the home page, and in its detail
        assertTrue(app.screenText().contains("活动时间：2026/05/01—2026/06/15"));
        pause();
        app.tapItem(list, 1);
        app.next(com.lorlaro.health.modules.archive.widget.ActionDetailActivity.class, 5000);
        assertTrue(app.waitForText("区少年宫展厅", 10000));
        String dates = ((android.widget.TextView) app.view(R.id.tv_action_date)).getText().toString();
        assertTrue(dates, dates.startsWith("2026-05-01 ") && dates.contains(" 至 2026-06-15 "));
        pause();
        app.tap(R.id.tv_join);
        assertEquals("活动已结束", latestToast());
        app.back();

        pause();
        app.tapItem(list, 0);
        app.next(com.lorlaro.health.modules.archive.widget.ActionDetailActivity.class, 5000);
        assertTrue(app.waitForText("阳光实验小学艺术组", 10000));
        app.shoot("activity");
        pause();
        app.tap(R.id.tv_join_detail);
        app.next(com.lorlaro.health.modules.archive.widget.FilteredMineGrowUpActivity.class, 5000);
        assertTrue(app.waitForText("合唱节我们班唱了《茉莉花》", 10000));
        app.back();
        pause();
        app.tap(R.id.tv_join);
        app.next(PublishGrawRecordActivity.class, 10000);
        assertTrue(app.screenText().contains("音乐表现-合唱-齐唱"));
        ((EditText) app.view(R.id.edit_content)).setText("我们班的齐唱拿了二等奖");
        app.tap(R.id.text_publish);
        app.returned(10000);
        app.waitFor(() -> app.current() instanceof com.lorlaro.health.modules.archive.widget.ActivityFilterResultActivity, 5000);

        pause();
        app.tapItem(list, 0);
        app.next(com.lorlaro.health.modules.archive.widget.ActionDetailActivity.class, 5000);
        app.waitForText("阳光实验小学艺术组", 10000);
        pause();
        app.tap(R.id.tv_join_detail);
        app.next(com.lorlaro.health.modules.archive.widget.FilteredMineGrowUpActivity.class, 5000);
        assertTrue(app.waitForText("我们班的齐唱拿了二等奖", 10000));
        assertTrue(app.screenText().contains("合唱节我们班唱了《茉莉花》"));
    }

    /** The academic archive from Me: the student's own music and art scores and levels per semester. */
    @Test
    public void academicArchive() {
        app.logInToMain("20230555", "123456");
        app.tap(R.id.ll_communication);
        app.tap(R.id.fl_xueye);
        app.next(com.lorlaro.health.modules.archive.widget.AcademicRecordsViewPagerActivity.class, 10000);
        assertTrue(app.waitForText("五年级上", 5000));
        assertTrue(app.screenText().contains("92"));
        assertTrue(app.screenText().contains("88"));
        assertFalse(app.screenText().contains("95")); // 20230554's
        app.shoot("academic");
    }

    /**
     * From a semester's music score, the growth archive and the score details, then the
     * archive filtered by record kind and label; another student, with scores of their own.
     */
    @Test
    public void growthArchive() {
        app.logInToMain("20230554", "123456");
        app.tap(R.id.ll_communication);
        app.tap(R.id.fl_xueye);
        app.next(com.lorlaro.health.modules.archive.widget.AcademicRecordsViewPagerActivity.class, 10000);
        assertTrue(app.waitForText("五年级上", 5000));
        assertTrue(app.screenText().contains("95"));
        assertTrue(app.screenText().contains("83"));
        assertFalse(app.screenText().contains("92")); // 20230555's
        View semester = findText(app.view(R.id.recyclerView2), "五年级上");
        while (semester.getId() != R.id.ll_item) {
            semester = (View) semester.getParent();
        }
        semester.performClick();
        app.next(com.lorlaro.health.modules.archive.widget.AcademicViewPagerActivity.class, 5000);
        assertTrue(app.waitForText("课堂上完成了一首二声部合唱", 10000));
        assertTrue(app.screenText().contains("出勤记录"));
        assertFalse(app.screenText().contains("水彩写生"));
        app.shoot("archive");
        app.tap(R.id.iv_fliter);
        app.next(com.lorlaro.health.modules.archive.widget.FliterRecordActivity.class, 10000);
        android.widget.GridView kinds = (android.widget.GridView) app.view(R.id.gv_recode_type);
        kinds.performItemClick(kinds.getChildAt(3), 3, 3);
        app.tap(R.id.tv_grow_up_filter);
        app.next(com.lorlaro.health.modules.archive.widget.FliterGrowUpDetailActivity.class, 5000);
        assertTrue(app.waitForText("得分记录", 10000));
        assertFalse(app.screenText().contains("课堂上完成了一首二声部合唱"));
        app.shoot("filtered");
    }

    /**
     * The publish page's limits: a video over 20 MB is refused before any upload, one video (its
     * first frame uploaded beside it) is published as a video post, and with nine photos attached
     * the add button goes.
     */
    @Test
    public void publishingLimits_videoOf20MbAtMostAndNinePhotos() throws IOException {
        java.io.File big = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES), "VID_big.mp4");
        big.getParentFile().mkdirs();
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(big, "rw")) {
            file.setLength(21 * 1024 * 1024);
        }
        AppTestRunner.addToGallery(big);
        RevisionMainActivity main = toGrowth("20230556");
        PublishGrawRecordActivity publish = openPublish(main, R.id.ll_time);
        pickInGallery(0);
        assertEquals("视频文件不能超过20M", latestToast());
        assertEquals(0, photos(publish));
        pickInGallery(1);
        assertTrue(app.waitFor(() -> photos(publish) == 1, 15000));
        ((EditText) app.view(R.id.edit_content)).setText("合唱排练");
        app.tap(R.id.text_publish);
        app.returned(10000);
        assertTrue(app.waitFor(() -> adapter(main, 0).getCount() == 2, 10000));
        ZoneBean post = adapter(main, 0).getItem(0);
        assertTrue(post.getVideo().endsWith(".mp4"));
        assertTrue(fetch(post.getVideo()).length > 1000);
        assertTrue(fetch(post.getImg()).length > 100);
        assertEquals(View.VISIBLE, item(main, 0, post.getId()).findViewById(R.id.fl_video).getVisibility());

        // nine photos: six more in the gallery, nine picked
        for (int i = 0; i < 6; i++) {
            java.io.File photo = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "IMG_more" + i + ".jpg");
            AppTestRunner.writeBytes(photo, AppTestRunner.picture(400, 300, 0xFF000000 + i * 0x202020, 0xFFFFFFFF));
            AppTestRunner.addToGallery(photo);
        }
        PublishGrawRecordActivity again = openPublish(main, R.id.ll_time);
        pickInGallery(0, 1, 2, 3, 4, 5, 8, 9, 10);
        assertTrue(app.waitFor(() -> photos(again) == 9, 30000));
        assertEquals(View.GONE, again.findViewById(R.id.rl_add_image).getVisibility());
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

    /** Shows page i by tapping its title and returns the ids of the data set's posts it lists, once loaded. */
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
            // the data set's posts (those other tests publish have ids from 20001 on)
            if (post.getId().length() == 4) {
                ids.add(post.getId());
            }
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
        return AppDriver.first(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }

    /** Opens the publish page from the growth tab's publish button and the pop-up's choice. */
    private PublishGrawRecordActivity openPublish(RevisionMainActivity main, int choice) {
        refreshed(main);
        app.tap(R.id.image_publish);
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        app.tap(pop.getContentView(), choice);
        return app.next(PublishGrawRecordActivity.class, 10000);
    }

    /** Picks these items (0 the newest) in the gallery of the publish page and taps 完成. */
    private void pickInGallery(int... items) {
        app.tap(R.id.image_normal);
        app.hostStarts();
        app.waitFor(() -> app.view(R.id.text_choose_photo) != null, 5000);
        app.tap(R.id.text_choose_photo);
        app.next(com.yongchun.library.view.ImageSelectorActivity.class, 5000);
        RecyclerView gallery = findList(app.current().getWindow().getDecorView());
        app.waitFor(() -> gallery.getAdapter().getItemCount() > items[items.length - 1], 5000);
        for (int item : items) {
            app.tapItem(gallery, item);
        }
        findText(app.current().getWindow().getDecorView(), "完成(" + items.length + "/").performClick();
        app.returned(5000);
    }

    /** Takes a photo with the app's camera page: the shutter, then ✓. */
    private void cameraPhoto(PublishGrawRecordActivity publish) {
        app.tap(R.id.image_normal);
        app.hostStarts();
        app.waitFor(() -> app.view(R.id.text_take_photo) != null, 5000);
        app.tap(R.id.text_take_photo);
        app.next(com.lorlaro.health.modules.archive.widget.MediaShootActivity.class, 5000);
        View shutter = findClass(app.current().getWindow().getDecorView(), "CaptureButton");
        long now = android.os.SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 80, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        app.waitFor(() -> findText(app.current().getWindow().getDecorView(), "✓").isShown(), 5000);
        app.shoot("camera");
        findText(app.current().getWindow().getDecorView(), "✓").performClick();
        app.returned(5000);
    }

    /** A person's pause between taps: the app takes two taps within a second as one. */
    private void pause() {
        long until = android.os.SystemClock.elapsedRealtime() + 1000;
        app.waitFor(() -> android.os.SystemClock.elapsedRealtime() > until, 5000);
    }

    /** The text of the toast shown last (a plain one, or one with a view of its own). */
    private static String latestToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView text = findTextView(toast.getView());
            return text == null ? null : text.getText().toString();
        }
        CharSequence text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    private static TextView findTextView(View view) {
        return (TextView) AppDriver.first(view, v -> v instanceof TextView && ((TextView) v).getText().length() > 0);
    }

    /** Taps the label with this name in the given row of labels. */
    private void tapLabel(int row, String name) {
        assertTrue(name, app.waitFor(() -> findText(app.view(row), name) != null, 5000));
        View label = findText(app.view(row), name);
        while (!(label.getParent() instanceof com.lorlaro.health.common.views.TagFlow.TagFlowLayout)) {
            label = (View) label.getParent();
        }
        label.performClick();
        app.waitFor(() -> true, 0);
    }

    /** The number of photos attached on the publish page. */
    private static int photos(PublishGrawRecordActivity publish) {
        RecyclerView grid = publish.findViewById(R.id.recyclerView) instanceof RecyclerView
                ? publish.findViewById(R.id.recyclerView) : ((EasyRecyclerView) publish.findViewById(R.id.recyclerView)).getRecyclerView();
        return grid.getAdapter().getItemCount();
    }

    private static RecyclerView findList(View view) {
        return (RecyclerView) AppDriver.first(view, v -> v instanceof RecyclerView);
    }

    private static View findClass(View view, String simpleName) {
        return AppDriver.first(view, v -> v.getClass().getSimpleName().equals(simpleName));
    }

    /** Stores a growth message as the UDP code 211 stores it (UdpService.dealZoneMsg). */
    private void storeMessage(String content) {
        com.lorlaro.health.modules.archive.db.ZoneMsgBean bean = com.lorlaro.health.utils.JsonUtils.deserialize(content,
                com.lorlaro.health.modules.archive.db.ZoneMsgBean.class);
        bean.setUid(com.lorlaro.health.AppContext.getInstance().getLoginInfoFromDb().uid);
        try {
            com.lorlaro.health.common.db.DBUtil.initIM_DB(app.current()).saveOrUpdate(bean);
        } catch (com.lidroid.xutils.exception.DbException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds a finger on the view until it counts as a long press. */
    private void longPress(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        long until = now + android.view.ViewConfiguration.getLongPressTimeout() + 100;
        app.waitFor(() -> android.os.SystemClock.uptimeMillis() > until, 5000);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** Taps the link with this text inside a text view. */
    private void clickSpan(TextView view, String link) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        int at = text.toString().lastIndexOf(link);
        text.getSpans(at, at + link.length(), android.text.style.ClickableSpan.class)[0].onClick(view);
        app.waitFor(() -> true, 0);
    }

    /** The image view on screen that shows one of the stand-in's photos (320 by 240). */
    private static View shownImage(View view) {
        return AppDriver.first(view, v -> v instanceof android.widget.ImageView && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())
                && ((android.widget.ImageView) v).getDrawable() != null
                && ((android.widget.ImageView) v).getDrawable().getIntrinsicWidth() == 320);
    }

    private static String shownText(View within, int id) {
        TextView view = within.findViewById(id);
        return view == null || !view.isShown() ? null : view.getText().toString();
    }

    private static byte[] fetch(String address) {
        try (InputStream in = new URL(address).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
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
