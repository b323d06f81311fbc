package com.brisavex.dress

import android.util.SparseArray
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.BaseActivity
import com.brisavex.base.app.BaseFragment
import com.brisavex.dress.model.entity.DressType
import databinding.DressMainActivityBinding
import dress.virtual.VirtualDressViewModel

class DressEditActivity : BaseActivity() {

    private lateinit var binding: DressMainActivityBinding

    private var suiteFragment: MyDressSuiteFragment? = null

    private val pagerFragments = SparseArray<BaseFragment>()

    private val viewModel by viewModels<VirtualDressViewModel>()

    /**
     * Page 0 is always the custom suite tab, so page n maps to dressTypes[n - 1] and getCount adds
     * one.
     */
    class DressPagerAdapter(
        private val dressTypes: List<DressType>,
        private val activity: DressEditActivity,
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            val fragment: BaseFragment
            if (position == 0) {
                fragment = DressCustomSuitFragment()
            } else {
                val dressType = dressTypes[position - 1]
                if (dressType.isSuitCategory) {
                    // Keeps the suite page reachable from the activity; a later getItem for it
                    // replaces the reference.
                    activity.suiteFragment = MyDressSuiteFragment.newInstance()
                    fragment = activity.suiteFragment!!
                } else {
                    fragment = DressPartsFragment.newInstance(dressType.dressType)
                }
            }
            // Records each created page by position; a recreated page overwrites the older entry.
            activity.pagerFragments.put(position, fragment)
            return fragment
        }

        override fun getCount(): Int {
            return dressTypes.size + 1
        }
    }

    class ClearAnimationTask(val activity: DressEditActivity) : Runnable {
        override fun run() {
            // Checks liveness first because the task may run after the activity has gone.
            if (activity.isActivityAlive) activity.binding.ivRecommend.clearAnimation()
        }

    }
}
