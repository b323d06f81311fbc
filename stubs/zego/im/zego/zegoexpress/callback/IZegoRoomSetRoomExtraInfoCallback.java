/* Stand-in for the voice SDK (not served here): result of ZegoExpressEngine.setRoomExtraInfo (0 = set). */
package im.zego.zegoexpress.callback;

public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
