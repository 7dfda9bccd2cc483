/*
 * Value object with five final long fields, one each for images, videos, audios, documents and
 * APKs. The constructor sets each field once and the getters only read them back, so changed
 * totals need a new instance.
 */
package com.lorsaria.savespacememorycleaner.datalayers.models;

/** Bytes taken by each media category on the device. */
public class AllMediaStoreModel {

    private final long images, videos, audios, documents, apk;

    public AllMediaStoreModel(long images, long videos, long audios, long documents, long apk) {
        this.images = images;
        this.videos = videos;
        this.audios = audios;
        this.documents = documents;
        this.apk = apk;
    }

    public long getImages() {
        return images;
    }

    public long getVideos() {
        return videos;
    }

    public long getAudios() {
        return audios;
    }

    public long getDocuments() {
        return documents;
    }

    public long getApk() {
        return apk;
    }
}
