/*
 * Shows a bottom sheet of pending seat applications for the current dance room, where the owner
 * can reject, seat or mark applicants and a non-owner can cancel their own request. show sets up
 * the header for the caller's role and then calls loadApplyList. loadApplyList fills applyUsers
 * and updates the tab counts, then calls refreshList. refreshList filters applyUsers by sex
 * according to role, seatGender and the selected tab, and gives the result to the adapter. Item
 * clicks are told apart by the tapped view's tag; each calls the room API and then either reloads
 * the list or dismisses. listener, seatGender and firstLoad are reset on each show call, so show
 * must run before the list is used.
 */
package app.party.dialog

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
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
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
 * 假面舞会申请弹窗，按性别显示申请列表，支持男女tab切换（房主）、上座、拒绝、取消申请（用户）
 */
class MaskApplyDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    /**
     * Created once in initList; refreshList replaces its data with the filtered subset.
     */
    private var adapter: ApplySeatAdapter? = null
    /**
     * Unfiltered applicants from the most recent load; every filter in refreshList is taken from
     * this list.
     */
    private val applyUsers = mutableListOf<UserInfoEntity>()
    private var listener: MaskApplyListener? = null
    /** 指定上座的座位，null表示未指定 */
    private var seatGender: Int? = null
    /** 首次加载申请列表时设为true，后续切换tab为false，用于自动选男/女tab */
    private var firstLoad = false

    /**
     * Runs during construction, so the list, adapter and click handling exist before the first
     * show call.
     */
    init {
        initList()
    }

    override fun getLayoutRes() = R.layout.mask_dialog_apply_list

    /**
     * Each tab click returns early when its tab is already selected, so tapping the active tab
     * does not refilter the list.
     */
    override fun onContentViewCreated(view: View) {
        contentView.findViewById<EmptyView>(R.id.emptyView).setText("当前无人申请上座")
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        // 男女tab切换（房主）
        contentView.findViewById<TextView>(R.id.tvTabMale).setOnClickListener {
            if (contentView.findViewById<TextView>(R.id.tvTabMale).isSelected) return@setOnClickListener
            selectGenderTab(true)
        }
        contentView.findViewById<TextView>(R.id.tvTabFemale).setOnClickListener {
            if (contentView.findViewById<TextView>(R.id.tvTabFemale).isSelected) return@setOnClickListener
            selectGenderTab(false)
        }

        // 取消申请（用户自己）
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            UmengEvent.MaskCancelApply.click()
            DanceRoomApi.cancelPositionRequest(
                PartyRoomManage.roomEntity.danceId,
                object : BaseResultObserver<Result<PartyRoomEntity>>() {
                    // Passes false to onGenderChanged and closes the sheet only after the server
                    // confirms the cancellation.
                    override fun onResult2(result: Result<PartyRoomEntity>) {
                        listener?.onGenderChanged(false)
                        CommUtil.showToast("取消成功")
                        dismiss()
                    }
                })
        }
    }

    /**
     * Listener and seatGender are stored on every call, so a later show without arguments clears
     * any earlier seat or listener. When seatGender is given, the gender tabs stay hidden and the
     * filter follows that value instead.
     */
    fun show(seatGender: Int? = null, listener: MaskApplyListener? = null) {
        super.show()
        this.listener = listener
        this.seatGender = seatGender
        firstLoad = true
        if (PartyRoomManage.isSelfOwner()) {
            contentView.findViewById<ConstraintLayout>(R.id.llMyApplyContainer).visibility = GONE
            contentView.findViewById<RecyclerView>(R.id.rvApplyList).setPadding(0, 0, 0, 0)
            if (seatGender == null) {
                // 房主，无性别限制：显示男女tab，默认男
                contentView.findViewById<LinearLayout>(R.id.llGenderSwitchContainer).visibility = VISIBLE
                contentView.findViewById<TextView>(R.id.tvTabMale).text = "男生"
                contentView.findViewById<TextView>(R.id.tvTabFemale).text = "女生"
                // The applyUsers left from the last load are cleared first so this filter cannot
                // consume firstLoad; loadApplyList at the end filters again once fresh data arrives.
                applyUsers.clear()
                selectGenderTab(true)
            } else {
                contentView.findViewById<LinearLayout>(R.id.llGenderSwitchContainer).visibility = GONE
            }
        } else {
            // For a non-owner the own-application row starts hidden; loadApplyList shows it only
            // if the caller's uid appears in the loaded list.
            contentView.findViewById<LinearLayout>(R.id.llGenderSwitchContainer).visibility = GONE
            contentView.findViewById<ConstraintLayout>(R.id.llMyApplyContainer).visibility = GONE
            contentView.findViewById<RecyclerView>(R.id.rvApplyList).setPadding(0, 0, 0, 0)
            // 显示自己的信息（取消申请）
            val userInfo = UserManager.getUserInfo()
            AppHelper.loadAvatar(userInfo.photo, contentView.findViewById<CircleImageView>(R.id.ivAvatar), false)
            // Only sex 1 or 2 gets an icon (1 man, anything else woman); other values hide it.
            if (userInfo.sex == 1 || userInfo.sex == 2) {
                contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = VISIBLE
                contentView.findViewById<ImageView>(R.id.ivSexIcon)
                    .setImageResource(if (userInfo.sex == 1) R.mipmap.ic_sex_man_circle else R.mipmap.ic_sex_woman_circle)
            } else {
                contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = GONE
            }
            contentView.findViewById<TextView>(R.id.tvNickName).text = userInfo.nickName
        }
        loadApplyList()
    }

    /**
     * Both tabs are updated together, so exactly one is selected afterwards, and isMaleTabSelected
     * reads from the male tab alone.
     */
    private fun selectGenderTab(isMale: Boolean) {
        contentView.findViewById<TextView>(R.id.tvTabMale).isSelected = isMale
        contentView.findViewById<TextView>(R.id.tvTabFemale).isSelected = !isMale
        refreshList()
    }

    private val isMaleTabSelected: Boolean
        get() = contentView.findViewById<TextView>(R.id.tvTabMale).isSelected

    /**
     * For a non-owner the list keeps only applicants of the caller's own sex. For the owner, the
     * sex kept depends on seatGender or on the selected tab.
     */
    private fun refreshList() {
        val filtered = if (PartyRoomManage.isSelfOwner()) {
            if (seatGender == null) {
                // 无性别限制：按选中tab过滤
                if (applyUsers.isEmpty()) {
                    emptyList()
                } else if (firstLoad) {
                    firstLoad = false
                    val menList = applyUsers.filter { it.sex == 1 }
                    if (menList.isEmpty()) {
                        selectGenderTab(false)
                        return
                    }
                    menList
                } else {
                    applyUsers.filter { it.sex == if (isMaleTabSelected) 1 else 2 }
                }
            } else {
                // 有指定座位：按对应性别过滤
                val expectedSex = if (if (PartyRoomManage.isBoyHero()) seatGender == 1 else seatGender != 1) 1 else 2
                applyUsers.filter { it.sex == expectedSex }
            }
        } else {
            applyUsers.filter { it.sex == UserManager.getUserInfo().sex }
        }
        contentView.findViewById<EmptyView>(R.id.emptyView).visibility = if (filtered.isEmpty()) VISIBLE else GONE
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).visibility = if (filtered.isEmpty()) GONE else VISIBLE
        adapter?.setData(filtered)
    }

    /**
     * The owner flag is passed to the adapter once, here, while show and refreshList check
     * isSelfOwner again on each call.
     */
    private fun initList() {
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).layoutManager = LinearLayoutManager(context)
        adapter = ApplySeatAdapter(
            PartyRoomManage.isSelfOwner(),
            contentView.findViewById(R.id.rvApplyList),
            mutableListOf()
        )
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).adapter = adapter
        contentView.findViewById<RecyclerView>(R.id.rvApplyList).addOnItemTouchListener(
            object : ItemClickProvider<ApplySeatAdapter>() {
                override fun onItemClick(adapter: ApplySeatAdapter?, view: View?, position: Int) {
                    // The size check drops clicks whose position is past the adapter's current
                    // data.
                    if (adapter == null || view == null || position >= adapter.data.size) return
                    val item = adapter.getItem(position) ?: return
                    if (view.tag == 1000) {
                        // 拒绝（房主，1秒限流）
                        if (!AppUrlConfig.tryAcquireThrottle("apply_dialog_apply_list_reject", 1000L)) {
                            CommUtil.showToast("点击太频繁，请等一会～")
                            return
                        }
                        DanceRoomApi.rejectPosition(
                            PartyRoomManage.roomEntity.danceId,
                            item.uid,
                            object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(result: BaseResult) {
                                    // After a successful reject, the uid is removed from the
                                    // checked set, a 3113 system message is sent for that uid, and
                                    // the list is reloaded.
                                    PartyRoomManage.removeCheckedExtendCardUid(item.uid)
                                    PartyRoomManage.sendSystemMessage(3113, null, 0, item.uid, false)
                                    loadApplyList()
                                }
                            })
                    } else if (view.tag == 1001) {
                        // 上座（房主，1秒限流）
                        if (!AppUrlConfig.tryAcquireThrottle("apply_dialog_apply_list_receive", 1000L)) {
                            CommUtil.showToast("点击太频繁，请等一会～")
                            return
                        }
                        // With a fixed seatGender, that value is used directly as the seat index
                        // and the sheet closes on success. Without it, an empty seat is found from
                        // the selected tab, and the list is reloaded so the owner can seat more
                        // applicants.
                        if (seatGender != null) {
                            upSeat(item.uid, seatGender!!) {
                                if (it) {
                                    PartyRoomManage.removeCheckedExtendCardUid(item.uid)
                                    if (item.sex == 1) UmengEvent.MaskBoyUpSeat.click() else UmengEvent.MaskGirlUpSeat.click()
                                    UmengEvent.MaskUpSeat.click()
                                    dismiss()
                                }
                            }
                        } else {
                            // The seat's sex comes from the selected tab, not from the tapped
                            // applicant's own sex.
                            val emptySeat = PartyRoomManage.roomEntity.getEmptySeat(if (isMaleTabSelected) 1 else 2)
                            if (emptySeat == null) {
                                CommUtil.showToast("${if (isMaleTabSelected) "男生" else "女生"}已满座")
                                return
                            }
                            upSeat(item.uid, emptySeat.index) {
                                if (it) {
                                    PartyRoomManage.removeCheckedExtendCardUid(item.uid)
                                    if (item.sex == 1) UmengEvent.MaskBoyUpSeat.click() else UmengEvent.MaskGirlUpSeat.click()
                                    UmengEvent.MaskUpSeat.click()
                                    loadApplyList()
                                }
                            }
                        }
                    } else if (view.tag == 1002) {
                        // 记录该用户，移出列表并回调（房主）
                        PartyRoomManage.addCheckedExtendCardUid(item.uid)
                        adapter.removeAt(position)
                        listener?.onItemAction(item, true)
                    }
                }
            }
        )
    }

    /**
     * The callback gets true only when the response is valid and the dialog is still showing. A
     * response with invalid data, or one arriving after dismissal, triggers no callback. A failure
     * reports false after the base class handles the error.
     */
    private fun upSeat(uid: Long, index: Int, callback: ResultCallback<Boolean>?) {
        CommUtil.showLoading()
        DanceRoomApi.inviteMember(
            PartyRoomManage.roomEntity.danceId,
            uid,
            index,
            object : BaseResultObserver<Result<PartyRoomEntity>>() {
                override fun onResult2(result: Result<PartyRoomEntity>) {
                    CommUtil.hideLoading()
                    if (isShowing && result.data?.isValid == true) {
                        callback?.onResult(true)
                    }
                }

                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    callback?.onResult(false)
                }
            })
    }

    /**
     * Each load fully replaces applyUsers, and a null content becomes an empty list.
     */
    private fun loadApplyList() {
        DanceRoomApi.retrieveDanceUsersTypeOne(
            PartyRoomManage.roomEntity.danceId,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    applyUsers.clear()
                    applyUsers.addAll(result.content?.toMutableList() ?: mutableListOf())
                    if (!PartyRoomManage.isSelfOwner()) {
                        val myEntity = applyUsers.filter { it.uid == UserManager.getUid2() }
                        if (myEntity.isNotEmpty()) {
                            contentView.findViewById<ConstraintLayout>(R.id.llMyApplyContainer).visibility = VISIBLE
                            // The 110dp bottom padding keeps the last rows clear of the
                            // own-application row once it is visible.
                            contentView.findViewById<RecyclerView>(R.id.rvApplyList).setPadding(0, 0, 0, AppHelper.dp2px(110f))
                        }
                    } else {
                        // Tab labels are updated even when seatGender hides the tabs. With 2 men
                        // and 0 women the labels read 男生（2） and 女生.
                        val menCount = applyUsers.filter { it.sex == 1 }.size
                        // Only sex 2 is counted as female here, matching the female tab filter.
                        val womenCount = applyUsers.filter { it.sex == 2 }.size
                        contentView.findViewById<TextView>(R.id.tvTabMale).text = if (menCount > 0) "男生（$menCount）" else "男生"
                        contentView.findViewById<TextView>(R.id.tvTabFemale).text = if (womenCount > 0) "女生（$womenCount）" else "女生"
                    }
                    // refreshList runs after the counts are set, and on the first load after show
                    // it may switch to the female tab.
                    refreshList()
                }
            })
    }

    /**
     * onGenderChanged is called with false after a successful cancel. onItemAction is called with
     * true after a tag-1002 click.
     */
    interface MaskApplyListener {
        fun onGenderChanged(shouldFinish: Boolean)
        fun onItemAction(userInfoEntity: UserInfoEntity, carded: Boolean)
    }
}
