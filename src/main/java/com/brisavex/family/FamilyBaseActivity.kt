package com.brisavex.family

import android.os.Bundle
import app.ui.BaseActivity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.FamilyManager

/**
 * Base of the family pages that act for the signed-in member (shop, member management): holds
 * that member of the current family, read when the page is created.
 */
open class FamilyBaseActivity : BaseActivity() {

    /** The user's own member entry of the current family; null when the user has no family. */
    @JvmField
    protected var selfMember: FamilyEntity.Member? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selfMember = FamilyManager.getSelfMember()
    }

    /** Colours the status bar; [alpha] is the darkening over the colour (0 for none). */
    fun setStatusBarColor(color: Int, alpha: Int) {
        val a = alpha.coerceIn(0, 255) / 255f
        val r = ((color shr 16 and 0xff) * (1 - a)).toInt()
        val g = ((color shr 8 and 0xff) * (1 - a)).toInt()
        val b = ((color and 0xff) * (1 - a)).toInt()
        applyStatusBarColor((color and 0xff000000.toInt()) or (r shl 16) or (g shl 8) or b)
    }
}
