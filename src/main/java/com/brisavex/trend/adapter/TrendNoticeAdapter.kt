/*
 * Renders notification rows for trends. Each row shows the actor's avatar and name, a relative
 * time, one preview of a trend and a caption chosen by noticeType. For types 0 and 4 the preview
 * comes from trend.circle; for other types it comes from the notice's own trend. The preview views
 * are hidden before each bind because rows are recycled. Tapping the row opens
 * TrendDetailActivity, and tapping the avatar opens the actor's profile page.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.trend.action.MentionHelper
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.voice.CommentVoiceView
import com.brisavex.trend.R
import com.brisavex.user.trend.TrendDetailActivity
import recycler.BaseRecyclerAdapter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TrendNoticeAdapter(
    recyclerView: RecyclerView,
    private val noticeType: Int,
    data: List<PersonTrend>
) : BaseRecyclerAdapter<PersonTrend, BaseViewHolder>(
    recyclerView, R.layout.trend_item_trend_notice_item, data
) {

    /**
     * A single Calendar is shared by all binds and overwritten for each row.
     */
    private var calendar: Calendar = Calendar.getInstance(Locale.CHINA)

    override fun convert(holder: BaseViewHolder?, trend: PersonTrend?, position: Int, isScrolling: Boolean) {
        if (holder == null || trend == null) {
            return
        }
        // A notice without an actor returns here, leaving the recycled row's earlier content in
        // place.
        val actor: UserInfoEntity = trend.actor ?: return
        holder.convertView.findViewById<PersonAvatarView>(R.id.item_avatar)
            .setUserInfo(AppHelper.getCurrentActivity()?.getRequestManager(), actor)
        holder.convertView.findViewById<TextView>(R.id.item_name).text = actor.nickName
        calendar.timeInMillis = trend.publishTimestamp
        val time: Date? = calendar.time
        // The smart-formatted timestamp is used; the raw publishTime string is shown only if the
        // calendar yields no Date.
        holder.convertView.findViewById<TextView>(R.id.item_time).text =
            if (time != null) DateUtil.formatSmartTime(time.time, false) else trend.publishTime

        // 初始化
        holder.convertView.findViewById<CommentVoiceView>(R.id.voiceView).visibility = View.GONE
        // Hides the icon and second content line (the voice view was hidden just above) so that at
        // most one preview type appears below.
        setIconAndContentVisibility(holder, false, false)
        var showTrend: PersonTrend? = trend
        // Types 0 and 4 preview the trend in circle; if circle is null, no preview is shown.
        if (noticeType == 0 || noticeType == 4) {
            showTrend = trend.circle
        }

        showTrend?.run {
            val imageAttaches = this.imageAttaches
            val voiceAttach = this.voiceAttach
            // Priority is image, then text, then voice. Example: a trend with an image and text
            // shows only the first image's thumbnail.
            if (imageAttaches?.isNotEmpty() == true) {
                AppHelper.getCurrentLoader()?.asBitmap()
                    ?.load(imageAttaches?.get(0)?.address)
                    ?.into(holder.convertView.findViewById<RCImageView>(R.id.item_icon))
                setIconAndContentVisibility(holder, true, false)
            } else if (!content.isNullOrEmpty()) {
                MentionHelper.show(holder.convertView.findViewById(R.id.item_content2), content)
                setIconAndContentVisibility(holder, false, true)
            } else if (voiceAttach != null) {
                holder.convertView.findViewById<CommentVoiceView>(R.id.voiceView).apply {
                    setComment(true)
                    setMessage(true)
                    setDuration(voiceAttach.length)
                    visibility = View.VISIBLE
                }
            }
        }

        holder.convertView.findViewById<TextView>(R.id.item_content).apply content@{
            var visibility = View.VISIBLE
            // Types 0 and 4 show the built content text, types 1, 2, 3 and 5 show fixed captions,
            // and any other type hides this line.
            when (noticeType) {
                0 -> MentionHelper.show(this, buildContentText(trend))
                1 -> this.text = "为你点赞ദ്ദി ˉ͈̀꒳ˉ͈́ )✧"
                2 -> this.text = "@了你"
                3 -> this.text = "参与你的投票"
                4 -> MentionHelper.show(this, buildContentText(trend))
                5 -> this.text = "我点赞~"
                else -> visibility = View.GONE
            }
            this.visibility = visibility
        }

        // The click needs a current activity; without one it does nothing.
        holder.convertView.findViewById<LinearLayout>(R.id.item_root).setOnClickListener {
            val currentActivity = AppHelper.getCurrentActivity() ?: return@setOnClickListener
            // Types 0 and 4 (comment notices) open the detail screen scrolled to its comments;
            // every other type opens it at the top.
            if (noticeType == 0 || noticeType == 4) {
                TrendDetailActivity.launcher.start(
                    currentActivity, trend.circleId, trend.familyId, false, true
                )
            } else {
                TrendDetailActivity.launcher.start(
                    currentActivity, trend.circleId, trend.familyId, false
                )
            }
        }

        // Opens the profile of the notice's actor, not of the trend's author.
        holder.convertView.findViewById<PersonAvatarView>(R.id.item_avatar).setOnClickListener {
            val currentActivity = AppHelper.getCurrentActivity() ?: return@setOnClickListener
            AppRouter.openPersonInfoPage(currentActivity, trend.actor.uid)
        }
    }


    //获取要声明的文本
    private fun buildContentText(trend: PersonTrend): String {
        // Attachment markers come before the text. Example: one image, no voice and content "hi"
        // gives "(图片)hi".
        val content = StringBuilder()
        trend.apply {
            if (imageAttaches.size > 0) {
                content.append("(图片)")
            }
            if (voiceAttach != null) {
                content.append("(语音)")
            }
            content.append(this.content)
        }
        return content.toString()
    }


    /**
     * Controls only item_icon and item_content2; the voice view's visibility is set separately in
     * convert.
     */
    private fun setIconAndContentVisibility(
        holder: BaseViewHolder, iconVisible: Boolean,
        textVisible: Boolean
    ) {
        holder.convertView.findViewById<RCImageView>(R.id.item_icon).visibility =
            if (iconVisible) View.VISIBLE else View.GONE
        holder.convertView.findViewById<TextView>(R.id.item_content2).visibility =
            if (textVisible) View.VISIBLE else View.GONE
    }

    companion object
}
