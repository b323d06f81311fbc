/*
 * One participant of a party session, holding role, status and pairing data together with the user
 * info it wraps. PartyEntity scans lists of these and relies on isMySelf, the status tests, the
 * role tests and getPairRoomId. The name and photo accessors hide the identity while pairShow is 0
 * unless the caller forces it. Every method that reads nickname, photo or gender dereferences
 * member, so member must be non-null.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

public class PartyMemberListEntity implements IEntity {

    private int starId;
    private UserInfoEntity member;
    private long pairUid;
    private int role;
    private int status;
    private int changeStatus;
    private long uid;
    private long memberId;
    private String note;
    private long regTimestamp;
    private int pairStatus;
    private int lovedNum;
    private long masqueId;
    private int pairShow;
    private String neteaseAccid;
    private long loveUid;
    private int lovedFlag;
    private String pairRoomId;

    /**
     * Builds a record from the logged-in user's info with fixed masque and member ids. uid stays
     * 0, so isMySelf holds only if the login uid is also 0.
     */
    public static PartyMemberListEntity get() {
        PartyMemberListEntity p = new PartyMemberListEntity();
        p.masqueId = 8495;
        p.member = UserConfig.getInstance().getUserInfo();
        p.memberId = 9596;
        p.neteaseAccid= UserConfig.getInstance().getUserInfo().getNeteaseAccid();
        return p;
    }

    public String getNickName() {
        return member.getNickName();
    }

    public boolean isKick()  {
        return this.status == 99;
    }

    public boolean isMySelf() {
        return this.uid == UserConfig.getInstance().getUid();
    }

    /**
     * 状态是否为 1、2 或 30
     */
    public boolean isActiveStatus() {
        // The union of isFirstEntry (status 1) and isComeIn (2 or 30); status 99 (isKick) is not
        // active.
        return this.status == 1 || this.status == 2 || this.status == 30;
    }

    public boolean isFirstEntry() {
        return this.status == 1;
    }

    public boolean isComeIn() {
        return this.status == 2 || this.status == 30;
    }

    public boolean isMaster() {
        // Role 2 is owner and role 1 is ordinary; any other role fails both tests.
        return this.role == 2;
    }

    public boolean isOrdinaryUser() {
        return this.role == 1;
    }

    public int getChangeStatus() {
        return changeStatus;
    }

    public boolean isMale() {
        return this.member.isMale();
    }


    public UserInfoEntity getMember() {
        return member;
    }

    public String getNeteaseAccid() {
        return neteaseAccid;
    }

    public long getLoveUid() {
        return loveUid;
    }

    public int getLovedNum() {
        return lovedNum;
    }

    public long getMasqueId() {
        return masqueId;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getNote() {
        return note;
    }

    public long getPairUid() {
        return pairUid;
    }

    public int getPairShow() {
        return pairShow;
    }

    public int getPairStatus() {
        return pairStatus;
    }

    public long getRegTimestamp() {
        return regTimestamp;
    }

    public int getRole() {
        return role;
    }

    public int getStarId() {
        return starId;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName(String maleSex, String unMaleSex, boolean forcePairPermission) {
        // While hidden and not forced, the caller's placeholder is picked by gender: pairShow 0,
        // force false and a male member give maleSex.
        if (pairShow == 0 && !forcePairPermission) {
            if (isMale()) {
                return maleSex;
            }
            return unMaleSex;
        }
        return member.getNickName();
    }

    public String getNickName(String sex, boolean forcePairPermission) {
        if (pairShow == 0 && !forcePairPermission) {
            return sex;
        }
        return member.getNickName();
    }

    public boolean isMask() {
        return this.pairShow == 0;
    }

    /**
     * 头像，未公开且未强制时返回空串
     */
    public String getPhoto(boolean forcePairPermission) {
        if (pairShow == 0 && !forcePairPermission) {
            // Returns an empty string rather than null, so callers must test for emptiness.
            return "";
        }
        return member.getPhoto();
    }

    /**
     * 是否能被换
     */
    public boolean canChangeCp() {
        return this.changeStatus == 0;
    }

    public int getSecretLoveNum() {
        return loveUid > 0 ? 0 : 1;
    }

    public String getPhoto() {
        return member.getPhoto();
    }

    public boolean matchForSearch(String query) {
        // Matches a substring of the nickname or of the decimal uid, so query "12" matches uid
        // 51234, and an empty query matches everyone.
        return getNickName().contains(query) || Long.toString(uid).contains(query);
    }

    public boolean hasSecretLoveObject() {
        return  loveUid > 0;
    }

    public String getPairRoomId() {
        return pairRoomId;
    }

    public boolean hasCpRoom() {
        return !StringUtils.isEmpty(pairRoomId);
    }

}
