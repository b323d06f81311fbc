/*
 * Shows a dialog that decodes an SVGA animation from the app assets, plays it and dismisses itself
 * when playback finishes. SvgaLoadCallback starts the animation once decoding completes and
 * attaches SvgaPlayCallback, which holds the dialog so it can close it.
 */
package match.dialog

import android.view.View
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.match.R
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class MatchSendDialog(activity: BaseActivity) : BaseDialog(activity) {
    override fun getLayoutId(): Int {
        return R.layout.match_dialog_send
    }

    override fun bindView(view: View) {
        val svgaView = view.findViewById<SVGAImageView>(R.id.scaleGuideSVGA)
        // Decoding runs through the shared parser and reports to SvgaLoadCallback. bindView only
        // starts this work.
        SVGAParser.shareParser().decodeFromAssets("svga/match_send.svga", SvgaLoadCallback(svgaView, this))
    }

    class SvgaLoadCallback(private val view: SVGAImageView, private val dialog: MatchSendDialog): SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.setVideoItem(videoItem)
            view.startAnimation()
            view.callback = SvgaPlayCallback(dialog)
        }

        /**
         * If decoding fails, nothing plays and nothing here dismisses the dialog.
         */
        override fun onError() {
        }

        class SvgaPlayCallback(private val dialog: MatchSendDialog) : SVGACallback {
            // Closes the dialog once playback reports back
            override fun onFinished() {
                dialog.dismiss()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }
}
