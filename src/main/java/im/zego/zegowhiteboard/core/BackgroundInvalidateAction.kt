/*
 * Zero-argument action that invalidates the wrapped content view, so it redraws.
 */
package im.zego.zegowhiteboard.core

internal class BackgroundInvalidateAction(private val view: ZegoWhiteboardContentView) : () -> Unit {

    override fun invoke() {
        invalidateView()
    }

    private fun invalidateView() {
        view.invalidate()
    }
}
