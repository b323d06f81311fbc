/* Stand-in for the voice SDK (not served here): a room user: id and name. */
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;
    public ZegoUser(String userID) { this(userID, userID); }
    public ZegoUser(String userID, String userName) { this.userID = userID; this.userName = userName; }
}
