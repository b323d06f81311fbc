package match.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.match.binding.DialogStateBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.UserManager
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.CommUtil
import com.brisavex.match.R
import app.match.MatchApi

class MatchStatusDialog(private val activity: BaseActivity) : BaseBottomSheetDialog(activity, 2, true) {
    private var binding: DialogStateBinding? = null

    /**
     * The binding is created once and reused if the view is requested again.
     */
    override fun createViewFromContext(context: Context?): View {
        if (binding == null) {
            binding = DialogStateBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    /**
     * Does nothing until createViewFromContext has built the binding.
     */
    fun showStatus(callback: ResultCallback<Void>) {
        if (binding == null) {
            return
        }
        show()
        binding!!.editLayout.setOnClickListener { v -> AppRouter.openProfilePage(activity);
            dismiss()  }
        binding!!.topView.setOnClickListener { view: View? -> dismiss() }
        val headUrl: String? = UserManager.photo2
        val imageView = binding!!.avatarImage
        AppHelper.loadAvatar(headUrl, imageView)


        // With an active match the switch controls recommendation; otherwise the account, session
        // and tag checks are listed.
        if (UserManager.hasActiveMatch()) {
            binding!!.stateLayout.visibility = View.VISIBLE
            binding!!.openFrame.visibility = View.VISIBLE
            binding!!.tipLayout.visibility = View.VISIBLE
            binding!!.checkSwitch.isChecked = UserManager.isMatchOpen()
            // Registered before the initial isChecked is applied below would re-trigger it, so the
            // state is set first at line 274; each toggle locks or unlocks the user remotely,
            // stores the flag and notifies the callback with null.
            binding!!.checkSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                MatchApi.lockMatchUser(isChecked)
                UserManager.setMatchOpen(isChecked)
                callback.onResult(null)

                if (isChecked) {
                    binding!!.recommendBgImage.visibility = View.VISIBLE
                    binding!!.stateText.text = "已推荐"
                    binding!!.stateText.background = AppHelper.getDrawable(R.drawable.match_green_white_line)
                } else {
                    binding!!.recommendBgImage.visibility = View.INVISIBLE
                    binding!!.stateText.text = "已关闭"
                    binding!!.stateText.background = AppHelper.getDrawable(R.drawable.match_black_white_line)
                }
            }
            // Initial state drawn from the stored flag; the closed branch leaves recommendBgImage
            // at its layout default.
            if (UserManager.isMatchOpen()) {
                binding!!.recommendBgImage.visibility = View.VISIBLE
                binding!!.stateText.text = "已推荐"
                binding!!.stateText.background = AppHelper.getDrawable(R.drawable.match_green_white_line)
            } else {
                binding!!.stateText.text = "已关闭"
                binding!!.stateText.background = AppHelper.getDrawable(R.drawable.match_black_white_line)
            }
        } else {
            binding!!.stateText.text = "未推荐"
            binding!!.stateText.background = AppHelper.getDrawable(R.drawable.match_red_white_line)

            binding!!.accountStateFrame.visibility = View.VISIBLE
            binding!!.tagStateFrame.visibility = View.VISIBLE
            binding!!.sessionStateFrame.visibility = View.VISIBLE

            if (UserManager.isAccountNormal()) {
                binding!!.accountStateIcon.visibility = View.VISIBLE
            } else {
                binding!!.accountStateText.visibility = View.VISIBLE
            }

            val session = UserManager.getMatchSession()
            val sceneList = session?.getIntroScenes()
            if (sceneList != null && !sceneList.isEmpty()) {
                binding!!.sessionStateIcon.visibility = View.VISIBLE
            } else {
                binding!!.sessionStateText.visibility = View.VISIBLE
            }

            val userInfo = UserManager.getUserInfo()
            // Assumes user info is present; a null value throws here.
            val card = userInfo!!.extendCard
            val tagList = card?.myTags
            if (tagList != null && !tagList.isEmpty()) {
                binding!!.tagStateIcon.visibility = View.VISIBLE
            } else {
                binding!!.tagStateText.visibility = View.VISIBLE
            }
            // Waits 100ms so contentLayout has been measured; skipped if the dialog was closed
            // meanwhile. bottomView fills what remains: e.g. 2000 - 1200 - 402 (134dp at 3x) =
            // 398px.
            CommUtil.runOnMainThreadDelayed(100) {
                if (!isShowing) {
                    return@runOnMainThreadDelayed
                }
                val layoutParams: ViewGroup.LayoutParams = binding!!.bottomView.layoutParams
                layoutParams.height = AppHelper.getScreenHeight() - binding!!.contentLayout.height - AppHelper.dp2px(134f)
                binding!!.bottomView.layoutParams = layoutParams
            }
        }
    }

    override fun onContentViewCreated(contentView: View?) {

    }
}
