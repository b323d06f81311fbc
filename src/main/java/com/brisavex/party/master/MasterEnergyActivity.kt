/*
 * Shows the signed-in user's holder-energy balance and lets them collect pending energy balls,
 * each pairing two users' avatars. onCreate loads energy records into a stack, and
 * fillPendingEnergies moves them onto the screen in batches of up to ten, held in energyList, with
 * addEnergyView placing each ball at a random spot. A tap or the pick-all button calls
 * DanceApi.receiveEnergy, then collectEnergy flies the ball to the counter, adds its value to the
 * cached balance and starts the next batch once the screen is empty. The invite flow sends a card
 * as a chat message and takes 5000 off the balance.
 */
package com.brisavex.party.master

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.sky.MeteorSkyLayout
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.MasterCard
import com.brisavex.party.model.entity.MasterEnergy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import party.dialog.InviteMasterDialog
import home.state.PartySettings
import java.util.Stack
import kotlin.random.Random

class MasterEnergyActivity : BaseActivity() {
    /**
     * Balls currently on screen. It stays null until the first batch arrives, collectEnergy
     * removes entries from it, and an empty list triggers the next batch.
     */
    private var energyList: MutableList<MasterEnergy>? = null
    /**
     * Ball size in pixels. It keeps random placement inside llContent and centres the fly-to
     * animation on tvCount.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Created on the first invite tap and reused, so onActivityResult binds the picked user to
     * that same dialog. If invite was never opened, the result does nothing.
     */
    private var inviteDialog:InviteMasterDialog? = null

    /**
     * Stack pops the last record added, so balls are taken in reverse of the order the server
     * returned them.
     */
    private val pendingEnergies = Stack<MasterEnergy>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master_energy)
        val vEmpty = findViewById<View>(R.id.vEmpty)
        setStatusBarAlphaForView(vEmpty, 0)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }
        itemWidth = AppHelper.dp2px(70f)
        itemHeight = AppHelper.dp2px(105f)

        findViewById<TextView>(R.id.tvStarName).text = UserManager.getNickName2()
        AppHelper.loadAvatarSized(UserManager.getPhoto2(),findViewById<RCImageView>(R.id.ivStarAvatar))
        findViewById<LinearLayout>(R.id.llStarMaster).setOnClickListener {
            // 跳转到明星主页
            MasterActivity.start(this, UserManager.getUid2())
        }
        // The loading indicator is dismissed only in the energy-records callback. The user-info
        // refresh just rewrites the counter.
        showLoading()
        UserManager.refreshUserInfo {
            // For example, a balance of 1234.5 is shown as "x1234.50".
            findViewById<TextView>(R.id.tvCount).text = String.format("x%.2f", UserManager.getUserInfo().holderEnergy)
        }

        DanceApi.getEnergyRecords(object : BaseResultObserver<PageResult<MasterEnergy>>() {
            override fun onResult2(t: PageResult<MasterEnergy>) {
                dismissLoading()
                // With no content, fillPendingEnergies is not called, so btnPickAll keeps the
                // visibility the layout gives it.
                if (t.hasContent) {
                    pendingEnergies.addAll(t.content!!)
                    fillPendingEnergies()
                }
            }
        })
        findViewById<Button>(R.id.btnInvite).setOnClickListener {
            if(inviteDialog == null){
                inviteDialog = InviteMasterDialog(this)
            }
            inviteDialog?.show()
        }
        findViewById<ImageView>(R.id.btnPickAll).setOnClickListener {
            energyList?.let {energyList ->
                if(energyList.isNotEmpty()){
                    // The three lists run in parallel: index i in each belongs to the same record.
                    // Only the balls in the current batch are sent, not those still waiting in the
                    // stack.
                    val fUids = mutableListOf<Long>()
                    val sUids = mutableListOf<Long>()
                    val energys = mutableListOf<Float>()
                    for (energy in energyList) {
                        fUids.add(energy.fUser.uid)
                        sUids.add(energy.sUser.uid)
                        energys.add(energy.energy)
                    }
                    DanceApi.receiveEnergy(fUids, sUids, energys, object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(t: BaseResult) {
                            // collectEnergy 会清除 id，循环依次收取所有能量球
                            while (findViewById<View?>(R.id.llMasterEnergyRoot) != null) {
                                val energyView = findViewById<View>(R.id.llMasterEnergyRoot)
                                collectEnergy(energyView)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with the matching request code, RESULT_OK and a data intent is handled. It
        // carries the chosen user as a serializable extra.
        if(requestCode == PartySettings.getThirteenthIdValue() && resultCode == Activity.RESULT_OK && data != null){
            val userInfo = data.getSerializableExtra("userInfo") as UserInfoEntity
            inviteDialog?.bind(requestManager,userInfo){
                showLoading()
                // The card request runs inside the callback handed to the dialog's bind, not
                // straight after the picker returns.
                DanceApi.presentCard(userInfo.uid,object : BaseResultObserver<Result<MasterCard>>(){
                    override fun onResult2(result: Result<MasterCard>) {
                        dismissLoading()
                        if(result.hasContent){
                            // The cardId from the response is embedded in the share attachment
                            // sent over P2P chat.
                            val shareAttachment = ShareAttachment.createHostInviteShare(userInfo.nickName,result.data!!.cardId)
                            MessageManager.sendMessage2(
                                MessageManager.createCustomMessage(
                                    userInfo.neteaseAccid,
                                    SessionTypeEnum.P2P, shareAttachment,
                                    "你收到一个房主破格邀请函"
                                )
                            )
                            showToast("成功发送房主邀请")
                            // The stored balance is reduced by 5000 as well, so later collections
                            // add to the new total.
                            UserManager.getUserInfo().holderEnergy -= 5000
                            // For example, a balance of 6200.00 is shown as x1200.00 afterwards.
                            findViewById<TextView>(R.id.tvCount).text = String.format("x%.2f", UserManager.getUserInfo().holderEnergy)
                        }
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The meteor animation runs only while the screen is resumed and is stopped again in
        // onPause.
        findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }

    private fun fillPendingEnergies() {
        if (pendingEnergies.size > 0) {
            findViewById<ImageView>(R.id.btnPickAll).visibility = View.VISIBLE
            // At most ten balls per batch. For example, 23 pending records show as batches of 10,
            // 10 and 3, each popped only after the previous batch is fully collected.
            for (i in 0 until (if (pendingEnergies.size >= 10) 10 else pendingEnergies.size)) {
                val energy = pendingEnergies.pop()
                if (energyList == null) {
                    energyList = mutableListOf<MasterEnergy>()
                }
                energyList!!.add(energy)
                // The index i becomes the stagger delay of the pop-in animation.
                addEnergyView(i, energy)
            }
        } else {
            // When the stack is empty there is nothing left to collect, so pick-all is hidden.
            findViewById<ImageView>(R.id.btnPickAll).visibility = View.GONE
        }
    }

    private fun collectEnergy(energyView: View) {
        // The tag is set in addEnergyView. A view without a MasterEnergy tag is left untouched.
        val energy = energyView.tag as? MasterEnergy ?: return
        // Clearing the listener stops a second tap. Setting the id to 0 hides the view from
        // findViewById, which is how the pick-all loop moves on to the next ball.
        energyView.setOnClickListener(null)
        energyView.setId(0)
        energyList?.remove(energy)
        val location = IntArray(2)
        findViewById<TextView>(R.id.tvCount).getLocationInWindow(location)
        // getLocationInWindow gives tvCount's window position, and half the size difference is
        // added so the ball's centre lands on the counter's centre. For example, x 300, width 100
        // and itemWidth 210 give a target x of 300 + (100 - 210) / 2 = 245. The ball shrinks to
        // 30% on the way.
        energyView.animate().x(location[0] + (findViewById<TextView>(R.id.tvCount).width - itemWidth).toFloat() / 2f)
            .y(location[1] + (findViewById<TextView>(R.id.tvCount).height - itemHeight).toFloat() / 2f)
            .scaleX(0.3f).scaleY(0.3f)
            .setInterpolator(AccelerateInterpolator()).setDuration(600)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the view detaches it, which fires the detach listener and cancels
                    // its endless wobble animator.
                    findViewById<RelativeLayout>(R.id.rootContentView).removeView(energyView)
                    UserManager.getUserInfo().let {
                        // The balance grows only when the ball arrives, so the counter changes at
                        // the end of the flight, not when the server answers.
                        it.holderEnergy += energy.energy
                    }
                    findViewById<TextView>(R.id.tvCount).text = String.format("x%.2f", UserManager.getUserInfo().holderEnergy)
                    // The next batch starts only after every ball of the current one has finished
                    // its flight.
                    if (energyList.isNullOrEmpty()) {
                        // 无能量球
                        fillPendingEnergies()
                    }
                }
            }).start()
    }

    private fun addEnergyView(i: Int, energy: MasterEnergy) {
        // Inflated without a parent, so the layout params are built by hand below.
        val energyView = layoutInflater.inflate(R.layout.party_item_master_energy, null).apply {
            tag = energy
        }
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val llContent = findViewById<View>(R.id.llContent)
        // Margins fall in [0, width - itemWidth) from llContent's edge, keeping the whole ball
        // inside it. This needs llContent already laid out and larger than the ball, since nextInt
        // throws IllegalArgumentException for a bound of zero or less.
        params.leftMargin = llContent.left + Random.nextInt(llContent.width - itemWidth)
        params.topMargin = llContent.top + Random.nextInt(llContent.height - itemHeight)
        findViewById<RelativeLayout>(R.id.rootContentView).addView(
            energyView, params
        )
        val tvEnergy = energyView.findViewById<TextView>(R.id.tvEnergy)
        tvEnergy.text = energy.energy.toString()
        requestManager?.asBitmap()?.load(energy.fUser.photo)?.into(energyView.findViewById<RCImageView>(R.id.ivLeftAvatar))
        requestManager?.asBitmap()?.load(energy.sUser.photo)?.into(energyView.findViewById<RCImageView>(R.id.ivRightAvatar))
        // Each ball starts at zero scale and half alpha and pops in with overshoot. The delay of i
        // * 20 ms makes the tenth ball start 180 ms after the first.
        energyView.scaleX = 0f
        energyView.scaleY = 0f
        energyView.alpha = 0.5f
        energyView.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(800).setStartDelay(i * 20L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // After the pop-in, the ball wobbles forever on a 2-second cycle: 0, then
                    // -change, then +change, then back to 0. Each axis gets its own random
                    // amplitude below 5 dp.
                    val range = AppHelper.dp2px(5f)
                    val changeX = Random.nextInt(range).toFloat()
                    val changeY = Random.nextInt(range).toFloat()
                    val pvTranslateX1 = PropertyValuesHolder.ofFloat("translationX", 0f, -changeX, changeX, 0f)
                    val pvTranslateY1 = PropertyValuesHolder.ofFloat("translationY", 0f, -changeY, changeY, 0f)
                    val animator = ObjectAnimator.ofPropertyValuesHolder(energyView, pvTranslateX1, pvTranslateY1)
                        .setDuration(2000)
                    animator.interpolator = LinearInterpolator()
                    animator.repeatCount = ValueAnimator.INFINITE
                    // The infinite animator holds the view, so it is cancelled as soon as the view
                    // leaves the window.
                    energyView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {}
                        override fun onViewDetachedFromWindow(v: View) {
                            animator.cancel()
                        }
                    })
                    animator.start()
                }
            }).start()
        energyView.setOnClickListener {
            // Clicks are disabled while the request is in flight and enabled again only on error.
            // On success, collectEnergy removes the listener for good.
            energyView.isClickable = false
            DanceApi.receiveEnergy(
                listOf(energy.fUser.uid),
                listOf(energy.sUser.uid),
                listOf(energy.energy),
                object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(t: BaseResult) {
                        collectEnergy(energyView)
                    }

                    override fun handleError(code: Int, e: Throwable) {
                        super.handleError(code, e)
                        energyView.isClickable = true
                    }
                })
        }
    }

    companion object {
        /**
         * Opens this screen. It needs no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MasterEnergyActivity::class.java))
        }
    }
}
