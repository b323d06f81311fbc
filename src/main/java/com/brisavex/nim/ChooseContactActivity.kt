/*
 * Lets the user pick a contact from up to three tabbed lists (recent, friends, groups), then acts
 * on the chosen session or hands it back to the caller. A caller fills a Box with a mode number
 * and tab flags, and start puts it into the intent. onCreate reads the Box back, shows the user's
 * own card for type 16, and then initFragments builds the pages while setupViews wires up search
 * and the pager. A selection enters through sendToSession or sendToUser. Type 16 offers a
 * forward-card dialog and type 17 sends a dance invite. When a callback was given, the activity
 * then finishes with the P2P flag and session id as its result.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.api2.SocialApi
import app.ui.BaseActivity
import app.binding2.InviteBinding
import chat.dialog.ForwardCardDialog

/**
 * 选择联系人
 */
class ChooseContactActivity : BaseActivity() {

    private lateinit var binding: InviteBinding

    private val fragments = ArrayList<androidx.fragment.app.Fragment>()
    private var recentFragment: InviteRecentFragment? = null
    private var friendFragment: InviteFriendFragment? = null
    private var familyFragment: InviteFamilyFragment? = null
    private lateinit var box: Box

    /**
     * Carried under the intent key "box" and read back in onCreate. type picks the mode in
     * sendToSession and the title, the show flags decide which pages initFragments builds, and
     * sessionId/sessionType name the target that a forwarded card goes to.
     */
    class Box(val type: Int) : IEntity {
        // 是否获取结果
        var isCallback: Boolean = false
        var showStranger: Boolean = false
        var showRecent: Boolean = false
        var showFriend: Boolean = true
        var filterSex: Int = 0
        var itemType: Int = 0
        var showFamily: Boolean = false
        var danceMemberId: Long = 0
        var sessionId: String? = null
        var sessionType: SessionTypeEnum? = null
    }

    companion object {
        fun start(
            activity: BaseActivity,
            box: Box,
            callback: ResultCallback<Pair<Boolean, String>>? = null
        ) {
            val intent = Intent(activity, ChooseContactActivity::class.java)
            // Set before the Box is written into the intent, so the launched activity knows
            // whether to finish with a result after a selection.
            box.isCallback = callback != null
            intent.putExtra("box", box)
            if (null != callback) {
                // The callback fires only for RESULT_OK with non-null data. A missing boolValue
                // reads as true and a missing stringValue as an empty string.
                activity.launchActivityForResult(intent) { result ->
                    if (result.first == Activity.RESULT_OK && result.second != null) {
                        callback.onResult(
                            Pair(
                                result.second!!.getBooleanExtra("boolValue", true),
                                result.second!!.getStringExtra("stringValue").orEmpty()
                            )
                        )
                    }
                }
            } else {
                activity.startActivity(intent)
            }
        }
    }

    private fun initFragments() {
        if (box.showRecent) {
            recentFragment = InviteRecentFragment.newInstance(box.itemType)
            fragments.add(recentFragment!!)
        }

        if (box.showFriend) {
            // The third argument is false only in type 17 (dance invite) mode.
            friendFragment =
                InviteFriendFragment.newInstance(box.itemType, box.filterSex, box.type != 17)
            fragments.add(friendFragment!!)
        }

        if (box.showFamily) {
            familyFragment = InviteFamilyFragment.newInstance(box.itemType)
            fragments.add(familyFragment!!)
        }
        // With one page the tabs are hidden. With none, the pager shows nothing.
        if (fragments.size < 2)
            binding.tabLayout.visibility = View.GONE
        setupViews()
    }

    @Suppress("DEPRECATION")
    private fun setupViews() {
        binding.search.setOnClickListener {
            binding.search.isCursorVisible = true
        }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only the recent and friend pages receive the keyword. The group page is never
            // filtered.
            override fun afterTextChanged(s: Editable?) {
                recentFragment?.filter(s.toString())
                friendFragment?.filterByKeyword(s.toString())
            }
        })
        binding.viewPager.adapter = object : FragmentPagerAdapter(
            supportFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): androidx.fragment.app.Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                // The title is chosen by the page's runtime class, so page order follows the Box
                // flags.
                return when (getItem(position)) {
                    is InviteRecentFragment -> {
                        "最近联系"
                    }
                    is InviteFriendFragment -> {
                        "好友"
                    }
                    is InviteFamilyFragment -> {
                        "群聊"
                    }
                    else -> {
                        ""
                    }
                }
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Setting the limit to the page count keeps every page's fragment from being torn down
        // when swiping away. Only the current page is resumed.
        binding.viewPager.offscreenPageLimit = fragments.size
    }

    // 发送消息到选择的会话
    fun sendToSession(sessionId: String, sessionType: SessionTypeEnum) {
        // Any other type sends nothing, but it can still finish with a result below.
        when (box.type) {
            16 -> {
                // The chosen session id is parsed to a uid, and that user's card is offered for
                // forwarding to the Box's session.
                requestUserInfo(AccountFormatter.parseUid(sessionId))
            }
            17 -> {
                val attachment = ShareAttachment.createDanceInviteShare(box.danceMemberId)
                val message = MessageManager.createCustomMessage(sessionId, sessionType, attachment)
                MessageManager.sendMessage2(message)
                SocialApi.inviteFriendToDance(box.danceMemberId, AccountFormatter.parseUid(sessionId))
            }
        }

        // This runs for every type right after the send, so a callback caller gets back whichever
        // session was picked.
        if (box.isCallback) {
            finishWithResult(sessionType == SessionTypeEnum.P2P, sessionId)
        }
    }

    fun sendToUser(entity: UserInfoEntity) {
        sendToSession(entity.neteaseAccid, SessionTypeEnum.P2P)
    }

    private fun requestUserInfo(uid: Long) {
        val sessionId = box.sessionId
        val sessionType = box.sessionType
        // Without a target session in the Box, there is nowhere to forward the card, so nothing
        // happens.
        if (sessionId == null || sessionType == null) return

        UserInfoProxy.getUserInfo(uid) { userInfo ->
            if (userInfo != null) {
                // The dialog is only created when the user lookup returns data. A null result is
                // silently dropped.
                val dialog = ForwardCardDialog(this)
                dialog.setSession(sessionId, sessionType, userInfo)
            }
        }
    }

    private fun finishWithResult(isP2P: Boolean, targetId: String) {
        // The extras are written onto the activity's own launch intent, which is returned. start
        // reads these two keys.
        intent.putExtra("boolValue", isP2P)
        intent.putExtra("stringValue", targetId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(-1)

        // The Box must be present, so launch through start. A missing extra makes this cast throw.
        box = intent.getSerializableExtra("box") as Box
        binding.titleView.title = if(box.type == 16) "选择联系人" else "邀请好友"

        if (box.type == 16) {
            binding.personCardArea.isVisible = true
            binding.personCardArea.setOnClickListener {
                // Tapping the own-card area forwards the current user's card instead of a picked
                // contact's.
                requestUserInfo(UserManager.getUid2())
            }
            val userInfo = UserManager
            AppHelper.loadAvatar(userInfo.getPhoto2(), binding.personAvatar)
            binding.tvPersonName.text = userInfo.getNickName2()
            binding.tvPersonUid.text = "唔哩ID:" + userInfo.getUid2()
        }

        // This must come after binding and box are set, since initFragments reads both.
        initFragments()
    }
}
