/*
 * Drives the seat area of a party room: the owner's header and a four-column grid of guest cells
 * inside binding.llPlayContent.gvGuests. Room state is read from
 * PartyRoomManage.instance.roomEntity. refreshAll builds the grid when the cell count differs from
 * the member count, then passes every member through renderMember. The per-event methods (drop
 * line, voice mute, member reset) also call renderMember after they change state. A guest's cell
 * is found by using member.order as the child index, so the grid must be built before these
 * updates can show.
 */
package party.seat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.party.game.PartyChatPresenter2
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.voice.RippleView
import com.brisavex.interact.dialog.UnionRecentDialog
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyMember
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import party.binding.PartyRoomBinding3

class UnionPlayingPanel(
    private val presenter: PartyChatPresenter2,
    private val binding: PartyRoomBinding3
) {
    /**
     * Uids currently marked as dropped. Because it is a set, repeated adds or removes leave one
     * entry or none. renderMember reads it to swap the mic icon for the drop-line label.
     */
    val dropLineUids = LinkedHashSet<Long>()
    private var recentDialog: UnionRecentDialog? = null
    private var pendingTask: Runnable? = null

    /**
     * Paints the owner header. sex_boy is used for a male owner and sex_girl otherwise, for both
     * the ripple colour and the avatar border. The owner's mic and drop-line state are set by
     * renderMember, not here.
     */
    fun bindOwner() {
        val roomList = PartyRoomManage.instance
        val isMale = roomList.roomEntity.owner.isMale
        binding.llPlayContent.masterRippleView.setColor(AppHelper.getColor(if (isMale) R.color.sex_boy else R.color.sex_girl))
        binding.llPlayContent.ivMasterAvatar.borderColor = (
            AppHelper.getColor(
                if (isMale) R.color.sex_boy else R.color.sex_girl
            )
        )
        binding.llPlayContent.ivMasterAvatar.setUserInfo(
            presenter.imageLoader,
            roomList.roomEntity.owner
        )
        binding.llPlayContent.tvMasterName.text = roomList.roomEntity.owner.nickName
        binding.llPlayContent.tvMasterNo.text = roomList.roomEntity.ownMember.hotValue
    }

    /**
     * Nulling the dialog after releasing it means the next ensureRecentDialog or
     * toggleRecentDialog builds a fresh one.
     */
    fun release() {
        CommUtil.cancelMainThreadTask(pendingTask)
        recentDialog?.release()
        recentDialog = null
    }

    /**
     * Returning true consumes the long press, so the plain click handler does not also fire for
     * it.
     */
    private fun onAvatarLongClick(v: View): Boolean {
        // The tag is the PartyMember that renderMember stored on the avatar frame, so the
        // presenter receives the member as it was at the last render.
        val member = v.tag as PartyMember
        presenter.onSeatAvatarClicked(member)
        return true
    }

    private fun onAvatarClick(v: View) {
        val member = v.tag as PartyMember
        presenter.onSeatClicked(member)
    }

    // Intentionally empty: the label only consumes the click.
    private fun onHotValueClick(v: View) {
    }

    fun ensureRecentDialog() {
        if (recentDialog == null) {
            recentDialog = UnionRecentDialog(presenter.activity)
        }
    }

    fun resetMemberInfo(target: Long) {
        val roomList = PartyRoomManage.instance
        val member = roomList.roomEntity.getMember(target)
        // Only occupied seats are cleared. An empty seat or an unknown uid changes nothing and
        // triggers no redraw.
        if (member != null && member.isHolder) {
            roomList.roomEntity.clearMemberInfo(member)
            renderMember(member)
        }
    }

    /**
     * With hide=true this only dismisses an existing dialog and never creates one. Otherwise the
     * dialog is created on demand and shown for user, which defaults to -1.
     */
    fun toggleRecentDialog(hide: Boolean = false, user: Long = -1) {
        if (hide) {
            recentDialog?.dismiss()
        } else {
            if (recentDialog == null) {
                recentDialog = UnionRecentDialog(presenter.activity)
            }
            recentDialog!!.show(user)
        }
    }

    /**
     * 设置用户是否掉线
     */
    fun setMemberDropLine(uid: Long, isDropLine: Boolean) {
        if (isDropLine) {
            dropLineUids.add(uid)
        } else {
            dropLineUids.remove(uid)
        }
        // The set is updated even when the uid has no member. Only a known member is redrawn, and
        // a later render will pick the state up.
        PartyRoomManage.instance.roomEntity.getMember(uid)?.let { renderMember(it) }
    }

    fun refreshRoomData() {
        // The request is made only when this check on the key returns true.
        if (AppUrlConfig.checkAndMarkLaunchFlag("UnionHeaderProxy_updateMemberHotValue")) {
            DanceApi.getMemberDetail(PartyRoomManage.instance.roomEntity.ownUid, object : BaseResultObserver<Result<PartyRoomEntity>>() {
                override fun onResult2(result: Result<PartyRoomEntity>) {
                    val data = result.data ?: return
                    binding.llPlayContent.tvRoomHot.text = AccountFormatter.formatNumber(data.hotValue.toInt())
                    binding.llPlayContent.tvRoomMagic.text = String.format("%d/500 >", data.diamondValue)

                    // When the first returned member is the owner, its hot value goes to the
                    // header. It is then removed so the loop below only touches guest cells.
                    val masterMember = data.members.firstOrNull()
                    if (masterMember != null && masterMember.uid == data.ownUid) {
                        binding.llPlayContent.tvMasterNo.text = masterMember.hotValue
                        data.members.removeAt(0)
                    }
                    for (member in data.members) {
                        // order is the child index in the guest grid. A member whose order has no
                        // matching cell is skipped.
                        val itemView = binding.llPlayContent.gvGuests.getChildAt(member.order) as? ViewGroup ?: continue
                        val hotTxt = itemView.findViewById<TextView>(R.id.tvGuestNo)
                        // The hot value label is shown and filled only for occupied seats, and
                        // hidden for empty ones.
                        hotTxt.visibility = if (member.isHolder) View.VISIBLE else View.GONE
                        if (member.isHolder) {
                            hotTxt.text = member.hotValue
                        }
                    }
                }
            })
        }
    }

    /**
     * 刷新麦克风状态
     */
    fun setVoiceMute(voiceMaster: Long, voiceMuted: Boolean, bySelf: Boolean = false) {
        val member = PartyRoomManage.instance.roomEntity.getMember(voiceMaster)
        if (member != null) {
            // bySelf selects which mute flag is set. The member is then redrawn so its mic icon
            // follows isVoiceMute.
            if (bySelf) {
                member.setVoiceMuteBySelf(voiceMuted)
            } else {
                member.setVoiceMuteByMaster(voiceMuted)
            }
            renderMember(member)
        }
        // On mute the speaking ripple is stopped even when the uid has no member in the room
        // entity.
        if (voiceMuted) {
            presenter.giftPresenter.stopRipple(voiceMaster)
        }
    }

    fun refreshAll() {
        val roomEntity = PartyRoomManage.instance
        // An invalid room entity leaves the header and grid untouched.
        if (!roomEntity.roomEntity.isValid) {
            return
        }
        val columnCount = 4
        val memberSize = roomEntity.roomEntity.members.size
        // Cells are rebuilt only when the count changes, so repeated refreshes reuse the existing
        // views.
        if (binding.llPlayContent.gvGuests.childCount != memberSize) {
            binding.llPlayContent.gvGuests.removeAllViews()
            val itemWidth = AppHelper.getScreenWidth() / columnCount
            val itemHeight = AppHelper.dp2px(108f)
            for (i in 0 until memberSize) {
                val memberItem = presenter.activity.layoutInflater.inflate(
                    R.layout.union_playing_guest_item,
                    binding.llPlayContent.gvGuests,
                    false
                )
                val layoutParams = memberItem.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight
                // Cells are placed by margins inside a FrameLayout, four per row. With a screen
                // width of 1080, itemWidth is 270. Then i = 5 lands in column 1, row 1, giving
                // marginStart 270 and topMargin of one itemHeight.
                layoutParams.marginStart = i % columnCount * itemWidth
                layoutParams.topMargin = i / columnCount * itemHeight
                memberItem.layoutParams = layoutParams
                binding.llPlayContent.gvGuests.addView(memberItem)
            }
        }

        binding.llPlayContent.tvMasterNo.text = roomEntity.roomEntity.ownMember.hotValue
        binding.llPlayContent.tvRoomHot.text = AccountFormatter.formatNumber(roomEntity.roomEntity.hotValue.toInt())
        binding.llPlayContent.tvRoomMagic.text = String.format("%d/500 >", roomEntity.roomEntity.diamondValue)

        for (member in roomEntity.roomEntity.members) {
            renderMember(member)
        }
        // The owner is rendered separately so the header's mic and drop-line views are refreshed
        // as well.
        renderMember(PartyRoomManage.instance.roomEntity.ownMember)
    }

    private fun renderMember(member: PartyMember?) {
        val renderMember = member ?: return
        // The owner never maps to a grid cell. Only the header's mic and drop-line views are
        // updated, with image level 2 when muted and 1 otherwise.
        if (renderMember.uid == PartyRoomManage.instance.roomEntity.ownUid) {
            binding.llPlayContent.ivMasterMicro.visibility = if (dropLineUids.contains(renderMember.uid)) View.GONE else View.VISIBLE
            binding.llPlayContent.tvMasterDropLine.visibility = if (dropLineUids.contains(renderMember.uid)) View.VISIBLE else View.GONE
            binding.llPlayContent.ivMasterMicro.setImageLevel(if (renderMember.isVoiceMute) 2 else 1)
            return
        }
        // A member whose order has no cell in the grid is not rendered.
        val itemView = binding.llPlayContent.gvGuests.getChildAt(renderMember.order) as? ViewGroup ?: return
        val flAvatar = itemView.findViewById<View>(R.id.flAvatar)
        val ripple = itemView.findViewById<RippleView>(R.id.rippleView)
        val ivSeatStatus = itemView.findViewById<RCImageView>(R.id.ivSeatStatus)
        val ivGuestAvatar = itemView.findViewById<PersonAvatarView>(R.id.ivGuestAvatar)
        val tvGuestName = itemView.findViewById<TextView>(R.id.tvGuestName)
        val tvGuestMC = itemView.findViewById<View>(R.id.tvMC)
        val tvGuestHotValue = itemView.findViewById<TextView>(R.id.tvGuestNo)
        val ivGuestMicro = itemView.findViewById<RCImageView>(R.id.ivGuestMicro)
        val tvDropLine = itemView.findViewById<View>(R.id.tvDropLine)

        // An occupied seat shows the avatar and hot value and hides the seat status icon. An empty
        // seat shows the reverse.
        ivSeatStatus.visibility = if (renderMember.isHolder) View.GONE else View.VISIBLE
        ivGuestAvatar.visibility = if (renderMember.isHolder) View.VISIBLE else View.GONE
        tvGuestHotValue.visibility = if (renderMember.isHolder) View.VISIBLE else View.GONE
        tvGuestName.isSelected = renderMember.isHolder
        // The tvMC label appears only on the seat with order 0, and only while it is occupied.
        tvGuestMC.visibility = if (renderMember.order == 0 && renderMember.isHolder) View.VISIBLE else View.GONE

        if (renderMember.isHolder) {
            ripple.visibility = View.VISIBLE
            ivGuestAvatar.borderColor = (ViewStyleUtils.parseColorSafe(if (renderMember.isHolderBoy) "#64B0FF" else "#FF84C9"))
            ivGuestAvatar.setUserInfo(presenter.imageLoader, renderMember.user)

            // A dropped member shows the drop-line label in place of the mic. The mic is greyed
            // while the member is voice-muted.
            val inLine = !dropLineUids.contains(renderMember.uid)
            tvDropLine.visibility = if (inLine) View.GONE else View.VISIBLE
            ivGuestMicro.visibility = if (inLine) View.VISIBLE else View.GONE
            if (renderMember.isVoiceMute) {
                ViewStyleUtils.setGrayscale(ivGuestMicro, true)
            } else {
                ViewStyleUtils.setGrayscale(ivGuestMicro, false)
            }
            ripple.setColor(AppHelper.getColor(if (renderMember.isHolderBoy) R.color.sex_boy else R.color.sex_girl))
            tvGuestName.text = renderMember.user?.nickName
            tvGuestHotValue.text = renderMember.hotValue
        } else {
            // Empty seats get a numbered label from order + 1, so order 2 gives "3号麦". Order 7
            // gets a fixed label instead.
            val rememberName = if (renderMember.order == 7) "嘉宾" else String.format("%d号麦", renderMember.order + 1)
            tvGuestName.text = rememberName
            // A locked empty seat has its status icon greyed out.
            if (renderMember.isLock) {
                ViewStyleUtils.setGrayscale(ivSeatStatus, true)
            } else {
                ViewStyleUtils.setGrayscale(ivSeatStatus, false)
            }
            ivGuestMicro.visibility = View.GONE
            tvDropLine.visibility = View.GONE
            // The ripple is stopped as well as hidden, so an emptied seat does not keep animating.
            ripple.visibility = View.GONE
            ripple.stopRipple()
        }

        if (flAvatar.tag != true) {
            flAvatar.setOnClickListener { onAvatarClick(it) }
            tvGuestHotValue.setOnClickListener { onHotValueClick(it) }
            flAvatar.setOnLongClickListener { onAvatarLongClick(it) }
        }
        // This tag is what onAvatarClick and onAvatarLongClick cast back to PartyMember. The cell
        // itself carries the same tag.
        flAvatar.tag = renderMember.copy()
        // The hot value label carries the member's user object.
        tvGuestHotValue.tag = renderMember.user
        itemView.tag = flAvatar.tag
    }
}
