/*
 * Zero-argument action that invalidates the given content view, so it redraws.
 */
package im.zego.zegowhiteboard.core

internal class ImageInvalidateAction(private val view: ZegoWhiteboardContentView) : () -> Unit {

    override fun invoke() {
        invalidateView()
    }

    private fun invalidateView() {
        view.invalidate()
    }
}
