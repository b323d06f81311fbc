package com.zego.edu.whiteboard;

import android.graphics.Point;
import android.graphics.PointF;

/**
 * Canvas item events. WhiteboardCanvasJNI always delivers these on the main thread, so
 * implementations may touch views directly. They must not block, because the dispatcher holds its
 * lock during each call. The attributes argument carries the item's graphic properties, which the
 * per-method docs leave out.
 */
public interface IZegoWhiteboardCanvasCallback {
    /**
     * 背景图更新
     *
     * @param boardID  被操作的白板 ID
     * @param picId    被操作的物件 ID
     * @param fileURL  背景图URL
     * @param fileName 背景图名字
     * @param mode     图片适配模式
     */
    void onBackGroundUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, String fileURL, String fileName, int mode);

    /**
     * 清屏
     *
     * @param boardID        被操作的白板 ID
     * @param operatorUserID 操作者用户 id
     * @param operatorName   操作者用户名
     */
    void onClear(long boardID, String operatorUserID, String operatorName);

    /**
     * 删除
     *
     * @param boardID        被操作的白板 ID
     * @param picId          被操作的物件 ID
     * @param operatorUserID 操作者用户 id
     * @param operatorName   操作者用户名
     */
    void onItemDeleted(long boardID, long picId, String operatorUserID, String operatorName);

    /**
     * 移动
     *
     * @param boardID        被操作的白板 ID
     * @param picId          被操作的物件 ID
     * @param dst            移动目标点
     * @param operatorUserID 操作者用户 id
     * @param operatorName   操作者用户名
     */
    void onItemMoved(long boardID, long picId, Point dst, String operatorUserID, String operatorName);

    /**
     * 层级变化
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param order   层级
     */
    void onItemZOrderChanged(long boardID, long picId, long order);

    /**
     * 直线更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param start   起点
     * @param end     终点
     */
    void onLineUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point start, Point end);

    /**
     * 椭圆更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param start   起点
     * @param rect    矩形区域
     */
    void onEllipseUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point start, Point rect);

    /**
     * 矩形更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param start   起点
     * @param end     终点
     */
    void onRectUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point start, Point end);

    /**
     * 文字更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param pos     位置
     * @param text    文字
     */
    void onTextUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point pos, String text);

    /**
     * 激光笔更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param pos     位置
     */
    void onLaserUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point pos);

    /**
     * 图片更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param start   起点
     * @param end     终点
     * @param fileURL 图片 URL
     * @param picName 图片名字
     */
    void onImageUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point start, Point end, String fileURL, String picName);

    /**
     * 路径更新
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param path    路径点
     */
    void onPathUpdated(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, Point[] path);

    /**
     * 路径更新，以浮点坐标存储
     *
     * @param boardID 被操作的白板 ID
     * @param picId   被操作的物件 ID
     * @param path    路径点
     */
    void onPathUpdatedF(long boardID, long picId, ZegoWhiteboardGraphicProperties attributes, PointF[] path);
}
