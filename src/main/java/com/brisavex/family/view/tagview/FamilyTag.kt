package com.brisavex.family.view.tagview

import android.graphics.Color

/** One chip of a [FamilyTagView]: its text and how it is drawn (sizes in dp and sp). */
class FamilyTag(var text: String?) {
    var tagTextColor: Int = Color.WHITE
    var tagTextSize: Float = 12f
    var layoutColor: Int = Color.TRANSPARENT
    var layoutColorPress: Int = Color.TRANSPARENT
    var layoutBorderSize: Float = 0f
    var layoutBorderColor: Int = Color.TRANSPARENT
    var radius: Float = 10f
    var isChecked: Boolean = false
}
