/*
 * Binds each MasqueCp item into two avatar slots. A slot whose icon is non-blank loads that image
 * with center-crop and hides its invite text. A slot whose icon is null or blank stays empty,
 * shows its invite text and opens the contact chooser when tapped. The matching image stays
 * visible unless both slots are filled.
 */
package masque.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MatchingInviteBinding
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.masque.R
import com.brisavex.masque.model.MasqueCp
import com.brisavex.nim.ChooseContactActivity
import recycler.BaseRecyclerAdapter

class MasqueCpAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<MasqueCp, BaseViewHolder>(recyclerView, R.layout.masque_item_cp, null) {


    override fun convert(helper: BaseViewHolder, item: MasqueCp, position: Int, isScrolling: Boolean) {
        val binding = MatchingInviteBinding.bind(helper.itemView)
        binding.titleText.text = item.title
        val enable1 = !item.leftIcon.isNullOrBlank()
        val enable2 = !item.rightIcon.isNullOrBlank()

        binding.avatar1Image.scaleType = if (enable1) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE
        binding.avatar2Image.scaleType = if (enable2) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.CENTER_INSIDE

        binding.avatar1Image.setSuperSelected(!enable1)
        binding.avatar2Image.setSuperSelected(!enable2)
        if (enable1) {
            AppHelper.loadImageWithPlaceholder(item.leftIcon, binding.avatar1Image)
        }
        if (enable2) {
            AppHelper.loadImageWithPlaceholder(item.rightIcon, binding.avatar2Image)
        }
        binding.invite1Text.visibility = if (enable1) View.GONE else View.VISIBLE
        binding.invite2Text.visibility = if (enable2) View.GONE else View.VISIBLE

        binding.matchingImage.visibility = if (enable1 && enable2) View.GONE else View.VISIBLE
        // The listener is set on every bind, replacing the previous one, and it captures this
        // item's flags. Tapping a filled slot does nothing.
        binding.avatar1Image.setOnClickListener {
            if (!enable1) {
                openChooseContact(true, item.memberId)
            }
        }
        binding.avatar2Image.setOnClickListener {
            if (!enable2) {
                openChooseContact(false, item.memberId)
            }
        }
    }

    /**
     * 打开选择联系人
     * @param male true男生，false女生
     */
    private fun openChooseContact(male: Boolean, memberId: Long) {
        // The left slot passes male = true, which gives filterSex 1; the right slot gives 2.
        val box = ChooseContactActivity.Box(17)
        box.itemType = 1
        box.filterSex = if (male) 1 else 2
        box.danceMemberId = memberId
        // The adapter's context is cast to BaseActivity, so it must be one or this throws.
        ChooseContactActivity.start(context as BaseActivity, box)
    }

}
