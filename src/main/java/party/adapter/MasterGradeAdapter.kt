/*
 * Renders MasterGradeItem progress rows in party_item_master_grade as content text, a
 * current/target count and at most one button. Progress at or above the target shows btnDone.
 * Otherwise type picks the btnTodo label and whether it is enabled, and tapping the button opens a
 * dance web page for types 2 to 5.
 */
package party.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import com.brisavex.base.activity.WebViewActivity
import com.brisavex.base.model.AppUrlConfig
import com.brisavex.base.model.UserManager
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder
import com.brisavex.party.R
import com.brisavex.party.model.entity.MasterGradeItem
import recycler.BaseRecyclerAdapter

class MasterGradeAdapter(recyclerView: RecyclerView,
                        dataList: MutableList<MasterGradeItem>?
) : BaseRecyclerAdapter<MasterGradeItem, BaseViewHolder>(
    recyclerView, R.layout.party_item_master_grade,
    dataList) {

    override fun convert(helper: BaseViewHolder, item: MasterGradeItem, position: Int,
                         isScrolling: Boolean) {
        helper.setText(R.id.tvTitle, item.content)
        // Current comes before target, so 3 of 10 shows as 3/10.
        helper.setText(R.id.tvGrade, item.currentValue.toString() + "/" + item.targetValue)
        val btnTodo: Button = helper.getView(R.id.btnTodo)
        val btnDone: Button = helper.getView(R.id.btnDone)
        btnTodo.visibility = View.GONE
        btnDone.visibility = View.GONE
        // Both buttons are hidden and btnTodo is re-enabled first, because type 0 disables it and
        // a recycled holder would otherwise keep the earlier row's state. Types outside 0 to 6
        // leave both buttons hidden.
        btnTodo.isEnabled = true

        // 根据 state 更新按钮显示
        if (item.currentValue >= item.targetValue) {
            // 已完成
            btnDone.visibility = View.VISIBLE
        } else {
            // 未完成
            when (item.type) {
                0 -> {
                    // 进行中
                    btnTodo.visibility = View.VISIBLE
                    btnTodo.isEnabled = false
                    btnTodo.text="进行中"
                }
                1,6 -> {
                    btnTodo.visibility = View.VISIBLE
                    btnTodo.text="去创建"
                }
                2,3,4,5 -> {
                    btnTodo.visibility = View.VISIBLE
                    btnTodo.text="去上传"
                }

            }

        }

        // Complaint-count rows with a target of 0 and a positive count pass the completed check
        // above, so btnDone is hidden again and the grade text is replaced; a count of 3 shows
        // 近30天投诉次数：3.
        if(item.content.contains("账号近30天内") && item.currentValue > 0 &&  item.targetValue ==0){
            btnDone.visibility=View.GONE
            helper.setText(R.id.tvGrade,"近30天投诉次数："+item.currentValue)
            }

        // 设置点击事件
        btnTodo.setOnClickListener {
            // The listener is reset on every bind and captures this row's item. Types 2, 3, 4 and
            // 5 map to tabs 1, 2, 3 and 4 of the URL built for the user's uid2.
            if (item.type==2 || item.type ==3|| item.type ==4 || item.type ==5) {
                val tabPosition =  when(item.type)  {
                2 -> 1
                3 -> 2
                4 -> 3
                else-> 4}
                val url = AppUrlConfig.getDanceUrl(UserManager.getUid2(),tabPosition)
                WebViewActivity.open(mContext, url)
            }

        }
    }
}
