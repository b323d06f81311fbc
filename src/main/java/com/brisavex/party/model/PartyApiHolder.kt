package com.brisavex.party.model

import com.brisavex.base.model.base.Request
import com.brisavex.base.net.ApiClient
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.Result
import com.brisavex.party.model.entity.PartyPlayingInfo

/**
 * The role-play party's room and role requests as PartyMainActivity, ChooseRoleActivity and the
 * role lines call them: each one is an action of the older request layer (ApiClient) with its
 * arguments as parameters; the answer goes to the caller's ResponseCallback.
 */
object PartyApiHolder {

    @JvmStatic
    fun get(): PartyApiHolder = this

    @JvmStatic
    fun getInstance(): PartyApiHolder = this

    @JvmStatic
    fun getService(): PartyApiHolder = this

    /** A request of [action] that sends [params] as they are. */
    private class ParamRequest(action: String, private val params: Map<String, String>) : Request(action) {
        override fun appendParam(map: MutableMap<String, String>) {
            map.putAll(params)
        }
    }

    private fun <T> send(action: String, params: Map<String, String>, callback: ResponseCallback<T>) {
        ApiClient.getInstance().request(ParamRequest(action, params), callback)
    }

    /** 开启舞会 ([mode] as the room choice dialog gives it) */
    fun createRoom(mode: Int, callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("PARTY-CREATE", mapOf("mode" to mode.toString()), callback)
    }

    /** 当前用户正在进行的舞会 */
    fun getPlayingInfo(callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("PARTY-PLAYING-RETRIEVE", emptyMap(), callback)
    }

    /** 某用户正在进行的舞会 */
    fun getUserPlayingInfo(uid: Long, callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("PARTY-PLAYING-RETRIEVE", mapOf("party_uid" to uid.toString()), callback)
    }

    /** 上一次的舞会房间 */
    fun getLastRoom(callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("PARTY-LAST-RETRIEVE", emptyMap(), callback)
    }

    /** 申请加入舞会: [voice] whether to join on the microphone, [token] the voice token */
    fun requestJoin(voice: Boolean, token: String?, callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("PARTY-JOIN", mapOf("voice" to (if (voice) "1" else "0"), "voice_token" to (token ?: "")), callback)
    }

    fun joinDance(danceId: Long, callback: ResponseCallback<Result<Any>>) {
        send("DANCE-JOIN", mapOf("dance_id" to danceId.toString()), callback)
    }

    fun leaveDance(danceId: Long, callback: ResponseCallback<Result<PartyPlayingInfo>>) {
        send("DANCE-LEAVE", mapOf("dance_id" to danceId.toString()), callback)
    }

    /** 使用角色 */
    fun useRole(roleId: Long, callback: ResponseCallback<Result<Any>>) {
        send("ROLE-USE", mapOf("role_id" to roleId.toString()), callback)
    }

    /** 释放已用的角色 */
    fun releaseRole(roleId: Long, callback: ResponseCallback<Result<Any>>) {
        send("ROLE-RELEASE", mapOf("role_id" to roleId.toString()), callback)
    }

    /** 删除审核未通过的角色 */
    fun deleteRole(roleId: Long, callback: ResponseCallback<BaseResult>) {
        send("ROLE-DELETE", mapOf("role_id" to roleId.toString()), callback)
    }

    /** 保存角色台词 (the role's voice lines as JSON) */
    fun updateRoleAttaches(partyId: Long, roleId: Long, attachJson: String?, callback: ResponseCallback<Result<Any>>) {
        send("ROLE-ATTACH-UPDATE", mapOf("party_id" to partyId.toString(), "role_id" to roleId.toString(),
            "role_attach_json" to (attachJson ?: "")), callback)
    }
}
