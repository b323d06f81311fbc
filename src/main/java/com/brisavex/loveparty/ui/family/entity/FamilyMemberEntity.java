/*
 * Row model for a family member list in which TYPE_LV rows and TYPE_MEMBER rows share one class;
 * check and isAdd are plain flags that callers set. match and matchForSearch can succeed only on
 * member rows.
 */
package com.brisavex.loveparty.ui.family.entity;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.model.entity.IEntity;

public class FamilyMemberEntity implements IEntity {
    public static final int TYPE_LV = 0;
    public static final int TYPE_MEMBER = 1;


    public int type;
    public FamilyEntity.Member member;

    public boolean check;
    public boolean isAdd;

    public FamilyMemberEntity(int type, FamilyEntity.Member member) {
        this.type = type;
        this.member = member;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isMember() {
        return type == TYPE_MEMBER;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Returns false for level rows or when either the user or the member is null; otherwise
     * compares the two uid values with ==.
     */
    public boolean match(UserInfoEntity userInfoEntity) {
        return type == TYPE_MEMBER && userInfoEntity!=null && member!=null && userInfoEntity.getUid() == member.getUid();
    }

    public boolean matchForSearch(String text) {
        return type == TYPE_MEMBER && member.matchForSearch(text);
    }

}
