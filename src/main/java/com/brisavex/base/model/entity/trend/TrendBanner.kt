/*
 * Describes one banner with defaults for absent fields, and carries mutable dress and propaganda
 * data whose propaganda list getNextPropaganda cycles through.
 */
package com.brisavex.base.model.entity.trend

import androidx.annotation.Keep

import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.user.PropagandaEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

@Keep
data class TrendBanner(
    val circleId: Long = -1,
    val bannerId: Long = 0L,
    val address: String = "",
    val photo: String = "",
    val bannerName: String = "",
    val type: Int = -1,
    var obj: FamilyEntity? = null,
) : IEntity {
    var dressAll: List<VirtualDressEntity>? = null
    var propagandaAll: List<PropagandaEntity>? = null
    var currentIndex = 0

    fun getNextPropaganda(): PropagandaEntity? {
        propagandaAll?.let {
            if (it.isNotEmpty() && currentIndex >= 0) {
                // The index is incremented before use, so starting from 0 with three entries the
                // calls return items 1, 2, 0; a negative currentIndex stops the rotation and
                // returns null.
                return it[(++currentIndex) % it.size]
            }
        }
        return null
    }

    var dress: VirtualDressEntity? = null
}
