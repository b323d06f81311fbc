package com.zego.edu.whiteboard;

/**
 * ZegoWhiteboardScale
 * ZEGO 白板画布缩放信息
 */
public final class ZegoWhiteboardScale {

    /**
     * 白板画布的缩放比例
     */
    public float mScaleFactor = 0.f;

    /**
     * 白板画布的缩放水平方向的偏移比例
     */
    public float mXOffsetPercent = 0.f;

    /**
     * 白板画布的缩放垂直方向的偏移比例
     */
    public float mYOffsetPercent = 0.f;
}
