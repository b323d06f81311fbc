/*
 * Binds one trend item, a PersonTrend inside a TrendCategory, to a recycled list row. It fills the
 * author avatar and tags, the family label, hot and stick flags, the share, comment and like
 * counters, and an optional danceStep block that shows a topic with either a text answer or a
 * playable voice answer. convert runs on every bind: it fills the views, then attaches click
 * listeners that call TrendRepository to like, unlike or delete, call FamilyManager to share or
 * open a family, and start the detail, profile or report screens. Comment clicks, content clicks
 * and delete success behave differently when the host is a TrendDetailActivity. Like and playback
 * state are stored on the PersonTrend itself, so a rebind restores them, and like and delete
 * changes are posted through EventCenter.
 */
package com.brisavex.user.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.module.FamilyManager
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.UserTagView
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.view.voice.VoiceLineView
import com.jaren.lib.view.LikeView
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog

/**
 * Converter for TrendCategory rows; the adapter handed to the base class is the one whose data is
 * searched and shrunk after a successful delete.
 */
class TrendTruthHolder(adapter: BaseRecyclerAdapter<*, *>) :
    BaseAdapterHolder<BaseRecyclerAdapter<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Created on the first showMoreDialog call and reused afterwards; every call reconfigures the
     * menu entries and listener for the category being acted on.
     */
    private var moreDialog: MoreDialog? = null

    /**
     * Syncs the like toggle and counter label from the trend. The label shows only for positive
     * counts: likeNum 3 shows "3", while 0 hides it. Binding passes simulate false, so
     * setCheckedWithoutAnimator is used; the like and unlike callbacks pass true and assign
     * isChecked directly.
     */
    private fun setLikeCount(trend: PersonTrend, itemView: View, simulate: Boolean = false) {
        val likeView = itemView.findViewById<LikeView>(R.id.likeView)
        if (simulate) {
            likeView.isChecked = trend.isLike
        } else {
            likeView.setCheckedWithoutAnimator(trend.isLike)
        }
        if (trend.likeNum > 0) {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

    /**
     * isDetail is read once here and later decides what a successful delete does: close the detail
     * screen or remove the row from the list.
     */
    private fun showMoreDialog(activity: BaseActivity, category: TrendCategory) {
        val isDetail = activity is TrendDetailActivity
        val trendEntity = category.trendEntity
        if (moreDialog == null) {
            moreDialog = MoreDialog(activity)
        }
        moreDialog?.apply {
            // The two report entries are toggled in opposite directions by trendEntity.isMySelf,
            // so exactly one of them is enabled.
            isShowReport(trendEntity.isMySelf)
            isShowReportBlack(!trendEntity.isMySelf)
            setLocation(trendEntity.topContent, false)
            setMenuListener(object : MoreDialog.MenuListener() {
                override fun onReport() {
                    DataEvent.FAMILY_CIRCLE_REPORT.mark()
                    val box = ReportListActivity.Box()
                    box.reportType = 5
                    box.targetId = trendEntity.circleId
                    ReportListActivity.start(activity, box)
                }

                override fun onDelete() {
                    DataEvent.FAMILY_CIRCLE_DELETE.mark()
                    // Deletion runs only after the user confirms in this dialog; onOkClick shows
                    // the loading state, which onResponse clears.
                    ConfirmDialog(activity, "确定删除当前动态吗", object : ConfirmDialog.ConfirmListener() {
                        override fun onOkClick() {
                            activity.startLoading()
                            TrendRepository.getInstance().deleteTrend(
                                trendEntity.familyId,
                                trendEntity.circleId,
                                object : ResponseCallback<BaseResult>() {
                                    override fun onResponse(result: BaseResult) {
                                        activity.stopLoading()
                                        activity.showToast("动态删除成功!")
                                        // On the detail screen the activity finishes and
                                        // TREND_DETAIL_DELETED is posted; no list row is touched.
                                        if (isDetail) {
                                            activity.finish()
                                            EventCenter.getInstance().post(EventCenter.TREND_DETAIL_DELETED)
                                        } else {
                                            val datas = adapter.data
                                            // Finds the row by equality with this category. If the
                                            // row is already gone (-1), nothing is removed and
                                            // TREND_LIST_DELETED is not posted.
                                            val indexOf = datas.indexOf(category)
                                            if (indexOf >= 0) {
                                                // A single remaining row is cleared with clearData
                                                // instead of removed by index; for example, data [A]
                                                // with A at index 0 takes the clearData path.
                                                if (adapter.data.size == 1 && indexOf == 0) {
                                                    adapter.clearData()
                                                } else {
                                                    adapter.remove(indexOf)
                                                }
                                                EventCenter.getInstance().post(EventCenter.TREND_LIST_DELETED)
                                            }
                                        }
                                    }
                                })
                        }
                    }).show()
                }

            })
            show()
        }

    }

    /**
     * Launches the detail screen with the trend's circle and family ids, then calls
     * AudioPlayer.release() right after. openInput is true when reached from the comment button.
     */
    private fun toTrendDetail(activity: BaseActivity, trend: PersonTrend, openInput: Boolean) {
        TrendDetailActivity.start(activity, trend.circleId, trend.familyId, openInput)
        AudioPlayer.release()
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        category: TrendCategory,
        position: Int,
        isScrolling: Boolean
    ) {
        // Assumes the row's context is a BaseActivity; any other host fails this cast.
        val activity = baseViewHolder.context as BaseActivity
        val trend = category.trendEntity
        val itemView = baseViewHolder.convertView
        // 头像
        activity.glideRequests?.let {
            it.load(trend.author?.photo)?.placeholder(2131624068)
                ?.into(itemView.findViewById<RCImageView>(R.id.ivAvatar))
        }
        val userTagView = itemView.findViewById<UserTagView>(R.id.userTagView)
        userTagView.setData(trend.author)
        //  家族信息
        if (trend.isFamilyTrend) {
            itemView.findViewById<TextView>(R.id.tvTag).text = trend.family.familyName
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTag).background =
                ViewStyleUtils.createGradientDrawable(100f, colors = intArrayOf(ViewStyleUtils.parseColorSafe(trend.family.color)))
        } else {
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        }
        // 是否精华
        itemView.findViewById<ImageView>(R.id.ivHot).visibility = if (trend.isHot) View.VISIBLE else View.GONE
        // 是否置顶
        itemView.findViewById<ImageView>(R.id.ivStick).visibility = if (trend.isStick) View.VISIBLE else View.GONE
        // 时间
        itemView.findViewById<TextView>(R.id.tvTime).text = trend.timeInfo
        // 更多
        itemView.findViewById<ImageView>(R.id.ivMore).visibility = if (category.showMoreBtn) View.VISIBLE else View.GONE
        // 分享
        itemView.findViewById<TextView>(R.id.tvShare).text = trend.shareAmount.toString()
        // 评论
        itemView.findViewById<TextView>(R.id.tvComment).text = trend.commentNum.toString()
        // 点赞
        setLikeCount(trend, itemView)
        if (trend.isTxtOnly) {
            itemView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
        }

        // Share tracking is marked only when FamilyManager.shouldTrackShare() allows it. The share
        // itself is always requested, with contentView passed in.
        itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener {
            if (FamilyManager.getInstance().shouldTrackShare()) {
                DataEvent.FAMILY_SHARE_CIRCLE.mark()
            }
            FamilyManager.getInstance().shareTrend(activity, trend, itemView.findViewById<ConstraintLayout>(R.id.contentView))
        }
        itemView.findViewById<TextView>(R.id.tvComment).setOnClickListener {
            // Inside the detail screen the comment button fills the existing input; elsewhere it
            // opens the detail screen with the input requested.
            if (activity is TrendDetailActivity) {
                activity.assignInputText()
            } else {
                DataEvent.FAMILY_CIRCLE_AVATAR_COMMENT.mark()
                toTrendDetail(activity, trend, true)
            }
        }
        itemView.findViewById<LikeView>(R.id.likeView).setOnClickListener {
            // The toggle proceeds only when DateUtil.getCanClick() returns true. The request
            // chosen depends on the trend's current isLike value.
            if (DateUtil.getCanClick()) {
                activity.startLoading()
                if (trend.isLike) {
                    TrendRepository.getInstance().unlikeTrend(
                        trend.familyId,
                        trend.circleId,
                        object : ResponseCallback<BaseResult>() {
                            override fun onResponse(result: BaseResult) {
                                activity.stopLoading()
                                // The trend is mutated in place, so later binds of this row show
                                // the new state without a reload. The change is posted with
                                // circleId and the new like value.
                                trend.like(false)
                                setLikeCount(trend, itemView, true)
                                EventCenter.getInstance().post(EventCenter.TREND_LIKE_CHANGED, trend.circleId, false)
                            }
                        })
                } else {
                    TrendRepository.getInstance().likeTrend(
                        trend.familyId,
                        trend.circleId,
                        object : ResponseCallback<BaseResult>() {
                            override fun onResponse(result: BaseResult) {
                                activity.stopLoading()
                                trend.like(true)
                                setLikeCount(trend, itemView, true)
                                EventCenter.getInstance().post(EventCenter.TREND_LIKE_CHANGED, trend.circleId, true)
                            }
                        })
                }
            }
        }
        itemView.findViewById<ImageView>(R.id.ivMore).setOnClickListener { showMoreDialog(activity, category) }
        itemView.findViewById<TextView>(R.id.tvTag).setOnClickListener {
            FamilyManager.getInstance().openFamily(trend.family.familyId)
        }
        itemView.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener {
            PersonInfoActivity.startByUid(activity, trend.author.uid)
        }
        // The whole content area opens the detail screen only outside TrendDetailActivity; on the
        // detail screen no listener is set here.
        if (activity !is TrendDetailActivity) {
            itemView.findViewById<ConstraintLayout>(R.id.contentView).setOnClickListener {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                toTrendDetail(activity, trend, false)
            }
        }

        // Without a danceStep the media area is hidden and convert returns early; the listeners
        // above are already attached by this point.
        val danceStep = trend.danceStep ?: run {
            itemView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
            return
        }
        itemView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE
        // 头像
        activity.glideRequests?.let {
            it.load(danceStep.selector?.role?.roleHead)?.placeholder(2131624068)
                ?.into(itemView.findViewById<RCImageView>(R.id.ivLeftAvatar))
        }

        activity.glideRequests?.let {
            it.load(danceStep.answeror?.role?.roleHead)?.placeholder(2131624068)
                ?.into(itemView.findViewById<RCImageView>(R.id.ivRightAvatar))
        }
        itemView.findViewById<TextView>(R.id.tvLeftContent).text = danceStep.topicName

        // The voice widgets and right-hand text are hidden first, so a recycled row keeps nothing
        // from the previous item. The branch below then shows only what this danceStep needs.
        itemView.findViewById<TextView>(R.id.tvRightContent).visibility = View.GONE
        itemView.findViewById<VoiceLineView>(R.id.voiceLine).visibility = View.GONE
        itemView.findViewById<ImageButton>(R.id.btnPlay).visibility = View.GONE
        if (danceStep.isTruthVoice) {
            itemView.findViewById<VoiceLineView>(R.id.voiceLine).visibility = View.VISIBLE
            itemView.findViewById<ImageButton>(R.id.btnPlay).visibility = View.VISIBLE
            // The button's selected state and the line animation are restored from trend.playing,
            // which the playback callbacks below keep up to date.
            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = trend.playing
            if (!trend.playing) {
                itemView.findViewById<VoiceLineView>(R.id.voiceLine).stopAnim()
            } else {
                itemView.findViewById<VoiceLineView>(R.id.voiceLine).startAnim()
            }
            itemView.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener {
                // The button's selected state chooses the action: unselected starts playing
                // danceStep.answer, selected calls AudioPlayer.stop().
                if (!itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected) {
                    AudioPlayer.play(danceStep.answer, true, callback = object : AudioPlayerCallback {
                        // Playback start marks the button, starts the animation and records
                        // playing on the trend, so a rebind during playback shows the same state.
                        override fun onPlayStart() {
                            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = true
                            itemView.findViewById<VoiceLineView>(R.id.voiceLine).startAnim()
                            trend.playing = true
                        }

                        // On stop, the button, animation and trend.playing all return to idle
                        // before stopPlayer() is called.
                        override fun onPlayStop() {
                            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = false
                            itemView.findViewById<VoiceLineView>(R.id.voiceLine).stopAnim()
                            trend.playing = false
                            stopPlayer()
                        }

                        // The player's volume percentage is passed directly to the voice line
                        // view.
                        override fun onVolumeChanged(percentage: Int) {
                            itemView.findViewById<VoiceLineView>(R.id.voiceLine).setVolume(percentage)
                        }

                    })
                } else {
                    AudioPlayer.stop()
                }
            }
        } else {
            // A non-voice answer is shown as plain text in the right-hand slot that was hidden
            // above.
            itemView.findViewById<TextView>(R.id.tvRightContent).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvRightContent).text = danceStep.answer
        }
    }


}
