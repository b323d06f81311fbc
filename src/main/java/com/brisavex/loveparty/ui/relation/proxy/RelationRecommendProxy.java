/*
 * Drives the mentor-recommendation part of an activity's screen from a user level and a mentor
 * entity. The constructor binds the annotated fields against the activity's views, then sets
 * visibility and texts, then fills the two horizontal mentor grids. Level 20 is the split point
 * throughout. Below it, recommendations are shown and the button hides the item and find
 * containers. At or above it, the recommendation section is gone and the button opens the
 * master-info editor. An item child click in either grid opens ApprenticeActivity for that mentor.
 */
package com.brisavex.loveparty.ui.relation.proxy;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.relation.ApprenticeActivity;
import com.brisavex.loveparty.ui.relation.EditMasterInfoActivity;
import com.brisavex.loveparty.ui.relation.RelationShipActivity;
import com.brisavex.loveparty.ui.relation.adapter.MentorListAdapter2;

import java.util.List;

public class RelationRecommendProxy {
    private BaseActivity activity;
    @BindView(R.id.recommend_root)
    LinearLayout mRecommendRoot;
    @BindView(R.id.find_root)
    LinearLayout mFindRoot;
    @BindView(R.id.relation_btn)
    TextView mRelationBtn;
    @BindView(R.id.relation_text)
    TextView mRelationTxt;
    @BindView(R.id.recommend_list)
    RecyclerView mRecommendList;
    @BindView(R.id.other_list)
    RecyclerView mOtherList;
    @BindView(R.id.ll_item_root2)
    LinearLayout mItemRoot;

    /**
     * May be null; in that case no grid is filled.
     */
    private MentorDetailEntity mentor;
    private int level;

    public RelationRecommendProxy(BaseActivity activity, int lv, MentorDetailEntity entity) {
        this.activity = activity;
        this.level = lv;
        this.mentor = entity;
        // Binding must come before refreshView and setupRecommendLists, which dereference the
        // bound fields. Binding with an activity searches that activity's window for the ids.
        ButterKnife.bind(this, activity);
        refreshView();
        setupRecommendLists();
    }

    private void refreshView() {
        mItemRoot.setVisibility(View.VISIBLE);
        // Example: level 19 keeps recommendRoot visible and picks the first string of each ternary
        // below; level 20 hides it and picks the second.
        mRecommendRoot.setVisibility(level >= 20 ? View.GONE : View.VISIBLE);
        mRelationBtn.setText(level < 20 ? "找师傅" : "成为扫地僧师傅");
        mRelationTxt.setText(level < 20 ? "还没有师傅，赶紧找一个吧" : "等级满足20级的星球成员均可成为扫地僧师傅\n当你成功收徒一名奖励绑定金100");
    }

    @OnClick(R.id.relation_btn)
    void findClick() {
        // Below level 20 the click only hides the ll_item_root2 container and find_root, and opens
        // nothing.
        if (level < 20) {
            mItemRoot.setVisibility(View.GONE);
            mFindRoot.setVisibility(View.GONE);
            return;
        }
        EditMasterInfoActivity.Box box = new EditMasterInfoActivity.Box();
        box.type = 1;
        EditMasterInfoActivity.start(activity, box);
    }

    private void setupRecommendLists() {
        // Lists are built only below level 20, the same case in which refreshView left
        // recommendRoot visible. A null entity or either null list leaves both grids empty, while
        // an empty list only skips its own grid.
        if (level >= 20 || mentor == null) {
            return;
        }
        List<MentorDetailEntity> tjList = mentor.getFamilys();
        List<MentorDetailEntity> otherList = mentor.getNonFamilys();
        if (tjList == null || otherList == null) {
            return;
        }
        if (tjList.size() > 0) {
            setupRecyclerList(mRecommendList, tjList);
        }
        if (otherList.size() > 0) {
            setupRecyclerList(mOtherList, otherList);
        }
    }

    /**
     * Each call gives the view its own adapter and layout manager. A horizontal grid with span 2
     * lays items out in two rows, filling column by column, so 5 mentors take 3 columns and the
     * last column holds one.
     */
    private void setupRecyclerList(RecyclerView recyclerView, List<MentorDetailEntity> items) {
        MentorListAdapter2 mentorAdapter = new MentorListAdapter2(activity, recyclerView, items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mentorAdapter);
        recyclerView.addOnItemTouchListener(new ItemChildClickListener<MentorListAdapter2>() {
            @Override
            public void onItemChildClick(MentorListAdapter2 adapter, View view, int position) {
                // The position is resolved against this grid's own adapter, so the mentor opened
                // is the one from the grid that was tapped.
                MentorDetailEntity entity = adapter.getItem(position);
                RelationShipActivity.Box box = new RelationShipActivity.Box();
                box.mentorDetailEntity = entity;
                ApprenticeActivity.start(activity, box);
            }
        });
    }
}
