/*
 * Reacts to the result of submitting an answer: only when the returned room entity is non-null and
 * valid does it send a game message with the answer and update the presenter's UI.
 */
package party.mask.ui

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

/**
 * 回答结果回调
 */
internal class AnswerPickCallback(
    private val answer: String,
    private val presenter: MaskRoomPresenter
) : BaseResultObserver<Result<PartyRoomEntity>>() {
    override fun onResult2(result: Result<PartyRoomEntity>) {
        // 回答正确
        val partyRoomEntity = result.data
        // Null data or isValid false skips everything, with no message, toast or button change.
        if (partyRoomEntity != null && partyRoomEntity.isValid) {
            // The last argument is the returned entity's left value, not a fixed number.
            PartyRoomManage.sendGameMessage(
                3107,
                "回答正确",
                answer,
                partyRoomEntity.left)
            // 处理相应的ui事件
            val binding = presenter.binding
            val answerBtn = binding.operateButton
            answerBtn.updateStatus(0)
            presenter.activity.showToast("回答正确", Gravity.CENTER)
        }
    }
}
