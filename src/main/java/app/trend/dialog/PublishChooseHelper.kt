/*
 * Entry points into trend publishing. openPublish and openPhotoPublish write the trend type and
 * tag into TrendPreferences before any screen opens. Type 5 goes straight to
 * PublishCpShowActivity, and other types show PublishChooseDialog. The dialog slides its options
 * in and shows the CP-show option only when the permission check passes. It hides voting while
 * TrendPreferences.isCpShow is true. Each option dismisses the dialog, then opens its screen only
 * if PublishTrendService.confirmIfBusy returns false.
 */
package app.trend.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.trend.action.TrendActions
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.trend.TrendTag
import com.brisavex.trend.PublishAudioActivity
import com.brisavex.trend.PublishCpShowActivity
import com.brisavex.trend.PublishPhotoActivity
import com.brisavex.trend.PublishTrendService
import com.brisavex.trend.PublishVideoActivity
import com.brisavex.trend.PublishVoteActivity
import com.brisavex.trend.R
import com.brisavex.trend.model.entity.TrendPreferences

/**
 * 跳转发动态界面
 */
object PublishChooseHelper {

    /**
     * The defaults overwrite any stored type and tag with 0 and null, and the values stay stored
     * even if the dialog is cancelled.
     */
    fun openPublish(activity: BaseActivity, trendType: Int = 0, tag: TrendTag? = null) {
        TrendPreferences.trendType = trendType
        TrendPreferences.trendTag = tag

        if (trendType == 5) {
            // This path passes true, while the dialog's CP-show option passes false, and this path
            // skips the busy check.
            PublishCpShowActivity.start(activity, true)
            return
        }

        PublishChooseDialog(activity).show()
    }

    /**
     * 跳转发布图片动态
     */
    fun openPhotoPublish(context: Context, tag: TrendTag) {
        // Always type 3, and the photo screen opens directly with no dialog or busy check.
        TrendPreferences.trendTag = tag
        TrendPreferences.trendType = 3
        PublishPhotoActivity.start(context)
    }


    class PublishChooseDialog(
        private val activity: BaseActivity
    ) : BaseBottomSheetDialog(activity, 0) {
        override fun getLayoutRes() = R.layout.trend_dialog_publish_choose

        override fun onContentViewCreated(view: View?) {
            // With no view or no llContent it returns before any listener is set, so no option
            // responds.
            val llContent: LinearLayout = view?.findViewById(R.id.llContent) ?: return
            // The first animation moves the content one screen width to the right at the default
            // duration. Only then is it made visible and slid back to 0 over 400 ms, so it enters
            // from the right.
            llContent.animate().translationX(AppHelper.getScreenWidth().toFloat())
                .withEndAction {
                    llContent.visibility = View.VISIBLE
                    llContent.animate().translationX(0f).setDuration(400).start()
                }.start()

            // Only when has is true is cpShowArea shown and tvCpShow given a listener; otherwise
            // both keep their layout state.
            TrendActions.checkSharePermission { has ->
                if (has) {
                    view.findViewById<View>(R.id.cpShowArea).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.tvCpShow).setOnClickListener {
                        dismiss()
                        if (!PublishTrendService.confirmIfBusy()) {
                            PublishCpShowActivity.start(activity, false)
                        }
                    }
                }
            }

            view.findViewById<View>(R.id.tvVote).visibility =
                if (!TrendPreferences.isCpShow) View.VISIBLE else View.GONE
            view.findViewById<TextView>(R.id.tvVote).setOnClickListener {
                dismiss()
                if (!PublishTrendService.confirmIfBusy()) {
                    PublishVoteActivity.start(activity)
                }
            }
            view.findViewById<TextView>(R.id.tvVideo).setOnClickListener {
                dismiss()
                if (!PublishTrendService.confirmIfBusy()) {
                    PublishVideoActivity.start(activity)
                }
            }
            view.findViewById<TextView>(R.id.tvAudio).setOnClickListener {
                dismiss()
                if (!PublishTrendService.confirmIfBusy()) {
                    PublishAudioActivity.launch(activity)
                }
            }
            view.findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
                dismiss()
                if (!PublishTrendService.confirmIfBusy()) {
                    PublishPhotoActivity.start(activity)
                }
            }
        }

    }
}
