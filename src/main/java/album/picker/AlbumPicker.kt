package album.picker

import com.brisavex.album.AlbumFile
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import media.MediaScanner
import callback.PickCallback
import mime.MimeTypes

object AlbumPicker {

    /**
     * 通用相册选择 (支持图片、视频、GIF)
     * @param count 最大选择数量
     * @param showCamera 是否显示拍照按钮
     * @param compress 是否开启压缩 (图片)
     * @param callback 结果回调
     */
    fun pickMedia(
        count: Int = 9,
        showCamera: Boolean = false,
        compress: Boolean = true,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        // With no current activity the call returns silently and the callback is never invoked, so
        // callers cannot tell this apart from a pending pick.
        val activity = AppHelper.getCurrentActivity() ?: return
        // Single-select mode follows from count being 1; the size bounds are in bytes, 10 * 1024 =
        // 10 KB minimum and 100 * 1024 * 1024 = 100 MB maximum.
        MediaScanner.createAlbum(activity, showCamera, AlbumEngineProvider.currentLoader)
            .ʾ(count == 1)
            .ˏ(count)
            .ʿ(*MimeTypes.getMimeTypes())
            .ˑ(compress)
            .ᐧ(false)
            .ـ(10 * 1024)
            .י(100 * 1024 * 1024)
            .ᵎ(300)
            .ˆ(false)
            .ٴ(false)
            .ˎ(false)
            .ᵔ(object : PickCallback() {
                override fun onPicked(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // A null photo list from the picker is passed on as null rather than as an
                    // empty list, so callers must handle both null and empty results.
                    val albumFiles = photos?.map { it.ʻ() }
                    callback.onResult(albumFiles)
                }
            })
    }

    /**
     * 单独选择 GIF
     */
    fun pickGif(callback: ResultCallback<AlbumFile?>) {
        val activity = AppHelper.getCurrentActivity() ?: return
        // Limited to one GIF with a smaller maximum of 10 * 1024 * 1024 = 10 MB.
        MediaScanner.createAlbum(activity, false, AlbumEngineProvider.currentLoader)
            .ʾ(true)
            .ˏ(1)
            .ʿ("gif")
            .ـ(10 * 1024)
            .י(10 * 1024 * 1024)
            .ˆ(false)
            .ٴ(false)
            .ˎ(false)
            .ᵔ(object : PickCallback() {
                override fun onPicked(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // Only the first picked photo is used; a null or empty selection yields a null
                    // result.
                    val file = photos?.firstOrNull()?.ʻ()
                    callback.onResult(file)
                }
            })
    }

    /**
     * 仅仅选择图片
     * @param count 选择数量
     * @param ratio 裁剪比例 (宽/高)，<= 0 表示不裁剪
     * @param compress 是否开启压缩 (仅当 count != 1 或 ratio <= 0 时有效)
     */
    fun pickImage(
        count: Int = 1,
        ratio: Float = -1f,
        compress: Boolean = true,
        callback: ResultCallback<List<AlbumFile>?>
    ) = pickImages(count, ratio, compress, true, callback)

    /**
     * 选择图片，可指定是否显示拍照按钮
     * @param ratio 裁剪比例 (宽/高)，<= 0 表示不裁剪
     */
    fun choose(
        count: Int = 1,
        ratio: Float = -1f,
        showCamera: Boolean = true,
        callback: ResultCallback<List<AlbumFile>>
    ) = pickImages(count, ratio, true, showCamera, object : ResultCallback<List<AlbumFile>?> {
        override fun onResult(result: List<AlbumFile>?) {
            callback.onResult(result)
        }
    })

    /**
     * 通用选择：单选且给定比例时按比例裁剪图片，否则图片、视频都可选
     */
    fun pick(
        count: Int = 1,
        ratio: Float = -1f,
        compress: Boolean = true,
        callback: ResultCallback<List<AlbumFile>?>
    ) {
        if (count == 1 && ratio > 0) {
            pickImages(count, ratio, compress, true, callback)
        } else {
            pickMedia(count, false, compress, object : ResultCallback<List<AlbumFile>> {
                override fun onResult(result: List<AlbumFile>?) {
                    callback.onResult(result)
                }
            })
        }
    }

    private fun pickImages(
        count: Int,
        ratio: Float,
        compress: Boolean,
        showCamera: Boolean,
        callback: ResultCallback<List<AlbumFile>?>
    ) {
        val activity = AppHelper.getCurrentActivity() ?: return
        // Crop and compress are exclusive here: cropping is enabled only for a single pick with a
        // positive ratio, and in that case the compress flag is never passed to the builder, so it
        // has no effect.
        val builder = MediaScanner.createAlbum(activity, showCamera, AlbumEngineProvider.currentLoader)
            .ʾ(count == 1)
            .ˏ(count)
            .ʿ("image")
            .ـ((10 * 1024).toLong())
            .ˆ(false)
            .ٴ(false)
            .ˎ(false)
            .ˋ("IMAGE")

        // 单选且给定比例时裁剪，否则按参数决定是否压缩
        if (count == 1 && ratio > 0) {
            builder.ˈ(true) // 开启裁剪模式
                .ˊ(ratio, 1f) // 设置比例
        } else {
            builder.ˑ(compress) // 开启/关闭压缩
        }

        builder.ᵔ(object : PickCallback() {
                override fun onPicked(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    val albumFiles = photos?.map { it.ʻ() }
                    callback.onResult(albumFiles)
                }
            })
    }

    /**
     * 仅仅选择视频
     * @param count 选择数量
     * @param showCamera 是否显示拍照按钮
     */
    fun pickVideo(
        count: Int = 1,
        showCamera: Boolean = true,
        callback: ResultCallback<List<AlbumFile>>
    ) {
        val activity = AppHelper.getCurrentActivity() ?: return
        MediaScanner.createAlbum(activity, showCamera, AlbumEngineProvider.currentLoader)
            .ʾ(count == 1)
            .ˏ(count)
            .ʿ("video")
            .ـ(10 * 1024)
            .י(100 * 1024 * 1024)
            .ˆ(false)
            .ٴ(false)
            .ˎ(false)
            .ᵔ(object : PickCallback() {
                override fun onPicked(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    val albumFiles = photos?.map { it.ʻ() }
                    callback.onResult(albumFiles)
                }
            })
    }

    /**
     * 裁剪图片
     *
     * @param ratio 裁剪比例 (宽/高) 例如 1.0f 表示 1:1
     */
    fun pickCroppedImage(ratio: Float, callback: ResultCallback<AlbumFile?>) {
        val activity = AppHelper.getCurrentActivity() ?: return
        // The ratio is applied as width ratio against a height of 1, so 1.5f gives a 3:2 crop; no
        // check is made that the ratio is positive.
        MediaScanner.createCropAlbum(activity).apply {
            ʿ("image")
            ˈ(true) // 强制裁剪
            ˊ(ratio, 1f)
            ᵔ(object : PickCallback() {
                override fun onPicked(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // Only the first photo is returned, and a null or empty result is delivered as
                    // null.
                    val file = photos?.firstOrNull()?.ʻ()
                    callback.onResult(file)
                }
            })
        }
    }
}
