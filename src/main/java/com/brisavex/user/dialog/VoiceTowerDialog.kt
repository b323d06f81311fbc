/*
 * Shows an activity-bound dialog with a recording button and a close button, and an optional
 * banner image. All of the wiring happens in initView.
 */
package com.brisavex.user.dialog

import android.view.View
import android.widget.ImageView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseActivityDialog
import com.brisavex.base.module.DressUpModule
import com.brisavex.base.util.AppUtils
import com.brisavex.user.R

class VoiceTowerDialog (activity: BaseActivity) : BaseActivityDialog(activity){

    override fun initView(view: View?) {
        view?.findViewById<View>(R.id.btnRecording)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Opens the recording screen through DressUpModule with the dialog view's context,
                // then dismisses the dialog.
                DressUpModule.openRecording(view.context)
                dismiss()
            }
        })

        view?.findViewById<View>(R.id.btnClose)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // The banner image is set only when AppUtils reports banners as enabled, so otherwise the
        // layout's default stays.
        if (AppUtils.isBannerEnabled()) {
            view?.findViewById<ImageView>(R.id.ivBanner)?.setImageResource(R.mipmap.usr_dialog_voice_banner)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.usr_dialog_tower_voice
    }

}
