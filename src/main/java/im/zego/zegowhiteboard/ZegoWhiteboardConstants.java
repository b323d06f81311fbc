/*
 * Gathers the whiteboard's int constants in one place: result codes with 0 for success, bit flags
 * for the mode passed to ZegoWhiteboardView.setWhiteboardOperationMode, and tool values passed to
 * ZegoWhiteboardManager.setToolType. Error codes are grouped by the digits after the leading 3:
 * 000 for general failures, 010 for room and user, 020 for views, 030 for graphics, 040 for
 * manager and file steps, and 050 for refused permissions.
 */
package im.zego.zegowhiteboard;

/**
 * SDK 相关常量
 *
 */
public class ZegoWhiteboardConstants {
    /**
     * 返回码
     */
    public static final int ZegoWhiteboardViewSuccess = 0; // 成功
    /**
     * General codes run one apart from 3000001 to 3000008 in the 3000xxx block, ending with the
     * Express incompatibility code.
     */
    public static final int ZegoWhiteboardViewErrorInternal = 3000001; // 内部错误 内部存在异常
    public static final int ZegoWhiteboardViewErrorParamInvalid = 3000002; // 参数无效 调用接口时传入了无效的参数
    public static final int ZegoWhiteboardViewErrorNetworkTimeout = 3000003; // 网络请求超时
    public static final int ZegoWhiteboardViewErrorNetworkDisconnect = 3000004; // 网络未连接
    public static final int ZegoWhiteboardViewErrorInvalidRsp = 3000005; // 无效的响应
    public static final int ZegoWhiteboardViewErrorRequestTooMany = 3000006; // 请求太频繁
    public static final int ZegoWhiteboardViewErrorVersionMismatch = 3000007; // 版本不匹配

    /**
     * 与 Express SDK 不兼容
     */
    public static final int ZegoWhiteboardViewErrorExpressImcompatible = 3000008;

    /**
     * 动画运行错误
     */
    public static final int ZegoWhiteboardViewErrorAnimationInfoLimit = 3020007; // 发送动画信息超限

    /**
     * 通用错误
     */
    public static final int ZegoWhiteboardViewErrorNoLoginRoom = 3010001;
    /**
     * Together with ZegoWhiteboardViewErrorNoLoginRoom this forms the 3010xxx block.
     */
    public static final int ZegoWhiteboardViewErrorUserNotExist = 3010002;

    /**
     * 视图相关错误
     */
    public static final int ZegoWhiteboardViewErrorViewNotExist = 3020001;
    /**
     * View codes fill 3020001 to 3020006, and the animation limit code 3020007 above falls in this
     * same numeric block although it is declared apart.
     */
    public static final int ZegoWhiteboardViewErrorViewCreateFail = 3020002;
    public static final int ZegoWhiteboardViewErrorViewModifyFail = 3020003;
    public static final int ZegoWhiteboardViewErrorViewNameLimit = 3020004;
    public static final int ZegoWhiteboardViewErrorViewParentNotExist = 3020005;
    public static final int ZegoWhiteboardViewErrorViewNumLimit = 3020006;

    /**
     * 图形相关错误
     */
    public static final int ZegoWhiteboardViewErrorGraphicNotExist = 3030001;
    /**
     * Graphic codes fill 3030001 to 3030010 in sequence.
     */
    public static final int ZegoWhiteboardViewErrorGraphicCreateFail = 3030002;
    public static final int ZegoWhiteboardViewErrorGraphicModifyFail = 3030003;
    public static final int ZegoWhiteboardViewErrorGraphicUnableDraw = 3030004;
    public static final int ZegoWhiteboardViewErrorGraphicDataLimit = 3030005;
    public static final int ZegoWhiteboardViewErrorGraphicNumLimit = 3030006;
    public static final int ZegoWhiteboardViewErrorGraphicTextLimit = 3030007;
    public static final int ZegoWhiteboardViewErrorGraphicImageSizeLimit = 3030008;
    public static final int ZegoWhiteboardViewErrorGraphicImageTypeNotSupport = 3030009;
    public static final int ZegoWhiteboardViewErrorGraphicIllegalAddress = 3030010;

    /**
     * Kept as an alias holding the same value 3030010, so code that compares a result against
     * either name gets the same match.
     */
    @Deprecated
    public static final int ZegoWhiteboardViewErrorGraphicIllegalUrl = ZegoWhiteboardViewErrorGraphicIllegalAddress;

    /**
     * 其他错误
     */
    public static final int ZegoWhiteboardViewErrorInitFail = 3040001;
    /**
     * Codes in this group run 3040001 to 3040012 in sequence with no gaps.
     */
    public static final int ZegoWhiteboardViewErrorGetListFail = 3040002;
    public static final int ZegoWhiteboardViewErrorCreateFail = 3040003;
    public static final int ZegoWhiteboardViewErrorDestroyFail = 3040004;
    public static final int ZegoWhiteboardViewErrorAttachFail = 3040005;
    public static final int ZegoWhiteboardViewErrorClearFail = 3040006;
    public static final int ZegoWhiteboardViewErrorScrollFail = 3040007;
    public static final int ZegoWhiteboardViewErrorUndoFail = 3040008;
    public static final int ZegoWhiteboardViewErrorRedoFail = 3040009;
    public static final int ZegoWhiteboardViewErrorLogPathNotAccess = 3040010;
    public static final int ZegoWhiteboardViewErrorCacheFolderNotAccess = 3040011;
    public static final int ZegoWhiteboardViewErrorSwitchFail = 3040012;

    /**
     * 操作权限错误
     */
    public static final int ZegoWhiteboardViewErrorNoAuthScale = 3050001; // 无缩放操作权限
    /**
     * Permission codes run 3050001 to 3050007, one for each refused action.
     */
    public static final int ZegoWhiteboardViewErrorNoAuthScroll = 3050002; // 无滚动操作权限
    public static final int ZegoWhiteboardViewErrorNoAuthCreateGraphic = 3050003; // 无创建图形权限
    public static final int ZegoWhiteboardViewErrorNoAuthUpdateGraphic = 3050004; // 无更新图形权限
    public static final int ZegoWhiteboardViewErrorNoAuthMoveGraphic = 3050005; // 无移动图形权限
    public static final int ZegoWhiteboardViewErrorNoAuthDeleteGraphic = 3050006; // 无删除图形权限
    public static final int ZegoWhiteboardViewErrorNoAuthClearGraphic = 3050007; // 无清除图形权限

    /**
     * 白板绘制模式
     */
    public static final int ZegoWhiteboardOperationModeNone = 1; // 不可操作
    /**
     * Modes are single bits so they can be OR-ed: Draw | Scroll gives 2 | 4 = 6, and a test such
     * as (mode & ZegoWhiteboardOperationModeZoom) != 0 picks out one bit. None sits in bit 0 with
     * value 1, not 0.
     */
    public static final int ZegoWhiteboardOperationModeDraw = 1 << 1;  // 可绘制
    public static final int ZegoWhiteboardOperationModeScroll = 1 << 2; // 可滚动
    public static final int ZegoWhiteboardOperationModeZoom = 1 << 3; // 可缩放

    /**
     *  画笔工具
     */
    public static final int ZegoWhiteboardViewToolNone = 0; // 无
    /**
     * Tool values from Pen upward are distinct powers of two, 1 through 512, while None is 0, so
     * each tool value has exactly one bit set and None has none.
     */
    public static final int ZegoWhiteboardViewToolPen = 1; // 画笔
    public static final int ZegoWhiteboardViewToolText = 1 << 1; // 文本
    public static final int ZegoWhiteboardViewToolLine = 1 << 2; // 线
    public static final int ZegoWhiteboardViewToolRect = 1 << 3; //  方形
    public static final int ZegoWhiteboardViewToolEllipse = 1 << 4; // 圆形
    public static final int ZegoWhiteboardViewToolSelector = 1 << 5; // 框选
    public static final int ZegoWhiteboardViewToolEraser = 1 << 6; // 橡皮
    public static final int ZegoWhiteboardViewToolLaser = 1 << 7; // 激光笔
    public static final int ZegoWhiteboardViewToolClick = 1 << 8; // 点击
    /**
     * The highest tool bit, 1 << 9 = 512.
     */
    public static final int ZegoWhiteboardViewToolCustomImage = 1 << 9; // 自定义图片
}
