/*
 * Shows one person's profile section: a card of tags in four rows, a medal strip with an earned
 * count, and a gift-wall summary. onCreateView picks userInfo, either the stored current user or
 * the one held by the host PersonInfoActivity, and inflates the binding. onViewCreated then starts
 * the gift-wall and medal loads, whose callbacks fill their views later, and draws the tags at
 * once. reloadUserInfo swaps in the stored current user and redraws only the tags. Tapping a medal
 * thumbnail opens MedalDialog, which reuses that thumbnail's drawable and loads one icon per medal
 * level into Glide targets.
 */
package com.brisavex.user

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.profile.GiftWallCache
import app.user.api.UserApi2
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.ExtendTag
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.UsrMedal
import com.brisavex.base.module.AppRouter
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.brisavex.base.util.setForegroundColor
import com.brisavex.user.model.entity.GiftWallTotal
import com.brisavex.user.rank.GiftWallActivity
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget as ImageTarget
import user.binding.MedalDialogBinding
import user.binding.PersonInfoBinding2

class PersonInfoFragment : BaseFragment() {

    companion object {

        /**
         * Stores the flag in the arguments bundle, so it survives fragment recreation;
         * onCreateView reads it back to choose where userInfo comes from.
         */
        fun newInstance(isMyself: Boolean): PersonInfoFragment {
            val args = Bundle()
            args.putBoolean("isMyself", isMyself)
            return PersonInfoFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Assigned in onCreateView; any method that touches it before then throws.
     */
    private lateinit var binding: PersonInfoBinding2
    /**
     * Stays null when the host is not a PersonInfoActivity or has no user, in which case
     * onViewCreated loads nothing.
     */
    private var userInfo: UserInfoEntity? = null

    /**
     * Builds one pill chip 25dp tall with a 12.5 corner radius, 10dp of horizontal padding and a
     * background filled with the tag's own color.
     */
    private fun createTagView(tag: ExtendTag): TextView {
        return TextView(baseActivity!!).apply {
            val offset = AppHelper.dp2px(5f)
            setHeight(AppHelper.dp2px(25f))
            setPadding(offset * 2, 0, offset * 2, 0)
            gravity = Gravity.CENTER
            background =
                ViewStyleUtils.createGradientDrawable(
                    cornerRadius = 12.5f,
                    colors = intArrayOf(tag.tagColor)
                )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(AppHelper.getColor(R.color.transparent_99))
            text = tag.tagName
        }
    }

    /**
     * Redraws the tag card from extendCard.myTags. With no tags, the empty hint is shown, and the
     * whole card is hidden when the profile is known not to be the viewer's own.
     */
    private fun updateTagViews() {
        val emptyTags = userInfo?.extendCard?.myTags.isNullOrEmpty()
        if (emptyTags) {
            binding.myTagArea.tvTagEmpty.visibility = View.VISIBLE
            binding.myTagArea.llContent.visibility = View.GONE
            if (userInfo?.isMySelf() == false) {
                binding.myTagArea.root.visibility = View.GONE
            }
        } else {
            // Only another user's profile gets these third-person titles; the viewer's own profile
            // keeps the layout's text.
            if (userInfo?.isMySelf() == false) {
                binding.myTagArea.tvTagTitle.text = "Ta的标签"
                binding.myTagArea.tvWantTitle.text = "Ta想"
                binding.myTagArea.tvRealityTitle.text = "Ta是"
                binding.myTagArea.tvLoveTitle.text = "Ta爱"
                binding.myTagArea.tvLiverTitle.text = "Ta肝"
            }
            binding.myTagArea.tvTagEmpty.visibility = View.GONE
            binding.myTagArea.llContent.visibility = View.VISIBLE
            userInfo?.extendCard?.myTags?.run {
                // All four rows are cleared before refilling, so a second call (from
                // reloadUserInfo) does not duplicate chips.
                binding.myTagArea.flWantTags.removeAllViews()
                binding.myTagArea.flLoveTags.removeAllViews()
                binding.myTagArea.flLiverTags.removeAllViews()
                binding.myTagArea.flRealityTags.removeAllViews()
                // Each tag is routed by type: 1 want, 2 love, 3 liver, 4 reality, and any other
                // type is dropped. Example: types [1, 1, 4, 7] give two chips in flWantTags, one
                // in flRealityTags and none elsewhere.
                forEach { tag ->
                    when (tag.type) {
                        1 -> binding.myTagArea.flWantTags.addView(createTagView(tag))
                        2 -> binding.myTagArea.flLoveTags.addView(createTagView(tag))
                        3 -> binding.myTagArea.flLiverTags.addView(createTagView(tag))
                        4 -> binding.myTagArea.flRealityTags.addView(createTagView(tag))
                    }
                }
                // A row and its title are shown only if the row got at least one chip, so in the
                // example above the love and liver rows disappear.
                if (binding.myTagArea.flWantTags.childCount > 0) {
                    binding.myTagArea.tvWantTitle.visibility = View.VISIBLE
                    binding.myTagArea.flWantTags.visibility = View.VISIBLE
                } else {
                    binding.myTagArea.tvWantTitle.visibility = View.GONE
                    binding.myTagArea.flWantTags.visibility = View.GONE
                }
                if (binding.myTagArea.flLoveTags.childCount > 0) {
                    binding.myTagArea.tvLoveTitle.visibility = View.VISIBLE
                    binding.myTagArea.flLoveTags.visibility = View.VISIBLE
                } else {
                    binding.myTagArea.tvLoveTitle.visibility = View.GONE
                    binding.myTagArea.flLoveTags.visibility = View.GONE
                }
                if (binding.myTagArea.flLiverTags.childCount > 0) {
                    binding.myTagArea.tvLiverTitle.visibility = View.VISIBLE
                    binding.myTagArea.flLiverTags.visibility = View.VISIBLE
                } else {
                    binding.myTagArea.tvLiverTitle.visibility = View.GONE
                    binding.myTagArea.flLiverTags.visibility = View.GONE
                }
                if (binding.myTagArea.flRealityTags.childCount > 0) {
                    binding.myTagArea.tvRealityTitle.visibility = View.VISIBLE
                    binding.myTagArea.flRealityTags.visibility = View.VISIBLE
                } else {
                    binding.myTagArea.tvRealityTitle.visibility = View.GONE
                    binding.myTagArea.flRealityTags.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Missing arguments count as not-myself.
        val isMyself = arguments?.getBoolean("isMyself", false) ?: false
        // For another user the entity is read from the host activity; under any other host it
        // stays null.
        userInfo = if (isMyself) {
            UserManager.instance.getUserInfo()
        } else {
            (baseActivity as? PersonInfoActivity)?.userInfo
        }
        binding = PersonInfoBinding2.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no user, nothing is loaded or bound, and views keep their layout defaults.
        userInfo ?: return
        loadGiftWall()
        loadMedals(userInfo!!.identityArranges)

        // The tag-edit and medal-list entry points exist only on the viewer's own profile and are
        // hidden for others.
        if (userInfo?.isMySelf() == true) {
            binding.tvHistory.text = UserManager.instance.getRegisterText()
            binding.myTagArea.tvTagEdit.setOnClickListener(this@PersonInfoFragment::openAccountPage)
            binding.tvMedalTip.setOnClickListener(this@PersonInfoFragment::openMedalList)
        } else {
            binding.myTagArea.tvTagEdit.visibility = View.GONE
            binding.tvMedalTip.visibility = View.GONE
        }
        // Tags need no network, so they are drawn right away while the two loads above finish on
        // their own.
        updateTagViews()
    }

    private fun openAccountPage(view: View) {
        AppRouter.openChooseTagPage(baseActivity!!)
    }

    private fun openMedalList(medalTip: View) {
        MedalActivity.start(baseActivity!!, AccountFormatter.MEDAL_TYPE)
    }

    /**
     * Always reads the stored current user, whichever profile is shown, and redraws only the tag
     * card; medals and gifts are not refetched.
     */
    fun reloadUserInfo() {
        userInfo = UserManager.instance.getUserInfo()
        updateTagViews()
    }

    /**
     * Returns the first entry in userInfo.identifies with this type, or null when none matches or
     * the list is null; it throws if userInfo is null.
     */
    private fun findIdentifie(type: Int): UserInfoEntity.Identifie? {
        return userInfo!!.identifies?.firstOrNull {
            it.type == type
        }
    }

    /**
     * Requests medals for userInfo's uid (0 when userInfo is null), shows how many of them the
     * user holds, and draws thumbnails for the identities passed in.
     */
    fun loadMedals(identifies: List<UserInfoEntity.Identifie>?) {
        UserApi2.getInstance().fetchUserMedals(userInfo?.uid
            ?: 0L, object : BaseResultObserver<PageResult<UsrMedal>>() {
            override fun onResult2(result: PageResult<UsrMedal>) {
                if (result.hasContent) {
                    // The !! throws if data or results is null even though hasContent is true.
                    val medals = result.data?.results!!

                    // Counts the fetched medals whose type appears in userInfo.identifies, and
                    // every element.type must be non-null. Example: 8 medals, 3 of them held,
                    // gives "累计获得3/8".
                    var medalNum = 0
                    for (element in medals) {
                        if (findIdentifie(element.type!!) != null) {
                            medalNum++
                        }
                    }
                    val spannable = SpannableString("累计获得${medalNum}/${medals.size}")
                    // The prefix is four characters, so the colored span ends at digits + 4. For
                    // 12/30 it covers indices 0..6, the prefix plus "12", leaving "/30" in the
                    // default color.
                    spannable.setSpan(
                        ForegroundColorSpan(AppHelper.getColor(R.color.blue_8860FE)),
                        0, medalNum.toString().length + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvMedalNumber.text = spannable
                    identifies?.run {
                        if (isNotEmpty()) {
                            binding.flowLayout.removeAllViews()
                            // At most indices 0 to 3 are tried. An identity with no medal of its
                            // type is skipped by the continue below but still uses up one of the
                            // four indices.
                            for (i in identifies.indices) {
                                if (i == 4) {
                                    break
                                }
                                val identify = identifies[i]
                                val medal =
                                    medals.firstOrNull { it.type == identify.type }
                                        ?: continue
                                val medalView = ImageView(activity)
                                medalView.scaleType = ImageView.ScaleType.FIT_CENTER
                                // Uses the level-specific image keyed by the level as a string
                                // (level 3 reads levelMap["3"]) and falls back to the medal's
                                // photo when there is no map or no entry.
                                pageConfig?.load(
                                    medal.levelMap?.get(identify.level.toString())
                                        ?: medal.photo
                                )?.into(medalView)
                                binding.flowLayout.addView(
                                    medalView,
                                    ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT
                                    )
                                )
                                // The dialog copies this view's current drawable, so a tap before
                                // the image loads shows whatever the view holds at that moment.
                                medalView.setOnClickListener {
                                    MedalDialog(medalView, medal, this@PersonInfoFragment, activity).show2()
                                }
                            }
                        }
                    }

                    // With an empty strip, the viewer's own profile shows the no-medal hint, and
                    // another user's profile hides the whole medal section.
                    if ((identifies.isNullOrEmpty() || binding.flowLayout.childCount < 1)) {
                        if (userInfo!!.isMySelf()) {
                            binding.tvNoMedal.visibility = View.VISIBLE
                        } else {
                            binding.llMedal.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }


    /**
     * Detail popup for one medal; it keeps the fragment to reach its activity and its image
     * loader.
     */
    private class MedalDialog(
        private val imageView: ImageView,
        private val medal: UsrMedal,
        private val fragment: PersonInfoFragment,
        activity: FragmentActivity?,
    ) : BaseDialog(activity) {

        private lateinit var bindingMedal: MedalDialogBinding

        override fun createContentView(context: Context): View {
            // Inflated without a parent; show2 depends on this binding being assigned.
            bindingMedal = MedalDialogBinding.inflate(LayoutInflater.from(context))
            return bindingMedal.root
        }

        override fun bindView(view: View) {}

        // Filled in show2(), not bindView(): bindView runs in BaseDialog's constructor, before
        // the medal and its thumbnail are set.
        override fun show2() {
            bindingMedal.ivDialogMedal.setImageDrawable(imageView.drawable)
            bindingMedal.tvDialogName.text = medal.name
            bindingMedal.tvDialogContent.text = medal.desc
            bindingMedal.tvDialogOrigin.text = medal.channel
            bindingMedal.tvDialogTip.text = medal.shortName

            bindingMedal.ivClose.setOnClickListener(this@MedalDialog::onCloseClick)

            // 拼出勋章等级图标
            if (medal.totalLevel!! - medal.startLevel!! < 10) {
                // Runs only when the level span is under 10, so there are at most 10 inclusive
                // levels, and adds a label only for levels with a non-blank URL. Example: start 1
                // and total 5 give up to LV1..LV5, while 0..15 draws no level icons at all. Both
                // bounds must be non-null.
                for (i in medal.startLevel!!..medal.totalLevel!!) {
                    val url = medal.levelMap?.get(i.toString())
                    if (StringUtil.isNotBlank(url)) {
                        val levelView = TextView(fragment.activity)
                        levelView.gravity = Gravity.CENTER
                        levelView.setTypeface(null, Typeface.BOLD)
                        levelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                        levelView.setTextColor(AppHelper.getColor(R.color.gray_99))
                        levelView.compoundDrawablePadding = AppHelper.dp2px(3f)
                        val lay = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        lay.leftMargin = AppHelper.dp2px(4f)
                        lay.rightMargin = AppHelper.dp2px(4f)
                        bindingMedal.llLevel.addView(levelView, lay)
                        // Loaded as a Drawable so the target can place it above the text. The
                        // label gets its text only when the image arrives, so a failed load leaves
                        // an empty view that still takes its margins.
                        fragment.pageConfig?.asDrawable()?.load(url)?.into(MedalLevelTarget(levelView, i))
                    }
                }
            }
            // The base dialog is shown only after all content above is filled in.
            super.show2()
        }

        private fun onCloseClick(v: View) {
            dismiss()
        }

        /**
         * Glide target tied to one level label and its level number.
         */
        private class MedalLevelTarget(private val levelView: TextView, private val level: Int) : ImageTarget<Drawable>() {
            /**
             * Puts the icon on top of the "LV<level>" text once the image is ready.
             */
            @SuppressLint("SetTextI18n")
            override fun onResourceReady(resource: Drawable, shape: Transition<in Drawable>?) {
                levelView.text = "LV$level"
                levelView.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
            }

            /**
             * Does nothing, so the label keeps its last drawable.
             */
            override fun onLoadCleared(placeholder: Drawable?) {}
        }
    }

    /**
     * The click opens the full gift wall, and the summary arrives later through the
     * showGiftWallTotal callback.
     */
    fun loadGiftWall() {
        userInfo ?: return
        binding.flGift.setOnClickListener(this@PersonInfoFragment::openGiftWall)
        GiftWallCache.fetchGiftWall(this::showGiftWallTotal, false, userInfo!!.uid)
    }

    /**
     * Passes the displayed user's uid, nickname and photo to the gift-wall screen.
     */
    private fun openGiftWall(giftWall: View) {
        GiftWallActivity.start(baseActivity!!, userInfo!!.uid, userInfo!!.nickName, userInfo!!.photo)
    }

    /**
     * The prefix "已点亮" is three characters, so the span ends at digits + 3. With 7 of 40 it covers
     * 0..4, the prefix plus "7".
     */
    private fun showGiftWallTotal(total: GiftWallTotal) {
        val spannable =
            SpannableString("已点亮" + total.lightNum.toString() + "/" + total.total.toString())
        spannable.setForegroundColor(
            AppHelper.getColor(R.color.blue_8860FE),
            0,
            total.lightNum.toString().length + 3
        )
        binding.tvNumber.text = spannable

        // Fills five preview slots by index. With fewer images, getOrNull gives null and that null
        // is still passed to load for the empty slot rather than skipping it.
        pageConfig?.load(total.getShowImage().getOrNull(0))?.into(binding.ivReceive1)
        pageConfig?.load(total.getShowImage().getOrNull(1))?.into(binding.ivReceive2)
        pageConfig?.load(total.getShowImage().getOrNull(2))?.into(binding.ivReceive3)
        pageConfig?.load(total.getShowImage().getOrNull(3))?.into(binding.ivReceive4)
        pageConfig?.load(total.getShowImage().getOrNull(4))?.into(binding.ivReceive5)
    }
}
