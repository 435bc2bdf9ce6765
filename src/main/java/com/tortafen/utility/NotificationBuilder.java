/*
 * Builds the app's notifications: a download-progress notification with a stop action aimed at
 * DownloadService, and a plain text notification built from two string resources. Tapping either
 * one opens OpeningActivity as the launcher entry. Both use the white small icon and a fixed
 * accent colour on API 21 and later. cancelNotification removes any notification with id 0xff.
 */
package com.tortafen.utility;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.tortafen.OpeningActivity;
import com.tortafen.hami.std.R;
import com.tortafen.service.DownloadService;

public class NotificationBuilder {
    public static void cancelNotification(Activity context) {
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel(0xff);
    }

    static NotificationManager getNotificationManager(Activity context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Intent createLauncherIntent(Context context) {
        Intent intent = new Intent(context, OpeningActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return intent;
    }

    public static NotificationCompat.Builder createDownloadNotification(Context context, int downloadProgress, float downloadMaxSize, String line1, String line2, boolean isComplete) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Taken from uptime so that successive builds usually get different request codes for the
        // stop PendingIntent.
        int requestCode = (int) SystemClock.uptimeMillis();
        Intent launchIntent = createLauncherIntent(context);

        // With the launcher action and category plus these flags, a tap brings the app's existing
        // task forward, or starts it, rather than stacking a new OpeningActivity.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, 999, launchIntent,
                PendingIntent.FLAG_ONE_SHOT);

        Intent stopIntent = new Intent(context, DownloadService.class);
        stopIntent.setAction("com.tortafen.service.DownloadService.stop");

        PendingIntent stopPendingIntent = PendingIntent.getService(
                context,
                requestCode,
                stopIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setSmallIcon(getNotificationIcon());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(Color.parseColor("#732f82"));
        }
        builder.setContentTitle(line1);
        builder.setContentIntent(pi);

        // The bar position comes from downloadMaxSize on a fixed 0 to 100 scale, truncated toward
        // zero, e.g. 42.7 shows 42; exactly 100 shows a full bar.
        if (downloadMaxSize == 100.0f) {
            builder.setProgress(100, 100, false);
        } else {
            builder.setProgress(100, (int) downloadMaxSize, false);
        }

        builder.setContentText(line2);
        // The stop action appears only while the download is not complete; tapping it sends the
        // stop action string to DownloadService.
        if (!isComplete) {
            builder.addAction(R.drawable.btn_stop_normal, "停止", stopPendingIntent);
        }

        return builder;
    }

    private static int getNotificationIcon() {
        // From API 21 small icons are drawn as a silhouette, so the white version is used there.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.white_notification_icon : R.drawable.notification_icon;
    }

    /**
     * Unlike the intent in createDownloadNotification, this launch intent gets no task flags.
     */
    private static PendingIntent createLauncherPendingIntent(Context context) {
        Intent launchIntent = new Intent(context, OpeningActivity.class);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        return PendingIntent.getActivity(context, 999, launchIntent,
                PendingIntent.FLAG_ONE_SHOT);
    }

    public static Notification createNotification(Context context, int titleStringId, int contentStringId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        builder
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(context.getString(titleStringId))
                .setContentText(context.getString(contentStringId));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(Color.parseColor("#732f82"));
        }

        builder.setContentIntent(createLauncherPendingIntent(context));

        return builder.build();
    }
}
