/*
 * Binds a sound-type trend post into a list row: the author header, family tag, badges,
 * share/comment/like counters and their clicks, and an inner list of dialogue lines with a play
 * button. Pressing play builds a SoundPlayer, stores it in rvSound's tag and passes it to
 * AudioPlayer as the callback. The inner adapter reads that tag on every row bind to decide which
 * line is highlighted. SoundPlayer moves the highlighted index with a ValueAnimator over the
 * lines' costTime sums and resets the list when playback stops. The more button opens a reused
 * MoreDialog whose delete path removes the item from the outer adapter or closes the detail
 * screen.
 */
package com.brisavex.user.adapter

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.module.FamilyManager
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.party.model.entity.TaskItem
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.data.TrendRepository
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.UserTagView
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView
import com.jaren.lib.view.LikeView
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.components.NotificationCenter as EventCenter

/**
 * 声音帖子
 */
class TrendSoundHolder(adapter: BaseRecyclerAdapter<*, *>) : BaseAdapterHolder<BaseRecyclerAdapter<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Created on first use and shared by every row this converter binds; showMoreDialog re-applies
     * flags, content and listener on each open so the dialog reflects the row that opened it.
     */
    private var moreDialog: MoreDialog? = null

    /**
     * Runs on every bind of a recycled row, so most visibility toggles below are assigned in both
     * branches instead of only when shown.
     */
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        // The cast requires the row's context to be a BaseActivity; any other context throws
        // ClassCastException here.
        val activity = holder.getContext() as BaseActivity

        // In the detail screen the comment button reloads that page instead of navigating, and the
        // content area gets no click-through to detail.
        val isDetail = activity is TrendDetailActivity
        val item = data.trendEntity
        val itemView = holder.convertView

        // 显示头部数据
        val requestManager = activity.glideRequests
        // With no glideRequests the safe calls skip avatar loading, leaving the view's previous
        // image.
        requestManager?.load(item.author?.photo)?.placeholder(R.drawable.base_default_face)?.into(itemView.findViewById<RCImageView>(R.id.ivAvatar))
        itemView.findViewById<UserTagView>(R.id.userTagView).setData(item.author)
        if (item.isFamilyTrend()) {
            itemView.findViewById<TextView>(R.id.tvTag).text = item.family.familyName
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            // Rounded background with radius 100f and a single color parsed from family.color
            // through parseColorSafe.
            itemView.findViewById<TextView>(R.id.tvTag).background = ViewStyleUtils.createGradientDrawable(100f, colors = intArrayOf(ViewStyleUtils.parseColorSafe(item.family.color)))
        } else {
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        }
        itemView.findViewById<ImageView>(R.id.ivHot).visibility = if (item.isHot) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivStick).visibility = if (item.isStick) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvTime).text = item.timeInfo

        // 显示更多按钮
        itemView.findViewById<ImageView>(R.id.ivMore).visibility = if (data.showMoreBtn) View.VISIBLE else View.GONE

        // 显示分享、评论、点赞数
        itemView.findViewById<TextView>(R.id.tvShare).text = item.shareAmount.toString()
        itemView.findViewById<TextView>(R.id.tvComment).text = item.commentNum.toString()
        // Binding passes no anim flag, so the LikeView is set without animation; only a like or
        // unlike response animates it.
        setLikeCount(item, itemView)

        // 点击点赞，分享，评论事件
        itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener {
            // The share event is marked only for family members, but the share itself runs for
            // everyone.
            if (FamilyManager.instance.isMember()) {
                DataEvent.FAMILY_SHARE_CIRCLE.mark()
            }
            FamilyManager.instance.share(activity, item, itemView.findViewById<ConstraintLayout>(R.id.contentView))
        }
        itemView.findViewById<TextView>(R.id.tvComment).setOnClickListener {
            if (activity is TrendDetailActivity) {
                activity.loadTrendPage()
            } else {
                DataEvent.FAMILY_CIRCLE_AVATAR_COMMENT.mark()
                toTrendDetail(activity, item, true)
            }
        }
        itemView.findViewById<LikeView>(R.id.likeView).setOnClickListener {
            // getCanClick throttles taps; when it returns false the tap is dropped before any
            // loading starts.
            if (!DateUtil.getCanClick()) {
                return@setOnClickListener
            }
            // Loading starts before the request and only the onResponse handlers below stop it;
            // the entity, the LikeView and the TREND_LIKE event (circleId plus the new liked flag)
            // change only after the server answers.
            activity.startLoading()
            if (item.isLike) {
                TrendRepository.instance.unlikeTrend(item.familyId, item.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(t: BaseResult) {
                        activity.stopLoading()
                        item.like(false)
                        setLikeCount(item, itemView, true)
                        EventCenter.getInstance().post(EventCenter.TREND_LIKE, item.circleId, false)
                    }
                })
            } else {
                TrendRepository.instance.likeTrend(item.familyId, item.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(t: BaseResult) {
                        activity.stopLoading()
                        item.like(true)
                        setLikeCount(item, itemView, true)
                        EventCenter.getInstance().post(EventCenter.TREND_LIKE, item.circleId, true)
                    }
                })
            }
        }

        // 显示更多面板
        itemView.findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            showMoreDialog(activity, data)
        }

        // 跳转家族
        itemView.findViewById<TextView>(R.id.tvTag).setOnClickListener {
            val family = item.family
            FamilyManager.instance.openFamily(family.familyId)
        }
        // 跳转个人中心
        itemView.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener {
            PersonInfoActivity.startByUid(activity, item.author.uid)
        }

        // 跳转到帖子详情
        if (!isDetail) {
            itemView.findViewById<ConstraintLayout>(R.id.contentView).setOnClickListener {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                toTrendDetail(activity, item, false)
            }
        }

        val danceStep = item.danceStep
        // The sound block appears only when danceStep exists and has at least one item; otherwise
        // areaContent is hidden.
        if (danceStep != null && CollectionUtils.isNotEmpty(danceStep.items)) {
            itemView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE
            // isSinging picks both the title and areaContent's selected state: singing gives
            // unselected with "接歌", anything else gives selected with "PIA 戏".
            if (danceStep.isSinging) {
                itemView.findViewById<FrameLayout>(R.id.areaContent).isSelected = false
                itemView.findViewById<TextView>(R.id.tvTitle).text = "接歌"
            } else {
                itemView.findViewById<FrameLayout>(R.id.areaContent).isSelected = true
                itemView.findViewById<TextView>(R.id.tvTitle).text = "PIA 戏"
            }
            itemView.findViewById<TextView>(R.id.tvSubTitle).text = danceStep.taskName
            // The inner adapter is built once per row view, so its bind closure keeps the
            // danceStep of the first bind; the inner binding reads this tag back to get the
            // danceStep of the trend bound now.
            itemView.findViewById<FrameLayout>(R.id.areaContent).tag = item

            // Reuses the inner adapter left on rvSound by an earlier bind; only a fresh row view
            // takes the let branch and builds one.
            val adapter = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter as? BaseRecyclerAdapter<TaskItem, BaseViewHolder>
                    ?: let {
                        // 初始化内部数据
                        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).isFocusableInTouchMode = false
                        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).requestFocus()
                        // Touches on the inner list are forwarded to contentView, so tapping a
                        // line behaves like tapping the post body, and the listener returns
                        // contentView's result.
                        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).setOnTouchListener { _, event ->
                            itemView.findViewById<ConstraintLayout>(R.id.contentView).onTouchEvent(event)
                        }
                        // Vertical scrolling is disabled so the inner list never scrolls by drag
                        // inside the outer list.
                        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).layoutManager = object : LinearLayoutManager(activity) {
                            override fun canScrollVertically(): Boolean {
                                return false
                            }
                        }
                        // Inner line spacing of 10dp, converted to pixels.
                        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).addItemDecoration(SpaceItemDecoration(0, ResourceHelper.getInstance().dp2px(10f), true))
                        object : BaseRecyclerAdapter<TaskItem, BaseViewHolder>(itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound), R.layout.user_item_sound, null) {

                            override fun convert(holder: BaseViewHolder, stepItem: TaskItem, position: Int, isScrolling: Boolean) {
                                val areaSelf: View = holder.getView(R.id.slLeft)
                                val areaOther: View = holder.getView(R.id.slRight)
                                areaSelf.isSelected = false
                                areaOther.isSelected = false
                                var area = areaSelf
                                var ivIcon = holder.getView(R.id.ivIcon) as ImageView
                                var tvContent = holder.getView(R.id.tvContent) as TextView
                                // Lines alternate sides by position: even positions use slLeft
                                // with ivIcon and tvContent, odd positions use slRight with
                                // ivIcon1 and tvContent1; position 3, for instance, is drawn on
                                // the right.
                                if (position % 2 == 0) {
                                    areaSelf.visibility = View.VISIBLE
                                    areaOther.visibility = View.GONE
                                } else {
                                    areaSelf.visibility = View.GONE
                                    areaOther.visibility = View.VISIBLE
                                    area = areaOther
                                    ivIcon = holder.getView(R.id.ivIcon1) as ImageView
                                    tvContent = holder.getView(R.id.tvContent1) as TextView
                                }
                                val rvSound = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound)
                                // Null when nothing was started from this row view or after
                                // playback stopped, which also makes playing false.
                                val player = rvSound.tag as? SoundPlayer
                                // isCurrent is true only while the row still shows the trend the
                                // player was created for, since each outer bind calls
                                // setCurrentTrend.
                                val playing = player != null && player.isCurrent()
                                val trendPlaying = player?.getTrend()?.playing ?: false
                                val index = player?.getIndex() ?: -1
                                // Highlights the row the player has reached while this trend is
                                // playing. When nothing for this trend is playing, or no row is
                                // reached yet, the first row is highlighted as a default. && binds
                                // tighter than ||.
                                if (playing && trendPlaying && position == index || (!playing || index < 0) && position == 0) {
                                    // Example: with the current trend playing and index 2, only
                                    // position 2 gets full alpha and bold; with no player or index
                                    // -1, position 0 does.
                                    area.alpha = 1f
                                    tvContent.setTypeface(null, Typeface.BOLD)
                                } else {
                                    area.alpha = 0.5f
                                    tvContent.setTypeface(null, Typeface.NORMAL)
                                }
                                // 显示头像
                                val currentStep = (itemView.findViewById<FrameLayout>(R.id.areaContent).tag as? PersonTrend)?.danceStep ?: danceStep
                                // itemSex 2 takes the selector's roleHead, any other value the
                                // answeror's; text color uses the first color only for itemSex 1,
                                // so values other than 1 or 2 get the answeror avatar and the
                                // second color.
                                val uid = if (stepItem.itemSex == 2) {
                                    currentStep.selector?.role?.roleHead
                                } else {
                                    currentStep.answeror?.role?.roleHead
                                }
                                val requestManager = activity.glideRequests
                                requestManager?.load(uid)?.placeholder(R.drawable.base_default_face)?.into(ivIcon)
                                tvContent.setTextColor(Color.parseColor(if (stepItem.itemSex == 1) "#6C9CF3" else "#F863BB"))
                                tvContent.text = stepItem.itemDesc.trim()
                            }

                        }.apply {
                            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter = this
                        }
                    }

            // Replaces the inner list's items on every bind, so a recycled row shows the current
            // trend's lines.
            adapter.setNewData(danceStep.items)
            // A player left on a recycled row is repointed at the trend now bound, so isCurrent
            // turns false when a different trend is bound and its animator stops moving the
            // highlight.
            val player = (itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag as? SoundPlayer)
            player?.setCurrentTrend(item)
            // Mirrors item.playing, which SoundPlayer sets true on start and false on stop.
            itemView.findViewById<ImageButton>(R.id.btnPlay).isSelected = item.playing
            itemView.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener {
                if (!item.playing) {
                    // The new player is stored in the tag before play starts, so inner binds and
                    // the player's callbacks find it; stopping clears the tag first, then stops
                    // AudioPlayer.
                    val newPlayer = SoundPlayer(itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound), itemView.findViewById<ImageButton>(R.id.btnPlay), item)
                    itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = newPlayer
                    // 开始播放
                    AudioPlayer.play(danceStep.answer, callback = newPlayer)
                } else {
                    itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = null
                    AudioPlayer.stop()
                }
            }
        } else {
            itemView.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE
        }
    }

    private fun showMoreDialog(activity: BaseActivity, category: TrendCategory) {
        val isDetail = activity is TrendDetailActivity
        val trendEntity = category.trendEntity
        if (moreDialog == null) {
            moreDialog = MoreDialog(activity)
        }
        // Exactly one of delete and report is shown: delete for the author's own trend, report for
        // everyone else's.
        moreDialog!!.showDelete(trendEntity.isMySelf)
        moreDialog!!.showReport(!trendEntity.isMySelf)
        moreDialog!!.setContent(trendEntity.topContent, false)
        moreDialog!!.setMenuListener(object : MoreDialog.MenuListener() {

            override fun onDelete() {
                DataEvent.FAMILY_CIRCLE_DELETE.mark()
                // The delete request is sent only after the user confirms.
                ConfirmDialog(activity, "确定删除当前动态吗", object : ConfirmDialog.ConfirmListener() {
                    override fun onOkClick() {
                        activity.startLoading()
                        TrendRepository.instance.deleteTrend(trendEntity.familyId, trendEntity.circleId, object : ResponseCallback<BaseResult>() {
                            override fun onResponse(t: BaseResult) {
                                activity.stopLoading()
                                activity.showToast("动态删除成功!")

                                // In the detail screen the page closes and
                                // TREND_DELETE_FROM_DETAIL is posted; in a list the category is
                                // looked up in the outer adapter by equality.
                                if (isDetail) {
                                    activity.finish()
                                    EventCenter.getInstance().post(EventCenter.TREND_DELETE_FROM_DETAIL)
                                } else {
                                    // 移除数据
                                    val index = (adapter as BaseRecyclerAdapter<*, *>).data.indexOf(category)
                                    // When the category is no longer in the data, nothing is
                                    // removed and no TREND_DELETE event is posted.
                                    if (index >= 0) {
                                        // A list holding only this item is cleared with clearData
                                        // instead of remove(0).
                                        if ((adapter as BaseRecyclerAdapter<*, *>).data.size == 1 && index == 0) {
                                            (adapter as BaseRecyclerAdapter<*, *>).clearData()
                                        } else {
                                            (adapter as BaseRecyclerAdapter<*, *>).remove(index)
                                        }
                                        EventCenter.getInstance().post(EventCenter.TREND_DELETE)
                                    }
                                }
                            }
                        })

                    }
                }).show()
            }

            override fun onReport() {
                DataEvent.FAMILY_CIRCLE_REPORT.mark()
                val box = ReportListActivity.Box()
                box.reportType = 5
                // The report targets the trend by its circleId.
                box.targetId = trendEntity.circleId
                ReportListActivity.start(activity, box)
            }

        })
        moreDialog!!.show()
    }

    private fun toTrendDetail(activity: BaseActivity, trend: PersonTrend, showComment: Boolean) {
        TrendDetailActivity.start(activity, trend.circleId, trend.familyId, showComment)
        // Playback is released right after the detail screen is started, on both the comment and
        // content paths.
        AudioPlayer.release()
    }

    /**
     * anim true uses setChecked, false uses setCheckedWithoutAnimator; the count text is hidden
     * when likeNum is zero or less.
     */
    fun setLikeCount(trend: PersonTrend, itemView: View, anim: Boolean = false) {
        // 显示点赞图标和数量
        if (anim) {
            itemView.findViewById<LikeView>(R.id.likeView).setChecked(trend.isLike)
        } else {
            itemView.findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(trend.isLike)
        }
        if (trend.likeNum > 0) {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

    /**
     * Callback for one playback of one trend; trend is fixed at creation while currentTrend
     * follows whatever trend the row view shows now.
     */
    class SoundPlayer(private val recyclerView: RecyclerView, private val button: ImageButton, private val trend: PersonTrend) : AudioPlayerCallback {

        private var currentTrend = trend

        /**
         * Stays -1 until the animator reaches the first line; the inner binding treats a negative
         * index as highlight the first row.
         */
        private var index = -1

        private var stepAnimator: ValueAnimator? = null

        override fun onPlayStart() {
            // If the row's context is no longer valid, start is ignored and no state or animation
            // changes.
            if (isViewInactive(recyclerView)) {
                return
            }
            button.isSelected = true
            trend.playing = true

            // Builds cumulative end times from lines with positive costTime: costs 3000, 2000,
            // 4000 give [3000, 5000, 9000] and a total of 9000.
            val timeList = mutableListOf<Int>()
            var totalTime = 0
            trend.danceStep.items.forEach {
                if (it.costTime > 0) {
                    totalTime += it.costTime
                    timeList.add(totalTime)
                }
            }
            // A line with costTime zero or less makes the sizes differ, so no animation runs and
            // index stays -1, leaving the first row highlighted.
            if (trend.danceStep.items.size == timeList.size) {
                animateSteps(timeList, totalTime)
            }
        }

        fun setIndex(index: Int) {
            this.index = index
        }

        fun getIndex(): Int {
            return index
        }

        fun getTrend(): PersonTrend {
            return trend
        }

        fun isCurrent(): Boolean {
            return trend == currentTrend
        }

        override fun onPlayStop() {
            // The animator is cancelled even when the view is gone, so its update listener stops
            // firing.
            stepAnimator?.cancel()
            if (isViewInactive(recyclerView)) {
                return
            }
            button.isSelected = false
            trend.playing = false
            // Clearing the tag and rebinding every row makes playing false in the inner binding,
            // which moves the highlight back to row 0; the list then scrolls to the top.
            recyclerView.tag = null
            recyclerView.adapter?.notifyDataSetChanged()
            recyclerView.scrollToPosition(0)
        }

        fun setCurrentTrend(trend: PersonTrend) {
            currentTrend = trend
        }

        private fun animateSteps(timeList: MutableList<Int>, totalTime: Int) {
            var index = 0
            // Shifts end times to start times: [3000, 5000, 9000] becomes [0, 3000, 5000].
            timeList.add(0, 0)
            timeList.removeAt(timeList.size - 1)
            // Duration equals totalTime with a linear interpolator, so animatedValue follows
            // elapsed milliseconds from 0 to totalTime.
            val animator = ValueAnimator.ofInt(0, totalTime)
            stepAnimator = animator
            animator.addUpdateListener {
                if (isViewInactive(recyclerView)) {
                    animator.cancel()
                    return@addUpdateListener
                }
                // While the row shows another trend, updates are skipped and the local step
                // counter does not advance.
                if (!isCurrent())
                    return@addUpdateListener
                val time = it.animatedValue as Int
                // Each update moves at most one step: once the elapsed time passes the next start
                // time, that line becomes the index, all rows rebind and the list scrolls to it,
                // so time 3100 selects index 1.
                if (trend.playing && timeList.size > index && time >= timeList[index]) {
                    setIndex(index)
                    recyclerView.adapter?.notifyDataSetChanged()
                    recyclerView.scrollToPosition(index)
                    index++
                }
            }
            animator.duration = totalTime.toLong()
            animator.interpolator = LinearInterpolator()
            animator.start()
        }

        /**
         * Validity is delegated to CollectionUtils.isContextValid with the view's context, or null
         * when the view is null.
         */
        private fun isViewInactive(view: View?): Boolean {
            return !CollectionUtils.isContextValid(view?.context)
        }

    }

}
