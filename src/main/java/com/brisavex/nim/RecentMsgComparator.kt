package com.brisavex.nim

import com.brisavex.nim.model.RecentMsg
import java.util.Comparator

// Pinned entries first, then the newest first
object RecentMsgComparator : Comparator<RecentMsg> {
    override fun compare(o1: RecentMsg, o2: RecentMsg): Int {
        return when {
            // A pinned entry is placed before an unpinned one; two pinned entries compare by time.
            o1.isTop && !o2.isTop -> -1
            !o1.isTop && o2.isTop -> 1
            else -> {
                // A later time gives a positive diff and sorts first; equal times compare as 0.
                val diff = o1.time - o2.time
                when {
                    diff == 0L -> 0
                    diff <= 0 -> 1
                    else -> -1
                }
            }
        }
    }
}
