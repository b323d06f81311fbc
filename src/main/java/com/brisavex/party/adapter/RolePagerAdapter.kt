package com.brisavex.party.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.brisavex.party.RolePageFragment
import com.brisavex.party.model.entity.PartyRole

/**
 * The role cards of PartyChoiceActivity, one page a role. [typeId] is the category the roles were
 * loaded for (the screen pages on with it); [choiceMode] 1 picks a role, 2 shows the user's own.
 */
class RolePagerAdapter(
    fm: FragmentManager,
    roles: List<PartyRole>,
    var typeId: Int,
    private val choiceMode: Int
) : FragmentStatePagerAdapter(fm) {

    private val roles = roles.toMutableList()

    /** Replaces the pages with [list]. */
    fun setRoles(list: List<PartyRole>) {
        roles.clear()
        roles.addAll(list)
        notifyDataSetChanged()
    }

    /** Adds the next page of roles after the last card. */
    fun addRoles(list: List<PartyRole>) {
        roles.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = RolePageFragment.newInstance(roles[position], choiceMode)

    override fun getCount(): Int = roles.size

    // Pages are rebuilt after setRoles, whose list may hold other roles at the same positions.
    override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE
}
