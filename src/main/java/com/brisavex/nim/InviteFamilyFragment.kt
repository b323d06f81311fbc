/*
 * Shows the reception rooms plus the user's own family as targets for an invite. onViewCreated
 * asks SocialApi for the reception rooms and turns each one into a TeamInfo. It then asks
 * FamilyManager to refresh the current family. showFamily appends that family and only then
 * attaches a TeamListAdapter, so the list stays empty until both calls have returned. The "type"
 * argument from newInstance is passed through to the adapter unchanged.
 */
package com.brisavex.nim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.SocialApi
import app.api2.TeamInfo
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.family.FamilyEntity
import com.brisavex.base.model.entity.family.ReceptionEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.nim.adapter.TeamListAdapter
import com.brisavex.nim.manager.TeamManager
import app.binding2.FragmentShareFamilyBinding
import app.decoration.SpacingItemDecoration

class InviteFamilyFragment : BaseFragment() {
    private lateinit var binding: FragmentShareFamilyBinding
    /**
     * Backing list for the adapter. onResult2 replaces it with a new list and showFamily then
     * appends to that instance, so reception rooms always come before the own family.
     */
    var families = mutableListOf<TeamInfo>()

    // Appends the user's own family (if valid) after the reception rooms and shows the list
    private fun showFamily(type: Int, family: FamilyEntity?) {
        // The `== true` comparison also covers a null family: nothing is appended, but the adapter
        // is still set, so the reception rooms still appear.
        if (family?.isValid() == true) {
            families.add(
                TeamInfo(
                    family.familyId,
                    null, family.roomId,
                    family.photo,
                    family.familyName,
                    true
                )
            )
        }
        // A new adapter is created on every call, over the current families list.
        binding.recyclerView.adapter = TeamListAdapter(type, binding.recyclerView, families)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShareFamilyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        val type = requireArguments().getInt("type")
        dismissProgress()
        SocialApi.getReceptionRooms(object :
            BaseResultObserver<PageResult<ReceptionEntity>>() {
            override fun onResult2(result: PageResult<ReceptionEntity>) {
                dismissLoading()
                binding.recyclerView.layoutManager = LinearLayoutManager(activity)
                binding.recyclerView.addItemDecoration(
                    SpacingItemDecoration(
                        0,
                        AppHelper.dp2px(1f), true
                    )
                )

                // hasContent guards the `content!!` below; without content the list is reset to
                // empty rather than left as it was.
                if (result.hasContent) {
                    families = result.content!!.map { item ->
                        TeamInfo(
                            item.familyId,
                            item.receptionId,
                            item.roomId.toString(),
                            TeamManager.getTeam(item.roomId.toString())?.icon ?: "",
                            item.name,
                            false
                        )
                    }.toMutableList()
                } else {
                    families = mutableListOf()
                }
                // The adapter is only attached inside this callback, so nothing is shown if the
                // family refresh never calls back.
                FamilyManager.refreshCurrentFamily(ResultCallback { showFamily(type, it) })
            }
        })
    }

    companion object {
        fun newInstance(type: Int): InviteFamilyFragment {
            val fragment = InviteFamilyFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
