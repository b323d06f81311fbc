/*
 * Binds one feed row for a trend that can carry a sung or PIA task, and handles that row's taps
 * for like, share, comment, delete, report, follow and playback. convert fills the row from the
 * PersonTrend inside a TrendCategory and attaches fresh listeners on every bind. When tasks exist,
 * it sets up a nested list driven by TaskItemAdapter. Two view tags act as shared state: btnPlay
 * holds the active TrendTaskPlayer and rvSound holds the bound trend, and the inner adapter reads
 * both to highlight the line being played. Like and delete go through TrendRepository, whose
 * callbacks update the view and post EventCenter notifications.
 */
package com.brisavex.user.adapter

import android.graphics.Color
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.module.FamilyManager
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.model.UmengEvent
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.dialog.TaskFollowDialog
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendTask
import com.brisavex.user.model.entity.TrendTaskItem
import com.brisavex.user.trend.RecordVoiceActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.UserTagView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView
import com.jaren.lib.view.LikeView
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog

/**
 * One converter instance serves every row of the adapter, so per-row state is kept in view tags
 * and listener objects rather than in fields; only moreDialog is shared across rows.
 */
class TrendTaskHolder(adapter: BaseRecyclerAdapter2<*, *>) :BaseAdapterHolder<BaseRecyclerAdapter2<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Created on the first "more" tap and reused afterwards; showMoreDialog reconfigures it on
     * each tap.
     */
    private var moreDialog: MoreDialog? = null

    /**
     * Binding passes animated=false so recycled rows do not replay the like animation; only the
     * like/unlike callbacks animate. A likeNum of 0 or less hides the counter, e.g. 0 hides it,
     * while 3 shows "3".
     */
    private fun setLikeCount(trendEntity: PersonTrend, view: View, animated: Boolean = false) {

        if(animated) {
            view.findViewById<LikeView>(R.id.likeView).setChecked(trendEntity.isLike)
        } else {
            view.findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(trendEntity.isLike)
        }


        if (trendEntity.likeNum > 0) {
            view.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvLikeCount).text = trendEntity.likeNum.toString()
        } else {
            view.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE

        }

    }

    /**
     * Delete is offered only for the user's own trend and report only for others'. A new listener
     * is set on each call, so the reused dialog always acts on the category tapped last.
     */
    private fun showMoreDialog(activity: BaseActivity, category: TrendCategory) {
        val isDetail = activity is TrendDetailActivity
        val trendEntity = category.trendEntity
        if(moreDialog == null) {
            moreDialog = MoreDialog(activity)
        }
        moreDialog!!.setDeletable(trendEntity.isMySelf)
        moreDialog!!.setReportable(!trendEntity.isMySelf)
        moreDialog!!.setContent(trendEntity.topContent, false)
        moreDialog!!.setMenuListener(MoreActionListener(activity, trendEntity, isDetail, category))
        moreDialog!!.show()

    }

    /**
     * Stopping the shared AudioPlayer keeps a playing task from continuing behind the detail
     * screen.
     */
    private fun toTrendDetail(activity: BaseActivity, trend: PersonTrend, isDetail: Boolean) {

        TrendDetailActivity.Launcher.start(activity, trend.circleId, trend.familyId, isDetail)
        AudioPlayer.stop()

    }

    /**
     * The holder context is cast to BaseActivity and the cast throws for any other context.
     * Listeners are reassigned on every bind so a recycled view always acts on its current item.
     */
    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, payload: Boolean) {
        val activity = holder.context as BaseActivity
        val isDetail = activity is TrendDetailActivity
        val item = data.trendEntity
        val view = holder.itemView

        // The avatar load is skipped entirely when glideRequests is null.
        activity.glideRequests?.load(item.author?.photo)
                ?.placeholder(R.mipmap.default_avatar)
                ?.into(view.findViewById<RCImageView>(R.id.ivAvatar))

        view.findViewById<UserTagView>(R.id.userTagView).setData(item.author)

        // Family trends show a pill built from the family colour with a 100f corner radius; other
        // trends hide the tag.
        if (item.isFamilyTrend) {
            view.findViewById<TextView>(R.id.tvTag).text = item.family.familyName
            view.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvTag).background = ViewStyleUtils.createGradientDrawable(100f, colors = intArrayOf(ViewStyleUtils.parseColorSafe(item.family.color)))
        } else {
            view.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        }

        view.findViewById<ImageView>(R.id.ivHot).visibility = if (item.isHot) View.VISIBLE else View.GONE

        view.findViewById<ImageView>(R.id.ivStick).visibility = if (item.isStick) View.VISIBLE else View.GONE

        view.findViewById<TextView>(R.id.tvTime).text = item.timeInfo

        view.findViewById<ImageView>(R.id.ivMore).visibility = if (data.showMoreBtn) View.VISIBLE else View.GONE

        // like comment shared
        view.findViewById<TextView>(R.id.tvShare).text = item.shareAmount.toString()

        view.findViewById<TextView>(R.id.tvComment).text = item.commentNum.toString()

        this.setLikeCount(item, view)

        view.findViewById<TextView>(R.id.tvShare).setOnClickListener(ShareClickListener(activity, item, view))

        // In a list, the comment count opens the detail screen with isDetail=true. On the detail
        // screen itself, it asks that activity to open comment input instead.
        view.findViewById<TextView>(R.id.tvComment).setOnClickListener {

            if(activity !is TrendDetailActivity) {

                DataEvent.FAMILY_CIRCLE_AVATAR_COMMENT.mark()
                toTrendDetail(activity, item, true)

            } else {

                activity.callSendComment()

            }

        }

        view.findViewById<LikeView>(R.id.likeView).setOnClickListener(LikeClickListener(this, activity, item, view))

        view.findViewById<ImageView>(R.id.ivMore).setOnClickListener { this.showMoreDialog(activity, data) }

        view.findViewById<TextView>(R.id.tvTag).setOnClickListener(FamilyClickListener(item))

        view.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener(AvatarClickListener(activity, item))

        // The card opens the detail screen only outside the detail screen, where opening it again
        // would be redundant.
        if (!isDetail) {
            view.findViewById<ConstraintLayout>(R.id.contentView).setOnClickListener {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                toTrendDetail(activity, item, false)
            }
        }

        // 动态内容
        val tasks = item.tasks

        // A null or empty task list hides the whole task area, including the play and follow
        // buttons.
        if (tasks.isNullOrEmpty()) {

            view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.GONE

        } else {

            view.findViewById<FrameLayout>(R.id.areaContent).visibility = View.VISIBLE

            // The selected state of areaContent switches its look: unselected for sing tasks,
            // selected for the others.
            if (item.isTaskSing) {
                view.findViewById<FrameLayout>(R.id.areaContent).isSelected = false
                view.findViewById<TextView>(R.id.tvTitle).text = "接歌"
            } else {
                view.findViewById<FrameLayout>(R.id.areaContent).isSelected = true
                view.findViewById<TextView>(R.id.tvTitle).text = "PIA 戏"
            }

            view.findViewById<TextView>(R.id.tvSubTitle).text = item.actionName

            // The inner adapter survives recycling with the row view, so this setup runs only on
            // the first bind of a given row view.
            var taskAdapter = view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter as? BaseRecyclerAdapter2<TrendTaskItem, BaseViewHolder>
            if (taskAdapter == null) {
                // Inner list touches are forwarded to contentView so taps on task lines act like
                // taps on the card, and the layout manager below refuses vertical scrolling.
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).isFocusableInTouchMode = false
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).requestFocus()
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).setOnTouchListener(ContentTouchListener(view))
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).layoutManager = object : LinearLayoutManager(activity) {
                    /**
                     * Disable vertical scroll for inner recycle view
                     */
                    override fun canScrollVertically() = false
                }
                // Adds 10dp spacing between task lines.
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).addItemDecoration(SpaceItemDecoration(0, ResourceHelper.get().dp(10f), true))
                taskAdapter = TaskItemAdapter(view, activity, view.findViewById<MaxHeightRecyclerView>(R.id.rvSound), R.layout.item_pia_play, null)
                view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).adapter = taskAdapter
            }

            // Replaces the inner list contents on every bind, so a recycled row never shows the
            // previous trend's lines.
            taskAdapter.setNewData(item.tasks)

            // A positive sourceId hides the follow button; otherwise the button shows with its
            // selected state set for non-sing tasks.
            if (item.sourceId > 0) {
                view.findViewById<ImageButton>(R.id.btnAct).visibility = View.GONE
            } else {
                view.findViewById<ImageButton>(R.id.btnAct).visibility = View.VISIBLE
                view.findViewById<ImageButton>(R.id.btnAct).isSelected = !item.isTaskSing
                view.findViewById<ImageButton>(R.id.btnAct).setOnClickListener(FollowClickListener(item, activity))
            }

            // A player left in the tag by an earlier bind is told which trend the row now shows,
            // so its isCurrentTrend turns false when the view has been rebound to another trend.
            // The rvSound tag is read by TaskItemAdapter.convert.
            val player = view.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
            player?.setCurrentTrend(item)
            view.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag = item

            // The play button reflects item.playing, which TrendTaskPlayer sets and clears.
            view.findViewById<ImageButton>(R.id.btnPlay).isSelected = item.playing
            view.findViewById<ImageButton>(R.id.btnPlay).setOnClickListener(PlayClickListener(item, view))

        }
    }

    /**
     * Lines alternate sides by position: even positions use the left avatar and text, odd
     * positions use the right, e.g. 0 and 2 left, 1 right.
     */
    inner class TaskItemAdapter(private val itemView: View, private val activity: BaseActivity, recyclerView: RecyclerView, layoutId: Int, list: MutableList<TrendTaskItem>?) : BaseRecyclerAdapter2<TrendTaskItem, BaseViewHolder>(recyclerView, layoutId, list){

        override fun convert(holder: BaseViewHolder, item: TrendTaskItem, position: Int, payload: Boolean) {
            // 针对左右排列的头像、氛围参考对应的左右对白

            var slAvatarLeft = holder.getView<View>(R.id.slAvatarLeft)
            var slAvatarRight = holder.getView<View>(R.id.slAvatarRight)

            // Resets selection because holders are recycled between positions.
            slAvatarLeft.isSelected = false
            slAvatarRight.isSelected = false

            // Avatar
            var ivAvatarLeft = holder.getView<ImageView>(R.id.ivAvatarLeft)
            var ivAvatarRight = holder.getView<ImageView>(R.id.ivAvatarRight)
            // Text
            var tvTextLeft = holder.getView<TextView>(R.id.tvTextLeft)
            var tvTextRight = holder.getView<TextView>(R.id.tvTextRight)


            // Defaults to the left views; the odd branch swaps all three to the right side.
            var avatarLayout = slAvatarLeft
            var ivAvatar = ivAvatarLeft
            var tvText = tvTextLeft

            // 左侧写入头像形象
            if (position % 2 == 0) {
                slAvatarLeft.visibility = View.VISIBLE
                slAvatarRight.visibility = View.GONE
            } else {
                slAvatarLeft.visibility = View.GONE
                slAvatarRight.visibility = View.VISIBLE

                avatarLayout = slAvatarRight
                ivAvatar = ivAvatarRight
                tvText = tvTextRight

            }

            // 高亮当前角色正在播放的
            val trend = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvSound).tag as PersonTrend
            val player: TrendTaskPlayer? = itemView.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
            val isCurrentTrend = player?.isCurrentTrend?:false
            val isPlaying = player?.getTrend()?.playing?:false
            val currentIndex = player?.getCurrentIndex()?:-1

            // Is Playing
            if(isCurrentTrend && isPlaying && position == currentIndex) {
                avatarLayout.alpha = 1f
                tvText.setTypeface(null, Typeface.BOLD)
            } else {
                avatarLayout.alpha = 0.5f
                tvText.setTypeface(null, Typeface.NORMAL)
            }


            // Recorded lines show the answerer's photo; unrecorded ones show a male or female icon
            // chosen by isBoy.
            if (item.isRecorded) {

                activity.glideRequests?.load(item.answer?.photo)
                        ?.placeholder(R.mipmap.default_avatar)
                        ?.into(ivAvatar)
            } else {
                if (item.isBoy) {
                    ivAvatar.setImageResource(R.mipmap.icon_male)
                } else {
                    ivAvatar.setImageResource(R.mipmap.icon_female)
                }
            }

            // Text colour also follows isBoy.
            tvText.setTextColor(Color.parseColor(if (item.isBoy) "#6C9CF3" else "#F863BB"))

            // trim后删除开始和结束的空格
            tvText.setText(item.itemName.trim())
        }
    }

    /**
     * Builds a TrendTask from the trend's action fields and tasks, and links it back through
     * trendId = circleId.
     */
    inner class FollowClickListener(private val item: PersonTrend, private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val task = TrendTask(
                    item.actionId,
                    item.actionType,
                    tasks = item.tasks,
                    actionName = item.actionName
            )

            task.trendId = item.circleId

            // Logs the follow event for sing or PIA tasks, chosen by task.isSing.
            if (task.isSing) {
                UmengEvent.SongTrendFollow.click()
            } else {
                UmengEvent.PiaTrendFollow.click()
            }


            // isTaskComplete 0 opens the follow dialog. A value of 1 starts recording with mode 2,
            // and any other nonzero value starts recording with mode 1.
            when (item.isTaskComplete) {
                0 -> TaskFollowDialog(activity).show(task, false)
                else -> RecordVoiceActivity.start(activity, if (item.isTaskComplete == 1) 2 else 1, task)
            }
        }
    }

    /**
     * Toggles on item.playing. A start creates a new player and stores it in the btnPlay tag,
     * where later binds and the inner adapter find it; a stop ends that player and clears the tag.
     */
    inner class PlayClickListener(private val item: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {

            if (!item.playing) {

                val player = TrendTaskPlayer(
                        view.findViewById<MaxHeightRecyclerView>(R.id.rvSound),
                        view.findViewById<ImageButton>(R.id.btnPlay),
                        item
                )

                view.findViewById<ImageButton>(R.id.btnPlay).tag = player
                player.startPlayback()

            } else {

                val player: TrendTaskPlayer? = view.findViewById<ImageButton>(R.id.btnPlay).tag as? TrendTaskPlayer
                player?.stopPlayback()
                view.findViewById<ImageButton>(R.id.btnPlay).tag =null
            }
        }
    }

    class ShareClickListener(private val activity: BaseActivity, private val item: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {

            // The share event is recorded only when FamilyManager reports a current family; the
            // share itself always runs and receives contentView.
            if(FamilyManager.getInstance().isCurFamily){
                DataEvent.FAMILY_SHARE_CIRCLE.mark()
            }
            FamilyManager.getInstance().shareTrend(
                    activity,
                    item,
                    view.findViewById<ConstraintLayout>(R.id.contentView)
            )

        }
    }

    /**
     * Clicks rejected by DateUtil.getCanClick are dropped. Otherwise a loading state starts and
     * the call is like or unlike depending on the current isLike. The outer holder is passed in to
     * reach setLikeCount.
     */
    inner class LikeClickListener(private val holder: TrendTaskHolder, private val activity: BaseActivity, private val item: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {

            //缓冲多次点击
            if (!DateUtil.getCanClick()) return

            activity.startLoading()
            if (item.isLike) {

                TrendRepository.getInstance().unlikeTrend(item.familyId, item.circleId, UnlikeCallback())

            } else {
                TrendRepository.getInstance().likeTrend(item.familyId, item.circleId, LikeCallback())
            }
        }

        /**
         * The local model changes only after a successful response. The flag is flipped through
         * item.like, the view is redrawn with animation, and TREND_LIKE_CHANGED is posted with
         * circleId and the new state.
         */
        inner class LikeCallback : ResponseCallback<BaseResult>() {
            override fun onResponse(result: BaseResult) {

                activity.stopLoading()

                item.like(true)
                holder.setLikeCount(item, view, true)

                //通知圈子变化
                EventCenter.getInstance().post(
                        EventCenter.TREND_LIKE_CHANGED,
                        item.circleId,
                        true)


            }
        }

        /**
         * Mirror of LikeCallback for unliking; it posts false as the new state.
         */
        inner class UnlikeCallback : ResponseCallback<BaseResult>() {
            override fun onResponse(result: BaseResult) {

                activity.stopLoading()

                item.like(false)
                holder.setLikeCount(item, view, true)

                //通知圈子变化
                EventCenter.getInstance().post(
                        EventCenter.TREND_LIKE_CHANGED,
                        item.circleId,
                        false)


            }
        }
    }

    /**
     * Opens the family of the bound trend by its familyId.
     */
    class FamilyClickListener(private val item: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View) {
            FamilyManager.getInstance().openFamily(item.family.familyId)
        }
    }

    /**
     * Opens the author's profile by uid.
     */
    class AvatarClickListener(private val activity: BaseActivity, private val item: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View) {
            PersonInfoActivity.startByUid(activity, item.author.uid)
        }
    }

    /**
     * Plays a trend's recorded task lines one after another through the shared AudioPlayer.
     * pendingIndexes is the queue of task indexes still to play, and currentIndex is the index
     * playing now, -1 before the first start.
     */
    class TrendTaskPlayer(
            private val recyclerView: RecyclerView,
            private val button: ImageButton,
            private val trend: PersonTrend
    ) {

        /**
         * Set by startPlayback and reset by the first onPlayStart, which is the moment the button
         * and trend.playing are switched on.
         */
        var isPlaying = false
        /**
         * convert updates currentTrend on each bind. isCurrentTrend compares it to the trend this
         * player was created for, using equals.
         */
        private var currentTrend: PersonTrend = trend
        val isCurrentTrend: Boolean
            get() = trend == currentTrend

        private var currentIndex = -1

        fun getCurrentIndex(): Int {
            return currentIndex
        }

        private val pendingIndexes: MutableList<Int> = mutableListOf()

        fun getTrend(): PersonTrend {
            return trend
        }

        fun setCurrentTrend(trend: PersonTrend): PersonTrend {
             return trend.also {
                 currentTrend = it
             }
        }


        /**
         * Requires a non-empty queue and pops its head. Example: recorded flags [true, false,
         * true] give a queue of [0, 2], so index 0 plays first and index 2 follows when it ends.
         */
        fun playNextTask() {
            currentIndex = pendingIndexes[0]

            val task = trend.tasks[currentIndex]
            pendingIndexes.removeAt(0)

            AudioPlayer.play(task.address, callback = object : AudioPlayerCallback {
                override fun onPlayStart() {

                    // Callbacks are ignored once the list's activity is no longer valid.
                    if (isViewInvalid(recyclerView)) return

                    // 第一段开始播放时标记为播放中
                    if (isPlaying) {
                        isPlaying = false
                        button.isSelected = true
                        trend.playing = true
                    }
                    // Refreshes every line so the highlight moves, then scrolls to the line now
                    // playing.
                    recyclerView.adapter?.notifyDataSetChanged()
                    recyclerView.scrollToPosition(currentIndex)

                }

                override fun onPlayEnd(result: Boolean) {
                    if (isViewInvalid(recyclerView)) return

                    // 结束了
                    if (result || pendingIndexes.size == 0) {
                        button.isSelected = false
                        trend.playing = false
                        isPlaying = false
                        button.tag = null
                        recyclerView.adapter?.notifyDataSetChanged()
                        recyclerView.scrollToPosition(0)

                    } else {
                        // 继续播放
                        if (trend.playing) {
                            playNextTask()
                        }
                    }
                }
            })


        }

        /**
         * Queues only recorded lines. With none recorded, nothing plays and the button stays
         * unselected.
         */
        fun startPlayback() {
            trend.tasks.forEachIndexed { index, task ->
                if(task.isRecorded)
                    pendingIndexes.add(index)
            }
            if(pendingIndexes.size > 0) {
                isPlaying = true
                playNextTask()
            }

        }

        /**
         * Clears the queue and both flags before releasing the shared AudioPlayer.
         */
        fun stopPlayback() {
            trend.playing = false
            pendingIndexes.clear()
            isPlaying = false
            AudioPlayer.release()
        }
        private fun isViewInvalid(view: View?): Boolean {
            return !AppHelper.isActivityValid(view?.context)
        }
    }

    inner class ContentTouchListener(private val view: View) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // The touch counts as consumed exactly when contentView consumes it.
            return view.findViewById<ConstraintLayout>(R.id.contentView).onTouchEvent(event)
        }
    }

    inner class MoreActionListener(private val activity: BaseActivity, private val item: PersonTrend, private val isDetail: Boolean, private val category: TrendCategory) : MoreDialog.MenuListener() {
        override fun onDeleteClick() {

            DataEvent.FAMILY_CIRCLE_DELETE.mark()

            // Deletion goes through a confirmation dialog first.
            ConfirmDialog(activity, "确定删除当前动态吗", DeleteConfirmListener()).show()
        }

        override fun onReportClick() {

            DataEvent.FAMILY_CIRCLE_REPORT.mark()

            // Reports target the trend by circleId with reportType 5.
            val box = ReportListActivity.Box()
            box.reportType = 5
            box.targetId = item.circleId

            ReportListActivity.start(activity, box)
        }

        inner class DeleteConfirmListener : ConfirmDialog.ConfirmListener() {
            /**
             * Starts loading, then asks the repository to delete the trend by familyId and
             * circleId.
             */
            override fun onOkClick() {
                activity.startLoading()
                TrendRepository.getInstance().deleteTrend(item.familyId, item.circleId, DeleteCallback())
            }

            inner class DeleteCallback : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {

                    activity.stopLoading()

                    activity.showToast("动态删除成功!")

                    // On the detail screen, the activity closes and TREND_DELETED is posted. In a
                    // list, the category is located by indexOf: a list holding only this item is
                    // cleared, and otherwise the item is removed at its index, e.g. size 3 at
                    // index 1 gives remove(1). TREND_REMOVED is posted only when the item was
                    // found.
                    if (isDetail) {

                        activity.finish()
                        EventCenter.getInstance().post(EventCenter.TREND_DELETED)

                    } else {

                        (this@TrendTaskHolder.adapter as BaseRecyclerAdapter2<*, *>).data.indexOf(category).also {
                            if (it >= 0) {
                                if ((this@TrendTaskHolder.adapter as BaseRecyclerAdapter2<*, *>).data.size == 1 && it == 0) {
                                    (this@TrendTaskHolder.adapter as BaseRecyclerAdapter2<*, *>).clearData()
                                } else {
                                    (this@TrendTaskHolder.adapter as BaseRecyclerAdapter2<*, *>).remove(it)
                                }

                                //通知圈子被删除
                                EventCenter.getInstance().post(EventCenter.TREND_REMOVED)

                            }
                        }

                    }
                }
            }
        }
    }
}
