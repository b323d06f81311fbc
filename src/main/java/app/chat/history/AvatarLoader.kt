/*
 * Loads avatar images through Glide at a fixed square size of 48dp in pixels. preload starts a
 * load of the current user's photo and doesn't wait for it, while fetchBitmap waits for a
 * center-cropped bitmap of any URL.
 */
package app.chat.history

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.util.StringUtil
import java.util.concurrent.TimeUnit

class AvatarLoader {

    private val imageSize: Int = AppHelper.dp2px(48f)

    fun preload() {
        val url = UserManager.getPhoto2()
        if(url.isNotBlank()) {
            val requestManager = Glide.with(AppHelper.getApplication())
            requestManager.load(StringUtil.resizeImageUrl(url, imageSize, imageSize))
                .submit()
        }
    }

    /**
     * This blocks the calling thread for at most 120 ms. A blank URL, a timeout or any load error
     * returns null, so callers must accept a missing bitmap.
     */
    fun fetchBitmap(url: String?): Bitmap? {
        if(url.isNullOrBlank()) return null
        var bitmap: Bitmap? = null
        try {
            bitmap = Glide.with(AppHelper.getApplication())
                .asBitmap()
                .load(StringUtil.resizeImageUrl(url, imageSize, imageSize))
                .apply(RequestOptions().centerCrop()).submit().get(120, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
}
