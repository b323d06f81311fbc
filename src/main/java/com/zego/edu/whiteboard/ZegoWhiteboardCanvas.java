package com.zego.edu.whiteboard;

/**
 * ZegoWhiteboardCanvas
 * ZEGO 白板画布
 */
public final class ZegoWhiteboardCanvas {

    /**
     * Every canvas operation forwards this id; it is fixed at construction and never changes.
     */
    private long mWhiteboardId;

    /**
     * Package-private so canvases are obtained through ZegoWhiteboard.getCanvas.
     */
    ZegoWhiteboardCanvas(long modelId) {
        mWhiteboardId = modelId;
    }

    /**
     * 加载图片
     * @param imageId 图片 id
     * @param imageUrl 图片下载地址
     * @param x 图片坐标
     * @param y 图片坐标
     */
    public void addImage(String imageId, String imageUrl, int x, int y) {
        WhiteboardCanvasJNI.addImage(mWhiteboardId, imageId, imageUrl, x, y);
    }

    /**
     * 开始绘制
     * @param graphic 图形类型  参考 ZegoWhiteboard 对应 kZegoWhiteboardGraphic 系列常量
     * @param size 图形尺寸
     * @param color 绘制的颜色
     * @return 绘制结果
     */
    public long beginDraw(int graphic, int size, int color) {
        // The long returned is passed straight through from native code. The drawX calls below add
        // points to the shape started here, and endDraw closes it, so beginDraw must come first.
        return WhiteboardCanvasJNI.beginDraw(mWhiteboardId, graphic, size, color);
    }

    /**
     * 开始合并更新
     */
    public void beginUpdate() {
        // Must be paired with endUpdate on the same canvas; calls made between them are grouped
        // into one update.
        WhiteboardCanvasJNI.beginUpdate(mWhiteboardId);
    }

    /**
     * 清空当前白板内容的背景图片
     */
    public void cleanBackGround() {
        WhiteboardCanvasJNI.cleanBackGround(mWhiteboardId);
    }

    /**
     * 清空白板内容
     */
    public void clear() {
        WhiteboardCanvasJNI.clear(mWhiteboardId);
    }

    /**
     * 删除图元
     * @param graphicId 图元 id
     */
    public void deleteItem(long graphicId) {
        WhiteboardCanvasJNI.deleteItem(mWhiteboardId, graphicId);
    }

    /**
     * 删除多个图元
     * @param graphicIds 图元 id 列表
     */
    public void deleteItems(long[] graphicIds) {
        // Deletes several graphics in one native call rather than looping over deleteItem.
        WhiteboardCanvasJNI.deleteItems(mWhiteboardId, graphicIds);
    }

    /**
     * 绘制椭圆
     * @param x 坐标
     * @param y 坐标
     */
    public void drawEllipse(int x, int y) {
        // Like drawLine, drawPath and drawRect, this takes a single point and adds it to the shape
        // opened by beginDraw, with no shape of its own.
        WhiteboardCanvasJNI.drawEllipse(mWhiteboardId, x, y);
    }

    /**
     * 绘制线
     * @param x 坐标
     * @param y 坐标
     */
    public void drawLine(int x, int y) {
        WhiteboardCanvasJNI.drawLine(mWhiteboardId, x, y);
    }

    /**
     * 绘制路径
     * @param x 坐标
     * @param y 坐标
     */
    public void drawPath(int x, int y) {
        WhiteboardCanvasJNI.drawPath(mWhiteboardId, x, y);
    }

    /**
     * 绘制路径（浮点坐标）
     * @param x 坐标
     * @param y 坐标
     */
    public void drawPathF(float x, float y) {
        // Float variant of drawPath for sub-pixel input; both feed the same path.
        WhiteboardCanvasJNI.drawPathF(mWhiteboardId, x, y);
    }

    /**
     * 绘制矩形
     * @param x 坐标
     * @param y 坐标
     */
    public void drawRect(int x, int y) {
        WhiteboardCanvasJNI.drawRect(mWhiteboardId, x, y);
    }

    /**
     * 绘制文本
     * @param text 文本信息
     */
    public void drawText(String text) {
        WhiteboardCanvasJNI.drawText(mWhiteboardId, text);
    }

    /**
     * 修改图片
     * @param graphicId 图元 id
     * @param x 图片坐标
     * @param y 图片坐标
     * @param width 图片宽
     * @param height 图片高
     */
    public void editImage(long graphicId, int x, int y, int width, int height) {
        WhiteboardCanvasJNI.editImage(mWhiteboardId, graphicId, x, y, width, height);
    }

    /**
     * 修改文本
     * @param graphicId 图元 id
     * @param text 文本
     */
    public void editText(long graphicId, String text) {
        WhiteboardCanvasJNI.editText(mWhiteboardId, graphicId, text);
    }

    /**
     * 结束画图
     */
    public void endDraw() {
        WhiteboardCanvasJNI.endDraw(mWhiteboardId);
    }

    /**
     * 结束合并更新
     */
    public void endUpdate() {
        WhiteboardCanvasJNI.endUpdate(mWhiteboardId);
    }

    /**
     * 移动图元
     * @param x         图元坐标
     * @param y         图元坐标
     * @param graphicId 图元 id
     */
    public void moveItem(long graphicId, int x, int y) {
        WhiteboardCanvasJNI.moveItem(mWhiteboardId, graphicId, x, y);
    }

    /**
     * 移动多个图元
     * @param moveInfos 坐标列表
     */
    public void moveItems(ZegoWhiteboardMoveInfo[] moveInfos) {
        // Each entry pairs a graphic id with its target Point; an entry built with the no-arg
        // constructor has id 0 and a null position.
        WhiteboardCanvasJNI.moveItems(mWhiteboardId, moveInfos);
    }

    /**
     * 重做
     */
    public void redo() {
        WhiteboardCanvasJNI.redo(mWhiteboardId);
    }

    /**
     * 背景图片
     * @param imageId 背景图片 id
     * @param url     背景图片的地址
     * @param mode    背景图片填充 白板的方式 参考 ZegoWhiteboard 对应 ViewImageFitMode 系列常量
     */
    public void setBackGround(String imageId, String url, int mode) {
        // mode takes one of the kZegoWhiteboardViewImageFitMode values 0 to 4, which are
        // enumerations rather than flags.
        WhiteboardCanvasJNI.setBackGround(mWhiteboardId, imageId, url, mode);
    }

    /**
     * 设置回调
     * @param callback 回调方法
     */
    public void setCallback(IZegoWhiteboardCanvasCallback callback) {
        // Static registration shared across all canvases, not tied to this canvas's id.
        WhiteboardCanvasJNI.setCallback(callback);
    }

    /**
     * 撤销
     */
    public void undo() {
        WhiteboardCanvasJNI.undo(mWhiteboardId);
    }
}
