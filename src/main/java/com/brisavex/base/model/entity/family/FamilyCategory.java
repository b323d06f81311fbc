/*
 * Holds one family category as public fields with getters: its id, name, description, photo,
 * status, start and end colours and attribute list. It also carries paging state (nextPage,
 * isInit) together with the families and checked attributes kept for that category, which nothing
 * in this class changes.
 */
package com.brisavex.base.model.entity.family;

import com.brisavex.base.model.entity.IEntity;

import java.util.List;

public class FamilyCategory implements IEntity {
    public int typeId;
    /**
     * diamond is text, not a number, and starts as "60" until a value replaces it.
     */
    public String diamond = "60";
    public String typeName;
    public String typeDesc;
    public String photo;
    public int status;
    public String startColor;
    public String endColor;
    public List<Attribute> attributes;
    /**
     * Starts as an empty string rather than null.
     */
    public String nextPage = "";
    public boolean isInit;
    public List<FamilyEntity> familyData;
    public List<Attribute> checkedAttributes;

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStartColor() {
        return startColor;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * Uses int ids, while FamilyEntity.Attribute uses long ids for the same three fields.
     */
    public static class Attribute implements IEntity {
        public int attrId;
        public String attrName;
        public int typeId;

        public int getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
