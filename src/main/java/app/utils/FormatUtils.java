package app.utils;

import android.content.Context;

import com.common.module.storage.AppPref;

import java.util.Locale;

public class FormatUtils {

    /** Key under which BaseActivity.loadServerAd stores the ad server's last answer, as JSON. */
    public static final String AD_DATA_KEY = "AD_DATA";

    /** Bytes as text in B, KB, MB or GB, with up to two decimals from KB on. */
    public static String formatSize(double bytes) {
        if (bytes < 1024) {
            return String.format(Locale.US, "%d B", (long) bytes);
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = -1;
        double value = bytes;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String readAdData(Context context) {
        return AppPref.getInstance(context).getValue(AD_DATA_KEY, "");
    }
}
