/*
 * Robolectric tests of the file list screen. It is opened with REQCODE 1 to 4, which here show
 * photos, then Movies, Music and Docs files. Each test writes files under external storage with
 * TestApp.file, opens the activity and waits until rlProgress is hidden. It then drives selection,
 * deletion, sorting and opening through the views or by reflection on private members.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.DetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    private static final long MB = 1024 * 1024;
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = TestApp.start();
        MediaStoreStandIn.register();
        storage = Environment.getExternalStorageDirectory();
    }

    private DetailActivity open(int reqCode) {
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                new Intent(app, DetailActivity.class).putExtra("REQCODE", reqCode)).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.rlProgress).getVisibility() == View.GONE);
        return activity;
    }

    private static RecyclerView list(DetailActivity activity) {
        return activity.findViewById(R.id.rvDataList);
    }

    @Test
    public void photosAreListedBiggestFirstAndDeletedFromDiskAndList() throws Exception {
        // The mp3 must not appear; only the three images are listed, largest first (7, 5 and 3
        // MB).
        TestApp.file(storage, "DCIM/a.jpg", 3 * MB);
        File big = TestApp.file(storage, "DCIM/b.png", 7 * MB);
        TestApp.file(storage, "Pictures/c.jpg", 5 * MB);
        TestApp.file(storage, "Music/song.mp3", 9 * MB);

        DetailActivity activity = open(1);
        assertEquals("Photos", ((TextView) activity.findViewById(R.id.tvTittle)).getText().toString());
        assertEquals(Arrays.asList("b.png", "c.jpg", "a.jpg"), TestApp.rows(list(activity), R.id.tvName));
        assertEquals("7.00 MB", TestApp.rows(list(activity), R.id.tvDataSize).get(0));

        // Checks row 0, the 7 MB b.png.
        TestApp.row(list(activity), 0, R.id.cbCheck).performClick();
        activity.findViewById(R.id.ivDelete).performClick();
        assertEquals("Delete selected photos?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvmessagetext)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvbtnAlertLeave).performClick();
        // Waits for both conditions: the file gone from disk and the progress view hidden again.
        TestApp.waitFor(() -> !big.exists() && activity.findViewById(R.id.rlProgress).getVisibility() == View.GONE);

        assertEquals(Arrays.asList("c.jpg", "a.jpg"), TestApp.rows(list(activity), R.id.tvName));
        assertTrue(AppPref.getInstance(app).getValue("data_deleted", false));
        assertEquals(View.GONE, activity.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void aFileThatCannotBeDeletedStaysListed() throws Exception {
        TestApp.file(storage, "DCIM/a.jpg", 3 * MB);
        File kept = TestApp.file(storage, "DCIM/b.png", 7 * MB);
        DetailActivity activity = open(1);
        // After the list has loaded, b.png is replaced by a non-empty directory of the same name.
        // File.delete cannot remove that directory, so its deletion fails while a.jpg's succeeds.
        kept.delete();
        TestApp.file(kept, "inside.txt", 1);

        activity.findViewById(R.id.cbSelectAll).performClick();
        activity.findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvbtnAlertLeave).performClick();
        TestApp.waitFor(() -> activity.findViewById(R.id.rlProgress).getVisibility() == View.GONE);

        assertFalse(new File(storage, "DCIM/a.jpg").exists());
        assertEquals(Arrays.asList("b.png"), TestApp.rows(list(activity), R.id.tvName));
    }

    @Test
    public void eachSortOrdersTheList() throws Exception {
        // Modification times of 3000, 1000 and 2000 seconds give the time order b, A, c, newest
        // first. Names compare case-insensitively as A, b, c. Sizes of 3, 2 and 1 MB give c, A, b.
        TestApp.file(storage, "Docs/b.pdf", 1 * MB).setLastModified(3000_000);
        TestApp.file(storage, "Docs/c.txt", 3 * MB).setLastModified(1000_000);
        TestApp.file(storage, "Docs/A.pdf", 2 * MB).setLastModified(2000_000);
        DetailActivity activity = open(4);

        sort(activity, R.id.bytime);
        assertEquals(Arrays.asList("b.pdf", "A.pdf", "c.txt"), TestApp.rows(list(activity), R.id.tvName));
        sort(activity, R.id.byname);
        assertEquals(Arrays.asList("A.pdf", "b.pdf", "c.txt"), TestApp.rows(list(activity), R.id.tvName));
        sort(activity, R.id.bysize);
        assertEquals(Arrays.asList("c.txt", "A.pdf", "b.pdf"), TestApp.rows(list(activity), R.id.tvName));
    }

    private static void sort(DetailActivity activity, int item) {
        // Calls the private onSortMenuItem directly with a fake menu item that carries only the
        // id, skipping the popup menu.
        ReflectionHelpers.callInstanceMethod(activity, "onSortMenuItem", ClassParameter.from(MenuItem.class, new RoboMenuItem(item)));
        TestApp.waitFor(() -> activity.findViewById(R.id.rlProgress).getVisibility() == View.GONE);
    }

    @Test
    public void selectAllThenOneUncheckKeepsTheOthersSelected() throws Exception {
        TestApp.file(storage, "Movies/a.mp4", 3 * MB);
        TestApp.file(storage, "Movies/b.mp4", 2 * MB);
        DetailActivity activity = open(2);

        activity.findViewById(R.id.cbSelectAll).performClick();
        // Unchecking one row after select all must keep the other row selected rather than clear
        // the whole selection.
        TestApp.row(list(activity), 0, R.id.cbCheck).performClick();
        // The same list object is checked again below, so the test relies on the activity changing
        // this list in place rather than replacing it.
        java.util.List<?> selected = ReflectionHelpers.getField(activity, "selectedItems");
        assertEquals(1, selected.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDelete).getVisibility());

        TestApp.row(list(activity), 1, R.id.cbCheck).performClick();
        assertTrue(selected.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTittle).getVisibility());
    }

    @Test
    public void expandOpensTheFileInAnotherAppThroughTheFileProvider() throws Exception {
        TestApp.file(storage, "Music/song.mp3", MB);
        DetailActivity activity = open(3);
        TestApp.row(list(activity), 0, R.id.ivExpand).performClick();

        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The URI uses the FileProvider authority, the package name plus .provider, under the
        // external path name, followed by the file's path relative to external storage.
        assertEquals("content://com.lorsaria.savespacememorycleaner.provider/external/Music/song.mp3", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the file in another app must not close the list.
        assertFalse(activity.isFinishing());
    }
}
