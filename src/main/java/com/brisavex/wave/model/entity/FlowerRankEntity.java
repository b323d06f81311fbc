/*
 * Read-only holder for one ranking entry: an amount, author, date, member info, title, type, uid
 * and voice id. It has no setters or constructor arguments, so the fields keep their defaults
 * unless set from outside this class.
 */
package com.brisavex.wave.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;

public class FlowerRankEntity implements IEntity {
    private int amount;
    private Author author;
    private String date;
    private UserInfoEntity member;
    private String title;
    private int type;
    private long uid;
    private int voiceId;

    public int getAmount() {
        return amount;
    }

    public Author getAuthor() {
        return author;
    }

    public String getDate() {
        return date;
    }

    public UserInfoEntity getMember() {
        return member;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public int getVoiceId() {
        return voiceId;
    }

    /**
     * A non-static inner class with no members, so any Author instance is tied to an enclosing
     * FlowerRankEntity.
     */
    public class Author {
    }

}
