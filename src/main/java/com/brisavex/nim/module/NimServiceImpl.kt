/*
 * Implements the NimService contract by forwarding almost every call to the NimModuleService
 * singleton, and opens the module's chat, member-picker, blacklist and friend-list screens. It
 * keeps no state of its own. Its only added logic guards nullable arguments, so callers may pass
 * null contexts, accounts or callbacks without a crash. Lookups on a null account return a default
 * instead of reaching NimModuleService. Page openers do nothing when the context or activity they
 * need is absent.
 */
package com.brisavex.nim.module

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.gift.DroppingParams
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.module.service.NimService
import com.brisavex.nim.BlackListActivity
import com.brisavex.nim.ChooseMemberActivity
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.FriendListActivity
import com.brisavex.nim.MatchChatActivity
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * Nim模块服务实现类 实现NimService接口 处理Nim模块的初始化和相关业务
 */
class NimServiceImpl : NimService {

    override fun getUserName(accid: String?, alias: String?): String? {
        return NimModuleService.getUserName(accid, alias)
    }

    override fun getUserAvatar(account: String?): String? {
        // A null account yields null without calling NimModuleService, so the delegate only sees
        // non-null accounts.
        return account?.let { NimModuleService.getUserAvatar(it) }
    }

    override fun isFriend(account: String?): Boolean {
        // A null account short-circuits to false, so NimModuleService.isFriend is reached only
        // with a real account.
        return account != null && NimModuleService.isFriend(account)
    }

    override fun onInit() {
        NimModuleService.onInit()
    }

    override fun onLoad() {
        NimModuleService.onLoad()
    }

    override fun screenShot(path: String) {
        NimModuleService.screenShot(path)
    }

    override fun onHandleAnimation(parent: ViewGroup, params: DroppingParams): BasePlayerView? {
        return NimModuleService.onHandleAnimation(parent, params)
    }

    override fun onHandleMessage(message: IMMessage?, params: Map<String, Any>?): Boolean {
        return NimModuleService.onHandleMessage(message, params)
    }

    override fun getNimUserInfoAsync(account: String, callback: ResultCallback<NimUserInfo?>?) {
        // A missing callback is replaced by an empty one, so the delegate always has a callback to
        // invoke.
        NimModuleService.getNimUserInfoAsync(account, callback ?: ResultCallback { })
    }

    override fun openFriendChatPage(context: Context?, account: String?, isNaars: Boolean, schemaIndex: Int) {
        // Only the context is checked here; a null account is passed to FriendChatActivity
        // unchanged.
        context?.let { FriendChatActivity.startFromParty(it, account, isNaars, schemaIndex) }
    }

    override fun openMatchChatPage(context: Context?, sessionId: String?, dynamicId: Int) {
        // Both context and sessionId must be present; if either is null the page is not opened and
        // nothing is reported back.
        if (context != null && sessionId != null) MatchChatActivity.start10(context, sessionId, dynamicId)
    }

    override fun openChooseMemberPage(activity: Activity?, requestCode: Int, sessionId: String?, isReadOnly: Boolean, alreadySelectedUsers: List<UserInfo?>?, exclusiveAccounts: List<String?>?) {
        // A null sessionId becomes an empty string, and null entries are dropped from both lists,
        // e.g. [a, null, b] arrives as [a, b]; a null list stays null.
        activity?.let { ChooseMemberActivity.start(it, requestCode, sessionId ?: "", isReadOnly, alreadySelectedUsers?.filterNotNull(), exclusiveAccounts?.filterNotNull()) }
    }

    override fun openBlackListPage(context: Context?) {
        context?.let { BlackListActivity.start(it) }
    }

    override fun openFriendListPage(activity: Activity?, index: Int) {
        activity?.let { FriendListActivity.start(it, index) }
    }

    override fun parseWebScheme(url: String, params: Map<String, String>): Boolean {
        return NimModuleService.parseWebScheme(url, params)
    }

    override fun checkShouldRecommendMatchUser() {
        NimModuleService.checkShouldRecommendMatchUser()
    }

    override fun onHomeChanged(isIndex: Boolean) {
        NimModuleService.onHomeChanged(isIndex)
    }

    override fun onLogChanged(isOpen: Boolean) {
        NimModuleService.onLogChanged(isOpen)
    }
}
