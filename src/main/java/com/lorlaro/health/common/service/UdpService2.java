/*
 * Runs briefly in the foreground and then stops itself. On each start it posts a foreground
 * notification under id 1001 on the same low-importance channel that UdpService uses, removes that
 * notification, and calls stopSelf. UdpService starts it from onStartCommand on API 18 and above.
 */
package com.lorlaro.health.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

public class UdpService2 extends Service {

    private static final int GRAY_SERVICE_ID = 1001;
    String CHANNEL_ONE_ID = "com.lorlaro.com";
    String CHANNEL_ONE_NAME = "Channel";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this,CHANNEL_ONE_ID).build();
            startForeground(GRAY_SERVICE_ID, notification);
        }else {
            // Android 8.0(API Level 26)以下
            Notification notification = new Notification();
            startForeground(GRAY_SERVICE_ID, notification);
        }

        // Passing true removes the notification just posted, so nothing remains visible from this
        // service once it stops.
        stopForeground(true);
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}
