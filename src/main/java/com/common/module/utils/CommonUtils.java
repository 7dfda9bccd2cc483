/*
 * Copies the current display width in pixels into ConsentHolder.screenWidth, for later dialogs.
 */
package com.common.module.utils;

import android.content.Context;

import app.lib.base.utils.ConsentHolder;

public class CommonUtils {

    public static void setWindowDimensions(Context context) {
        ConsentHolder.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
}
