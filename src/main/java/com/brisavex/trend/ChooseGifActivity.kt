/*
 * Lets the user pick a GIF from the device's media store and returns it to the caller as an
 * activity result. onCreate sets up a four-column grid, then calls loadGifs, which queries for GIF
 * images and passes the finished list to a callback that installs the adapter. A long press on a
 * cell puts that GifInfo on the intent under "gifInfo", sets RESULT_OK and finishes. A plain tap
 * does nothing.
 */
package com.brisavex.trend

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.callback.ResultMapper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.GifInfo
import com.brisavex.trend.adapter.VideoChooseAdapter
import app.decoration.SpacingItemDecoration
import io.reactivex.Single
import app.provider.ItemClickProvider
import app.ui.BaseActivity

class ChooseGifActivity : BaseActivity() {

    companion object {
        /**
         * Callers match the returned RESULT_OK by this requestCode and read the "gifInfo" extra in
         * onActivityResult.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, ChooseGifActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadGifs(callback: ResultCallback<List<GifInfo>>) {
        try {
            showLoading()
            // The list is built inside a Single. Only rows whose MIME type is image/gif are kept,
            // and the DATE_MODIFIED desc sort puts the newest first.
            Single.create<MutableList<GifInfo>> {
                val imageInfoList: MutableList<GifInfo> = ArrayList()
                try {
                    val projection = arrayOf(
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.DATE_MODIFIED)
                    val selection = MediaStore.Images.Media.MIME_TYPE + "=?"
                    val selectionArgs = arrayOf("image/gif")
                    val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc"
                    val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection, selection, selectionArgs, sortOrder)
                    // A null cursor or an empty result skips the loop, so the emitted list is
                    // empty rather than an error.
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                            // The GIF file itself serves as its thumbnail
                            val thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                            val imageInfo = GifInfo(data, thumbnail)
                            imageInfoList.add(imageInfo)
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()
                } catch (ignored: Exception) {
                }
                // Query exceptions are swallowed above, so success is always emitted. It carries
                // whatever rows were read before a failure, possibly none.
                it.onSuccess(imageInfoList)
            }.compose(ResultMapper())
                    .subscribe { gifInfos ->
                        dismissLoading()
                        // The loading indicator is dismissed either way. The callback touches
                        // views, so it runs only while the activity is not destroyed.
                        if (!isDestroyed){
                            callback.onResult(gifInfos)
                        }
                    }
        } catch (e: Exception) {
            // Only exceptions thrown while building or subscribing the chain reach this handler,
            // and they are just logged.
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.trend_activity_choose_video)
        applyStatusBarColor(Color.WHITE)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = "动态图像"
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(this, 4)
        // 5dp is converted to pixels and passed as both of the first two spacing arguments.
        val padding = AppHelper.dp2px(5f)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview).addItemDecoration(SpacingItemDecoration(padding, padding, true, false))
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview).addOnItemTouchListener(object : ItemClickProvider<VideoChooseAdapter?>() {
            // Taps are ignored, so only a long press selects a GIF.
            override fun onItemClick(itemAdapter: VideoChooseAdapter?, view: View?, i: Int) {}
            override fun onLongClick(itemAdapter: VideoChooseAdapter?, view: View?, i: Int) {
                val item = itemAdapter?.getItem(i)
                if (item != null) {
                    // The launching intent is reused as the result intent. GifInfo has to be
                    // Parcelable or Serializable for this putExtra overload to resolve.
                    intent.putExtra("gifInfo", item)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        })
        loadGifs(ResultCallback {
            // The adapter is created only after loading finishes, so the grid stays empty until
            // then. The adapter gets a mutable copy of the list.
            findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview).adapter = VideoChooseAdapter(findViewById(R.id.recyclerview), it.toMutableList())
        })
    }

}
