/*
 * Floats the user's pending energy items as bubbles over the content area and lets each bubble be
 * tapped to collect it. onCreate fetches the items into a stack, and displayEnergies pops up to
 * ten of them into randomly placed bubbles. When the server accepts a collection, the bubble flies
 * into the tvCount counter and the cached holderEnergy rises. pendingCount then drops, and the
 * next batch appears once the current one is cleared. An invite flow through InviteDialog2 and
 * onActivityResult sends a chat card to a chosen user and takes 5000 off the cached balance.
 */
package com.brisavex.party

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.loveparty.netimpl.ExpiryChecker
import com.brisavex.model.AppConfig.AppSettings
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.nim.manager.IMManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.dialog.InviteDialog2
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.entity.MasterCard
import com.brisavex.party.model.entity.MasterEnergy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.android.synthetic.main.activity_master_energy.*
import java.util.Stack
import kotlin.random.Random

class MasterEnergyActivity: BaseActivity() {

    companion object {
        fun start(context: Context) {
            val activity = Intent(context, MasterEnergyActivity::class.java)
            context.startActivity(activity)
        }
    }

    /**
     * Bubble size in px (dp 70 by dp 105); it keeps random placement inside llContent and centres
     * the bubble on the counter when it is collected.
     */
    private var bubbleWidth = 0
    private var bubbleHeight = 0
    /**
     * Bubbles of the current batch still on screen; reaching zero triggers the next batch.
     */
    private var pendingCount = 0
    private var inviteDialog: InviteDialog2? = null
    /**
     * Items not yet shown; pop takes them from the top, so the last items of the response appear
     * first.
     */
    private val energyData = Stack<MasterEnergy>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_energy)
        setStatusBarAlphaForView(vEmpty, 0)
        btnBack.setOnClickListener {
            finish()
        }
        bubbleWidth = ResourceHelper.instance().dp(70f)
        bubbleHeight = ResourceHelper.instance().dp(105f)
        skyLayout.start()
        startLoading()

        ExpiryChecker.instance().addCallback(object :Callback<UserInfoEntity>(){
            override fun onSuccess(v: UserInfoEntity?) {
                // Refreshes the counter from the cached holderEnergy with two decimals; for
                // example, 12.5 shows as "x12.50".
                tvCount.text = String.format("x%.2f", UserConfig.get().userInfo.holderEnergy)
            }
        })

        PartyApiHolder.MasterEnergyRepository.api().getMasterEnergies(object : ResponseCallback<PageResult<MasterEnergy>>() {
            override fun onResponse(result: PageResult<MasterEnergy>) {
                // stopLoading runs before the content check, so the indicator is hidden even when
                // the page is empty and no bubbles are shown.
                stopLoading()
                if (result.hasContent) {
                    energyData.addAll(result.content!!)
                    displayEnergies()
                }
            }
        })

        btnUpgrade.setOnClickListener {
            MasterUpgradeActivity.start(this)
        }

        btnInvite.setOnClickListener {
            // The dialog is created on first tap and reused, so onActivityResult can reach the
            // same instance through inviteDialog; before any tap, that safe call does nothing.
            if (inviteDialog == null) {
                inviteDialog = InviteDialog2(this)
            }
            inviteDialog!!.show()
        }
    }

    // Shows at most 10 bubbles at a time; the next batch follows once all are collected.
    private fun displayEnergies() {
        if (energyData.size > 0) {
            // The batch size is the smaller of the stack size and 10; for example, 23 items give
            // batches of 10, 10 and 3, each shown after the previous one is fully collected.
            pendingCount = if (energyData.size < 10) energyData.size else 10
            for (i in 0 until pendingCount) {
                val e = energyData.pop()
                showEnergyBubble(i, e)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the sky animation started in onCreate.
        skyLayout.stop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful user-selection result that carries data; the chosen user
        // arrives as the serializable "userInfo" extra.
        if (requestCode == AppSettings.selectUserRequestCode() && resultCode == Activity.RESULT_OK && data != null) {
            val entity = data.getSerializableExtra("userInfo") as UserInfoEntity
            inviteDialog?.sendInvite(glideRequests, entity, object : Callback<Void>() {
                override fun onSuccess(v: Void?) {
                    startLoading()
                    // After the invite is sent, this looks up the invitee's master card and sends
                    // its cardId with the invitee's nickname as a P2P chat attachment.
                    PartyApiHolder.MasterEnergyRepository.api().getMasterCard(entity.uid, object : ResponseCallback<Result<MasterCard>>() {
                        override fun onResponse(result: Result<MasterCard>) {
                            stopLoading()
                            if (result.hasContent) {
                                val attachment = ShareAttachment.create(entity.nickName, result.data!!.cardId)
                                IMManager.instance().sendMessage(entity.neteaseAccid,SessionTypeEnum.P2P,"星主破格邀请函", attachment)
                                showToast("成功发送星主邀请")
                                // Deducts 5000 from the cached holderEnergy for the sent
                                // invitation and shows the new balance.
                                UserConfig.get().userInfo.holderEnergy = UserConfig.get().userInfo.holderEnergy - 5000
                                tvCount.text = String.format("x%.2f", UserConfig.get().userInfo.holderEnergy)
                            }
                        }
                    })
                }
            })
        }
    }

    private fun showEnergyBubble(index: Int, energy: MasterEnergy) {
        // Inflated without a parent; its layout params are supplied at addView.
        val view = layoutInflater.inflate(R.layout.layout_energy_bubble, null)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // nextInt gives 0 until the free width, so the bubble lies fully inside llContent, shifted
        // by llContent's left edge. For example, width 1080 and bubbleWidth 210 give 0..869. The
        // bound must be positive, so llContent must be laid out and larger than a bubble.
        params.leftMargin = Random.nextInt(llContent.width - bubbleWidth) + llContent.left
        params.topMargin = Random.nextInt(llContent.height - bubbleHeight) + llContent.top
        rootView.addView(view, params)

        val tvE = view.findViewById<TextView>(R.id.tvEnergy)
        tvE.text = energy.energy.toString()
        glideRequests?.load(energy.fUser.photo)?.into(view.findViewById<RCImageView>(R.id.ivLeftAvatar))
        glideRequests?.load(energy.sUser.photo)?.into(view.findViewById<RCImageView>(R.id.ivRightAvatar))
        // The bubble starts invisible-sized and half transparent, then overshoots to full size.
        // Each index adds a 20 ms delay, so index 9 starts after 180 ms. BubbleShakeListener
        // starts the jitter when the pop-in ends.
        view.scaleX = 0f
        view.scaleY = 0f
        view.alpha = 0.5f
        view.animate().scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(OvershootInterpolator()).setDuration(800).setStartDelay(index * 20L).setListener(BubbleShakeListener(view)).start()
        view.setOnClickListener {
            // The bubble stays on screen until the server answers but takes only the first tap;
            // only onResponse flies it into the counter.
            view.isClickable = false
            // The bubble is only counted once the server accepts giving this energy between the
            // two users.
            PartyApiHolder.MasterEnergyRepository.api().giveEnergy(energy.fUser.uid, energy.sUser.uid, energy.energy, object : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    val location = IntArray(2)
                    // Centres the bubble's box on the counter. For example, counter x 500, counter
                    // width 100 and bubbleWidth 210 give x = 500 + (100 - 210) / 2 = 445.
                    tvCount.getLocationInWindow(location)
                    view.animate().x(location[0] + (tvCount.width - bubbleWidth) / 2f).y(location[1] + (tvCount.height - bubbleHeight) / 2f).scaleX(0.3f).scaleY(0.3f).setInterpolator(AccelerateInterpolator()).setDuration(600).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Only after the flight ends does the bubble leave the screen, the
                            // amount get added to the cached balance and the batch count drop.
                            rootView.removeView(view)
                            UserConfig.get().userInfo.holderEnergy = UserConfig.get().userInfo.holderEnergy + energy.energy
                            tvCount.text = String.format("x%.2f", UserConfig.get().userInfo.holderEnergy)
                            pendingCount--
                            if (pendingCount == 0) {
                                displayEnergies()
                            }
                        }
                    }).start()
                }

                override fun onError(e: Throwable) {
                    // A failed request makes the bubble tappable again so the user can retry.
                    view.isClickable = true
                }
            })
        }
    }

}
