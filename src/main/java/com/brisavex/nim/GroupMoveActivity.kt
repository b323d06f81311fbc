/*
 * Lets a user move one friend between relation groups, or create a new group. The start helper
 * passes the current group id, the friend id and a group name as intent extras, and onCreate reads
 * them back. updateRightIcon puts a check mark on the current entry, then fetches the groups, and
 * bindGroupList maps them onto up to fifteen fixed radio buttons. Tapping a different group calls
 * moveGroup, which updates the cached friend, posts a notification and closes the screen. The
 * title's right action creates a group, and MembersAddCallback then refreshes the list.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import app.api2.NimChatCache
import app.api2.SocialApi
import app.binding2.GroupMoveBinding
import app.ui.BaseActivity
import chat.dialog.InputNameDialog
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.model.Group
import com.brisavex.nim.proxy.UserInfoProxy

class GroupMoveActivity : BaseActivity(){
    private lateinit var binding: GroupMoveBinding
    /**
     * -1 means the friend is in no custom group; btn1 stands for that default entry.
     */
    var groupId=-1L
    private var friendId=-1L
    private var groupName: String?=""
    private val buttons=ArrayList<RadioButton>()
    companion object {
        fun start(context: Context, groupId:Long,friendId:Long,groupName:String) {
            Intent(context, GroupMoveActivity::class.java).run {
                putExtra("groupId",groupId)
                putExtra("friendId",friendId)
                putExtra("groupName",groupName)
                context.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupMoveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        groupId = intent.getLongExtra("groupId",-1L)
        friendId = intent.getLongExtra("friendId",-1L)
        groupName = intent.getStringExtra("groupName")
        updateRightIcon()
        // A name dialog sends the new group name to the server. The loading shown here is
        // dismissed by MembersAddCallback after its refetch.
        binding.titleView.rightClick = ResultCallback {
            InputNameDialog(this).showInput {
                showLoading()
                SocialApi.addRelationGroup(it,MembersAddCallback(this))
            }
        }
    }

    /**
     * update is passed on to fetchGroups, and MembersAddCallback passes true after a group is
     * added. The loading shown here is dismissed when the fetch result arrives.
     */
    private fun updateRightIcon(update:Boolean=false){
        showLoading()
        // A friend with no group gets the check mark on the default btn1.
        if(groupId==-1L){
            val drawable = AppHelper.getDrawable(R.mipmap.nim_group_check)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            binding.btn1.setCompoundDrawables(null, null, drawable, null)
        }
        // Tapping btn1 moves the friend to the default entry (new id -1), unless the friend is
        // already there.
        binding.btn1.setOnClickListener {
            if(groupId==-1L)
                return@setOnClickListener
            moveGroup(groupId,-1,friendId,"好友")
        }
        UserInfoProxy.fetchGroups(update){
            dismissLoading()
            bindGroupList(it)
        }
    }

    private fun bindGroupList(groupList: List<Group>){
        groupList.let { groups->
            if(groups.isNullOrEmpty())
                return@let
            // btn2 to btn16 are slots that follow list order, so the group at index 0 goes to btn2
            // and index 14 to btn16.
            buttons.addAll(listOf(binding.btn2,binding.btn3,binding.btn4,binding.btn5,
                binding.btn6,binding.btn7,binding.btn8,binding.btn9,binding.btn10,
                binding.btn11,binding.btn12,binding.btn13,binding.btn14,binding.btn15,binding.btn16))
            for(group in groups){
                // Groups past index 14 have no slot and are skipped; a 20-entry list shows only
                // its first 15.
                if(groups.indexOf(group)>14)
                    continue
                buttons[groups.indexOf(group)].visibility=View.VISIBLE
                buttons[groups.indexOf(group)].text=group.groupName
                if(this.groupId==group.groupId){
                    val drawable = AppHelper.getDrawable(R.mipmap.nim_group_check)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    buttons[groups.indexOf(group)].setCompoundDrawables(null, null, drawable, null)
                }
                buttons[groups.indexOf(group)].setOnClickListener{
                   // The activity's groupId is read at click time, so tapping the group the friend
                   // is already in does nothing.
                   if(group.groupId!=this@GroupMoveActivity.groupId){
                        moveGroup(groupId,group.groupId,friendId,group.groupName)
                    }
                }
            }
        }

    }

    /**
     * Runs after a new group is created. It refreshes the buttons with update set to true and
     * posts UNREAD_KIND_16 with no argument. It then fetches again to dismiss loading and show the
     * toast.
     */
    class MembersAddCallback(val activity:GroupMoveActivity) : BaseResultObserver<BaseResult>() {
        override fun onResult2(result: BaseResult) {
           activity.updateRightIcon(true)
            NotificationCenter.getInstance().postNotification(NimChatCache.UNREAD_KIND_16,null)
            UserInfoProxy.fetchGroups(true){
                activity.dismissLoading()
                CommUtil.showToast("添加成功")
            }
        }
    }

    private fun moveGroup(oldGroupId: Long,newGroupId:Long,friendId:Long,newGroupName:String){
        showLoading()
        SocialApi.moveFriendToGroup(oldGroupId,newGroupId,friendId,object : BaseResultObserver<BaseResult>(){
            override fun onResult2(result: BaseResult) {
                groupId=newGroupId
                dismissLoading()
                // Updating the cached friend record lets other readers of UserInfoProxy see the
                // new group. If the friend is not cached, only the notification carries the
                // change.
                val user = UserInfoProxy.findUser(friendId)
                if(user!=null){
                    user.groupId=newGroupId
                    user.groupName=newGroupName
                    UserInfoProxy.updateFriend(user)
                }
                // Listeners receive the new group id and name together.
                NotificationCenter.getInstance().postNotification(NimChatCache.UNREAD_KIND_16,newGroupId,newGroupName)
                finish()
                CommUtil.showToast("设置成功")
            }

        })
    }


}
