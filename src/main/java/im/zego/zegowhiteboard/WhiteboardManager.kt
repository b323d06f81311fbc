/*
 * Serves as the public whiteboard manager. init2 sets up logging, the cache folder and the core
 * manager; the class then keeps the presenter list behind every board, builds views for them and
 * pushes drawing settings to the settings store. Call order matters: setConfig2 only takes effect
 * before init2, and createView needs the context that init2 stores. Request results return through
 * per-call listener objects, while board and drawing events arrive through the inner
 * ManagerCallback and CanvasCallback, which find the presenter by whiteboard id and forward to it.
 * clear2 and unInitManager2 release all presenters and restore every core permission.
 */
package im.zego.zegowhiteboard

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.os.Build
import android.widget.Toast
import com.zego.edu.logger.ZegoEduLogger
import com.zego.edu.whiteboard.IZegoWhiteboardCallback
import com.zego.edu.whiteboard.IZegoWhiteboardCanvasCallback
import com.zego.edu.whiteboard.ZegoWhiteboard
import com.zego.edu.whiteboard.ZegoWhiteboardGraphicProperties
import com.zego.edu.whiteboard.ZegoWhiteboardModel
import com.zego.edu.whiteboard.ZegoWhiteboardSettings
import im.zego.zegowhiteboard.callback.IZegoWhiteboardCreateListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardDestroyListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardGetListListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardInitListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardManagerListener
import im.zego.zegowhiteboard.callback.IZegoWhiteboardSwitchListener
import im.zego.zegowhiteboard.core.CreateListener
import im.zego.zegowhiteboard.core.ErrorCodeConverter
import im.zego.zegowhiteboard.core.GraphAnimationManager
import im.zego.zegowhiteboard.core.ScrollWhiteboardView
import im.zego.zegowhiteboard.core.SwitchListener
import im.zego.zegowhiteboard.core.WhiteboardPresenter
import im.zego.zegowhiteboard.core.WhiteboardManager as CoreWhiteboardManager
import im.zego.zegowhiteboard.core.ZegoWhiteboardContentView
import im.zego.zegowhiteboard.model.ZegoWhiteboardViewModel
import im.zego.zegowhiteboard.utils.Logger
import im.zego.zegowhiteboard.utils.SharedPreferencesUtil
import im.zego.zegowhiteboard.utils.ZegoWBVersionUtil
import java.io.File
import org.json.JSONObject

/**
 * 白板对外的管理类
 */
class WhiteboardManager {
    /**
     * Holds the SDK version string and the permission key names; the public getters expose the
     * keys so callers can read entries from the auth maps sent to the manager listener.
     */
    companion object {
        private const val SDK_VERSION = "2.1.5.65"
        private const val INNER_VERSION2 = ""

        /**
         * Each key's text equals the JSON field that the auth handlers in ManagerCallback read, so
         * a field and its map entry share one name.
         */
        private const val SCALE_KEY = "scale"
        private const val SCROLL_KEY = "scroll"
        private const val CLEAR_KEY = "clear"
        private const val CREATE_KEY = "create"
        private const val DELETE_KEY = "delete"
        private const val MOVE_KEY = "move"
        private const val UPDATE_KEY = "update"

        val scaleKey: String
            get() = SCALE_KEY

        val scrollKey: String
            get() = SCROLL_KEY

        val clearKey: String
            get() = CLEAR_KEY

        val createKey: String
            get() = CREATE_KEY

        val deleteKey: String
            get() = DELETE_KEY

        val moveKey: String
            get() = MOVE_KEY

        val updateKey: String
            get() = UPDATE_KEY
    }

    private val TAG = "ZegoWhiteboardManager"


    ///////////////////////////////////////////////////////////////////////////
    // region property
    ///////////////////////////////////////////////////////////////////////////
    /**
     * brushColor of Whiteboard
     */
    var brushColor: Int = Color.parseColor("#222222")
        /**
         * Written only by setBrushColor2, which also pushes the color to the settings store; init2
         * re-applies whatever value is held here.
         */
        private set

    /**
     * brushSize of Whiteboard
     */
    var brushSize: Int = 6
        /**
         * Written only by setBrushSize2; init2 re-applies the held value, so a size set before
         * init2 is kept.
         */
        private set

    /**
     * fontSize of Whiteboard
     */
    var fontSize: Int = 24
        /**
         * Written only by setFontSize2 and re-applied by init2.
         */
        private set

    /**
     * isFontBold of Whiteboard
     */
    var isFontBold: Boolean = false
        /**
         * init2 resets bold to false through setFontBold2, unlike size and color, which keep their
         * held value.
         */
        private set

    /**
     * isFontItalic of Whiteboard
     */
    var isFontItalic: Boolean = false
        /**
         * Like bold, init2 resets this to false rather than re-applying it.
         */
        private set

    /**
     * 获取当前 SDK 版本号
     */
    val sdkVersion: String
        get() = SDK_VERSION

    /**
     * 当前的工具类型
     */
    var toolType: Int = 1
        /**
         * Changed only by setToolType2, and only after every presenter has been told both the
         * previous and the new type.
         */
        private set

    /**
     * Read-only alias of toolType; setToolType2 reads it to pass the previous type.
     */
    val currentToolType: Int
        get() = toolType

    /**
     * Read by the folder resolvers during init2 and by clearCacheFolder2; setConfig2 stores it
     * only while appContext is still unset.
     */
    private var config: ZegoWhiteboardConfig? = null
    /**
     * Set by init2 once the support check passes. isInitialized on it serves as the test for
     * whether init has run in setConfig2 and clearCacheFolder2, and createView throws while it is
     * unset.
     */
    private lateinit var appContext: Context

    /**
     * 最近创建的画布视图
     */
    private var canvasView: ScrollWhiteboardView? = null

    /**
     * Presenters for every board this manager knows, shared with GetListCallback and
     * DestroyCallback and looked up by whiteboard id. Callers add a presenter before calling
     * createView so that the view gets the presenter's listener attached.
     */
    internal val whiteboards = ArrayList<WhiteboardPresenter>()

    /**
     * Raw auth JSON from the last auth-changed events; setWhiteboardManagerListener2 only checks
     * whether each one is non-null to decide whether to replay permissions.
     */
    private var whiteboardAuth: String? = null
    private var graphicAuth: String? = null

    /**
     * Only setScaleLocked writes this; turning it on also refreshes every presenter.
     */
    public var isScaleLocked: Boolean = false
        private set
    /**
     * Only setScrollLocked writes this; turning it on also resets every presenter's page.
     */
    public var isScrollLocked: Boolean = false
        private set

    /**
     * Read from the settings store on every access, so it reflects the last setGraphicStroke call.
     */
    val isGraphicStroke: Boolean
        get() = ZegoWhiteboardSettings.getGraphicStroke(1)

    /**
     * init2 overwrites this with the string resource, so a value set through setCustomText2 before
     * init2 is replaced.
     */
    public var customText: String = ""
        private set

    ///////////////////////////////////////////////////////////////////////////
    // endregion property
    ///////////////////////////////////////////////////////////////////////////

    internal fun findWhiteboard(id: Long): WhiteboardPresenter? {
        // A linear scan returns the first presenter whose view model has this id, or null when
        // none matches; most callbacks route events through it, so events for unknown ids are
        // dropped.
        return whiteboards.find { it.getViewModel().whiteboardID == id }
    }

    /**
     * Asks the core manager to switch boards; a null listener is logged and nothing is sent, so
     * every request that reaches the core has a listener to answer.
     */
    fun switchWhiteboardView2(whiteboardId: Long, listener: IZegoWhiteboardSwitchListener?) {
        if (listener == null) {
            Logger.consoleError(TAG, "switchWhiteboardView() call failed, invalid parameter: listener is NULL")
            return
        }
        CoreWhiteboardManager.switchWhiteboardView3(whiteboardId, object : SwitchListener {
            override fun onSwitch(requestId: Int, errorCode: Int, oldId: Long, whiteboardId: Long) {
                findWhiteboard(oldId)?.setZOrder(whiteboardId)
                // Success stays 0. If convertCode returns a failure code unchanged, it counts as
                // unmapped and becomes the switch-fail constant; a mapped code is passed on as
                // converted.
                val normalCode = when {
                    errorCode == 0 -> 0
                    else -> {
                        val code = ErrorCodeConverter.convertCode(errorCode)
                        if (code == errorCode) ZegoWhiteboardConstants.ZegoWhiteboardViewErrorSwitchFail else code
                    }
                }
                listener.onSwitch(normalCode, oldId, whiteboardId)
            }
        })
    }

    /**
     * 初始化 Manager
     * @param context 上下文
     */
    fun init2(context: Context, listener: IZegoWhiteboardInitListener?) {

        //在调create/init等API之前，先判断是否支持白板
        val supported = ZegoWBVersionUtil.checkWhiteboardSupported()
        // An unsupported runtime skips all setup, shows a toast and reports the incompatibility
        // code.
        if (supported) {
            // The application context is kept, so views built later hold it rather than whatever
            // context the caller passed; setting it here also makes setConfig2 refuse later
            // configs.
            appContext = context.applicationContext
            SharedPreferencesUtil.setApplicationContext(appContext)

            // region 检查白板SDK版本与RTC版本是否匹配
            val versionCode = checkWhiteboardVersion()
            // Any nonzero result from checkWhiteboardVersion means a mismatch. It is reported
            // through a safe call, so this path runs even with a null listener.
            if (versionCode != 0) {
                val showInitVersionTip = "初始化失败，请使用与白板匹配版本的 ZegoExpress SDK"
                Toast.makeText(context, showInitVersionTip, Toast.LENGTH_LONG).show()
                Logger.consoleError(Logger.KEY_ERROR, "init() call failed: whiteboard version and rtc version mismatch")
                listener?.onInit(versionCode)
                return
            }
            // endregion

            ZegoEduLogger.setHeadinfo(
                "SDK Version: versionName = " + SDK_VERSION + ",versionInner = " + INNER_VERSION2 + ", " +
                        "\n" +
                        "  System info: " + buildDeviceInfo() + " "
            )
            // From here on, a null listener stops init after logging, since every later failure is
            // reported through it.
            if (listener == null) {
                Logger.consoleError(TAG, "init() call failed, invalid parameter: listener is NULL")
                return
            }
            var errorCode: Int
            // run is inline, so each return inside it leaves init2 itself, not only the block.
            run {
                // 判断是否有 log 目录的写入权限
                val resolveLogFolder = resolveLogFolder(context)
                if (resolveLogFolder.isNullOrBlank()) {
                    Logger.consoleError(Logger.KEY_ERROR, "init() call failed: logPath can't access")
                    listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorLogPathNotAccess)
                    return
                }
                // setFolder answers 0 on success; 11000007 and 11000008 are reported as an
                // unwritable path, and any other nonzero code is reported as an invalid parameter.
                errorCode = ZegoEduLogger.setFolder(
                    resolveLogFolder,
                    if (Logger.isFinalReleaseVersion) 3 else 4,
                    5242880
                )
                when (errorCode) {
                    // logPath 路径不可写
                    11000007, 11000008 -> {
                        Logger.consoleError(
                            Logger.KEY_ERROR,
                            "init() call failed: logPath can't access,logErrorCode：$errorCode"
                        )
                        listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorLogPathNotAccess)
                        return
                    }
                    // 正常情况
                    0 -> {
                    }
                    else -> {
                        Logger.consoleError(
                            Logger.KEY_ERROR,
                            "init() call failed, invalid parameter: logPath，logErrorCode：$errorCode"
                        )
                        listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorParamInvalid)
                        return
                    }
                }
            }

            // The default log folder is set only when external storage gives a directory; a null
            // directory skips this step.
            context.getExternalFilesDir(null)?.let {
                ZegoEduLogger.setDefaultFolder("${it.absolutePath}${File.separator}zegologs")
            }

            // region 配置缓存的目录
            val cacheFolder = resolveCacheFolder(context)
            // Cache setup follows the log-folder pattern: resolve the path, reject a blank or
            // missing one, then map the core's answer onto the public error codes.
            if (cacheFolder.isNullOrBlank()) {
                Logger.consoleError(Logger.KEY_ERROR, "init() call failed: cacheFolder can't access")
                listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorCacheFolderNotAccess)
                return
            }
            errorCode = CoreWhiteboardManager.setCacheDirectory2(cacheFolder)
            when (errorCode) {
                // cacheFolder 路径不可写
                11000007, 11000008 -> {
                    Logger.consoleError(
                        Logger.KEY_ERROR,
                        "init() call failed: cacheFolder can't access，logErrorCode：$errorCode"
                    )
                    listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorCacheFolderNotAccess)
                    return
                }
                // 正常情况
                0 -> {
                }
                else -> {
                    Logger.consoleError(
                        Logger.KEY_ERROR,
                        "init() call failed, invalid parameter: cacheFolder，logErrorCode：$errorCode"
                    )
                    listener.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorParamInvalid)
                    return
                }
            }
            // endregion
            Logger.i(
                Logger.KEY_MANAGER,
                "initManager()",
                64,
                "",
                "",
                "externalFilesDir = " + context.getExternalFilesDir(null) + ",cacheFolder = " + config?.cacheFolder + ",logFolder:" + config?.logPath + ", listener = " + listener
            )
            customText = context.getString(R.string.text)
            // Both callbacks are inner classes bound to this manager, so the events they receive
            // reach this instance's presenter list.
            CoreWhiteboardManager.setCallback2(ManagerCallback())
            CoreWhiteboardManager.setCanvasCallback2(CanvasCallback())

            // Pushes the held style values into the settings store before the core init; bold and
            // italic are forced to false.
            setBrushColor2(brushColor)
            setBrushSize2(brushSize)
            setFontSize2(fontSize)
            setFontBold2(false)
            setFontItalic2(false)

            // The core init receives the listener directly; init2 never reports success itself.
            CoreWhiteboardManager.init3(listener)
        } else {
            val showInitToast = "初始化失败，请使用包含白板功能的 ZegoExpress SDK"
            Toast.makeText(context, showInitToast, Toast.LENGTH_LONG).show()
            listener?.onInit(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorExpressImcompatible)
        }
    }

    /**
     * A non-blank config folder wins. Otherwise the path is the external files dir plus
     * zegowhiteboard/cache, so /a/files becomes /a/files/zegowhiteboard/cache. When
     * getExternalFilesDir gives null, null is returned, and init2 treats that as inaccessible.
     */
    private fun resolveCacheFolder(context: Context): String? {
        config?.cacheFolder?.let {
            if (it.isNotBlank()) {
                return it
            }
        }
        val externalFilesDir = context.getExternalFilesDir(null) ?: return null
        val cacheFolder = externalFilesDir.absolutePath +
                File.separator +
                "zegowhiteboard" +
                File.separator +
                "cache"
        return cacheFolder
    }

    /**
     * Same rule as resolveCacheFolder but with a zegologs subfolder, so /a/files becomes
     * /a/files/zegologs.
     */
    private fun resolveLogFolder(context: Context): String? {
        config?.logPath?.let {
            if (it.isNotBlank()) {
                return it
            }
        }
        val externalFilesDir = context.getExternalFilesDir(null) ?: return null
        val logFolder = externalFilesDir.absolutePath + File.separator + "zegologs"
        return logFolder
    }

    /**
     * 设置白板配置参数，调用该方法后SDK会自动设置log路径和cache路径
     * @param config 白板配置项
     */
    fun setConfig2(config: ZegoWhiteboardConfig?) {
        // A null config is rejected, and the error is logged only when whiteboards are supported.
        if (config == null) {
            if (ZegoWBVersionUtil.checkWhiteboardSupported()) {
                Logger.consoleError(TAG, "setConfig() call failed, invalid parameter: config is NULL")
            }
            return
        }
        if (ZegoWBVersionUtil.checkWhiteboardSupported()) {
            Logger.i(
                Logger.KEY_MANAGER,
                "setConfig()",
                409,
                "",
                "",
                "cacheFolder = " + config.cacheFolder + ",logFolder:" + config.logPath
            )
        }
        // Config is kept only before init2 has set appContext, because init2 is where the folders
        // are read; a later call changes nothing.
        if (!this::appContext.isInitialized) {
            this.config = config
        } else if (ZegoWBVersionUtil.checkWhiteboardSupported()) {
            Logger.consoleError(TAG, "setConfig: Please call this method before initializing the init() method")
        }
    }

    /**
     * 获取白板视图对象列表
     * 获取房间内存在的所有白板视图对象。
     *
     * @param listener 获取白板视图对象列表回调
     */
    fun getWhiteboardList(listener: IZegoWhiteboardGetListListener?) {
        // A new GetListCallback carries this call's listener, which may be null.
        CoreWhiteboardManager.getWhiteboardViewList2(GetListCallback(listener, this))
    }

    fun createWhiteboardView2(whiteboardViewModel: ZegoWhiteboardViewModel?, listener: IZegoWhiteboardCreateListener?) {
        // Null arguments are logged and the call ends without any callback.
        if (whiteboardViewModel == null) {
            Logger.consoleError(TAG, "createWhiteboardView() call failed, invalid parameter: whiteboardViewModel is NULL")
            return
        }
        if (listener == null) {
            Logger.consoleError(TAG, "createWhiteboardView() call failed, invalid parameter: listener is NULL")
            return
        }
        val whiteboardName: String = whiteboardViewModel.name;
        // Names are limited to 128 bytes in UTF-8, not 128 characters: 43 Chinese characters at 3
        // bytes each make 129 bytes and are rejected, while 128 ASCII letters pass.
        val maxLen = "128".toInt()
        val len = whiteboardName.toByteArray().size
        if (len > maxLen) {
            Logger.e(Logger.KEY_ERROR, "createWhiteboardView()", 229, "", "", "createWhiteboardView failed:3020004, name is too long")
            listener.onCreate(ZegoWhiteboardConstants.ZegoWhiteboardViewErrorViewNameLimit, null)
            return
        }
        // The core model is filled from the view model: its name, its aspect ratio and the whole
        // view model serialised as content JSON.
        val model = CoreWhiteboardManager.createModel2(1)
        model.setName(whiteboardViewModel.name)
        model.setAspectRatio(whiteboardViewModel.aspectWidth, whiteboardViewModel.aspectHeight)

        model.setContent(WhiteboardPresenter.toJson(whiteboardViewModel))
        val isScaleAuth = true
        // New boards always request scale permission as true; the aspect ratio is read back from
        // the model just set.
        CoreWhiteboardManager.createWhiteboardView3(model, isScaleAuth, model.aspectRatioWidth(), model.aspectRatioHeight(), object : CreateListener {
            override fun onCreate(requestId: Int, errorCode: Int, whiteboardModel: ZegoWhiteboardModel?) {
                if (errorCode == 0) {
                    // On success the model is taken as non-null, and the presenter is added before
                    // createView so the view's presenter lookup finds it.
                    val presenter = WhiteboardPresenter(whiteboardModel!!)
                    whiteboards.add(presenter)
                    val whiteboardView = createView(presenter.getViewModel())
                    listener.onCreate(ErrorCodeConverter.convertCode(errorCode), whiteboardView)
                } else {
                    val code = ErrorCodeConverter.convertCode(errorCode)
                    // If convertCode leaves a failure code unchanged, it becomes the create-fail
                    // constant; a mapped code is passed on, and the listener gets a null view.
                    val normalCode = when {
                        code == errorCode -> ZegoWhiteboardConstants.ZegoWhiteboardViewErrorCreateFail
                        else -> code
                    }
                    listener.onCreate(normalCode, null)
                }
            }
        })
    }

    fun destroyWhiteboardView2(whiteboardId: Long, listener: IZegoWhiteboardDestroyListener?) {
        if (listener == null) {
            Logger.consoleError(TAG, "destroyWhiteboardView() call failed, invalid parameter: listener is NULL")
            return
        }
        // DestroyCallback removes the presenter on success, so the list is not touched here.
        CoreWhiteboardManager.destroyWhiteboardView3(whiteboardId, DestroyCallback(listener, this))
    }

    /**
     * 创建白板视图
     * @param whiteboardViewModel 白板视图模型
     * @return 白板视图
     */
    fun createView(whiteboardViewModel: ZegoWhiteboardViewModel): ZegoWhiteboardView {
        // Wraps a content view in a scroll view and then in the public view; the scroll view
        // becomes canvasView, replacing the one built before.
        val contentView = ZegoWhiteboardContentView(appContext, whiteboardViewModel)
        val scrollView = ScrollWhiteboardView(appContext, contentView)
        canvasView = scrollView
        val view = ZegoWhiteboardView(scrollView)

        // attachListener runs only if the presenter is already in the list; otherwise the view is
        // returned without a presenter listener.
        val whiteboard = findWhiteboard(whiteboardViewModel.whiteboardID)
        whiteboard?.attachListener(scrollView)

        return view
    }


    /**
     * 设置白板刷笔颜色
     * @param color 十六进制颜色取值
     */
    fun setBrushColor2(color: Int) {
        // One color goes to six graphic types in the settings store, and the held field is updated
        // first.
        Logger.i(Logger.KEY_MANAGER, "setBrushColor()", 160, "", "", "color = $color")
        // 保存刷笔颜色
        brushColor = color
        // 颜色设置给白板settings
        ZegoWhiteboardSettings.setGraphicColor(2, color)
        ZegoWhiteboardSettings.setGraphicColor(1, color)
        ZegoWhiteboardSettings.setGraphicColor(8, color)
        ZegoWhiteboardSettings.setGraphicColor(4, color)
        ZegoWhiteboardSettings.setGraphicColor(16, color)
        ZegoWhiteboardSettings.setGraphicColor(128, color)
    }

    /**
     * 设置白板刷笔粗细
     * @param width 刷笔最大宽度
     */
    fun setBrushSize2(width: Int) {
        // The width goes to graphic types 1, 8, 4 and 16; type 2 is left to setFontSize2.
        Logger.i(Logger.KEY_MANAGER, "setBrushSize()", 180, "", "", "width = $width")
        brushSize = width
        // 保存刷笔粗细
        ZegoWhiteboardSettings.setGraphicSize(1, width)
        ZegoWhiteboardSettings.setGraphicSize(8, brushSize)
        ZegoWhiteboardSettings.setGraphicSize(4, brushSize)
        ZegoWhiteboardSettings.setGraphicSize(16, brushSize)
    }

    /**
     * 设置绘制线条的画笔方式
     */
    fun setGraphicStroke(style: Boolean) {
        // Only graphic type 1 takes this style, and isGraphicStroke reads the same type back.
        ZegoWhiteboardSettings.setGraphicStroke(1, style)
    }

    /**
     * 设置文本字体大小
     * @param size 最大字体大小
     */
    fun setFontSize2(size: Int) {
        Logger.i(Logger.KEY_MANAGER, "setFontSize()", 205, "", "", "size = $size")
        // Font size, bold and italic all go to graphic type 2 in the settings store.
        fontSize = size
        // 保存字体大小
        ZegoWhiteboardSettings.setGraphicSize(2, size)
    }

    /**
     * 设置文本是否加粗
     */
    fun setFontBold2(bold: Boolean) {
        Logger.i(Logger.KEY_MANAGER, "setFontBold()", 218, "", "", "bold = $bold")
        isFontBold = bold
        ZegoWhiteboardSettings.setGraphicBold(2, bold)
    }

    /**
     * 设置字体是否斜体状态
     */
    fun setFontItalic2(italic: Boolean) {
        Logger.i(Logger.KEY_MANAGER, "setFontItalic()", 231, "", "", "italic = $italic")
        isFontItalic = italic
        ZegoWhiteboardSettings.setGraphicItalic(2, italic)
    }

    /**
     * 设置自定义文字
     */
    fun setCustomText2(text: String?) {
        Logger.i(Logger.KEY_MANAGER, "setCustomText()", 102, "", "", "text:" + text)
        // The call is logged before the null check, so a rejected null still appears in the log.
        if (text == null) {
            Logger.consoleError(TAG, "setCustomText() call failed, invalid parameter: text is NULL")
            return
        }
        customText = text
    }

    fun setCustomFontFromAsset2(regularAssetPath: String?, boldAssetPath: String?) {
        Logger.i(
            Logger.KEY_MANAGER,
            "setCustomFontFromAsset()",
            247,
            "",
            "",
            "regularAssetPath = $regularAssetPath, boldAssetPath = $boldAssetPath"
        )
        // Nulls are stored as empty strings, so a missing bold path does not stop the regular path
        // from being saved.
        SharedPreferencesUtil.setCustomFontFromAsset(regularAssetPath ?: "", boldAssetPath ?: "")
    }

    /**
     * 设置白板工具类型
     * @param type 白板工具类型
     */
    fun setToolType2(type: Int) {
        Logger.i(Logger.KEY_MANAGER, "setToolType()", 138, "", "", "toolType = $type")
        // Presenters are notified while toolType still holds the old value, so each one gets the
        // previous and the new type; swapping these lines would pass the new type twice.
        whiteboards.forEach { it.notifyPageChanged(currentToolType, type) }
        toolType = type
    }

    fun  setScrollLocked(locked: Boolean) {
        isScrollLocked = locked
        // Only locking resets pages; unlocking changes the flag alone.
        if (isScrollLocked) whiteboards.forEach { it.notifyPageReset() }
    }

    fun setScaleLocked(locked: Boolean) {
        isScaleLocked = locked
        // Only locking triggers a refresh; unlocking changes the flag alone.
        if (isScaleLocked) whiteboards.forEach { it.notifyRefresh() }
    }

    /**
     * 清理
     */
    fun clear2() {
        Logger.i(Logger.KEY_MANAGER, "clear()", 75, "", "", "")
        // Presenters are told they are released before the list is emptied; after that, every id
        // lookup misses until boards are added again.
        whiteboards.forEach { it.notifyReleased() }
        whiteboards.clear()
        GraphAnimationManager.clearAll()
        graphicAuth = null
        val manager = CoreWhiteboardManager
        // All seven core permissions go back to allowed, one for each key in the companion object.
        manager.setScaleAuth(true)
        manager.setScrollAuth(true)
        manager.setClearAuth(true)
        manager.setCreateAuth(true)
        manager.setDeleteAuth(true)
        manager.setMoveAuth(true)
        manager.setUpdateAuth(true)
    }

    /**
     * 清理缓存文件
     */
    fun clearCacheFolder2() {
        Logger.i(Logger.KEY_MANAGER, "clearCacheFolder()", 135, "", "", "")
        // Before init, only a configured folder is deleted; after init, the same resolution init2
        // used applies, including the default under external files.
        val cacheFolder = if (this::appContext.isInitialized) resolveCacheFolder(appContext) else config?.cacheFolder
        cacheFolder?.let {
            deleteRecursively(File(it))
        }
    }

    private fun deleteRecursively(file: File): Boolean {
        // The walk is depth-first: children are deleted first so the directory is empty when it is
        // deleted, and the first failed child stops the walk with false.
        if (file.isDirectory) {
            file.listFiles()?.let { children ->
                for (child in children) {
                    if (!deleteRecursively(child)) {
                        return false
                    }
                }
            } ?: return true
        }
        return file.delete()
    }

    private fun setWhiteboardAuth(authJson: String) {
        whiteboardAuth = authJson
    }

    private fun setGraphicAuth(authJson: String) {
        graphicAuth = authJson
    }

    /**
     * Hands the listener to the core manager, then replays the current permissions to it if auth
     * events have arrived before, so a listener set late starts with the current state.
     */
    fun setWhiteboardManagerListener2(listener: IZegoWhiteboardManagerListener?) {
        Logger.i(Logger.KEY_MANAGER, "setWhiteboardManagerListener()", 63, "", "", "listener = $listener")
        val manager = CoreWhiteboardManager
        manager.setManagerListener(listener)

        if (whiteboardAuth != null) {
            val auth = HashMap<String, Int>()
            // Values come from the core manager's flags, not from the stored JSON: 1 when allowed,
            // 0 when not.
            auth.put(scaleKey, if (manager.isScaleAuth) 1 else 0)
            auth.put(scrollKey, if (manager.isScrollAuth) 1 else 0)
            listener?.onWhiteboardAuthChanged(auth)
        }

        if (graphicAuth != null) {
            val auth = HashMap<String, Int>()
            auth.put(clearKey, if (manager.isClearAuth) 1 else 0)
            auth.put(createKey, if (manager.isCreateAuth) 1 else 0)
            auth.put(deleteKey, if (manager.isDeleteAuth) 1 else 0)
            auth.put(updateKey, if (manager.isUpdateAuth) 1 else 0)
            auth.put(moveKey, if (manager.isMoveAuth) 1 else 0)
            listener?.onWhiteboardGraphicAuthChanged(auth)
        }
    }

    /**
     * 取消初始化
     */
    fun unInitManager2() {
        Logger.i(Logger.KEY_MANAGER, "unInitManager()", 56, "", "", "")
        // Presenters are released before the core is uninitialised.
        clear2()
        CoreWhiteboardManager.unInit2()
    }

    ///////////////////////////////////////////////////////////////////////////
    // region private
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 检查白板版本
     */
    private fun checkWhiteboardVersion(): Int {
        //检查dex中是否有ZegoWhiteboard的checkWhiteboardViewVersion方法
        if (!ZegoWBVersionUtil.checkMethodSupported(
                ZegoWhiteboard.getInstance().javaClass,
                "checkWhiteboardViewVersion"
            )
        ) {
            Logger.e(
                Logger.KEY_MANAGER,
                "init()",
                201,
                "",
                "",
                "can't find checkWhiteboardViewVersion method in ZegoWhiteboard"
            )
            // A core without this method cannot answer the version check, so init stops with a
            // mismatch before the core is queried.
            return ZegoWhiteboardConstants.ZegoWhiteboardViewErrorVersionMismatch
        }
        val threeStagesVersion: String = ZegoWBVersionUtil.convertToThreeStagesVersion(sdkVersion)
        // An empty conversion result means the version string could not be reduced, and it is
        // treated as a mismatch.
        if (threeStagesVersion.isEmpty()) {
            Logger.w(Logger.KEY_MANAGER, "init()", 170, "", "", "invalid four stages version: $sdkVersion")
            return ZegoWhiteboardConstants.ZegoWhiteboardViewErrorVersionMismatch
        }
        Logger.i(Logger.KEY_MANAGER, "init()", 179, "", "", "three stage version: $threeStagesVersion")
        val code: Int = ZegoWhiteboard.checkWhiteboardViewVersion(threeStagesVersion)
        // The core's code is converted, and init2 treats any nonzero result as failure.
        return ErrorCodeConverter.convertCode(code)
    }

    private fun buildDeviceInfo(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append(" brand : " + Build.BRAND + ",")
        val sdkInt: Int = Build.VERSION.SDK_INT
        stringBuilder.append(" android version: $sdkInt,")
        // BASE_OS is appended only above API 23, and the loop below adds one entry per supported
        // ABI.
        if (sdkInt > 23) {
            stringBuilder.append(" Base OS: " + Build.VERSION.BASE_OS + ",")
        }
        stringBuilder.append(" manufacturer : " + Build.MANUFACTURER + ",")
        stringBuilder.append(" model : " + Build.MODEL + ",")
        stringBuilder.append(" product : " + Build.PRODUCT + ",")
        stringBuilder.append(" device : " + Build.DEVICE + ",")
        stringBuilder.append(" board : " + Build.BOARD + ",")
        for (element in Build.SUPPORTED_ABIS) {
            stringBuilder.append("support abi: " + element + " ")
        }
        stringBuilder.append(" unknown : unknown,")
        return stringBuilder.toString()
    }

    fun writeLog(priority: Int, log: String) {
        // Passes the line straight to the core logger.
        ZegoEduLogger.writeLog(priority, log)
    }

    // endregion

    inner class ManagerCallback : IZegoWhiteboardCallback {

        /**
         * Handlers with empty bodies ignore their events; create, destroy and list requests are
         * answered through the listener objects passed with each request.
         */
        override fun onSetPermissions(requestId: Int, errorCode: Int, whiteboardId: Long, userId: String, permission: Int) {}

        override fun onRemoveOperator(requestId: Int, code: Int, whiteboardId: Long, userId: String) {
        }

        override fun onAddOperator(requestId: Int, code: Int, whiteboardId: Long, userId: String, permission: Int) {
        }

        /**
         * A board already held, for example one created or listed here before, is logged and
         * skipped. Otherwise a presenter is registered before its view is built, and the view goes
         * to the manager listener.
         */
        override fun onAdded(whiteboard: ZegoWhiteboardModel) {
            val whiteboards1 = whiteboards
            var found = false
            for (whiteboard2 in whiteboards1) {
                if (whiteboard.id() == whiteboard2.getWhiteboardId()) {
                    found = true
                }
            }
            if (found) {
                Logger.i(
                    Logger.KEY_MODULE,
                    "onAdded()",
                    648,
                    whiteboard.id().toString(),
                    "",
                    "ignore duplicate whiteboard = " + whiteboard.id() + "," + whiteboard.name()
                )
            } else {
                val presenter = WhiteboardPresenter(whiteboard)
                whiteboards.add(presenter)
                val view = createView(presenter.getViewModel())
                CoreWhiteboardManager.managerListener?.onWhiteboardAdded(view)
            }
        }

        override fun onCreate(requestId: Int, code: Int, model: ZegoWhiteboardModel) {
        }

        override fun onDestroy(requestId: Int, code: Int, whiteboardId: Long) {
        }

        override fun onContentChanged(whiteboardId: Long, content: String?) {
        }

        override fun onExtraChanged(whiteboardId: Long, extra: String?) {
        }

        override fun onH5ExtraAppended(whiteboardId: Long, content: String?) {
            // Forwarded only to a presenter already held; unknown ids are dropped.
            findWhiteboard(whiteboardId)?.notifyMessage(whiteboardId, content);
        }

        override fun onSetExtra(requestId: Int, code: Int, whiteboardId: Long) {
        }

        override fun onRemoved(whiteboardId: Long) {
            // The presenter's listener is cleared before removal, and the manager listener hears
            // of the removal even when no presenter matched.
            val whiteboard = findWhiteboard(whiteboardId)
            if (whiteboard != null) {
                whiteboard.clearListener()
                whiteboards.remove(whiteboard)
            }
            CoreWhiteboardManager.managerListener?.onWhiteboardRemoved(whiteboardId);
        }

        override fun onSetContent(requestId: Int, code: Int, whiteboardId: Long) {}

        override fun onAppendH5Extra(requestId: Int, code: Int, whiteboardId: Long) {}

        override fun onAppendH5Extra2(requestId: Int, code: Int, whiteboardId: Long, h5Extra: String) {
            if (code != 0) {
                whiteboards.find { it.getViewModel().whiteboardID == whiteboardId }?.notifyMessage(whiteboardId, h5Extra);
            }
        }

        override fun onUploadFile(requestId: Int, code: Int, finished: Boolean, progress: Float, fileId: String, url: String, hash: String) {}

        override fun onDownloadFile(requestId: Int, code: Int, finished: Boolean, progress: Float, fileId: String?) {
        }

        override fun onScaleCanvas(requestId: Int, code: Int, whiteboardId: Long, originX: Float, originY: Float, scale: Float) {
            whiteboards.find { it.getViewModel().whiteboardID == whiteboardId }?.notifyScale(code, originX, originY, scale);
        }

        override fun onScrollCanvas(requestId: Int, code: Int, whiteboardId: Long, indexH: Float, indexV: Float, step: Int) {
            whiteboards.find { it.getViewModel().whiteboardID == whiteboardId }?.onScrollCanvas(code, indexH, indexV, step);
        }

        override fun onWhiteboardAuthChanged(authJson: String) {
            // The raw JSON is stored first. Each key then maps to 1 only when present and equal to
            // 1; absent keys read as -1 and become 0, so {"scale":1} gives scale=1 and scroll=0.
            // JSONObject throws on malformed text, and nothing here catches it.
            setWhiteboardAuth(authJson);
            val json = JSONObject(authJson)
            val enableScale = json.run { if (has("scale")) getInt("scale") else -1 } == 1;
            val enableScroll = json.run { if (has("scroll")) getInt("scroll") else -1 } == 1;

            val auth = HashMap<String, Int>()
            auth.put(scaleKey, if (enableScale) 1 else 0)
            auth.put(scrollKey, if (enableScroll) 1 else 0)
            CoreWhiteboardManager.managerListener?.onWhiteboardAuthChanged(auth)
        }

        override fun onSetWhiteBoardZOrder(requestId: Int, code: Int, whiteboardId: Long, zOrder: Long) {}

        override fun onWhiteBoardZOrderChanged(whiteboardId: Long, zOrder: Long) {
            // The presenter's z-order is updated before the listener hears of the switch.
            findWhiteboard(whiteboardId)?.setZOrder(zOrder)
            CoreWhiteboardManager.managerListener?.onWhiteboardSwitched(whiteboardId, zOrder);
        }

        override fun onCanvasScaled(whiteboardId: Long, originX: Float, originY: Float, scale: Float) {
            findWhiteboard(whiteboardId)?.updateScale(originX, originY, scale)
        }

        override fun onCanvasScrolled(whiteboardId: Long, indexH: Float, indexV: Float, step: Int) {
            findWhiteboard(whiteboardId)?.onCanvasScrolled(indexH, indexV, step)
        }

        override fun onWhiteboardGraphicAuthChanged(authJson: String) {
            // Same parsing rule as onWhiteboardAuthChanged, applied to the five graphic keys:
            // {"clear":1,"move":0} gives clear=1 and 0 for the other four.
            setGraphicAuth(authJson);
            val json = JSONObject(authJson)
            val enableClear = json.run { if (has("clear")) getInt("clear") else -1 } == 1;
            val enableCreate = json.run { if (has("create")) getInt("create") else -1 } == 1;
            val enableDelete = json.run { if (has("delete")) getInt("delete") else -1 } == 1;
            val enableMove = json.run { if (has("move")) getInt("move") else -1 } == 1;
            val enableUpdate = json.run { if (has("update")) getInt("update") else -1 } == 1;

            val auth = HashMap<String, Int>()
            auth.put(createKey, if (enableCreate) 1 else 0)
            auth.put(clearKey, if (enableClear) 1 else 0)
            auth.put(deleteKey, if (enableDelete) 1 else 0)
            auth.put(moveKey, if (enableMove) 1 else 0)
            auth.put(updateKey, if (enableUpdate) 1 else 0)
            CoreWhiteboardManager.managerListener?.onWhiteboardGraphicAuthChanged(auth)
        }

        override fun onOperatorAdded(whiteboardId: Long, userId: String, permission: Int) {
        }

        override fun onOperatorRemoved(whiteboardId: Long, userId: String) {
        }

        override fun onPermissionsChanged(whiteboardId: Long, userId: String, permission: Int) {
        }

        override fun onGetList(
            requestId: Int,
            code: Int,
            whiteboardList: Array<ZegoWhiteboardModel?>
        ) {
        }

        override fun onInit(requestId: Int, errorCode: Int) {
        }

        override fun onRoomStatusChanged(roomId: String, roomState: Int) {
            // Room status passes straight through to the manager listener.
            CoreWhiteboardManager.managerListener?.onRoomStatusChanged(roomId, roomState)
        }

    }

    /**
     * Routes each drawing event to the presenter with the matching whiteboard id, and events for
     * ids not in the list are dropped. The integer-point onPathUpdated is ignored, while
     * onPathUpdatedF forwards strokes.
     */
    inner class CanvasCallback : IZegoWhiteboardCanvasCallback {
        override fun onPathUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, points: Array<out Point>) {
        }
        override fun onClear(whiteboardId: Long, userId: String, userName: String) {
            findWhiteboard(whiteboardId)?.onSessionReady(whiteboardId, userId, userName)
        }

        override fun onLineUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            findWhiteboard(whiteboardId)?.let {
                it.addLineGraph(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
            }
        }

        override fun onRectUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            findWhiteboard(whiteboardId)?.let {
                it.moveLineShape(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
            }
        }

        override fun onTextUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, text: String) {
            findWhiteboard(whiteboardId)?.addText(whiteboardId, graphicId, graphicProperties, pointBegin, text)
        }

        override fun onBackGroundUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, url: String?, hash: String?, fileType: Int) {
            findWhiteboard(whiteboardId)?.addExtraGraph(whiteboardId, graphicId, graphicProperties, url, hash, fileType)
        }

        override fun onLaserUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point) {
            findWhiteboard(whiteboardId)?.addText(graphicId, graphicProperties, pointBegin)
        }

        override fun onItemZOrderChanged(whiteboardId: Long, graphicId: Long, zOrder: Long) {
            findWhiteboard(whiteboardId)?.notifyLayerChanged(whiteboardId, graphicId, zOrder)
        }

        override fun onImageUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point, url: String, hash: String) {
            findWhiteboard(whiteboardId)?.addImage(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd, url, hash)
        }

        override fun onItemDeleted(whiteboardId: Long, graphicId: Long, userId: String, userName: String) {
            findWhiteboard(whiteboardId)?.removeGraphic(whiteboardId, graphicId, userId, userName)
        }

        override fun onEllipseUpdated(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, pointBegin: Point, pointEnd: Point) {
            findWhiteboard(whiteboardId)?.addRoundShape(whiteboardId, graphicId, graphicProperties, pointBegin, pointEnd)
        }

        override fun onItemMoved(whiteboardId: Long, graphicId: Long, pos: Point, userId: String, userName: String) {
            findWhiteboard(whiteboardId)?.onPointerMoved(whiteboardId, graphicId, pos, userId, userName)
        }

        override fun onPathUpdatedF(whiteboardId: Long, graphicId: Long, graphicProperties: ZegoWhiteboardGraphicProperties, points: Array<PointF?>) {
            findWhiteboard(whiteboardId)?.addStroke(whiteboardId, graphicId, graphicProperties, points)
        }

    }

}
