/* Stand-in for the chat SDK (not served here): a message body backed by a file (the base of image, audio and video bodies). */
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String extension;
    protected String displayName;

    public FileAttachment() {
    }

    /** Restores the fields written by toJson. */
    public FileAttachment(String attach) {
        try {
            JSONObject json = new JSONObject(attach);
            path = json.optString("path", null);
            size = json.optLong("size");
            md5 = json.optString("md5", null);
            url = json.optString("url", null);
            extension = json.optString("ext", null);
            displayName = json.optString("name", null);
            load(json);
        } catch (JSONException e) {
            // Not JSON: the attachment stays empty.
        }
    }

    public String getPath() {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            return path;
        }
        return null;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                size = file.length();
            }
            if (extension == null && path.lastIndexOf('.') > path.lastIndexOf('/')) {
                extension = path.substring(path.lastIndexOf('.') + 1);
            }
        }
    }

    /** Where the file is (or would be) kept locally. */
    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return getPath();
    }

    public String getThumbPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileName() {
        return path == null ? null : new File(path).getName();
    }

    /** Subclasses add their own fields here. */
    protected void save(JSONObject json) throws JSONException {
    }

    /** Subclasses read their own fields here. */
    protected void load(JSONObject json) {
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && path != null) {
                json.put("path", path);
            }
            json.put("size", size);
            json.putOpt("md5", md5);
            json.putOpt("url", url);
            json.putOpt("ext", extension);
            json.putOpt("name", displayName);
            save(json);
        } catch (JSONException e) {
            // The fields are plain values, so this does not happen.
        }
        return json.toString();
    }
}
