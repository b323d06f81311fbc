/*
 * Binds one trend row whose body is text plus at most one kind of content: an extend card, a vote,
 * or a first attachment that is voice, music, video or images. onBindView fills the title,
 * expandable text and location, hides every content area, then picks one area in a fixed priority
 * and hands off to the matching show method; tags of type 10 go into a horizontal list at the end.
 * Playback flags (playing, isPaused) live on the PersonTrend, so a recycled view restores its
 * state from the data. The video view keeps its controller and state listener in view tags across
 * binds, and the photo grid width is measured once per holder and cached.
 */
package com.brisavex.trend.adapter

import app.trend.action.TrendActions
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.trend.api.TrendApi
import app.ui.click.DoubleClickListener
import com.bumptech.glide.request.RequestOptions
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.MediaManager
import com.brisavex.base.components.PlayerCallback
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.StuffView
import com.brisavex.base.view.dkplayer.MyVideoView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.text.ExpandableTextView
import com.brisavex.base.view.voice.TrendVoiceView
import com.brisavex.trend.R
import com.brisavex.trend.TopicActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.TrendFullPhotoActivity
import com.brisavex.trend.TrendFullVideoActivity
import com.brisavex.trend.view.VoteShowListView
import com.nex3z.flowlayout.FlowLayout
import jp.wasabeef.glide.transformations.BlurTransformation
import player.PlayerController2
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

/**
 * 动态-图文动态adapter，包括纯文字、文字+图、文字+视频
 */
class TrendNormalHolder(adapter: TrendAdapter) : TrendBaseHolder(adapter) {
    /**
     * Width in pixels of the photo FlowLayout; 0 means it has not been measured yet, and
     * showImageArea then waits for a layout pass before sizing cells. Once set, it is reused for
     * every later bind of this holder.
     */
    private var areaContentWidth = 0
    /**
     * Badge drawables drawn over a grid cell: the long-picture badge here and the gif badge below.
     */
    private var longBitmap = R.mipmap.ic_long_pic
    private var gifBitmap = R.mipmap.trend_ic_shuiyin_gif
    /**
     * Creates the extend card view only when the StuffView has no child yet, gives it the card
     * background, and reuses it on later binds. The dispatch at the end runs on every bind and
     * pushes this trend's extend card and author into the attached view, so the contents change
     * even when the view is reused. If AppRouter returns no item or no view, nothing is attached
     * but dispatch still runs.
     */
    private fun showExtendCard(item: View, trend: PersonTrend) {
        if (!item.findViewById<StuffView>(R.id.areaExtendCard).hasChild) {
            val stuffItem = AppRouter.createExtendCardView(item.getContext())
            val stuffItemView = stuffItem?.view
            if (stuffItem != null && stuffItemView != null) {
                stuffItemView.setBackgroundResource(R.drawable.trend_bg_extendcard)
                item.findViewById<StuffView>(R.id.areaExtendCard).attach(stuffItem)
            }
        }
        item.findViewById<StuffView>(R.id.areaExtendCard).dispatch(arrayOf<Any?>(trend.getExtendCard(), trend.getAuthor()) as Array<Any>)
    }

    /**
     * Fills the nine cells of the photo grid: cells past the number of attaches are hidden, and
     * attaches past the ninth are not shown. Each cell is a FrameLayout whose first child is the
     * photo and whose second child is the gif/long badge. Cell size depends on the attach count:
     * one image uses its own width and height, two share a row in halves, and three or more share
     * it in thirds, with 6dp gaps between cells.
     */
    private fun showImage(activity: BaseActivity, layout: FlowLayout, trend: PersonTrend, holder: BaseViewHolder) {
        for (i in 0..8) {
            val attach: PersonTrend.Attach? = if (trend.getAttaches().size > i) {
                trend.getAttaches().get(i)
            } else {
                null
            }
            val layoutItem = layout.getChildAt(i) as FrameLayout
            if (attach == null) {
                layoutItem.setVisibility(View.GONE)
                continue
            } else {
                layoutItem.setVisibility(View.VISIBLE)
            }
            val ivPhoto = layoutItem.getChildAt(0) as RCImageView
            val ivMark = layoutItem.getChildAt(1) as ImageView //gif或长图标识
            var w = 0
            var h = 0
            when (trend.getAttachSize()) {
                1 -> {
                    w = attach.width
                    h = attach.height
                }
                2 -> {
                    // Example: with areaContentWidth 1000 px and 6dp equal to 18 px, (1000 - 18) /
                    // 2 = 491 px square cells.
                    w = (areaContentWidth - AppHelper.dp2px(6f)) / 2
                    h = w
                }
                else -> {
                    // With the same numbers, (1000 - 36) / 3 = 321 px square cells for three or
                    // more images.
                    w = (areaContentWidth - AppHelper.dp2px(6f) * 2) / 3
                    h = w
                }
            }
            // The params are replaced on every bind, so a cell sized for an earlier trend takes
            // the new size; requestLayout is only asked for when the current size differs from the
            // target.
            var layoutChanged = false
            if (layoutItem.getWidth() != w || layoutItem.getHeight() != h) {
                layoutChanged = true
            }
            layoutItem.setLayoutParams(FrameLayout.LayoutParams(w, h))
            if (layoutChanged) {
                layoutItem.requestLayout()
            }
            //图片展示
            val isLongPic = attach.isLongPic
            if (attach.isGif) {
                ivMark.setVisibility(View.VISIBLE)
                ivMark.setImageResource(gifBitmap)
            } else if (isLongPic) {
                ivMark.setVisibility(View.VISIBLE)
                ivMark.setImageResource(longBitmap)
            } else {
                ivMark.setVisibility(View.GONE)
            }
            //长图顶部显示
            ivPhoto.setTopCrop(isLongPic)
            // For a long picture the height is recomputed from the ratio after the cell params are
            // set, so the cell stays at its grid size while the requested image keeps its own
            // shape and is shown from the top through setTopCrop. Example: w 321 and ratio 0.25
            // request a 321 x 1284 image.
            if (isLongPic) {
                h = (w / attach.ratio).toInt()
            }
            val url = StringUtil.resizeImageUrl(attach.address, w, h)
            // Off Wi-Fi a gif is loaded as a bitmap, so only a still frame is shown.
            if (attach.isGif && !CommUtil.isWifiConnected()) {
                //流量状态下显示gif静态
                activity.getRequestManager()?.asBitmap()?.load(url)?.placeholder(R.color.gray_ef)?.into(ivPhoto)
            } else {
                activity.getRequestManager()?.load(url)?.placeholder(R.color.gray_ef)?.into(ivPhoto)
            }

            // Only attaches with a non-blank address get a click listener.
            if (StringUtil.isNotBlank(attach.getAddress())) {
                // On trends where isFind is true, a single tap opens the photo viewer and a double
                // tap likes the trend through goLike; elsewhere a plain click opens the viewer.
                if (trend.isFind()) {
                    ivPhoto.setOnClickListener(object : DoubleClickListener() {
                        override fun onSingleClick(view: View) {
                            try {
                                // Collects every attach's address (a null address becomes an empty
                                // string), its ratio and the photo view of the matching grid cell,
                                // then opens TrendFullPhotoActivity at the tapped index i. Any
                                // exception while building the lists is swallowed, and nothing
                                // opens.
                                val imagePaths: MutableList<String> = ArrayList()
                                val ratios: MutableList<Double> = ArrayList()
                                val views: MutableList<View> = ArrayList()
                                var index = 0
                                for (img in trend.getAttaches()) {
                                    imagePaths.add(img.address ?: "")
                                    ratios.add(img.ratio)
                                    val cardView = layout.getChildAt(index++) as ViewGroup
                                    views.add(cardView.getChildAt(0))
                                }
                                TrendFullPhotoActivity.start(activity, i, imagePaths, ratios, views, trend)
                            } catch (e: Exception) {
                            }
                        }

                        override fun onDoubleClick(view: View) {
                            goLike(trend, holder)
                        }
                    })
                } else {
                    ivPhoto.setOnClickListener(View.OnClickListener { view: View ->
                        try {
                            // Same list building as in the isFind branch, without double-tap
                            // handling.
                            val imagePaths: MutableList<String> = ArrayList()
                            val ratios: MutableList<Double> = ArrayList()
                            val views: MutableList<View> = ArrayList()
                            var index = 0
                            for (img in trend.getAttaches()) {
                                imagePaths.add(img.address ?: "")
                                ratios.add(img.ratio)
                                val cardView = layout.getChildAt(index++) as ViewGroup
                                views.add(cardView.getChildAt(0))
                            }
                            TrendFullPhotoActivity.start(activity, i, imagePaths, ratios, views, trend)
                        } catch (e: Exception) {
                        }
                    })
                }
            }
        }
    }

    /**
     * Before the FlowLayout has been laid out its width is 0. The first call therefore posts to
     * the view and measures it once layout has run. That width is cached in areaContentWidth, and
     * later binds draw right away.
     */
    private fun showImageArea(activity: BaseActivity, item: View, trend: PersonTrend, holder: BaseViewHolder) {
        item.findViewById<FlowLayout>(R.id.areaPhoto).setVisibility(View.VISIBLE)
        //计算图片控件宽度以动态缩放图片
        if (areaContentWidth == 0) {
            item.findViewById<FlowLayout>(R.id.areaPhoto).post(Runnable {
                areaContentWidth = item.findViewById<FlowLayout>(R.id.areaPhoto).getWidth()
                showImage(activity, item.findViewById<FlowLayout>(R.id.areaPhoto), trend, holder)
            })
        } else {
            showImage(activity, item.findViewById<FlowLayout>(R.id.areaPhoto), trend, holder)
        }
    }

    /**
     * Shows the music card: the author avatar, a blurred copy of the author photo as background,
     * the track name, and an info line with the size in M. The play button's selected state
     * mirrors trend.playing, so a recycled row shows the right state.
     */
    private fun showMusicArea(activity: BaseActivity, item: View, trend: PersonTrend) {
        item.findViewById<FrameLayout>(R.id.areaMusic).setVisibility(View.VISIBLE)
        val musicAttach = trend.getMusicAttach()
        val authorPhoto: String?
        authorPhoto = trend.getAuthor()?.photo

        AppHelper.loadAvatar(authorPhoto, item.findViewById<RCImageView>(R.id.ivMusicAvatar))

        //图片模糊处理
        activity.getRequestManager()?.load(trend.getAuthor()?.photo)?.override(80)
            ?.placeholder(R.color.gray_99)?.apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
            ?.into(item.findViewById<RCImageView>(R.id.ivMusicPhoto))
        item.findViewById<TextView>(R.id.tvMusicName).setText(musicAttach.getMusicName())

        // With a publisher, the nickname is put before the size; otherwise only the size followed
        // by M is shown.
        if (musicAttach.getPublisher() != null) {
            item.findViewById<TextView>(R.id.tvMusicInfo).setText("由" + musicAttach.getPublisher()?.nickName + "上传-" + musicAttach.getMusicSize() + "M")
        } else {
            item.findViewById<TextView>(R.id.tvMusicInfo).setText(musicAttach.getMusicSize().toString() + "M")
        }
        item.findViewById<ImageView>(R.id.btnMusicPlay).setSelected(trend.playing)
        // Tapping while playing clears the flag and stops all MediaManager playback. Otherwise
        // playback starts, but trend.playing and the button only turn on in onPrepared; they turn
        // off again on error or completion.
        item.findViewById<FrameLayout>(R.id.areaMusic).setOnClickListener {
            if (trend.playing) {
                trend.playing = false
                item.findViewById<ImageView>(R.id.btnMusicPlay).setSelected(false)
                MediaManager.stopAll()
            } else {
                if (trend.isFind) {
                    UmengEvent.TrendSquareOperate.click()
                }
                MediaManager.playWithCallback(musicAttach.getAddress(), object : PlayerCallback() {
                    override fun onError(e: Exception?) {
                        trend.playing = false
                        item.findViewById<ImageView>(R.id.btnMusicPlay).setSelected(false)
                    }

                    override fun onPrepared() {
                        trend.playing = true
                        item.findViewById<ImageView>(R.id.btnMusicPlay).setSelected(true)
                    }

                    override fun onCompletion() {
                        trend.playing = false
                        item.findViewById<ImageView>(R.id.btnMusicPlay).setSelected(false)
                    }
                })
            }
        }
    }

    /**
     * Shows the video card, sizing both the player and the vVideo view that takes clicks to the
     * attach's width and height. The player is registered with the activity through addVideoView.
     */
    private fun showVideoArea(activity: BaseActivity, item: View, trend: PersonTrend, holder: BaseViewHolder) {
        item.findViewById<CardView>(R.id.flVideo).setVisibility(View.VISIBLE)
        activity.addVideoView(item.findViewById<MyVideoView>(R.id.areaVideo))
        val videoAttach = trend.videoAttach
        //动态调整视频大小
        var lp = item.findViewById<MyVideoView>(R.id.areaVideo).getLayoutParams()
        lp.height = videoAttach.height
        lp.width = videoAttach.width
        item.findViewById<MyVideoView>(R.id.areaVideo).setLayoutParams(lp)
        lp = item.findViewById<View>(R.id.vVideo).getLayoutParams()
        lp.height = videoAttach.height
        lp.width = videoAttach.width
        item.findViewById<View>(R.id.vVideo).setLayoutParams(lp)

        //视频播放
        val url = FileUtil.proxyVideoUrl(videoAttach.address)
        // Playback is only allowed on Wi-Fi or for a local URI; in TrendDetailActivity a playable
        // video starts on its own 300 ms after binding.
        val wifi = CommUtil.isWifiConnected()
        val fullScreen = activity is TrendDetailActivity
        // A one-element array holds the controller so the state listener below can read it.
        val controller = arrayOfNulls<PlayerController2?>(1)
        // The controller is kept in the view's plain tag, so a recycled view reuses it and only
        // gets a new one on its first bind; its trend, playable flag and video view are reset on
        // every bind.
        if (item.findViewById<MyVideoView>(R.id.areaVideo).getTag() is PlayerController2) {
            controller[0] = item.findViewById<MyVideoView>(R.id.areaVideo).getTag() as PlayerController2
        }
        if (controller[0] == null) {
            //第一次加载才初始化
            controller[0] = PlayerController2(activity)
            item.findViewById<MyVideoView>(R.id.areaVideo).setTag(controller[0] as PlayerController2)
            item.findViewById<MyVideoView>(R.id.areaVideo).setVideoController(controller[0] as BaseVideoController)
        }
        controller[0]?.trendData = trend
        controller[0]?.playable = wifi || StringUtil.isLocalUri(url)
        controller[0]?.videoView = item.findViewById<MyVideoView>(R.id.areaVideo)
        item.findViewById<MyVideoView>(R.id.areaVideo).setLooping(true)
        item.findViewById<MyVideoView>(R.id.areaVideo).setUrl(url)
        if (fullScreen && controller[0]?.playable == true) {
            item.findViewById<MyVideoView>(R.id.areaVideo).postDelayed({ item.findViewById<MyVideoView>(R.id.areaVideo).start() }, 300)
        }
        // A listener is added on every bind, replacing the one from the previous bind. When the
        // video is not playing, the duration label shows the controller's time; while it plays,
        // the label is hidden.
        val oldStateListener = item.findViewById<MyVideoView>(R.id.areaVideo).getTag(R.id.tvVideoTime)
        if (oldStateListener is VideoView.OnStateChangeListener) {
            item.findViewById<MyVideoView>(R.id.areaVideo).removeOnStateChangeListener(oldStateListener)
        }
        val stateListener = object : VideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {}
            override fun onPlayStateChanged(playState: Int) {
                if (playState == VideoView.STATE_PLAYING) {
                    item.findViewById<TextView>(R.id.tvVideoTime).setVisibility(View.GONE)
                } else {
                    item.findViewById<TextView>(R.id.tvVideoTime).setVisibility(View.VISIBLE)
                    item.findViewById<TextView>(R.id.tvVideoTime).setText(controller[0]?.time.toString())
                }
            }
        }
        // Stored under the tvVideoTime key, so it does not overwrite the controller kept in the
        // plain tag.
        item.findViewById<MyVideoView>(R.id.areaVideo).setTag(R.id.tvVideoTime, stateListener)
        item.findViewById<MyVideoView>(R.id.areaVideo).addOnStateChangeListener(stateListener)

        //视频点击事件
        if (trend.isFind) {
            item.findViewById<View>(R.id.vVideo).setOnClickListener(object : DoubleClickListener() {
                override fun onSingleClick(view: View) {
                    TrendFullVideoActivity.launch(activity, trend)
                }

                override fun onDoubleClick(view: View) {
                    goLike(trend, holder)
                }
            })
        } else {
            val currentPage = trend.currentPage
            if (currentPage != 9 && currentPage != 12) {
                item.findViewById<View>(R.id.vVideo).setOnClickListener(View.OnClickListener { view -> TrendFullVideoActivity.launch(activity, trend) })
            }
        }
    }

    /**
     * Binds the voice view with the trend's saved playing and paused flags and writes them back
     * from the listener. Started sets playing and clears paused, stopped clears both, and a pause
     * change stores the new value.
     */
    private fun showVoiceArea(item: View, trend: PersonTrend) {
        item.findViewById<TrendVoiceView>(R.id.areaVoice).setVisibility(View.VISIBLE)
        val url = trend.getVoiceAttach().getAddress()
        val len = trend.getVoiceAttach().getLength()
        val playing = trend.playing
        val voiceView: TrendVoiceView = item.findViewById(R.id.areaVoice)
        voiceView.bind(url, len, playing = playing, paused = trend.isPaused,
            listener = object : TrendVoiceView.TrendVoiceListener() {
                override fun onStarted() {
                    // The TrendSquareOperate click is only reported for isFind trends, as in the
                    // music area.
                    if (trend.isFind) {
                        UmengEvent.TrendSquareOperate.click()
                    }
                    trend.playing = true
                    trend.isPaused = false
                }

                override fun onStopped() {
                    trend.playing = false
                    trend.isPaused = false
                }

                override fun onPlayStateChanged(isPaused: Boolean) {
                    trend.isPaused = isPaused
                }
            })
    }

    /**
     * 展示投票
     */
    private fun showVoteArea(activity: BaseActivity, item: View, trend: PersonTrend) {
        // Binds the vote list. On confirm, the chosen item ids are sent with the trend's circle id
        // while a loading dialog shows, and only when a result arrives is the loading dismissed
        // and submitVote called to update the list.
        item.findViewById<VoteShowListView>(R.id.areaVote).setVisibility(View.VISIBLE)
        item.findViewById<VoteShowListView>(R.id.areaVote).bindTrend(
            2, activity, trend,
            object : VoteShowListView.OnVoteConfirmListener {
                override fun onConfirm(itemIds: List<Long>) {
                    //提交投票
                    activity.showLoading()
                    TrendApi.voteFamilyCircle(trend.getCircleId(), itemIds,
                        object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                activity.dismissLoading()
                                item.findViewById<VoteShowListView>(R.id.areaVote).submitVote()
                            }
                        })
                }
            })
    }

    /**
     * Returns early when the adapter gives no activity, leaving the views as the previous bind
     * left them. Otherwise it binds the text parts, then exactly one content area, then the tags.
     */
    override fun onBindView(holder: BaseViewHolder, data: TrendCategory, position: Int) {
        val item = holder.itemView
        val activity: BaseActivity? = adapter.requestManager
        if (activity == null) return
        //标记是否详情页
        val fullScreen = activity is TrendDetailActivity
        val trend = data.getTrendEntity()
        //标题拼接区域
        if (!trend.getTitle().isNullOrBlank()) {
            item.findViewById<TextView>(R.id.tvTrendTitle).setVisibility(View.VISIBLE)
            item.findViewById<TextView>(R.id.tvTrendTitle).setText(trend.getTitle())
        } else {
            item.findViewById<TextView>(R.id.tvTrendTitle).setVisibility(View.GONE)
        }
        //文字区域
        item.findViewById<ExpandableTextView>(R.id.tvExpandContent).setTag(trend.getCircleId())
        //设置动态文字
        if (trend.getContent().isNullOrBlank()) {
            item.findViewById<ExpandableTextView>(R.id.tvExpandContent).setVisibility(View.GONE)
        } else {
            item.findViewById<ExpandableTextView>(R.id.tvExpandContent).setVisibility(View.VISIBLE)
            //格式化超过改定行数后隐藏文字
            TrendActions.trimTrendContent(
                trend,
                item.findViewById<ExpandableTextView>(R.id.tvExpandContent),
                if (fullScreen || trend.isFind()) null else ResultCallback<Void?> {
                    //点击文字进入详情
                    if (trend.currentPage == 9 ||
                        trend.currentPage == 12 ||
                        trend.isFind
                    ) {
                        //这些页面不处理点击
                    } else {
                        // The tap callback is only passed when the row is neither in the detail
                        // page nor isFind, and it opens the detail unless currentPage is 9 or 12.
                        toTrendDetail(trend, false, position)
                    }
                })
            // On isFind trends the inner text view instead gets single tap to open the detail and
            // double tap to like.
            if (trend.isFind()) {
                item.findViewById<ExpandableTextView>(R.id.tvExpandContent).getTextView().setOnClickListener(object : DoubleClickListener() {
                    override fun onSingleClick(view: View) {
                        toTrendDetail(trend, false, position)
                    }

                    override fun onDoubleClick(view: View) {
                        goLike(trend, holder)
                    }
                })
            }
            item.findViewById<ExpandableTextView>(R.id.tvExpandContent).setMaxCollapsedLines(if (fullScreen) 1000 else 7)
        }
        //地址区域
        if (StringUtil.isNotBlank(trend.getLocation())) {
            item.findViewById<TextView>(R.id.tvLocation).setVisibility(View.VISIBLE)
            item.findViewById<TextView>(R.id.tvLocation).setText(trend.getLocation())
        } else {
            item.findViewById<TextView>(R.id.tvLocation).setVisibility(View.GONE)
        }
        //音频区域
        item.findViewById<TrendVoiceView>(R.id.areaVoice).setVisibility(View.GONE)
        //音乐区域
        item.findViewById<FrameLayout>(R.id.areaMusic).setVisibility(View.GONE)
        //视频区域
        item.findViewById<CardView>(R.id.flVideo).setVisibility(View.GONE)
        //图片区域
        item.findViewById<FlowLayout>(R.id.areaPhoto).setVisibility(View.GONE)
        item.findViewById<VoteShowListView>(R.id.areaVote).setVisibility(View.GONE)
        item.findViewById<StuffView>(R.id.areaExtendCard).setVisibility(View.GONE)
        item.findViewById<RecyclerView>(R.id.rvTag).setVisibility(View.GONE)
        // All content areas were hidden above because the row is recycled; the chain below shows
        // at most one of them. The priority is extend card, then vote, then the first attach's
        // type (voice, music, video, image). A first attach of none of these types leaves
        // areaContent visible but empty.
        if (trend.isTxtOnly()) {
            item.findViewById<FrameLayout>(R.id.areaContent).setVisibility(View.GONE)
        } else {
            item.findViewById<FrameLayout>(R.id.areaContent).setVisibility(View.VISIBLE)
            val media = trend.getFirstAttach()
            if (trend.getExtendCard() != null) {
                showExtendCard(item, trend)
            } else if (trend.isVote()) {
                showVoteArea(activity, item, trend)
            } else if (media != null) {
                if (media.isVoice) {
                    showVoiceArea(item, trend)
                } else if (media.isMusic) {
                    showMusicArea(activity, item, trend)
                } else if (media.isVideo) {
                    showVideoArea(activity, item, trend, holder)
                } else if (media.isImage) {
                    showImageArea(activity, item, trend, holder)
                }
            }
        }
        // Only tags of type 10 are shown, each as "#name" that opens TopicActivity when tapped. A
        // new layout manager and a new adapter are created on every bind, and with no type-10 tags
        // the list stays hidden.
        if (CommUtil.isNotEmptyCollection(trend.getTags())) {
            val tags = trend.getTags().filter { it.tagType == 10 }
            if (tags.isNotEmpty()) {
                item.findViewById<RecyclerView>(R.id.rvTag).setVisibility(View.VISIBLE)
                item.findViewById<RecyclerView>(R.id.rvTag).setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
                val tagAdapter = object : BaseRecyclerAdapter<TrendTag?, BaseViewHolder?>(item
                    .findViewById<View>(R.id.rvTag) as RecyclerView?, R.layout.trend_item_tag_show, null) {
                    override fun convert(holder: BaseViewHolder?, item: TrendTag?, position: Int, isScrolling: Boolean) {
                        if (holder != null && item != null) {
                            holder.setText(R.id.tvTag, "#" + item.tagName)
                            holder.convertView.setOnClickListener(View.OnClickListener { v -> TopicActivity.open(activity, item, trend.isFind) })
                        }
                    }
                }
                item.findViewById<RecyclerView>(R.id.rvTag).setAdapter(tagAdapter)
                tagAdapter.setData(tags)
            }
        }
    }

    /**
     * Layout resource this holder binds into.
     */
    override fun getLayoutId(): Int = R.layout.trend_item_normal
}
