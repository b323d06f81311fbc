/*
 * Handles the reply to a correct answer: on success it broadcasts a room message, shows a centred
 * toast and flags the question.
 */
package app.party.game

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class AnswerCorrectCallback(
    private val account: String,
    private val presenter: InteractPresenter,
    private val questionInfo: QuestionInfo
) : BaseResultObserver<Result<PartyRoomEntity>>() {

    /**
     * A failed result does nothing, leaving the flag unchanged.
     */
    override fun onResult2(result: Result<PartyRoomEntity>) {
        if (result.isSuccess) {
            // Passes a fixed 30 as the last argument, where AnswerSuccessCallback passes the room
            // entity's left value.
            PartyRoomManage.sendRoomMessage(3107, "\u56de\u7b54\u6b63\u786e", account, 30)
            presenter.chatManager.showToast("\u56de\u7b54\u6b63\u786e", Gravity.CENTER)
            // Mark question as answered correctly
            questionInfo.isDrawAnswerRight = true
        }
    }
}
