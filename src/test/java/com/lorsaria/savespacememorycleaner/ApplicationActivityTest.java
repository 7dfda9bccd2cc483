/*
 * Robolectric tests of the screen that lists installed apps (REQCODE 1) or APK files on external
 * storage (REQCODE 2). Packages and their StorageStats are faked through Robolectric shadows, and
 * APK files are copies of the build's resource package. Each test opens the activity with open,
 * which registers the primary storage volume and waits for loading to finish. Rows are then read
 * back as text through the TestApp helpers.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.ApplicationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicationActivityTest {

    private static final long MB = 1024 * 1024;
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = TestApp.start();
        // Root under which the APK and text files for the APK tests are created.
        storage = Environment.getExternalStorageDirectory();
    }

    /** Installs a package with its sizes: code, data and cache bytes. */
    private void install(String name, int flags, long code, long data, long cache) {
        PackageInfo info = new PackageInfo();
        // The package name is the label in lower case, so Notes becomes com.example.notes, the
        // name later asserted on.
        info.packageName = "com.example." + name.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        stats(info.packageName, code, data, cache);
    }

    /**
     * Registers code, data and cache bytes for a package under StorageManager.UUID_DEFAULT and the
     * current user.
     */
    private void stats(String packageName, long code, long data, long cache) {
        StorageStats stats = new StorageStats();
        stats.codeBytes = code;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    private ApplicationActivity open(int reqCode) {
        // A primary volume with a null file system UUID. In the adopted-volume test it is added
        // after that test's own volume, so it is not the first volume there.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", storage, "Internal", Process.myUserHandle(), "mounted").setFsUuid(null).build());
        ApplicationActivity activity = Robolectric.buildActivity(ApplicationActivity.class,
                new Intent(app, ApplicationActivity.class).putExtra("REQCODE", reqCode)).setup().get();
        // Each check advances the main looper by one second so delayed loading steps can run; the
        // wait ends once the progress bar is gone.
        TestApp.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return activity.findViewById(R.id.progressBar).getVisibility() == View.GONE;
        });
        return activity;
    }

    private static List<String> names(ApplicationActivity activity, int textId) {
        return TestApp.rows((RecyclerView) activity.findViewById(R.id.rvAppList), textId);
    }

    private ApplicationActivity installedApps() {
        // Gives the app's own package all-zero sizes, which is why its row shows 0 B and sorts
        // after the others.
        stats(app.getPackageName(), 0, 0, 0);
        install("Big", 0, 300 * MB, 10 * MB, 1 * MB);
        // The flags select the cases. Maps, an updated system app, is listed. Phone, which is also
        // persistent, and Clock, a plain system app, are not, as the expected list shows.
        install("Maps", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 50 * MB, 20 * MB, 90 * MB);
        install("Phone", ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_PERSISTENT | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, 80 * MB, 0, 0);
        install("Clock", ApplicationInfo.FLAG_SYSTEM, 70 * MB, 0, 0);
        install("Notes", 0, 5 * MB, 40 * MB, 2 * MB);
        return open(1);
    }

    @Test
    public void installedAppsAreListedWithTheirSizesBiggestFirst() {
        ApplicationActivity activity = installedApps();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlApplicationData2).getVisibility());
        // Each total is code plus data plus cache: Big 300 + 10 + 1 = 311 MB, Maps 50 + 20 + 90 =
        // 160 MB, Notes 5 + 40 + 2 = 47 MB.
        assertEquals(Arrays.asList("Big", "Maps", "Notes", "Save Space Memory Cleaner"), names(activity, R.id.tvAppName));
        assertEquals(Arrays.asList("311.00 MB", "160.00 MB", "47.00 MB", "0 B"), names(activity, R.id.tvTotalAppSize));
        // Row 1 is Maps, whose cache alone is 90 MB.
        assertEquals("90.00 MB", names(activity, R.id.tvCacheMemory).get(1));
    }

    @Test
    public void aFirstVolumeWithItsOwnUuidGivesTheAppsTheirSizesThere() {
        String uuid = "fb4b0c0c-0a1b-4c2d-8e3f-123456789abc";
        // This volume is registered before open adds the primary one, so it comes first, and app
        // sizes are looked up under its UUID.
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("adopted", storage, "Internal", Process.myUserHandle(), "mounted").setFsUuid(uuid).build());
        install("Notes", 0, 5 * MB, 40 * MB, 2 * MB);
        StorageStats stats = new StorageStats();
        // Only code bytes are set here, so the expected total is 7 MB rather than the 47 MB
        // registered under the default UUID.
        stats.codeBytes = 7 * MB;
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(UUID.fromString(uuid), "com.example.notes", Process.myUserHandle(), stats);

        ApplicationActivity activity = open(1);
        assertEquals(Arrays.asList("Notes", "Save Space Memory Cleaner"), names(activity, R.id.tvAppName));
        assertEquals(Arrays.asList("7.00 MB", "0 B"), names(activity, R.id.tvTotalAppSize));
    }

    @Test
    public void eachSortKeyOrdersTheApps() {
        ApplicationActivity activity = installedApps();
        // The expected orders follow from the installed sizes. Cache sizes of 90, 2 and 1 MB give
        // Maps, Notes, Big. Data sizes of 40, 20 and 10 MB give Notes, Maps, Big. Code and total
        // size both give Big, Maps, Notes.
        int[] items = {R.id.cachesize, R.id.externalsize, R.id.codesize, R.id.appSize};
        List<List<String>> orders = Arrays.asList(
                Arrays.asList("Maps", "Notes", "Big"), Arrays.asList("Notes", "Maps", "Big"),
                Arrays.asList("Big", "Maps", "Notes"), Arrays.asList("Big", "Maps", "Notes"));
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(R.id.ivSort).performClick();
            // Takes the popup shown by the click just made and calls its listener directly with
            // the chosen item.
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(items[i]));
            // Only the first three rows are compared, which leaves out the app's own zero-size
            // row.
            assertEquals(orders.get(i), names(activity, R.id.tvAppName).subList(0, 3));
        }
    }

    @Test
    public void searchFiltersByNameAndClosingRestoresTheList() {
        ApplicationActivity activity = installedApps();
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edtSearch).getVisibility());
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("ot");
        // Among the four labels, only Notes contains "ot". The test waits rather than asserting at
        // once, in case filtering completes after setText returns.
        TestApp.waitFor(() -> names(activity, R.id.tvAppName).equals(Arrays.asList("Notes")));

        activity.findViewById(R.id.ivclose).performClick();
        TestApp.waitFor(() -> names(activity, R.id.tvAppName).size() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTittle).getVisibility());
    }

    @Test
    public void anAppUninstalledFromItsSettingsLeavesTheList() {
        ApplicationActivity activity = installedApps();
        RecyclerView list = activity.findViewById(R.id.rvAppList);
        TestApp.row(list, 2, R.id.tvAppName);
        // Row 2 is Notes in the default size order; clicking it opens a confirmation dialog whose
        // yes button starts the settings screen.
        list.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.example.notes", settings.intent.getData().toString());
        assertEquals(123, settings.requestCode);

        // A result while the package is still installed keeps all four rows; the same result after
        // removePackage drops Notes.
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertEquals(4, names(activity, R.id.tvAppName).size());
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        shadowOf(activity).receiveResult(settings.intent, 0, null);
        assertEquals(Arrays.asList("Big", "Maps", "Save Space Memory Cleaner"), names(activity, R.id.tvAppName));
    }

    private File apk(String path) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        // Copies the build's resource package, an APK-format file of this app, so each copy shows
        // this app's label and version. Files.copy fails if the target already exists.
        Files.copy(new File("target/resources.ap_").toPath(), file.toPath());
        return file;
    }

    @Test
    public void apkFilesAreListedAndTheChosenOneDeleted() throws Exception {
        File first = apk("Download/one.apk");
        File second = apk("Backups/two.apk");
        // Makes the second copy 100 seconds newer, so the two files differ by date.
        second.setLastModified(first.lastModified() + 100000);
        // A non-APK file, which must not appear among the two rows.
        TestApp.file(storage, "Download/notes.txt", MB);
        ApplicationActivity activity = open(2);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlForApk).getVisibility());
        assertEquals(Arrays.asList("Save Space Memory Cleaner", "Save Space Memory Cleaner"), names(activity, R.id.tvApkName));
        assertEquals("V 1.0", names(activity, R.id.tvApkVersion).get(0));
        assertTrue(names(activity, R.id.tvApkSize).get(0).endsWith("MB"));

        // Checking one row shows the delete icon; confirming the dialog deletes only that row's
        // file.
        TestApp.row(activity.findViewById(R.id.rvAppList), 0, R.id.cbApk).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDelete).getVisibility());
        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvbtnAlertLeave).performClick();

        assertEquals(1, names(activity, R.id.tvApkName).size());
        // Exactly one of the two files remains, whichever one row 0 held.
        assertTrue(first.exists() != second.exists());
        // The deletion is also recorded in the data_deleted preference.
        assertTrue(AppPref.getInstance(app).getValue("data_deleted", false));
    }

    @Test
    public void deletingTheOnlyApkAndFindingNoneShowTheEmptyView() throws Exception {
        // The first activity runs on storage with no APK; a second activity is opened after one
        // file is added.
        ApplicationActivity empty = open(2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tvNoScanApk).getVisibility());

        File only = apk("one.apk");
        ApplicationActivity activity = open(2);
        assertEquals(View.GONE, activity.findViewById(R.id.tvNoScanApk).getVisibility());
        // With a single file present, select all followed by delete should leave both storage and
        // list empty.
        activity.findViewById(R.id.cbSelectAll).performClick();
        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvbtnAlertLeave).performClick();
        assertFalse(only.exists());
        assertTrue(names(activity, R.id.tvApkName).isEmpty());
    }
}
