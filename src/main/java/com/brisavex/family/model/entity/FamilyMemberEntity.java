/*
 * A member list row that is either a level header (TYPE_LV) or a member (TYPE_MEMBER) carrying a
 * FamilyEntity.Member. Public check and isAdd flags default to false and hold selection and add
 * state. Matching by user and by search keyword applies only to member rows.
 */
package com.brisavex.family.model.entity;

import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.family.FamilyEntity;

public class FamilyMemberEntity implements IEntity {

    public static final int TYPE_LV = 0;
    public static final int TYPE_MEMBER = 1;
    public FamilyEntity.Member member;
    public int type;
    /**
     * Both flags default to false and can be changed directly or through their setters.
     */
    public boolean check;
    public boolean isAdd;


    public FamilyMemberEntity(int type, FamilyEntity.Member member) {
        this.type = type;
        this.member = member;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isMember() {
        return type==TYPE_MEMBER;
    }

    /**
     * Returns true only for a member row when both the user and the member are non-null and their
     * uids are equal; header rows never match.
     */
    public boolean match(UserInfoEntity userInfoEntity) {
        return this.type == TYPE_MEMBER && userInfoEntity != null && member != null && userInfoEntity.getUid() == member.getUid();
    }

    /**
     * Because && short-circuits, member.matchForSearch is called only for member rows; header rows
     * return false.
     */
    public boolean matchForSearch(String keyword) {
        return this.type == TYPE_MEMBER && member.matchForSearch(keyword);

    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
