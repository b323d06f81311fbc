/*
 * Shows a user's album images in a three-column grid and, on the user's own profile, lets them add
 * or delete images. The shared imageUrls list drives the adapter. On the own profile it ends with
 * a "+" entry that stands for the add button. Tapping an image opens a preview. Tapping "+" picks
 * up to nine local images, uploads them, then calls updateBackgrounds. A delete result from the
 * preview comes back through onActivityResult and goes through the same method. That method sends
 * the new list to the server and changes the cache and adapter only after the server confirms.
 */
package com.brisavex.user

import app.user.adapter.AlbumAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brisavex.album.AlbumFile
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.util.CommUtil
import app.decoration.SpacingItemDecoration
import kotlinx.android.synthetic.main.user_activity_person_album.*
import album.picker.AlbumPicker
import app.provider.ItemClickProvider
import app.ui.BaseActivity

class MyAlbumActivity : BaseActivity() {

    /**
     * Holds the grid's entries in display order: the user's backgrounds, then "+" when the profile
     * is the user's own.
     */
    private val imageUrls: MutableList<String> = ArrayList()
    /**
     * Read once when the activity is created, so later changes to the cached user do not reach
     * this field.
     */
    private var userInfo: UserInfoEntity = UserManager.getUserInfo()
    private var adapter: AlbumAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.user_activity_person_album)
        applyStatusBarColor(Color.WHITE)

        rvContent.layoutManager = GridLayoutManager(this, 3)
        rvContent.addItemDecoration(SpacingItemDecoration(AppHelper.dp2px(8f), AppHelper.dp2px(8f), true, false))

        imageUrls.clear()
        if (CommUtil.isNotEmptyArray(userInfo.backgrounds)) {
            imageUrls.addAll(userInfo.backgrounds!!)
        }
        if (userInfo.isMySelf()) {
            //添加按钮占位
            imageUrls.add("+")
        }
        adapter = AlbumAdapter(rvContent, imageUrls)
        rvContent.adapter = adapter

        rvContent.addOnItemTouchListener(object : ItemClickProvider<AlbumAdapter>() {
            override fun onItemClick(adapter: AlbumAdapter, view: View, position: Int) {
                if (imageUrls[position] != "+") {
                    // Excludes the trailing "+" so preview positions match grid positions. For
                    // example, [a, b, +] gives paths [a, b], and tapping b passes position 1.
                    val paths = imageUrls.subList(0, if (userInfo.isMySelf()) imageUrls.size - 1 else imageUrls.size).toTypedArray()
                    val box = MyAlbumPreviewActivity.Box().apply {
                        this.showMore = true
                        this.showReport = !userInfo.isMySelf()
                        this.showDel = userInfo.isMySelf()
                        this.uid = userInfo.uid
                        this.paths = paths
                        this.position = position
                    }
                    MyAlbumPreviewActivity.start(this@MyAlbumActivity, box)
                } else {
                    AlbumPicker.pickImage(9) { files: List<AlbumFile>? ->
                        if (files != null && files.isNotEmpty()) {
                            val paths = files.map { it.filePath }
                            startUpload(paths)
                        }
                    }
                }
            }
        })
    }


    private fun startUpload(paths: List<String>) {
        showLoading()
        val imgPaths = paths
        ImageUploader.uploadImages(imgPaths, { imgUrls ->
            if (imgUrls != null && imgUrls.size == imgPaths.size) {
                updateBackgrounds(true, imgUrls.values.toList())
            } else {
                dismissLoading()
                showToast("照片上传失败，请重试！")
            }
        }, showLoading = false)
    }

    /**
     * @param kind true add,false delete
     * @param imgUrls 新增或删除的图片地址
     */
    private fun updateBackgrounds(kind: Boolean, imgUrls: List<String>) {
        // Builds the complete list that will replace the user's backgrounds on the server.
        val newImageUrls = ArrayList<String>()
        //原有的图片
        newImageUrls.addAll(imageUrls.subList(0, imageUrls.size - 1))

        if (kind) {
            //新增的
            newImageUrls.addAll(imgUrls)
        } else {
            //删除的
            for (s in imgUrls) {
                // Removes only the first equal entry, so a duplicate URL leaves its other copies
                // in place.
                newImageUrls.remove(s)
            }
        }

        UserManager.updateUserInfo(background = newImageUrls) { userInfo: UserInfoEntity? ->
            dismissLoading()
            if (null != userInfo && userInfo.isReal) {
                //更新数据进缓存
                if (!UserManager.getUserInfo().isReal) {
                    UserManager.saveUserInfo(userInfo)
                }
                UserManager.getUserInfo().backgrounds = newImageUrls.toTypedArray()

                if (kind) {
                    //添加
                    adapter?.addData(imageUrls.size - 1, imgUrls)
                } else {
                    //删除
                    for (url in imgUrls) {
                        // Skips a URL that is no longer in imageUrls, because removeAt would fail
                        // with -1.
                        if (imageUrls.indexOf(url) == -1) {
                            continue
                        }
                        if (isActivityAlive) {
                            adapter?.removeAt(imageUrls.indexOf(url))
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == AccountFormatter.RESULT_DELETE && data != null) {
            val index = data.getIntExtra("intValue", 0)
            // The preview reports the deleted index as an "intValue" extra, which falls back to 0
            // when absent, and the index is mapped back to its URL here.
            updateBackgrounds(false, listOf(imageUrls[index]))
        }
    }

    companion object

}
