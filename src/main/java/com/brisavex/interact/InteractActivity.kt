/*
 * Hosts an interactive room screen: the UI is driven by an InteractController built in onCreate,
 * and MaskProxy holds room membership. Back press opens a two-option menu, and both minimizing and
 * a confirmed exit go through applyExit. applyExit sets the exiting flag on this activity and on
 * the controller, then leaves the room. finish() makes sure the room is left when no exit was
 * chosen, and plays a transition when the screen was opened with isBack.
 */
package com.brisavex.interact

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.ActivityStack
import app.ui.BaseActivity
import com.brisavex.base.components.ConnectionMonitor
import com.brisavex.base.components.NetworkReceiver
import com.brisavex.base.dialog.OptionDialog
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.floatview.RechargeOrMagicFloatingView
import com.brisavex.mask.controller.InteractController
import com.brisavex.mask.proxy.MaskProxy
import com.brisavex.party.R
import party.binding.PartyRoomBinding

class InteractActivity : BaseActivity() {

    private lateinit var presenter: InteractController
    private lateinit var binding: PartyRoomBinding

    /**
     * Non-null only while the connectivity listener is registered; the receiver's own callback and
     * onDestroy both unregister it.
     */
    private var networkReceiver: NetworkReceiver? = null
    /**
     * Read from the launching intent; it selects finishAfterTransition in finish and is passed to
     * the controller's bind.
     */
    private var isBack = false
    /**
     * Set before finishAfterTransition, so the re-entrant finish() call goes straight to
     * super.finish without repeating cleanup.
     */
    private var finishing = false
    /**
     * True after a minimize; finish then skips its own leave call.
     */
    private var exiting = false
    private var floatingView: RechargeOrMagicFloatingView? = null

    /**
     * leaveRoom receives !exiting, so minimizing passes false and exiting passes true. finish()
     * calls this with finishIfNotMain false so it does not recurse into finish.
     */
    private fun applyExit(exiting: Boolean, finishIfNotMain: Boolean = true) {
        this.exiting = exiting
        presenter.setExiting(exiting)
        MaskProxy.leaveRoom(!exiting)
        // Closes the screen only when the main activity's class name is absent from the stack.
        if (finishIfNotMain && !ActivityStack.instance.stack.hasActivity("com.brisavex.main.MainActivity"))
            finish()
    }

    private fun showExitMenu() {
        val dialog = OptionDialog(this)
        dialog.addFirstOption("最小化", R.mipmap.ic_minimize_gray)
        val exitTitle = if(MaskProxy.isSelfMaster()) "解散房间" else "退出房间"
        dialog.addSecondOption(exitTitle, R.mipmap.ic_shutdown_gray)
        dialog.setCallback(object : OptionDialog.Callback() {
            override fun onMinimize() {
                applyExit(true)
            }

            override fun onExit() {
                // Owners and non-owners both confirm before applyExit(false); only the prompt text
                // differs.
                if (MaskProxy.getPartyRoom().isSelfOwner) {
                    showConfirmDialog("是否立刻关闭房间？", object : ResultCallback<Boolean> {
                        override fun onResult(confirmed: Boolean) {
                            if (confirmed)
                                applyExit(false)
                        }
                    })
                } else {
                    showConfirmDialog("确定退出房间？", object : ResultCallback<Boolean> {
                        override fun onResult(confirmed: Boolean) {
                            if (confirmed)
                                applyExit(false)
                        }
                    })
                }
            }
        })
    }

    override fun finish() {
        if (finishing) {
            super.finish()
            return
        }
        presenter.onFinish()
        // Leaves a still-valid room when the screen closes without a minimize.
        if (!exiting && MaskProxy.isRoomValid())
            applyExit(false, false)
        if (isBack) {
            finishing = true
            finishAfterTransition()
        } else {
            super.finish()
        }
    }

    /**
     * Back never closes the screen directly; it always opens the exit menu.
     */
    override fun onBackPressed() {
        showExitMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        keepScreenOn()
        isBack = intent.getBooleanExtra("isBack", false)
        binding = PartyRoomBinding.bind(layoutInflater.inflate(R.layout.party_room, null))
        setContentView(binding.root)
        presenter = InteractController(this, binding)
        // The warning needs both a non-Wi-Fi connection and the stored flag set to true.
        if(!CommUtil.isWifiConnected() &&  ClickThrottle.instance.getBoolean("PartyActivity_checkWifi")){
            showToast("当前为非Wi-Fi环境，请注意流量消耗")
        }
        if (ClickThrottle.instance.getBoolean("PartyActivity_listenNetwork")) {
            // One-shot: on its first callback it unregisters itself and clears the flag, so later
            // launches skip registration.
            val callback = object : ResultCallback<Void> {
                override fun onResult(v: Void?) {
                    unregisterReceiver(networkReceiver)
                    ClickThrottle.instance.putBoolean("PartyActivity_listenNetwork", false)
                    // Nulling stops onDestroy from unregistering the same receiver a second time.
                    networkReceiver = null
                }
            }
            networkReceiver = NetworkReceiver(callback)
            registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        setPageName("互动房间")
        presenter.bind(isBack, MaskProxy.getPartyRoom())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver)
        ConnectionMonitor.instance.release()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Created lazily once and reused across resumes; onStop only dismisses it.
        if (floatingView == null) {
            floatingView = RechargeOrMagicFloatingView(this, pageType = 2)
        }
        // The top offset is 160dp for the master and 70dp for everyone else, converted to pixels.
        val top = if(MaskProxy.isSelfMaster()) ResourceHelper.instance.dpToPx(160f) else ResourceHelper.instance.dpToPx(70f)
        floatingView!!.show(2, top)
    }

    override fun onStop() {
        super.onStop()
        if (floatingView != null) {
            floatingView!!.dismiss()
        }
    }

    fun refresh() {
        presenter.refresh()
    }

    // Not named destroy(): android-all's Context has a hidden public destroy() it would hide.
    fun destroyRoom() {
        presenter.destroy()
    }
}
