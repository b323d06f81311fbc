/*
 * Lets the user view and edit either a group's name (modifyType 1) or its announcement (modifyType
 * 2), launched through start with the group id, room id and current text as extras. onCreate shows
 * the matching input, keeps a length counter and the hasChanges flag current through a
 * TextWatcher, and when groupId is positive wires the title bar's right button as a two-step
 * edit-then-save control. Saving posts the new text through SocialApi.editGroup, then updates the
 * team, posts a notification and rewrites the cached reception before finishing. The editing and
 * hasChanges fields are shared between the watchers and the click handler.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.TeamModifyBinding
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.nim.manager.TeamManager

class TeamModifyActivity : BaseActivity() {
    private lateinit var binding: TeamModifyBinding
    /**
     * False until the first right-button click turns on edit mode; after that every click is
     * treated as a save attempt.
     */
    private var editing = false
    /**
     * Set only by the text watchers: true when the text differs from the original and is not
     * blank. A save is attempted only while it is true.
     */
    private var hasChanges = false

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads back.
         */
        fun start(context: Context, originalText: String, groupId: Long, roomId: String, modifyType: Int) {
            val intent = Intent(context, TeamModifyActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("string", originalText)
                putExtra("roomId", roomId)
                putExtra("modifyType", modifyType)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TeamModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        
        // With no groupId extra this is -1, which skips the edit wiring below and leaves the
        // screen read-only.
        val groupId = intent.getLongExtra("groupId", -1)
        val originalText = intent.getStringExtra("string")
        val roomId = intent.getStringExtra("roomId")
        // A missing modifyType falls back to 1, the name editor. A value other than 1 or 2 matches
        // neither branch, so no input is shown and no watcher is attached.
        val modifyType = intent.getIntExtra("modifyType", 1)

        when (modifyType) {
            1 -> {
                binding.titleView.title = "群名称"
                binding.etName.visibility = View.VISIBLE
                if (!originalText.isNullOrBlank()) {
                    binding.etName.setText(originalText)
                }
                // The counter starts from the original text length and shows it against 12.
                binding.tvNumber.text = "${originalText?.length ?: 0}/12"
                binding.etName.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        binding.tvNumber.text = "${binding.etName.text.toString().length}/12"
                        // For example, with an original of "abc", typing "abcd" sets hasChanges
                        // and darkens the button. Erasing back to "abc", or to only spaces, clears
                        // the flag and greys it again.
                        if (originalText != binding.etName.text.toString() && binding.etName.text.toString().isNotBlank()) {
                            hasChanges = true
                            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                            binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
                        } else {
                            hasChanges = false
                            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_gray_e1e2e8)
                            binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                        }
                    }
                })
            }
            2 -> {
                binding.titleView.title = "群公告"
                binding.etAnnounce.visibility = View.VISIBLE
                if (!originalText.isNullOrBlank()) {
                    binding.etAnnounce.setText(originalText)
                }
                // The announcement editor uses the same pattern as the name editor, but its
                // counter shows the length against 300.
                binding.tvNumber.text = "${originalText?.length ?: 0}/300"
                binding.etAnnounce.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        binding.tvNumber.text = "${binding.etAnnounce.text.toString().length}/300"
                        if (originalText != binding.etAnnounce.text.toString() && binding.etAnnounce.text.toString().isNotBlank()) {
                            hasChanges = true
                            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_black)
                            binding.titleView.rightTextColor = AppHelper.getColor(R.color.white)
                        } else {
                            hasChanges = false
                            binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_gray_e1e2e8)
                            binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                        }
                    }
                })
            }
        }
        
        // Registering keyboard handling and the edit button only for a positive id keeps the save
        // path from calling editGroup with the -1 default.
        if (groupId > 0) {
            registerListeners()
            binding.titleView.rightIconRes = R.mipmap.ic_edit_circle
            // First click switches to edit mode, later clicks save the changes
            binding.titleView.setRightClick {
                if (!editing) {
                    // Which input is visible decides the mode from here on. Any case where etName
                    // is hidden is treated as an announcement edit.
                    if (binding.etName.visibility == View.VISIBLE) {
                        binding.etName.isEnabled = true
                        showKeyboardDelayed(binding.etName)
                        binding.titleView.title = "编辑群名称"
                        // Moving the cursor to the end of the text lets the user append without
                        // tapping into the field.
                        binding.etName.setSelection(binding.etName.text.length)
                    } else {
                        binding.etAnnounce.isEnabled = true
                        showKeyboardDelayed(binding.etAnnounce)
                        binding.titleView.title = "编辑群公告"
                        binding.etAnnounce.setSelection(binding.etAnnounce.text.length)
                    }
                    binding.titleView.rightText = "保存"
                    // The button starts grey because nothing has changed yet. The watcher darkens
                    // it once the text becomes a real change.
                    binding.titleView.rightBgDrawable = AppHelper.getDrawable(R.drawable.round_gray_e1e2e8)
                    binding.titleView.rightTextColor = AppHelper.getColor(R.color.transparent_4D)
                    editing = true
                } else {
                    // Without a change the click does nothing, so the user stays in edit mode.
                    if (hasChanges) {
                        showLoading()
                        if (binding.etName.visibility == View.VISIBLE) {
                            SocialApi.editGroup(groupId, binding.etName.text.toString(), observer = object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    // Loading is dismissed before the success check, so a failed
                                    // result leaves the screen open and still editable.
                                    dismissLoading()
                                    if (result.isSuccess) {
                                        // The steps run nested (rename team, notify, load the
                                        // cached reception, save it), and finish runs only in the
                                        // last callback. The screen therefore closes only after
                                        // the local copy holds the new name.
                                        TeamManager.renameTeam(roomId, binding.etName.text.toString()) {
                                            NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind22())
                                            FamilyManager.loadGroupReception(refresh = false, sessionId = roomId) { reception ->
                                                reception?.name = binding.etName.text.toString()
                                                FamilyManager.saveReception(reception)
                                                finish()
                                            }
                                        }
                                    }
                                }
                            })
                        } else {
                            SocialApi.editGroup(groupId, announce = binding.etAnnounce.text.toString(), observer = object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    dismissLoading()
                                    if (result.isSuccess) {
                                        // The new announcement text travels with the notification
                                        // as its payload, unlike the rename notification, which
                                        // carries none.
                                        NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind23(), binding.etAnnounce.text.toString())
                                        // Because refresh is false, the cached reception is
                                        // updated and saved without a new load.
                                        FamilyManager.loadGroupReception(refresh = false, sessionId = roomId) { reception ->
                                            reception?.announce = binding.etAnnounce.text.toString()
                                            FamilyManager.saveReception(reception)
                                            finish()
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }

    private fun registerListeners() {
        // Tapping the checkbox only dismisses the soft keyboard.
        binding.checkbox.setOnClickListener {
            KeyboardUtil.hideKeyboard(this)
        }
        // Each event gives a pair: first says whether the keyboard is shown, and second becomes
        // llSend's bottom margin while it is. For example, (true, 700) shows llSend with a 700
        // margin, and (false, _) hides it and resets the margin to 0.
        KeyboardUtil.observeKeyboard {
            if (it.first) {
                binding.llSend.visibility = View.VISIBLE
            } else {
                binding.llSend.visibility = View.GONE
            }
            val params = binding.llSend.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = if (it.first) it.second else 0
            // Assigning layoutParams back is what makes the changed margin take effect in the
            // layout.
            binding.llSend.layoutParams = params
        }
    }

    override fun onPreCreate() {
        // Attaches KeyboardUtil to this activity, which registerListeners later subscribes to
        // through observeKeyboard.
        KeyboardUtil.attach(this)
    }
}
