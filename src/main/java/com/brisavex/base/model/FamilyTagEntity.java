/*
 * Pairs a family attribute id with its display name, as a plain value holder with no checks.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class FamilyTagEntity implements IEntity {
    private int attr_id;
    private String attr_name;

    /**
     * Both values are stored as given, with no check on the id or on a null name.
     */
    public FamilyTagEntity(int attr_id, String attr_name) {
        this.attr_id = attr_id;
        this.attr_name = attr_name;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }
}
