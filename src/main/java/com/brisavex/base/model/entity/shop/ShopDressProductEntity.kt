/*
 * Pairs a packaged virtual dress list with a store product list in one entity.
 */
package com.brisavex.base.model.entity.shop

import androidx.annotation.Keep
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class ShopDressProductEntity(
        val packageDressList: List<VirtualDressEntity>,
        val storeList: List<ShopProductEntity>
): IEntity
