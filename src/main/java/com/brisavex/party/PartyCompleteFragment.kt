/*
 * Shows the outcome screen of a hand-holding round in a party room: success, failure, giving up or
 * the hero leaving. The status, hero member, owner flag and room-closed flag are read from
 * PartyProxy.state, while the girl member comes from the arguments or from setGirlMember.
 * refreshCompleteView resets every view, fills them for the current status and then starts a
 * smasher or dropping animation. Each exit path goes through notifyResult, which removes the
 * fragment and passes a Boolean to the ResultCallback. refreshCompleteView runs in onViewCreated
 * and again on setGirlMember.
 */
package com.brisavex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.app.BaseFragment
import app.gift.DroppingParams
import com.brisavex.base.model.RequestCodes
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.EventTracker
import com.brisavex.base.util.CommUtil
import com.brisavex.base.anim.view.DroppingView
import com.brisavex.base.view.animation.SmasherView
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.FriendChatActivity
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.mask.proxy.MaskProxy as PartyProxy

class PartyCompleteFragment: BaseFragment() {

    /**
     * Last status code read from PartyProxy.state; the back button checks it for 35 to decide
     * whether to open a chat.
     */
    private var status: Int = 0
    private var heroMember: PartyMember? = null// 英雄，接手者
    /**
     * Unlike heroMember, never read from PartyProxy; only the arguments or setGirlMember set it.
     */
    private var girlMember: PartyMember? = null// 女神，扔手者
    private var resultCallback: ResultCallback<Boolean>? = null
    /**
     * Default background of the back button, and of the watch button when the room is closed.
     */
    private val roleButtonBg: Int = R.drawable.party_bg_role_button
    /**
     * Used only when a participant of a successful round sees the back button.
     */
    private val handButtonBg: Int = R.drawable.party_shape_hand_bg


    /**
     * 判断当前用户是否参与过牵手
     * @param hero true 判断是否英雄接手者 ; false 是否英雄接手者或女神扔手者
     */
    private fun isCurrentUserInvolved(hero: Boolean): Boolean {
        val uid = UserManager.getUid2()
        return if (hero) {
            heroMember?.uid == uid
        } else {
            heroMember?.uid == uid || girlMember?.uid == uid
        }
    }

    private fun notifyResult(notifyClose: Boolean) {
        // Removal comes first and allows state loss, so it still works after the activity saved
        // its state; a null callback means nothing is reported.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        resultCallback?.onResult(notifyClose)
    }

    private fun refreshCompleteView() {
        // ivCompleteLove serves as the check that the layout is inflated, since setGirlMember may
        // be called earlier.
        if (view?.findViewById<ImageView>(R.id.ivCompleteLove) == null) return//view创建前调用会空指针

        val opt = baseActivity
        // Also returns when baseActivity is null, because null != true.
        if (opt?.isAlive() != true) return

        // imageLoader only gates the two avatar loads in the success branch; the other avatars
        // load without it.
        val imageLoader = opt.imageLoader()

        // Both are re-read on every refresh, so a later call shows the latest round.
        status = PartyProxy.state.status
        heroMember = PartyProxy.state.heroMember

        // Every optional view is hidden first so a second refresh leaves nothing from an earlier
        // status; the main avatar uses INVISIBLE to keep its layout space.
        requireView().findViewById<SmasherView>(R.id.completeSmasherView).visibility = View.GONE
        requireView().findViewById<DroppingView>(R.id.completeDroppingView).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.ivCompleteLove).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatar).visibility = View.INVISIBLE
        requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatarLeft).visibility = View.GONE
        requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatarRight).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvCompleteTip2).visibility = View.GONE

        // Defaults that the success branch may overwrite.
        requireView().findViewById<Button>(R.id.btnCompleteBack).setBackgroundResource(roleButtonBg)
        requireView().findViewById<Button>(R.id.btnCompleteBack).text = "回到房间"
        requireView().findViewById<Button>(R.id.btnCompleteBack).visibility = View.VISIBLE

        val isMaster = PartyProxy.state.isSelfOwner//是否群主身份

        // The room owner never gets the leave button.
        if (isMaster) {
            requireView().findViewById<Button>(R.id.btnCompleteLeave).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnCompleteLeave).visibility = View.GONE
        } else {
            requireView().findViewById<Button>(R.id.btnCompleteLeave).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btnCompleteLeave).visibility = View.VISIBLE
        }
        // Reported through notifyResult when member data is missing, and used at the end to hide
        // the back button.
        val roomClosed = PartyProxy.state.isClosed

        // Handles 80, 35, 39 and 81; any other code keeps only the defaults and still gets the
        // dropping animation with the give emoji.
        when (status) {
            80 -> {//牵手失败
                PartyProxy.playSound("assets://sound/party_hand_fail.mp3", false)
                if (heroMember?.isSelf == true) EventTracker.HAND_FAIL_SELF.track()
                // Without hero user data nothing can be shown, so the fragment closes itself; the
                // return also skips the animation block.
                if (heroMember?.user == null) {
                    notifyResult(roomClosed)
                    return
                }
                requireView().findViewById<ImageView>(R.id.ivCompleteResult).setImageResource(R.mipmap.party_tip_all_off)
                requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatar).visibility = View.VISIBLE
                ResourceHelper.loadAvatar(heroMember!!.user!!.photo, requireView().findViewById(R.id.ivCompleteAvatar))
                requireView().findViewById<TextView>(R.id.tvCompleteTip1).text = heroMember!!.user!!.nickName
            }
            35 ->{//牵手成功
                PartyProxy.playSound("assets://sound/party_hand_success.mp3", false)
                // Success needs the user data of both members before any view is filled.
                if (heroMember?.user == null) {
                    notifyResult(roomClosed)
                    return
                }
                if (girlMember?.user == null) {
                    notifyResult(roomClosed)
                    return
                }
                requireView().findViewById<ImageView>(R.id.ivCompleteResult).setImageResource(R.mipmap.party_hand_success_bg)
                // Passing false makes this true for either participant, so both hero and girl
                // member get the reveal button.
                val heroIsMe = isCurrentUserInvolved(false)
                // The watch button is hidden here, and the back click handler opens a chat with
                // the other member.
                if (heroIsMe) {
                    requireView().findViewById<Button>(R.id.btnCompleteBack).text = "揭下面具"
                    requireView().findViewById<Button>(R.id.btnCompleteBack).setBackgroundResource(handButtonBg)
                    requireView().findViewById<Button>(R.id.btnCompleteWatch).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btnCompleteWatch).visibility = View.GONE
                    EventTracker.HAND_SUCCESS.track()
                }
                requireView().findViewById<ImageView>(R.id.ivCompleteLove).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatarLeft).visibility = View.VISIBLE
                requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatarRight).visibility = View.VISIBLE
                if (imageLoader != null) {
                    ResourceHelper.loadAvatar(heroMember!!.user!!.photo, requireView().findViewById(R.id.ivCompleteAvatarLeft))
                    ResourceHelper.loadAvatar(girlMember!!.user!!.photo, requireView().findViewById(R.id.ivCompleteAvatarRight))
                }
                requireView().findViewById<TextView>(R.id.tvCompleteTip2).visibility = View.VISIBLE
                // With nicknames A and B this reads "[A] 与 [B ] 牵手成功".
                requireView().findViewById<TextView>(R.id.tvCompleteTip1).text = "[" + heroMember!!.user!!.nickName + "] 与 [" + girlMember!!.user!!.nickName + " ] 牵手成功"
            }
            // Both codes share the layout; only the result image and the tracked event differ.
            39, 81 ->{//放弃牵手或英雄离开
                PartyProxy.playSound("assets://sound/party_hand_fail.mp3", false)
                if (heroMember?.user == null) {
                    notifyResult(roomClosed)
                    return
                }
                if (status == 39) {
                    requireView().findViewById<ImageView>(R.id.ivCompleteResult).setImageResource(R.mipmap.party_tip_give_up)
                    if (heroMember?.isSelf == true) EventTracker.GIVE_UP_SELF.track()
                } else {
                    requireView().findViewById<ImageView>(R.id.ivCompleteResult).setImageResource(R.mipmap.party_tip_hero_leave)
                    // Hero leaving is tracked only when PartyProxy reports the hero as removed.
                    if (PartyProxy.isHeroRemoved) EventTracker.HERO_LEAVE.track()
                }
                requireView().findViewById<CircleImageView>(R.id.ivCompleteAvatar).visibility = View.VISIBLE
                ResourceHelper.loadAvatar(heroMember!!.user!!.photo, requireView().findViewById(R.id.ivCompleteAvatar))
                requireView().findViewById<TextView>(R.id.tvCompleteTip1).text = heroMember!!.user!!.nickName
            }
        }


        //渲染动画效果
        if (status == 35) {
            // Only status 35 gets the smasher animation; every other status falls to the dropping
            // view.
            requireView().findViewById<SmasherView>(R.id.completeSmasherView).visibility = View.VISIBLE
            requireView().findViewById<SmasherView>(R.id.completeSmasherView).start(15000)
        } else {
            requireView().findViewById<DroppingView>(R.id.completeDroppingView).visibility = View.VISIBLE
            // Status 39 drops the cry emoji; 80, 81 and any other status drop the give emoji.
            val resGive = if (status == 39) R.mipmap.party_cry_emoji else R.mipmap.party_give_emoji
            // Three per batch over 15000 ms, the same figure passed to the smasher.
            val config = DroppingParams.DroppingConfig(batch = 3)
            config.totalTime = 15000L
            config.resIds = listOf(resGive)
            requireView().findViewById<DroppingView>(R.id.completeDroppingView).setConfig(config)
        }

        //房间已经解散
        if (roomClosed && !(status == 35 && isCurrentUserInvolved(false))) {
            // When the room is closed the back button is hidden, unless a participant of a
            // successful round still needs it to open the chat; the watch button takes over the
            // role background and white text.
            requireView().findViewById<Button>(R.id.btnCompleteBack).visibility = View.GONE//隐藏返回按钮
            requireView().findViewById<Button>(R.id.btnCompleteWatch).setBackgroundResource(roleButtonBg)
            requireView().findViewById<Button>(R.id.btnCompleteWatch).setTextColor(ResourceHelper.getColor(R.color.white))
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without arguments girlMember keeps whatever setGirlMember stored.
        if (arguments == null) return inflater.inflate(R.layout.party_complete_fragment, container, false)

        // The nullable cast accepts the null that newInstance(null) stores.
        girlMember = arguments!!.getSerializable(Key_Girl_Member) as PartyMember?
        return inflater.inflate(R.layout.party_complete_fragment, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Acts only on becoming hidden; becoming visible again does not restart the animations.
        if (!hidden) return
        requireView().findViewById<SmasherView>(R.id.completeSmasherView).stop()
        requireView().findViewById<DroppingView>(R.id.completeDroppingView).stop()
        requireView().findViewById<SmasherView>(R.id.completeSmasherView).visibility = View.GONE
        requireView().findViewById<DroppingView>(R.id.completeDroppingView).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnCompleteLeave).setOnClickListener{
            // Leaving always reports true.
            notifyResult(true)//回调上层
        }
        requireView().findViewById<Button>(R.id.btnCompleteBack).setOnClickListener {

            if (status == 35) {//跳到对方聊天
                // The chat target is whichever member is not self, for example hero is self and
                // girl uid is 1001 gives 1001; it is 0L if neither is self or a member is missing.
                val chatUid = if (heroMember != null && girlMember != null) {
                    when {
                        heroMember!!.isSelf -> girlMember!!.uid
                        girlMember!!.isSelf -> heroMember!!.uid
                        else -> 0L
                    }
                } else 0L

                if (chatUid > 0L) {
                    EventTracker.CHAT_BACK.track()
                    // The chat is started before notifyResult removes the fragment.
                    FriendChatActivity.startFromParty(activity!!, RequestCodes.forUid(chatUid), true)
                }
                // Reports true only when a chat was opened; a non-success status reports false.
                notifyResult(chatUid > 0)
            } else {
                notifyResult(false)
            }
        }
        requireView().findViewById<Button>(R.id.btnCompleteWatch).setOnClickListener{
            // The fragment is removed first, and the room refresh runs 300 ms later on the main
            // thread.
            notifyResult(true)
            CommUtil.runOnMainThreadDelayed(300, WatchDelayRunnable)
        }

        refreshCompleteView()
    }

    /**
     * Safe to call before the view exists: the refresh returns early, and onViewCreated refreshes
     * again.
     */
    fun setGirlMember(girlMember: PartyMember?) {
        this.girlMember = girlMember
        refreshCompleteView()
    }

    fun setResultCallback(resultCallback: ResultCallback<Boolean>?) {
        // Must be set before a button is pressed or a refresh closes the fragment; otherwise the
        // result is dropped.
        this.resultCallback = resultCallback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private val Key_Girl_Member = "girlMember"

        /**
         * The girl member travels as a Serializable argument so onCreateView can read it back;
         * null is allowed.
         */
        fun newInstance(girlMember: PartyMember?): PartyCompleteFragment {
            val args: Bundle = Bundle()
            args.putSerializable(Key_Girl_Member, girlMember)
            val fragment = PartyCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
