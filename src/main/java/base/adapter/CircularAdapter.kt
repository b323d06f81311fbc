/*
 * Backs a RecyclerView with a list of items that can be shown as an endless loop. With looping on
 * and two or more items, it reports a huge item count, and wrapPosition folds every adapter
 * position back onto the real list for both binding and click delivery. Subclasses supply views
 * through createCustomView or a layout id and fill them in convert.
 */
package base.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder

/**
 * A base adapter implementation for managing a data set of items, with optional
 * looping over the items.
 */
abstract class CircularAdapter<K> : RecyclerView.Adapter<BaseViewHolder>() {
    private val data: MutableList<K> = ArrayList()
    private var looping: Boolean = false
    private var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val customView = createCustomView(viewType) ?: LayoutInflater.from(parent.context)
                .inflate(getLayoutId(viewType), parent, false)
        return BaseViewHolder(customView)
    }

    override fun getItemCount(): Int {
        // With exactly one item, looping still reports a count of one, so a single item never
        // repeats.
        return if (looping && data.size > 1) Integer.MAX_VALUE else data.size
    }

    /**
     * Removes all items.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * Gets current items set.
     *
     * @return data items
     */
    fun getData(): List<K> {
        // Returns the backing list itself, so later setData or clear calls show through it.
        return data
    }

    /**
     * Returns item wrapped position by specified index.
     *
     * @param index item index
     * @return item position
     */
    fun wrapPosition(index: Int): Int {
        val size = data.size
        return when {
            size == 0 -> 0
            // Folds the position into range; for example, size 5 and index 12 give (12 + 5) % 5 =
            // 2.
            looping -> (index + size) % size
            else -> index
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val wrappedPosition = wrapPosition(position)
        // The listener gets the wrapped index, so clicks on repeated copies report the same real
        // item.
        holder.itemView.setOnClickListener { listener?.onItemClick(wrappedPosition) }
        convert(holder, data[wrappedPosition], wrappedPosition, data.size)
    }

    protected abstract fun convert(holder: BaseViewHolder, item: K, position: Int, itemsCount: Int)

    /**
     * Sets new items.
     *
     * @param items items list
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<K>) {
        this.data.clear()
        this.data.addAll(items)
        notifyDataSetChanged()
    }

    open fun createCustomView(viewType: Int): View? {
        return null
    }

    open fun getLayoutId(viewType: Int): Int {
        return -1
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {

        fun onItemClick(position: Int)

    }
}
