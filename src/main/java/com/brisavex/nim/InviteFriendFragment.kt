/*
 * Lists the user's friends in an indexed list so they can be picked for an invite. Arguments are
 * read in onCreateView and the adapter is created in onViewCreated before
 * UserInfoProxy.loadFriends runs. onUsersLoaded then filters the friends by sex and stores the
 * result in userList. filterByKeyword narrows that stored list without changing it.
 */
package com.brisavex.nim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.nim.adapter.InviteMemberAdapter
import com.brisavex.nim.proxy.UserInfoProxy
import app.binding2.InviteFriendFragmentBinding

class InviteFriendFragment : BaseFragment() {
    /**
     * Read from the "intValue" argument and passed to InviteMemberAdapter.
     */
    private var memberType = 0
    private var userList: List<UserInfoEntity>? = null
    private lateinit var binding: InviteFriendFragmentBinding
    private var adapter: InviteMemberAdapter? = null
    /**
     * 0 means no sex filter; any positive value keeps only users whose sex equals it.
     */
    private var filterSex = 0
    private var toConfirm = true

    private fun onUsersLoaded(userInfoList: List<UserInfoEntity>?) {
        dismissLoading()
        // A null or empty result leaves userList and the adapter untouched, though the loading
        // indicator is still dismissed.
        if (userInfoList?.isNotEmpty() == true) {
            var list = userInfoList
            // A positive filterSex keeps only users of that sex
            if (filterSex > 0) {
                list = userInfoList.filter { it.sex == filterSex }
            }
            // The sex-filtered list is what gets stored, so keyword search works within it. For
            // example, filterSex 2 with users of sex 1, 2 and 2 keeps two users.
            userList = list
            adapter!!.setDatas(userList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        memberType = requireArguments().getInt("intValue")
        filterSex = requireArguments().getInt("filterSex")
        filterSex = requireArguments().getInt("filterSex")
        toConfirm = requireArguments().getBoolean("toConfirm")
        binding = InviteFriendFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.indexableList.layoutManager = LinearLayoutManager(baseActivity)
        binding.indexableList.setOverlayStyle_MaterialDesign(AppHelper.getColor(R.color.yellow_fddb01))
        binding.indexableList.setCompareMode(0)
        binding.indexableList.setIndexBarVisibility(true)
        // The adapter must exist before loadFriends calls back, because onUsersLoaded dereferences
        // it with `!!`.
        adapter = InviteMemberAdapter(baseActivity!!, memberType, toConfirm)
        binding.indexableList.adapter = adapter
        dismissProgress()
        UserInfoProxy.loadFriends { list: List<UserInfoEntity>? -> onUsersLoaded(list) }
    }

    fun filterByKeyword(keyword: String) {
        // Until friends have loaded userList is null, so a search does nothing.
        if (userList != null) {
            // A blank keyword restores the full stored list.
            if (keyword.isBlank()) {
                adapter?.setDatas(userList)
            } else {
                adapter?.setDatas(userList?.filter { it.matchForSearch(keyword) })
            }
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(
            memberType: Int,
            filterSex: Int = 0,
            toConfirm: Boolean = true
        ): InviteFriendFragment {
            val fragment = InviteFriendFragment()
            val args = Bundle()
            args.putInt("intValue", memberType)
            args.putInt("filterSex", filterSex)
            args.putBoolean("toConfirm", toConfirm)
            fragment.arguments = args
            return fragment
        }
    }
}
