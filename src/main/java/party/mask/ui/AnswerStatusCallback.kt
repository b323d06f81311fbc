/*
 * Observes an answer-step request: success only logs, while an error runs the base handling, then
 * has the seat presenter reset its answer state and logs the code and throwable.
 */
package party.mask.ui

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.CommUtil
import com.brisavex.party.model.entity.PartyRoomEntity

/**
 * 回答状态回调
 */
internal class AnswerStatusCallback(private val presenter: MaskRoomPresenter) : BaseResultObserver<Result<PartyRoomEntity>>() {
    override fun handleError(code: Int, e: Throwable) {
        super.handleError(code, e)
        presenter.seatPresenter.resetAnswerState()
        CommUtil.logDebug("PartyStatus_AnswerStep_result", "code: $code, e:$e")
    }

    override fun onResult2(result: Result<PartyRoomEntity>) {
        CommUtil.logDebug("PartyStatus_AnswerStep_result", "Success")
    }
}
