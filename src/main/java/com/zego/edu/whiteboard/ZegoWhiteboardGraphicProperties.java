package com.zego.edu.whiteboard;

import android.graphics.Point;

/**
 * ZegoWhiteboardGraphicProperties
 * ZEGO 白板图形属性
 */
public final class ZegoWhiteboardGraphicProperties {

    /**
     * No setters exist and the constructor is package-private, so these fields stay at their
     * defaults unless filled in from native code.
     */
    private boolean mBold;

    private int mColor;

    private String mCreatorId;

    private boolean mIsEndDraw;

    private boolean mItalic;

    private String mOperatorId;

    private String mOperatorName;

    /**
     * Returned by reference from pos(), so a caller changing the Point changes this object's
     * state.
     */
    private Point mPos;

    private int mSize;

    private boolean mStroke;

    /**
     * Despite the name, the getter's comment describes this as the timestamp at which drawing
     * ended.
     */
    private long mTimeout;

    /**
     * Higher or lower values only order drawing among graphics; the value is not a count.
     */
    private long mZOrder;

    ZegoWhiteboardGraphicProperties() {

    }

    /**
     * 图形是否加粗
     *
     * @return 图形是否加粗
     */
    public boolean bold() {
        return mBold;
    }

    /**
     * 图形的颜色  返回值为 RGB 格式的颜色值。
     *
     * @return 图形的颜色
     */
    public int color() {
        return mColor;
    }

    /**
     * 图形创建者 id
     *
     * @return 图形创建者 id
     */
    public String creatorId() {
        return mCreatorId;
    }

    /**
     * 图形绘制是否完成
     *
     * @return 图形绘制是否完成
     */
    public boolean isEndDraw() {
        return mIsEndDraw;
    }

    /**
     * 图形是否有斜体效果
     *
     * @return 图形是否有斜体效果
     */
    public boolean italic() {
        return mItalic;
    }

    /**
     * 图形最后操作者 id
     *
     * @return 图形最后操作者 id
     */
    public String operatorId() {
        return mOperatorId;
    }

    /**
     * 图形最后操作者 name
     *
     * @return 图形最后操作者 name
     */
    public String operatorName() {
        return mOperatorName;
    }

    /**
     * 图形在画布的坐标
     *
     * @return 图形在画布的坐标
     */
    public Point pos() {
        return mPos;
    }

    /**
     * 图形尺寸
     *
     * @return 图形尺寸
     */
    public int size() {
        return mSize;
    }

    /**
     * 图形轮廓是画线还是描边
     *
     * @return 图形轮廓是画线还是描边
     */
    public boolean stroke() {
        return mStroke;
    }

    /**
     * 图形结束绘制的时间点时间戳
     *
     * @return 图形结束绘制的时间点时间戳
     */
    public long timeout() {
        return mTimeout;
    }

    /**
     * 获取图形的绘制顺序
     *
     * @return 图形的绘制顺序
     */
    public long zOrder() {
        return mZOrder;
    }
}
