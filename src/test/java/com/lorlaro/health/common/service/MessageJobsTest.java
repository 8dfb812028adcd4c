package com.lorlaro.health.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lorlaro.health.AppDriver;
import com.lorlaro.health.AppTestRunner;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseRequestHeader;
import com.lorlaro.health.common.constants.GJConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.MusicXmlToJsonEvent;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.eBook.widget.EBookActivity;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.widget.PushDetailActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.wxapi.WXPayEntryActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The UDP message channel and the forced re-login, push notifications and the WeChat pay result,
 * from the login as a person follows them. The push service's
 * part is done here: it delivers JPush's NOTIFICATION_RECEIVED with JPush's extras to the app.
 */
@RunWith(AppTestRunner.class)
public class MessageJobsTest {
    private final AppDriver app = new AppDriver();
    private int pushes;

    @After
    public void close() {
        app.close();
        System.clearProperty("health.udp.heartbeat");
        System.clearProperty("health.udp.timeout");
    }

    @Test
    public void forcedOutByAnotherPhoneAPasswordChangeOrAPushThenLogsInAgain() throws IOException {
        app.logInToMain("20230570", "123456");
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));

        // (a) the same account logs in on another phone: this one is told and shows the hint
        DatagramSocket phone = otherPhoneLogsIn("20230570", "123456");
        assertTrue(app.waitForText("你的帐号在另一台移动设备登录", 5000));
        System.out.println("dialog: " + AppDriver.dialogText());
        app.tap(R.id.tv_confirm);
        app.logIn(app.next(LoginActivity.class, 5000), "20230570", "123456");
        assertTrue(app.next(15000) instanceof RevisionMainActivity);
        // logging in here again tells the other phone in its turn
        assertEquals("100001,", receive(phone));
        phone.close();

        // (b) the password is changed through the API from another device; the app's next UDP login,
        // as it comes back to the front, is refused; the old password no longer logs in, the new does
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        assertEquals(0, changePassword("20230570", "1570", "123456", "654321"));
        app.toBackground();
        app.toForeground();
        assertTrue(app.waitForText("您的密码已修改，请重新登录", 5000));
        System.out.println("dialog: " + AppDriver.dialogText());
        app.tap(R.id.tv_confirm);
        LoginActivity login = app.next(LoginActivity.class, 5000);
        app.logIn(login, "20230570", "123456");
        assertTrue(app.waitFor(() -> AppDriver.dialogText().contains("帐号或者密码错误"), 15000));
        app.logIn(login, "20230570", "654321");
        assertTrue(app.next(15000) instanceof RevisionMainActivity);

        // (c) a push with code 224 (the password was changed)
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        push("您的帐号密码已在其他设备修改", extra("224", "", null));
        assertTrue(app.waitForText("您的帐号密码已在其他设备修改", 5000));
        System.out.println("dialog: " + AppDriver.dialogText());
        app.tap(R.id.tv_confirm);
        app.logIn(app.next(LoginActivity.class, 5000), "20230570", "654321");
        assertTrue(app.next(15000) instanceof RevisionMainActivity);
    }

    /** Another device changes the student's password through the API, as its settings screen does. */
    private static int changePassword(String account, String uid, String old, String now) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("health.api.host") + "/api2/artStudentResetPassword").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", BaseRequestHeader.createBasicValue(account, MD5.getMD5Code(old)));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("student_id=" + uid + "&old_pwd=" + MD5.getMD5Code(old) + "&new_passwd=" + MD5.getMD5Code(now)
                    + "&re_passwd=" + MD5.getMD5Code(now)).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsInt();
        }
    }

    @Test
    public void pushNotificationsOpenTheirPageOrTheMainScreen() throws IOException {
        Activity main = app.logInToMain("20230571", "123456");
        String concert = System.getProperty("health.api.host") + "/files/message/notice_concert.html";
        String exhibition = System.getProperty("health.api.host") + "/files/message/notice_exhibition.html";
        push("校园音乐会报名开始了", extra("213", concert, null));
        push("春季绘画作品展开幕", extra("213", exhibition, null));
        push("明天下午学校停课半天", extra("210", "", null));
        // a page notice sent without its page: the code is not read, and the main screen opens
        push("社团活动通知", "{\"code\":\"213\"}");
        assertEquals(Arrays.asList("明天下午学校停课半天", "春季绘画作品展开幕", "校园音乐会报名开始了", "社团活动通知"), texts("瑞儿美"));

        assertTrue(app.tap(notification("瑞儿美", "校园音乐会报名开始了")) instanceof PushDetailActivity);
        assertTrue(page(app.current()).contains("<h1>校园音乐会报名</h1>"));
        WebView web = app.current().findViewById(R.id.wv_homeAdsDetail);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // a link to another page of the site opens here; one to another site, in the browser
        assertTrue(client.shouldOverrideUrlLoading(web, exhibition));
        assertEquals(exhibition, Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page.html"));
        assertEquals(exhibition, Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals("https://elsewhere.example/page.html", app.hostStarts().get(app.hostStarts().size() - 1).intent.getDataString());
        // a page that failed shows the reload view, and the next page that loads shows again
        Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "502 Error");
        client.onPageFinished(web, exhibition);
        assertEquals(View.VISIBLE, app.view(R.id.reload).getVisibility());
        client.onPageStarted(web, exhibition, null);
        client.onPageFinished(web, exhibition);
        assertEquals(View.VISIBLE, web.getVisibility());
        app.back();
        assertTrue(app.tap(notification("瑞儿美", "春季绘画作品展开幕")) instanceof PushDetailActivity);
        assertTrue(page(app.current()).contains("<h1>春季绘画作品展</h1>"));
        app.back();
        // any other code brings back the main screen, which takes the intent itself
        assertSame(main, app.tap(notification("瑞儿美", "明天下午学校停课半天")));
        assertSame(main, app.tap(notification("瑞儿美", "社团活动通知")));
    }

    @Test
    public void messagesOfTheChannelNotifyWhileTheAppIsAway() {
        Activity main = app.logInToMain("20230572", "123456");
        TextView ebookCount = (TextView) app.view(R.id.tv_ebook_count);
        assertTrue(app.waitFor(() -> "1".contentEquals(ebookCount.getText()), 15000));
        app.toBackground();
        push("第三单元节奏练习明天截止", extra("214", "", null));
        push("第四单元视唱练习明天截止", extra("214", "", null));
        push("赏析《春江花月夜》", extra("215", "", null));
        push("赏析《蒙娜丽莎》", extra("215", "", null));
        push("新的赏析任务：《二泉映月》", extra("216", "", null));
        push("新的赏析任务：《向日葵》", extra("216", "", null));
        assertEquals(Arrays.asList("第三单元节奏练习明天截止", "第四单元视唱练习明天截止"), texts("练习提醒"));
        assertEquals(Arrays.asList("赏析《春江花月夜》", "赏析《蒙娜丽莎》"), texts("请及时处理您的赏析任务"));
        assertEquals(Arrays.asList("新的赏析任务：《二泉映月》", "新的赏析任务：《向日葵》"), texts("您有新的赏析任务"));

        assertTrue(app.tap(notification("练习提醒", "第三单元节奏练习明天截止")) instanceof MyHomeWorkViewPagerActivity);
        app.back();
        app.toBackground();
        assertTrue(app.tap(notification("您有新的赏析任务", "新的赏析任务：《向日葵》")) instanceof EBookActivity);
        assertSame(main, app.back());
        // the e-book tile of the home page counts the two new appreciation tasks beside the one before
        assertEquals("3", ebookCount.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_home_red_dot).getVisibility());
    }

    @Test
    public void theWeChatPayResultIsShownUnpaid() {
        Activity main = app.logInToMain("20230576", "123456");
        // WeChat comes back with its answer to a payment: cancelled, then failed with its reason
        wechatAnswers(-2, null);
        assertTrue(app.next(5000) instanceof WXPayEntryActivity);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertSame(main, app.returned(5000));
        wechatAnswers(-1, "余额不足");
        app.next(WXPayEntryActivity.class, 5000);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertSame(main, app.returned(5000));
        // an answer of a kind the screen does not know shows nothing
        wechatAnswers(-7, null);
        app.next(WXPayEntryActivity.class, 5000);
        assertEquals(2, ShadowToast.shownToastCount());
        assertSame(main, app.returned(5000));
    }

    @Test
    public void growthMessagesAreStoredForTheirListActivityMessagesOnlyCounted() throws DbException {
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain("20230573", "123456");
        push("钱思雨评论了你的作品", extra("211", "", "{\"type\":\"1\",\"evaluation_id\":\"31\",\"student_name\":\"钱思雨\","
                + "\"content\":\"你的画真好看\",\"time\":\"1767225600\"}"));
        push("孙浩然给你点了赞", extra("211", "", "{\"type\":\"3\",\"evaluation_id\":\"32\",\"student_name\":\"孙浩然\",\"time\":\"1767312000\"}"));
        push("春季运动会报名开始", extra("212", "", null));
        push("绘画社招新", extra("212", "", null));
        // the app is in front: no notification of the channel's own, a red dot on the growth tab
        assertTrue(notifications("瑞儿美").size() == 4 && notifications(null).size() == 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_red_my).getVisibility());

        // what GrowUpMessageActivity lists (the growth tab that leads there is GrowthJobsTest's):
        // the growth messages of this student, newest first; the activity notices are only counted
        List<ZoneMsgBean> growth = DBUtil.initIM_DB(main).findAll(Selector.from(ZoneMsgBean.class)
                .where("uid", "=", "1573").and("isActivity", "=", false).orderBy("time", true));
        assertEquals(2, growth.size());
        assertEquals("孙浩然", growth.get(0).getStudent_name());
        assertEquals("3", growth.get(0).getType());
        assertEquals("你的画真好看", growth.get(1).getContent());
        assertEquals(2, DBUtil.initIM_DB(main).findAll(Selector.from(ZoneMsgBean.class)
                .where("uid", "=", "1573").and("isActivity", "=", true)).size());
    }

    @Test
    public void homeworkEndPopupAndTheCountersOfNewWork() throws DbException {
        RevisionMainActivity main = (RevisionMainActivity) app.logInToMain("20230574", "123456");
        push("本次作业已截止", extra("209", "", null));
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.fr_homework));

        push("新的练习", extra("201", "", null));
        push("新的练习", extra("201", "", null));
        push("新的模拟卷", extra("202", "", null));
        push("新的作业", extra("204", "", null));
        push("作业已批改", extra("205", "", null));
        DesktopRedBean red = DBUtil.initHave_DESKTOPRED_DB(main).findById(DesktopRedBean.class, "1574");
        assertEquals(2, red.practiceRed);
        assertEquals(1, red.examRed);
        assertEquals(1, red.homeworkRecordRed);
        // the launcher icon: the home page's 3 homework, these 4 new results and 1 appreciation task
        assertTrue(app.waitFor(() -> badge() == 8, 5000));
    }

    @Test
    public void theChannelAnswersMusicAndAPasswordPushWhileAwayShowsOnReturn() {
        app.logInToMain("20230575", "123456");
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        List<String> music = new ArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void music(MusicXmlToJsonEvent event) {
                music.add(event.music_json);
            }
        };
        BusProvider.getBusInstance().register(listener);
        UDPProxy.getMusicJson("7");
        UDPProxy.getMusicJson("99");
        assertTrue(app.waitFor(() -> music.size() == 2, 5000));
        BusProvider.getBusInstance().unregister(listener);
        assertTrue(music.get(0).contains("\"title\":\"小星星\""));
        assertEquals("", music.get(1));

        // while the app is away, a password push logs it out at once and marks the screen; coming
        // back, the screen shows the hint of that mark (logged in elsewhere)
        app.toBackground();
        push("您的密码已修改，请重新登录", extra("224", "", null));
        assertEquals("", AppDriver.dialogText());
        app.toForeground();
        assertTrue(app.waitForText("你的帐号在另一台移动设备登录", 5000));
        app.tap(R.id.tv_confirm);
        app.next(LoginActivity.class, 5000);
    }

    @Test
    public void theChannelLogsInAgainWhenTheServerComesBack() throws IOException {
        shortTransportTimeouts();
        app.logInToMain("20230577", "123456");
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        int logins = logins("20230577");
        // the server goes down: a heartbeat is not answered, and the connection is lost (3003)
        operator("silent");
        assertTrue(handles("心跳包超时"));
        assertEquals(UDPProxy.IS_UNCONNECT, UDPProxy.getState());
        // ten seconds on, the service logs in again; on a connection that has timed out already,
        // the login that is not answered is reported as 4, and while online it tries again
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(handles("登陆 已经超时"));
        // the server comes back: the next try, ten seconds on, logs in
        operator("answer");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        assertEquals(logins + 1, logins("20230577"));
    }

    @Test
    public void theChannelLogsInAgainWhenTheNetworkReturns() throws IOException {
        shortTransportTimeouts();
        app.logInToMain("20230578", "123456");
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        int logins = logins("20230578");
        // the phone loses its network: the server cannot be reached, and the system says so
        operator("silent");
        AppTestRunner.network(false);
        assertTrue(handles("心跳包超时"));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(handles("登陆 已经超时"));
        // offline, the service waits for the network; when it returns, its broadcast logs in at once
        operator("answer");
        AppTestRunner.network(true);
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 2000));
        assertEquals(logins + 1, logins("20230578"));
        // and no retry was waiting
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(logins + 1, logins("20230578"));
    }

    @Test
    public void aLoginThatTheServerDoesNotAnswerIsTriedAgain() throws IOException {
        shortTransportTimeouts();
        // the server is down when the student logs in: the channel's login is not answered (3000)
        operator("silent");
        app.logInToMain("20230579", "123456");
        assertTrue(handles("登录超时"));
        int logins = logins("20230579");
        operator("answer");
        // the login made on the login screen is now the session that the service logs in again
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(app.waitFor(() -> UDPProxy.getState() == UDPProxy.IS_LOGIN, 5000));
        assertEquals(logins + 1, logins("20230579"));
    }

    /** The transport's heartbeat each half second, and its answers awaited one second. */
    private static void shortTransportTimeouts() {
        System.setProperty("health.udp.heartbeat", "500");
        System.setProperty("health.udp.timeout", "1000");
    }

    /** Waits until the channel's service has handled this report of the transport (its log says so). */
    private boolean handles(String report) {
        boolean handled = app.waitFor(() -> ShadowLog.getLogsForTag("UdpService").stream().anyMatch(item -> item.msg.contains(report)), 15000);
        System.out.println("UdpService handled: " + report);
        return handled;
    }

    /** The UDP server's operator: "silent" (down), "answer" (back), or "logins,<account>". */
    private static String operator(String say) throws IOException {
        try (DatagramSocket operator = new DatagramSocket()) {
            operator.setSoTimeout(5000);
            operator.connect(InetAddress.getByName(System.getProperty("health.udp.host")), Integer.getInteger("health.udp.port"));
            byte[] data = ("operator," + GJConstant.AUTH_KEY + "," + say + ",").getBytes(StandardCharsets.UTF_8);
            operator.send(new DatagramPacket(data, data.length));
            return receive(operator).substring("operator,".length());
        }
    }

    /** The logins of this account that the UDP server has answered. */
    private static int logins(String account) throws IOException {
        return Integer.parseInt(operator("logins," + account));
    }

    /** WeChat starts the app's pay entry screen with its answer, as another app. */
    private static void wechatAnswers(int errCode, String errStr) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_wxapi_baseresp_errcode", errCode);
        if (errStr != null) {
            intent.putExtra("_wxapi_baseresp_errstr", errStr);
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
    }

    /** The count the app last put on its launcher icon. */
    private static int badge() {
        int count = -1;
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** The push service delivers a received notification to the app, with JPush's extras. */
    private void push(String alert, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 4000 + ++pushes);
        intent.putExtra("cn.jpush.android.MSG_ID", "20" + pushes);
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "瑞儿美");
        intent.putExtra("cn.jpush.android.ALERT", alert);
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        int before = notifications(null).size();
        System.out.println("push: " + alert + " " + extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        assertTrue(app.waitFor(() -> notifications(null).size() > before, 5000));
    }

    /** The extra JSON of a push: the message code, the page and the message's data. */
    private static String extra(String code, String uri, String data) {
        JsonObject extra = new JsonObject();
        extra.addProperty("code", code);
        extra.addProperty("uri", uri);
        if (data != null) {
            extra.addProperty("data", data);
        }
        return extra.toString();
    }

    /** The notifications posted (all, when title is null, else those with the title). */
    private static List<Notification> notifications(String title) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = new ArrayList<>();
        for (Notification n : Shadows.shadowOf(manager).getAllNotifications()) {
            if (title == null || title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                posted.add(n);
            }
        }
        return posted;
    }

    /** The texts of the notifications with this title, sorted. */
    private static List<String> texts(String title) {
        List<String> texts = new ArrayList<>();
        for (Notification n : notifications(title)) {
            texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        Collections.sort(texts);
        return texts;
    }

    private static Notification notification(String title, String text) {
        for (Notification n : notifications(title)) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        throw new AssertionError("no notification " + title + ": " + text);
    }

    /** The page that the screen's web view loaded, as the stand-in serves it. */
    private static String page(Activity screen) throws IOException {
        String url = Shadows.shadowOf((WebView) screen.findViewById(R.id.wv_homeAdsDetail)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another phone with the same app logs in to the UDP server with this account. */
    private static DatagramSocket otherPhoneLogsIn(String account, String password) throws IOException {
        DatagramSocket phone = new DatagramSocket();
        phone.setSoTimeout(5000);
        phone.connect(InetAddress.getByName(System.getProperty("health.udp.host")), Integer.getInteger("health.udp.port"));
        byte[] login = ("1," + GJConstant.AUTH_KEY + "," + account + "," + MD5.getMD5Code(password) + ",,860000000000002,"
                + UDPProxy.IS_STUDENT + ",").getBytes(StandardCharsets.UTF_8);
        phone.send(new DatagramPacket(login, login.length));
        assertEquals("1,0,", receive(phone));
        return phone;
    }

    private static String receive(DatagramSocket socket) throws IOException {
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        socket.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }
}
