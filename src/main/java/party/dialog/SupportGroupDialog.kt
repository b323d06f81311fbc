/*
 * Shows a bottom sheet that ranks support groups for the current dance. The view is inflated
 * first, then buttons are wired, the list is set up and the groups are fetched from DanceApi. The
 * result fills yesterday's card and today's list, or switches the flipper to its empty page. A
 * help icon scales a rule panel in, and a close icon scales it out.
 */
package party.dialog

import recycler.BaseRecyclerAdapter
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import party.binding.RankItemBinding
import party.binding.SupportGroupDialogBinding
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.util.setBold
import com.brisavex.base.util.setForegroundColor
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.DanceApi
import com.brisavex.party.model.entity.SupportGroupContainer
import com.brisavex.party.model.entity.SupportGroupItem
import com.brisavex.mask.proxy.MaskProxy as PartyRoomManage
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity

class SupportGroupDialog(private val activity: BaseActivity) :
        BaseBottomSheetDialog(activity, 1) {

    /**
     * This is lateinit, so createViewFromContext must assign it before any other method reads it.
     */
    private lateinit var binding: SupportGroupDialogBinding
    /**
     * This stays null until setupRecyclerView runs, and the load callback reaches it only through
     * a null-safe call.
     */
    private var adapter: BaseRecyclerAdapter<SupportGroupItem, BaseViewHolder>? = null

    override fun createViewFromContext(context: Context): View {
        binding = SupportGroupDialogBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onContentViewCreated(view: View) {
        binding.ivQuestion.setOnClickListener { showRuleArea(it) }
        binding.ivRuleClose.setOnClickListener { hideRuleArea(it) }

        // The list must be set up before loading starts; otherwise adapter would still be null and
        // setData would be skipped.
        setupRecyclerView()
        loadSupportGroups()
    }

    private fun setupRecyclerView() {
        binding.rvContent.layoutManager = LinearLayoutManager(activity)
        binding.rvContent.addItemDecoration(
                SpacingItemDecoration(0, AppHelper.dp2px(8f), true)
        )
        adapter = SupportGroupAdapter(binding.rvContent, R.layout.party_item_support_group)
        binding.rvContent.adapter = adapter
    }

    private fun showRuleArea(view: View) {
        // The panel is reset to zero scale before it is shown, so every opening grows from nothing
        // rather than appearing at full size.
        binding.ruleArea.scaleX = 0f
        binding.ruleArea.scaleY = 0f
        binding.ruleArea.visibility = View.VISIBLE
        binding.ruleArea.animate()
                .scaleX(1f)
                .scaleY(1f)
                .start()
    }

    private fun hideRuleArea(view: View) {
        // GONE is set only in the end action, so the shrink animation can finish before the panel
        // leaves the layout.
        binding.ruleArea.animate()
                .scaleX(0f)
                .scaleY(0f)
                .withEndAction { hideRuleAreaView() }
                .start()
    }

    private fun hideRuleAreaView() {
        binding.ruleArea.visibility = View.GONE
    }

    private fun loadSupportGroups() {
        val danceId = PartyRoomManage.getDanceId()

        DanceApi.getSupportGroups(danceId, object : BaseResultObserver<Result<SupportGroupContainer>>() {
            override fun onResult2(result: Result<SupportGroupContainer>) {
                // If the result carries no data, this throws a NullPointerException.
                val container = result.data!!

                // The card is shown only when a yesterday entry exists with a non-blank nickname;
                // otherwise its visibility is left unchanged.
                container.yesterday?.takeIf { !it.nickname.isNullOrBlank() }?.let { yesterday ->
                    binding.yesterdayArea.root.visibility = View.VISIBLE
                    AppHelper.loadImageWithPlaceholder(yesterday.photo, binding.yesterdayArea.ivAvatar)
                    binding.yesterdayArea.tvName.text = yesterday.nickname
                    // For example, a number of 120 gives "支援值：120".
                    binding.yesterdayArea.tvValue.text = "支援值：%d".format(yesterday.number)
                    // For example, a message of "5" gives "X5".
                    binding.yesterdayArea.tvMagicSize.text = "X%s".format(yesterday.message)
                }

                // A null or empty list takes the else branch. Child 1 holds the list, and child 2
                // is shown when there is nothing to list.
                if (container.today?.isNotEmpty() == true) {
                    binding.tvTodayTitle.visibility = View.VISIBLE
                    binding.viewFlipper.displayedChild = 1
                    adapter?.setData(container.today)
                } else {
                    binding.tvTodayTitle.visibility = View.GONE
                    binding.viewFlipper.displayedChild = 2
                }
            }
        })
    }

    class SupportGroupAdapter(recyclerView: RecyclerView?, layoutResId: Int) :
            BaseRecyclerAdapter<SupportGroupItem, BaseViewHolder>(recyclerView, layoutResId, null) {

        override fun convert(holder: BaseViewHolder, item: SupportGroupItem, position: Int, isScrolling: Boolean) {
            // Each call binds to the recycled item view.
            val binding = RankItemBinding.bind(holder.itemView)

            AppHelper.loadImageWithPlaceholder(item.photo, binding.ivAvatar)
            // The rank is one-based, so position 0 shows "1".
            binding.tvNo.text = "%d".format(position + 1)
            binding.tvName.text = item.nickname
            binding.tvValue.text = "支援值：%d".format(item.number)

            // The rate line is cleared first and filled only when the item carries a rate.
            binding.tvRate.text = ""
            item.rate?.let { rate ->
                val spannableString = SpannableString("获奖率：$rate")
                // Both spans start at 4, the length of the "获奖率：" prefix, so only the rate value
                // is styled; "12%" gives a span from 4 to 7. The value -0x1 is the ARGB int
                // 0xFFFFFFFF.
                spannableString.setForegroundColor(-0x1, 4, spannableString.length)
                spannableString.setBold(4, spannableString.length)
                binding.tvRate.text = spannableString
            }
        }
    }
}
