/*
 * Binds plain or emoticon text chat items and turns taps on "system" messages into app navigation.
 * Binding reads a numeric type from the message's local extension, falling back to the remote one.
 * It sets the colour and content and shows a detail row for action types. The type is stored in a
 * field, so a later tap acts on the type from the most recent bind. A tap runs the action only for
 * incoming P2P messages that carry a remote extension. It then dispatches on the type to a page,
 * dialog or web view.
 */
package com.brisavex.nim.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.MentorManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.nim.R
import com.brisavex.nim.TeamChatActivity
import com.brisavex.nim.emoticon.EmoticonTextHelper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.binding2.MessageDetailBinding
import chat.dialog.WalletDialog

class MsgTextHolder(adapter: ChatMessageAdapter) : MsgBaseHolder(adapter) {

    override fun getLayoutId(): Int = R.layout.nim_item_msg_text

    /**
     * Written on each bind and read by onItemClicked, so a tap uses the type from the last bind.
     */
    private var type: Int = 0

    /**
     * Both colours are resolved once for each holder instance.
     */
    private val blue = AppHelper.getColor(R.color.blue_4ab9f9)
    private val pink = AppHelper.getColor(R.color.pink_e84d9d)

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val mBinding = MessageDetailBinding.bind(childView)

        val remoteExtension = message?.remoteExtension
        val localExtension = message?.localExtension
        // The local extension wins over the remote one; a "type" value that is not an Int throws
        // ClassCastException; a missing key gives -1.
        type = if (localExtension?.containsKey("type") == true) {
            localExtension["type"] as Int
        } else if (remoteExtension?.containsKey("type") == true) {
            remoteExtension["type"] as Int
        } else -1

        // Type 4 returns before any background, colour or text is applied.
        if (type == 4) {
            return
        }
        initNormal(type, mBinding)
    }

    private fun initNormal(type: Int, binding: MessageDetailBinding) {
        val tvContent = binding.text
        val root = binding.root
        setBackground(root)
        // borderType 12 selects pink, 13 and 14 select blue, and any other value uses the parsed
        // textColor.
        when (borderType) {
            12 -> tvContent.setTextColor(pink)
            13, 14 -> tvContent.setTextColor(blue)
            else -> tvContent.setTextColor(ViewStyleUtils.parseColorSafe(textColor))
        }
        val text = message?.content
        // Empty or missing content returns before the text and itemClickView are set.
        if (text == null || text.isEmpty()) {
            return
        }
        // Types 1 and 2 show raw text; every other type goes through emoticon parsing.
        when (type) {
            1, 2 -> tvContent.text = text
            else -> EmoticonTextHelper.setEmoticonText(activity, tvContent, text, 0)
        }
        // LinkMovementMethod makes link spans in the text respond to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()

        itemClickView = tvContent

        // The detail row appears for types 21 and up except 2001; for example, 2001 hides the row,
        // and the when in managerType also ignores it.
        if (type >= 21 && type != 2001) {
            binding.line.visibility = View.VISIBLE
            binding.detail.visibility = View.VISIBLE
            binding.detail.setOnClickListener { onItemClicked() }
        } else {
            binding.line.visibility = View.GONE
            binding.detail.visibility = View.GONE
        }
    }

    private var walletDialog: WalletDialog? = null

    /**
     * The action runs only with a remote extension, a non-negative type, a left-side item and a
     * P2P session.
     */
    override fun onItemClicked() {
        val remoteExtension = message?.remoteExtension ?: return
        if (type < 0)  return
        if (!isLeft) return
        if (message?.sessionType != SessionTypeEnum.P2P) return
        managerType(type, remoteExtension)
    }

    /**
     * 根据消息的 type 执行对应的页面跳转或操作
     */
    private fun managerType(type: Int, map: Map<String, Any?>) {
        // A missing or unparseable uid becomes 0.
        val uid = CommUtil.toInt(map["uid"], 0)
        // Types not listed below do nothing.
        when (type) {
            21 -> {
                // The recommend page opens only when the user is neither someone's apprentice nor
                // has disciples.
                if (!MentorManager.isApprenticeOfOther() && !MentorManager.hasDisciples()) {
                    AppRouter.openRelationRecommendPage(activity, 1)
                }
            }
            22 -> {
                // 去背包
                AppRouter.openBackPackPage(activity)
            }
            23 -> {
                // 去充值
                if (walletDialog == null) {
                    walletDialog = WalletDialog(activity)
                }
                walletDialog!!.show2()
            }
            24 -> {
                // 去资料详情
                AppRouter.openPersonInfoPage(activity, uid.toLong())
            }
            26 -> {
                // 去家族

                if (FamilyManager.hasFamily()) {
                    // The current screen finishes before the family team chat starts; type 201
                    // does the same but shows no toast when there is no family.
                    activity.finish()
                    TeamChatActivity.start(activity, FamilyManager.mineFamily!!.roomId)
                } else {
                    activity.showToast("你当前没有加入家族")
                }
            }
            27 -> {
                // 去加入家族
                if (FamilyManager.hasFamily()) {
                    activity.showToast("你已经有家族")
                } else {
                    AppRouter.openFamilyPage(activity)
                }
            }
            28 -> {
                // 去充值
                AppRouter.openShopRechargePage(activity, 0)
            }
            30, 31, 32, 33, 34 -> {
                // 去资料编辑
                AppRouter.openEditMyInfoPage(activity)
            }
            35 -> {
                // 打开网页
                if (map["url"] != null) {
                    WebViewActivity.open(activity, map["url"].toString())
                }
            }
            201 -> {
                // 去家族群聊
                if (FamilyManager.hasFamily()) {
                    activity.finish()
                    TeamChatActivity.start(activity, FamilyManager.mineFamily!!.roomId)
                }
            }
            7108, 7111 -> {
                // 去找徒弟
                AppRouter.openRelationRecommendPage(activity, 1)
            }
            7109, 7110, 7114 -> {
                // 去找导师
                AppRouter.openRelationRecommendPage(activity, 0)
            }
            7112, 7113 -> {
                //师徒等级 招募页
                MentorManager.showMentorEntry()
            }
        }
    }
}
