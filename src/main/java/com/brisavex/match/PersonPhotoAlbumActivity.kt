/*
 * Edits the user's photo album, which holds up to nine pictures in a sortable grid. existingPhotos
 * keeps a snapshot of the album as it was when the screen opened. The grid can then contain a mix
 * of those remote entries and newly picked local paths. Adding, deleting and reordering change
 * only the grid. When the title's right button is clicked, syncPhotos compares the grid with the
 * snapshot and uploads only the new paths. It swaps those paths for the returned URLs, and
 * uploadPhotos then sends the full ordered list to the server.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brisavex.album.AlbumFile
import album.picker.AlbumPicker
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.dialog.TipDialog

class PersonPhotoAlbumActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PersonPhotoAlbumActivity::class.java))
        }
    }

    /**
     * Filled once from the stored album and never changed afterwards. It tells syncPhotos which
     * grid entries are already on the server.
     */
    private val existingPhotos = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_person_photo)
        setStatusBarColor(Color.WHITE)

        // Shows the photo count out of nine, for example four photos give "相册4/9". A null album
        // counts as 0.
        findViewById<TitleView>(R.id.tvTitle).setTitle(
            "相册${UserManager.getUserInfo().photoAlbums?.size ?: 0}/9"
        )

        // Posted to the content view, so the grid is filled after onCreate has finished setting up
        // the delegate and listeners.
        contentView.post {
            UserManager.getUserInfo().photoAlbums?.let {
                existingPhotos.addAll(it)
                findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).addData(existingPhotos)
            }
        }

        findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).setDelegate(object :
            SortableNinePhotoLayout.PhotoDelegate() {
            override fun onPhotoClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                v: View,
                position: Int,
                model: String,
                models: MutableList<String>?,
            ) {
                // Previews all current grid entries, starting at the clicked position. This
                // includes local paths that have not been uploaded yet.
                val list = ArrayList<String>()
                list.addAll(findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).data)
                if (list.isNotEmpty()) {
                    PhotoPreviewActivity.launch(this@PersonPhotoAlbumActivity, list.toTypedArray(), position)
                }
            }

            // No handling is needed here, because the save reads the grid's order at the moment of
            // the click.
            override fun onPhotoMoved(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                fromPosition: Int,
                toPosition: Int,
                models: MutableList<String>?,
            ) {
            }

            override fun onDeleteClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                v: View,
                position: Int,
                model: String,
                models: MutableList<String>?,
            ) {
                // Deletion happens only in the grid after the user confirms. The server album
                // changes only when the user saves.
                showConfirmDialog(
                    "确认删除改照片",
                    object : ResultCallback<Boolean> {
                        override fun onResult(result: Boolean?) {
                            if (!result!!) return
                            sortableNinePhotoLayout.removePhoto(position)
                            findViewById<TitleView>(R.id.tvTitle).setTitle(
                                "相册${sortableNinePhotoLayout.data.size}/9"
                            )
                        }

                    }
                )
            }

            override fun onAddClick(
                sortableNinePhotoLayout: SortableNinePhotoLayout,
                v: View,
                position: Int,
                models: MutableList<String>?,
            ) {
                choosePhotos()
            }

        })

        findViewById<TitleView>(R.id.tvTitle).setRightClick(object : ResultCallback<Void> {
            override fun onResult(result: Void?) {
                // The save is skipped when the 3000 ms click interval check fails.
                if (!CommUtil.checkClickInterval(3_000)) return

                val list = findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).data
                syncPhotos(list)
            }
        })
        findViewById<TextView>(R.id.tvSee).setOnClickListener {
            TipDialog(this@PersonPhotoAlbumActivity).show()
            findViewById<LinearLayout>(R.id.llTip).visibility = View.GONE
        }
    }

    private fun choosePhotos() {
        // Counts the free slots, for example 6 photos leave 3. A full grid gives 0, and the range
        // check then stops the picker from opening.
        val count = 9 - findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).itemCount
        if (count !in 1..9) return

        AlbumPicker.choose(
            count = count,
            callback = object : ResultCallback<List<AlbumFile>> {
                // Picked paths are appended to the grid. A null or empty result leaves both the
                // grid and the title unchanged.
                override fun onResult(result: List<AlbumFile>?) {
                    val list = ArrayList<String>()
                    result?.let {
                        for (item in it) {
                            list.add(item.path)
                        }
                    }
                    if (list.isNotEmpty()) {
                        findViewById<SortableNinePhotoLayout>(R.id.areaPhoto).addData(list)
                        findViewById<TitleView>(R.id.tvTitle).setTitle(
                            "相册${findViewById<SortableNinePhotoLayout>(R.id.areaPhoto)?.data?.size ?: 0}/9"
                        )
                    }
                }
            }
        )
    }

    /**
     * Sends the complete album list. Success requires a non-null result that is marked isReal. Any
     * other result only hides the loading indicator and keeps the screen open.
     */
    private fun uploadPhotos(list: List<String>) {
        showLoading()
        UserManager.updateUserInfo(
            photoAlbum = list,
            callback = object : ResultCallback<UserInfoEntity> {
                override fun onResult(result: UserInfoEntity?) {
                    hideLoading()
                    if (result != null && result.isReal) {
                        CommUtil.showToast("上传成功")
                        ComponentsHub.getInstance().send(ComponentsHub.EVENT_USER_UPDATED)
                        finish()
                    }
                }
            }
        )
    }

    private fun syncPhotos(list: List<String>) {
        showLoading()
        // An empty grid over a non-empty album clears the album on the server by sending an empty
        // list.
        if (list.isEmpty() && existingPhotos.isNotEmpty()) {
            uploadPhotos(ArrayList())
        }

        // An empty grid with an already empty album saves nothing, and the loading shown above
        // is hidden again.
        if (list.isEmpty()) {
            if (existingPhotos.isEmpty()) hideLoading()
            return
        }
        // only photos that are not already in the album need uploading
        val addList = list.toMutableList()
        // remove drops the first matching entry. For example, an album [a,b] with a grid
        // [b,p1,a,p2] leaves [p1,p2] to upload.
        for (item in existingPhotos) {
            addList.remove(item)
        }

        // Even with nothing new to upload, the list is still sent, so deletions and new ordering
        // are saved.
        if (addList.size == 0) {
            uploadPhotos(list)
        } else {
            ImageUploader.uploadImages(
                addList,
                object : ResultCallback<Map<String, String>> {
                    override fun onResult(result: Map<String, String>?) {
                        // Any missing upload result aborts the whole save, so a partial album is
                        // never sent.
                        if (result == null || result.size != addList.size) {
                            hideLoading()
                            showToast("照片上传失败，请重试！")
                            return
                        }

                        // replace each local path with its uploaded url, keeping the order
                        val finalList = list.toMutableList()
                        val values = result.values
                        // The i-th map value replaces the i-th new path at its place in the grid
                        // order. For example, [b,p1,a,p2] becomes [b,u1,a,u2], so the pairing
                        // follows the map's iteration order.
                        for (item in addList) {
                            val index = finalList.indexOf(item)
                            if (index >= 0) {
                                finalList[finalList.indexOf(item)] = values.toList()[addList.indexOf(item)]
                            }
                        }
                        uploadPhotos(finalList)
                    }
                }
            )
        }
    }
}
