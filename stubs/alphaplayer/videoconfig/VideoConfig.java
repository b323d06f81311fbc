/* Stand-in for the AlphaPlayer library (not served here; the app names its parts videoconfig/videoplayer/mediaplayer): what to play: a video file for portrait and one for landscape, each with the ordinal of its ScaleType. */
package videoconfig;

public class VideoConfig {
    public String portraitPath, landscapePath;
    public int portraitScale, landscapeScale;

    /** The file and scale type (ScaleType ordinal) used in portrait. */
    public VideoConfig setSource(String path, int scaleType) {
        portraitPath = path;
        portraitScale = scaleType;
        return this;
    }

    /** The file and scale type (ScaleType ordinal) used in landscape. */
    public VideoConfig setScale(String path, int scaleType) {
        landscapePath = path;
        landscapeScale = scaleType;
        return this;
    }
}
