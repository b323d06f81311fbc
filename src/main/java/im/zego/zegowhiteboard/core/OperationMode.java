/*
 * Holds four independent boolean flags (draw, none, scale, scroll), each with a setter and a
 * getter, all starting false. Nothing keeps them mutually exclusive, so callers must clear one
 * flag themselves when setting another. toString prints all four under the label
 * UserOperationModel.
 */
package im.zego.zegowhiteboard.core;

public final class OperationMode {
    private boolean isDraw;
    private boolean isNone;
    private boolean isScale;
    private boolean isScroll;

    public final void setDraw(boolean draw) {
        isDraw = draw;
    }

    public final boolean isDraw() {
        return this.isDraw;
    }

    public final void setNone(boolean none) {
        isNone = none;
    }

    public final boolean isNone() {
        return this.isNone;
    }

    public final void setScale(boolean scale) {
        isScale = scale;
    }

    public final boolean isScale() {
        return this.isScale;
    }

    public final void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    public final boolean isScroll() {
        return this.isScroll;
    }

    @Override
    public String toString() {
        return "UserOperationModel(isNone="+isNone+", isDraw="+isDraw+", "+
                "isScroll="+isScroll+", isScale="+isScale+")";
    }
}
