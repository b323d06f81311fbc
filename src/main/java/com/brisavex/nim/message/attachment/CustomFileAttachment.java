/*
 * Base for file-backed custom messages. toJson writes the inherited path, size and url, lets the
 * subclass add its own keys through the abstract toJson(JSONObject) hook, then packs the result.
 * The JSON constructor restores the file fields.
 */
package com.brisavex.nim.message.attachment;

import com.brisavex.nim.manager.MessageParser;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 自定义文件消息
 */
public abstract class CustomFileAttachment extends FileAttachment {

    protected static final String KEY_PATH = "path";
    protected static final String KEY_SIZE = "size";
    protected static final String KEY_URL = "url";

    protected int type;

    public CustomFileAttachment(int type) {
        this.type = type;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = new JSONObject();
        data.put(KEY_PATH, getPath());
        data.put(KEY_SIZE, getSize());
        data.put(KEY_URL, getUrl());
        // The hook runs after the file fields are written, so a subclass using the same key would
        // overwrite path, size or url.
        toJson(data);
        return MessageParser.INSTANCE.packData(8, data);
    }

    public CustomFileAttachment(int type, JSONObject jsonObject) {
        this.type = type;
        // Each file field is set only when its key is present, so absent ones keep the
        // FileAttachment defaults.
        if (jsonObject.containsKey(KEY_URL)) {
            setUrl(jsonObject.getString(KEY_URL));
        }
        if (jsonObject.containsKey(KEY_PATH)) {
            setPath(jsonObject.getString(KEY_PATH));
        }
        if (jsonObject.containsKey(KEY_SIZE)) {
            setSize(jsonObject.getLong(KEY_SIZE));
        }
    }

    protected abstract void toJson(JSONObject jsonObject);
}
