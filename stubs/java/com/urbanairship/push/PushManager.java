// Stand-in for Airship's push manager (the SDK is not served by Maven Central; no push server can be had
// here). deliver() is where a push arrives, as the SDK receives one from its server: a push with an alert
// gets a notification (the take-off options' icon and accent colour, its title and alert), the notification
// listener hears that it was posted, and each push listener hears of the push. Opening the notification
// (its content intent) tells the notification listener; when that does not handle it, the app's launcher
// activity starts.
package com.urbanairship.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.urbanairship.AirshipConfigOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushManager {
    public static final String CHANNEL_ID = "com.urbanairship.standin.push";
    static final String ACTION_OPENED = "com.urbanairship.standin.push.OPENED";

    private final Application application;
    private final AirshipConfigOptions options;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private volatile NotificationListener notificationListener;
    private int nextId = 1000;

    public PushManager(Application application, AirshipConfigOptions options) {
        this.application = application;
        this.options = options;
        IntentFilter filter = new IntentFilter(ACTION_OPENED);
        BroadcastReceiver opened = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onOpened(intent);
            }
        };
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            application.registerReceiver(opened, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(opened, filter);
        }
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    /** A push arrives. */
    public void deliver(PushMessage message) {
        boolean posted = false;
        String alert = message.getAlert();
        if (alert != null && !alert.isEmpty()) {
            NotificationInfo info = new NotificationInfo(message, nextId++);
            NotificationManager manager = application.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            Intent open = new Intent(ACTION_OPENED).setPackage(application.getPackageName())
                    .putExtra("push", message.getPushBundle()).putExtra("id", info.notificationId);
            PendingIntent contentIntent = PendingIntent.getBroadcast(application, info.notificationId, open,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            int icon = options.notificationIcon != 0 ? options.notificationIcon : application.getApplicationInfo().icon;
            Notification notification = new Notification.Builder(application, CHANNEL_ID)
                    .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                    .setColor(options.notificationAccentColor)
                    .setContentTitle(message.getTitle())
                    .setContentText(alert)
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .build();
            manager.notify(info.notificationId, notification);
            posted = true;
            NotificationListener listener = notificationListener;
            if (listener != null) listener.onNotificationPosted(info);
        }
        for (PushListener listener : pushListeners) listener.onPushReceived(message, posted);
    }

    private void onOpened(Intent intent) {
        Bundle push = intent.getBundleExtra("push");
        NotificationInfo info = new NotificationInfo(new PushMessage(push != null ? push : new Bundle()), intent.getIntExtra("id", 0));
        application.getSystemService(NotificationManager.class).cancel(info.notificationId);
        NotificationListener listener = notificationListener;
        if (listener == null || !listener.onNotificationOpened(info)) {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            if (launch != null) application.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
