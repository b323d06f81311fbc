/*
 * Holds one music entry in two groups of fields. The first group (address, name, singer, size
 * string, publisher, timestamps, ids) is mostly read-only here, with setters only for publisher
 * and favored. The second group holds local upload, download and playback state that callers set
 * and read back. getMusicSi turns the integer musicSize into a readable unit string through
 * getPrintSize.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class SoundMusicListEntity implements IEntity {

    private String address;
    private boolean favored;
    private int length;
    private long publishTimestamp;
    private UserInfoEntity publisher;
    private String size;
    private String singer;
    private String name;
    private String publishTime;
    private int type;
    private int musicId;
    private long uid;

    /**
     * These package-private fields are separate from name, singer and size above, and are changed
     * only through their setters. musicSize is an int byte count, which getPrintSize formats.
     */
    String musicName;
    String musicSinger;
    int musicSize;
    int musicDuration;
    int upProgress;
    int progress;
    String musicPath;
    /**
     * state starts at 0 and is read and written only through getBtnState and setBtnState.
     */
    int state = 0;
    boolean isUpload ;
    boolean isPlay = false;
    boolean download = false;
    /**
     * Delegates to getPrintSize, so the result is truncated, not rounded. For example, a musicSize
     * of 1536 gives "1KB".
     */
    public String getMusicSi() {
       String size = getPrintSize(musicSize);
       return size;
    }
    /**
     * 格式化单位
     */
    public static String getPrintSize(int size) {
        //如果字节数少于1024，则直接以B为单位，否则先除于1024
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        //如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        }
        int kilobytes = size;
        size = size / 1024;
        if (size < 1024) {
            //以MB为单位时保留小数，把KB数乘以100再除于1024，然后取余
            int hundredths = kilobytes * 100 / 1024;
            return String.valueOf(hundredths / 100) + "." + (hundredths % 100 < 10 ? "0" : "") + String.valueOf(hundredths % 100) + "MB";
        } else {
            //以GB为单位时，先乘以100再除于1024，再作同样的处理
            size = size * 100 / 1024;
            return String.valueOf(size / 100) + "." + (size % 100 < 10 ? "0" : "") + String.valueOf(size % 100) + "GB";
        }
    }
    public int getMusicDuration() {
        return musicDuration;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public int getMusicSize() {
        return musicSize;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public String getAddress() {
        return address;
    }

    public boolean isFavored() {
        return favored;
    }

    /**
     * The button state is stored in the plain field state, so getBtnState and setBtnState are its
     * only accessors.
     */
    public int getBtnState() {
        return state;
    }

    public void setBtnState(int state) {
        this.state = state;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean getDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public int getLength() {
        return length;
    }

    public UserInfoEntity getPublisher() {
        return publisher;
    }

    public String getSinger() {
        return singer;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public void setMusicSize(int musicSize) {
        this.musicSize = musicSize;
    }

    public void setPublisher(UserInfoEntity publisher) {
        this.publisher = publisher;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    /**
     * This writes the field named isUpload, which isUpload() returns.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }
}
