/*
 * A family tag made of an id and a name. Its getters and setters keep the snake_case field names.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;

/**
 * 家族标签
 */
public class FamilyTagEntity implements IEntity {

    private int attr_id;
    private String attr_name;

    /**
     * Copies the camelCase parameters into the snake_case fields.
     */
    public FamilyTagEntity(int attrId, String attrName) {
        this.attr_id = attrId;
        this.attr_name = attrName;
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
