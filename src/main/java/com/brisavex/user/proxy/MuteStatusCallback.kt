/*
 * Turns a team-member lookup result into a Boolean mute flag for the wrapped callback.
 */
package com.brisavex.user.proxy

import com.brisavex.base.library.ResultCallback
import com.netease.nimlib.sdk.team.model.TeamMember

internal class MuteStatusCallback<T>(private val callback: ResultCallback<Boolean>) :
    ResultCallback<TeamMember> {

    /**
     * A null member counts as not muted and reports false.
     */
    override fun onResult(member: TeamMember?) = callback.onResult(member?.isMute == true)
}
