/* Stand-in for the AlphaPlayer library (not served here; the app names its parts videoconfig/videoplayer/mediaplayer): the decoder a player uses, here the system's android.media.MediaPlayer. */
package mediaplayer;

import android.media.MediaPlayer;

public class PlayerConfig {
    public MediaPlayer create() {
        return new MediaPlayer();
    }
}
