/*
 * Shows a bottom-sheet list of users applying for a seat in the current party room and lets the
 * viewer reject, admit or drop each applicant by tapping tagged views in a row. A non-owner viewer
 * also sees their own applicant card with a cancel button. setupApplyList runs once at
 * construction and wires the RecyclerView, the adapter and tap routing. show() then stores an
 * optional fixed seat and a listener, fills the viewer card and calls loadApplyList. loadApplyList
 * refills applyList from the server, and successful reject and admit actions call it again so the
 * rows follow the server.
 */
package com.brisavex.interact.dialog

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.party.adapter.ApplySeatAdapter
import app.provider.ItemClickProvider
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.ClickThrottle
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.EmptyView
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * 申请列表弹框
 * 申请上麦/坐席 弹框
 *
 */
class ApplyListDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    /**
     * Set only by show(), so removal and cancel callbacks are skipped until the dialog has been
     * shown with a listener.
     */
    private var listener: ApplyListener? = null
    /**
     * Cleared and refilled on every load, then handed to the adapter as the same list object
     * through setData.
     */
    private val applyList = mutableListOf<UserInfoEntity>()
    /**
     * Built in setupApplyList with an empty list; rows appear only after the first loadApplyList
     * response.
     */
    private var adapter: ApplySeatAdapter? = null

    /**
     * 存在传值则表示加入固定座位
     */
    private var targetIndex: Int? = null

    init {
        // Runs once per dialog instance rather than per show(), so the item touch listener is
        // attached only once.
        setupApplyList()
    }

    private fun setupApplyList() {
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).layoutManager =
            LinearLayoutManager(context)
        // Evaluated only at construction, so a role change while this dialog instance lives does
        // not reach the adapter.
        val isHasManagerPower =
            PartyRoomManage.instance.isSelfOwner() || PartyRoomManage.instance.isSelfManager()
        adapter = ApplySeatAdapter(isHasManagerPower, contentView.findViewById(R.id.rvApplyList),
            mutableListOf<UserInfoEntity>()).apply {
            contentView.findViewById<RecyclerView>(R.id.rvApplyList).adapter = this
            contentView.findViewById<RecyclerView>(R.id.rvApplyList)
                .addOnItemTouchListener(object : ItemClickProvider<ApplySeatAdapter>() {
                    override fun onItemClick(adapter: ApplySeatAdapter?, view: View?, position: Int) {
                        // Drops taps whose position is past the current data, such as a tap
                        // landing just after a 1002 removal shrank the list.
                        if (adapter == null || view == null || position >= adapter.data.size) {
                            return
                        }
                        val applyUser = adapter.getItem(position) ?: return
                        // The tapped child's tag selects the action; any tag other than 1000, 1001
                        // or 1002 does nothing.
                        when (view.tag) {
                            // 拒绝
                            1000 -> {
                                // Reject and admit use separate throttle keys, so a reject does
                                // not block an admit; a second reject within 1000 ms shows a toast
                                // and sends nothing.
                                if (!ClickThrottle.tryAcquireThrottle("apply_dialog_apply_list_reject", 1000L)) {
                                    CommUtil.showToast("点击太频繁，请等一会～")
                                    return
                                }
                                val roomEntity = PartyRoomManage.instance.roomEntity
                                DanceRoomApi.instance.rejectPosition(roomEntity.danceId,
                                    applyUser.uid,
                                    object : BaseResultObserver<BaseResult>() {
                                        override fun onResult2(result: BaseResult) {
                                            // On success the room manager is told of the
                                            // rejection, a 3113 change is broadcast for this uid,
                                            // and the list is reloaded from the server.
                                            PartyRoomManage.instance.onApplyRejected(applyUser.uid)
                                            PartyRoomManage.instance.notifyPartyChanged(
                                                3113, uid = applyUser.uid)
                                            loadApplyList()
                                        }
                                    })
                            }

                            // 允许上麦
                            1001 -> {
                                if (!ClickThrottle.tryAcquireThrottle("apply_dialog_apply_list_receive", 1000L)) {
                                    CommUtil.showToast("点击太频繁，请等一会～")
                                    return
                                }
                                // With a fixed seat from show(), the applicant goes to that seat
                                // and the dialog closes on success. Otherwise the first empty seat
                                // is used and the dialog stays open, reloading so more applicants
                                // can be admitted.
                                if (targetIndex != null) {
                                    joinSeat(applyUser.uid, targetIndex!!) {
                                        if (it) {
                                            dismiss()
                                        }
                                    }
                                    return
                                }
                                val roomEntity = PartyRoomManage.instance.roomEntity
                                val emptySeat = roomEntity.getEmptySeat()
                                // A full room yields no empty seat, so only a toast is shown and
                                // no request is made.
                                if (emptySeat == null) {
                                    CommUtil.showToast("已满座")
                                    return
                                }
                                joinSeat(applyUser.uid, emptySeat.index) {
                                    if (it) {
                                        loadApplyList()
                                    }
                                }
                            }

                            // 从列表删除
                            1002 -> {
                                // Local only, with no server request: the row leaves the adapter,
                                // the listener gets isCancel true, and a later loadApplyList shows
                                // whatever the server returns again.
                                PartyRoomManage.instance.removeCheckedExtendCardUid(applyUser.uid)
                                adapter.removeAt(position)
                                listener?.onUserRemoved(applyUser, true)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Shows the loading indicator and asks the server to place uid at seatIndex. The callback gets
     * true only for a valid room result, false on error, and nothing otherwise.
     */
    private fun joinSeat(uid: Long, seatIndex: Int, callback: ResultCallback<Boolean>?) {
        CommUtil.showLoading()
        DanceRoomApi.instance.inviteMember(PartyRoomManage.instance.roomEntity.danceId, uid,
            seatIndex, object : BaseResultObserver<Result<PartyRoomEntity>>() {
                // The error path reports false so callers can tell the invite failed.
                override fun handleError(error: Int, e: Throwable) {
                    super.handleError(error, e)
                    callback?.onResult(false)
                }

                override fun onResult2(result: Result<PartyRoomEntity>) {
                    CommUtil.hideLoading()
                    // If the dialog was dismissed before the response, the callback is skipped, so
                    // no reload or dismiss runs against a closed dialog.
                    if (!isShowing) {
                        return
                    }
                    // A missing or invalid room entity leaves the callback uncalled, so neither
                    // branch of the caller runs.
                    if (result.data?.isValid == true) {
                        callback?.onResult(true)
                    }
                }
            })
    }

    /**
     * Wires the fixed controls. Cancel withdraws the viewer's own application, then reports
     * onSelfApplyChanged(false), shows a toast and dismisses.
     */
    override fun onContentViewCreated(view: View) {
        contentView.findViewById<EmptyView>(R.id.emptyView).setText("当前无人申请上座")
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            UmengEvent.MaskCancelApply.click()
            DanceRoomApi.instance.cancelPositionRequest(PartyRoomManage.instance.roomEntity.danceId,
                object : BaseResultObserver<Result<PartyRoomEntity>>() {
                    override fun onResult2(result: Result<PartyRoomEntity>) {
                        listener?.onSelfApplyChanged(false)
                        CommUtil.showToast("取消成功")
                        dismiss()
                    }
                })
        }
    }

    /**
     * 弹框注意点
     * * 向非房主/非管理 展示时 本身存在申请
     * * 允许向固定的麦位上麦
     */
    fun show(forceTargetIndex: Int? = null, listener: ApplyListener? = null) {
        super.show()
        // Both fields are replaced on every show, so calling without arguments clears a fixed seat
        // or listener left by an earlier show.
        targetIndex = forceTargetIndex
        this.listener = listener
        contentView.findViewById<LinearLayout>(R.id.llGenderSwitchContainer).visibility = GONE
        // 本人申请过
        contentView.findViewById<ConstraintLayout>(R.id.llMyApplyContainer).visibility =
            if (!PartyRoomManage.instance.isSelfOwner() && !PartyRoomManage.instance.isSelfManager()) VISIBLE else GONE
        // Padding is reset here; loadApplyList adds 110dp of bottom padding only when the viewer's
        // own application is found, keeping rows clear of the self card.
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).setPadding(0, 0, 0, 0)

        // 向非房主展示时
        if (!PartyRoomManage.instance.isSelfOwner()) {
            AppHelper.loadAvatar(UserManager.instance.getUserInfo().photo,
                contentView.findViewById<CircleImageView>(R.id.ivAvatar))
            // Sex 1 shows the man icon and 2 the woman icon; any other value hides the icon.
            if (UserManager.instance.getUserInfo().sex == 1 || UserManager.instance.getUserInfo().sex == 2) {
                contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = VISIBLE
                contentView.findViewById<ImageView>(R.id.ivSexIcon).setImageResource(if (UserManager.instance.getUserInfo().sex == 1) R.mipmap.ic_sex_man_circle else R.mipmap.ic_sex_woman_circle)
            } else {
                contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = GONE
            }
            contentView.findViewById<TextView>(R.id.tvNickName).text =
                UserManager.instance.getUserInfo().nickName
        }
        // Runs on every show, so reopening the dialog always fetches a fresh list.
        loadApplyList()
    }

    override fun getLayoutRes(): Int = R.layout.mask_dialog_apply_list

    /**
     * onSelfApplyChanged(false) fires after a successful cancel; onUserRemoved(user, true) fires
     * after a local 1002 removal.
     */
    interface ApplyListener {

        fun onSelfApplyChanged(isApply: Boolean)

        fun onUserRemoved(user: UserInfoEntity, isCancel: Boolean)
    }

    /**
     * 加载申请列表
     */
    private fun loadApplyList() {
        DanceRoomApi.instance.retrieveDanceUsersTypeOne(PartyRoomManage.instance.roomEntity.danceId,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    applyList.clear()
                    // A null page content is treated as an empty list, which then shows the empty
                    // view.
                    applyList.addAll(result.content?.toMutableList() ?: mutableListOf())
                    // 房主模式 则不存在向对象申请上麦的情况
                    if (!PartyRoomManage.instance.isSelfOwner()) {
                        // A non-owner manager is hidden by show(), but the self card and padding
                        // appear once the viewer's uid is among the applicants. A missing uid
                        // never hides the card again.
                        val myApplyList = applyList.filter {
                            it.uid == UserManager.getUid2()
                        }
                        if (myApplyList.isNotEmpty()) {
                            contentView.findViewById<ConstraintLayout>(R.id.llMyApplyContainer).visibility =
                                VISIBLE
                            contentView.findViewById<RecyclerView>(R.id.rvApplyList).setPadding(0, 0,
                                0, AppHelper.dp2px(110f))
                        }
                    }
                    // Exactly one of the empty view and the list is visible, based on whether any
                    // applicant came back.
                    contentView.findViewById<EmptyView>(R.id.emptyView).visibility =
                        if (applyList.isEmpty()) VISIBLE else GONE
                    contentView.findViewById<RecyclerView>(R.id.rvApplyList).visibility =
                        if (applyList.isEmpty()) GONE else VISIBLE
                    // Passes applyList itself, not a copy, so the adapter and this field share one
                    // list object.
                    adapter?.setData(applyList as MutableList<UserInfoEntity?>)
                }
            })
    }
}
