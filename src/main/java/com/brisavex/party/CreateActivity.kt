/*
 * A screen for creating a party room. The user picks a room type and enters a name, and on confirm
 * these are packed into a UserProfile and handed to CreatePartyViewModel.createRoom. The chosen
 * type sets which button is selected, sets sceneType, and picks the category value from
 * roomTypeMap. Once the room is created, a share message goes to the passed session if there is
 * one, the creator enters the room, and the screen finishes. A successful send is posted through
 * NotificationCenter.
 */
package com.brisavex.party

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import androidx.activity.viewModels
import app.api2.NimChatCache
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.party.model.CreatePartyViewModel
import com.brisavex.party.proxy.PartyRoomProxy
import com.brisavex.party.model.entity.PartyRoomEntity
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import home.state.PartySettings
import home.state.UserProfile
import party.binding.MaskCreatePartyBinding

class CreateActivity : BaseActivity() {

    companion object {
        /**
         * onCreate reads the extras back under the keys "sessionId" and "roomType", so these keys
         * must stay in step with it.
         */
        fun start(context: Context, roomType: Int, sessionId: String) {
            val intent = Intent(
                context,
                CreateActivity::class.java
            )
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("roomType", roomType)
            context.startActivity(intent)
        }
    }

    // Maps the selected room type to the category value sent when creating the room
    private val roomTypeMap: SparseIntArray = SparseIntArray()

    private var sessionId: String? = null

    /**
     * A value of -1 means no type is chosen, and validateInput blocks confirm while it holds.
     */
    private var roomType: Int = -1

    /**
     * updateSceneType keeps this in step with roomType. The value 6 is what its default branch
     * gives.
     */
    private var sceneType: Int = 6

    private lateinit var binding: MaskCreatePartyBinding

    private val viewModel: CreatePartyViewModel by viewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MaskCreatePartyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTitleView(binding.titleView)

        sessionId = intent.getStringExtra("sessionId")
        // With no extra, roomType is -1, so no button is selected and confirm asks for a theme.
        roomType = intent.getIntExtra("roomType", -1)
        // Types 9 and 10 both map to 11 and are told apart later by the enabled flag. Other types
        // map one to one, for example 3 gives 4 and 4 gives 3.
        roomTypeMap.put(-1, -1)
        roomTypeMap.put(9, 11)
        roomTypeMap.put(10, 11)
        roomTypeMap.put(2, 6)
        roomTypeMap.put(3, 4)
        roomTypeMap.put(4, 3)
        roomTypeMap.put(5, 7)
        roomTypeMap.put(6, 8)
        roomTypeMap.put(7, 9)
        roomTypeMap.put(8, 10)

        binding.btnBoyVoice.setOnClickListener(this::onType9Click)
        binding.btnGirlVoice.setOnClickListener(this::onType10Click)
        binding.btnSong.setOnClickListener(this::onType2Click)
        binding.btnPlay.setOnClickListener(this::onType4Click)
        binding.btnDraw.setOnClickListener(this::onType3Click)
        binding.btnDetective.setOnClickListener(this::onType6Click)
        binding.btnRadio.setOnClickListener(this::onType7Click)
        binding.btnChat.setOnClickListener(this::onType5Click)
        binding.btnSolo.setOnClickListener(this::onType8Click)
        binding.tvRandom.setOnClickListener(this::onRandomNameClick)
        binding.tvOpen.setOnClickListener(this::onConfirmClick)

        // This runs after the table and listeners are set, so the first selectRoomType call
        // updates buttons and sceneType for the passed type.
        initDefaults()
    }

    private fun initDefaults() {
        // This prefills the name stored by the last successful validateInput and puts the cursor
        // at the end.
        val name = PartySettings.partyName
        if (name.isNotBlank()) {
            binding.etRoomName.setText(name)
            binding.etRoomName.setSelection(binding.etRoomName.text.length)
        }

        this.selectRoomType(roomType)
    }

    private fun fillRoomName(name: String?) {
        // A null or blank result from the view model leaves the current name untouched.
        if (name.isNullOrBlank()) {
            return
        }

        binding.etRoomName.setText(name)
        binding.etRoomName.setSelection(name.length)
    }

    private fun onRandomNameClick(view: View) {
        viewModel.fetchStringResult {
            this.fillRoomName(it)
        }
    }

    private fun onType9Click(view: View) {
        this.selectRoomType(9)
    }

    private fun onType10Click(view: View) {
        this.selectRoomType(10)
    }

    private fun onType2Click(view: View) {
        this.selectRoomType(2)
    }

    private fun onType4Click(view: View) {
        this.selectRoomType(4)
    }

    private fun onType3Click(view: View) {
        this.selectRoomType(3)
    }

    private fun onType6Click(view: View) {
        this.selectRoomType(6)
    }

    private fun onType7Click(view: View) {
        this.selectRoomType(7)
    }

    private fun onType5Click(view: View) {
        this.selectRoomType(5)
    }

    private fun onType8Click(view: View) {
        this.selectRoomType(8)
    }

    private fun onConfirmClick(view: View) {
        if (!validateInput()) {
            return
        }

        // The room name goes into avatarUrl and the stored cover into title. createRoom receives
        // the fields exactly as set here.
        val party = UserProfile()
        party.avatarUrl = binding.etRoomName.text.toString()
        party.title = PartySettings.coverSelf

        // The voice types share gender 11, and enabled is true only for 9. Other types read gender
        // from roomTypeMap, so type 7 gives 9 and type 8 gives 10.
        if (roomType == 9 || roomType == 10) {
            party.rank = 20
            party.gender = 11
            party.enabled = roomType == 9
        } else {
            party.rank = 20
            party.gender = roomTypeMap[roomType]
        }

        // sceneType was set by selectRoomType. For example, type 8 gives 1 and type 9 gives 9.
        party.total = sceneType
        viewModel.createRoom(party) {
            onPartyCreated(it)
        }
    }

    private fun onPartyCreated(party: PartyRoomEntity) {
        // The local copy lets the compiler treat sessionId as a non-null String after the blank
        // check.
        val sessionId = this.sessionId
        if (!sessionId.isNullOrBlank()) {
            val partyName = binding.etRoomName.text.toString()
            val attachment = ShareAttachment.createRoomShare(
                partyName,
                UserManager.instance.getNickName2(),
                UserManager.instance.getPhoto2(),
                party.danceId,
                UserManager.instance.getUid2()
            )
            // The session type is P2P when AccountFormatter.isP2pAccount accepts the id, otherwise
            // Team.
            val msg = MessageBuilder.createCustomMessage(
                sessionId,
                if (AccountFormatter.isP2pAccount(sessionId))
                    SessionTypeEnum.P2P else SessionTypeEnum.Team, attachment
            )
            MessageManager.sendMessage2(msg) {
                onMessageSent(msg, it)
            }
        }

        // The creator enters the new room (the way the own room is entered again, from the room
        // the server started). This finishes right away and does not wait for the share message
        // to be sent. The send result still arrives in onMessageSent.
        PartyRoomProxy.enterRoomInternal(party)
        finish()
    }

    private fun onMessageSent(message: IMMessage, result: Boolean) {
        // Only a successful send is posted. The sent message is the payload, under the key from
        // NimChatCache.getUnreadKind17.
        if (result) {
            val data = message
            NotificationCenter.getInstance()
                .postNotification(NimChatCache.getUnreadKind17(), data)
        }
    }

    private fun validateInput(): Boolean {
        // This check comes first, so a missing theme is reported even when the name is blank too.
        if (roomType == -1) {
            showToast("请选择房间主题")
            return false
        }

        if (binding.etRoomName.text.toString().isBlank()) {
            showToast("请输入房间名称")
            return false
        }

        // The name is stored only after both checks pass, so initDefaults prefills it on the next
        // visit.
        PartySettings.partyName = binding.etRoomName.text.toString()
        return true
    }

    private fun selectRoomType(type: Int) {
        // For any type from 2 to 10, exactly one button is selected. For -1 or any other value,
        // all buttons are cleared.
        roomType = type

        binding.btnBoyVoice.isSelected = type == 9
        binding.btnGirlVoice.isSelected = type == 10
        binding.btnSong.isSelected = type == 2
        binding.btnPlay.isSelected = type == 4
        binding.btnDraw.isSelected = type == 3
        binding.btnDetective.isSelected = type == 6
        binding.btnRadio.isSelected = type == 7
        binding.btnChat.isSelected = type == 5
        binding.btnSolo.isSelected = type == 8

        this.updateSceneType()
    }

    private fun updateSceneType() {
        // roomType must already be set, which is why selectRoomType calls this last. Types 9 and
        // 10 give 9, type 8 gives 1, and every other value, -1 included, gives 6.
        when (roomType) {
            9, 10 -> sceneType = 9
            8 -> sceneType = 1
            else -> sceneType = 6
        }
    }
}
