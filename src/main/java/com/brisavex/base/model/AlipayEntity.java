/*
 * Read-only holder for the string fields of a payment order, including the prepared order string.
 * No constructor or setter assigns any field, so each getter returns whatever value the object was
 * populated with, or null if it never was.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class AlipayEntity implements IEntity {
    private String app_id;
    private String charset;
    private String format;
    private String method;
    private String notify_url;
    private String orderString;
    private String sign_type;
    private String timestamp;
    private String version;

    public String getApp_id() {
        return app_id;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public String getMethod() {
        return method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOrderString() {
        return orderString;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }
}
