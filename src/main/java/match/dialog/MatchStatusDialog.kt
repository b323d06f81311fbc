/*
 * Shows a bottom sheet with the user's match-recommendation status. createViewFromContext inflates
 * and caches the binding, and showStatus does nothing until that binding exists. When the user has
 * an active match, showStatus shows a switch that turns recommendation on or off and keeps the
 * status label in step with it. Otherwise it shows three checks (account, session intro scenes,
 * profile tags) and, after a short delay, resizes a bottom spacer to fit the laid-out content.
 */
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
    /**
     * Stays null until createViewFromContext runs, and every later access force-unwraps it.
     */
    private var binding: DialogStateBinding? = null

    override fun createViewFromContext(context: Context?): View {
        // Inflates only once, so repeated view creation reuses the same views and the listeners
        // set on them.
        if (binding == null) {
            binding = DialogStateBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    /**
     * The callback fires with null on each switch toggle, and only in the active-match branch,
     * never at show time.
     */
    fun showStatus(callback: ResultCallback<Void>) {
        if (binding == null) {
            return
        }
        show()
        // Listeners are set again on every call and replace the ones from any earlier call.
        binding!!.llEdit.setOnClickListener { v -> AppRouter.openProfilePage(activity);
            dismiss()  }
        binding!!.vTop.setOnClickListener { view: View? -> dismiss() }
        val headUrl: String? = UserManager.getPhoto2()
        val imageView = binding!!.rcAvatar
        AppHelper.loadAvatar(headUrl, imageView)


        if (UserManager.hasActiveMatch()) {
            binding!!.llState.visibility = View.VISIBLE
            binding!!.flOpen.visibility = View.VISIBLE
            binding!!.llTip.visibility = View.VISIBLE
            // The initial value is set before this call's listener is attached, so showing the
            // sheet does not call lockMatchUser.
            binding!!.swCheck.isChecked = UserManager.isMatchOpen()
            binding!!.swCheck.setOnCheckedChangeListener { buttonView, isChecked ->
                MatchApi.lockMatchUser(isChecked)
                UserManager.setMatchOpen(isChecked)
                callback.onResult(null)

                if (isChecked) {
                    binding!!.ivRecommendBg.visibility = View.VISIBLE
                    binding!!.tvState.text = "已推荐"
                    binding!!.tvState.background = AppHelper.getDrawable(R.drawable.match_green_white_line)
                } else {
                    binding!!.ivRecommendBg.visibility = View.INVISIBLE
                    binding!!.tvState.text = "已关闭"
                    binding!!.tvState.background = AppHelper.getDrawable(R.drawable.match_black_white_line)
                }
            }
            // Sets the starting label to match the switch. In the off case, ivRecommendBg keeps
            // the visibility it has in the layout, whereas toggling off makes it invisible.
            if (UserManager.isMatchOpen()) {
                binding!!.ivRecommendBg.visibility = View.VISIBLE
                binding!!.tvState.text = "已推荐"
                binding!!.tvState.background = AppHelper.getDrawable(R.drawable.match_green_white_line)
            } else {
                binding!!.tvState.text = "已关闭"
                binding!!.tvState.background = AppHelper.getDrawable(R.drawable.match_black_white_line)
            }
        } else {
            binding!!.tvState.text = "未推荐"
            binding!!.tvState.background = AppHelper.getDrawable(R.drawable.match_red_white_line)

            // For each check, exactly one of the icon or the text view is made visible: the icon
            // when the condition holds, the text when it fails.
            binding!!.flAccountState.visibility = View.VISIBLE
            binding!!.flTagState.visibility = View.VISIBLE
            binding!!.flSessionState.visibility = View.VISIBLE

            if (UserManager.isAccountNormal()) {
                binding!!.ivAccountState.visibility = View.VISIBLE
            } else {
                binding!!.tvAccountState.visibility = View.VISIBLE
            }

            val session = UserManager.getMatchSession()
            val sceneList = session?.introScenes
            if (sceneList != null && !sceneList.isEmpty()) {
                binding!!.ivSessionState.visibility = View.VISIBLE
            } else {
                binding!!.tvSessionState.visibility = View.VISIBLE
            }

            val userInfo = UserManager.getUserInfo()
            // Throws if no user info is cached.
            val card = userInfo!!.extendCard
            val tagList = card?.myTags
            if (tagList != null && !tagList.isEmpty()) {
                binding!!.ivTagState.visibility = View.VISIBLE
            } else {
                binding!!.tvTagState.visibility = View.VISIBLE
            }
            // The 100 ms wait lets llContent be measured first, and the block is skipped if the
            // sheet was dismissed in the meantime. For example, a 2000 px screen with 1200 px of
            // content and dp2px(134) = 402 gives a spacer height of 398 px.
            CommUtil.runOnMainThreadDelayed(100) {
                if (!isShowing) {
                    return@runOnMainThreadDelayed
                }
                val layoutParams: ViewGroup.LayoutParams = binding!!.vBottom.layoutParams
                layoutParams.height = AppHelper.getScreenHeight() - binding!!.llContent.height - AppHelper.dp2px(134f)
                binding!!.vBottom.layoutParams = layoutParams
            }
        }
    }

    override fun onContentViewCreated(contentView: View?) {

    }
}
