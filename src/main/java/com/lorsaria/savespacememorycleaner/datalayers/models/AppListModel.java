/*
 * Plain holder for one installed app's name, icon, package and size figures, with a selection flag
 * for list screens. Four static comparators order lists of these by one size figure, largest
 * first, so callers can pass them straight to a sort.
 */
package com.lorsaria.savespacememorycleaner.datalayers.models;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

public class AppListModel {

    public String appName;
    public Drawable appIcon;
    public String appPackageName;
    /**
     * Sizes and the install date are raw longs with no unit and no range check; fields left unset
     * stay 0.
     */
    public long appCodeSize,appDataSize, appCacheSize,appExternalsize,appsize,appinstalledDate;
    public boolean isSelected;

    public AppListModel(){}

    /**
     * Argument order differs from field order: install date, total size, code, cache, external,
     * then data. Swapping two of these longs still compiles.
     */
    public AppListModel(String appName, Drawable appIcon, String appPackageName,long appinstalledDate, long appsize,long appCodeSize, long appCacheSize,long appExternalsize,  long appDataSize) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appPackageName = appPackageName;
        this.appinstalledDate=appinstalledDate;
        this.appsize=appsize;
        this.appExternalsize=appExternalsize;
        this.appDataSize=appDataSize;
        this.appCodeSize = appCodeSize;
        this.appCacheSize = appCacheSize;
    }

    /**
     * Builds an entry with only the selection flag set; name, icon and package stay null and every
     * size stays 0.
     */
    public AppListModel(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }


    public long getAppinstalledDate() {
        return appinstalledDate;
    }

    public void setAppinstalledDate(long appinstalledDate) {
        this.appinstalledDate = appinstalledDate;
    }

    public long getAppsize() {
        return appsize;
    }

    public void setAppsize(long appsize) {
        this.appsize = appsize;
    }



    public long getAppCodeSize() {
        return appCodeSize;
    }

    public void setAppCodeSize(long appCodeSize) {
        this.appCodeSize = appCodeSize;
    }

    public long getAppDataSize() {
        return appDataSize;
    }

    public void setAppDataSize(long appDataSize) {
        this.appDataSize = appDataSize;
    }

    public long getAppCacheSize() {
        return appCacheSize;
    }

    public void setAppCacheSize(long appCacheSize) {
        this.appCacheSize = appCacheSize;
    }

    public long getAppExternalsize() {
        return appExternalsize;
    }

    public void setAppExternalsize(long appExternalsize) {
        this.appExternalsize = appExternalsize;
    }






    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Swapping the operands makes the order descending. Total sizes 10 and 30 compare as 30
     * against 10, which gives a positive result, so the 30 entry sorts first. Long.compareTo
     * avoids the overflow that subtracting two longs could cause.
     */
    public static Comparator<AppListModel> sortByAppSize =
            (appListModel1, t1) -> {
                long a = appListModel1.getAppsize();
                long b=t1.getAppsize();
                return Long.valueOf(b).compareTo(a);
            };

    public static Comparator<AppListModel> sortByCacheSize =
            (appListModel1, t1) -> {
                long a= appListModel1.getAppCacheSize();
                long b=t1.getAppCacheSize();
                return Long.valueOf(b).compareTo(a);
            };



    /**
     * Ranks by external and data size added together. An entry with 5 and 3 (sum 8) sorts after
     * one with 1 and 10 (sum 11).
     */
    public static Comparator<AppListModel> sortByExternaldataSize =
            (appListModel1, t1) -> {
                long a = appListModel1.getAppExternalsize() + appListModel1.getAppDataSize();
                long b=t1.getAppExternalsize() + t1.getAppDataSize();
                return Long.valueOf(b).compareTo(a);
            };


    /**
     * Ranks by code size alone, largest first, with the same operand swap as the other
     * comparators.
     */
    public static Comparator<AppListModel> sortbyCodesize =
            (appListModel1, t1) -> {
                long a=appListModel1.getAppCodeSize();
                long b=t1.getAppCodeSize();
                return Long.valueOf(b).compareTo(a);
            };
}
