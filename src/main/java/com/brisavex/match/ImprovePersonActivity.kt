/*
 * Lets the user set an avatar and a nickname, then moves on to tag selection. initViews loads the
 * stored avatar into the photo field, and that field is then shared by the name watcher, the
 * picker callback and the title's right button. When that button is clicked, it first validates
 * the input. If the avatar and nickname are unchanged, it opens the next pages directly. Otherwise
 * it uploads a newly picked photo and calls saveUserInfo, which saves to the server, updates the
 * local user info, broadcasts EVENT_USER_UPDATED and hands over to ChooseTagActivity.
 */
package com.brisavex.match

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.brisavex.album.AlbumFile
import album.picker.AlbumPicker
import com.brisavex.library.ResourceHelper
import com.brisavex.base.library.ResultCallback
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter as ComponentsHub
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.TitleView
import com.brisavex.base.view.sky.MeteorSkyLayout

class ImprovePersonActivity : BaseActivity() {

    /**
     * Holds the stored avatar after initViews, or the local path of a picked image. The button
     * highlight and the upload decision both read this field.
     */
    private var photo: String? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ImprovePersonActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.match_activity_improve_person)

        setViewVisibility(findViewById<View>(R.id.vEmpty), View.VISIBLE)
        initViews()
    }

    override fun onResume() {
        super.onResume()

        // The sky animation runs only while the screen is visible: it starts in onResume and is
        // stopped again in onStop.
        findViewById<MeteorSkyLayout>(R.id.skyLayout).start()
    }

    override fun onStop() {
        super.onStop()

        findViewById<MeteorSkyLayout>(R.id.skyLayout).stop()
    }

    private fun initViews() {
        // Seeds photo with the saved avatar, so a user who already has one can pass the avatar
        // check without picking again.
        photo = UserManager.getUserInfo().photo

        ResourceHelper.loadImage(
            photo, findViewById<RCImageView>(R.id.ivAvatar), true,
            ResourceHelper.dp2px(100f)
        )

        // "用户" + user id is the default nickname; only prefill a nickname the user chose
        if (UserManager.getNickName2() != "用户${UserManager.getUid2()}") {
            findViewById<EditText>(R.id.etName).setText(UserManager.getNickName2())
        }

        findViewById<EditText>(R.id.etName)
            .addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Shows the current length against 8, for example "abc" gives "3/8". This
                        // is display only; nothing here cuts the text at 8.
                        if (s.toString().isNotEmpty()) {
                            findViewById<TextView>(R.id.tvTip).text =
                                "${s.toString().length}/8"
                        } else {
                            findViewById<TextView>(R.id.tvTip).text = "0/8"
                        }
                        // The right button turns yellow once both an avatar and a non-empty name
                        // exist. This is the same check the picker callback runs, so either input
                        // can complete the pair.
                        if (!photo.isNullOrBlank() && findViewById<EditText>(R.id.etName)
                                .text.toString().isNotEmpty()
                        ) {
                            findViewById<TitleView>(R.id.titleView).rightButton.background =
                                ResourceHelper.getDrawable(R.drawable.round_yellow)
                        }
                    }
                }
            )

        findViewById<FrameLayout>(R.id.flPhoto)
            .setOnClickListener {
                // Opens a square-cropped picker without the camera option. Only the first returned
                // file is used.
                AlbumPicker.choose(ratio = 1.0f, showCamera = false, callback = object : ResultCallback<List<AlbumFile>> {
                    override fun onResult(result: List<AlbumFile>?) {
                        if (!result.isNullOrEmpty()) {
                            // photo keeps the upload path, while the preview loads displayPath. If
                            // imageLoader is null, the preview is skipped but the path is still
                            // kept.
                            photo = result[0].path
                            imageLoader?.load(result[0].displayPath)
                                ?.into(findViewById<RCImageView>(R.id.ivAvatar))

                            if (!photo.isNullOrBlank() && findViewById<EditText>(R.id.etName)
                                    .text.toString().isNotEmpty()
                            ) {
                                findViewById<TitleView>(R.id.titleView).rightButton.background =
                                    ResourceHelper.getDrawable(R.drawable.round_yellow)
                            }
                        }
                    }
                })
            }

        findViewById<TitleView>(R.id.titleView).setRightClick(object : ResultCallback<Void> {
            override fun onResult(result: Void?) {
                // The avatar check fails only when neither the current photo field nor the stored
                // photo is set.
                if (StringUtil.isBlank(photo) && StringUtil.isBlank(UserManager.getPhoto2())) {
                    showToast("请选择头像")
                    return
                }

                // A nickname is required only while the user still has the default nickname.
                if (UserManager.getNickName2() == "用户${UserManager.getUid2()}" &&
                    StringUtil.isBlank(findViewById<EditText>(R.id.etName).text.toString())
                ) {
                    showToast("请输入昵称")
                    return
                }

                // A blank field falls back to the stored nickname. For example, "  " keeps the
                // current name, which counts as unchanged in the next check.
                val nickName = findViewById<EditText>(R.id.etName).text.toString()
                    .ifBlank { UserManager.getNickName2() }
                // nothing changed: go straight to the next step
                if (photo.isNullOrBlank() && UserManager.getNickName2() == nickName) {
                    // In this early-exit path, this screen is not finished, unlike after a save.
                    AppRouter.openDressPage(this@ImprovePersonActivity)

                    ChooseTagActivity.start(this@ImprovePersonActivity)
                    return
                }

                showLoading()
                // Uploads only when photo differs from the stored photo. Otherwise only the
                // nickname is saved, and saveUserInfo leaves the avatar untouched.
                if (!photo.isNullOrBlank() && photo != UserManager.getPhoto2()) {
                    ImageUploader.uploadImage(
                        photo!!,
                        object : ResultCallback<String> {
                            override fun onResult(result: String?) {
                                // A blank upload result just hides the loading indicator. No
                                // message is shown and nothing is saved.
                                if (result.isNullOrBlank()) {
                                    hideLoading()
                                    return
                                }

                                saveUserInfo(result, nickName)
                            }
                        }
                    )
                } else {
                    saveUserInfo(nickName = nickName)
                }
            }
        })
    }

    /**
     * A null photo means "keep the current avatar". Both callers in this class always pass a
     * nickname.
     */
    private fun saveUserInfo(photo: String? = null, nickName: String? = null) {
        UserManager.updateUserInfo(
            photo = photo, nickName = nickName, callback =
            object : ResultCallback<UserInfoEntity> {
                override fun onResult(result: UserInfoEntity?) {
                    hideLoading()
                    // On failure, the loading indicator is already hidden, a toast is shown and
                    // the screen stays open so the user can retry.
                    if (result == null) {
                        showToast("保存失败，请重试")
                        return
                    }
                    if (result != null) {
                        // The returned entity replaces the local user only when the local user is
                        // not marked isReal. Otherwise only the fields below are patched in place.
                        if (!UserManager.getUserInfo().isReal) {
                            UserManager.saveUserInfo(result)
                        }

                        // The photo is patched only when a new one was uploaded; otherwise the
                        // saved avatar is kept.
                        if (photo != null) UserManager.getUserInfo().photo = photo
                        // The field text is used only when no nickname was passed in.
                        UserManager.getUserInfo().nickName =
                            nickName ?: findViewById<EditText>(R.id.etName).text.toString()
                    }
                    // Listeners get the update event and the next screen opens only once the
                    // server returned a result.
                    ComponentsHub.getInstance().send(ComponentsHub.EVENT_USER_UPDATED)

                    ChooseTagActivity.start(this@ImprovePersonActivity)

                    finish()
                }
            }
        )
    }
}
