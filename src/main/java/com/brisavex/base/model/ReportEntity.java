/*
 * Holds one report category: its id and name, plus created and modified values stored as long
 * numbers. The values are exposed through getters only.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class ReportEntity implements IEntity {

    private long gmtCreated;
    private String typeName;
    private long gmtModified;
    private int typeId;

    public long getGmtCreated() {
        return gmtCreated;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public int getTypeId() {
        return typeId;
    }
}
