/*
 * Upload credentials sent by the server: token, domain and attach name. getPath joins domain and
 * the path with no separator, so any slash must already sit on one side.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class QiniuTokenEntity implements IEntity {

    private String attachName;
    private String domain;
    private String token;

    public String getAttachName() {
        return attachName;
    }

    public String getDomain() {
        return domain;
    }

    public String getPath(String fetchedPath) {
        return this.domain + fetchedPath;
    }

    public String getToken() {
        return token;
    }
}
