/*
 * Binds users, grouped under headers, into a pinned-header expandable list in which each child row
 * shows an avatar, a nickname, an id and a checkbox. mGroups and mGroupData are parallel lists:
 * mGroups[i] heads the users in mGroupData[i], and every accessor checks both indexes, returning 0
 * or null when an index is too large. Tapping a group row expands or collapses it through
 * expandList. Tapping a child row passes that row's user and checkbox to callback. The host must
 * be a TrendAtActivity, because getChildView casts to it to read selectedUids.
 */
package com.brisavex.trend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.model.GroupHeadEntity
import com.brisavex.nim.view.PinnedHeaderExpandableListView
import com.brisavex.trend.R
import com.brisavex.trend.TrendAtActivity

class TrendAtAdapter(
    private val trendAtActivity: BaseActivity,
    private val callback: OnUserClickListener,
    private val expandList: PinnedHeaderExpandableListView,
    private val mGroups: List<GroupHeadEntity>,
    private val mGroupData: List<List<UserInfoEntity>>,
) : BaseExpandableListAdapter() {

    /**
     * These holder fields are overwritten on every getGroupView and getChildView call, so each one
     * only refers to the row bound most recently.
     */
    lateinit var groupViewHolder: GroupViewHolder
    lateinit var childViewHolder: ChildViewHolder

    /**
     * 根据组获取子视图的总数
     * 例如 A[13] B[5] C[7]
     * 其中 A（B,C）为组名称，13、5、7 就是调用该方法时返回的数据
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        // Example: with child list sizes [13, 5, 7], getChildrenCount(1) returns 5 and
        // getChildrenCount(3) returns 0.
        return if (mGroupData.isNotEmpty() && groupPosition < mGroupData.size) mGroupData[groupPosition].size else 0
    }

    /**
     * 获取指定分组的数据
     */
    override fun getGroup(groupPosition: Int): Any? {
        return if (mGroups.isNotEmpty() && groupPosition < mGroups.size) mGroups[groupPosition] else null
    }

    /**
     * 获取指定组中的指定子元素数据
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return if (mGroupData.isNotEmpty() && groupPosition < mGroupData.size && childPosition < mGroupData[groupPosition].size) mGroupData[groupPosition][childPosition] else null
    }

    /**
     * 获取组Id 组的id必须是唯一的不同组返回的id不能重复，否则不同组的数据会显示相同数据
     * 例如 A[13] B[5] C[7]
     * 其中 A（B,C）为组名称，0、1、2 就是调用该方法时返回的数据
     */
    override fun getGroupId(groupPosition: Int): Long {
        // The id is the position itself, so groups A, B and C get ids 0, 1 and 2.
        return groupPosition.toLong()
    }

    /**
     * 获取子元素id
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Each child reports its position within the group as its id.
        return childPosition.toLong()
    }

    /**
     * 获取组总数，即父条目总数
     * 例如 A.B.C  总数就是3
     */
    override fun getGroupCount(): Int {
        // An empty mGroups gives 0, the same value as mGroups.size.
        return if (mGroups.isNotEmpty()) mGroups.size else 0
    }

    override fun hasStableIds(): Boolean = true

    /**
     * 获取父布局
     */
    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var v = convertView
        // Inflation happens only when there is no recycled view; the holder is stored in the tag
        // so that recycled views skip the findViewById lookups.
        if (v == null) {
            v = LayoutInflater.from(trendAtActivity)
                .inflate(R.layout.trend_item_group_item, parent, false)
            groupViewHolder = GroupViewHolder(v)
            v.tag = groupViewHolder
        } else {
            groupViewHolder = v.tag as GroupViewHolder
        }
        if (mGroups.isNotEmpty() && groupPosition < mGroups.size) {
            val entity = mGroups[groupPosition]
            // 每次刷新将状态重新设置一次
            entity.groupType = isExpanded
            // The arrow's selected state follows expansion, which lets a state-based drawable flip
            // the arrow.
            groupViewHolder.getArrowView()!!.isSelected = isExpanded
            groupViewHolder.getNameView()!!.text = entity.groupName.toString()
            groupViewHolder.getNumberView()!!.text = entity.groupNumber.toString()
            // The listener reads the isExpanded value from this bind, so a click expands a group
            // that was collapsed when bound and collapses one that was expanded.
            v!!.setOnClickListener {
                if (!isExpanded) {
                    expandList.expandGroup(groupPosition)
                } else {
                    expandList.collapseGroup(groupPosition)
                }
            }
        }
        return v!!
    }

    /**
     * 获取子元素布局
     */
    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var v = convertView
        if (v == null) {
            v = LayoutInflater.from(trendAtActivity).inflate(R.layout.trend_at_view_item, parent, false)
            childViewHolder = ChildViewHolder(v)
            v.tag = childViewHolder
        } else {
            childViewHolder = v.tag as ChildViewHolder
        }
        // This is the same bounds check as getChild; if it fails, the recycled view keeps its
        // previous content and click listener.
        if (mGroupData.isNotEmpty() && groupPosition < mGroupData.size && childPosition < mGroupData[groupPosition].size) {
            val entity: UserInfoEntity = mGroupData[groupPosition][childPosition]
            // When requestManager is null, the avatar load is skipped. Otherwise the default
            // avatar shows until the photo loads.
            trendAtActivity.requestManager?.load(entity.photo)?.placeholder(R.mipmap.ic_default_avatar)
                ?.into(childViewHolder.avatarView!!)
            childViewHolder.nameView!!.text = entity.nickName
            childViewHolder.idView!!.text = "唔哩ID:  " + entity.uid
            // The uid is converted to a string because selectedUids is checked with string values;
            // the cast throws if the host activity is not a TrendAtActivity.
            childViewHolder.checkBox!!.isChecked =
                (trendAtActivity as TrendAtActivity).selectedUids.contains(entity.uid.toString())
            // The checkbox is captured when the row is bound, so the click passes on this row's
            // checkbox.
            val checkBox = childViewHolder.checkBox
            // The listener is reset on every bind, so a recycled row reports the user it currently
            // shows.
            v!!.setOnClickListener {
                callback.onUserClick(entity, checkBox)
            }
        }
        return v!!
    }

    /**
     * 子元素是否可选中
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * A view is null if the layout lacks its id, and getGroupView then fails on the !! at first
     * use.
     */
    inner class GroupViewHolder(view: View) {
        private val nameView: TextView? = view.findViewById(R.id.tvName)
        private val arrowView: ImageView? = view.findViewById(R.id.cellArrow)
        private val numberView: TextView? = view.findViewById(R.id.tvNumber)

        fun getArrowView(): ImageView? {
            return arrowView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun getNumberView(): TextView? {
            return numberView
        }
    }

    inner class ChildViewHolder(view: View) {
        val avatarView: CircleImageView? = view.findViewById(R.id.ivAvatar)
        val nameView: TextView? = view.findViewById(R.id.tvName)
        val idView: TextView? = view.findViewById(R.id.tvId)
        val checkBox: CheckBox? = view.findViewById(R.id.cbCheck)
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface OnUserClickListener {
        fun onUserClick(user: UserInfoEntity, checkBox: CheckBox?)
    }
}
