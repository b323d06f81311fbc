/*
 * Lets the user set one chat background for all chats, from an album pick or a cropped pick, or
 * reset it to the default. Both pick paths pass a width-to-height ratio of the screen to
 * AlbumPicker and send the chosen file path through applyBackground, which stores it with
 * NimChatCache. The reset button only clears the stored background files after the user confirms
 * in a dialog.
 */
package com.brisavex.account

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import account.databinding.AppSetChatBgBinding
import album.picker.AlbumPicker
import app.api2.NimChatCache
import app.ui.BaseActivity
import com.brisavex.album.AlbumFile
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper

/**
 * 自定义聊天背景
 */
class AppSetChatBgActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AppSetChatBgActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: AppSetChatBgBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppSetChatBgBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        //相册选取
        binding.flChooseAlbum.setOnClickListener { v ->
            val widthSize = AppHelper.getScreenWidth().toFloat()
            val heightSize = AppHelper.getScreenHeight().toFloat()
            // The ratio is screen width over height, e.g. 1080 / 2340 ≈ 0.46, and is given to the
            // picker as its ratio.
            val size = widthSize / heightSize
            AlbumPicker.pickImage(ratio = size) { result ->
                handleAlbumResult(result)
            }
        }

        //拍摄作为聊天背景
        binding.flCamera.setOnClickListener { v ->
            val widthSize = AppHelper.getScreenWidth().toFloat()
            val heightSize = AppHelper.getScreenHeight().toFloat()
            val size = widthSize / heightSize
            AlbumPicker.pickCroppedImage(size) { albumFile ->
                if (albumFile != null) {
                    // A null result leaves the current background unchanged.
                    applyBackground(albumFile.filePath)
                }
            }
        }

        //恢复默认聊天背景
        binding.flDefault.setOnClickListener { view ->
            val confirmDialog = ConfirmDialog2(this, "恢复默认聊天背景？", null)
            confirmDialog.showWithListener(ResetConfirmListener())
        }
    }

    private fun handleAlbumResult(result: List<AlbumFile>?) {
        if (result != null && result.isNotEmpty()) {
            // Only the first picked file is used; a null or empty list does nothing.
            val path = result[0].filePath
            applyBackground(path)
        }
    }

    /**
     * 将背景图设置为全局聊天背景
     */
    private fun applyBackground(path: String?) {
        // A null or blank path shows the failure toast and never reaches the cache.
        if (!path.isNullOrBlank()) {
            showToast("设置成功")
            NimChatCache.setAllChatBackground(path)
        } else {
            showToast("设置失败")
        }
    }

    class ResetConfirmListener : ConfirmDialog2.ConfirmListenerAdapter() {

        override fun onConfirm() {
            // Runs only on confirm; cancelling keeps the current background.
            NimChatCache.clearChatBackgroundFiles()
        }
    }
}
