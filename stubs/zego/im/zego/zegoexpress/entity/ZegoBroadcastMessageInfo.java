/* Stand-in for the voice SDK (not served here): a room broadcast message, reported to onIMRecvBroadcastMessage. */
package im.zego.zegoexpress.entity;

public class ZegoBroadcastMessageInfo {
    public String message;
    public long messageID;
    public long sendTime;
    public ZegoUser fromUser;
}
