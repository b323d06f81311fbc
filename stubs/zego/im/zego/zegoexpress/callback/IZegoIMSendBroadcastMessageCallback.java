/* Stand-in for the voice SDK (not served here): result of ZegoExpressEngine.sendBroadcastMessage (0 = sent). */
package im.zego.zegoexpress.callback;

public interface IZegoIMSendBroadcastMessageCallback {
    void onIMSendBroadcastMessageResult(int errorCode, long messageID);
}
