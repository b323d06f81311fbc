/*
 * State for one item on the family home list, where type is TYPE_RECOMMEDND or TYPE_ATTENTION and
 * can only be set through the constructor. It carries an optional FamilyEntity, an integer message
 * value and three display flags that callers can toggle through setters.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;

public class FamilyHomeItemEntity implements IEntity {

    public static final int TYPE_RECOMMEDND = 1;
    public static final int TYPE_ATTENTION = 2;
    /**
     * Starts at 0 until setMessage is called.
     */
    private int message;
    private int type;
    private FamilyEntity familyEntity;
    /**
     * Both rootShow and showTitle start as true, while isShow starts as false.
     */
    private boolean rootShow = true;
    private boolean showTitle = true;
    private boolean isShow = false;


    /**
     * Only the type is set here; familyEntity stays null until setFamilyEntity is called.
     */
    public FamilyHomeItemEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public FamilyEntity getFamilyEntity() {
        return familyEntity;
    }

    public void setFamilyEntity(FamilyEntity familyEntity) {
        this.familyEntity = familyEntity;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public boolean isRootShow() {
        return rootShow;
    }

    public void setRootShow(boolean rootShow) {
        this.rootShow = rootShow;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Writes the isShow field despite the shorter setter name.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
