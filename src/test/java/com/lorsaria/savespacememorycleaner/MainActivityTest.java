package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorsaria.savespacememorycleaner.activities.MainActivity;
import com.lorsaria.savespacememorycleaner.notification.workmanager.NotificationWorkStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsBothTilesAndEnqueuesTheReminder() throws Exception {
        Application app = TestApp.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.findViewById(R.id.llSuperCleaner).isShown());
        assertTrue(activity.findViewById(R.id.llSaveSpace).isShown());
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosByTag(NotificationWorkStart.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }
}
