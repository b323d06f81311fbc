/*
 * Groups a HighMasterLevel list and a UsrMedal list into one IEntity value.
 */
package com.brisavex.base.model.entity.user

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity

@Keep
data class ResourcePicture(
        val highs: List<HighMasterLevel>,
        val identities: List<UsrMedal>
) : IEntity
