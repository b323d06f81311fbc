/* Stand-in for the chat SDK (not served here): the SDK's own team record behind Team and TeamMember. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalTeam implements Team {
    public final String id;
    public String name;
    public String icon;
    public String announcement;
    public String introduce;
    public String creator;
    public String extension;
    public String extServer;
    public int memberLimit = 200;
    public final long createTime = System.currentTimeMillis();
    public boolean allMute;
    public boolean dismissed;
    public TeamMessageNotifyTypeEnum notifyType = TeamMessageNotifyTypeEnum.All;
    public final Map<String, Member> members = new LinkedHashMap<>();

    public LocalTeam(String id, String creator) {
        this.id = id;
        this.name = id;
        this.creator = creator;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    /**
     * Every team here reports the advanced type, whereas the SDK's Team gives each team's own
     * type, which can also be normal.
     */
    @Override
    public TeamTypeEnum getType() {
        return TeamTypeEnum.Advanced;
    }

    @Override
    public String getAnnouncement() {
        return announcement;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    @Override
    public String getCreator() {
        return creator;
    }

    @Override
    public synchronized int getMemberCount() {
        int count = 0;
        for (Member member : members.values()) {
            if (member.inTeam) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getMemberLimit() {
        return memberLimit;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public synchronized boolean isMyTeam() {
        Member me = members.get(Client.account());
        return !dismissed && me != null && me.inTeam;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public String getExtServer() {
        return extServer;
    }

    @Override
    public TeamMessageNotifyTypeEnum getMessageNotifyType() {
        return notifyType;
    }

    @Override
    public boolean isAllMute() {
        return allMute;
    }

    /** A team member record. */
    public static class Member implements TeamMember {
        public final String tid;
        public final String account;
        public TeamMemberType type = TeamMemberType.Normal;
        public String teamNick;
        public boolean inTeam = true;
        public boolean mute;
        public final long joinTime = System.currentTimeMillis();
        public Map<String, Object> extension;

        public Member(String tid, String account, TeamMemberType type) {
            this.tid = tid;
            this.account = account;
            this.type = type;
        }

        @Override
        public String getTid() {
            return tid;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public TeamMemberType getType() {
            return type;
        }

        @Override
        public String getTeamNick() {
            return teamNick;
        }

        @Override
        public boolean isInTeam() {
            return inTeam;
        }

        @Override
        public boolean isMute() {
            return mute;
        }

        @Override
        public long getJoinTime() {
            return joinTime;
        }

        @Override
        public Map<String, Object> getExtension() {
            return extension;
        }
    }
}
