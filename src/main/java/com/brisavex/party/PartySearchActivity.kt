/*
 * Lets the user type a role name, see the matching roles and take one by tapping it. A search
 * starts from the button or from the keyboard's search action. It shows the loading state, then
 * replaces the list with the roles that the PartyCenter callback delivers. A tapped row's role
 * goes to useRole; only a 200 reply posts USE_ROLE with the role id and closes the screen, and any
 * other reply leaves it open.
 */
package com.brisavex.party

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.provider.ItemClickProvider
import app.ui.BaseActivity
import com.brisavex.base.components.NotificationCenter
import com.brisavex.model.ResponseCallback
import com.brisavex.model.entity.Result
import com.brisavex.party.adapter.CreateRoleAdapter
import com.brisavex.party.model.PartyApiHolder
import com.brisavex.party.model.PartyCenter
import com.brisavex.party.model.entity.PartyRole

/**
 * Role search of PartyChoiceActivity: the name typed is searched through PartyCenter (ROLE-SEARCH);
 * a tapped result is taken as in the picker (ROLE-USE, then USE_ROLE to the party screen).
 */
class PartySearchActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PartySearchActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.party_activity_role_search)
        val list = findViewById<RecyclerView>(R.id.rvRoleSearch)
        list.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty. Passing false means the review state is never shown on search
        // results.
        val adapter = CreateRoleAdapter(false, list, emptyList())
        list.adapter = adapter
        list.addOnItemTouchListener(object : ItemClickProvider<CreateRoleAdapter>() {
            override fun onItemClick(adapter: CreateRoleAdapter?, view: View?, position: Int) {
                // A row that yields no role is ignored.
                val role = adapter?.getItem(position) ?: return
                useRole(role.roleId)
            }
        })
        findViewById<ImageButton>(R.id.btnRoleSearchBack).setOnClickListener { finish() }
        val input = findViewById<EditText>(R.id.etRoleSearch)
        findViewById<Button>(R.id.btnRoleSearch).setOnClickListener { search(input.text.toString(), adapter) }
        // Only the keyboard's search action is handled and consumed; every other action returns
        // false and falls through to the default handling.
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(input.text.toString(), adapter)
                true
            } else false
        }
    }

    private fun search(name: String, adapter: CreateRoleAdapter) {
        // Blank input such as "   " does nothing and shows no loading; otherwise the text is
        // trimmed, so "  cat " is searched as "cat".
        if (name.isBlank()) return
        startLoading()
        PartyCenter.getInstance().searchPartyRoles(name.trim(), true, object : PartyCenter.PartyCallback() {
            override fun onPartyRolesLoaded(rolePoolPage: MutableList<PartyRole>?) {
                stopLoading()
                // Old results are cleared first, and a null page leaves the list empty.
                adapter.clearData()
                adapter.setNewData(rolePoolPage ?: emptyList())
            }
        })
    }

    private fun useRole(roleId: Long) {
        PartyApiHolder.get().useRole(roleId, object : ResponseCallback<Result<Any>>() {
            override fun onResponse(result: Result<Any>) {
                if (result.code == 200) {
                    // This posts the same notification as RolePageFragment: the role id and false.
                    NotificationCenter.get().post(NotificationCenter.USE_ROLE, roleId, false)
                    finish()
                }
            }
        })
    }
}
