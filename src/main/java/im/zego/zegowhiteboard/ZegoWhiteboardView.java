package im.zego.zegowhiteboard;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import im.zego.zegowhiteboard.callback.IZegoWhiteboardAddImageListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardExecuteListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewAnimationListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewScaleListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardViewScrollListener;
import im.zego.zegowhiteboard.core.ScrollWhiteboardView;
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel;
import im.zego.zegowhiteboard.utils.ZegoFileUtil;

/**
 * 白板对外封装类
 *
 */
public class ZegoWhiteboardView extends FrameLayout {

    /**
     * Every public method of this wrapper delegates to this view. It is set once in the
     * constructor and is the only child added here.
     */
    private ScrollWhiteboardView contentView; // 白板内容视图

    /**
     * The wrapper borrows the content view's context, so contentView must be non-null. A null
     * argument throws NullPointerException at the super call.
     */
    public ZegoWhiteboardView(ScrollWhiteboardView contentView) {
        super(contentView.getContext());

        this.contentView = contentView;

        // 将内容视图添加到白板进行显示
        this.addView(contentView,
            new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));

        // Android 9 以下使用软件绘制
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // The software layer applies to this wrapper and therefore to the content view drawn
            // inside it. API 28 and later keep the default layer type.
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 获取水平方向百分比
     *
     * @return 返回水平方向百分比
     */
    public float getHorizontalPercent() {
        return contentView.getHorizontalPercent();
    }

    /**
     * 获取垂直方向百分比
     *
     * @return 返回垂直方向百分比
     */
    public float getVerticalPercent() {
        return contentView.getVerticalPercent();
    }

    /**
     * 获取组件缩放比例
     *
     * @return 返回缩放比例
     */
    public float getScaleFactor() {
        return contentView.getScaleFactor();
    }

    /**
     * 设置展示区域的大小
     *
     * @param visibleSize 展示区域的宽高数据
     */
    public void setVisibleRegion(@NonNull Size visibleSize) {
        contentView.setVisibleRegion(visibleSize);
    }

    /**
     * 获取当前x方向偏移坐标
     *
     * @return 返回坐标值
     */
    public float getScaleOffsetX() {
        return contentView.getScaleOffsetX();
    }

    /**
     * 获取当前y方向偏移坐标
     *
     * @return 返回坐标值
     */
    public float getScaleOffsetY() {
        return contentView.getScaleOffsetY();
    }

    /**
     * 在 rect 设置的范围内，清除图形数据
     *
     * @param rect 矩形范围
     * @deprecated 该接口已废弃，请使用 clear(RectF rect, IZegoWhiteboardExecuteListener executeListener)
     */
    @Deprecated
    public void clear(@NonNull RectF rect) {
        // Equivalent to clear(rect, null). The listener parameter there is not @NonNull, so null
        // is passed through to the content view.
        clear(rect, null);
    }

    /**
     * 在 rect 设置的范围内，清除图形数据
     *
     * @param rect  矩形范围
     */
    public void clear(@NonNull RectF rect, IZegoWhiteboardExecuteListener executeListener) {
        contentView.clearGraphsInRect(rect, executeListener);
    }

    /**
     * 清空绘制的图形数据
     *
     * @deprecated 该接口已废弃，请使用 clear(IZegoWhiteboardExecuteListener executeListener)
     */
    @Deprecated
    public void clear() {
        // The cast is required: clear(null) would be ambiguous between clear(RectF) and
        // clear(IZegoWhiteboardExecuteListener) and would fail to compile.
        clear((IZegoWhiteboardExecuteListener) null);
    }

    /**
     * 清空绘制的图形数据
     */
    public void clear(IZegoWhiteboardExecuteListener executeListener) {
        contentView.clearAllGraphs(executeListener);
    }

    /**
     * 设置文件背景图
     *
     * @param fileUri  支持从文件 URI 对象添加图片
     * @param fitMode 图片填充方式
     * @param executeListener 回调
     */
    public void setBackgroundImage(@NonNull Uri fileUri, @NonNull ZegoWhiteboardViewImageFitMode fitMode, @NonNull IZegoWhiteboardExecuteListener executeListener) {
        // The URI is first turned into a path with ZegoFileUtil.getPath, so both overloads reach
        // setBackgroundImage2 with a path string.
        String path = ZegoFileUtil.getPath(this.getContext(), fileUri);
        contentView.setBackgroundImage(path, fitMode, executeListener);
    }

    /**
     * 设置文件背景图
     *
     * @param filePath  支持从文件绝对路径添加图片
     * @param fitMode 图片填充方式
     * @param executeListener 回调
     */
    public void setBackgroundImage(@NonNull String filePath, @NonNull ZegoWhiteboardViewImageFitMode fitMode, @NonNull IZegoWhiteboardExecuteListener executeListener) {
        contentView.setBackgroundImage(filePath, fitMode, executeListener);
    }

    /**
     * 清空背景图
     * @param executeListener 回调
     */
    public void clearBackgroundImage(@NonNull IZegoWhiteboardExecuteListener executeListener) {
        contentView.clearBackgroundImage(executeListener);
    }

    /**
     * 撤销
     */
    public void undo() {
        contentView.undo();
    }

    /**
     * 重做
     */
    public void redo() {
        contentView.redo();
    }

    /**
     * 将视图滚动到指定位置
     *
     * @param scrollX  视图滚动到x轴长度
     * @param scrollY  视图滚动到y轴长度
     * @deprecated 该接口已废弃，
     *             请使用 scrollTo(float x, float y, int duration, IZegoWhiteboardExecuteListener executeListener)
     */
    @Deprecated
    public void scrollTo(float scrollX, float scrollY) {
        // null cannot bind to the int overload, so this resolves to scrollTo(x, y, listener) and
        // then to scrollTo(x, y, 1, null). The result is the default duration of 1 with no
        // listener.
        scrollTo(scrollX, scrollY,null);
    }


    /**
     * 将视图滚动到指定位置
     *
     * @param scrollX  视图滚动到x轴长度
     * @param scrollY  视图滚动到y轴长度
     *
     * @deprecated 该接口已废弃，
     *             请使用 scrollTo(float x, float y, int duration, IZegoWhiteboardExecuteListener executeListener)
     */
    @Deprecated
    public void scrollTo(float scrollX, float scrollY, int normalizedDuration) {
        scrollTo(scrollX, scrollY, normalizedDuration, null);
    }

    /**
     * 将视图滚动到指定位置
     *
     * @param scrollX  视图滚动到x轴长度
     * @param scrollY  视图滚动到y轴长度
     */
    public void scrollTo(float scrollX, float scrollY, IZegoWhiteboardExecuteListener executeListener) {
        // Defaults normalizedDuration to 1. All scrollTo overloads reach scrollTo2 through the
        // four-argument version.
        scrollTo(scrollX, scrollY, 1, executeListener);
    }

    /**
     * 将视图滚动到指定位置
     *
     * @param scrollX  视图滚动到x轴长度
     * @param scrollY  视图滚动到y轴长度
     * @param normalizedDuration 滚动时间
     */
    public void scrollTo(float scrollX, float scrollY, int normalizedDuration, IZegoWhiteboardExecuteListener executeListener) {
        contentView.scrollTo(scrollX, scrollY, normalizedDuration, executeListener);
    }

    /**
     * 工具栏添加文字
     *
     * 该接口会在工具栏位置打开文本编辑框
     * @deprecated 该接口已废弃，请使用 addTextEdit(IZegoWhiteboardExecuteListener executeListener)
     *
     * @param context 上下文对象
     */
    @Deprecated
    public void addTextEdit(Context context) {
        // The deprecated form passes the context with a null listener, while the newer form below
        // passes a null context with the listener, so addTextInput2 must handle either one being
        // null.
        contentView.addTextInput(context, null);
    }

    /**
     * 工具栏添加文字
     *
     * 该接口会在工具栏位置打开文本编辑框
     *
     * @param executeListener 指令执行回调
     */
    public void addTextEdit(IZegoWhiteboardExecuteListener executeListener) {
        contentView.addTextInput(null, executeListener);
    }

    /**
     * 在指定位置添加文本内容
     *
     * @deprecated 该接口已废弃，请使用 addText(String text, int startX, int startY, IZegoWhiteboardExecuteListener executeListener)
     *
     * @param text  内容
     * @param startX  起始X坐标
     * @param startY  起始Y坐标
     */
    @Deprecated
    public void addText(@NonNull String text, int startX, int startY) {
        addText(text, startX, startY, null);
    }

    /**
     * 在指定位置添加文本内容
     *
     * @param text  内容
     * @param startX  起始X坐标
     * @param startY  起始Y坐标
     */
    public void addText(@NonNull String text, int startX, int startY, IZegoWhiteboardExecuteListener executeListener) {
        contentView.addText(text, startX, startY, executeListener);
    }

    /**
     * 在指定位置添加图片
     *
     * @param whiteboardViewImageType 添加图片的类型
     * @param posX 起始点X坐标
     * @param posY 起始点Y坐标
     * @param uri 添加图片的uri
     * @param executeListener 指令执行回调
     */
    public void addImage(@NonNull ZegoWhiteboardViewImageType whiteboardViewImageType, int posX, int posY, @NonNull Uri uri, @NonNull IZegoWhiteboardAddImageListener executeListener) {
        // Same URI-to-path step as setBackgroundImage. The String overload below skips it and
        // passes the path straight through.
        String path = ZegoFileUtil.getPath(this.getContext(), uri);

        contentView.addImage(whiteboardViewImageType, posX, posY, path, executeListener);
    }

    /**
     * 在指定位置添加图片
     *
     * @param whiteboardViewImageType 添加图片的类型
     * @param posX 起始点X坐标
     * @param posY 起始点Y坐标
     * @param path 添加图片的路径
     * @param executeListener 指令执行回调
     */
    public void addImage(@NonNull ZegoWhiteboardViewImageType whiteboardViewImageType, int posX, int posY, @NonNull String path, @NonNull IZegoWhiteboardAddImageListener executeListener) {
        contentView.addImage(whiteboardViewImageType, posX, posY, path, executeListener);
    }

    /**
     * 删除选中的图形数据和图片数据
     *
     * @deprecated 该接口已废弃，请使用 deleteSelectedGraphics(IZegoWhiteboardExecuteListener executeListener)
     */
    @Deprecated
    public void deleteSelectedGraphics() {
        deleteSelectedGraphics(null);
    }

    /**
     * 删除选中的图形数据和图片数据
     */
    public void deleteSelectedGraphics(IZegoWhiteboardExecuteListener executeListener) {
        contentView.deleteSelectedGraphics(executeListener);
    }

    /**
     * 获取当前白板内容配置信息
     *
     * @return 白板内容配置信息
     */
    public ZegoWhiteboardViewModel getWhiteboardViewModel() {
        return contentView.getWhiteboardViewModel();
    }

    /**
     * 设置白板操作模式
     *
     * ZegoWhiteboardOperationModeNone 不可操作
     * ZegoWhiteboardOperationModeDraw 可绘制
     * ZegoWhiteboardOperationModeScroll 可滚动
     * ZegoWhiteboardOperationModeZoom 可缩放
     *
     * @param operationMode 白板操作模式,支持单一或组合模式
     */
    public void setWhiteboardOperationMode(int operationMode) {
        // operationMode is a mask of ZegoWhiteboardOperationMode* bits. For example, Draw | Zoom =
        // 2 | 8 = 10 allows drawing and zooming.
        contentView.setWhiteboardOperationMode(operationMode);
    }

    /**
     * 设置滚动回调
     *
     * @param listener 滚动回调
     */
    public void setScrollListener(IZegoWhiteboardViewScrollListener listener) {
        contentView.setScrollListener(listener);
    }

    /**
     * 设置缩放回调
     *
     * @param listener 缩放回调
     */
    public void setScaleListener(IZegoWhiteboardViewScaleListener listener) {
        contentView.setScaleListener(listener);
    }

    /**
     * 播放动画内容
     *
     * @param path 动画内容的相关路径
     */
    public void playAnimation(String path) {
        // Forwards to reportAnimation. The path is not checked or resolved here, unlike the image
        // methods that accept a Uri.
        contentView.reportAnimation(path);
    }


    /**
     * 设置动画信息回调监听者
     *
     * @param listener 监听者对象
     */
    public void setAnimationListener(IZegoWhiteboardViewAnimationListener listener) {
        contentView.setAnimationListener(listener);
    }
}
