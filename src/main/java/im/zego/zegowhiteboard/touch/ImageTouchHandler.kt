/*
 * On ACTION_DOWN with an image path set, creates a BitmapGraph for that file at the touch point,
 * then forwards events to the current graph. setImagePath clears the path unless it names an
 * existing, readable regular file, after which downs keep reusing any earlier graph.
 */
package im.zego.zegowhiteboard.touch

import android.graphics.PointF
import android.view.MotionEvent
import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph
import im.zego.zegowhiteboard.graph.BitmapGraph
import java.io.File

class ImageTouchHandler : TouchHandler() {

    private var imagePath: String? = null

    private var graph: BitmapGraph? = null

    init {
        setState(16)
    }

    override fun createGraph(event: MotionEvent): BaseWhiteboardGraph? {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val path = imagePath
            if (path != null) {
                setGraph(BitmapGraph(path, true, PointF(event.x, event.y)))
            }
        }
        graph?.handleTouch(event)
        return graph
    }

    fun setGraph(element: BitmapGraph?) {
        graph = element
    }


    fun setImagePath(filePath: String) {
        imagePath = filePath
        // The path is assigned first, so it stays set if a check throws.
        try {
            val file = File(filePath)
            if (!file.exists() || !file.isFile || !file.canRead()) {
                imagePath = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
