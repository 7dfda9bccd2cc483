/*
 * Collects static calls that reach outside the screen: the store page, a connectivity check, two
 * settings pages opened for a result, the soft keyboard and the reminder notification channel.
 * None of them keeps state; each reads what it needs from the Context or Activity passed in. The
 * settings pages deliver their answer to the caller's onActivityResult under the given request
 * code.
 */
package app.lib.base.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorsaria.savespacememorycleaner.R;

public class AppActions {

    public static final String NOTIFICATION_CHANNEL_ID = "reminder";
    /**
     * Prefixed to the package name both as the browser fallback in rateApp and as the link in
     * SettingActivity's share text.
     */
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /** Opens the app's store page, in the store app when there is one, else in the browser. */
    public static void rateApp(Activity activity) {
        try {
            // A market: link is handled only by an installed store app. Without one, startActivity
            // throws ActivityNotFoundException and the https link below opens instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(STORE_URL + activity.getPackageName())));
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, and so does a network that exists but
        // is still connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the all-files access settings of this app; the answer comes back under rc. */
    public static void requestManageStorage(Activity activity, int rc) {
        // This settings action is defined from API level 30 (Android R) on, the same level
        // isAndroid11OrAbove tests.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, rc);
    }

    public static boolean isAndroid11OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Opens this app's details settings; the answer comes back under rc. */
    public static void openAppSettings(Activity activity, int rc) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, rc);
    }

    /** Delay of the reminder notification: one day. */
    public static long getWorkDelayMinutes() {
        // 24 hours times 60 minutes gives 1440.
        return 24 * 60;
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is used only for its window token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Called once at start, so the reminder has its channel. */
    public static void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26 on; older versions need none, so nothing is
        // done there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
