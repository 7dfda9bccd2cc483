/*
 * Opens a local file in whatever app handles its type, giving that app temporary read access
 * through a content URI; when no such app exists, it shows a toast instead.
 */
package com.common.module.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lorsaria.savespacememorycleaner.R;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** Opens the file in another app, shared through the app's FileProvider. */
    public static void openAnyFile(Context context, File file) {
        // The authority is the package name plus ".provider"; it must match a declared
        // FileProvider, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
