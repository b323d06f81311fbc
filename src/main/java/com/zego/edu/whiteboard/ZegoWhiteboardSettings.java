package com.zego.edu.whiteboard;

/**
 * ZEGOWhiteboardSettings
 * ZEGO 白板设置
 *
 */
public final class ZegoWhiteboardSettings {

    /**
     * 获取对应图形的是否加粗属性
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 对应图形的是否加粗属性
     */
    public static native boolean getGraphicBold(int graphicType);

    /**
     * 获取对应图形的颜色
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 对应图形的颜色
     */
    public static native int getGraphicColor(int graphicType);

    /**
     * 获取对应图形的颜色字符串如:"#FFFFFF", "rgb(255,255,255)"
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 对应图形的颜色字符串
     */
    public static native String getGraphicColorString(int graphicType);

    /**
     * 获得对应图形的是否斜体
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 对应图形的是否斜体属性
     */
    public static native boolean getGraphicItalic(int graphicType);

    /**
     * 获取对应图形的尺寸
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 尺寸
     */
    public static native int getGraphicSize(int graphicType);

    /**
     * 获取对应图形的轮廓是否是画线还是描边
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @return 对应图形的轮廓是否是画线还是描边属性
     */
    public static native boolean getGraphicStroke(int graphicType);

    /**
     * 设置图形是否加粗
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @param bold        是否加粗
     */
    public static native void setGraphicBold(int graphicType, boolean bold);

    /**
     * 设置图形的颜色,请设置 RGB 颜色
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @param color       设置 RGB 颜色
     * @return 图形的颜色
     */
    public static native int setGraphicColor(int graphicType, int color);

    /**
     * 设置图形是否为斜体
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @param italic      是否为斜体
     */
    public static native void setGraphicItalic(int graphicType, boolean italic);

    /**
     * 设置对应图形的尺寸
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @param size        图形的尺寸
     * @return 图形的尺寸
     */
    public static native int setGraphicSize(int graphicType, int size);

    /**
     * 设置对应图形轮廓是画线还是描边
     *
     * @param graphicType 图形类型 ZegoWhiteboard.kZegoWhiteboardGraphic 系列常量
     * @param stroke      图形轮廓是画线还是描边
     */
    public static native void setGraphicStroke(int graphicType, boolean stroke);
}
