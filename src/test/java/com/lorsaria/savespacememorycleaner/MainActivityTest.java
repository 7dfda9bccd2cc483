/*
 * Robolectric tests of the home screen, where setUp builds a resumed MainActivity on a device with
 * an emulated external directory. Each test taps a tile, toolbar icon or dialog button and checks
 * which screen, settings page or permission request follows. Storage access is exercised two ways:
 * through the all-files-access app-op at the default SDK, and through runtime permissions once
 * SDK_INT is lowered to 29. Each path is followed back through its result callback to the screen
 * it unlocks. Other tests cover the reminder work, the purchase-pending dialog, the consent-gated
 * banner and the exit screen.
 */
package com.lorsaria.savespacememorycleaner;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lorsaria.savespacememorycleaner.activities.FileManagerActivity;
import com.lorsaria.savespacememorycleaner.activities.JunkScannerActivity;
import com.lorsaria.savespacememorycleaner.activities.MainActivity;
import com.lorsaria.savespacememorycleaner.activities.SettingActivity;
import com.common.module.storage.AppPref;
import com.module.activitys.ExitActivity;
import android.view.View;
import android.widget.TextView;
import com.lorsaria.savespacememorycleaner.notification.workmanager.NotificationWorkStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both storage permissions, granted to the app and passed to the permission callback in the
     * same order as the result codes.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = TestApp.start();
        // Gives the device an emulated external storage directory before the activity is built.
        ShadowEnvironment.addExternalDir("emulated");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void restoreSdk() {
        // Two tests lower SDK_INT, which is a static field, so it is set back to 35 after each
        // test. The tests named for Android 11 expect the higher value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /**
     * Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package. MODE_ALLOWED acts as
     * granted all-files access and MODE_ERRORED as refused, and the activity sees the change on
     * its next check.
     */
    private void allowAllFiles(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), mode);
    }

    /**
     * The scanner must be opened with the extras JunkScannerActivityTest also passes: FromStart
     * and request code 2.
     */
    private void assertScannerOpened(Intent intent) {
        assertEquals(JunkScannerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("FromStart", intent.getStringExtra("FromStart"));
        assertEquals(2, intent.getIntExtra("REQCODE", 0));
    }

    @Test
    public void homeShowsBothTilesAndEnqueuesTheReminder() throws Exception {
        assertTrue(activity.findViewById(R.id.llSuperCleaner).isShown());
        assertTrue(activity.findViewById(R.id.llSaveSpace).isShown());
        // Creating the activity is enough to enqueue exactly one piece of work tagged with the
        // NotificationWorkStart class name. get() waits for the WorkManager query to complete.
        List<WorkInfo> work = WorkManager.getInstance(app)
                .getWorkInfosByTag(NotificationWorkStart.class.getName()).get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    @Test
    public void fromAndroid11TheScannerWaitsForAllFilesAccess() {
        // With access refused, the tile first shows an explanation dialog. Its Yes opens the
        // all-files-access settings page for a result, with code 1009.
        allowAllFiles(AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.llSuperCleaner).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        assertEquals(1009, settings.requestCode);

        // Result code 0 is RESULT_CANCELED, yet the scanner opens. What counts is the access
        // granted just before and checked when the result arrives, not the result code.
        allowAllFiles(AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertScannerOpened(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fromAndroid11SaveSpaceOpensOnceGrantedAndAsksWithItsOwnCode() {
        // When access is already granted, the tile opens the file manager at once, without a
        // dialog.
        allowAllFiles(AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.llSaveSpace).performClick();
        assertEquals(FileManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        allowAllFiles(AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.llSaveSpace).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        // Save space asks with 1010 rather than the scanner's 1009, so the result tells the
        // activity which screen to open once access is given.
        assertEquals(1010, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void belowAndroid11TheScannerAsksForTheRuntimePermissions() {
        // Below Android 11 the scanner tile requests the runtime storage permissions, with code
        // 1001.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        activity.findViewById(R.id.llSuperCleaner).performClick();
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Granting the permissions on the app as well keeps the activity's own permission check in
        // line with the GRANTED results passed to the callback.
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(1001, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertScannerOpened(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void belowAndroid11ARefusalShowsTheRationaleThenTheAppSettings() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        // Save space requests with 1002. Denying both permissions brings up the rationale dialog,
        // whose Yes leads to the app's details settings page.
        activity.findViewById(R.id.llSaveSpace).performClick();
        activity.onRequestPermissionsResult(1002, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();

        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The settings page is opened with the same 1002 code, so its return is handled as a
        // save-space request. Once the permissions are granted there, the file manager opens,
        // again despite result code 0.
        assertEquals(1002, settings.requestCode);

        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertEquals(FileManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void toolbarOpensSettingsAndTheRateDialogAndKeepsInAppHidden() {
        // The in-app purchase icon stays hidden on the home toolbar.
        assertEquals(View.GONE, activity.findViewById(R.id.ivInApp).getVisibility());
        activity.findViewById(R.id.ivEnd).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The rate dialog's Yes opens the store page of the app's own package.
        activity.findViewById(R.id.ivAppCenter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertEquals("market://details?id=com.lorsaria.savespacememorycleaner",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aPendingPurchaseShowsItsDialog() {
        // The flag must be stored before a new activity is built, since the one from setUp was
        // created without it.
        AppPref.getInstance(app).setValue("IS_PURCHASE_PENDING", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Purchase pending",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvAdvAppName)).getText().toString());
    }

    @Test
    public void theBannerShowsWithConsentOnly() {
        assertEquals(View.GONE, activity.findViewById(R.id.rlAds).getVisibility());
        // Consent is read again on resume, so pausing and resuming the same activity is enough to
        // show the banner.
        AppPref.getInstance(app).setValue("ADS_CONSENT_SET_KEY", true);
        controller.pause().resume();
        assertTrue(activity.findViewById(R.id.rlAds).isShown());
    }

    @Test
    public void backOpensTheExitScreenWhichClosesTheApp() {
        activity.onBackPressed();
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // ExitActivity finishes as soon as it is created from the intent home sent, which closes
        // the app.
        assertTrue(Robolectric.buildActivity(ExitActivity.class, exit).create().get().isFinishing());
    }
}
