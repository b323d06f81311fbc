/*
 * Shows two level numbers with a staged fade. showLevels fills both labels and fades in tipIcon
 * over 500 ms, and only when that ends does fadeInLevelText fade levelTwoText in over another 500
 * ms. Close is wired on each showLevels call, after show2.
 */
package app.fortune

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.EraLevelUpDialogBinding
import com.brisavex.base.dialog.BaseDialog

class LevelUpDialog(baseActivity: BaseActivity) : BaseDialog(baseActivity) {
    private val activity = baseActivity

    private var binding: EraLevelUpDialogBinding? = null

    override fun createContentView(context: Context): View {
        if (binding == null) {
            binding = EraLevelUpDialogBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    override fun bindView(view: View?) {
    }

    /**
     * 显示两个等级
     */
    fun showLevels(level: Int, level1: Int) {
        show2()
        binding!!.cancelView.setOnClickListener { onCloseClick(it) }
        binding!!.let {
            it.levelOneText.text = "${level}级"
            it.levelTwoText.text = "${level1}级"
            // Alpha is reset to 0 first, so the fade restarts from invisible on every call.
            it.tipIcon.alpha = 0f
            it.tipIcon.visibility = View.VISIBLE
            it.tipIcon.animate()
                .alpha(1f)
                .setDuration(500)
                .withEndAction {
                    fadeInLevelText()
                }
                .start()
        }
    }

    /**
     * 显示完上面图标，再显示
     */
    private fun fadeInLevelText() {
        binding!!.let {
            // levelTwoText already holds its text; hiding it until now makes it appear only after
            // the icon's 500 ms fade ends.
            it.levelTwoText.alpha = 0f
            it.levelTwoText.visibility = View.VISIBLE
            it.levelTwoText.animate()
                .alpha(1f)
                .setDuration(500)
                .start()
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
