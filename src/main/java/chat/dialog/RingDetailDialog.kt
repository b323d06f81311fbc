/*
 * Shows a ring's photo, name and description in a dialog that closes when its content frame is
 * tapped. setRing fills the views of the nim_dialog_ring_detail layout and then shows the dialog.
 */
package chat.dialog

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.util.StringUtil
import com.brisavex.nim.R

class RingDetailDialog(context: Context) : BaseDialog(context) {

    private var ringName: String? = null
    private var ringDescribe: String? = null
    private var ringPhoto: String? = null

    override fun bindView(contentView: View?) {

    }

    fun setRing(ringPhoto: String, ringName: String, ringDescribe: String) {
        this.ringName = ringName
        this.ringDescribe = ringDescribe
        this.ringPhoto = ringPhoto
        // The host context must be a BaseActivity for this cast, and the URL goes through
        // resizeImageUrl before loading.
        contentView?.findViewById<ImageView>(R.id.ivRing)?.let {
            (context as BaseActivity).requestManager?.load(StringUtil.resizeImageUrl(ringPhoto))?.into(it)
        }

        // Each lookup is skipped when the view or contentView is absent, so a missing view stays
        // blank.
        contentView?.findViewById<TextView>(R.id.tvRingName)?.let {
            it.text = ringName
        }

        contentView?.findViewById<TextView>(R.id.tvRingDescribe)?.let {
            it.text = ringDescribe
        }

        contentView?.findViewById<FrameLayout>(R.id.flContent)?.setOnClickListener {
            dismiss()
        }
        show2()
    }

    override fun getLayoutId(): Int {
        return R.layout.nim_dialog_ring_detail
    }


}
