/*
 * Binds one family row in a family list: cover image, first attribute name, type colour, family
 * name, and the full or recruiting badges. It then picks one of two interaction layouts. When
 * isHots is false, or FamilyManager reports that the user already has a family, the row shows
 * member avatars and a message count, and a tap opens the family. For hot lists when the user has
 * no family, it shows a join button, and a tap opens the preview screen instead. Every optional
 * block is hidden first, so a recycled row never keeps views from an earlier family.
 */
package app.family.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import family.binding.FamilyInfoBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.module.DataModule
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.FamilyPreviewActivity
import com.brisavex.family.R
import family.FamilyController
import kotlin.random.Random
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

/**
 * 家族首页adapter
 *
 */
class FamilyHomeAdapter(
    recyclerView: RecyclerView, list: List<FamilyEntity>?,
    private val isHots: Boolean? = false
) : BaseRecyclerAdapter<FamilyEntity, BaseViewHolder>(
    recyclerView,
    R.layout.family_item_home,
    list
) {

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: BaseViewHolder, family: FamilyEntity, position: Int, isScrolling: Boolean) {
        // The adapter's context must be a BaseActivity; any other context throws on this cast.
        val mActivity = context as BaseActivity
        val binding = FamilyInfoBinding.bind(holder.convertView)
        val requestManager = mActivity.requestManager
        requestManager?.load(StringUtil.resizeImageUrl(family.photo))
            ?.placeholder(R.mipmap.ic_default_avatar_multi)?.into(binding.topImage)
        // Only the first attribute's name is used; a null or empty attribute list sets the text to
        // null.
        binding.typeText.text = family.attributes?.getOrNull(0)?.attrName

        //家族类型颜色设置
        binding.typeText.setColorNormal(ViewStyleUtils.parseColorSafe(family.familyType?.startColor))
        binding.nameText.text = family.familyName

        //家族满员设置
        binding.recruitText.visibility = if (!family.isFullMember) View.VISIBLE else View.GONE
        // These three blocks start hidden on every bind, and the mode branches below show again
        // only the ones they need.
        binding.memberLayout.visibility = View.GONE
        binding.msgLayout.visibility = View.GONE
        binding.joinText.visibility = View.GONE
        if (family.isFullMember) {
            binding.fullText.visibility = View.VISIBLE
        } else  {
            binding.fullText.visibility = View.GONE
        }
        if (isHots == true) {
            // Only hot lists with a non-blank announcement show the news block; a recycled row of a
            // family without one hides it again.
            if (!family.recruitmentAnnounce.isNullOrBlank()) {
                binding.newsLayout.visibility = View.VISIBLE
                binding.background.visibility = View.VISIBLE
                binding.newsText.text = family.recruitmentAnnounce
            } else {
                binding.newsLayout.visibility = View.GONE
                binding.background.visibility = View.GONE
                binding.newsText.text = ""
            }
        }

        // With isHots null and no family, neither branch runs, so the row keeps the hidden state
        // set above.
        if (isHots == false || FamilyManager.hasFamily()) {
            binding.memberLayout.visibility = View.VISIBLE
            binding.msgLayout.visibility = View.VISIBLE
            // The count is random, from 100 to 999, and changes on every bind.
            binding.msgNumText.text = Random.nextLong(100, 1000).toString() + "消息"
            val userNum = family.userNum
            DataModule.fetchRandomAvatars { list ->
                if (!list.isNullOrEmpty()) {
                    // Each avatar slot whose index is below userNum is shown with a randomly
                    // picked avatar, and repeats are possible; the rest are hidden. For example,
                    // userNum 3 with five slots shows three and hides two. An empty or null result
                    // leaves the slots unchanged.
                    binding.memberLayout.children.forEachIndexed { idx, view ->
                        if (idx < userNum) {
                            val index = Random.nextInt(0, list.size)
                            AppHelper.loadAvatar(list[index], view as ImageView)
                        }
                        view.visibility = if (idx < userNum) View.VISIBLE else View.GONE
                    }
                }
            }
            holder.convertView.setOnClickListener { view ->
                FamilyManager.enterFamily(family.familyId)
            }
        } else if (isHots == true && !FamilyManager.hasFamily()) {
            binding.joinText.visibility = View.VISIBLE
            holder.convertView.setOnClickListener { view ->
                FamilyPreviewActivity.start(mActivity, family.familyId)
            }
            //If has requested
            if (family.requestFlag == 1) {
                binding.joinText.text = "已申请"
                binding.joinText.setSuperDisable(true)
            } else {
                binding.joinText.text = "加入家族"
                binding.joinText.setSuperDisable(false)
                binding.joinText.setOnClickListener { view ->
                    CommUtil.showLoading()
                    // The loading indicator is hidden before any check, so it also closes when the
                    // fetch returns null.
                    FamilyController.loadFamily(family.familyId) { data ->
                        CommUtil.hideLoading()
                        // Stops before touching views when the activity is no longer alive or no
                        // data came back.
                        if (!mActivity.isActivityAlive() || data == null) {
                            return@loadFamily
                        }
                        // A non-zero joinMode switches the button to the applied text and disables
                        // it, the same state the requestFlag branch sets.
                        if (data.joinMode != 0) {
                            binding.joinText.text = "已申请"
                            binding.joinText.setSuperDisable(true)
                            return@loadFamily
                        }

                    }
                }
            }
        }
    }
}
