/*
 * Publishes a trend from an activity, either by calling the API directly or by handing it to
 * PublishTrendService. publish stores params and type in fields that later callbacks read. With no
 * photos and no video path, it uploads audio or attaches music first for type 2, or submits plain
 * content. Otherwise it packs everything into a Box for the service. A successful direct submit
 * closes the activity and posts the new PersonTrend on NotificationCenter under KEY_6; for type 5
 * it also opens the topic screen.
 */
package app.trend.action

import app.trend.api.TrendApi
import app.ui.BaseActivity
import com.brisavex.base.components.ImageUploader
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.room.MusicEntity
import com.brisavex.base.model.entity.trend.PersonTrend
import com.brisavex.trend.PublishTrendService
import com.brisavex.trend.TopicActivity
import com.brisavex.trend.model.entity.TrendParams
import com.brisavex.trend.model.entity.TrendPreferences
import com.brisavex.trend.model.entity.VideoInfo
import java.io.File

class TrendPublisher(val activity: BaseActivity) {

    /**
     * Read in submitTrend's success callback, so it must be set before any submit starts.
     */
    private var publishType = 0
    private var params: TrendParams? = null

    private fun submitTrend() {
        // When isResumedAndAlive is false, no request is sent and loading is not dismissed.
        if (!activity.isResumedAndAlive()) return
        TrendApi.publishFamilyCircle(
            params!!, object : BaseResultObserver<Result<PersonTrend>>() {
                override fun onResult2(value: Result<PersonTrend>) {
                    activity.dismissLoading()
                    activity.showToast("发布成功！")
                    activity.finish()
                    NotificationCenter.getInstance().postNotification(
                        NotificationCenter.KEY_6, value.data
                    )
                    if (publishType == 5) {
                        TopicActivity.openWithTagId(activity, true, TrendPreferences.appNewTopicId)
                    }
                }
            }
        )
    }

    private fun attachAudio(path: File?, music: MusicEntity?, duration: Int) {
        if (path != null) {
            val audioPath = path.absolutePath
            // The audio file goes through ImageUploader. A null or blank returned string counts as
            // failure and only dismisses loading.
            ImageUploader.uploadImage(
                audioPath, object : ResultCallback<String> {
                    override fun onResult(value: String?) {
                        if (value.isNullOrBlank()) {
                            activity.dismissLoading()
                        } else {
                            // Recorded audio is attached with the value 3 and its duration. Chosen
                            // music below uses 4, its address and its musicId.
                            val attach = TrendParams.Attach(value, 3)
                            attach.length = duration
                            params?.addAttach(attach)
                            submitTrend()
                        }
                    }
                }
            )
        } else if (music != null) {
            val attach = TrendParams.Attach(music.address, 4)
            attach.musicId = music.musicId
            params?.addAttach(attach)
            submitTrend()
        }
    }

    fun publish(
        type: Int,
        params: TrendParams,
        video: VideoInfo? = null,
        photos: ArrayList<TrendParams.PhotoFile>? = null,
        audioFile: File? = null,
        music: MusicEntity? = null,
        duration: Int = 0
    ) {
        this.params = params
        publishType = type
        // The direct path applies only when photos is null or empty and the video path is null or
        // blank. For example, a text post with one photo goes to the service instead.
        if (photos.isNullOrEmpty() && video?.filePath.isNullOrBlank()) {
            // text & audio
            if (type == 2) {
                activity.showLoading()
                attachAudio(audioFile, music, duration)
            } else if (params.onlyContent()) {
                activity.showLoading()
                submitTrend()
            }
            return
        }
        val box = PublishTrendService.Box()
        box.type = type
        box.photoFiles = photos
        box.videoInfo = video
        box.trendParams = params
        // For type 5 the topic screen opens here, before the service starts. On the direct path it
        // opens only after a successful submit.
        if (type == 5) {
            TopicActivity.openWithTagId(activity, true,
                TrendPreferences.appNewTopicId
            )
        }
        PublishTrendService.publish(activity, box)
    }

    companion object

}
