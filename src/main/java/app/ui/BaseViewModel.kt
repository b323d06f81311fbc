package app.ui

import androidx.lifecycle.ViewModel
import com.brisavex.base.library.AppHelper
import com.brisavex.base.util.CommUtil

abstract class BaseViewModel : ViewModel() {
    /**
     * Shows the message as a toast when it is not null
     */
    fun showMessage(message: String?) {
        if (message != null) {
            CommUtil.showToast(message)
        }
    }

    /** Shows the app's loading indicator ([CommUtil.showLoading]). */
    fun showLoading() {
        CommUtil.showLoading()
    }

    /** Hides the app's loading indicator ([CommUtil.hideLoading]). */
    fun hideLoading() {
        CommUtil.hideLoading()
    }

    /** Shows the message as a toast ([CommUtil.showToast]). */
    fun showToast(message: String?) {
        CommUtil.showToast(message)
    }

    /**
     * Forwards to [AppHelper.notifyActivityPause]
     */
    fun acquireResources() {
        AppHelper.notifyActivityPause()
    }

    /**
     * Forwards to [AppHelper.notifyActivityResume]
     */
    fun releaseResources() {
        AppHelper.notifyActivityResume()
    }

}
