/*
 * Binds a list of label strings into a RecyclerView with one text row per item, and registers each
 * row's root view with the holder's click listeners so taps on a label can be handled by whoever
 * listens to the adapter.
 */
package com.brisavex.market.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.market.R;
import com.brisavex.market.ui.MarketRewardActivity;

import java.util.List;

public class MarketLabelAdapter extends BaseRecyclerAdapter2<String, BaseViewHolder> {

    public MarketLabelAdapter(MarketRewardActivity activity, RecyclerView recyclerView, List<String> list) {
        super(recyclerView, R.layout.item_market_label, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position, boolean selected) {
        holder.setText(R.id.item_market_lable_text, item);
        holder.addOnClickListener(R.id.item_market_label_root);
    }
}
