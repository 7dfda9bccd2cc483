/*
 * A content provider that answers every query on the media authority by walking external storage
 * depth first. It returns one cursor row per regular file, with path, name, size, modification
 * time and a MIME type looked up from the extension. It keeps no state, so each query reflects the
 * files on disk at that moment, and its write methods change nothing.
 */
package com.lorsaria.savespacememorycleaner;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's media store, which Robolectric lacks: answers queries of the "media" authority
 * with the files found under external storage, as the device's indexer would.
 */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Maps lower-case extensions to MIME types. The lookup is case-sensitive, and any other
     * extension, such as bin, mkv or JPG, gets a null MIME type.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    public static void register() {
        // Installs this provider under the authority that MediaStore content URIs use, so queries
        // against them resolve here.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI, selection, arguments and sort order are ignored, so every query returns all
        // files. Only the requested projection becomes columns, and RowBuilder.add skips any
        // column not in it.
        MatrixCursor cursor = new MatrixCursor(projection);
        add(cursor, Environment.getExternalStorageDirectory());
        return cursor;
    }

    private void add(MatrixCursor cursor, File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, and that branch is then
        // skipped.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // A directory adds no row of its own, only rows for its contents.
            if (file.isDirectory()) {
                add(cursor, file);
                continue;
            }
            String name = file.getName();
            MatrixCursor.RowBuilder row = cursor.newRow();
            row.add(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
            row.add(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
            row.add(MediaStore.Files.FileColumns.SIZE, file.length());
            // MediaStore keeps DATE_MODIFIED in seconds, while lastModified is in milliseconds.
            row.add(MediaStore.Files.FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
            // The extension is everything after the last dot. With no dot, lastIndexOf gives -1,
            // so the whole name is looked up; for example, README gives null.
            row.add(MediaStore.Files.FileColumns.MIME_TYPE, MIME_TYPES.get(name.substring(name.lastIndexOf('.') + 1)));
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
