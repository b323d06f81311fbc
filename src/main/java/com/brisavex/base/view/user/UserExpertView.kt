/*
 * Shows an expert-certification badge, an icon with an optional name, and keeps it hidden unless
 * the assigned data has a positive level. Setting data picks the icon and the name's selected
 * state, while showName separately toggles the name.
 */
package com.brisavex.base.view.user

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.brisavex.base.R
import com.brisavex.base.model.entity.UserConsoleAuth
import com.brisavex.view.ss.SuperTextView

/**
 * 专家认证组件
 */
class UserExpertView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var showName: Boolean = false
        set(value) {
            field = value
            nameView.isVisible = value
        }

    private val iconView: ImageView
    private val nameView: SuperTextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.view_usr_expert_view, this)
        iconView = findViewById(R.id.ivExpertIcon)
        nameView = findViewById(R.id.tvExpertName)
        // Hidden until data with a positive level is assigned.
        isVisible = false
    }

    var data: UserConsoleAuth? = null
        set(value) {
            field = value
            // Null data, or a level of 0 or below, hides the whole view but keeps the last icon
            // and text.
            isVisible = value != null && value.level > 0
            if (isVisible) {
                // Level 2 uses the level-2 icon and the selected text style; any other positive
                // level uses the level-1 icon, unselected.
                if (value?.level == 2) {
                    iconView.setImageResource(R.mipmap.ic_user_rz_level2)
                } else {
                    iconView.setImageResource(R.mipmap.ic_user_rz_level1)
                }
                nameView.text = value?.authName
                nameView.setSuperSelected(value?.level == 2)
            }
        }
}
