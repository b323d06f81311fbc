/*
 * Shows a collapsible contact section made of a header row and an indexed friend list, with title
 * and behaviour set by an integer mode. setMode sets the title, decides which part is visible and
 * decides whether a long press offers deletion. bindFriends creates the adapter and its listeners
 * on its first call, and on every call copies the given users into entities and expands the
 * section. Tapping the header toggles the list, and a long press in mode 4 asks for confirmation
 * before removing a friend. The context must be a BaseActivity, since the field initializer casts
 * it.
 */
package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.AccountFormatter
import com.brisavex.nim.FriendChatActivity
import com.brisavex.nim.adapter.FriendAdapter
import com.brisavex.nim.proxy.UserInfoProxy

import me.yokeyword.indexablerv.IndexableAdapter

import app.ui.BaseActivity

import app.binding2.ItemContactCellBinding

class ContactListCell constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Values 1 to 4 pick a titled section, and 5 shows only the list with an index bar. The value
     * is 0 until setMode is called.
     */
    private var mode = 0
    private var adapter: FriendAdapter? = null
    private val activity: BaseActivity = context as BaseActivity
    private val binding: ItemContactCellBinding = ItemContactCellBinding.inflate(LayoutInflater.from(context), this, true)
    private val entities: MutableList<UserInfoEntity> = ArrayList()
    /**
     * Created on the first delete and reused after that; each show gets a fresh listener bound to
     * the chosen entity.
     */
    private var confirmDialog: ConfirmDialog2? = null

    init {
        binding.cellRoot.setOnClickListener { onRootClicked(it) }
    }

    private fun confirmDelete(entity: UserInfoEntity, position: Int) {
        if (confirmDialog == null) {
            confirmDialog = ConfirmDialog2(activity, "确定删除好友？", null as ConfirmDialog2.ConfirmListener?)
        }
        confirmDialog!!.showWithListener(object : ConfirmDialog2.ConfirmListenerAdapter() {
            override fun onConfirm() {
                activity.showLoading()
                // Removes the friend on the server; once it is removed, the row leaves the list too.
                UserInfoProxy.fetchFriendState(entity.uid) { removed ->
                    activity.dismissLoading()
                    // Only a true result removes the row; false or null leave the list as it was.
                    // The loading indicator is dismissed in every case.
                    if (removed == true) {
                        // Removes the first entry equal to entity, then redraws the list.
                        entities.remove(entity)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    fun bindFriends(list: List<UserInfoEntity>?) {
        if (binding.indexableLayout == null) {
            return
        }
        // Skips binding once the activity is destroyed, so no adapter is built for a closed
        // screen.
        if (activity.isDestroyed) {
            return
        }
        // The adapter and its listeners are set up once; later calls only swap the data.
        if (adapter == null) {
            binding.indexableLayout.setLayoutManager(LinearLayoutManager(activity))
            binding.indexableLayout.setCompareMode(0)
            adapter = FriendAdapter(activity, 0)
            binding.indexableLayout.setAdapter(adapter)
            adapter!!.setOnItemContentLongClickListener(object : IndexableAdapter.OnItemContentLongClickListener<UserInfoEntity> {
                override fun onItemLongClick(v: View?, originalPosition: Int, currentPosition: Int, item: UserInfoEntity?): Boolean {
                    // Deleting is only offered in the friends list
                    if (mode == 4) {
                        confirmDelete(item!!, -1)
                    }
                    return true
                }
            })
            adapter!!.setOnItemContentClickListener(object : IndexableAdapter.OnItemContentClickListener<UserInfoEntity> {
                override fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: UserInfoEntity?) {
                    // Opens a chat with the account derived from the tapped user's uid.
                    FriendChatActivity.startFromParty(activity, AccountFormatter.getAccount(entity!!.uid))
                }
            })
        }
        // Copies the list so that entities is the list confirmDelete removes from. A null list
        // leaves the section empty.
        entities.clear()
        if (list != null) {
            entities.addAll(list)
        }
        adapter!!.setDatas(entities)
        // Binding always leaves the section expanded, with the arrow in its selected state.
        binding.cellArrow.isSelected = true
        binding.indexableLayout.visibility = View.VISIBLE
    }

    fun setMode(mode: Int) {
        this.mode = mode
        when (mode) {
            1 -> binding.cellTitle.text = "师傅"
            2 -> binding.cellTitle.text = "徒弟"
            3 -> binding.cellTitle.text = "同门"
            4 -> binding.cellTitle.text = "朋友"
        }
        // Mode 5 hides the header and shows the list at once, so there is no row to tap to
        // collapse it.
        binding.cellRoot.visibility = if (mode == 5) View.GONE else View.VISIBLE
        binding.indexableLayout.visibility = if (mode == 5) View.VISIBLE else View.GONE
        if (mode == 5) {
            binding.indexableLayout.setIndexBarVisibility(true)
        }
    }

    fun setFriends(list: List<UserInfoEntity>?) {
        // Behaves exactly like bindFriends.
        bindFriends(list)
    }

    private fun onRootClicked(view: View) {
        binding.cellArrow.isSelected = !binding.cellArrow.isSelected
        // Modes 4 and 5 toggle the friend list; other modes toggle rvOthers instead.
        if (mode == 4 || mode == 5) {
            binding.indexableLayout.visibility = if (binding.cellArrow.isSelected) View.VISIBLE else View.GONE
        } else {
            binding.rvOthers.visibility = if (binding.cellArrow.isSelected) View.VISIBLE else View.GONE
        }
    }

    companion object
}
