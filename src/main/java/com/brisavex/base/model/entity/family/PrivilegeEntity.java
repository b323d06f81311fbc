/*
 * Read-only holder for one family level: the family id, the level number and name, and the list of
 * privileges granted at that level. Each privilege carries a name, an information text and an
 * integer type.
 */
package com.brisavex.base.model.entity.family;

import com.brisavex.base.model.entity.IEntity;

import java.util.List;

public class PrivilegeEntity implements IEntity {
    private long familyId;
    private int level;
    private String levelName;
    private List<Privilege> privileges;

    public long getFamilyId() {
        return familyId;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this entity.
     */
    public List<Privilege> getPrivileges() {
        return privileges;
    }

    public static class Privilege implements IEntity{
        private String information;
        private String name;
        private int type;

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
