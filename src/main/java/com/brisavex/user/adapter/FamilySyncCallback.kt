/*
 * Posts FAMILY_UPDATED through the notification center whenever a family load reports back,
 * ignoring the entity and whether it is null.
 */
package com.brisavex.user.adapter

import com.brisavex.base.components.NotificationCenter as EventCenter
import com.brisavex.base.model.FamilyEntity
import com.brisavex.base.library.ResultCallback as Callback

internal object FamilySyncCallback : Callback<FamilyEntity> {
    override fun onResult(entity: FamilyEntity?) {
        EventCenter.getInstance().post(EventCenter.FAMILY_UPDATED)
    }
}
