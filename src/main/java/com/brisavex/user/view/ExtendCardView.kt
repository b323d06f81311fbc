/*
 * Shows a user's extend card as a panel. bind checks that the card exists and is enabled, then
 * hands off to bindCard. bindCard sets the panel's visibility and its selected state from the
 * user's sex. It shows an edit button to the owner, a report button to others, the card text and
 * two rows of tags. Reporting runs through the current activity's confirm dialog and then a
 * repository report call, and the button is hidden on success. Both tag rows are cleared and
 * rebuilt on each bind, so binding the same view again does not add duplicate chips.
 */
package com.brisavex.user.view

import android.content.Context
import android.graphics.Color
import com.google.android.material.internal.FlowLayout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.app.AppContextHolder
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.main.repository.MusicRepository
import com.brisavex.model.UmengEvent
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.BaseResult
import com.brisavex.util.StringUtils
import com.brisavex.util.ToastUtil
import kotlinx.android.synthetic.main.view_extend_card.view.*

class ExtendCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.mipmap.img_bg_pages_red)

        FrameLayout.inflate(context, R.layout.view_extend_card, this)
    }

    // A missing or disabled card hides the whole view even for the owner; otherwise all arguments
    // pass through unchanged to bindCard.
    fun bind(userInfo: UserInfoEntity?, isFull: Boolean, callback: Callback<Void>?) {
        var show = false
        if (userInfo?.extendCard != null && userInfo.extendCard.isEnable) {
            show = true
        }

        if (show) {
            bindCard(userInfo?.extendCard, userInfo, isFull, callback)
        } else {
            visibility = View.GONE
        }
    }

    // Unlike bind, this does not check isEnable, so a caller holding a card can bind it directly;
    // a null card or user hides the view and skips all child setup.
    fun bindCard(extendCard: UserInfoEntity.ExtendCard?, userInfo: UserInfoEntity?, isFull: Boolean = false, callback: Callback<Void>? = null) {
        if (extendCard == null || userInfo == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // The selected state follows isMale, which state-aware drawables on this view can use to
        // switch style.
        isSelected = userInfo.isMale

        // The edit button appears only for the owner and only when there is a callback to fire;
        // otherwise it is hidden and its listener cleared.
        if (userInfo.isMySelf && callback != null) {
            btnCardEdit.visibility = View.VISIBLE
            btnCardEdit.setOnClickListener(EditClickListener(callback))
        } else {
            btnCardEdit.visibility = View.GONE
            btnCardEdit.setOnClickListener(null)
        }

        // Owners never see the report button; for anyone else it is shown and given a fresh
        // listener on each bind.
        if (userInfo.isMySelf) {
            btnReport.visibility = View.GONE
        } else {
            btnReport.visibility = View.VISIBLE
            btnReport.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    UmengEvent.ExtendCardReport.click()
                    // The confirm dialog needs an activity, so the click ends quietly when none is
                    // on the stack.
                    var context = AppContextHolder.ActivityStack.getInstance().getCurrentActivity() ?: return

                    context.showConfirmDialog("确定要举报该扩列卡？", object : Callback<Boolean> {
                        override fun onResult(success: Boolean?) {
                            // Only an explicit true from the dialog sends the report; false or
                            // null do nothing.
                            if (success == true) {
                                MusicRepository.LocationService.getInstance().report(8, userInfo.uid, callback = object : ResponseCallback<BaseResult>() {
                                    override fun onResponse(result: BaseResult) {
                                        ToastUtil.show("举报成功")
                                        // Hiding the button after success stops this view from
                                        // offering a second report of the same card.
                                        btnReport.visibility = View.GONE
                                    }
                                })
                            }
                        }

                    })
                }
            })
        }

        // Full mode lets the expandable text show every line; otherwise it collapses after 5
        // lines.
        if (isFull) {
            tvCardInfo.setMaxCollapsedLines(Int.MAX_VALUE)
        } else {
            tvCardInfo.setMaxCollapsedLines(5)
        }

        // The social account is appended only when there is text and either yearLight is under 50
        // or this is the owner's card; e.g. yearLight 30 on another user's card shows it, while
        // yearLight 50 shows it only to the owner.
        if ((userInfo.yearLight < 50 || userInfo.isMySelf) && StringUtils.isNotEmpty(extendCard.socialInfo)) {
            var info2 = extendCard.cardInfo + "\n\n"
            var info3 = "社交账号：" + extendCard.socialInfo
            var spannable = SpannableString(info2 + info3)
            // The span starts at info2.length, so only the label and account after the two
            // newlines get the translucent white colour and the card text keeps the default one.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#99FFFFFF")), info2.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvCardInfo.setContent(spannable)
        } else {
            tvCardInfo.setContent(extendCard.cardInfo)
        }

        flCardMineTag.removeAllViews()
        flCardFriendTag.removeAllViews()
        for (tagItem in extendCard.myTags) {
            addTagView(flCardMineTag, tagItem)
        }
        for (tagItem in extendCard.friendTags) {
            addTagView(flCardFriendTag, tagItem)
        }
    }

    // Builds one chip 25dp tall (dp5 * 5) with 10dp side padding and a width that wraps the tag
    // name; selected is set to true so the background shows its selected state.
    private fun addTagView(flexParent: FlowLayout, tagItem: UserInfoEntity.ExtendCard.Tag) {
        var textView = TextView(context)
        var dp5 = ResourceHelper.getInstance().dp2px(5f)
        var pad = dp5 * 2
        textView.setPadding(pad, 0, pad, 0)
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.mipmap.bg_tag)
        textView.isSelected = true
        textView.setTextColor(Color.parseColor("#222222"))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.text = tagItem.tagName

        flexParent.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp5 * 5))
    }

    // Sends null because the click has no payload; the receiver only needs to know that edit was
    // tapped.
    private class EditClickListener(private val callback: Callback<Void>) : View.OnClickListener {
        override fun onClick(v: View) {
            callback.onResult(null)
        }
    }
}
