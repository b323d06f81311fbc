/*
 * Drives the visual effects of the person info screen: app bar drag and offset handling, a delayed
 * hover-decoration gift animation, a pulse effect, and the star bubble with its sound. The
 * decoration path runs from scheduleHoverEffect through a 500 ms main-thread delay to
 * sendDecorateEvent and then GiftAnimationManager. pendingDecorateTask is the shared handle that
 * both scheduleHoverEffect and release cancel. release also clears all gift animations, so nothing
 * queued here outlives the screen once it is called.
 */
package com.brisavex.user.proxy

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.ui.BaseActivity
import com.google.android.material.appbar.AppBarLayout
import com.brisavex.base.components.MediaManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.ProductEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.user.PersonInfoActivity
import com.brisavex.user.R
import user.binding.PersonInfoBinding

/**
 * 个人信息动画工具类 - 管理滚动动画、礼物动画、气泡动画等
 */
class PersonAnimationProxy(
    private val activity: BaseActivity,
    private val binding: PersonInfoBinding,
    private val infoEntity: UserInfoEntity
) {

    /**
     * Set only by scheduleHoverEffect and read with `!!` in sendDecorateEvent.
     */
    private var decorateProduct: ProductEntity? = null
    private var firstShow = true
    /**
     * Real app bar offsets are zero or negative, so MAX_VALUE guarantees that the first offset
     * callback is never skipped.
     */
    private var lastOffset = Int.MAX_VALUE
    private var pendingDecorateTask: Runnable? = null
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * 设置 AppBar 的过度滚动行为
     */
    fun attachOverScrollBehavior() {
        val behavior = AppBarLayoutOverScrollViewBehavior(this)
        // The cast fails unless the app bar's parent is a CoordinatorLayout.
        val params = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = behavior
        // canDrag returning true lets touches on the app bar itself always scroll it.
        behavior.setDragCallback(AlwaysDragCallback())
    }

    /**
     * 延迟动画 关于物品装扮
     */
    fun scheduleHoverEffect() {
        decorateProduct = infoEntity.currentHoverDecorate
        // Any earlier pending task is cancelled first, so repeated calls leave at most one task
        // queued and none when decorateProduct has just been overwritten with null.
        CommUtil.cancelMainThreadTask(pendingDecorateTask)
        // Nothing is scheduled when there is no hover decoration or the activity is not resumed.
        if (decorateProduct == null || !activity.isResumedAndAlive) {
            return
        }
        pendingDecorateTask = Runnable { sendDecorateEvent() }
        CommUtil.runOnMainThreadDelayed(500, pendingDecorateTask!!)
    }

    private fun sendDecorateEvent() {
        // The activity may have finished during the 500 ms delay, and this check drops the effect
        // in that case.
        if (!activity.isActivityAlive) return
        val params = DroppingParams()
        params.status = 2
        // The config is built from the animType that the new params already carry.
        params.config = DroppingParams.createConfig(params.animType)
        params.giftCount = -101
        val giftInfo = params.giftInfo
        // decorateProduct is non-null here because a task is only queued after the null check, and
        // any later reassignment cancels it first.
        giftInfo.identify = decorateProduct!!.identify
        giftInfo.imgUrl = decorateProduct!!.icon
        GiftAnimationManager.playAnimation(params)
    }

    /**
     * 添加滚动监听器 控制标题显示
     */
    fun addOffsetListener() {
        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * 释放资源
     */
    fun release() {
        val task = pendingDecorateTask
        if (task != null) {
            CommUtil.cancelMainThreadTask(task)
        }
        GiftAnimationManager.clearAnimations()
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The root view is enabled only while the app bar is fully expanded, that is at offset 0.
        binding.root.isEnabled = verticalOffset == 0
        // 只有offset变化时才处理
        if (lastOffset == verticalOffset) return
        // AppBar 属性变化后及时更新状态
        lastOffset = verticalOffset
        // 向上滑动超过 370dp 时标题栏显示背景色
        if (-verticalOffset > AppHelper.dp2px(370f)) {
            binding.flTitle.setBackgroundColor(AppHelper.getColor(R.color.user_bg))
            (activity as? PersonInfoActivity)?.checkChatTip()
        } else {
            binding.flTitle.setBackgroundColor(AppHelper.getColor(R.color.transparent))
        }
    }

    class AlwaysDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }

    class AppBarLayoutOverScrollViewBehavior(
        private val proxy: PersonAnimationProxy
    ) : AppBarLayout.Behavior()

    /**
     * 缩放动画
     */
    fun pulse(targetView: View) {
        /**
         * Both axes shrink to 80% and return to 100% together within the 300 ms duration.
         */
        val scaleSmall = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.8f, 1f)
        val scaleBig = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.8f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(scaleSmall, scaleBig)
        animatorSet.start()
    }

    /**
     * 显示赠送星星气泡动画
     * @param view 赠送的按钮视图
     * @param starCount 星星数量
     */
    fun showSendStarEffect(view: View, starCount: Int) {
        // 动态计算 气泡位置
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        // For example, a button at y 1000 with height 100 and a bubble 200 tall gives top 850, so
        // the bubble's bottom sits at the button's vertical centre.
        val top =
            loc[1] - binding.sendStarView.height + view.height / 2
        // Centres the bubble horizontally over the button, then shifts it 30 px to the left.
        val left =
            loc[0] - binding.sendStarView.width / 2 + view.width / 2 - 30
        val params = binding.sendStarView.layoutParams as CoordinatorLayout.LayoutParams
        params.topMargin = top
        params.leftMargin = left
        binding.sendStarView.layoutParams = params
        binding.sendStarView.showStars(starCount)

        // 按星星数量选择音效
        when {
            // Seven or more stars pick the first sound, four to six the second, and anything below
            // four, including zero, falls to the last.
            starCount > 6 -> {
                MediaManager.preload("assets://sound/send_free_star_7_more.mp3")
            }
            starCount > 3 -> {
                MediaManager.preload("assets://sound/send_free_star_4_6.mp3")
            }
            else -> {
                MediaManager.preload("assets://sound/send_free_star_1_3.mp3")
            }
        }
    }
}
