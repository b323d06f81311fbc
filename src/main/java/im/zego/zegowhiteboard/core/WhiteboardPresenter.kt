/*
 * Holds the state of one whiteboard and passes remote whiteboard events on to the view that shows
 * it. The constructor copies a snapshot of the ZegoWhiteboardModel into a view model, then decodes
 * the model's JSON content into the same object. The scroll and scale callbacks first update that
 * cached state and then forward to the attached ScrollWhiteboardView. The drawing callbacks only
 * forward. The view is held weakly and is set by attachListener, so events that arrive before
 * attachment, after clearListener, or after the view is collected still update the state, but
 * nothing is drawn. The companion codec converts the room, page and file fields to and from JSON.
 */
package im.zego.zegowhiteboard.core

import android.graphics.Point
import android.graphics.PointF
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import com.zego.edu.whiteboard.ZegoWhiteboardModel
import im.zego.zegowhiteboard.ZegoWhiteboardView
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel
import im.zego.zegowhiteboard.utils.Logger
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * 白板业务视图管理 - Presenter 交互接口管理
 *
 */
internal class WhiteboardPresenter constructor(model: ZegoWhiteboardModel) {
    /**
     * This is the single cached state object. getViewModel hands out this same instance, so
     * callers see later scroll and scale updates.
     */
    private var viewModel = ZegoWhiteboardViewModel()
    /**
     * Held weakly so the presenter does not keep the view alive. Every forwarding method reads it
     * through get(), and becomes a no-op when it is null.
     */
    private var listener: WeakReference<ScrollWhiteboardView>? = null

    init {
        viewModel.aspectWidth = model.aspectRatioWidth()
        viewModel.aspectHeight = model.aspectRatioHeight()
        viewModel.verticalScrollPercent = model.canvasVerticalScrollPercent()
        viewModel.horizontalScrollPercent = model.canvasHorizontalScrollPercent()
        // The step is clamped to at least 1 here, so a model value of 0 or less becomes 1. The
        // scroll callbacks later store the step without clamping.
        viewModel.pptStep = Math.max(model.pptStep(), 1)
        viewModel.whiteboardID = model.id()
        viewModel.name = model.name()
        viewModel.scaleFactor = model.canvasScaleFactor()
        viewModel.horizontalScalePercent = model.canvasXOffSetPercent()
        viewModel.verticalScalePercent = model.canvasYOffSetPercent()
        viewModel.zOrder = model.zOrder()
        viewModel.createTime = model.createTime()
        viewModel.h5Extra = model.h5Extra()
        // Runs last, so the decoded file info, page count, room id and unique id overwrite the
        // defaults. Null or empty content leaves them unchanged. Malformed JSON throws
        // JSONException out of the constructor.
        WhiteboardJsonCodec.fromJson(model.content(), viewModel)
    }

    fun attachListener(parent: ScrollWhiteboardView) {
        listener = WeakReference<ScrollWhiteboardView>(parent)
    }

    /**
     * The reference object is kept but emptied, so get() returns null afterwards. A later
     * attachListener call replaces it.
     */
    fun clearListener() {
        listener?.clear()
    }

    fun getWhiteboardId(): Long {
        return viewModel.whiteboardID
    }

    /**
     * Returns null when no view is attached or the view has been collected.
     */
    fun getView(): ZegoWhiteboardView? {
        val view = listener?.get()
        return if (view == null)
            null
        else view.getParent() as ZegoWhiteboardView
    }

    fun onCanvasScrolled(
        eventLocationHorizontalPercent: Float,
        eventLocationVerticalPercent: Float,
        eventLocationStep: Int
    ) {
        Logger.i(
            Logger.KEY_VIEW, "onCanvasScrolled()", 273, "", "",
            "horizontalPercent=" + eventLocationHorizontalPercent
                    + ", verticalPercent=" + eventLocationVerticalPercent + ", Model=" + viewModel
        )
        // This flag is passed to the view, which uses it to choose whether to animate the scroll.
        var needAnimation: Boolean
        val type: Int = viewModel.fileInfo.fileType
        // paged file types: animate only when the page index changes
        if ((type == 512 || type == 4096) && viewModel.pageCount != 0) {
            // Both positions are rounded to a page index with rint. For example, with pageCount 10
            // and a stored position of 0.3, the stored index is 3. A new position of 0.34 gives
            // 3.4, which rounds to 3, so there is no animation. A new position of 0.36 gives 4, so
            // the view animates. rint rounds halves to even, so 0.25 gives index 2.
            needAnimation = (Math.rint(
                (viewModel.pageCount * eventLocationVerticalPercent).toDouble()
            ).toFloat().toInt() != Math.rint(
                (viewModel.verticalScrollPercent * viewModel.pageCount).toDouble()
            ).toFloat().toInt())
        } else {
            // For other file types, any exact float difference in either axis triggers animation.
            needAnimation = (eventLocationVerticalPercent != viewModel.verticalScrollPercent
                    || eventLocationHorizontalPercent != viewModel.horizontalScrollPercent)
        }

        // The comparison above must read the old values before they are overwritten here.
        // Otherwise the new position would be compared with itself, and the flag would always be
        // false.
        viewModel.horizontalScrollPercent = eventLocationHorizontalPercent
        viewModel.verticalScrollPercent = eventLocationVerticalPercent
        viewModel.pptStep = eventLocationStep

        val view: ScrollWhiteboardView? = listener?.get()
        view?.onCanvasScrolled(
            eventLocationHorizontalPercent,
            eventLocationVerticalPercent,
            eventLocationStep,
            needAnimation
        )
    }

    /**
     * Stores the same three values as onCanvasScrolled but computes no animation flag. It forwards
     * the start timestamp to the view instead.
     */
    fun onScrollCanvas(
        startTimestamp: Int,
        eventLocationHorizontalPercent: Float,
        eventLocationVerticalPercent: Float,
        eventLocationStep: Int
    ) {
        Logger.i(
            Logger.KEY_VIEW, "onScrollCanvas()", 254, "", "",
            "horizontalPercent=" + eventLocationHorizontalPercent
                    + ", verticalPercent=" + eventLocationVerticalPercent + ", currentStep=" + eventLocationStep + ", Model=" + viewModel
        )
        viewModel.horizontalScrollPercent = eventLocationHorizontalPercent
        viewModel.verticalScrollPercent = eventLocationVerticalPercent
        viewModel.pptStep = eventLocationStep

        val view: ScrollWhiteboardView? = listener?.get()
        view?.onScrollCanvas(
            startTimestamp,
            eventLocationHorizontalPercent,
            eventLocationVerticalPercent,
            eventLocationStep
        )
    }

    /**
     * The timestamp is not passed on. The view identifies the graphic by zOrder alone.
     */
    fun addLineGraph(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addLineGraph(zOrder, graphicProperties, pointBegin, pointEnd)
    }

    /**
     * Forwards to resizeLineGraph, not to an add method on the view.
     */
    fun addRoundShape(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.resizeLineGraph(zOrder, graphicProperties, pointBegin, pointEnd)
    }

    fun notifyPageReset() {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.refreshContentState()
    }

    fun addExtraGraph(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        content: String?,
        extra: String?,
        type: Int
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addMediaGraph(zOrder, graphicProperties, content, extra, type)
    }

    fun moveLineShape(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.moveLineGraph(zOrder, graphicProperties, pointBegin, pointEnd)
    }

    fun addText(
        timestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        text: String
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addTextGraph(zOrder, graphicProperties, pointBegin, text)
    }

    /**
     * This overload takes no timestamp and draws a single point through addPointGraph.
     */
    fun addText(zOrder: Long, graphicProperties: ZegoWhiteboardGraphicProperties, point: Point) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addPointGraph(zOrder, graphicProperties, point)
    }

    /**
     * Asks the view to push its current scale to the server. The cached scale values are not
     * touched here.
     */
    fun notifyRefresh() {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.syncScaleToServer()
    }

    /**
     * The scale values are stored whatever errCode is, and the view receives the code alongside
     * them.
     */
    fun notifyScale(
        errCode: Int,
        horizontalPercent: Float,
        verticalPercent: Float,
        scaleFactor: Float
    ) {
        viewModel.verticalScalePercent = verticalPercent
        viewModel.horizontalScalePercent = horizontalPercent
        viewModel.scaleFactor = scaleFactor
        val view: ScrollWhiteboardView? = listener?.get()
        view?.onScaleResponse(errCode, horizontalPercent, verticalPercent, scaleFactor)
    }

    /**
     * Stores the same three values as notifyScale, but applies them through scaleTo with no error
     * code.
     */
    fun updateScale(
        horizontalPercent: Float,
        verticalPercent: Float,
        scaleFactor: Float
    ) {
        viewModel.verticalScalePercent = verticalPercent
        viewModel.horizontalScalePercent = horizontalPercent
        viewModel.scaleFactor = scaleFactor
        val view: ScrollWhiteboardView? = listener?.get()
        view?.scaleTo(horizontalPercent, verticalPercent, scaleFactor)
    }

    fun notifyMessage(timestamp: Long, message: String?) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.playAnimation(message)
    }

    /**
     * Makes the same flushContent call as onSessionReady.
     */
    fun notifyReleased() {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.flushContent()
    }

    fun getViewModel(): ZegoWhiteboardViewModel {
        return viewModel
    }

    /**
     * Only the cached value changes. The view is not notified of the new order.
     */
    fun setZOrder(zIndex: Long) {
        viewModel.zOrder = zIndex
    }

    /**
     * Passes the old and new ratios to the view so it can resize the drawn content.
     */
    fun notifyPageChanged(srcRatio: Int, dstRatio: Int) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.resizeContent(srcRatio, dstRatio)
    }

    fun addImage(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        pointBegin: Point,
        pointEnd: Point,
        url: String,
        hash: String
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addImageGraph(
            zOrder,
            graphicProperties,
            pointBegin,
            pointEnd,
            url,
            hash
        )
    }

    /**
     * The element type allows null entries in points. They are forwarded to addPathGraph as they
     * are.
     */
    fun addStroke(
        startTimestamp: Long,
        zOrder: Long,
        graphicProperties: ZegoWhiteboardGraphicProperties,
        points: Array<PointF?>
    ) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.addPathGraph(zOrder, graphicProperties, points)
    }

    fun onPointerMoved(
        startTimestamp: Long,
        zOrder: Long,
        dstPos: Point,
        userId: String,
        userName: String
    ) {
    }

    /**
     * The graphic is removed by zOrder only. The user id and name are not passed on.
     */
    fun removeGraphic(startTimestamp: Long, zOrder: Long, userId: String, userName: String) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.deleteGraph(zOrder)
    }

    /**
     * Forwards the pair to bindGraph in the same order, zIndex first.
     */
    fun notifyLayerChanged(startTimestamp: Long, zIndex: Long, zOrder: Long) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.bindGraph(zIndex, zOrder)
    }

    fun onSessionReady(timestamp: Long, userId: String, userName: String) {
        val view: ScrollWhiteboardView? = listener?.get()
        view?.flushContent()
    }

    /**
     * The init block above calls fromJson through this companion's name.
     */
    companion object WhiteboardJsonCodec {
        /**
         * Empty room and unique ids are left out, and file_info is written only when fileID is
         * non-empty. The page count is always written. For example, a model with pageCount 3 and
         * no ids or file gives {"whiteboard_page_count":3}.
         */
        fun toJson(whiteboardViewModel: ZegoWhiteboardViewModel): String {
            val json = JSONObject()
            val file = JSONObject()
            if (whiteboardViewModel.roomId.isNotEmpty()) {
                json.put("room_id", whiteboardViewModel.roomId)
            }
            if (whiteboardViewModel.uniqueId.isNotEmpty()) {
                json.put("unique_id", whiteboardViewModel.uniqueId)
            }
            json.put("whiteboard_page_count", whiteboardViewModel.pageCount)
            if (whiteboardViewModel.fileInfo.fileID.isNotEmpty()) {
                file.put("file_id", whiteboardViewModel.fileInfo.fileID)
                file.put("file_name", whiteboardViewModel.fileInfo.fileName)
                file.put("auth_key", whiteboardViewModel.fileInfo.authKey)
                file.put("file_type", whiteboardViewModel.fileInfo.fileType)
                json.put("file_info", file)
            }
            return json.toString()
        }

        /**
         * optString returns an empty string when file_info is missing, which skips the file block.
         * When file_info is present as an object, optString returns its text, which is parsed
         * again. File keys that are missing become an empty string or 0. The top-level keys are
         * checked with has() before they are read, so absent keys leave the current values in
         * place.
         */
        fun fromJson(jsonString: String?, whiteboardViewModel: ZegoWhiteboardViewModel) {

            if (jsonString != null && jsonString.isNotEmpty()) {
                val json = JSONObject(jsonString)
                var fileJsonString = json.optString("file_info")
                if (fileJsonString.isNotEmpty()) {
                    val file = JSONObject(json.optString("file_info"))
                    whiteboardViewModel.fileInfo.fileID = file.optString("file_id")
                    whiteboardViewModel.fileInfo.fileName = file.optString("file_name")
                    whiteboardViewModel.fileInfo.authKey = file.optString("auth_key")
                    whiteboardViewModel.fileInfo.fileType = file.optInt("file_type")
                }
                if (json.has("whiteboard_page_count")) {
                    whiteboardViewModel.pageCount = json.getInt("whiteboard_page_count")
                }
                if (json.has("room_id")) {
                    whiteboardViewModel.roomId = json.getString("room_id")
                }
                if (json.has("unique_id")) {
                    whiteboardViewModel.uniqueId = json.getString("unique_id")
                }
            }
        }
    }
}
