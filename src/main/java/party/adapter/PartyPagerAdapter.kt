package party.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brisavex.party.master.MasterRecruitFragment
import com.brisavex.party.master.PartyRuleFragment

/**
 * Tabs of AboutPartyActivity: the two rule pages (PartyRuleFragment 0 and 1) and, at index 2, the
 * host recruit page (MasterRecruitFragment), whose result picture the page can save.
 */
class PartyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf("玩法规则", "进阶规则", "房主招募")
    private val recruitFragment = MasterRecruitFragment.create()

    /** True once the recruit page shows a result (a score above 0). */
    val isRecruitReady: Boolean
        get() = recruitFragment.isAdded && recruitFragment.hasScore()

    override fun getItem(position: Int): Fragment = when (position) {
        2 -> recruitFragment
        else -> PartyRuleFragment.newInstance(position)
    }

    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /** Saves the recruit result picture to the album. */
    fun refreshRecruit() {
        if (isRecruitReady) recruitFragment.saveResultImage()
    }
}
