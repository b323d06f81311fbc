/* Stand-in for the voice SDK (not served here): the view a stream or media player renders into (nothing is rendered here). */
package im.zego.zegoexpress.entity;

import android.view.View;

public class ZegoCanvas {
    public View view;
    public im.zego.zegoexpress.constants.ZegoViewMode viewMode = im.zego.zegoexpress.constants.ZegoViewMode.ASPECT_FIT;
    public int backgroundColor;
    public ZegoCanvas(View view) { this.view = view; }
}
