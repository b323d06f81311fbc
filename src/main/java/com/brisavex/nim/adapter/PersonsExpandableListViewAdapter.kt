/*
 * Backs a pinned-header expandable contacts list. Each GroupHeadEntity is a header, and the inner
 * list of UserInfoEntity at the same group position supplies its member rows. Every getter and
 * view builder checks positions against the lists and answers null, zero or the bare row instead
 * of throwing. Row views are inflated once and keep their holder in the view tag, and the two
 * holder fields are reassigned on each bind. Headers toggle expansion through the supplied list
 * view, a header whose groupNumber is -1 opens group management, and member rows open a profile
 * or, through the more icon, the host activity's friend dialog.
 */
package com.brisavex.nim.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import chat.dialog.GroupManageDialog
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.user.UserTagView
import com.brisavex.nim.ContactListActivity
import com.brisavex.nim.GroupManageActivity
import com.brisavex.nim.R
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.view.PinnedHeaderExpandableListView

class PersonsExpandableListViewAdapter(
    private val contactPersonsActivity: BaseActivity,
    private val expandList:PinnedHeaderExpandableListView,
    mGroups: List<GroupHeadEntity>,
    mGroupData: List<List<UserInfoEntity?>?>
) :
    BaseExpandableListAdapter() {
    private val mGroups: List<GroupHeadEntity>
    /**
     * Filled from the constructor argument by an unchecked cast in init, so the caller must pass
     * no null inner lists and no null users; a null would only surface when a row reads it.
     */
    private val mGroupData: List<List<UserInfoEntity>>
    /**
     * Holds whichever holder was bound last; getGroupView reassigns it from the recycled view's
     * tag before use, so it carries no state between calls.
     */
    lateinit var groupViewHolder:GroupViewHolder
    lateinit var childViewHolder:ChildViewHolder

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        // Example: with one group of 3 members, getChild(0, 5) and getChild(2, 0) both return
        // null.
        return if (mGroupData.isEmpty() || groupPosition >= mGroupData.size || childPosition >= mGroupData[groupPosition].size) {
            null
        } else mGroupData[groupPosition][childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Each child reports its position within the group as its id.
        return childPosition.toLong()
    }

    override fun hasStableIds():Boolean {
        return true
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(contactPersonsActivity)
                .inflate(R.layout.nim_item_member_child, parent, false)
            childViewHolder = ChildViewHolder(convertView)
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups
            // next time.
            convertView.setTag(childViewHolder)
        } else {
            childViewHolder = convertView.getTag() as ChildViewHolder
        }
        // An out-of-range position returns the recycled view as it is, still showing the content
        // and listeners of the row it last held.
        if (mGroupData.isEmpty() || groupPosition >= mGroupData.size || childPosition >= mGroupData[groupPosition].size) {
            return convertView!!
        }
        val entity: UserInfoEntity = mGroupData[groupPosition][childPosition]
        val avatarView = childViewHolder.avatarView
        avatarView!!.setUserInfo(contactPersonsActivity.getRequestManager(), entity)
        val userTagView = childViewHolder.userTagView
        userTagView!!.setData(entity)
        // The listener is replaced on every bind, so a recycled row opens the profile of the user
        // it now shows.
        convertView!!.setOnClickListener(View.OnClickListener {
            AppRouter.openPersonInfoPage(contactPersonsActivity, entity.uid)
        })
        // The values 1, 2 and 3 each set their own label; any other positive value shows the label
        // with whatever text the recycled view last held.
        if (entity.relationShiMen > 0) {
            childViewHolder.tvShiMen!!.visibility = View.VISIBLE
            when (entity.relationShiMen) {
                1 -> {
                    childViewHolder.tvShiMen!!.text = "师傅"
                }
                2 -> {
                    childViewHolder.tvShiMen!!.text = "徒弟"
                }
                3 -> {
                    childViewHolder.tvShiMen!!.text = "同门"
                }
            }
        } else {
            childViewHolder.tvShiMen!!.visibility = View.GONE
        }
        // Only the group at index 1 hides the more icon.
        if (groupPosition != 1) {
            childViewHolder.ivMore?.setVisibility(View.VISIBLE)
        } else {
            childViewHolder.ivMore?.setVisibility(View.GONE)
        }
        childViewHolder.tvId!!.setText("ID: " + entity.uid)
        // The cast assumes the host is a ContactListActivity; any other host throws
        // ClassCastException, but only when the icon is tapped.
        childViewHolder.ivMore?.setOnClickListener {
            (contactPersonsActivity as ContactListActivity).showFriendDialog(entity)
        }
        return convertView!!
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return if (mGroupData.isEmpty() || groupPosition >= mGroupData.size) 0 else mGroupData[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): Any? {
        return if (mGroups.isEmpty() || groupPosition >= mGroups.size) {
            null
        } else mGroups[groupPosition]
    }

    override fun getGroupCount(): Int {
        return if (mGroups.isEmpty()) 0 else mGroups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }


    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(
                contactPersonsActivity
            )
                .inflate(R.layout.nim_item_group_item, parent, false)
            groupViewHolder = GroupViewHolder(convertView)
            convertView.setTag(groupViewHolder)
        } else {
            groupViewHolder = convertView.getTag() as GroupViewHolder
        }
        if (mGroups.isEmpty() || groupPosition >= mGroups.size) {
            return convertView!!
        }
        val entity: GroupHeadEntity = mGroups[groupPosition]
        // Records the drawn expansion state on the shared entity, so groupType follows whatever
        // the list last rendered for this header.
        entity.groupType = isExpanded
        // A group number of -1 marks the entry that opens group management
        if (entity.groupNumber == -1) {
            groupViewHolder.cellArrow!!.visibility = View.GONE
            groupViewHolder.tvNumber!!.visibility = View.GONE
            groupViewHolder.cellTitle!!.text = entity.groupName
            groupViewHolder.ivAdd!!.visibility = View.VISIBLE
            // The management entry sets a click listener and clears any long-click listener
            // that a recycled view carries over from an ordinary group row.
            convertView!!.setOnLongClickListener(null)
            convertView!!.setOnClickListener(View.OnClickListener {
                GroupManageActivity.start(contactPersonsActivity,true)
            })
        } else {
            groupViewHolder.cellArrow!!.visibility = View.VISIBLE
            groupViewHolder.tvNumber!!.visibility = View.VISIBLE
            groupViewHolder.ivAdd!!.visibility = View.GONE
            groupViewHolder.cellArrow!!.setSelected(isExpanded)
            groupViewHolder.cellTitle!!.text = entity.groupName
            groupViewHolder.tvNumber!!.text = entity.groupNumber.toString()
            convertView!!.setOnLongClickListener(View.OnLongClickListener {
                GroupManageDialog(contactPersonsActivity).show()
                true
            })
            // isExpanded is the value captured when this header was bound, so the click toggles
            // relative to that state: it expands if the header was collapsed and collapses
            // otherwise.
            convertView!!.setOnClickListener(View.OnClickListener {
                if (!isExpanded) {
                    expandList.expandGroup(groupPosition)
                } else {
                    expandList.collapseGroup(groupPosition)
                }
            })
        }
        return convertView!!
    }

    /**
     * Caches the header row's views once per inflated view; each is nullable because findViewById
     * yields null when the layout lacks the id.
     */
    inner class GroupViewHolder(view:View) {
        val cellTitle: TextView? = view.findViewById(R.id.cellTitle)
        val tvNumber: TextView? = view.findViewById(R.id.tvNumber)
        val cellArrow: ImageView? = view.findViewById(R.id.cellArrow)
        private val llRoot: LinearLayout? = view.findViewById(R.id.llRoot)
        val ivAdd: ImageView? = view.findViewById(R.id.ivAdd)
    }

    inner class ChildViewHolder(view:View) {
        val userTagView: UserTagView?  = view.findViewById(R.id.userTagView)
        val avatarView: PersonAvatarView? = view.findViewById(R.id.avatarView)
        val tvId: TextView? = view.findViewById(R.id.tvId)
        val tvShiMen: TextView? = view.findViewById(R.id.tvShiMen)
        val ivMore: ImageView? = view.findViewById(R.id.ivMore)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    init {
        this.mGroups = mGroups
        this.mGroupData = mGroupData as List<List<UserInfoEntity>>
    }
}
