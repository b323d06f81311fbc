/*
 * RCImageView subclass for team avatars. It prefers a locally composed avatar file for the room
 * and falls back to the given URL. The image loads through the hosting BaseActivity's request
 * manager, with the multi-member default avatar as placeholder.
 */
package com.brisavex.nim.view

import android.content.Context
import android.util.AttributeSet
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.AvatarComposer
import com.brisavex.base.library.AppHelper
import com.brisavex.nim.R

class TeamAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RCImageView(context, attrs, defStyleAttr) {

    fun loadTeamAvatar(roomId: String, avatarUrl: String) {

        val tempFilePath = AvatarComposer.getTeamAvatarPath(roomId)
        // A null, empty or whitespace-only composed path selects avatarUrl instead.
        val avatarPath =
            if (tempFilePath.isNullOrBlank().not()) tempFilePath else avatarUrl
        // When no BaseActivity can be found from the context, null is passed as the request
        // manager.
        AppHelper.loadImage(AppHelper.findBaseActivity(context)?.getRequestManager(), avatarPath, this, placeholderResId = R.mipmap.ic_default_avatar_multi)
    }
}
