/*
 * Holds a mentor's page data: the mentor user, graduated and undergraduate disciples as PersonInfo
 * lists, related mentor lists, a voice intro and a loosely typed family map. The family getters
 * read keys from that map through CommUtil conversions and return -1 or null when the map or key
 * is absent, and hasFamily builds on getFamilyId. Disciple lookups scan the undergraduates and
 * graduates lists. The inner PersonInfo carries per-disciple task flags and rewards, and its
 * canFire compares join time with AppUrlConfig's session start time.
 */
package com.brisavex.base.model.entity.user;

import com.brisavex.base.model.AppUrlConfig;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.model.entity.IEntity;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;

import java.util.List;
import java.util.Map;

public class MentorEntity implements IEntity {

    /**
     * Fallback text returned by getNote whenever note is blank.
     */
    private final String DEFAULT_CONTENT = "有个徒儿甚是方便，\n无聊了让徒儿调戏，\n手痒了调戏徒儿。\n自认本事不大但会爱护徒弟，\n最大特点是护短，\n今欲收徒，\n请有意者联系！";
    /**
     * uid is an int here, widened to long by getUid; isSelfMentor, isValid and isInvalid read it.
     */
    private int uid;
    private long joinTime;
    private List<MentorEntity> familys;
    private UserInfoEntity user;
    private long familyId;
    private int level;
    private int totalDiscipleNum;
    private int discipleNum;
    private int status;
    private String voiceFile;
    private int voiceLength;
    private String note;
    private int mentorId;
    private List<MentorEntity> nonFamilys;
    private List<PersonInfo> graduates; // 已出师的徒弟
    private int graduateNum;
    private List<PersonInfo> undergraduates; // 未出师的徒弟
    /**
     * Untyped map read by key: familyId, level, activeLevel, name and photo.
     */
    private Map<String, Object> family;
    private long expireTime;
    /**
     * Public mutable flag that no method in this class reads or writes.
     */
    public boolean playing = false;

    /**
     * Returns the undergraduate whose uid matches. When none matches but the list is non-empty, it
     * returns the first undergraduate instead, so a non-null result does not prove a match. Null
     * comes back only for a null or empty list, and graduates are never searched.
     */
    public PersonInfo getApprenticeOwner(long discipleUid) {
        if (undergraduates != null) {
            for (PersonInfo undergraduate : undergraduates) {
                if (undergraduate.getUid() == discipleUid)
                    return undergraduate;
            }
        }

        if (undergraduates != null && undergraduates.size() > 0)
            return undergraduates.get(0);

        return null;
    }

    /**
     * Returns null when the map is null or lacks activeLevel. Otherwise the value is converted
     * with CommUtil.toInt using fallback 0. A positive level yields the active label, so
     * activeLevel 3 gives "活跃3"; zero or below yields the newcomer label.
     */
    public String getFamilyActiveValue() {
        if (family != null) {
            // 活跃值大于0才显示活跃值
            if (family.containsKey("activeLevel")) {
                int activeLevel = CommUtil.INSTANCE.toInt(family.get("activeLevel"), 0);
                if (activeLevel > 0) {
                    return String.format("活跃%d", activeLevel);
                }
                return "萌新家族";
            }
        }
        return null;
    }

    /**
     * Reads the map, not the familyId field, with -1 as the default; hasFamily requires a result
     * above 0.
     */
    public long getFamilyId() {
        if (family != null) {
            if (family.containsKey("familyId")) {
                return CommUtil.INSTANCE.toLong(family.get("familyId"), -1L);
            }
        }
        return -1;
    }

    /**
     * -1 means the map or the level key is missing, or the value fails CommUtil's conversion
     * fallback.
     */
    public int getFamilyLevel() {
        if (family != null) {
            if (family.containsKey("level")) {
                return CommUtil.INSTANCE.toInt(family.get("level"), -1);
            }
        }
        return -1;
    }

    /**
     * Appends the family suffix only to non-blank names not already ending with it. For example,
     * "星辰" becomes "星辰家族", while "星辰家族" and blank names are returned unchanged.
     */
    public String getFamilyName() {
        if (family != null) {
            // 名称
            if (family.containsKey("name")) {
                String name = family.get("name").toString();
                // 如果名称不是空字符串，并且不以"家族"结尾则拼接上
                if (StringUtil.INSTANCE.isNotBlank(name) && !name.endsWith("家族")) {
                    name = name + "家族";
                }
                return name;
            }
        }
        return null;
    }

    public String getFamilyPhoto() {
        if (family != null) {
            if (family.containsKey("photo")) {
                return family.get("photo").toString();
            }
        }
        return null;
    }

    /**
     * Never returns a blank note, because blank or null notes are replaced by DEFAULT_CONTENT.
     */
    public String getNote() {
        return StringUtil.INSTANCE.isNotBlank(note) ? note : DEFAULT_CONTENT;
    }

    /**
     * Prefers the first undergraduate with topFlag 1, then the first in the list. It returns null
     * only for a null or empty list.
     */
    public PersonInfo getTopInfo() {
        if (undergraduates != null) {
            for (PersonInfo info : undergraduates) {
                if (info.isTopFlag()) {
                    return info;
                }
            }
            // 如果没有设置置顶的，则默认返回第一个徒弟
            if (undergraduates.size() > 0) {
                return undergraduates.get(0);
            }
        }
        return null;
    }

    /**
     * The guard makes a null list count as zero instead of being dereferenced.
     */
    public int getUndergraduateApprenticeSize(){
        if (hasUndergraduateApprentice()) {
            return undergraduates.size();
        }
        return 0;
    }

    /**
     * Searches graduates first, then undergraduates, comparing each disciple's long uid with the
     * unboxed userId.
     */
    public boolean isApprentice(Long userId) {
        if (CommUtil.INSTANCE.isNotEmptyCollection(graduates)) {
            for (PersonInfo populate : graduates) {
                if (populate.uid == userId) {
                    return true;
                }
            }
        }

        if (CommUtil.INSTANCE.isNotEmptyCollection(undergraduates)) {
            for (PersonInfo populate : undergraduates) {
                if (populate.uid == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getDiscipleNum() {
        return discipleNum;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public List<MentorEntity> getFamilys() {
        return familys;
    }

    public int getGraduateNum() {
        return graduateNum;
    }

    public List<PersonInfo> getGraduates() {
        return graduates;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getLevel() {
        return level;
    }

    public int getMentorId() {
        return mentorId;
    }

    /**
     * Returns the same user object as getUser.
     */
    public UserInfoEntity getMentorInfo() {
        return user;
    }

    public List<MentorEntity> getNonFamilys() {
        return nonFamilys;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalDiscipleNum() {
        return totalDiscipleNum;
    }

    public long getUid() {
        return uid;
    }

    public List<PersonInfo> getUndergraduates() {
        return undergraduates;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public int getVoiceLength() {
        return voiceLength;
    }

    /**
     * True if either disciple list has at least one entry.
     */
    public boolean hasApprentices() {
        return CommUtil.INSTANCE.isNotEmptyCollection(undergraduates) || CommUtil.INSTANCE.isNotEmptyCollection(graduates);
    }

    /**
     * Both conditions are required: a positive voiceLength and a non-blank voiceFile.
     */
    public boolean hasAudio() {
        return voiceLength > 0 && StringUtil.INSTANCE.isNotBlank(voiceFile);
    }

    public boolean hasFamily() {
        return getFamilyId() > 0;
    }

 public boolean hasUndergraduateApprentice(){
        return undergraduates!=null&&undergraduates.size()>0;
 }

    /**
     * Exact negation of isValid: uid must be positive and user non-null for an entry to be valid.
     */
    public boolean isInvalid() {
        return uid <= 0 || user == null;
    }

    /**
     * Compares against the nested user's uid, not this entity's uid field.
     */
    public boolean isMentor(long uid) {
        return user != null && user.getUid() == uid;
    }

    public boolean isSelfMentor() {
        // 是否是本人师匾
        return uid == UserManager.instance.getUid2();
    }

    public boolean isValid() {
        return uid > 0 && user != null;
    }


    /**
     * PersonInfo is a non-static inner class, so each instance keeps a reference to its enclosing
     * MentorEntity.
     */
    public class PersonInfo implements IEntity {
        /**
         * "finishVoice":0,"voiceWinCoin":0,"voiceWinCard":0, "finishMasque":0,"masqueWinCoin":0,"masqueWinCard":0,
         * "finishStory":0,"storyWinCoin":0,"storyWinCard":0, "finishArtist":0,"artistWinCoin":0,"artistWinCard":0,
         */

        private int discipleId;
        private long uid;
        private UserInfoEntity member;
        private long joinTime;
        private int status;
        private int finishVoice;
        private int voiceWinCoin;
        private int voiceWinCard;
        private int finishMasque;
        private int masqueWinCoin;
        private int masqueWinCard;
        private int finishStory;
        private int storyWinCoin;
        private int storyWinCard;
        private int finishArtist;
        private int artistWinCoin;
        private int artistWinCard;
        private long mentorUid;
        private int topFlag;

        /**
         * True only when joinTime and the session start are both positive and the gap exceeds
         * 172,800,000 ms (2 days). For example, joinTime 1,000,000 with start 173,800,001 gives a
         * gap of 172,800,001, which is true; a gap of exactly 172,800,000 is false.
         */
        public boolean canFire() {
            if (joinTime > 0) {
                long sessionStartTime = AppUrlConfig.INSTANCE.getSessionStartTime();
                if (sessionStartTime > 0) {
                    long duration = sessionStartTime - joinTime;
                    return duration > 2 * 24 * 60 * 60 * 1000; // 2天
                }
            }
            return false;
        }

        /**
         * Ignores this instance and checks the argument: its member's level must be at least 20,
         * and a null argument gives false.
         */
        public boolean canFinish(PersonInfo populate) {
            return populate != null && populate.getMember().getMemberLevel() >= 20;
        }

        public int getArtistWinCard() {
            return artistWinCard;
        }

        public int getArtistWinCoin() {
            return artistWinCoin;
        }

        public int getDiscipleId() {
            return discipleId;
        }

        /**
         * The four finish getters treat only the value 1 as finished.
         */
        public boolean getFinishArtist() {
            return finishArtist == 1;
        }

        public boolean getFinishMasque() {
            return finishMasque == 1;
        }

        public boolean getFinishStory() {
            return finishStory == 1;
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

        public int getMasqueWinCoin() {
            return masqueWinCoin;
        }

        public UserInfoEntity getMember() {
            return member;
        }

        public long getMentorUid() {
            return mentorUid;
        }

        public int getStatus() {
            return status;
        }

        public int getStoryWinCard() {
            return storyWinCard;
        }

        public int getStoryWinCoin() {
            return storyWinCoin;
        }

        public int getTopFlag() {
            return topFlag;
        }

        public long getUid() {
            return uid;
        }

        public int getVoiceWinCard() {
            return voiceWinCard;
        }

        public int getVoiceWinCoin() {
            return voiceWinCoin;
        }

        /**
         * All four tasks (artist, masque, story, voice) must be finished.
         */
        public boolean isAllFinish() {
            return getFinishArtist() && getFinishMasque() && getFinishStory() && getFinishVoice();
        }

        public boolean isTopFlag() {
            return topFlag == 1;
        }

        /**
         * Requires a member whose uid is positive.
         */
        public boolean isValid() {
            return member != null && member.getUid() > 0;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }
    }
}
