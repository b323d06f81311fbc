/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): what a
 * whiteboard view shows: its id, name, aspect, scroll and scale state, z-order, file and room. */
package im.zego.zegowhiteboard.model

class ZegoWhiteboardViewModel {
    var whiteboardID: Long = 0
    var name: String = ""
    var aspectWidth: Int = 16
    var aspectHeight: Int = 9
    var horizontalScrollPercent: Float = 0f
    var verticalScrollPercent: Float = 0f
    var pptStep: Int = 1
    var scaleFactor: Float = 0f
    var horizontalScalePercent: Float = 0f
    var verticalScalePercent: Float = 0f
    var zOrder: Long = 0
    var createTime: Long = 0
    var h5Extra: String? = null
    var pageCount: Int = 0
    var roomId: String = ""
    var uniqueId: String = ""
    var fileInfo: FileInfo = FileInfo()

    class FileInfo {
        var fileID: String = ""
        var fileName: String = ""
        var authKey: String = ""
        var fileType: Int = 0
        override fun toString() = "FileInfo(fileID=$fileID, fileName=$fileName, fileType=$fileType)"
    }

    override fun toString() = "ZegoWhiteboardViewModel(whiteboardID=$whiteboardID, name=$name, aspect=$aspectWidth:$aspectHeight, " +
        "scroll=$horizontalScrollPercent,$verticalScrollPercent, pptStep=$pptStep, scale=$scaleFactor@$horizontalScalePercent,$verticalScalePercent, " +
        "zOrder=$zOrder, pageCount=$pageCount, roomId=$roomId, fileInfo=$fileInfo)"
}
