/*
 * Chat input bar for a P2P or team session: it holds the text field, toggles the emoji,
 * voice-recording and more-actions panels, and turns user actions into text, audio, image, video,
 * sticker, gift and red-packet messages that it hands to the bound ChatProxy. The view must be
 * created with a BaseActivity context and then set up by bindSession. bindSession fixes sessionId,
 * sessionType and roomTag, picks the text watcher for the room kind and subscribes to keyboard
 * changes, while saveDraft stores the draft and detaches the keyboard listener. Panel state lives
 * in the selected and visibility flags of the three panel views and in the expanded property,
 * which togglePanel, onPanelStateChanged and hidePanels keep in step with the keyboard spacer
 * height. Mentions typed in, or added through addMention, collect in the MentionHelper, and
 * attachAtMembers turns them into a member push option on the next outgoing message.
 */
package com.brisavex.nim.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.brisavex.album.AlbumFile
import com.brisavex.base.dialog.SendGiftDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.UserInfo
import com.brisavex.base.model.entity.user.GiftEntity
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.KeyboardUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.removeFromParent
import com.brisavex.base.util.toJson
import com.brisavex.base.util.file.FileUtil
import com.brisavex.base.view.voice.VoiceRecordingView
import com.brisavex.nim.ChooseContactActivity
import com.brisavex.nim.R
import com.brisavex.nim.emoticon.EmoticonItem
import com.brisavex.nim.emoticon.EmoticonManager
import com.brisavex.nim.emoticon.EmoticonPickerView
import com.brisavex.nim.emoticon.EmoticonTextHelper
import com.brisavex.nim.hongbao.HongbaoActivity
import com.brisavex.nim.hongbao.SendBombPacketActivity
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.RecentManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.model.attachment.CustomAttachment
import com.brisavex.nim.message.attachment.DiceAttachment
import com.brisavex.nim.message.attachment.FingerAttachment
import com.brisavex.nim.message.attachment.GiftAttachment
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.nim.message.attachment.StickerAttachment
import com.brisavex.nim.proxy.ChatProxy
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MemberPushOption
import app.api2.NimChatCache
import app.ui.BaseActivity
import app.binding2.ChatInputBinding
import app.gift.GiftAnimationManager
import album.picker.AlbumPicker
import chat.dialog.EmojiRecommendDialog
import mention.MentionHelper
import mention.MentionListener
import java.io.File
import kotlin.random.Random

/** 聊天输入面板分发层 */
class ChatInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * The hosting activity, taken from the constructor context; it is used for keyboard, toast,
     * permission and activity-result calls.
     */
    private val host: BaseActivity
    private val binding: ChatInputBinding
    /**
     * Supplies the member list for mentions in masked rooms, and its setLoading is told on every
     * keyboard change whether the keyboard is shown.
     */
    var onChatInputListener: MemberListSource? = null

    private var sessionId: String = ""
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    var chatProxy: ChatProxy? = null
    /**
     * Room kind taken from chatProxy.getChatType(), falling back to 2 without a proxy; the
     * NimChatCache kind helpers test it to choose the watcher, the permission checks and the send
     * flags.
     */
    var roomTag: Int = 2
    private var masqueCpRoom: Boolean = false
    /**
     * Set when the session's uid is a system uid; bindSession then hides the whole bar and returns
     * before wiring anything else.
     */
    private var blocked: Boolean = false
    private var mentionHelper: MentionHelper? = null
    private var giftDialog: SendGiftDialog? = null
    private var expandedHeight: Int = 0
    private var emoticonPopup: EmojiRecommendDialog? = null
    private var voiceRecordingView: VoiceRecordingView? = null
    private var emoticonListener: EmoticonPickerView.EmoticonSelectListener? = null

    /**
     * True while a panel or the keyboard spacer is open; every assignment recomputes white mode,
     * which is on only when there is a background and nothing is expanded.
     */
    var expanded: Boolean = false
        set(value) {
            field = value
            setWhiteMode(hasBackground && !expanded)
        }
    /**
     * Setting this applies white mode from the new value alone, without looking at expanded, so
     * icons stay white while expanded until expanded is assigned again.
     */
    var hasBackground: Boolean = false
        set(value) {
            field = value
            setWhiteMode(hasBackground)
        }
    private var whiteMode: Boolean = false

    init {
        // The cast means the view can only be built with a BaseActivity context; any other context
        // throws ClassCastException at construction.
        host = context as BaseActivity
        binding = ChatInputBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.round_white_top_15dp)
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.magicButton.setOnClickListener { onOpenModuleClick(it) }
        binding.photoButton.setOnClickListener { onAlbumClick(it) }
        // The voice button goes to onEmoticonClick, which starts the voice-recording flow; the
        // emoji button opens the emoticon panel.
        binding.voiceButton.setOnClickListener { onEmoticonClick(it) }
        binding.emojiButton.setOnClickListener { onEmojiToggle(it) }
        binding.giftButton.setOnClickListener { onGiftClick(it) }
        binding.moreButton.setOnClickListener { onMoreActionToggle(it) }
        binding.truthButton.setOnClickListener { onSoulAskClick(it) }
        binding.personCardButton.setOnClickListener { onChooseContactClick(it) }
        binding.waveButton.setOnClickListener { onOpenUserClick(it) }
        binding.hongbaoButton.setOnClickListener { onRedPacketClick(it) }
        binding.bombButton.setOnClickListener { onBombClick(it) }
        binding.sendButton.setOnClickListener { onSendClick(it) }

        // When this event arrives with at least one value, the first value replaces the input
        // text, the cursor moves to its end and the keyboard is shown.
        host.registerEventDelegate(NimChatCache.unreadKind15) { _, values ->
            if (values != null && values.isNotEmpty()) {
                val text = values[0].toString()
                binding.inputText.setText(text)
                binding.inputText.setSelection(text.length)
                host.showKeyboard(binding.inputText)
            }
        }
    }

    /**
     * Used only in rooms where isKindFourOrSeven holds: it forwards every callback to the mention
     * helper and remembers the changed range from onTextChanged, so that afterTextChanged applies
     * emoticon spans to just that range.
     */
    private val textWatcher = object : TextWatcher {
        private var start = 0
        private var count = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { mentionHelper?.beforeTextChanged(s, start, count, after) }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            this.start = start
            this.count = count
            mentionHelper?.onTextChanged(s, start, before, count)
        }

        override fun afterTextChanged(s: Editable) {
            updateEmoticonPopup(binding.inputText.text.toString())
            EmoticonTextHelper.applyEmoticons(context, s, start, count)
            var pos = binding.inputText.selectionEnd
            // The watcher is detached while trimming so the deletions below don't call
            // afterTextChanged again recursively; it is reattached once the cursor is placed.
            binding.inputText.removeTextChangedListener(this)
            // Cut characters before the cursor until the text is within the 5000 length limit
            while (StringUtil.getByteLength(s.toString()) > 5000 && pos > 0) {
                // Each pass removes one character left of the cursor, so text after the cursor is
                // never cut; if the cursor reaches 0 the loop stops even when the text is still
                // over the limit.
                s.delete(pos - 1, pos)
                pos--
            }
            binding.inputText.setSelection(pos)
            binding.inputText.addTextChangedListener(this)

            // Mention bookkeeping runs last, after trimming, so it sees the final text.
            mentionHelper?.afterTextChanged(s)
        }
    }

    /**
     * Dims the photo, voice and more buttons to 0.3 when disabled. The photo button stays at full
     * opacity whenever either the current user or the session partner has the uid
     * NimChatCache.onlineId.
     */
    private fun updateButtonAlpha(enabled: Boolean) {
        binding.photoButton.alpha = if (enabled || UserManager.getUid2() == NimChatCache.onlineId || AccountFormatter.getUid(sessionId) == NimChatCache.onlineId) 1.0f else 0.3f
        binding.voiceButton.alpha = if (enabled) 1.0f else 0.3f
        binding.moreButton.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Must run before the bar is used, because sessionId, sessionType and roomTag hold empty, P2P
     * and 2 until here. Each call adds another text watcher and keyboard observer, so a second
     * call would stack them.
     */
    fun bindSession(isLoading: Boolean, chatProxy: ChatProxy?) {
        roomTag = chatProxy?.getChatType() ?: 2
        sessionId = chatProxy?.getSessionId() ?: ""
        blocked = UserInfoProxy.isSystemUid(AccountFormatter.getUid(sessionId))
        if (blocked) {
            visibility = View.GONE
            return
        }
        sessionType = chatProxy?.getSessionType() ?: SessionTypeEnum.P2P

        // The truth button stays only in P2P chats; the bomb button stays only in non-P2P chats
        // with the public bomb preference switched on.
        if (sessionType != SessionTypeEnum.P2P) {
            binding.truthButton.removeFromParent()
        }
        if (!PublicPreferences.getBoolean("public_sp_appBombEnable") || sessionType == SessionTypeEnum.P2P) {
            binding.bombButton.removeFromParent()
        }

        this.chatProxy = chatProxy
        // Buttons are fully enabled in kind four/seven rooms or with a friend, and dimmed
        // otherwise.
        if (NimChatCache.isKindFourOrSeven(roomTag) || blocked || UserInfoProxy.isFriend(sessionId)) {
            updateButtonAlpha(true)
        } else {
            updateButtonAlpha(false)
        }
        // A saved non-blank draft is restored with the cursor at its end and the keyboard opened.
        val draft = NimChatCache.getChatDraft(sessionId)
        if (draft.isNotBlank()) {
            binding.inputText.setText(draft)
            binding.inputText.setSelection(draft.length)
            host.showKeyboard(binding.inputText)
        }
        if (NimChatCache.isKindFourOrSeven(roomTag)) {
            // Mention support exists only in kind four/seven rooms. In a masked room the
            // candidates come from onChatInputListener.members; otherwise null is returned.
            mentionHelper = object : MentionHelper(host, sessionId, roomTag.toLong(), false) {
                override fun getMentionedUsers(): MutableList<UserInfo>? {
                    if (this@ChatInputView.isMasqueCpRoom()) return this@ChatInputView.onChatInputListener?.members?.toMutableList()
                    return null
                }
            }
            mentionHelper?.setListener(object : MentionListener {
                override fun onInsertText(content: String, start: Int, offset: Int) {
                    host.showKeyboard(binding.inputText)
                    binding.inputText.getEditableText().insert(start, content)
                }

                override fun onAtRequested() {}
                // A negative start deletes nothing, though the keyboard is still shown.
                override fun onDeleteRange(start: Int, offset: Int) {
                    host.showKeyboard(binding.inputText)
                    if (start >= 0) binding.inputText.getEditableText().replace(start, start + offset - 1, "")
                }
            })
            binding.inputText.addTextChangedListener(textWatcher)
        } else if (NimChatCache.isKindTwo(roomTag)) {
            // In kind two rooms, typing sends a custom P2P notification carrying
            // NotifyEntity(125), at most once per 10 s and only when the length differs from the
            // length at the last send. Example: a send at t=0 s, none at t=4 s, another at t=12 s
            // if the length changed since t=0.
            binding.inputText.addTextChangedListener(object : TextWatcher {
                private var lastLength: Int = 0

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    updateEmoticonPopup(binding.inputText.text.toString())
                    val length = s.toString().length
                    // The last-send time is kept in NimChatCache.lastAccountUid, so the 10 s
                    // window is shared by every input bar, not kept per session.
                    if (System.currentTimeMillis() - NimChatCache.lastAccountUid > 10000L && lastLength != length) {
                        NimChatCache.setLastAccountUid(System.currentTimeMillis())
                        lastLength = length
                        val notification = CustomNotification()
                        notification.sessionId = sessionId
                        notification.sessionType = SessionTypeEnum.P2P
                        notification.content = toJson(NotifyEntity(125))
                        MessageManager.sendCustomNotification2(notification)
                    }
                }
            })
        } else {
            binding.inputText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    updateEmoticonPopup(binding.inputText.text.toString())
                }
            })
        }

        // Keyboard changes arrive as (shown, height) pairs; touches reported by the proxy collapse
        // panels through hidePanels.
        KeyboardUtil.observeKeyboard { pair ->
            onPanelStateChanged(chatProxy, pair)
        }
        chatProxy?.setTouchCallback { hidePanels() }
    }

    /**
     * Counterpart of bindSession: it detaches the keyboard listener and writes the draft and the
     * session's draft tag only when the text changed. It then always clears the unread count,
     * stores the last message time and releases the emoji view.
     */
    fun saveDraft() {
        KeyboardUtil.removeLayoutListener(host)
        val currentDraft = NimChatCache.getChatDraft(sessionId)
        val newDraft = binding.inputText.text.toString()
        if (currentDraft != newDraft) {
            NimChatCache.setChatDraft(sessionId, newDraft)
            RecentManager.setSessionTag(sessionId, sessionType, newDraft.isNotBlank())
        }
        RecentManager.clearUnreadCount2(sessionId, sessionType)
        NimChatCache.setLastChatTime(sessionId, chatProxy?.getLastMessageTime())
        binding.emojiView.release()
    }

    /**
     * Dismisses the gift dialog, collapses any open panel or keyboard spacer, hides the emoji
     * preview and a visible recording overlay. Returns false when something expanded was collapsed
     * and true when nothing was open, so a caller can tell whether the call consumed the action.
     */
    fun hidePanels(): Boolean {
        giftDialog?.dismiss()
        val hasPanel = expanded
        if (hasPanel) togglePanel(null)
        binding.emojiView.dismissPreview()
        val recordingView = voiceRecordingView
        if (recordingView != null && recordingView.visibility == View.VISIBLE) recordingView.setVisibility(View.GONE)
        return !hasPanel
    }

    /**
     * Prefers the cached user name for the account over the passed name; an empty result inserts
     * nothing. Without a mention helper (rooms outside kind four/seven) the call has no effect.
     * Gift sending passes display=false.
     */
    fun addMention(uid: Long, name: String, display: Boolean = true) {
        val accid = AccountFormatter.getAccount(uid)
        val realName = NimManager.getUserInfo(accid)?.name ?: name

        if (realName.length > 0) mentionHelper?.insertMention(AccountFormatter.getAccount(uid), realName, display)
    }

    private fun onSendClick(view: View) {
        // The return inside apply leaves onSendClick itself because apply is inline; blank text
        // sends nothing and leaves the field as it is.
        NimChatCache.apply {

            if (binding.inputText.text.toString().isBlank()) return

            if (isTodayFirstChat()) UmengEvent.IMFirstSendMsg.click()
            val text = binding.inputText.text.toString().trim()
            val textMessage = MessageManager.createTextMessage2(sessionId, sessionType, text)
            attachAtMembers(textMessage)
            // The sensitive-word check is skipped when either party is onlineId. When it returns
            // true the message is marked success and sent with flag true; every other case sends
            // with false. The second argument is 1 in kind three rooms and 2 otherwise.
            if (UserManager.getUid2() != onlineId && AccountFormatter.getUid(sessionId) != onlineId && DataModule.checkSensitiveWord(
                    text,
                    if (isKindThree(roomTag)) 1 else 2,
                    false,
                    AccountFormatter.getUid(sessionId)
                )
            ) {
                textMessage.status = MsgStatusEnum.success
                chatProxy?.sendMessage(textMessage, true)
            } else chatProxy?.sendMessage(textMessage, false)

            // The field is cleared after sending; in kind two rooms a NotifyEntity(126)
            // notification follows and the session is removed from the new-friend list.
            binding.inputText.setText(null)
            if (isKindTwo(roomTag)) {
                val notification = CustomNotification()
                notification.sessionId = sessionId
                notification.sessionType = SessionTypeEnum.P2P
                notification.content = toJson(NotifyEntity(126))
                MessageManager.sendCustomNotification2(notification)
                UserInfoProxy.removeNewFriend(sessionId)
            }
        }
    }

    /**
     * Marks five toolbar icons selected in white mode. The more button is selected only outside
     * white mode and while the more panel is selected.
     */
    private fun setWhiteMode(whiteMode: Boolean) {
        this.whiteMode = whiteMode
        binding.magicButton.setSelected(whiteMode)
        binding.photoButton.setSelected(whiteMode)
        binding.voiceButton.setSelected(whiteMode)
        binding.emojiButton.setSelected(whiteMode)
        binding.giftButton.setSelected(whiteMode)
        binding.moreButton.setSelected(!whiteMode && binding.moreActionView.isSelected)
    }

    /**
     * Runs on every text change and is skipped unless the host is resumed and alive. The popup is
     * created lazily, closes when the text matches no emoji, and choosing an emoji from it clears
     * the input.
     */
    private fun updateEmoticonPopup(text: String) {
        if (!host.isResumedAndAlive()) return
        if (emoticonPopup == null) emoticonPopup = EmojiRecommendDialog(host, chatProxy)
        val emoticonManager = EmoticonManager
        val items = emoticonManager.searchEmojis(text)
        if (items == null || items.isEmpty()) emoticonPopup?.dismiss() else emoticonPopup?.showEmojis(binding.inputText, emoticonManager.searchEmojis(text)?.toMutableList()) { binding.inputText.setText("") }
    }

    /**
     * pair.first tells whether the keyboard is shown and pair.second gives its height. On show,
     * every panel is hidden and deselected, and keyboardView, used as a spacer, takes the keyboard
     * height so the bar sits above it. On hide, the spacer collapses only if it still has height,
     * so repeated hide events don't re-layout.
     */
    private fun onPanelStateChanged(chatProxy: ChatProxy?, pair: Pair<Boolean, Int>) {
        if (pair.first) {
            chatProxy?.setLoading(true)
            binding.emojiView.visibility = View.GONE
            binding.recordingView.visibility = View.GONE
            binding.moreActionView.visibility = View.GONE
            binding.emojiView.isSelected = false
            binding.recordingView.isSelected = false
            binding.moreActionView.isSelected = false
            val layoutParams = binding.keyboardView.layoutParams
            layoutParams.height = pair.second
            binding.keyboardView.requestLayout()
            chatProxy?.scrollToBottom()
            expanded = true
            expandedHeight = pair.second
        } else if (binding.keyboardView.height != 0) {
            binding.keyboardView.layoutParams.height = 0
            binding.keyboardView.requestLayout()
            expanded = false
        }
        // The listener gets the keyboard state on every change, including hides that needed no
        // layout.
        onChatInputListener?.setLoading(pair.first)
    }

    /**
     * On grant, toggles the recording panel and, the first time only, adds a full-screen
     * VoiceRecordingView to the activity content with the session's max duration. The result
     * callback is set again on each grant. A denial shows a toast.
     */
    private fun onVoicePermissionResult(granted: Boolean) {
        if (granted == true) {
            togglePanel(binding.recordingView)
            val content = host.contentView
            if (voiceRecordingView == null) {
                voiceRecordingView = VoiceRecordingView(host)
                voiceRecordingView!!.maxDuration = NimManager.sessionCache.maxDuration
                voiceRecordingView!!.setClickHidden(true)
                (content as ViewGroup).addView(voiceRecordingView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            }
            if (voiceRecordingView?.visibility != View.VISIBLE) voiceRecordingView!!.visibility = View.VISIBLE
            voiceRecordingView!!.setResultCallback { pair -> onVoiceRecorded(pair) }
        } else host.showToast("发送语音，需要开启录音权限")
    }

    /**
     * A recording is sent only with a positive duration and a non-blank path; a null pair is
     * ignored, and any other result just collapses the panel. The Long duration is narrowed to Int
     * for the audio message.
     */
    private fun onVoiceRecorded(pair: Pair<Long, String>?) {
        if (pair == null) return
        if (pair.first > 0 && pair.second.isNotBlank()) {
            val audioMessage = MessageManager.createAudioMessage2(sessionId, sessionType, File(pair.second), pair.first.toInt())
            chatProxy?.sendMessage(audioMessage)
        } else togglePanel(null)
    }

    /**
     * Starts the gift animation for all receivers, then sends one gift message per receiver; lucky
     * gifts produce no chat message.
     */
    private class GiftSendListener(private val owner: ChatInputView) : SendGiftDialog.GiftHandler() {
        override fun onSendGift(accounts: List<String>, giftEntity: GiftEntity) {
            GiftAnimationManager.sendGift(accounts, giftEntity, false)
            if (!giftEntity.isLucky()) {
                for (item in accounts) {
                    val giftAttachment = GiftAttachment()
                    giftAttachment.receiverAccid = item
                    giftAttachment.giftId = giftEntity.giftId
                    giftAttachment.giftName = giftEntity.giftContent
                    giftAttachment.popularValue = giftEntity.spirit
                    giftAttachment.giftImageUrl = giftEntity.getGiftImgUrl()
                    giftAttachment.giftEffectUrl = giftEntity.giftEffect
                    giftAttachment.giftNum = giftEntity.giftNum

                    val name = if (owner.sessionType === SessionTypeEnum.Team) TeamManager.getMemberDisplayName(
                        owner.sessionId,
                        item
                    ) else UserInfoProxy.getDisplayName(item)
                    // A hidden mention of the receiver is added so attachAtMembers turns it into a
                    // push option. Because that call resets the helper, each message carries only
                    // the mentions pending at that moment, including this receiver. In P2P there
                    // is no mention helper, so no option is set.
                    owner.addMention(AccountFormatter.getUid(item), name ?: "", false)
                    val giftMessage = MessageManager.createCustomMessage(owner.sessionId, owner.sessionType, giftAttachment, "你收到一个礼物")
                    giftMessage.setRemoteExtension(mapOf("color" to "yellow"))
                    owner.attachAtMembers(giftMessage)
                    owner.chatProxy?.sendMessage(giftMessage)
                }
            }
        }
    }

    /**
     * Dims the more, magic and gift buttons in a masked room, and their click handlers check the
     * same flag. updateButtonAlpha also writes moreButton alpha, so whichever of bindSession and
     * this runs last decides it.
     */
    fun setMasqueCpRoom(masqueCpRoom: Boolean) {
        this.masqueCpRoom = masqueCpRoom
        binding.moreButton.alpha = if (masqueCpRoom) 0.3f else 1.0f
        binding.magicButton.alpha = if (masqueCpRoom) 0.3f else 1.0f
        binding.giftButton.alpha = if (masqueCpRoom) 0.3f else 1.0f
    }

    /**
     * Handles emoticon panel input: text codes go into the field, special items become dice,
     * finger or sticker messages, and its send button reuses the main send path.
     */
    private class EmoticonSendListener(private val owner: ChatInputView) : EmoticonPickerView.EmoticonSelectListener {
        override fun onTextInput(code: String) {
            val suffix = '['
            val editable = owner.binding.inputText.text
            // /DEL removes the first bracketed token in the whole text, not the one before the
            // cursor, and only when the gap between the first '[' and the first ']' is 2 to 5.
            // Example: in hi[ab], '[' is at 2 and ']' at 5, a gap of 3, so characters 2 to 5 are
            // deleted.
            val isDelete = code == "/DEL"
            if (isDelete) {
                val indexOf = editable.indexOf(suffix)
                val delPosition = editable.indexOf(']')
                val length = delPosition - indexOf
                if (2 <= length && length < 6) editable.delete(indexOf, delPosition + 1)
            } else {
                // Negative selection indexes are clamped to 0. The code replaces the current
                // selection, or is inserted at the cursor when the selection is empty.
                val max = java.lang.Math.max(0, owner.binding.inputText.getSelectionStart())
                val max2 = java.lang.Math.max(0, owner.binding.inputText.getSelectionEnd())
                if (max <= max2) editable.replace(max, max2, code)
            }
        }

        override fun onItemSelected(item: EmoticonItem) {
            if (item.isFinger) {
                // nextInt's upper bound is exclusive, so finger values are 1..3 and dice values
                // 1..6.
                val fingerAttachment = FingerAttachment(Random.Default.nextInt(1, 4))
                val message = MessageManager.createCustomMessage(owner.sessionId, owner.sessionType, fingerAttachment, "你收到一个剪刀石头布")
                owner.chatProxy?.sendMessage(message)
            } else if (item.isDice) {
                val diceAttachment = DiceAttachment(Random.Default.nextInt(1, 7))
                val message = MessageManager.createCustomMessage(owner.sessionId, owner.sessionType, diceAttachment, "你收到一个骰子")
                owner.chatProxy?.sendMessage(message)
            } else if (!item.isAdd) {
                val category = EmoticonManager.resolveCategory(item.category, true)
                val customAttachment = StickerAttachment(category, item.name, item.address)
                val message = MessageManager.createCustomMessage(owner.sessionId, owner.sessionType, customAttachment, "你收到一个表情")
                owner.chatProxy?.sendMessage(message)
            }
        }

        override fun onSendClick() {
            owner.binding.sendButton.performClick()
        }
    }

    /**
     * Handler for the voice button. It needs the feature flag, then a kind four/seven room or
     * friendship, before asking for record-audio permission; otherwise a friends-only toast is
     * shown.
     */
    private fun onEmoticonClick(view: View) {
        if (!UserManager.isFeatureEnabled()) return

        if (NimChatCache.isKindFourOrSeven(roomTag) || blocked || UserInfoProxy.isFriend(sessionId)) {
            host.requestRecordAudioPermission { isGranted ->
                this.onVoicePermissionResult(isGranted)
            }
            return
        }

        host.showToast("只有成为好友才可以使用更多功能哦")
    }

    private fun onSoulAskClick(view: View) {
        val soulAskAttachment = CustomAttachment.createSoulAttachment()
        chatProxy?.sendMessage(MessageManager.createCustomMessage(sessionId, sessionType, soulAskAttachment, "你收到一个灵魂拷问"))
        UmengEvent.IMSoulAskSend.click()
    }

    private fun onEmojiToggle(view: View) {
        // toggling is read before togglePanel flips the selected flag, so it is true when the
        // panel is being opened. The select listener is created once and attached only on open.
        val toggling = !binding.emojiView.isSelected
        togglePanel(binding.emojiView)
        if (!toggling) return

        if (this.emoticonListener == null) this.emoticonListener = EmoticonSendListener(this)
        binding.emojiView.setSelectListener(this.emoticonListener)
    }

    private fun onMoreActionToggle(view: View) {
        // The friendship check comes before the masked-room check, so non-friends in masked rooms
        // get the friends-only toast.
        if (!NimChatCache.isKindFourOrSeven(roomTag) && !blocked && !UserInfoProxy.isFriend(sessionId)) {
            host.showToast("只有成为好友才可以使用更多功能哦")
            return
        }
        if (masqueCpRoom) {
            host.showToast("揭开假面成为好友解锁全部聊天功能")
            return
        }
        togglePanel(binding.moreActionView)
    }

    private fun onOpenModuleClick(view: View) {
        if (masqueCpRoom) {
            host.showToast("揭开假面成为好友解锁全部聊天功能")
            return
        }
        // Any open panel collapses before the tip dialog opens.
        togglePanel(null)
        AppRouter.showMatchSessionTipDialog(host, 3)
    }

    private fun onOpenUserClick(view: View) {
        ServiceGateway.createParty(host, -1, sessionId)
    }

    private fun onGiftClick(view: View) {
        if (masqueCpRoom) {
            host.showToast("揭开假面成为好友解锁全部聊天功能")
            return
        }
        if (sessionType == SessionTypeEnum.P2P) UmengEvent.IMP2pGift.click()
        else if (sessionType == SessionTypeEnum.Team) UmengEvent.IMTeamGift.click()

        // Panels collapse first, and a single dialog is created lazily and reused for later taps.
        togglePanel(null)

        if (giftDialog == null) giftDialog = SendGiftDialog(host, GiftSendListener(this))

        val p2p = sessionType == SessionTypeEnum.P2P
        // P2P boxes use type 1 and the partner account, team boxes type 2 and the room id. When
        // the room is the selected family's room, its familyId goes into price.
        val sendBox = SendGiftDialog.GiftSendBox(if (p2p) 1 else 2)
        if (p2p) sendBox.account = sessionId
        else {
            sendBox.roomId = sessionId
            if (sessionId == FamilyManager.selectedFamily?.roomId) sendBox.price = FamilyManager.selectedFamily!!.familyId
        }
        sendBox.quantity = if (p2p) 5 else 6
        giftDialog!!.setBoxAndShow(sendBox)
    }

    private fun onChooseContactClick(view: View) {
        // Opens the contact chooser with box type 16, the recent list shown and the current
        // session attached.
        ChooseContactActivity.start(host, ChooseContactActivity.Box(16).apply {
            showRecent = true
            sessionId = this@ChatInputView.sessionId
            sessionType = this@ChatInputView.sessionType
        })
    }

    /**
     * Makes the panel visible at the start when showing and GONE at the end when hiding.
     * animatePanel passes the same view and the same flag for both pairs.
     */
    private class PanelAnimatorListener(private val hideEnd: Boolean, private val endView: View, private val showStart: Boolean, private val startView: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            if (showStart) startView.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!hideEnd) endView.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Turns pending mentions into a forced push option: the aitAllMember marker leaves
     * forcePushList null, and otherwise the list holds the mentioned accounts. The push content is
     * the message text when it is non-blank. The helper is then reset so mentions don't carry into
     * the next message; with no mentions the message is left unchanged.
     */
    private fun attachAtMembers(message: IMMessage) {
        val accIds = mentionHelper?.mentionAccounts
        if (accIds != null && accIds.size > 0) {
            val option = MemberPushOption()
            if (accIds.contains("aitAllMember")) option.forcePushList = null else option.forcePushList = accIds
            option.isForcePush = true
            if (!message.content.isNullOrBlank()) option.setForcePushContent(message.content)
            message.memberPushOption = option
            mentionHelper?.reset()
        }
    }

    /**
     * Hides the keyboard after 20 ms and zeroes the spacer first, so keyboard and panel never
     * share space. The open panel is found by visibility, checking emoji, then recording, then
     * more. A null target collapses it with animation; a different open panel is hidden at once
     * without animation. Example: emoji open, more tapped, so emoji goes GONE, more animates to
     * 225 dp and expanded becomes true.
     */
    private fun togglePanel(target: View?) {
        host.hideKeyboardDelayed(binding.inputText, 20)
        val keyboardParams = binding.keyboardView.layoutParams
        keyboardParams.height = 0
        binding.keyboardView.requestLayout()

        var panel = if (binding.emojiView.visibility == View.VISIBLE) binding.emojiView else (if (binding.recordingView.visibility == View.VISIBLE) binding.recordingView else (if (binding.moreActionView.visibility == View.VISIBLE) binding.moreActionView else null))

        var show = false
        if (target != null) {
            if (panel != null && panel !== target) {
                panel.isSelected = false
                panel.visibility = View.GONE
            }
            target.isSelected = !target.isSelected
            show = target.isSelected
            this.animatePanel(target, show)
            if (show) chatProxy?.scrollToBottom()
        } else if (panel != null) {
            panel.isSelected = false
            this.animatePanel(panel, false)
        }
        expanded = show
    }

    /**
     * Heights are 240 dp for emoji, 85 dp for recording and 225 dp for more; any other view gets 0
     * and returns early because from equals to. Height changes linearly over 150 ms: at density 3
     * the emoji panel opens from 0 to 720 px and is 360 px at value 0.5.
     */
    private fun animatePanel(view: View, show: Boolean) {
        val panelHeight = if (view === binding.emojiView) AppHelper.dp2px(240f) else (if (view === binding.recordingView) AppHelper.dp2px(85f) else (if (view === binding.moreActionView) AppHelper.dp2px(225f) else 0))
        val fromHeight = if (show) 0 else panelHeight
        val toHeight = if (show) panelHeight else 0
        if (fromHeight == toHeight) return

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.setDuration(150)
        animator.setInterpolator(LinearInterpolator())
        animator.addListener(PanelAnimatorListener(show, view, show, view))
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            val drop = fromHeight + (toHeight - fromHeight) * value
            view.layoutParams.height = drop.toInt()
            view.requestLayout()
            if (show) chatProxy?.scrollToBottom()
        }
        animator.start()
    }

    /**
     * Needs the feature flag and a kind four/seven room or friendship, but is also allowed
     * whenever either party is onlineId. Panels collapse before the picker opens.
     */
    private fun onAlbumClick(view: View) {
        val enabled = UserManager.isFeatureEnabled()
        if (!enabled) return

        if (!NimChatCache.isKindFourOrSeven(roomTag) && !blocked && !UserInfoProxy.isFriend(sessionId) && UserManager.getUid2() != NimChatCache.onlineId && AccountFormatter.getUid(sessionId) != NimChatCache.onlineId) {
            host.showToast("只有成为好友才可以使用更多功能哦")
            return
        }

        togglePanel(null)
        AlbumPicker.pickMedia { items -> this.onAlbumSelected(items) }
    }

    /**
     * Each picked file is handled alone. Missing files are skipped, images are sent directly, and
     * anything else is treated as video, with its duration and size read through a temporary
     * MediaPlayer. An exception on one item is swallowed and the loop moves on; nothing is sent
     * once the host is gone.
     */
    private fun onAlbumSelected(items: List<AlbumFile>?) {
        if (items == null || items.isEmpty() || !host.isActivityAlive()) return
        for (item in items) {
            try {
                val file = File(item.path)
                if (file.exists()) {
                    if (item.isImage) {
                        val imageMessage = MessageManager.createImageMessage2(sessionId, sessionType, file)
                        chatProxy?.sendMessage(imageMessage)
                        continue
                    }
                    val mediaPlayer = MediaPlayer.create(host, FileUtil.getUriForFile(file))
                    val duration = mediaPlayer.getDuration()
                    val videoHeight = mediaPlayer.getVideoHeight()
                    val videoWidth = mediaPlayer.getVideoWidth()
                    chatProxy?.sendMessage(MessageManager.createVideoMessage2(sessionId, sessionType, file, duration, videoWidth, videoHeight))
                    mediaPlayer.release()
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * The result callback is registered right after launch, and onHongbaoResult consumes it.
     */
    private fun onRedPacketClick(v: View) {
        if (sessionType == SessionTypeEnum.P2P) UmengEvent.NimP2pHongbao.click()
        else if (sessionType == SessionTypeEnum.Team) UmengEvent.NimTeamHongbao.click()

        HongbaoActivity.launch(host, sessionId, roomTag)
        host.setActivityResultCallback { t -> onHongbaoResult(t) }
    }

    private fun onHongbaoResult(triple: Triple<Int, Int, Intent?>?) {
        if (triple == null) return
        // Accepts only the configured request code with result code -1, then forwards the
        // serialized IMMessage from the objValue extra; anything else is ignored.
        if (triple.first == NimChatCache.hongbaoRequestCode && triple.second == -1) {
            val message = triple.third?.getSerializableExtra("objValue") as? IMMessage
            if (message != null) chatProxy?.sendMessage(message)
        }
    }

    private fun onBombClick(view: View) {
        // Bomb packets are for non-P2P sessions only; bindSession also removes the button in P2P.
        if (sessionType == SessionTypeEnum.P2P) return
        SendBombPacketActivity.start(host, roomTag, sessionId) { pair -> onBombPacketResult(pair) }
    }

    private fun onBombPacketResult(pair: Pair<Int, Intent?>?) {
        if (pair == null) return
        // With result -1 and a HongbaoEntity in objValue, builds an unclaimed red-packet
        // attachment owned by the current account, with boomNum taken from mantissa, and sends it.
        if (pair.first == -1) {
            val entity = pair.second?.getSerializableExtra("objValue") as? HongbaoEntity
            if (entity != null) {
                val attachment = RedPacketAttachment()
                attachment.setPacketId(entity.packetId)
                attachment.setPaperType(entity.type)
                attachment.setContent(entity.note)
                attachment.setTotalCoin(entity.totalCoin)
                attachment.setStateToUnReceive()
                attachment.setOwnerAccId(UserManager.getNeteaseAccid2())
                attachment.boomNum = entity.mantissa
                val message = MessageManager.createCustomMessage(sessionId, sessionType, attachment, "你收到一个炸弹红包")
                chatProxy?.sendMessage(message)
            }
        }
    }

    /**
     * Read by the mention helper to decide whether to offer the room member list.
     */
    fun isMasqueCpRoom(): Boolean = masqueCpRoom

}
