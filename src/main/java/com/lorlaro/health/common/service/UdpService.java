/*
 * Runs a long-lived background service that holds the UDP messaging session and turns incoming
 * messages into notifications, badge counters and bus events. onCreate opens the databases and
 * hands mHandler to UDPProxy, whose login replies, login timeouts and heartbeat timeouts arrive
 * there by message code. The handler accepts the login, ends the session and tells the current
 * activity, or schedules reLogin ten seconds later. jpushEvent converts a push payload into a
 * UDPMessage for dealMessage, which routes it by code to notifications, counters in
 * desktop_red_DB, records in imDB and UDPEvent or zone events on the bus. BaseApplication.isLogOut
 * is shared state: once it is true, reLogin does nothing until something clears it. A separate
 * timer thread ticks timeHandler once a second to restore game power while power is below the
 * configured total.
 */
package com.lorlaro.health.common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorlaro.health.AppContext;
import com.lorlaro.health.AppManager;
import com.lorlaro.health.AppStart;
import com.lorlaro.health.R;
import com.lorlaro.health.base.BaseActivity;
import com.lorlaro.health.base.BaseApplication;
import com.lorlaro.health.base.BaseService;
import com.lorlaro.health.base.PushApsBean;
import com.lorlaro.health.common.Jpush.JPushData;
import com.lorlaro.health.common.UDPMessage;
import com.lorlaro.health.common.constants.GlobalConstant;
import com.lorlaro.health.common.db.DBUtil;
import com.lorlaro.health.common.net.udpAPI.UDPProxy;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.ChangePawerEvent;
import com.lorlaro.health.event.HideNotificaationEvent;
import com.lorlaro.health.event.JPushEvent;
import com.lorlaro.health.event.MusicXmlToJsonEvent;
import com.lorlaro.health.event.NetWorkStateEvent;
import com.lorlaro.health.event.ReceiveZoneMessageEvent;
import com.lorlaro.health.event.ShowAppreciationRedEvent;
import com.lorlaro.health.event.StopAddPowerEvent;
import com.lorlaro.health.event.UDPEvent;
import com.lorlaro.health.modules.archive.db.ZoneMsgBean;
import com.lorlaro.health.modules.eBook.widget.EBookActivity;
import com.lorlaro.health.modules.login.vo.response.LoginResponse;
import com.lorlaro.health.modules.login.widget.LoginActivity;
import com.lorlaro.health.modules.main.beans.AppreciationRedBean;
import com.lorlaro.health.modules.main.beans.DesktopRedBean;
import com.lorlaro.health.modules.main.beans.PushMessageBean;
import com.lorlaro.health.modules.main.widget.HomeAdDetailActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.lorlaro.health.utils.CommonUtils;
import com.lorlaro.health.utils.JsonUtils;
import com.lorlaro.health.utils.MD5;
import com.lorlaro.health.utils.NetUtils;
import com.lorlaro.health.utils.SharedPreferencesUtils;
import com.lorlaro.health.utils.StringUtils;
import com.lorlaro.utils.MyLogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;

/**
 *
 * 用于udp client端连接数据(IM消息)，一直运行在后台，接受消息
 *
 */
public class UdpService extends BaseService{
    /**
     * Id of the foreground notification. UdpService2 posts under the same value 1001 and removes
     * its own notification right after posting it.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    private NotificationManager mNotificationManager;
    private Notification notification;
    private NotificationManagerCompat notificationManagerCompat;
    /**
     * Id and name of the low-importance channel used for the foreground notification on API 26 and
     * above. UdpService2 creates a channel with the same id and name.
     */
    String CHANNEL_ONE_ID = "com.lorlaro.com";
    String CHANNEL_ONE_NAME = "Channel";

    /**
     * Opened in initData. imDB stores zone and activity records and also the game bean that
     * timeHandler saves once a minute.
     */
    private DbUtils imDB;
    private DbUtils have_new_friend_DB,common_DB;
    /**
     * Badge counter store, keyed by the logged-in user id. setDesktopRedNum reopens it if it is
     * still null.
     */
    private DbUtils desktop_red_DB;

    private final String TAG=getClass().getSimpleName();
    /**
     * Raised by each reLogin call and reset to 0 after any login reply and when the network comes
     * back.
     */
    private int loginTimes=0;
    /**
     * Push registration id passed to UDPProxy.login. A cmd 1 start sets it and reLogin reuses it;
     * it stays empty until then.
     */
    private String regId = "";
    private int friend_discuss_callback=0;

    /**
     * Built with the no-argument Handler constructor on the thread that constructs the service,
     * the main thread for services. Every UDPProxy callback below is therefore handled there, one
     * at a time.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /**
             * UDP登录登出接口返回
             */
             switch (msg.what){
                 // Login reply, where msg.obj must be a LoginResponse. Code 0 is success, code 1
                 // means the password changed and ends the session, and any other code retries at
                 // once.
                 case 1:
                     //登录成功回调
                     MyLogUtil.d(TAG, "handleMessage: \n登录回调");
                     LoginResponse loginVer=(LoginResponse) msg.obj;
                     if(loginVer.code==0){
                         MyLogUtil.d(TAG, "handleMessage: \n登录成功");
                     }
                     else if(loginVer.code==1){//密码更改
                         // Logging out and setting isLogOut before notifying the activity makes
                         // any later reLogin return without reconnecting.
                         UDPProxy.logout();
                         BaseApplication.isLogOut=true;
                         // When the app's activity is in front, the prompt is shown now. Otherwise
                         // the activity is flagged and given the message so it can show the prompt
                         // later.
                         if(AppManager.getAppManager().currentActivity() instanceof BaseActivity &&AppManager.isTopActivity() ){
                             AppManager.getAppManager().currentActivity().showPwChange(loginVer.msg);
                         }else if(AppManager.getAppManager().currentActivity() instanceof BaseActivity){
                             AppManager.getAppManager().currentActivity().setPwChange(true);
                             AppManager.getAppManager().currentActivity().setPwOrAccount(loginVer.msg);
                         }
                     }
                     else {
                         reLogin();
                     }
                     // Any login reply resets the counter. After a failed reply, reLogin raises it
                     // to 1 and this line sets it back to 0.
                     loginTimes=0;
                     break;
                 // No login reply arrived. A retry is scheduled in 10 s only while a network is
                 // connected; otherwise subscribeNetWorkStateEvent starts the next attempt once
                 // the network returns.
                 case 4:
                     MyLogUtil.e(TAG, "handleMessage: \n登陆 已经超时");
                     if(NetUtils.isNetworkConnected(getApplicationContext())) {
                         postRelogin();
                     }
                     break;
                 case 3000:
                     MyLogUtil.e(TAG, "handleMessage: \n登录超时");
                     // Clearing the flag here lets the retry scheduled below get past reLogin's
                     // guard.
                     BaseApplication.isLogOut=false;
                     // Only the first value of loginMap is read. A retry is scheduled only when
                     // the map is non-empty and that value is 2; a value of 1, any other value or
                     // an empty map does nothing.
                     if(BaseApplication.loginMap.values().toArray(new Integer[]{}).length>0&&BaseApplication.loginMap.values().toArray(new Integer[]{})[0]!=1){
                         if(BaseApplication.loginMap.values().toArray(new Integer[]{})[0]==2){
                             postRelogin();
                         }
                     }
                     break;
                 // Heartbeat timeout schedules a login. reLogin reconnects first whenever
                 // UDPProxy.isconnect() returns false.
                 case 3003:
                     MyLogUtil.e(TAG, "handleMessage: \n心跳包超时");
                     postRelogin();
                     break;
                 // msg.obj is a String here and is forwarded on the bus unchanged.
                 case 32:
                     String msgStr=(String) msg.obj;
                     sendEvent(new MusicXmlToJsonEvent(msgStr));
                     break;
                 // Handled like a password change, except the background activity is flagged with
                 // setLoginOther and is given no message text.
                 case 100001:
                     synchronized (BaseApplication.isLogOut) {

                         UDPProxy.logout();
                         BaseApplication.isLogOut=true;
                         if(AppManager.getAppManager().currentActivity() instanceof BaseActivity &&AppManager.isTopActivity()){
                             AppManager.getAppManager().currentActivity().showHint();
                         }else if(AppManager.getAppManager().currentActivity() instanceof BaseActivity){
                             AppManager.getAppManager().currentActivity().setLoginOther(true);

                         }
                     }

                     break;
            }

        }

    };




    /**
     * Posted only through postRelogin and removed in onDestroy.
     */
    Runnable reloginRun=new Runnable() {
        @Override
        public void run() {
            reLogin();
        }
    };

    /**
     * Removing the callback before posting collapses repeated timeouts into one retry, run 10 000
     * ms after the latest timeout.
     */
    private void postRelogin() {
        mHandler.removeCallbacks(reloginRun);
        mHandler.postDelayed(reloginRun, 10*1000);
    }

    /**
     * Returns true when any running process whose name equals the activity's package name has
     * foreground importance. An empty process list gives false.
     */
    private boolean isTopActivity(BaseActivity activity) {

        ActivityManager am = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List < ActivityManager.RunningAppProcessInfo > procInfos = am.getRunningAppProcesses();
        if(procInfos.size()==0) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess: procInfos) {

            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(activity.getPackageName())) {

                return true;
            }
        }

        return false;
    }

    /**
     * The service joins the bus at construction, before onCreate opens the databases, so bus
     * handlers may run before initData. onDestroy unregisters it.
     */
    public UdpService() {
        BusProvider.getBusInstance().register(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        // From here on, UDPProxy reports login, timeout and heartbeat results through mHandler.
        UDPProxy.initUDP(mHandler);
    }

    public void initData() {
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        common_DB = DBUtil.init_COMMON_DB(this);
    }



    /**
     * Each call counts an attempt and reconnects only if UDPProxy reports no connection. It then
     * logs in with the stored account and the MD5 of the stored password, both read with an
     * empty-string default. A cmd 1 start, by contrast, passes its pwd to UDPProxy.login without
     * hashing it here.
     */
    private void reLogin() {
        // After a logout (or being logged out) only a new login on the login screen connects again.
        if (BaseApplication.isLogOut) {
            return;
        }
        loginTimes++;
        if (!UDPProxy.isconnect()) {
            UDPProxy.reconnect();
        }
        UDPProxy.login((String) SharedPreferencesUtils.getParam(this, "account", ""), MD5.getMD5Code((String) SharedPreferencesUtils.getParam(this, "password", "")), regId, UDPProxy.IS_STUDENT);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system restarts a sticky service with a null intent; in that case this method
        // neither logs in nor calls startForeground.
        if (intent!=null) {
            // cmd 1 logs in with the account just logged in (regId, the push id, as the machine
            // number); cmd 11 logs in again with the stored one.
            Bundle bundle = intent.getBundleExtra(GlobalConstant.DATA_BUNDLE_KEY);
            if (bundle != null && bundle.getInt("cmd") == 1) {
                regId = bundle.getString("regId", "");
                UDPProxy.login(bundle.getString("username"), bundle.getString("pwd"), regId, UDPProxy.IS_STUDENT);
            } else if (bundle != null && bundle.getInt("cmd") == 11) {
                reLogin();
            }
            // Below API 18 a bare Notification is passed to startForeground. From API 18 on,
            // UdpService2 is also started; it posts under the same id 1001 and then removes its
            // own notification.
            if (Build.VERSION.SDK_INT < 18) {

                startForeground(GRAY_SERVICE_ID, new Notification());

            } else {
                Intent innerIntent = new Intent(this, UdpService2.class);

                startService(innerIntent);

                if (Build.VERSION.SDK_INT >= 26) {
                    // With IMPORTANCE_LOW, the foreground notification makes no sound.
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(channel);
                    startForeground(GRAY_SERVICE_ID, new Notification.Builder(this, CHANNEL_ONE_ID).build());
                } else {
                    startForeground(GRAY_SERVICE_ID, new Notification());
                }
            }
        }
        // START_STICKY is passed in the flags position, and BaseService supplies the return value.
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        MyLogUtil.e(TAG, "onDestroy: \n"+TAG+"服务结束了");
        BusProvider.getBusInstance().unregister(this);
        // Removing the pending retry and stopping the power timer before logging out means neither
        // runs again for this instance.
        mHandler.removeCallbacks(reloginRun);
        stopGamePower();
        UDPProxy.logout();
        super.onDestroy();
    }




    /**
     * 获取消息
     * @param message
     */
    private synchronized void dealMessage(UDPMessage message) {

        // Handles a password change like case 1 in mHandler. It is checked on its own, so the
        // if-chain below still runs for the same message.
        if (message.code == UDPMessage.CODE_PW_AMEND){
            synchronized (BaseApplication.isLogOut) {

                UDPProxy.logout();
                BaseApplication.isLogOut=true;
                if(AppManager.getAppManager().currentActivity() instanceof BaseActivity &&AppManager.isTopActivity()){
                    AppManager.getAppManager().currentActivity().showPwChange(message.content);
                }else if(AppManager.getAppManager().currentActivity() instanceof BaseActivity){
                    AppManager.getAppManager().currentActivity().setLoginOther(true);
                    AppManager.getAppManager().currentActivity().setPwOrAccount(message.content);
                }
            }

        }
        // The end-of-homework popup appears on the current activity unless there is none or it is
        // the login or start screen.
        if(message.code == UDPMessage.CODE_HOMEWORK_ENDTIP){
            if(AppManager.getAppManager().currentActivity()!=null && !(AppManager.getAppManager().currentActivity()instanceof LoginActivity)&&!(AppManager.getAppManager().currentActivity()instanceof AppStart)) {
                AppManager.getAppManager().currentActivity().showHomeWorkEndPop();
            }
        } else if(message.code == UDPMessage.CODE_SYSTEM_MESSAGE) {

        } else if(message.code == UDPMessage.CODE_HOMEWORK_NOTIFY) {
            // This and the following notifications are posted only when AppManager reports the app
            // is not in front.
            if(!AppManager.isTopActivity()) {
                generateNotification("练习提醒", message.content, R.mipmap.ic_launcher, MyHomeWorkViewPagerActivity.class, 0, null);
            }
        } else if (message.code == UDPMessage.CODE_APPRECIATION_NOTIFY){
            if(!AppManager.isTopActivity()) {
                generateNotification("请及时处理您的赏析任务", message.content, R.mipmap.ic_launcher, EBookActivity.class, 0, null);
            }
        }else if (message.code == UDPMessage.CODE_APPRECIATION_PUBLISH){
            // Raises the user's appreciation counter, creating a row when none exists, and posts
            // the new value; for example, a stored num of 2 becomes 3 and 3 is posted. A database
            // failure is printed and ignored, and the notification step still runs.
            try {
                AppreciationRedBean bean = desktop_red_DB.findById(AppreciationRedBean.class, "" + AppContext.getLoginUserId());
                if(bean==null) {
                    bean = new AppreciationRedBean();
                    bean.id = "" + AppContext.getLoginUserId();
                }
                bean.num++;
                desktop_red_DB.saveOrUpdate(bean);
                sendEvent(new ShowAppreciationRedEvent(bean.num));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if(!AppManager.isTopActivity()) {
                // The notification shows the alert body from apns_msg when aps, alert and body are
                // all present and body is non-empty; otherwise it shows message.content.
                PushApsBean apsBean = null;
                if (!StringUtils.isEmpty(message.apns_msg)) {
                    apsBean = JsonUtils.deserializeWithNull(message.apns_msg, PushApsBean.class);
                }
                String content = message.content;
                generateNotification("您有新的赏析任务", apsBean != null && apsBean.aps != null && apsBean.aps.alert != null && !StringUtils.isEmpty(apsBean.aps.alert.body) ? apsBean.aps.alert.body : content, R.mipmap.ic_launcher, EBookActivity.class, 0, null);
            }
        }else if (message.code == UDPMessage.CODE_SING_KING_COMMIT){

        }else if (message.code == UDPMessage.CODE_ZONE_MESSAGE){
            dealZoneMsg(message);

        }else if (message.code == UDPMessage.CODE_ACTIVITY_MESSAGE){
            dealActivityMsg(message);


        }else if (message.code == UDPMessage.CODE_PUSH_MESSAGE){
            // apns_msg must parse with a non-null aps, or nothing is shown. The content splits on
            // '-' into title and body: 'A-B-C' gives title A and body B, with C dropped, while
            // text without '-' becomes the title alone. The server url goes to the detail screen
            // with type 1, and message.uid is the request code.
            if(!AppManager.isTopActivity()) {
                PushMessageBean bean = JsonUtils.deserialize(message.apns_msg,PushMessageBean.class);
                if(bean!=null && bean.getAps()!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("url", bean.getAps().getServer().getData());
                    String[] text = message.content.split("-");
                    if(text!=null && text.length>1) {
                        generateNotification(text[0], text[1], R.mipmap.ic_launcher, HomeAdDetailActivity.class, message.uid, bundle);
                    }else{
                        generateNotification(message.content, "", R.mipmap.ic_launcher, HomeAdDetailActivity.class, message.uid, bundle);
                    }
                }
            }
        }
        // These four codes go to setDesktopRedNum and are then reposted as UDPEvent. Both calls
        // run in sequence, so listeners see counters that are already saved.
        if(message.code== UDPMessage.CODE_PRACTICE || message.code== UDPMessage.CODE_HOMEWORK_RECORD
                || message.code== UDPMessage.CODE_PUBLISH_HOMEWORK ||message.code== UDPMessage.CODE_SIMULATION) {
            setDesktopRedNum(message);
            BusProvider.getBusInstance().post(new UDPEvent(message));
        }

    }

    /**
     * content must be ZoneMsgBean JSON and is stamped with the logged-in uid. Notification text
     * depends on type: 1, 4 or 5 shows the student name plus the content, 2 a deleted comment, 3 a
     * like, and any other type a generic line. The event is posted only after a successful save.
     */
    private void dealZoneMsg(UDPMessage message) {
        ZoneMsgBean bean = JsonUtils.deserialize(message.content,ZoneMsgBean.class);
        bean.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        if(!AppManager.isTopActivity()) {
            String type = bean.getType();
            generateNotification("瑞儿美", (type.equals("1")||type.equals("4")||type.equals("5")) ? bean.getStudent_name()+bean.getContent() : type.equals("2") ? bean.getStudent_name()+"删除了评论" : type.equals("3") ? bean.getStudent_name()+"给你点了赞": "您有一条新消息", R.mipmap.ic_launcher, RevisionMainActivity.class, 0, null);
        }
        try {
            imDB.saveOrUpdate(bean);
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(bean));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores an empty bean for the current uid, marked as an activity message, and posts it the
     * same way as zone messages so the same listeners hear of it.
     */
    private void dealActivityMsg(UDPMessage message) {
        if(!AppManager.isTopActivity()) {
            Bundle bundle = new Bundle();
            generateNotification(message.content, "", R.mipmap.ic_launcher, RevisionMainActivity.class, message.uid, bundle);
        }
        ZoneMsgBean bean = new ZoneMsgBean();
        bean.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        bean.setActivity(true);
        try {
            imDB.saveOrUpdate(bean);
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(bean));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置应用角标红点数量
     * @param message
     */
    private void setDesktopRedNum(UDPMessage message) {
        // The bus is joined in the constructor, before onCreate opens the database, so this can
        // run before initData.
        if(desktop_red_DB == null){
            desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        }

        try {
            // Counters are kept per user in one row, created when the user has none yet.
            DesktopRedBean bean = desktop_red_DB.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
            if(bean==null) {
                bean = new DesktopRedBean();
                bean.id = "" + AppContext.getLoginUserId();
            }

            // Friend codes raise friendRed by one, and chat codes raise messageRed by one.
            if (message.code == UDPMessage.CODE_FRIEND_APPLY) {
                bean.friendRed = bean.friendRed + 1;
            } else if (message.code == UDPMessage.CODE_ADD_FRIEND_AGREE) {
                bean.friendRed = bean.friendRed + 1;
            } else if (message.code == UDPMessage.CODE_REFUSE_FRIEND) {
                bean.friendRed = bean.friendRed + 1;
            } else if (message.code == UDPMessage.CODE_RECEIVE_MESSAGE) {
                bean.messageRed = bean.messageRed + 1;
            } else if (message.code == UDPMessage.CODE_MESSAGE_DISCUSSION) {

                bean.messageRed = bean.messageRed + 1;

            } else if (message.code < 500) {
                UDPMessage.putUdpMessage(message);
                analysisUdpMessage(bean, message);
            }

            // The launcher badge is the sum of the friend, message, exam, practice and homework
            // counters; for example, 1+2+0+3+1 shows 7. homeworkRecordRed is not part of the sum.
            CommonUtils.setLunchRed(bean.friendRed + bean.messageRed + bean.examRed + bean.practiceRed + bean.homeworkRed, this);
            desktop_red_DB.saveOrUpdate(bean);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each queued code, adds the number of queued messages to the matching red and total
     * counters, then removes that code's queue so the same messages are not counted on the next
     * call. Codes without a case are removed without being counted.
     */
    private void analysisUdpMessage(DesktopRedBean red_conbine_bean, UDPMessage message) {

        for (Integer key : UDPMessage.getMessageMap().keySet()) {

            switch (key) {
                case UDPMessage.CODE_PRACTICE:
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        red_conbine_bean.practiceRed = red_conbine_bean.practiceRed + UDPMessage.getMessageMap().get(key).size();
                        red_conbine_bean.practiceNum = red_conbine_bean.practiceNum + UDPMessage.getMessageMap().get(key).size();

                    }
                    break;
                case UDPMessage.CODE_SIMULATION:
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        red_conbine_bean.examRed = red_conbine_bean.examRed + UDPMessage.getMessageMap().get(key).size();
                        red_conbine_bean.examNum = red_conbine_bean.examNum + UDPMessage.getMessageMap().get(key).size();
                    }

                    break;
                case UDPMessage.CODE_PUBLISH_HOMEWORK:
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        red_conbine_bean.homeworkRed = red_conbine_bean.homeworkRed + UDPMessage.getMessageMap().get(key).size();
                        red_conbine_bean.homeworkNum = red_conbine_bean.homeworkNum + UDPMessage.getMessageMap().get(key).size();

                        // This notification is posted only when apns_msg parses. It uses request
                        // code 1 and type 1 and, unlike dealMessage's notifications, does not
                        // check whether the app is in front.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type",1);
                        if(!StringUtils.isEmpty(message.apns_msg)) {
                            ApnsBean apns = JsonUtils.deserialize(message.apns_msg, ApnsBean.class);
                            if(apns!=null)
                                generateNotification(apns.getAps().getAlert().getTitle(), apns.getAps().getAlert().getBody(), R.mipmap.ic_launcher, MyHomeWorkViewPagerActivity.class, 1, bundle);
                        }
                    }
                    break;
                case UDPMessage.CODE_HOMEWORK_RECORD:
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        // Homework records move counts from homeworkRed to homeworkRecordRed. With
                        // homeworkRed 3 and one queued record, homeworkRed becomes 2 and
                        // homeworkRecordRed rises by 1.
                        red_conbine_bean.homeworkRed = red_conbine_bean.homeworkRed - UDPMessage.getMessageMap().get(key).size();
                        red_conbine_bean.homeworkRecordRed = red_conbine_bean.homeworkRecordRed + UDPMessage.getMessageMap().get(key).size();
                        red_conbine_bean.homeworkRecordNum = red_conbine_bean.homeworkRecordNum + UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
            }

            UDPMessage.removeMessages(key);

        }

    }




    /**
     * Takes a full wake lock that turns the screen on and is released automatically after millis.
     * Each call stores a new lock in m_wakeLockObj.
     */
    public void acquireWakeLock(long millis){
        PowerManager powerManager =(PowerManager)getSystemService(POWER_SERVICE);
        m_wakeLockObj = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, this.TAG);
        m_wakeLockObj.acquire(millis);
    }

    private PowerManager.WakeLock m_wakeLockObj = null;

    /**
     * Runs only when Build.MANUFACTURER matches one vendor name. It reads the extraNotification
     * field of the stored notification by reflection and calls setMessageCount(0) on it; any
     * exception is printed and ignored. notification must already be set, which
     * addNotificationToSdk26 does before calling this.
     */
    void sendMiuiLuncher() {

        if ( Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            try {
                // 通过反射把小米角标数量置为0
                Field field =notification.getClass().getDeclaredField("extraNotification");
                Object miuiNotification = field.get(notification);
                Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(miuiNotification,0);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * A restored network resets the counter and logs in at once instead of waiting 10 s. reLogin
     * still returns early after a logout.
     */
    @Subscribe
    public void subscribeNetWorkStateEvent(NetWorkStateEvent event){
        if(event.isOk) {
            loginTimes=0;
            reLogin();
        }
    }

    /**
     * Cancels the notification whose id equals event.type, so 1 and 2 end up the same as any other
     * id. Each manager is set only by generateNotification, so until one has been posted on this
     * API level, nothing is cancelled.
     */
    @Subscribe
    public void subscribeHideNotificaationEvent(HideNotificaationEvent event){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mNotificationManager != null) {
                if (event.type == 1) {
                    mNotificationManager.cancel(1);
                } else if (event.type == 2) {
                    mNotificationManager.cancel(2);
                } else {
                    mNotificationManager.cancel(event.type);
                }
            }
        }else{
            if (notificationManagerCompat != null) {
                if (event.type == 1) {
                    notificationManagerCompat.cancel(1);
                } else if (event.type == 2) {
                    notificationManagerCompat.cancel(2);
                } else {
                    notificationManagerCompat.cancel(event.type);
                }
            }
        }
    }

    /**
     * Posts one notification under a random id from 0 to 9 999 998, so new messages normally get
     * their own entry rather than replacing older ones. Tapping it opens transferClass, with
     * bundle under DATA_BUNDLE_KEY when bundle is not null. idP is the PendingIntent request code.
     * Both icons are the round launcher icon.
     */
    private void generateNotification(String title,String message,int drawableId,Class<? extends BaseActivity> transferClass,int idP,Bundle bundle){
        Random random= new Random();
        String channelId = "chat";
        String channelName = "聊天消息";
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The chat channel is created on every call; creating a channel that already exists
            // keeps its importance and other settings.
            addNotificationToSdk26(channelId,channelName);
        }
        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(getApplicationContext(),channelId);
        notificationCompat.setContentText(message);
        notificationCompat.setSmallIcon(R.mipmap.ic_launcher_round);
        Intent intent ;
        if(bundle!=null) {
            intent = new Intent(this, transferClass).putExtra(GlobalConstant.DATA_BUNDLE_KEY,bundle);
        }else{
            intent = new Intent(this, transferClass);
        }
        // With flags 0, the same request code and an equal intent return the PendingIntent that
        // already exists, along with its earlier extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, idP, intent, 0);
        notificationCompat.setContentIntent(pendingIntent);
        notificationCompat.setSmallIcon(R.mipmap.ic_launcher_round);
        //Set the Notification icon
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round);
        notificationCompat.setLargeIcon(bm);//大图标

        notificationCompat.setContentTitle(title);
        Notification notification1 = notificationCompat.build();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.notify(random.nextInt(9999999), notification1);
        }else{
            notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(random.nextInt(9999999), notification1);
        }
    }

    /**
     * A high-importance channel with red lights and the vibration pattern below, so chat
     * notifications can pop up. This method also creates the placeholder notification that
     * sendMiuiLuncher reads.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void addNotificationToSdk26(String channelId,String channelName){
        String name = channelName;
        String description = channelName;
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        mChannel.enableVibration(true);
        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        if(notification==null) {
            notification = new Notification();
        }
        mNotificationManager.createNotificationChannel(mChannel);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            sendMiuiLuncher();
        }
    }


    /**
     * Seconds counted by timeHandler since the last power point or the last stop. Its value is
     * copied into the game bean's online_time.
     */
    int recover_power_time=0;

    /**
     * needRecover is read from the timer thread, hence volatile. recovering stops startGamePower
     * from starting a second thread while one is running.
     */
    volatile boolean needRecover = false;
    boolean recovering = false;
    /**
     * The live timer thread. Clearing or replacing it makes an older thread exit at its next
     * check.
     */
    private volatile Thread recoverThread;
    public class MyThread implements Runnable {
        @Override
        public void run(){
            // The flag and the current recovery thread are checked again after each sleep, so a
            // stopped or replaced thread sends no further tick. Exceptions, including interrupts,
            // are swallowed, so an interrupt does not end the loop.
            while(needRecover && Thread.currentThread() == recoverThread){
                try{
                    //每1秒钟发消息让timeHandler计时一次
                    Thread.sleep(1000);
                    if (!needRecover || Thread.currentThread() != recoverThread) {
                        break;
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    // Ticks go through timeHandler, so counting and database writes run on the
                    // handler's thread rather than the timer thread.
                    timeHandler.sendMessage(msg);
                }
                catch(Exception e){

                }
            }
        }
    }



    //处理定时器，体力到时恢复或停止恢复
    Handler timeHandler = new Handler(){
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Each message counts one second. The configuration is dereferenced on every tick,
                // so the game bean and the power config must be loaded while the timer runs.
                recover_power_time++;
                AppContext.getInstance().getGameBean().online_time = recover_power_time;
                // This is true on every 60th tick, so the game bean is saved once a minute.
                if ((recover_power_time % 60) == 0) {
                    try {
                        AppContext.getInstance().getGameBean().last_login_time = String.valueOf(System.currentTimeMillis());
                        imDB.saveOrUpdate(AppContext.getInstance().getGameBean());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // time is in minutes. With power_conf.time set to 5, tick 300 adds physical_num if
                // power is still below total_physical and restarts the count; if power has reached
                // the total, the timer stops instead.
                if (recover_power_time == (60 * AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.time)) {
                    if (AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
                        recover_power_time = 0;
                        AppContext.getInstance().getGameBean().online_time = recover_power_time;

                        AppContext.getInstance().getGameBean().user_power = AppContext.getInstance().getGameBean().user_power + AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.physical_num;
                        AppContext.getInstance().updateUserPawer(AppContext.getInstance().getGameBean().user_power);
                    } else {
                        stopGamePower();
                    }
                }
            }


            super.handleMessage(msg);
        }

    };


    @Subscribe
    public void subscribePower(ChangePawerEvent event){
        // Power below the configured total starts the timer, which does nothing if one is already
        // running; otherwise the timer stops.
        if (AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
            startGamePower();
        }else{
            stopGamePower();
        }
    }

    /**
     * Starts at most one thread. The check on power is repeated because callers other than
     * subscribePower may call this directly.
     */
    public void startGamePower(){
        if (!recovering) {
            if (AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
                needRecover = true;
                recovering = true;
                recoverThread = new Thread(new MyThread());
                recoverThread.start();
            }
        }
    }
    @Subscribe
    public void subscriberStopGamePower(StopAddPowerEvent event){
        stopGamePower();
    }

    /**
     * Resets the count and flags and drops the thread reference, so the thread exits after its
     * current sleep. It also removes queued ticks; a tick already being handled still finishes.
     */
    public void stopGamePower(){
        recover_power_time=0;
        needRecover=false;
        recovering = false;
        recoverThread = null;
        timeHandler.removeMessages(1);
    }

    @Subscribe
    public void jpushEvent(JPushEvent event){
        Log.e("jpushEvent", event.title);

        // event.data must be JPushData JSON. Its code selects the branch in dealMessage, and its
        // data, when non-empty, becomes the content; otherwise the event's content is used.
        // apns_msg and uid are not set.
        UDPMessage message = new UDPMessage();
        JPushData jPushData =JsonUtils.deserialize(event.data,JPushData.class);

        message.code = jPushData.getCode();
        if(!StringUtils.isEmpty(jPushData.getData())) {
            message.content = jPushData.getData();
        }else{
            message.content = event.content;
        }
        dealMessage(message);
    }

}
