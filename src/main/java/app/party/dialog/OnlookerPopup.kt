/*
 * Shows a drop-down popup with the room's onlookers in a horizontal row, plus a slot for the
 * current user that either shows them as an onlooker or offers a button to leave their seat. show
 * builds a new popup on each call, sets the self-slot views from the user's role and the room
 * state, and wires the list through setupOnlookersList. It then shows the popup and calls
 * loadOnlookers. loadOnlookers fetches the dance's users, drops the current user and the room
 * owner, fills the adapter and reports a count through the callback stored by show. popupWindow
 * and adapter are shared by these methods and are cleared together on dismiss, so the list is
 * rebuilt for the next popup.
 */
package app.party.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.SpacingItemDecoration
import app.party.adapter.OnlookerSeatAdapter
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.gcssloop.widget.RCImageView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.popup.DropDownPopup

/**
 * 旁观观众列表弹窗
 */
class OnlookerPopup(val activity: BaseActivity) {
    /**
     * Null while no popup exists; the dismiss listener set in show resets it to null.
     */
    private var popupWindow: DropDownPopup? = null
    /**
     * Created once per popup in setupOnlookersList and cleared on dismiss; loadOnlookers writes
     * into it only when it is non-null.
     */
    private var adapter: OnlookerSeatAdapter? = null
    /**
     * Replaced on every show call and used by loadOnlookers to report the onlooker count.
     */
    private var callback: ResultCallback<Int>? = null

    /**
     * Needs show to have built popupWindow first, and does nothing otherwise. The adapter == null
     * check keeps the decoration and touch listener from being added twice to the same popup's
     * list.
     */
    private fun setupOnlookersList(context: Context) {
        if (popupWindow == null) {
            return
        }
        if (adapter == null) {
            // Non-reversed horizontal layout, so onlookers sit side by side; the decoration below
            // is given 10dp converted to pixels.
            popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rvOnlookers).layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rvOnlookers).addItemDecoration(
                SpacingItemDecoration(AppHelper.dp2px(10f), 0, false)
            )
            // Starts with an empty list; loadOnlookers later replaces the data through setNewData.
            adapter = OnlookerSeatAdapter(popupWindow!!.contentView.findViewById(R.id.rvOnlookers),
                ArrayList<UserInfoEntity>()
            )
            popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rvOnlookers).adapter = adapter
            popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rvOnlookers)
                .addOnItemTouchListener(object : ItemClickProvider<OnlookerSeatAdapter?>() {
                    override fun onItemClick(
                        adapter: OnlookerSeatAdapter?,
                        view: View?,
                        position: Int
                    ) {
                        // Ignores taps with no view or with a position at or past the current data
                        // size, then opens the tapped user's operation dialog.
                        adapter?.takeIf { view != null && position < it.getData().size }?.let {
                            val item = it.getItem(position) ?: return
                            // Writes the account derived from uid onto the adapter's own item, so
                            // the entity held by the list is changed.
                            item.neteaseAccid = AccountFormatter.getAccount(item.uid)
                            // Manager status is read at tap time, before the asynchronous lookup,
                            // and passed to the dialog as 1 for a manager and 0 otherwise.
                            val isManage = PartyRoomManage.roomEntity.isManager(item.uid)
                            UserInfoProxy.getUserInfo(item.uid
                            ) { entity ->
                                if (entity != null && activity.isActivityAlive())
                                    PersonOperateDialog(activity).showForUser(null, entity, if (isManage) 1 else 0, null)
                            }
                        }
                    }
                })
        }
    }

    /**
     * Does nothing if the activity is no longer alive; otherwise any popup still showing is
     * dismissed first, so only one is open at a time.
     */
    fun show(
        anchorView: View,
        callback: ResultCallback<Int>
    ) {
        if (!activity.isActivityAlive()) {
            return
        }
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
        }
        this.callback = callback
        // Popup spans the full width of the activity content, wraps its height and dims the
        // background by 0.7.
        popupWindow = DropDownPopup.Builder(activity)
            .setContentLayoutId(R.layout.mask_dialog_onlooker_list)
            .setSize(activity.contentView.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDimAmount(0.7f)
            .build()
        // Clearing both fields here is what makes setupOnlookersList build a new list for the next
        // popup.
        popupWindow!!.setOnDismissListener {
            popupWindow = null
            adapter = null
        }
        val roomManage = PartyRoomManage
        // An owner sees none of the self slot, the step-down button or the divider. A visitor sees
        // the self slot and the divider. Anyone else sees the step-down button and the divider.
        // Example: a seated non-owner with isSelfVisitor false gets tvOffSeat VISIBLE and
        // flMySeatContainer GONE.
        if (roomManage.isSelfOwner) {
            popupWindow!!.contentView.findViewById<FrameLayout>(R.id.flMySeatContainer).visibility = View.GONE
            popupWindow!!.contentView.findViewById<TextView>(R.id.tvOffSeat).visibility = View.GONE
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSplitLine).visibility = View.GONE
        } else {
            popupWindow!!.contentView.findViewById<FrameLayout>(R.id.flMySeatContainer).visibility = if (roomManage.isSelfVisitor) View.VISIBLE else View.GONE
            popupWindow!!.contentView.findViewById<TextView>(R.id.tvOffSeat).visibility = if (roomManage.isSelfVisitor) View.GONE else View.VISIBLE
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSplitLine).visibility = View.VISIBLE
            // Overrides the branch above: a seated non-visitor in an advanced-type room whose
            // status is 40 or more sees none of the three views, so cannot step down from here.
            if (!roomManage.isSelfVisitor && roomManage.roomEntity.status >= 40 && roomManage.roomEntity.isTypeAdvance) {
                popupWindow!!.contentView.findViewById<FrameLayout>(R.id.flMySeatContainer).visibility = View.GONE
                popupWindow!!.contentView.findViewById<TextView>(R.id.tvOffSeat).visibility = View.GONE
                popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSplitLine).visibility = View.GONE
            }
        }
        // The photo and sex badge are filled whether or not the self slot is visible.
        val avatarPath = roomManage.getUserPhoto(UserManager.getUserInfo())
        AppHelper.loadAvatar(avatarPath, popupWindow!!.contentView.findViewById<RCImageView>(R.id.ivMyAvatar))
        val sex = UserManager.getUserInfo().sex
        // Sex 1 uses the man badge and 2 the woman badge; any other value hides the badge.
        if (sex == 1 || sex == 2) {
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.VISIBLE
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSexIcon).setImageResource(if(sex == 1) R.mipmap.ic_sex_man_circle else  R.mipmap.ic_sex_woman_circle)
        } else {
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSexIcon).visibility = View.GONE
        }
        // Room state is checked again at click time, since it can change after the popup opens.
        // Stepping down is refused in an advanced room that has left its init status, and for a
        // visitor or the owner.
        popupWindow!!.contentView.findViewById<TextView>(R.id.tvOffSeat).setOnClickListener {
            val roomManage = PartyRoomManage
            if ((roomManage.roomEntity.isTypeAdvance && !roomManage.roomEntity.isInitStatus)
                    || roomManage.isSelfVisitor || roomManage.isSelfOwner) {
                return@setOnClickListener
            }
            // The request is sent with no result observer. The toast and the switch to the
            // self-slot layout happen at once, without waiting for the server.
            DanceRoomApi.stepDownFromSeat(roomManage.roomId)
            CommUtil.showToast("你在旁观")
            popupWindow!!.contentView.findViewById<FrameLayout>(R.id.flMySeatContainer).visibility = View.VISIBLE
            popupWindow!!.contentView.findViewById<TextView>(R.id.tvOffSeat).visibility = View.GONE
            popupWindow!!.contentView.findViewById<ImageView>(R.id.ivSplitLine).visibility = View.VISIBLE
        }
        // Opens the operation dialog for the current user, passing 1 when they manage the room and
        // 0 otherwise.
        popupWindow!!.contentView.findViewById<FrameLayout>(R.id.flMySeatContainer).setOnClickListener {
            val isAdmin = if (PartyRoomManage.roomEntity.isSelfManager) 1 else 0
            PersonOperateDialog(activity).showForUser(null, UserManager.getUserInfo(), isAdmin, null)
        }
        // Must come after the popup is built, since setupOnlookersList returns early on a null
        // popupWindow. loadOnlookers runs last so its result lands in the adapter created here.
        setupOnlookersList(activity)
        // Shown 10dp below the anchor view.
        popupWindow!!.showAsDropDown(anchorView, 0, AppHelper.dp2px(10f))
        loadOnlookers()
    }

    /**
     * The result arrives asynchronously; if the popup was dismissed by then, adapter is null and
     * only the callback runs.
     */
    private fun loadOnlookers() {
        DanceRoomApi.retrieveDanceUsersTypeTwo(
            PartyRoomManage.roomEntity.danceId,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(result: PageResult<UserInfoEntity>) {
                    // Null content becomes an empty list, and null entries are dropped.
                    val list = result.content?.filterNotNull() ?: ArrayList()
                    val filteredList = ArrayList<UserInfoEntity>()
                    for (entity in list) {
                        // Leave out the current user and the room owner
                        if (entity.uid == UserManager.getUid2() ||
                            entity.uid == PartyRoomManage.roomEntity.ownUid) {
                            continue
                        }
                        filteredList.add(entity)
                    }
                    adapter?.setNewData(filteredList)
                    // Adds 1 when the current user is a visitor, so that user, removed above, is
                    // still counted. Example: 4 fetched users, including the owner and the
                    // visiting current user, leave 2 in the list and report 3.
                    callback?.onResult(filteredList.size + if (PartyRoomManage.isSelfVisitor) 1 else 0)
                }
            }
        )
    }
}
