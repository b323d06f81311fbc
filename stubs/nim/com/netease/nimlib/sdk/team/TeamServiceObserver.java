/* Stand-in for the chat SDK (not served here): observers of team and member changes. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.local.Observers;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserver {
    /**
     * Unlike the SDK, which offers only the observe methods, this stub exposes its observer lists,
     * so events are raised by calling notify on them.
     */
    public final Observers<List<Team>> teamUpdate = new Observers<>();
    public final Observers<Team> teamRemove = new Observers<>();
    public final Observers<List<TeamMember>> memberUpdate = new Observers<>();
    public final Observers<List<TeamMember>> memberRemove = new Observers<>();

    public void observeTeamUpdate(Observer<List<Team>> observer, boolean register) {
        teamUpdate.register(observer, register);
    }

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        teamRemove.register(observer, register);
    }

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        memberUpdate.register(observer, register);
    }

    public void observeMemberRemove(Observer<List<TeamMember>> observer, boolean register) {
        memberRemove.register(observer, register);
    }
}
