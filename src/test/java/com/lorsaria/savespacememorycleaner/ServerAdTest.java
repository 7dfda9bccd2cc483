/*
 * Tests how the home screen reacts to the answer MockWebServer gives at /app/getAds. A
 * changeStatus object sends the user to DemoActivity, while an answer without it, or a failed
 * request, leaves home in place. DemoActivity reads the stored answer and splits buttonText on ##
 * into app name and button label. Its skip button returns to a home screen that does not redirect
 * again.
 */
package com.lorsaria.savespacememorycleaner;

import android.content.Intent;
import android.widget.TextView;

import app.utils.FormatUtils;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.DemoActivity;
import com.lorsaria.savespacememorycleaner.activities.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerAdTest {

    /**
     * An answer with a changeStatus block, where buttonText holds name and button label joined by
     * ## and appLogo is empty.
     */
    private static final String CHANGE_STATUS = "{\"changeStatus\":{\"appLogo\":\"\",\"description\":\"A new version is out\","
            + "\"buttonText\":\"Cleaner Pro##Install\",\"playStoreUrl\":\"market://details?id=com.example.pro\"}}";
    private MockWebServer server;

    /**
     * Shuts the server down only if the test started one; the last test uses none.
     */
    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Starts a server answering /app/getAds with the given response, builds home and waits until
     * home has made exactly one request. A null intent makes Robolectric build the activity with a
     * default intent.
     */
    private MainActivity home(MockResponse answer, Intent intent) throws Exception {
        server = TestApp.server(Collections.singletonMap("/app/getAds", answer));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestApp.waitFor(() -> server.getRequestCount() == 1);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aChangeStatusHandsHomeToTheDemoScreenWhoseButtonsWork() throws Exception {
        MainActivity home = home(TestApp.json(CHANGE_STATUS), null);
        // The request carries the app's package name as appKey.
        assertEquals("/app/getAds?appKey=com.lorsaria.savespacememorycleaner", server.takeRequest().getPath());
        // Home finishes and sets isStatusChanged when it hands over to DemoActivity.
        TestApp.waitFor(home::isFinishing);
        assertTrue(AppPref.getInstance(home).getValue("isStatusChanged", false));
        Intent demoIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(DemoActivity.class.getName(), demoIntent.getComponent().getClassName());

        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, demoIntent).setup().get();
        assertEquals("A new version is out", text(demo, R.id.tvDescription));
        // Cleaner Pro##Install splits into Cleaner Pro for tvName and Install for tvNavigate.
        assertEquals("Cleaner Pro", text(demo, R.id.tvName));
        assertEquals("Install", text(demo, R.id.tvNavigate));
        demo.findViewById(R.id.tvNavigate).performClick();
        // The button opens the playStoreUrl from the answer.
        assertEquals("market://details?id=com.example.pro", shadowOf(demo).getNextStartedActivity().getData().toString());

        demo.findViewById(R.id.tvSkip).performClick();
        Intent back = shadowOf(demo).getNextStartedActivity();
        assertTrue(demo.isFinishing());
        // Home rebuilt from the skip intent makes a second request to the same server, yet it
        // stays open and starts nothing. So the skip intent keeps home from redirecting a second
        // time.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        TestApp.waitFor(() -> server.getRequestCount() == 2);
        TestApp.settle();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void anAnswerWithoutChangeStatusIsStoredAndLeavesHome() throws Exception {
        MainActivity home = home(TestApp.json("{}"), null);
        // Waits until the answer is stored, then settles so that a late redirect would show.
        TestApp.waitFor(() -> !FormatUtils.readAdData(home).isEmpty());
        TestApp.settle();
        assertFalse(home.isFinishing());
        // With a default of true, this passes only if false was actually stored.
        assertFalse(AppPref.getInstance(home).getValue("isStatusChanged", true));
        assertEquals("{}", FormatUtils.readAdData(home));
    }

    @Test
    public void aFailedRequestLeavesHomeAsItIs() throws Exception {
        MainActivity home = home(new MockResponse().setResponseCode(500), null);
        TestApp.settle();
        assertFalse(home.isFinishing());
        // A 500 answer stores no ad data, leaving the empty string.
        assertEquals("", FormatUtils.readAdData(home));
    }

    @Test
    public void aButtonTextWithoutTheSeparatorGoesWholeToTheButtonAndBackClosesTheApp() {
        // Ad data is stored directly, so DemoActivity runs without home or a server and reads its
        // content from preferences.
        AppPref.getInstance(TestApp.start()).setValue(FormatUtils.AD_DATA_KEY,
                "{\"changeStatus\":{\"description\":\"d\",\"buttonText\":\"Open now\"}}");
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Without the ## separator, the whole text goes to the button and the name stays empty.
        assertEquals("Open now", text(demo, R.id.tvNavigate));
        assertEquals("", text(demo, R.id.tvName));
        demo.onBackPressed();
        assertTrue(demo.isFinishing());
    }
}
