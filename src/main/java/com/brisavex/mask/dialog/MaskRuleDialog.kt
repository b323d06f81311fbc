/*
 * Shows the game rules dialog in one of two layouts: a single rule image with an icon and title,
 * or two tabs that switch between rule images. Each tab uses a custom title view that enlarges its
 * text and shows an indicator when selected. setRuleMode picks the layout and then calls onShown,
 * so callers configure the dialog through it.
 */
package com.brisavex.mask.dialog

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import com.google.android.material.tabs.TabLayout
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.party.R

class MaskRuleDialog(context: Context) : BaseDialog(context) {

    companion object {
        /**
         * Tab order follows this list, and updateTabView reads each title by tab position.
         */
        private val titles = listOf("普通场玩法", "高级场玩法")
    }

    override fun getLayoutId(): Int {
        return R.layout.mask_dialog_party_rule
    }

    override fun bindView(v: View) {
        contentView.findViewById<ImageButton>(R.id.btnClose).setOnClickListener { dismiss() }
        for (i in 0 until titles.size) {
            val tab = contentView.findViewById<TabLayout>(R.id.tabLayoutRules).newTab().setText(titles[i])
            contentView.findViewById<TabLayout>(R.id.tabLayoutRules).addTab(tab)
            // The listener is attached only after the loop, so the first tab's selected style is
            // applied here directly rather than through onTabSelected.
            updateTabView(tab, i == 0)
        }
        contentView.findViewById<TabLayout>(R.id.tabLayoutRules).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, true)
                // Position 1 shows the mask rule image; any other position shows the party rule
                // image.
                contentView.findViewById<ImageView>(R.id.ivRule).setImageResource(if (tab.position == 1) R.mipmap.party_img_mask_rule else R.mipmap.party_img_party_rule)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, false)
            }
        })
    }

    private fun updateTabView(tab: TabLayout.Tab, selected: Boolean) {
        // The custom view is inflated once per tab and reused on later calls.
        if (tab.customView == null) tab.setCustomView(R.layout.mask_tab_rule_title)
        val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tvRuleTitle)
        val indicator = tab.customView!!.findViewById<ImageView>(R.id.ivTabIndicator)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 14f else 12f)
        tvTitle.text = titles[tab.position]
        indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Mode 2 shows the tabs. In the single-image layout, 0 shows the mask rule image and 1 the
     * party rule image.
     */
    fun setRuleMode(@IntRange(from = 0, to = 2) ruleMode: Int) {
        if (ruleMode == 2) {
            contentView.findViewById<ImageView>(R.id.ivRuleIcon).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvRuleTitle).visibility = View.GONE
            contentView.findViewById<TabLayout>(R.id.tabLayoutRules).visibility = View.VISIBLE
        } else {
            contentView.findViewById<ImageView>(R.id.ivRuleIcon).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvRuleTitle).visibility = View.VISIBLE
            contentView.findViewById<TabLayout>(R.id.tabLayoutRules).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.ivRule).setImageResource(if (ruleMode == 0) R.mipmap.party_img_mask_rule else R.mipmap.party_img_party_rule)
        }
        onShown()
    }

}
