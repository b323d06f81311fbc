package com.brisavex.party.manager;

import com.brisavex.base.UserConfig;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.base.model.UserPartyEntity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import com.brisavex.util.StringUtils;

import java.util.List;

/**
 * The party as its rooms show it: the members of the user's party (loaded through PartyManager),
 * the couple room last opened ([requestParty]) with its two seats, and the names members go by
 * while masked (the party's role names, or a plain "男嘉宾"/"女嘉宾").
 */
public class PartyDataCenter {

    private static final String DEFAULT_MALE_NAME = "男嘉宾";
    private static final String DEFAULT_FEMALE_NAME = "女嘉宾";

    private static final PartyDataCenter instance = new PartyDataCenter();

    public static PartyDataCenter getInstance() {
        return instance;
    }

    /** Hears that the party has been loaded; null when the request failed. */
    public interface PartyDataCallback {
        void onPartyLoaded(PartyEntity partyEntity);
    }

    /** The couple room (team) last opened; its two seats are the members paired in it. */
    private String cpRoomId;

    private PartyDataCenter() {
    }

    /** Loads the user's party again and remembers [sessionId] as the couple room being shown. */
    public void requestParty(String sessionId, final PartyDataCallback callback) {
        cpRoomId = sessionId;
        PartyManager.getInstance().requestUserParty(new PartyManager.PartyGetCallback() {
            @Override
            public void onGet(UserPartyEntity entity) {
                if (callback != null) {
                    callback.onPartyLoaded(entity == null ? null : getParty());
                }
            }
        });
    }

    private PartyEntity getParty() {
        return PartyManager.getInstance().getCurrentParty();
    }

    private List<PartyMemberListEntity> getMembers() {
        PartyEntity party = getParty();
        return party == null ? null : party.getMasqueMembers();
    }

    /** The member whose chat account is [accid]; null when it is no member of the party. */
    public PartyMemberListEntity getMember(String accid) {
        List<PartyMemberListEntity> members = getMembers();
        if (members == null || StringUtils.isEmpty(accid)) {
            return null;
        }
        for (PartyMemberListEntity member : members) {
            if (accid.equals(member.getNeteaseAccid())) {
                return member;
            }
        }
        return null;
    }

    /** The user's own place in the party. */
    public PartyMemberListEntity getMyMember() {
        List<PartyMemberListEntity> members = getMembers();
        if (members == null) {
            return null;
        }
        for (PartyMemberListEntity member : members) {
            if (member.isMySelf()) {
                return member;
            }
        }
        return null;
    }

    /** The party's host (星主). */
    public PartyMemberListEntity getMaster() {
        List<PartyMemberListEntity> members = getMembers();
        if (members == null) {
            return null;
        }
        for (PartyMemberListEntity member : members) {
            if (member.isMaster()) {
                return member;
            }
        }
        return null;
    }

    public PartyMemberListEntity getMaleMember() {
        return getCpMember(true);
    }

    public PartyMemberListEntity getFemaleMember() {
        return getCpMember(false);
    }

    /** The guest of that gender seated in the couple room last opened. */
    private PartyMemberListEntity getCpMember(boolean male) {
        List<PartyMemberListEntity> members = getMembers();
        if (members == null || StringUtils.isEmpty(cpRoomId)) {
            return null;
        }
        for (PartyMemberListEntity member : members) {
            if (!member.isMaster() && member.getMember() != null && member.isMale() == male
                    && cpRoomId.equals(member.getPairRoomId())) {
                return member;
            }
        }
        return null;
    }

    /** Whether the user hosts the party. */
    public boolean isManager() {
        PartyEntity party = getParty();
        return party != null && party.getOwnUid() == UserConfig.getInstance().getUid();
    }

    /** Whether the user's mask is off (the pair has shown itself), so real names are used. */
    public boolean isNoMask() {
        PartyMemberListEntity me = getMyMember();
        return me != null && !me.isMask();
    }

    public boolean isUnmasked() {
        return isNoMask();
    }

    /** In the couple room: once unmasked the two are named as themselves. */
    public boolean isCpMode() {
        return isNoMask();
    }

    public String getMaleRoleName() {
        return getRoleName(true);
    }

    public String getFemaleRoleName() {
        return getRoleName(false);
    }

    /** The role the party gives the seat of that gender, else a plain guest name. */
    public String getRoleName(boolean male) {
        PartyEntity party = getParty();
        String role = party == null ? null : (male ? party.getMaleRole() : party.getFemaleRole());
        if (StringUtils.isEmpty(role)) {
            return male ? DEFAULT_MALE_NAME : DEFAULT_FEMALE_NAME;
        }
        return role;
    }

    /** The name a masked member of that gender goes by. */
    public String getAnonymousName(boolean male) {
        return getRoleName(male);
    }

    /** The name a party member goes by in the room: the host by nickname, guests masked; empty for a non-member. */
    public String getNickName(String accid) {
        PartyMemberListEntity member = getMember(accid);
        if (member == null || member.getMember() == null) {
            return "";
        }
        return member.isMaster() ? member.getNickName() : getAnonymousName(member.isMale());
    }

    /** As [getNickName], and for someone outside the party the name the chat knows. */
    public String getDisplayName(String accid) {
        String name = getNickName(accid);
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(accid);
        return userInfo == null ? "" : userInfo.getName();
    }

    /** The clock the party's schedule is counted against. */
    public long getCurrentTime() {
        return PartyManager.getInstance().getServerTime();
    }
}
