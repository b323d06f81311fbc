package com.brisavex.nim

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout

import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.proxy.UserInfoProxy

import app.ui.BaseActivity
import app.binding2.EditPersonalNoteBinding

/**
 * Edits either a contact's alias or, when a team ID is given, the member's team nickname.
 */
class EditAliasActivity : BaseActivity() {

    companion object {
        /**
         * Launches the alias editor.
         * @param activity The calling activity context.
         * @param accountId The instant messaging account ID of the profile to edit.
         * @param nickname The default nickname placeholder to display.
         * @param teamId The optional team ID if editing a group member alias.
         */
        fun start(activity: Activity, accountId: String?, nickname: String?, teamId: String?) {
            val intent = Intent(activity, EditAliasActivity::class.java)
            intent.putExtra("stringValue", accountId)
            intent.putExtra("stringValue2", nickname)
            // Only add the team ID when it is not blank
            if (StringUtil.isNotBlank(teamId)) {
                // The team ID extra is only present when non-blank, which later selects the team
                // nickname path over the contact alias path.
                intent.putExtra("teamId", teamId)
            }
            activity.startActivityForResult(intent, 200)
        }
    }

    private lateinit var binding: EditPersonalNoteBinding

    private var accountId: String? = null
    private var teamId: String? = null
    private var hint: String? = null

    /**
     * Runs first in onDestroy (see BaseActivity): drops the keyboard layout listener that
     * bindListeners set.
     */
    override fun onPreCreate() {
        // Stop tracking keyboard changes
        KeyboardUtil.removeLayoutListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPersonalNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // Extract passed identifiers and hint strings from the launching intent
        accountId = intent.getStringExtra("stringValue")
        hint = intent.getStringExtra("stringValue2")
        teamId = intent.getStringExtra("teamId")

        // Stop if no account ID was passed
        if (StringUtil.isEmptyString(accountId)) {
            // Without an account ID the screen stays up with no title action, watcher or keyboard
            // handling bound, so nothing can be submitted.
            return
        }

        // Set up title bar buttons and callbacks
        binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
        // Reads the field at click time, so the saved alias is whatever is in the box then,
        // including an empty string.
        binding.titleView.rightClick = ResultCallback { onSubmitClick(binding.etInput.text.toString()) }

        // Install a real-time watcher to count input characters dynamically
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val input = binding.etInput.text.toString()
                // Runs on every edit before the counter updates; the counter shows the raw input
                // length over 8.
                input.trim()
                // Update the character count beneath the input box
                binding.tvNumber.text = input.length.toString() + "/8"
            }
        })

        // Pre-populate the input field with existing user alias data if available
        accountId?.let {
            val existingAlias: String? = UserInfoProxy.getNimAlias(it)
            binding.etInput.setText(existingAlias)
        }

        // Show the passed nickname
        binding.tvNickname.text = hint ?: ""

        // Bind dynamic keyboard state listeners to adjust layout offsets
        bindListeners()
    }

    private fun bindListeners() {
        // Hide the keyboard when this view is clicked
        binding.checkbox.setOnClickListener { v ->
            KeyboardUtil.hideKeyboard(this)
        }

        // Observe keyboard visibility changes and adjust bottom action button margins
        KeyboardUtil.observeKeyboard { (isShowing, height) ->
            val showing = isShowing
            val keyboardHeight = height

            if (showing) {
                binding.llSend.visibility = View.VISIBLE
            } else {
                binding.llSend.visibility = View.GONE
            }
            val layoutParams = binding.llSend.layoutParams as FrameLayout.LayoutParams
            // Shift the action button directly above the keyboard or reset to screen bottom
            layoutParams.bottomMargin = if (showing) keyboardHeight else 0
            binding.llSend.layoutParams = layoutParams
        }
    }

    private fun onSubmitClick(inputText: String) {
        // Trigger the alias saving logic using the provided input text
        submitAlias(inputText)
    }

    /**
     * Saves the user-defined personal alias or group member nickname.
     * @param alias The target display name entered by the user.
     */
    private fun submitAlias(alias: String) {
        showLoading()

        // Update the team nickname when a team ID was passed
        if (StringUtil.isNotBlank(teamId)) {
            // Team path: both IDs are asserted non-null; accountId is non-empty because onCreate
            // returned early otherwise.
            TeamManager.updateTeamNick(
                teamId!!,
                accountId!!,
                alias
            ) { isSuccessful ->
                // Handle completion state of the team nickname write
                onSaveResult(isSuccessful)
            }
        }
        // Otherwise update the contact alias via the user proxy
        else {
            UserInfoProxy.updateAlias(
                accountId!!,
                alias
            ) { isSuccessful ->
                // Handle the result of the alias update
                onAliasSaved(alias, isSuccessful)
            }
        }
    }

    /**
     * Handles the result of a team nickname update.
     */
    private fun onSaveResult(isSuccessful: Boolean) {
        // Loading is dismissed and a toast reports the outcome; the screen is finished on success.
        // The caller receives -1 (RESULT_OK) on success, 0
        // (RESULT_CANCELED) otherwise.
        dismissLoading()
        showToast(if (isSuccessful) "设置成功" else "设置失败")
        // Report the outcome to the caller
        setResult(if (isSuccessful) -1 else 0)
        if (isSuccessful) finish()
    }

    /**
     * Handles the result of a contact alias update.
     */
    private fun onAliasSaved(alias: String, isSuccessful: Boolean) {
        dismissLoading()
        if (isSuccessful) {
            showToast("设置成功")

            // Fetch local user profile matching the target account ID
            val targetUserId = AccountFormatter.toUid(accountId)
            val userProxy = UserInfoProxy
            // The cached entity is looked up by the uid derived from the account ID; when absent,
            // only the notification below carries the new alias.
            val userEntity = userProxy.findUser(targetUserId)

            // Update the cached user's alias
            if (userEntity != null) {
                userEntity.aliasName = alias
                // The cache is updated before the notification is posted, so listeners reading the
                // cache see the new alias.
                userProxy.updateFriend(userEntity)
            }

            // Notify listeners of the alias change
            NotificationCenter.getInstance().postNotification(
                NotificationCenter.KEY_ALIAS_CHANGED,
                accountId,
                alias
            )

            // Close the edit screen to return to the previous session
            finish()
        } else {
            // Notify user of the failure
            showToast("设置失败")
        }
    }
}
