/*
 * Shows one role passed in through the arguments, with a button whose action depends on the choice
 * mode. newInstance stores the role and mode in the arguments, which the framework keeps when the
 * fragment is recreated. onViewCreated reads them back, fills in the picture and texts, and sets
 * up the button. Mode 1 sends the role to useRole, which on a 200 reply posts USE_ROLE and
 * finishes the hosting activity; any other mode opens PartyCreateRoleActivity for that role with
 * 2.
 */
package com.brisavex.party

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.components.NotificationCenter
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.entity.PartyRole

/**
 * One role card of PartyChoiceActivity's pager: the role's picture, name, source and description.
 * In choice mode 1 the button takes the role (ROLE-USE; on success the party screen is told through
 * USE_ROLE, as ChooseRoleActivity does, and the picker closes); in mode 2 (the user's own roles) it
 * opens the role for editing.
 */
class RolePageFragment : BaseFragment() {

    companion object {
        private const val KEY_ROLE = "role"
        private const val KEY_MODE = "choiceMode"

        fun newInstance(role: PartyRole, choiceMode: Int): RolePageFragment {
            val fragment = RolePageFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(KEY_ROLE, role)
                putInt(KEY_MODE, choiceMode)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.party_fragment_role_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a role argument the inflated layout stays unfilled and the button has no action.
        val role = arguments?.getSerializable(KEY_ROLE) as PartyRole? ?: return
        // A missing mode counts as 1, the use action.
        val choiceMode = arguments?.getInt(KEY_MODE, 1) ?: 1
        val photo = view.findViewById<ImageView>(R.id.ivRolePagePhoto)
        Glide.with(this).load(role.rolePhoto).into(photo)
        view.findViewById<TextView>(R.id.tvRolePageName).text = role.roleName
        view.findViewById<TextView>(R.id.tvRolePageSource).text = role.roleSource
        view.findViewById<TextView>(R.id.tvRolePageDesc).text = role.roleDesc
        val action = view.findViewById<Button>(R.id.btnRolePageAction)
        // Any mode other than 1, not only 2, takes the edit branch.
        if (choiceMode == 1) {
            action.text = "使用角色"
            action.setOnClickListener { useRole(role.roleId) }
        } else {
            action.text = "修改角色"
            action.setOnClickListener { PartyCreateRoleActivity.start(requireContext(), 2, role) }
        }
    }

    private fun useRole(roleId: Long) {
        PartyApiHolder.get().useRole(roleId, object : ResponseCallback<Result<Any>>() {
            override fun onResponse(result: Result<Any>) {
                if (result.code == 200) {
                    NotificationCenter.get().post(NotificationCenter.USE_ROLE, roleId, false)
                    // If the fragment has been detached before the reply arrives, the activity is
                    // null and nothing closes, but USE_ROLE has already been posted.
                    activity?.finish()
                }
            }
        })
    }
}
