package app.channel

import android.content.Context
import java.util.zip.ZipFile

/**
 * The channel a packer wrote into the installed APK: an empty entry named
 * META-INF/channel_<name> gives the channel <name>.
 */
object PackerChannel {

    private const val prefix = "META-INF/channel_"

    /**
     * @return the channel name, or null when the APK carries none (or cannot be read)
     */
    @JvmStatic
    fun getPackerChannel(context: Context): String? {
        val apkPath = context.applicationInfo?.sourceDir ?: return null
        return try {
            ZipFile(apkPath).use { zip ->
                zip.entries().asSequence()
                    .map { it.name }
                    .firstOrNull { it.startsWith(prefix) && it.length > prefix.length }
                    ?.substring(prefix.length)
            }
        } catch (e: Exception) {
            null
        }
    }
}
