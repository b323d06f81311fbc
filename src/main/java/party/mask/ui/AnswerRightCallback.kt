/*
 * On a successful result, sends a game message with the answer and a fixed last argument of 30,
 * resets the operate button to status 0 and shows a centred toast; a failed result changes
 * nothing.
 */
package party.mask.ui

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.party.model.entity.QuestionInfo
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * 回答正确回调
 */
internal class AnswerRightCallback(
    private val answer: String,
    private val presenter: MaskRoomPresenter,
    private val questionInfo: QuestionInfo
) : BaseResultObserver<Result<PartyRoomEntity>>() {
    override fun onResult2(result: Result<PartyRoomEntity>) {
        if (result.isSuccess) {
            PartyRoomManage.sendGameMessage(
                3107,
                "回答正确",
                answer,
                30)
            // 处理相应的ui事件
            val binding = presenter.binding
            val answerBtn = binding.operateButton
            answerBtn.updateStatus(0)
            presenter.activity.showToast("回答正确", Gravity.CENTER)
            // Sets the flag on the QuestionInfo instance passed in, so every holder of that object
            // sees the right answer.
            questionInfo.isDrawAnswerRight = true
        }
    }
}
