/*
 * Exposes the whiteboard's public management API as a process-wide singleton whose every method
 * forwards straight to one WhiteboardManager held in whiteboardManagerImpl, adding no checks or
 * state of its own. Lifecycle calls (init, uninit), view calls that report through listeners
 * (create, switch, destroy, list), and drawing settings (tool, brush, font, handwriting, scale)
 * all pass to that delegate. Any call order it needs or state it keeps therefore lives in the
 * delegate rather than here.
 */
package im.zego.zegowhiteboard;

import android.content.Context;

import androidx.annotation.NonNull;

import im.zego.zegowhiteboard.callback.IZegoWhiteboardCreateListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardDestroyListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardGetListListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardInitListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardManagerListener;
import im.zego.zegowhiteboard.callback.IZegoWhiteboardSwitchListener;
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel;

/**
 * 白板管理类
 *
 */
public class ZegoWhiteboardManager {
    private static final String TAG = "ZegoWhiteboardManager";

    /**
     * The single delegate for every call; it is created once in the private constructor and not
     * reassigned anywhere in this class.
     */
    private WhiteboardManager whiteboardManagerImpl;

    /**
     * Private, so the only instance is the one built by SingletonHolder.
     */
    private ZegoWhiteboardManager() {
        whiteboardManagerImpl = new WhiteboardManager();
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, only on the
     * first getInstance call. Class initialization runs once, even when several threads make that
     * first call at the same time.
     */
    private static final class SingletonHolder {
        private static final ZegoWhiteboardManager INSTANCE = new ZegoWhiteboardManager();
    }

    public static ZegoWhiteboardManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取当前版本号
     *
     * @return 返回版本号
     */
    public String getVersion() {
        // Returns whatever the delegate's getSdkVersion gives, with no caching here.
        return whiteboardManagerImpl.getSdkVersion();
    }

    /**
     * 初始化白板准备工作
     *
     * @param context 上下文对象
     * @param initListener 初始化回调函数，监听初始化错误码
     */
     public void init(@NonNull Context context, @NonNull IZegoWhiteboardInitListener initListener) {
        // Returns void, so the init outcome is left to initListener, which init2 receives together
        // with the context.
        whiteboardManagerImpl.init2(context, initListener);
     }

    /**
     * 解除初始化操作，释放内存资源
     */
    public void uninit() {
        whiteboardManagerImpl.unInitManager2();
    }

    /**
     * 设置白板配置
     * @param config 配置类
     */
    public void setConfig(@NonNull ZegoWhiteboardConfig config) {
        whiteboardManagerImpl.setConfig2(config);
    }

    /**
     * 创建白板
     *
     * 在同一房间中创建白板
     *
     * @param whiteboardViewModel 白板实例数据相关配置信息
     * @param createListener 创建回调函数
     */
    public void createWhiteboardView(@NonNull ZegoWhiteboardViewModel whiteboardViewModel,
                                             @NonNull IZegoWhiteboardCreateListener createListener) {
        whiteboardManagerImpl.createWhiteboardView2(whiteboardViewModel, createListener);
    }

    /**
     * 切换白板视图
     *
     * @param whiteboardViewId 白板实例id
     * @param switchListener 切换回调函数
     */
    public void switchWhiteboardView(long whiteboardViewId, @NonNull IZegoWhiteboardSwitchListener switchListener) {
        whiteboardManagerImpl.switchWhiteboardView2(whiteboardViewId, switchListener);
    }

    /**
     * 销毁白板
     *
     * 销毁白板实例，结束共享白板
     *
     * @param whiteboardViewId 白板实例id
     * @param destroyListener 销毁回调函数
     */
    public void destroyWhiteboardView(long whiteboardViewId, @NonNull IZegoWhiteboardDestroyListener destroyListener) {
        whiteboardManagerImpl.destroyWhiteboardView2(whiteboardViewId, destroyListener);
    }

    /**
     * 拉取当前房间白板实例列表
     *
     * @param whiteboardGetListListener 获取白板回调函数
     */
    public void getWhiteboardViewList(IZegoWhiteboardGetListListener whiteboardGetListListener) {
        // Unlike most listener parameters here, this one is not marked @NonNull; it is passed to
        // getWhiteboardList unchanged.
        whiteboardManagerImpl.getWhiteboardList(whiteboardGetListListener);
    }

    /**
     * 设置白板管理回调
     *
     * @param whiteboardManagerListener 白板管理回调函数
     */
    public void setWhiteboardManagerListener(IZegoWhiteboardManagerListener whiteboardManagerListener) {
        whiteboardManagerImpl.setWhiteboardManagerListener2(whiteboardManagerListener);
    }

    /**
     * 清空画笔工具类
     *
     */
    public void clear() {
        // Forwards to clear2 with no arguments, so unlike destroyWhiteboardView no view id is
        // involved.
        whiteboardManagerImpl.clear2();
    }

    /**
     * 清空缓存的文件目录
     *
     */
    public void clearCacheFolder() {
        whiteboardManagerImpl.clearCacheFolder2();
    }

    /**
     * 获取当前手写启用状态
     */
    public boolean isHandwritingEnabled() {
        // The handwriting state is read from the delegate's isGraphicStroke flag, and
        // enableHandwriting writes that same flag through setGraphicStroke.
        return whiteboardManagerImpl.isGraphicStroke();
    }

    /**
     * 启用/禁止手写
     * @param enable 是否开启手写
     */
    public void enableHandwriting(boolean enable) {
        whiteboardManagerImpl.setGraphicStroke(enable);
    }

    /**
     * 返回是否启用同步缩放
     */
    public boolean isEnableSyncScale() {
        // Sync scale maps to the delegate's scale-lock flag: this reads isScaleLocked, and
        // enableSyncScale writes it with setScaleLocked.
        return whiteboardManagerImpl.isScaleLocked();
    }

    /**
     * 是否启用同步缩放
     * @param enable 是否同步缩放
     */
    public void enableSyncScale(boolean enable) {
        whiteboardManagerImpl.setScaleLocked(enable);
    }

    /**
     * 返回是否响应其他端的缩放
     */
    public boolean isEnableResponseScale() {
        // Response to remote scaling is read from the delegate's isScrollLocked flag, which
        // enableResponseScale sets through setScrollLocked.
        return whiteboardManagerImpl.isScrollLocked();
    }

    /**
     * 是否响应其他端的缩放
     * @param enable 是否响应缩放
     */
    public void enableResponseScale(boolean enable) {
        whiteboardManagerImpl.setScrollLocked(enable);
    }

    /**
     * 设置当前工具类型
     *
     * @param toolType 工具类型
     */
    public void setToolType(int toolType) {
        // toolType is passed as a raw int. The values defined for it are the
        // ZegoWhiteboardViewTool constants: 0 for none and single bits from 1 to 512 for the
        // tools.
        whiteboardManagerImpl.setToolType2(toolType);
    }

    /**
     * 获取当前工具类型
     *
     * @return 返回工具类型
     */
    public int getToolType() {
        return  whiteboardManagerImpl.getToolType();
    }

    /**
     * 从 assets 设置自定义字体
     *
     * @param name  字体名称
     * @param assetPath 字体在 assets 中的路径
     */
    public void setCustomFontFromAsset(String name, String assetPath) {
        whiteboardManagerImpl.setCustomFontFromAsset2(name, assetPath);
    }

    /**
     * 自定义文本信息
     *
     * @param text 自定义文本信息
     */
    public void setCustomText(@NonNull String text) {
        whiteboardManagerImpl.setCustomText2(text);
    }

    /**
     * 获取自定义文本信息
     *
     * @return 返回自定义文本
     */
    public String getCustomText() {
        return whiteboardManagerImpl.getCustomText();
    }

    /**
     * 设置画笔颜色
     *
     * @param brushColor 画笔颜色
     */
    public void setBrushColor(int brushColor) {
        // brushColor is passed unchanged to setBrushColor2, and getBrushColor reads the delegate's
        // value back.
        whiteboardManagerImpl.setBrushColor2(brushColor);
    }

    /**
     * 获取画笔颜色
     *
     * @return 返回画笔颜色
     */
    public int getBrushColor() {
        return  whiteboardManagerImpl.getBrushColor();
    }

    /**
     * 设置画笔线条粗细
     *
     * @param brushSize 画笔线条粗细
     */
    public void setBrushSize(int brushSize) {
        whiteboardManagerImpl.setBrushSize2(brushSize);
    }

    /**
     * 获取画笔线条粗细
     *
     * @return 返回画笔线条粗细
     */
    public int getBrushSize() {
        return  whiteboardManagerImpl.getBrushSize();
    }

    /**
     * 是否设置粗体，绘制字体的工具
     *
     * @param bold 是否粗体
     */
    public void setFontBold(boolean bold) {
        whiteboardManagerImpl.setFontBold2(bold);
    }

    /**
     * 获取当前字体是否粗体
     *
     * @return 返回字体是否粗体
     */
    public boolean isFontBold() {
        return whiteboardManagerImpl.isFontBold();
    }

    /**
     * 是否设置斜体，绘制字体的工具
     *
     * @param italic 是否斜体
     */
    public void setFontItalic(boolean italic) {
        whiteboardManagerImpl.setFontItalic2(italic);
    }

    /**
     * 获取当前字体是否斜体
     *
     * @return 返回字体是否斜体
     */
    public boolean isFontItalic() {
        return whiteboardManagerImpl.isFontItalic();
    }

    /**
     * 设置字体大小，绘制字体的工具
     *
     * @param fontSize 字体大小
     */
    public void setFontSize(int fontSize) {
        whiteboardManagerImpl.setFontSize2(fontSize);
    }

    /**
     * 获取当前字体大小信息
     *
     * @return 返回字体大小
     */
    public int getFontSize() {
        return whiteboardManagerImpl.getFontSize();
    }

    /**
     * Declared final, it passes level and log straight to the delegate's writeLog.
     */
    public final void writeLog(int level, String log) {
        whiteboardManagerImpl.writeLog(level, log);
    }
}
