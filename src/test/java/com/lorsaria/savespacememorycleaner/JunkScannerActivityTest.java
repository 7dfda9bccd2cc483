/*
 * Robolectric tests of the junk scanner screen. Each test places files of chosen sizes under
 * external storage and opens the scanner with the extras the home screen sends. It then waits for
 * the scan to end and checks the listed rows, the selection toolbar, deletion and sorting. The
 * file list and the selection are read from fields by reflection, and the sort handler is also
 * called by reflection, so renaming those members breaks these tests.
 */
package com.lorsaria.savespacememorycleaner;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.common.module.storage.AppPref;
import com.lorsaria.savespacememorycleaner.activities.JunkScannerActivity;
import com.lorsaria.savespacememorycleaner.datalayers.models.JunkScannerModel;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerActivityTest {

    /**
     * Bytes in one mebibyte. A long count such as size in the sort test, multiplied by MB, keeps
     * the product a long.
     */
    private static final long MB = 1024 * 1024;
    private Application app;
    private File storage;

    @Before
    public void setUp() {
        app = TestApp.start();
        // The external storage root is where the test files go and where the scanned files are
        // found.
        storage = Environment.getExternalStorageDirectory();
    }

    /**
     * Opens the scanner the way the home screen does, with FromStart and REQCODE 2. It returns
     * only once the progress bar is gone, the sign that the scan has finished; asserting earlier
     * would race the scan.
     */
    private JunkScannerActivity scan() {
        Intent intent = new Intent(app, JunkScannerActivity.class).putExtra("FromStart", "FromStart").putExtra("REQCODE", 2);
        JunkScannerActivity activity = Robolectric.buildActivity(JunkScannerActivity.class, intent).setup().get();
        TestApp.waitFor(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void listsLargeFilesOfKnownTypesBiggestFirstAndDeletesTheChosenOne() throws Exception {
        // Five files, of which only the 30 MB video and the 12 MB PDF are expected. The 10 MB
        // image is too small, and both .bin files, 50 MB and 20 MB, stay out despite their size.
        File video = TestApp.file(storage, "Movies/trip.mp4", 30 * MB);
        File book = TestApp.file(storage, "Download/book.pdf", 12 * MB);
        TestApp.file(storage, "DCIM/small.jpg", 10 * MB);
        TestApp.file(storage, "Download/data.bin", 50 * MB);
        TestApp.file(storage, "Android/data/com.example.docs/cache.bin", 20 * MB);

        JunkScannerActivity activity = scan();
        RecyclerView list = activity.findViewById(R.id.rvJunkscannList);
        // Rows are biggest first, 30 MB before 12 MB, so row 1 below is the PDF.
        assertEquals(Arrays.asList("trip.mp4", "book.pdf"), TestApp.rows(list, R.id.tvFileName));

        // Checking a single row is enough to reveal the delete icon.
        TestApp.row(list, 1, R.id.cbCheck).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDelete).getVisibility());
        activity.findViewById(R.id.ivDelete).performClick();
        // Confirming the dialog deletes the checked file from disk, drops its row and records
        // data_deleted in preferences.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvbtnAlertLeave).performClick();

        assertFalse(book.exists());
        assertTrue(video.exists());
        assertEquals(Arrays.asList("trip.mp4"), TestApp.rows(list, R.id.tvFileName));
        assertTrue(AppPref.getInstance(app).getValue("data_deleted", false));
    }

    @Test
    public void noLargeFileShowsTheNoDataText() throws Exception {
        // A single 1 MB file yields an empty list, which shows the no-data text and hides the sort
        // button.
        TestApp.file(storage, "DCIM/small.jpg", MB);
        JunkScannerActivity activity = scan();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivSort).getVisibility());
    }

    @Test
    public void selectAllAndSingleChecksSwitchTheToolbar() throws Exception {
        // Both files are above the size floor and listed biggest first, so row 0 is b.mp3 (12 MB)
        // and row 1 is a.mp3 (11 MB).
        TestApp.file(storage, "a.mp3", 11 * MB);
        TestApp.file(storage, "b.mp3", 12 * MB);
        JunkScannerActivity activity = scan();
        RecyclerView list = activity.findViewById(R.id.rvJunkscannList);

        // Select-all checks both rows, then unchecking row 0 leaves only the second model
        // selected. selectedFiles must hold that same model, and the toolbar swaps the title for
        // the delete icon.
        activity.findViewById(R.id.cbSelectAll).performClick();
        TestApp.row(list, 0, R.id.cbCheck).performClick();
        List<JunkScannerModel> files = ReflectionHelpers.getField(activity, "junkFiles");
        List<JunkScannerModel> selected = ReflectionHelpers.getField(activity, "selectedFiles");
        assertFalse(files.get(0).isChecked());
        assertTrue(files.get(1).isChecked());
        assertEquals(Collections.singletonList(files.get(1)), selected);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvTittle).getVisibility());

        // Unchecking the last checked row empties the selection and brings the title back.
        TestApp.row(list, 1, R.id.cbCheck).performClick();
        assertTrue(selected.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTittle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivDelete).getVisibility());
    }

    @Test
    public void eachSortRangePutsItsFilesFirstBiggestFirstThenTheRestSmallestFirst() throws Exception {
        // 32 files: enough for the sort to merge runs, where an inconsistent order shows.
        List<Long> sizes = new ArrayList<>();
        // Sizes run 11, 17, ... 197 MB, 32 of them, so each narrower range below holds some files
        // and leaves out others.
        for (long size = 11; size < 11 + 6 * 32; size += 6) {
            sizes.add(size);
            TestApp.file(storage, "f" + size + ".mkv", size * MB);
        }
        JunkScannerActivity activity = scan();
        RecyclerView list = activity.findViewById(R.id.rvJunkscannList);
        int[] items = {R.id.Mb100, R.id.MB50, R.id.Mb20, R.id.Mb10};
        // Bounds are in MB, inclusive at both ends, and matched to items by position. The Mb100
        // item covers every size, so it gives a plain biggest-first order.
        long[][] ranges = {{0, Long.MAX_VALUE}, {50, 100}, {20, 50}, {10, 20}};
        for (int i = 0; i < items.length; i++) {
            // The expected order is in-range names from biggest down, then out-of-range names from
            // smallest up. For Mb10 ([10, 20]) that gives f17, f11, then f23, f29, ... f197.
            List<String> expected = new ArrayList<>();
            for (int k = sizes.size() - 1; k >= 0; k--) {
                if (sizes.get(k) >= ranges[i][0] && sizes.get(k) <= ranges[i][1]) {
                    expected.add("f" + sizes.get(k) + ".mkv");
                }
            }
            for (long size : sizes) {
                if (size < ranges[i][0] || size > ranges[i][1]) {
                    expected.add("f" + size + ".mkv");
                }
            }
            // onSortItemSelected is called by reflection, with a menu item that carries only the
            // chosen id.
            ReflectionHelpers.callInstanceMethod(activity, "onSortItemSelected",
                    ClassParameter.from(android.view.MenuItem.class, new RoboMenuItem(items[i])));
            assertEquals(expected, TestApp.rows(list, R.id.tvFileName));
        }
    }
}
