package com.brisavex.base.module

import android.view.View
import app.family.api.FamilyApi as FamilyService
import app.ui.AppGlobals
import app.ui.BaseActivity
import app.trend.action.TrendActions
import app.api2.SocialApi
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppDatabase
import com.brisavex.base.model.BaseApi
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserPreferences
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ManageEntity
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.gDefault

/**
 * The signed-in user's family (家族) as the server returns it, and what hangs on it: the family
 * itself ([currentFamily], loaded through FamilyApi and kept in the app database), the privileges
 * of its levels, the family being looked at ([selectedFamily]), its reception room and the other
 * group rooms ([currentReception], [selectedReception]), and the requests to change, join, quit or
 * dissolve it ([Requests]).
 *
 * Loads hand the result to a ResultCallback, or null when the request failed (after the common
 * error handling shows its message).
 */
object FamilyManager {

    /** The same manager, for the Java callers that go through `Companion`. */
    object Companion {
        @JvmStatic
        fun getInstance(): FamilyManager = FamilyManager
    }

    @get:JvmName("instanceValue")
    val instance: FamilyManager
        get() = this

    @JvmStatic
    fun getInstance(): FamilyManager = this

    @JvmStatic
    fun get(): FamilyManager = this

    private const val NAME_SUFFIX = "家族"
    private const val RECEPTION_SUFFIX = "会客厅"
    private const val KEY_VIEWED = "family_viewedFamilyIds"

    private val api = BaseApi()

    /** The user's families, the first being the current one. */
    private var families: List<FamilyEntity> = emptyList()
    private var family: FamilyEntity? = null
    private var selected: FamilyEntity? = null
    private var privileges: MutableMap<Int, PrivilegeEntity> = mutableMapOf()
    private var manage: ManageEntity? = null

    /** Rooms loaded so far, by room id. */
    private val receptions = mutableMapOf<String, ReceptionEntity>()
    private var ownReception: ReceptionEntity? = null
    private var viewedReception: ReceptionEntity? = null

    /** Family trend (circle) avatars announced in tip messages, by circle id. */
    private val circleAvatars = mutableMapOf<Long, String>()

    // <editor-fold defaultState="collapsed" desc="当前家族">
    /** The user's family; null when the user has none or it is not loaded yet. */
    val mineFamily: FamilyEntity?
        get() = family

    @get:JvmName("currentFamilyValue")
    val currentFamily: FamilyEntity?
        get() = family

    fun getCurrentFamily(): FamilyEntity? = family

    fun getFamily(): FamilyEntity? = family

    /** Sets the user's family, as a chat room that loaded it has it. */
    fun setFamily(entity: FamilyEntity?) = saveCurrentFamily(entity)

    /** The id of the user's family; -1 when there is none. */
    @get:JvmName("currentFamilyIdValue")
    val currentFamilyId: Long
        get() = family?.familyId ?: -1L

    fun getCurrentFamilyId(): Long = currentFamilyId

    fun getFamilyId(): Long = currentFamilyId

    fun familyId(): Long = currentFamilyId

    /** The family's id as the gift dialog compares it with a group's. */
    fun currentGroupId(): Long = currentFamilyId

    /** The family's chat room (team) id; empty when there is none. */
    val roomId: String
        get() = family?.roomId ?: ""

    fun hasFamily(): Boolean = family?.isValid == true

    fun isInFamily(): Boolean = hasFamily()

    fun isFamilyUser(): Boolean = hasFamily()

    fun isMember(): Boolean = hasFamily()

    val isCurFamily: Boolean
        get() = hasFamily()

    /** Whether sharing a trend counts as a family share (the user has a family). */
    fun shouldTrackShare(): Boolean = hasFamily()

    /** How many families the user holds. */
    val mineFamilyCount: Long
        get() = families.size.toLong()

    fun familyCount(): Int = families.size

    fun isMyFamily(familyId: Long): Boolean = familyId > 0 && families.any { it.familyId == familyId }

    fun isOwnFamily(familyId: Long): Boolean = isMyFamily(familyId)

    fun isMineFamily(familyId: Long): Boolean = isMyFamily(familyId)

    fun isCurrentFamily(familyId: Long): Boolean = familyId > 0 && familyId == currentFamilyId

    fun isFamilyOwner(): Boolean = family?.isOwner == true

    /** Whether the user holds level-6 permission (manager) in the family. */
    fun isSelfLv6(): Boolean = getSelfMember()?.hasLv6Permission() == true

    /** The user's own place in the family. */
    fun getSelfMember(): FamilyEntity.Member? = family?.selfMember

    @get:JvmName("selfMemberValue")
    val selfMember: FamilyEntity.Member?
        get() = family?.selfMember

    /** The family's name as push titles show it. */
    fun getDisplayName(): String = family?.familyName ?: ""

    /** Keeps [entity] as the user's family, in memory and in the app database. */
    fun saveCurrentFamily(entity: FamilyEntity?) {
        if (entity == null || !entity.isValid) return
        family = entity
        families = listOf(entity) + families.filter { it.familyId != entity.familyId }
        AppDatabase.updateFamily(entity, true)
    }

    /** Forgets the user's family (the user left it or it was dissolved). */
    fun clearCurrentFamily() {
        family?.let { AppDatabase.deleteFamily(it.familyId) }
        families = families.drop(1)
        family = families.firstOrNull()
        privileges = mutableMapOf()
        ownReception = null
        if (selected != null && families.none { it.familyId == selected?.familyId }) selected = null
    }

    fun clearFamily() = clearCurrentFamily()

    /** Forgets everything about families, as when the user signs out. */
    fun resetFamilyState() {
        families = emptyList()
        family = null
        selected = null
        privileges = mutableMapOf()
        manage = null
        receptions.clear()
        ownReception = null
        viewedReception = null
        circleAvatars.clear()
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="加载">
    /** Loads the user's families again ([refresh]) or hands over the one held, loading it when there is none. */
    @JvmOverloads
    fun refreshCurrentFamily(callback: ResultCallback<FamilyEntity>? = null, refresh: Boolean = false) {
        if (!refresh && family != null) {
            callback?.onResult(family)
            return
        }
        FamilyService.getInstance().getFamilies(object : BaseResultObserver<PageResult<FamilyEntity>>() {
            override fun onResult2(t: PageResult<FamilyEntity>) {
                families = t.content?.filter { it.isValid } ?: emptyList()
                family = families.firstOrNull()
                family?.let { AppDatabase.updateFamily(it, true) }
                callback?.onResult(family)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onResult(null)
            }
        })
    }

    fun refreshFamily(force: Boolean = false) = refreshCurrentFamily(null, force)

    fun loadFamilyInfo(forceRefresh: Boolean = false) = refreshCurrentFamily(null, forceRefresh)

    fun loadCurrentFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, false)

    fun loadMineFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, true)

    fun loadMine(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, true)

    fun loadMyFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, false)

    fun getMyFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, false)

    fun getFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, false)

    fun queryFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, true)

    fun fetchFamily(callback: ResultCallback<FamilyEntity>?, refresh: Boolean) = refreshCurrentFamily(callback, refresh)

    fun loadFamily(callback: ResultCallback<FamilyEntity>?, refresh: Boolean) = refreshCurrentFamily(callback, refresh)

    /** The user's own family, as the profile page shows it. */
    fun fetchSelectedFamily(callback: ResultCallback<FamilyEntity>?) = refreshCurrentFamily(callback, true)

    /** The family [familyId]: the one held when it is the user's and [refresh] is not asked, else loaded. */
    fun getFamily(familyId: Long, refresh: Boolean, callback: ResultCallback<FamilyEntity>?) {
        val held = family
        if (!refresh && held != null && held.familyId == familyId) {
            callback?.onResult(held)
            return
        }
        api.post(
            "/service/family/family-detail.htm",
            mapOf("family_id" to familyId.toString()),
            object : BaseResultObserver<Result<FamilyEntity>>() {
                override fun onResult2(t: Result<FamilyEntity>) {
                    val entity = t.data
                    if (entity != null && entity.familyId == currentFamilyId) saveCurrentFamily(entity)
                    callback?.onResult(entity)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(null)
                }
            })
    }

    /** The family that the user [uid] belongs to. */
    fun fetchFamilyMember(uid: Long, callback: ResultCallback<FamilyEntity>?) {
        api.post(
            "/service/family/user-family-retrieve.htm",
            mapOf("friend_uid" to uid.toString()),
            object : BaseResultObserver<Result<FamilyEntity>>() {
                override fun onResult2(t: Result<FamilyEntity>) {
                    callback?.onResult(t.data)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(null)
                }
            })
    }

    /** A member's request to join was approved: the family is loaded again with them in it. */
    fun onApplyAgreed(uid: Long) {
        if (family?.getMember(uid) == null) refreshCurrentFamily(null, true)
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="查看中的家族">
    /** The family being looked at (its room, its members); the user's own when none was set. */
    @get:JvmName("selectedFamilyValue")
    val selectedFamily: FamilyEntity?
        get() = selected ?: family

    fun getSelectedFamily(): FamilyEntity? = selectedFamily

    fun setSelectedFamily(entity: FamilyEntity?) {
        selected = entity
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="头衔权限">
    /** The privileges of the user's family by level (1 to 6), loaded once unless [refresh] is asked. */
    @JvmOverloads
    fun loadCurrentPrivileges(callback: ResultCallback<MutableMap<Int, PrivilegeEntity>>? = null, refresh: Boolean = false) {
        val familyId = currentFamilyId
        if (familyId <= 0) {
            callback?.onResult(privileges)
            return
        }
        if (!refresh && privileges.isNotEmpty()) {
            callback?.onResult(privileges)
            return
        }
        api.post(
            "/service/family/family-privilege-retrieve.htm",
            mapOf("family_id" to familyId.toString()),
            object : BaseResultObserver<PageResult<PrivilegeEntity>>() {
                override fun onResult2(t: PageResult<PrivilegeEntity>) {
                    privileges = t.content?.associateBy { it.level }?.toMutableMap() ?: mutableMapOf()
                    callback?.onResult(privileges)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(privileges)
                }
            })
    }

    fun loadPrivileges(callback: ResultCallback<MutableMap<Int, PrivilegeEntity>>?, showLoading: Boolean = false) {
        if (showLoading) CommUtil.showLoading()
        loadCurrentPrivileges({
            if (showLoading) CommUtil.hideLoading()
            callback?.onResult(it)
        }, false)
    }

    fun loadPrivilegeMap(callback: ResultCallback<MutableMap<Int, PrivilegeEntity>>?) = loadCurrentPrivileges(callback, false)

    /** Loads the user's family and then its privileges, and hands over the family. */
    fun loadPrivilegesById(callback: ResultCallback<FamilyEntity>?, refresh: Boolean) {
        refreshCurrentFamily({ entity ->
            if (entity == null) callback?.onResult(null)
            else loadCurrentPrivileges({ callback?.onResult(entity) }, refresh)
        }, refresh)
    }

    /** The privileges of the user's family, for a member card that shows its level's name. */
    fun fetchAndMergeFamily(callback: ResultCallback<MutableMap<Int, PrivilegeEntity>>?) = loadCurrentPrivileges(callback, false)

    fun getPrivilegeByLevel(level: Int): PrivilegeEntity? = privileges[level]

    /** The privilege of the member [uid] of the user's family. */
    fun getPrivilegeOfMember(uid: Long): PrivilegeEntity? = family?.getMember(uid)?.let { privileges[it.level] }

    /** The privilege of the member [uid] of the family being looked at. */
    fun getSelectedPrivilege(uid: Long): PrivilegeEntity? = selectedFamily?.getMember(uid)?.let { privileges[it.level] }

    fun findSelectedPrivilege(uid: Long): PrivilegeEntity? = getSelectedPrivilege(uid)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="修改家族">
    /**
     * Changes the user's family: only the values given are sent; pictures given as local paths are
     * uploaded first. [callback] and [block] get the fields the server changed, null when it failed.
     */
    fun updateFamilyInfo(
        photo: String? = null,
        background: String? = null,
        name: String? = null,
        manifesto: String? = null,
        info: String? = null,
        joinMode: Int? = null,
        chatBackground: String? = null,
        callback: ResultCallback<Map<*, *>>? = null,
        block: ((Map<String, Any?>?) -> Unit)? = null
    ) {
        val familyId = currentFamilyId
        val done: (Map<String, Any?>?) -> Unit = { map ->
            callback?.onResult(map)
            block?.invoke(map)
        }
        if (familyId <= 0) {
            done(null)
            return
        }
        uploadIfLocal(photo) { photoUrl ->
            uploadIfLocal(background) { backgroundUrl ->
                uploadIfLocal(chatBackground) { chatBackgroundUrl ->
                    val params = mutableMapOf("family_id" to familyId.toString())
                    photoUrl?.let { params["photo"] = it }
                    backgroundUrl?.let { params["background"] = it }
                    name?.let { params["name"] = it }
                    manifesto?.let { params["manifesto"] = it }
                    info?.let { params["info"] = it }
                    joinMode?.let { params["join_mode"] = it.toString() }
                    chatBackgroundUrl?.let { params["chat_background"] = it }
                    api.post("/service/family/family-update.htm", params, object : BaseResultObserver<Result<Map<String, Any?>>>() {
                        override fun onResult2(t: Result<Map<String, Any?>>) {
                            val changed = t.data ?: params
                            refreshCurrentFamily({ done(changed) }, true)
                        }

                        override fun handleError(code: Int, e: Throwable) {
                            super.handleError(code, e)
                            done(null)
                        }
                    })
                }
            }
        }
    }

    /** [updateFamilyInfo] for callers that read the changed fields as text. */
    fun updateFamily(
        joinMode: Int? = null,
        chatBackground: String? = null,
        block: ((Map<String, String>?) -> Unit)? = null
    ) = updateFamilyInfo(joinMode = joinMode, chatBackground = chatBackground) { map ->
        block?.invoke(map?.mapValues { it.value?.toString() ?: "" })
    }

    /** Uploads [path] when it is a local file; hands over its address ([path] itself when it already is one). */
    private fun uploadIfLocal(path: String?, next: (String?) -> Unit) {
        if (path.isNullOrBlank() || path.startsWith("http")) {
            next(path)
            return
        }
        ImageUploader.uploadImage(path, { url -> next(url) })
    }

    /** A trend's circle picture announced in the family chat. */
    fun addAvatarKey(circleId: Long, photo: String) {
        circleAvatars[circleId] = photo
    }

    fun updatePhoto(circleId: Long, photo: String) = addAvatarKey(circleId, photo)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="会客厅与群">
    /** The user's family's reception room. */
    @get:JvmName("currentReceptionValue")
    val currentReception: ReceptionEntity?
        get() = ownReception

    fun getCurrentReception(): ReceptionEntity? = ownReception

    fun getReception(): ReceptionEntity? = ownReception

    fun setReception(reception: ReceptionEntity?) = saveReception(reception)

    /** The group room being looked at. */
    @get:JvmName("selectedReceptionValue")
    val selectedReception: ReceptionEntity?
        get() = viewedReception ?: ownReception

    fun getSelectedReception(): ReceptionEntity? = selectedReception

    /** Keeps [reception]: as the family's reception room when it is the user's family's, else as the one looked at. */
    fun saveReception(reception: ReceptionEntity?) {
        if (reception == null || reception.roomId.isBlank()) return
        receptions[reception.roomId] = reception
        if (reception.isReceptionRoom() && reception.familyId == currentFamilyId) ownReception = reception
        else viewedReception = reception
        AppDatabase.updateReception(reception)
    }

    /** The room [roomId] as last loaded; null when it was not. */
    fun getReceptionEntity(roomId: String?, refresh: Boolean): ReceptionEntity? {
        if (roomId.isNullOrBlank()) return null
        if (refresh) loadReception(roomId, true, null)
        return receptions[roomId]
    }

    /** The group room [roomId], loaded again when [refresh] is asked or it is not held. */
    fun loadReception(roomId: String, refresh: Boolean, callback: ResultCallback<ReceptionEntity>?) {
        val held = receptions[roomId]
        if (!refresh && held != null) {
            callback?.onResult(held)
            return
        }
        SocialApi.getGroupDetail(roomId, object : BaseResultObserver<Result<ReceptionEntity>>() {
            override fun onResult2(t: Result<ReceptionEntity>) {
                t.data?.let { saveReception(it) }
                callback?.onResult(t.data)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onResult(null)
            }
        })
    }

    fun loadReception(refresh: Boolean, roomId: String, callback: ResultCallback<ReceptionEntity>?) =
        loadReception(roomId, refresh, callback)

    fun loadReceptionFor(roomId: String, refresh: Boolean = false, callback: ResultCallback<ReceptionEntity>?) =
        loadReception(roomId, refresh, callback)

    /** A temporary group's room; [refresh] loads it again. */
    fun loadGroupReception(refresh: Boolean, sessionId: String, callback: ResultCallback<ReceptionEntity>?) =
        loadReception(sessionId, refresh, callback)

    /** A room with its members, shown with the loading indicator when [showLoading]. */
    fun loadReceptionDetail(showLoading: Boolean, roomId: String, refresh: Boolean, callback: ResultCallback<ReceptionEntity>?) {
        if (showLoading) CommUtil.showLoading()
        loadReception(roomId, refresh) {
            if (showLoading) CommUtil.hideLoading()
            callback?.onResult(it)
        }
    }

    fun fetchReception(showLoading: Boolean, roomId: String, refresh: Boolean, callback: ResultCallback<ReceptionEntity>?) =
        loadReceptionDetail(showLoading, roomId, refresh, callback)

    /** Forgets the room [roomId] (the user left it or it was dissolved). */
    fun deleteReceptionByRoom(roomId: String?) {
        if (roomId.isNullOrBlank()) return
        receptions.remove(roomId)
        if (ownReception?.roomId == roomId) ownReception = null
        if (viewedReception?.roomId == roomId) viewedReception = null
        AppDatabase.deleteReception(roomId)
    }

    /** Leaves the reception room [receptionId]. */
    fun leaveReception(receptionId: Long) {
        val room = receptions.values.firstOrNull { it.receptionId == receptionId }
        SocialApi.quitReceptionMember(receptionId, object : BaseResultObserver<BaseResult>() {
            override fun onResult2(t: BaseResult) {
                room?.let { deleteReceptionByRoom(it.roomId) }
            }
        })
    }

    /** The close-friends room (亲密团) [roomId]. */
    fun getManageInfo(roomId: String, refresh: Boolean, callback: ResultCallback<ManageEntity>?) {
        val held = manage
        if (!refresh && held != null && held.roomId.toString() == roomId) {
            callback?.onResult(held)
            return
        }
        api.post("/service/manage/manage-detail.htm", mapOf("room_id" to roomId), object : BaseResultObserver<Result<ManageEntity>>() {
            override fun onResult2(t: Result<ManageEntity>) {
                t.data?.let { manage = it }
                callback?.onResult(t.data)
            }

            override fun handleError(code: Int, e: Throwable) {
                super.handleError(code, e)
                callback?.onResult(null)
            }
        })
    }

    fun loadManage(roomId: String, refresh: Boolean, callback: ResultCallback<ManageEntity>?) =
        getManageInfo(roomId, refresh, callback)

    fun setManage(entity: ManageEntity?) {
        manage = entity
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="名称">
    /** A family team's name with "家族" after it (once). */
    fun normalizeFamilyName(name: String?): String {
        if (name.isNullOrBlank()) return ""
        return if (name.endsWith(NAME_SUFFIX)) name else name + NAME_SUFFIX
    }

    fun formatFamilyName(name: String?, roomId: String?): String = normalizeFamilyName(name)

    /** A reception room's name with "会客厅" after it (once). */
    fun formatReceptionName(name: String?): String {
        if (name.isNullOrBlank()) return ""
        return if (name.endsWith(RECEPTION_SUFFIX)) name else name + RECEPTION_SUFFIX
    }

    /** A chat's title: the family's name in its own room, the title as it is elsewhere. */
    fun formatTitle(title: String?, sessionId: String?): String =
        if (sessionId != null && sessionId == family?.roomId) normalizeFamilyName(family?.name) else title ?: ""
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="页面与分享">
    /** Opens the family [familyId]'s page. */
    fun enterFamily(familyId: Long) {
        if (familyId <= 0) return
        AppRouter.openFamilyDetailPage(AppHelper.getCurrentActivity() ?: AppGlobals.application, familyId)
    }

    fun openFamily(familyId: Long) = enterFamily(familyId)

    fun goToFamily(familyId: Long) = enterFamily(familyId)

    fun openFamilyDetail(familyId: Long) = enterFamily(familyId)

    fun toFamilyDetail(familyId: Long) = enterFamily(familyId)

    fun joinFamily(familyId: Long) = enterFamily(familyId)

    /**
     * Opens the share sheet for [trend] (a trend entity of any module; it is read as the app's
     * PersonTrend), with [anchor] drawn as the poster.
     */
    fun share(activity: BaseActivity, trend: Any?, anchor: View?) {
        val entity = trend as? PersonTrend ?: trend?.let { gDefault.fromJson(gDefault.toJson(it), PersonTrend::class.java) }
        TrendActions.showShareDialog(activity, entity, anchor)
    }

    fun shareTrend(activity: BaseActivity, trend: Any?, anchor: View?) = share(activity, trend, anchor)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="记录">
    /** Reports a family task step (5 joined, 7 published, 8 shared, -1 first chat of the day). */
    fun reportFamilyEvent(type: Int, familyId: Long) {
        if (familyId <= 0) return
        api.post(
            "/service/family/task-finish.htm",
            mapOf("family_id" to familyId.toString(), "identify" to type.toString()),
            object : BaseResultObserver<BaseResult>() {
                override fun onResult2(t: BaseResult) {}

                override fun handleError(code: Int, e: Throwable) {}
            })
    }

    /** Reports what the user did in a family's room (6 opened its chat). */
    fun logMemberAction(type: Int, familyId: Long) = reportFamilyEvent(type, familyId)

    /** True for the first message the user sends in the family room each day. */
    fun isFirstChatToday(): Boolean = UserPreferences.consumeDayOnce("family_firstChat_$currentFamilyId", true)

    /** Whether the family [familyId] is one the user has already looked at. */
    fun isViewed(familyId: Long): Boolean = familyId in viewedIds()

    /** Notes that the user looked at [entity]. */
    fun recordVisit(entity: FamilyEntity?) {
        if (entity == null || !entity.isValid) return
        val ids = viewedIds()
        if (ids.add(entity.familyId)) UserPreferences.putString(KEY_VIEWED, ids.joinToString(","))
    }

    private fun viewedIds(): MutableSet<Long> =
        UserPreferences.getString(KEY_VIEWED).split(',').mapNotNull { it.toLongOrNull() }.toMutableSet()
    // </editor-fold>

    /** Joining, leaving and dissolving a family. */
    object Requests {

        /** Asks to join [familyId]; true once the request went through. */
        fun requestJoinFamily(familyId: Long, callback: ResultCallback<Boolean>?) {
            api.post("/service/family/member-join.htm", mapOf("family_id" to familyId.toString()), object : BaseResultObserver<BaseResult>() {
                override fun onResult2(t: BaseResult) {
                    callback?.onResult(true)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(false)
                }
            })
        }

        /** Leaves [familyId]; the family is forgotten once the server agreed. Called back either way. */
        fun quitFamily(familyId: Long, callback: ResultCallback<Void?>?) =
            leave("/service/family/member-quit.htm", familyId, callback)

        /** Dissolves [familyId] (its owner only). Called back either way. */
        fun dismissFamily(familyId: Long, callback: ResultCallback<Void?>?) =
            leave("/service/family/family-dismiss.htm", familyId, callback)

        private fun leave(path: String, familyId: Long, callback: ResultCallback<Void?>?) {
            api.post(path, mapOf("family_id" to familyId.toString()), object : BaseResultObserver<BaseResult>() {
                override fun onResult2(t: BaseResult) {
                    if (familyId == currentFamilyId) clearCurrentFamily()
                    else {
                        families = families.filter { it.familyId != familyId }
                        AppDatabase.deleteFamily(familyId)
                    }
                    callback?.onResult(null)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(null)
                }
            })
        }

        /** The reception room of [familyId]. */
        fun getReceptionByFamily(familyId: Long, callback: ResultCallback<ReceptionEntity>?) {
            FamilyService.getInstance().getFamilyReceptions(familyId, object : BaseResultObserver<PageResult<ReceptionEntity>>() {
                override fun onResult2(t: PageResult<ReceptionEntity>) {
                    val reception = t.content?.firstOrNull { it.isReceptionRoom() } ?: t.content?.firstOrNull()
                    reception?.let { saveReception(it) }
                    callback?.onResult(reception)
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(null)
                }
            })
        }
    }

    /** The family requests that a manager answers. */
    object FamilyApi {

        /** Lets the user [targetId] who asked to join (notice [messageId]) into the family. */
        fun confirmRequest(targetId: Long, messageId: Long, callback: ResultCallback<Boolean>?) {
            api.post(
                "/service/family/member-request-confirm.htm",
                mapOf(
                    "family_id" to currentFamilyId.toString(),
                    "target_uid" to targetId.toString(),
                    "message_id" to messageId.toString()
                ),
                object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(t: BaseResult) {
                        callback?.onResult(true)
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        super.handleError(code, e)
                        callback?.onResult(false)
                    }
                })
        }
    }
}
