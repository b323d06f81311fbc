/*
 * A collapsible list section: tapping the header row toggles the RecyclerView between visible and
 * gone. The expand icon's selected state serves as the open flag.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.model.RelationRecommendEntity;
import com.brisavex.loveparty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密关系列表
 */
public class RelationListView extends RelativeLayout {
    @BindView(R.id.ll_relation_apprentice) LinearLayout mListRoot;
    @BindView(R.id.tv_relation_apprentice) TextView mListName;
    @BindView(R.id.iv_relation_expand) ImageView mListView;
    @BindView(R.id.rv_relation_apprentice) RecyclerView mListItem;

    private List<RelationRecommendEntity> lists = new ArrayList<>();

    public RelationListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        LayoutInflater.from(context).inflate(R.layout.view_relation_list, this);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_relation_apprentice)
    void rootClick() {
        // The list's visibility is read from the icon's state before the flip. For example, with
        // the icon unselected a tap shows the list and selects the icon, and the next tap hides
        // the list again.
        mListItem.setVisibility(mListView.isSelected() ? GONE : VISIBLE);
        mListView.setSelected(!mListView.isSelected());
    }

    public void setData(List<RelationRecommendEntity> lists) {

    }
}
