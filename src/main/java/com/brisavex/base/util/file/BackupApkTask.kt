/*
 * Copies the installed app's own APK, found through its sourceDir, into a rollback file; getData
 * runs the copy and setData ignores the Unit result.
 */
package com.brisavex.base.util.file

import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import java.io.File

internal class BackupApkTask internal constructor(private val backupDir: File, private val rollbackFile: File) : DataView<Unit> {
    override fun getData() {
        backupApk()
    }

    override fun setData(data: Unit) {}

    fun backupApk() {
        try {
            // Wiping the directory first leaves only this copy; copyTo recreates the missing
            // parent, and any exception is swallowed.
            backupDir.deleteRecursively()
            val applicationInfo = AppHelper.getApplication().getPackageManager().getApplicationInfo(AppHelper.getApplication().getPackageName(), 0)
            File(applicationInfo.sourceDir).copyTo(rollbackFile, false)
        } catch (e: Exception) {
        }
    }
}
