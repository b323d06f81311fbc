/*
 * Shows the members of a family or of a reception room and lets the user open profiles, manage
 * members, search, or pick a new family chief, depending on a mode number in familyType (0 family,
 * 1 transfer, 2 reception, 3 reception manager). The mode and ids are kept in companion fields
 * that start sets and onCreate re-reads from the intent. Loading runs through FamilyManager
 * callbacks into companion functions, which fill family, familyMembers or receptionMembers and
 * then build the adapter: setupList in the reception modes, refreshMembersList in the others.
 * Search filters inside an Rx Single and swaps the adapter data. Registered events later update
 * the rows saved in selectedIndex or clickedPosition when a row was tapped.
 */
package com.brisavex.family.members

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.adapter.FamilyMemberAdapter
import app.family.api.FamilyApi
import app.api2.NimChatCache
import app.provider.ItemClickProvider
import io.reactivex.Single as RxSingle
import io.reactivex.SingleEmitter as RxSingleEmitter
import app.callback.ResultMapper
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.ConfirmDialog
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.loveparty.view.SearchView
import com.brisavex.family.R
import com.brisavex.family.model.entity.FamilyLocalConfig
import com.brisavex.family.setting.ReceptionMemberActivity
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class FamilyMembersActivity : BaseActivity() {
    /**
     * Replaced each time setupList or refreshMembersList builds the list, and null until the first
     * load finishes, so the ?. calls in search and event handlers do nothing before then.
     */
    private var membersAdapter: FamilyMemberAdapter? = null
    private var confirmDialog: ConfirmDialog? = null
    /**
     * Set by onFamilyLoaded or onFamilyInfoLoaded; its selfMember.level becomes the level given to
     * the adapter.
     */
    private var family: FamilyEntity? = null
    /**
     * Adapter level in reception-manager mode: 7 when onOwnReceptionLoaded finds the current user
     * owns the reception, otherwise 0.
     */
    private var defaultLevel = 0
    /**
     * Source list for family and transfer modes, replaced by entity.members in onFamilyInfoLoaded;
     * LastChatTimeCallback writes lastChatTime into its items.
     */
    var familyMembers: List<FamilyEntity.Member>? = ArrayList()
        private set
    /**
     * The reception loaders append to this list and never clear it; the reception adapter is built
     * on it, and the member-removed events delete from it.
     */
    private val receptionMembers: MutableList<FamilyEntity.Member> = ArrayList()

    private var searchDisposable: Disposable? = null
    /**
     * Row of the last manage tap in a reception list, used by the removal events to find the
     * member to drop.
     */
    private var clickedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent extra wins; the companion value is the fallback when an extra is absent.
        familyType = intent.getIntExtra("familyType", familyType)
        familyId = intent.getLongExtra("familyId", familyId)
        chatUid = intent.getLongExtra("chatUid", chatUid)
        roomId = intent.getStringExtra("roomId") ?: roomId
        setContentView(R.layout.family_activity_members)
        applyStatusBarColor(ContextCompat.getColor(this, R.color.white))
        // false keeps the adapter from being reset on this first load.
        loadData(false)
        findViewById<ImageView>(R.id.ivBackBlack).setOnClickListener { onBackClick(this) }
        // Each handler is given this activity explicitly and then acts on its fields.
        registerEventDelegate(NotificationCenter.KEY_15, { id, args -> onLevelChanged(this, id, args) })
        registerEventDelegate(FamilyLocalConfig.id, { id, args -> onItemChanged(this, id, args) })
        registerEventDelegate(NimChatCache.getMemberRemovedKey(), { id, args -> onMemberRemoved(this, id, args) })
        registerEventDelegate(NimChatCache.getMemberDeletedKey(), { id, args -> onMemberRemovedEvent(this, id, args) })
    }

    /**
     * Chooses a loader by mode: reception mode fetches the family and then the reception detail,
     * and does nothing while familyId is 0. Manager mode loads the reception by roomId, and any
     * other mode refreshes the current family, passing showLoading on to refreshMembersList. The
     * search watcher is attached on every call.
     */
    private fun loadData(showLoading: Boolean) {
        if (familyType == FAMILY_TYPE_RECEPTION) {
            if (familyId > 0L) {
                this.showLoading()
                val activity = this
                FamilyManager.getFamily(familyId, true) { onFamilyLoaded(activity, it) }
            }
        } else if (familyType == FAMILY_TYPE_RECEPTION_MANAGER) {
            val activity = this
            FamilyManager.loadReception(roomId, false) { onOwnReceptionLoaded(activity, it) }
        } else {
            val activity = this
            FamilyManager.refreshCurrentFamily({ onFamilyInfoLoaded(activity, showLoading, it) }, showLoading)
        }
        val shSearch = findViewById<SearchView>(R.id.shSearch)
        // After each text change the whole field text goes to the reception search or the family
        // search, depending on the mode.
        shSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (familyType == FAMILY_TYPE_RECEPTION || familyType == FAMILY_TYPE_RECEPTION_MANAGER) {
                    startReceptionSearch(findViewById<SearchView>(R.id.shSearch).text.toString())
                } else {
                    startSearch(findViewById<SearchView>(R.id.shSearch).text.toString())
                }
            }
        })
    }

    /**
     * Chat times are fetched only when the family, the user's own member entry and a non-empty
     * member list exist; otherwise refreshMembersList is not reached from this load.
     */
    private fun loadChatTimes(showLoading: Boolean) {
        if (family != null && family?.selfMember != null && CommUtil.isNotEmptyCollection(familyMembers)) {
            val activity = this
            FamilyManager.loadPrivileges({ onChatTimesLoaded(activity, showLoading, it) }, showLoading)
        }
    }

    /**
     * Builds the reception-mode list from receptionMembers, with that list's size as the count.
     * Display type 4 is used for reception mode and 5 for any other mode, which here means manager
     * mode. The level is the user's own family level in reception mode and defaultLevel in manager
     * mode.
     */
    private fun setupList() {
        findViewById<TextView>(R.id.tvTitle).text = if (familyType == FAMILY_TYPE_RECEPTION) "会客厅成员" else "群成员"
        findViewById<TextView>(R.id.tvNumber).text = receptionMembers.size.toString()
        val showType = if (familyType == FAMILY_TYPE_RECEPTION) 4 else 5
        
        val level = if (familyType == FAMILY_TYPE_RECEPTION) {
            family?.selfMember?.level ?: 0
        } else {
            defaultLevel
        }

        membersAdapter = FamilyMemberAdapter(showType, level, this, findViewById(R.id.rcMembers), receptionMembers)
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcMembers).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rcMembers).adapter = membersAdapter
        findViewById<RecyclerView>(R.id.rcMembers).addOnItemTouchListener(object : ItemClickProvider<FamilyMemberAdapter?>() {
            override fun onItemChildClick(adapter: FamilyMemberAdapter?, view: View?, position: Int) {
                // selectedIndex is saved so that later level and item events can update this row.
                if (view != null && view.id == R.id.imAvatar) {
                    selectedIndex = position
                    val entity = adapter?.getItem(position) ?: return
                    AppRouter.openPersonInfoPageFromTeam(this@FamilyMembersActivity, entity.uid, roomId)
                }
                // clickedPosition is saved so that a later member-removed event can delete this
                // row after ReceptionMemberActivity acts on the member.
                if (view != null && view.id == R.id.tvManager) {
                    clickedPosition = position
                    val entity = membersAdapter?.getItem(position)?.member
                    if (entity != null) {
                        ReceptionMemberActivity.start(this@FamilyMembersActivity, chatUid, membersAdapter?.getItem(position)?.member!!.nickName, roomId, membersAdapter?.getItem(position)?.member!!.neteaseAccid)
                    }
                }
            }
        })
    }

    /**
     * Rebuilds the list for family mode (type 0, plus an invite header for managers) or transfer
     * mode (type 1), using level 1 when the user has no own member entry. When showLoading is true
     * the old adapter is reset first. In any other mode no new adapter is made and the existing
     * one is bound again.
     */
    internal fun refreshMembersList(showLoading: Boolean) {
        if (showLoading) {
            membersAdapter?.reset()
        }
        if (familyType == FAMILY_TYPE_TRANSFER) {
            findViewById<TextView>(R.id.tvTitle).text = "选择转让给谁"
            val level = family?.selfMember?.level ?: 1
            membersAdapter = FamilyMemberAdapter(1, level, this, findViewById(R.id.rcMembers), familyMembers)
        } else if (familyType == FAMILY_TYPE_FAMILY) {
            findViewById<TextView>(R.id.tvTitle).text = "族员"
            val level = family?.selfMember?.level ?: 1
            membersAdapter = FamilyMemberAdapter(0, level, this, findViewById(R.id.rcMembers), familyMembers)
            // The count shown is family.userNum, not the size of the list.
            findViewById<TextView>(R.id.tvNumber).text = family?.userNum.toString()
            if (family?.isFamilyManager(UserManager.getUid2()) == true) {
                membersAdapter?.addInviteHeader()
            }
        }
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcMembers).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rcMembers).adapter = membersAdapter
        findViewById<RecyclerView>(R.id.rcMembers).addOnItemTouchListener(object : ItemClickProvider<FamilyMemberAdapter?>() {
            override fun onItemChildClick(adapter: FamilyMemberAdapter?, view: View?, position: Int) {
                if (view != null && view.id == R.id.imAvatar) {
                    selectedIndex = position
                    val entity = adapter?.getItem(position) ?: return
                    AppRouter.openPersonInfoPageFromTeam(this@FamilyMembersActivity, entity.uid, roomId, if (familyType == FAMILY_TYPE_FAMILY) 3 else -1)
                }
                if (view != null && view.id == R.id.tvManager) {
                    val entity = adapter?.getItem(position) ?: return
                    // selectedIndex is saved after the manager screen opens; the level-change and
                    // item-change events then act on this row.
                    FamilyMemberManagerActivity.start(this@FamilyMembersActivity, entity)
                    selectedIndex = position
                }
                // In transfer mode, tapping your own row only shows a toast; any other member goes
                // to the confirmation dialog.
                if (view != null && view.id == R.id.llMember && familyType == FAMILY_TYPE_TRANSFER) {
                    val member = adapter?.getItem(position)?.member
                    if (member != null && UserManager.getUid2() == member.uid) {
                        showToast("不能选择自己")
                    } else {
                        confirmTransfer(adapter?.getItem(position) ?: return)
                    }
                }
            }
        })
    }

    /**
     * The dialog is created once and reused, but a new listener is set on each show, so OK always
     * transfers the member tapped last. The family id comes from FamilyManager.getCurrentFamilyId,
     * and TransferOwnerCallback handles the reply.
     */
    private fun confirmTransfer(entity: FamilyEntity.Member) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog(this, "确定将家族族长位置转让给TA吗", null)
        }
        confirmDialog?.showWithListener(object : ConfirmDialog.ConfirmListenerAdapter() {
            override fun onOkClick() {
                showLoading()
                FamilyApi.getInstance().transferFamily(FamilyManager.getCurrentFamilyId(), entity.member.uid, TransferOwnerCallback(entity, this@FamilyMembersActivity))
            }
        })
    }

    /**
     * The previous search is disposed first, so its result cannot overwrite this one; the matches
     * replace the adapter data.
     */
    fun startReceptionSearch(content: String) {
        disposeSearch()
        // With an empty list there is no search and the adapter keeps its current data.
        if (receptionMembers.size == 0) return
        val activity = this
        searchDisposable = RxSingle.create { e: RxSingleEmitter<List<FamilyEntity.Member>> -> filterReceptionMembers(content, activity, e) }
            .compose(ResultMapper<List<FamilyEntity.Member>>())
            .subscribe { entities -> activity.setReceptionResults(entities) }
    }

    private fun setReceptionResults(searchResults: List<FamilyEntity.Member>) {
        membersAdapter?.setNewData(searchResults)
    }

    fun startSearch(content: String) {
        disposeSearch()
        // An empty member list skips the search and leaves the shown data unchanged.
        if (familyMembers != null && familyMembers!!.size == 0) return
        val activity = this
        searchDisposable = RxSingle.create { e: RxSingleEmitter<List<FamilyEntity.Member>> -> filterFamilyMembers(content, activity, e) }
            .compose(ResultMapper<List<FamilyEntity.Member>>())
            .subscribe { entities -> activity.setSearchResults(entities) }
    }

    private fun setSearchResults(searchResults: List<FamilyEntity.Member>) {
        membersAdapter?.setNewData(searchResults)
    }

    /**
     * The reference stays set after dispose; disposing an already disposed Disposable again has no
     * effect.
     */
    private fun disposeSearch() {
        if (searchDisposable != null) {
            searchDisposable!!.dispose()
        }
    }

    /**
     * objects[0] is the new level. For example, with selectedIndex 3, ten family members and a
     * filtered list showing two rows, the second size check fails and nothing changes.
     */
    private fun onLevelChanged(activity: FamilyMembersActivity, id: Int, objects: Array<out Any?>?) {
        if (objects == null || objects.isEmpty()) return
        // selectedIndex is a row of the shown list, so it is checked against both familyMembers'
        // size and the shown rows, which can differ on a filtered list.
        if (activity.familyMembers != null && activity.familyMembers!!.size > selectedIndex && (activity.membersAdapter?.items?.size ?: 0) > selectedIndex) {
            val item: FamilyEntity.Member = activity.membersAdapter?.items!![selectedIndex]
            // A first argument that is not an Int throws ClassCastException here.
            item.level = objects[0] as Int
            activity.membersAdapter?.items?.set(selectedIndex, item)
            activity.membersAdapter?.notifyDataChanged()
        }
    }

    private fun onItemChanged(activity: FamilyMembersActivity, id: Int, objects: Array<out Any?>?) {
        // Redraws the row at selectedIndex, with no bounds check in this method.
        activity.membersAdapter?.refreshItem(selectedIndex)
    }

    private fun onMemberRemoved(activity: FamilyMembersActivity, id: Int, objects: Array<out Any?>?) {
        // Removes, by equality, the item the adapter now holds at clickedPosition; while a search
        // is shown, that position belongs to the filtered list.
        activity.receptionMembers.remove(activity.membersAdapter?.getItem(activity.clickedPosition))
        activity.membersAdapter?.notifyDataChanged()
    }

    private fun onMemberRemovedEvent(activity: FamilyMembersActivity, id: Int, objects: Array<out Any?>?) {
        // Same removal as onMemberRemoved, registered for the member-deleted key.
        activity.receptionMembers.remove(activity.membersAdapter?.getItem(activity.clickedPosition))
        activity.membersAdapter?.notifyDataChanged()
    }

    companion object {
        /**
         * Shared by every instance and written by start before launch; the four mode constants
         * below are compared against it.
         */
        private var familyType = 0
        private const val FAMILY_TYPE_RECEPTION = 2
        /**
         * familyId and roomId are also overwritten by onFamilyInfoLoaded, which changes the roomId
         * used by later profile taps.
         */
        var familyId: Long = 0
        var roomId: String = ""
        var chatUid: Long = 0
        private const val FAMILY_TYPE_FAMILY = 0
        private const val FAMILY_TYPE_TRANSFER = 1
        /**
         * Row (data index) of the last avatar or manage tap, read later by the level-change and
         * item-change events.
         */
        var selectedIndex = 0
        private const val FAMILY_TYPE_RECEPTION_MANAGER = 3

        /**
         * Stores the values in the companion and sends the same values as extras; a null rid
         * becomes an empty string.
         */
        fun start(context: Context, type: Int, fid: Long = 0, uid: Long = 0, rid: String? = "") {
            familyType = type
            familyId = fid
            chatUid = uid
            roomId = rid ?: ""
            context.startActivity(Intent(context, FamilyMembersActivity::class.java)
                .putExtra("familyType", type).putExtra("familyId", fid).putExtra("chatUid", uid).putExtra("roomId", roomId))
        }

        private fun onBackClick(activity: FamilyMembersActivity) {
            activity.finish()
        }

        /**
         * A blank key such as "  " returns the receptionMembers list itself; any other key returns
         * a new list of the matching members, kept in their original order.
         */
        private fun filterReceptionMembers(key: String, activity: FamilyMembersActivity, e: RxSingleEmitter<List<FamilyEntity.Member>>) {
            if (key.isBlank()) {
                e.onSuccess(activity.receptionMembers)
                return
            }
            val result = ArrayList<FamilyEntity.Member>()
            val dataCount = activity.receptionMembers.size
            for (index in 0 until dataCount) {
                val member = activity.receptionMembers[index]
                if (member.member.matchForSearch(key)) {
                    result.add(activity.receptionMembers[index])
                }
            }
            e.onSuccess(result)
        }

        /**
         * A blank key returns familyMembers itself when it is not null; any other key skips
         * entries whose member is null and returns the matches in their original order.
         */
        private fun filterFamilyMembers(key: String, activity: FamilyMembersActivity, e: RxSingleEmitter<List<FamilyEntity.Member>>) {
            if (key.isBlank()) {
                activity.familyMembers?.let { e.onSuccess(it) }
                return
            }
            val result = ArrayList<FamilyEntity.Member>()
            val dataCount: Int = activity.familyMembers!!.size
            for (index in 0 until dataCount) {
                if (activity.familyMembers!![index].member != null && activity.familyMembers!![index].member.matchForSearch(key)) {
                    result.add(activity.familyMembers!![index])
                }
            }
            e.onSuccess(result)
        }

        /**
         * On success this stores the family, marks it selected in FamilyManager and loads the
         * reception detail for roomId; the loading indicator is then hidden in
         * onReceptionMembersLoaded. On null it is hidden here.
         */
        private fun onFamilyLoaded(activity: FamilyMembersActivity, entity: FamilyEntity?) {
            if (entity != null) {
                activity.family = entity
                FamilyManager.setSelectedFamily(entity)
                FamilyManager.loadReceptionDetail(false, roomId, true) { result -> onReceptionMembersLoaded(activity, result) }
                return
            }
            activity.hideLoading()
        }

        /**
         * A null result hides the loading indicator but leaves the list unbuilt.
         */
        private fun onReceptionMembersLoaded(activity: FamilyMembersActivity, result: ReceptionEntity?) {
            activity.hideLoading()
            if (result != null) {
                activity.receptionMembers.addAll(result.members)
                activity.setupList()
            }
        }

        /**
         * No loading indicator is shown on this path; a null result leaves the screen unchanged.
         */
        private fun onOwnReceptionLoaded(activity: FamilyMembersActivity, result: ReceptionEntity?) {
            result ?: return
            activity.receptionMembers.addAll(result.members)
            if (result.ownUid == UserManager.getUid2()) {
                activity.defaultLevel = 7
            }
            activity.setupList()
        }

        /**
         * A null or invalid entity changes nothing. A valid one also updates the companion
         * familyId and roomId before the chat times are loaded.
         */
        private fun onFamilyInfoLoaded(activity: FamilyMembersActivity, showLoading: Boolean, entity: FamilyEntity?) {
            if (entity != null && entity.isValid) {
                activity.family = entity
                familyId = entity.familyId
                roomId = entity.roomId
                activity.familyMembers = entity.members
                activity.loadChatTimes(showLoading)
            }
        }

        // Members above level 5 also see each member's last chat time
        private fun onChatTimesLoaded(activity: FamilyMembersActivity, showLoading: Boolean, map: Map<*, *>?) {
            // For example, an own level of 5 rebuilds the list at once, while level 6 in family
            // mode first fetches the activity records; transfer mode never fetches them.
            if (familyType != FAMILY_TYPE_FAMILY || activity.family!!.selfMember.level <= 5) {
                activity.refreshMembersList(showLoading)
                return
            }
            // The callback receives the activity and showLoading so that it can finish with
            // refreshMembersList.
            FamilyApi.getInstance().getActiveMemberRecords(activity.family!!.familyId, LastChatTimeCallback(activity, showLoading))
        }
    }
}
