/*
 * Shows up to seven relation entries for one user in a vertical list. The start helper puts the
 * given user entity, if any, into the intent; onCreate reads it back, falling back to
 * UserManager.getUserInfo(). onCreate then builds the adapter over relationList and calls
 * loadRelations. That request's result clears and refills the same list in place before the
 * adapter is told to refresh, so the adapter must exist before loadRelations runs.
 */
package com.brisavex.nim

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.base.model.entity.UserInfoEntity
import com.brisavex.base.model.UserManager
import com.brisavex.nim.adapter.RelationListAdapter

import java.io.Serializable

import app.api2.RelationApi
import app.ui.BaseActivity
import app.binding2.RelationListBinding

class EditRelationListActivity : BaseActivity() {

    companion object {
        /**
         * Launches the relationship list editor screen.
         */
        fun start(context: Context, userInfo: UserInfoEntity?) {
            val intent = Intent(context, EditRelationListActivity::class.java)
            if (userInfo != null) {
                // The key must match the one onCreate reads with getSerializableExtra.
                intent.putExtra("userInfoKey", userInfo)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: RelationListBinding

    private var user: UserInfoEntity? = null

    /**
     * This list object is handed to the adapter in onCreate and later mutated in place by
     * loadRelations rather than replaced.
     */
    private var relationList: MutableList<UserInfoEntity> = ArrayList()

    private var adapter: RelationListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RelationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        applyStatusBarPadding(binding.vEmpty)

        // Close page button
        binding.btnBack.setOnClickListener { onBackClicked(binding.btnBack) }

        // Retrieve the target user's info from the intent
        val serializable: Serializable? = intent.getSerializableExtra("userInfoKey")
        // If the extra is missing or is not a UserInfoEntity, the screen loads relations for
        // UserManager.getUserInfo() instead.
        user = (serializable as? UserInfoEntity) ?: UserManager.getUserInfo()

        // Initialize the layout for the RecyclerView
        binding.rvRelationList.layoutManager = LinearLayoutManager(this)

        adapter = RelationListAdapter(binding.rvRelationList, relationList)
        binding.rvRelationList.adapter = adapter

        // Load the existing relationship data
        loadRelations()
    }

    /**
     * Fetches the user's relationship list.
     */
    private fun loadRelations() {
        showLoading()

        // Request the user's relation list
        RelationApi.getInstance().retrieveRelationLevel(
            "",
            user!!.uid,
            object : BaseResultObserver<PageResult<UserInfoEntity>>() {
                override fun onResult2(pageData: PageResult<UserInfoEntity>) {
                    dismissLoading()

                    // Clean data list
                    relationList.clear()

                    // Null or empty content leaves relationList empty, so the adapter refreshes
                    // with no rows.
                    if (pageData.content != null &&
                        !pageData.content!!.isEmpty()
                    ) {
                        // Keep at most 7 entries
                        for (i in 0 until pageData.content!!.size) {
                            // With 10 entries, indices 0 to 6 are added and the loop breaks at 7;
                            // with 3 entries, all three are added.
                            if (i < 7) {
                                relationList.add(pageData.content!![i])
                            } else break
                        }
                    }

                    // setData gets the same list object the adapter was built with, and refresh
                    // then redraws it.
                    adapter?.setData(relationList)
                    adapter?.refresh()
                }
            }
        )
    }

    /**
     * Handles the click event to close the screen.
     */
    private fun onBackClicked(v: View?) {
        finish()
    }
}
