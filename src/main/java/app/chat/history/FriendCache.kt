/*
 * Keeps an in-memory map from account to Friend in front of the IM SDK's friend service, and wraps
 * its blacklist, alias, delete and mute calls. reload rebuilds the map from the SDK's local friend
 * list. addFriends and removeFriends apply outside updates and can notify the friend manager.
 * isFriend and getAlias check the map before asking the SDK, while blacklist and mute queries go
 * straight to the SDK.
 */
package app.chat.history

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum
import com.netease.nimlib.sdk.friend.model.Friend
import app.api2.SocialApi
import java.util.concurrent.ConcurrentHashMap

class FriendCache {

    /**
     * Keyed by Friend.account. A later entry for the same account overwrites the earlier one.
     */
    private val friends = ConcurrentHashMap<String, Friend>()

    /**
     * Clears first so that friends no longer in the SDK's list don't linger. No notification is
     * sent for this bulk load.
     */
    fun reload() {
        clear()
        addFriends(NIMSDK.getFriendService().friends, false)
    }

    fun clear() {
        friends.clear()
    }

    fun addFriends(friends: List<Friend>?, notify: Boolean) {
        if(friends.isNullOrEmpty()) return
        for (friend in friends) {
            this.friends[friend.account] = friend
        }
        // Listeners are told only after the map is updated, and they get the accounts in input
        // order, duplicates included.
        if(notify) {
            val accounts = ArrayList<String>(friends.size)
            for (friend in friends) {
                accounts.add(friend.account)
            }
             NimManager.getInstance().friendManager.notifyAccountsAdded(accounts)
        }
    }

    fun removeFriends(accounts: MutableList<String>?, notify: Boolean) {
        if(accounts.isNullOrEmpty()) return
        for(account in accounts) {
            friends.remove(account)
        }
        // Removal is reported as a change, and the whole input list is passed even for accounts
        // that were never cached.
        if(notify) {
            NimManager.getInstance().friendManager.notifyAccountsChanged(accounts)
        }
    }

    /**
     * 添加或删除黑名单
     */
    fun setBlackList(account: String, isBlack: Boolean) {
        // The SDK blacklist is changed locally first. Then a loading indicator is shown and the
        // server is told, using the uid form of the account; SettingCallback hides the indicator
        // on a result.
        val service = NIMSDK.getFriendService()
        if (isBlack) {
            service.addToBlackList(account)
        } else {
            service.removeFromBlackList(account)
        }
        CommUtil.showLoading()
        SocialApi.editBlack(isBlack, AccountFormatter.toUid(account), SettingCallback())
    }

    class SettingCallback : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
            CommUtil.hideLoading()
            CommUtil.showToast("设置成功")
        }
    }

    fun setAlias(account: String, alias: String, callback: ResultCallback<Boolean>?) {
        val param: Map<FriendFieldEnum, Any> = mapOf(FriendFieldEnum.ALIAS to alias)
        val future = NIMSDK.getFriendService().updateFriendFields(account, param)
        if (callback != null) {
            future.setCallback(AliasCallback(callback))
        }
    }

    class AliasCallback(private val callback: ResultCallback<Boolean>): RequestCallbackWrapper<Void?>() {
        override fun onResult(code: Int, result: Void?, exception: Throwable?) {
            // Only code 200 counts as success. Any other code, or an exception, gives false.
            callback.onResult(code == 200)
        }
    }

    /**
     * 删除好友，可同时加入黑名单
     */
    fun deleteFriend2(account: String, addToBlack: Boolean) {
        // Only the SDK is changed here. This cache keeps the entry until removeFriends is called
        // for the account.
        NIMSDK.getFriendService().deleteFriend(account, true)
        if (addToBlack) {
            NIMSDK.getFriendService().addToBlackList(account)
        }
    }

    /**
     * 获取接收消息提醒的状态（静音）
     */
    fun isMessageNotifyEnabled(sessionId: String): Boolean {
        return NIMSDK.getFriendService().isNeedMessageNotify(sessionId)
    }

    /**
     * 设置消息提醒屏蔽状态（屏蔽/打开）
     */
    fun setMessageNotify2(account: String, isOn: Boolean) {
        NIMSDK.getFriendService().setMessageNotify(account, isOn)
    }

    /**
     * 获取备注名
     */
    fun getAlias(account: String): String? {
        // A friend found through the SDK is not stored back into the map. null comes back when
        // neither source knows the account, or when the friend has no alias.
        val friend: Friend = if (friends.containsKey(account)) {
            friends[account]!!
        } else {
            NIMSDK.getFriendService().getFriendByAccount(account) ?: return null
        }
        return friend.alias
    }

    val blackList2: MutableList<String>
        /**
         * 获取黑名单列表
         */
        get() = NIMSDK.getFriendService().blackList

    /**
     * 判断是否在黑名单中
     */
    fun isInBlackList2(account: String): Boolean {
        return NIMSDK.getFriendService().isInBlackList(account)
    }

    /**
     * 判断是否是好友
     */
    fun isFriend(account: String): Boolean {
        return friends.containsKey(account) || NIMSDK.getFriendService().isMyFriend(account)
    }

}
