/*
 * Wraps every role request in a ParamRequest that carries a finished string map, and hands it with
 * the caller's callback to ApiClient. The type argument of each callback fixes only how the answer
 * is typed for the caller. createRole and updateRole share roleParams for the fields both send and
 * then add their own keys. Any null string argument goes out as an empty string.
 */
package com.brisavex.party.model.api

import com.brisavex.base.model.base.Request
import com.brisavex.base.net.ApiClient
import com.brisavex.model.ResponseCallback
import com.brisavex.base.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.party.model.entity.PartyRole
import com.brisavex.party.model.entity.RoleClassifyEntity
import com.brisavex.party.model.entity.UserRole

/**
 * The role-play party's role requests as PartyCenter and PartyChoiceActivity call them: each one is
 * an action of the older request layer (ApiClient), with the role's fields as parameters; the
 * answer is handed to the caller's ResponseCallback.
 */
object MasterEnergyRepository {

    /**
     * Lets Java callers write MasterEnergyRepository.getInstance(); it returns the object itself.
     */
    @JvmStatic
    fun getInstance(): MasterEnergyRepository = this

    /** A request of [action] that sends [params] as they are. */
    private class ParamRequest(action: String, private val params: Map<String, String>) : Request(action) {
        /**
         * The request layer passes in its map to fill; putAll copies every key of params and
         * replaces any key of the same name that was already there.
         */
        override fun appendParam(map: MutableMap<String, String>) {
            map.putAll(params)
        }
    }

    /**
     * T only links the callback to what the caller expects; nothing here checks it against the
     * action.
     */
    private fun <T> send(action: String, params: Map<String, String>, callback: ResponseCallback<T>) {
        ApiClient.getInstance().request(ParamRequest(action, params), callback)
    }

    /** 某用户的舞会角色 */
    fun loadPartyRoles(uid: Long, callback: ResponseCallback<PageResult<PartyRole>>) {
        send("PARTY-ROLE-RETRIEVE", mapOf("role_uid" to uid.toString()), callback)
    }

    /** 某用户可选的角色 (the role picker) */
    fun loadUserRoles(uid: Long, callback: ResponseCallback<PageResult<PartyRole>>) {
        // Same action as loadPartyRoles uses for the other listing, but USER-ROLE-RETRIEVE, again
        // filtered by role_uid.
        send("USER-ROLE-RETRIEVE", mapOf("role_uid" to uid.toString()), callback)
    }

    /** 当前用户的角色 */
    fun loadUserRoles(callback: ResponseCallback<PageResult<UserRole>>) {
        // Same action as the overload above but without role_uid, and its callback is typed for
        // UserRole pages instead of PartyRole.
        send("USER-ROLE-RETRIEVE", emptyMap(), callback)
    }

    /** 角色分类 */
    fun loadRoleClassifies(callback: ResponseCallback<PageResult<RoleClassifyEntity>>) {
        send("ROLE-TYPE-RETRIEVE", emptyMap(), callback)
    }

    /** 角色列表, one page of a category; [searchStart] is the cursor of the page before */
    fun loadPartyRolePage(page: Int, searchStart: String?, callback: ResponseCallback<PageResult<PartyRole>>) {
        // A null searchStart is sent as an empty search_start next to the page number.
        send("ROLE-RETRIEVE", mapOf("page" to page.toString(), "search_start" to (searchStart ?: "")), callback)
    }

    /** 按名字搜索角色 */
    fun searchPartyRoles(name: String?, searchStart: String?, callback: ResponseCallback<PageResult<PartyRole>>) {
        // Both keys always go out; a null name or cursor becomes an empty string.
        send("ROLE-SEARCH", mapOf("role_name" to (name ?: ""), "search_start" to (searchStart ?: "")), callback)
    }

    /** 创建角色 */
    fun createRole(
        roleName: String?, roleSex: Int, rolePhoto: String?, roleHead: String?, roleDesc: String?,
        roleSource: String?, typeId: Int, roleTagJson: String?, face: Int, brain: Int, muscle: Int,
        sound: Int, amuse: Int, tick: Int, roleAttachJson: String?, callback: ResponseCallback<Result<Any>>
    ) {
        // roleParams builds a new mutable map on each call, so the keys added below stay with this
        // request.
        val params = roleParams(rolePhoto, roleHead, roleDesc, roleSource, typeId, roleTagJson,
            face, brain, muscle, sound, amuse, tick, roleAttachJson)
        // Name and sex are sent only when creating; updateRole leaves both out and sends role_id
        // instead.
        params["role_name"] = roleName ?: ""
        params["role_sex"] = roleSex.toString()
        send("ROLE-CREATE", params, callback)
    }

    /** 修改角色 */
    fun updateRole(
        roleId: Long, rolePhoto: String?, roleHead: String?, roleDesc: String?, roleSource: String?,
        typeId: Int, roleTagJson: String?, face: Int, brain: Int, muscle: Int, sound: Int, amuse: Int,
        tick: Int, roleAttachJson: String?, callback: ResponseCallback<Result<Any>>
    ) {
        val params = roleParams(rolePhoto, roleHead, roleDesc, roleSource, typeId, roleTagJson,
            face, brain, muscle, sound, amuse, tick, roleAttachJson)
        // The edited role is picked by role_id, giving 14 keys in all against 15 for a create.
        params["role_id"] = roleId.toString()
        send("ROLE-UPDATE", params, callback)
    }

    /**
     * Returns 13 keys; ints become decimal strings (face 7 gives "7") and null strings become
     * empty ones.
     */
    private fun roleParams(
        rolePhoto: String?, roleHead: String?, roleDesc: String?, roleSource: String?, typeId: Int,
        roleTagJson: String?, face: Int, brain: Int, muscle: Int, sound: Int, amuse: Int, tick: Int,
        roleAttachJson: String?
    ): MutableMap<String, String> = mutableMapOf(
        "role_photo" to (rolePhoto ?: ""),
        "role_head" to (roleHead ?: ""),
        "role_desc" to (roleDesc ?: ""),
        "role_source" to (roleSource ?: ""),
        "type_id" to typeId.toString(),
        "role_tag_json" to (roleTagJson ?: ""),
        "face" to face.toString(),
        "brain" to brain.toString(),
        "muscle" to muscle.toString(),
        "sound" to sound.toString(),
        "amuse" to amuse.toString(),
        "tick" to tick.toString(),
        "role_attach_json" to (roleAttachJson ?: "")
    )
}
