/*
 * Starts the app as a user would. It resolves the launcher class by name from the package's launch
 * intent and builds it with that intent. It then settles the main looper and walks the decor view
 * depth first. The test makes no assertions, so the printed outline is its whole result.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the launcher activity named in the manifest through its lifecycle under
 * Robolectric, then prints what its screen shows. WorkManager runs on Robolectric's test executor.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This must run before the activity is built, so WorkManager calls made during startup
        // find this instance; the synchronous executor runs enqueued work inline.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // This is null if the package has no launcher activity, which would end the test on the
        // next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs tasks the activity posted to the main looper during setup, so the printed tree
        // reflects the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when this view or any of its ancestors is hidden, so returning here
        // skips the whole subtree.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        // Non-empty text takes priority. Otherwise an ImageView or a clickable view is printed by
        // its id name, so a clickable TextView with empty text prints as a tile.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (id != null && (view instanceof ImageView || view.hasOnClickListeners())) {
            System.out.println("  " + (view instanceof ImageView ? "icon: " : "tile: ") + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
