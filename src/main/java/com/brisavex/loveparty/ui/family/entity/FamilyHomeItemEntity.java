/*
 * Row model for the family home list, tagged TYPE_RECOMMEDND (1) or TYPE_ATTENTION (2), optionally
 * holding one FamilyEntity and an int message value. The flags start with root and title shown and
 * isShow off, and callers toggle them through the setters.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.base.model.FamilyEntity;
import com.brisavex.model.entity.IEntity;

public class FamilyHomeItemEntity implements IEntity {
    public static final int TYPE_RECOMMEDND = 1;
    public static final int TYPE_ATTENTION = 2;

    private int type;
    private boolean rootShow = true;
    private boolean showTitle = true;
    private boolean isShow = false;
    private FamilyEntity familyEntity;

    /**
     * message is an int, not text; it stays 0 until setMessage is called.
     */
    private int message;

    public FamilyHomeItemEntity(int type) {
        this.type = type;
    }

    public FamilyEntity getFamilyEntity() {
        return familyEntity;
    }

    public int getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public boolean isRootShow() {
        return rootShow;
    }

    public boolean isShow() {
        return isShow;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setFamilyEntity(FamilyEntity familyEntity) {
        this.familyEntity = familyEntity;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setRootShow(boolean rootShow) {
        this.rootShow = rootShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
