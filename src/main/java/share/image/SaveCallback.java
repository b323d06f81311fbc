/*
 * Outcome contract for ImageSaver, which invokes each method through runOnUiThread.
 */
package share.image;

public interface SaveCallback {

    void onSuccess(String path);

    void onError(Exception e);

    void onFailure();
}
