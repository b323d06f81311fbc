/*
 * Shows gift entries in a three-column grid inside a dialog that the ensure button closes.
 * bindView wires the button, the grid, the spacing and the adapter, and bindData then shows the
 * dialog and hands the list to that adapter.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.decoration.SpacingItemDecoration
import app.ui.BaseActivity
import app.ui.binding.MagicAwardListBinding
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.base.library.AppHelper
import com.brisavex.base.model.entity.user.BridaRexEntity

class BridaRexListDialog(
    private val mActivity: BaseActivity
) : BaseDialog(mActivity) {

    private lateinit var binding: MagicAwardListBinding
    /**
     * Stays null until bindView creates it, and bindData skips setting data while it is null.
     */
    private var adapter: BridaRexAdapter? = null

    override fun createContentView(context: Context): View {
        binding = MagicAwardListBinding.inflate(
            LayoutInflater.from(context)
        )
        return binding.root
    }

    override fun bindView(view: View) {
        binding.tvEnsure.setOnClickListener {
            dismiss()
        }

        binding.rvContent.layoutManager = GridLayoutManager(context, 3)
        // The same 10 dp value, converted to pixels for the device density, is passed as both
        // spacing arguments.
        val spacing = AppHelper.dp2px(10f)
        binding.rvContent.addItemDecoration(
            SpacingItemDecoration(
                spacing,
                spacing,
                false
            )
        )

        // Init recyclerView and adapter.
        val recyclerView = binding.rvContent
        adapter = BridaRexAdapter(recyclerView)
        binding.rvContent.adapter = adapter
    }

    fun bindData(dataList: MutableList<BridaRexEntity>) {
        // The dialog is shown before the empty check, so an empty list still opens it with no data
        // set.
        super.show2()
        if (dataList.isEmpty()) {
            return
        }
        adapter?.setData(dataList)
    }
}
