/* Stand-in for the chat SDK's UI kit (not served here): the UI kit's team lookups, answered from the SDK's TeamService. */
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamDataCache implements TeamProvider {
    private static final TeamDataCache INSTANCE = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    @Override
    public Team getTeamById(String teamId) {
        return NIMSDK.getTeamService().queryTeamBlock(teamId);
    }

    @Override
    public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
        NIMSDK.getTeamService().queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team result, Throwable exception) {
                callback.onResult(code == 200 && result != null, result, code);
            }
        });
    }

    @Override
    public void fetchTeamMemberList(String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMSDK.getTeamService().queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                callback.onResult(code == 200 && result != null, result, code);
            }
        });
    }

    @Override
    public TeamMember getTeamMember(String teamId, String account) {
        return NIMSDK.getTeamService().queryTeamMemberBlock(teamId, account);
    }
}
