/*
 * Implements BitmapGraph.Callback2 while holding a reference to a whiteboard content view.
 */
package im.zego.zegowhiteboard.core

import im.zego.zegowhiteboard.graph.BitmapGraph

internal class ImageUpdateCallback(private val view: ZegoWhiteboardContentView) : BitmapGraph.Callback2 {
}
