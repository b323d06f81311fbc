/*
 * Binds chat text rows from a MsgChat payload in two forms. Game messages show no avatar and read
 * as the name, 出了 and a finger or dice result icon; other messages show the avatar and read as an
 * optional role icon, the name with a colon, and the content. Role icons, name colour and
 * truth-game labels are all applied as spans at indexOf positions found in the built text.
 */
package com.brisavex.interact.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.brisavex.base.components.DrawableResolver
import com.brisavex.base.library.AppHelper
import com.brisavex.party.R
import com.brisavex.party.model.entity.MsgChat
import com.brisavex.party.model.entity.PartyMessage
import ui.drawable.CenteredImageSpan

class InteractTextViewHolder(adapter: InteractChatAdapter) : InteractBaseHolder(adapter) {

    override fun getLayoutId(): Int {
        return R.layout.mask_item_chat_text
    }

    override fun onBindView(contentView: View, msg: PartyMessage, position: Int) {
        val tvChatText = contentView.findViewById<TextView>(R.id.tvChatText)
        // Rows whose value is not a MsgChat return without touching the recycled text.
        val gameMessage = msg.value as? MsgChat ?: return
        if (gameMessage.isGameType()) {
            showAvatar = false
            // The #img# placeholder is always last, so the icon span later runs from its index to
            // the end.
            val resultBuilder = SpannableString("${msg.name} 出了 #img#")
            // 名字颜色
            if (msg.name.isNotBlank()) {
                val index = resultBuilder.indexOf(msg.name)
                if (index >= 0) {
                    resultBuilder.setSpan(
                        ForegroundColorSpan(
                            AppHelper.getColor(R.color.white_trans_99)
                        ),
                        index,
                        index + msg.name.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // With gameResult 0 or less no span is set and the literal #img# stays visible.
            if (gameMessage.gameResult > 0) {
                // 游戏结果图标
                val index = resultBuilder.indexOf("#img#")
                if (index >= 0) {
                    // Finger-type games map the result through the finger drawables; every other
                    // game type uses the dice drawables.
                    val diceImage = when {
                        gameMessage.isFingerType() -> {
                            DrawableResolver.getFingerSmallId(gameMessage.gameResult)
                        }
                        else -> {
                            // 骰子结果
                            DrawableResolver.getDiceSmallId(gameMessage.gameResult)
                        }
                    }
                    CenteredImageSpan(activity, diceImage).let {
                        resultBuilder.setSpan(
                            it,
                            index,
                            resultBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            tvChatText.text = resultBuilder
        } else {
            showAvatar = true
            val resultBuilder = StringBuilder()
            // The same role check guards the placeholder and its icon span, keeping the
            // five-character #img# in step with index + 5.
            if (msg.isMaster || msg.isManager || msg.isGamer) {
                resultBuilder.append("#img# ")
            }
            if (msg.name.isNotBlank()) {
                resultBuilder.append(msg.name).append("：")
            }
            if (gameMessage.content.isNotBlank()) {
                resultBuilder.append(gameMessage.content)
            }

            val content = SpannableString(resultBuilder)
            if (msg.isMaster || msg.isManager || msg.isGamer) {
                val index = content.indexOf("#img#")
                if (index >= 0) {
                    CenteredImageSpan(activity, msg.getLeftIconRes()).let {
                        content.setSpan(it, index, index + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            if (msg.name.isNotBlank()) {
                val index = content.indexOf(msg.name)
                if (index >= 0) {
                    // For a master named Tom with content hi the text is #img# Tom：hi; the icon
                    // covers 0 to 5 and the name colour covers 6 to 10, the extra one taking in
                    // the full-width colon.
                    content.setSpan(
                        ForegroundColorSpan(AppHelper.getColor(R.color.white_trans_99)),
                        index,
                        (index + msg.name.length) + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // 真心话问题答案
            if (gameMessage.isTruthType()) {
                // Only the first occurrence of each five-character label is coloured; labels
                // absent from the content are skipped.
                var indexOne = content.indexOf("真心话问题")
                if ((indexOne) >= 0) {
                    content.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#B3A737FF")
                        ),
                        indexOne,
                        indexOne + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                indexOne = content.indexOf("真心话回答")
                if ((indexOne) >= 0) {
                    content.setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#B3A737FF")
                        ),
                        indexOne,
                        indexOne + 5,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            tvChatText.text = content
        }
    }
}
