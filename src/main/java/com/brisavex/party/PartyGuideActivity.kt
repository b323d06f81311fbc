/*
 * Runs a scripted walkthrough of the party game screen with no live room behind it. The `female`
 * flag picks the path, and the male and female paths share most of the layout. No step counter is
 * kept. The `btnStart` and `btnNext` handlers work out the current step from which step view is
 * `VISIBLE`. Nested delayed callbacks switch the children of the `ViewAnimator` `llPlayContent`
 * and reveal overlays inside `flGuide`. Overlays are placed from the on-screen positions of heart
 * and avatar views, read inside `post` blocks. Helpers play a broken-heart effect and crop the
 * chosen avatar into a heart shape. The last step reports through `API` and finishes.
 */
package com.brisavex.party

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.gcssloop.widget.RCImageView
import com.brisavex.library.ResourceHelper
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.library.rxjava.RxSchedulerTransformer
import com.brisavex.base.model.ApiCallback as ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.view.voice.VoiceLineView
import com.brisavex.party.api.API
import com.fennofen.SuperLayout

import io.reactivex.Observable

import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Each handler hides its own step marker before it shows the next one. That order is what stops
 * two branches of the `btnNext` chain from matching at once.
 */
class PartyGuideActivity : BaseActivity() {

    companion object {
        /**
         * The intent has no extras. Everything the screen needs comes from `UserManager` and its
         * layout.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, PartyGuideActivity::class.java))
        }
    }

    /**
     * Read once, when the activity is constructed. It decides whether `onCreate` shows step 1 or
     * step 11, so only one of the two `btnStart` branches can ever match.
     */
    private val female = UserManager.getUserInfo().isFemale

    /**
     * `super` is not called, so back never closes this screen directly. It asks `ActivityStack` to
     * open the main activity by its fully qualified class name.
     */
    override fun onBackPressed() {
        // 回到首页
        ActivityStack.getStack().openActivity("com.brisavex.main.MainActivity")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_playing_guide)
        fitStatusBarView(findViewById<View>(R.id.vEmpty), 0)
        // The branches are tested in order and only the first visible marker runs. The male path
        // goes `llStep2`, then `ivStep3`, then `llStep4`. The female path goes `llStep14`, then
        // `vStep15`. Both then reach `animateChooseGirl`, and `flStep5` ends the guide.
        findViewById<ImageButton>(R.id.btnNext).setOnClickListener {
            // This takes two taps. The first stops the voice demo and shows the done overlay with
            // `btnNext` hidden. Tapping `flStep2Done` then reveals `ivStep3` and `btnNext` again,
            // so the next `btnNext` tap falls into the step 3 branch.
            if (findViewById<LinearLayout>(R.id.llStep2).visibility == View.VISIBLE) {// 规则说明
                (findViewById<ImageView>(R.id.ivStep2Voice).drawable as AnimationDrawable).stop()
                findViewById<View>(R.id.vStep2Shadow).visibility = View.VISIBLE
                findViewById<SuperLayout>(R.id.llStep2Voice).visibility = View.GONE
                findViewById<ImageView>(R.id.ivStep2Txt2).visibility = View.GONE
                findViewById<ImageButton>(R.id.btnNext).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlGuide2Done).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.flStep2Done).setOnClickListener {
                    findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 5
                    findViewById<LinearLayout>(R.id.llStep2).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivStep3).visibility = View.VISIBLE
                    findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                    PartyRoomManage.instance.playAudioUrl("assets://sound/cosparty_guide_wawu.mp3")
                }
            } else if (findViewById<ImageView>(R.id.ivStep3).visibility == View.VISIBLE) {// 引导步骤3
                // 应战示例
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<ImageView>(R.id.ivStep3).visibility = View.GONE
                // `getLocationOnScreen` overwrites both entries on every call. Each reading must
                // be used or copied, as `startX` and `startY` are below, before the array is
                // filled again.
                val location = IntArray(2)
                // Hearts 4 and 5 of `glHeartMove` are hidden with `INVISIBLE`, so the row keeps
                // its spacing. A broken-heart copy is drawn at each heart's screen position and
                // size.
                var target: View = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(4)
                target.getLocationOnScreen(location)
                target.visibility = View.INVISIBLE
                showBrokenHeart(location[0].toFloat(), location[1].toFloat(), target.width, target.height)
                target = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(5)
                target.getLocationOnScreen(location)
                target.visibility = View.INVISIBLE
                showBrokenHeart(location[0].toFloat(), location[1].toFloat(), target.width, target.height)
                // This 1500 ms is longer than the roughly 1000 ms run of `showBrokenHeart`, so
                // both broken hearts are removed before step 4 appears.
                CommUtil.runOnMainThreadDelayed(1500) {
                    findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llStep4).visibility = View.VISIBLE
                    // 配置引导内容位置
                    target = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(1)
                    target.getLocationOnScreen(location)
                    val startX = location[0]
                    val startY = location[1]
                    target = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(3)
                    target.getLocationOnScreen(location)
                    val endX = location[0] + target.width
                    target = findViewById<LinearLayout>(R.id.gvGuests).getChildAt(1)
                    target.getLocationOnScreen(location)
                    val endY = location[1] + target.height
                    val lpStep4 = findViewById<ImageView>(R.id.ivStep4Avatar).layoutParams
                            as LinearLayout.LayoutParams
                    lpStep4.apply {
                        topMargin = startY
                        leftMargin = startX
                        width = endX - startX
                        height = endY - startY + ResourceHelper.dp(5f)
                    }
                    findViewById<ImageView>(R.id.ivStep4Avatar).layoutParams = lpStep4
                }
            } else if (findViewById<LinearLayout>(R.id.llStep4).visibility == View.VISIBLE) {
                // 应战引导步骤4
                findViewById<LinearLayout>(R.id.llStep4).visibility = View.GONE
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 6
                CommUtil.runOnMainThreadDelayed(1_000) {
                    findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 7
                    animateChooseGirl()
                }
            } else if (findViewById<FrameLayout>(R.id.flStep5).visibility == View.VISIBLE) {
                // 提交并退出
                API.report().submit(object : ResultCallback<BaseResult>() {
                    override fun onResult(result: BaseResult) {
                        UmengEvent.CospartyGuideEnd.click()
                        finish()
                    }
                })
            } else if (findViewById<LinearLayout>(R.id.llStep14).visibility == View.VISIBLE) {
                // 引导步骤14
                findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 5
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llStep14).visibility = View.GONE
                findViewById<LinearLayout>(R.id.glHeartMove).post {
                    CommUtil.runOnMainThreadDelayed(500) {
                        findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.vStep15).visibility = View.VISIBLE
                    }
                }
                PartyRoomManage.instance.playAudioUrl("assets://sound/cosparty_guide_wawu.mp3")
            } else if (findViewById<ImageView>(R.id.vStep15).visibility == View.VISIBLE) {
                // 引导步骤15
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<ImageView>(R.id.vStep15).visibility = View.GONE
                val location = IntArray(2)
                var target: View = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(4)
                target.getLocationOnScreen(location)
                target.visibility = View.INVISIBLE
                showBrokenHeart(location[0].toFloat(), location[1].toFloat(),
                        target.width, target.height)
                CommUtil.runOnMainThreadDelayed(500) {
                    target = findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(5)
                    target.getLocationOnScreen(location)
                    target.visibility = View.INVISIBLE
                    showBrokenHeart(location[0].toFloat(), location[1].toFloat(),
                            target.width, target.height)
                }
                CommUtil.runOnMainThreadDelayed(1500) {
                    findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 6
                    CommUtil.runOnMainThreadDelayed(1000L) {
                        findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 7
                        animateChooseGirl()
                    }
                }
            }
        }

        // Start is a one-shot button. It hides itself and shows `btnNext`. The female branch hides
        // `btnNext` again, because on that path it only comes back at the end of step 14.
        findViewById<ImageButton>(R.id.btnStart).setOnClickListener {
            findViewById<ImageButton>(R.id.btnStart).visibility = View.GONE
            findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
            if (findViewById<LinearLayout>(R.id.llStep1).visibility == View.VISIBLE) {// 引导步骤1
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llStep1).visibility = View.GONE
                runMaleCountdown()
            } else if (findViewById<RelativeLayout>(R.id.rlStep11).visibility == View.VISIBLE) {// 引导步骤11
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rlStep11).visibility = View.GONE
                findViewById<ImageButton>(R.id.btnNext).visibility = View.GONE
                runFemaleCountdown()
            }
        }

        // 引导角色位置适应屏幕高度（引导步骤1）
        if (female) {
            showFemaleStep11()
        } else {
            showMaleStep1()
        }
    }

    /**
     * The `post` defers the position read until the layout has been measured and placed. Without
     * it, `getLocationOnScreen` could report 0. For example, if the hero avatar's top is at 600 px
     * and `dp(10f)` returns 30, step 1 is pinned at 570.
     */
    private fun showMaleStep1() {
        findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llStep1).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llStep1).post {
            val lpStep1 = findViewById<LinearLayout>(R.id.llStep1).layoutParams as FrameLayout.LayoutParams
            val heroAvatarVerticalLocation = IntArray(2)
            findViewById<RCImageView>(R.id.ivHeroAvatar).getLocationOnScreen(heroAvatarVerticalLocation)
            lpStep1.topMargin = heroAvatarVerticalLocation[1] - ResourceHelper.dp(10f)
            findViewById<LinearLayout>(R.id.llStep1).layoutParams = lpStep1
        }
        // These selected and disabled states mark the hero's own seat before the countdown starts.
        findViewById<RCImageView>(R.id.ivHeroAvatar).isSelected = true
        findViewById<TextView>(R.id.tvHeroStatus).isEnabled = false
    }

    /**
     * Guest 2's frame is used as the anchor. The highlight starts `dp(5f)` above the guest and is
     * `dp(10f)` taller, so it sticks out by `dp(5f)` at both top and bottom.
     */
    private fun showFemaleStep11() {
        findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlStep11).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlStep11).post {
            val lpStep11Avatar = findViewById<ImageView>(R.id.ivStep11Avatar).layoutParams as RelativeLayout.LayoutParams
            val avatarVerticalLocation = IntArray(2)
            val guestAvatar = findViewById<LinearLayout>(R.id.gvGuests).getChildAt(2)
            guestAvatar.getLocationOnScreen(avatarVerticalLocation)
            lpStep11Avatar.apply {
                topMargin = avatarVerticalLocation[1] - ResourceHelper.dp(5f)
                leftMargin = avatarVerticalLocation[0]
                width = guestAvatar.width
                height = guestAvatar.height + ResourceHelper.dp(10f)
            }
            findViewById<ImageView>(R.id.ivStep11Avatar).layoutParams = lpStep11Avatar

            val lpStep11Txt = findViewById<ImageView>(R.id.ivStep11Txt).layoutParams as RelativeLayout.LayoutParams
            // The hint image sits `dp(10f)` above the guest's top edge, so its own height has to
            // be subtracted. This is why the block runs inside `post`, once the hint's height is
            // known.
            lpStep11Txt.topMargin = avatarVerticalLocation[1] - ResourceHelper.dp(10f) -
                    findViewById<ImageView>(R.id.ivStep11Txt).height
            // This centres the hint over the avatar. With avatar x 200 and width 100, and a hint
            // 300 wide, leftMargin = 200 - (300 - 100) / 2 = 100. Both centres then land at 250.
            lpStep11Txt.leftMargin = avatarVerticalLocation[0] -
                    (findViewById<ImageView>(R.id.ivStep11Txt).width - guestAvatar.width) / 2
            findViewById<ImageView>(R.id.ivStep11Txt).layoutParams = lpStep11Txt
        }
    }

    /**
     * The nested delays add up along one timeline. Child 1 shows at 0 ms, child 2 at 2400 ms,
     * child 3 at 3900 ms, child 4 at 5400 ms, the category image at 6400 ms and the step 2 overlay
     * at 7400 ms. The host setup at the end of the method runs immediately and does not wait for
     * any of these.
     */
    private fun runMaleCountdown() {
        // 讲场活动流程
        // 1、进入倒计时3s
        findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 1
        (findViewById<ImageView>(R.id.ivCountdown).drawable as AnimationDrawable).start()
        CommUtil.runOnMainThreadDelayed(2400) {
            findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 2
            // 2、等待先秀状态
            CommUtil.runOnMainThreadDelayed(1500) {
                findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 3
                CommUtil.runOnMainThreadDelayed(1500) {
                    findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 4
                    // 3、展示分类，这里不用处理
                    CommUtil.runOnMainThreadDelayed(1000) {
                        findViewById<ImageView>(R.id.ivSettingCategory).visibility = View.VISIBLE
                        // 4、提问示例
                        CommUtil.runOnMainThreadDelayed(1000) {
                            findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llStep2).visibility = View.VISIBLE
                            findViewById<ImageButton>(R.id.btnAnswer).visibility = View.VISIBLE
                            // `btnNext` stays hidden until `btnAnswer` is tapped. This guarantees
                            // that the `llStep2` branch of `btnNext` only runs once the voice demo
                            // has started.
                            findViewById<ImageButton>(R.id.btnNext).visibility = View.GONE
                            // Setting translationY to minus the view's measured height moves it
                            // just above its resting place. It then slides down over 500 ms with
                            // an overshoot. The step 2 background is swapped in only after the
                            // slide ends.
                            findViewById<FrameLayout>(R.id.flStep2Content).post {
                                // 开始移动相关元素到正确位置
                                findViewById<FrameLayout>(R.id.flStep2Content).translationY =
                                        -findViewById<FrameLayout>(R.id.flStep2Content).height.toFloat()
                                findViewById<FrameLayout>(R.id.flStep2Content).animate().translationY(0f)
                                        .setDuration(500)
                                        .setInterpolator(OvershootInterpolator())
                                        .withEndAction {
                                            // 进入下一引导步骤 （引导步骤2）
                                            findViewById<FrameLayout>(R.id.flStep2Content)
                                                    .setBackgroundResource(R.mipmap.party_guide_step2_content)
                                        }.start()
                            }
                            // This simulates recording. Over 4000 ms, every animation frame gives
                            // `voiceDrawView` a random volume from 0 to 99, since the upper bound
                            // of `nextInt` is exclusive. The frame drawable started here is the
                            // one the `btnNext` step 2 branch stops.
                            findViewById<ImageButton>(R.id.btnAnswer).setOnClickListener {
                                findViewById<FrameLayout>(R.id.flStep2Content).background = null
                                findViewById<ImageButton>(R.id.btnAnswer).visibility = View.GONE
                                findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivStep2Txt).visibility = View.GONE
                                findViewById<SuperLayout>(R.id.llStep2Voice).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ivStep2Txt2).visibility = View.VISIBLE
                                // 录音环节，模拟录音声浪变化
                                (findViewById<ImageView>(R.id.ivStep2Voice).drawable as AnimationDrawable).start()
                                findViewById<VoiceLineView>(R.id.voiceDrawView).startAnimation()
                                ValueAnimator.ofFloat(0f, 1f).setDuration(4_000).apply {
                                    addUpdateListener {
                                        findViewById<VoiceLineView>(R.id.voiceDrawView).volume =
                                                kotlin.random.Random.nextInt(0, 100)
                                    }
                                }.start()
                            }
                            // The question audio starts as soon as the overlay is shown, without
                            // waiting for the slide-in to finish.
                            PartyRoomManage.instance.playAudioUrl("assets://sound/cosparty_guide_ask.mp3")
                        }
                    }
                }
            }
        }
        // 设置界面中的房主及上麦状态
        (findViewById<LinearLayout>(R.id.gvGuests).getChildAt(0) as ViewGroup).let {
            findViewById<LinearLayout>(R.id.llStarMaster).visibility = View.VISIBLE // 上麦+房主
            it.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(0).visibility = View.INVISIBLE
            // A pivot of (0, 0) makes the 1/3 scale shrink toward the view's top-left corner. The
            // `x(15f)` and `y` targets then place that corner, not the centre.
            findViewById<RCImageView>(R.id.ivFloatHeroAvatar).run {
                visibility = View.VISIBLE
                scaleX = 1f
                scaleY = 1f
                pivotX = 0f
                pivotY = 0f
            }
            // `gvGuests.y` is only valid after layout, so the move to the host seat is posted. At
            // the end of the 500 ms move the floating copy is hidden, leaving the real host slot
            // on show.
            findViewById<LinearLayout>(R.id.gvGuests).post {
                val hostGroup = findViewById<LinearLayout>(R.id.gvGuests).getChildAt(0) as ViewGroup
                hostGroup.getChildAt(0).isSelected = true // 房主
                hostGroup.getChildAt(1).isEnabled = false // 状态
                // 执行头像到房主动画
                findViewById<RCImageView>(R.id.ivFloatHeroAvatar).animate().x(15f)
                        .y(findViewById<LinearLayout>(R.id.gvGuests).y).scaleX(1f / 3).scaleY(1f / 3).setDuration(500L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                findViewById<RCImageView>(R.id.ivFloatHeroAvatar).visibility = View.GONE
                            }
                        })
            }
        }
    }

    /**
     * The female timeline is shorter. Child 1 shows at 0 ms and child 2 at 2400 ms. At 3900 ms the
     * grab-the-mic step 12 appears, and the rest waits for taps.
     */
    private fun runFemaleCountdown() {
        // 讲场活动流程
        // 1、进入倒计时3s
        findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 1
        (findViewById<ImageView>(R.id.ivCountdown).drawable as AnimationDrawable).start()
        CommUtil.runOnMainThreadDelayed(2400) {
            findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 2
            // 2、直接进入大家说时间，这里等待
            CommUtil.runOnMainThreadDelayed(1500) {
                findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rlStep12).visibility = View.VISIBLE
                // 3、轮流交替抢麦者
                findViewById<FrameLayout>(R.id.flStep12Grab).isEnabled = false // 锁定抢麦事件
                // This emits 0, 1, 2 and 3 at 0, 500, 1000 and 1500 ms. Values 0 to 2 show the 3,
                // 2 and 1 images. Value 3 shows the grab image and unlocks `flStep12Grab`.
                Observable.intervalRange(0, 4, 0, 500, TimeUnit.MILLISECONDS)
                        .compose(RxSchedulerTransformer())
                        .subscribe { i ->
                            if (i >= 3) {
                                // 轮到自己，改变抢麦状态
                                findViewById<ImageView>(R.id.ivStep12Txt).visibility = View.VISIBLE
                                findViewById<FrameLayout>(R.id.flStep12Grab).isEnabled = true
                                findViewById<RCImageView>(R.id.btnGrab).setImageResource(R.mipmap.party_tip_operate_grab)
                            } else {
                                findViewById<RCImageView>(R.id.btnGrab).setImageResource(when (i) {
                                    0L -> R.mipmap.party_tip_operate_3
                                    1L -> R.mipmap.party_tip_operate_2
                                    else -> R.mipmap.party_tip_operate_1
                                })
                            }
                        }
                // Taking the mic fills `tvTakeName` and, 1500 ms later, `tvSettingName` with the
                // same fixed label. Card 13 then slides in, and its shadow and hint appear only
                // after the slide ends.
                findViewById<FrameLayout>(R.id.flStep12Grab).setOnClickListener {
                    // 抢到麦，其他人开始问问题，这里等待
                    // 模拟角色拿麦工程中UI变化操作
                    findViewById<FrameLayout>(R.id.flGuide).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rlStep12).visibility = View.GONE
                    findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 3
                    findViewById<TextView>(R.id.tvTakeName).text = "我"
                    CommUtil.runOnMainThreadDelayed(1500) {
                        // 4、等待先秀状态
                        findViewById<ViewAnimator>(R.id.llPlayContent).displayedChild = 4
                        findViewById<TextView>(R.id.tvSettingName).text = "我"
                        // 5、展示分类，这里不用处理
                        // 6、提问示例
                        findViewById<FrameLayout>(R.id.flGuide).visibility = View.VISIBLE
                        findViewById<CardView>(R.id.cardStep13).visibility = View.VISIBLE
                        findViewById<CardView>(R.id.cardStep13).post {
                            // 开始移动相关元素到正确位置
                            findViewById<CardView>(R.id.cardStep13).translationY =
                                    -findViewById<CardView>(R.id.cardStep13).height.toFloat()
                            findViewById<CardView>(R.id.cardStep13).animate().translationY(0f)
                                    .setDuration(500)
                                    .setInterpolator(OvershootInterpolator())
                                    .withEndAction {
                                        // 进入下一引导步骤 （引导步骤13）
                                        findViewById<View>(R.id.vStep13Shadow).visibility = View.VISIBLE
                                        findViewById<ImageView>(R.id.ivStep13Txt).visibility = View.VISIBLE
                                    }.start()
                        }
                        // 播放语音动画
                        findViewById<Button>(R.id.btnStep13).setOnClickListener {
                            // 7、改变麦序状态，并轮流执行活动流程操作
                            findViewById<CardView>(R.id.cardStep13).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llStep14).visibility = View.VISIBLE
                            // 配置大家说语音引导
                            findViewById<FrameLayout>(R.id.flGuide).background = null
                            findViewById<FrameLayout>(R.id.flStep14Content).post {
                                // 开始移动相关元素到正确位置
                                findViewById<FrameLayout>(R.id.flStep14Content).translationY =
                                        -findViewById<FrameLayout>(R.id.flStep14Content).height.toFloat()
                                findViewById<FrameLayout>(R.id.flStep14Content).animate().translationY(0f)
                                        .setDuration(500)
                                        .setInterpolator(OvershootInterpolator())
                                        .withEndAction {
                                            // 引导开始大家说语音
                                            // 引导结束，点下一步进下一个流程UI变化
                                            val tvTopicGirlName = findViewById<FrameLayout>(R.id.flStep14Content)
                                                    .findViewById<TextView>(R.id.tvTopicGirlName)
                                            val tvTopicHeroName = findViewById<FrameLayout>(R.id.flStep14Content)
                                                    .findViewById<TextView>(R.id.tvTopicHeroName)
                                            val tvTopicDoing = findViewById<FrameLayout>(R.id.flStep14Content)
                                                    .findViewById<TextView>(R.id.tvTopicDoing)
                                            val ivTopicHeroDot = findViewById<FrameLayout>(R.id.flStep14Content)
                                                    .findViewById<ImageView>(R.id.ivTopicHeroDot)
                                            val voiceDrawView = findViewById<FrameLayout>(R.id.flStep14Content)
                                                    .findViewById<VoiceLineView>(R.id.voiceDrawView)
                                            tvTopicGirlName.text = "我"
                                            tvTopicHeroName.text = "小宇"
                                            PartyRoomManage.instance.playAudioUrl("assets://sound/cosparty_guide_ask.mp3")
                                            CommUtil.runOnMainThreadDelayed(4_800) {
                                                // Each delayed stage continues only while
                                                // `isAlive()` returns true. If `tvTopicDoing` is
                                                // missing from the panel, the later stages are
                                                // skipped too, including showing `btnNext`.
                                                if (isAlive()) {
                                                    if (tvTopicDoing != null) {
                                                        tvTopicDoing.visibility = View.VISIBLE
                                                        ivTopicHeroDot.visibility = View.VISIBLE
                                                        (ivTopicHeroDot.drawable as AnimationDrawable).start()
                                                        voiceDrawView.startAnimation()
                                                        ValueAnimator.ofFloat(0f, 1f).setDuration(5_000).apply {
                                                            addUpdateListener {
                                                                voiceDrawView.volume = kotlin.random.Random.nextInt(0, 100)
                                                            }
                                                        }.start()
                                                        PartyRoomManage.instance.playAudioUrl("assets://sound/cosparty_guide_answer.mp3")
                                                        CommUtil.runOnMainThreadDelayed(6_000) {
                                                            if (isAlive()) {
                                                                if (findViewById<FrameLayout>(R.id.flGuide) != null) {
                                                                    findViewById<FrameLayout>(R.id.flGuide)
                                                                            .setBackgroundColor(ResourceHelper.color(R.color.transparent_99))
                                                                    findViewById<View>(R.id.vStep14Shadow).visibility = View.VISIBLE
                                                                    findViewById<ImageView>(R.id.ivStep14Txt).visibility = View.VISIBLE
                                                                    findViewById<ImageButton>(R.id.btnNext).visibility = View.VISIBLE
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }.start()
                            }
                        }
                    }
                }
            }
        }
        // 设置界面中的房主及上麦状态
        (findViewById<LinearLayout>(R.id.gvGuests).getChildAt(0) as ViewGroup).let {
            findViewById<LinearLayout>(R.id.llStarMaster).visibility = View.VISIBLE // 上麦+房主
            it.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.glHeartMove).getChildAt(0).visibility = View.INVISIBLE
            findViewById<RCImageView>(R.id.ivFloatHeroAvatar).run {
                visibility = View.VISIBLE
                scaleX = 1f
                scaleY = 1f
                pivotX = 0f
                pivotY = 0f
            }
            findViewById<LinearLayout>(R.id.gvGuests).post {
                val hostGroup = findViewById<LinearLayout>(R.id.gvGuests).getChildAt(0) as ViewGroup
                (hostGroup.getChildAt(0) as ImageView).setBackgroundResource(R.mipmap.party_bg_avatar_boy_big)// 房主头像
                (hostGroup.getChildAt(1) as TextView).run {
                    isSelected = true // 房主
                    text = "小宇" // 名称
                }
                // 执行头像到房主动画
                findViewById<RCImageView>(R.id.ivFloatHeroAvatar).animate().x(15f)
                        .y(findViewById<LinearLayout>(R.id.gvGuests).y).scaleX(1f / 3).scaleY(1f / 3).setDuration(500L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                findViewById<RCImageView>(R.id.ivFloatHeroAvatar).visibility = View.GONE
                            }
                        })
            }
        }
    }

    /**
     * Both runnables are posted to the same view, so they run in posting order.
     * `ChooseGirlRunnable` runs first, then the masking block.
     */
    private fun animateChooseGirl() {
        // The girls' hearts to choose from, laid out in flChooseGirl once it has its size
        findViewById<FrameLayout>(R.id.flChooseGirl).post(ChooseGirlRunnable(this))
        // The mask is applied only when child 0 is an `ImageView` holding a `BitmapDrawable`. If
        // `createHeartMask` returns null, the avatar keeps its original image.
        findViewById<FrameLayout>(R.id.flChooseGirl).post {
            // 用爱心蒙版裁剪选择对象的头像
            val avatar = findViewById<FrameLayout>(R.id.flChooseGirl).getChildAt(0) as? ImageView
            val source = (avatar?.drawable as? BitmapDrawable)?.bitmap
            if (avatar != null && source != null) {
                createHeartMask(source)?.let { avatar.setImageBitmap(it) }
            }
        }
    }

    /**
     * The decoded resource `bg` gives the output its size and shape. `uiMask` supplies the pixels
     * drawn inside that shape, and `animateChooseGirl` passes the avatar bitmap here.
     */
    internal fun createHeartMask(uiMask: Bitmap): Bitmap? {
        return try {
            // 背景图片
            var bg = BitmapFactory.decodeResource(resources, R.mipmap.party_item_choose_girl)
            // 背景图片的宽、高
            val width = bg.width
            val height = bg.height
            val output = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val paint = Paint()
            paint.isAntiAlias = true // 抗锯齿防锯齿
            canvas.drawBitmap(bg, 0f, 0f, paint)
            // `SRC_IN` keeps the newly drawn pixels only where `bg` is already opaque. The avatar
            // is therefore clipped to the outline of `bg`.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // One factor scales both axes to match `bg`'s width. For example, with `bg` 300x300
            // and an avatar 150x200, the ratio is 2. The scaled avatar is 300x400, and its bottom
            // 100 px fall outside the output.
            val ratio = width / (uiMask.width * 1.0f)
            val scaleMatrix = Matrix()
            scaleMatrix.postScale(ratio, ratio)
            val scaledMask = Bitmap.createBitmap(uiMask, 0, 0,
                    uiMask.width, uiMask.height, scaleMatrix, true)
            canvas.drawBitmap(scaledMask, 0f, 0f, paint)
            output// 得到裁剪后的所需要的bitmap
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The inflated root gets no parent, so its XML layout params are ignored. The explicit
     * `ConstraintLayout` params pin the copy to `rootView`'s top-left, offset by the screen
     * position passed in.
     */
    private fun showBrokenHeart(startX: Float, startY: Float, width: Int, height: Int) {
        val flBroken = layoutInflater.inflate(R.layout.party_view_heart_broken, null) as LinearLayout
        val leftHeart = flBroken.getChildAt(0)
        val rightHeart = flBroken.getChildAt(1)

        val lp = ConstraintLayout.LayoutParams(width, height).apply {
            leftToLeft = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            leftMargin = startX.toInt()
            topMargin = startY.toInt()
        }
        findViewById<ConstraintLayout>(R.id.rootView).addView(flBroken, lp)

        // The `post` waits for the overlay's measured size, which the shake amplitude and fall
        // distance depend on. The timeline is: shake from 0 to 200 ms, split from 200 to 500 ms,
        // then fall and fade from 500 to 1000 ms.
        flBroken.post {
            // 心跳摇晃动画
            val randomGenerator = Random()
            val shakeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200).apply {
                addUpdateListener {
                    // Each frame moves the overlay by a random offset within ±2.5% of its width
                    // and height. The last frame's offset is left in place after the shake.
                    flBroken.translationX = (randomGenerator.nextFloat() - 0.5f) * flBroken.width * 0.05f
                    flBroken.translationY = (randomGenerator.nextFloat() - 0.5f) * flBroken.height * 0.05f
                }
            }
            // 破碎的爱心
            val brokenOffset = ResourceHelper.dp(5f)
            // The right half's leftMargin runs from `-brokenOffset` to twice that value. For
            // example, if `dp(5f)` returns 15, it runs from -15 to 30. Reassigning `layoutParams`
            // on every frame is what triggers the re-layout that widens the crack.
            val transAnimator = ValueAnimator.ofInt(-brokenOffset, brokenOffset * 2)
                    .setDuration(300).apply {
                        interpolator = AccelerateInterpolator()
                        addUpdateListener {
                            rightHeart.layoutParams = (rightHeart.layoutParams as LinearLayout.LayoutParams).apply {
                                leftMargin = it.animatedValue as Int
                            }
                        }
                    }
            AnimatorSet().apply {
                playSequentially(shakeAnimator, transAnimator)
                start()
            }
            // 隐藏动画
            leftHeart.animate().setDuration(500).setStartDelay(500)
                    .translationY(leftHeart.height * 1.5f).rotation(-90f).alpha(0f).start()
            // Both halves drop by 1.5 times their height, rotate 90 degrees in opposite directions
            // and fade out. Only the right half's listener removes the overlay from `rootView`,
            // once its 500 ms fall ends.
            rightHeart.animate().setDuration(500).setStartDelay(500)
                    .translationY(rightHeart.height * 1.5f).rotation(90f).alpha(0f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            findViewById<ConstraintLayout>(R.id.rootView).removeView(flBroken)
                        }
                    }).start()
        }
    }
}
