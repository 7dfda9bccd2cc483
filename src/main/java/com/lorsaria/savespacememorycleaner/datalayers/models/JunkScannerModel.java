/*
 * Pairs a scanned file with its size in bytes and a checked flag. One comparator sorts largest
 * first. The three others move files inside one inclusive size band to the front, largest first,
 * and put every other file after them, smallest first. The bands are 10 to 20, 20 to 50 and 50 to
 * 100 times 1048576 bytes.
 */
package com.lorsaria.savespacememorycleaner.datalayers.models;

import java.io.File;
import java.util.Comparator;

public class JunkScannerModel {

    private File file;
    /**
     * Package-private, unlike the other two fields; the size passed in is stored as given and is
     * not checked against the file.
     */
    long filesize;
    private boolean isChecked;

    public JunkScannerModel(){}

    public JunkScannerModel(File file, long filesize) {
        this.file = file;
        this.filesize = filesize;
    }

    public JunkScannerModel(File file, long filesize, boolean isChecked) {
        this.file = file;
        this.filesize = filesize;
        this.isChecked = isChecked;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static Comparator<JunkScannerModel> sortBySize =
            (JunkScannerModel junkScannerModel1, JunkScannerModel t1) -> {
                long a = junkScannerModel1.getFilesize();
                long b=t1.getFilesize();
                return Long.valueOf(b).compareTo(a);
            };



    /**
     * The band is 52428800 to 104857600, that is 50 × 1048576 to 100 × 1048576, with both ends
     * included. Sizes of 60, 5, 80 and 200 such units sort as 80, 60, 5, 200.
     */
    public static Comparator<JunkScannerModel> sortBySize50100 =
            (JunkScannerModel junkScannerModel1, JunkScannerModel t1) -> {
                long a = junkScannerModel1.getFilesize();
                long b=t1.getFilesize();
                // Files in the range come first, biggest first; the others follow, smallest first.
                boolean aInRange = a >= 52428800 && a <= 104857600;
                if (aInRange != (b >= 52428800 && b <= 104857600)) return aInRange ? -1 : 1;
                // Once the line above has passed, both sizes are in the band or both are out, so
                // testing b alone decides which direction applies.
                if(b>=52428800 && b<=104857600){ return Long.valueOf(b).compareTo(a);}
                else
                    return Long.valueOf(a).compareTo(b);
            };

    /**
     * The band is 20 × 1048576 to 50 × 1048576. A file of exactly 52428800 bytes falls in this
     * band and also in the 50 to 100 band, because both ends are inclusive.
     */
    public static Comparator<JunkScannerModel> sortBySize2050 =
            (JunkScannerModel junkScannerModel1, JunkScannerModel t1) -> {
                long a = junkScannerModel1.getFilesize();
                long b=t1.getFilesize();
                // Files in the range come first, biggest first; the others follow, smallest first.
                boolean aInRange = a >= 20971520 && a <= 52428800;
                if (aInRange != (b >= 20971520 && b <= 52428800)) return aInRange ? -1 : 1;
                if(b>=20971520 && b<=52428800){ return Long.valueOf(b).compareTo(a);}
                else
                    return Long.valueOf(a).compareTo(b);
            };

    /**
     * The band is 10 × 1048576 to 20 × 1048576, with the same front-loading and ordering as the
     * two comparators above.
     */
    public static Comparator<JunkScannerModel> sortBySize1020 =
            (JunkScannerModel junkScannerModel1, JunkScannerModel t1) -> {
                long a = junkScannerModel1.getFilesize();
                long b=t1.getFilesize();
                // Files in the range come first, biggest first; the others follow, smallest first.
                boolean aInRange = a >= 10485760 && a <= 20971520;
                if (aInRange != (b >= 10485760 && b <= 20971520)) return aInRange ? -1 : 1;
                if(b>=10485760 && b<=20971520){ return Long.valueOf(b).compareTo(a);}
                else
                    return Long.valueOf(a).compareTo(b);
            };

}
