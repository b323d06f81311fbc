/*
 * Keeps in-memory caches of NIM teams by team id and of team members by team id, then account, so
 * callers can read them without waiting. On a cache miss, the non-sync getters start a throttled
 * background query and return whatever is cached now. The query's callback fills the cache for
 * later calls. The sync variants block on the SDK instead. The add and remove methods keep the
 * caches in step with outside updates and can forward each change to NimManager's message cache.
 */
package app.chat.history

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import java.util.concurrent.ConcurrentHashMap

class TeamProvider {
    // 群缓存
    private val teamCache = ConcurrentHashMap<String, Team>()
    // 群成员缓存
    private val memberCache = ConcurrentHashMap<String, MutableMap<String, TeamMember>>()

    // 刷新群缓存
    fun refreshTeams() {
        // The cache is cleared before the blocking query. If the query returns null or an empty
        // list, addTeams returns early and the cache stays empty, so the next getTeams loads the
        // teams again.
        clearCache()
        val list = NIMSDK.getTeamService().queryTeamListBlock()
        addTeams(list, false)
    }

    // 清除所有缓存
    fun clearCache() {
        teamCache.clear()
        memberCache.clear()
    }

    /******************************** 群相关 *********************************/

    // 获取缓存中的所有群
    fun getTeams(myTeamsOnly: Boolean, sync: Boolean = false): List<Team> {
        // Teams are loaded only when the whole cache is empty. A cache that holds only teams added
        // one at a time by getTeam is returned as it stands.
        if (teamCache.isEmpty()) {
            if (!sync) {
                // The async load returns at once, so this call returns the still-empty cache: an
                // empty list until the callback has filled it.
                getTeamsAsync(myTeamsOnly)
            } else {
                val team = NIMSDK.getTeamService().queryTeamListBlock()
                addTeams(team, false)
            }
        }
        return if (myTeamsOnly) {
            teamCache.values.filter { it.isMyTeam }
        } else {
            teamCache.values.toList()
        }
    }

    // 异步获取所有群
    fun getTeamsAsync(myTeamsOnly: Boolean = false, callback: ResultCallback<List<Team>>? = null) {
        // One throttle key covers both filter modes. When AppUrlConfig refuses the key, the
        // callback gets null at once, so null means either throttled or failed.
        if (!AppUrlConfig.tryAcquireThrottle("TeamProvider_getAllTeamAsync", 100L)) {
            callback?.onResult(null)
            return
        }

        NIMSDK.getTeamService().queryTeamList().setCallback(object : RequestCallbackWrapper<List<Team>>() {
            override fun onResult(code: Int, result: List<Team>?, exception: Throwable?) {
                // An empty or failed result leaves the existing cache untouched instead of
                // clearing it.
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null && result.isNotEmpty()) {
                    // The map is cleared and refilled in place, so teams missing from the server
                    // list are dropped.
                    teamCache.clear()
                    for (team in result) {
                        teamCache[team.id] = team
                    }
                    if (callback != null) {
                        val data = if (myTeamsOnly) {
                            teamCache.values.filter { it.isMyTeam }
                        } else {
                            teamCache.values.toList()
                        }
                        callback.onResult(data)
                    }
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    // 从缓存中获取群成员
    fun getTeamMembers(teamId: String): List<TeamMember> ? {
        val cache = memberCache[teamId]
        // A missing map and an empty map both trigger a fetch. The fetch is async, so this call
        // cannot see its result.
        if ( cache == null || cache.isEmpty()) {
            getTeamMembersAsync(teamId)
        }

        // Returns null when the team has no map yet, and the cached members otherwise.
        return cache?.values?.toList()
    }

    // 异步获取所有群成员
    fun getTeamMembersAsync(teamId: String, callback: ResultCallback<List<TeamMember>>? = null) {
        // The throttle key includes the team id, so different teams are throttled apart.
        if (!AppUrlConfig.tryAcquireThrottle("TeamProvider_getAllTeamMemberAsync_" + teamId, 100L)) {
            callback?.onResult(null)
            return
        }

        // 服务器请求群成员
        NIMSDK.getTeamService().queryMemberList(teamId).setCallback(object : RequestCallbackWrapper<List<TeamMember>>() {
            override fun onResult(code: Int, result: List<TeamMember>?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null && result.isNotEmpty()) {
                    // Each team's member map is a ConcurrentHashMap, and the refreshed list is
                    // built in a new map before it replaces the old one.
                    val cache = ConcurrentHashMap<String, TeamMember>()
                    // Building a fresh map drops members that are no longer in the server
                    // list. Readers see either the old map or the complete new one.
                    for (item in result) {
                        cache[item.account] = item
                    }
                    memberCache[teamId] = cache
                    // The callback receives the server list itself, not the values of the new map.
                    callback?.onResult(result)
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    // 从缓存中获取指定群
    fun getTeam(teamId: String, sync: Boolean = false): Team? {
        var cache = teamCache[teamId]
        if (cache == null) {
            if (!sync) {
                getTeamAsync(teamId)
            } else {
                // A null result is not cached, so the next sync call queries again.
                cache = NIMSDK.getTeamService().queryTeamBlock(teamId)
                if (cache != null) {
                    teamCache[teamId] = cache
                }
            }
        }
        return cache
    }

    // 异步获取指定群
    fun getTeamAsync(teamId: String, callback: ResultCallback<Team>? = null) {
        if (!AppUrlConfig.tryAcquireThrottle("TeamProvider_getTeamAsync_" + teamId, 100L)) {
            callback?.onResult(null)
            return
        }

        NIMSDK.getTeamService().queryTeam(teamId).setCallback(object : RequestCallbackWrapper<Team>() {
            override fun onResult(code: Int, result: Team?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                    // The key is the returned team's id rather than the teamId argument.
                    teamCache[result.id] = result
                    callback?.onResult(result)
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    /******************************** 群成员相关 *********************************/

    // 从缓存中获取指定群成员
    fun getTeamMember(
        teamId: String,
        account: String,
        sync: Boolean = false
    ): TeamMember? {
        // A miss covers both a team with no map and an account absent from the team's map.
        var cache = memberCache[teamId]?.get(account)
        if (cache == null) {
            if (!sync) {
                getTeamMemberAsync(teamId, account)
            } else {
                cache = NIMSDK.getTeamService().queryTeamMemberBlock(teamId, account)
                if (cache != null) {
                    // The team's map is created if needed. Once a single member is cached this
                    // way, the map is non-empty, and getTeamMembers will no longer fetch the full
                    // list for that team.
                    val covert = memberCache.getOrPut(teamId) { ConcurrentHashMap<String, TeamMember>() }
                    covert[account] = cache
                }
            }
        }
        return cache
    }

    // 异步获取指定群成员
    fun getTeamMemberAsync(
        teamId: String,
        account: String,
        callback: ResultCallback<TeamMember>? = null
    ) {
        // The throttle key combines team and account, so each member lookup is throttled
        // separately.
        if (!AppUrlConfig.tryAcquireThrottle("TeamProvider_getTeamMemberAsync_" + teamId + "_" + account, 100L)) {
            callback?.onResult(null)
            return
        }

        // 服务器请求群成员
        NIMSDK.getTeamService().queryTeamMember(teamId, account).setCallback(object : RequestCallbackWrapper<TeamMember>() {
            override fun onResult(code: Int, result: TeamMember?, exception: Throwable?) {
                if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                    // Creates the team's map on demand, with the same effect on getTeamMembers as
                    // the sync path.
                    val cache = memberCache.getOrPut(teamId) { ConcurrentHashMap<String, TeamMember>() }
                    cache[account] = result
                    callback?.onResult(result)
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    /******************************** 数据更新相关 *********************************/

    // 移除群
    fun removeTeam(team: Team, notify: Boolean) {
        // Only the team entry is removed. That team's member map stays in memberCache.
        teamCache.remove(team.id)
        if (notify) {
            NimManager.instance.messageCache.notifyTeamsRemoved(listOf(team))
        }
    }

    // 移除群成员
    fun removeTeamMembers(members: List<TeamMember>?, notify: Boolean) {
        // A null or empty list changes nothing and sends no notification.
        if (members == null || members.isEmpty()) return
        for (member in members) {
            // Each member's own tid selects the map, so one list may span several teams. Teams
            // with no map are skipped.
            memberCache[member.tid]?.remove(member.account)
        }
        if (notify) {
            NimManager.instance.messageCache.notifyMembersRemoved(members)
        }
    }

    // 添加一组群
    fun addTeams(teams: List<Team>?, notify: Boolean = false) {
        // A null or empty list changes nothing and sends no notification.
        if (teams == null || teams.isEmpty()) return
        for (team in teams) {
            teamCache[team.id] = team
        }
        if (notify) {
            // Teams are announced one notifyTeamUpdated call per team, whereas members are
            // announced in a single batch call.
            teams.forEach { NimManager.instance.messageCache.notifyTeamUpdated(it) }
        }
    }

    // 添加一组群成员
    fun addTeamMembers(members: List<TeamMember>?, notify: Boolean) {
        if (members == null || members.isEmpty()) return
        for (member in members) {
            // Maps are created on demand per tid, with the same effect on getTeamMembers as the
            // single-member lookups.
            val cache = memberCache.getOrPut(member.tid) { ConcurrentHashMap<String, TeamMember>() }
            cache[member.account] = member
        }
        if (notify) {
            NimManager.instance.messageCache.notifyMembersAdded(members)
        }
    }


    /******************************** 查询群相关 *********************************/

    fun searchTeam2(teamId: String, callback: ResultCallback<Team>?) {
        // The search result is neither cached nor throttled, unlike the other lookups.
        NIMSDK.getTeamService().searchTeam(teamId).setCallback(SearchTeamCallback(callback));
    }

    /**
     * A nested class, not an inner one, so it holds no reference to the provider. It passes the
     * team on success and null on any failure code or null result.
     */
    class SearchTeamCallback(private val callback: ResultCallback<Team>?) : RequestCallbackWrapper<Team>() {
        override fun onResult(code: Int, result: Team?, exception: Throwable?) {
            if (code == ResponseCode.RES_SUCCESS.toInt() && result != null) {
                callback?.onResult(result);
            } else {
                callback?.onResult(null);
            }
        }
    }
}
