/*
 * Shows a mentor ranking screen: onCreate sets up the layout and animations, then loads the
 * ranking page, and populateList puts the first three entries into a header view and any later
 * entries into a numbered list. The rotating image's animator is built in onCreate and must exist
 * before onResume starts it. onStop stops it while the screen is hidden, and onDestroy cancels it
 * and stops the sky layout started in onCreate.
 */
package com.brisavex.user.rank

import recycler.BaseRecyclerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.user.api.UserApi2
import user.binding.MasterRankBinding
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.user.MentorRankEntity
import com.brisavex.base.model.entity.user.RankingEntity
import com.brisavex.base.module.AppRouter
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.user.R
import ui.drawable.SplitColorDrawable
import app.ui.BaseActivity

class MasterRankActivity : BaseActivity() {

    lateinit var binding: MasterRankBinding
    private lateinit var rotateAnimator: ObjectAnimator

    companion object {
        /**
         * Opens this screen with an explicit intent that carries no extras, so the screen needs no
         * arguments.
         */
        fun start(context: Context) {
            val starter = Intent(context, MasterRankActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * On a null or empty page the method returns after hiding the loading view, so the header and
     * list keep their initial state.
     */
    private fun loadRankings() {
        showLoading()
        UserApi2.getInstance().fetchMentorRank(object : BaseResultObserver<PageResult<MentorRankEntity>>() {
            override fun onResult2(result: PageResult<MentorRankEntity>) {
                dismissLoading()
                if (result.content == null || result.content!!.isEmpty()) {
                    return
                }
                populateList(result.content!!)
            }
        })
    }

    /**
     * With more than three entries, the first three go to the header and the rest to the list, so
     * seven entries give a header of three and list rows 4 to 7. With three or fewer, every entry
     * goes to the header and the list gets no adapter.
     */
    private fun populateList(rankings: List<MentorRankEntity>) {
        if (rankings.size > 3) {
            binding.rvContent.layoutManager = LinearLayoutManager(this)
            val adapter = object : BaseRecyclerAdapter<MentorRankEntity, BaseViewHolder>(binding.rvContent, R.layout.user_item_master_ranking, null) {
                override fun convert(holder: BaseViewHolder, item: MentorRankEntity, position: Int, isScrolling: Boolean) {
                    val tvNo = holder.getView(R.id.tvNo) as TextView
                    val ivAvatar = holder.getView(R.id.ivAvatar) as ImageView
                    val tvName = holder.getView(R.id.tvName) as TextView
                    val tvValue = holder.getView(R.id.tvValue) as TextView

                    AppHelper.loadAvatar(item.mentor?.photo, ivAvatar)
                    // List positions start at zero but the list begins with the fourth entry, so
                    // position 0 shows "4".
                    tvNo.text = (position + 4).toString()

                    tvName.text = item.mentor?.nickName
                    tvName.setTextColor(AppHelper.getColor(if (item.mentor?.isVip == true) R.color.red_vip else R.color.gray_22))
                    tvName.isSelected = item.mentor?.isMale == true

                    // 设置得分文本颜色在头部
                    val ss = SpannableString("价值指数：" + AccountFormatter.formatNumber(item.score))
                    // Indices 0 to 5 cover only the five-character label prefix, which turns gray
                    // while the formatted score keeps the view's default color.
                    ss.setSpan(ForegroundColorSpan(AppHelper.getColor(R.color.gray_99)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvValue.text = ss

                    // Tapping a row opens the profile of that entry's uid, using the activity as
                    // the context.
                    holder.convertView.setOnClickListener { AppRouter.openPersonInfoPage(this@MasterRankActivity.getContext(), item.uid) }
                }
            }
            binding.rvContent.adapter = adapter
            adapter.setItems(rankings.subList(3, rankings.size))

            // Each mentor is wrapped in a RankingEntity with the score copied into value, because
            // the header view takes that type.
            val topRankings = rankings.subList(0, 3)
            val temp = ArrayList<RankingEntity>()
            for (entity in topRankings) {
                val temp1 = RankingEntity(entity.mentor)
                temp1.value = entity.score
                temp.add(temp1)
            }
            if (!temp.isEmpty() && temp.size == 3) {
                binding.headerView.bindData(3, temp)
            }
        } else {
            // Here the header can get fewer than three entries, but the first argument is still 3.
            val temp = ArrayList<RankingEntity>()
            for (entity in rankings) {
                val temp1 = RankingEntity(entity.mentor)
                temp1.value = entity.score
                temp.add(temp1)
            }
            binding.headerView.bindData(3, temp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MasterRankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fitStatusBarView(binding.vEmpty)
        binding.skyLayout.start()
        // One full turn takes 2500 ms, and with the linear interpolator and infinite repeat count
        // the image spins at a steady speed until it is stopped.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivRankingRotate, "rotation", 0f, 360f).setDuration((1000 * 2.5f).toLong())
        rotateAnimator.interpolator = LinearInterpolator()
        rotateAnimator.repeatCount = ObjectAnimator.INFINITE
        loadRankings()
        val drawable = SplitColorDrawable.newBuilder()
                .setLeftColor(Color.TRANSPARENT)
                .setRightColor(Color.WHITE)
                .build()
        binding.flRankArea.background = drawable
        binding.headerView.setRanking(1, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator.cancel()
        binding.skyLayout.stop()
    }

    override fun onResume() {
        super.onResume()
        rotateAnimator.start()
    }

    override fun onStop() {
        super.onStop()
        // The animator is ended whenever the screen is no longer visible, and onResume starts it
        // again when the screen returns.
        rotateAnimator.end()
    }
}
