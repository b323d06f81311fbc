/*
 * Orders ExtendTag values by ascending priority for sorting tag lists.
 */
package com.brisavex.base.anim.view

import com.brisavex.base.model.entity.ExtendTag

class TagPriorityComparator : Comparator<ExtendTag> {
    override fun compare(o1: ExtendTag, o2: ExtendTag): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
