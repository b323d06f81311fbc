/*
 * Binds a party room recommendation card from partyRoomInfo: the cover, host avatar, host level
 * badge, room flag, title and host name, then a row of random avatars and a tap that joins the
 * room. A null partyRoomInfo skips the whole bind. The avatar row is filled inside the
 * DataModule.fetchRandomAvatars callback, not in the main flow.
 */
package com.brisavex.trend.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.monitor.ClickEvent
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.trend.TrendCategory
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.ServiceGateway
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.trend.R
import kotlin.random.Random

class TrendMaskRecommendHolder(
    adapter: TrendAdapter
) : ItemConverter<TrendAdapter, BaseViewHolder, TrendCategory>(adapter) {

    override fun convert(holder: BaseViewHolder, data: TrendCategory, position: Int, isScrolling: Boolean) {
        val partyRoomInfo = data.partyRoomInfo ?: return
        // 房间背景
        val rvRoomCover = holder.getView<ImageView>(R.id.ivRoomCover)
        // 房间标签
        val tvRoomType = holder.getView<TextView>(R.id.tvRoomType)
        // 房主头像
        val ivUserPhoto = holder.getView<ImageView>(R.id.ivUserPhoto)
        // 房主等级
        val ivUserLevel = holder.getView<ImageView>(R.id.ivUserLevel)
        // 房间名称
        val tvRoomName = holder.getView<TextView>(R.id.tvRoomName)
        // 房主名称
        val tvUserName = holder.getView<TextView>(R.id.tvUserName)

        // 房间背景
        AppHelper.getCurrentLoader()?.load(StringUtil.resizeImageUrl(partyRoomInfo.coverUrl))?.into(rvRoomCover)

        // 房主头像
        AppHelper.loadImageWithPlaceholder(partyRoomInfo.holderAvatar, ivUserPhoto)

        // 房主等级
        val holderLevel = partyRoomInfo.holderLevel
        // Levels 0 to 4 each get their own badge, and any other value falls back to the level 0
        // badge, so a level of 7 or -1 shows level 0.
        ivUserLevel.setImageResource(
            when (holderLevel) {
                0 -> R.mipmap.party_ic_master_level_0
                1 -> R.mipmap.party_ic_master_level_1
                2 -> R.mipmap.party_ic_master_level_2
                3 -> R.mipmap.party_ic_master_level_3
                4 -> R.mipmap.party_ic_master_level_4
                else -> R.mipmap.party_ic_master_level_0
            }
        )

        // 房间标签
        tvRoomType.text = partyRoomInfo.roomFlag
        // 开启动效
        val compoundDrawable = tvRoomType.compoundDrawables[2]
        // compoundDrawables[2] is the right-hand drawable. If it is already an AnimationDrawable
        // it starts now; otherwise the check is repeated once in a runnable posted to the view,
        // and a drawable that still isn't animated is left as it is.
        if (compoundDrawable is AnimationDrawable) {
            compoundDrawable.start()
        } else {
            tvRoomType.post {
                val compoundDrawable2 = tvRoomType.compoundDrawables[2]
                if (compoundDrawable2 is AnimationDrawable) {
                    compoundDrawable2.start()
                }
            }
        }

        // 房间名称
        tvRoomName.text = partyRoomInfo.title

        // 房主昵称
        tvUserName.text = partyRoomInfo.holderName

        // 随机头像
        val linearLayout = holder.getView<LinearLayout>(R.id.llRoomInfo)
        DataModule.fetchRandomAvatars { avatars ->
            if (avatars != null && avatars.isNotEmpty()) {
                // Walks the last six children of llRoomInfo, so with 8 children it visits indexes
                // 2 to 7. With fewer than six children the start is negative, getChildAt returns
                // null there, and the ImageView check skips it. Each ImageView gets an avatar
                // picked independently at random, so repeats are possible; a null or empty list
                // leaves the row unchanged.
                for (i in linearLayout.childCount - 6 until linearLayout.childCount) {
                    val childAt = linearLayout.getChildAt(i)
                    if (childAt is ImageView) {
                        val avatar = avatars[Random.nextInt(avatars.size)]
                        AppHelper.loadImageWithPlaceholder(avatar, childAt)
                    }
                }
            }
        }

        // 点击事件
        holder.getView<ImageView>(R.id.ivRoomCover).setOnClickListener {
            // 埋点
            ClickEvent.CosGuideGuardClick.click(model = ExtensionModel(position = data.position))
            // The join runs after the click event is logged with data.position, and it uses the
            // roomId captured at this bind.
            ServiceGateway.checkAndJoinParty(partyRoomInfo.roomId)
        }
    }

}
