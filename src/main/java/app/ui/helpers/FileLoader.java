/*
 * Scans the whole external files table of the media store once per load call. It keeps rows whose
 * path is known, whose size reaches the minimum and whose kind, from typeOf, is among the
 * requested flags. Each kept row becomes a DataListModel of path, name, size and modification
 * time. MediaStatsLoader calls load once per kind and sums the sizes.
 */
package app.ui.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lorsaria.savespacememorycleaner.datalayers.models.DataListModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads files from the media store. Types are bit flags and may be combined.
 */
public class FileLoader {

    /**
     * Each constant is a distinct bit, so IMAGES | VIDEOS (3) asks for both, and load tests
     * membership with a bitwise and.
     */
    public static final int IMAGES = 1, VIDEOS = 2, AUDIO = 4, DOCUMENTS = 8, APK = 16;

    private static final List<String> DOCUMENT_EXTENSIONS = Arrays.asList(
            "pdf", "doc", "docx", "rtf", "txt", "xls", "xlsx", "ppt", "pptx", "zip");

    /**
     * load reads the columns by position, so this order (path, name, size, modified date, MIME
     * type) must match indexes 0 to 4.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE};

    public FileLoader(Context context) {
        // Every query goes through the context handed to load.
    }

    /** Files of the given types of at least minSize bytes; an absent media store gives none. */
    public ArrayList<DataListModel> load(Context ctx, int types, long minSize) {
        ArrayList<DataListModel> files = new ArrayList<>();
        Cursor cursor = ctx.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, null, null, null);
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String name = cursor.getString(1);
                long size = cursor.getLong(2);
                // With minSize 0 any size passes; a file that typeOf rates 0 is never kept,
                // whatever types asks for.
                if (path == null || size < minSize || (typeOf(name, cursor.getString(4)) & types) == 0) {
                    continue;
                }
                files.add(new DataListModel(path, name, size, cursor.getLong(3)));
            }
        } finally {
            cursor.close();
        }
        return files;
    }

    static int typeOf(String name, String mimeType) {
        String mime = mimeType == null ? "" : mimeType;
        // Takes the text after the last dot, lowercased, so "Report.PDF" gives "pdf". A name
        // without a dot gives lastIndexOf -1 and so the whole name.
        String extension = name == null ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        // The MIME type is tested before the extension, so an image MIME type wins even over a
        // name ending in .apk.
        if (mime.startsWith("image/")) {
            return IMAGES;
        } else if (mime.startsWith("video/")) {
            return VIDEOS;
        } else if (mime.startsWith("audio/")) {
            return AUDIO;
        } else if (extension.equals("apk")) {
            return APK;
        } else if (DOCUMENT_EXTENSIONS.contains(extension)) {
            return DOCUMENTS;
        }
        return 0;
    }
}
