package com.brisavex.nim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding2.TeamChatBinding
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.GiftMessageHandler

/**
 * 家族群聊 (written from its callers: chat message links, search results and recent contacts open
 * it with a team id and optionally a message to scroll to; its layout is TeamChatBinding).
 */
class TeamChatActivity : BaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, teamId: String, anchorUuid: String? = null) {
            val intent = Intent(context, TeamChatActivity::class.java)
            intent.putExtra("sessionId", teamId)
            intent.putExtra("anchorUuid", anchorUuid)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: TeamChatBinding
    private var chatProxy: ChatProxy? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val sessionId = intent.getStringExtra("sessionId") ?: ""
        chatProxy = binding.chatView.chatProxy
        chatProxy!!.setListener(GiftMessageHandler())
        // Kind 4 is the family team chat.
        chatProxy!!.openSession(4, sessionId, intent.getStringExtra("anchorUuid"))
        binding.inputView.bindSession(false, chatProxy)
        // As the family chat does for its room: the team's name, and the settings of this team
        // (room type 10, the group whose settings list its members) behind the right action.
        binding.titleView.title = TeamManager.getTeamName(sessionId)
        binding.titleView.rightIconRes = R.mipmap.ic_more
        binding.titleView.rightClick = ResultCallback<Void?> { TeamRoomSetActivity.start(this, sessionId, 10) }
    }

    override fun finish() {
        super.finish()
        chatProxy?.onRelease()
    }
}
