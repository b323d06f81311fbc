/*
 * Holds one issue record with artist, issue, user, title and hint. _index is the only public field
 * that can be changed, and it has no accessor.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class StudioIssueEntity implements IEntity {

    public int _index;
    private long artistId;
    private long issueId;
    private long uid;
    private String title;
    private String hint;

    public long getArtistId() {
        return artistId;
    }

    public long getIssueId() {
        return issueId;
    }

    public long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }
}
