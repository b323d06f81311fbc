package com.brisavex.model

import app.pintu.core.PinTuPrefs
import com.brisavex.base.model.AppUrlConfig

/**
 * Fixed settings of the party-master and role screens: the request codes their pages answer to and
 * the web pages they open (all on AppUrlConfig's web host), whether pages are traced for
 * analytics, and whether the jigsaw (pintu) guide is still to be shown.
 */
class AppConfig private constructor() {

    companion object {

        /** The master exam, opened from the upgrade page; its result tells whether the user became a master. */
        private const val REQUEST_MASTER_EXAM = 3001

        private const val REQUEST_CREATE_ROLE = 3004

        /** Whether pages report their showing to the analytics services. */
        @JvmStatic
        val isTraceEnabled: Boolean = true

        @JvmStatic
        val appSettings: AppSettings
            get() = AppSettings

        @get:JvmName("requestCodeValue")
        val requestCode: Int
            get() = REQUEST_MASTER_EXAM

        @JvmStatic
        fun getRequestCode(): Int = REQUEST_MASTER_EXAM

        /** The request code the upgrade page is opened with from the party screens. */
        @JvmStatic
        fun getUpgradeSource(): Int = REQUEST_MASTER_EXAM

        @JvmStatic
        fun createRoleRequestCode(): Int = REQUEST_CREATE_ROLE

        /** The master exam and help page for [uid]. */
        @JvmStatic
        fun buildUrl(uid: Long): String = "${AppUrlConfig.webHost}/master-exam?uid=$uid"

        /** The page that explains party roles. */
        @JvmStatic
        fun roleInfoUrl(): String = "${AppUrlConfig.webHost}/party-role-info"

        // <editor-fold defaultState="collapsed" desc="拼图引导">
        /** The jigsaw guide switch, for callers that go through an instance. */
        @JvmStatic
        fun getInstance(): Companion = this

        /** Whether the jigsaw guide is still to be shown. */
        fun isEnabled(): Boolean = PinTuPrefs.getInstance().isNeedShowGuide

        fun setShowGuide(show: Boolean) = PinTuPrefs.getInstance().setNeedShowGuide(show)
        // </editor-fold>
    }

    /** The request codes and pages of the master note, energy and task screens. */
    object AppSettings {

        /** The master's note editor. */
        const val requestCode = 3002

        /** Choosing the user that master energy goes to. */
        @JvmStatic
        fun selectUserRequestCode(): Int = 3003

        /** The upload page of [uid]'s trend tasks of [type]. */
        @JvmStatic
        fun buildUrl(uid: Long, type: Int): String = buildUrl(AppUrlConfig.getUploadTaskUrl(), "uid=$uid&type=$type")

        /** [url] with [query] added when there is one. */
        @JvmStatic
        fun buildUrl(url: String, query: String?): String = when {
            query.isNullOrBlank() -> url
            url.contains('?') -> "$url&$query"
            else -> "$url?$query"
        }
    }
}
