/*
 * Holds one share record: the friend's user info, an artist id, a uid and a link. The values are
 * read through getters only, and there are no setters.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

public class ShareEntity implements IEntity {

    private UserInfoEntity friend;
    private long artistId;
    private long uid;
    private String link;

    public long getArtistId() {
        return artistId;
    }

    public UserInfoEntity getFriend() {
        return friend;
    }

    public String getLink() {
        return link;
    }

    public long getUid() {
        return uid;
    }
}
