/*
 * Models one family with its nested Member and Attribute types, and derives display text, level
 * limits and permission checks from those fields. Level limits come from three static tables read
 * at level minus one. Upgrade checks combine provision with activeLevel and show a toast for the
 * first unmet condition. Day counts parse createTime or a member's joinTime against the current
 * clock through getTimeExpend. The current user is found by matching UserManager's uid2 against
 * members, and convertBase maps the family and each member into BaseFamily and BaseTeamMember
 * records, handing the family roomId down to each member.
 */
package com.brisavex.base.model.entity.family;

import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.JsonUtilsKt;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.util.ViewStyleUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

public class FamilyEntity implements IEntity {

    private static final long serialVersionUID = 442963308285895946L;
    /**
     * Date-only pattern for createTime, so creation day counts compare whole calendar days.
     */
    private static final String CREATE_FORMAT = "yyyy-MM-dd";
    /**
     * Full timestamp pattern for a member's joinTime.
     */
    private static final String JOIN_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Upgrade provision per level, read at level minus one; see getCurrentLevelMaxProvision for
     * how higher levels are clamped.
     */
    private static final int[] maxLevelProvision = {3000, 6000, 15000, 30000, 60000, 90000, 120000, 180000, 250000};
    private long familyId;
    private String name;
    private long typeId;
    private long ownUid;
    private String roomId;
    private String info;
    private String familyTxt;
    private int userNum;
    private int totalAmount;
    private int expireCallTime;
    private int callNumber;
    private int requestFlag;
    private String announce;
    private String photo;
    private String background;
    private String chatBackground;
    private String manifesto;
    private String recruitmentAnnounce;
    private String color; // 家族主题色值
    private int circleNum;
    private int level;
    private int levelRank;
    private int provision;
    /**
     * May be null; getMemberNum, isFamilyManager, getMember(uid) and convertBase check for that
     * before reading it.
     */
    private List<Member> members;
    private UserInfoEntity owner;
    private int holderNum;//	持有家族数
    private long hot;//	家族热度值
    private int isEssence;//	精华家族标识
    private String createTime;// 创建时间
    private long attentionAmount = 0;// 关注
    private int joinMode;//加入家族方式
    private FamilyCategory familyType;//家族类型
    private List<Attribute> attributes;    //家族属性
    /**
     * Public and set to the current time in milliseconds when the instance is constructed.
     */
    public long lastCallTimeStamp = System.currentTimeMillis();
    private PersonTrend firstCircle; // 置顶的家族朋友圈
    private int totalSignFlag; //家族是否签到：0-否，1-是
    private int receptionFlag; //接待状态：0-否，1-是

    /**
     * Team member limit per level, read at level minus one, so level 4 allows 80.
     */
    private static final int[] maxCountForFamilyTeam =
            {20, 40, 60, 80, 100, 120, 140, 160, 180, 200};

    /**
     * Sign-in contribution cap per level, read the same way, so level 4 caps at 40.
     */
    private static final int[] maxValueForSignContribution =
            {10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

    /**
     * A single member record kept apart from members; getJoinDay prefers it over a lookup in
     * members, and convertBase stores it as memberJson.
     */
    private Member member;

    private int isHolderFamily;
    private int visitorNumber;

    private int activeLevel;
    private int activeLevelRank;

    /**
     * Today is formatted with the same date-only pattern as createTime, so the gap is whole days;
     * a family created today gives 0, which is raised to "1", and the count is returned as text.
     */
    private String getCreateDay() {
        String now = new SimpleDateFormat(CREATE_FORMAT).format(new Date());
        int day = getTimeExpend(createTime, now, CREATE_FORMAT);
        if (day < 1) {
            return "1";
        } else {
            return "" + day;
        }
    }

    /**
     * Uses the member set through setMember when present, else the current user's entry in
     * members; with neither it stays at 1.
     */
    private int getJoinDay() {
        int day = 1;
        Member member = getMember();
        if (member != null) {
            day = member.getJoinDay();
        } else {
            member = getSelfMember();
            if (member != null) {
                day = member.getJoinDay();
            }
        }
        return day;
    }

    /**
     * An unparsable string yields 0, so a bad start time makes getTimeExpend count days from the
     * epoch.
     */
    private static long getTimeMillis(String timeString, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        long millis = 0;
        try {
            Date time = formatter.parse(timeString);
            millis = time.getTime();
        } catch (ParseException e) {
        }
        return millis;
    }

    /**
     * Divides the millisecond gap by 86,400,000 and truncates, so a 47-hour gap gives 1 and an end
     * before the start gives a negative count.
     */
    public static int getTimeExpend(String startTime, String endTime, String dateForamt) {
        long startTimeMillis = getTimeMillis(startTime, dateForamt);
        long endTimeMillis = getTimeMillis(endTime, dateForamt);
        return (int)((endTimeMillis - startTimeMillis) / (1000 * 60 * 60 * 24));
    }

    /**
     * Provision is checked before active level, and the method stops at the first failure, so only
     * one toast is shown even when both fail.
     */
    public boolean canUpgrade() {
        if (!canUpgradeForProvision()) {
            CommUtil.INSTANCE.showToast("升级失败：家族筹备金不足");
            return false;
        } else if (!canUpgradeForActiveLevel()) {
            CommUtil.INSTANCE.showToast("升级失败：活跃等级未达到升级条件");
            return false;
        }
        return true;
    }

    /**
     * Copies matching fields by turning this entity into JSON and parsing it as a BaseFamily,
     * falling back to an empty BaseFamily if that yields null; nested objects are then stored as
     * separate JSON strings.
     */
    public BaseFamily convertBase() {
        BaseFamily entity = JsonUtilsKt.fromJson(JsonUtilsKt.toJson(this), BaseFamily.class);
        if (entity == null) {
            entity = new BaseFamily();
        }
        entity.setMemberJson(JsonUtilsKt.toJson(member));
        entity.setAttributesJson(JsonUtilsKt.toJson(attributes));
        entity.setFamilyTypeJson(JsonUtilsKt.toJson(familyType));
        entity.setIntEssence(isEssence);
        entity.setIntHolderFamily(isHolderFamily);

        List<BaseTeamMember> baseMembers = new ArrayList<>();
        // A null members list yields an empty list, not null; each converted member receives this
        // family's roomId.
        if (members != null) {
            for (Member item : members) {
                baseMembers.add(item.convertBase(roomId));
            }
        }
        entity.setBaseMemberList(baseMembers);
        // ownerJson is left unset when there is no owner.
        if (owner != null) {
            entity.setOwnerJson(JsonUtilsKt.toJson(owner));
        }
        return entity;
    }

    /**
     * Returns a fixed default when color is blank or lacks a leading '#'; getNormalColor returns
     * the raw value instead.
     */
    public String getColor() {
        if (StringUtil.INSTANCE.isNotBlank(color) && color.startsWith("#")) {
            return color;
        }
        return "#7BF3E3";
    }

    /**
     * Level n reads entry n-1, so level 3 gives 15000; levels past the table's nine entries reuse
     * the last one, 250000.
     */
    public int getCurrentLevelMaxProvision() {
        if (getLevel() - 1 < maxLevelProvision.length) {
            return maxLevelProvision[getLevel() - 1];
        }
        return maxLevelProvision[maxLevelProvision.length - 1];
    }

    /**
     * Levels above 10 give 0 instead of clamping; level 10 gives 200.
     */
    public int getCurrentLvMaxCountForFamilyTeam() {
        if (getLevel() > maxCountForFamilyTeam.length) {
            return 0;
        }
        return maxCountForFamilyTeam[getLevel() - 1];
    }

    /**
     * Same indexing as the team table: level 7 gives 70, and levels above 10 give 0.
     */
    public int getCurrentLvMaxValueForSignContribution() {
        if (getLevel() > maxValueForSignContribution.length) {
            return 0;
        }
        return maxValueForSignContribution[getLevel() - 1];
    }

    /**
     * Appends the suffix only when name is not blank and lacks it, so "X" becomes "X家族" while
     * "X家族" and blank names come back unchanged.
     */
    public String getFamilyName() {
        String suffix = "家族";
        String name = getName();

        return StringUtil.INSTANCE.isNotBlank(name) && !name.endsWith(suffix) ? (name + suffix) : name;
    }

    /**
     * Levels from 2 upward share colours in pairs; level 0, negative levels and anything above 9
     * keep the initial default colour.
     */
    public int getLevelColor() {
        int colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#FF4285");

        switch (level) {
            case 1:
                colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#46E38C");
                break;
            case 2:
            case 3:
                colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#28D4FF");
                break;
            case 4:
            case 5:
                colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#FF980B");
                break;
            case 6:
            case 7:
                colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#F663D2");
                break;
            case 8:
            case 9:
                colorResId = ViewStyleUtils.INSTANCE.parseColorSafe("#B360F4");
                break;
            default:
                break;
        }
        return colorResId;
    }

    public Member getMember() {
        return member;
    }

    /**
     * Counts the loaded members list, not userNum; null or empty gives 0.
     */
    public int getMemberNum() {
        if (getMembers() != null && getMembers().size() != 0){
            return getMembers().size();
        }
        return 0;
    }

    /**
     * Reads the entry one past the current level, so level 4 gives 100; level 10 and above give 0.
     */
    public int getNextLvMaxCountForFamilyTeam() {
        if (getLevel() + 1 > maxCountForFamilyTeam.length) {
            return 0;
        }
        return maxCountForFamilyTeam[getLevel()];
    }

    /**
     * Level 4 gives 50 for the next level; level 10 and above give 0.
     */
    public int getNextLvMaxValueForSignContribution() {
        if (getLevel() + 1 > maxValueForSignContribution.length) {
            return 0;
        }
        return maxValueForSignContribution[getLevel()];
    }

    /**
     * Inverse of getFamilyName: strips one trailing suffix, so "X家族" becomes "X"; other names come
     * back unchanged.
     */
    public String getSimpleFamilyName() {
        String suffix = "家族";
        String name = getName();

        return StringUtil.INSTANCE.isNotBlank(name) && name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : name;

    }

    /**
     * Iterates members directly, so the list must be set; returns true at the first member marked
     * as chosen.
     */
    public boolean hasChoice() {
        for (Member item : getMembers()) {
            if (item.isChoice) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a member with level above 5 as a manager; the uid compared is Member.getUid, which
     * falls back to the nested user's uid when the member's own uid is not positive.
     */
    public boolean isFamilyManager(long uid) {
        if (getMembers() != null && getMembers().size() > 0) {
            for (FamilyEntity.Member member : getMembers()) {
                if (member.getUid() == uid && member.hasLv6Permission()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches against the suffixed family name or the decimal familyId, so with familyId 1234 the
     * text "23" matches, and text equal to the suffix matches any named family.
     */
    public Boolean matchForLocalSearch(String text) {
        String idValue = "" + familyId;
        return getFamilyName().contains(text) || idValue.contains(text);
    }

    /**
     * Returns the first member whose uid matches, or null when none does or the list is null or
     * empty.
     */
    public Member getMember(long uid) {
        Member member = null;
        if (getMembers() != null && getMembers().size() != 0) {
            for (FamilyEntity.Member tmpMember : getMembers()) {
                if (tmpMember.getUid() == uid) {
                    member = tmpMember;
                    break;
                }
            }
        }
        return member;
    }

    /**
     * Cover, shop and list background all unlock at the same level-3 threshold.
     */
    public boolean canModifyCover() {
        return getLevel() >= 3;
    }

    public boolean canOpenShop() {
        return getLevel() >= 3;
    }

    public boolean canShowListBackground() {
        return getLevel() >= 3;
    }

    /**
     * Active level must be at least the family level, so level 5 with active level 4 cannot
     * upgrade.
     */
    public boolean canUpgradeForActiveLevel() {
        return  getActiveLevel() >= getLevel();
    }

    /**
     * Provision must reach the current level's threshold, for example 6000 at level 2.
     */
    public boolean canUpgradeForProvision() {
        return getProvision() >= getCurrentLevelMaxProvision();
    }

    public static class Attribute implements IEntity {
        private long attrId;
        private String attrName;
        private long typeId;

        public long getAttrId() {
            return attrId;
        }

        public String getAttrName() {
            return attrName;
        }

        public long getTypeId() {
            return typeId;
        }
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public int getActiveLevelRank() {
        return activeLevelRank;
    }

    /**
     * An active level of 0 shows a fixed newcomer label instead of a number.
     */
    public String getActiveLevelValue() {
        return getActiveLevel() != 0 ? String.format("活跃%d", getActiveLevel()) : "萌新家族";
    }


    public String getAnnounce() {
        return announce;
    }

    public long getAttentionAmount() {
        return attentionAmount;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getBackground() {
        return background;
    }

    public int getCallNumber() {
        return callNumber;
    }

    /**
     * Combines both ranks, the raw createTime string and familyId into four lines of card text.
     */
    public String getCardNote() {
        return String.format("等级排行：NO.%d\n活跃排行：NO.%d\n家族创建：%s\n家族号：%d（点击复制）",
                getLevelRank(), getActiveLevelRank(), getCreateTime(), getFamilyId());
    }

    public String getCardNoteV2() {
        return String.format("等级排行：NO.%d  |  活跃排行：NO.%d", getLevelRank(), getActiveLevelRank());
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public int getCircleNum() {
        return circleNum;
    }

    /**
     * Embeds getCreateDay, which never goes below 1.
     */
    public String getCreateShow() {
        return String.format("家族创建%s天", getCreateDay());
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Passes the current level; getNextLvNewFeature passes level plus one to the same lookup.
     */
    public String getCurrentLvNewFeature() {
        return getLvNewFeature(getLevel());
    }

    public int getExpireCallTime() {
        return expireCallTime;
    }

    public long getFamilyId() {
        return familyId;
    }

    public String getFamilyTxt() {
        return familyTxt;
    }

    public FamilyCategory getFamilyType() {
        return familyType;
    }

    public PersonTrend getFirstCircle() {
        return firstCircle;
    }

    public int getHolderNum() {
        return holderNum;
    }

    public long getHot() {
        return hot;
    }

    public String getHotShow() {
        return String.format("家族热度%d", hot);
    }

    public String getInfo() {
        return info;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getIsHolderFamily() {
        return isHolderFamily;
    }

    public int getJoinMode() {
        return joinMode;
    }

    /**
     * getJoinDay floors every path at 1, so this never shows fewer than one day.
     */
    public String getJoinShow() {
        return String.format("我加入家族%d天", getJoinDay());
    }

    public int getLevel() {
        return level;
    }

    public int getLevelRank() {
        return levelRank;
    }

    /**
     * Only levels 0, 3 and 4 have a feature name; every other level gives "/".
     */
    public String getLvNewFeature(int level) {
        if (level == 0) {
            return "自定义背景";
        } else if (level == 3) {
            return "家庭商店";
        } else if (level == 4) {
            return "炫彩列表";
        } else {
            return "/";
        }
    }

    public String getManifesto() {
        return manifesto;
    }

    /**
     * Uses the userNum and totalAmount fields rather than the size of the loaded members list.
     */
    public String getMemberRange() {
        return String.format("家族成员（%d/%d）", getUserNum(), getTotalAmount());
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getNextLvNewFeature() {
        return getLvNewFeature(getLevel() + 1);
    }

    public String getNormalColor() {
        return color;
    }

    public long getOwnUid() {
        return ownUid;
    }

    public UserInfoEntity getOwner() {
        return owner;
    }

    public String getPhoto() {
        return photo;
    }

    public int getProvision() {
        return provision;
    }

    public int getReceptionFlag() {
        return receptionFlag;
    }

    public String getRecruitmentAnnounce() {
        return recruitmentAnnounce;
    }

    public int getRequestFlag() {
        return requestFlag;
    }

    public String getRoomId() {
        return roomId;
    }
    /**
     * Looks the current user up in members by UserManager's uid2; null when absent.
     */
    public Member getSelfMember() {
        return getMember(UserManager.INSTANCE.getUid2());
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getTotalSignFlag() {
        return totalSignFlag;
    }

    public long getTypeId() {
        return typeId;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    public boolean hasAttributes() {
        return getAttributes() != null && getAttributes().size() != 0;
    }

    public boolean hasHolderTag() {
        return isHolderFamily == 1;
    }

    /**
     * Same test as hasAttributes.
     */
    public boolean hasTag() {
        return getAttributes() != null && getAttributes().size() > 0;
    }

    /**
     * Full once userNum reaches totalAmount; with totalAmount 0, any non-negative count is full.
     */
    public boolean isFullMember() {
        return userNum >= totalAmount;
    }

    public boolean isOwner() {
        return ownUid == UserManager.INSTANCE.getUid2();
    }

    public boolean isSigned() {
        return totalSignFlag == 1;
    }

    /**
     * Only positive ids count, so an entity whose familyId is still 0 is not valid.
     */
    public boolean isValid() {
        return familyId > 0;
    }

    public void setActiveLevel(int activeLevel) {
        this.activeLevel = activeLevel;
    }

    public void setActiveLevelRank(int activeLevelRank) {
        this.activeLevelRank = activeLevelRank;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setAttentionAmount(long attentionAmount) {
        this.attentionAmount = attentionAmount;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCallNumber(int callNumber) {
        this.callNumber = callNumber;
    }

    public void setChatBackground(String chatBackground) {
        this.chatBackground = chatBackground;
    }

    public void setCircleNum(int circleNum) {
        this.circleNum = circleNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpireCallTime(int expireCallTime) {
        this.expireCallTime = expireCallTime;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public void setFamilyTxt(String familyTxt) {
        this.familyTxt = familyTxt;
    }

    public void setFamilyType(FamilyCategory familyType) {
        this.familyType = familyType;
    }

    public void setFirstCircle(PersonTrend firstCircle) {
        this.firstCircle = firstCircle;
    }

    public void setHolderNum(int holderNum) {
        this.holderNum = holderNum;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public void setIsHolderFamily(int isHolderFamily) {
        this.isHolderFamily = isHolderFamily;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelRank(int levelRank) {
        this.levelRank = levelRank;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnUid(long ownUid) {
        this.ownUid = ownUid;
    }

    public void setOwner(UserInfoEntity owner) {
        this.owner = owner;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setProvision(int provision) {
        this.provision = provision;
    }

    public void setReceptionFlag(int receptionFlag) {
        this.receptionFlag = receptionFlag;
    }

    public void setRecruitmentAnnounce(String recruitmentAnnounce) {
        this.recruitmentAnnounce = recruitmentAnnounce;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalSignFlag(int totalSignFlag) {
        this.totalSignFlag = totalSignFlag;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public void setVisitorNumber(int visitorNumber) {
        this.visitorNumber = visitorNumber;
    }

    /**
     * One family member, also an entry in an indexable list whose key comes from the nested user's
     * alias name.
     */
    public static class Member implements IEntity, IndexableEntity {
        public static final int roleMasqueNormal = 4;
        public static final int roleMasqueOwner = 5;
        public static final int roleMasqueManager = 6;

        private long uid; // 用户ID
        private Long memberId; // 成员ID
        private long receptionId; // 接待ID
        private int status;//	成员状态
        private int isLock;//	封禁状态
        private int visitor;
        private int waterDrop;
        private String joinTime;//	加入时间，yyyy-MM-dd HH:mm:ss格式
        private String remark;//	备注信息
        private Long danceMemberId;//	舞团成员id
        private int provision; // 筹备金
        private long familyId; // 舞团id
        private int role;//	成员身份
        private long lastActiveTime;
        private int experience;//经验值
        private int level; // 成员等级
        private UserInfoEntity member;//成员信息
        public String[] identifys;//发言色身份
        public String lastChatTime;
        private boolean isChoice;

        /**
         * Uses the same JSON copy as FamilyEntity.convertBase, then adds the family's room id,
         * identifys as JSON and the nested user as JSON when set; the field is read directly, so
         * no empty user is created here.
         */
        public BaseTeamMember convertBase(String familyRoomId) {
            BaseTeamMember entity = JsonUtilsKt.fromJson(JsonUtilsKt.toJson(this), BaseTeamMember.class);
            if (entity == null) {
                entity = new BaseTeamMember();
            }
            entity.setRoomId(familyRoomId);
            entity.setIdentifiesJson(JsonUtilsKt.toJson(identifys));
            if (member != null) {
                entity.setMemberJson(JsonUtilsKt.toJson(member));
            }
            return entity;
        }

        /**
         * Paying the exact balance is allowed: 100 drops can pay a price of 100.
         */
        public boolean canPayWaterdrop(int price) {
            int available = waterDrop;
            return available >= price;
        }

        /**
         * Returns null when no nested user is set, unlike getMember, which creates an empty one.
         */
        public String getAvatar() {
            return member != null ? member.getPhoto() : null;
        }

        public Long getDanceMemberId() {
            return danceMemberId;
        }

        public int getExperience() {
            return experience;
        }

        public long getFamilyId() {
            return familyId;
        }

        @Override
        public String getFieldIndexBy() {
            // Index key for the indexable list. Reads through getMember(), so a missing nested
            // user falls back to an empty record.
            return getMember().getAliasName();
        }

        @Override
        public void setFieldIndexBy(String indexField) {

        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

        public int getIsLock() {
            return isLock;
        }

        /**
         * Counts whole days from joinTime with the full timestamp, so partial days are dropped and
         * anything under 24 hours reports 1.
         */
        public int getJoinDay() {
            String now = new SimpleDateFormat(JOIN_FORMAT).format(new Date());
            int day = getTimeExpend(joinTime, now, JOIN_FORMAT);
            if (day < 1) {
                day = 1;
            }
            return day;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public long getLastActiveTime() {
            return lastActiveTime;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Stores an empty UserInfoEntity when none is set, so this mutates the member; a later
         * convertBase then writes memberJson for that empty record.
         */
        public UserInfoEntity getMember() {
            if (member == null) {
                member = new UserInfoEntity();
            }
            return member;
        }

        public Long getMemberId() {
            return memberId;
        }

        public String[] getIdentifys() {
            return identifys;
        }

        public void setIdentifys(String[] identifys) {
            this.identifys = identifys;
        }

        public String getNickname() {
            return member != null ? member.getNickName() : null;
        }

        public int getProvision() {
            return provision;
        }

        public long getReceptionId() {
            return receptionId;
        }

        public String getRemark() {
            return remark;
        }

        public int getRole() {
            return role;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Prefers the member's own uid when positive, else the nested user's uid, which may create
         * an empty nested user through getMember.
         */
        public long getUid() {
            return uid > 0 ? uid : getMember().getUid();
        }

        public int getVisitor() {
            return visitor;
        }

        public int getWaterDrop() {
            return waterDrop;
        }

        /**
         * True for level 6 and above, while hasLv7Permission is true only at exactly 7.
         */
        public boolean hasLv6Permission() {
            return level > 5;
        }

        public boolean hasLv7Permission() {
            return level == 7;
        }

        public boolean isChoice() {
            return isChoice;
        }

        /**
         * Blank text never matches; otherwise checks the nested user's nickname or the raw uid
         * field, not the getUid fallback, so uid 0 matches "0".
         */
        public boolean matchForSearch(String text) {
            return StringUtil.INSTANCE.isNotBlank(text) && (member.getNickName().contains(text) || Long.toString(uid).contains(text));
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setDanceMemberId(Long danceMemberId) {
            this.danceMemberId = danceMemberId;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        public void setLastActiveTime(long lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMember(UserInfoEntity member) {
            this.member = member;
        }

        public void setMemberId(Long memberId) {
            this.memberId = memberId;
        }

        public void setProvision(int provision) {
            this.provision = provision;
        }

        public void setReceptionId(long receptionId) {
            this.receptionId = receptionId;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setVisitor(int visitor) {
            this.visitor = visitor;
        }

        public void setWaterDrop(int waterDrop) {
            this.waterDrop = waterDrop;
        }
    }
}
