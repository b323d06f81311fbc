/*
 * Non-cancelable dialog for rating a target user with stars and text. setTarget stores the target
 * id and result callback, then shows the dialog; show fills in the avatar and nickname passed to
 * the constructor. Submitting sends the rating through SocialApi. On success the dialog closes,
 * shows a toast and reports true; on error it only closes.
 */
package chat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.api2.SocialApi
import app.binding2.MasqueEvaluateDialogBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.util.CommUtil

class UserRatingDialog(context: Context, private val nickname: String, private val avatarUrl: String) : BaseDialog(context) {

    /**
     * Inflated in createContentView; bindView and show read it, so they need that step to have run
     * first.
     */
    private lateinit var binding: MasqueEvaluateDialogBinding
    private var resultCallback: ResultCallback<Boolean>? = null
    /**
     * Stays null until setTarget stores the id.
     */
    private var targetId: Long? = null

    override fun createContentView(context: Context): View {
        binding = MasqueEvaluateDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * With both flags off, only the close image or a finished submit closes the dialog.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun bindView(view: View) {
        binding.closeImage.setOnClickListener { dismiss() }
        binding.ensureText.setOnClickListener {
            // The star rating is truncated to an Int, e.g. 3.5 sends 3.
            SocialApi.insertDanceScore(targetId, binding.ratingBar.rating.toInt(), binding.contentInput.text.toString(), object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismiss()
                    CommUtil.showToast("已提交")
                    resultCallback?.onResult(true)
                }

                // An error closes the dialog without calling the callback, so the caller gets no
                // result.
                override fun handleError(code: Int, e: Throwable) {
                    super.handleError(code, e)
                    dismiss()
                }
            })
        }
    }

    override fun show() {
        super.show()
        AppHelper.loadAvatar(avatarUrl, binding.avatarImage)
        binding.nameText.text = nickname
    }

    /**
     * The id and callback are stored before show, so a submit already has them.
     */
    fun setTarget(id: Long, callback: ResultCallback<Boolean>) {
        targetId = id
        this.resultCallback = callback
        show()
    }
}
