/*
 * Turns the board models returned by a list request into public views. A board whose presenter the
 * manager already holds reuses that presenter's view; every other board gets a new presenter and
 * view registered. The listener is optional: with a null listener, presenters are still registered
 * and reset.
 */
package im.zego.zegowhiteboard

import com.zego.edu.whiteboard.ZegoWhiteboardModel
import im.zego.zegowhiteboard.callback.IZegoWhiteboardGetListListener
import im.zego.zegowhiteboard.core.ErrorCodeConverter
import im.zego.zegowhiteboard.core.GetListListener
import im.zego.zegowhiteboard.core.WhiteboardPresenter

class GetListCallback(private val listener: IZegoWhiteboardGetListListener?,
                      private val manager: WhiteboardManager)
                    : GetListListener {
    override fun onGetList(requestId: Int, errorCode: Int, whiteboardList: Array<out ZegoWhiteboardModel>?) {
        // A null list is handled as a failure even when errorCode is 0, and the listener then gets
        // an empty array.
        if (errorCode == 0 && whiteboardList != null) {
            val views = ArrayList<ZegoWhiteboardView>()
            for (whiteboard in whiteboardList) {
                val view: ZegoWhiteboardView
                val converted = manager.findWhiteboard(whiteboard.id())
                if (converted == null) {
                    val adapter = WhiteboardPresenter(whiteboard)
                    // The presenter is added before createView so the presenter lookup inside
                    // createView finds it and attaches its listener.
                    manager.whiteboards.add(adapter)
                    view = manager.createView(adapter.getViewModel())
                } else {
                    view = converted.getView()!!
                }
                views.add(view)
            }
            if (listener != null) {
                val converted = ErrorCodeConverter.convertCode(errorCode)
                listener.onGetList(converted, views.toTypedArray())
            }
            // Every held presenter is reset, including ones not in this list.
            manager.whiteboards.forEach { it.notifyPageReset() }
        } else {
            val errorCodeConverted = ErrorCodeConverter.convertCode(errorCode)
            val normalCode = when {
                errorCodeConverted == errorCode -> 3040002
                else -> errorCodeConverted
            }
            listener?.onGetList(normalCode, emptyArray())
        }
    }

}
