/*
 * Holds the options for creating a family: the diamond cost, the selectable attributes and the
 * checked ones, and the type's colors, photo, status, description, id and name. The nested
 * Attribute links an attribute id and name to a type id.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class FamilyCreateEntity implements IEntity {
    public String nextPage = "";
    //创建家族花费钻石数量
    public String diamond = "60";
    public List<Attribute> attributes;
    /**
     * Like nextPage, checkedAttributes has no getter and is reached only through its public field;
     * it stays null until assigned.
     */
    public List<Attribute> checkedAttributes;
    public String startColor;
    public String endColor;
    public String photo;
    public int status;
    public String typeDesc;
    public int typeId;
    public String typeName;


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
