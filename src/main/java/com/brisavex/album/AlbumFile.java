/*
 * A picked album item that Android can pass between components as a Parcelable, that counts as
 * equal to another item with the same path, and that sorts newest first by date added. Callers
 * fill it through the setters. getDisplayPath and getFilePath derive the path to use from the
 * stored paths.
 */
package com.brisavex.album;

import android.os.Parcel;
import android.os.Parcelable;

import com.brisavex.base.util.StringUtil;

public class AlbumFile implements Parcelable, Comparable<AlbumFile> {
    private String path;
    private String compressedPath;
    private String thumbnailPath;
    private String mimeType;
    private long dateAdded;
    private float latitude;
    private float longitude;
    private long size;
    private long duration;
    private int rotation;
    private int mediaType;
    private int bucketId;
    private int width;
    private int height;
    private boolean checked;
    private boolean cropped;

    public AlbumFile() {
    }

    /**
     * Two items with non-null paths are equal exactly when the paths match; if either path is null
     * this falls back to identity.
     */
    @Override public boolean equals(Object obj) {
        if (obj instanceof AlbumFile) {
            String path = ((AlbumFile) obj).getPath();
            if (this.path != null && path != null) return this.path.equals(path);
        }
        return super.equals(obj);
    }

    /**
     * The field order written here must match the read order in the Parcel constructor one for
     * one. Fields that are not written (rotation, bucketId, width, height) come back with default
     * values.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.mimeType);
        dest.writeLong(this.dateAdded);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        dest.writeString(this.compressedPath);
        dest.writeInt(this.mediaType);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cropped ? (byte) 1 : (byte) 0);
    }

    /**
     * Prefers the compressed copy once one has been set to a non-blank value; otherwise it uses
     * the source path.
     */
    public String getDisplayPath() {
        if (StringUtil.INSTANCE.isNotBlank(compressedPath)) return compressedPath;
        return path;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; swapping any two reads would
     * shift every value after them.
     */
    protected AlbumFile(Parcel in) {
        this.path = in.readString();
        this.thumbnailPath = in.readString();
        this.mimeType = in.readString();
        this.dateAdded = in.readLong();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.compressedPath = in.readString();
        this.mediaType = in.readInt();
        this.checked = in.readByte() != 0;
        this.cropped = in.readByte() != 0;
    }

    /**
     * Lets Parcel rebuild AlbumFile instances and arrays of them through the protected
     * constructor.
     */
    public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
        @Override
        public AlbumFile createFromParcel(Parcel source) {
            return new AlbumFile(source);
        }

        @Override
        public AlbumFile[] newArray(int size) {
            return new AlbumFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Matches equals: the hash comes from the path when there is one, and from identity
        // otherwise.
        return path != null ? path.hashCode() : super.hashCode();
    }

    @Override public int compareTo(AlbumFile other) {
        // Subtracts this item's date from the other's, so newer items sort first; for example,
        // this=100 and other=300 gives 200, which places this after other.
        long difference = other.getDateAdded() - getDateAdded();

        int result;
        // Clamps the long difference into int range so that large gaps cannot wrap around and flip
        // the sign when cast.
        if (difference > Integer.MAX_VALUE) result = Integer.MAX_VALUE;
        else if (difference < -Integer.MAX_VALUE) result = -Integer.MAX_VALUE;
        else result = (int) difference;
        return result;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public long getDuration() {
        return duration;
    }

    public float getLatitude() {
        return latitude;
    }

    public int getRotation() {
        return rotation;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        if (path.startsWith("file://")) return path.replace("file://", "");
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getBucketId() {
        return bucketId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Media type 1 means image and 2 means video; any other value is neither.
     */
    public boolean isImage() {
        return mediaType == 1;
    }

    public boolean isVideo() {
        return mediaType == 2;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCompressedPath(String compressedPath) {
        this.compressedPath = compressedPath;
    }

    public void setBucketId(int bucketId) {
        this.bucketId = bucketId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
