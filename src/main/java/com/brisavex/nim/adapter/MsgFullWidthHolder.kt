/*
 * Binds a full-width chat item that shows one of three panels inside contentRoot, chosen by the
 * attachment's message type: an extend card with an optional report row, a VIP renewal reminder,
 * or a friend card. For the friend card, onBindChildView either reuses the fields cached in the
 * message's local extension or fetches the peer's user info. In the second case it builds a map of
 * display fields and shared-tag phrases, stores that map on the message and then calls
 * showFriendCard. showFriendCard only reads that map, so the keys written in the fetch branch must
 * match the keys it reads.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import app.binding2.VipRenewBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.model.toUid
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.setDrawableSpan
import com.brisavex.base.util.setForegroundColor
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.FullWidthAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgFullWidthHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.nim_item_msg_full_width
    }

    /**
     * Makes the given view visible and hides every other direct child of contentRoot, so switching
     * panels on a recycled view leaves no earlier panel showing; if curView is not a direct child
     * of contentRoot, every child ends up hidden.
     */
    private fun showChildView(view: VipRenewBinding, curView: View) {
        view.contentRoot.children.forEach {
            it.isVisible = it == curView
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val view = VipRenewBinding.bind(childView)
        // Both flags are set before the attachment is checked, so they are set even when the
        // method returns early on the next line.
        fullWidth = true
        showAvatar = false
        // A missing attachment, or one that is not a FullWidthAttachment, ends the bind here and
        // no panel is switched.
        val attachment = msg.attachment as? FullWidthAttachment ?: return
        // Types other than 25, -1 and 33 match no branch, so the panels keep their current
        // visibility.
        when (attachment.msgType) {
            // 扩展卡片
            25 -> {
                showChildView(view, view.flExtendCardArea)
                // The report row is shown only when type is 1 and is hidden and cleared otherwise,
                // so a recycled view does not keep it.
                if (attachment.getParam("type") == 1) {
                    with(view) {
                        flReport.isVisible = true
                        ivReport.isVisible = true
                        tvContent.text = attachment.getParam("title")?.toString()
                        // The handler reads the topic fields from the attachment when the click
                        // happens; TrendTag gets the id converted by CommUtil.toLong, the fixed
                        // value 10 and the name as text.
                        tvReport.setOnClickListener {
                            AppRouter.showPublishPhotoDialog(
                                activity,
                                TrendTag(
                                    CommUtil.toLong(attachment.getParam("topicId")),
                                    10,
                                    attachment.getParam("topicName").toString()
                                )
                            )
                        }
                    }
                } else {
                    with(view) {
                        flReport.isVisible = false
                        ivReport.isVisible = false
                        tvContent.text = null
                        tvReport.setOnClickListener(null)
                    }
                }
            }

            // VIP 续费提醒
            -1 -> {
                showChildView(view, view.llVipRenewArea)
                // vipEnd is read from the current user at bind time and inserted into the text
                // unformatted.
                view.tvVipOutDate.text =
                    "VIP" + "将于 " + UserManager.getUserInfo().vipEnd + " 到期"
                view.ivVipBanner.setOnClickListener {
                    AppRouter.openVipPage(activity)
                }
                // Both handlers read the current user when clicked, not when bound.
                view.btnVipRenew.setOnClickListener {
                    AppRouter.showVipDialog(UserManager.getUserInfo())
                }
            }

            // 好友卡片
            33 -> {
                showChildView(view, view.friendCardArea)
                // 本地已缓存好友信息则直接展示, 否则拉取用户信息后计算共同标签并缓存
                val localExtension = msg.localExtension

                // The friendAvatar key marks a filled cache, because the fetch branch writes that
                // key whenever the fetched info is not null.
                if (localExtension != null && localExtension.containsKey("friendAvatar")) {
                    showFriendCard(view, msg, localExtension)
                } else {
                    // The map is filled inside the fetch callback and then becomes the message's
                    // local extension.
                    val ext = linkedMapOf<String, Any?>()
                    UserInfoProxy.fetchUserInfo(msg.sessionId.toUid()) {
                        // If the fetched info is null, nothing is stored and showFriendCard is not
                        // called, so the next bind of the message fetches again.
                        if (it != null) {
                            ext["isNewUser"] = it.isNewUser
                            ext["friendAvatar"] = it.photo
                            ext["friendNickname"] = it.nickName
                            ext["friendSex"] = it.sex
                            ext["friendDressBg"] = it.dressBg
                            ext["friendDressBody"] = it.dressBody
                            // Entry 1 of allTypeTags is used for want tags and entry 2 for love
                            // tags, for both the friend and the current user.
                            val friendExtendTags =
                                it.extendCard?.allTypeTags
                            val myExtendTags =
                                UserManager.getUserInfo().extendCard?.allTypeTags
                            // Only the friend's want tags are sorted by priority, so both the
                            // shared list and the fallback list follow the friend's priority
                            // order.
                            val friendWantTag =
                                friendExtendTags?.get(1)?.sortedWith(
                                    PriorityComparator()
                                )
                            // The current user's want tags are reduced to names for the membership
                            // test below; the list stays null when that entry is absent.
                            var myWantTagNames: ArrayList<String>? = null
                            myExtendTags?.get(1)?.run {
                                myWantTagNames = ArrayList(10)
                                forEach {
                                    myWantTagNames?.add(it.tagName)
                                }
                            }

                            // Example: the friend wants [A, B, C] in priority order and the user
                            // wants [C, A]; the shared list is [A, C], giving 你们都想A、C. If the user
                            // has no want tags or shares none, every friend tag is listed under
                            // Ta想.
                            if (!friendWantTag.isNullOrEmpty()) {
                                val sameFriendWantTag = mutableListOf<String>()
                                myWantTagNames?.run {
                                    if (isNotEmpty()) {
                                        friendWantTag.forEach {
                                            if (it.tagName in this) {
                                                sameFriendWantTag.add(it.tagName)
                                            }
                                        }
                                    }
                                }

                                if (sameFriendWantTag.isNotEmpty()) {
                                    ext["commonWantTags"] =
                                        "你们都想" + StringUtil.join(
                                            sameFriendWantTag,
                                            "、"
                                        )
                                } else {
                                    friendWantTag.forEach { sameFriendWantTag.add(it.tagName) }
                                    ext["commonWantTags"] =
                                        "Ta想" + StringUtil.join(
                                            sameFriendWantTag,
                                            "、"
                                        )
                                }
                            }

                            // Love tags go through the same steps as want tags, but they are not
                            // sorted, so they keep the order of the friend's entry.
                            val friendLoveTag =
                                friendExtendTags?.get(2)
                            var myLoveTagNames: ArrayList<String>? = null
                            myExtendTags?.get(2)?.run {
                                myLoveTagNames = ArrayList(10)
                                forEach {
                                    myLoveTagNames?.add(it.tagName)
                                }
                            }
                            if (!friendLoveTag.isNullOrEmpty()) {
                                val sameFriendLoveTag = mutableListOf<String>()
                                myLoveTagNames?.run {
                                    if (isNotEmpty()) {
                                        friendLoveTag.forEach {
                                            if (it.tagName in this) {
                                                sameFriendLoveTag.add(it.tagName)
                                            }
                                        }
                                    }
                                }

                                if (sameFriendLoveTag.isNotEmpty()) {
                                    ext["commonLoveTags"] =
                                        "你们都喜欢" + StringUtil.join(
                                            sameFriendLoveTag,
                                            "、"
                                        )
                                } else {
                                    friendLoveTag.forEach { sameFriendLoveTag.add(it.tagName) }
                                    ext["commonLoveTags"] =
                                        "Ta喜欢" + StringUtil.join(
                                            sameFriendLoveTag,
                                            "、"
                                        )
                                }
                            }

                            // The fallback text is stored only when neither phrase was built, so
                            // it is never shown next to a tag row.
                            if (ext["commonWantTags"] == null && ext["commonLoveTags"] == null
                            ) {
                                ext["commonNothing"] = "聊一聊兴趣爱好，更容易找到共同话题～"
                            }
                            // 保存到本地
                            msg.localExtension = ext
                            // The map is set on the message before updateMessage, so a later bind
                            // of this message object finds friendAvatar and takes the cached
                            // branch.
                            MessageManager.updateMessage(msg)
                            showFriendCard(view, msg, ext)
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders tags by ascending priority through compareValues.
     */
    class PriorityComparator : Comparator<ExtendTag> {
        override fun compare(o1: ExtendTag, o2: ExtendTag): Int {
            return compareValues(o1.priority, o2.priority)
        }
    }

    /**
     * Fills the friend card only from the given map, whether it came from the local extension or
     * from the fetch. Each tag row and the fallback row is shown only when its key is present in
     * the map.
     */
    private fun showFriendCard(
        view: VipRenewBinding,
        message: IMMessage,
        ext: Map<String, Any?>
    ) {
        AppHelper.getCurrentLoader()?.load(ext["friendDressBg"].toString())
            ?.placeholder(R.mipmap.bg_dress_default)?.into(view.ivDressBg)
        val header = ext["friendAvatar"].toString()
        AppHelper.loadAvatar(
            header,
            view.ivFriendAvatar
        )
        view.tvFriendName.text = ext["friendNickname"].toString()
        view.tvFriendName.isSelected = ext["friendSex"] == 1
        view.tvCommonWant.isVisible = ext["commonWantTags"] != null
        // The badge shows only when isNewUser is the Boolean true; any other value, including a
        // missing key, hides it.
        view.ivNew.isVisible = ext["isNewUser"] == true
        // 将 "你们都想" 或 "Ta想" 部分标为灰色
        if (view.tvCommonWant.isVisible) {
            // Example: for 你们都想A the text is "# 你们都想A", indexOf finds the prefix at 2, and the 4
            // characters from index 2 get the gray color. For Ta想A the prefix is also at 2, with
            // length 3.
            val finalString =
                SpannableString("# " + ext["commonWantTags"])
            var startIndex = finalString.indexOf("你们都想")
            var len = 4
            if (startIndex < 0) {
                startIndex = finalString.indexOf("Ta想")
                len = 3
            }
            if (startIndex >= 0) finalString.setForegroundColor(
                AppHelper.getColor(R.color.transparent_4D)
                , startIndex, len
            )
            // setDrawableSpan is given index 0, the position of the leading # that the "# " prefix
            // adds.
            finalString.setDrawableSpan(AppHelper.getDrawable(R.mipmap.nim_ic_flag_want), 0)
            view.tvCommonWant.text = finalString
        }

        view.tvCommonLove.isVisible = (ext["commonLoveTags"]) != null
        if (view.tvCommonLove.isVisible) {
            val finalString =
                SpannableString("# " + ext["commonLoveTags"])
            // Same steps as the want row, with prefix length 5 for 你们都喜欢 and 4 for Ta喜欢.
            var startIndex = finalString.indexOf("你们都喜欢")
            var
                    len = 5
            if (startIndex < 0) {
                startIndex = finalString.indexOf("Ta喜欢")
                len = 4
            }
            if (startIndex >= 0)
                finalString.setForegroundColor(
                    AppHelper.getColor(R.color.transparent_4D),
                    startIndex, len
                )
            finalString.setDrawableSpan(AppHelper.getDrawable(R.mipmap.nim_ic_flag_love), 0)
            view.tvCommonLove.text = finalString
        }

        // The fallback row has no prefix to color and only gets the icon at index 0.
        view.tvCommonNothing.isVisible = (ext["commonNothing"]) != null
        if (view.tvCommonNothing.isVisible) {
            val finalString =
                SpannableString("# " + ext["commonNothing"])
            finalString.setDrawableSpan(AppHelper.getDrawable(R.mipmap.nim_ic_flag_nothing), 0)
            view.tvCommonNothing.text = finalString
        }
        // The click opens the profile of the session's peer, the same uid that was used for the
        // fetch.
        view.llFriendContent.setOnClickListener {
            AppRouter.openPersonInfoPage(
                activity,
                message.sessionId.toUid()
            )
        }
    }
}
