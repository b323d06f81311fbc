/*
 * Describes one voice room and its list of seats (Member). Helper methods derive state from the
 * raw fields: whether the room is usable, whether it is locked, whether the current user is the
 * author, and whether the owner's seat has been left. Seat index 0 is treated as the owner's seat
 * by both Member.isMaster and isQuitForMaster. flatMembers removes duplicate seats that hold the
 * same user.
 */
package com.brisavex.base.model;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.base.UserConfig;
import com.brisavex.model.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

public class SoundWaveRoomEntity implements IEntity {

    private String background;
    private String chatRoom;
    private long createTimestamp;
    private String createTime;
    private UserInfoEntity author;
    private int likeNum;
    private int level;
    private List<Member> members;
    private long uid;
    private int userNum;
    private int joinMode;
    private long voiceId;
    private String title;
    private int status;
    public String getBackground() {
        return background;
    }

    /**
     * A room counts as usable only when it has a positive voiceId and its status equals exactly 1.
     * Any other status fails this check.
     */
    public boolean isValid() {
        return voiceId > 0 && status == 1;
    }

    /**
     * One seat. The uid field and the member object are separate, so isMySelf reads uid while
     * isHold reads member. setMember keeps the two consistent, but set copies each of them from
     * the other seat as it is.
     */
    public static class Member implements IEntity {
        private int index = 0; //该成员在麦序中的index
        private long memberId;
        private long uid;
        private int lockStatus;
        private long voiceId;
        private UserInfoEntity member;

        public Member(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public long getMemberId() {
            return memberId;
        }

        public long getUid() {
            return uid;
        }

        public int getLockStatus() {
            return lockStatus;
        }

        public long getVoiceId() {
            return voiceId;
        }

        public UserInfoEntity getMember() {
            return member;
        }

        /**
         * Occupancy depends on the member object's uid, not on this seat's own uid field.
         */
        public boolean isHold() {
            return member != null && member.getUid() > 0;
        }

        public boolean isLock() {
            return lockStatus == 1;
        }

        public boolean isMaster() {
            return index == 0;
        }

        /**
         * Compares against the logged-in uid from UserConfig at the moment of the call, so the
         * result can change after the account switches.
         */
        public boolean isMySelf() {
            return uid == UserConfig.getInstance().getUid();
        }

        /**
         * Two seats are the same when their positions match, whoever occupies them.
         */
        public boolean isSame(Member mem) {
            return index == mem.getIndex();
        }

        /**
         * Copies every field from mem except quitFlag, which keeps this seat's own value.
         */
        public void set(Member mem) {
            index = mem.getIndex();
            lockStatus = mem.getLockStatus();
            memberId = mem.getMemberId();
            uid = mem.getUid();
            voiceId = mem.getVoiceId();
            member = mem.getMember();
        }

        public void setLockStatus(int lockStatus) {
            this.lockStatus = lockStatus;
        }

        /**
         * Seats user on this seat, or empties it for null.
         */
        public void setMember(UserInfoEntity user) {
            // lockStatus and quitFlag are left unchanged, so emptying a locked seat keeps it
            // locked.
            member = user;
            uid = user == null ? 0 : user.getUid();
        }

        // 房主麦位是否已退出
        public boolean isQuitForMaster() {
            return index == 0 && quitFlag == 1;
        }

        private int quitFlag;
    }

    public boolean isLock() {
        return joinMode == 1;
    }

    /**
     * The room id is derived from the owner uid through AccountIdUtils.formatAccountId, so it
     * changes whenever setUid changes.
     */
    public String getSoundWaveRoomId() {
        return AccountIdUtils.formatAccountId(getUid());
    }

    public long getUid() {
        return uid;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public int getLevel() {
        return level;
    }

    public int getUserNum() {
        return userNum;
    }

    public int getLikeNum() {
        return likeNum;
    }
    public UserInfoEntity getAuthor() {
        return author;
    }

    public int getJoinMode() {
        return joinMode;
    }

    public String getTitle() {
        return title;
    }


    public String getCreateTime() {
        return createTime;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getChatRoom() {
        return chatRoom;
    }

    public String getLevelContent() {
        return AccountIdUtils.getLevelName(getLevel());
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * Keeps the first seat for each occupant uid and drops later seats with the same uid. Seats
     * with a null member are never removed. For example, seats [uid 5, uid 7, uid 5, empty] become
     * [uid 5, uid 7, empty]. Member does not override equals, so removeAll removes exactly the
     * collected instances.
     */
    public void flatMembers() {
        if (members == null || members.size() == 0) {
            return;
        }
        List<Member> deleteList = new ArrayList<>();
        List<Long> memberIds = new ArrayList<>();
        for (Member mem : members) {
            if(mem.getMember() != null){
                if(memberIds.contains(mem.getMember().getUid())){
                    deleteList.add(mem);
                }
                else{
                    memberIds.add(mem.getMember().getUid());
                }
            }
        }
        if (deleteList.size() > 0) {
            members.removeAll(deleteList);
        }
    }

    /**
     * Returns false when author is null, and otherwise relies on the author's own isMySelf check.
     */
    public boolean isMaster() {
        return getAuthor() != null && getAuthor().isMySelf();
    }

    /**
     * Only the first seat with index 0 decides the result. Returns false if members is null or has
     * no index-0 seat.
     */
    public boolean isQuiteForMaster() {
        if (members == null) {
            return false;
        }
        for (Member mem : members) {
            if (mem.isMaster()) {
                return mem.isQuitForMaster();
            }
        }
        return false;
    }

    public void setAuthor(UserInfoEntity userInfoEntity) {
        author = userInfoEntity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setJoinMode(int joinMode) {
        this.joinMode = joinMode;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
