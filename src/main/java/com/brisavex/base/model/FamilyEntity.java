/*
 * Holds one family's profile and turns its raw fields into display text, level limits and
 * permission checks. Most getters return fields as stored. Derived getters format strings, look up
 * per-level limits in the static tables by the current level, or scan the member list. Day counts
 * flow from getCreateShow and getJoinShow through getCreateDay or getJoinDay to getTimeExpend and
 * getTimeMillis, and each step parses with a fresh formatter. Ownership and self lookups compare
 * against the uid from UserConfig, and Member entries also serve as rows of an indexable list.
 */
package com.brisavex.base.model;

import android.graphics.Color;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.util.DateUtil;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.loveparty.ui.family.entity.FamilyCreateEntity;
import com.brisavex.model.entity.IEntity;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 家族信息实体
 */
public class FamilyEntity implements IEntity {
    private String name;//家族名称
    private String photo;//家族logo
    private String announce;//家族通告
    private String info;//家族简介
    private long familyId;//家族id
    private long typeId;//家族类型id
    private long ownUid;//家族主人id
    private int level;//家族等级
    private int levelRank;//等级排行
    private int userNum;//家族成员数量
    private int holderNum;
    private int totalAmount;//家族成员总人数
    private int provision;//家族筹备金
    private int joinMode;//家族加入方式
    private int requestFlag;//是否有申请加入家族
    private int totalSignFlag;//签到标记
    private long hot;//家族热度
    private long attentionAmount = 0;//关注家族数
    /**
     * Set to the clock time when the instance is constructed; it is public and mutable, so callers
     * can overwrite it.
     */
    public long lastCallTimeStamp = System.currentTimeMillis();
    private String roomId;//家族房间号
    private FamilyCreateEntity familyType;
    private String createTime;//创建时间
    private String chatBackground;//家族聊天室背景
    private String background;//家族背景
    private String manifesto;//家族宣言
    public int msgCount;//消息数量
    private String color;//家族颜色
    /**
     * Parsed once per instance; getColor does not use this int and falls back to the same hex
     * value as a string instead.
     */
    private int defaultColor = Color.parseColor("#7BF3E3");//默认家族颜色
    private int circleNum;
    private int activeLevel;//家族活跃等级
    private int isEssence;//是否加入精英团队
    private int expireCallTime;//到期呼叫家族时间
    private int callNumber;//可呼叫家族数量
    private String familyTxt;
    private int activeLevelRank;//家族活跃等级排行
    private int visitorNumber;//游客访问量

    /**
     * Today is formatted with this pattern and parsed again, so the time of day is dropped before
     * creation days are counted.
     */
    private static final String CREATE_FORMART = "yyyy-MM-dd";//创建时间格式化
    private static final String JOIN_FORMART = "yyyy-MM-dd HH:mm:ss";//加入时间格式化
    /**
     * Holds two %s slots for day-count strings and a %d slot for the long heat value; the
     * attention variant leaves out the join part.
     */
    private static final String HOT_FORMART = "家族创建%s天  |  我加入家族%s天  |  家族热度%d";
    private static final String HOT_FORMART_ATTENTION = "家族创建%s天  |  家族热度%d";

    /**
     * Indexed by level - 1: level 1 needs 3000 provision and level 9 needs 250000; beyond the
     * table getCurrentLevelMaxProvision returns Integer.MAX_VALUE.
     */
    private static final int[] maxLevelProvision = {3000, 6000, 15000, 30000, 60000, 90000, 120000, 180000, 250000};
    /**
     * Both tables below have ten entries indexed by level - 1; for example, level 3 gives 60 team
     * slots and 30 sign contribution, and the getters return 0 past level ten.
     */
    private static final int[] maxCountForFamilyTeam = {20, 40, 60, 80, 100, 120, 140, 160, 180, 200};
    private static final int[] maxValueForSignContribution = {10, 20, 30, 40, 50, 60, 70, 80, 90, 100};

    // 成员加入时间的共享解析格式
    private static final SimpleDateFormat sdf = new SimpleDateFormat(JOIN_FORMART);

    private UserInfoEntity owner;

    private Member member;//自己在族内的成员信息

    /**
     * getMember, isFamilyManager and getMemberNum treat a null or empty list as having no members.
     */
    private List<Member> members;

    private List<Attribute> attributes;//家族标签列表

    public int getCallNumber() {
        return callNumber;
    }

    public int getExpireCallTime() {
        return expireCallTime;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getActiveLevel() {
        return activeLevel;
    }

    public String getActiveLevelValue() {
        // Level 0 maps to the newcomer label and any other value to 活跃 plus the number, e.g. 3
        // gives 活跃3.
        return getActiveLevel() != 0? String.format("活跃%d", getActiveLevel()) : "萌新家族";
    }

    public String getColor() {
        // Passes a value through only if it starts with '#'; null, empty or other strings give the
        // default hex, and nothing else checks that it is a valid color.
        return !StringUtils.isEmpty(color) && color.startsWith("#") ? color : "#7BF3E3";
    }

    public int getCircleNum() {
        return circleNum;
    }

    public int getdefaultColor(){return defaultColor;}

    public String getMemberRange() {
        // For example, userNum 12 and totalAmount 40 give 家族成员（12/40）; userNum is the stored
        // count, not the size of members.
        return String.format("家族成员（%d/%d）", getUserNum(), getTotalAmount());
    }

    public String getCardNote() {
        return String.format("等级排行：NO.%d\n活跃排行：NO.%d\n家族创建：%s\n家族号：%d（点击复制）",
                getLevelRank(), getActiveLevelRank(), getCreateTime(), getFamilyId());
    }

    public String getCardNoteV2() {
        return String.format("等级排行：NO.%d  |  活跃排行：NO.%d",
                getLevelRank(), getActiveLevelRank());
    }

    public static class Attribute implements IEntity {
        private long attrId;//id
        private String attrName;//标签名称
        private long typeId;//家族类型id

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

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public int getRequestFlag() {
        return requestFlag;
    }

    /**
     * Both ends are read with the date-only pattern, and a result below 1, including creation on
     * the same day, is shown as 1.
     */
    private String getCreateDay() {
        SimpleDateFormat sdf = new SimpleDateFormat(CREATE_FORMART);
        Date df = new Date();
        String nowTime = sdf.format(df);
        String days = getTimeExpend(createTime, nowTime, CREATE_FORMART);
        return Integer.parseInt(days) < 1 ? "1":days;
    }

    /**
     * Uses the member field set through setMember first, then looks up the current user in
     * members, and returns "1" if neither is found; results below one day are raised to 1.
     */
    private String getJoinDay() {
        SimpleDateFormat sdf = new SimpleDateFormat(JOIN_FORMART);
        Date df = new Date();
        String nowTime = sdf.format(df);
        if (member != null) {
            String days = getTimeExpend(member.getJoinTime(), nowTime, JOIN_FORMART);
            return Integer.parseInt(days) < 1 ? "1":days;
        } else if (getSelfMember() != null) {
            String days = getTimeExpend(getSelfMember().getJoinTime(), nowTime, JOIN_FORMART);
            return Integer.parseInt(days) < 1 ? "1":days;
        }
        return "1";
    }

    /**
     * Returns whole days between the two parsed times, truncated by long division: a gap of
     * 90,000,000 ms is 25 hours and gives "1". A start after the end yields zero or a negative
     * count, which both callers turn into "1". Only the day count reaches the result.
     */
    private String getTimeExpend(String startTime, String endTime, String formart) {
        long longStart = getTimeMillis(startTime, formart);
        long longEnd = getTimeMillis(endTime, formart);
        long longExpend = longEnd - longStart;//时间差
        long longHours = longExpend / (60 * 60 * 1000);//根据时间差来计算小时数
        long longDays = longExpend / (24 * 60 * 60 * 1000);//根据时间差来计算天数
        long longMinutes = (longExpend - longHours * (60 * 60 * 1000)) / (60 * 1000);//根据时常差算分钟数
        return longDays + "";
    }

    /**
     * Returns 0 when strDate is null or does not parse with the pattern, and getTimeExpend then
     * treats that time as the epoch.
     */
    private long getTimeMillis(String strDate, String formart) {
        SimpleDateFormat df = new SimpleDateFormat(formart);
        Date date;
        long millSecond = 0;
        if (strDate == null) {
            return millSecond;
        }
        try {
            date = df.parse(strDate);
            millSecond = date.getTime();
        } catch (ParseException e) {
        }

        return millSecond;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getAttentionAmount() {
        return attentionAmount;
    }

    //家族是否是自己的家族
    public boolean isMineFamily() {
        // Delegates to the FamilyManager singleton with this familyId; the result does not depend
        // on ownUid or isOwner.
        return FamilyManager.Companion.getInstance().isMineFamily(familyId);
    }

    public String getJoinShow() {
        return String.format("我加入家族%s天", getJoinDay());
    }

    public String getHotShow() {
        return String.format("家族热度%d", hot);
    }

    public String getCreateShow() {
        return String.format("家族创建%s天", getCreateDay());
    }

    /**
     * holderNum 占成员数量的比例 >= 10%
     */
    public boolean hasHolderTag() {
        // Float division avoids integer truncation: 3 holders among 20 members gives 0.15, which
        // is true, and 1 of 20 gives 0.05, which is false. With userNum 0 the ratio is NaN for 0
        // holders (false) and Infinity otherwise (true).
        return holderNum / (userNum + 0.0F) >= 0.1F;
    }

    public boolean hasTag() {
        return attributes != null && attributes.size() > 0;
    }

    public boolean hasChoice() {
        // Expects members to be non-null, and returns on the first member whose selection flag is
        // set.
        for (Member member : members) {
            if (member.isChoice) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAttributes() {
        return attributes != null && attributes.size() != 0;
    }

    public String getAnnounce() {
        return announce;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getLevel() {
        return level;
    }

    public long getFamilyId() {
        return familyId;
    }

    public long getTypeId() {
        return typeId;
    }

    public long getOwnUid() {
        return ownUid;
    }

    public UserInfoEntity getOwner() {
        return owner;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getHolderNum() {
        return holderNum;
    }

    public int getProvision() {
        return provision;
    }

    public int getCurrentLvMaxValueForSignContribution() {
        // Expects a level of at least 1, since level 0 would read index -1; levels above ten
        // return 0.
        if (getLevel() > maxValueForSignContribution.length) {
            return 0;
        } else {
            return maxValueForSignContribution[getLevel() - 1];
        }
    }

    public int getCurrentLvMaxCountForFamilyTeam() {
        if (getLevel() > maxCountForFamilyTeam.length) {
            return 0;
        } else {
            return maxCountForFamilyTeam[getLevel() - 1];
        }
    }

    public int getNextLvMaxValueForSignContribution() {
        // Reads index getLevel(), which is the next level's entry: level 3 gives 40 in the sign
        // table, and level 10 gives 0 because 11 exceeds the ten entries.
        if (getLevel() + 1 > maxValueForSignContribution.length) {
            return 0;
        } else {
            return maxValueForSignContribution[getLevel()];
        }
    }

    public int getNextLvMaxCountForFamilyTeam() {
        if (getLevel() + 1 > maxCountForFamilyTeam.length) {
            return 0;
        } else {
            return maxCountForFamilyTeam[getLevel()];
        }
    }

    /**
     * 获取某一等级的家族新功能说明
     */
    public String getLvNewFeature(int level) {
        // Matches exact levels only; for example, current level 2 gives "/" while its next level,
        // 3, gives 家庭商店.
        if (level == 0) {
            return "自定义背景";
        } else if (level == 4) {
            return "炫彩列表";
        } else if (level == 3) {
            return "家庭商店";
        } else {
            return "/";
        }
    }

    public String getCurrentLvNewFeature() {
        return getLvNewFeature(getLevel());
    }

    public String getNextLvNewFeature() {
        return getLvNewFeature(getLevel() + 1);
    }

    public int getCurrentLevelMaxProvision() {
        // Level 9 reads 250000, while level 10 or higher gets Integer.MAX_VALUE, which provision
        // passes only by reaching exactly that value; level 0 would read index -1.
        if (getLevel() - 1 < maxLevelProvision.length)
            return maxLevelProvision[getLevel() - 1];
        else return Integer.MAX_VALUE;
    }

    /**
     * List background, shop and cover changes all unlock at level 3.
     */
    public boolean canShowListBackground() {
        return getLevel() >= 3;
    }

    public boolean canOpenShop() {
        return getLevel() >= 3;
    }

    public boolean canModifyCover() {
        return getLevel() >= 3;
    }

    public boolean canUpgrade() {
        // Provision is checked before active level, so only the first unmet condition is shown in
        // a toast.
        if (!canUpgradeForProvision()) {
            ToastUtils.show("升级失败：家族筹备金不足");
            return false;
        }

        if (!canUpgradeForActiveLevel()) {
            ToastUtils.show("升级失败：活跃等级未达到升级条件");
            return false;
        }

        return true;
    }

    public boolean canUpgradeForProvision() {
        return getProvision() >= getCurrentLevelMaxProvision();
    }

    public boolean canUpgradeForActiveLevel() {
        // For example, a level-4 family needs an active level of 4 or more.
        return getActiveLevel() >= getLevel();
    }

    public boolean isValid() {
        // A zero or negative familyId, as in an entity with no id filled in, counts as invalid.
        return familyId > 0;
    }

    public String getManifesto() {
        return manifesto;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAnnounce(String announce) {
        this.announce = announce;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public String getNormalColor() {
        return color;
    }

    public void setManifesto(String manifesto) {
        this.manifesto = manifesto;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSimpleFamilyName() {
        // Strips one trailing 家族, e.g. 星光家族 becomes 星光; other names and null or empty values pass
        // through unchanged.
        String name = getName();
        if (!StringUtils.isEmpty(name) && name.endsWith("家族")) {
            name = name.substring(0, name.length() - 2);
        }
        return name;
    }

    public String getNameFamilyName() {
        // Does the opposite of getSimpleFamilyName: 星光 becomes 星光家族, while names already ending in
        // 家族 and null or empty values are returned as they are.
        String name = getName();
        if (!StringUtils.isEmpty(name) && !name.endsWith("家族")) {
            name = name + "家族";
        }
        return name;
    }

    public String getFamilyName() {
        return getNameFamilyName();
    }

    public boolean isOwner() {
        // Compares the stored owner uid with the uid from UserConfig.
        return ownUid == UserConfig.getInstance().getUid();
    }

    public Member getMember(long uid) {
        Member user = null;
        // Linear scan that returns the first entry with the uid, or null when the list is null,
        // empty or has no match.
        if (members == null || members.size() == 0) {
            return user;
        }
        for (Member member : members) {
            if (member.getUid() == uid) {
                user = member;
                break;
            }
        }
        return user;
    }

    public boolean isFamilyManager(long uid) {
        // True if any entry with this uid has a level above 5, which means 6 or 7 through
        // Member.hasLv6Permission.
        if (members == null || members.size() <= 0) return false;
        boolean result = false;
        for (Member member : members) {
            if (member.getUid() == uid && member.hasLv6Permission()) {
                result = true;
                break;
            }
        }
        return result;
    }

    public Member getSelfMember() {
        // Looks up the uid from UserConfig in members; this is independent of the member field.
        return getMember(UserConfig.getInstance().getUid());
    }

    public Member getMember() {
        return member;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public boolean isSigned() {
        // Only the value 1 counts as signed; any other flag means not signed.
        return totalSignFlag == 1;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChatBackground() {
        return chatBackground;
    }

    public void setCallNumber(int callNumber) {
        this.callNumber = callNumber;
    }

    public void setExpireCallTime(int expireCallTime) {
        this.expireCallTime = expireCallTime;
    }

    public void setRequestFlag(int requestFlag) {
        this.requestFlag = requestFlag;
    }

    public void setTotalSignFlag(int totalSignFlag) {
        this.totalSignFlag = totalSignFlag;
    }

    public int getMemberNum() {
        // Counts the loaded entries only, which can differ from the stored userNum.
        if (members != null && members.size() != 0) {
            return members.size();
        }
        return 0;
    }

    public int getTotalSignFlag() {
        return totalSignFlag;
    }

    public int getActiveLevelRank() {
        return activeLevelRank;
    }

    public int getLevelRank() {
        return levelRank;
    }

    public FamilyCreateEntity getFamilyType() {
        return familyType;
    }

    public int getVisitorNumber() {
        return visitorNumber;
    }

    /**
     * One member's record within a family. canSign parses with the outer class's shared join-time
     * formatter. The search and index methods read the nested UserInfoEntity, so it must be
     * non-null when they are called.
     */
    public static class Member implements IEntity, IndexableEntity {
        private int level;//用户等级
        private int status;//用户状态
        private int memberId;//成员主键id
        private int role;
        private String joinTime;//加入时间
        private long familyId;//家族id
        private long uid;//用户id
        private int experience;//用户经验
        private UserInfoEntity member;//用户实体
        private String remark;//家族备注
        private int provision;
        private int waterDrop;//水滴数量

        /**
         * Selection flag that FamilyEntity.hasChoice reads directly.
         */
        private boolean isChoice;
        public String lastChatTime;

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getLevel() {
            return level;
        }

        public int getExperience() {
            return experience;
        }

        public int getStatus() {
            return status;
        }

        public int getRole() {
            return role;
        }

        public void setProvision(int provision) {
            this.provision = provision;
        }

        public long getUid() {
            return uid;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public long getFamilyId() {
            return familyId;
        }

        public UserInfoEntity getMember() {
            return member;
        }

        public String getRemark() {
            return remark;
        }

        public int getWaterDrop() {
            return waterDrop;
        }

        public boolean canPayWaterdrop(int costWaterdrop) {
            // An equal amount is enough, so 10 water drops can pay a cost of 10.
            return waterDrop >= costWaterdrop;
        }

        public void setWaterDrop(int waterDrop) {
            this.waterDrop = waterDrop;
        }

        public int getProvision() {
            return provision;
        }

        public boolean canSign() {
            // Returns true only when the join day's start differs from today's, so a member who
            // joined today cannot sign yet; a null or unparseable joinTime gives false.
            if (joinTime == null) {
                return false;
            }
            try {
                Date joinDate = FamilyEntity.sdf.parse(joinTime);
                return DateUtil.dayBeginMillis(joinDate) != DateUtil.dayBeginMillis(new Date(System.currentTimeMillis()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return false;
        }

        public boolean hasLv7Permission() {
            return level == 7;
        }

        public boolean hasLv6Permission() {
            // Levels 6 and 7 pass here, while hasLv7Permission requires exactly 7.
            return level > 5;
        }

        public boolean matchForSearch(String text) {
            // Empty text never matches; otherwise a substring of the nickname or of the decimal
            // uid matches, e.g. uid 10086 matches "008".
            return StringUtils.isEmpty(text) ?
                    false : member.getNickName().contains(text) || Long.toString(uid).contains(text);
        }

        @Override
        public String getFieldIndexBy() {
            // The alias name takes precedence over the nickname as the index key when it is not
            // empty.
            return StringUtils.isNotEmpty(member.getAliasName()) ? member.getAliasName() : member.getNickName();
        }

        /**
         * Both setters ignore the values passed in, so the index key always comes from
         * getFieldIndexBy.
         */
        @Override
        public void setFieldIndexBy(String indexByField) {

        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }
    }
}
