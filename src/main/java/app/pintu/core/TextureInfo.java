/*
 * Mutable holder for a surface texture and its width and height, which set assigns together.
 */
package app.pintu.core;

import android.graphics.SurfaceTexture;

public class TextureInfo {
    public SurfaceTexture surfaceTexture;
    public int width, height;
    public void set(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        this.width = width;
        this.height = height;
    }
}
