package com.brisavex.masque

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ChattingActivityBinding
import app.ui.BaseActivity
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler
import masque.room.MasqueRoomManager

/**
 * 假面群聊 (written from its callers: MasqueService.openChattingPage hands it the team id, whether
 * anonymous chat is on, a key and a tab; ChatRoomManager names it as the masque chat screen; the
 * callbacks beside it read teamId and chatProxy; its layout is ChattingActivityBinding).
 */
class ChattingActivity : BaseActivity() {

    companion object {
        fun start(context: Context, teamId: String, anonymousEnable: Boolean, key: Int, tab: String?) {
            val intent = Intent(context, ChattingActivity::class.java)
            intent.putExtra("teamId", teamId)
            intent.putExtra("anonymousEnable", anonymousEnable)
            intent.putExtra("key", key)
            intent.putExtra("tab", tab)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ChattingActivityBinding
    lateinit var chatProxy: ChatProxy
    var teamId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChattingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        teamId = intent.getStringExtra("teamId") ?: ""
        chatProxy = binding.chatView.chatProxy
        chatProxy.setListener(GiftMessageHandler())
        // Kind 4 is a team session.
        chatProxy.openSession(4, teamId)
        binding.inputView.bindSession(false, chatProxy)
        MasqueRoomManager.getRoom(teamId, false) { room ->
            room?.groupInfo?.name?.let { binding.titleView.title = it }
        }
    }

    override fun finish() {
        super.finish()
        if (this::chatProxy.isInitialized) chatProxy.onRelease()
    }
}
