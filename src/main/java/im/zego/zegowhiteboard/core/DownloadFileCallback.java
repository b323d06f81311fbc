/*
 * Download progress callback with error code, request id, completion flag, progress ratio and
 * local file path.
 */
package im.zego.zegowhiteboard.core;

public interface DownloadFileCallback {
    void onDownloadFile(int errorCode, int requestID, boolean isComplete, float ratio, String filePath);
}
