package com.zego.edu.whiteboard;

/**
 * Callbacks for the whiteboard list, content, permissions, operators, files, z-order, H5 extras
 * and canvas scroll and scale. Methods that take code and seq report the outcome of a call. The
 * other methods report a change and carry no code.
 */
public interface IZegoWhiteboardCallback {
    /**
     * The boardModels array is passed as the implementation receives it. Check code before reading
     * it.
     */
    void onGetList(int seq, int code, ZegoWhiteboardModel[] boardModels);

    void onContentChanged(long boardID, String data);

    void onAdded(ZegoWhiteboardModel boardModel);

    void onRemoved(long boardID);

    void onCreate(int seq, int code, ZegoWhiteboardModel boardModel);

    void onDestroy(int seq, int code, long boardID);

    void onSetPermissions(int seq, int code, long boardID, String userID, int permissions);

    void onPermissionsChanged(long boardID, String userID, int permissions);

    void onSetContent(int seq, int code, long boardID);

    void onSetExtra(int seq, int code, long boardID);

    void onExtraChanged(long boardID, String extra);

    void onAddOperator(int seq, int code, long boardID, String userID, int permissions);

    void onRemoveOperator(int seq, int code, long boardID, String userID);

    void onOperatorAdded(long boardID, String userID, int permissions);

    void onOperatorRemoved(long boardID, String userID);

    void onInit(int seq, int code);

    /**
     * This may fire many times for one upload. Use end and percent to tell progress from the last
     * call, and read fileID, fileURL and fileName for the result.
     */
    void onUploadFile(int seq, int code, boolean end, float percent, String fileID, String fileURL, String fileName);

    /**
     * This may fire many times for one download. The end flag marks the last call.
     */
    void onDownloadFile(int seq, int code, boolean end, float percent, String fileURL);

    void onSetWhiteBoardZOrder(int seq, int code, long boardID, long zOrder);

    void onWhiteBoardZOrderChanged(long boardID, long zOrder);

    void onAppendH5Extra(int seq, int code, long boardID);

    void onH5ExtraAppended(long boardID, String extra);

    /**
     * This is the same as onAppendH5Extra, but it also passes back the key that was appended.
     */
    void onAppendH5Extra2(int seq, int code, long boardID, String key);

    void onScrollCanvas(int seq, int code, long boardID, float x, float y, int step);

    void onCanvasScrolled(long boardID, float x, float y, int step);

    void onScaleCanvas(int seq, int code, long boardID, float x, float y, float scale);

    void onCanvasScaled(long boardID, float x, float y, float scale);

    /**
     * 当前房间状态更新
     *
     * @param roomID 房间 ID
     * @param status 房间状态
     */
    void onRoomStatusChanged(String roomID, int status);

    /**
     * 白板鉴权相关信息变化
     *
     * @param auths 鉴权信息
     */
    void onWhiteboardAuthChanged(String auths);

    /**
     * This is the graphic counterpart of onWhiteboardAuthChanged. graphicAuth arrives as a single
     * string.
     */
    void onWhiteboardGraphicAuthChanged(String graphicAuth);
}
