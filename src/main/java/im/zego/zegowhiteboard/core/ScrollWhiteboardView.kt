/*
 * Hosts a whiteboard content view inside a scroll-and-zoom container and keeps the local view, the
 * whiteboard SDK and the app's listeners in step. On its first pass, onMeasure sizes the content
 * to the model's aspect ratio, adds the transformer's container as the only child and wires its
 * scale and scroll callbacks. onSizeChanged then pushes viewport and whiteboard sizes to the SDK
 * and sets sizeSetToSdk, which every later scrollToPosition call depends on. App scroll requests
 * go through scrollTo to the SDK, while SDK callbacks (onScrollCanvas, onCanvasScrolled) move the
 * local container and reload graphics. Zoom state lives in the transformer's scale helper, and
 * dispatchDraw applies its matrix to all children. Image and background calls upload local files
 * or download remote ones, check create or edit rights, then hand the result to the content view.
 */
package im.zego.zegowhiteboard.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.util.Size
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.ZegoWhiteboardManager
import im.zego.zegowhiteboard.ZegoWhiteboardViewImageFitMode
import im.zego.zegowhiteboard.ZegoWhiteboardViewImageType
import im.zego.zegowhiteboard.callback.IZegoWhiteboardAddImageListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardExecuteListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewAnimationListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewScaleListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewScrollListener
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel
import im.zego.zegowhiteboard.utils.Logger
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

/**
 * 处理白板滚动与缩放的容器视图
 */
class ScrollWhiteboardView(context: Context, private val contentView: ZegoWhiteboardContentView) :
    FrameLayout(context) {


    /**
     * Receives scroll fractions. For document files it is fed the model's fractions from the SDK
     * scroll callbacks, not from local scroll changes.
     */
    var mScrollListener: IZegoWhiteboardViewScrollListener? = null
    var mAnimationListener: IZegoWhiteboardViewAnimationListener? = null
    var mScaleListener: IZegoWhiteboardViewScaleListener? = null
    /**
     * Last local scroll position as fractions of the content size, starting at 0.
     * onCanvasScrollChanged writes it; graphics reloads and the onClear handler read it.
     */
    var horizontalPercent: Float = 0f
    var verticalPercent: Float = 0f

    private val viewParentTag = "ScrollWboardViewParent"
    /**
     * Tag used for console errors about bad arguments.
     */
    private val viewTag = "ZegoWhiteboardView"

    /**
     * Owns the scrollable container that becomes this view's single child, and the scale helper
     * whose translate and scale values hold all zoom state here.
     */
    private val transformer = WhiteboardScrollContainer(this.contentView)

    /**
     * Layout for the transformer's container, which fills this view and is centred in it.
     */
    private val contentParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        .apply { gravity = Gravity.CENTER }

    /**
     * Serves both as this view's own layout params and as the store for the visible region.
     * onMeasure reads a WRAP_CONTENT width as "no region set" and falls back to the parent's
     * measure spec.
     */
    private val wrapParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        .apply { gravity = Gravity.CENTER }

    /**
     * Stays false until the first onSizeChanged. Until then scrollToPosition ignores requests
     * rather than scrolling against zero dimensions.
     */
    private var sizeSetToSdk = false

    /**
     * One shared mode object that the content view and the transformer both read. After any change
     * it must be handed to both again, as init and setWhiteboardOperationMode do.
     */
    private val operationMode = OperationMode()

    /**
     * Default mode: drawing and scaling on, scrolling off.
     */
    init {
        layoutParams = wrapParams
        operationMode.setDraw(true)
        operationMode.setScroll(false)
        operationMode.setScale(true)
        contentView.setOperationMode(operationMode)
        transformer.setMode(operationMode)
    }

    /**
     * Splits the mask as written: value 1 drives setNone, 2 drives setDraw, 4 drives setScroll and
     * 8 drives setScale. Value 1 clears all the others, and 2 with 4 keeps only 4. Example: mode 6
     * gives setScroll(true) with the rest false, mode 9 gives only setNone(true), and mode 0 turns
     * all four off.
     */
    fun setWhiteboardOperationMode(mode: Int) {
        var pen = (mode and 1) != 0
        var eraser = (mode and 2) != 0
        var shape = (mode and 4) != 0
        var zoom = (mode and 8) != 0
        if (pen) {
            eraser = false
            shape = false
            zoom = false
        } else {
            if (eraser && shape) {
                eraser = false
            }
        }

        operationMode.setNone(pen)
        operationMode.setDraw(eraser)
        operationMode.setScroll(shape)
        operationMode.setScale(zoom)
        contentView.setOperationMode(operationMode)

        //刷新transform的模式
        transformer.setMode(operationMode)

        Logger.i(Logger.KEY_VIEW, "setWhiteboardOperationMode()", 95, getWhiteboardID(), "", "mode = $mode,operationMode:$operationMode")
    }


    fun setAnimationListener(listener: IZegoWhiteboardViewAnimationListener?) {
        Logger.i(Logger.KEY_VIEW, "setAnimationListener()", 164, getWhiteboardID(), "", "listener = $listener")
        this.mAnimationListener = listener
    }

    /**
     * A null animation is logged and dropped, so the listener only ever receives non-null strings.
     */
    fun playAnimation(animation: String?) {
        Logger.i(Logger.KEY_VIEW, "playAnimation()", 111, getWhiteboardID(), "", "animation = $animation")
        if (animation != null) {
            mAnimationListener?.onPlayAnimation(animation)
        }
    }

    /**
     * Forwards the string, null included, to the SDK as extra data for this whiteboard. It does
     * not call mAnimationListener.
     */
    fun reportAnimation(animation: String?) {
        Logger.i(Logger.KEY_VIEW, "onPlayAnimation()", 96, getWhiteboardID(), "", "animation = $animation")
        contentView.whiteboardViewModel.whiteboardID.let {
            WhiteboardSdk.appendH5Extra(it, animation)
        }
    }

    /**
     * Caches the local path only after a successful, finished download, and clears the cached
     * address on an error. The listener is called on every callback, including progress updates.
     */
    private class ImageDownloadListener(
        private val address: String,
        private val listener: IZegoWhiteboardAddImageListener?
    ) : DownloadFileCallback {
        /**
         * The cache is one slot shared through ZegoWhiteboardContentView. On an error it is wiped
         * only while it still holds this address, so a newer request for a different address keeps
         * its entry.
         */
        override fun onDownloadFile(
            taskId: Int,
            errorCode: Int,
            isFinished: Boolean,
            progress: Float,
            localAddress: String
        ) {
            //下载完成后缓存本地地址
            if (errorCode == 0) {
                if (isFinished) {
                    ZegoWhiteboardContentView.cache(address, localAddress)
                }
            } else if (ZegoWhiteboardContentView.getCachedUrl() == address) {
                ZegoWhiteboardContentView.cache("", "")
            }
            listener?.onAddImage(ErrorCodeConverter.convertCode(errorCode))
        }
    }

    /**
     * Only unlocks scale input; the current translate and scale are left as they are.
     */
    private fun resetTransform() {
        transformer.scaleHelper.setInputLocked(false)
    }

    /**
     * Read live from the scale helper on each access, not cached here.
     */
    val scaleFactor: Float
        get() = transformer.scaleHelper.getScale()

    val scaleOffsetX: Float
        get() = transformer.scaleHelper.translateX

    val scaleOffsetY: Float
        get() = transformer.scaleHelper.translateY


    /**
     * File types 512 and 4096 count as documents. For these, scroll listeners are fed from SDK
     * callbacks, and scrollTo compares pages rather than raw fractions.
     */
    private val isDocumentFile: Boolean
        get() {
            val fileType = whiteboardViewModel.fileInfo.fileType
            return fileType == 512 || fileType == 4096
        }

    /**
     * Converts fractions to content-view pixels and scrolls the first child, the container
     * onMeasure added. Example: a 1000x2000 content with fractions 0.25 and 0.5 gives
     * scrollTo(250, 1000). It does nothing before sizeSetToSdk is set, and currentStep is only
     * logged.
     */
    private fun scrollToPosition(horizontalPercent: Float, verticalPercent: Float, currentStep: Int) {
        Logger.i(
            Logger.KEY_VIEW,
            "scrollViewToPosition()",
            324,
            getWhiteboardID(),
            "",
            "isSizeSetToSDK:${sizeSetToSdk},horizontalPercent = $horizontalPercent, verticalPercent = $verticalPercent, currentStep = $currentStep"
        )

        if (sizeSetToSdk) {
            val x = round(contentView.width * horizontalPercent).toInt()
            val y = round(contentView.height * verticalPercent).toInt()
            getChildAt(0).scrollTo(x, y)
        }
    }

    private fun scrollToStep(
        horizontalPercent: Float,
        verticalPercent: Float,
        currentStep: Int,
        completeListener: IZegoWhiteboardExecuteListener?
    ) {
        // Sends position and step to the SDK with a listener that ignores the reply. For document
        // files it also sends an empty string as extra data.
        contentView.whiteboardViewModel.whiteboardID.let {
            WhiteboardSdk.scrollCanvas(
                it, horizontalPercent, verticalPercent,
                currentStep, EmptyScrollCanvasListener()
            )

            if (isDocumentFile) {
                WhiteboardSdk.appendH5Extra(it, "")
            }
        }
    }

    /**
     * Stores the new position as fractions, e.g. scrollX 300 over width 1200 is 0.25. A zero width
     * or height gives an infinite or NaN value through float division.
     */
    private fun onCanvasScrollChanged(scrollX: Int, scrollY: Int) {
        horizontalPercent = scrollX.toFloat() / contentView.width
        verticalPercent = scrollY.toFloat() / contentView.height
        contentView.updateScrollOffset(scrollX, scrollY)

        Logger.i(Logger.KEY_VIEW, "onCBScrollChanged()", 94, getWhiteboardID(), "", "scrollX = $scrollX, scrollY = $scrollY")
        // Document files are reported from the SDK callbacks instead, so only other files notify
        // here.
        if (!isDocumentFile) {
            mScrollListener?.onScroll(horizontalPercent, verticalPercent)
        }
    }

    /**
     * Runs only when responding to remote scale is enabled in the manager. Translate and scale are
     * captured before and after applyZoom, so the content view gets both states and can map what
     * it already shows.
     */
    fun scaleTo(xPercent: Float, yPercent: Float, scaleFactor: Float) {
        //如果开启响应主播缩放功能
        if (ZegoWhiteboardManager.getInstance().isEnableResponseScale()) {
            val svSize = 2
            val tx = FloatArray(svSize)
            val ty = FloatArray(svSize)
            val scales = FloatArray(svSize)

            val currentScaleHelper = transformer.scaleHelper
            //缩放前
            tx[0] = currentScaleHelper.translateX
            ty[0] = currentScaleHelper.translateY
            scales[0] = currentScaleHelper.getScale()


            transformer.applyZoom(xPercent, yPercent, scaleFactor)


            //缩放后
            tx[1] = currentScaleHelper.translateX
            ty[1] = currentScaleHelper.translateY
            scales[1] = currentScaleHelper.getScale()

            //通知内容视图的矩阵变化
            contentView.notifyTransformChanged(
                tx[0], ty[0], tx[1], ty[1],
                scales[0], scales[1]
            )
            // Needed because the new matrix only reaches the screen through dispatchDraw.
            invalidate()
        }
    }

    /**
     * Concatenating the helper matrix before the children draw shows every child panned and zoomed
     * without changing its layout or scroll values.
     */
    override fun dispatchDraw(canvas: Canvas) {
        canvas.concat(transformer.scaleHelper.getMatrix())
        super.dispatchDraw(canvas)
    }

    @Suppress("DuplicatedCode")
    fun onScaleResponse(errorCode: Int, xPercent: Float, yPercent: Float, scaleFactor: Float) {
        if (errorCode == 0) return
        transformer.applyZoom(xPercent, yPercent, scaleFactor)
        invalidate()
    }

    /**
     * SDK reply to a scroll request. A nonzero error moves the local view to the reply's
     * fractions, and for documents mScrollListener gets the model's fractions. Either way,
     * selection is cleared and graphics are reloaded for the reply's fractions.
     */
    fun onScrollCanvas(
        errorCode: Int,
        horizontalPercent: Float,
        verticalPercent: Float,
        currentSte: Int
    ) {
        val model = contentView.whiteboardViewModel
        Logger.i(
            Logger.KEY_VIEW,
            "onScrollCanvas()",
            383,
            getWhiteboardID(),
            "",
            "errorCode=$errorCode, horizontalPercent=$horizontalPercent, verticalPercent=$verticalPercent, currentStep=$currentSte, model=$model"
        )

        if (errorCode != 0) {
            //恢复滚动位置
            scrollToPosition(horizontalPercent, verticalPercent, currentSte)
            if (isDocumentFile) {
                val currentHorizontalPercent = model.horizontalScrollPercent
                val currentVerticalPercent = model.verticalScrollPercent
                mScrollListener?.onScroll(currentHorizontalPercent, currentVerticalPercent)
            }
        }

        contentView.clearSelection()
        WhiteboardSdk.loadCurrentGraphics(
            getWhiteboardID().toLong(),
            horizontalPercent,
            verticalPercent
        )
    }

    /**
     * SDK-driven scroll. It shifts the container and also scrolls the content view by the same
     * pixel delta, then reports documents' model fractions to mScrollListener. Only isTransform
     * clears selection, resets scroll state and reloads graphics.
     */
    fun onCanvasScrolled(
        horizontalPercent: Float,
        verticalPercent: Float,
        currentStep: Int,
        isTransform: Boolean
    ) {
        val model = contentView.whiteboardViewModel
        Logger.i(
            Logger.KEY_VIEW,
            "onCanvasScrolled()",
            491,
            getWhiteboardID(),
            "",
            "horizontalPercent=$horizontalPercent, verticalPercent=$verticalPercent, currentStep=$currentStep, model=$model"
        )

        // The old offsets must be read before scrollToPosition moves the container, or the delta
        // below would be zero.
        val scrollX = transformer.activeContainer.scrollX
        val scrollY = transformer.activeContainer.scrollY
        scrollToPosition(horizontalPercent, verticalPercent, currentStep)
        // Example: old scrollX 100, width 1000, fraction 0.3 gives a target of 300, so the content
        // is scrolled by 200. This runs even while sizeSetToSdk is false.
        val contentX = round(contentView.width * horizontalPercent).toInt()
        val contentY = round(contentView.height * verticalPercent).toInt()
        contentView.scrollContentBy(contentX - scrollX, contentY - scrollY)

        if (isDocumentFile) {
            val currentHorizontalPercent = model.horizontalScrollPercent
            val currentVerticalPercent = model.verticalScrollPercent
            mScrollListener?.onScroll(currentHorizontalPercent, currentVerticalPercent)
        }

        if (isTransform) {
            contentView.clearSelection()
            contentView.resetScrollState()
            WhiteboardSdk.loadCurrentGraphics(
                getWhiteboardID().toLong(),
                horizontalPercent,
                verticalPercent
            )
        }
    }

    /**
     * Whiteboard ID as text; callers that pass it to loadCurrentGraphics turn it back into a Long.
     */
    private fun getWhiteboardID(): String {
        return contentView.whiteboardViewModel.whiteboardID.toString()
    }

    /**
     * This and the graph methods below pass straight to the content view, with no logging or
     * argument checks.
     */
    fun deleteGraph(graphId: Long) {
        contentView.deleteGraph(graphId)
    }

    fun bindGraph(preGraphId: Long, graphId: Long) {
        contentView.bindGraph(preGraphId, graphId)
    }

    fun addPointGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        point: Point
    ) {
        contentView.addPointGraph(graphId, graphicProperties, point)
    }

    fun addLineGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point
    ) {
        contentView.addLineGraph(graphId, graphicProperties, pointBegin, pointEnd)
    }

    fun addImageGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point,
        url: String,
        hash: String
    ) {
        contentView.addImageGraph(
            graphId,
            graphicProperties,
            pointBegin,
            pointEnd,
            url,
            hash
        )
    }

    fun addTextGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        text: String
    ) {
        contentView.addTextGraph(graphId, graphicProperties, pointBegin, text)
    }

    fun addMediaGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        mediaId: String?,
        mediaName: String?,
        type: Int
    ) {
        contentView.addMediaGraph(graphId, graphicProperties, mediaId, mediaName, type)
    }

    fun addPathGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        points: Array<PointF?>
    ) {
        contentView.addPathGraph(graphId, graphicProperties, points)
    }

    fun redo() {
        Logger.i(Logger.KEY_VIEW, "redo()", 377, getWhiteboardID(), "", "")
        contentView.redo()
    }

    fun undo() {
        Logger.i(Logger.KEY_VIEW, "undo()", 372, getWhiteboardID(), "", "")
        contentView.undo()
    }

    fun addTextInput(
        context: Context?,
        completeListener: IZegoWhiteboardExecuteListener?
    ) {
        Logger.i(Logger.KEY_VIEW, "addTextInput()", 1026, getWhiteboardID(), "", "context = $context")
        contentView.addTextInput(context, completeListener)
    }

    val whiteboardViewModel: ZegoWhiteboardViewModel
        get() = contentView.whiteboardViewModel

    /**
     * 从SDK读取缩放信息并恢复当前视图的缩放状态
     */
    fun applyScaleOffsetsLater() {
        // Posted to the content view's queue so its laid-out width and height are available. A
        // null result or a zero factor leaves the view untouched. Offsets become negative
        // translations scaled by the factor: width 1000, x offset 0.2 and factor 2 give translateX
        // -400. syncScaleToServer reverses this.
        if (ZegoWhiteboardManager.getInstance().isEnableResponseScale()) {
            contentView.post {
                val currentWhiteboardID = contentView.whiteboardViewModel.whiteboardID
                val scaleHelper = transformer.scaleHelper
                val zegoWhiteboardScale = WhiteboardSdk.getScaleFactor(currentWhiteboardID)
                if (zegoWhiteboardScale != null && zegoWhiteboardScale.mScaleFactor != 0f) {
                    val x = -contentView.width * zegoWhiteboardScale.mXOffsetPercent * zegoWhiteboardScale.mScaleFactor
                    val y = -contentView.height * zegoWhiteboardScale.mYOffsetPercent * zegoWhiteboardScale.mScaleFactor

                    val svSize = 2
                    val tx = FloatArray(svSize)
                    val ty = FloatArray(svSize)
                    val scales = FloatArray(svSize)


                    //缩放前
                    tx[0] = scaleHelper.translateX
                    ty[0] = scaleHelper.translateY
                    scales[0] = scaleHelper.getScale()


                    // Unlike scaleTo, this sets scale and position directly instead of zooming
                    // around a point, but reports the before and after states the same way.
                    scaleHelper.setScaleAndPosition(zegoWhiteboardScale.mScaleFactor, x, y)


                    //缩放后
                    tx[1] = scaleHelper.translateX
                    ty[1] = scaleHelper.translateY
                    scales[1] = scaleHelper.getScale()


                    //通知内容视图的矩阵变化
                    contentView.notifyTransformChanged(
                        tx[0], ty[0], tx[1], ty[1],
                        scales[0], scales[1]
                    )
                }
            }
        }
    }

    fun flushContent() {
        contentView.flush()
    }

    fun resizeContent(width: Int, height: Int) {
        contentView.resize(width, height)
    }

    fun applyForceState() {
        contentView.applyForceState()
    }

    fun resizeLineGraph(
        graphId: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point
    ) {
        contentView.resizeLineGraph(graphId, graphicProperties, pointBegin, pointEnd)
    }

    fun moveLineGraph(
        graphId: Long, graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point, pointEnd: Point
    ) {
        contentView.moveLineGraph(graphId, graphicProperties, pointBegin, pointEnd)
    }

    /**
     * A null text is logged and returns without calling the listener.
     */
    fun addText(text: String?, positionX: Int, positionY: Int, listener: IZegoWhiteboardExecuteListener?) {
        Logger.i(
            Logger.KEY_VIEW,
            "addText()",
            1043,
            getWhiteboardID(),
            "",
            "text=$text,positionX=$positionX,positionY:$positionY"
        )
        if (text == null) {
            Logger.consoleError(viewTag, "addText() call failed, invalid parameter: text is NULL")
            return
        }
        contentView.addText(text, positionX, positionY, listener)
    }

    /**
     * A missing listener is only logged; the clear still runs.
     */
    fun clearBackgroundImage(listener: IZegoWhiteboardExecuteListener?) {
        Logger.i(Logger.KEY_VIEW, "clearBackgroundImage()", 1025, getWhiteboardID(), "", "")
        if (listener == null) {
            Logger.consoleError(
                viewTag,
                "clearBackgroundImage(): Please add a parameter: listener "
            )
        }
        contentView.clearBackgroundImage(listener)
    }

    /**
     * A null or empty address fails at once with 3000002. A path ending in .svg, in any letter
     * case, fails with 3030009. A path that is not an existing file is treated as remote and
     * downloaded; an existing file is uploaded first. Both branches then apply the same rights
     * check and the same fit fallback.
     */
    fun setBackgroundImage(
        address: String?, whiteboardViewImageFitMode: ZegoWhiteboardViewImageFitMode?, listener: IZegoWhiteboardExecuteListener?
    ) {

        Logger.i(Logger.KEY_VIEW, "setBackgroundImage()", 928, getWhiteboardID(), "", ", address = $address" + ",whiteboardViewImageFitMode = $whiteboardViewImageFitMode" + " listener = $listener")
        if (address == null || address.isEmpty()) {
            Logger.consoleError(viewTag, "setBackgroundImage() call failed, invalid parameter: address")
            listener?.onExecute(3000002)
            return
        }
        // A null fit mode is only logged here; both branches later replace it with
        // ZegoWhiteboardViewImageFitModeLeft.
        if (whiteboardViewImageFitMode == null) {
            Logger.consoleError(viewTag, "setBackgroundImage(): Please add a parameter: whiteboardViewImageFitMode ")
        }
        if (listener == null) {
            Logger.consoleError(viewTag, "setBackgroundImage(): Please add a parameter: listener ")
        }

        if (address.lowercase(Locale.getDefault()).endsWith(".svg")) {
            //目前不支持SVG作为背景图
            Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 918, getWhiteboardID(), "", "set not support background image:3030009")
            listener?.onExecute(3030009)
            return
        }

        if (!File(address).exists()) {
            //如果地址不存在, 尝试下载
            val fileType = ZegoWhiteboardViewImageType.ZegoWhiteboardViewImageGraphic
            WhiteboardSdk
                .downloadFile(address, "", fileType.type, object :
                    DownloadFileCallback {
                    // Progress callbacks return early, so the listener hears only the final result
                    // or an error. An existing background graphic needs update rights on that
                    // graphic; with no background yet, create rights are needed instead.
                    override fun onDownloadFile(
                        taskId: Int,
                        errorCode: Int,
                        isFinished: Boolean,
                        progress: Float,
                        localAddress: String
                    ) {
                        if (errorCode == 0) {
                            if (!isFinished) return
                            contentView.getBackgroundGraphic()?.let { existGraphic ->
                                if (!WhiteboardSdk.canUpdateGraphic(
                                        contentView.whiteboardViewModel.whiteboardID,
                                        existGraphic.graphId.toString()
                                    )
                                ) {
                                    Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 950, getWhiteboardID(), "", "no auth edit image:3050004")
                                    listener?.onExecute(3050004)
                                    return
                                }
                            } ?: run {
                                if (!WhiteboardSdk.isCreateAuth()) {
                                    Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 958, getWhiteboardID(), "", "no auth add graph:3050003")
                                    listener?.onExecute(3050003)
                                    return
                                }
                            }
                            val fit = whiteboardViewImageFitMode ?: ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeLeft
                            // The downloaded local path is drawn from and the original address is
                            // stored, with an empty hash. A false result is reported as 3030009,
                            // the same code as the SVG case.
                            if (!contentView.setBackgroundImage(localAddress, address, "", fit)) {
                                Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 976, getWhiteboardID(), "", "set not support background image:3030009")
                                listener?.onExecute(3030009)
                            } else listener?.onExecute(0)

                        } else {
                            listener?.onExecute(ErrorCodeConverter.convertCode(errorCode))
                        }

                    }
                })
            return
        } else {
            //如果地址存在，上传到服务器
            WhiteboardSdk.uploadFile(address, object : UploadFileCallback {
                // Same flow as the download branch, but the file already on disk is drawn from,
                // and the uploaded url and hash are stored with the background.
                override fun onUploadFile(
                    taskId: Int,
                    errorCode: Int,
                    isFinished: Boolean,
                    progress: Float,
                    file_id: String,
                    url: String,
                    hash: String
                ) {
                    if (errorCode == 0) {
                        if (!isFinished) return
                        contentView.getBackgroundGraphic()?.let { existGraphic ->
                            if (!WhiteboardSdk.canUpdateGraphic(
                                    contentView.whiteboardViewModel.whiteboardID,
                                    existGraphic.graphId.toString()
                                )
                            ) {
                                Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 1010, getWhiteboardID(), "", "no auth edit graph：3050004")
                                listener?.onExecute(3050004)
                                return
                            }
                        } ?: run {
                            if (!WhiteboardSdk.isCreateAuth()) {
                                Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 1017, getWhiteboardID(), "", "no auth add image:3050003")
                                listener?.onExecute(3050003)
                                return
                            }
                        }

                        val fit = whiteboardViewImageFitMode ?: ZegoWhiteboardViewImageFitMode.ZegoWhiteboardViewImageFitModeLeft
                        if (!contentView.setBackgroundImage(address, url, hash, fit)) {
                            Logger.e(Logger.KEY_ERROR, "setBackgroundImage()", 1033, getWhiteboardID(), "", "set not support background image:3030009")
                            listener?.onExecute(3030009)
                        } else listener?.onExecute(0)
                    } else {
                        listener?.onExecute(ErrorCodeConverter.convertCode(errorCode))
                    }
                }
            })
        }
    }


    /**
     * A null type or an empty address fails with 3000002; a missing listener is only logged. This
     * method makes no contentView.addImage call for custom images, it only downloads and caches
     * them. Other types are downloaded when the path is not an existing file, or uploaded when it
     * is.
     */
    fun addImage(whiteboardViewImageType: ZegoWhiteboardViewImageType?, positionX: Int, positionY: Int, address: String?, listener: IZegoWhiteboardAddImageListener?) {
        Logger.i(Logger.KEY_VIEW, "addImage()", 728, getWhiteboardID(), "", "type = $whiteboardViewImageType, positionX = $positionX, positionY = $positionY, address = $address, listener = $listener")
        if (whiteboardViewImageType == null) {
            Logger.consoleError(viewTag, "addImage() call failed, invalid parameter: type is NULL")
            listener?.onAddImage(3000002)
            return
        }
        if (address == null || address.isEmpty()) {
            Logger.consoleError(viewTag, "addImage() call failed, invalid parameter: address")
            listener?.onAddImage(3000002)
            return
        }
        if (listener == null) {
            Logger.consoleError(viewTag, "addImage(): Please add a parameter: listener ")
        }

        if (whiteboardViewImageType == ZegoWhiteboardViewImageType.ZegoWhiteboardViewImageCustom) {
            //如果是自定义的图片地址
            if (ZegoWhiteboardContentView.getCachedUrl() != address) {
                ZegoWhiteboardContentView.cache(address, "")
                WhiteboardSdk
                    .downloadFile(
                        address, "",
                        whiteboardViewImageType.type, ImageDownloadListener(address, listener)
                    )
            } else {
                listener?.onAddImage(0)
            }
        } else {
            if (!File(address).exists()) {
                //如果地址不存在, 尝试下载
                WhiteboardSdk
                    .downloadFile(address, "", whiteboardViewImageType.type, object :
                        DownloadFileCallback {
                        // Only create rights are checked, because this path always adds a new
                        // graphic. Progress callbacks return before any check.
                        override fun onDownloadFile(
                            taskId: Int,
                            errorCode: Int,
                            isFinished: Boolean,
                            progress: Float,
                            localAddress: String
                        ) {
                            if (errorCode == 0) {
                                if (!isFinished) return
                                if (!WhiteboardSdk.isCreateAuth()) {
                                    Logger.e(Logger.KEY_ERROR, "addImage()", 813, getWhiteboardID(), "", "no auth add image:3050003")
                                    listener?.onAddImage(3050003)
                                    return
                                }
                                if (!contentView.addImage(localAddress, positionX, positionY, address, "", whiteboardViewImageType)) {
                                    Logger.e(Logger.KEY_ERROR, "addImage()", 830, getWhiteboardID(), "", "decode image fail:3030009")
                                    listener?.onAddImage(3030009)
                                } else {
                                    listener?.onAddImage(0)
                                }

                            } else {
                                listener?.onAddImage(ErrorCodeConverter.convertCode(errorCode))
                            }

                        }
                    })
            } else {
                //如果地址存在，上传到服务器
                WhiteboardSdk.uploadFile(address, object : UploadFileCallback {
                    override fun onUploadFile(
                        taskId: Int,
                        errorCode: Int,
                        isFinished: Boolean,
                        progress: Float,
                        file_id: String,
                        url: String,
                        hash: String
                    ) {
                        if (errorCode == 0) {
                            if (!isFinished) return
                            if (!WhiteboardSdk.isCreateAuth()) {
                                Logger.e(Logger.KEY_ERROR, "addImage()", 856, getWhiteboardID(), "", "no auth add image:3050003")
                                listener?.onAddImage(3050003)
                                return
                            }
                            // The local file is drawn from, and the uploaded url and hash are
                            // stored with the graphic.
                            if (!contentView.addImage(address, positionX, positionY, url, hash, whiteboardViewImageType)) {
                                Logger.e(Logger.KEY_ERROR, "addImage()", 871, getWhiteboardID(), "", "decode image fail:3030009")
                                listener?.onAddImage(3030009)
                            } else {
                                listener?.onAddImage(0)
                            }

                        } else {
                            listener?.onAddImage(ErrorCodeConverter.convertCode(errorCode))
                        }
                    }
                })
            }
        }
    }

    /**
     * A null rect is logged and returns without calling the callback.
     */
    fun clearGraphsInRect(placeholderRect: RectF?, callback: IZegoWhiteboardExecuteListener?) {
        Logger.i(Logger.KEY_VIEW, "clearGraphs()", 433, getWhiteboardID(), "", "clear rectF: $placeholderRect")
        if (placeholderRect == null) {
            Logger.consoleError(viewTag, "clear() call failed, invalid parameter: rect is NULL")
            return
        }

        contentView.clearGraphsInRect(placeholderRect, callback)
    }

    /**
     * No logging beyond the call trace; the content view decides what counts as selected.
     */
    fun deleteSelectedGraphics(listener: IZegoWhiteboardExecuteListener?) {
        Logger.i(Logger.KEY_VIEW, "deleteSelectedGraphics()", 553, getWhiteboardID(), "", "")
        contentView.deleteSelectedGraphics(listener)
    }

    fun clearAllGraphs(callback: IZegoWhiteboardExecuteListener?) {
        Logger.i(Logger.KEY_VIEW, "clearGraphs()", 367, getWhiteboardID(), "", "")
        contentView.clearAllGraphs(callback)
    }

    /**
     * For documents with pages, a scroll counts as changed only if it lands on another page: with
     * pageCount 10, a new 0.32 and a stored 0.28 both round to page 3, so nothing changed. Other
     * files compare fractions exactly. Scroll rights are checked only for a changed scroll, so a
     * step-only change needs none.
     */
    fun scrollTo(
        horizontalPercent: Float,
        verticalPercent: Float,
        currentStep: Int,
        completeListener: IZegoWhiteboardExecuteListener?
    ) {
        val mViewModel = contentView.whiteboardViewModel
        val lastStep = mViewModel.pptStep
        val stepChanged = currentStep != lastStep
        var scrollChanged: Boolean
        if (isDocumentFile && mViewModel.pageCount != 0) {
            val stepChangeViewModelPercent = round(mViewModel.pageCount * verticalPercent).toInt()
            val stepChangeParamPercent =
                round(mViewModel.verticalScrollPercent * mViewModel.pageCount).toInt()
            scrollChanged = stepChangeViewModelPercent != stepChangeParamPercent
        } else {
            scrollChanged = horizontalPercent != mViewModel.horizontalScrollPercent || verticalPercent != mViewModel.verticalScrollPercent
        }
        Logger.i(
            Logger.KEY_VIEW,
            "scrollTo()",
            396,
            getWhiteboardID(),
            "",
            "scrollTo, scrollChanged:${scrollChanged}, stepChanged:${stepChanged}," +
                    "canScroll:${WhiteboardSdk.isScrollAuth()}, model:$mViewModel"
        )

        if (scrollChanged) {
            if (!WhiteboardSdk.isScrollAuth()) {
                completeListener?.onExecute(3050002)
                return
            }
        }

        // The step is stored before the local move and the SDK call, so later reads of the model
        // see the new step even when no SDK call follows.
        mViewModel.pptStep = currentStep

        // The local view moves even when nothing changed, which re-aligns it to the requested
        // position.
        scrollToPosition(horizontalPercent, verticalPercent, currentStep)

        if (scrollChanged || stepChanged) {
            scrollToStep(horizontalPercent, verticalPercent, currentStep, completeListener)
        }

        // Success is reported before the scale restore below, without waiting for any SDK reply.
        completeListener?.onExecute(0)

        //恢复缩放
        val currentScaleFactor = transformer.scaleHelper.getScale()
        val currentScaleHorPercent = mViewModel.horizontalScalePercent
        val currentScaleVerPercent = mViewModel.verticalScalePercent
        WhiteboardSdk.scaleCanvas(
            mViewModel.whiteboardID,
            currentScaleFactor,
            currentScaleHorPercent,
            currentScaleVerPercent
        )
        transformer.applyZoom(
            currentScaleHorPercent, currentScaleVerPercent, currentScaleFactor
        )
        invalidate()

    }

    /**
     * Discards the SDK's reply to scrollToStep.
     */
    private class EmptyScrollCanvasListener : ScrollCanvasCallback {
        override fun onScrollCanvas(
            taskId: Int,
            errorCode: Int,
            whiteboardId: Long,
            horizontalPercent: Float,
            verticalPercent: Float,
            currentStep: Int
        ) {
        }
    }

    fun setScrollListener(listener: IZegoWhiteboardViewScrollListener?) {
        Logger.i(Logger.KEY_VIEW, "setScrollListener()", 68, getWhiteboardID(), "", "listener = $listener")
        this.mScrollListener = listener
    }

    fun setScaleListener(listener: IZegoWhiteboardViewScaleListener?) {
        Logger.i(Logger.KEY_VIEW, "setScaleListener()", 56, getWhiteboardID(), "", "listener = $listener")
        this.mScaleListener = listener
    }

    /**
     * A null region is logged and ignored. The size goes into wrapParams, which onMeasure then
     * treats as the fixed target box. requestLayout is posted so it runs after the current work on
     * the main thread.
     */
    fun setVisibleRegion(visibleRegion: Size?) {
        Logger.i(Logger.KEY_VIEW, "setVisibleRegion()", 365, getWhiteboardID(), "", "visibleRegion=$visibleRegion")
        if (visibleRegion == null) {
            Logger.consoleError(viewTag, "setVisibleRegion() call failed, invalid parameter: visibleRegion is NULL")
            return
        }

        wrapParams.width = visibleRegion.width
        wrapParams.height = visibleRegion.height
        layoutParams = wrapParams

        post {
            requestLayout()
        }
    }

    /**
     * Runs only when scale sync is enabled, and is the inverse of applyScaleOffsetsLater:
     * translateX -400 at scale 2 on width 1000 gives 0.2. abs drops the sign, so the SDK gets
     * positive fractions.
     */
    fun syncScaleToServer() {
        if (ZegoWhiteboardManager.getInstance().isEnableSyncScale()) {
            val view = contentView
            val scaleHelper = transformer.scaleHelper
            val currentWhiteboardID: Long = contentView.whiteboardViewModel.whiteboardID
            val xPercent: Float = abs(scaleHelper.translateX / scaleHelper.getScale() / view.getWidth())
            val yPercent: Float = abs(scaleHelper.translateY / scaleHelper.getScale() / view.getHeight())



            WhiteboardSdk.scaleCanvas(
                currentWhiteboardID,
                scaleHelper.getScale(),
                xPercent,
                yPercent
            )

        }
    }

    /**
     * Fits the model's aspect ratio inside the target box, driven by the width when it fits and by
     * the height otherwise. Example: a 1000x400 box with 16:9 gives ratios 62.5 and 44.44;
     * 44.44*16 is 711, far from 1000, so the height drives and the content becomes 711x400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var aimLayoutWidth: Int
        var aimLayoutHeight: Int

        if (wrapParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            aimLayoutWidth = MeasureSpec.getSize(widthMeasureSpec)
            aimLayoutHeight = MeasureSpec.getSize(heightMeasureSpec)
        } else {
            aimLayoutWidth = wrapParams.width
            aimLayoutHeight = wrapParams.height
        }

        val model = contentView.whiteboardViewModel
        val aspectWidth = model.aspectWidth
        val aspectHeight = model.aspectHeight
        val aimWHRatio = aimLayoutWidth.toFloat() / aspectWidth
        val aimHWRatio = (aimLayoutHeight.toFloat() / aspectHeight)
        // The smaller of the two scale ratios wins, so the content fits inside the box on both
        // axes. Example: a 1000x600 box with a 16:9 aspect gives 62.5 and 66.67; 62.5 wins and
        // 62.5*16 is 1000, which is within 2 of 1000, so the width drives the layout.
        val ratio = min(aimWHRatio, aimHWRatio)

        //计算按比例能得到的宽度
        val aimLayoutWidthKeepRatio = (ratio * aspectWidth).toInt()
        //宽度差距 <= 2 的情况下，就按照宽度计算
        var vertical = abs(aimLayoutWidthKeepRatio - aimLayoutWidth) <= 2
        val containerWidth: Int
        val containerHeight: Int

        // When true, the height follows from the width, e.g. 1000 wide at 16:9 gives 562.
        if (vertical) {
            containerWidth = aimLayoutWidth
            containerHeight = (aimLayoutWidth * (aspectHeight.toFloat() / aspectWidth)).toInt()
        } else {
            //计算按比例能得到的宽度
            containerWidth = (aimLayoutHeight * (aspectWidth.toFloat() / aspectHeight)).toInt()
            containerHeight = aimLayoutHeight
        }

        //重设矩形内容区尺寸
        contentView.setContentSize(containerWidth, containerHeight)

        // Only the first measure does this, so the container's orientation is fixed then and the
        // child and both listeners are attached once.
        if (childCount == 0) {
            transformer.setVertical(vertical)
            addView(transformer.activeContainer, contentParams)
            // Each matrix change notifies mScaleListener and applies the scale to the content.
            // Only at the end of a touch, and only with sync enabled, are the offsets sent to the
            // SDK, using the same formula as syncScaleToServer.
            transformer.scaleHelper.setMatrixChangeListener { previousXOffset, previousYOffset, currentXOffset, currentYOffset, currentScaleValue, isStopTouch ->
                mScaleListener?.onScaleChanged(currentScaleValue, currentXOffset, currentYOffset)
                contentView.applyScale(currentScaleValue)
                if (isStopTouch && ZegoWhiteboardManager.getInstance().isEnableSyncScale()) {
                    val currentWhiteboardID: Long = contentView.whiteboardViewModel.whiteboardID
                    val xPercent: Float = abs(currentXOffset / currentScaleValue / contentView.width)
                    val yPercent: Float = abs(currentYOffset / currentScaleValue / contentView.height)
                    WhiteboardSdk.scaleCanvas(
                        currentWhiteboardID,
                        currentScaleValue,
                        xPercent,
                        yPercent
                    )
                    Logger.i(Logger.KEY_MANAGER, "setOnTransXYChangeListener()", 189, getWhiteboardID(), "", "xPercent:$xPercent,yPercent:$yPercent")
                }
                invalidate()
            }

            transformer.setListener(object : ScrollChangeListener {
                // Re-sends the last local fractions to the SDK with step 1.
                override fun onClear() {
                    scrollToStep(horizontalPercent, verticalPercent, 1, null)
                }

                override fun onChange(dx: Int, dy: Int) {
                    onCanvasScrollChanged(dx, dy)
                }
            })
        }

        // super measures the child with contentParams after the content size has been set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        Logger.i(
            Logger.KEY_VIEW,
            "onMeasure()",
            193,
            getWhiteboardID(),
            "",
            "file:${model.fileInfo.fileName},${model.fileInfo.fileID}" +
                    ",aspectWidth:${model.aspectWidth},aspectHeight:${model.aspectHeight},parentWidth:${aimLayoutWidth},parentHeight:${aimLayoutHeight}" +
                    ",measuredWidth:${measuredWidth},measuredHeight:${measuredHeight}" +
                    ",vertical:${vertical},contentSize:${containerWidth},${containerHeight}"
        )

    }

    /**
     * Reacts only to this view's own visibility changes, not its ancestors'. Scale input is
     * unlocked at once and the rest is posted. When not visible, selection is dropped and state
     * refreshed. In every case the model's scroll is restored and graphics are reloaded at the
     * stored fractions.
     */
    @Suppress("DuplicatedCode")
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView != this) return

        Logger.i(Logger.KEY_VIEW, "onVisibilityChanged()", 475, getWhiteboardID(), "", "visibility = $visibility")

        if (changedView == this) {
            resetTransform()
            post {
                if (visibility != View.VISIBLE) {
                    clearContentSelection()
                    refreshContentState()
                }
                val model = contentView.whiteboardViewModel
                scrollToPosition(
                    model.horizontalScrollPercent,
                    model.verticalScrollPercent, model.pptStep
                )
                WhiteboardSdk.loadCurrentGraphics(
                    getWhiteboardID().toLong(),
                    horizontalPercent,
                    verticalPercent
                )
            }
        }
    }

    /**
     * Drops any selection when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearContentSelection()
    }

    @Suppress("DuplicatedCode")
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Logger.i(Logger.KEY_VIEW, "onSizeChanged()", 459, getWhiteboardID(), "", "w:${w},h:${h},oldw:${oldw},oldh:${oldh}")

        if (w != 0 && h != 0) {
            val model = contentView.whiteboardViewModel
            val wb = WhiteboardSdk

            wb.setViewportSize(model.whiteboardID, w, h)
            val size = contentView.getWhiteboardSize()
            wb.resize(model.whiteboardID, size.width, size.height)
        }

        contentView.updateSize(w, h)

        transformer.scaleHelper.setContentSize(w.toFloat(), h.toFloat())
        sizeSetToSdk = true
        WhiteboardSdk.loadCurrentGraphics(
            getWhiteboardID().toLong(),
            horizontalPercent,
            verticalPercent
        )
        post {
            // Selection is cleared only when the height grew.
            if (h > oldh) {
                clearContentSelection()
            }
            val model = contentView.whiteboardViewModel
            scrollToPosition(
                model.horizontalScrollPercent,
                model.verticalScrollPercent, model.pptStep
            )
            // A zero factor in the model means no saved scale, so scaleTo is skipped.
            if (model.scaleFactor != 0f) {
                scaleTo(
                    model.horizontalScalePercent, model.verticalScalePercent,
                    model.scaleFactor
                )
            }
        }
    }

    private fun clearContentSelection() {
        contentView.clearSelection()
    }

    fun refreshContentState() {
        contentView.refreshState()
    }
}
