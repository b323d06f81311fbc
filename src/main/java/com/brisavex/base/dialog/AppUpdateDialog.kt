/*
 * Shows a non-cancelable prompt for a new app version and sends the user's choice to an APK
 * download, the app store or the caller's callback. fillContent sets the version-check flag, fills
 * the title and message, and adapts the cancel button and "skip" checkbox to the version flags
 * before showing the dialog. bindView wires both buttons. Each button copies the checkbox state
 * onto the version before acting. The dismiss callback clears the checking flag that fillContent
 * set, so the two methods work as a pair.
 */
package com.brisavex.base.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.ui.AppGlobals
import com.brisavex.base.R
import com.brisavex.base.components.AppVersionManager
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.AppVersion
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil

/**
 * 应用升级对话框
 */
class AppUpdateDialog(context: Context, private val version: AppVersion, private val callback: ResultCallback<Void>?) :
    BaseDialog(context) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_update
    }

    /**
     * With back and outside touches disabled, the only way out is one of the two buttons, so the
     * version's enable state is always recorded.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun bindView(view: View) {
        view.findViewById<View>(R.id.btnEnsure).setOnClickListener {
            dismiss()
            val checkToday = view.findViewById<CheckBox>(R.id.ctvCheckToday).isChecked
            // A ticked checkbox disables this version, so ticked gives setVersionEnable(false) and
            // unticked gives true.
            version.setVersionEnable(!checkToday)
            // An http URL is downloaded in-app. Any other value falls back to this package's
            // app-store page.
            if (StringUtil.isHttpUrl(version.getApkUrl())) {
                // Guards against starting a second download while one is already running.
                if (AppVersionManager.isDownloadRunning()) {
                    CommUtil.showToast("正在下载APP，请在系统通知栏查看进度...")
                } else {
                    AppVersionManager.downloadApk(version)
                }
            } else {
                // If no app handles the market URI, startActivity throws. The failure is
                // swallowed, and the force check below still runs.
                try {
                    val uri = Uri.parse("market://details?id=" + AppHelper.getApplication().packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // The activity is started from the application context rather than an
                    // activity, which requires a new task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppHelper.getApplication().startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            // A forced update exits the app after starting the download or store page, and the
            // callback is not invoked in that case.
            if (version.isForce()) {
                AppGlobals.getActivityStack().exitApp()
            } else if (callback != null) {
                callback.onResult(null)
            }
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            dismiss()
            val checkToday = view.findViewById<CheckBox>(R.id.ctvCheckToday).isChecked
            version.setVersionEnable(!checkToday)
            if (callback != null) {
                callback.onResult(null)
            }
        }
        // Resets the checking flag set by fillContent whenever the dialog is dismissed.
        setDismissCallback { AppVersionManager.setChecking(false) }
    }

    /**
     * When notice is true, the skip checkbox stays hidden even for optional updates.
     */
    fun fillContent(notice: Boolean) {
        AppVersionManager.setChecking(true)
        contentView.findViewById<TextView>(R.id.tvDialogTitle).text = version.getUpdateTitle()
        if (StringUtil.isNotBlank(version.getUpdateMessage())) {
            contentView.findViewById<TextView>(R.id.tvDialogContent).text = version.getUpdateMessage()
        }
        // Module versions keep the default layout, with no cancel hiding and no checkbox.
        if (!version.isModule()) {
            if (version.isForce()) {
                // A forced update leaves only the ensure button.
                contentView.findViewById<View>(R.id.btnCancel).visibility = View.GONE
            } else {
                if (!notice) {
                    val ctvCheckToday = contentView.findViewById<CheckBox>(R.id.ctvCheckToday)
                    ctvCheckToday.visibility = View.VISIBLE
                    // For a version flagged as beyond, the label says this version will not be
                    // reminded again and that updates can still be checked in settings.
                    if (version.isVersionBeyond) {
                        ctvCheckToday.text = "此版本不再提醒（可在设置中检查更新）"
                    }
                }
            }
        }
        // The content is filled before showing, so the dialog never appears empty.
        super.show2()
    }
}
