/*
 * Worker that builds and posts one notification with a reminder title and text. Tapping the
 * notification launches MainActivity, and the work reports success once the notification has been
 * posted.
 */
package com.lorsaria.savespacememorycleaner.notification.workmanager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.lib.base.utils.AppActions;

import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.activities.MainActivity;

/** Posts the reminder to clean storage; tapping it opens the home screen. */
public class NotificationWorkStart extends Worker {

    /**
     * A fixed ID means posting again replaces a reminder that is still showing instead of adding a
     * second one.
     */
    public static final int NOTIFICATION_ID = 1;

    public NotificationWorkStart(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs;
        // FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // On Android 8 and later the notification appears only if a channel with this ID exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, AppActions.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_junk_list)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        context.getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, builder.build());
        // There is no retry or failure path; the worker returns success after notify.
        return Result.success();
    }
}
