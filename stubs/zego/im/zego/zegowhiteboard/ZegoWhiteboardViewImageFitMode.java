/* Stand-in for a missing piece of the whiteboard SDK (its other sources stand in the tree): how a
 * background image is fitted to the board; the type values are the canvas model's fit modes
 * (ZegoWhiteboard.kZegoWhiteboardViewImageFitMode*), None being the image's own size at the top left. */
package im.zego.zegowhiteboard;

public enum ZegoWhiteboardViewImageFitMode {
    ZegoWhiteboardViewImageFitModeLeft(0),
    ZegoWhiteboardViewImageFitModeRight(1),
    ZegoWhiteboardViewImageFitModeBottom(2),
    ZegoWhiteboardViewImageFitModeTop(3),
    ZegoWhiteboardViewImageFitModeCenter(4),
    ZegoWhiteboardViewImageFitModeNone(5);

    private final int type;

    ZegoWhiteboardViewImageFitMode(int type) { this.type = type; }

    public int getType() { return type; }

    /** The mode of a type value; unknown values give Left. */
    public static ZegoWhiteboardViewImageFitMode valueOf(int type) {
        for (ZegoWhiteboardViewImageFitMode m : values()) if (m.type == type) return m;
        return ZegoWhiteboardViewImageFitModeLeft;
    }
}
