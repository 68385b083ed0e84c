/*
 * Wraps NotificationManager for one id, so setNotification replaces and cancelNotification removes
 * that same entry. createNotificationChannel should run before posting, because on Android 8 and
 * later a notification on a missing channel is not shown. Below that version the channel call does
 * nothing.
 */
package com.pririrex.notepad.widgets;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pririrex.notepad.constant.Constant;

/**
 * Posts and removes the one notification, under the given id, on the app's channel.
 */
public class Notification {

    private final Context context;
    /**
     * Reusing one id makes each setNotification replace the earlier notification instead of adding
     * another.
     */
    private final int id;
    private final NotificationManager manager;

    public Notification(Context context, int id) {
        this.context = context;
        this.id = id;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void createNotificationChannel(String name, String description) {
        // NotificationChannel exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(Constant.CHANNEL_ID, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Tapping the notification opens the given activity.
     */
    public void setNotification(int icon, String title, String text, Class<?> activity) {
        // Android 12 and later require a PendingIntent to declare its mutability, which
        // FLAG_IMMUTABLE does here.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, activity), PendingIntent.FLAG_IMMUTABLE);
        // setOngoing stops the user from swiping it away, so cancelNotification is what removes
        // it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, Constant.CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        manager.notify(id, builder.build());
    }

    public void cancelNotification() {
        manager.cancel(id);
    }
}
