package com.brisavex.base.module

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.HighMasterLevel

/**
 * The hosts' levels (kept by DataModule) and the text check of the rooms' chat.
 */
class MasterLevelModule private constructor() {

    companion object {
        @JvmStatic
        val instance: MasterLevelModule by lazy { MasterLevelModule() }
    }

    /** The host level [level] (null when none is known). */
    fun loadMasterLevel(level: Int, callback: ResultCallback<HighMasterLevel?>) {
        callback.onResult(DataModule.getHighMasterLevels()?.firstOrNull { it.level == level })
    }

    /** Whether [text] holds a blocked word in [scene]; [showToast] tells the user so. */
    fun isTextBlocked(text: String?, scene: Int, showToast: Boolean): Boolean =
        DataModule.checkSensitiveWord(text, scene, showToast)
}
