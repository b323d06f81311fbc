/*
 * Reports the result of a destroy request to the public listener and, on success, detaches and
 * drops the matching presenter from the manager's shared list.
 */
package im.zego.zegowhiteboard

import im.zego.zegowhiteboard.callback.IZegoWhiteboardDestroyListener
import im.zego.zegowhiteboard.core.DestroyListener
import im.zego.zegowhiteboard.core.ErrorCodeConverter

class DestroyCallback(private val listener: IZegoWhiteboardDestroyListener,
                      private val manager: WhiteboardManager)
                    : DestroyListener {
    override fun onDestroy(requestId: Int, errorCode: Int, whiteboardId: Long) {
        if (errorCode == 0) {
            listener.onDestroy(0, whiteboardId)

            val whiteboard = manager.findWhiteboard(whiteboardId)
            if (whiteboard != null) {
                whiteboard.clearListener()
                manager.whiteboards.remove(whiteboard)
            }
        } else {
            val errorCodeConverted = ErrorCodeConverter.convertCode(errorCode)
            // If convertCode returns a code unchanged, it counts as unmapped and is replaced by
            // 3040004; a mapped code is passed on as converted.
            val normalCode = when {
                errorCodeConverted == errorCode -> 3040004
                else -> errorCodeConverted
            }
            listener.onDestroy(normalCode, whiteboardId)
        }
    }
}
