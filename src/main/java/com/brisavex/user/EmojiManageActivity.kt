/*
 * Shows the user's custom emoji in a four-column grid whose first cell is an add button, and lets
 * the user upload picked images, delete checked emoji or move them to the front. Picked paths go
 * to EmojiUploader, which compresses non-GIF files and requests an upload token per file;
 * UploadTokenCallback uploads the file, registers its address with TrendRepository and emits an
 * EmojiInfo, an empty one on the failures it handles. The observer in uploadImages counts these
 * emissions and reloads the list once the count equals the number of paths. Edit mode is recorded
 * only by the visibility of flOperate.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import android.widget.CheckedTextView
import app.ui.BaseActivity
import com.brisavex.base.FileCache
import com.brisavex.base.view.recycler.listener.ItemChildClickListener
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.library.Contexts
import com.brisavex.loveparty.R
import com.brisavex.loveparty.base.UploadManager
import com.brisavex.main.repository.MusicRepository
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.QiniuToken
import com.brisavex.model.entity.Result
import com.brisavex.user.adapter.EmojiAdapter
import com.brisavex.user.repository.TrendRepository
import com.brisavex.user.model.entity.EmojiInfo
import com.brisavex.base.util.BitmapUtil
import com.brisavex.util.ImagePicker
import com.brisavex.util.StringUtils
import com.netease.nim.uikit.business.session.emoji.StickerManager
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.ug_activity_emoji_manage.*
import java.io.File
import org.json.JSONObject

/**
 * 表情管理
 */
class EmojiManageActivity : BaseActivity() {

    /**
     * Holds the add-button placeholder at index 0 followed by server emoji; position checks,
     * sorting and moving all rely on that layout.
     */
    private var adapter: EmojiAdapter? = null
    /**
     * Created lazily on the first add-button tap after camera permission is granted, then reused.
     */
    private var imagePicker: ImagePicker? = null
    /**
     * Subscription of the latest upload run, disposed in onDestroy; a new upload replaces it.
     */
    private var disposable: Disposable? = null

    //加载表情列表
    private fun loadEmojis() {
        adapter?.clearData()
        //第一项为添加按钮
        adapter?.addData(EmojiInfo(null))
        TrendRepository.getInstance().getEmojis(object : ResponseCallback<PageResult<EmojiInfo>>() {
            override fun onResponse(result: PageResult<EmojiInfo>) {
                stopLoading()
                // If hasContent is false, only the add button remains in the grid.
                if (result.hasContent) {
                    adapter?.addData(result.data?.list!!)
                }
            }
        })
    }

    private fun updateDeleteButton() {
        // Counts checked items, with a null adapter counting as zero; three checked items give the
        // label with (3) and a selected button.
        val count: Int = adapter?.data?.count { item -> item.checked } ?: 0
        if (count > 0){
            tvDelete.text = "删除($count)"
            tvDelete.isSelected = true
        }else{
            tvDelete.text = "删除"
            tvDelete.isSelected = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // When imagePicker is still null, super is not called; otherwise super runs only for
        // results the picker reports as unhandled.
        if (imagePicker != null && !imagePicker!!.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ug_activity_emoji_manage)
        setStatusBarLightMode(Color.WHITE)
        btnBack.setOnClickListener { finish() }
        // Toggles edit mode from the current visibility of the operation bar.
        btnEdit.setOnClickListener { setEditMode(flOperate.visibility != View.VISIBLE) }
        //删除
        tvDelete.setOnClickListener { v -> deleteEmoji()}
        tvMoveFront.setOnClickListener { v -> moveToFront() }
        recyclerview.layoutManager = GridLayoutManager(this, 4)
        recyclerview.addOnItemTouchListener(object : ItemChildClickListener<EmojiAdapter>() {
            override fun onItemChildClick(itemAdapter: EmojiAdapter?, v: View?, position: Int) {
                val editMode = flOperate.visibility == View.VISIBLE
                // Position 0 is the add button, so it starts picking instead of toggling a
                // checkbox.
                if (position == 0) {
                    if (editMode) {
                        showToast("请先退出编辑")
                    } else {
                        checkCameraPermissions(object : Callback<Boolean> {
                            override fun onResult(success: Boolean) {
                                if (success) {
                                    // The picker and its listener are built once and kept for
                                    // later taps.
                                    if (imagePicker == null) {
                                        imagePicker = ImagePicker(this@EmojiManageActivity)
                                        imagePicker!!.setPickListener(object : ImagePicker.PickListener {
                                            override fun onPicked(list: List<String>) {
                                                uploadImages(list)
                                            }
                                        })
                                    }
                                    imagePicker?.pick()
                                }
                            }
                        })
                    }
                } else {
                    if (editMode) {
                        // Flips the cell's checkbox and copies the new state into the item, so
                        // deleteEmoji and moveToFront can read checked from the data. Outside edit
                        // mode, taps on emoji do nothing.
                        val check = v?.findViewById<CheckedTextView>(R.id.checkbox)
                        check?.isChecked = !check?.isChecked!!
                        itemAdapter?.getItem(position)?.checked = check?.isChecked!!
                        updateDeleteButton()
                    }
                }
            }

            override fun onItemClick(itemAdapter: EmojiAdapter?, v: View?, position: Int) {

            }
        })
        adapter = EmojiAdapter(recyclerview, null)
        recyclerview.adapter = adapter

        // Paired with the stopLoading call in loadEmojis's onResponse.
        startLoading()
        loadEmojis()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null){
            disposable!!.dispose()
        }
    }

    //上传图片
    private fun uploadImages(paths: List<String>) {
        startLoading()
        Observable.create(EmojiUploader(paths)).subscribe(object : Observer<EmojiInfo> {

            private var count = 0
            override fun onSubscribe(disposable: Disposable) {
                this@EmojiManageActivity.disposable = disposable
            }

            override fun onNext(info: EmojiInfo) {
                // The list reloads only when the number of emissions equals the number of picked
                // paths, e.g. after the third emission for three paths. Failed uploads emit an
                // EmojiInfo without addr, which is counted but not added to StickerManager.
                count++
                if (StringUtils.isNotEmpty(info.addr)) {
                    StickerManager.getInstance().addLike(info)
                }
                if (count == paths.size) {
                    stopLoading()
                    loadEmojis()
                }
            }

            // Exceptions thrown inside EmojiUploader.subscribe, such as while decoding or saving a
            // bitmap, are routed here by Observable.create.
            override fun onError(e: Throwable) {
                stopLoading()
                showToast("上传失败")
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Entering or leaving edit mode clears every checked flag and resets the delete label, so
     * selection always starts empty; the full notify redraws every cell's checkbox state.
     */
    private fun setEditMode(mode: Boolean) {
        flOperate.visibility = if (mode) View.VISIBLE else View.GONE
        btnEdit.text = if (mode) "完成" else "编辑"
        tvDelete.text = "删除"
        tvDelete.isSelected = false
        // Load-more is turned off while editing.
        adapter?.setEnableLoadMore(!mode)
        adapter?.data?.forEach { itemInfo ->
            itemInfo.editing = mode
            itemInfo.checked = false
        }
        adapter?.notifyDataSetChanged()
    }

    //删除表情
    private fun deleteEmoji() {
        val deleteList = ArrayList<Long>()
        val stickDeleteList = ArrayList<String>()
        // Collects server ids and sticker addresses from checked items; the placeholder never
        // becomes checked because position 0 does not toggle.
        adapter?.data?.forEach { info ->
            if (info.checked) {
                deleteList.add(info.emojiId!!)
                stickDeleteList.add(info.addr!!)
            }
        }
        // With nothing checked, no request is sent.
        if (!deleteList.isEmpty()) {
            startLoading()
            TrendRepository.getInstance().deleteEmojis(deleteList, object : ResponseCallback<Result<Any>>() {
                override fun onResponse(result: Result<Any>) {
                    // On success, edit mode ends, the list is reloaded from the server and the
                    // removed addresses are dropped from StickerManager's likes.
                    setEditMode(false)
                    loadEmojis()
                    showToast("删除成功")
                    StickerManager.getInstance().removeLike(stickDeleteList)
                }
            })
        }
    }

    //置顶表情
    private fun moveToFront() {
        val frontList = ArrayList<EmojiInfo>()
        adapter?.data?.forEach { info ->
            if (info.checked) {
                frontList.add(info)
            }
        }
        if (!frontList.isEmpty()) {
            startLoading()
            // Moves checked items, keeping their order, to just after the add button: checking c
            // and e in [add, a, b, c, d, e] gives [add, c, e, a, b, d].
            adapter?.data?.removeAll(frontList)
            adapter?.data?.addAll(1, frontList)
            // Sends the full new order without the placeholder; the local list is reordered before
            // the response arrives, and setEditMode later redraws the grid.
            TrendRepository.getInstance().sortEmojis(adapter?.data!!.subList(1, adapter?.data!!.size), object : ResponseCallback<Result<Any>>() {
                override fun onResponse(result: Result<Any>) {
                    stopLoading()
                    setEditMode(false)
                }
            })
        }
    }

    /**
     * With no scheduler set, subscribe runs on the subscribing thread; for each path it starts an
     * asynchronous token request and returns without waiting, so emissions arrive later from the
     * callbacks.
     */
    private class EmojiUploader(private val paths:List<String>) : ObservableOnSubscribe<EmojiInfo> {

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<EmojiInfo>) {
            paths.forEach{ path ->
                var filePath = path
                //如果不是gif 压缩
                val isGif = path.endsWith(".gif")
                // Non-GIF images are decoded and compressed with a bound of 70% of the screen
                // size, e.g. 756 by 1680 on a 1080 by 2400 screen, then saved as a jpg in
                // FileCache under a timestamped name.
                if (!isGif) {
                    val src = BitmapFactory.decodeFile(path)
                    val ideaWidth = (Contexts.get().getScreenWidth() * 0.7f).toInt()
                    val ideaHeight = (Contexts.get().getScreenHeight() * 0.7f).toInt()
                    val scale = BitmapUtil.compressBitmap(src, 200, ideaWidth, ideaHeight, false)
                    filePath = FileCache.get().saveBitmap(scale, "emoji_${System.currentTimeMillis()}.jpg")
                }
                // The first argument is 5 for GIFs and 1 otherwise; the callback handles the rest
                // of this path's upload and its emission.
                MusicRepository.getInstance().getUploadToken(if (isGif) 5 else 1, 1, UploadTokenCallback(filePath, emitter))
            }
        }
    }

    /**
     * Turns a token response into one emission for its path: the added EmojiInfo on success, or an
     * empty EmojiInfo on each failure branch it overrides.
     */
    private class UploadTokenCallback(private val path:String, private val emitter: ObservableEmitter<EmojiInfo>) : ResponseCallback<PageResult<QiniuToken>>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            emitter.onNext(EmojiInfo())
        }

        override fun onResponse(result: PageResult<QiniuToken>) {
            if (result.hasContent) {
                // Only the first token in the results is used.
                val token = result.data?.results?.get(0)
                UploadManager.getInstance().upload(File(path), token?.attachName, token?.token, object : UpCompletionHandler {
                    override fun complete(key: String?, info: ResponseInfo?, response: JSONObject?) {
                        // An address is built only when the upload reports success; otherwise addr
                        // stays null and an empty EmojiInfo is emitted.
                        val addr = if (info?.isOK == true) token?.getPath(key!!) else null
                        if (StringUtils.isNotEmpty(addr)) {
                            TrendRepository.getInstance().addEmoji(addr!!, object : ResponseCallback<Result<EmojiInfo>>() {
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    emitter.onNext(EmojiInfo())
                                }

                                override fun onFail(code: Int, e: Throwable) {
                                    super.onFail(code, e)
                                    emitter.onNext(EmojiInfo())
                                }

                                override fun onResponse(result: Result<EmojiInfo>) {
                                    // Emits the EmojiInfo returned by addEmoji; uploadImages adds
                                    // it to StickerManager only if its addr is not empty.
                                    emitter.onNext(result.data!!)
                                }
                            })
                        } else {
                            emitter.onNext(EmojiInfo())
                        }
                    }
                })
            } else {
                emitter.onNext(EmojiInfo())
            }
        }
    }

    companion object Launcher {
        /**
         * Starts this screen from any context with a plain intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, EmojiManageActivity::class.java)
            context.startActivity(intent)
        }
    }
}
