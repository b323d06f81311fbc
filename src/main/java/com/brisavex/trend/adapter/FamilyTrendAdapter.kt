/*
 * Binds each PersonTrend into one row of a family timeline list: author header, expandable text,
 * reward, like, share and comment counts, one content area picked by trend type (task, vote,
 * voice, music, video or image grid), topic tags and a timeline date marker. Every bind first
 * hides all content areas and then shows at most one, because row views are recycled. Clicks go to
 * small listener classes that hold the trend and the row view; network actions show loading, call
 * TrendApi, and on success update the trend and rebind the row or remove the item. Play state is
 * stored on the trend's playing flag, so a rebound row restores its play buttons. The photo grid
 * width is measured once from the first laid-out photo area and cached in itemWidth, and mContext
 * is cast to BaseActivity throughout.
 */
package com.brisavex.trend.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.brisavex.base.activity.PhotoPreviewActivity
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.common.UiUtil
import core.common.util.AudioPlayer
import com.brisavex.base.components.NotifyCenter
import com.brisavex.base.components.PlayCallback
import com.brisavex.base.components.video.TrendVideoController
import com.brisavex.base.dialog.ReportDialogHelper as ReportHelper
import com.brisavex.base.dialog.TrendMoreDialog
import com.brisavex.base.model.ApiCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventCollector
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.model.entity.trend.TrendTask
import com.brisavex.base.model.entity.trend.TrendTaskItem
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DrawableUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.recyclerview.SpaceItemDecoration
import recycler.BaseRecyclerAdapter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.trend.R
import com.brisavex.trend.RecordVoiceActivity
import com.brisavex.trend.TopicActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.api.TrendApi
import com.brisavex.trend.dialog.RewardDialog
import com.brisavex.trend.dialog.TaskDialog
import com.brisavex.trend.helper.TrendHelper
import com.brisavex.trend.view.VoteShowListView
import com.nex3z.flowlayout.FlowLayout
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.trend_family_item_trend.view.*

class FamilyTrendAdapter(recyclerView: RecyclerView, data: List<PersonTrend>?) : BaseRecyclerAdapter<PersonTrend, BaseViewHolder>(recyclerView,R.layout.trend_family_item_trend,data) {

    //要覆盖的资源
    private var shuiyinGifRes = R.mipmap.trend_ic_shuiyin_gif
    // Badge drawables put over the second child of each photo slot in bindPhotos; the GIF badge is
    // checked first, so it wins when an attachment is both GIF and long.
    private var longPicRes = R.mipmap.ic_long_pic

    // Runs for every row bind, including rebinds of a recycled view, so every view it touches is
    // set on each path instead of relying on its earlier state.
    override fun convert(
        holder: BaseViewHolder,
        item: PersonTrend,
        position: Int,
        isExpandUpdate: Boolean
    ) {
        // The adapter's context must be a BaseActivity; any other context throws
        // ClassCastException here and in every helper that repeats this cast.
        val activity = mContext as BaseActivity
        val view: View = holder.convertView
        //头像
        UiUtil.instance.loadImage(item.author?.photo,view.ivAvatar)
        view.userTagView.setData(item.author)

        //内容
        TrendHelper.bindExpand(item, view.tvExpandContent,ResultCallback {
            // Tapping the expandable text opens the detail screen without the keyboard, the same
            // as tapping contentView below.
            openTrendDetail(item,false)
        })

        // A zero or negative reward shows an empty label, not "0"; RewardClickListener writes the
        // new total into this same TextView later.
        view.tvMoneyNumber.text = if (item.reward > 0) item.reward.toString() else ""

        // The listener keeps the row view so the reward dialog's result can update tvMoneyNumber
        // right away without rebinding.
        view.ivMoney.setOnClickListener(RewardClickListener(item,activity,view))

        view.tvExpandContent.setMaxCollapsedLines(7)
        //置顶、热门
        view.ivHot.visibility = if (item.isHot) View.VISIBLE else View.GONE
        view.ivStick.visibility = if (item.isHotTop) View.VISIBLE else View.GONE

        //时间、位置
        view.tvTime.text = item.timeInfo
        // A blank location hides the label with GONE so it takes no space in the layout.
        if (StringUtil.instance.isNotBlank(item.location)) {
            view.tvLocation.visibility = View.VISIBLE
            view.tvLocation.text = item.location
        } else {
            view.tvLocation.visibility = View.GONE
        }
        //互动数据
        view.tvShare.text = item.shareAmount.toString()
        view.tvComment.text = item.commentNum.toString()
        // Rebinding uses the non-animated path; only LikeClickListener's success callbacks ask for
        // the animation.
        bindLike(item, view)

        //先全部隐藏
        view.areaVoice.visibility = View.GONE
        // Together with the line above, every content area is reset because a recycled row may
        // still show the previous trend's area; the branch below then shows at most one.
        view.areaMusic.visibility = View.GONE
        view.areaVideo.visibility = View.GONE
        view.areaPhoto.visibility = View.GONE
        view.areaVote.visibility = View.GONE
        view.areaTask.visibility = View.GONE

        //内容区域
        if (item.isTxtOnly) {
            view.areaContent.visibility = View.GONE
        } else {
            view.areaContent.visibility = View.VISIBLE
            // Priority is task, then vote, then the type of the first attachment only; if
            // firstAttach is null or matches no type, areaContent stays visible but every area
            // inside it stays hidden.
            if (item.isTask) {
                showTaskArea(view, item)//任务
            } else if (item.isVote) {
                bindVoteArea(view, item)//投票
            } else if (item.firstAttach != null) {
                if (item.firstAttach!!.isVoice) {
                    bindVoiceArea(view, item)//语音
                } else if (item.firstAttach!!.isMusic) {
                    bindMusicArea(view, item)//音乐
                } else if (item.firstAttach!!.isVideo) {
                    bindVideoArea(holder, item)//视频
                } else if (item.firstAttach!!.isImage) {
                    bindImageArea(view, item)//图片
                }
            }
        }

        //话题标签
        view.areaTag.visibility = View.GONE
        // areaTag is visible only when checkTags accepts the list; otherwise it stays hidden along
        // with any tag views left from an earlier bind.
        if (CommUtil.instance.checkTags(item.tags)) {
            view.areaTag.visibility = View.VISIBLE
            //重用
            for (i in 0 until view.areaTag.childCount) {
                // Tag TextViews are kept and reused by index: all are hidden first, then only as
                // many as this trend needs are shown again, so extras left by a longer list stay
                // GONE.
                view.areaTag.getChildAt(i).visibility = View.GONE
            }
            var index = 0
            // Tags whose tagType is 10 are skipped and take no child slot, so index counts only
            // the tags that are shown.
            for (tag in item.tags.filter { tag -> tag.tagType != 10 }) {
                // getChildAt returns null past the last child, so a new TextView is built and
                // appended only when more tags are needed than exist; e.g. 2 existing children and
                // 3 tags build and append exactly one, at index 2.
                val tvTag: TextView = view.areaTag.getChildAt(index++) as? TextView ?: run {
                    val vpadding = UiUtil.instance.dp(5f)
                    val tvTag = TextView(holder.context)
                    tvTag.setTextColor(UiUtil.instance.getColor(R.color.gray_22))
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    tvTag.setPadding(vpadding * 2, vpadding, vpadding * 2, vpadding)
                    tvTag.background = DrawableUtil.instance.createGradientDrawable(
                        5f,
                        colors = intArrayOf(Color.parseColor("#ddfffbcc"))
                    )
                    // The click listener is attached once, when the view is created; it reads the
                    // TrendTag from the view's tag at click time, so a reused view always opens
                    // its current tag.
                    tvTag.setOnClickListener(TopicTagClickListener(activity))
                    view.areaTag.addView(tvTag)
                    tvTag
                }
                tvTag.visibility = View.VISIBLE
                // TopicTagClickListener casts this tag back to TrendTag, so it must always hold a
                // TrendTag.
                tvTag.tag = tag
                tvTag.text = tag.tagName
            }
        }
        //事件回调
        view.tvShare.setOnClickListener(ShareClickListener(activity,item))
        // The comment button records an event and opens the detail screen with the keyboard shown,
        // unlike the content tap, which passes false.
        view.tvComment.setOnClickListener{
            EventCollector.instance.track()
            openTrendDetail(item,true)
        }
        view.likeView.setOnClickListener(LikeClickListener(item,view))
        view.ivMore.setOnClickListener {
            showMoreDialog(item)
        }
        // Taps on the row body open the detail screen; TaskAreaTouchListener also forwards
        // task-list touches to this view.
        view.contentView.setOnClickListener {
            openTrendDetail(item, false)
        }

        view.ivAvatar.setOnClickListener(AvatarClickListener(activity,item))

        // The first row always shows the date and dot but makes the top line INVISIBLE, so it
        // keeps its space without drawing; later rows show all three only when isShowTime is set
        // and remove them with GONE otherwise.
        if (position == 0) {
            /*顶部empty*/
            view.ivLineTop.visibility = View.INVISIBLE
            view.ivLineDot.visibility = View.VISIBLE
            view.tvTopDate.visibility = View.VISIBLE
            view.tvTopDate.text = item.showTime
        } else if (item.isShowTime) {
            view.ivLineTop.visibility = View.VISIBLE
            view.ivLineDot.visibility = View.VISIBLE
            view.tvTopDate.visibility = View.VISIBLE
            view.tvTopDate.text = item.showTime
        } else {
            view.ivLineTop.visibility = View.GONE
            view.ivLineDot.visibility = View.GONE
            view.tvTopDate.visibility = View.GONE
        }
    }


    /**
     * 刷新点赞状态、点赞数量
     */
    private fun bindLike(trend: PersonTrend, view: View, animate: Boolean = false) {
        // The animated setter is used only after a like or unlike succeeds; binds use
        // setCheckedWithoutAnimator so recycled rows don't replay the animation.
        if (animate) {
            view.likeView.isChecked = trend.isLike
        } else {
            view.likeView.setCheckedWithoutAnimator(trend.isLike)
        }
        // A like count of zero hides the label instead of showing "0".
        if (trend.likeNum > 0) {
            view.tvLikeCount.visibility = View.VISIBLE
            view.tvLikeCount.text = trend.likeNum.toString()
        } else {
            view.tvLikeCount.visibility = View.GONE
        }
    }

    private fun bindImageArea(view: View, trend: PersonTrend) {
        view.areaPhoto.visibility = View.VISIBLE
        // itemWidth stays 0 until the photo area has been measured, so the first bind posts to the
        // view's queue, reads the laid-out width, caches it in the field and only then lays out
        // the photos; later binds use the cached width directly.
        if (itemWidth == 0) {
            view.areaPhoto.post {
                itemWidth = view.areaPhoto.width
                bindPhotos(view.areaPhoto, trend)
            }
        } else {
            bindPhotos(view.areaPhoto, trend)
        }
    }

    // Expects the FlowLayout to hold at least nine ViewGroup slots, each with the photo ImageView
    // at child 0 and the badge ImageView at child 1; slots past the attachment count are hidden,
    // and attachments beyond the ninth are never shown.
    private fun bindPhotos(layout: FlowLayout, trend: PersonTrend) {
        val activity = mContext as BaseActivity
        (0..8).forEach {
            val attach: PersonTrend.Attach? = if (trend.attaches.size > it) {
                trend.attaches[it]
            } else {
                null
            }
            val group = layout.getChildAt(it) as ViewGroup
            if (attach == null) {
                group.visibility = View.GONE
            } else {
                group.visibility = View.VISIBLE
                val ivPhoto: ImageView = group.getChildAt(0) as ImageView
                val ivShuiyin: ImageView = group.getChildAt(1) as ImageView
                // The badge is reset to hidden on every bind, so a recycled slot keeps no badge
                // unless this attachment is GIF or long.
                ivShuiyin.visibility = View.GONE

                //计算图片显示宽高
                val size = UiUtil.instance.screenWidth
                // This local itemWidth shadows the cached field; the multi-image branches below
                // reach the field through this.itemWidth.
                var itemWidth = (size * 0.6f).toInt()
                val itemHeight: Int
                // One image is sized from screenWidth and its ratio; for a 1080 px screen: ratio
                // below 0.98 gives 648 x 777, above 1.02 gives 864 x 501, and anything in between
                // gives a 648 x 648 square.
                if (trend.attachSize == 1) {//单图片特别处理
                    if (attach.ratio < 0.98) {
                        itemHeight = (itemWidth * 1.2f).toInt()
                    } else if (attach.ratio > 1.02) {
                        itemWidth = (size * 0.8f).toInt()
                        itemHeight = (itemWidth * .58f).toInt()
                    } else {
                        itemHeight = itemWidth
                    }
                } else if (trend.attachSize == 2) {
                    // Two images share the measured grid width less one 6dp gap; e.g. a 1000 px
                    // grid with 6dp = 18 px gives two 491 px squares.
                    itemWidth = (this.itemWidth - UiUtil.instance.dp(6f)) / 2
                    itemHeight = itemWidth
                } else {
                    // Three or more images use three columns with two 6dp gaps; the same 1000 px
                    // grid gives (1000 - 36) / 3 = 321 px squares.
                    itemWidth = (this.itemWidth - UiUtil.instance.dp(6f) * 2) / 3
                    itemHeight = itemWidth
                }
                ivPhoto.layoutParams = FrameLayout.LayoutParams(itemWidth, itemHeight)
                //动图
                group.layoutParams = ViewGroup.LayoutParams(itemWidth, itemHeight)
                if (attach.isGif) {
                    ivShuiyin.visibility = View.VISIBLE
                    ivShuiyin.setImageResource(shuiyinGifRes)
                } else if (attach.isLoogPic) {
                    ivShuiyin.visibility = View.VISIBLE
                    ivShuiyin.setImageResource(longPicRes)
                }
                //显示图片
                val url = StringUtil.instance.getImageUrl(attach.address, itemWidth, itemHeight)
                // Clearing the bitmap first stops a recycled slot from showing the previous
                // trend's photo while the new one loads.
                ivPhoto.setImageBitmap(null)
                // Off Wi-Fi a GIF goes through Glide's asBitmap, which decodes one still frame
                // instead of the animation; if imageLoader is null, no image is loaded.
                if (attach.isGif && !CommUtil.instance.isWifi()) {
                    //仅gif流量显示静图
                    activity.imageLoader?.asBitmap()?.load(url)
                                        ?.placeholder(R.mipmap.ic_default_avatar_empty)?.into(ivPhoto)
                } else {
                    activity.imageLoader?.load(url)
                                        ?.placeholder(R.mipmap.ic_default_avatar_empty)?.into(ivPhoto)
                }
                // A blank address removes the listener and makes the photo non-clickable, so a
                // recycled slot can't open the preview for an earlier trend.
                if (StringUtil.instance.isNotBlank(attach.address)) {//有地址才支持预览
                    ivPhoto.setOnClickListener(PhotoClickListener(trend, activity, it))
                } else {
                    ivPhoto.setOnClickListener(null)
                    ivPhoto.isClickable = false
                }
            }
        }
    }

    // Pixel width of the photo grid, shared by all rows; 0 means not measured yet and sends
    // bindImageArea down the post path.
    private var itemWidth: Int = 0

    // Holds the index of the tapped slot as the preview's start page; slot indexes follow
    // attachment order, so they match positions in the lists built below.
    private class PhotoClickListener(private val item: PersonTrend, private val activity: BaseActivity, private val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            val images: MutableList<String> = java.util.ArrayList()
            val ratios: MutableList<Double> = java.util.ArrayList()
            // Builds parallel lists of every attachment's address and ratio (a null address
            // becomes an empty string); any exception while building or opening is caught and
            // ignored, so the tap then does nothing.
            try {
                for (attach in item.attaches) {
                    val address = attach.address ?: ""
                    images.add(address)
                    ratios.add(attach.ratio)
                }
                PhotoPreviewActivity.open(activity, index, images, ratios)
            } catch (ignored: Exception) {
            }
        }
    }

    // An inner class, so it can reach mContext and bindLike; it keeps the row view so a success
    // callback can redraw the like state.
    private inner class LikeClickListener(
        private val item: PersonTrend,
        private val view: View
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Nothing happens unless checkLogin returns true.
            if (CommUtil.instance.checkLogin()) {
                val activity = mContext as BaseActivity
                activity.showLoading()
                // The request direction comes from the current isLike; the trend itself changes
                // only in the success callbacks, so the UI flips after the server answers, not on
                // tap.
                if (item.isLike) {
                    TrendApi.instance.like(false, item.familyId, item.circleId,
                        UnlikeCallback()
                    )
                } else {
                    TrendApi.instance.like(true, item.familyId, item.circleId,
                        LikeCallback()
                    )
                }
            }
        }

        private inner class UnlikeCallback : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                (mContext as BaseActivity).hideLoading()
                // like(false) updates the trend's own state first, so bindLike then draws the new
                // check state and count with animation.
                item.like(false)
                bindLike(item, view, true)
            }
        }

        private inner class LikeCallback : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                (mContext as BaseActivity).hideLoading()
                item.like(true)
                bindLike(item, view, true)
            }
        }

    }

    private class RewardClickListener(
        private val trend: PersonTrend,
        private val activity: BaseActivity,
        private val view: View
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A user can't reward their own trend; a toast is shown and no dialog opens.
            if(trend.uid == UserManager.instance.userId()){
                CommUtil.instance.showToast("不能给自己送银币哦")
                return
            }
            // The dialog reports the amount given: the label is set to old reward plus amount
            // before the field is updated, so both agree; e.g. reward 5 and amount 3 show "8" and
            // leave reward at 8, then the amount is broadcast with the trend's circleId.
            RewardDialog(activity,
                ResultCallback { integer: Int ->
                    view.tvMoneyNumber.text = (trend.reward + integer).toString()
                    trend.reward += integer
                    trend.isCoin = true
                    NotifyCenter.instance().notifyReward(NotifyCenter.KEY_TREND_REWARD, trend.circleId, integer)
                },
                trend.circleId
            ).start()
        }
    }

    // Toggles playback from trend.playing: stopping clears the flag and the button at once, while
    // starting sets them only when AudioPlayer calls onStart.
    private class MusicPlayClickListener(
        private val trend: PersonTrend,
        private val view: View,
        private val attach: PersonTrend.Attach
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (trend.playing) {
                trend.playing = false
                view.btnMusicPlay.isChecked = false
                AudioPlayer.instance.stop()
            } else {
                AudioPlayer.instance.play(attach.address, object : PlayCallback {
                    override fun onStart() {
                        trend.playing = true
                        view.btnMusicPlay.isChecked = true
                    }

                    // Completion and error both reset the flag and the button, so a failed start
                    // leaves the row in its stopped state.
                    override fun onComplete() {
                        trend.playing = false
                        view.btnMusicPlay.isChecked = false
                    }

                    override fun onError(e: java.lang.Exception) {
                        trend.playing = false
                        view.btnMusicPlay.isChecked = false
                    }
                })
            }
        }

    }

    // The author's avatar is used twice: as the small icon and, with BlurTransformation at radius
    // 25, as the blurred background behind the music card.
    private fun bindMusicArea(view: View, trend: PersonTrend) {
        view.areaMusic.visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        val musicAttach = trend.musicAttach
        val iconUrl = StringUtil.instance.getAvatarUrl(trend.author?.photo)
        UiUtil.instance.loadImage(iconUrl, view.ivMusicAvatar)
        //背景
        activity.imageLoader?.load(iconUrl)
                //模糊
                ?.placeholder(R.color.gray_99)?.apply(
                    RequestOptions.bitmapTransform(
                        BlurTransformation(25)
                    )
                )?.into(view.ivMusicPhoto)
        view.tvMusicName.text = musicAttach.musicName
        // With a publisher the info line names the uploader and the size in M; without one it
        // shows only the size.
        if (musicAttach.publisher != null) {
            view.tvMusicInfo.text = "由" + musicAttach.publisher.nickName + "上传-" +
                    musicAttach.musicSize + "M"
        } else {
            view.tvMusicInfo.text = musicAttach.musicSize.toString() + "M"
        }
        // The button is restored from trend.playing, so a recycled row shows the right state for
        // this trend.
        view.btnMusicPlay.isChecked = trend.playing
        view.btnMusicPlay.setOnClickListener(MusicPlayClickListener(trend,view,musicAttach))
    }

    // Mirrors the voice view's start and stop into trend.playing, which bindVoiceArea passes back
    // as isPlaying on the next bind.
    private class VoicePlayCallback(private val trend: PersonTrend) :
        TrendVoiceView.VoiceCallback() {
        override fun onStart() {
            trend.playing = true
        }

        override fun onStop() {
            trend.playing = false
        }
    }

    private fun bindVoiceArea(view: View, item: PersonTrend) {
        view.areaVoice.visibility = View.VISIBLE
        view.areaVoice.bindVoice(
            item.voiceAttach.address,
            item.voiceAttach.length,
            isPlaying = item.playing,
            callback = VoicePlayCallback(item)
        )
    }

    // Submits the chosen item ids for this trend; on success it hides loading and refreshes the
    // vote view in the row.
    private class VoteCallback(val activity: BaseActivity,private val trend: PersonTrend,private val view: View) : VoteShowListView.OnVoteListener{
        override fun onVote(itemIds: MutableList<Long>) {
            activity.showLoading()
            //提交
            TrendApi.instance.vote(trend.circleId,itemIds, object : ApiCallback<BaseResult>() {
                override fun onSuccess(result: BaseResult) {
                    activity.hideLoading()
                    view.areaVote.refresh()
                }
            })
        }
    }

    private fun bindVoteArea(view: View, trend: PersonTrend) {
        view.areaVote.visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        view.areaVote.bind(1,activity,trend,VoteCallback(activity,trend,view))
    }


    private fun bindVideoArea(holder: BaseViewHolder, trend: PersonTrend) {
        val view: View = holder.convertView
        view.areaVideo.visibility = View.VISIBLE
        val activity: BaseActivity = mContext as BaseActivity
        activity.bindVideo(view.areaVideo)
        val videoAttach = trend.videoAttach
        val url = FileUtil.instance.getVideoUrl(videoAttach!!.address)
        val isWifi = CommUtil.instance.isWifi()
        //获取controller
        var controller = view.areaVideo.tag as? TrendVideoController
        if (controller == null) {
            controller = TrendVideoController(activity)
            view.areaVideo.tag = controller
            view.areaVideo.setVideoController(controller)
        }
        //设置信息
        controller.setTrendData(trend)
        // The controller is told the video is playable only on Wi-Fi or when the URL is a local
        // resource.
        controller.setPlayable(isWifi || StringUtil.instance.isLocalResource(url))
        view.areaVideo.setLooping(true)
        view.areaVideo.setUrl(url)
        view.areaVideo.setBackgroundColor(UiUtil.instance.getColor(R.color.gray_ef))
    }

    // The PlayHolder is kept in btnTaskPlay's tag: start creates and stores one, stop reads it
    // back, stops it and clears the tag; TaskSoundAdapter reads the same tag to highlight the
    // playing line.
    private class TaskPlayClickListener(private val trend: PersonTrend, private val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!trend.playing) {
                val rvTaskSound = view.rvTaskSound
                val playHolder = TrendTaskHolder.PlayHolder(rvTaskSound, view.btnTaskPlay, trend)
                view.btnTaskPlay.tag = playHolder
                playHolder.start()
            } else {
                val playHolder = view.btnTaskPlay.tag as? TrendTaskHolder.PlayHolder
                playHolder?.stop()
                view.btnTaskPlay.tag = null
            }
        }
    }

    private fun showTaskArea(view: View, trend: PersonTrend) {
        view.areaTask.visibility = View.VISIBLE
        val activity = mContext as BaseActivity
        if (trend.isTaskSing) {
            view.areaTask.isSelected = false
            view.tvTaskTitle.text = "接歌"
        } else {
            view.areaTask.isSelected = true
            view.tvTaskTitle.text = "PIA 戏"
        }
        view.tvTaskSubTitle.text = trend.actionName
        // The sound list's adapter is created once per row view; touch forwarding, the
        // non-scrolling layout manager and item spacing are set up only on that first pass, and
        // later binds only swap the data.
        var adapter = view.rvTaskSound.adapter as? TaskSoundAdapter
        if (adapter == null) {
            //阻止item滚动
            view.rvTaskSound.isFocusableInTouchMode = false
            view.rvTaskSound.requestFocus()
            // Touches on the list are passed to contentView, so tapping the task area behaves like
            // tapping the row.
            view.rvTaskSound.setOnTouchListener(TaskAreaTouchListener(view))
            //禁止接手事件，垂直布局
            view.rvTaskSound.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            view.rvTaskSound.addItemDecoration(SpaceItemDecoration(0, UiUtil.instance.dp(10f),false))
            adapter = TaskSoundAdapter(view, view.rvTaskSound, R.layout.trend_item_sound_step, null)
            view.rvTaskSound.adapter = adapter
        }
        adapter.setData(trend.tasks)
        view.btnTaskAct.isSelected = !trend.isTaskSing
        view.btnTaskAct.setOnClickListener(TaskActClickListener(trend,activity))
        //播放相关
        val playHolder = view.btnTaskPlay.tag as? TrendTaskHolder.PlayHolder
        playHolder?.bindTrend(trend)
        // TaskSoundAdapter casts this tag back to PersonTrend, so it must always be set for a task
        // row.
        view.rvTaskSound.tag = trend
        view.btnTaskPlay.isSelected = trend.playing
        view.btnTaskPlay.setOnClickListener(TaskPlayClickListener(trend,view))
    }

    private class TaskAreaTouchListener(private val view: View) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns contentView's result, so the list's own handling of the event is skipped
            // whenever contentView consumes it.
            return view.contentView.onTouchEvent(event)
        }
    }

    // Draws task lines as alternating bubbles: even positions use the left bubble and odd
    // positions the right one, and each line's look depends on the playback state read from the
    // row's tags.
    private class TaskSoundAdapter(private val view: View,recyclerView: RecyclerView, itemResId: Int, mData: List<TrendTaskItem>?) : BaseRecyclerAdapter<TrendTaskItem, BaseViewHolder>(recyclerView,itemResId, mData) {
        override fun convert(holder: BaseViewHolder, taskItem: TrendTaskItem, position: Int, isExpandUpdate: Boolean) {
            val leftView: View = holder.getView(R.id.slLeft)
            val rightView: View = holder.getView(R.id.slRight)
            leftView.isSelected = false
            rightView.isSelected = false
            var ivAvatar = holder.getView<ImageView>(R.id.ivLeftAvatar)
            var ivRightAvatar = holder.getView<ImageView>(R.id.ivRightAvatar)
            var tvContent = holder.getView<TextView>(R.id.tvLeftContent)
            var tvRightContent = holder.getView<TextView>(R.id.tvRightContent)
            var slTemp = leftView
            if (position % 2 == 0) {
                leftView.visibility = View.VISIBLE
                rightView.visibility = View.GONE
            } else {
                leftView.visibility = View.GONE
                rightView.visibility = View.VISIBLE
                ivAvatar = ivRightAvatar
                tvContent = tvRightContent
                slTemp = rightView
            }
            //播放状态
            val trend: PersonTrend = view.rvTaskSound.tag as PersonTrend
            val taskPlayHolder = view.btnTaskPlay.tag as? TrendTaskHolder.PlayHolder
            //播放状态，播放第一条录音
            val taskPlay = taskPlayHolder?.isPlaying()?:false
            val playerTrend = taskPlayHolder?.getTrend()
            val playerPlay = if(taskPlayHolder!=null &&playerTrend!=null){
                playerTrend.playing
            }else{
                false
            }
            val playerPlayIndex = taskPlayHolder?.getPosition()?: -1
            //正在播放该trend的处于播放状态
            val playThis = taskPlay && playerPlay
            when {
                //暂停，第一条录音
                (!taskPlay && position == trend.taskFirstItem) ||
                //播放，当前播放的录音
                (playThis && position == playerPlayIndex) -> {
                    slTemp.alpha = 1f
                    tvContent.setTypeface(null, Typeface.BOLD)
                }
                else -> {
                    slTemp.alpha = 0.5f
                    tvContent.setTypeface(null, Typeface.NORMAL)
                }
            }
            //头像
            if(taskItem.isRecorded) {
                UiUtil.instance.loadImage(taskItem.answer?.photo,ivAvatar)
            }else {
                if (taskItem.isBoy) {
                    ivAvatar.setImageResource(R.mipmap.trend_task_gender_boy)
                } else {
                    ivAvatar.setImageResource(R.mipmap.trend_task_gender_girl)
                }
            }
            //内容
            tvContent.setTextColor(Color.parseColor(if (taskItem.isBoy) "#6C9CF3" else "#F863BB"))
            tvContent.text = taskItem.itemName.trim()
        }
    }

    private class TaskActClickListener(private val item: PersonTrend,private val activity: BaseActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Rebuilds a TrendTask from the trend's action fields and tasks and tags it with the
            // trend's circleId before handing it on.
            val task = TrendTask(
                item.actionId,
                item.actionType,
                actionName = item.actionName,
                tasks = item.tasks
            )
            task.trendId = item.circleId
            val isFinish: Int = item.isTaskComplete
            // isTaskComplete 0 opens TaskDialog; 1 starts RecordVoiceActivity with mode 2, and any
            // other value with mode 1.
            if (isFinish == 0) {
                TaskDialog(activity).show(task, false)
            } else {
                RecordVoiceActivity.start(activity,
                    if (isFinish == 1) 2 else 1,
                    task
                )
            }
        }
    }

    private class AvatarClickListener(private val activity: BaseActivity, private val trend: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The last argument is true only when the trend has a positive familyId equal to the
            // current user's family.
            DressUpModule.instance.openUser(activity,trend.uid,trend.familyId > 0 && trend.familyId == FamilyManager.instance.familyId())
        }

    }

    private fun openTrendDetail(trend: PersonTrend,showKeyboard:Boolean){
        // The family id is passed only for family trends; other trends pass -1.
        TrendDetailActivity.start(mContext,
            trend.circleId,
            if(trend.isFamilyTrend) trend.familyId else -1L,
            showKeyboard,
            trend
        )
    }

    private class FavorResultCallback(private val dialog: TrendMoreDialog) : ResultCallback<Boolean>{
        override fun onResult(favored: Boolean?) {
            // Passes the loaded favor state into the dialog once TrendHelper.loadFavor returns it.
            dialog.setFavored(true,favored!!)
        }

    }



    // Delete is hidden unless the trend is the user's own; for trends that isHidden reports, the
    // owner gets the top option and others get an extra item.
    private fun showMoreDialog( trend: PersonTrend) {
        val dialog = TrendMoreDialog(mContext)
        if (!trend.isMySelf) {
            dialog.setDeleteHidden(true)
        }
        val trendHelper = TrendHelper
        if (trendHelper.isHidden(trend)) {
            if (trend.isMySelf) {
                dialog.setTopShown(true)
            } else {
                dialog.addItem("屏蔽动态", R.mipmap.ic_hide_black)
            }
        }
        // The favor state loads asynchronously, so the dialog may open before its favor option is
        // set.
        trendHelper.loadFavor(trend.circleId, FavorResultCallback(dialog))
        dialog.setListener(object : TrendMoreDialog.Listener {
            override fun onReport() {
                if (mContext is BaseActivity) {
                    ReportHelper.instance
                                .report((mContext as BaseActivity), 5, trend.circleId)
                }
            }

            override fun onHideClick() {
                val activity = mContext as BaseActivity
                activity.showConfirm("确定隐藏动态吗？",
                    object : ResultCallback<Boolean>{
                        override fun onResult(isConfirm: Boolean?) {
                            if (isConfirm!!) {
                                activity.showLoading()
                                TrendApi.instance.hideTrend(
                                    trend.familyId,
                                    trend.circleId,
                                    object : ApiCallback<BaseResult>() {
                                        override fun onSuccess(result: BaseResult) {
                                            activity.hideLoading()
                                            activity.showToast("动态已隐藏")
                                            // The item is found again by identity in the current
                                            // data, since its position may have shifted since the
                                            // dialog opened.
                                            removeItem(data.indexOf(trend))
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }

            override fun onHide(hide: Boolean) {
                //取反
                TrendHelper.hide(trend.circleId, !hide,null)
            }

            override fun onDelete() {
                val activity = mContext as BaseActivity
                activity.showConfirm("确定删除该动态吗？",
                    object : ResultCallback<Boolean>{
                        override fun onResult(isConfirm: Boolean?) {
                            if (isConfirm!!) {
                                activity.showLoading()
                                TrendApi.instance.deleteTrend(
                                    trend.familyId,
                                    trend.circleId,
                                    object : ApiCallback<BaseResult>() {
                                        override fun onSuccess(result: BaseResult) {
                                            activity.hideLoading()
                                            activity.showToast("动态已删除")
                                            // Same removal as after hiding: the row is dropped
                                            // locally once the server confirms the delete.
                                            removeItem(data.indexOf(trend))
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
        })
    }

    private class ShareClickListener(private val activity:BaseActivity,private val trend:PersonTrend):View.OnClickListener{
        override fun onClick(v: View?) {
            // Sharing passes null as the callback, so the row isn't updated after a share.
            TrendHelper.share(activity,trend,null)
        }

    }

    private class TopicTagClickListener(private val activity: BaseActivity) : View.OnClickListener{

        override fun onClick(v: View) {
            // The topic is read from the tapped view's tag, set in convert each time the view is
            // bound.
            TopicActivity.open(activity, v.tag as TrendTag, false)
        }

    }
}
