/*
 * Lets the user pick a match gender filter in a bottom sheet and saves it. showWithResult first
 * asks MatchApi for the stored filter and marks its sex code. It then wires three option taps and
 * a confirm tap onto one shared local choice, and shows the sheet. Confirming uploads that choice,
 * hands it back through the callback and dismisses.
 */
package match.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.match.MatchApi
import app.match.binding.SearchDialogBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.user.MatchSettingEntity
import com.brisavex.base.model.entity.user.MatchWeightEntity
import com.brisavex.match.entity.MatchWeightUploadEntity

class GenderDialog(val activity: BaseActivity) : BaseBottomSheetDialog(activity, 0, true) {
    private lateinit var binding: SearchDialogBinding
    private var uploadWeights = ArrayList<MatchWeightUploadEntity>()
    /**
     * Returned inside the result entity, next to the chosen sex code.
     */
    private var weights = ArrayList<MatchWeightEntity>()

    override fun createViewFromContext(context: Context?): View {
        binding = SearchDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View?) {
    }

    /**
     * Marks at most one option: 1 selects boyText, 2 selects girlText and -1 selects noLimitText;
     * any other code, such as 0, leaves all three unselected.
     */
    private fun updateSelection(i: Int) {
        binding.boyText.isSelected = i == 1
        binding.girlText.isSelected = i == 2
        binding.noLimitText.isSelected = i == -1
    }

    /**
     * binding is lateinit and is read here before super.show(), so this works only once
     * createViewFromContext has run; otherwise the first access throws.
     */
    fun showWithResult(callback: ResultCallback<MatchSettingEntity?>?) {
        // Shared by the fetch callback and all four listeners; it stays 1 until the fetch returns
        // content or the user taps an option.
        var choose = 1
        MatchApi.getMatchFilter(object : BaseResultObserver<Result<MatchSettingEntity>>(){
            override fun onResult2(result: Result<MatchSettingEntity>) {
                if (result.hasContent){
                    // A missing sex maps to -1, so a result that has content but null data selects
                    // no limit.
                    choose = result.data?.sex ?: -1
                    updateSelection(choose)
                }
            }
        })

        binding.boyText.setOnClickListener {
            updateSelection(1)
            choose = 1
        }
        binding.girlText.setOnClickListener {
            updateSelection(2)
            choose = 2
        }
        binding.noLimitText.setOnClickListener {
            updateSelection(-1)
            choose = -1
        }

        binding.okText.setOnClickListener {
            // The loading indicator is cleared only inside onResult2, together with the callback
            // and dismiss.
            activity.showLoading()
            // Sends the choice as it stands at tap time, which may come from the fetch or from the
            // last option tapped.
            MatchApi.updateMatchFilter(choose,uploadWeights,object : BaseResultObserver<BaseResult>(){
                override fun onResult2(result: BaseResult) {
                    activity.dismissLoading()
                    val entity = MatchSettingEntity(choose, weights)
                    callback?.onResult(entity)
                    dismiss()
                }
            })

        }

        super.show()
    }

}
