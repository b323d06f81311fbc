/*
 * Binds each PropagandaEntity row: the author's avatar, name and gender tag, with the author photo
 * also loaded into a background image; the optional target user's avatar, name and tag; and the
 * content text. Tapping either avatar opens that user's page through AppRouter. The target views
 * are shown or hidden as a group, depending on whether the entity has a target. The author views
 * are never hidden, and their tag is shown or hidden only when the birthday splits into three
 * parts.
 */
package com.brisavex.trend.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.text.LinkTouchMovementMethod
import com.brisavex.trend.R
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity
import java.util.Calendar

class PropagandaAdapter(
        private val activity: BaseActivity,
        recyclerView: RecyclerView,
        data: MutableList<PropagandaEntity>) : BaseRecyclerAdapter<PropagandaEntity, BaseViewHolder>(
        recyclerView, R.layout.trend_propaganda_item, data) {

    override fun convert(holder: BaseViewHolder?, entity: PropagandaEntity?, position: Int, isScrolling: Boolean) {
        if (holder == null || entity == null) {
            return
        }
        // Holders are not recycled, so tag visibility that is left unset below does not carry over
        // from another entity's row. This happens when there is no author or when the birthday
        // does not have three parts.
        holder.setIsRecyclable(false)
        val sourceAvatar = holder.getView<ImageView>(R.id.source_avatar)
        val targetAvatar = holder.getView<ImageView>(R.id.target_avatar)
        val sourceTag = holder.getView<TextView>(R.id.source_tag)
        val targetTag = holder.getView<TextView>(R.id.target_tag)
        val bgImageView = holder.getView<ImageView>(R.id.bg_imageView)

        if (entity.author != null) {
            val userInfo = entity.author!!
            AppHelper.loadAvatar(userInfo.photo, sourceAvatar)
            // The same photo goes into the background through the activity's request manager; if
            // that manager is null, no background is loaded.
            activity.getRequestManager()?.load(userInfo.photo)?.into(bgImageView)
            sourceAvatar.setOnClickListener {
                AppRouter.openPersonInfoPage(activity, userInfo.uid)
            }
            holder.setText(R.id.source_name, userInfo.nickName)
            // The gender is passed to the tag as its selected state, so the tag's look follows
            // isMale.
            sourceTag.isSelected = userInfo.isMale
            // birthday is "year-month-day"; the tag shows only for a year in the past
            val age = userInfo.birthday.split("-")
            // For example, "1990-05-12" splits into three parts, and 1990 is earlier than the
            // current year, so the tag is shown. A year equal to or later than the current year
            // hides it.
            if (age.size == 3) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (currentYear - age[0].toInt() > 0) {
                    holder.setVisible(R.id.source_tag, true)
                }else{
                    holder.setVisible(R.id.source_tag, false)
                }
            }

        }
        // All three target views are set together here, and hidden together in the else branch.
        if (entity.target != null) {
            val userInfo = entity.target!!
            targetAvatar.visibility = View.VISIBLE
            holder.setVisible(R.id.target_name, true)
            holder.setVisible(R.id.target_tag, true)
            targetAvatar.setOnClickListener {
                AppRouter.openPersonInfoPage(activity, userInfo.uid)
            }
            AppHelper.loadAvatar(userInfo.photo, targetAvatar)
            holder.setText(R.id.target_name, userInfo.nickName)
            targetTag.isSelected = userInfo.isMale
            val age = userInfo.birthday.split("-")
            if (age.size == 3) {
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                if (currentYear - age[0].toInt() > 0) {
                    holder.setVisible(R.id.target_tag, true)
                }else{
                    holder.setVisible(R.id.target_tag, false)
                }
            }
        } else {
            targetAvatar.visibility = View.GONE
            holder.setVisible(R.id.target_name, false)
            holder.setVisible(R.id.target_tag, false)
        }
        holder.setText(R.id.propaganda_content, entity.content)
        // Touch handling on the content view is handed to the shared LinkTouchMovementMethod
        // instance.
        holder.getView<TextView>(R.id.propaganda_content).movementMethod = LinkTouchMovementMethod.getInstance()
    }

}
