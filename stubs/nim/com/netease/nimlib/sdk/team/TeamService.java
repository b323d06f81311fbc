/* Stand-in for the chat SDK (not served here): teams and members kept in memory; a join is accepted at once, updates reach this app's team observers. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.local.Client;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.local.LocalTeam;
import com.netease.nimlib.local.Main;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private final Map<String, LocalTeam> teams = new HashMap<>();

    private static TeamServiceObserver observe() {
        return Client.service(TeamServiceObserver.class);
    }

    private synchronized LocalTeam team(String tid) {
        return tid == null ? null : teams.get(tid);
    }

    /** Whether this client may post in the team: unknown teams are not judged, since no server knows them here. */
    public synchronized boolean canSend(String tid) {
        LocalTeam team = teams.get(tid);
        return team == null || team.isMyTeam();
    }

    private static <T> InvocationFuture<T> answer(T value) {
        return value == null ? LocalFuture.<T>failure(ResponseCode.RES_ENONEXIST) : LocalFuture.success(value);
    }

    // ---- queries ----

    public synchronized List<Team> queryTeamListBlock() {
        List<Team> result = new ArrayList<>();
        for (LocalTeam team : teams.values()) {
            if (team.isMyTeam()) {
                result.add(team);
            }
        }
        return result;
    }

    public InvocationFuture<List<Team>> queryTeamList() {
        return LocalFuture.success(queryTeamListBlock());
    }

    public Team queryTeamBlock(String tid) {
        return team(tid);
    }

    public InvocationFuture<Team> queryTeam(String tid) {
        return answer((Team) team(tid));
    }

    public InvocationFuture<Team> searchTeam(String tid) {
        return answer((Team) team(tid));
    }

    public List<TeamMember> queryMemberListBlock(String tid) {
        List<TeamMember> result = new ArrayList<>();
        LocalTeam team = team(tid);
        if (team != null) {
            synchronized (team) {
                for (LocalTeam.Member member : team.members.values()) {
                    if (member.inTeam) {
                        result.add(member);
                    }
                }
            }
        }
        return result;
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        return team(tid) == null ? LocalFuture.<List<TeamMember>>failure(ResponseCode.RES_ENONEXIST)
                : LocalFuture.success(queryMemberListBlock(tid));
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) {
        LocalTeam team = team(tid);
        if (team == null) {
            return null;
        }
        synchronized (team) {
            return team.members.get(account);
        }
    }

    public InvocationFuture<TeamMember> queryTeamMember(String tid, String account) {
        return answer(queryTeamMemberBlock(tid, account));
    }

    public List<TeamMember> queryMutedTeamMembers(String tid) {
        List<TeamMember> result = new ArrayList<>();
        for (TeamMember member : queryMemberListBlock(tid)) {
            if (member.isMute()) {
                result.add(member);
            }
        }
        return result;
    }

    // ---- membership ----

    /** With no server to review it, the application is accepted: the team is known from now on and this user is in it. */
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        // Unlike the chat SDK, where the application goes to the server and the team's join mode
        // decides whether it needs approval, this stub accepts it at once. An unknown or dismissed
        // team is created on the spot, and the first member added becomes its Owner.
        String me = Client.account();
        if (me == null) {
            return LocalFuture.failure(ResponseCode.RES_ENOTLOGIN);
        }
        LocalTeam team;
        LocalTeam.Member member;
        synchronized (this) {
            team = teams.get(tid);
            if (team == null || team.dismissed) {
                team = new LocalTeam(tid, me);
                teams.put(tid, team);
            }
        }
        synchronized (team) {
            member = team.members.get(me);
            if (member == null || !member.inTeam) {
                member = new LocalTeam.Member(tid, me, team.members.isEmpty() ? TeamMemberType.Owner : TeamMemberType.Normal);
                team.members.put(me, member);
            }
        }
        observe().teamUpdate.notify(Collections.<Team>singletonList(team));
        observe().memberUpdate.notify(Collections.<TeamMember>singletonList(member));
        return LocalFuture.<Team>success(team);
    }

    public InvocationFuture<Void> quitTeam(String tid) {
        LocalTeam team = team(tid);
        LocalTeam.Member member = team == null ? null : (LocalTeam.Member) queryTeamMemberBlock(tid, Client.account());
        if (member == null || !member.inTeam) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        member.inTeam = false;
        observe().memberRemove.notify(Collections.<TeamMember>singletonList(member));
        observe().teamRemove.notify(team);
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> dismissTeam(String tid) {
        LocalTeam team = team(tid);
        if (team == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        TeamMember me = queryTeamMemberBlock(tid, Client.account());
        if (me == null || me.getType() != TeamMemberType.Owner) {
            return LocalFuture.failure(ResponseCode.RES_FORBIDDEN);
        }
        team.dismissed = true;
        observe().teamRemove.notify(team);
        return LocalFuture.success(null);
    }

    // ---- updates ----

    /** Changes one field; the change is left in the team's history as a notification and announced. */
    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        // Nothing is sent and no permission check is made. The stub applies the field at once and
        // feeds itself the update notification that the SDK would get back from the server. Fields
        // outside the switch are only announced, not stored.
        LocalTeam team = team(tid);
        if (team == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        String text = value == null ? null : value.toString();
        switch (field) {
            case Name:
                team.name = text;
                break;
            case ICON:
                team.icon = text;
                break;
            case Introduce:
                team.introduce = text;
                break;
            case Announcement:
                team.announcement = text;
                break;
            case Extension:
                team.extension = text;
                break;
            case Ext_Server:
                team.extServer = text;
                break;
            case MaxMemberCount:
                team.memberLimit = value instanceof Number ? ((Number) value).intValue() : team.memberLimit;
                break;
            case AllMute:
                team.allMute = Boolean.TRUE.equals(value);
                break;
            default:
                break;
        }
        Map<TeamFieldEnum, Object> fields = new HashMap<>();
        fields.put(field, value);
        LocalMessage notice = new LocalMessage(tid, SessionTypeEnum.Team, MsgTypeEnum.notification, Main.now());
        notice.setAttachment(new UpdateTeamAttachment(fields));
        notice.setDirect(MsgDirectionEnum.In);
        Client.service(MsgService.class).receive(Collections.singletonList(notice));
        observe().teamUpdate.notify(Collections.<Team>singletonList(team));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> updateName(String tid, String name) {
        return updateTeam(tid, TeamFieldEnum.Name, name);
    }

    public InvocationFuture<Void> updateMemberNick(String tid, String account, String nick) {
        LocalTeam.Member member = (LocalTeam.Member) queryTeamMemberBlock(tid, account);
        if (member == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        member.teamNick = nick;
        observe().memberUpdate.notify(Collections.<TeamMember>singletonList(member));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> muteTeamMember(String tid, String account, boolean mute) {
        // Any account may be muted here, with no role check and no notification message, whereas
        // the SDK's server lets only the owner or managers do this.
        LocalTeam.Member member = (LocalTeam.Member) queryTeamMemberBlock(tid, account);
        if (member == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        member.mute = mute;
        observe().memberUpdate.notify(Collections.<TeamMember>singletonList(member));
        return LocalFuture.success(null);
    }

    public InvocationFuture<Void> muteAllTeamMember(String tid, boolean mute) {
        return updateTeam(tid, TeamFieldEnum.AllMute, mute);
    }

    /** Sets how this user is notified of the team's messages. */
    public InvocationFuture<Void> muteTeam(String tid, TeamMessageNotifyTypeEnum type) {
        LocalTeam team = team(tid);
        if (team == null) {
            return LocalFuture.failure(ResponseCode.RES_ENONEXIST);
        }
        team.notifyType = type;
        observe().teamUpdate.notify(Collections.<Team>singletonList(team));
        return LocalFuture.success(null);
    }
}
