/*
 * Displays the chat messages matched by an earlier search, all read from the shared NimChatCache.
 * recentItems holds the matches, currentTitle the search text and teamSearchResults the known
 * teams. The "type" extra, given through start, chooses how the header name is resolved from the
 * first item's sessionId. The cache has to be filled before start is called. recentItems is
 * cleared once the activity is destroyed for good.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.SearchResultAdapter
import com.brisavex.nim.model.TeamSearch
import com.brisavex.nim.proxy.UserInfoProxy
import app.api2.NimChatCache
import app.api2.SearchEntity
import app.binding2.SearchChatBinding
import app.ui.BaseActivity

class SearchChatActivity : BaseActivity() {

    companion object {
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, SearchChatActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    private lateinit var binding: SearchChatBinding

    private var chatType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchChatBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        // A missing extra defaults to 9, the user-chat case.
        chatType = intent.getIntExtra("type", 9)
        // With no cached items the method returns before any text, list or back listener is set.
        if (NimChatCache.recentItems.isEmpty()) return
        val sessionId = NimChatCache.recentItems[0].sessionId
        // 9: chat with a user, 10: chat in a team
        when (chatType) {
            9 -> run {
                val userInfo =
                    UserInfoProxy.findUser(AccountFormatter.parseUid(sessionId))
                        ?: return@run
                // An alias that differs from the nickname shows both, e.g. alias "A" and nickname
                // "B" give "A（B）".
                binding.tvName.text = if (userInfo.aliasName != userInfo.nickName) {
                    userInfo.aliasName + "（${userInfo.nickName}）"
                } else {
                    userInfo.aliasName
                }
            }
            10 -> run {
                // The team name comes from the cached team search results; with no match, the name
                // is left unset.
                val teamSearch = findTeamSearch(sessionId) ?: return@run
                binding.tvName.text = teamSearch.roomName
            }
        }
        // Titles over 10 characters are cut to their first 9 plus "...", e.g. 12 characters become
        // 12 again. A title of exactly 10 is kept whole.
        val title = if (NimChatCache.currentTitle.length > 10) {
            NimChatCache.currentTitle.substring(0, 9) + "..."
        } else {
            NimChatCache.currentTitle
        }
        SpannableStringBuilder("${NimChatCache.recentItems.size}条与\"${title}\"相关的聊天内容").apply {
            // The span starts right after the count-and-quote prefix and runs for title.length, so
            // only the title is coloured. With 3 items the prefix is 4 characters, giving the
            // range 4 to 4 + title.length.
            setSpan(
                ForegroundColorSpan(AppHelper.getColor(R.color.main_blue)),
                "${NimChatCache.recentItems.size}条与\"".length,
                "${NimChatCache.recentItems.size}条与\"".length + title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }.let {
            binding.tvTitleName.text = it
        }
        setupRecordList()
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache survives rotation so that the recreated activity can rebuild its list.
        if (!isChangingConfigurations) NimChatCache.recentItems.clear()
    }

    /**
     * A linear scan that returns the first team whose roomId equals the session id, or null.
     */
    private fun findTeamSearch(tid: String): TeamSearch? {
        NimChatCache.teamSearchResults.forEach {
            if (it.roomId == tid) {
                return it
            }
        }
        return null
    }

    private fun setupRecordList() {
        // Each matched message is wrapped in its own SearchEntity with one chat, all sharing
        // chatType.
        binding.rvContent.adapter = SearchResultAdapter(binding.rvContent, mutableListOf<SearchEntity>().apply {
            addAll(NimChatCache.recentItems.map {
                SearchEntity(chatType, listChat = mutableListOf(it))
            })
        })
        binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
    }
}
