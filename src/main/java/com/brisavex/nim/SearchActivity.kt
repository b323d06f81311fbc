/*
 * Shows a search screen whose mode comes from the "forWhat" extra, read once in onCreate before
 * the listeners are attached. Both listeners branch on that mode. In mode 0, recent contacts load
 * asynchronously into contacts, and every text change filters them locally into a
 * RecentContactAdapter2 list. In mode 1, a remote room search runs only on the keyboard search
 * action and shows just the first returned room in a single result row. Clearing the text hides
 * that row.
 */
package com.brisavex.nim

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.RecentContactAdapter2
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.model.RecentContactItem
import app.api2.SocialApi
import app.binding2.SearchBinding
import app.ui.BaseActivity

class SearchActivity : BaseActivity() {

    companion object

    private lateinit var binding: SearchBinding

    // "forWhat": 0 filters recent contacts, 1 searches rooms
    private var searchType = 0

    private var contacts: List<RecentContactItem>? = null

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)
        // searchType is assigned inside the when subject, so the hint and the mode come from the
        // same extra value; any value other than 0 or 1 gives an empty hint, and the text watcher
        // then does nothing.
        val hintString = when (run { searchType = intent.getIntExtra("forWhat", 0);searchType }) {
            0 -> {
                // contacts stays null until this callback fires, so filtering before then passes
                // null to the adapter.
                RecentManager.queryRecentContacts2 {
                    contacts = it
                }
                "输入好友、家族、会客厅名称"
            }
            1 -> "输入房间ID"
            else -> ""
        }
        setupListeners()
        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.searchView.hint = hintString
        showKeyboard(binding.searchView, 300)
    }

    private fun setupListeners() {
        // Returns true for the search action in every mode, so the key is consumed even in mode 0,
        // where it triggers nothing.
        binding.searchView.setOnEditorActionListener { _, actionId: Int, _ ->
            val isSearch = actionId == EditorInfo.IME_ACTION_SEARCH
            if (isSearch && searchType == 1) {
                searchRooms(binding.searchView.text.toString())
            }
            isSearch
        }

        binding.searchView.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                if (searchType == 0) {
                    filterContacts(value)
                } else if (searchType == 1 && value.isBlank()) {
                    searchRooms(null)
                }
            }
        })
    }

    /**
     * A blank keyword gives a null result rather than the full list. Otherwise matching is a
     * case-insensitive substring test, so "ab" matches a name "xAByz".
     */
    private fun filterContacts(keyword: String) {
        // type 3 contacts also match when the keyword is part of the "偶遇好友" label
        val result = if (keyword.isNotBlank()) contacts?.filter {
            // Names match when they contain the keyword, ignoring case.
            it.name?.contains(keyword, true) == true || (it.type == 3 && "偶遇好友".contains(
                keyword
            ))
        } else null
        // The adapter and layout manager are created on the first filter call and reused
        // afterwards.
        val adapter = binding.rvContent.adapter as? RecentContactAdapter2 ?: run {
            binding.rvContent.layoutManager = FixedLinearLayoutManager(this)
            RecentContactAdapter2(binding.rvContent, null).also {
                binding.rvContent.adapter = it
            }
        }
        adapter.setData(result)
    }

    private fun searchRooms(key: String?) {
        if (!key.isNullOrBlank()) {
            // Only entities[0] is shown even when several rooms match. An empty or null response
            // hides the row.
            SocialApi.searchVoiceRooms(key, "") { entities ->
                if (!entities.isNullOrEmpty()) {
                    val bind = binding
                    bind.llSearchResult.visibility = View.VISIBLE
                    val room = entities[0]
                    AppHelper.loadImageWithPlaceholder(room.masterInfo.photo, bind.ivSearchAvatar)
                    bind.tvSearchTitle.text = room.masterInfo.aliasName
                    bind.tvSearchRoom.text = "房间号：${room.voiceId}"
                    // The listener is replaced on each successful search, so a click uses the most
                    // recently shown room's voiceId.
                    bind.llSearchResult.setOnClickListener {
                        ServiceGateway.stubId(room.voiceId)
                    }
                } else {
                    binding.llSearchResult.visibility = View.GONE
                }
            }
        } else {
            binding.llSearchResult.visibility = View.GONE
        }
    }
}
