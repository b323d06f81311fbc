package core.common.util

import com.brisavex.base.util.gDefault
import com.google.gson.Gson

/** The app's one Gson (the same as com.brisavex.base.util.gDefault). */
object GsonHolder {
    @JvmStatic
    fun getGson(): Gson = gDefault

    @JvmStatic
    fun getInstance(): Gson = gDefault

    @JvmStatic
    fun get(): Gson = gDefault
}
