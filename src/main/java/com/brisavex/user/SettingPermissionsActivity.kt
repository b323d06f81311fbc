/*
 * Shows a permissions screen whose switches mirror the app's runtime permissions, its notification
 * state and one locally stored flag. onCreate inflates the binding and ties the special-service
 * switch to a stored flag. onResume runs each time the screen returns to the front, including
 * after the system settings page is closed. On each run it detaches the permission and
 * notification listeners, re-reads every state, and then attaches the listeners again. The
 * storage, camera and microphone switches only open the system details page for this app. The
 * notification switch sends its new state to the push service, the chat cache, the server API and
 * local preferences.
 */
package com.brisavex.user

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.api2.NimChatCache
import app.api2.SocialApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserPreferences
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.mixpush.MixPushService
import user.binding.PermissionSettingBinding

class SettingPermissionsActivity : BaseActivity() {
    /**
     * Assigned in onCreate, which runs before onResume, so onResume can use it.
     */
    private lateinit var binding: PermissionSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PermissionSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        // Set only here, not in onResume, because its state comes from the stored flag alone.
        binding.kvService.setCheck(isSpecialServiceEnabled())
        binding.kvService.setCheckListener { buttonView, isChecked ->
            setSpecialServiceEnabled(isChecked)
        }
    }

    override fun onResume() {
        super.onResume()

        // If setCheck notifies the listener, detaching it first keeps the state refresh below from
        // opening settings or changing notifications.
        binding.kvStorage.setCheckListener(null)
        binding.kvCamera.setCheckListener(null)
        binding.kvRecordAudio.setCheckListener(null)
        binding.kvMessage.setCheckListener(null)

        // Re-read on every resume, so a grant changed in system settings shows when the user comes
        // back.
        binding.kvStorage.setCheck(hasStoragePermission())
        binding.kvCamera.setCheck(hasCameraPermission())
        binding.kvRecordAudio.setCheck(hasMicrophonePermission())
        binding.kvMessage.setCheck(isNotificationEnabled())

        // Any toggle opens settings and ignores the new checked value; the switch is corrected on
        // the next onResume.
        binding.kvStorage.setCheckListener { _, _ ->
            openAppSettings()
        }

        binding.kvCamera.setCheckListener { _, _ ->
            openAppSettings()
        }

        binding.kvRecordAudio.setCheckListener { _, _ ->
            openAppSettings()
        }

        // Only this switch acts on the checked value, because the app itself can turn
        // notifications on or off.
        binding.kvMessage.setCheckListener { _, isChecked ->
            setNotificationEnabled(isChecked)
        }

        UserPreferences.getFlag(SP_SPECIAL_SERVICE)

    }

    /**
     * Both permissions must be granted; for example, read granted but write denied gives false.
     */
    private fun hasStoragePermission(): Boolean {
        return hasAllPermissions(arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    private fun hasCameraPermission(): Boolean {
        return hasAllPermissions(arrayOf(Manifest.permission.CAMERA))
    }

    private fun hasMicrophonePermission(): Boolean {
        return hasAllPermissions(arrayOf(Manifest.permission.RECORD_AUDIO))
    }

    /**
     * Collects every permission that is not granted, using the application context, and returns
     * true only if none are left; an empty array gives true.
     */
    private fun hasAllPermissions(permissions: Array<String>): Boolean {
        val deniedPermissions = ArrayList<String>()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    AppHelper.getApplication(),
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissions.add(permission)
            }
        }
        return deniedPermissions.isEmpty()
    }

    /**
     * All three must hold: the chat cache's flag, the system-level switch and the local flag. If
     * the app flag is on but system notifications are off, this returns false and the switch shows
     * off.
     */
    private fun isNotificationEnabled(): Boolean {
        val manager = NotificationManagerCompat.from(AppHelper.getApplication())
        val isEnabled = manager.areNotificationsEnabled()
        return NimChatCache.isNotifyOpen() && isEnabled && UserPreferences.getFlag(
            SP_NOTIFICATION
        )
    }

    /**
     * Order: push service, chat cache, server, then the system settings page if needed, and
     * finally the local flag read by isNotificationEnabled.
     */
    private fun setNotificationEnabled(enabled: Boolean) {
        // 通知总开关
        NIMClient.getService(MixPushService::class.java).enable(enabled)
        NimChatCache.setNotifyOpen(enabled)
        SocialApi.setUserNotice(enabled)
        val manager = NotificationManagerCompat.from(AppHelper.getApplication())
        val isEnabled = manager.areNotificationsEnabled()
        // Turning the switch on while system notifications are blocked sends the user to the
        // system page; the result is read again in onResume.
        if (enabled && !isEnabled) {
            // 系统通知总开关
            AppHelper.openNotificationSettings()
        }
        UserPreferences.setFlag(SP_NOTIFICATION, enabled)
    }

    /**
     * Opens this package's system details page, where the user can grant or revoke runtime
     * permissions.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The "package:" URI tells the details screen which app to show.
        intent.data = Uri.parse("package:${packageName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NO_HISTORY keeps the settings page from staying in the task once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }

    private fun isSpecialServiceEnabled(): Boolean {
        return UserPreferences.getFlag(SP_SPECIAL_SERVICE)
    }

    /**
     * Only stores the flag; nothing else on this screen reacts to it.
     */
    private fun setSpecialServiceEnabled(enabled: Boolean) {
        UserPreferences.setFlag(SP_SPECIAL_SERVICE, enabled)
    }

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, SettingPermissionsActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * Preference keys; the onCreate switch and onResume read SP_SPECIAL_SERVICE.
         */
        private const val SP_SPECIAL_SERVICE = "SettingPermissionsActivity_special_service"

        private const val SP_NOTIFICATION = "SettingPermissionsActivity_isNotificationOpened"
    }
}
