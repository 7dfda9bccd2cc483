package app.common.core.utils;

import android.content.Context;

import app.ui.helpers.FileLoader;

import com.lorsaria.savespacememorycleaner.datalayers.models.AllMediaStoreModel;
import com.lorsaria.savespacememorycleaner.datalayers.models.DataListModel;

/**
 * Sizes of photos, videos, audio, documents and APK files from the media store.
 */
public class MediaStatsLoader {

    private final FileLoader fileLoader;

    public MediaStatsLoader(Context context) {
        fileLoader = new FileLoader(context);
    }

    /** storageType names the volume for the caller; path, when not empty, keeps files below it. */
    public AllMediaStoreModel queryMediaStats(Context ctx, String storageType, String path) {
        return new AllMediaStoreModel(total(ctx, FileLoader.IMAGES, path), total(ctx, FileLoader.VIDEOS, path),
                total(ctx, FileLoader.AUDIO, path), total(ctx, FileLoader.DOCUMENTS, path), total(ctx, FileLoader.APK, path));
    }

    private long total(Context ctx, int type, String path) {
        long bytes = 0;
        for (DataListModel file : fileLoader.load(ctx, type, 0)) {
            if (file.getImageUrl().startsWith(path)) {
                bytes += file.getSize();
            }
        }
        return bytes;
    }
}
