/*
 * Holds one party session as sent by the server and turns its status, dateType and masqueType
 * codes into the lifecycle questions the screens ask. Most status checks branch on isV1Party or
 * isV2Party. V2 checks test codes 0, 1, 2, 5, 9, 11, 12 and 15, while V1 checks test 0, 10, 11,
 * 15, 16 and 20, so the two sets share 0, 11 and 15. Member checks scan masqueMembers and ask each
 * PartyMemberListEntity whether it belongs to the logged-in user through UserConfig, so their
 * results change with the current login. Album is a nested picture entry whose isLocal looks at
 * the device file system.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PartyEntity implements IEntity {

    /**
     * May be null, and the getter returns this same list object, so a caller that changes it
     * changes this entity.
     */
    private List<Album> masqueAlbums;
    private String background;
    /**
     * Read together with totalMaleAmount and totalFemaleAmount by canApplyBySex.
     */
    private int totalAmount;
    private int totalMaleAmount;
    private int regAmount;
    private long regEndTimestamp;
    private String note;
    private long masqueId;
    private int dateType;
    /**
     * Compared with the logged-in uid in isMaster.
     */
    private long ownUid;
    private int flag;
    private long nextTimestamp;
    private long regStartTimestamp;
    private int totalFemaleAmount;
    private String roomId;
    private int sexType;
    private long activityEndTimestamp;
    private int type;
    /**
     * Lifecycle code whose meaning depends on masqueType; the same number can belong to both the
     * V1 and the V2 sets.
     */
    private int status;
    private String maleRole;
    private MasterCommentEntity comment;
    private UserInfoEntity owner;
    private String femaleRole;
    private long activityStartTimestamp;
    private MasterTag tag;
    private String voiceFile;
    private int voiceLength;
    private long starId;
    private List<PartyMemberListEntity> masqueMembers;
    private int commentNum;
    /**
     * A value of 1 selects V1 rules and 2 selects V2 rules; any other value makes both isV1Party
     * and isV2Party false.
     */
    private int masqueType;

    /**
     * 1：夜场,2：日场
     */

    public boolean isDayParty() {
        // Any dateType other than 1 or 2 makes both isDayParty and isNightParty false.
        return this.dateType == 2;
    }

    public boolean isNightParty() {
        return this.dateType == 1;
    }

    /**
     * 是否是户主
     * @return true：户主
     */
    public boolean isMaster() {
        // Reads the live login uid on every call, so the same entity can give a different answer
        // after the account changes.
        return this.ownUid == UserConfig.getInstance().getUid();
    }

    /**
     * 是否未发布
     * @return true 未发布
     */
    public boolean isUnOpen() {
        return this.status == 0;
    }

    /**
     * 匹配接单中
     */
    public boolean isMatchLevelV2() {
        // Accepts a single-digit code and the code 10 higher; its codes do not overlap with
        // isApplyLevelV2, so the two never both hold.
        return this.status == 2 || this.status == 12;
    }

    /**
     * 申请接单中
     */
    public boolean isApplyLevelV2() {
        return this.status == 1 || this.status == 11;
    }

    /**
     * 进行中
     */
    public boolean isPartyingLevel1V2() {
        return this.status == 5;
    }

    /**
     * 进行中（匹配接单中）
     */
    public boolean isPartyingLevel2V2() {
        return this.status == 15;
    }

    /**
     * 是否解散
     */
    public boolean isDisbandLevel1V2() {
        return this.status == 9;
    }

    /**
     * 是否未发布或处于 V2 活动期
     */
    public boolean isActivityPeriodV2ForMaster() {
        // Does not check masqueType, so it applies the V2 codes to a V1 session as well.
        return this.status == 0 || isActivityPeriodV2();
    }

    /**
     * 是否属于活动期，目前v1,v2处理不太一样
     */
    public boolean isActivityPeriod() {
        // Any masqueType other than 2, including an unknown one, falls to the V1 set; for example,
        // status 20 with masqueType 2 gives false.
        return isV2Party() ? isActivityPeriodV2() : isActivityPeriodV1();
    }


    /**
     * V1 场次是否进行中
     */
    public boolean isPartyingV1() {
        return status == 20;
    }

    /**
     * 准备中
     */
    public boolean isPrePartying() {
        // Ignores masqueType, and 11 and 15 are also V2 activity codes, so a V2 session at status
        // 15 reports true here.
        return (status == 10
                || status == 11
                || status == 15
                || status == 16);
    }

    /**
     * @return true ：是 V2 活动期
     */
    public boolean isActivityPeriodV2() {
        // Includes status 9, which isDisbandLevel1V2 reports, so a disbanded V2 session still
        // counts as in its activity period; it excludes 0.
        return this.status == 1 || this.status == 2 || this.status == 5 ||this.status == 9|| this.status == 11 || this.status == 12 || this.status == 15;
    }

    /**
     * 场次类型名称
     * @return 欢乐场 或 普通场
     */
    public String getPartyTypeName() {
        // Every masqueType other than 2, including unknown values, gets the second label.
        return isV2Party() ? "\u6b22\u4e50\u573a" : "\u666e\u901a\u573a";
    }

    public boolean isV1Party() {
        return masqueType == 1;
    }

    public boolean isV2Party() {
        return masqueType == 2;
    }

    public boolean isActivityPeriodV1() {
        // The four preparation codes from isPrePartying plus 20, the code isPartyingV1 checks.
        return this.status == 20 || this.status == 10
                || this.status == 11
                ||this.status == 15
                ||this.status == 16;
    }

    /**
     * 当前砭石所处的生命周期
     */
    public boolean isPartyStarting() {
        // For V1 this is narrower than isActivityPeriod: a V1 session at status 10 gives false
        // here but true there.
        return isV2Party() ? isActivityPeriodV2() : isPartyingV1();
    }

    /**
     * 首页夜场是否是未开场
     */
    public boolean isUnOpenForNight() {
        if (isV2Party()) {
            return this.status == 0;
        } else {
            // V1 also treats status 10 as not yet opened, while V2 accepts only 0.
            return this.status == 0 || this.status == 10;
        }
    }

    /**
     * 场次是否是进行中
     */
    public boolean isPartying() {
        if (isV1Party()) {
            return isPartyingV1();
        } else if (isV2Party()) {
            return isPartyingV2();
        }
        // Unlike isActivityPeriod, an unknown masqueType gives false here instead of falling to
        // the V1 rules.
        return false;
    }

    public boolean isPartyingV2() {
        // A subset of the codes isActivityPeriodV2 accepts.
        return this.status == 5 || this.status == 15;
    }


    /**
     * 当前是否在参加活动
     */
   public boolean isMyJoined() {
       // A null or empty member list means not joined; the first matching record of the current
       // user settles the answer.
       if (masqueMembers == null || masqueMembers.size() == 0) {
           return false;
       }
       for (PartyMemberListEntity entity : masqueMembers) {
           // Both tests must hold on the same member record, not on two different records.
           if (entity.isMySelf() && entity.isActiveStatus()) {
               return true;
           }
       }
       return false;
    }

    /**
     * 我是否进入到活动了
     */
    public boolean isMineEntered() {
        if (masqueMembers == null || masqueMembers.size() == 0) {
            return false;
        }
        for (PartyMemberListEntity entity : masqueMembers) {
            // isComeIn accepts status 2 or 30. A member at status 1 counts as joined in isMyJoined
            // but fails this test, and isMineUnEntered matches that member instead.
            if (entity.isMySelf() && entity.isComeIn()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是当前活动生命周期
     */
    public boolean isActivityForDay() {
        if (isV2Party()) {
            // Only V2 adds the unpublished status 0; V1 uses its activity set unchanged.
            return isActivityPeriodV2() || this.status == 0;
        } else {
          return isActivityPeriodV1();
        }
    }

    /**
     * 我是否尚未进入活动
     */
    public boolean isMineUnEntered() {
        if (masqueMembers == null || masqueMembers.size() == 0) {
            return false;
        }
        for (PartyMemberListEntity entity : masqueMembers) {
            // isFirstEntry holds only for member status 1.
            if (entity.isMySelf() && entity.isFirstEntry()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否当前所处的活动级别
     */
    public boolean isActivityLevelForMe() {
        // For V1 this needs status 20, so the preparation codes that isActivityPeriodForMe accepts
        // fail here. An unknown masqueType always gives false.
        return isMyJoined() && ((isV2Party() && isActivityPeriodV2()) || (isV1Party() && isPartyingV1()));
    }

    /**
     * 当前活动是否是处于活动期
     */
    public boolean isActivityPeriodForMe() {
        // An unknown masqueType falls to the V1 rules through isActivityPeriod.
        return isMyJoined() && isActivityPeriod();
    }

    /**
     * 按性别取成员（不含户主）
     * @param isMale true 取男性成员 false 取女性成员
     */
    public List<PartyMemberListEntity> getMemberByGender(boolean isMale) {
        // Always returns a new list, never null, so callers may change it freely.
        List<PartyMemberListEntity> result = new ArrayList<>();
        if (masqueMembers == null || masqueMembers.size() == 0) {
            return result;
        }
        for (PartyMemberListEntity entity : masqueMembers) {
            // Members with role 2 are left out of both gender lists.
            if (entity.isMaster()) {
                continue;
            }
            if (isMale) {
                if (entity.isMale()) {
                    result.add(entity);
                }
            } else {
                // Any member for whom isMale is false goes to this list. isMale reads the member's
                // user info, so each record needs a non-null member.
                if (!entity.isMale()) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    /**
     * Collects the distinct, non-empty pair room ids in member order, and returns an empty list
     * when there are no members.
     */
    public List<String> getAllCpRoomId() {
        List<String> result = new ArrayList<>();
        if (masqueMembers == null || masqueMembers.size() <= 0) {
            return result;
        }
        for (PartyMemberListEntity entity : masqueMembers) {
            if (StringUtils.isEmpty(entity.getPairRoomId())) {
                continue;
            }
            // Skips ids already collected: ids A, empty, A, B give [A, B].
            if (!result.contains(entity.getPairRoomId())) {
                result.add(entity.getPairRoomId());
            }
        }
        return result;
    }


    /**
     * 获取指定对象的cp id
     */
    public String getPairRoomIdForCpRoom() {
        if (masqueMembers == null || masqueMembers.size() <= 0) {
            return null;
        }
        for (PartyMemberListEntity entity : masqueMembers) {
            // Returns the pair room id of the first role-1 member even when that id is null or
            // empty; the method returns null when no role-1 member exists.
            if (!entity.isOrdinaryUser()) {
                continue;
            }
            return entity.getPairRoomId();
        }
        return null;
    }

    /**
     * Cp查询是否可以申请
     * @param isMale
     */
    public boolean canApplyBySex(boolean isMale) {
        // Half is found by integer division: with totalAmount 7 the limit is 3, so 3 males already
        // block another male. With totalAmount 0 or 1 the limit is 0 and every request is refused.
        if (isMale) {
            //如果男生已经大于总人数的一半
            if (this.totalMaleAmount >= this.totalAmount / 2) {
                return false;
            }
        } else {
            if (this.totalFemaleAmount >= this.totalAmount / 2) {
                return false;
            }
        }
        return true;
    }

    public String getBackground() {
        return background;
    }

    /**
     * 获取评论
     */
    public MasterCommentEntity getComment() {
        return comment;
    }

    /**
     * @return 获取评论个数
     */
    public int getCommentNum() {
        return commentNum;
    }

    /**
     * 获取场日期类型
     */
    public int getDateType() {
        return dateType;
    }

    /**
     * 获取女嘉宾角色
     */
    public String getFemaleRole() {
        return femaleRole;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * 获取男嘉宾
     */
    public String getMaleRole() {
        return maleRole;
    }

    /**
     * 获取专辑
     */
    public List<Album> getMasqueAlbums() {
        return masqueAlbums;
    }

    /**
     * 场次id
     */
    public long getMasqueId() {
        return masqueId;
    }

    /**
     * 当前场次参与的用户列表
     */
    public List<PartyMemberListEntity> getMasqueMembers() {
        return masqueMembers;
    }

    /**
     * 下次开始时间
     */
    public long getNextTimestamp() {
        return nextTimestamp;
    }

    /**
     * 场次留言
     */
    public String getNote() {
        return note;
    }

    public long getOwnUid() {
        return ownUid;
    }

    /**
     * 场次发布人
     */
    public UserInfoEntity getOwner() {
        return owner;
    }

    public int getRegAmount() {
        return regAmount;
    }

    /**
     * 注册结束时间
     */
    public long getRegEndTimestamp() {
        return regEndTimestamp;
    }

    /**
     * 注册开始时间
     */
    public long getRegStartTimestamp() {
        return regStartTimestamp;
    }

    /**
     * 群聊id
     */
    public String getRoomId() {
        return roomId;
    }

    public int getSexType() {
        return sexType;
    }

    /**
     * 活动期结束时间
     */
    public long getActivityEndTimestamp() {
        return activityEndTimestamp;
    }

    /**
     * 活动期开始时间
     */
    public long getActivityStartTimestamp() {
        return activityStartTimestamp;
    }

    public long getStarId() {
        return starId;
    }

     /**
     * 当前活动状态
     */
    public int getStatus() {
        return status;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalFemaleAmount() {
        return totalFemaleAmount;
    }

    public int getTotalMaleAmount() {
        return totalMaleAmount;
    }

    /**
     * 场次类型
     */
    public int getType() {
        return type;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    /**
     * 标签
     */
    public MasterTag getTag() {
        return tag;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * 专辑图
     */
    public void setMasqueAlbums(List<Album> masqueAlbums) {
        this.masqueAlbums = masqueAlbums;
    }

    /**
     * 场次留言
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * One picture of a session. generate fills only address, so albumId, index and masqueId stay 0
     * and qiniuKey stays null.
     */
    public static class Album implements IEntity {
        private int albumId;
        private String address;
        private int index;
        private long masqueId;
        private String qiniuKey;

        public static Album generate(String address) {
            Album album = new Album();
            album.address = address;
            return album;
        }

        public int getAlbumId() {
            return albumId;
        }

        public String getAddress() {
            return address;
        }

        public int getIndex() {
            return index;
        }

        public long getMasqueId() {
            return masqueId;
        }

        public String getQiniuKey() {
            return qiniuKey;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setQiniuKey(String qiniuKey) {
            this.qiniuKey = qiniuKey;
        }

        public boolean isLocal() {
            // The File constructor throws NullPointerException on a null path, so address must be
            // set first. A remote address that is not a path on this device gives false.
            return new File(address).exists();
        }
    }
}
