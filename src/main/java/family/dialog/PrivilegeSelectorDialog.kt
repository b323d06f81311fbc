/*
 * Bottom sheet that lists privilege levels for the current family and hands the chosen one to a
 * caller. showWithCallback stores the callback before showing the sheet. When the content view is
 * created, a fresh list is built, loadFamily fills it from FamilyManager, and the same list backs
 * the adapter. Tapping a row passes its entity to the callback and closes the sheet.
 */
package family.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.dialog.BaseBottomSheetDialog
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.entity.family.PrivilegeEntity
import com.brisavex.base.module.FamilyManager
import com.brisavex.loveparty.view.FamilyLvView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.family.R
import recycler.BaseRecyclerAdapter
import app.ui.BaseActivity

/**
 * 选择权限dialog
 */
class PrivilegeSelectorDialog(private val activity: BaseActivity): BaseBottomSheetDialog(activity) {
    /**
     * Shared by loadFamily's callbacks, which append to it, and the adapter, which reads it.
     */
    private var privileges = ArrayList<PrivilegeEntity>()
    private var adapter: PrivilegeAdapter? = null
    private var callback: ResultCallback<PrivilegeEntity>? = null

    fun showWithCallback(callback: ResultCallback<PrivilegeEntity>) {
        this.callback = callback
        show()
    }

    override fun getLayoutRes() = R.layout.family_dialog_privilege_selector

    override fun onContentViewCreated(view: View?) {
        // The field is replaced before loadFamily and the adapter use it. The callbacks read the
        // field when they run, so they fill the list the adapter holds.
        privileges = ArrayList()
        loadFamily()
        view?.findViewById<RecyclerView>(R.id.rcLv)?.layoutManager = LinearLayoutManager(activity)
        adapter = PrivilegeAdapter(view?.findViewById<RecyclerView>(R.id.rcLv)!!, privileges)
        view.findViewById<RecyclerView>(R.id.rcLv)?.adapter = adapter
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    private fun loadFamily() {
        FamilyManager.loadCurrentFamily(ResultCallback { family ->
            if (family?.isOwner()!!) {
                FamilyManager.loadCurrentPrivileges(ResultCallback { map ->
                    privileges.add(map[6]!!)
                    privileges.add(map[5]!!)
                    privileges.add(map[4]!!)
                    privileges.add(map[3]!!)
                    privileges.add(map[2]!!)
                    privileges.add(map[1]!!)
                })
            } else {
                FamilyManager.loadCurrentPrivileges(ResultCallback { map ->
                    privileges.add(map[5]!!)
                    privileges.add(map[4]!!)
                    privileges.add(map[3]!!)
                    privileges.add(map[2]!!)
                    privileges.add(map[1]!!)
                })
            }
        })
    }

    private inner class PrivilegeAdapter(recyclerView: RecyclerView, data: List<PrivilegeEntity>) :
        BaseRecyclerAdapter<PrivilegeEntity, BaseViewHolder>(recyclerView, R.layout.family_item_privilege_selector, data) {

        override fun convert(helper: BaseViewHolder, item: PrivilegeEntity, position: Int, isScrolling: Boolean) {
            helper.getView<FamilyLvView>(R.id.item_name).apply {
                setLv(item.level)
                setText(item.levelName)
                setSize(12)
            }
            helper.setOnClickListener(R.id.item_root) {
                // Reports the item first and then closes the sheet; with no callback set, a tap
                // only closes it.
                this@PrivilegeSelectorDialog.callback?.onResult(item)
                this@PrivilegeSelectorDialog.dismiss()
            }
        }

    }
}
