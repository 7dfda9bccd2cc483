/*
 * Wraps runtime permission checks and requests over arrays of permission names, and shows the
 * explanation in DialogHelper's shared dialog with an Allow button. The result of
 * requestPermissions comes back to the activity's onRequestPermissionsResult under rc.
 */
package app.lib.base.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorsaria.savespacememorycleaner.R;

public class PermissionHelper {

    /**
     * Every permission must be granted. The loop stops at the first one that is not, and an empty
     * array returns true.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int rc) {
        ActivityCompat.requestPermissions(activity, permissions, rc);
    }

    /** True when the system would still show its dialog for at least one of the permissions. */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void showPermissionDialog(Activity activity, String title, String message,
                                            View.OnClickListener yes, View.OnClickListener no) {
        DialogHelper.showDialog(activity, title, message, null, activity.getString(R.string.allow), yes, no);
    }

    /**
     * Closes only the dialog DialogHelper showed last; the isShowing check makes a second call
     * harmless.
     */
    public static void dismissOpenDialog() {
        if (DialogHelper.openDialog != null && DialogHelper.openDialog.isShowing()) {
            DialogHelper.openDialog.dismiss();
        }
    }
}
