/*
 * Holds one ranking row for a voice item: the member, amount, type, date, uid, title and voice id,
 * plus author details in AuthorInfo. The class has getters only and nothing here checks the type
 * value.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.model.entity.IEntity;

/**
 * type: 1非用户ID， 2用户ID
 */

public class SoundFlowerRankEntity implements IEntity {


    private UserInfoEntity member;
    private int amount;
    private int type;
    private String date;
    private AuthorInfo author;
    private int uid;
    private String title;
    private int voiceId;
    public UserInfoEntity getMember() {
        return member;
    }

    public int getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public AuthorInfo getAuthor() {
        return author;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public int getVoiceId() {
        return voiceId;
    }

    /**
     * Declared without static, so each AuthorInfo holds a reference to an enclosing
     * SoundFlowerRankEntity. Its voiceId is a String, while the outer voiceId is an int.
     */
    public class AuthorInfo {

        private String nickName;
        private String photo;
        private String voiceId;

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public String getVoiceId() {
            return voiceId;
        }
    }
}
