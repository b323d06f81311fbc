/*
 * Holds a role category's type id, name and status as fixed values.
 */
package com.brisavex.party.model.entity;

import com.brisavex.model.entity.IEntity;

public class RoleClassifyEntity implements IEntity{
    private int status;
    private int typeId;
    private String typeName;

    /**
     * Sets all three fields, and since there are no setters an instance never changes afterwards;
     * typeName may be null.
     */
    public RoleClassifyEntity(int status, int typeId, String typeName) {
        this.status = status;
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getStatus() {
        return status;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
