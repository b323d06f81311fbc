/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): the core
 * manager the public im.zego.zegowhiteboard.WhiteboardManager and the core classes call, under the
 * names they use; it hands each call to the tree's WhiteboardSdk. */
package im.zego.zegowhiteboard.core

import com.zego.edu.whiteboard.IZegoWhiteboardCallback
import com.zego.edu.whiteboard.IZegoWhiteboardCanvasCallback
import com.zego.edu.whiteboard.ZegoWhiteboardModel
import im.zego.zegowhiteboard.callback.IZegoWhiteboardInitListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardManagerListener

object WhiteboardManager {
    val instance: WhiteboardManager get() = this

    val managerListener: IZegoWhiteboardManagerListener? get() = WhiteboardSdk.getManagerListener()

    fun setManagerListener(listener: IZegoWhiteboardManagerListener?) = WhiteboardSdk.setManagerListener(listener)
    fun init3(listener: IZegoWhiteboardInitListener?) = WhiteboardSdk.init(listener)
    fun unInit2() = WhiteboardSdk.unInit()
    fun setCallback2(callback: IZegoWhiteboardCallback?) = WhiteboardSdk.setCallback(callback)
    fun setCanvasCallback2(callback: IZegoWhiteboardCanvasCallback?) = WhiteboardSdk.setCanvasCallback(callback)
    fun setCacheDirectory2(directory: String): Int = WhiteboardSdk.setCacheDirectory(directory)
    fun createModel2(mode: Int): ZegoWhiteboardModel = WhiteboardSdk.createModel(mode)
    fun createWhiteboardView3(model: ZegoWhiteboardModel, isScaleAuth: Boolean, width: Int, height: Int, listener: CreateListener) =
        WhiteboardSdk.createWhiteboardView(model, isScaleAuth, width, height, listener)
    fun destroyWhiteboardView3(whiteboardId: Long, listener: DestroyListener) = WhiteboardSdk.destroyWhiteboardView(whiteboardId, listener)
    fun switchWhiteboardView3(whiteboardId: Long, listener: SwitchListener) = WhiteboardSdk.switchWhiteboardView(whiteboardId, listener)
    fun getWhiteboardViewList2(listener: GetListListener) = WhiteboardSdk.getWhiteboardViewList(listener)

    val isScaleAuth: Boolean get() = WhiteboardSdk.isScaleAuth()
    val isScrollAuth: Boolean get() = WhiteboardSdk.isScrollAuth()
    val isClearAuth: Boolean get() = WhiteboardSdk.isClearAuth()
    val isCreateAuth: Boolean get() = WhiteboardSdk.isCreateAuth()
    val isDeleteAuth: Boolean get() = WhiteboardSdk.isDeleteAuth()
    val isMoveAuth: Boolean get() = WhiteboardSdk.isMoveAuth()
    val isUpdateAuth: Boolean get() = WhiteboardSdk.isUpdateAuth()
    fun setScaleAuth(enable: Boolean) = WhiteboardSdk.setScaleAuth(enable)
    fun setScrollAuth(enable: Boolean) = WhiteboardSdk.setScrollAuth(enable)
    fun setClearAuth(enable: Boolean) = WhiteboardSdk.setClearAuth(enable)
    fun setCreateAuth(enable: Boolean) = WhiteboardSdk.setCreateAuth(enable)
    fun setDeleteAuth(enable: Boolean) = WhiteboardSdk.setDeleteAuth(enable)
    fun setMoveAuth(enable: Boolean) = WhiteboardSdk.setMoveAuth(enable)
    fun setUpdateAuth(enable: Boolean) = WhiteboardSdk.setUpdateAuth(enable)
}
