package com.brisavex.user.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rank.ui.RedRankListAdapter
import app.user.api.UserApi2
import com.brisavex.base.app.BaseFragment
import com.brisavex.base.model.BaseResultObserver
import com.brisavex.base.model.RedRankEntity
import com.brisavex.base.model.entity.PageResult
import com.brisavex.loveparty.entity.RedRankListEntity
import com.brisavex.user.R

/**
 * One page of [RedRankingActivity]. Position 0 lists popularity received, position 1 (the
 * spirit mode) stars sent; the rows are the server's list taken three at a time.
 */
class RedRankingFragment : BaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance(position: Int) = RedRankingFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }

    private var position = 0
    private val dataList = mutableListOf<RedRankListEntity>()
    private var adapter: RedRankListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        position = arguments?.getInt("position", 0) ?: 0
        return inflater.inflate(R.layout.user_fragment_red_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvContent = view.findViewById<RecyclerView>(R.id.rvContent)
        rvContent.layoutManager = LinearLayoutManager(context)
        adapter = RedRankListAdapter(this, rvContent, dataList, position == 1)
        rvContent.adapter = adapter
        loadRanking()
    }

    /** The page's type is its position plus one (1 popularity, 2 spirit). */
    private fun loadRanking() {
        UserApi2.getInstance().fetchMuseum(position + 1, object : BaseResultObserver<PageResult<RedRankEntity>>() {
            override fun onResult2(t: PageResult<RedRankEntity>) {
                if (!isFragmentActive()) return
                val rows = (t.content ?: emptyList()).chunked(3).map { members ->
                    RedRankListEntity().apply { rankEntityList = members }
                }
                adapter?.setNewData(rows)
            }
        })
    }
}
