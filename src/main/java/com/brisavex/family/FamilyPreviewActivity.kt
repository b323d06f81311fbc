/*
 * Shows a family's profile preview and lets the viewer share it, enter the family or, as owner,
 * open an edit menu. onCreate reads the intent extras, asks FamilyManager for the family and
 * registers for FAMILY_UPDATED, so bindFamily runs on the first load and again on every refresh.
 * Sharing goes through ShareDialog with FamilyShareTarget, which paints llContent with a blurred
 * image or a tinted color, hands that view to the poster listener, and clears it on dismiss. When
 * opened with fromShare, the dialog opens once on the first bind, and dismissing it or pressing
 * back closes the screen.
 */
package com.brisavex.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.brisavex.album.AlbumFile
import com.brisavex.base.activity.PhotoPreviewActivity
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.collection.UmengEvent
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.BackPackProxy
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.image.GVRoundmageView
import com.brisavex.base.view.text.rich.RichTextContainerView
import com.brisavex.view.ss.SuperTextView
import com.brisavex.family.model.entity.FamilyLocalConfig
import com.brisavex.nim.model.attachment.ShareAttachment

import jp.wasabeef.glide.transformations.BlurTransformation

import chat.dialog.ShareDialog

import popup.CustomPopupWindow

import richtext.RichTextUtils

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import app.ui.BaseActivity

import album.picker.AlbumPicker

/**
 * 家族预览
 */
class FamilyPreviewActivity : BaseActivity() {

    companion object {
        /**
         * Puts the three extras that onCreate reads back under the same keys.
         * FLAG_ACTIVITY_NEW_TASK is added only when the context is the application object, because
         * starting an activity from a non-activity context needs a new task.
         */
        fun start(context: Context, familyId: Long, fromDetail: Boolean = false, fromShare: Boolean = false) {
            val intent = Intent(context, FamilyPreviewActivity::class.java)
            if (context == AppHelper.getApplication()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.putExtra("familyId", familyId)
            intent.putExtra("fromDetail", fromDetail)
            intent.putExtra("fromShare", fromShare)
            context.startActivity(intent)
        }
    }

    /**
     * Built lazily by showMenu and then reused. The menu handlers dereference it with !!, which
     * holds because they can only fire from a popup that showMenu has already created.
     */
    private var menuPopup: CustomPopupWindow? = null
    /**
     * Assigned in onCreate from the intent. FamilyShareTarget.onDismissed and showShareDialog read
     * it to decide whether leaving the dialog should also finish the activity.
     */
    private var fromShare = false
    /**
     * Stops the automatic share dialog from reopening, because bindFamily runs again for every
     * FAMILY_UPDATED refresh.
     */
    private var shareDialogShown = false


    /**
     * Share-dialog host for one family. It prepares llContent as the poster source and builds the
     * attachment from the same entity.
     */
    class FamilyShareTarget(private val entity: FamilyEntity,
                            private val activity: FamilyPreviewActivity
    ) : ShareDialog.ShareHost() {

        /**
         * With a non-blank background URL, loads it at an 80 px override, skips the memory cache
         * and applies a radius-25 blur, then lets BackgroundTarget set it and notify. Otherwise it
         * tints llContent with the family color at 0.6 alpha. The notification is posted to the
         * view's queue so it runs after the color change, not inside it.
         */
        override fun bindListener(callback: ShareDialog.PosterListener) {
            if (StringUtil.isNotBlank(entity.background)) {
                activity.requestManager!!.load(entity.background)
                    .skipMemoryCache(true)
                    .override(80)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .into(BackgroundTarget(activity, callback))
            } else {
                activity.findViewById<LinearLayout>(R.id.llContent)
                    .setBackgroundColor(ViewStyleUtils.parseColorWithAlpha(entity.color, 0.6f))
                activity.findViewById<LinearLayout>(R.id.llContent).post {
                    notifyContentReady(callback, activity)
                }
            }
        }

        /**
         * Removes the poster background so the preview no longer shows the blur or tint. When the
         * screen was started with fromShare, dismissing the dialog finishes the activity.
         */
        override fun onDismissed() {
            activity.findViewById<LinearLayout>(R.id.llContent).background = null
            if (activity.fromShare) {
                activity.finish()
            }
        }

        override fun getShareAttachment(): ShareAttachment {
            return ShareAttachment.createFamilyShare(entity)
        }

        /**
         * Glide target that acts only when the load succeeds. The poster callback is reached only
         * through onResourceReady, and onLoadCleared leaves llContent unchanged.
         */
        private class BackgroundTarget(
            private val activity: FamilyPreviewActivity,
            private val callback: ShareDialog.PosterListener
        ) : ImageTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                activity.findViewById<LinearLayout>(R.id.llContent).background = resource
                notifyContentReady(callback, activity)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }

    /**
     * Fills every view from the entity and attaches fresh click listeners that capture this
     * entity. It may run several times: once on the first load and again on each refresh.
     */
    private fun bindFamily(entity: FamilyEntity, fromDetail: Boolean) {
        findViewById<TextView>(R.id.tvName).text = entity.familyName
        findViewById<TextView>(R.id.tvFamilyId).text = "家族ID：" + entity.familyId
        findViewById<TextView>(R.id.tvMemberCount).text = "族员：" + entity.userNum
        findViewById<SuperTextView>(R.id.tvFamilyLevel).text = entity.level.toString()
        findViewById<SuperTextView>(R.id.tvFamilyLevel).setColorNormal(
            Color.parseColor(
                when (entity.level) {
                    1 -> "#46E38C"
                    2, 3 -> "#28D4FF"
                    4, 5 -> "#FF980B"
                    6, 7 -> "#F663D2"
                    8, 9 -> "#B360F4"
                    else -> "#FF4285"
                }
            )
        )
        findViewById<TextView>(R.id.tvActiveLevel).text = entity.activeLevelValue
        // The tag appears only when attributes is non-empty, and it uses the first attribute. If
        // that name is blank, the tag keeps its previous text. The gradient uses a single color
        // taken from the nullable familyType.
        if (CommUtil.isNotEmptyCollection(entity.attributes)) {
            ViewStyleUtils.setGradientBackground(
                findViewById<TextView>(R.id.tvFamilyTag), 3F,
                gradientColors = intArrayOf(ViewStyleUtils.parseColorSafe(entity.familyType?.startColor))
            )
            val tagName = entity.attributes[0].attrName
            if (StringUtil.isNotBlank(tagName)) {
                findViewById<TextView>(R.id.tvFamilyTag).text = tagName
            }
            findViewById<TextView>(R.id.tvFamilyTag).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvFamilyTag).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvManifesto).text = entity.manifesto
        // Despite their names, these hold 165 dp and 230 dp converted to pixels. They are the size
        // passed to resizeImageUrl for the background request.
        val screenWidth = AppHelper.dp2px(165.0F)
        val screenHeight = AppHelper.dp2px(230.0F)
        AppHelper.loadImageWithPlaceholder(
            entity.photo,
            findViewById<GVRoundmageView>(R.id.ivFamilyAvatar),
            true, AppHelper.dp2px(90.0F), R.mipmap.ic_default_avatar_empty
        )
        findViewById<GVRoundmageView>(R.id.ivFamilyAvatar).setBorderColor(ViewStyleUtils.parseColorSafe(entity.color))
        // Loading happens only while requestManager is non-null. Without a background URL, the
        // image view gets a solid family color instead.
        if (StringUtil.isNotBlank(entity.background)) {
            requestManager?.load(StringUtil.resizeImageUrl(entity.background, screenWidth, screenHeight))
                ?.placeholder(R.mipmap.ic_default_avatar_bg)
                ?.into(findViewById<ImageView>(R.id.ivBg))
        } else {
            findViewById<ImageView>(R.id.ivBg).setBackgroundColor(ViewStyleUtils.parseColorSafe(entity.color))
        }
        // Tapping an image inside the rich text passes its source URL to showInfoImage.
        if (StringUtil.isNotBlank(entity.info)) {
            findViewById<RichTextContainerView>(R.id.tvInfo).visibility = View.VISIBLE
            findViewById<RichTextContainerView>(R.id.tvInfo).setRichText(entity.info) {
                showInfoImage(entity, this, it)
            }
        } else {
            findViewById<RichTextContainerView>(R.id.tvInfo).visibility = View.GONE
        }
        // 分享
        findViewById<ImageButton>(R.id.btnShare).setOnClickListener {
            onShareClick(this, entity, it)
        }
        // With fromDetail the enter button is hidden and gets no listener. Otherwise it is shown
        // and opens the detail screen.
        if (fromDetail) findViewById<Button>(R.id.btnEnter).visibility = View.GONE
        else { // 进入
            findViewById<Button>(R.id.btnEnter).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnEnter).setOnClickListener {
                onEnterClick(this, entity, it)
            }
        }
        // 编辑
        if (entity.isOwner) {
            findViewById<TextView>(R.id.tvEdit).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEdit).setOnClickListener {
                onEditClick(this, entity, it)
            }
        } else {
            findViewById<TextView>(R.id.tvEdit).visibility = View.GONE
        }
        // With fromShare set, the share dialog opens only the first time the entity is bound.
        if (fromShare && !shareDialogShown) { // 需要通过分享进来
            shareDialogShown = true
            showShareDialog(entity)
        }
    }

    /**
     * The popup is 120 dp wide, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT for its height.
     * Listeners are reattached on every call so they use the latest entity. Name, icon and
     * manifesto are always marked selected, while info and background are marked selected only
     * when the family already has them.
     */
    private fun showMenu(entity: FamilyEntity) {
        if (menuPopup == null) {
            menuPopup = CustomPopupWindow.Builder(this).setView(R.layout.family_view_preview_menu)
                .size(AppHelper.dp2px(120F), -2).create()
        }
        val contentView = menuPopup!!.contentView
        contentView.findViewById<TextView>(R.id.tvName).isSelected = true
        contentView.findViewById<TextView>(R.id.tvName).setOnClickListener {
            rename(this, entity, it)
        }
        contentView.findViewById<TextView>(R.id.tvIcon).isSelected = true
        contentView.findViewById<TextView>(R.id.tvIcon).setOnClickListener {
            chooseAvatar(this, it)
        }
        contentView.findViewById<TextView>(R.id.tvManifesto).isSelected = true
        contentView.findViewById<TextView>(R.id.tvManifesto).setOnClickListener {
            modifyManifesto(this, entity, it)
        }
        contentView.findViewById<TextView>(R.id.tvInfo).isSelected =
            StringUtil.isNotBlank(entity.info)
        contentView.findViewById<TextView>(R.id.tvInfo).setOnClickListener {
            modifyInfo(this, entity, it)
        }
        contentView.findViewById<TextView>(R.id.tvBg).isSelected =
            StringUtil.isNotBlank(entity.background)
        contentView.findViewById<TextView>(R.id.tvBg).setOnClickListener {
            chooseBackground(this, it)
        }
        contentView.findViewById<TextView>(R.id.tvCase).setOnClickListener {
            openWebCase(this, it)
        }
        menuPopup?.setBackgroundAlpha(0.3F)
        // Dims the window behind the popup to 0.3. The popup then drops below the edit text, 10 dp
        // lower and aligned by Gravity.RIGHT.
        menuPopup?.showAsDropDown(findViewById<TextView>(R.id.tvEdit), 0, AppHelper.dp2px(10.0F), Gravity.RIGHT)
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog(entity: FamilyEntity) {
        // The share URL combines the current user's id with the family id. The dialog content uses
        // the family name, manifesto, that URL and the photo.
        val url = FamilyLocalConfig.buildShareUrl(UserManager.getUid2(), entity.familyId)
        val dialog = ShareDialog.create(this)
            .setContent(ShareDialog.ShareContent(entity.name, entity.manifesto, url, entity.photo, null))
            .setCallback(FamilyShareTarget(entity, this))
        dialog.setTitle("招募家族成员")
        // In fromShare mode, touching outside does not close the dialog. Back calls finish, and
        // the listener returns false so the dialog still handles the key itself.
        if (fromShare) {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) finish()
                false
            }
        }
        dialog.show()
    }

    /**
     * The layout must be set before any findViewById. fromShare is assigned before getFamily is
     * requested, so bindFamily sees the right value even if the callback runs at once. A missing
     * familyId is read as -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_preview)
        setStatusBarPadding(findViewById<FrameLayout>(R.id.flTitle))
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener {
            onBackClick(this, it)
        }
        val familyId = intent.getLongExtra("familyId", -1)
        val fromDetail = intent.getBooleanExtra("fromDetail", false)
        fromShare = intent.getBooleanExtra("fromShare", false)
        FamilyManager.getFamily(familyId, false, ResultCallback<FamilyEntity> { onEntityLoaded(this, fromDetail, it) })
        // Every FAMILY_UPDATED event reloads the family and rebinds the views.
        registerEventDelegate(NotificationCenter.FAMILY_UPDATED) { id, params ->
            onEntityRefresh(this, fromDetail, id, params)
        }
    }

    /**
     * 进入家族点击事件
     */
    private fun onEnterClick(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        // Records the click, opens the detail screen, then finishes so the preview is not left
        // underneath it.
        UmengEvent.FamilyPreviewEnter.click()
        FamilyDetailActivity.start(activity, family.familyId)
        activity.finish()
    }

    /**
     * 分享点击事件
     */
    private fun onShareClick(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        activity.showShareDialog(family)
    }

    /**
     * 编辑点击事件
     */
    private fun onEditClick(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        activity.showMenu(family)
    }

    /**
     * 返回点击事件
     */
    private fun onBackClick(activity: FamilyPreviewActivity, view: View?) {
        activity.finish()
    }

    /**
     * 家族信息加载完成
     */
    private fun onEntityLoaded(activity: FamilyPreviewActivity,
                                fromDetail: Boolean, entity: FamilyEntity?) {
        // A null result is ignored, which leaves the layout unbound.
        if (entity == null) return
        activity.bindFamily(entity, fromDetail)
    }

    /**
     * 家族刷新通知
     */
    private fun onEntityRefresh(activity: FamilyPreviewActivity,
                                 fromDetail: Boolean, id: Int, params: Array<Any?>?) {
        // The refresh reloads the family given by the familyId from the intent.
        // bindFamily is called again, so click listeners are replaced; the share dialog is not
        // opened again.
        val familyId = activity.intent.getLongExtra("familyId", -1)
        // Reloads by the intent's familyId, not by the event's id or params. A null result leaves
        // the current views unchanged.
        FamilyManager.getFamily(familyId, false, ResultCallback<FamilyEntity> {
            if (it != null) activity.bindFamily(it, fromDetail)
        })
    }

    /**
     * Picks a square image (ratio 1) and uploads the first file's path as updateFamilyInfo's first
     * positional argument. The loading indicator stays up until the upload callback runs. The
     * popup is dismissed as soon as the picker is launched, without waiting for a choice.
     */
    private fun chooseAvatar(activity: FamilyPreviewActivity, view: View?) {
        AlbumPicker.pickImage(ratio = 1F, callback = ResultCallback<List<AlbumFile>?> {
            // 上传图片
            if (it != null && it.isNotEmpty()) {
                activity.showLoading()
                FamilyManager.updateFamilyInfo(it[0].filePath, callback = ResultCallback<Map<*, *>> {
                    activity.dismissLoading()
                })
            }
        })
        activity.menuPopup!!.dismiss()
    }

    /**
     * 修改宣言
     */
    private fun modifyManifesto(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        // Opens FamilyModifyActivity with 2. The same screen is opened with 3 in modifyInfo and 0
        // in rename.
        FamilyModifyActivity.start(activity, family.familyId, 2)
        activity.menuPopup!!.dismiss()
    }

    /**
     * 修改简介
     */
    private fun modifyInfo(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        FamilyModifyActivity.start(activity, family.familyId, 3)
        activity.menuPopup!!.dismiss()
    }

    /**
     * 修改背景
     */
    private fun chooseBackground(activity: FamilyPreviewActivity, view: View?) {
        // The crop ratio matches the screen shape, for example 1080 / 2340 ≈ 0.46. toFloat keeps
        // the division from being integer, which would give 0.
        AlbumPicker.pickImage(ratio = AppHelper.getScreenWidth().toFloat()/AppHelper.getScreenHeight(),
            callback = ResultCallback<List<AlbumFile>?> {
                if (it != null && it.isNotEmpty()) {
                    activity.showLoading()
                    // Sends the path through the named background parameter instead of the first
                    // positional one that chooseAvatar uses.
                    FamilyManager.updateFamilyInfo(background = it[0].filePath,
                        callback = ResultCallback<Map<*, *>> {
                            activity.dismissLoading()
                        })
                }
            })
        activity.menuPopup!!.dismiss()
    }

    /**
     * 查看案例
     */
    private fun openWebCase(activity: FamilyPreviewActivity, view: View?) {
        // Opens FamilyLocalConfig.examplesLink in the in-app web view.
        WebViewActivity.open(activity, FamilyLocalConfig.examplesLink)
        activity.menuPopup!!.dismiss()
    }

    /**
     * 重命名
     */
    private fun rename(activity: FamilyPreviewActivity, family: FamilyEntity, view: View?) {
        // Renaming needs BackPackProxy.hasIdentifier51() to be true; otherwise only a toast is
        // shown. The popup is dismissed in both cases.
        if (!BackPackProxy.hasIdentifier51()) {
            activity.showToast("家族改名需要家族改名卡")
        } else {
            FamilyModifyActivity.start(activity, family.familyId, 0)
        }
        activity.menuPopup!!.dismiss()
    }

    /**
     * 展示简介图片
     */
    private fun showInfoImage(family: FamilyEntity,
                               activity: FamilyPreviewActivity, src: String) {
        // Collects the image URLs from the info rich text; with none found, nothing opens. The
        // tapped src is looked up in that list, and indexOf returns -1 when it is absent; that
        // index is passed to the viewer as is.
        val photos = RichTextUtils.getImageUrls(family.info, true)
        if (photos.size <= 0) return
        val index = photos.indexOf(src)
        PhotoPreviewActivity.launchWithTransitions(activity, index, photos)
    }

}

/**
 * Shared by both poster paths in FamilyShareTarget. It always passes llContent, after its
 * background has been set, to the dialog's poster listener.
 */
private fun notifyContentReady(callback: ShareDialog.PosterListener, activity: FamilyPreviewActivity) {
    callback.onPosterRequested(activity.findViewById<LinearLayout>(R.id.llContent))
}
