/*
 * Shows the signed-in user's profile for editing: avatar, nickname, birthday, sex, city, a
 * VIP-only social value, and the registration date with days elapsed since. onCreate binds the
 * views, wires each row's click handler, then fills every field from UserManager.getUserInfo().
 * Avatar, birthday and city edits call UserManager.updateUserInfo behind a loading indicator and
 * refresh the row only when the returned entity is non-null. onResume compares the VIP status from
 * the previous resume to catch a user who has just become VIP.
 */
package com.brisavex.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.BaseActivity
import com.brisavex.base.activity.InputActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.util.DateUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.KVCombinationView
import user.dialog.CityPickerDialog
import user.dialog.DatePickerDialog
import user.dialog.SocialValueDialog
import user.dialog.UploadAvatarDialog

class EditMyInfoActivity : BaseActivity() {

    private lateinit var mNickName: KVCombinationView
    private lateinit var mBirthday: KVCombinationView
    private lateinit var mSex: KVCombinationView
    private lateinit var mAddr: KVCombinationView
    private lateinit var mKvVip: KVCombinationView
    private lateinit var mTvTime: TextView
    private lateinit var mEtDays: TextView
    private lateinit var avatar: ImageView

    /**
     * Starts at -1 so the first onResume can never match the check for 0; afterwards it holds the
     * vipStatus seen at the last resume.
     */
    private var lastVipStatus = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(Color.WHITE)
        setContentView(R.layout.user_activity_edit_my_info)

        mNickName = findViewById(R.id.aepi_nickname)
        mBirthday = findViewById(R.id.aepi_birthday)
        mSex = findViewById(R.id.aepi_sex)
        mAddr = findViewById(R.id.aepi_addr)
        mKvVip = findViewById(R.id.kvVip)
        mTvTime = findViewById(R.id.tvTime)
        mEtDays = findViewById(R.id.etDays)
        avatar = findViewById(R.id.avatar)

        bindClicks()
        bindUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // A user who was non-VIP at the last resume, for example before leaving for the VIP page,
        // and is VIP now gets the unset prompt because no social value has been chosen yet.
        if (lastVipStatus == 0 && UserManager.getUserInfo().vipStatus != 0) {
            mKvVip.setName("未设置")
        }
        lastVipStatus = UserManager.getUserInfo().vipStatus
    }

    private fun bindClicks() {

        findViewById<View>(R.id.llAvatar).setOnClickListener {
            UploadAvatarDialog(this) { path ->
                if (!path.isNullOrBlank()) {
                    showLoading()
                    // Uploads first and then saves the returned URL to the profile; the loading
                    // indicator stays up across both steps and is dismissed on every exit path.
                    ImageUploader.uploadImage(path, { url ->
                        if (url.isNullOrBlank()) {
                            dismissLoading()
                            showToast("头像上传失败")
                        } else {
                            UserManager.updateUserInfo(
                                photo=url,
                                callback= { entity ->
                                    dismissLoading()
                                    if (entity != null) {
                                        showToast("修改成功")
                                        // Reloads the avatar from the uploaded URL directly; a
                                        // null entity only dismisses the loading indicator, with
                                        // no message.
                                        AppHelper.loadAvatar(url,avatar,true)
                                    }
                                }
                            )
                        }
                    })
                }
            }.show()

        }

        findViewById<View>(R.id.aepi_nickname).setOnClickListener {

            // Prefills the input screen with the current nickname; a non-blank result only updates
            // the local row, and no updateUserInfo call is made here.
            InputActivity.start(
                this, 1,
                UserManager.getNickName2()
            ) {
                if (!it.isNullOrBlank()) {
                    setFieldValue(mNickName, it)
                }
            }

        }

        findViewById<View>(R.id.llVip).setOnClickListener {
            // Any non-zero vipStatus counts as VIP. The chosen option replaces the row text but is
            // not saved from this handler.
            if (UserManager.getUserInfo().vipStatus != 0) {
                SocialValueDialog(this).showOptions { option ->
                    mKvVip.setName("")
                    mKvVip.setValue(option)
                }
            } else {
                AppRouter.openVipPage(this)
            }
        }

        findViewById<View>(R.id.aepi_birthday).setOnClickListener {
            DatePickerDialog(this).showDatePicker { date ->
                val birthday = DateUtil.formatDate(date, "yyyy-MM-dd")
                showLoading()

                UserManager.updateUserInfo(birthday = birthday) {
                    dismissLoading()
                    if (it != null) {
                        showToast("修改成功")
                        // Rebinds from UserManager rather than from the picked date, so the shown
                        // value also carries the constellation from the user info.
                        bindBirthday(UserManager.getUserInfo())
                    }
                }
            }
        }

        findViewById<View>(R.id.aepi_sex).setOnClickListener {

            // Changing sex requires the backpack item checked here; without it a confirm dialog
            // offers the shop, and the early return keeps the sex picker closed.
            if (!BackPackProxy.hasIdentifier52()) {
                showConfirmDialog(
                    "去购买",
                    "取消",
                    "请到商城购买性别更改卡～",
                    true
                ) {
                    if (it) {
                        AppRouter.openShopAllPage(this)
                    }
                }
                return@setOnClickListener
            }

            AppRouter.changeSex(this) { gender ->
                setFieldValue(mSex, if (gender == 1) "男" else "女")
            }

        }

        findViewById<View>(R.id.aepi_addr).setOnClickListener {
            CityPickerDialog(this).showWithCallback { area ->
                showLoading()
                // Expects the picked area as "province#city", for example "A#B" gives prov A and
                // city B, so addr[1] needs at least one '#'.
                val addr = area.split("#")
                UserManager.updateUserInfo(
                    prov = addr[0],
                    city = addr[1]
                ) {
                    dismissLoading()
                    if (it != null) {
                        showToast("修改成功")
                        setFieldValue(mAddr, addr[1])
                    }
                }
            }
        }

    }

    private fun bindUserInfo() {

        val entity = UserManager.getUserInfo()

        AppHelper.loadAvatar(entity.photo, avatar, true)

        setFieldValue(mNickName, entity.nickName)
        bindBirthday(entity)
        setFieldValue(mSex, if (entity.isMale) "男" else "女")
        setFieldValue(mAddr, entity.city)
        bindVip()

        mTvTime.text =
            DateUtil.formatChineseDate(UserManager.getUserInfo().registerTime) + "你降落到了唔哩星球"

        // Whole days since registration using integer division: 36 hours elapsed is 129600000 ms /
        // 86400000 = 1.
        mEtDays.text =
            ((System.currentTimeMillis() - UserManager.getUserInfo().registerTime) / (1000 * 60 * 60 * 24)).toString()
    }

    private fun bindVip() {

        val vipUser = UserManager.getUserInfo()

        // VIP with a social value of 0 or less shows the unset prompt, VIP with a positive value
        // shows, for example, "5 星星", and non-VIP leaves the row as the layout defines it.
        if (vipUser.vipStatus != 0 && vipUser.socialValue <= 0) {
            mKvVip.setName("未设置")
        } else if (vipUser.vipStatus != 0) {
            mKvVip.setName("")
            mKvVip.setValue(vipUser.socialValue.toString() + " 星星")
        }

    }

    /**
     * A null or blank value shows the row's unfilled state instead of an empty string.
     */
    private fun setFieldValue(view: KVCombinationView, value: String?) {
        if (StringUtil.isBlank(value)) {
            view.setValueUnfilled()
        } else {
            view.setValue(value)
        }
    }

    private fun bindBirthday(entity: UserInfoEntity) {

        // A birthday such as "1995-07-04" with a non-blank constellation X shows as
        // "1995.07.04(X)". If a constellation exists but the date does not split into three parts,
        // the row is left unchanged rather than marked unfilled.
        val noConstellation = StringUtil.isBlank(entity.constellation)

        if (!noConstellation) {
            val parts = entity.birthday.split("-".toRegex()).toTypedArray()
            if (parts.size == 3) {
                mBirthday.setValue(
                    entity.birthday.replace("-".toRegex(), ".") +
                            "(" + entity.constellation + ")"
                )
            }
        } else {
            mBirthday.setValueUnfilled()
        }

    }

    companion object {

        /**
         * The caller receives the outcome through its own onActivityResult under requestCode.
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, EditMyInfoActivity::class.java), requestCode)
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, EditMyInfoActivity::class.java))
        }
    }
}
