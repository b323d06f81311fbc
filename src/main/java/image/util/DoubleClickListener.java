/*
 * Fires onDoubleClick when two clicks land inside the one-second window; the final onTriggered
 * ignores lower counts, so a flushed single click is dropped.
 */
package image.util;

/**
 * 双击 - 继承多击基类
 */
public abstract class DoubleClickListener extends DebouncedClickListener {
    public DoubleClickListener() {
        super(1000); // 双击的时间窗口
        setRequiredCount(2); // 自动设置为双击
    }

    @Override
    public final void onTriggered(int clickCount) {
        if (clickCount >= getRequiredCount()) {
            onDoubleClick();
        }
    }

    /**
     * 双击回调实现这个方法
     */
    public abstract void onDoubleClick();
}
