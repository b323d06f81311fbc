/*
 * Turns dresses into image layers sorted by floatSort and passes them to
 * VirtualDressManager.loadDressImages, which reports a string to the callback.
 */
package com.brisavex.dress.model

import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.dress.model.VirtualDressManager.VirtualDressItem

class DressListSorter(private val callback: ResultCallback<String>?, private val forceRefresh: Boolean) : ResultCallback<List<VirtualDressEntity>> {
    override fun onResult(products: List<VirtualDressEntity>) {
        // Each dress gives exactly one layer, with its effect photo and its type.
        val tempList = ArrayList<VirtualDressItem>(products.size)
        products.forEach {
            tempList.add(VirtualDressItem(it.floatSort, it.dressEffectPhoto, it.dressType))
        }
        // Hair adds its match photo as an extra layer at sort position 4
        val pair = products.firstOrNull { it.isHair }
        pair?.let { hair ->
            hair.matchPhoto?.let {
                if (it.isNotEmpty()) {
                    val item = VirtualDressItem(4, it, hair.dressType)
                    tempList.add(item)
                }
            }
        }
        // The sort is stable, so items with equal floatSort keep the order they were added in;
        // sorts 2, 4, 1 plus the hair layer 4 give 1, 2, 4, 4 (hair).
        val sortedList = tempList.sortedWith(FloatSortComparator()).toMutableList()
        // With no layers, an empty string is reported and no images load.
        if (sortedList.isEmpty()) {
            callback?.onResult("")
            return
        }
        VirtualDressManager.loadDressImages(forceRefresh, sortedList, callback)
    }
}
