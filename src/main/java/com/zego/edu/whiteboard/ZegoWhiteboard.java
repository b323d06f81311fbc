package com.zego.edu.whiteboard;

/**
 * ZegoWhiteboard
 * ZEGO 白板
 */
public final class ZegoWhiteboard {

    /**
     * 不进行任何图形操作，通常为初始状态
     */
    public static final int kZegoWhiteboardGraphicNone = 0;

    /**
     * 路径图形
     */
    public static final int kZegoWhiteboardGraphicPath = 1;

    /**
     * 文字图形
     */
    public static final int kZegoWhiteboardGraphicText = 1 << 1;

    /**
     * 线图形
     */
    public static final int kZegoWhiteboardGraphicLine = 1 << 2;

    /**
     * 椭圆图形
     */
    public static final int kZegoWhiteboardGraphicEllipse = 1 << 4;

    /**
     * 矩形图形
     */
    public static final int kZegoWhiteboardGraphicRect = 1 << 3;

    /**
     * 默认粗细1 的尺寸
     */
    public static final int kZegoWhiteboardGraphicSizeLevel1 = 2;

    /**
     * 默认粗细2 的尺寸
     */
    public static final int kZegoWhiteboardGraphicSizeLevel2 = 4;

    /**
     * 默认粗细3 的尺寸
     */
    public static final int kZegoWhiteboardGraphicSizeLevel3 = 10;

    /**
     * 默认粗细4 的尺寸
     */
    public static final int kZegoWhiteboardGraphicSizeLevel4 = 20;

    /**
     * 默认字号1的尺寸
     */
    public static final int kZegoWhiteboardGraphicFontLevel1 = 16;

    /**
     * 默认字号2的尺寸
     */
    public static final int kZegoWhiteboardGraphicFontLevel2 = 24;

    /**
     * 默认字号3的尺寸
     */
    public static final int kZegoWhiteboardGraphicFontLevel3 = 36;

    /**
     * 默认字号4的尺寸
     */
    public static final int kZegoWhiteboardGraphicFontLevel4 = 48;

    /**
     * 图片图形
     */
    public static final int kZegoWhiteboardGraphicImage = 1 << 8;

    /**
     * 激光笔
     */
    public static final int kZegoWhiteboardGraphicLaser = 1 << 7;

    /**
     * 文档背景图片
     */
    public static final int kZegoWhiteboardGraphicBackGround = 1 << 9;


    /**
     * 允许切换操作者,允许依据图形创建者 id 对图形进行删除,允许对自身图形进行移动操作，允许修改白板属性
     */
    public static final int kZegoWhiteboardPermissionChangeOperator = 0x0000_0001;

    /**
     * 允许切换白板宽高比
     */
    public static final int kZegoWhiteboardPermissionChangeAspectRatio = 0x0000_0080;

    /**
     * 允许缩放文档
     */
    public static final int kZegoWhiteboardPermissionScrollCanvas = 0x0000_0200;

    /**
     * 允许绘制图形
     */
    public static final int kZegoWhiteboardPermissionDraw = 0x0000_1000;

    /**
     * 允许操作图片
     */
    public static final int kZegoWhiteboardPermissionImage = 0x0000_2000;

    /**
     * 白板所有权限
     */
    public static final int kZegoWhiteboardPermissionAll = 0xFFFFFFFF;

    /**
     * 白板无权限
     */
    public static final int kZegoWhiteboardPermissionNone = 0x0000_0000;

    /**
     * 白板通常权限
     */
    public static final int kZegoWhiteboardPermissionGeneral = kZegoWhiteboardPermissionDraw | kZegoWhiteboardPermissionScrollCanvas | kZegoWhiteboardPermissionChangeAspectRatio;

    /**
     * Scroll direction values are plain enumerations (1 and 2), not bit flags, so pass exactly one
     * of them to scrollCanvas rather than OR-ing them together.
     */
    public static final int kZegoWhiteboardCanvasScrollDirectionHorizontal = 1;

    public static final int kZegoWhiteboardCanvasScrollDirectionVertical = 2;


    /**
     * 达到图片的左边
     */
    public static final int kZegoWhiteboardViewImageFitModeLeft = 0;

    /**
     * 达到图片的右边
     */
    public static final int kZegoWhiteboardViewImageFitModeRight = 1;

    /**
     * 达到图片的下边
     */
    public static final int kZegoWhiteboardViewImageFitModeBottom = 2;

    /**
     * 达到图片的上边
     */
    public static final int kZegoWhiteboardViewImageFitModeTop = 3;

    /**
     * 居中 显示图片
     */
    public static final int kZegoWhiteboardViewImageFitModeCenter = 4;

    /**
     * 灵动白板:支持灵动白板协议。通常适合 PPT
     */
    public static final int kZegoWhiteboardModeFullUpdate = 1;

    /**
     * 实时白板:通常指实时橡皮白板
     */
    public static final int kZegoWhiteboardModeRealTime = 2;

    /**
     * 灵动白板:通常指在灵动白板里的单人模式
     */
    public static final int kZegoWhiteboardModeSingleOperator = 3;

    /**
     * Lazily created on first getInstance call with no locking, so two threads racing on the first
     * call can each construct an instance; call getInstance once from one thread before sharing
     * it.
     */
    private static ZegoWhiteboard sInstance;

    /**
     * Settings is created eagerly and shared by every caller; its methods are all static native,
     * so the object only serves as a handle returned by getSettings.
     */
    private static final ZegoWhiteboardSettings sWhiteboardSettings = new ZegoWhiteboardSettings();

    /**
     * 获取 ZegoWhiteboard 的实例
     *
     * @return 返回单例实例对象
     */
    public static ZegoWhiteboard getInstance() {
        // The null check and assignment are not atomic; the singleton holds no state of its own,
        // so a duplicate instance only differs by identity.
        if (sInstance == null) {
            sInstance = new ZegoWhiteboard();
        }

        return sInstance;
    }

    /**
     * 检查白板的版本号是否兼容。
     *
     * @param version 用户版本号
     * @return 兼容性检查结果
     */
    public static int checkWhiteboardViewVersion(String version) {
        // Static and independent of the singleton, so version checks can run before init.
        return WhiteboardJNI.checkWhiteboardViewVersion(version);
    }

    /**
     * 获取白板版本号
     *
     * @return 版本号
     */
    public static String getWhiteboardVersion() {
        return WhiteboardJNI.getWhiteboardVersion();
    }

    /**
     * 初始化
     */
    public static void init() {
        // Static entry point; the instance methods below all forward to the same native layer, so
        // this is expected to run before them, and unInit pairs with it.
        WhiteboardJNI.init();
    }

    /**
     * 设置白板互动版本号
     *
     * @param version 用户版本号
     */
    public static void setWhiteboardViewVersion(String version) {
        WhiteboardJNI.setWhiteboardViewVersion(version);
    }

    /**
     * 释放
     */
    public static void unInit() {
        WhiteboardJNI.unInit();
    }

    /**
     * 增加操作者
     *
     * @param modelId      白板内容 id
     * @param operatorId   操作者 id
     * @param permissions  操作者对白板的权限,请参考 ZegoWhiteboardPermission 中的 kZegoWhiteboardPermission 系列常量
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int addOperator(long modelId, String operatorId, int permissions) {
        // permissions is a bit mask built from the kZegoWhiteboardPermission constants, e.g. Draw
        // | ScrollCanvas gives 0x1200; kZegoWhiteboardPermissionAll sets every bit, including ones
        // with no named constant.
        return WhiteboardJNI.addOperator(modelId, operatorId, permissions);
    }

    /**
     * 追加文字标注数据
     *
     * @param modelId 白板内容 id
     * @param extra 文字标注数据
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int appendH5Extra(long modelId, String extra) {
        return WhiteboardJNI.appendH5Extra(modelId, extra);
    }

    /**
     * 检测白板是否可以特定操作者操作特定类型的图形
     * @param modelId 白板内容 id
     * @param operatorId 操作者 id
     * @param graphicType 图形类型 ZegoWhiteboardGraphic.kZegoWhiteboardGraphic 系列常量
     * @return 白板是否允许特定用户操作特定图形
     */
    public boolean canOperateGraphic(int graphicType, long modelId, String operatorId) {
        // Argument order here is graphicType first, then modelId, unlike most methods in this
        // class, which take modelId first.
        return WhiteboardJNI.canOperateGraphic(graphicType, modelId, operatorId);
    }

    /**
     * 检测白板是否允许执行某项操作
     * @param permissions 权限,参考 ZegoWhiteboardPermission 对应 kZegoWhiteboardPermission 系列常量
     * @return 白板是否允许执行某项操作
     */
    public boolean canOperateWhiteboard(int permissions) {
        return WhiteboardJNI.canOperateWhiteboard(permissions);
    }

    /**
     * 取消下载文件请求
     * @param requestId 下载文件请求 id
     */
    public void cancelDownloadFile(int requestId) {
        WhiteboardJNI.cancelDownloadFile(requestId);
    }

    /**
     * 取消上传文件请求
     * @param requestId 上传文件请求 id
     */
    public void cancelUploadFile(int requestId) {
        WhiteboardJNI.cancelUploadFile(requestId);
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        WhiteboardJNI.clearCache();
    }

    /**
     * 创建白板
     * @param model 白板实例
     * @param update 是否立即更新到 ZegoCloud 服务器
     * @param width 能够容纳白板的视口宽度
     * @param height 能够容纳白板的视口高度
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int create(ZegoWhiteboardModel model, boolean update, int width, int height) {
        // The model is passed by reference to native code; createModel only builds the Java
        // object, and nothing exists on the whiteboard side until this call.
        return WhiteboardJNI.create(model, update, width, height);
    }

    /**
     * 创建白板实例
     * @param mode 白板模式，请参考 ZegoWhiteboard 中 kZegoWhiteboardMode 系列常量
     * @return 白板实例
     */
    public ZegoWhiteboardModel createModel(int mode) {
        // Builds a plain Java object with id, create time and z-order at 0; it is not registered
        // anywhere until passed to create.
        return new ZegoWhiteboardModel(mode);
    }

    /**
     * 销毁白板
     * @param modelId 白板内容 id
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int destroy(long modelId) {
        return WhiteboardJNI.destroy(modelId);
    }

    /**
     * 下载文件
     * @param fileId 文件 id
     * @param targetPath 文件保存路径
     * @param requestId 下载请求 id
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int downloadFile(String fileId, String targetPath, int requestId) {
        // requestId is chosen by the caller and is the same value cancelDownloadFile later takes,
        // so it should be unique among pending downloads.
        return WhiteboardJNI.downloadFile(fileId, targetPath, requestId);
    }

    /**
     * 获取当前缓存的目录
     * @return 缓存目录路径
     */
    public String getCacheDirectory() {
        return WhiteboardJNI.getCacheDirectory();
    }

    /**
     * 获取一个白板画布
     * @param modelId 白板内容 id
     * @return 白板画布
     */
    public ZegoWhiteboardCanvas getCanvas(long modelId) {
        // Each call returns a new lightweight wrapper holding only the id; no native resource is
        // allocated here, so wrappers can be created and dropped freely.
        return new ZegoWhiteboardCanvas(modelId);
    }

    /**
     * 获取白板的 H5 文字标注数据
     * @param modelId 白板内容 id
     * @return 返回获得的文字标注
     */
    public String getH5Extra(long modelId) {
        return WhiteboardJNI.getH5Extra(modelId);
    }

    /**
     * 获取白板列表
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     * @note 取列表使用 setCallback 中的回调
     */
    public int getList() {
        // The return value is only the request status; the list itself arrives through the
        // callback registered with setCallback, so register it first.
        return WhiteboardJNI.getList();
    }

    /**
     * 获取白板画布的缩放信息
     * @param modelId 白板内容 id
     * @return 白板画布的缩放信息
     */
    public ZegoWhiteboardScale getScaleFactor(long modelId) {
        return WhiteboardJNI.getScaleFactor(modelId);
    }

    /**
     * 获取白板设置, 请参考 ZEGOWhiteboardSettings
     * @return 白板设置
     */
    public ZegoWhiteboardSettings getSettings() {
        // Always the same static settings object, whatever the caller.
        return sWhiteboardSettings;
    }

    /**
     * 加载白板绘制的图形
     * @param modelId 白板内容 id
     * @param hPercent 水平方向偏移的百分比
     * @param vPercent 垂直方向偏移的百分比
     */
    public void loadCurrentGraphics(long modelId, float hPercent, float vPercent) {
        WhiteboardJNI.loadCurrentGraphics(modelId, hPercent, vPercent);
    }

    /**
     * 移除操作者
     * @param modelId 白板内容 id
     * @param operatorId 操作者 id
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int removeOperator(long modelId, String operatorId) {
        return WhiteboardJNI.removeOperator(modelId, operatorId);
    }

    /**
     * 设置白板的宽高比
     * @param modelId 白板内容 id
     * @param width 宽比例值
     * @param height 高比例值
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     * @note 该操作需要对应白板处于可以切换操作者的权限下才能执行
     */
    public int resize(long modelId, int width, int height) {
        return WhiteboardJNI.resize(modelId, width, height);
    }

    /**
     * 缩放白板画布
     * @param modelId 白板内容 id
     * @param scaleFactor 相关信息 见: 白板画布的缩放信息 ZEGOWhiteboardScale
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     * @note 该操作需要白板处于可以缩放白板画布的权限或可以切换操作者权限下才能执行
     */
    public int scaleCanvas(long modelId, ZegoWhiteboardScale scaleFactor) {
        return WhiteboardJNI.scaleCanvas(modelId, scaleFactor);
    }

    /**
     * 滚动白板画布
     * @param modelId 白板内容 id
     * @param hPercent 水平方向偏移的百分比
     * @param vPercent 垂直方向偏移的百分比
     * @param direction 滚动方向 水平或者垂直,参考 ZegoWhiteboard 对应 kZegoWhiteboardCanvasScrollDirection 系列常量
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     * @note 该操作需要白板处于可以缩放画布的权限或可以切换操作者权限下
     */
    public int scrollCanvas(long modelId, float hPercent, float vPercent, int direction) {
        return WhiteboardJNI.scrollCanvas(modelId, hPercent, vPercent, direction);
    }

    /**
     * 设置缓存的目录
     * @param path 缓存目录路径
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int setCacheDirectory(String path) {
        return WhiteboardJNI.setCacheDirectory(path);
    }

    /**
     * 设置回调
     * @param callback 回调方法
     */
    public void setCallback(IZegoWhiteboardCallback callback) {
        // A single process-wide callback in the native layer; setting it again replaces the
        // previous one.
        WhiteboardJNI.setCallback(callback);
    }

    /**
     * 设置分步作图时的操作回调
     * @param callback 回调方法
     */
    public void setCanvasCallback(IZegoWhiteboardCanvasCallback callback) {
        // Same registration as ZegoWhiteboardCanvas.setCallback; either call replaces the canvas
        // callback for all canvases.
        WhiteboardCanvasJNI.setCallback(callback);
    }

    /**
     * 设置白板内容
     * @param modelId 白板内容 id
     * @param content 内容 推荐使用 ZegoWhiteboardView.getAllGraphicString() 生成内容
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int setContent(long modelId, String content) {
        return WhiteboardJNI.setContent(modelId, content);
    }

    /**
     * 设置白板自定义信息
     * @param modelId 白板内容 id
     * @param extra 格式任意的自定义信息
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     * @note 该操作需要对应白板具有可以切换操作者的权限才能执行
     */
    public int setExtra(long modelId, String extra) {
        return WhiteboardJNI.setExtra(modelId, extra);
    }

    /**
     * 设置操作者对白板执行特定操作的权限
     * @param modelId 白板内容 id
     * @param operatorId 白板操作者 id
     * @param permissions 操作者对白板的权限,请参考 ZegoWhiteboardPermission 中的 kZegoWhiteboardPermission 系列常量
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int setOperatorPermissions(long modelId, String operatorId, int permissions) {
        return WhiteboardJNI.setOperatorPermissions(modelId, operatorId, permissions);
    }

    /**
     * 设置白板对应视口的显示大小
     *
     * @param modelId 白板内容 id
     * @param width 能够容纳白板的视口宽度
     * @param height 能够容纳白板的视口高度
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int setViewportSize(long modelId, int width, int height) {
        return WhiteboardJNI.setViewportSize(modelId, width, height);
    }

    /**
     * 切换白板的显示内容
     * @param modelId 白板内容 id
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int switchModel(long modelId) {
        return WhiteboardJNI.switchModel(modelId);
    }
    /**
     * 上传文件
     * @param path 文件路径
     * @return 错误码，参考 ZegoWhiteboardErrorCode
     */
    public int uploadFile(String path) {
        return WhiteboardJNI.uploadFile(path);
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private ZegoWhiteboard() {

    }
}
