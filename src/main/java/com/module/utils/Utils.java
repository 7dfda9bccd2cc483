/*
 * Shows two confirmation dialogs through DialogHelper: one asks the user to rate the app and one
 * offers ad removal. Both are built from string resources. The caller supplies the action button's
 * listener, and the other listener passed is an empty lambda.
 */
package com.module.utils;

import android.app.Activity;
import android.view.View;

import app.lib.base.utils.DialogHelper;

import com.lorsaria.savespacememorycleaner.R;

public class Utils {

    public static void showRateAppDialog(Activity activity, View.OnClickListener rate) {
        DialogHelper.showDialog(activity, activity.getString(R.string.rate_app),
                activity.getString(R.string.rate_app_msg), null, activity.getString(R.string.rate_now), rate, v -> { });
    }

    public static void showDialogBuyAdFree(Activity activity, View.OnClickListener buy) {
        DialogHelper.showDialog(activity, activity.getString(R.string.remove_ads),
                activity.getString(R.string.remove_ads_msg), null, activity.getString(R.string.buy), buy, v -> { });
    }
}
