/*
 * Binds one row of followed tags with a follow toggle. It picks one of two name views by tagType
 * and registers taps on both. The follow toggle goes through TrendApi.setTagLike, and the button
 * text serves as the current follow state. Only the success callback changes that text and its
 * colour.
 */
package com.brisavex.user.adapter

import android.widget.TextView
import app.user.adapter.AttentionAdapter
import app.trend.api.TrendApi
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.user.R
import com.brisavex.user.model.entity.AttentionEntity

/**
 * description: 关注标签
 */
class AttentionTagHolder(adapter: AttentionAdapter) : ItemConverter<AttentionAdapter, BaseViewHolder, AttentionEntity>(adapter) {

    override fun convert(holder: BaseViewHolder?, entity: AttentionEntity?, position: Int, isScrolling: Boolean) {
        // Example: tagType 10 with tagName "abc" shows "#abc#" in tvTagName; any other value, or a
        // null entity, uses tvLabelName.
        val isTopic = entity?.myAttentionEntity?.tagType == 10
        if (isTopic){
            holder?.setVisible(R.id.tvTagName, true)
            holder?.setVisible(R.id.tvLabelName, false)
            // The !! here cannot throw, because isTopic being true already means entity and
            // myAttentionEntity are non-null.
            holder?.setText(R.id.tvTagName, "#${entity!!.myAttentionEntity!!.tagName}#")
        }else{
            holder?.setVisible(R.id.tvLabelName, true)
            holder?.setVisible(R.id.tvTagName, false)
            holder?.setText(R.id.tvLabelName, entity?.myAttentionEntity?.tagName)
        }
        val tvAttention = holder?.getView<TextView>(R.id.tvAttention)//是否关注

        // Both name views are registered, even though only one is visible for a given row.
        holder?.addOnClickListener(R.id.tvLabelName)
        holder?.addOnClickListener(R.id.tvTagName)
        //取消和关注标签
        tvAttention?.setOnClickListener {
            adapter.activity.showLoading()
            val isFollow = tvAttention.text == "已关注"
            // A row with no tag entity falls back to id 0L, and the request is still sent.
            val tagId = entity?.myAttentionEntity?.tagId ?: 0L
            // "已关注" calls setTagLike(false) and resets the text to "关注"; otherwise
            // setTagLike(true) sets "已关注" in gray_99.
            if (isFollow) {
                TrendApi.setTagLike(false, tagId, object : BaseResultObserver<BaseResult>() {
                    override fun onResult2(result: BaseResult) {
                        adapter.activity.hideLoading()
                        tvAttention.text = "关注"
                        tvAttention.setTextColor(AppHelper.getColor(R.color.base_F96376))
                    }
                })
            } else {
                TrendApi.setTagLike(true, tagId, object : BaseResultObserver<BaseResult>() {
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
