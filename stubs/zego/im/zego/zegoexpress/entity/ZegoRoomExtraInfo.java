/* Stand-in for the voice SDK (not served here): a room extra-info entry, reported to onRoomExtraInfoUpdate. */
package im.zego.zegoexpress.entity;

public class ZegoRoomExtraInfo {
    public String key;
    public String value;
    public ZegoUser updateUser;
    public long updateTime;
}
