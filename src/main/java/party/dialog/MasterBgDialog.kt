/*
 * Bottom-sheet dialog that lets the host of the current room pick a room background.
 * showBackgrounds fills two rows of rounded thumbnails, offered backgrounds and history, wires the
 * close and upload buttons, then shows the sheet. Tapping a thumbnail or uploading a picked image
 * calls DanceApi.updateRoomType for PartyRoomManage.roomEntity. On success, each path writes the
 * new background into roomEntity, shows a toast and calls fetchRoomBackgrounds(true).
 * onContentViewCreated does nothing, so all views are built in showBackgrounds.
 */
package party.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import album.picker.AlbumPicker
import com.gcssloop.widget.RCImageView
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.user.RoomBackground
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class MasterBgDialog(context: Context) : BaseBottomSheetDialog(context, 2) {

    override fun getLayoutRes(): Int = R.layout.party_pop_master_bg

    override fun onContentViewCreated(contentView: View) {

    }

    fun showBackgrounds(
        masterBgs: List<RoomBackground>?,
        historyBackgrounds: List<RoomBackground>?
    ) {
        // Both rows are cleared before they are filled, so calling showBackgrounds again replaces
        // the thumbnails instead of appending.
        val llMasterBg = contentView.findViewById<ViewGroup>(R.id.llMasterBg)
        val historyGroup = contentView.findViewById<ViewGroup>(R.id.llHistory)
        addBackgroundViews(historyGroup, historyBackgrounds)
        llMasterBg.removeAllViews()
        masterBgs?.let { backgrounds ->
            if (backgrounds.isEmpty()) return@let
            backgrounds.forEachIndexed { index, bg ->
                val imageView = RCImageView(context)
                imageView.setRadius(AppHelper.dp2px(10F))
                imageView.setBackgroundColor(AppHelper.getColor(R.color.transparent))
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Offered backgrounds are drawn at 90x160 dp, and the image URL is resized to
                // those same pixel dimensions so the loader fetches an image that fits.
                val width = AppHelper.dp2px(90F)
                val height = AppHelper.dp2px(160F)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.rightMargin = AppHelper.dp2px(15F)
                llMasterBg.addView(imageView, layoutParams)
                AppHelper.getCurrentLoader()
                    ?.load(StringUtil.resizeImageUrl(bg.backgroundPhoto, width, height))
                    ?.into(imageView)
                imageView.setOnClickListener {
                    PartyRoomManage.run {
                        // Offered items send background_id, but roomEntity is then updated locally
                        // with backgroundEffect, not with the id.
                        DanceApi.updateRoomType(roomEntity.danceId, roomEntity.roomType,
                            background_id = bg.backgroundId, observer = object : BaseResultObserver<BaseResult>() {
                                override fun onResult2(baseResult: BaseResult) {
                                    roomEntity.background = bg.backgroundEffect
                                    CommUtil.showToast("背景设置成功")
                                    // The refetch result is ignored here, so the history row is
                                    // not redrawn after choosing an offered background, unlike
                                    // after an upload.
                                    fetchRoomBackgrounds(true) {}
                                }
                            })
                    }
                }
            }
        }
        // The listeners are reassigned on every call, replacing earlier ones rather than stacking.
        contentView.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        contentView.findViewById<TextView>(R.id.tvUpLoad).setOnClickListener {
            // Only the first picked image is uploaded. A null or empty pick does nothing.
            AlbumPicker.pickImage { list ->
                if (list != null && list.isNotEmpty()) {
                    CommUtil.showLoading()
                    ImageUploader.uploadImage(list[0].filePath, { imgUrl ->
                        CommUtil.hideLoading()
                        // hideLoading has already run, so a null or empty URL ends the flow with a
                        // failure toast and no room update.
                        if (imgUrl == null || imgUrl.isEmpty()) {
                            CommUtil.showToast("上传失败")
                            return@uploadImage
                        }
                        PartyRoomManage.run {
                            DanceApi.updateRoomType(roomEntity.danceId, roomEntity.roomType,
                                background_image = imgUrl, observer = object : BaseResultObserver<BaseResult>() {
                                    override fun onResult2(baseResult: BaseResult) {
                                        roomEntity.background = imgUrl
                                        CommUtil.showToast("背景设置成功")
                                        // After an upload, the history row is rebuilt from the
                                        // refetched list, so the new image appears there.
                                        fetchRoomBackgrounds(true) { listTemp ->
                                            addBackgroundViews(historyGroup, listTemp)
                                        }
                                    }
                                })
                        }
                    })
                }
            }
        }
        // Called last, so the sheet appears only after both rows and all listeners are set up.
        show()
    }

    /**
     * Shared by showBackgrounds and the upload callback. Each call clears the given group first,
     * and a null list leaves it empty.
     */
    private fun addBackgroundViews(llHistory: ViewGroup, historyBackgrounds: List<RoomBackground>?) {
        llHistory.removeAllViews()
        historyBackgrounds?.forEachIndexed { index, bg ->
            val imageView = RCImageView(context)
            imageView.setRadius(AppHelper.dp2px(10F))
            imageView.setBackgroundColor(AppHelper.getColor(R.color.transparent))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // History thumbnails are smaller than offered ones, 50x90 dp, and the image URL is
            // resized to match.
            val width = AppHelper.dp2px(50F)
            val height = AppHelper.dp2px(90F)
            val layoutParams = LinearLayout.LayoutParams(width, height)
            layoutParams.rightMargin = AppHelper.dp2px(15F)
            llHistory.addView(imageView, layoutParams)
            AppHelper.getCurrentLoader()
                ?.load(StringUtil.resizeImageUrl(bg.backgroundPhoto, width, height))
                ?.into(imageView)
            imageView.setOnClickListener {
                PartyRoomManage.run {
                    // History items send their backgroundEffect as background_image, the same path
                    // as an upload, rather than an id.
                    DanceApi.updateRoomType(roomEntity.danceId, roomEntity.roomType,
                        background_image = bg.backgroundEffect, observer = object : BaseResultObserver<BaseResult>() {
                            override fun onResult2(baseResult: BaseResult) {
                                roomEntity.background = bg.backgroundEffect
                                CommUtil.showToast("背景设置成功")
                                fetchRoomBackgrounds(true) {}
                            }
                        })
                }
            }
        }
    }
}
