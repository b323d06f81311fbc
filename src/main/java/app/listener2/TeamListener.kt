/*
 * Base class for team subscribers, with no-op defaults for members added or removed, a single team
 * updated, and teams removed.
 */
package app.listener2

import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

abstract class TeamListener {
    open fun onMembersAdded(members: List<TeamMember>) {}
    open fun onMembersRemoved(members: List<TeamMember>) {}
    open fun onTeamUpdated(team: Team) {}
    open fun onTeamsRemoved(teams: List<Team>) {}
}
