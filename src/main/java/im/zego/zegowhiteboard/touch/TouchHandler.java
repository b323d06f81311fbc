/*
 * Base for touch handlers: subclasses build a whiteboard graph from a motion event, and an integer
 * state is set through setState.
 */
package im.zego.zegowhiteboard.touch;

import android.view.MotionEvent;

import im.zego.zegowhiteboard.graph.BaseWhiteboardGraph;

public abstract class TouchHandler {
    private int state;

    public final void setState(int state) {
        this.state = state;
    }

    public abstract BaseWhiteboardGraph createGraph(MotionEvent event);
}
