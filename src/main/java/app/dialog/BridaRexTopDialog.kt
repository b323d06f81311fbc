/*
 * Displays up to three top gift entries in fixed slots of a dialog, which opens only once the
 * entries are bound. bindData fills the first slot from entry 0, and it fills the second and third
 * slots and makes their views visible only when entries 1 and 2 exist; any later entries are
 * ignored. Images load through the activity's request manager and are skipped when it is null, and
 * the ensure button wired in bindView closes the dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.BaseActivity
import app.ui.binding.MagicAwardExpensiveBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.BridaRexEntity
import com.brisavex.base.util.ViewStyleUtils

class BridaRexTopDialog(
    private val mActivity: BaseActivity
) : BaseDialog(mActivity) {

    /**
     * Set in createContentView; bindData and bindView read it, so running either before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MagicAwardExpensiveBinding

    override fun createContentView(context: Context): View {
        binding = MagicAwardExpensiveBinding.inflate(
            LayoutInflater.from(context)
        )
        return binding.root
    }

    fun bindData(dataList: MutableList<BridaRexEntity>) {
        // An empty list returns before show2, so the dialog is never shown for it.
        if (dataList.isEmpty()) {
            return
        }

        // With a single entry the photo area narrows to 130 dp, and requestLayout makes the new
        // width take effect.
        if (dataList.size == 1) {
            binding.giftPhotoArea.layoutParams.width = AppHelper.dp2px(130f)
            binding.giftPhotoArea.requestLayout()
        }

        // First.
        val firstData = dataList[0]
        val requestManager1 = mActivity.requestManager
        val url1 = firstData.data.getGiftImgUrl()
        requestManager1?.load(url1)?.into(binding.ivFirstGift)
        binding.tvFirstName.text = String.format("%sx%s", firstData.data.giftContent, firstData.getGiftCount())
        binding.ivFirstGift.setStrokeColor(ViewStyleUtils.parseColorSafe(firstData.data.priceColor))

        // Second.
        val secondData = dataList.getOrNull(1)
        if (secondData != null) {
            binding.ivSecondGift.visibility = View.VISIBLE
            binding.tvSecondName.visibility = View.VISIBLE
            val requestManager2 = mActivity.requestManager
            val url2 = secondData.data.getGiftImgUrl()
            requestManager2?.load(url2)?.into(binding.ivSecondGift)
            binding.tvSecondName.text = String.format("%sx%s", secondData.data.giftContent, secondData.getGiftCount())
            binding.ivSecondGift.setStrokeColor(ViewStyleUtils.parseColorSafe(secondData.data.priceColor))
        }

        // Third.
        val thirdData = dataList.getOrNull(2)
        if (thirdData != null) {
            binding.ivThirdGift.visibility = View.VISIBLE
            binding.tvThirdName.visibility = View.VISIBLE
            val requestManager3 = mActivity.requestManager
            val url3 = thirdData.data.getGiftImgUrl()
            requestManager3?.load(url3)?.into(binding.ivThirdGift)
            binding.tvThirdName.text = String.format("%sx%s", thirdData.data.giftContent, thirdData.getGiftCount())
            binding.ivThirdGift.setStrokeColor(ViewStyleUtils.parseColorSafe(thirdData.data.priceColor))
        }

        // Showing last means the dialog appears with every present slot already filled.
        super.show2()
    }

    override fun bindView(view: View) {
        binding.tvEnsure.setOnClickListener {
            dismiss()
        }
    }
}
