/*
 * Binds each group-circle post (PersonTrend) to a recycled row: avatar, user tags, expandable
 * text, time and location, share, comment and like counts, one attachment area, topic tag chips
 * and a timeline date header. convert first hides every attachment area and then reveals at most
 * one, checking task first, then vote, then the kind of the first attachment (voice, music, video,
 * image). Click handlers, mostly nested listener classes, capture the post and the row view. They
 * open detail, profile, topic, report or preview screens, or call TrendRepository or TrendApi; on
 * success they update the model and redraw the affected views or remove the row. Playback state is
 * kept on the model's playing flag and in view tags: the task player on btnTaskPlay, the post on
 * rvTaskSound and the video controller on the holder's associatedObject, and the binding code
 * reads these back when a row is bound again.
 */
package com.brisavex.family.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.internal.FlowLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.VideoView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import app.trend.api.TrendApi
import com.brisavex.family.data.FamilyShareHelper
import com.brisavex.family.dkplayer.FullscreenController
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.Contexts
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.loveparty.view.VoteShowView
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.adapter.TrendTaskHolder
import com.brisavex.user.data.TrendRepository
import com.brisavex.user.dialog.TaskFollowDialog
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.user.model.entity.TrendTask
import com.brisavex.user.model.entity.TrendTaskItem
import com.brisavex.user.trend.RecordVoiceActivity
import com.brisavex.user.trend.TopicActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.TrendVoiceView
import com.brisavex.user.view.UserTagView
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils
import com.brisavex.view.ExpandableTextView
import com.brisavex.base.view.recyclerview.MaxHeightRecyclerView
import com.jaren.lib.view.LikeView
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * 群动态列表适配器
 */
class FamilyTrendAdapter(recyclerView: RecyclerView, list: List<PersonTrend>?) : BaseRecyclerAdapter2<PersonTrend, BaseViewHolder>(recyclerView, 2131493187, list) {

    /**
     * Measured width of the photo grid, shared by all rows. A value of 0 means it has not been
     * measured yet, so bindPhotoArea waits for layout before the first bind. The two- and
     * three-column cell sizes depend on it.
     */
    private var photoAreaWidth = 0
    /**
     * Created on the first menu tap and then reused for every post. Each showMoreMenu call
     * reconfigures its entries and replaces its listener, so the callbacks act on the post tapped
     * last.
     */
    private var moreDialog: MoreDialog? = null
    /**
     * Badge drawn over a photo cell whose attachment is a GIF.
     */
    private var gifIconRes = 2131232217
    /**
     * Badge for attachments flagged isLoogPic. When both flags are set, the GIF badge is shown
     * instead, because that check comes first.
     */
    private var loopPicIconRes = 2131624095

    /**
     * Called for each bound position while rows are recycled. The attachment areas, the location
     * label, the tag chips and the timeline header are set explicitly in each case. Listeners are
     * reassigned on every call so they capture the current item and not the one the row showed
     * before. i is the adapter position, and position 0 forces the timeline header on.
     */
    override fun convert(holder: BaseViewHolder, item: PersonTrend, i: Int, isScrolling: Boolean) {
        // mContext must be a BaseActivity or this cast throws. If glideRequests is null, the ?.
        // chain skips every image load in this row.
        val activity = mContext as BaseActivity
        val itemView = holder.convertView
        val glideRequests = activity.glideRequests
        glideRequests?.load(item.author?.photo)
                ?.placeholder(2131624068)
                ?.into(itemView.findViewById<RCImageView>(R.id.ivAvatar))
        //用户标签
        itemView.findViewById<UserTagView>(R.id.userTagView).setData(item.author)
        //设置全文展开
        item.extractContent(itemView.findViewById(R.id.tvExpandContent), object : Callback<Void> {
            override fun call(t: Void?) {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                openTrendDetail(item, false)
            }
        })
        itemView.findViewById<ExpandableTextView>(R.id.tvExpandContent).setMaxCollapsedLines(7) //修改全文展开
        itemView.findViewById<ImageView>(R.id.ivHot).visibility = if (item.isHot) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivStick).visibility = if (item.isStick) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvTime).text = item.timeInfo
        // An empty location hides the label, so a recycled row does not keep a previous post's
        // place name.
        if (StringUtils.isNotEmpty(item.location)) {
            itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLocation).text = item.location
        } else {
            itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.tvShare).text = item.shareAmount.toString()
        itemView.findViewById<TextView>(R.id.tvComment).text = item.commentNum.toString()
        // Bound without animation, so scrolling an already-liked post into view does not replay
        // the heart animation.
        updateLikeState(item, itemView)
        // All six attachment areas are reset before one is chosen. Otherwise a recycled row could
        // keep a previous post's video, vote or photos visible next to the new one.
        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).visibility = View.GONE
        itemView.findViewById<FrameLayout>(R.id.areaMusic).visibility = View.GONE
        itemView.findViewById<VideoView>(R.id.areaVideo).visibility = View.GONE
        itemView.findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.GONE
        itemView.findViewById<VoteShowView>(R.id.areaVote).visibility = View.GONE
        itemView.findViewById<FrameLayout>(R.id.areaTask).visibility = View.GONE
        //绑定附件
        if (item.isTxtOnly) {
            itemView.findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.VISIBLE
            if (item.isTask) {
                showTaskArea(itemView, item)
            } else if (item.isVote) {
                bindVoteArea(itemView, item)
            } else if (item.firstAttach != null) {
                if (item.firstAttach!!.isVoice) {
                    bindVoiceArea(itemView, item)
                } else if (item.firstAttach!!.isMusic) {
                    bindMusicArea(itemView, item)
                } else if (item.firstAttach!!.isVideo) {
                    // Video takes the holder, not just the view, because its controller is cached
                    // on holder.associatedObject.
                    bindVideoArea(holder, item)
                } else if (item.firstAttach!!.isImage) {
                    bindPhotoArea(itemView, item)
                }
            }
        }

        //绑定标签
        itemView.findViewById<FlowLayout>(R.id.areaTag).visibility = View.GONE
        // Tag chips are pooled inside areaTag. All existing children are hidden first, then reused
        // in order, and new TextViews are added only when the pool runs short. For example, a row
        // that once showed four chips and is now bound to a post with two keeps four children, two
        // of them visible. If every tag has tagType 10, the area is shown but empty.
        if (CollectionUtils.isNotEmpty(item.tags)) {
            itemView.findViewById<FlowLayout>(R.id.areaTag).visibility = View.VISIBLE
            var index = 0
            for (count in 0 until itemView.findViewById<FlowLayout>(R.id.areaTag).childCount) {
                itemView.findViewById<FlowLayout>(R.id.areaTag).getChildAt(count).visibility = View.GONE
            }
            // Tags of type 10 are filtered out before the loop, so they take no chip slot.
            for (tag in item.tags.filter { it.tagType != 10 }) {
                // index++ yields the current slot and then advances it. getChildAt returns null
                // past the last child, which makes the safe cast null and leads to the creation
                // branch.
                var child = itemView.findViewById<FlowLayout>(R.id.areaTag).getChildAt(index++)
                var tv = child as? TextView
                if (tv == null) {
                    val PAD = Contexts.get().dp2px(5f)
                    tv = TextView(holder.context)
                    tv.setTextColor(Contexts.get().getColor(2131099994))
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tv.setPadding(PAD * 2, PAD, PAD * 2, PAD)
                    tv.background = ViewStyleUtils.createGradientDrawable(5f)
                    // The listener is attached only when the chip is created. It reads the
                    // TrendTag from the view's tag, which is rewritten on each bind, so a reused
                    // chip opens the current topic.
                    tv.setOnClickListener(TopicTagClickListener(itemView, holder, activity))
                    itemView.findViewById<FlowLayout>(R.id.areaTag).addView(tv)
                } else {
                    tv.visibility = View.VISIBLE
                }
                tv.tag = tag
                tv.text = tag.tagName
            }
        }
        //监听点击
        itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(ShareClickListener(activity, item))
        // Tapping the comment count opens detail with focusComment true. The body tap below passes
        // false and also logs an event.
        itemView.findViewById<TextView>(R.id.tvComment)//评论
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        openTrendDetail(item, true)
                    }
                })
        // LikeClickListener checks trend.isLike at click time to choose between like and unlike.
        itemView.findViewById<LikeView>(R.id.likeView)
                .setOnClickListener(LikeClickListener(this, item, itemView))
        itemView.findViewById<ImageView>(R.id.ivMore)//更多
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showMoreMenu(item)
                    }
                })
        itemView.findViewById<LinearLayout>(R.id.contentView)//内容主体
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                        openTrendDetail(item, false)
                    }
                })
        itemView.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener(AvatarClickListener(activity, item))
        // Timeline header. The first row always shows its date and dot, with the upper connector
        // INVISIBLE so it keeps its space instead of collapsing. Later rows show the header only
        // when isShowTime is set; otherwise all three views are GONE.
        if (i == 0) {
            itemView.findViewById<ImageView>(R.id.ivLineTop).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.ivLineDot).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTopDate).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvTopDate).text = item.showTime
        } else {
            if (item.isShowTime) {
                itemView.findViewById<ImageView>(R.id.ivLineTop).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.ivLineDot).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTopDate).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvTopDate).text = item.showTime
            } else {
                itemView.findViewById<ImageView>(R.id.ivLineTop).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.ivLineDot).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvTopDate).visibility = View.GONE
            }
        }
    }

    /**
     * Redraws the heart and count from the model alone. It is called with animator false while
     * binding and with true after a like request succeeds, so only user actions animate. A count
     * of zero or less hides the number instead of showing 0.
     */
    private fun updateLikeState(trend: PersonTrend, itemView: View, animator: Boolean = false) {
        if (animator) {
            itemView.findViewById<LikeView>(R.id.likeView).isChecked = trend.isLike
        } else {
            itemView.findViewById<LikeView>(R.id.likeView)
                    .setCheckedWithoutAnimator(trend.isLike)
        }
        if (trend.likeNum > 0) {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

    /**
     * Prepares the shared dialog for this post. The delete text is set only when canDelete is
     * true, and reporting is hidden for one's own post. The top content is set from the post each
     * time.
     */
    private fun showMoreMenu(item: PersonTrend) {
        if (moreDialog == null) {
            moreDialog = MoreDialog(mContext)
        }
        var text = ""
        if (item.canDelete()) {
            moreDialog!!.setDeleteText(if (item.isMySelf) "" else "")
        }
        moreDialog!!.setReportVisible(!item.isMySelf)
        moreDialog!!.setTopContent(item.topContent, false)
        // The menu listener is replaced on every open, so delete and report act on this item.
        moreDialog!!.setOnMenuClickListener(object : MoreDialog.OnMenuClickListener {
            override fun onDelete() {
                DataEvent.FAMILY_CIRCLE_DELETE.mark()
                // Deleting needs a second confirmation; the request is sent only from onOkClick.
                ConfirmDialog(mContext, "" + text + "", object : ConfirmDialog.ConfirmListener {
                    override fun onOkClick() {
                        (mContext as BaseActivity).startLoading()
                        // One callback serves both delete endpoints. On success the row is found
                        // with indexOf in the current data when the response arrives, not by the
                        // position it had when bound, and then removed.
                        val callback: ResponseCallback<BaseResult> = object : ResponseCallback<BaseResult>() {
                            override fun onResponse(result: BaseResult) {
                                (mContext as BaseActivity).stopLoading()
                                (mContext as BaseActivity).showToast("" + text + "")
                                val index = data.indexOf(item)
                                remove(index)
                            }
                        }
                        // Own posts are deleted through TrendRepository.service.deleteTrend. Other
                        // posts are removed from the family circle through
                        // TrendApi.removeFamilyCircle. Both use the same familyId and circleId.
                        if (item.isMySelf) {
                            //删除我自己的动态
                            TrendRepository.service.deleteTrend(item.familyId, item.circleId, callback)
                        } else {
                            TrendApi.removeFamilyCircle(item.familyId, item.circleId, callback)
                        }
                    }
                }).show()
            }

            override fun onReport() {
                DataEvent.FAMILY_CIRCLE_REPORT.mark()
                //举报列表
                val box = ReportListActivity.Box()
                box.reportType = 5
                box.targetId = item.circleId
                ReportListActivity.start(mContext as Activity, box)
            }

            // Choosing the top entry has no effect in this adapter.
            override fun onTop() {}
        })
        moreDialog!!.show()
    }

    /**
     * Posts that are not family trends pass -1 as familyId. After the detail screen is started,
     * all audio is stopped with AudioPlayer.stopAll, so feed audio does not keep playing.
     */
    private fun openTrendDetail(trend: PersonTrend, focusComment: Boolean) {
        val familyId = if (trend.isFamilyTrend) trend.familyId else -1L
        TrendDetailActivity.start(mContext, trend.circleId, familyId, focusComment)
        AudioPlayer.stopAll()
    }

    /**
     * Loads the author photo twice: once as the round avatar, and once scaled to 80 px and blurred
     * with radius 25 as the card background.
     */
    private fun bindMusicArea(itemView: View, item: PersonTrend) {
        itemView.findViewById<FrameLayout>(R.id.areaMusic).visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        val music = item.musicAttach
        //加载头像
        val requestManager = activity.glideRequests
        requestManager?.load(item.author?.photo)
                ?.placeholder(2131624069)
                ?.into(itemView.findViewById<RCImageView>(R.id.ivMusicAvatar))

        //加载模糊背景
        activity.glideRequests?.load(item.author?.photo)
                ?.override(80)
                ?.placeholder(2131099775)
                ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                ?.into(itemView.findViewById<RCImageView>(R.id.ivMusicPhoto))
        itemView.findViewById<TextView>(R.id.tvMusicName).text = music.musicName
        // With a publisher, the info line joins the publisher's nickname and the music size.
        // Without one, it shows the size alone.
        if (music.publisher != null) {
            itemView.findViewById<TextView>(R.id.tvMusicInfo).text =
                    ("" + music.publisher!!.nickName + "" + music.musicSize.toString() + "")
        } else {
            itemView.findViewById<TextView>(R.id.tvMusicInfo).text =
                    music.musicSize.toString() + ""
        }

        // The checked state comes from item.playing, which the callbacks of MusicPlayClickListener
        // keep in step with AudioPlayer.
        itemView.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = item.playing
        itemView.findViewById<CheckedTextView>(R.id.btnMusicPlay)
                .setOnClickListener(MusicPlayClickListener(item, itemView, music))
    }

    /**
     * isTaskSing sets opposite states on two views: the task frame is unselected and the action
     * button is selected when it is true, and the reverse when it is false.
     */
    private fun showTaskArea(itemView: View, trend: PersonTrend) {
        itemView.findViewById<FrameLayout>(R.id.areaTask).visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        if (trend.isTaskSing) {
            itemView.findViewById<FrameLayout>(R.id.areaTask).isSelected = false
            itemView.findViewById<TextView>(R.id.tvTaskTitle).text = ""
        } else {
            itemView.findViewById<FrameLayout>(R.id.areaTask).isSelected = true
            itemView.findViewById<TextView>(R.id.tvTaskTitle).text = ""
        }
        itemView.findViewById<TextView>(R.id.tvTaskSubTitle).text = trend.actionName
        // The inner list keeps its adapter across binds. Touch forwarding, the non-scrolling
        // layout manager, the 10dp spacing decoration and the adapter are set up only when no
        // adapter exists yet, so the decoration is not added again on rebind.
        var adapter: BaseRecyclerAdapter2<TrendTaskItem, *>? = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).adapter as? BaseRecyclerAdapter2<TrendTaskItem, *>
        if (adapter == null) {
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).isFocusableInTouchMode = false
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).requestFocus()
            // Touches on the inner list go to contentView, so tapping a task line acts like
            // tapping the post body.
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).setOnTouchListener(TaskAreaTouchListener(itemView))
            // NoScrollLayoutManager reports that it cannot scroll vertically, so the inner list
            // never scrolls by itself.
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).layoutManager = NoScrollLayoutManager(activity, activity)
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).addItemDecoration(
                    SpaceItemDecoration(0, Contexts.get().dp2px(10f), false))
            adapter = TaskItemAdapter(itemView, activity,
                    itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound),
                    2131493633, null)
            itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).adapter = adapter
        }
        // setNewData replaces the lines on each bind, because a reused row may now show another
        // post's tasks.
        adapter.setNewData(trend.tasks)
        itemView.findViewById<ImageButton>(R.id.btnTaskAct).isSelected = !trend.isTaskSing
        itemView.findViewById<ImageButton>(R.id.btnTaskAct).setOnClickListener(TaskActionClickListener(trend, activity))
        // A TrendTaskPlayer stored on btnTaskPlay's tag survives recycling. setCurrentTrend hands
        // it the post this row now shows.
        val tag = itemView.findViewById<ImageButton>(R.id.btnTaskPlay).tag
        val player = tag as? TrendTaskHolder.TrendTaskPlayer

        player?.setCurrentTrend(trend)
        // TaskItemAdapter.convert reads the post back from this tag to decide which line to
        // highlight.
        itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).tag = trend
        itemView.findViewById<ImageButton>(R.id.btnTaskPlay).isSelected = trend.playing
        itemView.findViewById<ImageButton>(R.id.btnTaskPlay).setOnClickListener(TaskPlayClickListener(trend, itemView))
    }

    /**
     * A FullscreenController is created once per holder and cached in holder.associatedObject. The
     * state listener is added in the same branch, so it is registered only once. Later binds only
     * point the controller at the new item, title and URL.
     */
    private fun bindVideoArea(holder: BaseViewHolder, item: PersonTrend) {
        val itemView = holder.convertView
        itemView.findViewById<VideoView>(R.id.areaVideo).visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        val video = item.videoAttach
        if (holder.associatedObject == null) {
            val controller = FullscreenController(mContext, 1)
            //设置视频控制器
            itemView.findViewById<VideoView>(R.id.areaVideo).setVideoController(controller)
            holder.associatedObject = controller
            itemView.findViewById<VideoView>(R.id.areaVideo).addOnVideoViewStateChangeListener(VideoStateListener(itemView))
        }
        val controller = holder.associatedObject as FullscreenController
        controller.familyTrendEntity = item
        //设置标题
        controller.title = item.title
        //加载封面图
        val requestManager = activity.glideRequests
        // The cover is loaded from the same address the player uses, into the controller's thumb
        // view. A null videoAttach makes the !! throw.
        requestManager?.load(video!!.address)
                ?.placeholder(android.R.color.black)
                ?.into(controller.thumb)
        itemView.findViewById<VideoView>(R.id.areaVideo).setUrl(video!!.address)
    }

    /**
     * If the post is already playing, the voice view resumes; otherwise it shows the attachment's
     * length. The click listener toggles playback through AudioPlayer.
     */
    private fun bindVoiceArea(itemView: View, item: PersonTrend) {
        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).visibility = View.VISIBLE
        if (item.playing) {
            itemView.findViewById<TrendVoiceView>(R.id.areaVoice).resume()
        } else {
            itemView.findViewById<TrendVoiceView>(R.id.areaVoice).duration = item.voiceAttach.length
        }
        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).setOnClickListener(VoiceClickListener(item, itemView))
    }

    /**
     * The two- and three-column sizes need the grid width. On first use the bind is posted until
     * after layout, when width is known, and the value is then cached in photoAreaWidth for all
     * rows.
     */
    private fun bindPhotoArea(itemView: View, item: PersonTrend) {
        itemView.findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.VISIBLE
        if (photoAreaWidth == 0) {
            itemView.findViewById<FlowLayout>(R.id.areaPhoto).post {
                photoAreaWidth = itemView.findViewById<FlowLayout>(R.id.areaPhoto).width
                bindPhotos(itemView.findViewById(R.id.areaPhoto), item)
            }
        } else {
            bindPhotos(itemView.findViewById(R.id.areaPhoto), item)
        }
    }

    /**
     * Expects areaPhoto to hold at least nine child ViewGroups, each with the photo ImageView at
     * index 0 and the badge ImageView at index 1; the casts throw otherwise. Slots beyond the
     * post's attachments are hidden.
     */
    private fun bindPhotos(areaPhoto: FlowLayout, item: PersonTrend) {
        val activity = mContext as BaseActivity
        for (count in 0..8) {
            // At most nine attachments are shown; anything from index 9 on is skipped in the grid.
            val attach: PersonTrend.Attach? = if (item.attaches.size > count) item.attaches[count] else null
            val child = areaPhoto.getChildAt(count) as ViewGroup
            if (attach == null) {
                child.visibility = View.GONE
            } else {
                child.visibility = View.VISIBLE
                val image = child.getChildAt(0) as ImageView
                val icon = child.getChildAt(1) as ImageView
                icon.visibility = View.GONE
                // A single image is 0.6 of the screen width. A portrait image (ratio < 0.98) gets
                // height 1.2 × width. A landscape image (ratio > 1.02) widens to 0.8 of the screen
                // with height 0.58 × width. Anything else stays square. On a 1080 px screen this
                // gives 648×777, 864×501 and 648×648.
                var w = Contexts.get().getScreenWidth()
                var width: Int = (w * 0.6f).toInt()
                val height: Int
                if (item.attachSize == 1) {
                    height = if (attach.ratio < 0.98) {
                        (width * 1.2f).toInt()
                    } else if (attach.ratio > 1.02) {
                        w = Contexts.get().getScreenWidth()
                        width = (w * 0.8f).toInt()
                        (width * 0.58f).toInt()
                    } else {
                        width
                    }
                } else if (item.attachSize == 2) {
                    width = (photoAreaWidth - Contexts.get().dp2px(6f)) / 2
                    height = width
                } else {
                    width = (photoAreaWidth - Contexts.get().dp2px(6f) * 2) / 3
                    height = width
                }
                // The image and its cell get the same size, so the cell wraps the image exactly.
                val lp: ViewGroup.LayoutParams = FrameLayout.LayoutParams(width, height)
                image.layoutParams = lp
                child.layoutParams = ViewGroup.LayoutParams(width, height)
                // The badge was hidden above; it is shown again only for a GIF or a long picture.
                if (attach.isGif) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(gifIconRes)
                } else if (attach.isLoogPic) {
                    icon.visibility = View.VISIBLE
                    icon.setImageResource(loopPicIconRes)
                }
                // thumbnailUrl receives the computed pixel size of the cell.
                val photo = StringUtils.thumbnailUrl(attach.address, width, height)
                // Clearing the bitmap first stops a recycled cell from flashing the previous
                // post's photo before the placeholder applies.
                image.setImageBitmap(null)
                // When GIF autoplay is off, asBitmap makes Glide decode a still frame instead of
                // an animation.
                if (attach.isGif && !CollectionUtils.isGifAutoPlay()) {
                    activity.glideRequests?.asBitmap()
                            ?.load(photo)
                            ?.placeholder(2131231083)
                            ?.into(image)
                } else {
                    activity.glideRequests?.load(photo)
                            ?.placeholder(2131231083)
                            ?.into(image)
                }
                // Cells with an empty address get no preview listener in this bind.
                if (StringUtils.isNotEmpty(attach.address)) {
                    image.setOnClickListener(PhotoClickListener(activity, item, count))
                }
            }
        }
    }

    /**
     * VoteShowView draws the poll. VoteSubmitListener sends the chosen option ids and refreshes
     * the view on success.
     */
    private fun bindVoteArea(itemView: View, trend: PersonTrend) {
        itemView.findViewById<VoteShowView>(R.id.areaVote).visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        itemView.findViewById<VoteShowView>(R.id.areaVote)
                .bind(trend, 1, VoteSubmitListener(activity, trend, itemView))
    }

    /**
     * Taps are ignored unless DateUtil.getCanClick allows them. The model changes only after the
     * server responds: like() flips the flag, and the row captured at bind time is redrawn with
     * animation. Only the success callback stops the loading indicator.
     */
    internal inner class LikeClickListener(private val adapter: FamilyTrendAdapter, private val trend: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {
            if (DateUtil.getCanClick()) {
                (mContext as BaseActivity).startLoading()
                if (trend.isLike) {
                    TrendRepository.service.unlikeTrend(trend.familyId,
                            trend.circleId, object : ResponseCallback<BaseResult>() {
                        override fun onResponse(result: BaseResult) {
                            (mContext as BaseActivity).stopLoading()
                            trend.like(false)
                            updateLikeState(this@LikeClickListener.trend, this@LikeClickListener.view, true)
                        }
                    })
                } else {
                    TrendRepository.service.likeTrend(trend.familyId,
                            trend.circleId, object : ResponseCallback<BaseResult>() {
                        override fun onResponse(result: BaseResult) {
                            (mContext as BaseActivity).stopLoading()
                            trend.like(true)
                            updateLikeState(this@LikeClickListener.trend, this@LikeClickListener.view, true)
                        }
                    })
                }
            }
        }

    }

    /**
     * Reads the TrendTag from the clicked chip instead of capturing one, so the listener set when
     * the chip was created stays correct after reuse.
     */
    internal class TopicTagClickListener(private val itemView: View, private val holder: BaseViewHolder, private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val tag = v.tag as TrendTag
            TopicActivity.start(activity, tag)
        }
    }

    /**
     * Sends each touch on the inner task list to the post body's contentView and returns that
     * view's result as this listener's result.
     */
    internal class TaskAreaTouchListener(private val view: View) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return view.findViewById<LinearLayout>(R.id.contentView).onTouchEvent(event)
        }
    }

    /**
     * canScrollVertically always returns false. The activity parameter is accepted but not used.
     */
    internal class NoScrollLayoutManager(activity: BaseActivity?, context: Context?) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }

    }

    /**
     * Lays task lines out as a dialogue. Even positions use the left layout and odd positions the
     * right, and only one side is visible per line. For odd positions the icon and text references
     * switch to the right-hand views before anything is drawn.
     */
    internal class TaskItemAdapter(private val itemView: View, private val activity: BaseActivity, recycler: RecyclerView, layoutResId: Int, data: MutableList<TrendTaskItem>?) : BaseRecyclerAdapter2<TrendTaskItem, BaseViewHolder>(recycler, layoutResId, data) {
        override fun convert(holder: BaseViewHolder, taskItem: TrendTaskItem, pos: Int, isScrolling: Boolean) {
            val left = holder.getView(R.id.layoutTaskLeft) as View
            val right = holder.getView(R.id.layoutTaskRight) as View
            left.isSelected = false
            right.isSelected = false
            var icon = holder.getView(R.id.ivTaskPhotoLeft) as ImageView
            var lastIconIv = holder.getView(R.id.ivTaskPhotoRight) as ImageView
            var layoutView = left
            var text = holder.getView(R.id.tvTaskTextLeft) as TextView
            var lastTextTv = holder.getView(R.id.tvTaskTextRight) as TextView
            if (pos % 2 == 0) {
                left.visibility = View.VISIBLE
                right.visibility = View.GONE
                layoutView = left
            } else {
                left.visibility = View.GONE
                right.visibility = View.VISIBLE
                layoutView = right
                icon = lastIconIv
                text = lastTextTv
            }
            // The post is read from rvTaskSound's tag, set by showTaskArea. The player is read
            // from btnTaskPlay's tag, set by TaskPlayClickListener, and is null when nothing has
            // been started.
            val familyTrendEntity = itemView.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound).tag as PersonTrend
            var isCurrentTrend = false
            var isTrendPlaying = false
            var currentIndex = -1
            val holder_ = itemView.findViewById<ImageButton>(R.id.btnTaskPlay).tag as? TrendTaskHolder.TrendTaskPlayer

            isCurrentTrend = holder_?.isCurrentTrend() == true
            isTrendPlaying = holder_?.getTrend()?.playing == true
            currentIndex = holder_?.getCurrentIndex() ?: -1
            if (!isCurrentTrend && pos == familyTrendEntity.taskFirstItem
                    || isCurrentTrend && isTrendPlaying && pos == currentIndex) {
                layoutView.alpha = 1f
                text.setTypeface(null, Typeface.BOLD)
            } else {
                layoutView.alpha = 0.5f
                text.setTypeface(null, Typeface.NORMAL)
            }
            // A recorded line shows the answerer's photo. Otherwise a placeholder icon is chosen
            // by isBoy.
            if (taskItem.isRecorded) {
                activity.glideRequests?.load(taskItem.answer?.photo)
                        ?.placeholder(2131624068)
                        ?.into(icon)
            } else if (taskItem.isBoy) {
                icon.setImageResource(2131624568)
            } else {
                icon.setImageResource(2131624569)
            }
            val textColor = if (taskItem.isBoy) "" else ""
            text.setTextColor(Color.parseColor(textColor))
            text.setText(taskItem.itemName.trim())
        }

    }

    /**
     * Builds a TrendTask from the post's action fields and its circleId. The route depends on
     * isTaskComplete: 0 opens TaskFollowDialog, 1 starts RecordVoiceActivity with mode 2, and any
     * other value starts it with mode 1.
     */
    internal class TaskActionClickListener(private val trend: PersonTrend, private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            val task = TrendTask(
                    trend.actionId,
                    trend.actionType,
                    actionName = trend.actionName,
                    tasks = trend.tasks
            )
            task.trendId = trend.circleId
            val isTaskComplete = trend.isTaskComplete()
            if (isTaskComplete == 0) {
                TaskFollowDialog(activity).show(task, false)
            } else {
                RecordVoiceActivity.start(activity, if (isTaskComplete == 1) 2 else 1,
                        task)
            }
        }

    }

    /**
     * trend.playing chooses the branch, not the tag. Starting creates a new TrendTaskPlayer for
     * this row's list, button and post and stores it on the button's tag, where showTaskArea and
     * TaskItemAdapter find it. Stopping stops the stored player, if any, and clears the tag.
     */
    internal class TaskPlayClickListener(private val trend: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {
            if (!trend.playing) {
                val rv = view.findViewById<MaxHeightRecyclerView>(R.id.rvTaskSound)
                val btn = view.findViewById<ImageButton>(R.id.btnTaskPlay)
                val player = TrendTaskHolder.TrendTaskPlayer(rv, btn, trend)
                view.findViewById<ImageButton>(R.id.btnTaskPlay).tag = player
                player.startPlayback()
            } else {
                val playerTag = view.findViewById<ImageButton>(R.id.btnTaskPlay).tag
                (playerTag as? TrendTaskHolder.TrendTaskPlayer)?.stopPlayback()
                view.findViewById<ImageButton>(R.id.btnTaskPlay).tag = null
            }
        }

    }

    /**
     * Shows loading and submits the chosen option ids for the post. On success it stops loading
     * and refreshes the vote view in the row captured at bind time.
     */
    private class VoteSubmitListener(private val activity: BaseActivity, private val trend: PersonTrend, private val view: View) : VoteShowView.OnVoteListener {
        override fun onVote(questionIds: List<Long>) {
            activity.startLoading()
            TrendRepository.service.voteTrend(trend.circleId, questionIds, object : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    activity.stopLoading()
                    view.findViewById<VoteShowView>(R.id.areaVote).refresh()
                }
            })
        }
    }

    /**
     * Opens the author's profile by trend.uid.
     */
    internal class AvatarClickListener(private val activity: BaseActivity, private val trend: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View) {
            PersonInfoActivity.open(activity, trend.uid, true)
        }

    }

    /**
     * Passes null as the third argument to FamilyShareHelper.
     */
    internal class ShareClickListener(private val activity: BaseActivity, private val trend: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View) {
            FamilyShareHelper.instance.share(activity, trend, null)
        }
    }

    /**
     * When starting, trend.playing and the button are set only from AudioPlayer callbacks, so the
     * button turns on after onPlay. When stopping, the flag and button are reset directly before
     * AudioPlayer.stop. onError and onStop also reset both.
     */
    internal class MusicPlayClickListener(private val trend: PersonTrend, private val view: View, private val music: PersonTrend.Attach) : View.OnClickListener {
        override fun onClick(v: View) {
            if (trend.playing) {
                trend.playing = false
                view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                AudioPlayer.stop()
            } else {
                AudioPlayer.play(music.address, listener = object : AudioPlayerCallback {
                    override fun onError(e: Exception) {
                        trend.playing = false
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                    }

                    override fun onPlay() {
                        trend.playing = true
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = true
                    }

                    override fun onStop() {
                        trend.playing = false
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                    }
                })
            }
        }

    }

    /**
     * Passes the addresses of all attachments, not only the nine shown, with the tapped cell's
     * index as the start position.
     */
    internal class PhotoClickListener(private val activity: BaseActivity, private val trend: PersonTrend, private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            PhotoPreviewActivity.launch(activity,
                    trend.attaches.map { it.address }.toTypedArray(), index)

        }
    }

    /**
     * Keeps inline video muted. When the play state becomes 2 outside fullscreen the player is
     * muted, and player-state changes switch the sound on or off as the view enters or leaves
     * fullscreen.
     */
    internal class VideoStateListener(private val itemView: View) : OnVideoViewStateChangeListener {
        override fun onPlayStateChanged(playState: Int) {
            if (playState == 2) {
                if (!itemView.findViewById<VideoView>(R.id.areaVideo).isFullScreen) {
                    itemView.findViewById<VideoView>(R.id.areaVideo).isMute = true
                }
            }
        }

        override fun onPlayerStateChanged(playerState: Int) {
            if (playerState == 11) {
                //全屏幕，关闭静音
                itemView.findViewById<VideoView>(R.id.areaVideo).isMute = false
            } else if (playerState == 10) {
                //非全屏，开启静音
                itemView.findViewById<VideoView>(R.id.areaVideo).isMute = true
            }
        }
    }

    /**
     * Works like the music toggle. The voice view's start and stop follow the AudioPlayer
     * callbacks when starting, and a second tap stops both directly.
     */
    internal class VoiceClickListener(private val item: PersonTrend, private val itemView: View) : View.OnClickListener {
        override fun onClick(v: View) {
            if (item.playing) {
                item.playing = false
                itemView.findViewById<TrendVoiceView>(R.id.areaVoice).stop()
                AudioPlayer.stop()
            } else {
                val audio = item.voiceAttach
                AudioPlayer.play(audio.address, listener = object : AudioPlayerCallback {
                    override fun onError(e: Exception) {
                        item.playing = false
                        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).stop()
                    }

                    override fun onPlay() {
                        item.playing = true
                        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).start()
                    }

                    override fun onStop() {
                        item.playing = false
                        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).stop()
                    }
                })
            }
        }

    }
}
