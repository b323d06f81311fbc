/*
 * Handles the reply to a submitted answer: for valid room data it sends a room message, resets the
 * operate button and shows a toast.
 */
package app.party.game

import android.view.Gravity
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.party.model.entity.PartyRoomEntity
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage

class AnswerSuccessCallback(
    private val account: String,
    private val presenter: InteractPresenter
) : BaseResultObserver<Result<PartyRoomEntity>>() {

    override fun onResult2(result: Result<PartyRoomEntity>) {
        val data = result.data
        // Null or invalid data ends here with nothing sent or shown.
        if (data == null || !data.isValid) return

        val partyRoomManage = PartyRoomManage
        // The last argument comes from the returned entity's left value.
        partyRoomManage.sendRoomMessage(3107, "\u56de\u7b54\u6b63\u786e", account, result.data!!.left)

        val buttonOperate = presenter.binding.operateButton
        buttonOperate.updateStatus(0)

        presenter.chatManager.showToast("\u56de\u7b54\u6b63\u786e", Gravity.CENTER)
    }
}
