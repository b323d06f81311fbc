/*
 * Vote listener that ignores every vote, used where votes must do nothing.
 */
package com.brisavex.share

import com.brisavex.loveparty.view.VoteShowView

/**
 * No-op vote callback.
 */
object NoOpVoteCallback : VoteShowView.OnVoteListener {
    override fun onVote(socialIds: MutableList<Long>?) {}
}
