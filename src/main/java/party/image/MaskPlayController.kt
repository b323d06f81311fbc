package party.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.R
import com.brisavex.party.model.entity.TaskInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class MaskPlayController {

    /**
     * On a successful start, reveals the view and broadcasts custom message 3112 carrying this
     * task's id.
     */
    class TaskStartCallback(private val view: View, private val info: TaskInfo) : BaseResultObserver<BaseResult>() {

        override fun onSuccess(result: BaseResult) {
            view.visibility = View.VISIBLE
            PartyRoomManage.sendCustomMessage(3112, taskId = info.taskId)
        }
    }

    /**
     * Result is only logged; neither success nor failure changes any UI.
     */
    class ChooseGirlResultCallback : BaseResultObserver<Result<Void>>() {
        override fun handleError(code: Int, e: Throwable) {
            CommUtil.logDebug("Party_boy_choose_girl_result", "code: $code, e:$e")
        }

        override fun onSuccess(result: Result<Void>) {
            CommUtil.logDebug("Party_boy_choose_girl_result", "SUCCESS")
        }
    }

    class AvatarLoadListener(private val imageView: ImageView, private val controller: MaskPlayController) : RequestListener<Bitmap> {

        /**
         * Returning true tells Glide the event is handled, so the target is not set; the framed
         * bitmap is applied directly instead.
         */
        override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            imageView.setImageBitmap(controller.maskAvatarWithFrame(resource))
            return true
        }

        /**
         * On failure the default avatar goes through the same frame masking, so every outcome
         * looks consistent.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
            imageView.setImageBitmap(controller.maskAvatarWithFrame(AppHelper.decodeBitmapRes(R.mipmap.ic_default_avatar)))
            return true
        }
    }

    /**
     * Both callbacks are empty, so a load into this target has no visible effect.
     */
    class BitmapTarget : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

        }

        override fun onLoadCleared(placeholder: Drawable?) {

        }
    }

}
