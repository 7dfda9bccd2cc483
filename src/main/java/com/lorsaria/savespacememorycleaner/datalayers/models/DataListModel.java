/*
 * One listed file: its path, name, size and date, plus a mutable selection flag. Three static
 * comparators supply the sort orders for a list of these items.
 */
package com.lorsaria.savespacememorycleaner.datalayers.models;

import java.util.Comparator;

public class DataListModel {

    private String imageUrl;
    private String fileName;
    private long size;
    private long date;
    /**
     * Public as well as wrapped by isSelected and setSelected, so code can change it either way.
     */
    public boolean isSelected;

    public DataListModel(String imageUrl, String fileName, long size, long date) {
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.size = size;
        this.date = date;
    }

    /** The file's path. */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Compares the second item against the first, so larger sizes come first: a 7 MB file sorts
     * before a 3 MB one.
     */
    public static Comparator<DataListModel> sortBySize =
            (DataListModel dataListModel1, DataListModel t1) -> Long.valueOf(t1.getSize()).compareTo(dataListModel1.getSize());

    /**
     * Newest first, using the same reversed comparison on the date.
     */
    public static Comparator<DataListModel> sortBytime =
            (DataListModel dataListModel1, DataListModel t1) -> Long.valueOf(t1.getDate()).compareTo(dataListModel1.getDate());

    /**
     * Ascending and case-insensitive, so A.pdf sorts before b.pdf; both file names must be
     * non-null.
     */
    public static Comparator<DataListModel> sortByName =
            (DataListModel dataListModel1, DataListModel t1) -> dataListModel1.getFileName().compareToIgnoreCase(t1.getFileName());
}
