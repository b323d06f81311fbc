/* Stand-in for the chat SDK's UI kit (not served here): names of team members. */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.team.model.TeamMember;

public final class TeamHelper {
    private TeamHelper() {
    }

    /** The member's nickname in the team, else the user's name, else the account. */
    public static String getTeamMemberDisplayName(String tid, String account) {
        TeamMember member = tid == null || account == null ? null : NIMSDK.getTeamService().queryTeamMemberBlock(tid, account);
        if (member != null && member.getTeamNick() != null && !member.getTeamNick().isEmpty()) {
            return member.getTeamNick();
        }
        return UserInfoHelper.getUserName(account);
    }
}
