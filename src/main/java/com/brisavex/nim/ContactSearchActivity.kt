package com.brisavex.nim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.proxy.UserInfoProxy

import app.binding2.SearchContactBinding
import app.ui.BaseActivity

/**
 * Screen for filtering the local friend list by typed text; started for a result with request code
 * 200.
 */
class ContactSearchActivity : BaseActivity() {

    companion object {
        /**
         * Launches the contact search activity.
         * @param activity The calling activity context.
         */
        fun start(activity: Activity) {
            // Launch the search screen for a result
            activity.startActivityForResult(
                Intent(activity, ContactSearchActivity::class.java),
                200
            )
        }
    }

    private lateinit var binding: SearchContactBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // Setup the immediate UI components and search list
        setupSearchView()

        // Bind the cancel button to close the activity
        binding.cancelSearch.setOnClickListener { view ->
            finish()
        }

        // Automatically bring up the software keyboard for the user
        showKeyboard(binding.searchView)
    }

    /**
    * Configures the search box, search list targeting, and real-time input listeners.
    */
    private fun setupSearchView() {
        // Set the list mode (5) and clear its data initially
        binding.searchList.setMode(5)
        // Starts with no friends bound so nothing shows until the user types.
        binding.searchList.bindFriends(null)

        // Intercept the device's "Search" keyboard action explicitly
        binding.searchView.setOnEditorActionListener { v, actionId, event ->
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        // Hook the text change listener to filter items as the user types
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editableQuery: Editable?) {
                // Every edit, including deletions, reruns the search with the full current text.
                val text = editableQuery.toString()
                // Send the current text directly to the local filter function
                searchContacts(text)
            }
        })

        // Ensure the search view is visible
        binding.searchView.visibility = View.VISIBLE
    }

    /**
     * Filters local friend records to match the entered search text.
     *
     * @param query User's input query string.
     */
    private fun searchContacts(query: String) {
        // If input query is empty, clear out previous visual results
        if (StringUtil.isNotBlank(query).not()) {
            // A blank query clears the list without loading friends, so whitespace-only input
            // never triggers a search.
            binding.searchList.setFriends(null)
            return
        }

        // Fetch all registered contacts asynchronously
        UserInfoProxy.loadFriends { friendList ->
            val filteredList = if (friendList != null) ArrayList<UserInfoEntity>() else null

            // Iterate through the contacts and isolate matches
            friendList?.forEach { userEntity ->
                if (userEntity.matchForSearch(query)) {
                    // The query captured here is the text at the time of the call; a slower
                    // earlier load can finish after a newer one and overwrite its results.
                    filteredList?.add(userEntity)
                }
            }
            // Apply filtered results directly to the list UI
            binding.searchList.setFriends(filteredList)
        }
    }
}
