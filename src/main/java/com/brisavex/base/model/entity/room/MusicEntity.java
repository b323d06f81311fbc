/*
 * Describes one piece of music. Some fields only have getters: ids, name, singer, type, length,
 * hot count, size text, address and publish time. Others also have setters and change after
 * creation: the favored and recommend flags, the publisher, button state, upload and download
 * flags, two progress values, the playing flag, and the local name, singer, path, size and
 * duration. getPrintSize turns a byte count into text with a B, KB, MB or GB unit, and getMusicSi
 * applies it to musicSize.
 */
package com.brisavex.base.model.entity.room;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

public class MusicEntity implements IEntity {

    private long uid;
    private long musicId;
    private String name;
    private String singer;
    private int type;
    private int length;
    private int hotCount;
    private boolean favored;
    private boolean recommend;
    private String size;
    private String address;
    private UserInfoEntity publisher;
    private String publishTime;
    private long publishTimestamp;
    /**
     * These fields are package-private, so same-package code can change them without the setters;
     * state starts at 0 and playing and download start false.
     */
    int state = 0;
    boolean isUpload;
    int progress;
    int upProgress;
    boolean playing = false;
    int musicSize ;
    int musicDuration;
    String musicName;
    String musicSinger;
    String musicPath;
    boolean download = false;
    /**
     * Divides by 1024 once per unit step and keeps two decimals only for MB and GB. A negative or
     * sub-1024 input returns whole bytes, e.g. 500 gives "500B".
     */
    public static String getPrintSize(int size) {
        int kilobytes = size / 1024;
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else {
            size = size / 1024;
        }
        // Here size already holds whole kilobytes, e.g. 5,000 bytes becomes 4 and returns "4KB",
        // with the remainder dropped.
        if (size < 1024) {
            return String.valueOf(size) + "KB";
        } else {
            size = size / 1024;
        }
        // From here size holds whole megabytes; the part after the dot comes from the kilobytes.
        if (size < 1024) {
            // 以MB为单位：把KB数乘以100再除以1024，然后取整和取余
            int hundredths = kilobytes * 100 / 1024;
            // Example: 1,572,864 bytes gives kilobytes 1536, hundredths 153600/1024 = 150, and the
            // result "1.50MB". For 1126 KB, hundredths is 109, so the zero pad yields "1.09MB".
            return String.valueOf((hundredths / 100)) + "."
                    + (hundredths % 100 < 10 ? "0" : "") + String.valueOf((hundredths % 100)) + "MB";
        } else {
            // 以GB为单位：乘以100后再除以1024，然后同样取整和取余
            size = size * 100 / 1024;
            // Here size held whole megabytes before scaling, so 1536 MB becomes 153600/1024 = 150
            // and prints "1.50GB"; the fraction comes from megabytes, not from the exact byte
            // count.
            return String.valueOf((size / 100)) + "."
                    + (size % 100 < 10 ? "0" : "") + String.valueOf((size % 100)) + "GB";
        }
    }
    public String getAddress() {
        return address;
    }

    /**
     * Reads the state field under a button-related name; setBtnState is its only shown writer.
     */
    public int getBtnState() {
        return state;
    }

    public boolean getDownload() {
        return download;
    }

    public int getHotCount() {
        return hotCount;
    }

    public int getLength() {
        return length;
    }
    public int getMusicDuration() {
        return musicDuration;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * Formats musicSize through getPrintSize each call, unlike getSize, which returns the stored
     * size text unchanged.
     */
    public String  getMusicSi() {
        return MusicEntity.getPrintSize(musicSize);
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public int getMusicSize() {
        return musicSize;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    public UserInfoEntity getPublisher() {
        return publisher;
    }

    public String getSinger() {
        return singer;
    }

    public String getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getUpProgress() {
        return upProgress;
    }

    public boolean isFavored() {
        return favored;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public void setBtnState(int state) {
        this.state = state;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public void setFavored(boolean favored) {
        this.favored = favored;
    }

    public void setMusicDuration(int musicDuration) {
        this.musicDuration = musicDuration;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public void setMusicSize(int musicSize) {
        this.musicSize = musicSize;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPublisher(UserInfoEntity publisher) {
        this.publisher = publisher;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setUpProgress(int upProgress) {
        this.upProgress = upProgress;
    }

    /**
     * Writes the isUpload field that isUpload() reads back.
     */
    public void setUpload(boolean upload) {
        isUpload = upload;
    }
}
