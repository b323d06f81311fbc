/*
 * Holds the parameters of a payment request: app id, charset, format, method, notify URL, order
 * string, sign type, timestamp and version. It has only getters and no constructor arguments, so
 * the fields can be set only by reflection. Until then, every getter returns null.
 */
package com.brisavex.shop.model.entity;

import com.brisavex.base.model.entity.IEntity;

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
