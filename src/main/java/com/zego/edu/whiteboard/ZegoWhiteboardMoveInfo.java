package com.zego.edu.whiteboard;

import android.graphics.Point;

/**
 * ZegoWhiteboardMoveInfo
 * ZEGO 白板移动信息
 *
 * 移动图形坐标参数
 *
 */
public final class ZegoWhiteboardMoveInfo {

    private long mGraphicId;

    private Point mPos;

    /**
     * 构建方法
     */
    public ZegoWhiteboardMoveInfo() {
        // The position stays null until setPos is called.
        mGraphicId = 0;
    }

    /**
     * Stores the Point by reference rather than copying it, so a later change to it also changes
     * this move.
     */
    public ZegoWhiteboardMoveInfo(long graphicId, Point pos) {
        mGraphicId = graphicId;
        mPos = pos;
    }

    /**
     * 设置图形 id
     *
     * @param id 图形 id
     */
    public void setGraphicId(long id) {
        mGraphicId = id;
    }

    /**
     * 图形的 Pos
     *
     * @param position 图形坐标
     */
    public void setPos(Point position) {
        mPos = position;
    }
}
