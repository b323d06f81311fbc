/*
 * Adapter for the indexable list: it creates separate holders for the letter header rows and for
 * the member rows, then fills headers with their index title and members with the UserInfoEntity's
 * avatar and nickname. The base IndexableAdapter decides which rows are headers and which are
 * members.
 */
package com.brisavex.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.brisavex.account.model.entity.UserInfoEntity
import com.brisavex.base.library.AppHelper
import com.brisavex.family.R
import me.yokeyword.indexablerv.IndexableAdapter

/**
 * Indexed member list (avatar and nickname under letter headers) of the invite pickers; a tap on
 * a row goes to the listener set with setOnItemContentClickListener.
 */
class MemberListAdapter(private val activity: BaseActivity) : IndexableAdapter<UserInfoEntity>() {

    /**
     * Inflates from the activity passed to the constructor, not from the parent's context.
     */
    override fun onCreateTitleViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TitleHolder(LayoutInflater.from(activity).inflate(R.layout.family_item_member_title, parent, false))

    override fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ContentHolder(LayoutInflater.from(activity).inflate(R.layout.family_item_member, parent, false))

    /**
     * This cast holds because header rows always get their holder from onCreateTitleViewHolder.
     */
    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
        (holder as TitleHolder).tvTitle.text = indexTitle
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: UserInfoEntity) {
        holder as ContentHolder
        // The avatar goes through AppHelper.loadAvatar and the nickname is set directly.
        AppHelper.loadAvatar(entity.photo, holder.ivAvatar)
        holder.tvName.text = entity.nickName
    }

    /**
     * Header rows get their single title view from tvMemberTitle.
     */
    class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvMemberTitle)
    }

    /**
     * Member rows look up their avatar under imAvatar and their name under tvName.
     */
    class ContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.imAvatar)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }
}
