/*
 * Shows the profile's video album in a sortable nine-slot grid and lets the user delete, preview,
 * add and save entries. On create, the stored album list from UserManager is copied into the grid.
 * Adding opens AlbumPicker, uploads the first chosen file with progress shown in tvProgress, and
 * appends the returned URL to the grid. The title's right action sends the grid's current list to
 * UserManager.updateUserInfo and closes the screen when that succeeds. The grid's own data, not
 * the stored profile, is the working copy that deletes, uploads and the final save all act on.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.brisavex.album.AlbumFile
import album.picker.AlbumPicker
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.base.view.recyclerview.SortableNinePhotoLayout
import com.brisavex.base.activity.PhotoPreviewActivity
import kotlinx.android.synthetic.main.usr_activity_person_video.*

class PersonVideoAlbumActivity : BaseActivity() {
    // Filled once from the stored profile in the posted block below; later deletes and uploads
    // change areaVideo's data, not this list.
    private val videoPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usr_activity_person_video)
        setStatusBarColor(Color.WHITE)

        // Counts the stored entries before the grid is filled, so 3 stored videos show as 3 out of
        // 9.
        tvTitle.title = "视频${UserManager.getUserInfo().videoAlbums?.size ?: 0}/9"
        // Posting queues the grid fill on the main-thread message queue instead of running it
        // during onCreate.
        rootView.post {
            UserManager.getUserInfo().videoAlbums?.let {
                videoPaths.addAll(it)
                areaVideo.addData(videoPaths)
            }
        }
        areaVideo.setDelegate(object : SortableNinePhotoLayout.PhotoDelegate() {
            // Reordering needs no extra handling here; the save reads whatever order the grid
            // holds.
            override fun onPhotoMoved(
                photoLayout: SortableNinePhotoLayout,
                fromPosition: Int,
                toPosition: Int,
                models: MutableList<String>?
            ) {
            }

            override fun onDeleteClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: MutableList<String>?
            ) {
                showConfirmDialog("确认删除改视频", object : ResultCallback<Boolean> {
                    override fun onResult(result: Boolean) {
                        // A declined confirmation returns here and leaves the grid and title
                        // unchanged.
                        if (!result) return
                        photoLayout.removePhoto(position)
                        // The count now comes from the grid's data, so it reflects removals that
                        // have not been saved yet.
                        tvTitle.title = "视频${photoLayout.data.size}/9"
                    }
                })
            }

            override fun onAddClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                models: MutableList<String>?
            ) {
                pickVideos()
            }

            override fun onPhotoClick(
                photoLayout: SortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: MutableList<String>?
            ) {
                val data = mutableListOf<String>()
                data.addAll(areaVideo.data)
                // The preview opens only when the grid holds at least one entry, starting at the
                // tapped position.
                if (data.isNotEmpty()) {
                    PhotoPreviewActivity.launch(this@PersonVideoAlbumActivity, data.toTypedArray(), position)
                }
            }

        })
        tvTitle.setRightClick(object : ResultCallback<Void?> {
            override fun onResult(result: Void?) {
                // The save runs only when CommUtil.checkClickInterval(1000) returns true;
                // otherwise the tap does nothing.
                if (CommUtil.checkClickInterval(1000)) {
                    // The grid's live list is saved, so the stored album matches what is shown,
                    // including deletes and new uploads.
                    val datas = areaVideo.data
                    uploadVideos(datas)
                }
            }
        })
    }

    companion object {
        /**
         * Launches with no extras; the screen reads all its data from UserManager.
         */
        fun start(context: Context) {
            val intent = Intent(context, PersonVideoAlbumActivity::class.java)
            context.startActivity(intent)
        }

    }

    private fun pickVideos() {
        AlbumPicker.pick(
            callback = object : ResultCallback<List<AlbumFile>?> {
                override fun onResult(result: List<AlbumFile>?) {
                    // A null or empty pick returns before any loading indicator appears.
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    // Only the first picked file's path is uploaded, posted through
                    // CommUtil.postToMainThread rather than run directly in the picker callback.
                    CommUtil.postToMainThread {
                        showLoading()
                        uploadVideo(result[0].path)
                    }
                }
            })
    }


    private fun uploadVideos(datas: MutableList<String>) {
        showLoading()
        UserManager.updateUserInfo(
            videoAlbum = datas,
            callback = object : ResultCallback<UserInfoEntity> {
                override fun onResult(entity: UserInfoEntity?) {
                    // Loading is hidden on every callback, whether or not the update succeeded.
                    hideLoading()
                    // Only a non-null entity with isReal true gives the toast, the UPLOAD_SUCCESS
                    // event and finish(); any other result leaves the screen open with no message.
                    if (entity?.isReal == true) {
                        CommUtil.showToast("上传成功")
                        ComponentsHub.getInstance().sendEvent(ComponentsHub.UPLOAD_SUCCESS)
                        finish()
                    }
                }
            })
    }


    private fun uploadVideo(path: String) {
        // first is the upload progress (0..1), second the uploaded URL once finished
        ImageUploader.uploadWithProgress(path, object : ResultCallback<Pair<Double, String?>> {
            override fun onResult(result: Pair<Double, String?>?) {
                // A null result is treated as failure: loading and the progress label are hidden
                // and an error toast is shown.
                if (result == null) {
                    hideLoading()
                    tvProgress.visibility = View.GONE
                    showToast("视频上传失败，请重试！")
                    return
                }

                val progress = result.first
                val netUrl = result.second
                // An in-range progress with no URL yet is a progress tick; for example 0.4567 is
                // shown as 45.67%.
                if (progress >= 0 && progress <= 1 && netUrl.isNullOrBlank()) {
                    tvProgress.visibility = View.VISIBLE
                    tvProgress.text = "正在上传视频，上传进度：%.2f%%".format(progress * 100)
                    return
                }

                // A non-blank URL means the upload finished, so it is appended to the grid. A
                // result whose progress is out of range and whose URL is blank matches neither
                // branch and is ignored.
                if (!netUrl.isNullOrBlank()) {
                    hideLoading()
                    tvProgress.visibility = View.GONE
                    val newData = arrayListOf(netUrl)
                    areaVideo.addData(newData)
                    tvTitle.title = "视频${areaVideo?.data?.size ?: 0}/9"
                }
            }
        }, false)
    }

}
