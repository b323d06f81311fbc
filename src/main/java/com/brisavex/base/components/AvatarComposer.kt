/*
 * Builds composite avatar images, saves them as PNG files and records their paths in
 * PublicPreferences under an MD5 of the source list. For a dress avatar, generateDressAvatar
 * hashes the resource list and returns a stored path if that file still exists. Otherwise it loads
 * each layer with Glide into a MapCollector indexed by position, and MergeBitmapTask stacks the
 * layers. Team avatars follow the same load, collect and draw path from prepareTeamAvatar, tiling
 * up to four member pictures into one square. getTeamAvatarPath then resolves team key to MD5 to
 * file. Nothing is drawn unless every index holds a usable bitmap.
 */
package com.brisavex.base.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import app.callback.MapCollector
import com.brisavex.base.R
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.PublicPreferences
import com.brisavex.base.model.entity.ResourceItem
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.file.FileUtil
import java.io.File
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition

object AvatarComposer {
    /**
     * Side length in pixels of the square team avatar; each tile is this or half of it.
     */
    private val teamAvatarWidth = AppHelper.dp2px(80f)

    /**
     * 拉取换装图片
     */
    private fun fetchDressBitmaps(urls: List<ResourceItem>, key: String, callback: ResultCallback<String>?) {
        // Without a Glide loader or a cache file nothing can be produced, so the callback gets
        // null and no load starts.
        val loader = AppHelper.getCurrentLoader()
        if (loader == null) {
            callback?.onResult(null)
            return
        }

        // Named after the MD5 key, so the same layer list always maps to the same file.
        val result = FileUtil.getCacheFile("dress_${key}.png", "photo")
        if (result == null) {
            callback?.onResult(null)
            return
        }

        // Sized to the layer count; each target stores its bitmap under its own index, so layer
        // order is kept in whatever order the loads finish.
        val observable = MapCollector<Int, Bitmap?>(urls.size)
        observable.setCallbacks(completeCallback = { map ->
            val bitmaps = mutableListOf<Bitmap>()
            for (i in urls.indices) {
                val bitmap = map[i]
                // Failed loads store null and recycled bitmaps are skipped, so either case drops
                // the count below urls.size.
                if(bitmap != null && !bitmap.isRecycled) {
                    bitmaps.add(bitmap)
                }
            }

            if (bitmaps.size != urls.size) {
                // Any missing layer fails the whole request; with 3 layers and one failure, only 2
                // bitmaps remain and the callback gets null.
                callback?.onResult(null)
            } else {
                // Merging and saving are handed to MergeBitmapTask, which passes the file path to
                // the callback itself.
                CommUtil.runOnWorkThread(MergeBitmapTask(bitmaps, result, key, callback))
                observable.clear()
            }
        })

        for (i in urls.indices) {
            val resource = urls[i]
            // Same choice as the key built in generateDressAvatar (name when not blank, else
            // type), so the hash matches what is loaded.
            val url = if(!resource.name.isNullOrBlank()) {
                resource.name
            } else {
                resource.type
            }
            loader.asBitmap()
                    .load(url)
                    .into(GlideBitmapTarget(observable,i))
        }
    }

    /**
     * 绘制队伍头像
     */
    private fun fetchTeamAvatarBitmaps( urls: MutableList<String>,
                                        key: String,
                                        md5Value: String) {
        val loader = AppHelper.getCurrentLoader() ?: return
        // Per-index slot sizes matching drawTeamAvatar's layout, with W = teamAvatarWidth: 1 url
        // gives W×W; 2 give two W/2×W halves; 3 give a W×W/2 top strip plus two W/2×W/2 quarters;
        // 4 give four W/2×W/2 quarters.
        val sizes = Array(urls.size) {
            var width = teamAvatarWidth
            var height = teamAvatarWidth

            when(it) {
                0 -> {
                    when (urls.size) {
                        1 -> {
                            width = teamAvatarWidth
                            height = teamAvatarWidth
                        }
                        2 -> {
                            width = teamAvatarWidth /2
                            height = teamAvatarWidth
                        }
                        3 -> {
                            width = teamAvatarWidth
                            height = teamAvatarWidth /2
                        }
                        else -> {
                            width = teamAvatarWidth /2
                            height = teamAvatarWidth /2
                        }
                    }
                }
                1 -> {
                    if (urls.size == 2) {
                        width = teamAvatarWidth /2
                        height = teamAvatarWidth
                    } else {
                        width = teamAvatarWidth /2
                        height = teamAvatarWidth /2
                    }
                }
                else -> {
                    width = teamAvatarWidth /2
                    height = teamAvatarWidth /2
                }
            }

            width to height
        }

        val observable = MapCollector<Int, Bitmap?>(urls.size)
        observable.setCallbacks(completeCallback = { map ->
            try {
                val bitmaps = mutableListOf<Bitmap>()
                for (i in urls.indices) {
                    val bitmap = map[i]
                    if(bitmap != null) {
                        bitmaps.add(bitmap)
                    }
                }

                // There is no callback here; if any index is null, nothing is drawn or saved and
                // no preference is written.
                if (bitmaps.size == urls.size) {
                    drawTeamAvatar(bitmaps, key, md5Value)
                }
                observable.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        for (i in urls.indices) {
            loader
                    .asBitmap()
                    .centerCrop()
                    .load(StringUtil.resizeImageUrl(urls[i], teamAvatarWidth, teamAvatarWidth))
                    .into(PlaceholderBitmapTarget(
                            observable, i, sizes,
                            sizes[i].first, sizes[i].second
                    ))
        }
    }

    private fun drawTeamAvatar( bitmaps: List<Bitmap>,
                                path: String,
                                md5: String) {
        // The file name uses the MD5 of the URL list, not the team id, so teams with identical
        // member pictures share one file.
        val file = FileUtil.getCacheFile("team_$md5.png", "photo") ?: return

        val result: Bitmap
        // A single bitmap is saved as loaded, already cropped to W×W by its target.
        if (bitmaps.size == 1) {
            result = bitmaps[0]
        } else {
            result = Bitmap.createBitmap(teamAvatarWidth, teamAvatarWidth, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)

            //开始绘制头像
            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            for (i in bitmaps.indices) {
                val bitmap = bitmaps[i]
                // Left edge: with three tiles, tile 0 and tile 1 start at 0 and tile 2 at W/2;
                // otherwise odd indexes go right, so four tiles fill a 2×2 grid left to right, top
                // to bottom.
                val left = when {
                    bitmaps.size == 3 && i == 1 -> 0
                    bitmaps.size == 3 && i == 2 -> teamAvatarWidth /2
                    else -> if (i % 2 > 0) {
                        teamAvatarWidth /2
                    } else {
                        0
                    }
                }

                // Top edge: with three tiles, tiles 1 and 2 sit at W/2 below the full-width strip;
                // otherwise indexes 0 and 1 sit at 0 and indexes 2 and 3 at W/2. With three tiles,
                // tile 2 lands at (W/2, W/2).
                canvas.drawBitmap(bitmap, left.toFloat(), (
                        if (bitmaps.size == 3 && i > 0) {
                            teamAvatarWidth /2
                        } else {
                            if (i > 1) {
                                teamAvatarWidth / 2
                            } else {
                                0
                            }
                        }).toFloat(), paint)

            }
        }

        FileUtil.saveBitmap(result, file, format = Bitmap.CompressFormat.PNG)
        // Two mappings are stored: team key to MD5, then MD5 to file path. getTeamAvatarPath
        // follows both, and prepareTeamAvatar checks the second.
        PublicPreferences.setMd5(path, md5)
        PublicPreferences.setPath(md5, file.absolutePath)
    }

    /**
     * Merges the dress layers into one display-sized PNG; getData draws and saves, and setData
     * passes the file path to the callback.
     */
    private class MergeBitmapTask(  val bitmaps: MutableList<Bitmap>,
                                    val file: File,
                                    val path: String,
                                    val callback: ResultCallback<String>?) : DataView<Unit> {
        override fun setData(data: Unit) {
            callback?.onResult(file.absolutePath)
        }

        override fun getData() = mergeBitmaps()

        fun mergeBitmaps() {
            // The canvas takes the screen size from AppUrlConfig, so every layer is fitted to it.
            val bitmap = Bitmap.createBitmap(AppUrlConfig.displayWidth, AppUrlConfig.displayHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            // Layers are drawn in list order with SRC_OVER, so later items cover earlier ones
            // wherever they are opaque.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
            for (index in bitmaps.indices) {
                val item = bitmaps[index]
                if(!item.isRecycled) {
                    if(item.width == bitmap.width && item.height == bitmap.height) {
                        canvas.drawBitmap(item, 0f, 0f, paint)
                    } else {
                        val matrix = Matrix()
                        // Scales each axis separately to fill the canvas exactly; a 540×960 layer
                        // on a 1080×1920 canvas is scaled by 2 on both axes, and differing
                        // proportions stretch the layer.
                        matrix.postScale(bitmap.width.toFloat() / item.width, bitmap.height.toFloat() / item.height)
                        canvas.drawBitmap(item, matrix, paint)
                    }
                }
            }

            FileUtil.saveBitmap(bitmap, file, format = Bitmap.CompressFormat.PNG)
            // The path is stored under the MD5 key, which is what generateDressAvatar looks up
            // next time.
            PublicPreferences.setPath(path, file.absolutePath)
        }
    }

    /**
     * Writes each load outcome into the collector under its index: the bitmap on success, null on
     * failure.
     */
    private class GlideBitmapTarget(private val observable: MapCollector<Int, Bitmap?>,
                                    private val index: Int) : ImageTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            observable.addResult(index, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            observable.addResult(index, null)
        }

        override fun onLoadCleared(placeholder: Drawable?) { }
    }

    /**
     * Gives Glide the slot size and, on failure, supplies the default avatar center-cropped to
     * that slot, so one failed member picture never leaves an index empty.
     */
    private class PlaceholderBitmapTarget( private val observable: MapCollector<Int, Bitmap?>,
                                           private val index: Int,
                                           private val sizes : Array<Pair<Int, Int>>,
                                           width: Int,
                                           height: Int) : ImageTarget<Bitmap>(width, height) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            observable.addResult(index, resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            val bitmap = AppHelper.decodeBitmapRes(R.mipmap.ic_default_avatar)
            observable.addResult(index, BitmapUtil.centerCrop(bitmap, sizes[this.index].first,sizes[this.index].second))
        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

    /**
     * 解析队伍头像
     */
    fun prepareTeamAvatar(teamId: String, urls: MutableList<String>) {
        // The key is the MD5 of the URLs joined with "#", so ["a","b"] hashes "a#b"; order
        // matters, and reordered members give a new file.
        val oldMd5 = StringUtil.md5(StringUtil.joinArray(urls.toTypedArray(), "#"))
        val oldPath = PublicPreferences.getPath(oldMd5)
        // Rebuilds only when no file exists for that MD5 and gives no notification; the result is
        // read later through getTeamAvatarPath.
        if (!File(oldPath).exists()) {
            fetchTeamAvatarBitmaps(urls, "team_avatar_${teamId}", oldMd5)
        }
    }
    /**
     * 生成换装图片
     * @param urls 图片地址
     * @param callback 结果回调
     */
    fun generateDressAvatar(urls: MutableList<ResourceItem>, callback: ResultCallback<String>?) {
        //根据资源ID生成MD5值，并且根据MD5值生产文件，最后回调文件地址
        val builder = StringBuilder()
        urls.forEachIndexed { index, item ->
            if(index > 0) {
                builder.append("#")
            }
            if(item.name.isNullOrBlank()) {
                builder.append(item.type)
            } else {
                builder.append(item.name)
            }
        }

        // The joined string works like the team key: names or types separated by "#", so identical
        // layer lists reuse one cached file.
        val oldMd5 = StringUtil.md5(builder.toString())
        val oldPath = PublicPreferences.getPath(oldMd5)
        if (!File(oldPath).exists()) {
            fetchDressBitmaps(urls, oldMd5, callback)
        } else {
            // On a cache hit the path is returned at once; otherwise it arrives only after loading
            // and merging finish.
            callback?.onResult(oldPath)
        }
    }

    fun getTeamAvatarPath(teamId: String): String? {
        val avatarMd5 = PublicPreferences.getMd5("team_avatar_${teamId}")
        val avatarPath = PublicPreferences.getPath(avatarMd5)
        // Returns null when either mapping is missing or the file no longer exists.
        return if (avatarPath.isBlank() || !File(avatarPath).exists()) null else avatarPath
    }
}
