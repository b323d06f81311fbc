/*
 * Binds a party task message into a chat card, choosing one of three layout areas by task type.
 * convert first hides all three areas. The branch for the type then shows one area, sets the card
 * colour and title, and loads the selector and answerer avatars with a default icon. It also fills
 * in both names and their selected state, which comes from each person's sex. Type 1 shows a
 * question with either a text answer or a duration; types 2 and 3 share the voice area; any other
 * type shows the photo area with the answer loaded as an image. The favour icon's state and click
 * listener are bound for every type.
 */
package com.brisavex.party.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.brisavex.library.ResourceHelper
import com.brisavex.base.util.StringUtil
import com.brisavex.base.model.entity.room.PartyTask
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.base.view.recyclerview.holder.ItemConverter
import com.brisavex.party.R
import com.brisavex.party.model.entity.PartyMessage

/**
 * 派对任务消息解析：问答、PIA歌/戏、PIA画
 */
class ChatTaskViewHolder(adapter: PartyMessageAdapter):
    ItemConverter<PartyMessageAdapter, BaseViewHolder, PartyMessage>(adapter) {
    override fun convert(holder: BaseViewHolder, item: PartyMessage, position: Int, payload: Boolean) {
        // Precondition: item.value must be a PartyTask for rows routed here, since the cast throws
        // on any other value.
        val task = item.value as PartyTask
        val selector = task.selector
        val answeror = task.answeror

        // Holders are reused, so all three areas are hidden first; without this, an area shown for
        // an earlier task type would stay visible beside the new one.
        holder.setVisible(R.id.llTextArea, false)
        holder.setVisible(R.id.llVoiceArea, false)
        holder.setVisible(R.id.llPhotoArea, false)

        holder.setSelected(R.id.ivFavor, task.favored)
        // The favour icon's selected state mirrors task.favored, and its clicks are passed to the
        // adapter's child-click handling.
        holder.addOnClickListener(R.id.ivFavor)

        // Only the selector's name gets a fallback below; the answerer's nickName is shown as it
        // is.
        val name = selector.nickName
        val cardView = holder.getView<CardView>(R.id.cardview)

        when (task.type) {
            1 -> {
                cardView.setCardBackgroundColor(Color.parseColor("#B867F7"))

                holder.setVisible(R.id.llTextArea, true)
                holder.setText(R.id.tvTitle, "问答")
                ResourceHelper.loadImage(
                    selector.photo,
                    holder.getView(R.id.ivTextGirlAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                ResourceHelper.loadImage(
                    answeror.photo,
                    holder.getView(R.id.ivTextBoyAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                // When StringUtil.isNotBlank rejects the selector's name, for example an empty
                // string, a fixed fallback name is shown instead.
                holder.setText(R.id.tvTextGirlName, if (!StringUtil.isNotBlank(name)) "小咕叽" else name)
                holder.setText(R.id.tvTextBoyName, answeror.nickName)
                // Only sex == 1 selects the view; any other value, including an unset one, leaves
                // it unselected.
                holder.setSelected(R.id.tvTextGirlName, selector.sex == 1)
                // Each name view is selected from its own person's sex, so the two names can
                // have different selected states.
                holder.setSelected(R.id.tvTextBoyName, answeror.sex == 1)
                holder.setText(R.id.tvTextGirlQuestion, task.topicName)
                // An answerType of 1 shows the written answer; any other value hides it and shows
                // the product block with the duration.
                if (task.answerType == 1) {
                    holder.setVisible(R.id.llTextProduct, false)
                    holder.setVisible(R.id.tvTextBoyAnswer, true)
                    holder.getView<TextView>(R.id.tvTextBoyAnswer).text = task.answer
                } else {
                    holder.setVisible(R.id.tvTextBoyAnswer, false)
                    holder.setVisible(R.id.llTextProduct, true)
                    // The duration is rendered by a string template with no unit, so a
                    // topicDuration of 30 shows as "30".
                    holder.setText(R.id.tvTextDuration, "${task.topicDuration}")
                }
            }
            // Types 2 and 3 share the voice layout and differ only in card colour and title
            // prefix.
            2, 3 -> {
                if (task.type == 2) {
                    cardView.setCardBackgroundColor(Color.parseColor("#FFC554"))
                } else {
                    cardView.setCardBackgroundColor(Color.parseColor("#F881B4"))
                }

                holder.setVisible(R.id.llVoiceArea, true)
                // The title is a prefix padded with four spaces, followed by topicName; type 3
                // with topicName "A" gives "PIA戏    A".
                holder.setText(R.id.tvTitle, (if (task.type == 2) "PIA歌    " else "PIA戏    ") + task.topicName)
                ResourceHelper.loadImage(
                    selector.photo,
                    holder.getView(R.id.ivVoiceGirlAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                ResourceHelper.loadImage(
                    answeror.photo,
                    holder.getView(R.id.ivVoiceBoyAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                holder.setText(R.id.tvVoiceGirlName, if (!StringUtil.isNotBlank(name)) "小咕叽" else name)
                holder.setText(R.id.tvVoiceBoyName, answeror.nickName)
                holder.setSelected(R.id.tvVoiceGirlName, selector.sex == 1)
                holder.setSelected(R.id.tvVoiceBoyName, answeror.sex == 1)
                holder.setText(R.id.tvVoiceDuration, "${task.topicDuration}")

            }
            else -> {
                // Every type other than 1, 2 or 3, including 0 or negative values, falls into the
                // photo layout.
                cardView.setCardBackgroundColor(Color.parseColor("#26E7DC"))

                holder.setVisible(R.id.llPhotoArea, true)
                holder.setText(R.id.tvTitle, "PIA画    ${task.topicName}")
                ResourceHelper.loadImage(
                    selector.photo,
                    holder.getView(R.id.ivPhotoGirlAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                ResourceHelper.loadImage(
                    answeror.photo,
                    holder.getView(R.id.ivPhotoBoyAvatar),
                    defaultIcon = R.mipmap.ic_default_guji,
                )
                holder.setText(R.id.tvPhotoGirlName, if (!StringUtil.isNotBlank(name)) "小咕叽" else name)
                holder.setText(R.id.tvPhotoBoyName, answeror.nickName)
                holder.setSelected(R.id.tvPhotoGirlName, selector.sex == 1)
                holder.setSelected(R.id.tvPhotoBoyName, answeror.sex == 1)
                holder.getView<ImageView>(R.id.ivPhotoProduct).also {
                    // Here task.answer is used as an image source; if the adapter's imageLoader is
                    // null, the safe calls skip the load entirely.
                    adapter.imageConfig.imageLoader?.load(task.answer)?.into(it)
                }
            }
        }
    }

}
