/*
 * Handles the reply to a race for a question, setting the presenter's race state from whether the
 * server granted it.
 */
package app.party.game

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil

class AnswerRaceCallback(private val presenter: InteractPresenter) : BaseResultObserver<Result<Any>>() {

    override fun onResult2(result: Result<Any>) {
        // The data is converted to Int; only a value above zero wins, e.g. 1 grabs the question, 0
        // does not.
        if (CommUtil.toIntOrMinusOne(result.data) > 0) {
            // Success - grabbed the question
            presenter.setRaceState(true)
            val buttonOperate = presenter.binding.operateButton
            buttonOperate.updateStatus(0)
            presenter.chatManager.showToast("\u4f60\u62a2\u5230\u4e86\u95ee\u9898", Gravity.CENTER)
        } else {
            // Failed to grab the question
            presenter.setRaceState(false)
        }
    }

    /**
     * A request error is treated like a lost race.
     */
    override fun handleError(code: Int, e: Throwable) {
        presenter.setRaceState(false)
    }
}
