/*
 * Ready-confirmation dialog with a countdown ring: back presses and outside taps do not close it,
 * so the user must confirm or reject. Confirm reports true to callback, while reject or an expired
 * countdown reports false. Every path dismisses the dialog.
 */
package app.party.dialog

import android.content.Context
import android.view.View
import app.monitor.ClickEvent
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.ExtensionModel
import com.brisavex.party.R
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.jack.customcircleprogressbar.CustomCircleProgressBar

/**
 * 准备确认框
 */
class StartEnsureDialog(context: Context, val callback: ResultCallback<Boolean>) : BaseDialog(context) {
    /**
     * Assigned in bindView and null until then, hence the safe calls.
     */
    private var progressBar: CustomCircleProgressBar? = null
    override fun getLayoutId(): Int {
        return R.layout.mask_dialog_party_start_ensure
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun bindView(view: View) {
        progressBar = view.findViewById<CustomCircleProgressBar>(R.id.circleProgressbar)
        view.findViewById<View>(R.id.tvEnsure).setOnClickListener {
            callback.onResult(true)
            ClickEvent.HighDanceReadyClick.click(
                model = ExtensionModel(masterId = PartyRoomManage.roomEntity.ownUid)
            )
            dismiss()
            progressBar?.stop()
        }
        view.findViewById<View>(R.id.tvReject).setOnClickListener {
            callback.onResult(false)
            dismiss()
            progressBar?.stop()
        }
    }

    override fun show() {
        super.show()
        // The countdown starts 200 ms after showing, only while the activity is still alive, and
        // runs for 5500 ms.
        progressBar?.postDelayed({
            if(AppHelper.isActivityAlive(context)) {
                progressBar?.start(5500, CountdownCallback(this))
            }
        }, 200)
    }

    class CountdownCallback(val owner: StartEnsureDialog): CustomCircleProgressBar.OnProgressListener{
        override fun onProgress(progress: Int) {}
        override fun onFinish() {
            // Skips reporting when a button tap has already dismissed the dialog, so callback does
            // not receive a second result.
            if(owner.isShowing()){
                owner.callback.onResult(false)
                owner.dismiss()
            }
        }

    }
}
