/*
 * Binds a plain list of items to a RecyclerView, one view per item, with no wrapping of positions.
 * Views come from createCustomView if a subclass returns one, or else from inflating getLayoutId.
 * convert then fills in each view with the item, its position and the item count.
 */
package base.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * Provides a simple implementation for managing a data set of items.
 */
abstract class SimpleAdapter<K> : RecyclerView.Adapter<BaseViewHolder>() {
    private val items: MutableList<K> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val customView = createCustomView(viewType) ?: LayoutInflater.from(parent.context)
                .inflate(getLayoutId(viewType), parent, false)

        // Views built in code may have no layout params, so they get MATCH_PARENT on both sides;
        // inflated views keep the params generated from the parent.
        if (customView.layoutParams == null) {
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return BaseViewHolder(customView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        convert(holder, items[position], position, items.size)
    }

    protected abstract fun convert(holder: BaseViewHolder, item: K, position: Int, itemsCount: Int)

    /**
     * Sets new items.
     *
     * @param items items list
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<K>) {
        // Replaces the list contents in place and refreshes every row.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun createCustomView(viewType: Int): View? {
        return null
    }

    open fun getLayoutId(viewType: Int): Int {
        return -1
    }
}
