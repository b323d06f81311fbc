/*
 * Compares two graphs by their timeout, smallest first; non-BaseWhiteboardGraph arguments fail the
 * cast.
 */
package im.zego.zegowhiteboard.core

import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph

class GraphOrderComparatorAlt<T> : Comparator<T> {

    override fun compare(first: T, second: T) : Int {
        return compareValues((first as BaseWhiteboardGraph).timeout, (second as BaseWhiteboardGraph).timeout)
    }
}
