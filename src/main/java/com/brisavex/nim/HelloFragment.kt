/*
 * Shows a paged list of prologue entries of one type and hands the tapped entry's content to a
 * callback. newInstance stores that callback in the companion object, where all instances share
 * it, and passes the type through arguments. The list is built lazily on the first onResumeVisible
 * once the view exists. After that, loadPage keeps the next-page token so it can fetch further
 * pages whenever the adapter asks for more.
 */
package com.brisavex.nim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.FragmentHelloBinding
import app.api2.SocialApi
import app.provider.ItemClickProvider
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.library.ResultCallback
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.entity.PageResult
import com.brisavex.nim.adapter.HelloAdapter
import com.brisavex.nim.model.HelloItem

class HelloFragment : BaseFragment() {
    private var type:Int=0
    private lateinit var binding: FragmentHelloBinding
    var adapter: HelloAdapter? = null
    /**
     * Empty before the first request; after that it is replaced by each response's token.
     */
    var nextPage: String = ""
    companion object {
        /**
         * Kept in the companion so that ItemClickListener, a nested class with no outer reference,
         * can reach it. Each newInstance call replaces it.
         */
        var callback:ResultCallback<String>? =null
        fun newInstance(type: Int,call:ResultCallback<String>): HelloFragment {
            val args = Bundle()
            callback=call
            args.putInt("type", type)
            val fragment = HelloFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHelloBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When there are no arguments, type falls back to 1.
        arguments?.let {
            type = it.getInt("type")
        }?:kotlin.run {
            type=1
        }
    }

    private fun initViews(){
        adapter = HelloAdapter(binding.rvContent, mutableListOf())
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = adapter
        binding.rvContent.addOnItemTouchListener(ItemClickListener())
        adapter?.setOnLoadMoreListener {
            loadPage()
        }
        loadPage()
    }

    class ItemClickListener : ItemClickProvider<HelloAdapter>() {
        override fun onItemClick(adapter: HelloAdapter?, view: View?, position: Int) {
            callback?.let {
                // A position outside the adapter's data yields an empty string.
                it.onResult(adapter?.data?.getOrNull(position)?.content?:"")
            }
        }
    }

    private fun loadPage(){
        SocialApi.getPrologueList(type,nextPage,object :BaseResultObserver<PageResult<HelloItem>>(){
            override fun onResult2(result: PageResult<HelloItem>) {
                if (result.hasContent) {
                    adapter?.addData(result.content)
                    adapter?.loadMoreComplete()
                    // An empty next page token marks the last page and ends load-more.
                    if (result.nextPage.isEmpty()) adapter?.loadMoreEnd() else nextPage = result.nextPage
                }else{
                    adapter?.loadMoreEnd()
                }
            }
        })
    }

    override fun onResumeVisible() {
        // A null adapter means the views have not been built yet, so initViews runs only once.
        if(adapter==null&&isViewCreated()){
            initViews()
        }
    }


}
