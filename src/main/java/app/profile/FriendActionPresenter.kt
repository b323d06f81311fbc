/*
 * Drives the add-friend button and chat row on one user's profile page. bind first decides whether
 * both controls show as selected, using the entity's friend, open-chat, restriction and
 * social-value fields. It asks the server for a chat limit only when none of those settles it, and
 * keeps the answer in addMode. It then wires the two click handlers. The chat handler reads
 * addMode, so the result of a click depends on whether the limit reply has arrived.
 */
package app.profile

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.monitor.ClickEvent
import app.ui.BaseActivity
import app.user.api.UserApi2
import chat.dialog.FriendApplyDialog
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.user.PersonInfoActivity
import user.dialog.SendStarVipDialog

/**
 * 个人页聊天状态管理类
 *
 * @property infoEntity UserInfoEntity
 * @property box PersonInfoActivity.Box?
 */
class FriendActionPresenter(
    private val activity: BaseActivity,
    private val infoEntity: UserInfoEntity,
    private var box: PersonInfoActivity.Box?
) {

    // 状态说明：1.无上限，2，上限聊天，3，屏蔽聊天，4，限制聊天
    private var addMode = 1

    /**
     * Only dismissed or tested here; when it is null, a successful star-VIP purchase just selects
     * the views and the callback is not called.
     */
    private var loadingDialog : BaseDialog? = null;

    /**
     * Each call replaces both click listeners and may start another limit request.
     */
    fun bind(
        addView: TextView,
        llAddOrChat: LinearLayout,
        tvAddFriend : TextView,
        callback: ResultCallback<UserInfoEntity>? = null,
    ) {
        run {
            tvAddFriend.visibility = if (infoEntity.isFriendRelation) View.GONE else View.VISIBLE
            //获取私聊状态
            if (infoEntity.isFriendRelation) {
                addView.isSelected = true
                llAddOrChat.isSelected = true
            } else if (UserInfoProxy.openChat(infoEntity.uid)) {
                addView.isSelected = true
                llAddOrChat.isSelected = true
            } else {

                //当用户为限制人员、解封用户、封禁用户、或者设置了身价时，不可进行聊天
                if (infoEntity.isLimitAccount || infoEntity.isUnBanned || infoEntity.isBanned || (infoEntity.vipStatus != 0 && infoEntity.socialValue > 0)) {
                    // Restricted, banned, unbanned, or VIP users with a positive social value are
                    // never enabled and no request is made, so addMode stays at 1.
                    addView.isSelected = false
                    llAddOrChat.isSelected = false
                } else {
                    val target = infoEntity.uid
                    // Asynchronous; a reply without content changes nothing. Only state 1 enables
                    // chat, so a reply of 2 sets addMode to 2 and deselects both views.
                    UserApi2.getInstance().checkImLimit(target, object : BaseResultObserver<Result<Int>>() {
                        override fun onResult2(result: Result<Int>) {
                            if (result.hasContent) {
                                val state = result.data!!.toInt()
                                addMode = state
                                if (state == 1) {
                                    addView.isSelected = true
                                    llAddOrChat.isSelected = true
                                } else {
                                    addView.isSelected = false
                                    llAddOrChat.isSelected = false
                                }
                            }
                        }
                    })
                }
            }



        }

        tvAddFriend.setOnClickListener {
            // A VIP with a positive social value must be paid through the star-VIP dialog rather
            // than sent a friend request; with the feature flag off, the click does nothing.
            if (infoEntity.vipStatus != 0 && infoEntity.socialValue > 0) {
                if(!UserManager.isFeatureEnabled()){
                    return@setOnClickListener
                }
                val dialog = SendStarVipDialog(infoEntity.uid, infoEntity.socialValue, activity) { res ->
                    if(res == true){
                        // After a purchase the info is force-refreshed, and the UI is touched only
                        // if the activity is alive and the data is real.
                        UserInfoProxy.sendFirstNotices(infoEntity.neteaseAccid)
                        UserInfoProxy.fetchUserInfo(infoEntity.uid, isForce = true){ data ->
                            if(!activity.isActivityAlive()){
                                return@fetchUserInfo
                            }
                            data?.let {
                                if(it.isReal){
                                    if(loadingDialog == null){
                                        addView.isSelected = true
                                        llAddOrChat.isSelected = true
                                    }else{
                                        loadingDialog?.dismiss()
                                        callback?.onResult(it)
                                    }
                                }
                            }

                        }
                    }
                }
                dialog.show2()
            } else {
                // Analytics by entry source: 4 and 5 log fixed events, 6 splits on isFamily, and
                // other values or a null box log nothing.
                when (box?.from) {
                    5 -> {
                        UmengEvent.FriendSoundWareAvatar.click()
                    }
                    4 -> {
                        UmengEvent.FriendFamilyChatAndTrendAvatar.click()
                    }
                    6 -> {
                        if(box?.isFamily == true){
                            UmengEvent.FriendFamilyChatAndTrendAvatar.click()
                        }else{
                            UmengEvent.FriendTrendSquareAvatar.click()
                        }

                    }
                }
                loadingDialog?.dismiss()
                // The views are selected only if the returned uid is now a friend; a null entity
                // or uid leaves them unchanged.
                FriendApplyDialog(activity)
                        .showUserInfo(infoEntity, box?.chatFrom ?: 0
                            , ResultCallback { entity ->
                                var isFriend = entity?.uid?.let { UserInfoProxy.isFriendUid(it) }
                                if (isFriend != null && isFriend!!) {
                                    addView.isSelected = true
                                    llAddOrChat.isSelected = true
                                }

                           }
                        )

                UmengEvent.FriendPersonInfDetail.click()

                ClickEvent.RelationRequestClick.click()
            }
        }
        llAddOrChat.setOnClickListener {
            // 判断是否是好友
            if (UserInfoProxy.isFriendUid(infoEntity.uid)) {
                // Checks run in priority order: friend chat, then an already open chat, then the
                // restriction toasts, and only then addMode.
                FriendChatActivity.startFromParty(activity, infoEntity.neteaseAccid)
                loadingDialog?.dismiss()
                return@setOnClickListener
            }

            // 判断是否能否私聊
            if (UserInfoProxy.openChat(infoEntity.uid)) {
                UserInfoProxy.openChat(infoEntity.uid, true)
                loadingDialog?.dismiss()
                return@setOnClickListener;
            }

            when {
                // These users got no addMode at bind time, so it is still 1 and would request a
                // temporary chat if they were not rejected here.
                infoEntity.vipStatus != 0 && infoEntity.socialValue > 0 -> {
                    activity.showToast("对方设置了身价，请先加对方为好友")
                    return@setOnClickListener
                }
                infoEntity.isLimitAccount || infoEntity.isUnBanned || infoEntity.isBanned -> {
                    activity.showToast("对方已被限制聊天")
                    return@setOnClickListener
                }
            }

            // If no limit reply has arrived, addMode is still 1 and the click tries a temporary
            // chat; values outside 1 to 4 do nothing.
            when (addMode) {
                4 -> {
                    activity.showToast("对方已被限制聊天")
                }
                1 -> {
                    // The temporary chat opens only after the server accepts; a failed result
                    // shows nothing, and the chat source defaults to 100.
                    UserApi2.getInstance().addImLimit(infoEntity.uid, object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            if (result.isSuccess) {

                                loadingDialog?.dismiss()
                                TempChatActivity.start(activity, AccountFormatter.getAccount(infoEntity.uid), box?.chatFrom?:100)
                            }
                        }
                    })
                }
                2 -> {
                    activity.showToast("私聊次数不足，请先加对方好友")
                }
                3 -> {
                    activity.showToast("对方太受欢迎，请先加对方好友")
                }
            }
        }
    }
}
