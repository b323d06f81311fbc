/*
 * Shows a match card that slides down from above, fills it from a user entity in the params
 * extras, and builds a one-line blurb of the interests and preferences the viewer shares with that
 * user. The blurb is assembled in a StringBuilder while the chosen tag names go into sameTags,
 * which then drive black colour spans over the text. Tapping the card opens the match chat and
 * ends the player. The close button slides the card back up first and only then calls stop().
 */
package com.brisavex.base.anim.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.gift.Callback2
import app.gift.DroppingParams
import app.monitor.ClickEvent
import app.ui.binding2.AnimMatchBinding

import com.brisavex.base.R
import com.brisavex.base.anim.player.BasePlayerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter

class MatchNewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BasePlayerView(context, attrs, defStyle) {

    private val binding = AnimMatchBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind2(params: DroppingParams, onComplete: Callback2?) {
        super.bind2(params, onComplete)
        // Without a UserInfoEntity under "user", binding stops here, so no click listeners are set
        // and there is no slide-in.
        val userInfo = params.extras?.get("user") as? UserInfoEntity ?: return
        // Comparing with true makes a missing or non-boolean extra count as false.
        val isRecommend = params.extras?.get("isRecommendFromServer") == true
        val isReceiver = params.extras?.get("isAccepted") == true

        binding.root.setOnClickListener { onCardClick(userInfo, isRecommend, it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }

        binding.root.translationY = -AppHelper.dp2px(150f).toFloat()
        binding.root.animate()
            .translationY(0f)
            .setDuration(300)
            .start()

        AppHelper.loadImageWithPlaceholder(userInfo.photo, binding.ivAvatar)
        binding.ivSex.isSelected = userInfo.isMale
        binding.tvName.text = userInfo.nickName

        // The accepted case wins over the recommended one; when neither holds, the layout's
        // default texts stay.
        if (isReceiver) {
            binding.tvMiddle.text = "接受了你的联接申请"
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_match_send, 0, 0, 0)
        } else if (isRecommend) {
            binding.tvTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_match_receive, 0, 0, 0)
            binding.tvTip.text = "偶遇推荐"
            binding.tvRecommend.text = "星星为你推荐了用户"
        }

        val sameTags = arrayListOf<String>()
        val content = StringBuilder()
        val targetUser = userInfo.extendCard?.allTypeTags
        val currentUser = UserManager.getUserInfo().extendCard?.allTypeTags

        //兴趣
        val photoList = targetUser?.get(1)
        val selfPhotoList = currentUser?.get(1)?.map { it.tagName }
        if (!photoList.isNullOrEmpty()) {
            var selectInterestObj: ExtendTag? = null
            // Tags are sorted by ascending priority, and the first target tag that the viewer also
            // has is preferred.
            val targetOrderTags = photoList.sortedWith(TagPriorityComparator())
            if (!selfPhotoList.isNullOrEmpty()) {
                selectInterestObj = targetOrderTags.firstOrNull { selfPhotoList.contains(it.tagName) }
            }
            if (selectInterestObj != null) {
                content.append("你们都想${selectInterestObj.tagName}")
            } else {
                // With no shared tag, a target of a different sex who is not male gets the
                // highest-priority tag (the last after sorting), and anyone else gets the lowest.
                // With priorities 1, 3 and 5, that is the tag with 5 or the tag with 1.
                selectInterestObj = if (userInfo.sex != UserManager.getSex2() && !userInfo.isMale) targetOrderTags.last() else targetOrderTags.first()
                content.append("Ta想${selectInterestObj.tagName}")
            }
            sameTags.add(selectInterestObj.tagName)
        }

        //喜好
        val hateTags = targetUser?.get(2)
        val selfHateTags = currentUser?.get(2)?.map { it.tagName }
        if (!hateTags.isNullOrEmpty()) {
            if (content.isNotBlank()) content.append("，")
            val sameTagList = arrayListOf<ExtendTag>()
            if (!selfHateTags.isNullOrEmpty()) {
                // Shared tags keep the target's list order, unsorted, and are joined with a
                // separator; when there are none, the target's first tag is used.
                hateTags.forEach {
                    if (selfHateTags.contains(it.tagName)) {
                        sameTagList.add(it)
                    }
                }
            }
            if (sameTagList.isNotEmpty()) {
                content.append("你们都喜欢")
                sameTagList.forEachIndexed { index, extendTag ->
                    if (index != 0) {
                        content.append("、")
                    }
                    content.append(extendTag.tagName)
                    sameTags.add(extendTag.tagName)
                }
            } else {
                content.append("Ta喜欢${hateTags.first().tagName}")
                sameTags.add(hateTags.first().tagName)
            }
        }

        // Fallback text for when neither group produced anything; sameTags is empty then, so no
        // spans are added.
        if (content.isBlank()) {
            content.append("聊一聊兴趣爱好，更容易找到共同话题～")
        }

        if (sameTags.isEmpty()) {
            binding.tvContent.text = content.toString()
        } else {
            val builder = SpannableString(content.toString())
            sameTags.forEach {
                // Each span covers the first place where the tag name appears in the built text.
                val index = content.indexOf(it)
                builder.setSpan(ForegroundColorSpan(Color.BLACK), index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvContent.text = builder
        }
    }

    private fun onCardClick(user: UserInfoEntity, isRecommend: Boolean, view: View) {
        // Opens the chat with the target's account id, logs a click only for server
        // recommendations, then ends the player at once.
        AppRouter.openMatchChatPage(context, user.neteaseAccid)
        if (isRecommend) {
            ClickEvent.MatchSeeRecommend.click(model = ExtensionModel(targetUid = user.uid))
        }
        stop()
    }

    private fun onCloseClick(view: View) {
        // Slides back up by the same 150 dp used for the entrance; stop() runs from the end
        // action, so it happens only after the slide finishes.
        binding.root.animate()
            .translationY(-AppHelper.dp2px(150f).toFloat())
            .setDuration(300)
            .withEndAction { onCloseAnimEnd() }
            .start()
    }

    private fun onCloseAnimEnd() {
        stop()
    }
}
