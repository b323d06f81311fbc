/*
 * start launches this screen for a result and hands the result code and intent to the caller's
 * callback. The screen reads the session id, shows the coin balance and keeps the picked bomb
 * number in bombNo. onSendClick checks the amount and count, then sends a type 4 RedPacketVo. On a
 * result with data it refreshes the user info and returns the created packet before finishing.
 */
package com.brisavex.nim.hongbao

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.api2.SocialApi
import app.binding2.SendBombPacketBinding
import app.ui.BaseActivity
import chat.dialog.YearPickerDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.model.RedPacketVo

/**
 * Sends a bomb red packet into a group session: the coin amount, how many may grab it and the
 * bomb number (0 to 9, the mantissa that "explodes"). The packet the server made goes back to the
 * caller under "objValue".
 */
class SendBombPacketActivity : BaseActivity() {

    companion object {
        fun start(activity: BaseActivity, roomTag: Int, sessionId: String, callback: ResultCallback<Pair<Int, Intent?>>) {
            val intent = Intent(activity, SendBombPacketActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("roomTag", roomTag)
            activity.startActivityForResult(intent, 1)
            // The second and third values of the activity result become the callback's pair.
            activity.setActivityResultCallback { t -> callback.onResult(Pair(t.second, t.third)) }
        }
    }

    private lateinit var binding: SendBombPacketBinding
    private var sessionId = ""
    /**
     * Stays 1 until the picker sets another number.
     */
    private var bombNo = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SendBombPacketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionId = intent.getStringExtra("sessionId") ?: ""

        binding.tvSelectNo.text = bombNo.toString()
        // The balance is read once at launch and is not refreshed while the screen is open.
        binding.tvDiamondShow.text = UserManager.getCoin2().toString()
        binding.llBombNum.setOnClickListener {
            YearPickerDialog(this).showYearPicker { number ->
                bombNo = number
                binding.tvSelectNo.text = number.toString()
            }
        }
        binding.tvRecharge.setOnClickListener { AppRouter.openShopRedPacketPage(this) }
        binding.tvSend.setOnClickListener { onSendClick() }
    }

    private fun onSendClick() {
        // toIntOrNull turns empty, non-numeric or out-of-range text into 0. For example, "abc"
        // gives 0 and fails the check below with a toast.
        val amount = binding.etAmount.text.toString().toIntOrNull() ?: 0
        val size = binding.etPacketSize.text.toString().toIntOrNull() ?: 0
        if (amount <= 0) {
            CommUtil.showToast("请输入金额")
            return
        }
        if (size <= 0) {
            CommUtil.showToast("请输入红包个数")
            return
        }
        startLoading()
        // The packet goes to the session id from the intent; an absent id was turned into an empty
        // string.
        val vo = RedPacketVo(type = 4, goldAmount = amount, packetSize = size, bombNo = bombNo, roomId = sessionId)
        SocialApi.sendBoomPacket(vo, object : BaseResultObserver<Result<HongbaoEntity>>() {
            override fun onResult2(result: Result<HongbaoEntity>) {
                dismissLoading()
                // Without data, the loading is already dismissed and the screen stays open.
                val entity = result.data ?: return
                // Refreshes the user info after the coins were spent.
                UserManager.refreshUserInfo()
                setResult(Activity.RESULT_OK, Intent().putExtra("objValue", entity))
                finish()
            }
        })
    }
}
