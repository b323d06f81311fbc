/*
 * Static facade that forwards each call to a service singleton obtained through getInstance or
 * getWaveService, so callers need not check whether a module is present. When that lookup returns
 * null, actions become no-ops and queries fall back to a default such as false, an empty string, 0
 * or null. Callback-based calls wrap the ResultCallback in a lambda. Some of these wrappers drop
 * null results, and others pass them on, so each caller must know which applies.
 */
package com.brisavex.base.module

import android.content.Context
import androidx.annotation.IntRange
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.room.CurrentRoomInfo
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.module.service.AccountService
import com.brisavex.base.module.service.FamilyService
import com.brisavex.base.module.service.FundService
import com.brisavex.base.module.service.HomeService
import com.brisavex.base.module.service.MonitorService
import com.brisavex.base.module.service.NimService
import com.brisavex.base.module.service.PartyService
import com.brisavex.base.module.service.UserService
import com.brisavex.base.module.service.WaveService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import app.ui.BaseActivity
import okhttp3.OkHttpClient

/**
 * 模块通信工具
 */
object ServiceGateway {

    fun logout(kickedOffline: Boolean) {
        AccountService.getInstance()?.logout(kickedOffline)
    }

    fun togglePartyRoom(roomId: Long, toggle: Boolean) {
        PartyService.getInstance()?.togglePartyRoom(roomId, toggle)
    }

    fun createParty(context: Context, gravity: Int, sessionId: String) {
        PartyService.getInstance()?.createParty(context, gravity, sessionId)
    }

    fun finishTask(taskType: Int) {
        FundService.getInstance()?.finishTask(taskType)
    }

    fun joinFamily(familyId: Long, callback: ResultCallback<FamilyEntity>?) {
        // The callback fires only for a non-null family; on a null result, or with no
        // FamilyService, it is never called, so a caller waiting on it gets no signal.
        FamilyService.getInstance()?.joinFamily(familyId) { family -> if (family != null) callback?.onResult(family) }
    }

    fun quitFamily(familyId: Long, roomId: String) {
        FamilyService.getInstance()?.quitFamily(familyId, roomId)
    }

    fun dissolveFamily(familyId: Long, roomId: String) {
        FamilyService.getInstance()?.dissolveFamily(familyId, roomId)
    }


    fun isFriend(account: String): Boolean {
        return NimService.getInstance()?.isFriend(account) ?: false
    }

    fun getUserAvatar(account: String): String? {
        return NimService.getInstance()?.getUserAvatar(account)
    }


    fun getUserName(userId: String?, defValue: String? = null): String {
        // Gives an empty string, not defValue, when the service is absent; defValue is only passed
        // through to the service.
        return NimService.getInstance()?.getUserName(userId, defValue) ?: ""
    }

    fun getNimUserInfoAsync(account: String, callback: ResultCallback<NimUserInfo>) {
        // As in joinFamily, a null info is swallowed and the callback is not invoked.
        NimService.getInstance()?.getNimUserInfoAsync(account) { info -> if (info != null) callback.onResult(info) }
    }

    /**
     * Both ids default to -1 and are forwarded unchanged.
     */
    fun checkAndJoinParty(ownerUid: Long = -1, danceId: Long = -1) {
        PartyService.getInstance()?.checkAndJoinParty(ownerUid, danceId)
    }

    /**
     * The interceptor is added only when the monitor service exists, and it takes effect only if
     * this runs before the builder's build().
     */
    fun addNetworkInterceptor(builder: OkHttpClient.Builder) {
        MonitorService.getInstance()?.addNetworkInterceptor(builder)
    }


    fun isMainActivityTrendTab(activity: BaseActivity): Boolean {
        return HomeService.getInstance()?.isMainActivityTrendTab(activity) ?: false
    }

    fun checkBindMobile(fromPush: Boolean) {
        AccountService.getInstance()?.checkBindMobile(fromPush)
    }


    /**
     * The 1..3 range on price is a lint annotation and is not enforced at runtime here.
     */
    fun validateAsset(
        @IntRange(from = 1, to = 3) price: Int,
        assetType: Int,
        callback: ResultCallback<Pair<Boolean?, Boolean>?>?
    ) {
        // Unlike joinFamily, a null pair is forwarded to the callback, so callbacks must handle
        // null.
        FundService.getInstance()?.validateAsset(price, assetType) { pair -> callback?.onResult(pair) }
    }

    fun checkClickDressNewTag(callback: ResultCallback<Boolean?>) {
        // A null Boolean from the service reaches the callback as null, distinct from false.
        FundService.getInstance()?.checkClickDressNewTag { callback.onResult(it) }
    }

    fun isDressComplete(callback: ResultCallback<Boolean?>) {
        FundService.getInstance()?.isDressComplete { callback.onResult(it) }
    }

    fun isSelfAllInfoComplete(callback: ResultCallback<Boolean?>) {
        UserService.getInstance()?.isSelfAllInfoComplete { callback.onResult(it) }
    }

    fun verifyFace(bind: Boolean, from: Int, callback: ResultCallback<Boolean?>) {
        FundService.getInstance()?.verifyFace(bind, from) { callback.onResult(it) }
    }

    /**
     * @return 返回充值的数额 【金币和钻石】
     */
    fun rechargeCoinDiamond(buyFrom: Int): Int {
        // Returns 0 when FundService is absent.
        return FundService.getInstance()?.rechargeCoinDiamond(buyFrom) ?: 0
    }

    fun getVirtualDresses(userInfo: UserInfoEntity, callback: ResultCallback<List<VirtualDressEntity>?>?) {
        // Null elements are removed from the list, while a null list stays null.
        FundService.getInstance()?.getVirtualDresses(userInfo) { dresses -> callback?.onResult(dresses?.filterNotNull()) }
    }


    fun stubId(id: Long) {}

    fun stubToggle(id: Long, toggle: Boolean) {}

    fun getCurrentPartyRoom(): CurrentRoomInfo? {
        return PartyService.getInstance()?.getCurrentPartyRoom()
    }

    /** The room the user is in now: the wave room if any, else the party room; null when in none. */
    fun getCurrentRoomInfo(): CurrentRoomInfo? {
        // A missing wave service and a null wave room both fall through to the party room.
        return WaveService.getWaveService()?.getCurrentWaveRoom() ?: getCurrentPartyRoom()
    }

    fun joinMeetingRoom(id: Long, fromNotify: Boolean) {
        PartyService.getInstance()?.joinMeetingRoom(id, fromNotify)
    }

    /**
     * True only when the service exists and reports true; an absent service gives false.
     */
    fun isBusinessUnread() = FundService.getInstance()?.isBusinessUnread() == true


    fun stub() {}

    /** 同步运行时长 (the monitor module that kept the running time is not in the tree) */
    fun syncRunningTime() {}
}
