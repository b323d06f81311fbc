/*
 * Shows the per-conversation switches for vibration and the drop-frame flag, stored as local
 * extensions on the recent contact. onCreate reads the session id and the P2P flag from the intent
 * and looks up the matching recent contact. It sets each switch from its extension, with true
 * passed as the default, and only then attaches listeners that write each toggle straight back
 * under the same key.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.getRecentExtension
import com.brisavex.nim.manager.putRecentExtension
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import app.ui.BaseActivity
import app.binding2.NotifySettingBinding

class ChatNotifySettingActivity : BaseActivity() {
    private lateinit var binding: NotifySettingBinding

    private var sessionId: String = ""
    private var isP2p: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotifySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // A missing session id becomes an empty string instead of null.
        sessionId = intent.getStringExtra("sessionId").orEmpty()
        isP2p = intent.getBooleanExtra("isP2p", false)
        // When isP2p is false, the lookup is made as a Team session.
        val recentContact = RecentManager.getRecentContact(sessionId, if(isP2p) SessionTypeEnum.P2P else SessionTypeEnum.Team)

        // Without a recent contact, no listeners are attached, so toggling a switch saves nothing.
        if (recentContact == null) return

        val vibrator =
            recentContact.getRecentExtension("extLocalIsVibrator", true) == true
        val dropFrame =
            recentContact.getRecentExtension("extLocalIsDropFrame", true) == true
        // The switches are set before the listeners are attached, so this initial state is not
        // written back as a change.
        binding.kvVibrator.setCheck(vibrator)
        binding.kvDropFrame.setCheck(dropFrame)

        binding.kvVibrator.setCheckListener {
                buttonView: CompoundButton?, isChecked: Boolean ->
            onVibratorChanged(recentContact, buttonView, isChecked) }
        binding.kvDropFrame.setCheckListener {
                buttonView: CompoundButton?, isChecked: Boolean ->
            onDropFrameChanged(recentContact, buttonView, isChecked) }
    }

    /**
     * 震动状态变化
     */
    private fun onVibratorChanged(contact: RecentContact, buttonView: CompoundButton?, isChecked: Boolean) {
        // Saves each toggle at once, under the same key that onCreate reads.
        contact.putRecentExtension("extLocalIsVibrator", isChecked)
    }

    /**
     * 丢帧状态变化
     */
    private fun onDropFrameChanged(contact: RecentContact, buttonView: CompoundButton?, isChecked: Boolean) {
        contact.putRecentExtension("extLocalIsDropFrame", isChecked)
    }

    companion object {


        /**
         * These extras are read back in onCreate under the same keys.
         */
        fun start(context: Context, sessionId: String, isP2p: Boolean) {
            val starter = Intent(context, ChatNotifySettingActivity::class.java)
            starter.putExtra("sessionId", sessionId)
            starter.putExtra("isP2p", isP2p)
            context.startActivity(starter)
        }
    }
}
