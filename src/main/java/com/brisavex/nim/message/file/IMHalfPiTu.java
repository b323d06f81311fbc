package com.brisavex.nim.message.file;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * One half of a two-person photo puzzle: the template image or the photo taken for it, where and
 * when it was taken, and whether this half is done. Stored in the puzzle message as JSON.
 */
public class IMHalfPiTu {
    private static final String KEY_IMAGE = "image";
    private static final String KEY_SOURCE_ADDR = "sourceAddr";
    private static final String KEY_COMPLETE = "complete";
    private static final String KEY_DATE = "date";
    private static final String KEY_LOCATION = "location";

    /** Template name (bg_template...) while the half waits for a photo. */
    private String image = "";
    /** Address of the photo taken for this half. */
    private String sourceAddr = "";
    private boolean complete;
    /** When the photo was taken, in epoch milliseconds. */
    private long date;
    private String location = "";

    public IMHalfPiTu() {
    }

    /**
     * Reads a half from its JSON; blank or unreadable text gives an empty half.
     */
    public static IMHalfPiTu parse(String json) {
        IMHalfPiTu half = new IMHalfPiTu();
        if (json == null || json.trim().isEmpty()) return half;
        try {
            JSONObject object = JSON.parseObject(json);
            if (object == null) return half;
            if (object.containsKey(KEY_IMAGE)) half.image = object.getString(KEY_IMAGE);
            if (object.containsKey(KEY_SOURCE_ADDR)) half.sourceAddr = object.getString(KEY_SOURCE_ADDR);
            half.complete = object.getBooleanValue(KEY_COMPLETE);
            half.date = object.getLongValue(KEY_DATE);
            if (object.containsKey(KEY_LOCATION)) half.location = object.getString(KEY_LOCATION);
        } catch (Exception ignored) {
        }
        return half;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        object.put(KEY_IMAGE, image);
        object.put(KEY_SOURCE_ADDR, sourceAddr);
        object.put(KEY_COMPLETE, complete);
        object.put(KEY_DATE, date);
        object.put(KEY_LOCATION, location);
        return object.toJSONString();
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSourceAddr() {
        return sourceAddr;
    }

    public void setSourceAddr(String sourceAddr) {
        this.sourceAddr = sourceAddr;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
