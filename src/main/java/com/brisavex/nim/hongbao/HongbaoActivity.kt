/*
 * Lets the user compose and send a red packet into a chat session, then hands the resulting chat
 * message back to the screen that opened it. The launch method starts this screen for a result
 * with a session id and a room tag, and a team room tag switches it into team mode with
 * member-count checks. Coins are picked on a separate shop page, and the count arrives through the
 * EVENT_HONGBAO_SELECTED event, which also enables sending. A successful send turns the server's
 * HongbaoEntity into a RedPacketAttachment custom message and returns it under "objValue" with
 * RESULT_OK. In team mode the visibility of slNumber is the only record of whether everyone or one
 * chosen member may grab the packet.
 */
package com.brisavex.nim.hongbao

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.HongbaoBinding
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.HongbaoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.ChooseMemberActivity
import com.brisavex.nim.R
import com.brisavex.nim.manager.MessageManager
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.manager.TeamManager
import com.brisavex.nim.model.RedPacketVo
import com.brisavex.nim.model.attachment.RedPacketAttachment
import com.brisavex.nim.proxy.UserInfoProxy
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

class HongbaoActivity : BaseActivity() {

    private lateinit var binding: HongbaoBinding
    /**
     * Stays empty when the intent lacks "sessionId", because onCreate returns before registering
     * any click listener or the event delegate.
     */
    private var sessionId = ""
    private var sessionType = SessionTypeEnum.P2P
    private var isP2P = true
    /**
     * Null or 0 means the room size could not be found, and sendTeamRedPacket then refuses to
     * send.
     */
    private var memberCount: Int? = 0
    /**
     * Set only from the member-picker result and required for the designated-member packet (type
     * 3).
     */
    private var targetAccId: String? = null
    /**
     * Filled from the first object of the selection event and sent as the packet's total coin
     * value.
     */
    private var totalCoin = 0L
    /**
     * The default of 2 is also the fallback when the intent has no "roomTag".
     */
    private var roomTag = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(AppHelper.getColor(R.color.gray_ef))
        binding = HongbaoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionId = intent.getStringExtra("sessionId") ?: return
        roomTag = intent.getIntExtra("roomTag", 2)
        // This choice also fixes the session type passed to createCustomMessage, so team messages
        // go to the team session.
        if(NimChatCache.isTeamRoomTag(roomTag)) {
            sessionType = SessionTypeEnum.Team
            isP2P = false
            updateMemberCount()
        }

        binding.llChooseCoin.setOnClickListener { onWalletClick() }
        binding.ivBack.setOnClickListener { onCloseClick() }
        binding.snSend.setOnClickListener { onSendClick() }

        // The shop page reports the chosen coins through this event rather than through an
        // activity result.
        registerEventDelegate(NotificationCenter.EVENT_HONGBAO_SELECTED) { _, objects ->  onPacketEvent(objects) }
    }

    /**
     * Shows the team-only controls and looks up the room size, first checking the current family,
     * then the current reception, then the selected reception, then the team cache. The first id
     * match wins.
     */
    private fun updateMemberCount() {
        binding.llOrder.visibility = View.VISIBLE
        binding.slNumber.visibility = View.VISIBLE
        binding.tvPeopleNumber.visibility = View.VISIBLE
        binding.tvTeamChange.setOnClickListener { toggleGrabMode() }
        binding.llPeople.setOnClickListener { onChooseMemberClick() }

        // 判断群组还是家族
        memberCount = if(sessionId == FamilyManager.getCurrentFamily()?.roomId) {
            // 家族
            FamilyManager.getCurrentFamily()?.memberNum
        }else if(FamilyManager.getCurrentReception()?.roomId == sessionId) {
            // 接待群组
            FamilyManager.getCurrentReception()?.members?.size
        }else if(FamilyManager.getSelectedReception()?.roomId == sessionId) {
            FamilyManager.getSelectedReception()?.members?.size
        }else {
            val team = TeamManager.getTeam(sessionId)
            team?.memberCount
        }
        binding.tvPeopleNumber.text = "当前家族人数" + memberCount + "人"
    }

    private fun toggleGrabMode() {

        // The visibility of slNumber is the mode flag that sendTeamRedPacket reads, so both must
        // change together.
        val numberVisible = binding.slNumber.visibility == View.VISIBLE
        if(numberVisible) {
            binding.slNumber.visibility = View.GONE
            binding.llPeople.visibility = View.VISIBLE
            binding.tvPeopleNumber.visibility = View.INVISIBLE
            binding.tvTeamOrder.text = "当前为指定人可抢，"
            binding.tvTeamChange.text = "改为所有人可抢"
        }else {
            binding.slNumber.visibility = View.VISIBLE
            binding.llPeople.visibility = View.GONE
            binding.tvPeopleNumber.visibility = View.VISIBLE
            binding.tvTeamOrder.text = "当前所有人可抢，"
            binding.tvTeamChange.text = "改为指定人领取"
        }
    }

    private fun onSendClick() {
        // tvNumber becomes visible only in onPacketEvent, so this blocks sending before coins are
        // chosen.
        if(binding.tvNumber.visibility == View.GONE){
            showToast("请购买红包")
            return
        }
        val coinCount = CommUtil.toIntOrMinusOne(binding.tvNumber.text.toString())
        if(coinCount < 1){
            showToast("请购买红包")
            return
        }
        // A failed interval check returns silently to ignore repeated taps.
        if(!CommUtil.checkClickInterval()){
            return
        }
        // An empty or blank note falls back to a fixed greeting text.
        val content = if(StringUtil.isBlank(binding.etContent.text.toString())) "红包来啦ヾ(*´▽‘*)ﾉ"
            else binding.etContent.text.toString()
        // P2P sessions go through the friend check, and all other sessions go through the team
        // validation.
        if(isP2P) sendP2PRedPacket(coinCount, content)
        else sendTeamRedPacket(coinCount, content)

    }

    /**
     * Example: 10 coins, 3 packets and 5 members pass every check and send type 2 with 3 as the
     * mantissa argument. 12 packets with 10 coins, or 6 packets with 5 members, are refused with a
     * toast.
     */
    private fun sendTeamRedPacket(coinCount: Int, content: String) {
        if(memberCount == null || memberCount == 0) {
            CommUtil.showToast("没有查询到房间人数，请退出重发")
            return
        }
        // 所有人可抢
        if (binding.slNumber.visibility == View.VISIBLE) {
            val number = CommUtil.toIntOrMinusOne(binding.etNumber.text.toString())
            if(number < 1) {
                CommUtil.showToast("请输入红包个数")
                return
            }
            if(coinCount < number) {
                CommUtil.showToast("金币个数应该大于于红包个数")
                return
            }
            // This parses the same etNumber text as number, so it holds the same value.
            val redPacketNumber = CommUtil.toIntOrMinusOne(binding.etNumber.text.toString())
            if(redPacketNumber > memberCount!!) {
                CommUtil.showToast("红包个数不应该大于群总人数" + memberCount)
                return
            }
            // The packet count from etNumber is what fills the mantissa slot of the request.
            sendRedPacket(2, content, CommUtil.toIntOrMinusOne(binding.etNumber.text.toString()))
        } else {
            if(targetAccId == null) {
                CommUtil.showToast("请选择指定发送人")
                return
            }
            // A designated packet carries no count, and the recipient comes from targetAccId
            // inside sendRedPacket.
            sendRedPacket(3, content, 0)
        }
    }

    /**
     * The recipient uid is derived from the P2P session id. Non-friends only see a toast and
     * nothing is sent.
     */
    private fun sendP2PRedPacket(coinCount: Int, content:String) {
        if(UserInfoProxy.isFriend(sessionId)) {
            val uid = AccountFormatter.accIdToUid(sessionId)
            val vo = RedPacketVo(1, null, null, null, null, "", content, totalCoin, uid)
            SocialApi.sendPacket(vo, object : BaseResultObserver<Result<HongbaoEntity>>() {
                override fun onResult2(result: Result<HongbaoEntity>) {
                    // A result without data leaves the screen open and returns nothing to the
                    // caller.
                    val entity = result.data ?: return
                    UserManager.refreshUserInfo()
                    val attachment = RedPacketAttachment()
                    attachment.setPacketId(entity.packetId)
                    attachment.setPaperType(entity.type)
                    attachment.setContent(entity.note)
                    attachment.setTotalCoin(entity.totalCoin)
                    attachment.setStateToUnReceive()
                    attachment.setOwnerAccId(UserManager.getNeteaseAccid2())
                    val imMessage = MessageManager.createCustomMessage(sessionId, sessionType, attachment, "你收到一个红包")
                    // The launching intent is reused as the result intent, with the built message
                    // added to it.
                    intent.putExtra("objValue", imMessage)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        } else {
            showToast("你们不是好友，无法发送红包！")
        }
    }

    /**
     * Shared by both team modes. Besides the P2P fields, it also records the server's mantissa
     * and, when one is present, the server's limited recipient.
     */
    private fun sendRedPacket(type: Int, content: String, mantissa: Int) {
        val vo = RedPacketVo(type, null, null, mantissa, null, "", content, totalCoin, AccountFormatter.accIdToUid(targetAccId))
        SocialApi.sendPacket(vo, object : BaseResultObserver<Result<HongbaoEntity>>() {
            override fun onResult2(result: Result<HongbaoEntity>) {
                dismissLoading()
                val entity = result.data ?: return
                UserManager.refreshUserInfo()
                val attachment = RedPacketAttachment()
                attachment.setPacketId(entity.packetId)
                attachment.setPaperType(entity.type)
                attachment.setContent(entity.note)
                attachment.setTotalCoin(entity.totalCoin)
                attachment.setStateToUnReceive()
                attachment.setOwnerAccId(UserManager.getNeteaseAccid2())
                // The limit is copied only when the server names a targeter, so an
                // everyone-may-grab packet has no limit.
                if(entity.targeter != null) {
                    attachment.setLimitAccId(entity.targeter!!.neteaseAccid)
                }
                // The mantissa set here comes from the server response, not from the local count.
                attachment.setBoomNum(entity.mantissa)
                val imMessage = MessageManager.createCustomMessage(sessionId, sessionType, attachment, "你收到一个红包")
                intent.putExtra("objValue", imMessage)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    private fun onWalletClick() {
        AppRouter.openShopRedPacketPage(this)
    }

    private fun onCloseClick() {
        finish()
    }

    private fun onPacketEvent(objects: Array<Any>) {
        // Needs at least two objects: the first is the total coin value and the second is the
        // count shown in tvNumber, which onSendClick parses.
        if(objects.size > 1) {
            totalCoin = CommUtil.toLong(objects[0])
            binding.tvNumber.text = objects[1].toString()
            binding.tvNumber.visibility = View.VISIBLE
            binding.tvBuy.visibility = View.GONE
            // Sending is enabled only after a coin selection has arrived.
            binding.snSend.setSuperDisable(false)
        }
    }

    private fun onChooseMemberClick() {
        // The picker's answer comes back through onActivityResult.
        ChooseMemberActivity.start(this, 0, sessionId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This matches the picker's result code, not the request code, and then reads the chosen
        // account id from "chooseMember".
        if(resultCode == AccountFormatter.REQUEST_CHOOSE_MEMBER && data != null) {
            val accId = data.getStringExtra("chooseMember")
            if(accId != null) {
                val userInfo = NimManager.getUserInfo(accId)
                // An account with no cached user info clears the target and hides its avatar and
                // name.
                if(userInfo == null) {
                    targetAccId = null
                    setTargetVisible(false)
                    return
                }
                val name = userInfo.name
                val url = userInfo.avatar
                targetAccId = accId
                AppHelper.loadAvatar(url, binding.avatar)
                binding.tvName.text = name
                setTargetVisible(true)
            } else {
                targetAccId = null
                setTargetVisible(false)
            }
        }
    }

    private fun setTargetVisible(targetVisible: Boolean) {
        binding.avatar.visibility = if(targetVisible) View.VISIBLE else View.GONE
        binding.tvName.visibility = if(targetVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The caller's room type is stored as "roomTag". The caller receives the built message in
         * onActivityResult under the request code from NimChatCache.
         */
        fun launch(activity: BaseActivity, sessionId: String, roomType: Int) {
            val intent = Intent(activity, HongbaoActivity::class.java)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("roomTag", roomType)
            activity.startActivityForResult(intent, NimChatCache.getHongbaoRequestCode())
        }
    }
}
