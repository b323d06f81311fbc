/*
 * Lets the user rename one family title. The PrivilegeEntity from the intent prefills the name
 * field and feeds a list of its privileges, and a counter tracks the field's length. The title
 * bar's right action validates the text and sends the new name through FamilyApi, along with the
 * entity's level and the current family id. On the result callback the screen refreshes the cached
 * family, closes, and posts KEY_15 so that the detail and setting screens reload.
 */
package com.brisavex.family.members

import com.brisavex.base.library.ResultCallback
import app.family.adapter.PrivilegeTitleAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.api.FamilyApi
import com.brisavex.base.components.NotificationCenter
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.Result
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.base.view.TitleView
import com.brisavex.family.R
import app.ui.BaseActivity

class FamilyTitleEditActivity : BaseActivity() {

    companion object {

        fun start(context: Context, privilegeEntity: PrivilegeEntity) {
            val intent = Intent(context, FamilyTitleEditActivity::class.java)
            intent.putExtra("objValue", privilegeEntity)
            context.startActivity(intent)
        }

    }

    private var privilege: PrivilegeEntity? = null
    private var adapter: PrivilegeTitleAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.family_activity_title_edit)
        // This is the same guard as on the detail screen: without a valid extra, the screen shows
        // a toast and finishes.
        privilege = intent.getSerializableExtra("objValue") as? PrivilegeEntity
        if (privilege == null) {
            showToast("数据加载失败")
            finish()
            return
        }
        val etInput = findViewById<EditText>(R.id.etInput)
        etInput.setText(privilege?.levelName)
        val tvNumber = findViewById<TextView>(R.id.tvNumber)
        // The counter shows the name length over 8, so a 4-character name gives "4/8".
        // afterTextChanged keeps it in step while typing and uses 0 when the text is null.
        tvNumber.text = "${privilege?.levelName?.length}/8"
        applyStatusBarColor(Color.WHITE)
        val titleView = findViewById<TitleView>(R.id.titleView)
        // The title bar's right button is the save action.
        titleView.rightClick = ResultCallback(this::onSaveClick)
        val rcLevelTip = findViewById<RecyclerView>(R.id.rcLevelTip)
        adapter = PrivilegeTitleAdapter(this, rcLevelTip, privilege?.privileges)
        rcLevelTip.layoutManager = LinearLayoutManager(this)
        rcLevelTip.adapter = adapter
        (findViewById<EditText>(R.id.etInput)).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val tvNumber = findViewById<TextView>(R.id.tvNumber)
                tvNumber.text = "${s?.length ?: 0}/8"
            }
        })
    }

    private fun onSaveClick(titleView: Void?) {
        val edit: EditText = findViewById(R.id.etInput)
        val newName = edit.text.toString()
        // Whitespace-only input such as "  " counts as blank and is rejected with a toast, and no
        // request is sent.
        if (newName.isBlank()) {
            showToast("名字不能为空")
        } else {
            val privilege = this.privilege
            // The fallback of 1 applies only when privilege is null, which onCreate rules out
            // before this button is wired.
            val level = privilege?.level ?: 1
            submitLevelName(level, newName)
        }
    }

    private fun submitLevelName(level: Int, newName: String) {
        showLoading()
        FamilyApi.getInstance().updatePrivilege(FamilyManager.getCurrentFamilyId(), level, newName,
            object : BaseResultObserver<Result<Any>>() {
                // Loading is dismissed, the family cache is force-refreshed with no callback, and
                // the screen closes before KEY_15 is posted. The listening screens wait 500 ms
                // before they reload.
                override fun onResult2(result: Result<Any>) {
                    dismissLoading()
                    FamilyManager.refreshCurrentFamily(null, true)
                    finish()
                    NotificationCenter.getInstance().postNotification(NotificationCenter.KEY_15)
                }
            })
    }

}
