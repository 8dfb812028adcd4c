/*
 * Posts a notification under the id fixed at construction, so each call to notify_normal_singline
 * replaces the one this instance posted before. The constructor keeps the application context and
 * looks up the NotificationManager once. The method registers the channel on Android 8.0 and
 * later, then builds the notification with NotificationCompat.
 */
package com.lorlaro.health.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts one notification under a given id.
 */
public class NotifyUtil {

    /**
     * On Android 8.0 and later the notification is posted to this channel, which the user sees
     * under CHANNEL_NAME in the app's notification settings.
     */
    private static final String CHANNEL_ID = "notice";
    private static final String CHANNEL_NAME = "通知";

    private final Context context;
    private final int notificationId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notificationId) {
        // An instance kept after an activity ends does not keep that activity alive, because only
        // the application context is held.
        this.context = context.getApplicationContext();
        this.notificationId = notificationId;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A single-line notification that opens pendingIntent when tapped and goes away then.
     *
     * @param sound   play the default sound
     * @param vibrate vibrate in the default pattern
     * @param lights  flash the default light
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker, String title,
                                       String content, boolean sound, boolean vibrate, boolean lights) {
        if (manager == null) {
            return;
        }
        // Channels are required from Android 8.0; creating one whose id already exists makes no
        // second channel, so repeating this on each call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Each flag adds one default bit: sound and lights without vibration give DEFAULT_SOUND |
        // DEFAULT_LIGHTS, which is 1 | 4 = 5.
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setDefaults(defaults);
        // Because the id is the same, this replaces the notification an earlier call posted.
        manager.notify(notificationId, builder.build());
    }
}
