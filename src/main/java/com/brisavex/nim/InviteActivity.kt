/*
 * Lets the user pick recent contacts, friends, family groups or strangers and then share content,
 * send an invite, forward a message or return the picked user, depending on an integer type passed
 * in the launch intent. The start helpers put the type and its payload (share attachment, market
 * card, image path or message) into the intent, and onCreate reads them back before building the
 * screen. setupFragments decides which lists exist, either pager tabs or a paged stranger list,
 * and then calls setupViews. The list fragments and adapter call back into onUserSelected or
 * sendInvite, where the type again chooses what is sent.
 */
package com.brisavex.nim

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.SocialApi
import app.binding2.InviteBinding
import app.ui.BaseActivity
import chat.dialog.ForwardDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.toJson
import com.brisavex.nim.adapter.InvitePasserbyAdapter
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.model.NotifyEntity
import com.brisavex.nim.model.attachment.ShareAttachment
import com.brisavex.market.entity.MarketEntity
import com.brisavex.nim.message.attachment.MarketShareAttachment
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.io.File

/**
 * 邀请好友
 */
class InviteActivity : BaseActivity() {

    companion object {

        /**
         * Type defaults to 5. With the default request code of 200 the caller gets a result, and
         * passing 0 or a negative code starts the screen without one.
         */
        fun start(activity: BaseActivity, type: Int = 5, attachment: ShareAttachment? = null, entity: UserInfoEntity? = null, requestCode: Int = 200) {
            val intent = Intent(activity, InviteActivity::class.java)
            intent.putExtra("type", type)
            if (attachment != null) {
                intent.putExtra("shareParam", attachment)
            }
            if (entity != null) {
                intent.putExtra("userInfo", entity)
            }
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }

        /** Type 4: shares a market task as its card. */
        @JvmStatic
        fun start(activity: BaseActivity, type: Int, task: MarketEntity.RewardTask?) {
            // The market task is wrapped in a MarketShareAttachment here, and sendInvite sends it
            // as a custom message for type 4.
            activity.startActivity(Intent(activity, InviteActivity::class.java).putExtra("type", type).putExtra("marketShare", MarketShareAttachment(task)))
        }

        /**
         * Type 6 carries only a file path, and sendInvite later builds an image message from
         * File(imgPath) for each chosen target.
         */
        fun startFromImage(context: Context, imgPath: String) {
            val intent = Intent(context, InviteActivity::class.java)
            intent.putExtra("type", 6)
            intent.putExtra("imgPath", imgPath)
            context.startActivity(intent)
        }

        /**
         * Type 15 stores the message to forward, which sendInvite routes through sendToSession
         * instead of building a new message.
         */
        fun startForward(context: Context, msg: IMMessage) {
            val intent = Intent(context, InviteActivity::class.java)
            intent.putExtra("type", 15)
            intent.putExtra("message", msg)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: InviteBinding
    private var type = 0
    private var shareMode = false
    private var imgPath: String? = null
    private var shareAttachment: ShareAttachment? = null
    private var marketShare: MarketShareAttachment? = null
    private var userInfo: UserInfoEntity? = null
    private var pendingMessage: IMMessage? = null
    private var messageHelper: ForwardDialog? = null
    /**
     * Tab order follows the order setupFragments adds to this list: recent, then friends, then
     * family.
     */
    private val fragments = mutableListOf<Fragment>()
    private var recentFragment: InviteRecentFragment? = null
    private var friendFragment: InviteFriendFragment? = null
    private var familyFragment: InviteFamilyFragment? = null
    private var passerbyAdapter: InvitePasserbyAdapter? = null
    /**
     * Paging cursor for the stranger list; it stays empty until a page with content arrives, which
     * loadPasserby uses to tell "nothing at all" from "no more".
     */
    private var nextPage = ""
    /**
     * Remaining stranger invites for type 13, fetched once in onCreate and decremented locally
     * after each successful invite.
     */
    private var inviteCount = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(-1)
        // A missing type falls back to 5, the same default as start.
        type = intent.getIntExtra("type", 5)
        imgPath = intent.getStringExtra("imgPath")
        // Each safe cast yields null when the extra is absent, so only the payload matching the
        // launch helper is set.
        shareAttachment = intent.getSerializableExtra("shareParam") as? ShareAttachment
        marketShare = intent.getSerializableExtra("marketShare") as? MarketShareAttachment
        userInfo = intent.getSerializableExtra("userInfo") as? UserInfoEntity
        pendingMessage = intent.getSerializableExtra("message") as? IMMessage
        binding.titleView.title = when (type) {
            9, 13 -> "路人"
            14 -> "家族"
            15 -> "转发给"
            5, 6 -> "分享好友"
            else -> "邀请好友"
        }
        // With no current family, nothing is fetched and inviteCount stays 0, so every type 13
        // invite shows the used-up toast.
        if (type == 13) {
            // 获取家族可邀请陌生人次数
            FamilyManager.getCurrentFamily()?.let {
                SocialApi.getStrangerLeftTime(2, it.familyId, object : BaseResultObserver<Result<Int>>() {
                    override fun onResult2(t: Result<Int>) {
                        // data is force-unwrapped only when hasContent is true; otherwise the
                        // count stays 0 but the label is still shown.
                        if (t.hasContent) inviteCount = t.data!!
                        binding.titleView.rightHidden = false
                        binding.titleView.rightText = "邀请数：X${inviteCount}"
                        binding.titleView.rightTextColor = AppHelper.getColor(R.color.gray_99)
                    }
                })
            }
        }
        setupFragments()
    }

    private fun setupFragments() {
        // shareMode is reset before each branch sets it, so setupPasserby, which runs inside the
        // 9/13 branch, always sees false and uses mode 1.
        shareMode = false
        when (type) {
            4, 5, 6, 12 -> {
                // Types 4, 5 and 6 share content (mode 2); type 12 invites (mode 1).
                shareMode = type != 12
                val mode = if (shareMode) 2 else 1
                recentFragment = InviteRecentFragment.newInstance(mode)
                friendFragment = InviteFriendFragment.newInstance(mode)
            }

            7, 8 -> {
                friendFragment = InviteFriendFragment.newInstance(1)
            }

            9, 13 -> {
                setupPasserby()
            }

            15 -> {
                recentFragment = InviteRecentFragment.newInstance(0, true)
                friendFragment = InviteFriendFragment.newInstance(0)
                familyFragment = InviteFamilyFragment.newInstance(0)
            }

            // Search is hidden because the text watcher filters only the recent and friend lists,
            // and neither exists for type 14.
            14 -> {
                shareMode = true
                binding.search.visibility = View.GONE
                familyFragment = InviteFamilyFragment.newInstance(2)
            }
        }
        recentFragment?.let {
            fragments.add(it)
        }
        friendFragment?.let {
            fragments.add(it)
        }
        familyFragment?.let {
            fragments.add(it)
        }
        // One tab (type 7 or 8) or none (types 9 and 13) makes a tab strip pointless, so it is
        // hidden.
        if (fragments.size < 2) {
            binding.tabLayout.visibility = View.GONE
        }
        setupViews()
    }

    private fun setupViews() {
        binding.search.setOnClickListener { binding.search.isCursorVisible = true }
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Each edit re-filters the recent and friend lists with the full text; the family list
            // is not filtered.
            override fun afterTextChanged(editable: Editable?) {
                recentFragment?.filter(editable.toString())
                friendFragment?.filterByKeyword(editable.toString())
            }
        })
        // With this behavior only the visible page reaches the resumed state, while the others
        // stay created but paused.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = fragments.size

            override fun getItem(position: Int) = fragments[position]

            // Titles come from each fragment's class, not its position, so the tabs stay labelled
            // correctly whichever fragments are present.
            override fun getPageTitle(position: Int): CharSequence {
                val fragment: Fragment = getItem(position)
                return if (fragment is InviteRecentFragment) "最近联系"
                else if (fragment is InviteFriendFragment) "好友"
                else if (fragment is InviteFamilyFragment) "群聊"
                else ""
            }
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Keeping every page offscreen avoids tabs being destroyed and recreated, which keeps
        // their filter state while swiping.
        binding.viewPager.offscreenPageLimit = fragments.size
    }

    /**
     * Used for types 9 and 13: the pager and search give way to a single paged stranger list.
     */
    private fun setupPasserby() {
        binding.search.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.rvPasserby.apply {
            visibility = View.VISIBLE
            val mode = if (shareMode) 2 else 1
            passerbyAdapter = InvitePasserbyAdapter(this@InviteActivity, mode, this, null)
            layoutManager = LinearLayoutManager(this@InviteActivity)
            adapter = passerbyAdapter
            // Each load-more request calls loadPasserby again, which uses the cursor saved from
            // the previous page.
            passerbyAdapter?.setOnLoadMoreListener { loadPasserby() }
            loadPasserby()
        }
    }

    fun sendInvite(account: String, sessionType: SessionTypeEnum) {
        // Only types 4, 5, 6 and 14 produce a message for the common send at the end; 8, 9, 12 and
        // 13 send on their own and return early, and 15 forwards.
        val message: IMMessage? = when (type) {
            6 -> MessageBuilder.createImageMessage(account, sessionType, File(imgPath))

            15 -> {
                sendToSession(account, sessionType)
                null
            }

            5, 14 -> MessageBuilder.createCustomMessage(account, sessionType, shareAttachment)

            4 -> MessageBuilder.createCustomMessage(account, sessionType, marketShare)

            // Sends a type 121 notification to online users only, with push and unread counting
            // off, so the invite never becomes a chat message.
            8, 9 -> {
                val notification = CustomNotification()
                notification.sessionId = account
                notification.sessionType = SessionTypeEnum.P2P
                val entity = NotifyEntity(121)
                entity.uid = UserManager.getUid2()
                // Time is in seconds as a float, e.g. 1500 ms becomes 1.5.
                entity.time = System.currentTimeMillis() / 1000f
                // If danceId is missing or not a Long, the cast gives null and the field becomes
                // the text "null".
                entity.dance_id = (shareAttachment?.getParam("danceId") as? Long).toString()
                entity.nick_name = UserManager.getUserInfo().nickName
                entity.photo = UserManager.getPhoto2()
                notification.content = entity.toJson()
                val config = CustomNotificationConfig()
                config.enablePush = false
                config.enableUnreadCount = false
                notification.config = config
                notification.isSendToOnlineUserOnly = true
                MessageManager.sendCustomNotification2(notification)
                showToast("邀请成功", Gravity.CENTER)
                return
            }

            12 -> {
                val family = FamilyManager.getCurrentFamily()
                // With no valid current family the selection is ignored without feedback.
                if (family == null || !family.isValid) return
                val attachment = ShareAttachment.createFamilyShare(family)
                attachment.addParam("title", "【${UserManager.getNickName2()}】邀请你加入")
                MessageManager.sendMessage2(MessageBuilder.createCustomMessage(account, sessionType, attachment), null)
                showToast("邀请成功", Gravity.CENTER)
                return
            }

            13 -> {
                val family = FamilyManager.getCurrentFamily()
                // inviteCount must be positive and the family valid; for example, with 3 left a
                // success lowers it to 2 and the title shows "邀请数：X2".
                if (inviteCount > 0 && family != null && family.isValid) {
                    showLoading()
                    SocialApi.inviteFamilyMember(family.familyId, AccountFormatter.toUid(account), object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            dismissLoading()
                            inviteCount--
                            binding.titleView.rightText = "邀请数：X$inviteCount"
                            showToast("邀请成功")
                        }
                    })
                } else {
                    showToast("今日邀请次数已用完")
                }
                return
            }

            else -> null
        }
        // Skipped whenever a message to forward is present, so forwarding never also sends a built
        // message.
        if (message != null && pendingMessage == null) {
            MessageManager.sendMessage2(message, null)
            showToast(if (shareMode) "分享成功" else "邀请已发出")
        }
    }

    /**
     * 转发消息给指定session
     */
    private fun sendToSession(account: String, sessionType: SessionTypeEnum) {
        // The dialog is created once for the pending message and reused, with each later selection
        // only changing its target session.
        pendingMessage?.let { msg ->
            if (messageHelper == null) {
                messageHelper = ForwardDialog(this, msg)
            }
            messageHelper?.setSession(account, sessionType)
        }
    }

    /**
     * Type 7 returns the picked user to the caller through the activity's own intent and closes
     * the screen, while every other type sends to that user's account.
     */
    fun onUserSelected(entity: UserInfoEntity) {
        if (type == 7) {
            intent.putExtra("userInfo", entity)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            sendInvite(entity.neteaseAccid, SessionTypeEnum.P2P)
        }
    }

    private fun loadPasserby() {
        // Type 13 asks for strangers for the current family by its id, while type 9 passes false
        // and no id.
        val isFamily = type == 13
        val familyId = if (type == 13) {
            FamilyManager.getCurrentFamily()?.familyId
        } else {
            null
        }
        SocialApi.retrieveStrangers(nextPage, isFamily, familyId, object : BaseResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResult2(pageResult: PageResult<UserInfoEntity>) {
                if (pageResult.hasContent) {
                    // A page with content but no next cursor stores "10000" as the cursor.
                    nextPage = pageResult.nextPage ?: "10000"
                    passerbyAdapter?.setData(pageResult.content)
                    passerbyAdapter?.loadMoreComplete()
                } else {
                    passerbyAdapter?.setLoadMoreEnd(true)
                    // An empty cursor here means no page ever had content, so the empty view
                    // replaces the list. Otherwise earlier pages stay visible and load-more is
                    // marked as ended.
                    if (nextPage.isEmpty()) {
                        binding.rvPasserby.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    } else {
                        binding.rvPasserby.visibility = View.VISIBLE
                        binding.emptyView.visibility = View.GONE
                    }
                }
            }
        })
    }
}
