/*
 * Shows a certificate dialog with two avatars, a ring image, two names and a time, plus buttons to
 * close or to open a space page for targetId. show() copies its arguments into fields, fills the
 * already-created content view, and only then calls show2(). Layout and binding are separate:
 * getLayoutId supplies the layout and bindView does nothing. All population happens in show().
 */
package chat.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.gift.DroppingParams
import app.gift.GiftAnimationManager
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.nim.R

/**
 * targetId is passed unchanged to AppRouter.openLoveSpacePage when the enter button is tapped.
 */
class CertificationDialog(context: Context, private val targetId: Long) : BaseDialog(context) {

    private var certificationTime: String? = null
    private var confessionObjectName: String? = null
    private var confessionObjectPhoto: String? = null
    private var confessionName: String? = null
    private var confessionPhoto: String? = null
    private var ringPhoto: String? = null

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_certifition
    }

    override fun bindView(view: View) {

    }

    fun show(
        certificationTime: String,
        confessionObjectName: String,
        confessionObjectPhoto: String,
        confessionName: String,
        confessionPhoto: String,
        ringPhoto: String
    ) {
        this.certificationTime = certificationTime
        this.confessionObjectName = confessionObjectName
        this.confessionObjectPhoto = confessionObjectPhoto
        this.confessionName = confessionName
        this.confessionPhoto = confessionPhoto
        this.ringPhoto = ringPhoto
        val ivObjectPhoto = contentView?.findViewById<CircleImageView>(R.id.ivAvatarObject)
        val ivConfessionPhoto = contentView!!.findViewById<CircleImageView>(R.id.ivAvatarSend)
        this.contentView?.let {
            // If the object avatar view is absent, this returns from show() itself. In that case
            // nothing is filled in and show2() never runs.
            val objectPhoto = ivObjectPhoto ?: return
            AppHelper.loadAvatar(confessionObjectPhoto, objectPhoto)
            AppHelper.loadAvatar(confessionPhoto, ivConfessionPhoto)

            with(it) {
                val ivRing = findViewById<ImageView>(R.id.ivRing)
                (this@CertificationDialog.context as BaseActivity).requestManager?.load(ringPhoto)?.into(ivRing)

                findViewById<TextView>(R.id.tvObjectName)?.text = confessionObjectName
                findViewById<TextView>(R.id.tvSendName)?.text = confessionName
                findViewById<TextView>(R.id.tvTime)?.text = certificationTime

                // The heart animation is started only when the dialog's context is a BaseActivity.
                // It plays before the dialog is shown.
                if (this@CertificationDialog.context is BaseActivity) {
                    val params = DroppingParams().apply {
                        animType = DroppingParams.ANIM_HEART_LOVE
                        giftCount = -100
                    }
                    GiftAnimationManager.playAnimation(params)
                }
            }

            it.findViewById<View>(R.id.btnClose)?.setOnClickListener {
                dismiss()
            }
            // The space page opens first and the dialog closes afterwards.
            it.findViewById<View>(R.id.tvEnterSpace)?.setOnClickListener {
                AppRouter.openLoveSpacePage(context, targetId)
                dismiss()
            }
        }
        // Called last, so the views are already filled when the dialog appears.
        show2()
    }

}
