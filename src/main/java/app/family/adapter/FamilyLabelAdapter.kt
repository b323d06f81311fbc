/*
 * Binds each family category into a list row whose llSecond panel expands with an animation to
 * show the category's attributes as tags. Only one row stays expanded at a time, tracked through
 * expandedView. Checking a row collapses any other expanded row at once, then waits for a pre-draw
 * pass to measure the panel and animate it open. Unchecking runs the reverse animation. Tapping a
 * tag makes it the single selected attribute, and the next button proceeds only when an attribute
 * is selected.
 */
package app.family.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.util.CommUtil
import com.brisavex.base.util.StringUtil
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import com.brisavex.family.create.FamilyCreatesActivity
import com.brisavex.family.view.tagview.FamilyTag
import com.brisavex.family.view.tagview.FamilyTagView
import recycler.BaseRecyclerAdapter

class FamilyLabelAdapter(
    private val activity: FamilyCreatesActivity,
    recyclerView: RecyclerView,
    data: List<FamilyCategory>
) : BaseRecyclerAdapter<FamilyCategory?, BaseViewHolder?>(
    recyclerView,
    R.layout.family_item_create_family_label,
    data
) {
    /**
     * Serves as both the animation length in milliseconds and the integer range of the expand and
     * collapse animators, so dividing an animated value by it gives a fraction from 0 to 1.
     */
    private val animDuration = 500
    /**
     * The rlRoot of the row that is currently expanded, or null before any row is expanded;
     * onItemChecked reads it to collapse that row when another one is checked.
     */
    private var expandedView: View? = null
    override fun convert(holder: BaseViewHolder?, item: FamilyCategory?, position: Int, isScrolling: Boolean) {
        // Once the activity is destroyed, returns before any listeners, backgrounds or image loads
        // are set up.
        if (activity.isDestroyed) return

        // Keeps this holder out of recycling, so the visibilities, heights and tags changed by the
        // animations are not carried over to another item.
        holder?.setIsRecyclable(false)
        val rlRoot = holder?.getView<RelativeLayout>(R.id.rlRoot)
        val llFirst = holder?.getView<LinearLayout>(R.id.llFirst)
        val ctvCheck = holder?.getView<CheckedTextView>(R.id.ctvCheck)
        val btnNext = holder?.getView<Button>(R.id.btnNext)
        val tagView1 = holder?.getView<FamilyTagView>(R.id.tagview1)
        val tvChoose = holder?.getView<TextView>(R.id.tvChoose)
        val tagView2 = holder?.getView<FamilyTagView>(R.id.tagview2)

        // 选中颜色
        val startColorCheck = Color.parseColor(item?.startColor)
        // next button未全选 的颜色
        val startColorNext = Color.parseColor("#20000000")
        // Stores the item on the row root so onItemChecked can read back this row's startColor
        // when it collapses the row from another row's click.
        rlRoot?.tag = item
        if (llFirst != null) {
            llFirst.setOnClickListener { v ->
                onItemChecked(
                    ctvCheck,
                    tagView1,
                    llFirst,
                    tagView2, item, this, rlRoot, holder, startColorCheck, v
                )
            }
        }
        if (btnNext != null) {
            btnNext.setOnClickListener { v -> onNextClicked(item, this, v) }
        }

        // tagPosition is used as an index into item.attributes, which matches the order in which
        // onItemChecked builds the tags.
        tagView1?.setOnTagClickListener { tagPosition, tag -> onTagSelected(item, tagView2, this, btnNext, tvChoose, tagPosition, tag) }

        if (rlRoot != null) {
            // The row background is a rounded rectangle with a 30 dp corner radius, drawn in the
            // category colour.
            setRoundedBackground(rlRoot, startColorCheck, 30)
        }
        if (btnNext != null) {
            setRoundedBackground(btnNext, startColorNext, 23)
            btnNext.setTextColor(AppHelper.getColor(R.color.white))
        }

        val ivIcon = holder?.getView<ImageView>(R.id.ivIcon)
        val ivBigIcon = holder?.getView<ImageView>(R.id.ivBigIcon)
        val ivAnimIcon = holder?.getView<ImageView>(R.id.ivAnimIcon)

        // Loads images only when a photo URL exists and all three image views are present. The
        // same resized URL goes into the small icon, the moving copy and the big icon, so the
        // animated copy matches both its start and its end.
        if (!item?.photo.isNullOrEmpty() && ivIcon != null && ivBigIcon != null && ivAnimIcon != null) {
            val size = AppHelper.dp2px(50.0f)
            val url = StringUtil.resizeImageUrl(item?.photo, size, size)
            activity.getRequestManager()?.load(url)?.into(ivIcon)
            activity.getRequestManager()?.load(url)?.into(ivAnimIcon)
            activity.getRequestManager()?.load(url)?.into(ivBigIcon)
        }
        // The title goes into three views: tvTitle for the collapsed state, tvTitle2 for the
        // expanded state and tvAnimTitle for the copy that moves between them.
        holder?.setText(R.id.tvTitle, item?.typeName)
        holder?.setText(R.id.tvTitle2, item?.typeName)
        holder?.setText(R.id.tvAnimTitle, item?.typeName)
        holder?.setText(R.id.ctvCheck, item?.diamond)
    }


    /**
     * Builds a new GradientDrawable on every call, including on each frame of the colour
     * animations, and converts the radius from dp to pixels.
     */
    private fun setRoundedBackground(llFirst: View, startColorNext: Int, radius: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.cornerRadius = AppHelper.dp2px(radius.toFloat()).toFloat()
        //颜色改变
        gradientDrawable.setColor(startColorNext)
        llFirst.background = gradientDrawable
    }

    /**
     * A one-shot pre-draw listener that runs after llSecond was made INVISIBLE, so the panel has
     * been laid out and its expanded height can be read before anything is drawn.
     */
    private class ExpandPreDrawListener(
        private var llSecond: LinearLayout,
        private var llFirst: LinearLayout,
        private var flAnim: View,
        private var holder: BaseViewHolder,
        private val familyLabelAdapter: FamilyLabelAdapter,
        private var startColor: Int,
        private var startColorNext: Int,
        private var llTitle: LinearLayout,
        private val rlRoot: RelativeLayout
    ) : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            // Removing the listener first makes it fire only once per expansion.
            llSecond.getViewTreeObserver().removeOnPreDrawListener(this)
            var secondHeight = llSecond.getHeight()
            val firstHeight = llFirst.getHeight()
            // 未测量出展开高度时沿用上次保存的高度
            if (secondHeight <= firstHeight) {
                secondHeight = llSecond.getTag() as Int
            }
            val endHeight = secondHeight
            // Keeps the expanded height for later expansions whose measurement falls back to the
            // tag.
            llSecond.setTag(endHeight)

            // While the animation runs, the flAnim overlay is shown and the real icons and titles
            // are hidden, so only the moving copies are visible.
            flAnim.setVisibility(View.VISIBLE)
            val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
            val ivBigIcon = holder.getView<ImageView>(R.id.ivBigIcon)
            val ivAnimIcon = holder.getView<ImageView>(R.id.ivAnimIcon)
            ivIcon.setVisibility(View.INVISIBLE)
            ivBigIcon.setVisibility(View.INVISIBLE)

            val tvTitle = holder.getView<TextView>(R.id.tvTitle)
            val tvTitle2 = holder.getView<TextView>(R.id.tvTitle2)
            val tvAnimTitle = holder.getView<TextView>(R.id.tvAnimTitle)
            tvTitle.setVisibility(View.INVISIBLE)
            tvTitle2.setVisibility(View.INVISIBLE)

            val ivRight = holder.getView<ImageView>(R.id.ivRight)

            // Sets the panel to the collapsed height before making it visible, so the animation
            // grows it from firstHeight without a visible jump.
            val secondParams = llSecond.getLayoutParams() as RelativeLayout.LayoutParams
            secondParams.height = llFirst.getHeight()
            llSecond.setLayoutParams(secondParams)
            llSecond.setVisibility(View.VISIBLE)

            // 放大 圆点 背景
            val hideAnim = ValueAnimator.ofInt(0, familyLabelAdapter.getAnimDuration())
            hideAnim.setDuration(familyLabelAdapter.getAnimDuration().toLong()).addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                expandAnim(
                    familyLabelAdapter,
                    ivAnimIcon,
                    ivIcon,
                    ivBigIcon,
                    tvAnimTitle,
                    llTitle,
                    tvTitle,
                    tvTitle2,
                    ivRight,
                    llSecond,
                    firstHeight,
                    endHeight,
                    flAnim,
                    animation
                )
            })


            // When the expansion ends, the overlay is hidden and the big icon and tvTitle2 are
            // shown at their final places.
            hideAnim.addListener(ExpandEndListener(flAnim, ivBigIcon, tvTitle2))

            // 背景颜色
            val colorAnim: ValueAnimator = ValueAnimator.ofArgb(startColor, startColorNext)
            colorAnim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                colorAnim(
                    familyLabelAdapter,
                    rlRoot,
                    animation
                )
            })

            // 将属性动画组合在一起
            val animatorSet = AnimatorSet()
            // Both animators start together. colorAnim has no duration of its own, so it uses
            // ValueAnimator's default length rather than animDuration.
            animatorSet.playTogether(hideAnim, colorAnim)
            animatorSet.start()

            // Returning false cancels this draw pass, so the panel first appears with the heights
            // and visibilities set above.
            return false
        }

        private class ExpandEndListener(
            private var view: View,
            private var ivBigIcon: ImageView,
            private var tvTitle2: TextView
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.setVisibility(View.GONE)
                ivBigIcon.setVisibility(View.VISIBLE)
                tvTitle2.setVisibility(View.VISIBLE)
            }
        }

        companion object {
            /**
             * Repaints the row root with the current animated colour and the same 30 dp radius as
             * in convert.
             */
            private fun colorAnim(familyLabelAdapter: FamilyLabelAdapter, rlRoot: RelativeLayout, animation: ValueAnimator) {
                val color = animation.getAnimatedValue() as Int
                familyLabelAdapter.setRoundedBackground(rlRoot, color, 30)
            }

            private fun expandAnim(
                familyLabelAdapter: FamilyLabelAdapter,
                ivAnimIcon: ImageView,
                ivIcon: ImageView,
                ivBigIcon: ImageView,
                tvAnimTitle: TextView,
                llTitle: LinearLayout,
                tvTitle: TextView,
                tvTitle2: TextView,
                ivRight: ImageView,
                llSecond: LinearLayout,
                firstHeight: Int,
                endHeight: Int,
                flAnim: View,
                animation: ValueAnimator
            ) {
                val valuePercent = (animation.getAnimatedValue() as Int) / (familyLabelAdapter.getAnimDuration() + 0.0f)
                // 动态修改属性值
                ivAnimIcon.x = ivIcon.x + (ivBigIcon.x - ivIcon.x) * valuePercent
                ivAnimIcon.y = ivIcon.y + (ivBigIcon.y - ivIcon.y) * valuePercent
                // tvTitle's x is measured inside llTitle, so llTitle.x is added. At a fraction of
                // 0 this gives tvTitle's position on screen, and at 1 it reduces exactly to
                // tvTitle2.x.
                tvAnimTitle.x =
                    llTitle.x + tvTitle.x + (tvTitle2.x - tvTitle.x - llTitle.x) * valuePercent
                tvAnimTitle.y = tvTitle.y + (tvTitle2.y - tvTitle.y) * valuePercent
                // The arrow turns from 0 to -180 degrees as the panel opens.
                ivRight.rotation = -180 * valuePercent

                // 修改高宽
                val lastParams = llSecond.getLayoutParams() as RelativeLayout.LayoutParams
                // With firstHeight 100 px, endHeight 400 px and a fraction of 0.5, the panel is
                // set to 250 px.
                lastParams.height = (firstHeight + (endHeight - firstHeight) * valuePercent).toInt()
                llSecond.setLayoutParams(lastParams)
                val params = flAnim.getLayoutParams() as RelativeLayout.LayoutParams
                // Reads llSecond's height from its latest layout pass, not the value just
                // assigned, so the overlay follows the panel's laid-out size.
                params.height = llSecond.getHeight()
                flAnim.setLayoutParams(params)

                // 放大小圆点
                val ivAnimParams = ivAnimIcon.getLayoutParams() as FrameLayout.LayoutParams
                // The layout size grows from the icon height to 1.5 times that height, and the
                // scale adds another factor of 1.5. A 100 px icon at a fraction of 1 gets 150 px
                // params and is drawn at 225 px.
                val animSize = (ivIcon.getHeight() * (1 + valuePercent * 0.5f)).toInt()
                ivAnimParams.height = animSize
                ivAnimParams.width = animSize
                ivAnimIcon.setLayoutParams(ivAnimParams)
                ivAnimIcon.setScaleX(1 + 0.5f * valuePercent)
                ivAnimIcon.setScaleY(1 + 0.5f * valuePercent)
            }
        }
    }

    /**
     * Gives the nested listener classes access to the private duration.
     */
    fun getAnimDuration(): Int {
        return animDuration
    }

    /**
     * INVISIBLE, unlike GONE, keeps llSecond in layout, so it is measured before the pre-draw
     * listener reads its height.
     */
    private fun expandAfterLayout(holder: BaseViewHolder, startColor: Int, startColorNext: Int) {
        val rlRoot = holder.getView<RelativeLayout>(R.id.rlRoot)
        val llFirst = holder.getView<LinearLayout>(R.id.llFirst)
        val llTitle = holder.getView<LinearLayout>(R.id.llTitle)
        val llSecond = holder.getView<LinearLayout>(R.id.llSecond)
        val flAnim = holder.getView<View>(R.id.flAnim)
        llSecond.setVisibility(View.INVISIBLE)
        llSecond.getViewTreeObserver().addOnPreDrawListener(
            ExpandPreDrawListener(
                llSecond,
                llFirst,
                flAnim,
                holder,
                this,
                startColor,
                startColorNext,
                llTitle,
                rlRoot
            )
        )
    }

    

    /**
     * A checked tag is filled with the colour and has black text. An unchecked tag is transparent
     * with white text and fills with the colour when pressed. Both kinds get a 1-unit border in
     * the colour, a radius of 10 and text size 12.
     */
    private fun buildTag(name: String, color: Int, check: Boolean): FamilyTag {
        val tag = FamilyTag(name)
        if (check) {
            //文字
            tag.tagTextColor = Color.parseColor("#000000")
            tag.layoutColor = color
            tag.layoutColorPress = Color.TRANSPARENT
        } else {
            tag.tagTextColor = Color.parseColor("#FFFFFF")
            tag.layoutColor = Color.TRANSPARENT
            tag.layoutColorPress = color
        }
        tag.layoutBorderSize = 1f
        tag.layoutBorderColor = color
        tag.radius = 10f
        tag.tagTextSize = 12f
        return tag
    }

    /**
     * Runs the expand animation in reverse, starting from the panel's current heights, which are
     * read before anything changes.
     */
    private fun animateCollapse(holder: BaseViewHolder, startColor: Int, startColorNext: Int) {
        val rlRoot = holder.getView<RelativeLayout>(R.id.rlRoot)

        val llFirst = holder.getView<LinearLayout>(R.id.llFirst)
        val llTitle = holder.getView<LinearLayout>(R.id.llTitle)
        val llSecond = holder.getView<LinearLayout>(R.id.llSecond)
        val flAnim = holder.getView<View>(R.id.flAnim)

        val firstHeight = llFirst.getHeight()
        val lastHeight = llSecond.getHeight()

        flAnim.setVisibility(View.VISIBLE)

        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivBigIcon = holder.getView<ImageView>(R.id.ivBigIcon)
        val ivAnimIcon = holder.getView<ImageView>(R.id.ivAnimIcon)
        ivIcon.setVisibility(View.INVISIBLE)
        ivBigIcon.setVisibility(View.INVISIBLE)

        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val tvTitle2 = holder.getView<TextView>(R.id.tvTitle2)
        val tvAnimTitle = holder.getView<TextView>(R.id.tvAnimTitle)
        tvTitle.setVisibility(View.INVISIBLE)
        tvTitle2.setVisibility(View.INVISIBLE)

        val ivRight = holder.getView<ImageView>(R.id.ivRight)

        // 宽高变小动画
        val collapseAnim = ValueAnimator.ofInt(animDuration, 0)
        collapseAnim.setDuration(animDuration.toLong())
            .addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
                collapseAnim(
                    this,
                    ivAnimIcon,
                    ivIcon,
                    ivBigIcon,
                    tvAnimTitle,
                    llTitle,
                    tvTitle,
                    tvTitle2,
                    ivRight,
                    llSecond,
                    firstHeight,
                    lastHeight,
                    flAnim,
                    animation
                )
            })

        // At the end, the overlay and panel are set to GONE and the small icon and tvTitle are
        // shown again. The panel's layout height is left at firstHeight.
        collapseAnim.addListener(CollapseEndListener(flAnim, llSecond, ivIcon, tvTitle))

        // 背景颜色
        val colorAnim = ValueAnimator.ofArgb(startColor, startColorNext)
        colorAnim.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            colorAnimCollapse(
                this,
                rlRoot,
                animation
            )
        })

        // 将属性动画组合在一起
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(collapseAnim, colorAnim)
        animatorSet.start()
    }

    private class CollapseEndListener(
        private var view: View,
        private var llSecond: LinearLayout,
        private var ivIcon: ImageView,
        private var tvTitle: TextView
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.setVisibility(View.GONE)
            llSecond.setVisibility(View.GONE)
            ivIcon.setVisibility(View.VISIBLE)
            tvTitle.setVisibility(View.VISIBLE)
        }
    }

    companion object {
        /**
         * Matches colorAnim in ExpandPreDrawListener: the row root is repainted with the current
         * animated colour and the same 30 dp radius.
         */
        private fun colorAnimCollapse(
            familyLabelAdapter: FamilyLabelAdapter,
            rlRoot: RelativeLayout,
            animation: ValueAnimator
        ) {
            val color = animation.getAnimatedValue() as Int
            familyLabelAdapter.setRoundedBackground(rlRoot, color, 30)
        }

        private fun collapseAnim(
            familyLabelAdapter: FamilyLabelAdapter,
            ivAnimIcon: ImageView,
            ivIcon: ImageView,
            ivBigIcon: ImageView,
            tvAnimTitle: TextView,
            llTitle: LinearLayout,
            tvTitle: TextView,
            tvTitle2: TextView,
            ivRight: ImageView,
            llSecond: LinearLayout,
            firstHeight: Int,
            lastHeight: Int,
            flAnim: View,
            animation: ValueAnimator
        ) {
            // 动画值从 animDuration 递减到 0
            val valuePercent = (animation.getAnimatedValue() as Int) / (familyLabelAdapter.animDuration + 0.0f)
            // 动态修改属性值
            ivAnimIcon.x = ivIcon.x + (ivBigIcon.x - ivIcon.x) * valuePercent
            ivAnimIcon.y = ivIcon.y + (ivBigIcon.y - ivIcon.y) * valuePercent
            tvAnimTitle.x =
                llTitle.x + tvTitle.x + (tvTitle2.x - tvTitle.x - llTitle.x) * valuePercent
            tvAnimTitle.y = tvTitle.y + (tvTitle2.y - tvTitle.y) * valuePercent
            ivRight.rotation = -180 * valuePercent

            // 修改高宽
            val lastParams = llSecond.getLayoutParams() as RelativeLayout.LayoutParams
            // With firstHeight 100 px and lastHeight 400 px, an animated value of 500 gives 400 px
            // and a value of 0 gives 100 px.
            lastParams.height =
                (firstHeight + (lastHeight - firstHeight) * valuePercent).toInt()
            llSecond.setLayoutParams(lastParams)
            val params = flAnim.getLayoutParams() as RelativeLayout.LayoutParams
            params.height = llSecond.getHeight()
            flAnim.setLayoutParams(params)

            // 缩小小圆点
            val ivAnimParams = ivAnimIcon.getLayoutParams() as FrameLayout.LayoutParams
            val animSize = (ivIcon.getHeight() * (1 + valuePercent * 0.5f)).toInt()
            ivAnimParams.height = animSize
            ivAnimParams.width = animSize
            ivAnimIcon.setLayoutParams(ivAnimParams)
            ivAnimIcon.setScaleX(1 + 0.5f * valuePercent)
            ivAnimIcon.setScaleY(1 + 0.5f * valuePercent)
        }

        /**
         * Runs when the collapsed header is clicked. It flips the check mark, fills the attribute
         * tags on the first click, then expands this row or collapses it depending on the new
         * check state.
         */
        private fun onItemChecked(
            ctvCheck: CheckedTextView?, tagView1: FamilyTagView?, llFirst: LinearLayout, tagView2: FamilyTagView?,
            item: FamilyCategory?, familyLabelAdapter: FamilyLabelAdapter, rlRoot: RelativeLayout?,
            holder: BaseViewHolder?, startColor: Int, v: View?
        ) {
            var checked = false
            if (ctvCheck != null) {
                // The new state is read back from the view. If ctvCheck is null, checked stays
                // false and the row takes the collapse branch.
                checked = !ctvCheck.isChecked()
                ctvCheck.setChecked(checked)
                checked = ctvCheck.isChecked()
            }

            // 属性赋值
            if (tagView1 != null && tagView1.tags != null && tagView1.tags.size == 0) {
                tagView1.width = llFirst.getWidth() - AppHelper.dp2px(30f)
                tagView2?.width = llFirst.getWidth() - AppHelper.dp2px(30f)
                if (CommUtil.isNotEmptyCollection(item?.attributes)) {
                    val tags: MutableList<FamilyTag?> = ArrayList<FamilyTag?>()
                    // Each attribute becomes an unchecked white tag, in the same order as
                    // item.attributes, which onTagSelected indexes by tag position.
                    for (attributeBean in item!!.attributes) {
                        val name = attributeBean.attrName
                        tags.add(familyLabelAdapter.buildTag(name, Color.parseColor("#ffffff"), false))
                    }
                    tagView1.setTags(tags)
                }
            }

            // 折叠操作
            if (checked) {
                // When a different row is expanded, it is collapsed at once with no animation. Its
                // check mark, visibilities, background colour from its stored item and arrow
                // rotation go back to the collapsed state.
                if (familyLabelAdapter.expandedView != null && familyLabelAdapter.expandedView !== rlRoot) {
                    // 折叠外部的
                    val categoryBean = familyLabelAdapter.expandedView!!.tag as FamilyCategory
                    val llSecond = familyLabelAdapter.expandedView!!.findViewById<LinearLayout>(R.id.llSecond)
                    val tvTitle = familyLabelAdapter.expandedView!!.findViewById<TextView>(R.id.tvTitle)
                    val ivIcon = familyLabelAdapter.expandedView!!.findViewById<ImageView>(R.id.ivIcon)
                    val expandedCheck = familyLabelAdapter.expandedView!!.findViewById<CheckedTextView>(R.id.ctvCheck)
                    llSecond.setVisibility(View.GONE)
                    tvTitle.setVisibility(View.VISIBLE)
                    ivIcon.setVisibility(View.VISIBLE)
                    expandedCheck.setChecked(false)
                    familyLabelAdapter.setRoundedBackground(
                        familyLabelAdapter.expandedView!!,
                        Color.parseColor(categoryBean.startColor),
                        30
                    )
                    familyLabelAdapter.expandedView!!.findViewById<ImageView>(R.id.ivRight).setRotation(0f)
                }
                // Records this row as the expanded one before the animated expansion starts.
                familyLabelAdapter.expandedView = rlRoot
                familyLabelAdapter.expandAfterLayout(holder!!, startColor, startColor)
            } else {
                familyLabelAdapter.animateCollapse(holder!!, startColor, startColor)
            }
        }

        /**
         * Proceeds to the activity only when at least one attribute is selected; otherwise it
         * shows a toast.
         */
        private fun onNextClicked(
            item: FamilyCategory?,
            familyLabelAdapter: FamilyLabelAdapter,
            v: View?
        ) {
            if (CommUtil.isNotEmptyCollection(item?.checkedAttributes)) {
                familyLabelAdapter.activity.onCategoryClick(item)
            } else {
                CommUtil.showToast("请选择一个属性")
            }
        }

        /**
         * Keeps a single selected attribute. Tapping an unselected tag replaces the previous
         * choice in both the item and tagView2, and tapping the already selected tag changes
         * nothing.
         */
        private fun onTagSelected(
            item: FamilyCategory?, tagView2: FamilyTagView?, familyLabelAdapter: FamilyLabelAdapter,
            btnNext: Button?, tvChoose: TextView?, position1: Int, text: FamilyTag?
        ) {
            // 刷新选中的结果
            if (item?.checkedAttributes == null) {
                // Creates the selection list on first use, so the contains check below has a list
                // to search.
                item?.checkedAttributes = ArrayList<FamilyCategory.Attribute>()
            }

            var checkAttribute: FamilyCategory.Attribute? = null
            if (item != null && item.attributes != null) {
                checkAttribute = item.attributes[position1]
            }

            // contains compares by equals against the attribute at the tapped position.
            if (!item?.checkedAttributes!!.contains(checkAttribute)) {
                item?.checkedAttributes?.clear()
                tagView2?.clearTags()
                item?.checkedAttributes?.add(checkAttribute)
                if (checkAttribute != null && tagView2 != null) {
                    tagView2.addTag(
                        familyLabelAdapter.buildTag(
                            checkAttribute.attrName,
                            Color.parseColor("#ffffff"),
                            true
                        )
                    )
                }
                if (btnNext != null) {
                    // The next button changes from the translucent colour set in convert to white
                    // with black text once an attribute is selected.
                    familyLabelAdapter.setRoundedBackground(btnNext, Color.parseColor("#ffffff"), 23)
                    btnNext.setTextColor(AppHelper.getColor(R.color.black))
                }
                // The count always reads 1/1 because only one attribute can be selected at a time.
                tvChoose?.text = "已选属性 1/1"
            }
        }
    }
}
