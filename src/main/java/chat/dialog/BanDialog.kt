/*
 * Shows a chat-ban dialog with a live hours, minutes and seconds countdown. showBanCountdown sets
 * the title, then starts a one-second CountDownTimer whose ticks write each time field into two
 * single-digit text views and which dismisses the dialog when it finishes. The timer stops either
 * when the close button is tapped or when the root view detaches.
 */
package chat.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import app.binding2.ChatViolationDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog

class BanDialog(context: Context) : BaseDialog(context) {
    /**
     * Assigned in createContentView; showBanCountdown reads it, so the content view must have been
     * created before that call.
     */
    private lateinit var binding : ChatViolationDialogBinding
    override fun bindView(contentView: View) {

    }

    override fun createContentView(context: Context): View {
        binding = ChatViolationDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun isCancelable() = false
    override fun isCanceledOnTouchOutside()=false
    @SuppressLint("SetTextI18n")
    fun showBanCountdown(countdownSeconds: Long, bannedMinutes: Int, sign: Boolean){
        // Integer division by 3600 truncates, e.g. 7200 shows 2 and 3599 shows 0.
        binding.titleText.text = "您多次发布平台违禁内容，聊天被禁用${bannedMinutes/60/60}小时！"
        // 创建并配置倒计时
        val countDownTimer = object : CountDownTimer(countdownSeconds * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                val hours = totalSeconds / 3600

                // Example: 3725 s gives hours 1, remainder 125, minutes 2, seconds 5, shown as
                // 01:02:05.
                val remainingSeconds = totalSeconds % 3600

                val minutes = remainingSeconds / 60
               // Equals remainingSeconds % 60, since 3600 is a multiple of 60.
               val formattedSeconds = totalSeconds % 60

                // 格式化时间为两位数字
                if(hours<=0){
                    binding.startTime1Text.text = "0";
                    binding.startTime2Text.text = "0";
                }else if(hours<10){
                    binding.startTime1Text.text = "0" ;
                    binding.startTime2Text.text = hours.toString() ;
                }else{
                    // The tens digit goes in the first view and the units digit in the second.
                    binding.startTime1Text.text = hours.toString()[0].toString() ;
                    binding.startTime2Text.text = hours.toString()[1].toString() ;
                }
                if(minutes<=0){
                    binding.startTime3Text.text = "0";
                    binding.startTime4Text.text = "0";
                }else if(minutes<10){
                    binding.startTime3Text.text = "0" ;
                    binding.startTime4Text.text = minutes.toString() ;
                }else{
                    binding.startTime3Text.text = minutes.toString()[0].toString() ;
                    binding.startTime4Text.text = minutes.toString()[1].toString() ;
                }
                if(formattedSeconds<=0){
                    binding.startTime5Text.text = "0";
                    binding.startTime6Text.text = "0";
                }else if(formattedSeconds<10){
                    binding.startTime5Text.text = "0" ;
                    binding.startTime6Text.text = formattedSeconds.toString() ;
                }else{
                    binding.startTime5Text.text = formattedSeconds.toString()[0].toString() ;
                    binding.startTime6Text.text = formattedSeconds.toString()[1].toString() ;
                }
            }

            override fun onFinish() {
                dismiss()
            }
        }
        countDownTimer.start()
        // Cancels the timer if the view detaches, so no later tick or onFinish touches a view that
        // is gone; the listener then removes itself.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer.cancel()
                v.removeOnAttachStateChangeListener(this)
            }
        })
        // When sign is true, closing also finishes the host, but only if the context is a
        // BaseActivity.
        binding.closeButton.setOnClickListener {
            countDownTimer.cancel()
            dismiss()
            if(sign){
                (context as? BaseActivity)?.finish()
            }
        }
        show2()
    }
}
