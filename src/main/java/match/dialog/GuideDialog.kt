/*
 * Shows a one- or two-page guide in a dialog whose pager content depends on a type code.
 * createContentView inflates the binding once. setType must come after it: it wires the close icon
 * to dismiss the dialog, installs a pager adapter built around the given type and then shows the
 * dialog. Only the mixed type gets two pages and a visible page indicator.
 */
package match.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.match.binding.SessionTipBinding
import app.ui.BaseActivity
import com.brisavex.base.dialog.BaseDialog
import com.brisavex.match.R

class GuideDialog(val activity: BaseActivity) : BaseDialog(activity) {
    private var binding:SessionTipBinding? = null
    /**
     * Type codes read by setType; a code outside these three gets one page holding the
     * introduction, like the first page of the mixed guide.
     */
    private val introduceType = 1
    private val questionType = 2
    private val mixedType = 3

    override fun bindView(view: View?) {

    }

    override fun createContentView(context: Context?): View {
        // Inflates only on the first call, so repeated calls return the same root view.
        if (binding == null){
            binding = SessionTipBinding.inflate(LayoutInflater.from(context))
        }
        return binding!!.root
    }

    @SuppressLint("InflateParams")
    fun setType(type: Int){
        // Returns without wiring or showing anything when createContentView has not yet run.
        val binding = this.binding ?: return
        binding.closeIcon.setOnClickListener {
            onNextClick(this,it)
        }
        binding.viewPager.adapter = object : PagerAdapter(){
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Pages are tagged with their boxed position, so a page already in the container
                // for this position is reused instead of inflated again.
                var dataView = container.findViewWithTag<ViewGroup>(position)
                if (dataView == null){
                    when(type){
                        introduceType ->{
                            // Inflated with a null parent and added to the container by hand
                            // below; that is the lint warning the annotation on setType
                            // suppresses.
                            dataView = activity.layoutInflater.inflate(R.layout.match_view_session_introduce,null) as ViewGroup
                        }
                        questionType ->{
                            dataView = activity.layoutInflater.inflate(R.layout.match_view_session_question,null) as ViewGroup
                        }
                        else -> {
                            // Mixed type: the first page introduces, the second one asks
                            val layoutId = if (position == 0) R.layout.match_view_session_introduce else R.layout.match_view_session_question
                            dataView = activity.layoutInflater.inflate(layoutId,null) as ViewGroup
                        }
                    }
                    dataView.tag = position
                    container.addView(dataView)
                }
                // Returns the page view itself, which is why isViewFromObject can compare by
                // identity.
                return dataView
            }

            // Removing the page means a later instantiateItem for that position finds no tagged
            // view and inflates a fresh one.
            override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
                if (page is View){
                    container.removeView(page)
                }
            }

            override fun getCount(): Int {
                // Example: type 3 gives positions 0 and 1, introduction then question; types 1 and
                // 2 give position 0 only.
                if (type == mixedType){
                    return 2
                }
                return 1
            }

            override fun isViewFromObject(view: View, page: Any): Boolean {
                return view == page
            }

        }
        // The indicator is made visible and attached to the pager only when there are two pages;
        // otherwise it keeps its layout state.
        if (type == mixedType){
            binding.indicatorView.visibility = View.VISIBLE
            binding.indicatorView.setViewPager(binding.viewPager)
        }
        show2()
    }

    private fun onNextClick(dialog: GuideDialog,view: View) {
        dialog.dismiss()
    }


}
