/*
 * Follows the reminder from scheduling to notification. Building MainActivity enqueues the work,
 * and the test driver marks its initial delay as met so the worker runs. The test then checks the
 * single posted notification, its channel, title and tap target, and that the work ended as
 * SUCCEEDED.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.lib.base.utils.AppActions;

import com.lorsaria.savespacememorycleaner.activities.MainActivity;
import com.lorsaria.savespacememorycleaner.notification.workmanager.NotificationWorkStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationWorkStartTest {

    @Test
    public void theReminderPostsItsNotificationWhoseTapOpensHome() throws Exception {
        Application app = TestApp.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the first work item with the NotificationWorkStart tag, as enqueued by the home
        // screen.
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosByTag(NotificationWorkStart.class.getName()).get().get(0);
        // The delay is configured in minutes and reported in milliseconds, hence the conversion.
        assertEquals(TimeUnit.MINUTES.toMillis(AppActions.getWorkDelayMinutes()), work.getInitialDelayMillis());

        // Runs the work now instead of waiting out the real delay. The assertions after it expect
        // the worker to have finished.
        WorkManagerTestInitHelper.getTestDriver(app).setInitialDelayMet(work.getId());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals(AppActions.NOTIFICATION_CHANNEL_ID, reminder.getChannelId());
        assertEquals("Reminders", manager.getNotificationChannel(reminder.getChannelId()).getName().toString());
        assertEquals("Time to free up space", shadowOf(reminder).getContentTitle().toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, so its
        // component is the screen a tap opens.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(WorkInfo.State.SUCCEEDED,
                WorkManager.getInstance(app).getWorkInfoById(work.getId()).get().getState());
    }
}
