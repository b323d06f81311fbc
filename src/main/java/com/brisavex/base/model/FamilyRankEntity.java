/*
 * Read-only record of one family ranking entry for display: name, description, color, background,
 * several photo references, an action id, a rank and a current rank. Every getter returns its
 * field unchanged, and there are no setters.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class FamilyRankEntity implements IEntity {

    private int actionId;

    private String awardPhoto;

    private String background;

    private String color;

    /**
     * Kept separate from rank; nothing in this class relates the two values or checks their range.
     */
    private int currentRank;

    private String desc;

    private String name;

    private String photo;

    private int rank;

    private String secondPhoto;

    public int getActionId() {
        return actionId;
    }

    public String getAwardPhoto() {
        return awardPhoto;
    }

    public String getBackground() {
        return background;
    }

    public String getColor() {
        return color;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRank() {
        return rank;
    }

    public String getSecondPhoto() {
        return secondPhoto;
    }
}
