/*
 * Turns JPush broadcasts into local notifications: onReceive branches on the intent action, and
 * only a received notification reaches showNoti. showNoti parses the push's extra JSON for a uri
 * and a code, and picks the activity a tap opens. It then wraps that activity in a PendingIntent,
 * shows the notification through NotifyUtil and posts a JPushEvent on the BusProvider bus.
 */
package com.lorlaro.health.common.Jpush;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.lorlaro.health.R;
import com.lorlaro.health.event.BusProvider;
import com.lorlaro.health.event.JPushEvent;
import com.lorlaro.health.modules.main.widget.PushDetailActivity;
import com.lorlaro.health.modules.main.widget.RevisionMainActivity;
import com.lorlaro.health.utils.NotifyUtil;
import com.lorlaro.health.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is caught and discarded, such as one from a null bundle in a branch that
        // reads it.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                int ms_id = bundle.getInt("cn.jpush.android.MSG_ID");

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                showNoti(context, notifactionId, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Matched as a string against the code in the extra JSON; it has the same value as the integer
     * UDPMessage.CODE_PUSH_MESSAGE.
     */
    private static final String CODE_PUSH_MESSAGE = "213";

    private void showNoti(Context context, int notifactionId, Bundle bundle) {
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        NotifyUtil notifyUtil = new NotifyUtil(context, notifactionId);

        String code = null;
        String uri = null;
        try {
            // getString throws on a missing key, so a missing uri leaves code unread. Bad or
            // partial JSON leaves code null, and the notification then opens RevisionMainActivity.
            JSONObject json = new JSONObject(extra);

            uri = json.getString("uri");
            code = json.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Intent intent;
        // Example: code 213 with uri u opens PushDetailActivity carrying url u; any other code
        // opens RevisionMainActivity.
        if (!StringUtils.isEmpty(code)) {
            switch (code) {
                case CODE_PUSH_MESSAGE:{
                    intent = new Intent(context, PushDetailActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", uri);
                    intent.putExtra("bundle", bundle1);
                    break;
                }
                default: {
                    intent = new Intent(context, RevisionMainActivity.class);
                    break;
                }
            }
        } else {
            intent = new Intent(context, RevisionMainActivity.class);
        }

        // SINGLE_TOP reuses the target activity if it is already on top instead of stacking
        // another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Extras are ignored when PendingIntents are matched, so a shared request code with
        // FLAG_UPDATE_CURRENT would rewrite the url of earlier notifications. The uptime truncated
        // to int gives each one its own code.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String content = bundle.getString("cn.jpush.android.ALERT");

        notifyUtil.notify_normal_singline(contentIntent, R.drawable.ic_launcher, "您有一条新通知", "瑞儿美", content, true, true, false);

        //通过事件总线转发推送数据
        JPushEvent pushEvent = new JPushEvent();
        // The extra JSON is forwarded unparsed, and title and ticker repeat the notification's
        // strings.
        pushEvent.data = extra;
        pushEvent.title = "瑞儿美";
        pushEvent.content = content;
        pushEvent.ticker = "您有一条新通知";
        BusProvider.getBusInstance().post(pushEvent);
    }

}
