/*
 * Marks whether one required piece of information is finished. infoType takes one of the four
 * companion constants, and infoName labels it.
 */
package com.brisavex.mask.model.entity

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
class MaskSeatNeedInfo : IEntity {

    var finished: Boolean = false

    var infoType: Int = 0
    var infoName: String = ""

    companion object {
        const val typeForExtendCard = 1
        const val typeForTowerVoice = 2
        const val typeForPhotoAlbum = 3
        const val typeForVideoAlbum = 4
    }
}
