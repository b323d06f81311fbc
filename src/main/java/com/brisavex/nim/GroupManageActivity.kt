/*
 * Lists the user's relation groups and lets them create, rename and delete groups through
 * SocialApi. After a create or rename succeeds, the groups are reloaded with loadGroups(true); a
 * successful delete removes the row locally instead. Rename and delete also reload friends, and
 * all three post a NotificationCenter notification under NimChatCache.getUnreadKind16(). A loading
 * indicator goes up before requests and comes down in the callbacks or when groups arrive.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.NimChatCache
import app.api2.SocialApi
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.FixedLinearLayoutManager
import com.brisavex.nim.adapter.GroupManageAdapter
import com.brisavex.nim.model.Group
import com.brisavex.nim.proxy.UserInfoProxy
import chat.dialog.InputNameDialog
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import app.binding2.GroupManageBinding

/**
 * 分组管理
 *
 * */
class GroupManageActivity : BaseActivity() {

    private lateinit var binding: GroupManageBinding
    /**
     * Readable from outside the activity; only the activity assigns it.
     */
    var adapter: GroupManageAdapter? = null
        private set
    /**
     * From the "showAdd" extra; when true, the create dialog opens as soon as the screen is built.
     */
    private var showAdd = false

    private fun createGroup(name: String) {
        showLoading()
        SocialApi.addRelationGroup(name, GroupCreateCallback(this))
    }

    /**
     * onCreate passes false; the create and rename callbacks pass true after the server has
     * changed. The indicator shown here is dismissed in onGroupsLoaded.
     */
    private fun loadGroups(fresh: Boolean) {
        showLoading()
        UserInfoProxy.instance.fetchGroups(fresh) {
            onGroupsLoaded(it)
        }
    }

    private fun onGroupsLoaded(data: List<Group>) {
        dismissLoading()
        adapter?.setData(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_group_manage)

        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        showAdd = intent.getBooleanExtra("showAdd", false)

        val linearLayoutManager: LinearLayoutManager = FixedLinearLayoutManager(this)
        linearLayoutManager.isSmoothScrollbarEnabled = false
        binding.recyclerView.layoutManager = linearLayoutManager
        adapter = GroupManageAdapter(this, binding.recyclerView, null)
        adapter?.setFooterLoadMoreEnabled(false)
        binding.recyclerView.adapter = adapter
        loadGroups(false)

        binding.recyclerView.addOnItemTouchListener(object : ItemClickProvider<GroupManageAdapter>() {
            // The dialog is prefilled with the tapped group's name, or empty if no item is found.
            // On confirm, the item at that position is read again and its groupId is sent with the
            // new name.
            override fun onItemClick(v: GroupManageAdapter?, view: View?, position: Int) {
                val inputDialog = InputNameDialog(this@GroupManageActivity)
                val data = v?.getItem(position)
                inputDialog.showInput(data?.groupName ?: "", "重命名分组") {
                    v?.getItem(position)?.apply {
                        SocialApi.updateRelationGroup(groupId, it, GroupRenameCallback(this@GroupManageActivity))
                    }
                }
            }
        })

        binding.titleView.setRightClick {
            showCreateDialog()
        }

        if (showAdd) {
            showCreateDialog()
        }
    }

    private fun showCreateDialog() {
        val inputDialog = InputNameDialog(this)
        inputDialog.showInput {
            createGroup(it)
        }
    }

    fun deleteGroup(group: Group) {
        // A group no longer in the adapter's data gets a failure toast and no request.
        if (adapter?.data?.contains(group) == true) {
            showLoading()
            SocialApi.deleteRelationGroup(group.groupId, object : BaseResultObserver<BaseResult>(){
                override fun onResult2(data: BaseResult) {
                    dismissLoading()
                    // The index is looked up again when the response arrives, and the row is
                    // removed only if the group is still present.
                    adapter?.data?.indexOf(group)?.takeIf { it >= 0 }?.apply { adapter!!.removeAt(this) }
                    CommUtil.showToast("删除成功")

                    // 刷新好友列表最近联系人
                    UserInfoProxy.instance.loadFriends()
                    NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind16(), null)
                }
            })
        } else  {
            showToast("删除失败")
        }
    }

    /**
     * On success it reloads groups, posts the notification, then dismisses loading and shows a
     * toast.
     */
    class GroupCreateCallback(private val activity: GroupManageActivity) : BaseResultObserver<BaseResult>() {

        override fun onResult2(data: BaseResult) {
            activity.loadGroups(true)

            NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind16(), null)

            activity.dismissLoading()
            CommUtil.showToast("创建成功")
        }
    }

    class GroupRenameCallback(private val activity: GroupManageActivity) : BaseResultObserver<BaseResult>() {

        /**
         * Rename is sent without a loading indicator; the reload here shows one until the groups
         * arrive.
         */
        override fun onResult2(data: BaseResult) {
            activity.loadGroups(true)

            // 刷新好友列表最近联系人
            UserInfoProxy.instance.loadFriends()

            NotificationCenter.getInstance().postNotification(NimChatCache.getUnreadKind16(), null)
        }
    }

    companion object {

        fun start(context: Context, add: Boolean = false) {
            val intent = Intent(context, GroupManageActivity::class.java)
            intent.putExtra("showAdd", add)
            context.startActivity(intent)
        }
    }
}
