/*
 * Describes one on-screen bullet comment with its text, creator, target, gift id and visibility.
 * Helpers turn the status, type and hide codes into booleans, isMine compares the sender with the
 * logged-in uid from UserConfig, and setters let the client edit text, creator and visibility
 * locally.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

public class DanmakuEntity implements IEntity {
    private long bulletId;
    private String content;
    private UserInfoEntity creator;
    private int giftId;
    private int hide;
    private long starId;
    private int status;
    private UserInfoEntity target;
    private long targetUid;
    private int type;
    private long uid;

    public long getBulletId() {
        return bulletId;
    }

    public String getContent() {
        return content;
    }

    public UserInfoEntity getCreator() {
        return creator;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getHide() {
        return hide;
    }

    public long getStarId() {
        return starId;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoEntity getTarget() {
        return target;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isActive(){
        return status == 1;
    }

    /**
     * Type 3 marks a gift comment and type 1 a normal one; any other type fails both checks, and
     * the type field has no getter.
     */
    public boolean isGiftDanmaku(){
        return type == 3;
    }

    public boolean isNormalDanmaku(){
        return type == 1;
    }

    public boolean isHide(){
        return hide == 1;
    }

    public boolean isMine() {
        return uid == UserConfig.getInstance().getUid();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreator(UserInfoEntity creator) {
        this.creator = creator;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    /**
     * Maps true to 1 and false to 0, the values isHide reads, so both overloads feed the same
     * field.
     */
    public void setHide(boolean hide) {
        this.hide = hide?1:0;
    }
}
