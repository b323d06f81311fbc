/*
 * Binds one row of followed people: it draws the avatar, shows the nickname and wires a follow
 * toggle button. The button's own text is the only record of follow state. Tapping it posts to the
 * unlike endpoint when the text reads "已关注", and to the like endpoint otherwise. Only the success
 * callback flips the text and colour. Avatar and name taps are just registered here.
 */
package com.brisavex.user.adapter

import android.widget.TextView
import app.user.adapter.AttentionAdapter
import com.brisavex.base.model.AppApi
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.base.view.user.PersonAvatarView
import com.brisavex.user.R
import com.brisavex.user.model.entity.AttentionEntity

/**
 * description: 关注人员
 */
class AttentionPersonHolder(adapter: AttentionAdapter) : ItemConverter<AttentionAdapter, BaseViewHolder, AttentionEntity>(adapter) {

    override fun convert(holder: BaseViewHolder?, entity: AttentionEntity?, position: Int, isScrolling: Boolean) {
        val myAttentionEntity = entity?.myAttentionEntity
        holder?.run {
            // Because run is inline, this return exits convert itself, so nothing below is bound
            // for a row without myAttentionEntity.
            if (myAttentionEntity == null) {
                return
            }
            val avatar = getView<PersonAvatarView>(R.id.avatar)
            // The avatar view supplies its default params, and only photo and the party flag are
            // overridden before rendering.
            val defaultClipParams = avatar.getDefaultParams()
            defaultClipParams.photo = myAttentionEntity.photo
            defaultClipParams.joiningParty = myAttentionEntity.isJoiningParty()
            avatar.render(adapter.activity.requestManager, defaultClipParams)
            //头像
            setText(R.id.tvName, myAttentionEntity.nickName)//昵称
            val tvAttention = getView<TextView>(R.id.tvAttention)//是否关注

            // Taps on the avatar and name are only registered here; no handling for them is
            // written in this holder.
            addOnClickListener(R.id.avatar)
            addOnClickListener(R.id.tvName)
            // setOnClickListener replaces any earlier listener, so a recycled view always acts on
            // the entity bound last.
            tvAttention.setOnClickListener {
                adapter.activity.showLoading()
                // Example: text "已关注" posts user-unlike.htm, then sets the text to "关注" in
                // base_F96376; any other text posts user-like.htm.
                if (tvAttention.text == "已关注") {
                    // The uid is sent as a string through the template, under target_uid.
                    AppApi.post("/service/user/user-unlike.htm", mapOf("target_uid" to "${myAttentionEntity.uid}"), object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            adapter.activity.hideLoading()
                            tvAttention.text = "关注"
                            tvAttention.setTextColor(AppHelper.getColor(R.color.base_F96376))
                        }

                    })
                } else {
                    AppApi.post("/service/user/user-like.htm", mapOf("target_uid" to "${myAttentionEntity.uid}"), object : BaseResultObserver<BaseResult>() {
                        override fun onResult2(result: BaseResult) {
                            adapter.activity.hideLoading()
                            tvAttention.text = "已关注"
                            tvAttention.setTextColor(AppHelper.getColor(R.color.gray_99))
                        }

                    })
                }
            }
        }
    }
}
