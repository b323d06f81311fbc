/*
 * Feeds a PinnedHeaderExpandableListView with member groups, where groups supplies the headers and
 * groupData, indexed by the same group position, supplies each header's ChooserUser rows. Tapping
 * a header expands or collapses its group. Tapping a selectable member forwards it to
 * CreateTempGroupActivity.toggleMember after an operation-limit check. Every accessor
 * bounds-checks positions and returns null or zero instead of throwing, and child views re-read
 * isSelect and isCanSelect on every bind so recycled rows follow the current model.
 */
package com.brisavex.nim.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.CreateTempGroupActivity
import com.brisavex.nim.R
import com.brisavex.nim.model.ChooserUser
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.view.PinnedHeaderExpandableListView

class TeamMemberExpandableAdapter(teamCreateActivity: BaseActivity, expandList: PinnedHeaderExpandableListView, mGroups: List<GroupHeadEntity>, mGroupData: List<MutableList<ChooserUser>>) : BaseExpandableListAdapter() {

    private val activity: BaseActivity

    /**
     * Both holders are overwritten by each getGroupView or getChildView call, so they only point
     * at the row bound most recently.
     */
    lateinit var groupViewHolder: GroupViewHolder
    lateinit var childViewHolder: ChildViewHolder


    private val groups: List<GroupHeadEntity>
    /**
     * Must line up with groups, with list i holding the members under header i. If this list is
     * shorter, the missing groups report zero children.
     */
    private val groupData: List<List<ChooserUser>>
    private val expandList: PinnedHeaderExpandableListView

    init {
        this.activity = teamCreateActivity
        this.expandList = expandList
        groups = mGroups
        groupData = mGroupData
    }


    override fun getGroup(groupPosition: Int): Any? {
        // A position past the end, or an empty list, yields null rather than an
        // IndexOutOfBoundsException.
        return if (groups.isNotEmpty() && groupPosition < groups.size) groups[groupPosition] else null
    }

    override fun getGroupCount(): Int {
        return if (groups.isNotEmpty()) groups.size else 0
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return if (groupData.isEmpty() || groupPosition >= groupData.size) 0 else groupData[groupPosition].size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return if (groupData.isNotEmpty() && groupPosition < groupData.size && childPosition < groupData[groupPosition].size) groupData[groupPosition][childPosition] else null
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Each child reports its position within the group as its id.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // A new view gets a holder stored in its tag and a recycled view reuses that holder, so
        // view lookups happen once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.nim_item_group_item, parent, false)
            groupViewHolder = GroupViewHolder(convertView)
            convertView.tag = groupViewHolder
        } else {
            groupViewHolder = convertView.tag as GroupViewHolder
        }

        if (groups.isNotEmpty() && groupPosition < groups.size) {
            val data = groups[groupPosition]
            // The expanded flag is written back into the header model's groupType on every bind.
            data.groupType = isExpanded
            groupViewHolder.arrow!!.visibility = View.VISIBLE
            groupViewHolder.number!!.visibility = View.VISIBLE
            groupViewHolder.add!!.visibility = View.GONE
            groupViewHolder.arrow!!.isSelected = isExpanded
            groupViewHolder.title!!.text = data.groupName

            groupViewHolder.number!!.text = data.groupNumber.toString()
            // isExpanded is captured at bind time. Expanding or collapsing makes the list rebind
            // its headers, which refreshes the captured value for the next tap.
            convertView!!.setOnClickListener {
                if (!isExpanded) run { expandList.expandGroup(groupPosition) }
                else run { expandList.collapseGroup(groupPosition) }
            }
        }
        return convertView!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.nim_choose_item_member, parent, false)
            childViewHolder = ChildViewHolder(convertView)
            convertView.tag = childViewHolder
        } else {
            childViewHolder = convertView.tag as ChildViewHolder
        }
        // A position outside groupData leaves the recycled row showing whatever it displayed last.
        if (groupData.isNotEmpty()
            && groupPosition < groupData.size
            && childPosition < groupData[groupPosition].size) {
            val childUser = groupData[groupPosition][childPosition]
            AppHelper.loadAvatar(childUser.photo, childViewHolder.avatar!!)
            // Rows that cannot be selected have any click listener from an earlier bind cleared.
            if (childUser.isCanSelect)  {
                childViewHolder.itemRoot!!.setOnClickListener {
                    // Taps are ignored without a toast when CommUtil.checkOperationLimit rejects
                    // the "nim_chooserUser" key. The cast requires the owning activity to be a
                    // CreateTempGroupActivity, or the tap throws ClassCastException.
                    if (CommUtil.checkOperationLimit("nim_chooserUser", showToast = false))
                        (activity as CreateTempGroupActivity).toggleMember(childUser)
                }
                // Selectable rows use the selector check drawable, and blocked rows show the fixed
                // tip icon instead.
                childViewHolder.checkBox!!.setButtonDrawable(R.drawable.selector_btn_check_mini)
            }else{
                childViewHolder.itemRoot!!.setOnClickListener(null)
                childViewHolder.checkBox!!.setButtonDrawable(R.mipmap.ic_check_tip)
            }
            childViewHolder.nameView!!.text = childUser.name
            childViewHolder.idView!!.text = "唔哩ID：${childUser.id}"
            // Checked state is set from isSelect on every bind, so a recycled row never keeps
            // another member's check.
            childViewHolder.checkBox!!.isChecked = childUser.isSelect
        }
        return convertView!!
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * The lookups are nullable, but every use site asserts non-null with !!, so the child layout
     * must contain all of these ids.
     */
    inner class ChildViewHolder(view: View) {
        val avatar: ImageView? = view.findViewById(R.id.item_avatar)
        val nameView: TextView? = view.findViewById(R.id.tvName)
        val idView: TextView? = view.findViewById(R.id.tvID)
        val checkBox: CheckBox? = view.findViewById(R.id.cbCheck)
        val itemRoot: LinearLayout? = view.findViewById(R.id.itemRoot)
    }


    inner class GroupViewHolder(view: View) {
        val title: TextView? = view.findViewById(R.id.cellTitle)
        val number: TextView? = view.findViewById(R.id.tvNumber)
        val arrow: ImageView? = view.findViewById(R.id.cellArrow)
        private val root: LinearLayout? = view.findViewById(R.id.llRoot)
        val add: ImageView? = view.findViewById(R.id.ivAdd)
    }

}
