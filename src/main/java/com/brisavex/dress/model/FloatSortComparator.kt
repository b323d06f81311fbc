/*
 * Orders dress layers by ascending floatSort using compareValues.
 */
package com.brisavex.dress.model

import com.brisavex.dress.model.VirtualDressManager.VirtualDressItem

class FloatSortComparator : Comparator<VirtualDressItem> {
    override fun compare(a: VirtualDressItem, b: VirtualDressItem): Int {
        return compareValues(a.floatSort, b.floatSort)
    }

}
