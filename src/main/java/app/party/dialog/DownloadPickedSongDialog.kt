/*
 * Bottom-sheet dialog that downloads a picked song's file while showing its cover, name and
 * sharer, then registers the pick with the server. showSong displays the sheet and starts
 * FileUtil.downloadWithProgress. Progress callbacks update the percentage label and bar,
 * completion calls DanceRoomApi.addMusicClick, and cancellation shows a failure toast and closes.
 * PickSongCallback closes the dialog on either server outcome, and on success also posts a
 * notification with the user and song ids. Closing by hand first asks for confirmation through
 * ConfirmDialog2.
 */
package app.party.dialog

import android.content.Context
import android.util.Log
import android.view.View
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.components.ProgressListener
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.dialog.ConfirmDialog2
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.file.FileUtil
import com.brisavex.party.R
import com.brisavex.party.model.DanceRoomApi
import com.brisavex.party.model.entity.MaskSongEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import home.state.PartySettings
import kotlinx.android.synthetic.main.mask_dialog_download_picked_song.view.*

class DownloadPickedSongDialog(context: Context) : BaseBottomSheetDialog(context, 2) {
    override fun getLayoutRes() = R.layout.mask_dialog_download_picked_song

    fun showSong(song: MaskSongEntity) {
        super.show()
        // Outside taps cannot cancel, so the sheet stays until the download ends or fails, or the
        // user confirms closing.
        setCanceledOnTouchOutside(false)
        AppHelper.getCurrentLoader()?.load(song.coverPhoto)?.placeholder(R.drawable.round_grayef_10dp)?.into(contentView.ivSong)
        contentView.tvSongName.text = song.name
        contentView.tvSongShareName.text = song.publishNickname + "  分享"
        FileUtil.downloadWithProgress(song.address, "video", object:ProgressListener {
            override fun onProgress(currentBytes: Long, contentLength: Long, progress: Float) {
                // Here and in the other callbacks, events arriving after the dialog is closed are
                // ignored, so a dismissed sheet is not updated and, on completion, the pick is not
                // sent.
                if (!isShowing) return
                Log.d("MaskSongsFragment", "已下载: $currentBytes , 总大小: $contentLength , 进度： $progress")
                // Progress arrives as a fraction: for example 0.375 becomes 37, shown as "37%" and
                // as the bar value.
                val progressValue = (progress*100).toInt()
                contentView.tvProgressValue.text = "$progressValue%"
                contentView.songProgress.progress = progressValue
            }

            override fun onCompleted() {
                if (!isShowing) return
                // Marks the song entity as clicked and fully loaded before the server call, so
                // these fields stay set even if that call fails.
                song.clickStatus = 1
                song.progress = 100
                DanceRoomApi.addMusicClick(
                    PartyRoomManage.danceId,
                    song.musicId,
                    PickSongCallback(song,this@DownloadPickedSongDialog)
                )
            }

            override fun onCanceled() {
                if (!isShowing) return
                CommUtil.showToast("点歌失败")
                dismiss()
            }
        })
    }


    override fun onContentViewCreated(view: View?) {
        contentView.tvClose.setOnClickListener {
            ConfirmDialog2(context, "关闭下载将放弃点歌",DismissCallback(this)).show2()
        }
    }

    class DismissCallback(private val dialog: DownloadPickedSongDialog): ConfirmDialog2.ConfirmListenerAdapter() {
        override fun onConfirm() {
            dialog.dismiss()
        }
    }

    class PickSongCallback(private val song: MaskSongEntity, private val dialog: DownloadPickedSongDialog): BaseResultObserver<BaseResult>() {
        override fun handleError(errno: Int, e: Throwable) {
            super.handleError(errno, e)
            dialog.dismiss()
        }

        override fun onResult2(result: BaseResult) {
            CommUtil.showToast("点歌成功")
            NotificationCenter.getInstance().postNotification(PartySettings.getTenthIdValue(), UserManager.getUid2(), song.musicId)
            dialog.dismiss()
        }
    }

}
