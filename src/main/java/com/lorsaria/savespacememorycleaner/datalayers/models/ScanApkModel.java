/*
 * Describes one APK file found by a scan: its file, name, package, version, icon, size and
 * creation time, plus selection and installed flags. The comparator orders lists newest first by
 * creation time.
 */
package com.lorsaria.savespacememorycleaner.datalayers.models;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Comparator;

public class ScanApkModel {

    /**
     * The fields are public, so callers can read and write them directly as well as through the
     * accessors.
     */
    public File Apkfile;
    public String Apkname, apkVersion,apkPackageName;
    /**
     * The size is a double, unlike the long sizes elsewhere, and the class does not fix its unit.
     */
    public double apkSize;
    public Drawable appIcon;
    public long ApkCreatedDate;
    public boolean isSelected;
    public boolean isinstalled;

    /**
     * Argument order is file, name, package, icon, version, size, date. isSelected and isinstalled
     * are not set here and start false.
     */
    public ScanApkModel(File apkfile, String apkname,String apkpackageName, Drawable appIcon, String apkVersion, double apkSize, long apkCreatedDate) {
        Apkfile = apkfile;
        Apkname = apkname;
        this.appIcon = appIcon;
        this.apkVersion = apkVersion;
        this.apkSize = apkSize;
        this.ApkCreatedDate = apkCreatedDate;
        this.apkPackageName=apkpackageName;
    }


    public File getApkfile() {
        return Apkfile;
    }

    public void setApkfile(File apkfile) {
        Apkfile = apkfile;
    }

    public String getApkname() {
        return Apkname;
    }

    public String getApkPackageName() {
        return apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkname(String apkname) {
        Apkname = apkname;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public double getApkSize() {
        return apkSize;
    }

    public void setApkSize(double apkSize) {
        this.apkSize = apkSize;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public long getApkCreatedDate() {
        return ApkCreatedDate;
    }

    public void setApkCreatedDate(long apkCreatedDate) {
        this.ApkCreatedDate = apkCreatedDate;
    }

    public boolean isinstalled() {
        return isinstalled;
    }

    public void setIsinstalled(boolean isinstalled) {
        this.isinstalled = isinstalled;
    }

    /**
     * Swaps the operands, so for creation times 100 and 200 the 200 entry, the later one, sorts
     * first.
     */
    public static Comparator<ScanApkModel> sortByappInstallDate =
            (ScanApkModel scanApkModel1, ScanApkModel t1) -> {
                long a = scanApkModel1.getApkCreatedDate();
                long b=t1.getApkCreatedDate();
                return Long.valueOf(b).compareTo(a);
            };


}
