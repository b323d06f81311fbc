/*
 * Holds a client id, openid and unionid reply, and only the unionid has a getter.
 */
package com.brisavex.share.bean;

import com.brisavex.model.entity.IEntity;

public class UnionIdResponse implements IEntity {
    private String client_id;
    private String openid;
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
