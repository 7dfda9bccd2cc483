/*
 * Application subclass that does one-time process setup in onCreate. It writes a value under the
 * NATIVE_ADS_CODE preference key, installs MultiDex, then calls helpers for a notification channel
 * and window dimensions. It also holds a static session flag that starts true and an id helper
 * based on the clock.
 */
package com.lorsaria.savespacememorycleaner.application;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.lib.base.utils.AppActions;

import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtils;

import java.util.Date;
import java.util.Random;

public class BaseApplication extends MultiDexApplication {

    public static boolean sessionActive = true;


    // Seconds since epoch as an int; falls back to a random value on failure.
    public int generateId() {
        int id;

        try {
            Date now = new Date();
            id = (int) ((now.getTime()/1000L) %  Integer.MAX_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
            // nextInt(8999) returns 0 to 8998, so the fallback id lies between 10 and 9008.
            id = new Random().nextInt((8999 - 1) + 1) + 10;
        }

        return  id;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        AppPref.getInstance(this).setValue("NATIVE_ADS_CODE","ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        MultiDex.install(this);
        AppActions.createNotificationChannel(this);
        CommonUtils.setWindowDimensions(this);
    }
}
