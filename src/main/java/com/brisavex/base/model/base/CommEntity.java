/*
 * Mutable data holder for an action entry, with a getter and setter for each field: ids, a type, a
 * status, a time, a link and a pair of coin counts. Gson reads two of the fields from JSON keys
 * that differ from their names.
 */
package com.brisavex.base.model.base;

import com.google.gson.annotations.SerializedName;
import com.brisavex.model.entity.IEntity;

public class CommEntity implements IEntity {
    int actionId;

    /**
     * Gson fills this from the JSON key finishCoin, not diamondBuy, so renaming the field does not
     * change the wire name.
     */
    @SerializedName("finishCoin")
    int diamondBuy;

    /**
     * Read from the JSON key totalCoin, while the getter and setter keep the field name.
     */
    @SerializedName("totalCoin")
    int diamondNeed;
    String link;
    int status;
    int subActionId;
    int time;
    int type;

    public int getActionId() {
        return this.actionId;
    }

    public int getDiamondBuy() {
        return this.diamondBuy;
    }

    public int getDiamondNeed() {
        return this.diamondNeed;
    }

    public String getLink() {
        return this.link;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubActionId() {
        return this.subActionId;
    }

    public int getTime() {
        return this.time;
    }

    public int getType() {
        return this.type;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setDiamondBuy(int diamondBuy) {
        this.diamondBuy = diamondBuy;
    }

    public void setDiamondNeed(int diamondNeed) {
        this.diamondNeed = diamondNeed;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubActionId(int subActionId) {
        this.subActionId = subActionId;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
