/* Stand-in for the EasyPhotos library (not served here): one picture or video found on the device, as the album scan describes it. */
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public String path;
    public Uri uri;
    /** When it was taken or added, as the media store gives it. */
    public long time;
    public int width;
    public int height;
    public long size;
    /** Milliseconds, 0 for a picture. */
    public long duration;
    /** The MIME type. */
    public String type;

    public Photo(String name, String path, Uri uri, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.path = path;
        this.uri = uri;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Photo{" + type + " " + path + " " + width + "x" + height + ", " + size + " bytes}";
    }
}
