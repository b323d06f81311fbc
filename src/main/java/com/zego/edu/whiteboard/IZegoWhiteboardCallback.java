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
    void onGetList(int code, int seq, ZegoWhiteboardModel[] boardModels);

    void onContentChanged(long boardID, String data);

    void onAdded(ZegoWhiteboardModel boardModel);

    void onRemoved(long boardID);

    void onCreate(int code, int seq, ZegoWhiteboardModel boardModel);

    void onDestroy(int code, int seq, long boardID);

    void onSetPermissions(int code, int seq, long boardID, String userID, int permissions);

    void onPermissionsChanged(long boardID, String userID, int permissions);

    void onSetContent(int code, int seq, long boardID);

    void onSetExtra(int code, int seq, long boardID);

    void onExtraChanged(long boardID, String extra);

    void onAddOperator(int code, int seq, long boardID, String userID, int permissions);

    void onRemoveOperator(int code, int seq, long boardID, String userID);

    void onOperatorAdded(long boardID, String userID, int permissions);

    void onOperatorRemoved(long boardID, String userID);

    void onInit(int code, int seq);

    /**
     * This may fire many times for one upload. Use end and percent to tell progress from the last
     * call, and read name, fileID and fileURL for the result.
     */
    void onUploadFile(int code, int seq, boolean end, float percent, String name, String fileID, String fileURL);

    /**
     * This may fire many times for one download. The end flag marks the last call.
     */
    void onDownloadFile(int code, int seq, boolean end, float percent, String fileURL);

    void onSetWhiteBoardZOrder(int code, int seq, long boardID, long zOrder);

    void onWhiteBoardZOrderChanged(long boardID, long zOrder);

    void onAppendH5Extra(int code, int seq, long boardID);

    void onH5ExtraAppended(long boardID, String extra);

    /**
     * This is the same as onAppendH5Extra, but it also passes back the key that was appended.
     */
    void onAppendH5Extra2(int code, int seq, long boardID, String key);

    void onScrollCanvas(int code, int seq, long boardID, float x, float y, int scrollMode);

    void onCanvasScrolled(long boardID, float x, float y, int scrollMode);

    void onScaleCanvas(int code, int seq, long boardID, float scale, float x, float y);

    void onCanvasScaled(long boardID, float scale, float x, float y);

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
     * This is the graphic counterpart of onWhiteboardAuthChanged. gAuth arrives as a single
     * string.
     */
    void onWhiteboardGraphicAuthChanged(String gAuth);
}
