/*
 * Dialog that turns the user's typed note into an AI-generated reply and hands that reply to a
 * caller. The first OK press sends the note: VIP users go straight to askAiIm, and others go
 * through askImHelp. The askImHelp result either offers a VIP upgrade or continues to generation.
 * Once a reply arrives, the dialog switches to editing mode and shows the reply. The next OK press
 * dismisses the dialog and passes the reply to the callback.
 */
package chat.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.api2.SocialApi
import app.binding2.ChatHelpDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.Result
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil

class TextInputDialog(val host: BaseActivity) : BaseDialog(host) {
    private var binding: ChatHelpDialogBinding? = null
    /**
     * Becomes true when a reply is shown, which turns OK into a send action. Nothing in this class
     * sets it back to false.
     */
    private var editing = false

    /**
     * The binding is inflated once and reused on later calls.
     */
    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = ChatHelpDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    fun showInput(callBack: ResultCallback<String>) {
        super.show2()
        // A null binding means no content view was created, so no listeners are attached.
        val binding = this.binding ?: return
        host.showKeyboard(binding.noteInput)
        binding.cancelText.setOnClickListener { dismiss() }
        binding.okText.setOnClickListener {
            // Presses that CommUtil.checkClickInterval(1000) rejects are ignored, which stops
            // rapid repeats from sending duplicate requests.
            if (!CommUtil.checkClickInterval(1000)) {
                return@setOnClickListener
            }
            if (editing) {
                dismiss()
                // A blank reply closes the dialog without calling callBack.
                if (!binding.helpText.text.isNullOrBlank()) {
                    callBack.onResult(binding.helpText.text.toString())
                }
            } else if (binding.noteInput.text.isNullOrBlank()) {
                CommUtil.showToast("请输入能容")
            } else {
                // VIP users skip the askImHelp check.
                if (UserManager.instance.isNormalVip2()) {
                    generateReply()
                } else {
                    SocialApi.askImHelp(this@TextInputDialog.binding!!.noteInput.text.toString(), VipUpgradeCallback(this))
                }
            }
        }
    }

    /**
     * On a result, it hides the keyboard, swaps the input for the reply text and relabels OK, so
     * the next press takes the editing branch.
     */
    private fun generateReply() {
        SocialApi.askAiIm(binding!!.noteInput.text.toString(), object : BaseResultObserver<Result<String>>() {
            override fun onResult2(data: Result<String>) {
                host.hideKeyboardDelayed(binding?.noteInput)
                editing = true
                binding!!.noteInput.visibility = View.GONE
                binding!!.helpText.visibility = View.VISIBLE
                binding!!.helpText.text = data.data
                binding!!.okText.text = "发送"
                binding!!.tipText.text = "已生成回答话术，快点发送吧\u0d26\u0d4d\u0d26\u0d3f \u02c9\u0348\u0300"
            }
        })
    }

    override fun bindView(v: View) {}

    /**
     * Handles the askImHelp result for non-VIP users.
     */
    class VipUpgradeCallback(private val outer: TextInputDialog) : BaseResultObserver<Result<Int>>() {
        override fun onResult2(data: Result<Int>) {
            // A value of 1, with the user still not VIP, opens an upgrade prompt, and confirming
            // it opens the VIP page. Any other value, including null, goes on to generate a reply.
            if (data.data != null && data.data == 1 && !UserManager.instance.isNormalVip2()) {
                outer.host.showConfirmDialog("升级VIP",
                    content = "僚机求助免费次数已用完，成为vip求助无限次！") { result ->
                    if (result) {
                        AppRouter.openVipPage(outer.host, 1)
                    }
                }
            } else {
                outer.generateReply()
            }
        }
    }
}
