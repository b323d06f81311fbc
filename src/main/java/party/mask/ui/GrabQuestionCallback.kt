/*
 * Tracks whether the user grabbed the question: a positive result sets topicAnswered, resets the
 * operate button and shows a toast, while any other result or an error clears it.
 */
package party.mask.ui

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil

/**
 * 抢题结果回调
 */
internal class GrabQuestionCallback(private val presenter: MaskRoomPresenter) :
    BaseResultObserver<Result<Any>>() {
    override fun onResult2(result: Result<Any>) {
        // Only a value above 0 counts, so 0 or negative data clears the flag.
        if (CommUtil.toIntOrMinusOne(result.data) > 0) {
            presenter.topicAnswered = true
            val binding = presenter.binding
            val answerBtn = binding.operateButton
            answerBtn.updateStatus(0)
            presenter.activity.showToast("你抢到了问题", Gravity.CENTER)
        } else {
            presenter.topicAnswered = false
        }
    }

    override fun handleError(code: Int, e: Throwable) {
        presenter.topicAnswered = false
    }
}
