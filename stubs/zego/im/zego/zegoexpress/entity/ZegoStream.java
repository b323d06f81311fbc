/* Stand-in for the voice SDK (not served here): a stream in a room: who publishes it and its id. */
package im.zego.zegoexpress.entity;

public class ZegoStream {
    public ZegoUser user;
    public String streamID;
    public String extraInfo = "";
    public ZegoStream() { }
    public ZegoStream(ZegoUser user, String streamID) { this.user = user; this.streamID = streamID; }
}
