/*
 * Binds a card message carried by a GujiAttachment and handles taps on it. Binding shows exactly
 * one of three layouts: a link-share card, a full-width banner with an optional title block, or a
 * plain photo. It also shows a timing label when both start and end times are set. The attachment
 * is kept in a field, and onItemClicked reads that field to choose a destination and the click and
 * analytics events it logs.
 */
package com.brisavex.nim.adapter

import android.view.View
import app.binding2.ItemShareBinding
import app.monitor.ClickEvent
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ModuleHub
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R
import com.brisavex.nim.model.attachment.GujiAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class MsgGujiHolder : MsgBaseHolder {
    /**
     * This holds the attachment from the latest onBindChildView so onItemClicked can act on it; it
     * is null until a GujiAttachment has been bound.
     */
    private var attachment: GujiAttachment? = null

    constructor(adapter: ChatMessageAdapter) : super(adapter)

    override fun getLayoutId(): Int = R.layout.nim_item_msg_guji

    override fun onBindChildView(childView: View, msg: IMMessage, position: Int) {
        val holder = ItemShareBinding.bind(childView)

        // Layout defaults are reset on every bind because holders are reused; only the banner
        // branch overrides them.
        fullWidth = false
        showAvatar = true
        // A message whose attachment is not a GujiAttachment returns here without assigning the
        // field.
        attachment = msg.getAttachment() as? GujiAttachment ?: return

        // The label appears only when both times are positive; they are compared with
        // System.currentTimeMillis, so they are epoch milliseconds. Before startTime it shows the
        // not-started text, from startTime to endTime inclusive the in-progress text, and after
        // endTime the ended text.
        if (attachment!!.startTime > 0 && attachment!!.endTime > 0) {
            holder.time.visibility = View.VISIBLE
            holder.time.text = if (System.currentTimeMillis() < attachment!!.startTime) {
                "未开始"
            } else if (System.currentTimeMillis() >= attachment!!.startTime && System.currentTimeMillis() <= attachment!!.endTime) {
                "正在进行"
            } else if (System.currentTimeMillis() > attachment!!.endTime) {
                "已结束"
            } else "已结束"
        } else {
            holder.time.visibility = View.GONE
        }

        // contentType 4 takes priority over bigShowFlag, so a type-4 attachment always shows the
        // share card whatever its flag.
        if (attachment!!.contentType == 4) {
            holder.shareArea.visibility = View.VISIBLE
            holder.h5Layout.visibility = View.GONE
            holder.photo.visibility = View.GONE
            AppHelper.loadImageWithPlaceholder(
                attachment?.photo,
                holder.iconShare,
                placeholderResId = R.mipmap.ic_guji_share_web
            )
            holder.titleShare.text = attachment?.text
            holder.infoShare.text = attachment?.content
        } else if (attachment!!.bigShowFlag == 1) {
            fullWidth = true
            showAvatar = false

            holder.shareArea.visibility = View.GONE
            holder.h5Layout.visibility = View.VISIBLE
            holder.photo.visibility = View.GONE
            // An empty title hides the title, detail and divider together; a non-empty title shows
            // them again.
            if (attachment!!.text.isNotEmpty()) {
                holder.title.text = attachment!!.text
                holder.title.visibility = View.VISIBLE
                holder.detail.visibility = View.VISIBLE
                holder.lineH5.visibility = View.VISIBLE
            } else {
                holder.title.visibility = View.GONE
                holder.detail.visibility = View.GONE
                holder.lineH5.visibility = View.GONE
            }
            // Images load only when the activity supplies a request manager; with none, the photo
            // keeps whatever it showed before.
            val imageLoader = activity.requestManager
            if (imageLoader != null) {
                imageLoader
                    .load(StringUtil.resizeImageUrl(attachment!!.photo, quality = 90))
                    ?.placeholder(R.mipmap.ic_default_avatar_empty)
                    ?.into(holder.photo)
            }
        } else {
            holder.shareArea.visibility = View.GONE
            holder.h5Layout.visibility = View.GONE
            holder.photo.visibility = View.VISIBLE
            val imageLoader = activity.requestManager
            if (imageLoader != null) {
                imageLoader
                    .load(attachment?.photo)
                    ?.placeholder(R.mipmap.ic_default_avatar_bg)
                    ?.into(holder.photo)
            }
        }
    }

    /**
     * Navigation uses the attachment from the latest bind; without one a tap does nothing.
     */
    override fun onItemClicked() {
        if (attachment == null) {
            return
        }
        // Any positive rankType takes precedence over contentType. Types 1 to 4 open the ranking
        // page, 5 opens the task page, and other positive values do nothing but still skip the
        // contentType routing.
        if (attachment!!.rankType > 0) {
            when (attachment!!.rankType) {
                1, 4 -> AppRouter.openRankingListsPage(activity)
                2, 3 -> AppRouter.openRankingListsPage(activity)
                5 -> AppRouter.openTaskMainPage(activity)
            }
            return
        }
        when (attachment!!.contentType) {
            // Both 0 and 4 open the address as a web page and log the banner and advertising
            // events, but only 0 also logs MsgGujiBBH5.
            0, 4 -> {
                if (attachment!!.contentType == 0) {
                    UmengEvent.MsgGujiBBH5.click()
                }
                WebViewActivity.open(activity, attachment!!.address, true)
                ClickEvent.ImBannerClick.click(
                    model = ExtensionModel(attachment!!.bannerId, 1, attachment!!.text)
                )
                UmengEvent.GUJIAdvertising.click(mutableMapOf("类型" to "H5活动", "活动名称" to attachment!!.text))
            }
            1 -> {
                // The address holds the trend id as text; navigation and all three events happen
                // only when the parsed id is positive.
                val id = CommUtil.toLong(attachment!!.address)
                if (id > 0) {
                    UmengEvent.MsgGujiBBTrend.click()
                    AppRouter.openTrendDetailPage(activity, id)
                    ClickEvent.ImBannerClick.click(
                        model = ExtensionModel(attachment!!.bannerId, 1, attachment!!.text)
                    )
                    UmengEvent.GUJIAdvertising.click(
                        mutableMapOf(
                            "类型" to "动态",
                            "动态ID" to id.toString()
                        )
                    )
                }
            }
            2, 3 -> {
                // 2 means topic and 3 means tag. The flag picks the topic page mode, and the label
                // is reused as the prefix of the analytics keys.
                val isTopic = attachment!!.contentType == 2
                val id = CommUtil.toLong(attachment!!.address)
                val tag = if (isTopic) "话题" else "标签"
                AppRouter.openTopicPage(activity, isTopic, id)
                ClickEvent.ImBannerClick.click(
                    model = ExtensionModel(attachment!!.bannerId, 1, attachment!!.text)
                )
                UmengEvent.GUJIAdvertising.click(
                    mutableMapOf(
                        "类型" to tag,
                        "$tag" + "ID" to id.toString(),
                        tag + "名称" to attachment!!.text
                    )
                )
            }
            // The address is passed to ModuleHub as a URL. contentType values not listed, such as
            // 5, fall through without any action.
            6 -> {
                ModuleHub.openUrl(activity, attachment!!.address)
            }
        }
    }
}
