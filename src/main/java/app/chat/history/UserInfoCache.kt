/*
 * Caches NimUserInfo per account in a concurrent map. The map is filled from the SDK's local store
 * on reload and by asynchronous server fetches on demand. Bulk additions can notify the session
 * manager, while single fetches update the map without notifying.
 */
package app.chat.history

import com.brisavex.base.library.ResultCallback
import com.brisavex.nim.manager.NimManager
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.util.concurrent.ConcurrentHashMap

class UserInfoCache {

    private val userInfoMap = ConcurrentHashMap<String, NimUserInfo>()

    fun reload() {
        clear()
        // 获取全部有的用户信息
        addUserInfos(NIMSDK.getUserService().allUserInfo, false)
    }

    fun clear() {
        userInfoMap.clear()
    }

    /**
     * 获取用户信息（自动查询）
     */
    fun loadUserInfo(account: String, callback: ResultCallback<NimUserInfo?>) {
        // On a hit the callback runs before this method returns. On a miss it runs later from the
        // SDK callback, and gets null if the fetch fails.
        val info = userInfoMap[account]
        if (info != null) {
            callback.onResult(info)
        } else {
            fetchUserInfo2(account, callback)
        }
    }

    /**
     * 获取用户信息（自动查询）
     */
    fun getCachedUserInfo(account: String): NimUserInfo? {
        val info = userInfoMap[account]
        if(info == null) {
            // The fetch result is not returned here: this call still returns null, and the map is
            // filled afterwards, so a later call can hit.
            fetchUserInfo2(account)
        }
        return info
    }

    fun addUserInfos(list: List<NimUserInfo>?, notify: Boolean) {
        if(list.isNullOrEmpty()) return
        for(info in list) {
            userInfoMap[info.account] = info
        }
        if(notify) {
            val accounts = ArrayList<String>(list.size)
            for (info in list) {
                accounts.add(info.account)
            }
            NimManager.getInstance().sessionManager.notifyAccountsChanged(accounts)
        }
    }

    /**
     * 请求获取用户信息
     * @param account 用户 account
     * @param callback 回调
     */
    fun fetchUserInfo2(account: String, callback: ResultCallback<NimUserInfo?>? = null) {
        val call = NIMSDK.getUserService().fetchUserInfo(listOf(account))
        call.setCallback(object : RequestCallbackWrapper<List<NimUserInfo>?>() {
            override fun onResult(code: Int, list: List<NimUserInfo>?, exception: Throwable?) {
                // The first returned entry is stored under the requested account. For example, a
                // fetch for "a" with code 200 and one entry caches that entry, while any other
                // code or an empty list caches nothing.
                if (code == 200 && !list.isNullOrEmpty()) {
                    userInfoMap[account] = list[0]
                    callback?.onResult(list[0])
                } else {
                    callback?.onResult(null)
                }
            }
        })
    }

    /**
     * 从 SDK 查询用户信息
     * @param account 用户 account
     */
    fun queryUserInfo(account: String): NimUserInfo? {
        // Reads the SDK directly, neither consulting nor filling the map.
        return NIMSDK.getUserService().getUserInfo(account)
    }

}
