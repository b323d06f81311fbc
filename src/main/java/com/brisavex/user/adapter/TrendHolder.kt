/*
 * Binds one trend entry, a TrendCategory wrapping a PersonTrend, into a recycler row: author
 * header, expandable text, counters, topic tags and at most one content area, chosen in order from
 * extend card, vote, voice, music, video or photos. convert is the per-row entry point. It hides
 * every optional area first so a recycled row never keeps the previous entry's content, then shows
 * the chosen one. Clicks go to small nested listener classes that hold the trend and row view.
 * Network actions go through TrendRepository, and only on success do they change the trend,
 * refresh the row and post an EventCenter notice. State shared across all rows bound by this
 * holder is the measured photo-area width and one lazily created MoreDialog.
 */
package com.brisavex.user.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.internal.FlowLayout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener
import com.dueeeke.videoplayer.player.VideoView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.module.FamilyManager
import com.brisavex.family.dkplayer.FullscreenController
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.Contexts
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.DataEvent
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.loveparty.view.VoteShowView
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.ResponseCallback
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.model.entity.TrendTag
import com.brisavex.user.trend.TopicActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.ExtendCardView
import com.brisavex.user.view.TrendVoiceView
import com.brisavex.user.view.UserTagView
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils
import com.brisavex.util.SupportChecker
import com.brisavex.view.ExpandableTextView
import com.jaren.lib.view.LikeView
import com.brisavex.user.repository.TrendRepository
import lib.common.core.AudioPlayerCallback
import core.common.util.AudioPlayer
import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.dialog.MoreDialog
import jp.wasabeef.glide.transformations.BlurTransformation

class TrendHolder(adapter: BaseRecyclerAdapter<*, *>) : BaseAdapterHolder<BaseRecyclerAdapter<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Measured pixel width of the photo area, used to size grid cells. It stays 0 until
     * showImageArea first reads it after layout; from then on every row bound by this holder
     * reuses the cached value.
     */
    private var areaContentWidth = 0

    /**
     * Created on first use and shared by all rows. showMoreDialog resets its flags and listener
     * for the current trend before every show.
     */
    private var moreDialog: MoreDialog? = null

    /**
     * Resource id passed to setImageResource for the overlay shown on gif attachments.
     */
    private val gifBitmap = 2131232217
    /**
     * Resource id passed to setImageResource for the overlay shown on long-picture attachments.
     */
    private val longBitmap = 2131624095

    /**
     * Public so LikeClickListener can call it through its holder reference. Binding passes
     * isAnimate false so recycled rows set the state without replaying the animation, while a
     * user's like passes true. The count label is hidden when likeNum is 0 or below; for example
     * likeNum 3 shows "3".
     */
    fun setLikeCount(trend: PersonTrend, view: View, isAnimate: Boolean = false) {
        if (isAnimate) view.findViewById<LikeView>(R.id.likeView).isChecked = trend.isLike
        else view.findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(trend.isLike)
        if (trend.likeNum > 0) {
            view.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            view.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

    private fun showExtendCard(view: View, trend: PersonTrend) {
        view.findViewById<ExtendCardView>(R.id.areaExtendCard).bindCard(trend.extendCard, trend.author)
    }

    /**
     * Fills the nine photo cells, sizing them from trend.attachSize. Example with a 1080 px screen
     * and one image: width 648. A ratio of 0.75 gives height 777. A ratio of 1.5 widens to 864 and
     * gives height 501. A ratio between 0.98 and 1.02 stays 648x648. With areaContentWidth 900 and
     * 6dp = 18 px, two images give 441 px squares and three or more give 288 px squares.
     * Precondition: the layout has at least nine ViewGroup children, each with two ImageView
     * children, or the casts fail.
     */
    private fun showImage(activity: BaseActivity, flowLayout: FlowLayout, trend: PersonTrend) {
        // The photo area holds nine fixed cells; unused ones are hidden
        for (i in 0..8) {
            // Attachments past index 8 are never shown here, though PhotoClickListener still
            // passes the full list to the preview.
            val attach = if (trend.attaches.size > i) trend.attaches[i] else null
            val item = flowLayout.getChildAt(i) as ViewGroup
            if (attach == null) {
                item.visibility = View.GONE
                continue
            }
            item.visibility = View.VISIBLE
            val imageView: ImageView = item.getChildAt(0) as ImageView
            val contentView: ImageView = item.getChildAt(1) as ImageView
            // Cells are reused between rows, so the overlay is hidden again before deciding
            // whether this attachment needs one.
            contentView.visibility = View.GONE
            var width = (Contexts.get().screenWidth * 0.6f).toInt()
            var height: Int
            if (trend.attachSize == 1) {
                when {
                    attach.ratio < 0.98 -> height = (width * 1.2f).toInt()
                    attach.ratio > 1.02 -> {
                        width = (Contexts.get().screenWidth * 0.8f).toInt()
                        height = (width * 0.58f).toInt()
                    }
                    else -> height = width
                }
            } else if (trend.attachSize == 2) {
                width = (areaContentWidth - Contexts.get().dp2px(6f)) / 2
                height = width
            } else {
                width = (areaContentWidth - Contexts.get().dp2px(6f) * 2) / 3
                height = width
            }
            // The image and its cell get the same size so the overlay in child 1 lines up with the
            // photo.
            imageView.layoutParams = FrameLayout.LayoutParams(width, height)
            item.layoutParams = ViewGroup.LayoutParams(width, height)
            // The gif check comes first, so an attachment flagged as both gif and long picture
            // shows only the gif overlay.
            if (attach.isGif) {
                contentView.visibility = View.VISIBLE
                contentView.setImageResource(gifBitmap)
            } else if (attach.isLoogPic) {
                contentView.visibility = View.VISIBLE
                contentView.setImageResource(longBitmap)
            }
            // The cell's pixel size goes into the request address, so a cached width of 0 would
            // produce zero-sized grid cells. This is why showImageArea measures before the first
            // call.
            val address = StringUtils.addZoomParam(attach.address, width, height)
            // Without auto play a gif is loaded as a still bitmap
            if (attach.isGif && !SupportChecker.canAutoPlay()) {
                // Glide's asBitmap decodes only a single frame, so the gif stays still.
                activity.glideRequests?.asBitmap()?.load(address)?.placeholder(2131231083)?.into(imageView)
            } else {
                activity.glideRequests?.load(address)?.placeholder(2131231083)?.into(imageView)
            }
            if (StringUtils.isNotEmpty(attach.address)) {
                // The cell index i equals the attachment index, so the preview opens at the tapped
                // photo.
                imageView.setOnClickListener(PhotoClickListener(activity, trend, i))
            }
        }
    }

    /**
     * Makes the photo area visible before measuring it, since a GONE view has no width. On the
     * first photo row the width is still 0, so the fill is deferred with post until after layout.
     * Every later row uses the cached width and fills at once.
     */
    private fun showImageArea(activity: BaseActivity, view: View, trend: PersonTrend) {
        view.findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.VISIBLE
        if (areaContentWidth == 0) {
            // The area width is only known once the layout has been measured
            view.findViewById<FlowLayout>(R.id.areaPhoto).post {
                areaContentWidth = view.findViewById<FlowLayout>(R.id.areaPhoto).width
                showImage(activity, view.findViewById<FlowLayout>(R.id.areaPhoto), trend)
            }
        } else {
            showImage(activity, view.findViewById<FlowLayout>(R.id.areaPhoto), trend)
        }
    }

    /**
     * The delete result depends on where the dialog was opened. On TrendDetailActivity the page
     * finishes and TREND_DELETED is posted; in a list the entry is removed from the adapter
     * instead. Delete is offered only for the user's own trend, and report only for others'.
     */
    private fun showMoreDialog(activity: BaseActivity, category: TrendCategory) {
        val isDetail = activity is TrendDetailActivity
        val trend = category.trendEntity
        if (moreDialog == null) {
            moreDialog = MoreDialog(activity)
        }
        // The dialog is shared across rows, so these flags and the listener below are set again on
        // every open for the current trend.
        moreDialog!!.showDelete(trend.isMySelf)
        moreDialog!!.showReport(!trend.isMySelf)
        moreDialog!!.setTopState(trend.topContent, false)
        moreDialog!!.setListener(object : MoreDialog.MenuListener() {
            override fun onReportClick() {
                DataEvent.FAMILY_CIRCLE_REPORT.mark()
                // The report target is the trend's circleId.
                val box = ReportListActivity.Box().also {
                    it.reportType = 5
                    it.targetId = trend.circleId
                }
                ReportListActivity.start(activity, box)
            }

            override fun onDeleteClick() {
                DataEvent.FAMILY_CIRCLE_DELETE.mark()
                // Deletion runs only after the confirm dialog's OK. Loading stays shown until the
                // repository responds.
                ConfirmDialog(activity, "确定删除当前动态吗", object : ConfirmDialog.ConfirmListener() {
                    override fun onOkClick() {
                        activity.startLoading()
                        TrendRepository.getInstance().deleteTrend(trend.familyId, trend.circleId, object : ResponseCallback<BaseResult>() {
                            override fun onResponse(t: BaseResult) {
                                activity.stopLoading()
                                activity.showToast("动态删除成功!")
                                if (isDetail) {
                                    activity.finish()
                                    EventCenter.getInstance().post(EventCenter.TREND_DELETED)
                                } else {
                                    // The position is looked up at response time rather than taken
                                    // from binding, because the list may have changed meanwhile. A
                                    // result of -1 means the entry is already gone, and nothing
                                    // happens.
                                    val pos = adapter.data.indexOf(category)
                                    if (pos >= 0) {
                                        // When this is the last remaining entry the adapter is
                                        // cleared rather than removing position 0.
                                        if (adapter.data.size == 1 && pos == 0) {
                                            adapter.clearData()
                                        } else {
                                            adapter.remove(pos)
                                        }
                                        // Posted only when a row was actually removed.
                                        EventCenter.getInstance().post(EventCenter.TREND_LIST_CHANGED)
                                    }
                                }
                            }
                        })
                    }
                }).show()
            }
        })
        moreDialog!!.show()
    }

    /**
     * Loads the author photo twice: sharp into the round avatar, and overridden to 80 px and
     * blurred with radius 25 as the backdrop. The info line shows the publisher's nickname
     * followed by the music size, or only the size when there is no publisher.
     */
    private fun showMusicArea(activity: BaseActivity, view: View, trend: PersonTrend) {
        view.findViewById<FrameLayout>(R.id.areaMusic).visibility = View.VISIBLE
        val attach = trend.musicAttach
        activity.glideRequests?.load(trend.author?.photo)?.placeholder(2131624068)?.into(view.findViewById<RCImageView>(R.id.ivMusicAvatar))
        activity.glideRequests?.load(trend.author?.photo)?.override(80)?.placeholder(2131099775)
                ?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))?.into(view.findViewById<RCImageView>(R.id.ivMusicPhoto))
        view.findViewById<TextView>(R.id.tvMusicName).text = attach.musicName
        if (attach.publisher !== null) {
            view.findViewById<TextView>(R.id.tvMusicInfo).text = "" + attach.publisher?.nickName + "" +
                    attach.musicSize + ""
        } else {
            view.findViewById<TextView>(R.id.tvMusicInfo).text = attach.musicSize.toString() + ""
        }

        // The play button follows trend.playing, so a rebound row shows whether its music is still
        // playing.
        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = trend.playing
        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).setOnClickListener(MusicPlayClickListener(trend, view, attach))
    }

    /**
     * A FullscreenController is created the first time a view holder shows video, attached to its
     * VideoView and kept in holder.attachment. Later binds reuse it and only point it at the new
     * trend, title and thumbnail. videoAttach must be non-null here; the !! throws otherwise.
     */
    private fun showVideoArea(activity: BaseActivity, holder: BaseViewHolder, trend: PersonTrend, isFirst: Boolean) {
        val itemView = holder.containerView
        itemView.findViewById<VideoView>(R.id.areaVideo).visibility = View.VISIBLE
        val attach = trend.videoAttach
        // The controller is created once per holder and reused
        if (holder.attachment == null) {
            val controlView = FullscreenController(activity, 1)
            itemView.findViewById<VideoView>(R.id.areaVideo).setVideoController(controlView)
            holder.attachment = controlView
        }
        val controlView = holder.attachment as FullscreenController
        controlView.setFamilyTrendEntity(trend)
        controlView.title = trend.title
        // The thumbnail is loaded from the video address itself, with black as the placeholder.
        activity.glideRequests?.load(attach!!.address)?.placeholder(android.R.color.black)?.into(controlView.thumb)
        itemView.findViewById<VideoView>(R.id.areaVideo).setUrl(attach!!.address)
        val isDetail = activity is TrendDetailActivity
        // Autoplay happens only on the detail page and when SupportChecker.canAutoPlay() allows
        // it. It starts 300 ms after binding through VideoStartRunnable.
        if (isDetail && SupportChecker.canAutoPlay()) {
            itemView.findViewById<VideoView>(R.id.areaVideo).postDelayed(VideoStartRunnable(itemView), 300)
        }
        itemView.findViewById<VideoView>(R.id.areaVideo).addOnVideoViewStateChangeListener(object : OnVideoViewStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

            }

            override fun onPlayStateChanged(playState: Int) {
                // Outside the detail page videos play muted
                if (playState == 3 && !isDetail) {
                    itemView.findViewById<VideoView>(R.id.areaVideo).setMute(true)
                }
            }
        })
    }

    /**
     * When the trend is already playing the view resumes its playing state instead of showing the
     * idle duration, so a rebound row matches the player.
     */
    private fun showVoiceArea(view: View, trend: PersonTrend) {
        view.findViewById<TrendVoiceView>(R.id.areaVoice).visibility = View.VISIBLE
        if (trend.playing) {
            view.findViewById<TrendVoiceView>(R.id.areaVoice).resume()
        } else {
            view.findViewById<TrendVoiceView>(R.id.areaVoice).setDuration(trend.voiceAttach.length)
        }
        view.findViewById<TrendVoiceView>(R.id.areaVoice).setOnClickListener(VoiceClickListener(trend, view))
    }

    private fun showVoteArea(activity: BaseActivity, view: View, trend: PersonTrend) {
        view.findViewById<VoteShowView>(R.id.areaVote).visibility = View.VISIBLE
        // VoteSubmitListener sends the chosen option ids and refreshes this view on success.
        view.findViewById<VoteShowView>(R.id.areaVote).bind(trend, 2, VoteSubmitListener(activity, trend, view))
    }

    /**
     * Audio from any row is paused whenever the detail page is opened. isInput is true only from
     * the comment button.
     */
    private fun toTrendDetail(activity: BaseActivity, trend: PersonTrend, isInput: Boolean) {
        TrendDetailActivity.start(activity, trend.circleId, trend.familyId, isInput)
        AudioPlayer.pause()
    }

    /**
     * Order matters. The header, text and counters are set first. Then all optional areas are
     * hidden, and at most one is shown: extend card, then vote, then the first attachment's type.
     * Tags are rebuilt by reusing existing views. Every click listener is reassigned on each bind
     * because row views are recycled across trends.
     */
    override fun convert(holder: BaseViewHolder, data: TrendCategory, pos: Int, isScrolling: Boolean) {
        val activity = holder.context as BaseActivity
        val isDetail = activity is TrendDetailActivity
        val trend = data.trendEntity
        val itemView = holder.containerView
        activity.glideRequests?.load(trend.author?.photo)?.placeholder(2131624068)?.into(itemView.findViewById<RCImageView>(R.id.ivAvatar))
        itemView.findViewById<UserTagView>(R.id.userTagView).setData(trend.author)
        // The callback handed to extractContent marks two events and opens the detail page with
        // isInput false.
        trend.extractContent(itemView.findViewById(R.id.tvExpandContent), object : Callback<Void> {
            override fun onCallback(type: Void?) {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                DataEvent.FAMILY_CIRCLE_AVATAR_COMMENT.mark()
                toTrendDetail(activity, trend, false)
            }
        })
        // The detail page allows up to 1000 collapsed lines, while list rows collapse after 7.
        itemView.findViewById<ExpandableTextView>(R.id.tvExpandContent).maxCollapsedLines = if (isDetail) 1000 else 7

        if (trend.isFamilyTrend) {
            itemView.findViewById<TextView>(R.id.tvTag).text = trend.family.familyName
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.VISIBLE
            // The family color is parsed with parseColorSafe and drawn as a pill with corner
            // radius 100.
            itemView.findViewById<TextView>(R.id.tvTag).background = ViewStyleUtils.createGradientDrawable(100f,
                    colors = intArrayOf(ViewStyleUtils.parseColorSafe(trend.family.color)))
        } else {
            itemView.findViewById<TextView>(R.id.tvTag).visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.ivHot).visibility = if (trend.isHot) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.ivStick).visibility = if (trend.isStick) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(R.id.tvTime).text = trend.timeInfo
        if (StringUtils.isNotEmpty(trend.location)) {
            itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLocation).text = trend.location
        } else {
            itemView.findViewById<TextView>(R.id.tvLocation).visibility = View.GONE
        }

        itemView.findViewById<ImageView>(R.id.ivMore).visibility = if (data.showMoreBtn) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvShare).text = trend.shareAmount.toString()
        itemView.findViewById<TextView>(R.id.tvComment).text = trend.commentNum.toString()
        setLikeCount(trend, itemView)

        // Resets every optional area so a recycled row shows only what this trend needs.
        itemView.findViewById<TrendVoiceView>(R.id.areaVoice).visibility = View.GONE
        itemView.findViewById<FrameLayout>(R.id.areaMusic).visibility = View.GONE
        itemView.findViewById<VideoView>(R.id.areaVideo).visibility = View.GONE
        itemView.findViewById<FlowLayout>(R.id.areaPhoto).visibility = View.GONE
        itemView.findViewById<VoteShowView>(R.id.areaVote).visibility = View.GONE
        itemView.findViewById<ExtendCardView>(R.id.areaExtendCard).visibility = View.GONE
        itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).visibility = View.GONE

        if (trend.isTxtOnly) {
            // Text-only trends hide the whole content container, so none of the areas below is
            // chosen.
            itemView.findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.areaContent).visibility = View.VISIBLE
            // An extend card wins over a vote, and both win over attachments. An attachment whose
            // type matches none of the four checks leaves the container visible but empty.
            if (trend.extendCard != null) showExtendCard(itemView, trend)
            else if (trend.isVote) showVoteArea(activity, itemView, trend)
            else if (trend.firstAttach != null) {
                if (trend.firstAttach!!.isVoice) showVoiceArea(itemView, trend)
                else if (trend.firstAttach!!.isMusic) showMusicArea(activity, itemView, trend)
                else if (trend.firstAttach!!.isVideo) showVideoArea(activity, holder, trend, pos == 0)
                else if (trend.firstAttach!!.isImage) showImageArea(activity, itemView, trend)
            }
        }

        if (SupportChecker.isNotEmpty(trend.tags)) {
            itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).visibility = View.VISIBLE
            // Existing tag views are hidden first and reused below
            for (i in 0 until itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).childCount) {
                itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).getChildAt(i).visibility = View.GONE
            }
            // Tags with tagType 10 are dropped, and index counts only the remaining tags, so views
            // fill from position 0 without gaps.
            trend.tags.filter { it.tagType != 10 }.forEachIndexed { index, it ->
                var textView = itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).getChildAt(index) as? TextView
                if (textView == null) {
                    val margin = Contexts.get().dp2px(5f)
                    textView = TextView(holder.context)
                    textView.setTextColor(Contexts.get().getColor(2131099994))
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    textView.setPadding(margin * 2, margin, margin * 2, margin)
                    textView.background = ViewStyleUtils.createGradientDrawable(5f)
                    textView.setOnClickListener(TopicTagClickListener(itemView, holder, activity))
                    itemView.findViewById<com.nex3z.flowlayout.FlowLayout>(R.id.areaTag).addView(textView)
                } else {
                    textView.visibility = View.VISIBLE
                }
                textView.text = it.tagName
                // TopicTagClickListener reads this TrendTag back from the clicked view.
                textView.tag = it
            }
        }

        itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(ShareClickListener(activity, trend, itemView))
        itemView.findViewById<TextView>(R.id.tvComment).setOnClickListener {
            // On the detail page the comment button asks the activity to assign input text instead
            // of opening another detail page.
            if (activity is TrendDetailActivity) {
                activity.assignInputText()
            } else {
                DataEvent.FAMILY_CIRCLE_AVATAR_COMMENT.mark()
                toTrendDetail(activity, trend, true)
            }
        }
        // The holder itself is passed so the listener can refresh the like view through
        // setLikeCount.
        itemView.findViewById<LikeView>(R.id.likeView).setOnClickListener(LikeClickListener(this, activity, trend, itemView))
        itemView.findViewById<ImageView>(R.id.ivMore).setOnClickListener { showMoreDialog(activity, data) }
        itemView.findViewById<TextView>(R.id.tvTag).setOnClickListener(FamilyClickListener(trend))
        itemView.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener(AuthorAvatarClickListener(activity, trend))
        // Only list rows open the detail page on a content tap; on the detail page the content
        // area gets no listener.
        if (!isDetail) {
            itemView.findViewById<ConstraintLayout>(R.id.contentView).setOnClickListener {
                DataEvent.FAMILY_CIRCLE_DETAIL_CLICK.mark()
                toTrendDetail(activity, trend, false)
            }
        }
    }

    /**
     * Opens the topic page for the TrendTag stored in the clicked view's tag by convert. Any other
     * tag value makes the cast throw.
     */
    class TopicTagClickListener(private val view: View, private val holder: BaseViewHolder,
                                private val activity: BaseActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            TopicActivity.start(activity, v.tag as TrendTag)
        }
    }

    /**
     * The share event is marked only when FamilyManager reports the user is in a family, but
     * sharing itself always runs, with the row's content view passed along.
     */
    class ShareClickListener(private val activity: BaseActivity, private val trend: PersonTrend, private val view: View) : View.OnClickListener {

        override fun onClick(v: View) {
            if (FamilyManager.getInstance().isInFamily()) {
                DataEvent.FAMILY_SHARE_CIRCLE.mark()
            }
            FamilyManager.getInstance().share(activity, trend, view.findViewById<ConstraintLayout>(R.id.contentView))
        }
    }

    /**
     * Toggles the like against the server. The request is chosen from the current isLike. The
     * local state changes only in onResponse, followed by an animated refresh and a
     * TREND_LIKE_CHANGED post with the circleId and the new state. The click is ignored when
     * DateUtil.getCanClick() returns false.
     */
    class LikeClickListener(private val holder: com.brisavex.user.adapter.TrendHolder, private val activity: BaseActivity,
                            private val trend: PersonTrend, private val view: View) : View.OnClickListener {

        override fun onClick(v: View) {
            if (!DateUtil.getCanClick()) return
            activity.startLoading()
            if (trend.isLike) {
                TrendRepository.getInstance().unlikeTrend(trend.familyId, trend.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(t: BaseResult) {
                        activity.stopLoading()
                        trend.like(false)
                        holder.setLikeCount(trend, view, true)
                        EventCenter.getInstance().post(EventCenter.TREND_LIKE_CHANGED, trend.circleId, false)
                    }
                })
            } else {
                TrendRepository.getInstance().likeTrend(trend.familyId, trend.circleId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(t: BaseResult) {
                        activity.stopLoading()
                        trend.like(true)
                        holder.setLikeCount(trend, view, true)
                        EventCenter.getInstance().post(EventCenter.TREND_LIKE_CHANGED, trend.circleId, true)
                    }
                })
            }
        }
    }

    /**
     * Opens the family detail using the trend's family id.
     */
    class FamilyClickListener(private val trend: PersonTrend) : View.OnClickListener {

        override fun onClick(v: View) {
            FamilyManager.getInstance().toFamilyDetail(trend.family.familyId)
        }
    }

    /**
     * Opens the author's profile by uid.
     */
    class AuthorAvatarClickListener(private val activity: BaseActivity, private val trend: PersonTrend) : View.OnClickListener {

        override fun onClick(v: View) {
            PersonInfoActivity.startByUid(activity, trend.author.uid)
        }
    }

    /**
     * Passes every attachment's address and ratio, not just the nine shown, with index as the
     * starting photo.
     */
    class PhotoClickListener(private val activity: BaseActivity, private val trend: PersonTrend, private val index: Int) : View.OnClickListener {

        override fun onClick(v: View) {
            PhotoPreviewActivity.launchWithTransitions(activity, index, trend.attaches.map { it.address },
                    trend.attaches.map { it.ratio.toDouble() })
        }
    }

    /**
     * Toggles music playback. Stopping clears trend.playing and the button at once. Starting sets
     * them only when the player reports onStart, and both error and completion clear them again.
     * The flag lives on the trend, so showMusicArea can restore the button after the row is
     * rebound.
     */
    class MusicPlayClickListener(private val trend: PersonTrend, private val view: View, private val attach: PersonTrend.Attach) : View.OnClickListener {

        override fun onClick(v: View) {
            if (trend.playing) {
                trend.playing = false
                view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                AudioPlayer.stop()
            } else {
                AudioPlayer.play(attach.address, callback = object : AudioPlayerCallback {
                    override fun onError(e: Exception) {
                        trend.playing = false
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                    }

                    override fun onStart() {
                        trend.playing = true
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = true
                    }

                    override fun onComplete() {
                        trend.playing = false
                        view.findViewById<CheckedTextView>(R.id.btnMusicPlay).isChecked = false
                    }
                })
            }
        }
    }

    /**
     * Starts the row's VideoView when run; showVideoArea posts it with a 300 ms delay on the
     * detail page.
     */
    class VideoStartRunnable(private val view: View) : Runnable {

        override fun run() {
            view.findViewById<VideoView>(R.id.areaVideo).start()
        }
    }

    /**
     * Works like MusicPlayClickListener but drives the TrendVoiceView animation. play() starts
     * only on onStart, and reset() runs on stop, error or completion, keeping trend.playing and
     * the view in step.
     */
    class VoiceClickListener(private val trend: PersonTrend, private val view: View) : View.OnClickListener {

        override fun onClick(v: View) {
            if (trend.playing) {
                trend.playing = false
                view.findViewById<TrendVoiceView>(R.id.areaVoice).reset()
                AudioPlayer.stop()
            } else {
                AudioPlayer.play(trend.voiceAttach.address, callback = object : AudioPlayerCallback {
                    override fun onError(e: Exception) {
                        trend.playing = false
                        view.findViewById<TrendVoiceView>(R.id.areaVoice).reset()
                    }

                    override fun onStart() {
                        trend.playing = true
                        view.findViewById<TrendVoiceView>(R.id.areaVoice).play()
                    }

                    override fun onComplete() {
                        trend.playing = false
                        view.findViewById<TrendVoiceView>(R.id.areaVoice).reset()
                    }
                })
            }
        }
    }

    /**
     * Submits the selected option ids for this trend. The vote view is refreshed only after the
     * server responds.
     */
    class VoteSubmitListener(private val activity: BaseActivity,
                             private val trend: PersonTrend, private val view: View) : VoteShowView.OnVoteListener {

        override fun onVote(options: List<Long>) {
            activity.startLoading()
            TrendRepository.getInstance().vote(trend.circleId, options, object : ResponseCallback<BaseResult>() {
                override fun onResponse(t: BaseResult) {
                    activity.stopLoading()
                    view.findViewById<VoteShowView>(R.id.areaVote).refresh()
                }
            })
        }
    }
}
