/*
 * Holds one ranking row made of a date, popularity and spirit values, and the ranked member, whose
 * profile fields sit in the nested Member class. Neither class has setters or constructors that
 * take values, so each field keeps its Java default (0 or null) unless something outside these
 * methods fills it.
 */
package com.brisavex.base.model;

import com.brisavex.model.entity.IEntity;

public class RedRankEntity implements IEntity {


    private String date;
    private Member member;
    private int popular;
    private int spirit;

    public String getDate() {
        return date;
    }

    public Member getMember() {
        return member;
    }

    public int getPopular() {
        return popular;
    }

    public int getSpirit() {
        return spirit;
    }

    /**
     * Declared static, so a Member can exist without an enclosing RedRankEntity.
     */
    public static class Member implements IEntity {

        private int uid;
        private String nickName;
        private String photo;
        private int sex;
        private String neteaseAccid;
        private int experience;

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public int getSex() {
            return sex;
        }

        public String getNeteaseAccid() {
            return neteaseAccid;
        }

        public int getExperience() {
            return experience;
        }
    }
}
