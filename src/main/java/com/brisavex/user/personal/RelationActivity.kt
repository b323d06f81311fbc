/*
 * Builds a relationship screen with four slots (partner, mentor, guard and a cloud of related
 * users), each showing an avatar and name or an empty placeholder. onCreate fills the guard slot
 * from cached user info, then fires three independent requests (cloud avatars, couple details,
 * mentor) whose callbacks each write only their own slot's views through the shared binding. Four
 * speech bubbles first shrink to zero. When the cloud bubble's shrink ends, a self-restarting loop
 * begins that pops pairs of bubbles in and out. The love slot's click handler is chosen only once
 * the couple request answers; the other handlers are fixed in onCreate.
 */
package com.brisavex.user.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api2.RelationApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.LoveEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.MentorManager
import com.brisavex.nim.RelationalCloudMapActivity
import com.brisavex.user.GuardRankingActivity
import com.brisavex.user.love.ConfessionListActivity
import user.binding.ActivityRelationBinding
import app.user.api.UserApi2

class RelationActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every request callback and animation end action reads it afterwards.
     */
    private lateinit var binding: ActivityRelationBinding

    /**
     * Cancelling also ends the bubble loop, because withEndAction runnables run only when an
     * animation ends normally, so no further playSparkleAnimation call is scheduled.
     */
    override fun onPreCreate() {
        //取消所有动画
        binding.tvLoveBubble.animate().cancel()
        binding.tvMentorBubble.animate().cancel()
        binding.tvGuardBubble.animate().cancel()
        binding.tvCloudBubble.animate().cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        adjustEmptyView(binding.vEmpty)
        // onHelpClick needs only the View, so a function reference fits; the guard and cloud
        // handlers also need a Context, so lambdas pass this activity.
        binding.btnMentor.setOnClickListener(::onHelpClick)
        binding.btnGuard.setOnClickListener { onGuardClick(this, it) }
        binding.btnCloudMap.setOnClickListener { onCloudMapClick(this, it) }
        val userManager = UserManager
        // The guard slot is filled from the cached user info with no request, so it shows before
        // the other slots.
        if (userManager.getUserInfo().hasGuard()) {
            binding.ivGuard.visibility = View.VISIBLE
            AppHelper.loadAvatar(userManager.getUserInfo().guarder?.photo, binding.ivGuard)
            binding.tvGuardName.text = userManager.getUserInfo().guarder?.nickName
        } else {
            binding.ivGuardEmpty.visibility = View.VISIBLE
            binding.tvGuardName.text = "位置暂空"
        }
        loadCloudAvatars()
        // Shrinking to zero hides the bubbles whatever their layout size; they show again only
        // when playSparkleAnimation scales them back to 1.
        binding.tvLoveBubble.animate().scaleX(0f).scaleY(0f).start()
        binding.tvMentorBubble.animate().scaleX(0f).scaleY(0f).start()
        binding.tvGuardBubble.animate().scaleX(0f).scaleY(0f).start()
        // Only the cloud bubble gets an end action, 500 ms after start. It launches the loop with
        // first = true, so the first pair pops with no extra delay.
        binding.tvCloudBubble.animate().setStartDelay(500L).scaleX(0f).scaleY(0f)
            .withEndAction {
                playSparkleAnimation(true)
            }
            .start()
        loadLoveInfo()
        observeMentor()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, RelationActivity::class.java))
        }

        private fun onHelpClick(v: View) {
            MentorManager.showMentorEntry()
        }

        private fun onGuardClick(context: Context, v: View) {
            // The cast holds when the call comes from onCreate, where the context is this
            // activity.
            GuardRankingActivity.start(context as Activity, UserManager.getUid2())
        }

        private fun onCloudMapClick(context: Context, v: View) {
            RelationalCloudMapActivity.start11(context, UserManager.getUid2())
        }
    }

    private fun loadCloudAvatars() {
        RelationApi.getInstance()
            .retrieveRelationLevel("1", UserManager.getUid2(), object :
                BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    // No content or an empty list puts placeholders in all three cloud slots.
                    if (!result.hasContent || result.content!!.isEmpty()) {
                        binding.ivCloudEmpty1.visibility = View.VISIBLE
                        binding.ivCloudEmpty2.visibility = View.VISIBLE
                        binding.ivCloudEmpty3.visibility = View.VISIBLE
                        return
                    }
                    // At most three avatars are shown and extra entries are ignored. With two
                    // users, slots 1 and 2 get avatars and slot 3 gets its placeholder.
                    if (result.content!!.size > 2) {
                        AppHelper.loadAvatar(result.content!![0].photo, binding.ivCloud1)
                        AppHelper.loadAvatar(result.content!![1].photo, binding.ivCloud2)
                        AppHelper.loadAvatar(result.content!![2].photo, binding.ivCloud3)
                    } else if (result.content!!.size > 1) {
                        AppHelper.loadAvatar(result.content!![0].photo, binding.ivCloud1)
                        AppHelper.loadAvatar(result.content!![1].photo, binding.ivCloud2)
                        binding.ivCloudEmpty3.visibility = View.VISIBLE
                    } else if (result.content!!.isNotEmpty()) {
                        AppHelper.loadAvatar(result.content!![0].photo, binding.ivCloud1)
                        binding.ivCloudEmpty2.visibility = View.VISIBLE
                        binding.ivCloudEmpty3.visibility = View.VISIBLE
                    }
                }
            })
    }

    //随机选两个气泡依次弹出再收起
    private fun playSparkleAnimation(first: Boolean = false) {
        // The list order fixes which index maps to which bubble, and the second bubble is the next
        // index wrapping around.
        val bubbles: ArrayList<TextView> = arrayListOf(
            binding.tvLoveBubble,
            binding.tvMentorBubble,
            binding.tvGuardBubble,
            binding.tvCloudBubble
        )
        // Two independent draws: bubbleDraw picks the first bubble (bubbleDraw % 4) and the second
        // is always the next one in the list, so the two bubbles are always different; delayDraw
        // only sets the delays.
        val bubbleDraw = (Math.random() * 10000).toInt()
        // Example: bubbleDraw 6001 picks index 1 (mentor) then index 2 (guard). An even delayDraw
        // gives delays of 1000 ms and 500 ms, and an odd one gives 2000 ms and 1500 ms.
        val delayDraw = (Math.random() * 10000).toInt()
        val bubble1 = bubbles[bubbleDraw % 4]
        bubble1.visibility = View.VISIBLE
        binding.tvGuardBubble.text = "用最多的星守护你！"
        // Bubble one grows for 500 ms, holds 3000 ms, then shrinks for 500 ms. Its shrink end is
        // the only place the loop restarts, so each cycle makes exactly one new call.
        bubble1.animate()
            .setStartDelay(if (first) 0L else ((delayDraw % 2 + 1) * 1000L))
            .scaleX(1f).scaleY(1f)
            .withEndAction {
                binding.tvGuardBubble.text = "用最多的星守护你！"
                bubbles[bubbleDraw % 4].animate()
                    .setStartDelay(3000L)
                    .scaleX(0f).scaleY(0f)
                    .withEndAction {
                        playSparkleAnimation()
                    }
                    .setDuration(500L)
                    .start()
            }
            .setDuration(500L)
            .start()
        // Except on the first run, this bubble's delay is always 500 ms shorter, so it pops just
        // before bubble one.
        val bubble2 = bubbles[(bubbleDraw + 1) % 4]
        bubble2.visibility = View.VISIBLE
        binding.tvGuardBubble.text = "用最多的星守护你！"
        bubble2.animate()
            .setStartDelay(if (first) 0L else ((delayDraw % 2 + 0.5) * 1000).toLong())
            .scaleX(1f).scaleY(1f)
            .withEndAction {
                binding.tvGuardBubble.text = "用最多的星守护你！"
                // Bubble two's empty end action means it never restarts the loop, which avoids a
                // second, parallel loop.
                bubbles[(bubbleDraw + 1) % 4].animate()
                    .setStartDelay(3000L)
                    .scaleX(0f).scaleY(0f)
                    .withEndAction {
                    }
                    .setDuration(500L)
                    .start()
            }
            .setDuration(500L)
            .start()
    }

    private fun loadLoveInfo() {
        UserApi2.getInstance().fetchCoupleDetail(
            UserManager.getUid2(), object :
                BaseResultObserver<Result<LoveEntity>>() {
                override fun onResult2(result: Result<LoveEntity>) {
                    // A coupleId above zero is taken as an existing pair. Otherwise the slot shows
                    // the placeholder and the button opens the confession list.
                    if (result.hasContent && result.data!!.coupleId > 0) {
                        binding.ivLoveEmpty.visibility = View.GONE
                        binding.btnLove.setOnClickListener(::onLoveClick)
                        // Shows whichever partner is not the current user. If neither uid matches,
                        // the avatar and name stay unchanged even though the placeholder is hidden
                        // and the button opens the love space.
                        if (result.data?.first?.uid == UserManager.getUid2()) {
                            AppHelper.loadAvatar(result.data?.second?.photo, binding.ivLove)
                            binding.tvLoveName.text = result.data?.second?.nickName
                        } else if (result.data?.second?.uid == UserManager.getUid2()) {
                            AppHelper.loadAvatar(result.data?.first?.photo, binding.ivLove)
                            binding.tvLoveName.text = result.data?.first?.nickName
                        }
                    } else {
                        binding.ivLoveEmpty.visibility = View.VISIBLE
                        binding.tvLoveName.text = "位置暂空"
                        binding.btnLove.setOnClickListener(::onLoveEmptyClick)
                    }
                }

                // These handlers belong to the anonymous observer, so the function references bind
                // to it and reach the activity through this@RelationActivity.
                fun onLoveClick(v: View) {
                    AppRouter.openLoveSpacePage(
                        this@RelationActivity,
                        UserManager.getUid2()
                    )
                }

                fun onLoveEmptyClick(v: View) {
                    ConfessionListActivity.start(this@RelationActivity)
                }
            })
    }

    private fun observeMentor() {
        // The callback may deliver null; updateMentorView shows the placeholder in that case.
        MentorManager.loadMentorFor(UserManager.getUserInfo()) {
            updateMentorView(this, it)
        }
    }

    private fun updateMentorView(activity: RelationActivity, mentor: MentorEntity?) {
        // A null mentor makes isMentor false, so the code falls through to the isValid branch,
        // which also fails and shows the placeholder.
        val isMentor = mentor?.isMentor(UserManager.getUserInfo()!!.uid) == true
        // Both views are hidden first so that a repeated callback can never leave the avatar and
        // the placeholder visible together.
        activity.binding.ivMentor.visibility = View.GONE
        activity.binding.ivMentorEmpty.visibility = View.GONE
        if (isMentor) {
            // When the current user is the mentor, the slot shows the top apprentice from topInfo,
            // or the placeholder if hasUndergraduateApprentice is false.
            if (mentor?.hasUndergraduateApprentice() == true) {
                AppHelper.loadAvatar(
                    mentor.topInfo.member?.photo,
                    activity.binding.ivMentor
                )
                activity.binding.ivMentor.visibility = View.VISIBLE
                activity.binding.tvMentorName.text = mentor.topInfo.member?.nickName
            } else {
                activity.binding.ivMentorEmpty.visibility = View.VISIBLE
                activity.binding.tvMentorName.text = "位置暂空"
            }
        } else {
            // When the current user is not the mentor, the slot shows the user's own mentor from
            // mentorInfo, but only if isValid returns true.
            if (mentor?.isValid() == true) {
                AppHelper.loadAvatar(
                    mentor.mentorInfo.photo,
                    activity.binding.ivMentor
                )
                activity.binding.ivMentor.visibility = View.VISIBLE
                activity.binding.tvMentorName.text = mentor.mentorInfo?.nickName
            } else {
                activity.binding.ivMentorEmpty.visibility = View.VISIBLE
                activity.binding.tvMentorName.text = "位置暂空"
            }
        }
    }
}
