/*
 * Shows a list of family categories fetched from the server and lets the user pick one to start
 * creating a family. onCreate builds the list and its adapter before it requests the categories,
 * so the result always finds an adapter to fill. The view flipper shows child 1 for the list and
 * child 2 for the empty state. A click on a category copies its colors, checked attributes and
 * type id into a Box and opens the next creation step. Later steps add more fields to that same
 * Box.
 */
package com.brisavex.family.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.SpacingItemDecoration
import app.family.adapter.FamilyLabelAdapter
import app.family.api.FamilyApi
import app.ui.BaseActivity
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.IEntity
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyCategory
import com.brisavex.base.module.BackPackProxy
import com.brisavex.family.R
import family.binding.FamilyCreatesBinding

class FamilyCreatesActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen with a plain intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FamilyCreatesActivity::class.java))
        }
    }

    private lateinit var binding: FamilyCreatesBinding
    private var labelAdapter: FamilyLabelAdapter? = null
    private var hasIdentifier54 = false
    /**
     * Start time in milliseconds, set in onCreate and read in trackStayTime. Zero means there is
     * nothing to measure.
     */
    private var lastPauseTime = 0L

    private val categories = ArrayList<FamilyCategory>()

    private fun setupRecyclerView() {
        binding.afcvRecyclerView.layoutManager = LinearLayoutManager(this)
        
        // Item spacing is given in dp and converted to pixels here, so the gaps scale with screen
        // density.
        val vSpacing = AppHelper.dp2px(15f)
        val hSpacing = AppHelper.dp2px(10f)
        binding.afcvRecyclerView.addItemDecoration(SpacingItemDecoration(vSpacing, hSpacing, true))

        // This must run before loadCategories, because showCategories falls back to the empty
        // state while labelAdapter is still null.
        labelAdapter = FamilyLabelAdapter(this, binding.afcvRecyclerView, categories)
        binding.afcvRecyclerView.adapter = labelAdapter
    }

    /**
     * Works out whole seconds since lastPauseTime and only acts when more than one second has
     * passed. For example, 10 000 ms to 13 500 ms gives 3 s, which passes the check. The time is
     * then reset to 0, so a second call returns early.
     */
    private fun trackStayTime() {
        val pauseTime = lastPauseTime
        if (pauseTime <= 0) return

        val duration = ((System.currentTimeMillis() - pauseTime) / 1000).toInt()
        if (duration > 1) {
            hashMapOf<String?, String?>(
                "key" to "停留时间"
            )
            lastPauseTime = 0
        }
    }

    /**
     * Carries creation data between the steps as an intent extra. This screen fills the colors,
     * type id and attributes; the next screen adds the avatar and the name.
     */
    class Box: IEntity {
        /**
         * 家族头像
         */
        var familyAvatar: String? = null
        /**
         * 家族显示底色
         */
        var familyBgColor: Int = 0
        var familyBgPath: String? = null
        /**
         * 加入模式
         */
        var joinMode: Int = 0
        /**
         * 家族名称
         */
        var familyName: String? = null
        /**
         * 家族介绍
         */
        var familyIntroduce: String? = null

        var startColor: String? = null
        var endColor: String? = null
        var typeId: Long = 0
        var attributes: List<FamilyCategory.Attribute>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FamilyCreatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(AppHelper.getColor(R.color.bg_main))

        // Marks the start of the stay, which onDestroy measures through trackStayTime.
        lastPauseTime = System.currentTimeMillis()
        setupRecyclerView()
        hasIdentifier54 = BackPackProxy.hasIdentifier54()
        loadCategories()
    }

    override fun onDestroy() {
        super.onDestroy()
        trackStayTime()
    }

    /**
     * A null category still opens the next step, with Box defaults: typeId 0, no colors and no
     * attributes.
     */
    fun onCategoryClick(category: FamilyCategory?) {
        val box = Box()
        category?.let {
            box.startColor = it.startColor
            box.endColor = it.endColor
            box.attributes = it.checkedAttributes
            // The category's type id is widened to Long to fit Box.typeId.
            box.typeId = it.typeId.toLong()
        }
        FamilyCreatesOneActivity.start(this, box)
    }

    private fun loadCategories() {
        FamilyApi.getInstance().getFamilyCategories(object : BaseResultObserver<PageResult<FamilyCategory>>() {
            override fun onResult2(result: PageResult<FamilyCategory>) {
                // Only a null content goes to the empty state. An empty list is still passed to
                // showCategories, which shows the list child.
                if (result.content != null) {
                    result.content?.let { showCategories(it) }
                } else {
                    showEmpty()
                }
            }
        })
    }

    fun showCategories(data: List<FamilyCategory>) {
        // With no adapter yet, the data is dropped and the empty state is shown instead.
        if (labelAdapter != null) {
            labelAdapter?.setData(data)
            binding.afcvViewFlipper.displayedChild = 1
        } else {
            binding.afcvViewFlipper.displayedChild = 2
        }
    }

    fun showEmpty() {
        binding.afcvViewFlipper.displayedChild = 2
    }
}
