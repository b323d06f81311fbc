/*
 * Shows each TaskInfo as a row with its topic type name and uploader line, and registers two tap
 * targets for the host to handle.
 */
package party.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.TaskInfo
import recycler.BaseRecyclerAdapter

class TaskAdapter(private val recyclerView: RecyclerView, data: MutableList<TaskInfo>?) :
    BaseRecyclerAdapter<TaskInfo, BaseViewHolder>(recyclerView, R.layout.party_item_task, data) {

    override fun convert(helper: BaseViewHolder?, item: TaskInfo?, position: Int, isScrolling: Boolean) {
        if (helper == null || item == null) return
        helper.convertView.findViewById<TextView>(R.id.tvName).text = item.topicTypeName
        // The uploader text wraps publishedName as "由…上传"; a null name is inserted as the text
        // "null" by Kotlin string concatenation.
        helper.convertView.findViewById<TextView>(R.id.tvAuthor).text = "由" + item.publishedName + "上传"
        // The add button and the content area are registered as separate targets, so the host can
        // tell adding apart from opening the content.
        helper.addOnClickListener(R.id.ivAdd) // 添加
        helper.addOnClickListener(R.id.llContent) // 内容
    }
}
