package com.brisavex.nim

import com.brisavex.nim.model.RecentMsg
import java.util.Comparator

// Pinned entries first, then the newest first
object RecentMsgComparator : Comparator<RecentMsg> {
    override fun compare(o1: RecentMsg, o2: RecentMsg): Int {
        return when {
            // A pinned o1 is always placed first, even when o2 is pinned too.
            o1.isTop -> -1
            o2.isTop -> 1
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
