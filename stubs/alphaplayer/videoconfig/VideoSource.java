/* Stand-in for the AlphaPlayer library (not served here; the app names its parts videoconfig/videoplayer/mediaplayer): where a player lives: its context, the lifecycle that pauses and frees it, and the kind of view it draws on. */
package videoconfig;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public class VideoSource {
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    /** True for a SurfaceView, false (default) for a TextureView. */
    public boolean surfaceView;

    public VideoSource(Context context, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Takes the view type by its name: GL_SURFACE_VIEW draws on a SurfaceView, anything else on a TextureView. */
    public VideoSource setViewType(Enum<?> viewType) {
        surfaceView = viewType != null && viewType.name().contains("SURFACE");
        return this;
    }
}
