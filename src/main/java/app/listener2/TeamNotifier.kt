/*
 * Holds TeamListener subscribers and passes team and member events on to them. Each notify method
 * returns at once when no listener is registered, or when a list argument is empty. Otherwise it
 * posts a Runnable through CommUtil.postToMainThread. That Runnable's companion dispatch function
 * calls the matching callback on each listener in list order. The list changes only through
 * updateListener.
 */
package app.listener2

import com.brisavex.base.util.CommUtil
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

class TeamNotifier {
    private val listeners: MutableList<TeamListener> = ArrayList<TeamListener>()
    fun notifyMembersAdded(members: List<TeamMember>) {
        // Both checks run on the caller's thread before posting, and the listener list is read
        // again when the Runnable runs.
        if (listeners.isEmpty() || members.isEmpty()) return
        CommUtil.postToMainThread(Runnable {
            dispatchMembersAdded(
                this@TeamNotifier,
                members
            )
        })
    }

    fun notifyMembersRemoved(members: List<TeamMember>) {
        if (listeners.isEmpty() || members.isEmpty()) return
        CommUtil.postToMainThread(Runnable {
            dispatchMembersRemoved(
                this@TeamNotifier,
                members
            )
        })
    }

    /**
     * A single team has no emptiness to test, so only the listener check applies.
     */
    fun notifyTeamUpdated(team: Team) {
        if (listeners.isEmpty()) return
        CommUtil.postToMainThread(Runnable { dispatchTeamUpdated(this@TeamNotifier, team) })
    }

    fun notifyTeamsRemoved(teams: List<Team>) {
        if (listeners.isEmpty() || teams.isEmpty()) return
        CommUtil.postToMainThread(Runnable { dispatchTeamsRemoved(this@TeamNotifier, teams) })
    }

    /**
     * Adding an instance twice doubles its callbacks, and removal drops only the first equal
     * entry.
     */
    fun updateListener(add: Boolean, listener: TeamListener) {
        if (add) {
            listeners.add(listener)
        } else {
            listeners.remove(listener)
        }
    }

    companion object {
        private fun dispatchMembersAdded(notifier: TeamNotifier, members: List<TeamMember>) {
            for (listener in notifier.listeners) {
                listener.onMembersAdded(members)
            }
        }

        private fun dispatchMembersRemoved(notifier: TeamNotifier, members: List<TeamMember>) {
            for (listener in notifier.listeners) {
                listener.onMembersRemoved(members)
            }
        }

        private fun dispatchTeamUpdated(notifier: TeamNotifier, team: Team) {
            for (listener in notifier.listeners) {
                listener.onTeamUpdated(team)
            }
        }

        private fun dispatchTeamsRemoved(notifier: TeamNotifier, teams: List<Team>) {
            for (listener in notifier.listeners) {
                listener.onTeamsRemoved(teams)
            }
        }
    }
}
