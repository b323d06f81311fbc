/*
 * Holds a user's guide record with creation and modification times and a version number;
 * isCompleted derives the finished state from that version.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class ArtistGuideEntity implements IEntity {
    private int id;
    private long gmtCreated;
    private long gmtModified;
    private long uid;
    private long version;
    public int getId() {
        return id;
    }
    public long getGmtCreated() {
        return gmtCreated;
    }
    public long getGmtModified() {
        return gmtModified;
    }
    public long getUid() {
        return uid;
    }

    public long getVersion() {
        return version;
    }

    public boolean isCompleted(){
        // Zero counts as completed, and zero is also the field's default value.
        return version == 0L;
    }
}
