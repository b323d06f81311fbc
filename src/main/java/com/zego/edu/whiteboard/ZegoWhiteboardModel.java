package com.zego.edu.whiteboard;

import java.util.ArrayList;

/**
 * ZegoWhiteboardModel
 * ZEGO 白板内容模型
 */
public final class ZegoWhiteboardModel {

    private long mId;

    private int mMode;

    private String mName;

    private String mContent;

    private String mExtra;

    private int mAspectRatioWidth;

    private int mAspectRatioHeight;

    /**
     * Holds at most one entry per id, compared without regard to case, as setOperator enforces.
     */
    private ArrayList<WhiteboardOperator> mOperators = new ArrayList<>();

    private float mCanvasHorizontalScrollPercent = 0.f;

    private float mCanvasVerticalScrollPercent = 0.f;

    private int mPPTStep = 0;

    private String mH5Extra;

    private long mCreateTime;

    private long mZOrder;

    /**
     * These three zero defaults mirror ZegoWhiteboardScale's fields and have no setter in this
     * class.
     */
    private float mCanvasScaleFactor = 0.f;
    private float mCanvasXOffsetPercent = 0.f;
    private float mCanvasYOffsetPercent = 0.f;

    /**
     * id 0 marks a model that has not been created on the whiteboard yet; create is what gives it
     * a real id.
     */
    ZegoWhiteboardModel(int mode) {
        mId = 0;
        mCreateTime = 0;
        mZOrder = 0;
        mMode = mode;
    }

    /**
     * 设置白板的宽高比
     *
     * @param width  宽度
     * @param height 高度
     */
    public void setAspectRatio(int width, int height) {
        mAspectRatioWidth = width;
        mAspectRatioHeight = height;
    }


    /**
     * 设置操作者
     *
     * @param id          操作者 id
     * @param permissions 操作者权限，请参考 ZegoWhiteboard 中 kZegoWhiteboardPermission 系列常量
     */
    public void setOperator(String id, int permissions) {
        // An update-or-insert step, so an id is never added twice.
        boolean found = false;

        for (WhiteboardOperator operator : mOperators) {
            // Ids are matched ignoring case, so "A" and "a" update the same operator. A null id
            // here throws NullPointerException only once an operator already exists, while on an
            // empty list null is stored. Because equalsIgnoreCase is called on the stored id, an
            // operator saved with a null id throws for any later lookup.
            if (operator.id().equalsIgnoreCase(id)) {
                // Replaces the whole mask rather than OR-ing into it, so setting 0x1000 after
                // 0x0200 leaves only 0x1000.
                operator.mPermissions = permissions;
                found = true;
                break;
            }
        }

        if (!found) {
            mOperators.add(new WhiteboardOperator(id, permissions));
        }
    }

    /**
     * Despite the name, this overwrites the stored value instead of appending to it.
     */
    public void appendH5Extra(String h5Extra) {
        this.mH5Extra = h5Extra;
    }

    /**
     * 当前白板宽高比对应的高度
     *
     * @return 当前白板宽高比对应的高度
     */
    public int aspectRatioHeight() {
        return mAspectRatioHeight;
    }

    /**
     * 当前白板宽高比对应的宽度
     *
     * @return 当前白板宽高比对应的宽度
     */
    public int aspectRatioWidth() {
        return mAspectRatioWidth;
    }

    /**
     * 获取水平方向滚动百分比
     * 例如 23.3% 返回值为 0.233。默认值为 0。
     *
     * @return 水平方向滚动百分比
     */
    public float canvasHorizontalScrollPercent() {
        return mCanvasHorizontalScrollPercent;
    }

    public float canvasScaleFactor() {
        return mCanvasScaleFactor;
    }

    /**
     * 获取垂直方向滚动百分比
     * <p>
     * 例如 23.3% 返回值为 0.233。默认值为 0。
     *
     * @return 垂直方向滚动百分比
     */
    public float canvasVerticalScrollPercent() {
        return mCanvasVerticalScrollPercent;
    }

    public float canvasXOffSetPercent() {
        return mCanvasXOffsetPercent;
    }

    public float canvasYOffSetPercent() {
        return mCanvasYOffsetPercent;
    }

    /**
     * 获取当前白板内容
     *
     * @return 当前白板内容
     */
    public String content() {
        return mContent;
    }

    /**
     * 获取白板内容创建的时间戳
     *
     * @return 白板内容创建的时间戳
     */
    public long createTime() {
        return mCreateTime;
    }

    /**
     * 获取当前白板自定义消息字段
     *
     * @return 当前白板自定义消息字段
     */
    public String extra() {
        return mExtra;
    }


    /**
     * 获取文字标注数据
     *
     * @return 文字标注数据
     */
    public String h5Extra() {
        return mH5Extra;
    }

    /**
     * 获取当前白板的 id
     *
     * @return 当前白板的 id
     */
    public long id() {
        return mId;
    }

    /**
     * 获取当前白板的名字
     *
     * @return 当前白板的名字
     */
    public String name() {
        return mName;
    }

    /**
     * 获取当前白板的操作者，可以遍历操作者列表
     *
     * @param index 索引
     * @return 当前白板的操作者，null表示失败
     */
    public WhiteboardOperator operatorAt(int index) {

        WhiteboardOperator operator = null;

        // Out-of-range or negative indexes return null instead of throwing; check the result
        // against operatorCount when iterating.
        try {
            operator = mOperators.get(index);
        } catch (Exception e) {
        }

        return operator;
    }

    /**
     * 获取当前白板的个操作者数量，可以遍历操作者列表
     *
     * @return 当前白板的个操作者数量
     */
    public int operatorCount() {
        return mOperators.size();
    }

    /**
     * 获取当前 PPT 步骤
     *
     * @return 当前 PPT 步骤
     */
    public int pptStep() {
        return mPPTStep;
    }

    /**
     * 设置白板内容
     *
     * @param content 白板内容
     */
    public void setContent(String content) {
        this.mContent = content;
    }

    /**
     * 设置当前白板自定义消息字段
     *
     * @param extra 自定义消息字段
     */
    public void setExtra(String extra) {
        this.mExtra = extra;
    }

    /**
     * 设置当前白板的名字
     *
     * @param name 当前白板的名字
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * 设置 ZOrder 值
     *
     * @param zOrder 值
     */
    public void setZOrder(long zOrder) {
        mZOrder = zOrder;
    }

    /**
     * 获取图形的绘制顺序
     *
     * @return 图形的绘制顺序
     */
    public long zOrder() {
        return mZOrder;
    }

    /**
     * An inner (non-static) class, so every operator keeps a reference to its model and can only
     * be created from within one.
     */
    public class WhiteboardOperator {

        private String mId;

        /**
         * This default is always overwritten by the constructor.
         */
        private int mPermissions = ZegoWhiteboard.kZegoWhiteboardPermissionNone;

        WhiteboardOperator(String id, int permissions) {
            mId = id;
            mPermissions = permissions;
        }

        /**
         * 获取当前白板操作者的 id
         *
         * @return 当前白板操作者的 id
         */
        public String id() {
            return mId;
        }

        /**
         * 获取当前白板操作者的权限
         *
         * @return 当前白板操作者的权限，返回值中的每个 bit 代表一个权限，一个权限为0或者1，
         * 参考 ZegoWhiteboardPermission 中 kZegoWhiteboardPermission 开头的系列常量
         */
        public int permissions() {
            return mPermissions;
        }
    }
}
