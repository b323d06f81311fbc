/*
 * Fills in one comment row of a trend list from the item's PersonTrend: avatar, name, author
 * badge, time, text, one image, a voice clip, nested replies and a like button. Taps route to
 * showInput, which hands the comment to the hosting screen as the reply target, falling back to
 * the adapter listener. Long presses route to showMore, whose delete path calls the market or
 * family removal API and then drops the item from the adapter. A like tap calls the family like
 * API and redraws the row only if the row still holds the same PersonTrend, checked through a view
 * tag set while binding.
 */
package com.brisavex.trend.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.trend.action.MentionHelper
import app.trend.api.TrendApi
import app.trend.binding.CommentItemBinding
import app.ui.BaseActivity
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.base.view.text.LinkTouchMovementMethod
import com.brisavex.base.view.voice.CommentVoiceView
import com.brisavex.trend.CommentDetailActivity
import com.brisavex.trend.R
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.TrendFullPhotoActivity
import com.brisavex.trend.TrendFullVideoActivity
import com.jaren.lib.view.LikeView

/**
 * 评论
 */
class TrendCommentHolder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * 点赞按钮设置
     */
    private fun setLikeCount(trend: PersonTrend, view: View, animate: Boolean = false) {
        // animate is true only on the like-response path, so a user tap animates while ordinary
        // rebinds set the state silently.
        if (animate) {
            view.findViewById<LikeView>(R.id.likeView).setChecked(trend.isLike)
        } else {
            view.findViewById<LikeView>(R.id.likeView).setCheckedWithoutAnimator(trend.isLike)
        }
        // A count of zero or less hides the number rather than showing "0".
        if (trend.likeNum > 0) {
            view.findViewById<TextView>(R.id.tvLikeCount).setVisibility(View.VISIBLE)
            view.findViewById<TextView>(R.id.tvLikeCount).setText(trend.likeNum.toString())
        } else {
            view.findViewById<TextView>(R.id.tvLikeCount).setVisibility(View.GONE)
        }
    }

    /**
     * 打开评论输入框
     */
    private fun showInput(activity: BaseActivity, category: TrendCategory) {
        // The first matching host type wins; any other host delegates to adapter.listener, and
        // when that is null the tap does nothing.
        if (activity is TrendDetailActivity) {
            activity.onReplyTargetChanged(category.trendEntity)
        } else if (activity is TrendFullVideoActivity) {
            activity.setReplyTarget(category.trendEntity)
        } else if (activity is TrendFullPhotoActivity) {
            activity.replyTo(category.trendEntity)
        } else {
            val listener = adapter.listener
            listener?.onTrendClick(category.trendEntity)
        }
    }

    /**
     * 显示更多操作对话框（回复、删除、举报）
     */
    private fun showMore(activity: BaseActivity, category: TrendCategory) {
        val dialog = MoreDialog(activity)
        dialog.addCustomOperate("回复", R.mipmap.trend_ic_reply)
        // The author of the comment gets delete without report; anyone else always gets report,
        // plus delete when isCircleMySelf is set.
        if (category.trendEntity.isMySelf) {
            dialog.setDeleteVisible(true)
        } else {
            if (category.trendEntity.isCircleMySelf) {
                dialog.setDeleteVisible(true)
            }
            dialog.setReportVisible(true)
        }
        dialog.show(object : MoreDialog.MoreListener() {
            override fun onDelete() {
                activity.showLoading()
                val callback: BaseResultObserver<BaseResult> = object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        activity.dismissLoading()
                        // The item is looked up again when the response arrives because the list
                        // may have changed meanwhile; if it is gone (index -1), nothing is removed
                        // and no toast or count update happens.
                        val index: Int = adapter.items.indexOf(category)
                        if (index >= 0) {
                            adapter.removeAt(index)
                            activity.showToast("评论删除成功")
                            // The three known hosts decrement their own comment count; any other
                            // host asks its listener to re-sort by newest instead.
                            if (activity is TrendDetailActivity) {
                                activity.updateCommentCount(false)
                            } else if (activity is TrendFullVideoActivity) {
                                activity.updateCommentCount(false)
                            } else if (activity is TrendFullPhotoActivity) {
                                activity.updateCommentCount(false)
                            } else {
                                val listener = adapter.listener
                                listener?.onSortByNewest()
                            }
                        }
                    }
                }
                // isFromMarket picks the endpoint: market removal needs only commentId, while
                // family removal also needs familyId.
                if (category.isFromMarket) {
                    TrendApi.removeMarketCircle(category.trendEntity.commentId, callback)
                } else {
                    TrendApi.removeFamilyCircle(category.trendEntity.familyId, category.trendEntity.commentId, callback)
                }
            }

            override fun onCustomOperate() {
                showInput(activity, category)
            }

            override fun onReport() {
                ReportDialogHelper.showReportDialog(activity, 3, category.trendEntity.commentId)
            }
        })
    }

    /**
     * Runs on every bind of a recycled view, so each visibility and background is set in both
     * branches to clear the previous item's state.
     */
    override fun convert(holder: BaseViewHolder, entity: TrendCategory, position: Int, isScrolling: Boolean) {
        val trend: PersonTrend = entity.trendEntity
        val author: UserInfoEntity? = trend.author
        // If the context is not a BaseActivity, or there is no author or request manager, the
        // method returns before touching any view.
        val activity = holder.context as? BaseActivity
        val requestManager = activity?.getRequestManager()
        if (author == null || activity == null || requestManager == null) {
            return
        }
        // Binds to the existing itemView on each call rather than inflating a new one.
        val binding: CommentItemBinding = CommentItemBinding.bind(holder.itemView)

        // 头像
        binding.ivAvatar.setUserInfo(requestManager, author)

        // 昵称
        binding.userTagView.setData(author)

        // 作者标签
        val circle = trend.circle
        val marketInfo = entity.marketInfo
        // The badge shows when the commenter's uid equals the circle's uid or the market info's
        // uid; a null source simply doesn't match.
        val isAuthor = (circle != null && circle.uid == author.uid)
                || (marketInfo != null && author.uid == marketInfo.uid)
        binding.tvAuthorTag.visibility = if (isAuthor) View.VISIBLE else View.GONE

        // 底部颜色
        if (position + 1 == adapter.items.size) {
            binding.root.background = AppHelper.getDrawable(R.drawable.round_white_bottom_15dp)
        } else {
            binding.root.setBackgroundColor(AppHelper.getColor(R.color.white))
        }

        // 日期
        val timeInfo = trend.timeInfo
        // Null or whitespace-only time text hides the time view.
        if (timeInfo == null || timeInfo.isBlank()) {
            binding.tvTime.visibility = View.GONE
        } else {
            binding.tvTime.visibility = View.VISIBLE
            binding.tvTime.text = trend.timeInfo
        }

        // 评论内容相关显示
        val tvComment = binding.tvComment
        tvComment.movementMethod = LinkTouchMovementMethod.getInstance()
        // MentionHelper renders the text, and its trailing lambda opens reply input when the text
        // is clicked.
        if (StringUtil.isNotBlank(trend.content)) {
            // 文字评论
            MentionHelper.showFull(
                    tvComment,
                    trend.content,
                    false,
                    true,
                    null
            ) { showInput(activity, entity) }
            // Returning true consumes the long press so no click fires after it.
            tvComment.setOnLongClickListener {
                showMore(activity, entity)
                true
            }
            tvComment.movementMethod = LinkMovementMethod.getInstance()
            tvComment.visibility = View.VISIBLE
        } else {
            tvComment.visibility = View.GONE
        }

        // 图片
        val ivImage = binding.ivImage
        val imageAttaches = trend.imageAttaches
        // Only the first image attachment is shown and previewed, even when there are several.
        if (CommUtil.isNotEmptyCollection(imageAttaches)) {
            ivImage.visibility = View.VISIBLE
            requestManager.load(imageAttaches[0].address)
                    .placeholder(R.mipmap.ic_default_avatar_empty)
                    .into(ivImage)
            ivImage.setOnClickListener { PhotoPreviewActivity.launch(activity, arrayOf(imageAttaches[0].address)) }
        } else {
            ivImage.visibility = View.GONE
        }

        // 语音评论
        val voiceView = binding.voiceView
        val voiceAttach = trend.voiceAttach
        // The voice view is shown only for a non-null, non-empty address. trend.playing is kept on
        // the model so that a rebind after scrolling passes the current play state back to
        // setAudio.
        if (voiceAttach != null && (voiceAttach.address?.isNotEmpty() == true)) {
            voiceView.visibility = View.VISIBLE
            voiceView.setComment(true)
            voiceView.setAudio(trend.playing, voiceAttach.address, voiceAttach.length, object : CommentVoiceView.VoiceListener {
                override fun onStart() {
                    trend.playing = true
                }

                override fun onStop() {
                    trend.playing = false
                }
            })
        } else {
            voiceView.visibility = View.GONE
        }

        // 回复
        val rootReplyArea = binding.replyRoot
        if (trend.hasReply()) {
            rootReplyArea.visibility = View.VISIBLE
            val replyList = binding.rvReplyList
            val tvReplyCount = binding.tvReplyCount
            var commentAdapter: TrendReplyAdapter? = null
            // The nested reply adapter is reused across rebinds; rootId and parentId come from the
            // market info, or 0 without it, and are set only when the adapter is first created.
            if (replyList.adapter is TrendReplyAdapter) {
                commentAdapter = replyList.adapter as TrendReplyAdapter
            }
            if (commentAdapter == null) {
                replyList.layoutManager = LinearLayoutManager(holder.context)
                commentAdapter = TrendReplyAdapter(activity, replyList, null)
                commentAdapter.rootId = (entity.marketInfo?.uid ?: 0L)
                commentAdapter.parentId = (entity.marketInfo?.marketId ?: 0L)
                replyList.adapter = commentAdapter
            }
            commentAdapter.setCurrentComment(trend)
            commentAdapter.setData(trend.rootReportComments)
            // For example, commentNum 12 gives "查看全部12条评论>" and the link is visible; with
            // commentNum 5 it stays hidden, because only counts above 5 show it.
            val replyCountText = String.format("查看全部%d条评论>", trend.commentNum)
            tvReplyCount.text = replyCountText
            tvReplyCount.visibility = if (trend.commentNum > 5) View.VISIBLE else View.GONE
        } else {
            rootReplyArea.visibility = View.GONE
        }
        binding.ivAvatar.setOnClickListener { AppRouter.openPersonInfoPage(activity, trend.uid) }
        binding.llTop.setOnClickListener { showInput(activity, entity) }
        binding.llTop.setOnLongClickListener {
            showMore(activity, entity)
            true
        }
        binding.llComment.setOnLongClickListener {
            showMore(activity, entity)
            true
        }
        binding.llComment.setOnClickListener {
            showInput(activity, entity)
        }

        // 点赞功能
        holder.convertView.setTag(R.id.likeView, trend)
        if (entity.isFromMarket) {
            // INVISIBLE rather than GONE keeps the like area's space, so market rows keep the same
            // layout.
            binding.likeArea.visibility = View.INVISIBLE
        } else {
            binding.likeArea.visibility = View.VISIBLE
            setLikeCount(trend, holder.convertView)
            binding.likeView.setOnClickListener {
                // When checkClickInterval returns false, the tap is ignored.
                if (CommUtil.checkClickInterval()) {
                    activity.showLoading()
                    // The current isLike picks the direction of the request: a liked comment sends
                    // false, an unliked one sends true. The model changes through trend.like only
                    // after the server answers.
                    if (trend.isLike) {
                        // 取消点赞
                        TrendApi.setFamilyCircleLike(false, trend.familyId, trend.commentId, object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                activity.dismissLoading()
                                trend.like(false)
                                if (holder.convertView.getTag(R.id.likeView) === trend) {
                                    setLikeCount(trend, holder.convertView, true)
                                }
                            }
                        })
                    } else {
                        // 开启点赞
                        TrendApi.setFamilyCircleLike(true, trend.familyId, trend.commentId, object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(result: BaseResult) {
                                activity.dismissLoading()
                                trend.like(true)
                                if (holder.convertView.getTag(R.id.likeView) === trend) {
                                    setLikeCount(trend, holder.convertView, true)
                                }
                            }
                        })
                    }
                }
            }
        }

        // 查看全部回复
        binding.tvReplyCount.setOnClickListener {
            // The market id and uid fall back to 0 when the item has no market info, matching the
            // values given to the reply adapter.
            CommentDetailActivity.start(activity, trend, entity.marketInfo?.marketId ?: 0L, entity.marketInfo?.uid ?: 0L)
        }
    }
}
