/*
 * Opens the EasyPhotos album picker from the current activity in several presets and returns the
 * results through ResultCallback. The presets are mixed image and video, GIF only, images with
 * optional cropping, video only, and a single cropped image. Each entry point configures a builder
 * from EasyPhotos.createAlbum with one shared Glide image engine. It then starts the builder with
 * a SelectCallback that maps each returned Photo to an AlbumFile through toAlbumFile. pickImage,
 * choose and pick all pass through the private pickImages, which chooses between cropping and
 * compression.
 */
package album.picker

import com.brisavex.album.AlbumFile
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.engine.ImageEngine

object AlbumPicker {

    /**
     * One Glide loader shared by every builder below, so thumbnails load the same way in every
     * preset.
     */
    private val imageEngine = ImageEngine { context, uri, imageView -> Glide.with(context).load(uri).into(imageView) }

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
        // If there is no current activity, the method returns without opening anything and never
        // invokes callback.
        val activity = AppHelper.getCurrentActivity() ?: return
        // Single mode follows count == 1. Size limits are in bytes: 10 * 1024 = 10240 (10 KB)
        // minimum and 100 * 1024 * 1024 = 104857600 (100 MB) maximum. Videos are capped at 300
        // seconds, and GIFs are switched off here because pickGif handles them.
        EasyPhotos.createAlbum(activity, showCamera, imageEngine)
            .setSingle(count == 1)
            .setCount(count)
            .filter("image", "video")
            .setCompress(compress)
            .setOriginalMenu(false)
            .setMinFileSize(10 * 1024)
            .setMaxFileSize(100 * 1024 * 1024)
            .setVideoMaxSecond(300)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setGif(false)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // A null photo list stays null, so the callback can receive null instead of an
                    // empty list.
                    val albumFiles = photos?.map { it.toAlbumFile() }
                    callback.onResult(albumFiles)
                }
            })
    }

    /**
     * 单独选择 GIF
     */
    fun pickGif(callback: ResultCallback<AlbumFile?>) {
        val activity = AppHelper.getCurrentActivity() ?: return
        // Limited to one item, with a GIF ceiling of 10 * 1024 * 1024 = 10485760 bytes (10 MB),
        // which is tighter than the 100 MB used for other media.
        EasyPhotos.createAlbum(activity, false, imageEngine)
            .setSingle(true)
            .setCount(1)
            .filter("gif")
            .setMinFileSize(10 * 1024)
            .setMaxFileSize(10 * 1024 * 1024)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setGif(true)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // Only the first photo is kept; an empty or null result becomes null.
                    val file = photos?.firstOrNull()?.toAlbumFile()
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
        // Adapts the nullable-list callback that pickImages expects to the caller's callback;
        // compression is always on in choose.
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
        // Cropping applies only to a single pick with a positive ratio. For example, pick(1, 1.5f)
        // crops at 3:2 with the camera shown. pick(3, 1.5f) and pick(1, -1f) go to pickMedia,
        // which ignores ratio and hides the camera.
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

    /**
     * Unlike pickMedia and pickVideo, this sets no maximum file size, and it captures images only.
     */
    private fun pickImages(
        count: Int,
        ratio: Float,
        compress: Boolean,
        showCamera: Boolean,
        callback: ResultCallback<List<AlbumFile>?>
    ) {
        val activity = AppHelper.getCurrentActivity() ?: return
        val builder = EasyPhotos.createAlbum(activity, showCamera, imageEngine)
            .setSingle(count == 1)
            .setCount(count)
            .filter("image")
            .setMinFileSize((10 * 1024).toLong())
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setGif(false)
            .setCaptureType("IMAGE")

        // 单选且给定比例时裁剪，否则按参数决定是否压缩
        if (count == 1 && ratio > 0) {
            // The ratio is width over height against a height of 1, so 0.75f gives a 3:4 portrait
            // frame; compress is not applied on this branch.
            builder.setCrop(true) // 开启裁剪模式
                .setCropAspectRatio(ratio, 1f) // 设置比例
        } else {
            builder.setCompress(compress) // 开启/关闭压缩
        }

        builder.start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    val albumFiles = photos?.map { it.toAlbumFile() }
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
        // Uses the same byte limits as pickMedia but sets no duration cap, and it lists only
        // videos.
        EasyPhotos.createAlbum(activity, showCamera, imageEngine)
            .setSingle(count == 1)
            .setCount(count)
            .filter("video")
            .setMinFileSize(10 * 1024)
            .setMaxFileSize(100 * 1024 * 1024)
            .setPuzzleMenu(false)
            .setCleanMenu(false)
            .setGif(false)
            .start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    val albumFiles = photos?.map { it.toAlbumFile() }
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
        // No count or single mode is set for this picker, and only the first returned photo is
        // passed on.
        val activity = AppHelper.getCurrentActivity() ?: return
        EasyPhotos.createAlbum(activity, false, imageEngine).apply {
            filter("image")
            setCrop(true) // 强制裁剪
            setCropAspectRatio(ratio, 1f)
            // start is called after the filter and crop settings, so they are in place when the
            // picker opens.
            start(object : SelectCallback() {
                override fun onResult(
                    photos: ArrayList<Photo>?,
                    paths: ArrayList<String>?,
                    isOriginal: Boolean
                ) {
                    // An empty or absent selection gives null.
                    val file = photos?.firstOrNull()?.toAlbumFile()
                    callback.onResult(file)
                }
            })
        }
    }

    /** The picked photo as the app's album file: its path, MIME type, size, duration, width, height and date. */
    private fun Photo.toAlbumFile(): AlbumFile = AlbumFile().also {
        it.path = path
        it.setMimeType(type)
        // The media type comes from the MIME prefix: "video/mp4" gives 2, "image/jpeg" gives 1,
        // and a null type also gives 1.
        it.setMediaType(if (type?.startsWith("video") == true) 2 else 1)
        it.size = size
        it.duration = duration
        it.width = width
        it.height = height
    }
}
