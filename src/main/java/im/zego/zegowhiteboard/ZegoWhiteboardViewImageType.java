/*
 * Maps each image kind to an int code, Graphic 0 and Custom 1, which getType returns.
 */
package im.zego.zegowhiteboard;

/**
 * 定义图片类型
 *
 */
public enum ZegoWhiteboardViewImageType {
    ZegoWhiteboardViewImageGraphic(0),
    ZegoWhiteboardViewImageCustom(1); // 自定义图片

    private int type;

    ZegoWhiteboardViewImageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
