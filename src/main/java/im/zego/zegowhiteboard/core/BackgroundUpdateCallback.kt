/*
 * Handles the end of a background image download for a whiteboard content view. On success it
 * drops results whose version is older than the view's current background version. Otherwise it
 * builds a BackgroundGraph from the downloaded address, caches it, scales its properties to the
 * view width and redraws. Decode failures and download errors go to the manager listener as error
 * codes.
 */
package im.zego.zegowhiteboard.core

import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import im.zego.zegowhiteboard.ZegoWhiteboardViewImageFitMode
import im.zego.zegowhiteboard.graph.BackgroundGraph
import im.zego.zegowhiteboard.utils.Logger
import java.lang.ref.WeakReference

internal class BackgroundUpdateCallback(
    private val version: Int,
    private val view: ZegoWhiteboardContentView,
    private val url: String?,
    private val fitMode: Int,
    private val graphId: Long,
    private val properties: ZegoWhiteboardGraphicProperties,
    private val extra: String?
) :
    DownloadFileCallback {

    override fun onDownloadFile(
        pSeq: Int,
        errorCode: Int,
        value: Boolean,
        progress: Float,
        address: String
    ) {
        // Any non-zero download error skips all drawing; ErrorCodeConverter converts the code
        // before it reaches the manager listener.
        if (errorCode == 0) {
            // Only strictly older versions are dropped: version 3 against background version 3 is
            // applied, while 2 against 3 is logged and ignored.
            if (version < getBackgroundVersion(view)) {
                Logger.i(
                    Logger.KEY_GRAPHIC,
                    "onBackgroundUpdated()",
                    1650,
                    "",
                    "",
                    "onBackgroundUpdated :version = $version :: backgroundVersion = ${
                        getBackgroundVersion(
                            view
                        )
                    } :: url = $url}"
                )
                return
            }
            val zegoWhiteboardViewImageFitMode: ZegoWhiteboardViewImageFitMode =
                ZegoWhiteboardViewImageFitMode.valueOf(fitMode)
            val graph: BackgroundGraph = BackgroundGraph(
                address, zegoWhiteboardViewImageFitMode,
                WeakReference(view)
            )
            // A graph that is not ready is neither cached nor drawn, and the failure is reported
            // instead.
            if (graph.ready) {
                graph.graphId = graphId
                graph.callback = BackgroundInvalidateAction(view)
                getImageCache(view).put(0, graph)
                val viewWidth = getViewRect(view).width()
                // Properties are scaled by view width over 1280, so a 640-wide view gives ratio
                // 0.5.
                val ratio = viewWidth / 1280.0f
                graph.applyProperties(
                    properties,
                    url ?: "",
                    ZegoWhiteboardViewImageFitMode.valueOf(fitMode),
                    extra ?: "",
                    ratio
                )
                view.invalidate()
            } else {
                Logger.e(
                    Logger.KEY_ERROR,
                    "onbackgroundUpdate()",
                    1872,
                    view.whiteboardViewModel.whiteboardID.toString(),
                    "",
                    "decode image fail:3030009"
                )
                WhiteboardManager.instance.managerListener?.onError(3030009)
            }
        } else
            WhiteboardManager.instance.managerListener?.onError(
                ErrorCodeConverter.convertCode(
                    errorCode
                )
            )
    }
}
