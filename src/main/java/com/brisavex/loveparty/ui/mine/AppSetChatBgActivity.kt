/*
 * Lets the user set a chat background from an image they pick or photograph, or restore the
 * default. The two image views both call the picker with the same crop options. The third view
 * opens a confirm dialog, and its OK button runs RestoreDefaultListener. The picker receives
 * results through onActivityResult and then calls its pick listener, which saves the first
 * returned path in UserConfig.
 */
package com.brisavex.loveparty.ui.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageButton
import app.ui.BaseActivity
import com.brisavex.base.UserConfig
import com.brisavex.library.ResourceHelper
import com.brisavex.loveparty.R
import com.brisavex.util.ImagePicker
import com.yalantis.ucrop.UCrop
import com.brisavex.base.dialog.ConfirmDialog

class AppSetChatBgActivity : BaseActivity() {

    private val presenter = ImagePicker(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker sees every result first; only results it returns false for are passed on to
        // the base class.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_app_set_chat_bg)
        setStatusBarLightMode(Color.WHITE)

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            finish()
        }

        val options = UCrop.Options()
        // Crop ratio matches the screen's width to height, e.g. 1080x1920 gives 1080 : 1920, so the
        // picture fills the chat screen without stretching.
        options.withAspectRatio(ResourceHelper.get().width().toFloat(), ResourceHelper.get().height().toFloat())
        // Hiding the bottom controls leaves the crop fixed at the screen ratio set above.
        options.setHideBottomControls(true)

        findViewById<FrameLayout>(R.id.flChooseAlbum).setOnClickListener {
            presenter.pick(1, options)
        }
        findViewById<FrameLayout>(R.id.flCamera).setOnClickListener {
            presenter.pick(2, options)
        }
        findViewById<FrameLayout>(R.id.flDefault).setOnClickListener {
            ConfirmDialog(this, "恢复默认聊天背景？", null).apply { setConfirmListener(RestoreDefaultListener()) }.show()
        }

        // The listener is registered in onCreate, before a click can start a pick. Only the first
        // path in the list is saved, even if more come back.
        presenter.setPickListener(object : ImagePicker.PickListener {
            override fun onPicked(list: MutableList<String>) {
                showToast("设置成功")
                UserConfig.getInstance().setChatBackground(list[0])
            }
        })
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AppSetChatBgActivity::class.java))
        }
    }
}
