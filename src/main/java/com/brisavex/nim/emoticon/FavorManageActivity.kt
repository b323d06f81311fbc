/*
 * Shows the user's custom favorite emojis in a four-column grid whose first cell is an "add"
 * entry, and lets the user add, delete or reorder them. Edit mode is never stored in a field; it
 * is read from the visibility of flOperate, and toggling it removes or restores the add cell at
 * position 0. Adding runs the album picker, then compressSelected on a worker thread, then
 * ImageUploader, then uploadFiles, which registers each uploaded URL and reloads once every
 * request has answered. Delete and move-to-front go through EmoticonManager and leave edit mode on
 * success.
 */
package com.brisavex.nim.emoticon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.recyclerview.widget.GridLayoutManager
import album.picker.AlbumPicker
import app.api2.SocialApi
import app.binding2.EmojiManageBinding
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.dialog.OperateDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.DataView
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.BitmapUtil
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.nim.R
import com.brisavex.nim.adapter.FavorEmojiAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.Observer

class FavorManageActivity : BaseActivity() {

    /**
     * Holds the subscription from the latest uploadFiles call, so onDestroy can dispose it; each
     * new upload overwrites it.
     */
    private var disposable: Disposable? = null
    private lateinit var binding: EmojiManageBinding
    private lateinit var adapter: FavorEmojiAdapter
    /**
     * onCreate already loads the list, so the first onResume must skip its reload.
     */
    private var firstResume = true

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, FavorManageActivity::class.java))
        }

    }

    /**
     * The adapter is cleared before the request is sent, so the grid stays empty until the
     * response arrives. dismissLoading is called on every result, even when the reload came from
     * onResume without a matching showLoading.
     */
    private fun loadEmoticons() {
        adapter.clear()

        // first cell is the "add" entry
        val data = ArrayList<EmojiInfo>()
        data.add(EmojiInfo(null))
        SocialApi.getCustomEmojis(object : BaseResultObserver<PageResult<EmojiInfo>>() {

            override fun onResult2(result: PageResult<EmojiInfo>) {
                dismissLoading()
                if (result.hasContent) {
                    data.addAll(result.content!!)
                }
                adapter.setData(data)
            }

        })
    }

    /**
     * Only checked items are sent; with none checked, nothing happens and no loading indicator
     * appears.
     */
    private fun onDeleteClick(view: View) {
        val emojiIds = ArrayList<Long>()
        val urls = ArrayList<String>()
        adapter.data.forEach {
            if (it.checked) {
                emojiIds.add(it.emojiId)
                urls.add(it.addr ?: "")
            }
        }

        if (emojiIds.isNotEmpty()) {
            showLoading()
            EmoticonManager.deleteFavor(emojiIds) {
                onDeleteFinished(it)
            }
        }
    }

    /**
     * On failure the loading indicator closes but edit mode and the checks stay, so the user can
     * try again. On success setEditMode(false) reinserts the add cell before loadEmoticons clears
     * and rebuilds the list.
     */
    private fun onDeleteFinished(res: Boolean) {
        dismissLoading()

        if (res) {
            setEditMode(false)
            loadEmoticons()
            showToast("删除成功")
        }
    }

    private fun onMoveToTopClick(view: View) {
        val list = ArrayList<EmojiInfo>()
        adapter.data.forEach {
            if (it.checked) {
                list.add(it)
            }
        }

        if (list.isNotEmpty()) {
            showLoading()

            // Moves checked items to the front and keeps their relative order. For example, [A,
            // B*, C, D*] becomes [B, D, A, C]. In edit mode the add cell has been removed, so
            // index 0 is a real emoji.
            adapter.data.removeAll(list)
            adapter.data.addAll(0, list)
            val emojiIds = ArrayList<Long>(list.size)
            list.forEach {
                emojiIds.add(it.emojiId)
            }

            EmoticonManager.favorMoveFront(emojiIds) {
                onMoveToTopFinished(it)
            }
        }
    }

    /**
     * No reload follows. The list already holds the new order, and setEditMode(false) calls
     * notifyDataSetChanged, which redraws it with the add cell restored.
     */
    private fun onMoveToTopFinished(res: Boolean) {
        dismissLoading()

        if (res) {
            setEditMode(false)
        }
    }

    private fun uploadFiles(urls: List<String>) {
        // Wraps the callback-based insertEmoji requests in an Observable, so one observer can
        // count the answers as they arrive.
        Observable.create<EmojiInfo> {
            uploadEachUrl(urls, it)
        }.subscribe(object : Observer<EmojiInfo> {

            // Holds the ids in the order the answers arrive. A new list is made for each
            // uploadFiles call.
            private val ids = ArrayList<Long>()

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }

            override fun onNext(t: EmojiInfo) {
                ids.add(t.emojiId)
                // all uploads answered, failed ones included
                if (ids.size == urls.size) {
                    dismissLoading()
                    loadEmoticons()
                    EmoticonManager.addFavors(ids, urls)
                }
            }

        })
    }

    /**
     * Sends every request at once without waiting for earlier ones. Success and error both turn
     * into a single onNext, and the emitter never calls onComplete or onError.
     */
    private fun uploadEachUrl(urls: List<String>, emitter: ObservableEmitter<EmojiInfo>) {
        for (url in urls) {
            SocialApi.insertEmoji(url, object : BaseResultObserver<Result<EmojiInfo>>() {

                override fun onResult2(result: Result<EmojiInfo>) {
                    emitter.onNext(result.data!!)
                }

                override fun handleError(code: Int, e: Throwable) {
                    emitter.onNext(EmojiInfo())
                }

            })
        }
    }

    /**
     * Must alternate between true and false. Two calls with true in a row would remove a real
     * emoji from position 0, and two with false would insert a second add cell. The title toggle
     * and the finish handlers keep this order. Every item's check is reset, so leaving edit mode
     * drops any selection.
     */
    private fun setEditMode(editMode: Boolean) {
        if (editMode) {
            adapter.removeAt(0)
        } else {
            adapter.addData(0, EmojiInfo(null))
        }
        binding.flOperate.visibility = if (editMode) View.VISIBLE else View.GONE
        binding.titleView.rightText = if (editMode) "完成" else "管理"
        binding.titleView.rightBgDrawable = AppHelper.getDrawable(if (editMode) R.drawable.round_black else R.drawable.round_white)
        binding.titleView.rightTextColor = AppHelper.getColor(if (editMode) R.color.white else R.color.black)
        binding.tvDelete.text = "删除"
        binding.tvDelete.isSelected = false
        adapter.setItemsEditable(!editMode)
        adapter.data.forEach {
            it.isEditing = editMode
            it.checked = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * With three items checked, the button reads "删除(3)" and is shown selected; with none checked
     * it goes back to the plain label.
     */
    private fun refreshDeleteButton() {
        var count = 0
        adapter.data.forEach {
            if (it.checked) {
                count++
            }
        }

        if (count > 0) {
            binding.tvDelete.text = "删除($count)"
            binding.tvDelete.isSelected = true
        } else {
            binding.tvDelete.text = "删除"
            binding.tvDelete.isSelected = false
        }
    }

    private fun compressSelected(urls: List<String>) {
        showLoading()

        CommUtil.runOnWorkThread(object : DataView<List<String>> {

            // Non-GIF images are decoded, compressed to fit 70% of the screen and saved under a
            // timestamped .jpg name in the cache. On a 1080×1920 screen the bounds are 756×1344.
            // GIFs pass through untouched. An exception ends the loop and returns the paths
            // collected so far.
            override fun getData(): List<String> {
                val newUrls = ArrayList<String>()
                try {
                    for (url in urls) {
                        if (!url.endsWith(".gif")) {
                            val bitmap = BitmapUtil.loadBitmapFromFile(this@FavorManageActivity, url)
                            val dst = BitmapUtil.compressBitmap(bitmap, 200, (AppHelper.getScreenWidth().toFloat() * 0.7f).toInt(),
                                    (AppHelper.getScreenHeight().toFloat() * 0.7f).toInt(), false)
                            val file = FileUtil.getCacheFile("emoji_" + System.currentTimeMillis() + ".jpg", "photo", true)
                            if (file != null) {
                                FileUtil.saveBitmapToFile(dst, file)
                                newUrls.add(file.absolutePath)
                            }
                        } else {
                            newUrls.add(url)
                        }
                    }
                } catch (ignored: Exception) {
                }
                return newUrls
            }

            // Receives the paths that getData returned. An empty list means nothing could be
            // processed, so the user gets a failure toast. An empty upload result closes the
            // loading indicator without a message.
            override fun setData(newUrls: List<String>) {
                if (newUrls.isNotEmpty()) {
                    ImageUploader.uploadImages(newUrls, ResultCallback {
                        val values = it?.values
                        if (!values.isNullOrEmpty()) {
                            uploadFiles(values.toList())
                        } else {
                            dismissLoading()
                        }
                    })
                } else {
                    dismissLoading()
                    showToast("图片处理失败")
                }
            }

        }, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = EmojiManageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))
        binding.titleView.rightClick = ResultCallback {
            // Edit mode turns on when the operation panel is hidden and off when it is shown.
            val editMode = !(binding.flOperate.visibility == View.VISIBLE)
            setEditMode(editMode)
        }

        binding.tvDelete.setOnClickListener(::onDeleteClick)
        binding.tvMoveFront.setOnClickListener(::onMoveToTopClick)

        binding.recyclerview.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerview.addOnItemTouchListener(object : ItemClickProvider<FavorEmojiAdapter>() {

            override fun onClick(adapter: FavorEmojiAdapter?, view: View?, position: Int) {
                val isEditMode = binding.flOperate.visibility == View.VISIBLE
                // Outside edit mode, position 0 is the add cell and opens a dialog with two
                // choices: pick a single album image, or open the recommended emoji screen. Other
                // cells do nothing outside edit mode.
                if (position == 0 && !isEditMode) {
                    OperateDialog(this@FavorManageActivity, object : OperateDialog.ActionListener() {

                        override fun onFirstAction() {
                            AlbumPicker.pickImage(1, 1f) { albumFiles ->
                                if (!albumFiles.isNullOrEmpty()) {
                                    val url = albumFiles[0].filePath
                                    if (!url.isNullOrBlank()) {
                                        compressSelected(listOf(url))
                                    }
                                }
                            }
                        }

                        override fun onSecondAction() {
                            RecommendManageActivity.start(this@FavorManageActivity)
                        }

                    })
                            .setOperateText("相册")
                            .setOperate1Text("推荐表情")
                            .show()
                } else if (isEditMode) {
                    // In edit mode, tapping any cell flips its checkbox and the matching item's
                    // checked flag, then updates the delete count.
                    val checked = view!!.findViewById<CheckedTextView>(R.id.checkbox)
                    val state = !checked!!.isChecked
                    checked.isChecked = state
                    adapter?.getItem(position)?.checked = state
                    adapter?.notifyItemChanged(position)
                    refreshDeleteButton()
                }
            }

            override fun onLongClick(adapter: FavorEmojiAdapter?, view: View?, position: Int) {

            }

        })
        // The touch listener gets the adapter as a callback argument, so the adapter can be
        // created after the listener is registered.
        adapter = FavorEmojiAdapter(binding.recyclerview, ArrayList())
        binding.recyclerview.adapter = adapter

        // Paired with the dismissLoading in loadEmoticons' result handler.
        showLoading()
        loadEmoticons()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing stops pending upload answers from reaching the observer after the activity is
        // gone.
        disposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on return from another screen, such as the recommended list. It is skipped in
        // edit mode, because the rebuilt list would contain the add cell and items without the
        // editing flag while the panel is still showing.
        if (!firstResume && binding.flOperate.visibility != View.VISIBLE) {
            loadEmoticons()
        }

        firstResume = false
    }

}
