/*
 * Maps a selected graph to a ZegoWhiteboardMoveInfo holding its graph id, with its left and top
 * offsets as the position.
 */
package im.zego.zegowhiteboard.core

import android.graphics.Point
import com.zego.edu.whiteboard.ZegoWhiteboardMoveInfo
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph

internal object SelectedGraphToMoveInfo : Function1<BaseWhiteboardGraph, ZegoWhiteboardMoveInfo> {

    override fun invoke(selectedGraph: BaseWhiteboardGraph): ZegoWhiteboardMoveInfo {
        return with(ZegoWhiteboardMoveInfo()) {
            this.setGraphicId(selectedGraph.graphId)
            // toInt truncates toward zero, e.g. offsets 12.7 and -3.9 become 12 and -3.
            this.setPos(Point(selectedGraph.leftOffset.toInt(), selectedGraph.topOffset.toInt()))
            this
        }
    }
}
