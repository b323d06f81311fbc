package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.R

/**
 * A row of overlapping round avatars for the members of a chat room (the room settings pages).
 * Written from its callers: the tree holds only com.brisavex.loveparty.view.ImageContainerView,
 * which takes another member type; this one takes the users themselves.
 */
class ImageContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val maxShown = 9
    private val overlap = AppHelper.dp2px(5f)
    private val avatarSize = AppHelper.dp2px(45f)

    init {
        gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
    }

    /** Shows the first [maxShown] users' avatars, each shifted left over the one before. */
    fun setUserList(users: List<UserInfoEntity>?) {
        removeAllViews()
        users ?: return
        for (user in users.take(maxShown)) {
            val avatar = ImageView(context)
            avatar.scaleType = ImageView.ScaleType.CENTER_CROP
            avatar.layoutParams = LayoutParams(avatarSize, avatarSize)
            if (childCount > 0) avatar.x = (-overlap * childCount).toFloat()
            AppHelper.loadImage(
                AppHelper.findBaseActivity(context)?.getRequestManager(), user.photo, avatar,
                isCircle = true, placeholderResId = R.mipmap.ic_default_avatar
            )
            addView(avatar)
        }
    }
}
