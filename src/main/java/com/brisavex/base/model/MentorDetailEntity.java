/*
 * Holds a mentor's detail record: the mentor's own user info, undergraduate and graduate
 * apprentice lists, family data, a note and a voice clip, plus a nested PersonInfo for each
 * apprentice. Its query methods scan the apprentice lists by uid. Several of them compare against
 * the current user's uid, read from UserConfig on every call, so their results depend on who is
 * logged in. Null lists are treated as empty throughout, and getNote substitutes fixed default
 * text when no note is set.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.FileCache;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;
import com.brisavex.util.CollectionUtils;

import com.brisavex.util.StringUtils;

import java.util.List;

/**
 * Class: 导师的详细信息实体类
 */
public class MentorDetailEntity implements IEntity {

    /**
     * uid is stored as int, but getUid widens it to long, so callers compare it with long uids
     * without a cast.
     */
    private int uid;

    private long familyId;

    private int discipleNum;

    private int mentorId;

    private int level; //级别

    private long joinTime; //拜师时间

    private int status; //状态

    private long expireTime;

    /**
     * The mentor's user info; when null, hasMaster, isMaster, isFriendApprentice and
     * isMineApprentice return false and isInvalid returns true.
     */
    private UserInfoEntity user; //导师的信息

    private List<PersonInfo> undergraduates; //本科生

    private List<PersonInfo> graduates; //研究生

    private int graduateNum;

    private String note;

    private String voiceFile;

    private int voiceLength;

    private int totalDiscipleNum;

    private FamilyEntity family; //家族对象

    private List<MentorDetailEntity> familys;

    private List<MentorDetailEntity> nonFamilys;

    /**
     * Per-instance constant that getNote returns whenever note is null or empty.
     */
    private final String DEFAULT_CONTENT = "有个徒儿甚是方便，\n" +
            "无聊了让徒儿调戏，\n" +
            "手痒了调戏徒儿。\n" +
            "自认本事不大但会爱护徒弟，\n" +
            "最大特点是护短，\n" +
            "今欲收徒，\n" +
            "请有意者联系！";

    public UserInfoEntity getMasterInfo() {
        return user;
    }

    /**
     * 获得自己在本科生列表中的信息
     *
     * @return 个人信息，如果自己不在本科生列表中则为空
     */
    public PersonInfo getMineInfo() {
        // A null list yields null rather than throwing, and the first undergraduate whose uid
        // matches the logged-in user wins.
        if (undergraduates != null) {
            for (PersonInfo undergraduate : undergraduates) {
                if (undergraduate.getUid() == UserConfig.getInstance().getUid()) {
                    return undergraduate;
                }
            }
        }

        return null;
    }

    public PersonInfo getTopInfo() {
        // Picks the entry to show first: the first undergraduate whose topFlag is 1, otherwise the
        // first element, otherwise null for a null or empty list; for example flags [0, 1, 1]
        // return the second entry.
        if (undergraduates != null) {
            //有置顶的先显示置顶的
            for (PersonInfo undergraduate : undergraduates) {
                if (undergraduate.isTopFlag()) {
                    return undergraduate;
                }
            }
            //没有置顶默认显示第一个
            if (undergraduates.size() > 0) {
                return undergraduates.get(0);
            }
        }
        return null;
    }

    public List<PersonInfo> getUndergraduates() {
        return undergraduates;
    }

    public List<PersonInfo> getGraduates() {
        return graduates;
    }

    public long getUid() {
        return uid;
    }

    public long getFamilyId() {
        return familyId;
    }

    public int getDiscipleNum() {
        return discipleNum;
    }

    public int getTotalDiscipleNum() {
        return totalDiscipleNum;
    }

    public int getGraduateNum() {
        return graduateNum;
    }

    public int getMentorId() {
        return mentorId;
    }

    public int getLevel() {
        return level;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getNote() {
        // A null or empty note falls back to DEFAULT_CONTENT, so callers never get null here.
        if (StringUtils.isEmpty(note)) {
            return DEFAULT_CONTENT;
        }
        return note;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    public int getUndergraduateApprenticeSize() {
        // Guards against a null list, so a missing undergraduate list counts as zero.
        if (!hasUndergraduateApprentice()) {
            return 0;
        }
        return undergraduates.size();
    }

    public boolean canAddApprentice() {
        // Caps undergraduates at five: 4 gives true, 5 gives false, and a null list counts as 0
        // and so gives true.
        return getUndergraduateApprenticeSize() < 5;
    }

    public boolean hasUndergraduateApprentice() {
        return undergraduates != null && undergraduates.size() > 0;
    }

    public boolean hasAudio() {
        // Needs both a positive length and a source that is either a URL or a file present in
        // FileCache; a zero length gives false even when the file exists.
        return voiceLength > 0 && (StringUtils.isUrl(voiceFile) || FileCache.exists(voiceFile));
    }

    public boolean hasApprentices() {
        // True when either list is non-empty; graduates count here but not in
        // hasUndergraduateApprentice.
        return CollectionUtils.ActivityChecker.isNotEmpty(undergraduates) || CollectionUtils.ActivityChecker.isNotEmpty(graduates);
    }


    public List<MentorDetailEntity> getFamilys() {
        return familys;
    }

    public List<MentorDetailEntity> getNonFamilys() {
        return nonFamilys;
    }

    public FamilyEntity getFamily() {
        return family;
    }

    public boolean isInFollowers(Long uid) {
        // Searches graduates first, then undergraduates; the argument must not be null, because
        // comparing it with a primitive long unboxes it.
        if (CollectionUtils.ActivityChecker.isNotEmpty(graduates)) {
            for (PersonInfo them : graduates) {
                if (them.getUid() == uid) {
                    return true;
                }
            }
        }
        if (CollectionUtils.ActivityChecker.isNotEmpty(undergraduates)) {
            for (PersonInfo them : undergraduates) {
                if (them.getUid() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasMine() {
        // Performs the same match as getMineInfo but returns a boolean; an empty or null list
        // gives false.
        if (CollectionUtils.ActivityChecker.isNotEmpty(undergraduates)) {
            for (PersonInfo it : undergraduates) {
                if (it.getUid() == UserConfig.getInstance().getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    public PersonInfo getApprenticeOwner(long uid) {
        // Returns the undergraduate with the given uid, or the first undergraduate when none
        // matches, and null only for a null or empty list; a non-null result therefore does not
        // prove the uid was found.
        if (undergraduates != null) {
            for (PersonInfo it : undergraduates) {
                if (it.getUid() == uid) {
                    return it;
                }
            }
        }
        if (undergraduates != null && undergraduates.size() > 0) {
            return undergraduates.get(0);
        }
        return null;
    }

    public boolean isInvalid() {
        // A record is invalid when uid is zero or negative, or when the mentor's user info is
        // missing.
        return uid <= 0 || user == null;
    }

    /**
     * 判断是否有导师
     *
     * @return true - 有导师
     */
    public boolean hasMaster() {
        return user != null;
    }

    public boolean isMaster(long uid) {
        return user != null && user.getUid() == uid;
    }

    public boolean isApprentice(long uid) {
        // Only undergraduates are checked, so a graduate uid gives false here but true in
        // isInFollowers.
        if (undergraduates != null) {
            for (PersonInfo apprentice : undergraduates) {
                if (apprentice.getUid() == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    //指定用户是否是导师
    public boolean isFriendApprentice(long uid) {
        // Applies the same test as isMaster: true only when mentor info exists and its uid equals
        // the argument.
        if (user == null) {
            return false;
        }
        return user.getUid() == uid;
    }

    /**
     * 判断自己是否是导师
     *
     * @return true 导师是自己
     */
    public boolean isMineApprentice() {
        if (user == null) {
            return false;
        }
        // True when the mentor is the logged-in user.
        return user.getUid() == UserConfig.getInstance().getUid();
    }

    public boolean isSelf() {
        // Compares this record's own uid, not the mentor user's uid, with the logged-in user.
        return uid == UserConfig.getInstance().getUid();
    }

    /**
     * 具体某个人的具体信息
     */
    public class PersonInfo implements IEntity {

        /**
         * PersonInfo is a non-static inner class, so every instance is tied to an enclosing
         * MentorDetailEntity; this uid is what the outer lookups match against.
         */
        private long uid;

        private int discipleId;

        private long mentorUid; //导师编号

        private long joinTime; //开始时间

        /**
         * Only the value 1 reads as pinned in isTopFlag; any other value is treated as not pinned.
         */
        private int topFlag;    //是否置顶, 1-置顶

        /**
         * Each finish flag counts as done only when it is exactly 1, and isAllFinish requires all
         * four.
         */
        private int finishMasque;//一：晒一晒：0未完成,1完成

        private int finishStory;//二：纪念心事:0未完成,1完成

        private int finishArtist;//三：为导师写诗:0未完成,1完成

        private int finishVoice;//四：录制导师语音:0未完成,1完成

        private int masqueWinCard;//领取假面大赛获奖卡片id

        private int storyWinCard;//领取纪念心事获奖卡片id

        private int artistWinCard;//领取为导师写诗获奖卡片id

        private int voiceWinCard;//领取录制导师语音获奖卡片id

        private int masqueWinCoin; //领取假面大赛金币数

        private int storyWinCoin; //领取纪念心事金币数

        private int artistWinCoin; //领取为导师写诗金币数

        private int voiceWinCoin; //领取录制导师语音金币数

        private UserInfoEntity member; //拜师成员的信息

        private int status;


        public long getUid() {
            return uid;
        }

        public int getDiscipleId() {
            return discipleId;
        }

        public long getMentorUid() {
            return mentorUid;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public boolean isTopFlag() {
            return topFlag == 1;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public boolean canFinish(PersonInfo mine) {
            // Checks the entry passed in, not this one: true only when that entry is non-null and
            // its member's lv2 is at least 20; a non-null entry must have its member set, or this
            // throws.
            return mine != null && mine.getMember().getLv2() >= 20;
        }

        public boolean canFire() {
            // Returns false when joinTime is unset (0 or less) or when the server clock reports 0
            // or less.
            if (joinTime > 0) {
                long time = ServerClock.INSTANCE.getNowTimeStamp();
                // 24*60*60*1000*2 is 172,800,000, two days in milliseconds, and fits in an int;
                // joinTime and the clock must use millisecond units, and exactly two days elapsed
                // still gives false.
                if (time > 0 && time - joinTime > 24 * 60 * 60 * 1000 * 2) { //超过2天
                    return true;
                }
            }
            return false;
        }

        public boolean getFinishMasque() {
            return finishMasque == 1;
        }

        public boolean getFinishStory() {
            return finishStory == 1;
        }

        public boolean getFinishArtist() {
            return finishArtist == 1;
        }

        public boolean getFinishVoice() {
            return finishVoice == 1;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public int getMasqueWinCard() {
            return masqueWinCard;
        }

        public int getStoryWinCard() {
            return storyWinCard;
        }

        public int getArtistWinCard() {
            return artistWinCard;
        }

        public int getVoiceWinCard() {
            return voiceWinCard;
        }

        public UserInfoEntity getMember() {
            return member;
        }

        public int getStatus() {
            return status;
        }

        public int getMasqueWinCoin() {
            return masqueWinCoin;
        }

        public int getStoryWinCoin() {
            return storyWinCoin;
        }

        public int getArtistWinCoin() {
            return artistWinCoin;
        }

        public int getVoiceWinCoin() {
            return voiceWinCoin;
        }

        public boolean isAllFinish() {
            // Short-circuits at the first unfinished task.
            return getFinishMasque() && getFinishStory() && getFinishArtist() && getFinishVoice();
        }

    }
}
