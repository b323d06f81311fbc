/*
 * Sorts whiteboard graphs by ascending timeout; both arguments are cast to BaseWhiteboardGraph, so
 * other types throw.
 */
package im.zego.zegowhiteboard.core

import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph

class GraphOrderComparator<T> : Comparator<T> {

    override fun compare(first: T, second: T) : Int {
        return compareValues((first as BaseWhiteboardGraph).timeout, (second as BaseWhiteboardGraph).timeout)
    }
}
