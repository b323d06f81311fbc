/*
 * Lets the user pick one friend from an indexed, searchable list and returns that choice to the
 * calling activity as a result. onCreate reads the mode from "typeKey", sets up the list and
 * search box, and then loads friends through UserInfoProxy into friends, which every search
 * filters. Tapping a row tagged 100 puts the friend in "objValue". In modes 1 and 2 it also sends
 * back the caller's own item as "objValue2" before finishing.
 */
package com.brisavex.nim

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisavex.base.model.AccountFormatter
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.entity.shop.ShopProductEntity
import com.brisavex.base.model.entity.user.VirtualDressEntity
import com.brisavex.base.util.CommUtil
import com.brisavex.nim.adapter.FriendAdapter
import com.brisavex.nim.proxy.UserInfoProxy
import me.yokeyword.indexablerv.IndexableLayout
import app.ui.BaseActivity
import app.binding2.ChooseFriendBinding

/**
 * 选择好友
 * */
class FriendListActivity : BaseActivity() {

    private lateinit var binding: ChooseFriendBinding
    private var adapter: FriendAdapter? = null
    /**
     * Every friend received so far, unfiltered; filterData always starts from this list, not from
     * what the adapter currently shows.
     */
    private val friends = ArrayList<UserInfoEntity>()
    /**
     * Mode from "typeKey": 1 when opened with a dress, 2 with a shop product, otherwise what start
     * received (0 by default). It must be read before initRecyclerView, which passes type + 1 to
     * the adapter.
     */
    private var type = 0

    private fun initRecyclerView() {
        binding.indexableLayout.setLayoutManager(LinearLayoutManager(this))
        binding.indexableLayout.setCompareMode(IndexableLayout.MODE_FAST)
        // The adapter gets the mode shifted by one, so default mode 0 reaches it as 1 and product
        // mode 2 as 3.
        adapter = FriendAdapter(this, type + 1)

        binding.indexableLayout.setAdapter(adapter)

        adapter?.setListener(object : FriendAdapter.OnChooseListener {
            override fun onChoose(v: View, data: UserInfoEntity) {
                when (v.tag) {
                    100 -> {
                        val intent = Intent()
                        intent.putExtra("objValue", data)
                        // The caller's item is attached only if the incoming extra has the
                        // expected class; a missing or mismatched extra simply omits objValue2.
                        when (type) {
                            1 -> {
                                // the item passed in when this screen was opened goes back as a second extra
                                this@FriendListActivity.intent.getSerializableExtra("objValue").let {
                                    if (it is VirtualDressEntity) it else null
                                }.let { it?.apply {
                                    intent.putExtra("objValue2", this)
                                }}
                            }
                            2 -> {
                                this@FriendListActivity.intent.getSerializableExtra("objValue").let {
                                    if (it is ShopProductEntity) it else null
                                }.let { it?.apply {
                                    intent.putExtra("objValue2", this)
                                }}
                            }
                        }
                        // The request code was 200 + mode, so the caller receives RESULT_SELECTED
                        // on request 201 for dresses or 202 for products.
                        setResult(AccountFormatter.RESULT_SELECTED, intent)
                        finish()
                    }
                }
            }
        })
    }

    private fun initSearch() {
        // The search key is consumed and does no work itself, because the watcher below already
        // filters on every edit.
        binding.searchView.setOnEditorActionListener { v, actionId, event -> isSearchImeAction(v, actionId, event) }
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                filterData(s.toString())
            }
        })
    }

    /**
     * Shows the matching subset in the order of friends.
     */
    private fun filterData(content: String) {
        adapter?.setDatas(friends.filter {
            it.matchForSearch(content)
        })
    }

    private fun isSearchImeAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            return true
        }
        return false
    }

    /**
     * The loading indicator is always dismissed; null or empty data leaves the list untouched.
     * Otherwise each entry's check is cleared, the entry is appended to friends, and the adapter
     * shows this batch.
     */
    private fun onFriendListLoaded(data: List<UserInfoEntity>?) {
        dismissLoading()
        if (CommUtil.isNotEmptyCollection(data)) {
            data!!.forEach {
                it.check = false
                friends.add(it)
            }
            adapter?.setDatas(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChooseFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyStatusBarColor(Color.WHITE)

        type = intent.getIntExtra("typeKey", 0)

        initRecyclerView()
        initSearch()

        showLoading()
        UserInfoProxy.instance.loadFriends {
            onFriendListLoaded(it)
        }
    }

    companion object {

        /**
         * Request code is 200 + type, e.g. type 0 gives 200; the helpers below follow the same
         * scheme with 201 and 202.
         */
        fun start(activity: Activity, type: Int = 0) {
            val intent = Intent(activity, FriendListActivity::class.java)
            intent.putExtra("typeKey", type)
            activity.startActivityForResult(intent, type + 200)
        }

        fun startWithProduct(activity: Activity, entity: ShopProductEntity) {
            val intent = Intent(activity, FriendListActivity::class.java)
            intent.putExtra("typeKey", 2)
            intent.putExtra("objValue", entity)
            activity.startActivityForResult(intent, 202)
        }

        fun startWithDress(activity: Activity, entity: VirtualDressEntity) {
            val intent = Intent(activity, FriendListActivity::class.java)
            intent.putExtra("typeKey", 1)
            intent.putExtra("objValue", entity)
            activity.startActivityForResult(intent, 201)
        }
    }
}
