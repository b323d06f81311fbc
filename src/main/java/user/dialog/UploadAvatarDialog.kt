/*
 * A bottom sheet offering two ways to choose an avatar plus a cancel button, passing the chosen
 * file path to the callback. Every button closes the sheet first. The normal route picks one image
 * and accepts a GIF only from a VIP user, showing a toast to others. The VIP route sends non-VIP
 * users to the VIP page instead of opening the picker.
 */
package user.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import album.picker.AlbumPicker
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.user.R
import app.ui.BaseActivity

class UploadAvatarDialog(private val activity: BaseActivity,
                         private val callback: ResultCallback<String?>)
    : BaseBottomSheetDialog(activity) {
    override fun getLayoutRes(): Int {
        return R.layout.usr_dialog_upload_avatar
    }

    override fun onContentViewCreated(view: View?) {
        contentView.findViewById<TextView>(R.id.tvNormalUpload).setOnClickListener {
            dismiss()
            // Only the first picked item is used. An empty result or a blank path ends silently
            // without calling back.
            AlbumPicker.pickImage(1, 1f, false) {
                if (CommUtil.isNotEmptyCollection(it)) {
                    val img = it!![0].filePath
                    if (StringUtil.isNotBlank(img)) {
                        // Non-GIF images pass for everyone, and GIFs pass only when isNormalVip2
                        // is true.
                        if (!StringUtil.isGifUrl(img) || UserManager.isNormalVip2()) {
                            callback.onResult(img)
                        } else {
                            activity.showToast("非VIP用户不可以选择动态图片")
                        }
                    }
                }
            }
        }

        contentView.findViewById<TextView>(R.id.tvVipUpload).setOnClickListener {
            dismiss()
            if (UserManager.isNormalVip2()) {
                AlbumPicker.pickGif {
                    // The check is on path, but the value reported is filePath.
                    if (!it?.path.isNullOrBlank()) {
                        callback.onResult(it?.filePath)
                    }
                }
            } else {
                AppRouter.openVipPage(activity)
            }
        }

        contentView.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
    }
}
