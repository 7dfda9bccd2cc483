/*
 * Robolectric tests of the storage overview screen. The storage helper sets, through ShadowStatFs,
 * the total and available size reported for the external directory, and files of known sizes are
 * written for each category. open builds the activity, waits for its progress bar to go and then
 * runs three seconds of delayed main-thread work before any texts, progress bars or segments are
 * read. Further tests cover a rescan after a deletion, a package that cannot be looked up during
 * the scan, and where each card leads.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.utils.FormatUtils;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.ApplicationActivity;
import com.lorsaria.savespacememorycleaner.activities.DetailActivity;
import com.lorsaria.savespacememorycleaner.activities.FileManagerActivity;
import com.lorsaria.savespacememorycleaner.utils.views.ProgressSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

    private static final long MB = 1024 * 1024;
    /**
     * Block size for ShadowStatFs; the storage helper converts sizes to block counts with it.
     */
    private static final int BLOCK = 4096;
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = TestApp.start();
        MediaStoreStandIn.register();
        storage = Environment.getExternalStorageDirectory();
    }

    /** A storage of totalGb, availableGb of it free. */
    private void storage(long totalGb, long availableGb) {
        // Converts GB to blocks: 54 GB is 54 × 1024 × 1 MB / 4096 = 14,155,776 blocks. The
        // free-block count stays 0, and only the available blocks are set.
        ShadowStatFs.registerStats(storage, (int) (totalGb * 1024 * MB / BLOCK), 0, (int) (availableGb * 1024 * MB / BLOCK));
    }

    private ActivityController<FileManagerActivity> open() {
        ActivityController<FileManagerActivity> controller = Robolectric.buildActivity(FileManagerActivity.class).setup();
        FileManagerActivity activity = controller.get();
        TestApp.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Advances the main looper three more seconds, so updates posted with a delay after
        // loading have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    private static String text(FileManagerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsCapacityUsedSpaceAndEachCategory() throws Exception {
        storage(54, 20);
        TestApp.file(storage, "DCIM/a.jpg", 5 * MB);
        // A 20 GB file against 54 GB total makes videos by far the largest category.
        TestApp.file(storage, "Movies/b.mp4", 20 * 1024 * MB);
        TestApp.file(storage, "Music/c.mp3", 300 * MB);
        TestApp.file(storage, "Download/d.pdf", 2 * MB);
        TestApp.file(storage, "Download/e.apk", 1 * MB);

        FileManagerActivity activity = open().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.llMain).getVisibility());
        // The 54 GB reported is shown as the next capacity step, 64 GB. Used space is that
        // capacity minus the 20 GB available, 44 GB, and 44 / 64 = 68.75 % is shown truncated as
        // 68 %.
        assertEquals("64.00 GB", text(activity, R.id.tvTotalSize));
        assertEquals("44.00 GB", text(activity, R.id.tvUsedSize));
        assertEquals("68% used", text(activity, R.id.tvPercent));
        assertEquals("5.00 MB", text(activity, R.id.tvPhotoSize));
        assertEquals("20.00 GB", text(activity, R.id.tvVideoSize));
        assertEquals("300.00 MB", text(activity, R.id.tvAudioSize));
        assertEquals("2.00 MB", text(activity, R.id.tvDocsSize));
        assertEquals("1.00 MB", text(activity, R.id.tvApkSize));
        // 20 GB of 54: stretched around the half mark to 33.5 GB, 62 %; 300 MB doubles to 1 %.
        assertEquals(62, ((ProgressBar) activity.findViewById(R.id.pbVideo)).getProgress());
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.pbAudio)).getProgress());
        // 5 MB of photos still reads as 1 here, not 0.
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.pbPhotos)).getProgress());

        List<ProgressSegment> segments = ReflectionHelpers.getField(activity, "segments");
        // Read from a private field: 8 entries, the first at 0 % and the second carrying the video
        // colour.
        assertEquals(8, segments.size());
        assertEquals(0f, segments.get(0).percent, 0.001f);
        assertEquals(204 / 655.36f * 100, segments.get(1).percent, 0.001f);
        assertEquals(R.color.progresvideo, segments.get(1).colorRes);
    }

    /** A package manager whose listing still holds a package uninstalled before its lookup. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class PackageGoneAfterListing extends ShadowApplicationPackageManager {
        @Implementation
        @Override
        protected List<ApplicationInfo> getInstalledApplications(int flags) {
            // Appends a package name that was never installed, so any lookup of it by name fails,
            // as if it had been uninstalled between listing and lookup.
            List<ApplicationInfo> apps = super.getInstalledApplications(flags);
            ApplicationInfo gone = new ApplicationInfo();
            gone.packageName = "com.example.gone";
            apps.add(gone);
            return apps;
        }
    }

    @Test
    @Config(shadows = PackageGoneAfterListing.class)
    public void aPackageUninstalledDuringTheScanIsLeftOutOfTheAppsSize() throws Exception {
        storage(64, 32);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // publicSourceDir points at a 3 MB file, so the expected apps total is that length plus
        // this app's own APK length. The unknown listed package adds nothing.
        info.applicationInfo.publicSourceDir = TestApp.file(storage, "app/notes.apk", 3 * MB).getPath();
        shadowOf(app.getPackageManager()).installPackage(info);

        FileManagerActivity activity = open().get();
        long own = new File(app.getApplicationInfo().publicSourceDir).length();
        // The expectation goes through the app's own FormatUtils, so it matches the screen's
        // formatting exactly.
        assertEquals(FormatUtils.formatSize(3 * MB + own), text(activity, R.id.tvApplicationSize));
    }

    @Test
    public void capacityRoundsUpToTheNextBucketAndKeepsExactSizes() {
        storage(100, 50);
        FileManagerActivity activity = open().get();
        // 100 GB rounds up to 128 GB. Used space is 128 − 50 = 78 GB, and 78 / 128 ≈ 60.9 % is
        // shown as 60 %.
        assertEquals("128.00 GB", text(activity, R.id.tvTotalSize));
        assertEquals("60% used", text(activity, R.id.tvPercent));

        storage(32, 16);
        activity = open().get();
        // An exact 32 GB stays 32 GB, and 16 of 32 used gives 50 %.
        assertEquals("32.00 GB", text(activity, R.id.tvTotalSize));
        assertEquals("50% used", text(activity, R.id.tvPercent));
    }

    @Test
    public void aDeletionElsewhereRescansOnceOnResume() throws Exception {
        storage(64, 32);
        File photo = TestApp.file(storage, "DCIM/a.jpg", 5 * MB);
        ActivityController<FileManagerActivity> controller = open();
        FileManagerActivity activity = controller.get();
        assertEquals("5.00 MB", text(activity, R.id.tvPhotoSize));

        photo.delete();
        // Sets the flag that deletions in the list screens set; the resume should rescan and then
        // clear it.
        AppPref.getInstance(app).setValue("data_deleted", true);
        // Pausing and resuming the same controller triggers the rescan without rebuilding the
        // activity.
        controller.pause().resume();
        TestApp.waitFor(() -> text(activity, R.id.tvPhotoSize).equals("0 B"));
        // The read defaults to true, so false proves the flag was written back.
        assertFalse(AppPref.getInstance(app).getValue("data_deleted", true));
    }

    @Test
    public void cardsOpenTheirListsAndApplicationsAskForUsageAccess() {
        storage(64, 32);
        FileManagerActivity activity = open().get();
        ShadowActivity shadow = shadowOf(activity);
        // The cards for photos, videos, audio and documents open the detail list with REQCODE 1 to
        // 4 in that order. The APK card then opens the application list with REQCODE 2.
        int[] cards = {R.id.cvPhoto, R.id.cvVideo, R.id.cvAudio, R.id.cvDocs};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i + 1, intent.getIntExtra("REQCODE", 0));
        }
        activity.findViewById(R.id.cvApk).performClick();
        Intent apk = shadow.getNextStartedActivity();
        assertEquals(ApplicationActivity.class.getName(), apk.getComponent().getClassName());
        assertEquals(2, apk.getIntExtra("REQCODE", 0));

        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // With usage access denied, the applications card first shows a dialog, and its yes button
        // opens the usage access settings with request code 12.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        activity.findViewById(R.id.cvApplication).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        assertEquals(12, settings.requestCode);

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Once access is allowed, returning from settings opens the application list with REQCODE
        // 1.
        shadow.receiveResult(settings.intent, 0, null);
        Intent apps = shadow.getNextStartedActivity();
        assertEquals(ApplicationActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals(1, apps.getIntExtra("REQCODE", 0));
    }
}
