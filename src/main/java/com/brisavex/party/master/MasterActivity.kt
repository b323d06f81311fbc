/*
 * Shows the master profile page for the user whose uid arrives in the launching intent, with that
 * user's stats, background, note and a scrolling barrage wall. onCreate reads the extras and
 * fetches the user. onUserLoaded then passes a found user to bindStarInfo, which stores userInfo,
 * wires the owner or visitor controls and calls loadMasterInfo. onResume reloads barrages and
 * master info each time the page returns. The uid, userInfo and note fields are shared by the
 * click handlers and the nested dialog and listener classes. Most actions branch on isMySelf():
 * the owner edits the background and note, while visitors report and send barrages.
 */
package com.brisavex.party.master

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.dialog.MoreDialog
import com.brisavex.base.dialog.ReportDialogHelper
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Barrage
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.module.DataModule
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.DeviceCompat
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.BarrageView
import com.brisavex.base.view.image.CircleImageView
import com.brisavex.base.view.user.AttentionView
import com.brisavex.nim.proxy.UserInfoProxy
import com.brisavex.party.master.MasterUpgradeActivity
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MasterInfo
import album.picker.AlbumPicker
import app.ui.BaseActivity
import home.state.PartySettings

class MasterActivity : BaseActivity() {
    /**
     * Comes from the "uid" extra and is 0 when the extra is missing; barrage loading, sending and
     * note updates use it, while loadMasterInfo uses userInfo.uid instead.
     */
    private var uid = 0L
    /**
     * Stays null until the user fetch returns an entity; while it is null, loadMasterInfo does
     * nothing.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Latest known holder note, handed to MasterNoteActivity as its starting text; it is set from
     * the server response and after a successful note update.
     */
    private var note = ""
    /**
     * True when the page was opened from the person page; it picks the zoom transition on back and
     * stops onMasterSwitchClick from opening the person page again.
     */
    private var fromPerson = false
    private var attentionText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_master)
        val emptyView = findViewById<View>(R.id.vEmpty)
        setStatusBarAlphaForView(emptyView, 0)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener { onBackClick(it) }
        uid = intent.getLongExtra("uid", 0)
        fromPerson = intent.getBooleanExtra("fromPerson", false)
        findViewById<TextView>(R.id.tvMasterSwitch).setOnClickListener { onMasterSwitchClick(it) }
        findViewById<TextView>(R.id.tvWord).movementMethod = ScrollingMovementMethod.getInstance()
        // This loading state is dismissed either by onUserLoaded's null branch or by a
        // loadMasterInfo response.
        showLoading()
        UserInfoProxy.instance.fetchUserInfo(uid) { onUserLoaded(it) }
        // Runs one second later on the main thread, so it records whatever text the AttentionView
        // shows at that moment rather than at creation.
        CommUtil.runOnMainThreadDelayed(1000) { readAttentionText() }
        // The default background is set only when the memory check passes; bindStarInfo and
        // loadMasterInfo may later replace it.
        if (DeviceCompat.hasEnoughMemory20M()) {
            findViewById<ImageView>(R.id.ivBg).setImageResource(R.mipmap.party_main_bg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps barrages already shown from being added a second time when the page
        // resumes.
        findViewById<BarrageView>(R.id.barrageView).clearAll()
        loadBarrages()
        // If the user has not loaded yet this returns at once, and bindStarInfo makes the same
        // call once the entity arrives.
        loadMasterInfo()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the clear-and-reload in onResume, so the barrage timer runs only while the
        // page is in front.
        findViewById<BarrageView>(R.id.barrageView).disposeTimer()
    }

    /**
     * A null entity means no user info came back; the page only drops its loading state and stays
     * unbound.
     */
    private fun onUserLoaded(entity: UserInfoEntity?) {
        if (entity != null) {
            bindStarInfo(entity)
        } else {
            dismissLoading()
        }
    }

    private fun bindStarInfo(entity: UserInfoEntity) {
        // Must be set before loadMasterInfo, which returns early while userInfo is null.
        userInfo = entity
        loadMasterInfo()

        val tvAttention=findViewById<AttentionView>(R.id.tvAttention)
        tvAttention.bindTarget(entity.uid)

        val ivStarAvatar=findViewById<CircleImageView>(R.id.ivStarAvatar)
        AppHelper.loadAvatar(entity.photo, ivStarAvatar)

        // The photo background can be overwritten by holderBackground when the master info
        // response comes in, depending on which load finishes last.
        requestManager?.load(StringUtil.resizeImageUrl(entity.photo))?.into(findViewById(R.id.ivBg))

        val tvStarName=findViewById<TextView>(R.id.tvStarName)
        tvStarName.text = entity.nickName
        tvStarName.isSelected = entity.isMale

        // The owner gets an edit icon and the energy entry, and visitors get a plain more icon;
        // showMoreMenu and onSendClick use the same owner check.
        if (entity.isMySelf()) {
            findViewById<ImageButton>(R.id.btnMore).setImageResource(R.mipmap.party_ic_edit)
            findViewById<TextView>(R.id.tvPromotion).visibility = View.GONE
            findViewById<ImageView>(R.id.ivEnergy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvPromotion).setOnClickListener { onUpgradeClick(it) }
            findViewById<ImageView>(R.id.ivEnergy).setOnClickListener { onEnergyClick(it) }
        } else {
            findViewById<ImageButton>(R.id.btnMore).setImageResource(R.mipmap.ic_more_white)
        }
        val tvFans=findViewById<TextView>(R.id.tvFans)
        tvFans.setOnClickListener{onFansClick(entity, it) }

        val btnSend=findViewById<ImageButton>(R.id.btnSend)
        btnSend.isSelected = entity.isMySelf()

        findViewById<ImageButton>(R.id.btnMore).setOnClickListener {
            showMoreMenu(
                entity,
                it
            )
        }
        findViewById<ImageButton>(R.id.flRank).setOnClickListener { onRankClick(it) }
        btnSend.setOnClickListener{ onSendClick(entity, it) }
    }

    /**
     * Only the owner can open the fans list; other users get a privacy toast.
     */
    private fun onFansClick(infoEntity: UserInfoEntity, view: View) {
        if (infoEntity.isMySelf()) {
            FansActivity.start(this)
        } else {
            CommUtil.showToast("由于该用户隐私设置，粉丝列表不可见")
        }
    }

    /**
     * The owner sees two operations (change background, edit note) and visitors see one (report);
     * MoreOptionsListener routes each choice by the same owner check.
     */
    private fun showMoreMenu(infoEntity: UserInfoEntity, view: View) {
        val moreDialog = MoreDialog(this)
        if (infoEntity.isMySelf()) {
            moreDialog.addCustomOperateText("更换背景")
            moreDialog.addCustomOperate2Text("编辑寄语")
        } else {
            moreDialog.addCustomOperateText("举报")
        }
        moreDialog.show(MoreOptionsListener(infoEntity, this))
    }

    /**
     * Carries the entity and the activity so the menu callbacks can read activity.note and drive
     * the activity's loading state.
     */
    class MoreOptionsListener(private var entity: UserInfoEntity, private var activity: MasterActivity) : MoreDialog.MoreListener() {

        override fun onCustomOperate() {
            if (entity.isMySelf()) {
                // Asks for a square crop (ratio 1) from the album picker.
                AlbumPicker.pickImage(ratio = 1f) { list ->
                    onAlbumPicked(list)
                }
            } else {
                ReportDialogHelper.showReportDialog(activity, 1, entity.uid)
            }
        }

        override fun onCustomOperate2() {
            // The request code from PartySettings must match the one checked in onActivityResult,
            // or the edited note is never applied.
            MasterNoteActivity.start(activity, PartySettings.getEleventhIdValue(), activity.note)
        }

        /**
         * A null or empty pick is ignored; only the first picked file is uploaded.
         */
        private fun onAlbumPicked(list: List<AlbumFile>?) {
            if (list?.isNotEmpty() == true) {
                activity.showLoading()
                ImageUploader.uploadImage(list[0].filePath, ResultCallback {
                    onImageUploaded(it)
                })
            }
        }

        private fun onImageUploaded(path: String?) {
            // On upload failure the loading started in onAlbumPicked is dismissed and a toast is
            // shown.
            if (path.isNullOrEmpty()) {
                activity.dismissLoading()
                CommUtil.showToast("上传失败")
            } else {
                // The uploaded path is saved as the master background, and BackgroundSaveCallback
                // reports the outcome.
                DanceApi.updateMasqueBackground(path, BackgroundSaveCallback(activity, path))
            }
        }

        /**
         * On success it drops the loading state, shows a toast and loads the image URL into ivBg
         * as is, without the resize used elsewhere.
         */
        class BackgroundSaveCallback(private val activity: MasterActivity, private val imageUrl: String) : BaseResultObserver<BaseResult>() {

            override fun onResult2(result: BaseResult) {
                activity.dismissLoading()
                activity.showToast("设置成功")
                activity.requestManager?.load(imageUrl)?.into(activity.findViewById(R.id.ivBg))
            }
        }

    }

    /**
     * The owner opens MasterBarrageActivity to see barrages for this uid, and visitors get the
     * input dialog.
     */
    private fun onSendClick(infoEntity: UserInfoEntity, view: View) {
        if (infoEntity.isMySelf()) {
            MasterBarrageActivity.launch(this, uid)
        } else {
            val dialog = BarrageInputDialog(this)
            dialog.show2()
        }
    }

    class BarrageInputDialog(private val masterActivity: MasterActivity) : BaseDialog(masterActivity) {

        override fun getLayoutId(): Int = R.layout.party_dialog_input_barrage

        override fun bindView(view: View) {
            val etInput = view.findViewById<EditText>(R.id.etInput)
            view.findViewById<View>(R.id.tvCancel).setOnClickListener { onCancelClick(it) }
            view.findViewById<View>(R.id.tvEnsure).setOnClickListener { onEnsureClick(etInput, masterActivity, it) }
            // The context: bindView runs in BaseDialog's constructor, before masterActivity is set.
            (context as MasterActivity).showKeyboard(etInput)
        }

        private fun onCancelClick(view: View) {
            dismiss()
        }

        /**
         * Blank input keeps the dialog open and shows a toast; non-blank input closes it first,
         * and nothing is sent from here when checkSensitiveWord returns true.
         */
        private fun onEnsureClick(etInput: EditText, activity: MasterActivity, view: View) {
            val txt = etInput.text.toString()
            if (StringUtil.isNotBlank(txt)) {
                dismiss()
                if (!DataModule.checkSensitiveWord(txt, 10)) {
                    activity.showLoading()
                    // The text is read again from etInput, after the dialog has already been
                    // dismissed.
                    DanceRoomApi.instance.sendBarrage(activity.uid, etInput.text.toString()) {
                        this.onBarrageSent(activity, it)
                    }
                }
            } else {
                activity.showToast("输入内容不能为空~")
            }
        }

        /**
         * Loading is dismissed on every response, but a barrage is added to the view and a toast
         * shown only when it is non-null.
         */
        private fun onBarrageSent(activity: MasterActivity, barrage: Barrage?) {
            activity.dismissLoading()
            if (barrage != null) {
                activity.findViewById<BarrageView>(R.id.barrageView).addBarrage(barrage)
                activity.showToast("发送成功")
            }
        }

    }

    /**
     * Opened from elsewhere, it opens the person page, sets fromPerson so the exit uses the zoom
     * animation, and then closes this page; opened from the person page, it just goes back.
     */
    private fun onMasterSwitchClick(view: View) {
        if (!fromPerson) {
            fromPerson = true
            AppRouter.openPersonInfoPage(this, uid)
        }
        onBackPressed()
    }

    private fun loadBarrages() {
        showLoading()
        // Requests page 1 with an empty string argument, so only the first page of barrages is
        // shown.
        DanceRoomApi.instance.retrieveBarrages(1, uid, "", object : BaseResultObserver<PageResult<Barrage>>() {
            override fun onResult2(result: PageResult<Barrage>) {
                dismissLoading()
                val barrages = result.content
                if (barrages?.isNotEmpty() == true) {
                    findViewById<BarrageView>(R.id.barrageView).addBarrages(barrages)
                }
            }
        })
    }

    private fun loadMasterInfo() {
        val infoEntity = userInfo ?: return
        DanceApi.getHolderInfo(infoEntity.uid, object : BaseResultObserver<Result<MasterInfo>>() {

            override fun onResult2(result: Result<MasterInfo>) {
                dismissLoading()
                // hasContent is checked before data is forced non-null with !!.
                if (result.hasContent) {
                    val biInfo = result.data!!
                    // The integral detail link appears only on the user's own page when
                    // isHighMaster is set.
                    if (userInfo!!.isMySelf() && userInfo!!.isHighMaster) {
                        findViewById<TextView>(R.id.tvIntegral).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvIntegral).text = StringUtil.buildTextWithIcon(
                            "详情",
                            AppHelper.getDrawable(R.mipmap.arrow_white_right)
                        )
                        findViewById<TextView>(R.id.tvIntegral).setOnClickListener { onDetailClick(it) }
                    }

                    // Only the owner's fan count gets an arrow icon, matching onFansClick, where
                    // only the owner can open the list.
                    if (userInfo!!.isMySelf()) {
                        findViewById<TextView>(R.id.tvFans).text = StringUtil.buildTextWithIcon(
                            "粉丝${biInfo.attentionSize}",
                            AppHelper.getDrawable(R.mipmap.arrow_white_right)
                        )
                    } else {
                        findViewById<TextView>(R.id.tvFans).text = "粉丝${biInfo.attentionSize}"
                    }

                    // Durations are shown in minutes, mask pairs as a count of pairs, and energy
                    // as a count of pieces.
                    findViewById<TextView>(R.id.tvDuration).text = "${biInfo.holderContinue}分钟"
                    findViewById<TextView>(R.id.tvMaskCount).text = "${biInfo.holderCp}对"
                    findViewById<TextView>(R.id.tvSparCount).text = "${biInfo.holderEnergy}颗"
                    // A non-blank server background replaces the photo background set in
                    // bindStarInfo.
                    if (StringUtil.isNotBlank(biInfo.holderBackground)) {
                        requestManager?.load(StringUtil.resizeImageUrl(biInfo.holderBackground))?.into(findViewById(R.id.ivBg))
                    }
                    // A blank note leaves both the shown text and the note field unchanged.
                    if (StringUtil.isNotBlank(biInfo.holderNote)) {
                        note = biInfo.holderNote
                        findViewById<TextView>(R.id.tvWord).text = biInfo.holderNote
                    }
                }
            }
        })
    }

    private fun onRankClick(view: View) {
        AppRouter.openMaskRankPage(this)
    }

    private fun onUpgradeClick(view: View) {
        MasterUpgradeActivity.start(this)
    }

    private fun onEnergyClick(view: View) {
        MasterEnergyActivity.start(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PartySettings.getEleventhIdValue() && resultCode == Activity.RESULT_OK) {
            // A missing "note" extra returns before loading starts.
            val newNote = data?.getStringExtra("note") ?: return
            showLoading()
            // The new text appears after 500 ms whatever the server answers, while the note field
            // changes only in the success callback.
            CommUtil.runOnMainThreadDelayed(500) {
                showNote(newNote)
            }
            DanceApi.updateMasqueNote(uid, newNote, object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismissLoading()
                    showToast("设置成功")
                    note = newNote
                }
            })
        }
    }

    private fun showNote(newNote: String) {
        findViewById<TextView>(R.id.tvWord).text = newNote
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun readAttentionText() {
        attentionText = findViewById<AttentionView>(R.id.tvAttention).text.toString()
    }

    private fun onDetailClick(view: View) {
        WebViewActivity.open(
            this, AppUrlConfig.getMasterDetailsUrl())
    }

    /**
     * Uses the reverse of the zoom transition that start applies when fromPerson is true.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromPerson) {
            overridePendingTransition(R.anim.zoom_enter_in, R.anim.zoom_exit_in)
        }
    }

    companion object Launcher {
        /**
         * start master page
         *
         * @param fromPerson true -- from person center, persona enter
         */
        fun start(activity: Activity, uid: Long, fromPerson: Boolean = false) {
            val intent = Intent(activity, MasterActivity::class.java)
            intent.putExtra("uid", uid)
            if (fromPerson) {
                intent.putExtra("fromPerson", true)
            }
            activity.startActivity(intent)
            if (fromPerson) {
                activity.overridePendingTransition(R.anim.zoom_enter_out, R.anim.zoom_exit_out)
            }
        }
    }
}
