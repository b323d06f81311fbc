/*
 * Section adapter for family search results: an item's type number serves both as its section key,
 * as text, and as its view type. The one type registered here, 3, uses the item_family_search
 * layout bound with RecommendItemViewHolder. getSearchHost exposes the activity's image loader.
 */
package app.family.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.family.FamilySearchActivity;
import com.brisavex.family.R;
import com.brisavex.family.adapter.holder.RecommendItemViewHolder;
import com.brisavex.family.model.entity.FamilyListItemEntity;

import java.util.List;

import recycler.BaseSectionAdapter;

import app.image.glide.ImageLoader;

public class FamilySearchAdapter extends BaseSectionAdapter<FamilyListItemEntity, BaseViewHolder> {

    private FamilySearchActivity activity;

    public FamilySearchAdapter(FamilySearchActivity activity, RecyclerView recyclerView, List<FamilyListItemEntity> list) {
        super(recyclerView, list);

        this.activity = activity;

        registerItemType(3, R.layout.item_family_search, RecommendItemViewHolder.class);

    }

    @Override
    protected String getSectionKey(FamilyListItemEntity item) {
        return Integer.toString(item.type);
    }

    public ImageLoader getSearchHost() {
        // Returns null when the adapter was built without an activity.
        return activity != null ? activity.getRequestManager() : null;
    }

    @Override
    protected int getItemViewType(FamilyListItemEntity item) {
        return item.type;
    }
}
