/*
 * Shows a dialog asking the user to record a voice. The recording button opens that page through
 * AppRouter and then closes the dialog. The close button only dismisses it.
 */
package user.dialog

import android.view.View
import android.widget.ImageView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.DeviceCompat
import com.brisavex.user.R

class TowerVoiceDialog(private val activity: BaseActivity) : BaseDialog(activity) {
    override fun bindView(view: View?) {
        view?.findViewById<View>(R.id.btnRecording)?.setOnClickListener { v ->
            AppRouter.openRecordTowerVoicePage(view.context)
            dismiss()
        }
        view?.findViewById<View>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }
        // The banner image is set only when this memory check passes; otherwise the view keeps
        // what the layout gives it.
        if (DeviceCompat.hasEnoughMemory20M() && view != null) {
            view.findViewById<ImageView>(R.id.ivBanner)?.setImageResource(R.mipmap.usr_dialog_voice_banner)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.usr_dialog_tower_voice;
    }
}
