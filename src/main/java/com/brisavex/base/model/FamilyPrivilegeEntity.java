/*
 * Read-only record of one family level, with its name, the family id and a list of privileges,
 * each holding a name, a description and a type code. getPrivileges returns the held list itself,
 * and there are no setters.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

import java.util.List;

public class FamilyPrivilegeEntity implements IEntity {
    private int level;//等级
    private long familyId;//家族id
    private String levelName;//等级名称
    private List<Privilege> privileges;//具体对象

    public long getFamilyId() {
        return familyId;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public List<Privilege> getPrivileges() {
        return privileges;
    }

    /**
     * Entry in the privilege list; its type is an integer code whose meanings are not defined
     * here.
     */
    public static class Privilege implements IEntity {
        private String name;//名称
        private String information;//描述
        private int type;//特权类型

        public String getInformation() {
            return information;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
