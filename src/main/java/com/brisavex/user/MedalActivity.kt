/*
 * Shows the user's medals as a grid, lets the user pin up to four of them into a hand-out row, and
 * saves that choice to the server. onCreate first copies the cached arrangement into
 * selectedMedals, then fetches the medal list and hands it to renderMedals, which builds the tiles
 * and fills the slots already chosen. placeInSlot and the delete buttons change selectedMedals and
 * the slot views together, so the list order matches the slot order. The operate button sends the
 * list, writes it into the cached user info, and returns RESULT_OK to the caller.
 */
package com.brisavex.user

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.BaseActivity
import app.user.api.UserApi2
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.UserManager
import com.brisavex.base.model.entity.BaseResult
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.user.UsrMedal
import com.brisavex.base.util.StringUtil
import com.brisavex.base.util.ViewStyleUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import user.binding.MedalBinding
import user.binding.MedalDialogBinding

class MedalActivity : BaseActivity() {
    private lateinit var binding: MedalBinding

    /**
     * Tile width splits the screen, less 32dp of padding, into four columns; for example, if the
     * width is 1080px and dp2px(32f) gives 96, each tile is (1080 - 96) / 4 = 246px.
     */
    private val itemWidth = (AppHelper.getScreenWidth() - AppHelper.dp2px(32f)) / 4

    /**
     * The list position of each entry is its slot and the order sent to the server; rendering,
     * placement, the delete buttons and submission all read or change this one list.
     */
    private val selectedMedals = arrayListOf<UserInfoEntity.Identifie>()

    companion object {
        // Started for a result; the caller gets RESULT_OK only after the arrangement has been
        // saved.
        fun start(activity: BaseActivity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MedalActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MedalBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setEmptyView(binding.emptyView)
        binding.btnBack.setOnClickListener { finish() }
        // An empty selection is refused; otherwise each entry is sent as its list position plus
        // its type, not its own index field.
        binding.btnOperate.setOnClickListener {
            if (selectedMedals.isEmpty()) {
                showToast("至少选择一个印记挂出！")
                return@setOnClickListener
            }

            showLoading()
            UserApi2.getInstance().arrangeIdentity(selectedMedals.mapIndexed { index, it ->
                mapOf("index" to index, "type" to it.type)
            }, object : BaseResultObserver<BaseResult>() {
                override fun onResult2(result: BaseResult) {
                    dismissLoading()
                    // The cache is updated only inside the success callback, so a failed request
                    // leaves the old arrangement in place.
                    UserManager.instance.getUserInfo().identityArranges = selectedMedals
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
        }

        // This must run before the fetch, because renderMedals reads selectedMedals to mark the
        // medals already chosen and fill their slots.
        if (UserManager.instance.getUserInfo().identityArranges != null) {
            selectedMedals.addAll(UserManager.instance.getUserInfo().identityArranges!!)
        }

        showLoading()
        UserApi2.getInstance()
            .fetchUserMedals(UserManager.getUid2(), object : BaseResultObserver<PageResult<UsrMedal>>() {
                override fun onResult2(result: PageResult<UsrMedal>) {
                    dismissLoading()
                    // When the page has no content, no tiles are added and the count text is not
                    // set.
                    if (result.hasContent) {
                        val list = result.data?.results
                        renderMedals(list!!)
                    }
                }
            })
    }

    /**
     * A medal counts as owned when the user's identifies contain its type. Unowned medals show the
     * base photo in grayscale. Owned medals use the levelMap photo keyed by the level as a string,
     * or the base photo if there is none. With 3 owned out of 10, the label ends in "3/10".
     */
    private fun renderMedals(list: List<UsrMedal>) {
        var count = 0
        list.forEach { item ->
            val view = layoutInflater.inflate(R.layout.usr_item_medal, null)
            val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
            val tvHandOut = view.findViewById<View>(R.id.tvFlag)

            val medal = findIdentifieByType(item.type!!)
            ivPhoto.setOnClickListener { _ -> showMedalDetail(item, ivPhoto.drawable) }
            // The tag does nothing for unowned medals, and it hides itself only if placeInSlot
            // really added the medal; that call returns early if the image has not loaded or four
            // are already chosen.
            tvHandOut.setOnClickListener { _ ->
                if (medal != null) {
                    placeInSlot(medal, ivPhoto.drawable, tvHandOut)
                    if (findSelectedByType(medal.type) != null) {
                        tvHandOut.visibility = View.INVISIBLE
                    }
                }
            }

            if (medal == null) {
                requestManager?.load(item.photo)?.into(ivPhoto)
                ViewStyleUtils.setGrayscale(ivPhoto, true)
            } else {
                ++count
                var levelPhoto = item.levelMap?.get(medal.level.toString())
                if (levelPhoto == null) {
                    levelPhoto = item.photo
                }
                requestManager?.load(levelPhoto)?.into(ivPhoto)

                // A medal that is already chosen has its tag hidden and fills the slot at its list
                // position; entries at position 4 or later get no slot view.
                val selected = findSelectedByType(medal.type)
                tvHandOut.visibility = if (selected == null) View.VISIBLE else View.INVISIBLE
                if (selected != null) {
                    val pos = selectedMedals.indexOf(selected)
                    if (pos < 4) {
                        val childAt = binding.handoutArea.getChildAt(pos)
                        val ivDelete = childAt.findViewById<View>(R.id.ivDelete)
                        val iv = childAt.findViewById<ImageView>(R.id.ivPhoto)
                        ivDelete.visibility = View.VISIBLE
                        requestManager?.load(levelPhoto)?.into(iv)
                        // Deleting resets the slot to the placeholder, shows the tile's tag again
                        // and drops the entry from the list, which frees the slot for placeInSlot.
                        ivDelete.setOnClickListener {
                            ivDelete.visibility = View.GONE
                            iv.setImageResource(R.mipmap.user_bg_medal_choice)
                            tvHandOut.visibility = View.VISIBLE
                            selectedMedals.remove(selected)
                        }
                    }
                }
            }

            binding.flowLayout.addView(view, ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        binding.tvCount.text = "累计获得$count/${list.size}"
    }

    private fun findSelectedByType(type: Int): UserInfoEntity.Identifie? {
        return selectedMedals.firstOrNull { it.type == type }
    }

    private fun findIdentifieByType(type: Int): UserInfoEntity.Identifie? {
        return UserManager.instance.getUserInfo().identifies?.firstOrNull { it.type == type }
    }

    // Puts the medal into the first free slot of the hand-out area (at most four).
    private fun placeInSlot(it: UserInfoEntity.Identifie, drawable: Drawable?, tvHandOut: View) {
        // Placement needs the tile's loaded image, so a tile whose image has not arrived yet
        // cannot be placed.
        drawable ?: return
        if (selectedMedals.size >= 4) return

        // A slot is free when its delete button is not visible. The first free slot index is also
        // the insert position, so the list order follows the slots. For example, with slots 0 and
        // 2 holding A and C, B goes to slot 1 and the list becomes [A, B, C].
        for (i in 0 until binding.handoutArea.childCount) {
            val view = binding.handoutArea.getChildAt(i)
            val ivDelete = view.findViewById<View>(R.id.ivDelete)
            if (ivDelete.visibility == View.VISIBLE) continue

            val indexMedal = UserInfoEntity.Identifie()
            // index holds the list size before the insert, not the slot; the request works out
            // positions from list order instead.
            indexMedal.index = selectedMedals.size
            indexMedal.type = it.type
            // The level comes from the user's medal of the same type, or 0 if there is none.
            indexMedal.level = UserManager.instance.getUserInfo().findMedalByType(it.type)?.level ?: 0
            selectedMedals.add(i, indexMedal)

            val iv = view.findViewById<ImageView>(R.id.ivPhoto)
            ivDelete.visibility = View.VISIBLE
            iv.setImageDrawable(drawable)
            ivDelete.setOnClickListener {
                ivDelete.visibility = View.GONE
                iv.setImageResource(R.mipmap.user_bg_medal_choice)
                tvHandOut.visibility = View.VISIBLE
                selectedMedals.remove(indexMedal)
            }
            break
        }
    }

    /**
     * Opens a detail dialog showing the tile's current image; nothing opens if that image has not
     * loaded.
     */
    private fun showMedalDetail(medal: UsrMedal, drawable: Drawable?) {
        drawable ?: return

        object : BaseDialog(this) {
            private lateinit var dialogBinding: MedalDialogBinding

            override fun createContentView(context: Context): View {
                dialogBinding = MedalDialogBinding.inflate(this@MedalActivity.layoutInflater)
                return dialogBinding.root
            }
            override fun bindView(dialogView: View) {
                dialogBinding.ivDialogMedal.setImageDrawable(drawable)
                dialogBinding.tvDialogName.text = medal.name
                dialogBinding.tvDialogContent.text = medal.desc
                dialogBinding.tvDialogOrigin.text = medal.channel
                dialogBinding.tvDialogTip.text = medal.shortName
                dialogBinding.ivClose.setOnClickListener { dismiss() }

                // Level badges appear only for medals with more than one level and a span from
                // startLevel to totalLevel of under 10. For example, startLevel 1 and totalLevel 5
                // tries levels 1 through 5 inclusive and skips any level whose levelMap entry is
                // blank.
                if (medal.totalLevel!! > 1 && medal.totalLevel!! - medal.startLevel!! < 10) {
                    for (i in medal.startLevel!!..medal.totalLevel!!) {
                        val level = medal.levelMap?.get(i.toString())
                        if (StringUtil.isNotBlank(level)) {
                            val tv = TextView(this@MedalActivity)
                            tv.gravity = Gravity.CENTER
                            tv.setTypeface(null, Typeface.BOLD)
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                            tv.setTextColor(AppHelper.getColor(R.color.gray_99))
                            tv.compoundDrawablePadding = AppHelper.dp2px(3f)
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            params.leftMargin = AppHelper.dp2px(4f)
                            params.rightMargin = params.leftMargin
                            dialogBinding.llLevel.addView(tv, params)
                            // The badge view is added empty; its "LV" label and top icon are set
                            // only when the image load succeeds, so a failed load leaves a blank,
                            // spaced-out view.
                            requestManager?.asDrawable()
                                ?.load(level)
                                ?.into(object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        tv.text = "LV${i}"
                                        tv.setCompoundDrawablesWithIntrinsicBounds(null, resource, null, null)
                                    }

                                    override fun onLoadCleared(drawable: Drawable?) {}
                                })
                        }
                    }
                }
            }
        }.show()
    }
}
