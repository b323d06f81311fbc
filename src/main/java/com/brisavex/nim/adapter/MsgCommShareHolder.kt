/*
 * Renders chat messages whose attachment is a ShareAttachment as share cards, and routes taps on
 * them. On each bind the holder keeps the message's attachment in a field. It shows one child of
 * contentFrame chosen by share type, then fills that child or the common icon, title, info and
 * detail views. onItemClicked reads the same field, so a tap acts on the message bound most
 * recently, and picks a page or service by share type. Type 24 also lets the receiver claim a card
 * through SocialApi; the message's read status then records that the claim is done.
 */
package com.brisavex.nim.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.api2.SocialApi
import app.binding2.FamilyShareBinding
import chat.dialog.StrongConfirmDialog
import com.brisavex.base.components.AvatarComposer
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.toLong
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.model.attachment.TipAttachment
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgCommShareHolder(messageAdapter: ChatMessageAdapter) : MsgBaseHolder(messageAdapter) {
    /**
     * Written on every bind whose attachment is a ShareAttachment; a bind with any other
     * attachment returns early and leaves the previous value here.
     */
    private var attachment: ShareAttachment? = null

    // share type -> index of the child view shown in flShareViewRoot
    private val shareMap : MutableMap<Int , Int> = mutableMapOf(
        19 to 1,
        24 to 2,
        30 to 3
    )

    /**
     * A missing parameter passed through Kotlin's nullable toString becomes the text "null"
     * instead of null, so the values below are never null.
     */
    private fun showFamilyShare( message: IMMessage, binding: FamilyShareBinding) {
        val extra = message.attachment as ShareAttachment
        val photo = extra.getParam("photo").toString()
        // An absent background becomes an empty string, so the background image further down falls
        // back to the avatar photo.
        val bg = if (extra.getParam("background") == null) "" else extra.getParam("background").toString()
        val familyName = extra.getParam("name").toString()
        val tagName = extra.getParam("tagName").toString()
        val tagColor = extra.getParam("tagColor").toString()
        val frameColor = extra.getParam("color").toString()

        val tvFamilyTag = binding.tvFamilyTag
        val ivFamilyAvatar = binding.ivFamilyAvatar
        val ivFamilyBg = binding.ivFamilyBg
        val tvFamilyName = binding.tvFamilyName

        // mutate() gives this tag its own copy of the background drawable before recoloring, so
        // other views that share the same drawable keep their color.
        if (StringUtil.isNotBlank(tagName)) {
            (tvFamilyTag.background.mutate() as GradientDrawable).setColor(ViewStyleUtils.parseColorSafe(tagColor))
            tvFamilyTag.text = tagName
            tvFamilyTag.visibility = View.VISIBLE
        } else {
            tvFamilyTag.visibility = View.GONE
        }
        AppHelper.loadImageWithPlaceholder(
            photo, ivFamilyAvatar,
            placeholderResId = R.mipmap.ic_default_avatar_empty
        )
        ivFamilyAvatar.setStrokeColor(ViewStyleUtils.parseColorSafe(frameColor))
        // Loads the background only when requestManager is non-null; a non-blank background URL
        // wins, otherwise the avatar photo fills the backdrop.
        activity.requestManager?.load(if (StringUtil.isNotBlank(bg)) bg else photo)
            ?.placeholder(R.mipmap.ic_default_avatar_bg)
            ?.into(ivFamilyBg)
        tvFamilyName.text = familyName
    }
    //喊话分享
    private fun showHanhuaView(
        message: IMMessage, binding: FamilyShareBinding,
    ) {
        // The view's tag caches the PropagandaEntity built for an earlier bind, so the entity is
        // rebuilt only when that cache is empty or its hanhuaId differs from the attachment's
        // hanhuaId parameter.
        var propagandaEntity = binding.sharePropagandaView.tag as? PropagandaEntity
        val attachment = message.attachment as ShareAttachment
        if (propagandaEntity?.hanhuaId != attachment.getParam("hanhuaId")) {
            val hanhuaId = CommUtil.toLong(attachment.getParam("hanhuaId"))
            val fromUid = CommUtil.toLong(attachment.getParam("fromUid"))
            propagandaEntity = PropagandaEntity(
                hanhuaId,
                fromUid
            ).apply {
                this.fromUid = fromUid
                fromNickname = attachment.getParam("fromNickName").toString()
                fromPhoto = attachment.getParam("fromPhoto").toString()
                fromBirthday = attachment.getParam("fromBirthday").toString()
                fromSex = CommUtil.toIntOrMinusOne(attachment.getParam("fromSex"))

                targetUid = CommUtil.toLong(attachment.getParam("targetUid"))
                targetNickname = attachment.getParam("targetNickName").toString()
                targetPhoto = attachment.getParam("targetPhoto").toString()
                targetBirthday = attachment.getParam("targetBirthday").toString()
                targetSex = CommUtil.toIntOrMinusOne(attachment.getParam("targetSex"))

                content = attachment.getParam("content").toString()
            }
            binding.sharePropagandaView.tag = propagandaEntity
        }
        // setData runs on every bind, whether the entity was rebuilt or reused from the tag.
        propagandaEntity?.let { binding.sharePropagandaView.setData(it) }
    }
    //房主破格
    @SuppressLint("SetTextI18n")
    private fun showMasterInvite(
        message: IMMessage, binding: FamilyShareBinding
    ) {
        // Compares the uid parsed from the sender account with the current user's uid to tell a
        // sent invite from a received one.
        val isSelf = AccountFormatter.parseUid(message.fromAccount) == UserManager.getUid2()
        if (isSelf) {
            // For a sent invite, the other party's name comes from the session id; in a string
            // template a null name prints as "null".
            val fromNickname = NimManager.getUserInfo(message.sessionId)?.name
            binding.tvInviteMsg.text = "你向${fromNickname}发起了房主破格邀请"
            binding.btnActivate.visibility = View.GONE
        } else {
            val fromNickname = NimManager.getUserInfo(message.fromAccount)?.name
            binding.tvInviteMsg.text = "${fromNickname}向你发起了房主破格邀请"
            binding.btnActivate.visibility = View.VISIBLE
            // The read status is the marker that the card was already claimed, because the success
            // callback sets it; a read message gets a disabled button.
            if (message.status == MsgStatusEnum.read) {
                binding.btnActivate.isEnabled = false
            } else {
                binding.btnActivate.isEnabled = true
                // cardId is read from the holder's attachment field when the click happens, not
                // from this message's attachment.
                binding.btnActivate.setOnClickListener { _ ->
                    val cardId = attachment!!.getParam("cardId").toString().toLong()
                    SocialApi.receiveCospartyCard(cardId ,object : BaseResultObserver<BaseResult>() {
                        // On success the button is disabled first, and the read status is then
                        // written through the SDK, so a later bind of this message also shows the
                        // button disabled.
                        override fun onResult2(result: BaseResult) {
                            binding.btnActivate.isEnabled = false
                            message.status = MsgStatusEnum.read
                            NIMSDK.getMsgService().updateIMMessageStatus(message)

                            // The tip attachment carries the original message's uuid, and the tip
                            // goes out in the same session and session type as the invite.
                            val tipAttachment = TipAttachment.createSourceMessageTip(message.uuid)
                            //发送提示消息
                            msgAdapter.resendMessage(
                                MessageManager.createCustomMessage(
                                    message.sessionId,
                                    message.sessionType,
                                    tipAttachment,
                                    "向你发起了房主破格邀请"
                                )
                            )
                            StrongConfirmDialog(activity).show2()
                            UserManager.refreshUserInfo()
                        }
                    })
                }
            }
        }

    }

    /**
     * Runs on every bind of a recycled row, so each branch below has to reset whatever an earlier
     * message of another type changed.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val binding = FamilyShareBinding.bind(childView)

        // A message without a ShareAttachment returns here, leaving every view and the attachment
        // field as the previous bind set them.
        val shareExtra = msg.attachment as? ShareAttachment
        shareExtra ?: return

        attachment = shareExtra
        val shareType = shareExtra.shareType

        // Example: type 24 maps to 2, so only the third child stays visible; type 38 has no entry
        // and falls back to 0, so only the first child shows.
        var defIndex = shareMap[shareType] ?: 0
        binding.contentFrame.apply {
            for (i in 0 until childCount) {
                getChildAt(i).visibility = if (i == defIndex) View.VISIBLE else View.GONE
            }
        }

        binding.ivIcon.visibility = View.VISIBLE
        // A share type missing from this when leaves the visible child's fields as they were from
        // the previous bind.
        when (shareType) {
            //家族分享
            19 -> showFamilyShare(msg , binding)
            //喊话分享
            30 -> showHanhuaView(msg , binding)
            //房主破格
            24 -> showMasterInvite(msg , binding)
            //面具分享
            38 -> {
                binding.ivIcon.setImageResource(R.mipmap.nim_ic_masque_full)
                binding.tvTitle.text = shareExtra.getParam("title").toString()
                binding.tvInfo.text = shareExtra.getParam("desc").toString()
            }
            //恋爱空间任务分享
            39 -> {
                // Builds the team id by putting "love_" in front of the session id; when no avatar
                // path exists, the icon keeps the image it already had.
                val tid = "love_" + msg.sessionId
                val avatarPath = AvatarComposer.getTeamAvatarPath(tid)
                if (!avatarPath.isNullOrBlank()) {
                    AppHelper.loadImageWithPlaceholder(avatarPath, binding.ivIcon)
                }
                binding.tvTitle.text = "100件小事"
                binding.tvInfo.text = shareExtra.getParam("title").toString()
            }
            //话题or标签分享
            29 -> {
                // tagType is read leniently with toIntOrMinusOne, the same way onItemClicked reads
                // the key.
                val tagType = CommUtil.toIntOrMinusOne(attachment?.getParam("tagType"))
                // tagType 1 marks a topic, whose photo loads with the topic icon as the error
                // fallback; any other value, including an unreadable one, counts as a tag.
                if (tagType == 1) {
                    activity.requestManager?.load(attachment?.getParam("photo").toString())
                        ?.error(R.mipmap.nim_ic_share_topic)
                        ?.into(binding.ivIcon)
                    binding.tvInfo.text = "分享了一条话题，快来看看"
                } else {
                    // The icon is hidden here; every bind sets it visible again before the share
                    // type is handled.
                    binding.ivIcon.visibility = View.GONE
                    binding.tvInfo.text = "分享了一条标签，快来看看"
                }
                binding.tvTitle.text = attachment!!.getParam("title")?.toString()
            }
            //分享技能
            37 -> {
                val photoUrl = attachment!!.getParam("photoUrl").toString()
                val title = attachment!!.getParam("title").toString()
                AppHelper.loadImageWithPlaceholder(photoUrl , binding.ivIcon)
                binding.tvTitle.text = title
                binding.tvInfo.text = "分享了一个技能，快来看看"
                binding.tvDetail.text = "查看技能详情"
            }
            //分享动态
            20 -> {
                val photo = attachment!!.getParam("photo")?.toString()
                // isBattle is true only when the parameter is present and parses to 1; an absent
                // value gives null and therefore false.
                val isBattle = attachment!!.getParam("isBattle")?.toString()?.toInt() == 1
                AppHelper.loadImageWithPlaceholder(photo , binding.ivIcon)
                binding.tvTitle.text = attachment!!.getParam("title")?.toString()
                binding.tvInfo.text = attachment!!.getParam("circleContent")?.toString()
                binding.tvDetail.text = if (isBattle) "查看家族PK" else "查看详情"
            }
            //舞会分享
            23 -> {
                val photo = attachment!!.getParam("photo")?.toString()
                AppHelper.loadImageWithPlaceholder(photo , binding.ivIcon)
                binding.tvTitle.text = attachment!!.getParam("title")?.toString()
                binding.tvInfo.text = attachment!!.getParam("content")?.toString()
                // The default text is used only when the tip parameter is absent, because the
                // elvis operator tests the nullable toString result.
                binding.tvDetail.text = attachment!!.getParam("tip")?.toString() ?: "点击进入房间"
            }
        }

    }

    /**
     * A tap does nothing unless the activity is resumed and alive, so no navigation starts from a
     * paused or finishing screen.
     */
    override fun onItemClicked() {
        if (activity.isResumedAndAlive()) {
            attachment?.also {
                when (it.shareType) {
                    //家族分享
                    19 -> {
                        FamilyManager.enterFamily(
                            CommUtil.toLong(attachment!!.getParam("familyId"))
                        )
                    }

                    // Types 30 and 24 do nothing on a tap; type 24 acts only through its activate
                    // button.
                    30 -> {}

                    //房主破格
                    24 -> {}
                    //分享技能
                    37 -> {
                        // The product page opens only for a positive marketId; zero or negative
                        // ids are dropped by takeIf.
                        attachment?.getParam("marketId")
                            .toLong().takeIf { it > 0 }?.let {
                                AppRouter.openProductDetailPage(activity , it)
                            }
                    }
                    //面具分享
                    38 -> {
                        // The mask entry opens only when fromUid differs from the current user's
                        // uid, and again only for a positive memberId.
                        if (fromUid != UserManager.getUid2()) {
                            attachment?.getParam("memberId")
                                .toLong().takeIf { it > 0 }?.let {
                                    AppRouter.openMasqueEntryPage(activity , it ,fromNickname)
                                }
                        }
                    }
                    //恋爱空间任务分享
                    39 -> {
                        // The love space page opens with the current user's uid and the task id,
                        // and only when that task id is positive.
                        attachment?.getParam("taskId")
                            .toLong().takeIf { it > 0 }?.let { taskId ->
                                AppRouter.openLoveSpacePage(activity , UserManager.getUid2() , taskId)
                            }
                    }
                    //话题或标签分享(跳转话题或标签)
                    29 -> {
                        // Reads tagType the same lenient way as the bind, so the card's look and
                        // the page it opens agree on topic versus tag.
                        val isTopic = CommUtil.toIntOrMinusOne(attachment!!.getParam("tagType")) == 1
                        AppRouter.openTopicPage(
                            activity , isTopic, CommUtil.toLong(attachment!!.getParam("tagId"))
                        )
                    }

                    //分享动态
                    20 -> {
                        // Passes both circleId and familyId, each converted leniently through
                        // CommUtil.toLong.
                        AppRouter.openTrendDetailPage(
                            activity , CommUtil.toLong(attachment!!.getParam("circleId")) ,
                            CommUtil.toLong(attachment!!.getParam("familyId"))
                        )
                    }
                    //舞会分享
                    23 -> {
                        val ownUid = attachment?.getParam("ownUid")
                        val danceId = attachment?.getParam("danceId")
                        // The party is joined only when danceId is present and non-blank; ownUid
                        // is passed as it is even when absent.
                        if (danceId != null && danceId.toString().isNotBlank()) {
                            ServiceGateway.checkAndJoinParty(CommUtil.toLong(ownUid) ,CommUtil.toLong(danceId))
                        }
                    }
                }
            }
        }



    }

    /**
     * The layout whose contentFrame children the indexes in shareMap refer to.
     */
    override fun getLayoutId(): Int = R.layout.nim_item_msg_common_share

}
