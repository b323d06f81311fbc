/*
 * Binds UserInfoEntity rows and index-letter headers for an IndexableAdapter list, inflating
 * layouts through the given activity. The constructor's mode decides how rows look: modes 1, 2 and
 * 3 show a labelled choose button, mode 4 hides it and recolours row and header backgrounds, and
 * other values just hide it. Taps on that button go to whatever OnChooseListener setListener last
 * stored.
 */
package com.brisavex.nim.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.base.view.user.UserTagView
import com.brisavex.nim.R
import me.yokeyword.indexablerv.IndexableAdapter

class FriendAdapter(private val activity: BaseActivity, private val mode: Int) :
    IndexableAdapter<UserInfoEntity>() {
    /**
     * Stays null until setListener is called, and clicks are ignored while it is null.
     */
    private var listener: OnChooseListener? = null
    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.nim_item_member_info, parent, false)
        return ContentViewHolder(view)
    }

    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.nim_item_member_title, parent, false)
        // Mode 4 gives headers a white background, which contrasts with the gray row background
        // set during content binding.
        if (mode == 4) {
            view.findViewById<TextView>(R.id.tvMemberTitle)
                .setBackgroundColor(AppHelper.getColor(R.color.white))
        }
        return IndexViewHolder(view)
    }

    override fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder,
        entity: UserInfoEntity
    ) {
        // Only ContentViewHolder is created for content rows, so this cast holds for holders
        // produced by this adapter.
        holder as ContentViewHolder
        holder.avatarView.setUserInfo(activity.requestManager, entity)
        holder.userTagView.setData(entity)
        holder.chooseView.tag = 100
        // Mode is fixed for the adapter's lifetime, so every recycled holder takes the same branch
        // and nothing set in one branch has to be undone in another.
        when (mode) {

            2, 3 -> {
                holder.chooseView.text = "赠送"
                holder.chooseView.visibility = View.VISIBLE
            }

            1 -> {
                holder.chooseView.text = "选择"
                holder.chooseView.visibility = View.VISIBLE

            }

            4 -> {
                holder.llRoot.setBackgroundColor(AppHelper.getColor(R.color.gray_ef))
                holder.chooseView.text = ""
                holder.chooseView.visibility = View.GONE
            }

            else -> {
                holder.chooseView.text = ""
                holder.chooseView.visibility = View.GONE
            }
        }

        // The lambda captures this bind's entity, so a recycled holder reports the user it
        // currently shows, and the listener field is read at click time rather than bind time.
        holder.chooseView.setOnClickListener { if (listener!=null) listener!!.onChoose(holder.chooseView, entity) }
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
        (holder as IndexViewHolder).tvTitle.text = indexTitle
    }

    inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var avatarView: PersonAvatarView
        var userTagView: UserTagView
        var chooseView: TextView
        var llRoot: LinearLayout

        init {
            avatarView = view.findViewById(R.id.avatarView)
            userTagView = view.findViewById(R.id.userTagView)
            chooseView = view.findViewById(R.id.tvChoose)
            llRoot = view.findViewById(R.id.llRoot)
        }
    }


    inner class IndexViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tvMemberTitle)
        }
    }
    /**
     * Passing null stops click delivery without rebinding any rows.
     */
    fun setListener(listener: OnChooseListener?) {
        this.listener = listener
    }

    interface OnChooseListener{
        fun onChoose(view:View,entity: UserInfoEntity)
    }

    companion object

}
