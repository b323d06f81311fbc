/*
 * Shows a form that either creates a room or edits the current one, chosen by the boolean intent
 * extra "isCreate" (default true). onCreate wires the text watchers and click listeners, then
 * fillViews fills the form from PartySettings or from PartyRoomManage.roomEntity. Tapping the
 * cover picks an image, uploads it, and stores the URL in PartySettings.coverSelf. That field is
 * then read by updateCover, validateInput and the request. On confirm, validateInput checks the
 * form and saves name and notice to PartySettings, and a UserProfile is sent through
 * DanceApi.startDance or DanceApi.updateRoom. The matching observer hides the loading indicator
 * and closes the screen.
 */
package com.brisavex.mask

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import album.picker.AlbumPicker
import app.ui.BaseActivity
import com.brisavex.album.AlbumFile
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import com.brisavex.party.proxy.PartyRoomProxy
import home.state.PartySettings
import home.state.UserProfile
import party.binding.CreateRoomBinding

class CreateUnionRoomActivity : BaseActivity() {

    companion object

    /**
     * Assigned first thing in onCreate; every other method reads it, so none may run before
     * onCreate.
     */
    private lateinit var binding: CreateRoomBinding
    /**
     * Overwritten from the intent in onCreate before fillViews runs; selects the create or edit
     * branch in fillViews and onConfirmClick.
     */
    private var isCreate = true

    /**
     * Used by the edit path in onConfirmClick. Unlike UpdateRoomObserver it does not check
     * hasContent, so the screen closes whatever the result holds.
     */
    private class CreateRoomObserver(private val activity: CreateUnionRoomActivity) :
        BaseResultObserver<Result<PartyRoomEntity>>() {
        public override fun onResult2(result: Result<PartyRoomEntity>) {
            activity.dismissLoading()
            activity.finish()
        }
    }

    // 创建房间接口返回回来后，把房间放到房间代理里，然后进入房间界面
    private class UpdateRoomObserver(private val activity: CreateUnionRoomActivity) :
        BaseResultObserver<Result<PartyRoomEntity>>() {
        /**
         * On a result without content only the loading indicator is hidden and the screen stays
         * open, so the user can press confirm again. The non-null assertion relies on hasContent
         * meaning data is set.
         */
        public override fun onResult2(result: Result<PartyRoomEntity>) {
            activity.dismissLoading()
            if (result.hasContent) {
                val partyRoomEntity = result.data!!
                PartyRoomProxy.enterRoomInternal(partyRoomEntity)
                activity.finish()
            }
        }
    }


    private fun onCoverClick(v: View) {
        // 上传封面图
        AlbumPicker.pickImage(1, 2.85f, false) { mAlbumFiles ->
            onAlbumSelected(mAlbumFiles)
        }
    }

    /**
     * Only the first picked file is uploaded. A null or empty list shows the failure toast without
     * starting the loading indicator, which onCoverUploaded would otherwise hide.
     */
    private fun onAlbumSelected(mAlbumFiles: List<AlbumFile>?) {
        if (!mAlbumFiles.isNullOrEmpty()) {
            CommUtil.showLoading()
            val url = mAlbumFiles[0].filePath
            ImageUploader.uploadFileAuto(url, { s: String? ->
                onCoverUploaded(s)
            })
        } else {
            CommUtil.showToast("上传失败")
        }
    }

    private fun onCoverUploaded(imgUrl: String?) {
        // The loading indicator started in onAlbumSelected is hidden whether or not the upload
        // succeeded.
        CommUtil.hideLoading()
        if (imgUrl.isNullOrEmpty()) {
            CommUtil.showToast("上传失败")
            return
        }
        // Once coverSelf is set, validateInput's cover check passes and the URL is what
        // onConfirmClick sends. The image load is skipped if requestManager is null.
        PartySettings.coverSelf = imgUrl
        requestManager?.load(imgUrl)?.into(binding.ivCover)
        binding.ivCover.background = AppHelper.getDrawable(R.drawable.round_room_10dp)
        binding.ivChange.visibility = View.VISIBLE
    }

    /**
     * In edit mode the notice set from PartySettings is overwritten below by the room's own
     * notice.
     */
    private fun fillViews() {
        // 公会房或者从房间界面调出界面
        if (PartySettings.partyNoticeSelf.isNotBlank()) {
            binding.etNotice.setText(PartySettings.partyNoticeSelf)
        }
        if (isCreate) {
            binding.titleView.setTitle("男生")
            binding.tvUnionBoy.isSelected = true
            if (PartySettings.partyName.isNotBlank()) {
                binding.etRoomName.setText(PartySettings.partyName)
            } else {
                // With no saved name, the default is the user's nickname followed by a fixed
                // suffix.
                binding.etRoomName.setText(UserManager.getNickName2() + "的音波房间")
            }
            // Puts the caret after the prefilled text.
            binding.etRoomName.setSelection(binding.etRoomName.text.length)

        } else {
            // Edit mode hides the type choice and push checkbox; onConfirmClick then sends the
            // room's existing isBoyHero, not the selection.
            binding.unionTypeArea.visibility = View.GONE
            binding.cbPush.visibility = View.GONE

            val instance: PartyRoomManage = PartyRoomManage
            val roomName = instance.roomEntity.roomName
            binding.etRoomName.setText(roomName)
            binding.etRoomName.setSelection(binding.etRoomName.text.length)
            binding.etNotice.setText(instance.roomEntity.notice)
            // A blank room cover leaves any earlier PartySettings.coverSelf in place, and
            // updateCover shows that one.
            if (instance.roomEntity.coverImage.isNotBlank()) {
                PartySettings.coverSelf = instance.roomEntity.coverImage
                requestManager?.load(instance.roomEntity.coverImage)?.into(binding.ivCover)
            }
            binding.tvOpen.text = "确认修改"
            if (instance.roomEntity.isBoyHero) {
                binding.titleView.setTitle("男生")
                binding.tvUnionBoy.isSelected = true
            } else {
                binding.titleView.setTitle("女生")
                binding.tvUnionGirl.isSelected = true
            }

        }

        // Runs after both branches so a cover from either source is shown and the cover click
        // listener is attached.
        updateCover()
    }

    /**
     * An empty coverSelf shows the add placeholder; otherwise it loads the stored URL and shows
     * the change icon.
     */
    private fun updateCover() {
        if (PartySettings.coverSelf.isEmpty()) {
            binding.ivCover.background = AppHelper.getDrawable(R.mipmap.ic_cover_add)
        } else {
            requestManager?.load(PartySettings.coverSelf)?.into(binding.ivCover)
            binding.ivCover.background = AppHelper.getDrawable(R.drawable.round_room_10dp)
            binding.ivChange.visibility = View.VISIBLE
        }
        binding.ivCover.setOnClickListener { onCoverClick(it) }
    }

    /**
     * Only tvUnionBoy.isSelected is read later, and only when creating.
     */
    private fun onMaleClick(view: View) {
        binding.tvUnionBoy.isSelected = true
        binding.tvUnionGirl.isSelected = false
        binding.titleView.setTitle("男生")

    }

    private fun onFemaleClick(view: View) {
        binding.tvUnionBoy.isSelected = false
        binding.tvUnionGirl.isSelected = true
        binding.titleView.setTitle("女生")

    }

    /**
     * Checks run in order name, notice, cover, and the first failure shows its toast and returns
     * false. A name of only spaces counts as blank. Name and notice are saved to PartySettings
     * only on success, so a later create prefills from them.
     */
    private fun validateInput(): Boolean {
        if (binding.etRoomName.text.toString().isBlank()) {
            showToast("请输入房间名称")
            return false
        }
        if (binding.etNotice.text.toString().isBlank()) {
            showToast("请输入房间公告")
            return false
        }
        if (PartySettings.coverSelf.isEmpty()) {
            showToast("请上传房间封面")
            return false
        }

        PartySettings.partyName = binding.etRoomName.text.toString()
        PartySettings.partyNoticeSelf = binding.etNotice.text.toString()
        return true
    }

    /**
     * The fields are filled before validation; on failure the object is discarded.
     */
    private fun onConfirmClick(view: View) {
        val x = UserProfile()
        x.avatarUrl = binding.etRoomName.text.toString()
        x.title = PartySettings.coverSelf
        x.subtitle = binding.etNotice.text.toString()
        if (validateInput()) {
            // Hidden again by whichever observer receives the result.
            showLoading()
            if (isCreate) {
                // When creating, enabled comes from the boy selection and checked from the push
                // checkbox.
                x.checked = binding.cbPush.isChecked
                x.rank = 20
                x.gender = 11
                x.enabled = binding.tvUnionBoy.isSelected
                x.total = 8
                DanceApi.startDance(x, UpdateRoomObserver(this))
            } else {
                val instance: PartyRoomManage = PartyRoomManage
                // When editing, identifiers and types are copied from the current room so the
                // update keeps them.
                x.userId = instance.roomEntity.danceId
                x.enabled = instance.roomEntity.isBoyHero
                x.rank = instance.roomEntity.danceType
                x.gender = instance.roomEntity.currentTaskType
                DanceApi.updateRoom(x, CreateRoomObserver(this))

            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreateRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(Color.WHITE)
        // Must be set before fillViews at the end of onCreate, which branches on it.
        isCreate = intent.getBooleanExtra("isCreate", true)

        binding.etRoomName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Shows the pen icon only while the name is blank.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etRoomName.text.toString().isNotBlank()) {
                    binding.etRoomName.setCompoundDrawables(null, null, null, null)
                } else {
                    binding.etRoomName.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        AppHelper.getDrawable(R.mipmap.ic_edit_pen),
                        null
                    )
                }
            }
        })

        binding.etNotice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Hides the notice pen icon once the notice has text and shows it again when the
            // notice is blank.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etNotice.text.toString().isNotBlank()) {
                    binding.ivNoticePen.visibility = View.GONE
                } else {
                    binding.ivNoticePen.visibility = View.VISIBLE
                }
            }
        })

        binding.tvUnionBoy.setOnClickListener { onMaleClick(it) }
        binding.tvUnionGirl.setOnClickListener { onFemaleClick(it) }
        binding.tvOpen.setOnClickListener { onConfirmClick(it) }

        // Called after the watchers are attached, so the setText calls in fillViews fire
        // afterTextChanged and the pen icons match the prefilled text.
        fillViews()
    }


}
