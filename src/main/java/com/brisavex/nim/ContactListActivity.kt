/*
 * Shows the user's contacts as an expandable list with a pinned header: a friends group, a circle
 * group built from mentor data, then one group per custom friend group. Loading is a chain in
 * which reloadMentors fills the circle list, loadContacts fetches friends and then groups, and
 * buildContactList regroups the shared lists and refreshes the adapter. The adapter keeps
 * references to groupHeads and groupChildren, which are cleared and refilled in place.
 * Notification events only set flags, and onResume turns them into a reload. showFriendDialog
 * drives a reused action dialog whose async lookups write back into it.
 */
package com.brisavex.nim

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.ContactPersonsBinding
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.dialog.BaseDialogFragment
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.dialog.UserActionDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.MentorEntity
import com.brisavex.base.module.MentorManager
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.adapter.PersonsExpandableListViewAdapter
import com.brisavex.nim.dialog.AddContactDialog
import com.brisavex.nim.manager.NimManager
import com.brisavex.nim.model.Group
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.nim.view.PinnedHeaderExpandableListView
import chat.dialog.GroupManageDialog
import me.yokeyword.indexablerv.PinyinUtil
import app.ui.BaseActivity
import java.util.regex.Pattern

class ContactListActivity : BaseActivity(), PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    /**
     * Created on the first showFriendDialog call and reused after that; the companion callbacks
     * dereference it with !!, so they rely on that call having happened first.
     */
    private var friendDialog: UserActionDialog? = null
    private var adapter: PersonsExpandableListViewAdapter? = null
    private lateinit var binding: ContactPersonsBinding
    /**
     * Set by the reward event. The next load passes it to fetchGroups in onGroupsLoaded, and
     * onContactsLoaded clears it only after that read.
     */
    private var needRefresh = false
    /**
     * Set by KEY_24; onResume answers it with the heaviest reload, which starts again from
     * reloadMentors.
     */
    private var needReloadContacts = false
    /**
     * Set by KEY_28 or article-insert events; onResume answers it with loadContacts only, so the
     * current circle list is kept.
     */
    private var needReloadMentors = false
    /**
     * Filled by reloadMentors and handed to the adapter as child list 1 by reference; a reload
     * starts a new list, so that visible group stays whole until the contacts are grouped again.
     */
    private var mentors: MutableList<UserInfoEntity> = ArrayList()
    /**
     * Group headers in display order. After groupContacts, index 0 is always the friends group and
     * index 1 the circle group. The list is only cleared and refilled, never reassigned, because
     * the adapter holds this exact instance.
     */
    private var groupHeads: MutableList<GroupHeadEntity> = ArrayList()
    /**
     * Child lists matched to groupHeads by index, under the same in-place rule.
     */
    private var groupChildren: MutableList<MutableList<UserInfoEntity>> =
        ArrayList()
    /**
     * Friends with groupId -1, gathered by groupContacts for group 0; inside groupContacts a
     * parameter shadows this name, so the field is reached through the class-qualified this.
     */
    private val friends: MutableList<UserInfoEntity> = ArrayList()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactPersonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.titleView.setRightClick { unused: Void? ->
            showAddContactDialog(this, unused)
        }
        binding.tvSearch.setOnClickListener { v: View ->
            openSearch(
                this,
                v
            )
        }
        // First load; the header listener is not attached yet, so nothing reads the lists until
        // updateAdapter sets it.
        reloadMentors()

        // Events only raise flags here, and the reload waits for onResume, so several events
        // arriving while the screen is away lead to a single reload.
        registerEventDelegate(intArrayOf(
            NotificationCenter.KEY_24,
            NotificationCenter.KEY_28,
            NimChatCache.KEY_ARTICLE_INSERT,
            NimChatCache.KEY_REWARD
        )) { event: Int, args: Array<Any?>? ->
            onNotification(
                this,
                event,
                args
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The full reload also reaches loadContacts through reloadMentors, so the lighter branch
        // is skipped.
        if (needReloadContacts) {
            binding.expandList.setOnHeaderUpdateListener(null)
            // updateAdapter reattaches the header listener once the new grouping is in place.
            reloadMentors()
            needReloadContacts = false
        } else if (needReloadMentors || needRefresh) {
            binding.expandList.setOnHeaderUpdateListener(null)
            loadContacts()
            needReloadMentors = false
        }
    }

    /**
     * Builds the adapter once, over the shared lists; later calls only notify it. Expanding groups
     * 0 and 1 relies on groupContacts always producing at least those two headers.
     */
    private fun updateAdapter() {
        if (adapter == null) {
            adapter = PersonsExpandableListViewAdapter(
                this, binding.expandList,
                groupHeads, groupChildren
            )
            binding.expandList.setAdapter(adapter)
        } else {
            adapter!!.notifyDataSetChanged()
        }
        binding.expandList.expandGroup(0)
        binding.expandList.expandGroup(1)
        binding.expandList.setOnHeaderUpdateListener(this)
    }

    /**
     * Appends a mentor entity's undergraduates and then its graduates to mentors, tagging each
     * member's relationShiMen: 3 when the entity is the user's mentor, 2 when it is the apprentice
     * side. The mentor user itself gets 1 in reloadMentors. The member objects are changed in
     * place.
     */
    private fun addMentorMembers(entity: MentorEntity, isMentorSide: Boolean) {
        val undergraduates = entity.undergraduates
        val graduates = entity.graduates
        if (undergraduates != null) {
            for (undergraduate in undergraduates) {
                // The current user is skipped, so they never appear in their own circle group;
                // entries without a member object are dropped too.
                if (undergraduate.uid == UserManager.getUid2()) continue
                if (undergraduate.member == null) continue
                if (isMentorSide) {
                    undergraduate.member.relationShiMen = 3
                    mentors.add(undergraduate.member)
                } else {
                    undergraduate.member.relationShiMen = 2
                    mentors.add(undergraduate.member)
                }
            }
        }
        if (graduates != null) {
            for (graduate in graduates) {
                if (graduate.uid == UserManager.getUid2()) continue
                if (graduate.member == null) continue
                if (isMentorSide) {
                    graduate.member.relationShiMen = 3
                    mentors.add(graduate.member)
                } else {
                    graduate.member.relationShiMen = 2
                    mentors.add(graduate.member)
                }
            }
        }
    }

    /**
     * The load chain is friends, then groups, then onContactsLoaded, then grouping on the main
     * thread, then updateAdapter.
     */
    private fun loadContacts() {
        // The loading shown here is dismissed in onContactsLoaded, after both friends and groups
        // have arrived.
        showLoading()
        UserInfoProxy
            .loadFriends { friendList: List<UserInfoEntity>? ->
                onGroupsLoaded(this, friendList)
            }
    }

    /**
     * A null or empty group list leads to only the two fixed groups. The rebuild itself is
     * deferred through CommUtil.runOnWorkThread.
     */
    private fun buildContactList(result: List<Group>?, friends: List<UserInfoEntity>?) {
        // Works on a copy so the grouping never iterates the caller's list.
        val friendList = friends?.toMutableList()
        val dataView: DataView<Unit> = object : DataView<Unit> {
            override fun getData() {
            }

            override fun setData(data: Unit) {
                groupContacts(result, friendList)
                updateAdapter()
            }
        }
        // setData runs groupContacts on the main thread and refreshes the adapter right after.
        // The shared lists are changed in place while the adapter may still hold them, which is
        // why onResume detaches the header listener first.
        CommUtil.runOnWorkThread(dataView, this)
    }

    /**
     * For example, groups [A id 5] with friends x(5), y(-1) and z(7) give headers friends(1),
     * circle(m) and A(1). z matches no group and is not -1, so it appears in no group.
     */
    private fun groupContacts(result: List<Group>?, friends: List<UserInfoEntity>?) {
        // Resets the field, not the parameter of the same name.
        this.friends.clear()
        groupHeads.clear()
        groupChildren.clear()
        if (result == null || result.isEmpty()) {
            // With no custom groups, every friend lands in group 0 whatever its groupId.
            groupHeads.add(GroupHeadEntity(friends?.size ?: 0, "好友", false))
            groupChildren.add(
                if (friends == null) {
                    ArrayList()
                } else sortList(friends)
            )
            groupHeads.add(GroupHeadEntity(mentors.size, "师门", false))
            groupChildren.add(mentors)
        } else {
            for (group in result) {
                // Membership is an exact groupId match, and each pass scans the whole friend list.
                var newEntities: MutableList<UserInfoEntity> = ArrayList()
                if (friends != null) {
                    for (entity in friends) {
                        if (entity.groupId == group.groupId) {
                            newEntities.add(entity)
                        }
                    }
                }
                // The count is taken before sorting; sortList returns a copy of the same size, so
                // the number stays correct.
                groupHeads.add(GroupHeadEntity(newEntities.size, group.groupName, false))
                newEntities = sortList(newEntities)
                groupChildren.add(newEntities)
            }
            if (friends != null) {
                for (entity in friends) {
                    if (entity.groupId == -1L) {
                        this@ContactListActivity.friends.add(entity)
                    }
                }
            }
            // Inserting at 0 and then at 1 pushes the custom groups to index 2 onward, in the
            // order fetchGroups returned them.
            groupHeads.add(
                0,
                GroupHeadEntity(this@ContactListActivity.friends.size, "好友", false)
            )
            groupChildren.add(
                0,
                sortList(this@ContactListActivity.friends)
            )
            groupHeads.add(
                1,
                GroupHeadEntity(mentors.size, "师门", false)
            )
            groupChildren.add(
                1,
                mentors
            )
        }
        groupChildren.add(ArrayList())
    }

    /**
     * Replaces mentors with a new empty list at once, leaving the one the adapter holds untouched,
     * then fills it in the callback and only after that loads contacts,
     * so the circle group is complete before grouping runs.
     */
    private fun reloadMentors() {
        mentors = ArrayList()
        // The callback always ends in loadContacts, whose chain dismisses this loading.
        showLoading()
        MentorManager.loadMentorPair { pair: Pair<*, *> ->
            val myMentor = pair.first as MentorEntity?
            val myApprentice = pair.second as MentorEntity?
            if (myMentor != null && myMentor.isValid) {
                val mentorUser = myMentor.user
                mentorUser.relationShiMen = 1
                mentors.add(mentorUser)
                addMentorMembers(myMentor, true)
            }
            if (myApprentice != null && myApprentice.isValid) {
                addMentorMembers(myApprentice, false)
            }
            // Runs whether or not either entity is valid, so contacts still load with an empty
            // circle group.
            loadContacts()
        }
    }

    // Entries whose alias starts with a latin letter (in pinyin) come first, ordered by that letter
    private fun sortList(list: List<UserInfoEntity>): MutableList<UserInfoEntity> {
        val newList: MutableList<UserInfoEntity> = list.toMutableList()
        // Only the first pinyin character of the alias is compared, and String.compareTo is
        // case-sensitive: "B" (66) sorts before "a" (97). Two entries that are both non-latin, or
        // share a first letter, return 0. The sort is stable, so such entries keep their input
        // order.
        newList.sortWith { o1: UserInfoEntity, o2: UserInfoEntity ->
            var result = 0
            // An entry counts as non-latin when its alias is empty or the first pinyin character
            // is not an ASCII letter.
            val o1NotLatin =
                o1.aliasName.length == 0 || PinyinUtil.getPingYin(o1.aliasName)[0]
                    .toString().isEmpty() || !Pattern.compile("[a-zA-Z]").matcher(
                    PinyinUtil.getPingYin(
                        o1.aliasName
                    )[0].toString()
                ).matches()
            val o2NotLatin =
                o2.aliasName.length == 0 || PinyinUtil.getPingYin(o2.aliasName)[0]
                    .toString().isEmpty() || !Pattern.compile("[a-zA-Z]").matcher(
                    PinyinUtil.getPingYin(
                        o2.aliasName
                    )[0].toString()
                ).matches()
            if (!o1NotLatin && !o2NotLatin) {
                result =
                    PinyinUtil.getPingYin(o1.aliasName)[0].toString().compareTo(
                        PinyinUtil.getPingYin(o2.aliasName)[0].toString()
                    )
            }
            // A latin entry before a non-latin one returns -1 right away; the reverse case returns
            // 1 through result.
            if (!o1NotLatin && o2NotLatin) {
                return@sortWith -1
            }
            if (o1NotLatin && !o2NotLatin) {
                result = 1
            }
            result
        }
        return newList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return for AccountFormatter.REQUEST_CODE triggers the full reload, circle
        // included.
        if (requestCode == AccountFormatter.REQUEST_CODE && resultCode == RESULT_OK) {
            reloadMentors()
        }
    }

    @SuppressLint("InflateParams")
    override fun createHeaderView(): View {
        val view =
            layoutInflater.inflate(R.layout.nim_item_group_head, null) as ViewGroup
        view.layoutParams = AbsListView.LayoutParams(
            AbsListView.LayoutParams.MATCH_PARENT,
            AbsListView.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    fun showFriendDialog(infoEntity: UserInfoEntity) {
        if (friendDialog == null) {
            friendDialog = UserActionDialog(this)
        }
        // The reused dialog is configured again on every call, because it may still hold another
        // friend's state.
        friendDialog!!.showTopButton()
        friendDialog!!.setReportVisible(true)
        friendDialog!!.setCloseVisible(true)
        // Shows the current blacklist state of this friend's account.
        friendDialog!!.setBlacklistState(NimManager.dataManager
            .isInBlackList2(AccountFormatter.getAccount(infoEntity.uid)))
        // The group name arrives asynchronously and is written into the shared dialog as its tip
        // text.
        UserInfoProxy.getGroupName(
            infoEntity.groupId
        ) { groupName: String ->
            updateAliasName(
                this,
                groupName
            )
        }
        // The visitor-hide status is only fetched when the viewing user is a VIP.
        if (UserManager.getUserInfo().isVip) {
            SocialApi.fetchVisitorHideStatus(
                infoEntity.uid
            ) { isHideVisitor: Boolean ->
                updateHideState(
                    this,
                    isHideVisitor
                )
            }
        }
        friendDialog!!.showWithCallback(object : UserActionDialog.UserActionCallback() {
            override fun onBlacklistClick() {
                val account =
                    AccountFormatter.getAccount(infoEntity.uid)
                // Toggles the state: it reads the current blacklist membership, stores the
                // inverse, and mirrors the result in the dialog.
                val black = !NimManager.dataManager
                    .isInBlackList2(account)
                NimManager.dataManager
                    .setBlackList(account, black)
                friendDialog!!.setBlacklistState(black)
            }

            override fun onPrivacyChanged(mode: Int) {
                showLoading()
                // Mode 1 hides this friend from visitors, and any other mode unhides them. The
                // loading is closed in onVisitorHiddenUpdated.
                SocialApi.setVisitorHidden(
                    infoEntity.uid,
                    mode == 1
                ) { result: Void? ->
                    onVisitorHiddenUpdated(
                        this@ContactListActivity,
                        result
                    )
                }
            }

            override fun onComplainClick() {
                // Asks the user to confirm deleting the friend; confirmDelete acts only on a
                // positive answer.
                showDefaultConfirmDialog("确定删除好友？") { rst: Boolean ->
                    confirmDelete(
                        infoEntity,
                        this@ContactListActivity,
                        rst
                    )
                }
            }

            override fun onDeleteClick() {
                // Opens GroupMoveActivity with the friend's current group id and name.
                GroupMoveActivity.start(
                    this@ContactListActivity, infoEntity.groupId,
                    infoEntity.uid, infoEntity.groupName
                )
            }

            override fun onTopClick() {
                // Opens the report dialog with type 1 for this uid.
                ReportDialogHelper.showReportDialog(
                    this@ContactListActivity,
                    1,
                    infoEntity.uid
                )
            }

            override fun onMuteClick() {
                // Opens EditAliasActivity for the friend's chat account and nickname.
                EditAliasActivity.start(
                    this@ContactListActivity, infoEntity.neteaseAccid,
                    infoEntity.nickName, null
                )
            }
        })
    }

    override fun updateHeaderView(headerView: View?, groupPosition: Int) {
        // A negative position maps to group 0; the method returns early if the adapter does not
        // exist yet or has no such group.
        val group = adapter?.getGroup(if (groupPosition < 0) 0 else groupPosition)
            ?: return
        val head = group as GroupHeadEntity
        val title = headerView!!.findViewById<TextView>(R.id.cellTitle)
        val arrow = headerView.findViewById<ImageView>(R.id.cellArrow)
        val spText =
            SpannableString(head.groupName + " " + head.groupNumber)
        // Greys the text after the name. For "好友 3" the span covers " 3", from the end of the name
        // to the end of the text.
        spText.setSpan(
            ForegroundColorSpan(AppHelper.getColor(R.color.transparent_4D)),
            head.groupName.length, spText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Every header built in groupContacts passes false for groupType.
        arrow.isSelected = head.groupType
        title.text = spText
    }

    fun showDialog() {
        // A new dialog instance is made on each call.
        val dialog = GroupManageDialog(this)
        dialog.show()
    }

    companion object {
        /**
         * Second step of the load chain. The needRefresh value read here decides the argument
         * fetchGroups receives, before onContactsLoaded clears it.
         */
        private fun onGroupsLoaded(
            activity: ContactListActivity,
            friendList: List<UserInfoEntity>?
        ) {
            UserInfoProxy.fetchGroups(
                activity.needRefresh
            ) { result: List<Group>? ->
                onContactsLoaded(
                    activity,
                    friendList,
                    result
                )
            }
        }

        /**
         * Launched for a result with request code 200, so the calling activity can react when this
         * screen closes.
         */
        fun start(activity: Activity, friendUnread: Int = 0) {
            val intent = Intent(activity, ContactListActivity::class.java)
            intent.putExtra("friendUnread", friendUnread)
            activity.startActivityForResult(
                intent,
                200
            )
        }

        private fun updateHideState(
            activity: ContactListActivity,
            isHideVisitor: Boolean
        ) {
            // Maps the fetched flag to mode 1 (hidden) or 0 (visible), the same encoding
            // onPrivacyChanged sends.
            activity.friendDialog!!.setPrivacyMode(if (isHideVisitor) 1 else 0)
        }

        private fun updateAliasName(
            activity: ContactListActivity,
            groupName: String
        ) {
            activity.friendDialog!!.setTipText(groupName)
        }

        private fun onVisitorHiddenUpdated(
            activity: ContactListActivity,
            result: Void?
        ) {
            // Closes the loading opened in onPrivacyChanged.
            activity.dismissLoading()
            CommUtil.showToast("设置成功")
        }

        private fun confirmDelete(
            infoEntity: UserInfoEntity,
            activity: ContactListActivity,
            rst: Boolean
        ) {
            if (rst) {
                // After the state callback, reloadAfterDelete reloads the contacts whatever
                // Boolean it receives.
                UserInfoProxy.fetchFriendState(
                    infoEntity.uid
                ) { result: Boolean ->
                    reloadAfterDelete(
                        activity,
                        result
                    )
                }
            }
        }

        private fun reloadAfterDelete(
            activity: ContactListActivity,
            result: Boolean
        ) {
            // Reloads friends and groups but keeps the current circle list.
            activity.loadContacts()
        }

        private fun onContactsLoaded(
            activity: ContactListActivity,
            friendList: List<UserInfoEntity>?,
            result: List<Group>?
        ) {
            activity.needRefresh = false
            // Loading is dismissed before the deferred regrouping in buildContactList has run.
            activity.dismissLoading()
            activity.buildContactList(result, friendList)
        }

        private fun showAddContactDialog(activity: ContactListActivity, v: Void?) {
            val fragment: BaseDialogFragment = AddContactDialog()
            fragment.showAllowingStateLoss(activity.supportFragmentManager)
        }

        private fun openSearch(activity: ContactListActivity, v: View) {
            ContactSearchActivity.start(activity)
        }

        private fun onNotification(
            activity: ContactListActivity,
            event: Int,
            args: Array<Any?>?
        ) {
            // Each event only sets a flag, which onResume consumes; unlisted events are ignored.
            if (event == NotificationCenter.KEY_24) {
                activity.needReloadContacts = true
            } else if (event == NotificationCenter.KEY_28 || event == NimChatCache.KEY_ARTICLE_INSERT) {
                activity.needReloadMentors = true
            } else if (event == NimChatCache.KEY_REWARD) {
                activity.needRefresh = true
            }
        }
    }
}
