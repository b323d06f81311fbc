/*
 * Shows a master's profile page for the uid passed in the launch intent: it fetches the user info,
 * then the master stats, and fills barrageView with barrages. onCreate starts the user-info
 * request, and only a non-null result reaches renderUserInfo, which wires the remaining buttons
 * and issues the stats request; a null result just ends loading. onResume clears and reloads
 * barrages each time the page comes back, while onPause pauses the barrage timer. onActivityResult
 * handles the note editor's result as a note update and forwards any other result to the lazily
 * created imagePicker.
 */
package com.brisavex.party

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.brisavex.account.model.entity.UserInfoEntity
import app.ui.BaseActivity
import com.brisavex.base.library.ResultCallback as Callback
import com.brisavex.loveparty.R
import com.brisavex.loveparty.netimpl.ExpiryChecker
import com.brisavex.loveparty.ui.report.ReportListActivity
import com.brisavex.main.service.LocationService
import com.brisavex.main.service.TaskService
import com.brisavex.model.AppConfig
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Barrage
import com.brisavex.model.entity.BaseResult
import com.brisavex.model.entity.PageResult
import com.brisavex.model.entity.Result
import com.brisavex.party.model.MasterEnergyRepository
import com.brisavex.util.CollectionUtils
import com.brisavex.util.ImagePicker
import com.brisavex.util.StringUtils
import com.yalantis.ucrop.UCrop

import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.MoreDialog

import kotlinx.android.synthetic.main.activity_master.*

/**
 * 星主主页
 */
class MasterActivity : BaseActivity() {

    // Read from the "uid" extra and stays 0 if the extra is absent; it is the id passed to the
    // user-info, barrage and note requests.
    private var masterUid: Long = 0

    // Null until the owner first picks a background, then reused, which is why onActivityResult
    // calls it with a safe call.
    private var imagePicker: ImagePicker? = null

    // Last note read from the stats response and handed to the note editor as its starting text;
    // empty until the stats arrive or when no note is set.
    private var note: String = ""

    // Appends any returned content to barrageView rather than replacing it; loading is stopped
    // whether or not the response had content.
    private fun loadBarrages() {
        startLoading()
        TaskService.instance().loadBarrages(1, masterUid, object : ResponseCallback<PageResult<Barrage>>() {
            override fun onResponse(result: PageResult<Barrage>) {
                if (result.hasContent) {
                    barrageView.addBarrages(result.content!!)
                }
                stopLoading()
            }
        })
    }

    // A result carrying AppConfig.AppSettings.requestCode with RESULT_OK saves the new note and,
    // once the server answers, shows it in tvWord; every other result, including a cancelled note
    // edit, is forwarded to imagePicker when one exists.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AppConfig.AppSettings.requestCode && resultCode == Activity.RESULT_OK) {
            // The note editor returns the edited text under the "note" extra.
            val newNote = data!!.getStringExtra("note")
            startLoading()
            MasterEnergyRepository.instance().setNote(masterUid, newNote, object : ResponseCallback<BaseResult>() {
                override fun onResponse(result: BaseResult) {
                    stopLoading()
                    showToast("设置成功")
                    tvWord.text = newNote
                }
            })
        } else {
            imagePicker?.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before synthetic view references such as vEmpty and btnBack are
        // touched, since they are looked up in it.
        setContentView(R.layout.activity_master)
        setStatusBarAlphaForView(vEmpty, 0)
        masterUid = intent.getLongExtra("uid", 0)
        btnBack.setOnClickListener { finish() }
        startLoading()
        // Loading started here ends in renderUserInfo's stats callback; only a null entity stops
        // it directly.
        ExpiryChecker.instance().getUserInfo(masterUid, object : ExpiryChecker.UserInfoCallback() {
            override fun onGet(entity: UserInfoEntity?) {
                if (entity != null) {
                    renderUserInfo(entity)
                } else {
                    stopLoading()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        barrageView.pauseTimer()
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps barrages from showing twice when the page returns, because
        // loadBarrages appends.
        barrageView.clear()
        loadBarrages()
    }

    // Fills the header and wires actions that differ by isMySelf: the owner gets background
    // change, note editing and the barrage manager, while others get report and a send-barrage
    // dialog.
    private fun renderUserInfo(userInfo: UserInfoEntity) {
        glideRequests?.load(userInfo.photo)?.into(ivStarAvatar)
        glideRequests?.load(userInfo.photo)?.into(ivBg)
        ivStarName.text = userInfo.nickName
        ivStarName.isSelected = userInfo.isMale
        if (userInfo.isMySelf) {
            btnMore.setImageResource(R.mipmap.icon_master_notify)
        } else {
            btnMore.setImageResource(R.drawable.icon_more)
        }
        btnSend.isSelected = userInfo.isMySelf
        btnMore.setOnClickListener {
            // The single menu item depends on isMySelf, and onMenuClick checks the same flag to
            // pick the action.
            val more = MoreDialog(this)
            more.addItem(if (userInfo.isMySelf) "更换星主卡片背景图" else "举报")
            more.setMenuListener(object : MoreDialog.MenuListener {
                override fun onMenuClick() {
                    if (userInfo.isMySelf) {
                        // Crop options for a square 1:1 image with the bottom controls hidden.
                        val options = UCrop.Options()
                        options.withAspectRatio(1F, 1F)
                        options.setHideBottomControls(true)
                        // The picker and its listener are built on the first click only; later
                        // clicks reuse them along with the userInfo captured at that time.
                        if (imagePicker == null) {
                            imagePicker = ImagePicker(this@MasterActivity)
                            imagePicker!!.setPickListener(object : ImagePicker.PickListener {
                                override fun onPick(paths: MutableList<String>?) {
                                    // Only the first picked path is uploaded; the returned URL is
                                    // then saved as the background and loaded into ivBg.
                                    if (CollectionUtils.isNotEmpty(paths)) {
                                        startLoading()
                                        LocationService.instance().uploadImage(1, paths!![0], object : Callback<String> {
                                            override fun onResult(url: String) {
                                                MasterEnergyRepository.instance().setBackground(userInfo.uid, url, object : ResponseCallback<BaseResult>() {
                                                    override fun onResponse(result: BaseResult) {
                                                        stopLoading()
                                                        showToast("设置成功")
                                                        glideRequests?.load(url)?.into(ivBg)
                                                    }
                                                })
                                            }
                                        })
                                    }
                                }
                            })
                        }
                        imagePicker!!.pickImage(1, options)
                    } else {
                        ReportListActivity.start(this@MasterActivity, ReportListActivity.Box().apply {
                            this.reportType = 1
                            this.targetId = userInfo.uid
                        })
                    }
                }
            })
        }
        // This callback is what stops the loading started in onCreate.
        MasterEnergyRepository.instance().getMasterInfo(userInfo.uid, object : ResponseCallback<Result<Map<String, Any>>>() {
            override fun onResponse(result: Result<Map<String, Any>>) {
                stopLoading()
                if (result.hasContent) {
                    val data = result.data!!
                    // Numeric values arrive as Double and are truncated for display, so 12.0 shows
                    // as 12 before the unit text.
                    tvDuration.text = "${(data["holderContinue"] as Double).toInt()}分钟"
                    tvMaskCount.text = "${(data["holderCp"] as Double).toInt()}对"
                    tvSparCount.text = "${(data["holderEnergy"] as Double).toInt()}颗"
                    var background = ""
                    // The background is replaced only when the key exists and its text is
                    // non-empty; otherwise the photo loaded into ivBg above stays.
                    if (data.containsKey("holderBackground")) {
                        background = data["holderBackground"].toString()
                        if (StringUtils.isNotEmpty(background)) {
                            glideRequests?.load(background)?.into(ivBg)
                        }
                    }
                    // A missing key or a null value gives an empty note, so nothing is stored
                    // or shown as the note.
                    note = data["holderNote"]?.toString() ?: ""
                    if (StringUtils.isNotEmpty(note)) {
                        tvWord.text = data["holderNote"].toString()
                    }
                    // rank goes through its string form to a Float and then an Int, so 3.0 shows
                    // as 3.
                    val rank = data["rank"].toString().toFloat()
                    tvRank.text = "当前排名：${rank.toInt()}"
                }
            }
        })
        // Only the owner can open the note editor; its answer returns through onActivityResult
        // under the same request code.
        if (userInfo.isMySelf) {
            tvWord.setOnClickListener {
                MasterNoteActivity.start(this, AppConfig.AppSettings.requestCode, note)
            }
        }
        flRank.setOnClickListener {
            MasterRankActivity.start(this)
        }
        // The owner opens the barrage manager page; anyone else gets an input dialog that sends
        // one barrage and appends the returned barrage to barrageView.
        btnSend.setOnClickListener {
            if (userInfo.isMySelf) {
                MasterBarrageActivity.launch(this, masterUid)
            } else {
                val dialog = object : BaseDialog(this@MasterActivity) {
                    override fun bindView(view: View) {
                        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
                        view.findViewById<TextView>(R.id.tvEnsure).setOnClickListener {
                            val etInput = view.findViewById<EditText>(R.id.etInput)
                            // Empty input keeps the dialog open and only shows a toast; non-empty
                            // input closes it before sending.
                            if (StringUtils.isNotEmpty(etInput.text.toString())) {
                                dismiss()
                                startLoading()
                                TaskService.instance().sendBarrage(masterUid, etInput.text.toString(), object : ResponseCallback<Result<Barrage>>() {
                                    override fun onResponse(result: Result<Barrage>) {
                                        stopLoading()
                                        if (result.hasContent) {
                                            barrageView.addBarrage(result.data!!)
                                            showToast("发送成功")
                                        }
                                    }
                                })
                            } else {
                                showToast("输入内容不能为空~")
                            }
                        }
                        val etInput = view.findViewById<EditText>(R.id.etInput)
                        // The keyboard is raised for the input as soon as the dialog view is
                        // bound.
                        showKeyboard(etInput)
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.layout_dialog_send_barrage
                    }
                }
                dialog.show()
            }
        }
    }

    companion object MasterActivityLauncher {
        /**
         * Puts the uid under the "uid" key that onCreate reads.
         */
        fun launch(context: Context, uid: Long) {
            val intent = Intent(context, MasterActivity::class.java);
            intent.putExtra("uid", uid)
            context.startActivity(intent);
        }
    }
};
