package picker

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import account.databinding.DialogSexBinding
import com.brisavex.base.library.ResultCallback

/**
 * Sex chooser of the account module (acc_dialog_sex): a tap on the boy or girl image selects 1
 * (male) or 2 (female); the ensure text reports the choice and closes the dialog. Nothing is
 * reported until one is selected.
 */
class SexPicker(private val context: Context) {

    fun pick(callback: ResultCallback<Int>) {
        val dialog = Dialog(context)
        val binding = DialogSexBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        var sex = 0
        binding.boyImage.setOnClickListener {
            sex = 1
            binding.boyImage.isSelected = true
            binding.girlImage.isSelected = false
        }
        binding.girlImage.setOnClickListener {
            sex = 2
            binding.girlImage.isSelected = true
            binding.boyImage.isSelected = false
        }
        binding.ensureText.setOnClickListener {
            if (sex > 0) {
                dialog.dismiss()
                callback.onResult(sex)
            }
        }
        dialog.show()
    }
}
