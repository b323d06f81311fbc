/*
 * Upload progress callback with error code, request id, completion flag, ratio, type, file id and
 * URL.
 */
package im.zego.zegowhiteboard.core;

public interface UploadFileCallback {
    void onUploadFile(int errorCode, int requestID, boolean isComplete, float ratio,
                      String type, String fileID, String fileURL);
}
