/*
 * Stores and reads the paths of custom regular and bold font assets in the private preferences
 * file named by env. setApplicationContext must be called first: until then the getters return an
 * empty string and the setter does nothing. Each path is saved by its own asynchronous apply.
 */
package im.zego.zegowhiteboard.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtil {
    companion object {
        /**
         * Stays null until setApplicationContext is called; every read and write below depends on
         * it.
         */
        private var context: Context? = null
        private val env = "ENV_SETTING"
        private fun getSharedPreferences(name: String): SharedPreferences? {
            return context?.getSharedPreferences(name, Context.MODE_PRIVATE)
        }

        fun setApplicationContext(applicationContext: Context) {
            context = applicationContext
        }

        @JvmStatic
        fun getCustomBoldFontFromAsset() : String {
            // Returns an empty string when nothing is stored or when no context is set.
            return getSharedPreferences(env)?.getString("boldAssetPath", "")?:""
        }

        @JvmStatic
        fun setCustomFontFromAsset(regularAssetPath: String, boldAssetPath: String) {
            val sharedPreferences = getSharedPreferences(env)
            sharedPreferences?.edit()?.putString("regularAssetPath", regularAssetPath)?.apply()
            sharedPreferences?.edit()?.putString("boldAssetPath", boldAssetPath)?.apply()
        }

        @JvmStatic
        fun getCustomRegularFontFromAsset() : String {
            return getSharedPreferences(env)?.getString("regularAssetPath", "")?:""
        }
    }
}
