/*
 * Binds the shared frame of a trend list row (author header, labels, counters, tool bar) and wires
 * its actions, leaving the post-specific body to subclasses. convert inflates the subclass layout
 * once into a shared container, fills the frame from item.trendEntity in initTrendItem, then calls
 * onBindView. Tap handlers start TrendApi requests whose nested BaseResultObserver callbacks
 * update the PersonTrend, refresh or remove the row in the owning TrendAdapter, and post
 * NotificationCenter events. item.isCpShowPage chooses between two more-option dialogs, each with
 * its own listener and callbacks. Many branches depend on trendEntity.currentPage and on whether
 * the host activity is TrendDetailActivity.
 */
package com.brisavex.trend.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BottomMoreDialog
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.user.UserExpertView
import com.brisavex.base.view.user.UserTagView
import com.brisavex.nim.TempChatActivity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.trend.R
import com.brisavex.user.trend.TrendDetailActivity
import com.brisavex.trend.model.entity.TrendPreferences
import com.jaren.lib.view.LikeView
import app.trend.action.TrendActions
import app.trend.api.TrendApi
import app.trend.dialog.CoinVoteDialog
import app.ui.BaseActivity
import app.ui.click.DoubleClickListener
import app.monitor.ClickEvent

/**
 * 动态基础布局处理器
 */
abstract class TrendBaseHolder(adapter: TrendAdapter) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    /**
     * Runs on every bind of a possibly recycled holder, so the order matters. initTrendItem fills
     * the common frame first, and onBindView runs last, so anything a subclass sets there
     * overrides the base values.
     */
    override fun convert(holder: BaseViewHolder, item: TrendCategory, position: Int, isScrolling: Boolean) {
        // With no requestManager the row is not bound at all, and the holder keeps whatever the
        // previously bound item left in it.
        val activity = adapter.requestManager ?: return
        // 自定义样式布局
        val wrapLayout = holder.getView<ViewGroup>(R.id.flBaseTrendContent)
        // The childCount check inflates the subclass body only on a holder's first bind. Recycled
        // holders reuse the body already in the container; inflating again would stack a second
        // copy.
        if (wrapLayout.childCount == 0) {
            View.inflate(activity, getLayoutId(), wrapLayout)
        }
        // 数据初始化
        initTrendItem(holder, item, position)
        // 单项数据
        onBindView(holder, item, position)
    }

    /**
     * Layout of the subclass body; convert inflates it into flBaseTrendContent.
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * 单项
     */
    protected abstract fun onBindView(holder: BaseViewHolder, item: TrendCategory, position: Int)

    /**
     * 数据初始化
     */
    @SuppressLint("SetTextI18n")
    private fun initTrendItem(holder: BaseViewHolder, item: TrendCategory, position: Int) {
        // Same guard as convert. The activity is used below for dialogs and navigation, and its
        // own requestManager loads the avatar.
        val activity = adapter.requestManager ?: return
        // Inside TrendDetailActivity the voice-active badge is left untouched, and tapping the
        // root hides the keyboard instead of opening the detail page.
        val detailPage = activity is TrendDetailActivity

        val ivAvatar = holder.getView<PersonAvatarView>(R.id.ivBaseAvatar)
        val baseUserTagView = holder.getView<UserTagView>(R.id.baseUserTagView)
        val baseExpertView = holder.getView<UserExpertView>(R.id.baseExpertView)
        val tvActive = holder.getView<View>(R.id.tvActive)
        val tvFamily = holder.getView<TextView>(R.id.tvFamily)
        val flFamily = holder.getView<FrameLayout>(R.id.flFamily)
        val ivFamily = holder.getView<RCImageView>(R.id.ivFamily)
        val tvBaseEssence = holder.getView<TextView>(R.id.tvBaseEssence)
        val tvBaseTime = holder.getView<TextView>(R.id.tvBaseTime)
        val tvBaseAuthority = holder.getView<TextView>(R.id.tvCheckAuthority)
        val ivMore = holder.getView<View>(R.id.ivBaseMore)
        val tvBaseChat = holder.getView<TextView>(R.id.tvBaseChat)
        val tvBaseShare = holder.getView<TextView>(R.id.tvBaseShare)
        val tvBaseComment = holder.getView<TextView>(R.id.tvBaseComment)
        val likeView = holder.getView<LikeView>(R.id.baseLikeView)
        val llBaseTool = holder.getView<LinearLayout>(R.id.llBaseTool)
        val llTop = holder.getView<LinearLayout>(R.id.llTop)
        val tvBaseMoney = holder.getView<TextView>(R.id.tvBaseMoney)
        val tvBaseMaster = holder.getView<TextView>(R.id.tvBaseMaster)
        val vBaseExtendCard = holder.getView<View>(R.id.vBaseExtendCard)
        // The root id is kept because the click setup at the end of this method fetches the root
        // view again by this id.
        val baseLayoutId = R.id.trendRootView
        holder.getView<View>(baseLayoutId)
        val flTaskLove = holder.getView<FrameLayout>(R.id.flTaskLove)
        val tvLoveTime = holder.getView<TextView>(R.id.tvLoveTime)
        val vBaseLoveTask = holder.getView<View>(R.id.vBaseLoveTask)

        //个人信息
        baseUserTagView.bindData(item.trendEntity.author, item.trendEntity.uid)
        // The safe call passes null to the expert view when the author is null.
        baseExpertView.data = item.trendEntity.author?.userConsoleAuth

        //正在语音
        if (!detailPage) {
            // Only updated outside the detail page, so there tvActive keeps its previous
            // visibility.
            tvActive.visibility = if (item.trendEntity.isActive) VISIBLE else GONE
        }
        //频道名字
        if (item.trendEntity.isFamilyTrend) {
            tvFamily.text = item.trendEntity.family.familyName
            flFamily.visibility = VISIBLE
            val layoutParams = ivFamily.layoutParams as FrameLayout.LayoutParams
            // Pill width is 10 dp per character of familyName plus 34 dp. For example, a
            // 4-character name gives 40 + 34 = 74 dp. Each term goes through dp2px separately, so
            // any rounding is applied to the 10 dp unit before the multiplication.
            layoutParams.width =
                AppHelper.dp2px(10f) * item.trendEntity.family.familyName.length + AppHelper.dp2px(
                    34f
                )
            layoutParams.height = AppHelper.dp2px(24f)
            ivFamily.layoutParams = layoutParams
            // The solid color drawable fills the sized image, so the pill background is the color
            // parsed from family.color.
            ivFamily.setImageDrawable(
                ColorDrawable(ViewStyleUtils.parseColorSafe(item.trendEntity.family.color))
            )
        } else {
            flFamily.visibility = GONE
        }

        //置顶/权限修改
        when (item.trendEntity.currentPage) {
            // Each page value reads a different top flag for tvBaseEssence: isHotTop for page 1,
            // isTopicTop for pages 3 and 4, isUserTop for page 5, isCpShowTop for page 13. Any
            // other page value leaves both labels exactly as they were.
            1 -> tvBaseEssence.visibility = if (item.trendEntity.isHotTop) VISIBLE else GONE
            3, 4 -> tvBaseEssence.visibility = if (item.trendEntity.isTopicTop) VISIBLE else GONE
            5 -> {
                // Only pages 5 and 13 set the label text; pages 1, 3 and 4 keep the text already
                // in the view.
                tvBaseEssence.text = "置顶"
                tvBaseEssence.visibility = if (item.trendEntity.isUserTop) VISIBLE else GONE
                // circleShowFlag 1 shows "公开" (public); any other value shows "私密" (private). The
                // label is visible only on the viewer's own posts.
                tvBaseAuthority.text = if (item.trendEntity.circleShowFlag == 1) "公开" else "私密"
                tvBaseAuthority.visibility = if (item.trendEntity.isMySelf) VISIBLE else GONE
            }
            13 -> {
                tvBaseEssence.text = "置顶"
                tvBaseEssence.visibility = if (item.trendEntity.isCpShowTop) VISIBLE else GONE
                // && binds tighter than ||. The flag is true when the viewer owns a master-show
                // entry, or when the viewer is friendUid on a guest-show entry.
                // showCpShowMoreDialog uses the same test.
                val needShowFlag = item.trendEntity.isMasterShowAction && item.trendEntity.isMySelf || item.trendEntity.isGuestShowAction && item.trendEntity.friendUid == UserManager.instance.getUid2()
                tvBaseAuthority.text = if (item.trendEntity.isCpShowHide) "隐藏" else "公开"
                tvBaseAuthority.visibility =
                    if (needShowFlag) VISIBLE else GONE
            }
        }

        //右上角时间
        if (item.trendEntity.timeInfo == null || item.trendEntity.timeInfo.isBlank()) {
            // A null or blank timeInfo hides the time label entirely.
            tvBaseTime.visibility = GONE
        } else {
            tvBaseTime.visibility = VISIBLE
            tvBaseTime.text = item.trendEntity.timeInfo
        }

        // 显示更多按钮
        ivMore.visibility = if (item.showMoreBtn) VISIBLE else GONE
        // 私聊按钮
        tvBaseChat.visibility = if (item.stateChat > 0) VISIBLE else GONE

        // If UserInfoProxy.openChat(uid) returns true, it is called again with true. Otherwise
        // stateChat decides how to ask the server. Value 1 requests chat access directly. Value 2
        // first shows the temporary gift dialog and passes the chosen gift on. Any other value
        // does nothing.
        tvBaseChat.setOnClickListener {
            if (UserInfoProxy.openChat(item.trendEntity.uid)) {
                UserInfoProxy.openChat(item.trendEntity.uid, true)
            } else {
                if (item.stateChat == 1) {
                    TrendApi.addUserImLimit(
                        item.trendEntity.uid,
                        ChatOpenCallback(activity, item.trendEntity)
                    )
                } else if (item.stateChat == 2) {
                    AppRouter.showTempGiftDialog(activity, item.trendEntity.author) {
                        // A null gift leaves the lambda, so no request is sent.
                        TrendApi.addUserImLimit(
                            item.trendEntity.uid,
                            GiftChatOpenCallback(activity, item.trendEntity, it ?: return@showTempGiftDialog)
                        )
                    }
                }
            }
        }

        //唯一常驻的更多按钮
        if (item.trendEntity.currentPage == 12) {
            // On page 12, only the author's own post keeps the more button. INVISIBLE still
            // reserves the button's layout space.
            if (!item.trendEntity.isMySelf) {
                ivMore.visibility = INVISIBLE
            }
        }
        // 爱心
        if (item.trendEntity.currentPage == 12) {
            // Page 12 shows a stamp tilted by -15 degrees that reads "完成" (done) above the publish
            // time. It also hides the like, comment and share tool bar.
            flTaskLove.visibility = VISIBLE
            flTaskLove.rotation = -15f
            llBaseTool.visibility = GONE
            tvLoveTime.text =
                "完成\n" + DateUtil.formatDateAndClock(
                    item.trendEntity.getPublishTimestamp()
                )
            vBaseLoveTask.visibility = VISIBLE
        }
        // 转发
        if (item.trendEntity.shareAmount > 0) {
            // A count of zero or less shows empty text, so only the icon remains. The comment
            // count below follows the same rule.
            tvBaseShare.text = item.trendEntity.shareAmount.toString()
        } else {
            tvBaseShare.text = ""
        }
        // 评论
        if (item.trendEntity.commentNum > 0) {
            tvBaseComment.text = item.trendEntity.commentNum.toString()
        } else {
            tvBaseComment.text = ""
        }
        // 卡片单独处理
        if (item.trendEntity.currentPage == 9) {
            // Page 9 card layout: hides the tool bar, the top row and the family pill; resizes the
            // avatar params and then hides the avatar; moves the more button down by 3 dp; shows
            // the extend card.
            llBaseTool.visibility = GONE
            llTop.visibility = GONE
            flFamily.visibility = GONE
            var layoutParams = ivAvatar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = AppHelper.dp2px(12f)
            layoutParams.height = AppHelper.dp2px(24f)
            layoutParams.leftToLeft = AppHelper.dp2px(15f)
            ivAvatar.layoutParams = layoutParams

            // On a card, the owner's more button is hidden but keeps its space.
            if (item.trendEntity.isMySelf) {
                ivMore.visibility = INVISIBLE
            }
            ivAvatar.visibility = INVISIBLE

            layoutParams = ivMore.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = AppHelper.dp2px(3f)
            ivMore.layoutParams = layoutParams
            vBaseExtendCard.visibility = VISIBLE
        } else {
            // The avatar image is only loaded outside page 9, where the avatar is visible.
            ivAvatar.setUserInfo(activity.requestManager, item.trendEntity.author)
        }

        // 赞赏/投币
        if (item.trendEntity.isCpShow) {
            // CP-show entries swap the coin button for a master link. The link is shown only when
            // getFriendUid() is positive and opens that user's profile.
            tvBaseMoney.visibility = GONE
            tvBaseMaster.visibility = if (item.trendEntity.getFriendUid() > 0) VISIBLE else GONE
            if (tvBaseMaster.visibility == VISIBLE) {
                tvBaseMaster.setOnClickListener {
                    AppRouter.openPersonInfoPage(
                        activity,
                        item.trendEntity.getFriendUid()
                    )
                }
            }
        } else {
            tvBaseMoney.visibility = VISIBLE
            tvBaseMaster.visibility = GONE
            tvBaseMoney.text =
                if (item.trendEntity.getReward() > 0) item.trendEntity.getReward().toString() else ""
            // A user cannot vote coins on their own post; comparing uid with the logged-in uid
            // shows a toast instead. After a vote the label, reward and coin flag are updated
            // locally, and TREND_REWARD_CHANGED is posted with circleId and the vote. For example,
            // a reward of 5 plus a vote of 3 shows 8.
            tvBaseMoney.setOnClickListener {
                if (item.trendEntity.uid == UserManager.instance.getUid2()) {
                    CommUtil.showToast("不能给自己投币哦")
                    return@setOnClickListener
                }
                UmengEvent.TrendSquareOperate.click()
                CoinVoteDialog(activity, { vote ->
                    tvBaseMoney.setText((item.trendEntity.getReward() + vote).toString())
                    // The label is set before the entity, so both read the old reward and add the
                    // vote only once.
                    item.trendEntity.setReward(item.trendEntity.getReward() + vote)
                    item.trendEntity.setCoin(true)
                    NotificationCenter.getInstance().postNotification(
                        NotificationCenter.TREND_REWARD_CHANGED,
                        item.trendEntity.circleId,
                        vote
                    )
                }, item.trendEntity.circleId).show()
            }
        }
        // 点赞数
        setLikeCount(item.trendEntity, holder.convertView)
        // 评论
        tvBaseComment.setOnClickListener {
            // Comment taps log click events for square entries (split by the current user's
            // gender) or for page 5, before navigating.
            if (item.trendEntity.isFind) {
                UmengEvent.TrendSquareOperate.click()
                ClickEvent.CircleCommentClick.click()
                if (UserManager.instance.getUserInfo().isMale) {
                    UmengEvent.TrendSquareCommentBoy.click()
                } else {
                    UmengEvent.TrendSquareCommentGirl.click()
                }
            } else if (item.trendEntity.currentPage == 5) {
                ClickEvent.PersonCircleCommentClick.click()
            }

            // Inside the detail activity it opens the comment input in place. Elsewhere it opens
            // the detail page with the keyboard shown and scrolled to comments.
            if (activity is TrendDetailActivity) {
                activity.showCommentInput()
            } else {
                toTrendDetail(item.trendEntity, true, position, true)
            }
        }
        // 分享
        tvBaseShare.setOnClickListener {
            if (item.trendEntity.isFind) {
                UmengEvent.TrendSquareOperate.click()
                if (UserManager.instance.getUserInfo().isMale) {
                    UmengEvent.TrendSquareShareBoy.click()
                } else {
                    UmengEvent.TrendSquareShareGirl.click()
                }
            }
            // The share dialog receives the entity together with the row's root view.
            TrendActions.showShareDialog(
                activity,
                item.trendEntity,
                holder.getView(R.id.trendRootView)
            )
        }
        // 点赞
        likeView.setOnClickListener {
            if (item.trendEntity.isFind) {
                UmengEvent.TrendSquareOperate.click()
                if (UserManager.instance.getUserInfo().isMale) {
                    UmengEvent.TrendSquareLikeBoy.click()
                } else {
                    UmengEvent.TrendSquareLikeGirl.click()
                }
            }
            // checkClickInterval throttles taps, and a rejected tap does nothing. A liked entry
            // sends an unlike request handled by UnlikeCallback; an unliked one goes through
            // goLike.
            if (CommUtil.checkClickInterval()) {
                if (item.trendEntity.isLike) {
                    TrendApi.setFamilyCircleLike(
                        false,
                        item.trendEntity.familyId,
                        item.trendEntity.circleId,
                        UnlikeCallback(item.trendEntity, this, holder)
                    )
                } else {
                    // showAnim is false here because the overlay heart is only for double taps on
                    // the root. The LikeView animates once the request result arrives.
                    goLike(item.trendEntity, holder, false)
                }
            }
        }
        //更多
        ivMore.setOnClickListener {
            showMoreDialog(item)
        }
        //部落
        flFamily.setOnClickListener {
            FamilyManager.enterFamily(item.trendEntity.family.familyId)
        }
        // 用户头像点击
        ivAvatar.setTag(R.id.ivBaseAvatar, item.trendEntity.circleId)
        // Page 12 ignores avatar taps. If the author is joining a party, the tap joins that party
        // by author.userRecord's recordId. Otherwise it opens the profile with from = 2 for square
        // entries or page 4, and -1 for the rest.
        ivAvatar.setOnClickListener {
            if (item.trendEntity.currentPage == 12) {
                return@setOnClickListener//直接拦截
            }
            if (item.trendEntity.author != null) {
                if (item.trendEntity.author.isJoiningParty) {
                    ClickEvent.CosGuideUserheadClick.click()
                    ServiceGateway.checkAndJoinParty(
                        item.trendEntity.author.userRecord!!.recordId
                    )
                } else {
                    AppRouter.openPersonInfoPage(
                        activity,
                        item.trendEntity.author.uid,
                        from = if (item.trendEntity.isFind || item.trendEntity.currentPage == 4) 2 else -1
                    )
                }
            }
        }
        // 用户信息点击
        baseUserTagView.setOnClickListener {
            // Same page 12 guard as the avatar; otherwise opens the author's profile without a
            // from value.
            if (item.trendEntity.currentPage == 12) {
                return@setOnClickListener//直接拦截
            }
            if (item.trendEntity.author != null) {
                AppRouter.openPersonInfoPage(activity, item.trendEntity.author.uid)
            }
        }

        // 单击查看详情，双击点赞
        if (item.trendEntity.currentPage != 9 && item.trendEntity.currentPage != 12 && !detailPage) {
            // Outside pages 9 and 12 and the detail page, the root uses DoubleClickListener. A
            // single tap opens the detail page. A double tap likes square entries with the overlay
            // heart and opens the detail page for all other entries.
            holder.getView<View>(baseLayoutId).setOnClickListener(object : DoubleClickListener() {
                override fun onSingleClick(v: View?) {
                    toTrendDetail(item.trendEntity, false, position, false)
                }

                override fun onDoubleClick(v: View?) {
                    if (item.trendEntity.isFind) {
                        goLike(item.trendEntity, holder, true)
                    } else {
                        toTrendDetail(item.trendEntity, false, position, false)
                    }
                }
            })
        } else if (detailPage) {
            // In the detail page a root tap only hides the keyboard. Pages 9 and 12 outside the
            // detail page get no root listener from this method.
            holder.getView<View>(baseLayoutId).setOnClickListener { v: View? -> activity.hideKeyboard() }
        }
    }

    /**
     * 点赞状态与点赞数
     */
    private fun setLikeCount(item: PersonTrend, view: View, animate: Boolean = false) {
        // Takes a plain View so the network callbacks can pass holder.convertView; both views are
        // looked up by id from that root.
        val likeView = view.findViewById<LikeView>(R.id.baseLikeView)
        val tvLikeCount = view.findViewById<TextView>(R.id.tvBaseLikeCount)
        // The count's selected state follows isLike, so the count's styling can reflect whether
        // the post is liked.
        tvLikeCount.isSelected = item.isLike
        // Animated mode is used by the request callbacks. LikeView plays its checked animation,
        // and a new like makes the count grow to 1.2x over 200 ms and shrink back over another 200
        // ms.
        if (animate) {
            likeView.setChecked(item.isLike)
            if (item.isLike) {
                tvLikeCount.animate().scaleY(1.2f).scaleX(1.2f).setDuration(200)
                    .withEndAction {
                        tvLikeCount.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200).start()
                    }.start()
            }
        } else {
            // The bind path sets the state with no animation, so scrolling does not replay it.
            likeView.setCheckedWithoutAnimator(item.isLike)
        }
        // A count of zero hides the label instead of showing 0.
        if (item.likeNum > 0) {
            tvLikeCount.visibility = VISIBLE
            tvLikeCount.text = item.likeNum.toString()
        } else {
            tvLikeCount.visibility = GONE
        }
    }

    /**
     * CP更多
     */
    private fun showCpShowMoreDialog(item: TrendCategory) {
        // Builds the bottom dialog for CP-show entries. Delete appears for the owner of a
        // master-show entry. The hide and top toggles appear under the same master/guest test as
        // the label in initTrendItem. Report appears for posts that are not the viewer's own.
        val activity = adapter.requestManager ?: return
        // Returns without a dialog when getTrendEntity() is null.
        val trendEntity = item.getTrendEntity() ?: return
        val detailPage = activity is TrendDetailActivity
        val moreDialog = BottomMoreDialog(activity)
        if (trendEntity.isMasterShowAction && trendEntity.isMySelf()) {
            moreDialog.setDeleteVisible(true)
        }
        if (trendEntity.isMasterShowAction && trendEntity.isMySelf() || trendEntity.isGuestShowAction && trendEntity.friendUid == UserManager.instance.getUid2()) {
            // The label names the opposite of the current hidden state, which is the action the
            // tap will request.
            moreDialog.addMoreFirst(
                if (trendEntity.isCpShowHide()) "在星主主页中公开" else "在星主主页中隐藏",
                0
            )
            moreDialog.addCustomOperate(if (!trendEntity.isCpShowTop()) "在星主主页中置顶" else "在星主主页中取消置顶")
        }
        if (!trendEntity.isMySelf()) {
            moreDialog.setReportVisible(true)
        }
        // The favorite state arrives in a callback and is filled into the dialog when the check
        // returns, which may be after show.
        TrendActions.checkFavorStatus(
            trendEntity.getCircleId()
        ) { favored -> moreDialog.showFavor(true, favored) }
        // detailPage is passed as toTop, so a delete from the detail page finishes the activity
        // instead of removing a row.
        moreDialog.show(CpShowMoreListener(activity, item, trendEntity, detailPage, this))
    }

    /**
     * 更多选项
     */
    private fun showMoreDialog(item: TrendCategory) {
        // CP-show pages use the bottom dialog and never reach the MoreDialog path below.
        if (item.isCpShowPage) {
            showCpShowMoreDialog(item)
            return
        }
        val activity = adapter.requestManager ?: return
        val detailPage = activity is TrendDetailActivity
        val trendEntity = item.trendEntity
        val moreDialog = MoreDialog(activity)
        // Owners get edit. Pages 5 and 10 add a privacy toggle whose label and icon show the state
        // the tap will switch to. Page 5 also gets the top option with the current isUserTop.
        // Non-owners get report instead.
        if (trendEntity.isMySelf) {
            moreDialog.setEditVisible(true)
            if (trendEntity.currentPage == 5 || trendEntity.currentPage == 10) {
                moreDialog.addMoreFirst(
                    if (trendEntity.circleShowFlag == 1) "设为私密" else "设为公开",
                    if (trendEntity.circleShowFlag == 1) R.mipmap.ic_privacy_black else R.mipmap.ic_privacy_open
                )
            }
            if (trendEntity.currentPage == 5) {
                moreDialog.setTopOption(true, trendEntity.isUserTop)
            }
        } else {
            moreDialog.setReportVisible(true)
        }
        // Pages 9 and 12 skip the favorite lookup, so their dialog never gets the favorite option
        // set.
        if (trendEntity.currentPage != 9 && trendEntity.currentPage != 12) {

            //检查是否收藏
            TrendActions.checkFavorStatus(trendEntity.circleId) { aBoolean ->
                moreDialog.setFavorOption(
                    true,
                    aBoolean
                )
            }
        }
        // As in the CP dialog, detailPage becomes the listener's toTop flag.
        moreDialog.show(
            TrendBaseHolderMoreDialogListener(
                activity,
                item,
                trendEntity,
                detailPage,
                this
            )
        )
    }

    /**
     * 点赞
     */
    fun goLike(item: PersonTrend, holder: BaseViewHolder, showAnim: Boolean = true) {
        // The overlay heart baseLikeView2 shows checked for 1000 ms and is then hidden. It runs
        // before the rate limit, so it appears even for throttled taps.
        if (showAnim) {
            // 添加点赞的展现动画
            val likeView2 = holder.convertView.findViewById<LikeView>(R.id.baseLikeView2)
            likeView2.visibility = VISIBLE
            likeView2.setChecked(true)
            // 1秒后隐藏
            likeView2.postDelayed({ likeView2.setVisibility(GONE) }, 1000)
        }
        // 频率限制
        if (!CommUtil.checkOperationLimit("trend_do_like", 800, false)) {
            // At most one like request per 800 ms under the key trend_do_like; throttled calls
            // stop after the overlay.
            return
        }
        // Already-liked entries send nothing, so a double tap can only like and never unlike.
        if (!item.isLike) {
            TrendApi.setFamilyCircleLike(
                true,
                item.familyId,
                item.circleId, UnlikeCallbackGoLike(item, this, holder)
            )
        }
    }

    /**
     * 点赞
     */
    class UnlikeCallbackGoLike(
        private val item: PersonTrend,
        private val _self: TrendBaseHolder,
        private val holder: BaseViewHolder
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Handles the like request: marks the entity liked, redraws the like state with animation
         * through the owning holder, and posts TREND_LIKE_CHANGED with circleId and true.
         */
        override fun onResult2(t: BaseResult) {
            item.like(true)
            _self.setLikeCount(item, holder.convertView, true)
            NotificationCenter.getInstance().postNotification(
                NotificationCenter.TREND_LIKE_CHANGED,
                item.circleId, true
            )
        }
    }


    /**
     * 取消点赞
     */
    class UnlikeCallback(
        private val item: PersonTrend,
        private val _self: TrendBaseHolder,
        private val holder: BaseViewHolder
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Mirror of the like callback for unlike: clears the like, animates the redraw, and posts
         * TREND_LIKE_CHANGED with false.
         */
        override fun onResult2(t: BaseResult) {
            item.like(false)
            _self.setLikeCount(item, holder.convertView, true)
            NotificationCenter.getInstance().postNotification(
                NotificationCenter.TREND_LIKE_CHANGED,
                item.circleId, false
            )
        }
    }


    /**
     * 跳转详情
     */
    protected fun toTrendDetail(
        item: PersonTrend,
        showKeyboard: Boolean,
        position: Int,
        pinglun: Boolean = false
    ) {
        // Logs the detail-click events for square entries, and on page 1 records circleId as read
        // in TrendPreferences before starting the detail page. showKeyboard and pinglun map to the
        // keyboard and scrollToComment arguments.
        val activity = adapter.requestManager ?: return
        if (item.isFind) {
            UmengEvent.TrendSquareOperate.click()
            ClickEvent.CircleDetailClick.click()
        }
        if (item.currentPage == 1) {
            TrendPreferences.appendReadCircleId(item.circleId)
        }
        TrendDetailActivity.start(
            activity,
            item.circleId, item.familyId,
            showKeyboard, scrollToComment = pinglun
        )
    }

    /**
     * 私聊打开通用回调
     */
    class ChatOpenCallback(
        private val activity: BaseActivity,
        private val item: PersonTrend
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Opens the temporary chat only when isSuccess is true, using the account that
         * AccountFormatter derives from item.uid.
         */
        override fun onResult2(entity: BaseResult) {
            if (entity.isSuccess) {
                val fid = AccountFormatter.getAccount(item.uid)
                TempChatActivity.start(activity, fid, 2)
            }
        }
    }

    /**
     * 带礼物的私聊打开回调
     */
    class GiftChatOpenCallback(
        private val activity: BaseActivity,
        private val item: PersonTrend,
        private val giftEntity: GiftEntity
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Same as ChatOpenCallback, and also hands the chosen gift to the chat screen.
         */
        override fun onResult2(entity: BaseResult) {
            if (entity.isSuccess) {
                val fid = AccountFormatter.getAccount(item.uid)
                TempChatActivity.start(activity, fid, 2, entity = giftEntity)
            }
        }
    }

    /**
     * 删除动态回调
     */
    internal class DeleteTrendCallback(
        private val activity: BaseActivity,
        private val toTop: Boolean,
        private val _self: TrendBaseHolder,
        private val item: TrendCategory,
        private val trend: PersonTrend
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Closes the loading indicator and shows the toast. Then it either finishes the activity
         * (toTop, the detail-page flag) or removes the row from the adapter.
         */
        override fun onResult2(entity: BaseResult) {
            activity.dismissLoading()
            activity.showToast("删除成功!")
            if (toTop) {
                activity.finish()
            } else {
                val adapter = _self.adapter as TrendAdapter
                val index = adapter.items.indexOf(item)
                if (index >= 0) {
                    // When the item is the only row, clear() empties the adapter instead of
                    // calling removeAt. An index of -1 means the row is no longer in the list, so
                    // nothing is removed.
                    if (adapter.items.size == 1 && index == 0) {
                        adapter.clear()
                    } else {
                        adapter.removeAt(index)
                    }
                }
            }
            // TREND_DELETED is posted in both branches, carrying the page value and circleId.
            NotificationCenter.getInstance().postNotification(
                NotificationCenter.TREND_DELETED,
                trend.currentPage,
                trend.circleId
            )
        }
    }

    // 个人动态置顶回调
    internal class UserTopCallback : BaseResultObserver<BaseResult>() {

        /**
         * Only posts TREND_TOP_CHANGED without arguments; this row is not redrawn here.
         */
        override fun onResult2(entity: BaseResult) {
            if (entity.isSuccess) {
                NotificationCenter.getInstance().postNotification(NotificationCenter.TREND_TOP_CHANGED)
            }
        }
    }

    // 圈子单独显示设置
    internal class CircleShowFlagCallback(
        private val item: TrendCategory,
        private val trend: PersonTrend,
        private val _self: TrendBaseHolder
    ) : BaseResultObserver<BaseResult>() {

        /**
         * Flips circleShowFlag locally: 1 becomes 0 and any other value becomes 1. This matches
         * the request sent with circleShowFlag != 1. The row is then redrawn if it is still in the
         * adapter.
         */
        override fun onResult2(entity: BaseResult) {
            if (entity.isSuccess) {
                item.trendEntity.setCircleShowFlag(if (trend.circleShowFlag == 1) 0 else 1)
                val adapter = _self.adapter as TrendAdapter
                val index = adapter.items.indexOf(item)
                if (index >= 0) {
                    adapter.refreshItem(index)
                }
            }
        }
    }

    /**
     * Handles MoreDialog actions for ordinary entries. Each toggle requests the opposite of the
     * entity's current state.
     */
    internal class TrendBaseHolderMoreDialogListener(
        private val activity: BaseActivity,
        private val item: TrendCategory,
        private val trend: PersonTrend,
        private val toTop: Boolean,
        private val _self: TrendBaseHolder
    ) : MoreDialog.MoreListener() {

        /**
         * The top state sent is the opposite of trend.isUserTop, read from the entity.
         */
        override fun onTop(isTop: Boolean) {
            UmengEvent.UserSelfTrendTop.click()
            TrendApi.setUserCircleTop(
                !trend.isUserTop,
                trend.circleId,
                UserTopCallback()
            )
        }

        /**
         * Sends the opposite of the favorite state shown in the dialog, with no completion
         * callback.
         */
        override fun onFavor(isFavor: Boolean) { //收藏/取消收藏
            TrendActions.updateFavorStatus(
                trend.circleId, !isFavor, null
            )
        }

        override fun onMoreFirst() { //设为私密/公开
            TrendApi.updateFamilyCircleShow(
                trend.circleId, trend.circleShowFlag != 1,
                CircleShowFlagCallback(item, trend, _self)
            )
        }

        /**
         * The confirm text includes item.trendTitle. On confirm it shows loading and requests
         * removal; DeleteTrendCallback finishes the flow.
         */
        override fun onDelete() {
            activity.showDefaultConfirmDialog("确定删除当前" + item.trendTitle + "吗") { isConfirm ->
                if (isConfirm) {
                    activity.showLoading()
                    TrendApi.removeFamilyCircle(
                        trend.familyId, trend.circleId,
                        DeleteTrendCallback(activity, toTop, _self, item, trend)
                    )
                }
            }
        }

        /**
         * Opens the report dialog for this circleId with the same fixed type code as the CP
         * dialog.
         */
        override fun onReport() {
            ReportDialogHelper.showReportDialog(
                activity,
                5,
                trend.circleId
            )
        }
    }

    /**
     * Handles BottomMoreDialog actions for CP-show entries. The custom operation toggles the CP
     * top state and the first extra item toggles CP hiding.
     */
    internal class CpShowMoreListener(
        private val activity: BaseActivity,
        private val item: TrendCategory,
        private val trend: PersonTrend,
        private val toTop: Boolean,
        private val _self: TrendBaseHolder
    ) : BottomMoreDialog.MoreActionListener() {

        override fun onFavor(favored: Boolean) { //收藏/取消收藏
            TrendActions.updateFavorStatus(
                trend.circleId, !favored, null
            )
        }

        override fun onDelete() {
            activity.showDefaultConfirmDialog("确定删除当前" + item.trendTitle + "吗") { isConfirm ->
                if (isConfirm) {
                    activity.showLoading()
                    TrendApi.removeFamilyCircle(
                        trend.familyId, trend.circleId,
                        CpShowDeleteCallback(
                            activity,
                            toTop,
                            _self,
                            item,
                            trend
                        )
                    )
                }
            }
        }

        /**
         * Requests the opposite of isCpShowTop; CpShowTopCallback only broadcasts the change.
         */
        override fun onCustomOperate() {
            TrendApi.setCpCircleTop(
                !trend.isCpShowTop,
                trend.circleId,
                CpShowTopCallback()
            )
        }

        /**
         * Requests the opposite of isCpShowHide; CpShowHideCallback updates the entity and the
         * row.
         */
        override fun onMoreFirst() {
            TrendApi.setCpCircleHidden(
                trend.circleId, !trend.isCpShowHide,
                CpShowHideCallback(item, trend, _self)
            )
        }

        /**
         * Same report call as the ordinary dialog.
         */
        override fun onReport() {
            ReportDialogHelper.showReportDialog(
                activity,
                5,
                trend.circleId
            )
        }

        /**
         * Repeats the DeleteTrendCallback steps for deletes started from the CP-show dialog.
         */
        internal class CpShowDeleteCallback(
            private val activity: BaseActivity,
            private val toTop: Boolean,
            private val _self: TrendBaseHolder,
            private val item: TrendCategory,
            private val trend: PersonTrend
        ) : BaseResultObserver<BaseResult>() {

            override fun onResult2(entity: BaseResult) {
                activity.dismissLoading()
                activity.showToast("删除成功!")
                if (toTop) {
                    activity.finish()
                } else {
                    val adapter = _self.adapter as TrendAdapter
                    val index = adapter.items.indexOf(item)
                    if (index >= 0) {
                        if (adapter.items.size == 1 && index == 0) {
                            adapter.clear()
                        } else {
                            adapter.removeAt(index)
                        }
                    }
                }
                NotificationCenter.getInstance().postNotification(
                    NotificationCenter.TREND_DELETED,
                    trend.currentPage,
                    trend.circleId
                )
            }
        }

        /**
         * Posts TREND_TOP_CHANGED on success, like UserTopCallback.
         */
        internal class CpShowTopCallback : BaseResultObserver<BaseResult>() {

            override fun onResult2(entity: BaseResult) {
                if (entity.isSuccess) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.TREND_TOP_CHANGED)
                }
            }
        }

        internal class CpShowHideCallback(
            private val item: TrendCategory,
            private val trend: PersonTrend,
            private val _self: TrendBaseHolder
        ) : BaseResultObserver<BaseResult>() {

            /**
             * Flips isCpShowHide locally from the value the request was built on, then redraws the
             * row at the item's current adapter index.
             */
            override fun onResult2(entity: BaseResult) {
                if (entity.isSuccess) {
                    item.trendEntity.setCpShowHide(!trend.isCpShowHide)
                    val adapter = _self.adapter as TrendAdapter
                    val index = adapter.items.indexOf(item)
                    adapter.refreshItem(index)
                }
            }
        }
    }
}
