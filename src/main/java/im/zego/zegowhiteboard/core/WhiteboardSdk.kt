/*
 * Wraps the ZegoWhiteboard singleton in one process-wide object. Requests such as create, destroy,
 * switch, list, upload, download and scroll get a sequence number back from the SDK, and the
 * caller's listener is stored in a SparseArray under that number until the matching result
 * arrives. init installs two stateless proxies as the SDK's callbacks. WhiteboardCallbackProxy
 * forwards each event to the optional global callback and resolves any pending per-request
 * listener, while CanvasCallbackProxy forwards drawing events to the canvas callback. The
 * permission flags are shared state: the setters and the auth-changed JSON events write them, and
 * the is*Auth getters read them.
 */
package im.zego.zegowhiteboard.core

import android.graphics.Point
import android.graphics.PointF
import android.util.SparseArray
import com.zego.edu.whiteboard.IZegoWhiteboardCallback
import com.zego.edu.whiteboard.IZegoWhiteboardCanvasCallback
import com.zego.edu.whiteboard.ZegoWhiteboard
import com.zego.edu.whiteboard.ZegoWhiteboardCanvas
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import com.zego.edu.whiteboard.ZegoWhiteboardModel
import com.zego.edu.whiteboard.ZegoWhiteboardScale
import im.zego.zegowhiteboard.callback.IZegoWhiteboardInitListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardManagerListener
import im.zego.zegowhiteboard.utils.Logger
import org.json.JSONObject

/**
 * As a Kotlin object, every field below exists once per process. Both nested proxy classes read
 * and write these fields directly, so callbacks from the SDK and calls from the app touch the same
 * state.
 */
object WhiteboardSdk {
    /**
     * This is the global receiver for every event that reaches WhiteboardCallbackProxy. When it is
     * null, events still reach the per-request listeners but nothing else. For most request
     * results it is called before the stored listener; for scroll results it is called after.
     */
    private var callback: IZegoWhiteboardCallback? = null
    /**
     * This is the only place CanvasCallbackProxy sends drawing events. When it is null, those
     * events are logged and then dropped.
     */
    private var canvasCallback: IZegoWhiteboardCanvasCallback? = null
    /**
     * unInit clears this field, but it leaves callback, canvasCallback and managerListener in
     * place, so those three keep receiving events after a later init.
     */
    private var initListener: IZegoWhiteboardInitListener? = null
    /**
     * This object only stores the listener and returns it from getManagerListener; no method here
     * calls it.
     */
    private var managerListener: IZegoWhiteboardManagerListener? = null

    //all listener
    private val destroyListeners = SparseArray<DestroyListener>()
    /**
     * Each pending map is keyed by the positive seq that the SDK returned when the request was
     * issued. An entry is removed when its result callback runs, or when unInit clears the map.
     * Because SparseArray.put replaces any value already stored under a key, a repeated seq would
     * replace the earlier listener.
     */
    private val switchListeners = SparseArray<SwitchListener>()
    private val createListeners = SparseArray<CreateListener>()
    private val getListListeners = SparseArray<GetListListener>()
    private val uploadListeners = SparseArray<UploadFileCallback>()
    private val downloadListeners = SparseArray<DownloadFileCallback>()
    /**
     * The values may be null because scrollCanvas stores the caller's listener even when it is
     * null. The later lookup uses ?. and skips it, but the remove still clears the key.
     */
    private val scrollListeners = SparseArray<ScrollCanvasCallback?>()

    /**
     * A single scale object is reused for every scaleCanvas call and changed in place instead of
     * being created each time. Its factor starts at 1.0 until the first call overwrites it.
     */
    private val scale = ZegoWhiteboardScale().also { it.mScaleFactor = 1.0f }

    /**
     * Each of the seven flags starts true, so the getters report permission until a setter or an
     * auth-changed event says otherwise. Whichever of the two writes last decides the value, and
     * unInit does not reset the flags.
     */
    private var scaleAuth:Boolean = true
    private var scrollAuth:Boolean = true
    private var clearAuth:Boolean = true
    private var createAuth:Boolean = true
    private var deleteAuth:Boolean = true
    private var moveAuth:Boolean = true
    private var updateAuth:Boolean = true

    /**
     * The proxies are registered before ZegoWhiteboard.init(), so the SDK's onInit result can
     * reach WhiteboardCallbackProxy and from there initListener. Each call creates new proxy
     * instances, but they keep no state of their own, so replacing them loses nothing.
     */
    fun init(initListener: IZegoWhiteboardInitListener?) {
        Logger.i(Logger.KEY_MANAGER,"init()", 32, "", "", "init() called with: initListener = $initListener")
        this.initListener = initListener
        ZegoWhiteboard.getInstance().setCallback(WhiteboardCallbackProxy())
        ZegoWhiteboard.getInstance().setCanvasCallback(CanvasCallbackProxy())
        ZegoWhiteboard.init()
    }

    /**
     * Pending listeners are discarded without being called, so requests still in flight never
     * report back to their per-request listeners. The proxies are detached before
     * ZegoWhiteboard.unInit() runs.
     */
    fun unInit(){
        Logger.i(Logger.KEY_MANAGER,"unInit()", 83, "", "", "unInit() called")
        destroyListeners.clear()
        switchListeners.clear()
        createListeners.clear()
        getListListeners.clear()
        uploadListeners.clear()
        downloadListeners.clear()
        scrollListeners.clear()
        initListener = null
        ZegoWhiteboard.getInstance().setCallback(null)
        ZegoWhiteboard.getInstance().setCanvasCallback(null)
        ZegoWhiteboard.unInit()
    }

    fun setCallback(callback: IZegoWhiteboardCallback?){
        this.callback = callback
    }

    fun setCanvasCallback(callback: IZegoWhiteboardCanvasCallback?){
        this.canvasCallback = callback
    }

    fun setManagerListener(managerListener: IZegoWhiteboardManagerListener?){
        this.managerListener = managerListener
    }

    /**
     * The mode is passed straight to the SDK without any logging or checks.
     */
    fun createModel(mode: Int):ZegoWhiteboardModel{
        return ZegoWhiteboard.getInstance().createModel(mode)
    }

    /**
     * This is the same request pattern used by destroy, switch, list, upload, download and scroll.
     * If the SDK returns seq <= 0, the request was not tracked: the listener is called at once
     * with that seq, code 3000001 and a null model. Otherwise the listener waits in
     * createListeners until WhiteboardCallbackProxy.onCreate arrives with the same seq. Example:
     * if create returns 7, createListeners[7] holds the listener until onCreate(7, …) calls it and
     * removes it.
     */
    fun createWhiteboardView(whiteboard: ZegoWhiteboardModel, isCache: Boolean, imageWidth: Int, imageHeight: Int, listener: CreateListener) {
        Logger.i(Logger.KEY_MANAGER,"createWhiteboardView()", 90, "", "", "whiteboardViewModel = ${whiteboard.name()}, listener = $listener")
        val seq = ZegoWhiteboard.getInstance().create(whiteboard, isCache, imageWidth, imageHeight)
        if (seq <= 0 ) {
            listener.onCreate(seq, 3000001,null)
            Logger.e(Logger.KEY_ERROR,"create()", 83, "", "", "seq <= 0")
        } else {
            createListeners.put(seq, listener)
        }
    }

    /**
     * On an immediate failure the listener gets the whiteboardId that was passed in, because there
     * is no model to report. Otherwise the listener is resolved in
     * WhiteboardCallbackProxy.onDestroy.
     */
    fun destroyWhiteboardView(whiteboardId: Long, listener: DestroyListener) {
        Logger.i(Logger.KEY_MANAGER,"destroyWhiteboardView()", 92, "", "", "whiteboardId = $whiteboardId, listener = $listener")
        val seq = ZegoWhiteboard.getInstance().destroy(whiteboardId)
        if (seq <= 0) {
            Logger.e(Logger.KEY_ERROR,"destroy()", 100, "", "", "seq <= 0")
            listener.onDestroy(seq, 3000001, whiteboardId)
        } else {
            destroyListeners.put(seq, listener)
        }
    }

    /**
     * There is no switch-specific result callback. The stored listener is resolved from
     * WhiteboardCallbackProxy.onSetWhiteBoardZOrder, whose zOrder becomes the last argument of
     * onSwitch. On an immediate failure that argument is 0.
     */
    fun switchWhiteboardView(whiteboardId: Long, listener: SwitchListener) {
        Logger.i(Logger.KEY_MANAGER,"switchWhiteboardView()", 172, "", "", "whiteboardId = $whiteboardId, listener = $listener")
        val seq = ZegoWhiteboard.getInstance().switchModel(whiteboardId)
        if (seq <= 0) {
            Logger.e(Logger.KEY_ERROR,"switchModel()", 182, "", "", "seq <= 0")
            listener.onSwitch(seq, 3000001, whiteboardId, 0)
        } else {
            switchListeners.put(seq, listener)
        }
    }

    /**
     * On an immediate failure the listener gets a null list. The asynchronous result in onGetList
     * always passes an array.
     */
    fun getWhiteboardViewList(listener: GetListListener) {
        Logger.i(Logger.KEY_MANAGER,"getWhiteboardViewList()", 149, "", "", "listener = $listener")
        val seq = ZegoWhiteboard.getInstance().getList()
        if (seq <= 0) {
            Logger.e(Logger.KEY_ERROR,"getWhiteboardViewList()", 152, "", "", "seq <= 0")
            listener.onGetList(seq, 3000001, null)
        } else {
            getListListeners.put(seq, listener)
        }
    }

    /**
     * On an immediate failure the listener gets finished = false, progress 0 and empty strings. A
     * stored listener stays registered across progress callbacks until an error or completion is reported.
     */
    fun uploadFile(address: String, listener: UploadFileCallback) {
        Logger.i(Logger.KEY_MANAGER,"uploadFile()", 173, "", "", "address = $address")
        val seq = ZegoWhiteboard.getInstance().uploadFile(address)
        if (seq <= 0) {
            Logger.e(Logger.KEY_ERROR,"uploadFile()", 176, "", "", "")
            listener.onUploadFile(seq, 3000001, false, 0f, "", "", "")
        } else {
            uploadListeners.put(seq, listener)
        }
    }

    /**
     * The seq is returned so that the caller can later pass it to cancelDownloadFile. A
     * non-positive return means the listener has already been called synchronously with code
     * 3000001, finished = false and progress 0.
     */
    fun downloadFile(url: String, hash:String, type:Int,listener: DownloadFileCallback): Int {
        Logger.i(Logger.KEY_MANAGER,"downloadFile()", 191, "", "", "url = $url，type:$type ,hash:$hash")
        val seq = ZegoWhiteboard.getInstance().downloadFile(url, hash,type)
        if (seq <= 0) {
            Logger.e(Logger.KEY_ERROR,"downloadFile()", 194, "", "", "downloadFile error,url = $url，type:$type ,hash:$hash")
            listener.onDownloadFile(seq, 3000001, false, 0f, "")
        } else {
            downloadListeners.put(seq, listener)
        }
        return seq
    }

    /**
     * The listener is removed before the SDK is asked to cancel. Any report the SDK still sends
     * for this seq then reaches only the global callback. A seq that is not in the map makes the
     * remove a no-op, and the cancel is still passed to the SDK.
     */
    fun cancelDownloadFile(seq: Int) {
        Logger.i(Logger.KEY_MANAGER,"cancelDownloadFile()", 294, "", "", "")
        downloadListeners.remove(seq)
        ZegoWhiteboard.getInstance().cancelDownloadFile(seq)
    }

    /**
     * Unlike the other request methods, this one logs no error when seq <= 0. On that failure the
     * listener is called only if it is non-null, and it gets back the offsets and page exactly as
     * they were requested.
     */
    fun scrollCanvas(whiteboardId: Long, offsetXPercentH: Float, offsetYPercentV: Float, page: Int, listener: ScrollCanvasCallback?) {
        Logger.i(Logger.KEY_VIEW,"scrollCanvas()", 228, whiteboardId.toString(), "", "whiteboardId = $whiteboardId, horizontalPercent = $offsetXPercentH, verticalPercent = $offsetYPercentV, pptStep = $page")
        val seq = ZegoWhiteboard.getInstance().scrollCanvas(whiteboardId, offsetXPercentH, offsetYPercentV, page)
        if (seq <= 0) {
            listener?.onScrollCanvas(seq, 3000001, whiteboardId, offsetXPercentH, offsetYPercentV, page)
        } else {
            scrollListeners.put(seq, listener)
        }
    }

    /**
     * This is a one-way call: no seq is kept and no listener is involved, so any outcome can only
     * arrive through the global callbacks.
     */
    fun loadCurrentGraphics(whiteboardId: Long, percentH: Float, percentV: Float) {
        ZegoWhiteboard.getInstance().loadCurrentGraphics(whiteboardId, percentH, percentV)
    }

    /**
     * The shared scale object is overwritten and then handed to the SDK. Example: scaleCanvas(id,
     * 2.0f, 0.5f, 0.25f) leaves the factor at 2.0 and the offsets at 0.5 and 0.25 until the next
     * call. The result arrives only through onScaleCanvas on the global callback, because no
     * listener is stored.
     */
    fun scaleCanvas(whiteboardId: Long, scale_Factor: Float, xPercent: Float, yPercent: Float) {
        Logger.i(Logger.KEY_MANAGER,"scaleCanvas()", 390, whiteboardId.toString(), "", "scaleFactor = $scale_Factor, xOffsetPercent = $xPercent, yOffsetPercent = $yPercent")
        scale.mXOffsetPercent = xPercent
        scale.mYOffsetPercent = yPercent
        scale.mScaleFactor = scale_Factor
        ZegoWhiteboard.getInstance().scaleCanvas(whiteboardId, scale)
    }

    fun getCanvas(whiteboardId: Long): ZegoWhiteboardCanvas {
        return ZegoWhiteboard.getInstance().getCanvas(whiteboardId)
    }

    /**
     * The nullable result is returned exactly as the SDK gives it.
     */
    fun getScaleFactor(whiteboardId: Long): ZegoWhiteboardScale? {
        return ZegoWhiteboard.getInstance().getScaleFactor(whiteboardId)
    }

    /**
     * The SDK's integer result is returned without interpretation, and the same holds for
     * setViewportSize, setCacheDirectory and appendH5Extra. Checking that result is left to the
     * caller.
     */
    fun resize(whiteboardId: Long, imageWidth: Int, imageHeight: Int): Int {
        Logger.i(Logger.KEY_MANAGER,"resize()", 115, "", "", " whiteboardId = $whiteboardId, width = $imageWidth, height = $imageHeight")
        return ZegoWhiteboard.getInstance().resize(whiteboardId, imageWidth, imageHeight)
    }

    fun setViewportSize(whiteboardId: Long, viewPortWidth: Int, viewPortHeight: Int): Int {
        Logger.i(Logger.KEY_MANAGER,"setViewportSize()", 127, "", "", " whiteboardId = $whiteboardId, width = $viewPortWidth, height = $viewPortHeight")
        return ZegoWhiteboard.getInstance().setViewportSize(whiteboardId, viewPortWidth, viewPortHeight)
    }

    fun setCacheDirectory(directory:String): Int {
        Logger.i(Logger.KEY_MANAGER,"setCacheDirectory()", 243, "", "", "directory:$directory")
        return ZegoWhiteboard.getInstance().setCacheDirectory(directory)
    }

    /**
     * The asynchronous outcome comes back through onAppendH5Extra or onAppendH5Extra2, and both
     * reach only the global callback.
     */
    fun appendH5Extra(whiteboardId: Long,h5Extra:String?):Int{
        Logger.i(Logger.KEY_MANAGER,"appendH5Extra()", 215, "", "", "whiteboardId = $whiteboardId, h5Extra = $h5Extra")
        return ZegoWhiteboard.getInstance().appendH5Extra(whiteboardId,h5Extra)
    }

    /**
     * This asks the SDK synchronously for the given whiteboard and graphic ids and logs the answer
     * after the call returns. The ids string, which may be null, is passed through unchanged.
     */
    fun canOperateGraphic(operateType:Int, whiteboardId: Long,graphicIds:String?):Boolean{
        val flag = ZegoWhiteboard.getInstance().canOperateGraphic(operateType, whiteboardId, graphicIds)
        Logger.i(Logger.KEY_MANAGER,"canOperateGraphic()", 332, whiteboardId.toString(), "", "operateType = $operateType, whiteboardId = $whiteboardId, graphic_id_list = $graphicIds,returned:$flag")
        return flag
    }

    /**
     * This returns the locally cached flag and does not query the SDK. The flag follows the
     * "scale" key of onWhiteboardAuthChanged, or the last setScaleAuth call.
     */
    fun isScaleAuth(): Boolean {
        return scaleAuth
    }

    fun setScaleAuth(scaleAuth: Boolean) {
        this.scaleAuth = scaleAuth
    }

    fun isScrollAuth(): Boolean {
        return scrollAuth
    }

    fun setScrollAuth(scrollAuth: Boolean) {
        this.scrollAuth = scrollAuth
    }

    /**
     * Unlike isDeleteAuth, which reads a cached flag, this asks the SDK about specific graphic
     * ids, passing operation type 4 to canOperateGraphic. canUpdateGraphic and canMoveGraphic do
     * the same with types 8 and 2.
     */
    fun canDeleteGraphic(wboardId:Long,graphic_id_list:String):Boolean{
        return canOperateGraphic(4,wboardId,graphic_id_list)
    }

    /**
     * This flag follows the "clear" key of onWhiteboardGraphicAuthChanged. The create, delete,
     * update and move flags below follow their own keys in the same way.
     */
    fun isClearAuth(): Boolean {
        return clearAuth
    }

    fun setClearAuth(clearAuth: Boolean) {
        this.clearAuth = clearAuth
    }

    fun canUpdateGraphic(wboardId:Long,graphic_id_list:String):Boolean{
        return canOperateGraphic(8,wboardId,graphic_id_list)
    }

    fun isCreateAuth(): Boolean {
        return createAuth
    }

    fun setCreateAuth(createAuth: Boolean) {
        this.createAuth = createAuth
    }

    fun canMoveGraphic(wboardId:Long,graphic_id_list:String):Boolean{
        return canOperateGraphic(2,wboardId,graphic_id_list)
    }

    fun isDeleteAuth(): Boolean {
        return deleteAuth
    }

    fun setDeleteAuth(deleteAuth: Boolean) {
        this.deleteAuth = deleteAuth
    }

    fun isUpdateAuth(): Boolean {
        return updateAuth
    }

    fun setUpdateAuth(updateAuth: Boolean) {
        this.updateAuth = updateAuth
    }

    fun isMoveAuth(): Boolean {
        return moveAuth
    }

    fun setMoveAuth(moveAuth: Boolean) {
        this.moveAuth = moveAuth
    }

    fun getManagerListener(): IZegoWhiteboardManagerListener? {
        return managerListener
    }

    /**
     * As a nested class rather than an inner one, it reaches the object's fields through the
     * object itself, so any instance routes to the callback and maps current at the time each
     * event fires.
     */
    class WhiteboardCallbackProxy : IZegoWhiteboardCallback{
        override fun onInit(seq: Int, errorCode: Int) {
            Logger.i(Logger.KEY_MANAGER,"onInit()", 359, "", "", "errorCode = $errorCode")
            // Only initListener is told about init, and it receives the code after
            // ErrorCodeConverter has mapped it. The global callback gets no onInit.
            initListener?.onInit(ErrorCodeConverter.convertCode(errorCode))
        }

        override fun onSetContent(seq: Int, errorCode: Int, whiteboardId: Long) {
            // The content events are forwarded without logging or any per-request lookup.
            callback?.onSetContent(seq, errorCode, whiteboardId)
        }

        override fun onContentChanged(whiteboardId: Long, content: String?) {
            callback?.onContentChanged(whiteboardId, content)
        }

        override fun onCreate(seq: Int, errorCode: Int, whiteboard: ZegoWhiteboardModel) {
            Logger.i(Logger.KEY_MODULE,"onCreate()", 333, whiteboard.id().toString(), "", "seq = $seq, errorCode = $errorCode, whiteboard = ${whiteboard.id()},${whiteboard.name()}")
            // A non-zero errorCode is logged as an error but still delivered unchanged. The global
            // callback goes first, then the stored listener for this seq. A seq with no entry,
            // such as one started before unInit or outside this object, is skipped by ?. and its
            // remove does nothing.
            if(errorCode != 0){
                Logger.e(Logger.KEY_ERROR,"onCreate()", 216, "", "", "")
            }
            callback?.onCreate(seq, errorCode, whiteboard)
            // The lookup comes before the remove, so the listener runs once and its entry is then
            // dropped. If the listener throws, the remove is not reached and the entry stays in
            // the map.
            createListeners[seq]?.onCreate(seq, errorCode, whiteboard)
            createListeners.remove(seq)
        }

        override fun onDestroy(seq: Int, errorCode: Int, whiteboardId: Long) {
            Logger.i(Logger.KEY_MODULE,"onDestroy()", 377, whiteboardId.toString(), "", "seq = $seq, errorCode = $errorCode, whiteboardId = $whiteboardId")
            if(errorCode != 0){
                Logger.e(Logger.KEY_ERROR,"onDestroy()", 244, "", "", "")
            }
            callback?.onDestroy(seq, errorCode, whiteboardId)
            destroyListeners[seq]?.onDestroy(seq, errorCode, whiteboardId)
            destroyListeners.remove(seq)
        }

        override fun onGetList(seq: Int, errorCode: Int, whiteboardList: Array<out ZegoWhiteboardModel>) {
            Logger.i(Logger.KEY_MODULE,"onGetList()", 295, "", "", "seq = $seq, errorCode = $errorCode, whiteboardList = ${whiteboardList.size}")
            if(errorCode != 0){
                Logger.e(Logger.KEY_ERROR,"onGetList()", 302, "", "", "")
            }
            callback?.onGetList(seq, errorCode, whiteboardList)
            // This uses the same order as onCreate: the global callback first, then the stored
            // listener, which is then removed.
            getListListeners[seq]?.onGetList(seq, errorCode, whiteboardList)
            getListListeners.remove(seq)
        }

        /**
         * Unlike create and destroy, the entry is removed only when errorCode != 0 or the upload is finished. A running
         * upload reports several times with errorCode 0, and each report has to reach the same
         * listener.
         */
        override fun onUploadFile(seq: Int, errorCode: Int, isFinished: Boolean, progress: Float, file_id: String, url: String, hash: String) {
            Logger.i(Logger.KEY_MODULE,"onUploadFile()", 461, "", "", "onUploadFile() called with: seq = $seq, error = $errorCode, bFinsh = $isFinished, rate = $progress, file_id = $file_id, url = $url, hash = $hash")
            callback?.onUploadFile(seq, errorCode, isFinished, progress, file_id, url, hash)
            // The global callback sees each progress report before the per-request listener does.
            uploadListeners[seq]?.onUploadFile(seq, errorCode, isFinished, progress, file_id, url, hash)
            if(errorCode != 0 || isFinished){
                uploadListeners.remove(seq)
            }
        }

        /**
         * This follows the same keep-until-error-or-finish rule as onUploadFile, so every progress report
         * reaches the listener until an error occurs or the download finishes.
         */
        override fun onDownloadFile(seq: Int, errorCode: Int, isFinished: Boolean, progress: Float, address: String) {
            Logger.i(Logger.KEY_MODULE,"onDownloadFile()", 481, "", "", "onDownloadFile() called with: seq = $seq, error = $errorCode, finish = $isFinished, rate = $progress, address = $address")
            callback?.onDownloadFile(seq, errorCode, isFinished, progress, address)
            downloadListeners[seq]?.onDownloadFile(seq, errorCode, isFinished, progress, address)
            if(errorCode != 0 || isFinished){
                downloadListeners.remove(seq)
            }
        }

        /**
         * The order is reversed compared with the other result handlers. The stored listener,
         * which may be a stored null, is called and removed first, and the global callback is
         * notified last.
         */
        override fun onScrollCanvas(seq: Int, errorCode: Int, whiteboardId: Long, offsetXPercentH: Float, offsetYPercentV: Float, currentPage: Int) {
            Logger.i(Logger.KEY_MODULE,"onScrollCanvas()", 379, whiteboardId.toString(), "", "seq = $seq, errorCode = $errorCode, whiteboardId = $whiteboardId, horizontalPercent = $offsetXPercentH, verticalPercent = $offsetYPercentV, currentStep = $currentPage")
            if(errorCode != 0){
                Logger.e(Logger.KEY_ERROR,"onScrollCanvas()", 386, "", "", "")
            }
            scrollListeners[seq]?.onScrollCanvas(seq, errorCode, whiteboardId, offsetXPercentH, offsetYPercentV, currentPage)
            scrollListeners.remove(seq)
            callback?.onScrollCanvas(seq, errorCode, whiteboardId, offsetXPercentH, offsetYPercentV, currentPage)
        }

        /**
         * Scale results reach only the global callback, because scaleCanvas keeps no per-request
         * listener.
         */
        override fun onScaleCanvas(seq: Int, errorCode: Int, whiteboardId: Long, offset_x_Percent: Float, offset_y_Percent: Float, scale_Factor: Float) {
            Logger.i(Logger.KEY_MODULE,"onScaleCanvas()", 579, whiteboardId.toString(), "", "seq = $seq, errorCode = $errorCode, whiteboardId = $whiteboardId, offset_x_Percent = $offset_x_Percent, offset_y_Percent = $offset_y_Percent, scale_Factor = $scale_Factor")
            callback?.onScaleCanvas(seq, errorCode, whiteboardId, offset_x_Percent, offset_y_Percent, scale_Factor)
        }

        override fun onExtraChanged(whiteboardId: Long, extra: String?) {
            Logger.i(Logger.KEY_MODULE,"onExtraChanged()", 569, whiteboardId.toString(), "", "extra = $extra")
            callback?.onExtraChanged(whiteboardId, extra)
        }

        override fun onAppendH5Extra(seq: Int, code: Int, whiteboardId: Long) {
            Logger.i(Logger.KEY_MODULE,"onAppendH5Extra()", 576, whiteboardId.toString(), "", "seq = $seq, errorCode = $code whiteboardId = $whiteboardId")
            callback?.onAppendH5Extra(seq, code, whiteboardId)
        }

        override fun onAppendH5Extra2(seq: Int, code: Int, whiteboardId: Long, h5Extra: String) {
            Logger.i(Logger.KEY_MODULE,"onAppendH5Extra2()", 583, whiteboardId.toString(), "", "seq = $seq, errorCode = $code whiteboardId = $whiteboardId,h5Extra:$h5Extra")
            callback?.onAppendH5Extra2(seq, code, whiteboardId,h5Extra)
        }

        override fun onH5ExtraAppended(whiteboardId: Long, h5Extra: String?) {
            Logger.i(Logger.KEY_MODULE,"onH5ExtraAppended()", 590, whiteboardId.toString(), "", "extra = $h5Extra")
            callback?.onH5ExtraAppended(whiteboardId, h5Extra)
        }

        override fun onAdded(whiteboard: ZegoWhiteboardModel) {
            Logger.i(Logger.KEY_MODULE,"onAdded()", 537, whiteboard.id().toString(), "", "whiteboard = ${whiteboard.id()},${whiteboard.name()}")
            callback?.onAdded(whiteboard)
        }

        override fun onRemoved(whiteboardId: Long) {
            Logger.i(Logger.KEY_MODULE,"onRemoved()", 559, whiteboardId.toString(), "", "whiteboardId = $whiteboardId")
            callback?.onRemoved(whiteboardId)
        }

        override fun onWhiteBoardZOrderChanged(whiteboardId: Long, zOrder: Long) {
            Logger.i(Logger.KEY_MODULE,"onWhiteBoardZOrderChanged()", 878, whiteboardId.toString(), "", "whiteboardId = $whiteboardId, zOrder = $zOrder")
            callback?.onWhiteBoardZOrderChanged(whiteboardId, zOrder)
        }

        override fun onSetWhiteBoardZOrder(seq: Int, errorCode: Int, whiteboardId: Long, zOrder: Long) {
            Logger.i(Logger.KEY_MODULE,"onSetWhiteBoardZOrder()", 613, whiteboardId.toString(), "", "seq = $seq, errorCode = $errorCode, whiteboardId = $whiteboardId, zOrder = $zOrder")
            callback?.onSetWhiteBoardZOrder(seq, errorCode, whiteboardId, zOrder)
            // This is where switchWhiteboardView requests are resolved. Any z-order result whose
            // seq matches a pending switch entry calls onSwitch with the reported zOrder and then
            // removes the entry.
            switchListeners[seq]?.onSwitch(seq, errorCode, whiteboardId, zOrder)
            switchListeners.remove(seq)
        }

        /**
         * This is a broadcast with no seq, so it only reaches the global callback. The log line
         * also records which callback is currently set.
         */
        override fun onCanvasScrolled(whiteboardId: Long, percentHorizontal: Float, percentVertical: Float, currentPage: Int) {
            Logger.i(Logger.KEY_MODULE,"onCanvasScrolled()", 641, whiteboardId.toString(), "", "whiteboardId = $whiteboardId, horizontalPercent = $percentHorizontal, verticalPercent = $percentVertical, currentStep = $currentPage, whiteboardCallback= $callback")
            callback?.onCanvasScrolled(whiteboardId, percentHorizontal, percentVertical, currentPage)
        }

        override fun onCanvasScaled(whiteboardId: Long, offset_x_Percent: Float, offset_y_Percent: Float, scale_Factor: Float) {
            Logger.i(Logger.KEY_MODULE,"onCanvasScaled()", 830, whiteboardId.toString(), "", "whiteboardId = $whiteboardId, offset_x_Percent = $offset_x_Percent, offset_y_Percent = $offset_y_Percent, scale_Factor = $scale_Factor")
            callback?.onCanvasScaled(whiteboardId, offset_x_Percent, offset_y_Percent, scale_Factor)
        }

        override fun onRoomStatusChanged(roomId: String, state: Int) {
            Logger.i(Logger.KEY_MODULE,"onRoomStatusChanged()", 756, "", "", "roomId = $roomId, status = $state")
            callback?.onRoomStatusChanged(roomId, state)
        }

        /**
         * The operator and permission events below are forwarded to the global callback without
         * logging.
         */
        override fun onAddOperator(seq: Int, errorCode: Int, whiteboardId: Long, userId: String, permission: Int) {
            callback?.onAddOperator(seq, errorCode, whiteboardId, userId, permission)
        }

        override fun onRemoveOperator(seq: Int, errorCode: Int, whiteboardId: Long, userId: String) {
            callback?.onRemoveOperator(seq, errorCode, whiteboardId, userId)
        }

        override fun onPermissionsChanged(whiteboardId: Long, userId: String, permission: Int) {
            callback?.onPermissionsChanged(whiteboardId, userId, permission)
        }

        override fun onOperatorRemoved(whiteboardId: Long, userId: String) {
            callback?.onOperatorRemoved(whiteboardId, userId)
        }

        override fun onOperatorAdded(whiteboardId: Long, userId: String, permission: Int) {
            callback?.onOperatorAdded(whiteboardId, userId, permission)
        }

        override fun onSetPermissions(seq: Int, errorCode: Int, whiteboardId: Long, userId: String, permission: Int) {
            callback?.onSetPermissions(seq, errorCode, whiteboardId, userId, permission)
        }

        override fun onSetExtra(seq: Int, errorCode: Int, whiteboardId: Long) {
            callback?.onSetExtra(seq, errorCode, whiteboardId)
        }

        /**
         * The global callback receives the raw JSON before any flags change. Only keys that are
         * present update a flag: a value of 1 sets it true and any other integer sets it false.
         * Example: {"scale":1,"scroll":0} sets scaleAuth to true and scrollAuth to false. A JSON
         * without "scroll" leaves scrollAuth as it was.
         */
        override fun onWhiteboardAuthChanged(json: String) {
            Logger.i(Logger.KEY_MODULE,"onWhiteboardAuthChanged()", 570, "", "", " called with: json = $json")
            callback?.onWhiteboardAuthChanged(json)
            // org.json throws JSONException if the text is not a JSON object or a value cannot be
            // read as an int. When that happens, the global callback has already been notified but
            // the flags may be only partly updated.
            val jsonObj = JSONObject(json)
            if(jsonObj.has("scale")){
                scaleAuth = if(jsonObj.getInt("scale") == 1) true else false
            }

            if(jsonObj.has("scroll")){
                scrollAuth = if(jsonObj.getInt("scroll") == 1) true else false
            }
        }

        /**
         * This applies the same rule as onWhiteboardAuthChanged to five keys. Example: {"move":2}
         * sets moveAuth to false and leaves clear, create, delete and update unchanged. Keys are
         * handled in order, so if a later key holds a value that cannot be read as an int, the
         * earlier flags have already been updated.
         */
        override fun onWhiteboardGraphicAuthChanged(json: String) {
            Logger.i(Logger.KEY_MODULE,"onWhiteboardGraphicAuthChanged()", 582, "", "", " called with: json = $json")
            callback?.onWhiteboardGraphicAuthChanged(json)
            val jsonObj = JSONObject(json)
            if(jsonObj.has("clear")){
                clearAuth = if(jsonObj.getInt("clear") == 1) true else false
            }

            if(jsonObj.has("create")){
                createAuth = if(jsonObj.getInt("create") == 1) true else false
            }

            if(jsonObj.has("delete")){
                deleteAuth = if(jsonObj.getInt("delete") == 1) true else false
            }

            if(jsonObj.has("move")){
                moveAuth = if(jsonObj.getInt("move") == 1) true else false
            }

            if(jsonObj.has("update")){
                updateAuth = if(jsonObj.getInt("update") == 1) true else false
            }
        }
    }

    /**
     * Each drawing event is logged and then forwarded to canvasCallback. The integer-point path
     * event is the exception, because it is converted first.
     */
    class CanvasCallbackProxy : IZegoWhiteboardCanvasCallback {
        override fun onClear(whiteboardId: Long, userId: String, userName: String) {
            Logger.i(Logger.KEY_GRAPHIC,"onClear()", 881, whiteboardId.toString(), "", "whiteboardId = $whiteboardId, userId = $userId, userName = $userName")
            canvasCallback?.onClear(whiteboardId, userId,userName)
        }

        override fun onItemDeleted(whiteboardId: Long, graphicId: Long, userId: String, userName: String) {
            Logger.i(Logger.KEY_GRAPHIC,"onItemDeleted()", 857, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, userId = $userId, userName = $userName")
            canvasCallback?.onItemDeleted(whiteboardId, graphicId, userId, userName)
        }

        override fun onItemMoved(whiteboardId: Long, graphicId: Long, dstPos: Point, userId: String, userName: String) {
            Logger.i(Logger.KEY_GRAPHIC,"onItemMoved()", 831, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, dstPos = $dstPos, userId = $userId, userName = $userName")
            canvasCallback?.onItemMoved(whiteboardId, graphicId, dstPos, userId, userName)
        }

        override fun onItemZOrderChanged(whiteboardId: Long, graphicId: Long, zorder: Long) {
            Logger.i(Logger.KEY_GRAPHIC,"onItemZOrderChanged()", 904, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, zOrder = $zorder")
            canvasCallback?.onItemZOrderChanged(whiteboardId, graphicId, zorder)
        }

        /**
         * The integer points are copied into a PointF array of the same length, and the event is
         * sent through onPathUpdatedF, so canvasCallback.onPathUpdated is never called from here.
         * Example: Point(3, 4) becomes PointF(3.0, 4.0). An empty array is still forwarded as an
         * empty PointF array. The event is logged twice, once here and once in onPathUpdatedF.
         */
        override fun onPathUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, points: Array<out Point>) {
            Logger.i(Logger.KEY_GRAPHIC,"onPathUpdated()", 660, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)},points.size:${points.size}}")
            points.let {
                val points_f = Array<PointF>(it.size){index->
                    PointF(it[index].x.toFloat(), it[index].y.toFloat())
                }
                onPathUpdatedF(whiteboardId,graphicId,graphicProperties,points_f)
            }
        }

        override fun onLaserUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, point: Point) {
            // This is logged at debug level, while the other drawing events are logged at info
            // level.
            Logger.d(Logger.KEY_GRAPHIC,"onLaserUpdated()", 694, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, point = $point")
            canvasCallback?.onLaserUpdated(whiteboardId, graphicId, graphicProperties, point)
        }

        override fun onLineUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            Logger.i(Logger.KEY_GRAPHIC,"onLineUpdated()", 741, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, pointBegin = $pointBegin, pointEnd = $pointEnd")
            canvasCallback?.onLineUpdated(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
        }

        override fun onRectUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            Logger.i(Logger.KEY_GRAPHIC,"onRectUpdated()", 781, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, pointBegin = $pointBegin, pointEnd = $pointEnd")
            canvasCallback?.onRectUpdated(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
        }

        override fun onTextUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, text: String) {
            Logger.i(Logger.KEY_GRAPHIC,"onTextUpdated()", 713, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, pointBegin = $pointBegin, text = $text")
            canvasCallback?.onTextUpdated(whiteboardId, graphicId, graphicProperties, pointBegin, text)
        }

        override fun onEllipseUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            Logger.i(Logger.KEY_GRAPHIC,"onEllipseUpdated()", 797, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, pointBegin = $pointBegin, pointEnd = $pointEnd")
            canvasCallback?.onEllipseUpdated(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
        }

        /**
         * Because graphicProperties can be null here, describeGraphicProperties runs only when it
         * is present. The url and hash may be null and are forwarded exactly as received.
         */
        override fun onBackGroundUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties?, url: String?,hash:String?,whiteboardViewImageFitMode: Int) {
            Logger.i(Logger.KEY_GRAPHIC,"onBackGroundUpdated()", 822, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${if (graphicProperties==null) null else describeGraphicProperties(graphicProperties)},url:$url,hash:$hash, whiteboardViewImageFitMode = $whiteboardViewImageFitMode")
            canvasCallback?.onBackGroundUpdated(whiteboardId, graphicId, graphicProperties, url,hash,whiteboardViewImageFitMode)
        }

        override fun onImageUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point, url: String,hash:String) {
            Logger.i(Logger.KEY_GRAPHIC,"onImageUpdated()", 822, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)}, pointBegin = $pointBegin, pointEnd = $pointEnd,url:$url,hash:$hash")
            canvasCallback?.onImageUpdated(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd, url,hash)
        }

        /**
         * Both float paths from the SDK and integer paths converted in onPathUpdated arrive here,
         * so canvasCallback.onPathUpdatedF receives every path update.
         */
        override fun onPathUpdatedF(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, points: Array<out PointF>) {
            Logger.i(Logger.KEY_GRAPHIC,"onPathUpdatedF()", 860, whiteboardId.toString(), graphicId.toString(), "whiteboardId = $whiteboardId, graphicId = $graphicId, graphicProperties = ${describeGraphicProperties(graphicProperties)},points.size:${points.size}}")
            canvasCallback?.onPathUpdatedF(whiteboardId,graphicId,graphicProperties,points)
        }

    }

    /**
     * This builds the log text from the property getters and does not change the properties. It is
     * a public member of the object, so code outside this object can call it too.
     */
    fun describeGraphicProperties(graphicProperties: ZegoWhiteboardGraphicProperties): String{
        return "graphicProperties = pos:${graphicProperties.pos()},size:${graphicProperties.size()},color:${graphicProperties.color()}, zorder:${graphicProperties.zOrder()},operatorName:${graphicProperties.operatorName()},isEndDraw:${graphicProperties.isEndDraw()},isHandWriting:${graphicProperties.stroke()}"
    }
}
