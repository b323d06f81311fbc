/*
 * Binds a family ranking row with photo, name, star level, active value, manifesto and member
 * range. A rank marker shows a medal image for the top three positions and a plain number
 * otherwise. Tapping the row marks a FAMILY_DETAIL data event, then asks FamilyManager to open
 * that family's detail.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.family.FamilyRankingFragment;
import com.brisavex.loveparty.view.FamilyStarLvView;

import java.util.List;

public class FamilyRankingItemAdapter extends BaseRecyclerAdapter2<FamilyEntity, BaseViewHolder> {
    private FamilyRankingFragment fragment;

    public FamilyRankingItemAdapter(FamilyRankingFragment fragment, RecyclerView recyclerView, List<FamilyEntity> models) {
        super(recyclerView, R.layout.family_ranking_item_view, models);
        this.fragment = fragment;
    }

    /**
     * True only when both the fragment and its image loader exist; convert gates the photo request
     * on this check.
     */
    private boolean glideEnable() {
        return fragment != null && fragment.getGlideRequests() != null;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FamilyEntity model, int position, boolean isSelected) {
        ImageView imageView = viewHolder.getView(R.id.family_item_avatar);
        if (glideEnable()) {
            // The request itself goes through the loader of the fragment's activity, not the
            // fragment's own.
            ImageRequest<Drawable> builder = fragment.getAppActivity().getGlideRequests().load(model.getPhoto());
            builder.placeholder(R.drawable.img_default_circle);
            builder.override(150);
            builder.into(imageView);
        } else imageView.setBackgroundResource(R.drawable.img_default_circle);

        viewHolder.setText(R.id.family_item_name, model.getFamilyName());

        FamilyStarLvView lvView = viewHolder.getView(R.id.family_item_starlv);
        lvView.setLevel(model.getLevel());

        viewHolder.setText(R.id.family_item_active_value, model.getActiveLevelValue());
        viewHolder.setText(R.id.family_item_manifesto, model.getManifesto());
        viewHolder.setText(R.id.family_item_num, model.getMemberRange());

        LinearLayout ranking_layout = viewHolder.getView(R.id.family_item_ranking_layout);
        // Made visible on every bind, so the marker area always shows.
        ranking_layout.setVisibility(View.VISIBLE);
        ImageView ranking_icon = viewHolder.getView(R.id.family_item_ranking_icon);
        TextView ranking_index = viewHolder.getView(R.id.family_item_ranking_index);

        // position is zero-based: 0, 1 and 2 show the ranking_1 to ranking_3 images with the
        // number hidden, while position 3 shows the text "4" with the image hidden. Each branch
        // sets both views' visibility so a recycled row never keeps the other state.
        switch (position) {
            case 0:
                ranking_icon.setBackgroundResource(R.drawable.ranking_1);
                ranking_icon.setVisibility(View.VISIBLE);
                ranking_index.setVisibility(View.GONE);
                break;
            case 1:
                ranking_icon.setBackgroundResource(R.drawable.ranking_2);
                ranking_icon.setVisibility(View.VISIBLE);
                ranking_index.setVisibility(View.GONE);
                break;
            case 2:
                ranking_icon.setBackgroundResource(R.drawable.ranking_3);
                ranking_icon.setVisibility(View.VISIBLE);
                ranking_index.setVisibility(View.GONE);
                break;
            default:
                ranking_index.setText(Integer.toString(position + 1));
                ranking_icon.setVisibility(View.GONE);
                ranking_index.setVisibility(View.VISIBLE);
                break;
        }

        // A new listener is set on every bind and captures this row's model, so a recycled view
        // opens the family it currently shows.
        viewHolder.setOnClickListener(R.id.family_item_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataEvent.FAMILY_DETAIL.mark();
                FamilyManager.Companion.getInstance().openFamilyDetail(model.getFamilyId());
            }
        });
    }
}
