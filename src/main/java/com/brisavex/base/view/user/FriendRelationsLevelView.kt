/*
 * Shows a horizontal row of small level icons loaded from URLs, and tapping the row opens a web
 * page from AppUrlConfig. setLevelUrls clears the current icons, then on a later post replaces the
 * URL list and adds one ImageView per URL. The added icons are tracked in adapterViews, so removal
 * touches only them.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig

class FriendRelationsLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds only the icons this class added, so removeLevelViews leaves any other children in
     * place.
     */
    private val adapterViews: MutableList<View> = ArrayList()
    private val levelUrls: MutableList<String> = ArrayList()

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        // The listener is on the row itself, not on individual icons.
        setOnClickListener { openLevelPage(context, it) }
    }

    private fun setDatas(levelUrls: List<String>) {
        // Replaced rather than appended, so the list matches the latest call.
        this.levelUrls.clear()
        this.levelUrls.addAll(levelUrls)
        addLevelViews()
    }

    private fun addLevelViews() {
        for (levelUrl in levelUrls) {
            val levelIconView = ImageView(context)
            AppHelper.getCurrentLoader()?.load(levelUrl)?.into(levelIconView)
            // Each icon is 14dp square with 2.5dp on each side, so three icons take 3 × (14 + 5) =
            // 57dp.
            val px = AppHelper.dp2px(14f)
            val layoutParams = LayoutParams(px, px)
            val side = AppHelper.dp2px(2.5f)
            layoutParams.marginStart = side
            layoutParams.marginEnd = side
            addView(levelIconView, layoutParams)
            adapterViews.add(levelIconView)
        }
    }

    private fun removeLevelViews() {
        for (view in adapterViews) {
            removeView(view)
        }
        adapterViews.clear()
    }

    /**
     * Old icons go at once, and new ones are added on a later post, which first clears any icons
     * an earlier post added, so two quick calls leave a single set.
     */
    fun setLevelUrls(levelUrls: List<String>) {
        removeLevelViews()
        post {
            removeLevelViews()
            setDatas(levelUrls)
        }
    }

    private fun openLevelPage(context: Context, view: View) {
        WebViewActivity.open(
            context,
            AppUrlConfig.getFriendInteractionLogoUrl()
        )
    }

}
