/*
 * Binds one trend comment into a list row, filling in the author's avatar and name, the time, the
 * like state, the text, the first image, the voice clip and a preview of the replies. It also sets
 * up what happens when the row is tapped. convert does all of this binding in one guarded block.
 * The click handlers are small nested classes that capture the comment's PersonTrend and act on
 * it. The voice player and the like buttons change flags on that PersonTrend and redraw from them.
 * The more dialog deletes, replies to or reports the comment. A delete removes the item from the
 * owning adapter and notifies the hosting detail or fullscreen activity.
 */
package com.brisavex.user.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import app.ui.BaseActivity
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2
import com.brisavex.base.view.recyclerview.holder.ItemConverter as BaseAdapterHolder
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.ui.family.FamilyCommentDetailActivity
import com.brisavex.loveparty.ui.family.adapter.TrendReplyAdapter
import com.brisavex.loveparty.ui.family.entity.TrendCategory
import app.trend.action.MentionHelper
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.loveparty.view.FamilyTrendV2AudioView
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.PersonTrend
import com.brisavex.user.trend.FullscreenVideoActivity
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.user.view.TrendVoiceView
import com.brisavex.util.CollectionUtils
import com.brisavex.base.util.DateUtil
import com.brisavex.util.StringUtils
import com.jaren.lib.view.LikeView
import com.fennofen.SuperLayout
import core.common.util.AudioPlayer
import lib.common.core.AudioPlayerCallback
import com.brisavex.base.dialog.MoreDialog

/**
 * One converter instance serves every comment row of the given adapter, so per-row data lives only
 * in the listeners created during each convert call.
 */
class TrendCommentHolder(adapter: BaseRecyclerAdapter2<*, *>) : BaseAdapterHolder<BaseRecyclerAdapter2<*, *>, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Nothing is bound unless the comment has an author and the row's context is a BaseActivity
     * that exposes image requests. Every later step uses that activity and those requests.
     */
    override fun convert(holder: BaseViewHolder, entity: TrendCategory, position: Int, isSlidingToLast: Boolean) {
        val trend = entity.trendEntity
        val author = trend.author

        // A safe cast, so a context of any other type gives null and skips the whole block below.
        val activity = holder.context as? BaseActivity
        val glideRequests = activity?.glideRequests

        if (author != null && activity != null && glideRequests != null) {
            // 头像
            glideRequests.load(author.photo)
                    .placeholder(R.mipmap.common_icon_default_head)
                    .into(holder.convertView.findViewById<RCImageView>(R.id.ivAvatar))

            // 姓名
            holder.convertView.findViewById<TextView>(R.id.tvName).text = author.nickName

            // 时间
            holder.convertView.findViewById<TextView>(R.id.tvTime).text = trend.timeInfo
            // 点赞
            setLikeCount(trend, holder.convertView)
            // 评论内容
            val tvComment = holder.convertView.findViewById<TextView>(R.id.tvComment)
            // Text color marks VIP authors. LinkMovementMethod is needed so the @ spans set by
            // MentionHelper respond to taps.
            if (StringUtils.isNotEmpty(trend.content)) {
                // VIP authors get the yellow text colour and everyone else gets white. Because the
                // colour is set on every bind, a recycled row never keeps a previous author's
                // colour.
                val colorId = if (author.isVip) R.color.textYellowFFD66F else R.color.white
                tvComment.setTextColor(ResourceHelper.getInstance().getColor(colorId))
                MentionHelper.showWithFlags(tvComment, trend.content, false, true, null)
                tvComment.movementMethod = LinkMovementMethod.getInstance()

                // Visibility is set in both branches because the row view is reused for other
                // comments.
                tvComment.visibility = View.VISIBLE
            } else {
                tvComment.visibility = View.GONE
            }
            // 图片
            val ivImage = holder.convertView.findViewById<ImageView>(R.id.ivImage)
            val images = trend.imageAttachs
            if (CollectionUtils.isNotEmpty(images)) {
                ivImage.visibility = View.VISIBLE

                // Only the first image attachment is shown. The non-null assertion relies on the
                // isNotEmpty check just above.
                val image = images!![0]
                glideRequests.load(image.address)
                        .placeholder(R.drawable.loveparty_v2_icon_shequ_dongtai_zhanweitu)
                        .into(ivImage)

                // The listener receives the full attachment list, but it only previews the first
                // entry, matching the single thumbnail.
                ivImage.setOnClickListener(ImageClickListener(activity, images))
            } else {
                ivImage.visibility = View.GONE
            }
            // 语音
            val trendVoiceView = holder.convertView.findViewById<TrendVoiceView>(R.id.voiceView)
            val attach = trend.voiceAttach
            if (attach != null) {
                trendVoiceView.visibility = View.VISIBLE

                // The playing flag lives on the PersonTrend, not the view. If the row is scrolled
                // away and rebound while its clip is still playing, it resumes the playing
                // animation instead of showing the static duration.
                if (trend.playing) {
                    trendVoiceView.resume()
                } else {
                    trendVoiceView.setDuration(attach.length)
                }

                // A new listener is attached on each bind, so it always captures the trend and
                // voice view of the current item.
                trendVoiceView.setOnClickListener(VoiceClickListener(trend, trendVoiceView, attach))
            } else {
                trendVoiceView.visibility = View.GONE
            }
            // 回复列表
            val replyRoot = holder.convertView.findViewById<SuperLayout>(R.id.replyRoot)
            if (trend.hasReply()) {
                replyRoot.visibility = View.VISIBLE

                val rvReplyList = holder.convertView.findViewById<RecyclerView>(R.id.rvReplyList)
                val tvReplyCount = holder.convertView.findViewById<TextView>(R.id.tvReplyCount)

                // The reply adapter is created once per nested RecyclerView and kept across binds.
                // Later binds only swap its trend and data.
                var adapter = rvReplyList.adapter as? TrendReplyAdapter
                if (adapter == null) {
                    rvReplyList.layoutManager = LinearLayoutManager(holder.context)

                    adapter = TrendReplyAdapter(activity, rvReplyList, null, glideRequests, ReplyCallback())
                    rvReplyList.adapter = adapter
                }

                // Points the reused adapter at the current trend, then replaces its rows with
                // rootReportComments.
                adapter.familyEntity = trend

                adapter.setNewData(trend.rootReportComments)

                // 回复消息总条数
                tvReplyCount.text = String.format("共%d条回复>", trend.commentNum)
                // The label always shows the total commentNum but is visible only above five. For
                // example, 6 shows "共6条回复>" and 5 hides it.
                tvReplyCount.visibility = if (trend.commentNum > 5) View.VISIBLE else View.GONE
            } else {
                replyRoot.visibility = View.GONE
            }

            // 点击事件
            holder.convertView.findViewById<RCImageView>(R.id.ivAvatar).setOnClickListener(AvatarClickListener(activity, trend))
            // The header and the comment body both open the same more dialog for this entity.
            holder.convertView.findViewById<LinearLayout>(R.id.llTop).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showMore(activity, entity)
                }
            })
            holder.convertView.findViewById<LinearLayout>(R.id.llComment).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    showMore(activity, entity)
                }
            })

            // The holder itself is passed in so the like callbacks can redraw through setLikeCount
            // once the server responds.
            holder.convertView.findViewById<LikeView>(R.id.likeView).setOnClickListener(LikeClickListener(this, activity, trend, holder))

            // Tapping the reply area opens the full comment detail. The listener is attached even
            // when the area is hidden.
            holder.convertView.findViewById<SuperLayout>(R.id.replyRoot).setOnClickListener(DetailClickListener(trend, activity))
        }
    }

    /**
     * The dialog always offers reply. It offers delete for the user's own comment and report for
     * anyone else's.
     */
    private fun showMore(activity: BaseActivity, entity: TrendCategory) {
        val dialog = MoreDialog(activity)
        dialog.showReply()

        // 删除
        if (entity.trendEntity.isMySelf) {
            dialog.showDelete()
        } else {// 不是自己的，显示举报
            dialog.showReport()
        }

        dialog.setMenuListener(object : MoreDialog.MenuListener {
            override fun onDelete() {
                activity.startLoading()
                // The delete request is keyed by the comment id together with its family id.
                TrendRepository.get().deleteComment(entity.trendEntity.commentId, entity.trendEntity.familyId, object : ResponseCallback<BaseResult>() {
                    override fun onResponse(result: BaseResult) {
                        activity.stopLoading()

                        // The entity is found again by equality at response time, since positions
                        // may have shifted while the request was in flight.
                        val adapter = this@TrendCommentHolder.adapter as BaseRecyclerAdapter2<*, *>
                        // 删除本地数据
                        val index = adapter.data.indexOf(entity)
                        // If the entity is no longer in the list (index -1), nothing is removed
                        // and no toast appears.
                        if (index >= 0) {
                            // 动态列表或者评论列表需要更新评论数
                            when (activity) {
                                is TrendDetailActivity -> activity.updateCommentCount(false)
                                is FullscreenVideoActivity -> activity.updateCommentCount(false)
                            }

                            adapter.remove(index)

                            activity.showToast("评论删除成功")
                        }
                    }
                })
            }

            override fun onReply() {
                // Replying is delegated to the host activity. Hosts other than these two ignore
                // the menu choice.
                when (activity) {
                    is TrendDetailActivity -> activity.setReplyComment(entity.trendEntity)
                    is FullscreenVideoActivity -> activity.replyTo(entity.trendEntity)
                }
            }

            override fun onReport() {
                // The report screen receives the comment id as its target, together with a fixed
                // report type.
                val box = ReportListActivity.Box().apply {
                    reportType = 5
                    targetId = entity.trendEntity.commentId
                }

                ReportListActivity.start(activity, box)
            }
        })
    }

    /**
     * Opens a preview of the first image only, matching the one thumbnail shown in the row.
     */
    private class ImageClickListener constructor(private val activity: BaseActivity,
                                                 private val imageAttachs: List<PersonTrend.Attach>) : View.OnClickListener {
        override fun onClick(v: View) {
            PhotoPreviewActivity.launch(activity, arrayOf(imageAttachs[0].address))
        }
    }

    private class VoiceClickListener(private val trend: PersonTrend, private val voiceView: TrendVoiceView,
                                     private val attach: PersonTrend.Attach) : View.OnClickListener {

        /**
         * Works as a toggle. If the comment is playing, it clears the flag, resets the view and
         * stops the shared player. Otherwise it starts playback, but only when the clip has an
         * address.
         */
        override fun onClick(v: View) {
            if (trend.playing) {
                trend.playing = false
                voiceView.reset()

                AudioPlayer.instance.stop()
            } else if (StringUtils.isNotEmpty(attach.address)) {
                AudioPlayer.instance.play(attach.address, callback = object : AudioPlayerCallback {
                    // The flag is set in onStart rather than before play, so it only becomes true
                    // once playback has actually begun.
                    override fun onStart() {
                        trend.playing = true
                        voiceView.play()
                    }

                    override fun onStop() {
                        trend.playing = false
                        voiceView.reset()
                    }

                    // An error is treated like a normal stop, so the view never stays stuck in the
                    // playing state.
                    override fun onError(e: Exception) {
                        trend.playing = false
                        voiceView.reset()
                    }
                })
            }
        }
    }

    /**
     * Opens the author's profile using the uid stored on the trend.
     */
    private class AvatarClickListener(private val activity: BaseActivity, private val trend: PersonTrend) : View.OnClickListener {
        override fun onClick(v: View) {
            PersonInfoActivity.startByUid(activity, trend.uid)
        }
    }

    /**
     * 点赞
     */
    private inner class LikeClickListener(val holder: TrendCommentHolder,
                                          val activity: BaseActivity,
                                          val trend: PersonTrend,
                                          val viewHolder: BaseViewHolder) : View.OnClickListener {

        /**
         * Taps are ignored while DateUtil.getCanClick returns false. Otherwise the current isLike
         * decides whether to send a like or cancel it.
         */
        override fun onClick(v: View) {
            if (DateUtil.getCanClick()) {
                activity.startLoading()

                if (trend.isLike) {
                    TrendRepository.get().cancelLike(trend.familyId, trend.commentId, LikeCancelCallback())
                } else {
                    TrendRepository.get().like(trend.familyId, trend.commentId, LikeCallback())
                }
            }
        }

        private inner class LikeCallback : ResponseCallback<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                activity.stopLoading()

                // Local state changes only after the server succeeds. Then the row is redrawn with
                // animation.
                trend.like(true)
                holder.setLikeCount(trend, viewHolder.convertView, true)
            }
        }

        private inner class LikeCancelCallback : ResponseCallback<BaseResult>() {
            override fun onResponse(result: BaseResult) {
                activity.stopLoading()

                // Mirrors LikeCallback, clearing the like on the trend before the animated redraw.
                trend.like(false)
                holder.setLikeCount(trend, viewHolder.convertView, true)
            }
        }
    }

    /**
     * Forwards the nested reply list's play and stop requests to the shared player that the
     * comment's own voice clip also uses.
     */
    private class ReplyCallback : TrendReplyAdapter.Callback {
        override fun onPlay(address: String, audioView: FamilyTrendV2AudioView) {
            AudioPlayer.instance.play(address)
        }

        override fun onStop() {
            AudioPlayer.instance.stop()
        }
    }

    /**
     * 跳转至评论详情页
     */
    private class DetailClickListener(private val trend: PersonTrend, private val activity: BaseActivity) : View.OnClickListener {
        /**
         * Passes family, circle, comment id and the current comment count so the detail screen can
         * load and label the thread.
         */
        override fun onClick(v: View) {
            val box = FamilyCommentDetailActivity.Box().apply {
                familyId = trend.familyId
                circleId = trend.circleId
                commentId = trend.commentId
                commentNum = trend.commentNum
            }

            FamilyCommentDetailActivity.start(activity, box)
        }
    }

    /**
     * isLikeAnim defaults to false, so binding a row sets the heart without animation. Only the
     * like callbacks pass true. A likeNum of 0 hides the count, and 3 shows "3".
     */
    fun setLikeCount(trend: PersonTrend, itemView: View, isLikeAnim: Boolean = false) {
        if (isLikeAnim) {
            itemView.findViewById<LikeView>(R.id.likeView).setChecked(trend.isLike)
        } else {
            itemView.findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(trend.isLike)
        }

        if(trend.likeNum > 0) {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvLikeCount).text = trend.likeNum.toString()
        } else {
            itemView.findViewById<TextView>(R.id.tvLikeCount).visibility = View.GONE
        }
    }

}
