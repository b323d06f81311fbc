/*
 * Binds each member row of a family contribution ranking. A row shows an "NO.n" label from its
 * list position, the member's avatar through the fragment's image loader, the nickname, a figure
 * and icon chosen by the page index given at construction, and a level badge. The badge depends on
 * the privilege list passed to setPrivileges. getPrivilege scans that list for a level and
 * remembers each hit in a SparseArray, so later rows with the same level skip the scan. Rows bound
 * before setPrivileges hide the badge until they are bound again.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.model.FamilyPrivilegeEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyContributionRankingItemFragment;
import com.brisavex.loveparty.view.FamilyLvView;

import java.util.ArrayList;
import java.util.List;

public class FamilyContributionRankingItemAdapter extends BaseRecyclerAdapter2<FamilyEntity.Member, BaseViewHolder> {
    private FamilyContributionRankingItemFragment fragment;
    /**
     * Page index that selects the figure each row shows: 0 shows water drops with one icon, 1
     * shows provision with another, and any other value shows "0" with icon resource 0.
     */
    private int index;

    /**
     * Owned copy of the privilege entries; setPrivileges copies the caller's entries in rather
     * than keeping the caller's list.
     */
    private List<FamilyPrivilegeEntity> privileges = new ArrayList<>();
    // Privileges already looked up, keyed by level
    private SparseArray<FamilyPrivilegeEntity> privilegeCache = new SparseArray<>();

    public FamilyContributionRankingItemAdapter(FamilyContributionRankingItemFragment fragment, RecyclerView recyclerView, List<FamilyEntity.Member> models, int index) {
        super(recyclerView, R.layout.family_item_v2, models);
        this.fragment = fragment;
        this.index = index;
    }

    /**
     * Returns the privilege whose getLevel equals level, or null. A cache hit returns at once;
     * otherwise a linear scan stores the first match, so with duplicate levels the earlier entry
     * wins. Misses are not cached, so a level with no entry is scanned again on every bind.
     */
    public FamilyPrivilegeEntity getPrivilege(int level) {
        FamilyPrivilegeEntity entity = privilegeCache.get(level);
        if (entity == null) {
            for (FamilyPrivilegeEntity entity2 : privileges) {
                if (entity2.getLevel() == level) {
                    entity = entity2;
                    privilegeCache.put(level, entity);
                    break;
                }
            }
        }
        return entity;
    }

    /**
     * Replaces the list and empties privilegeCache, so levels are looked up again in the new
     * list.
     */
    public void setPrivileges(List<FamilyPrivilegeEntity> list) {
        this.privileges.clear();
        this.privilegeCache.clear();
        // A null list leaves both collections empty, so every badge is hidden.
        if (list != null) this.privileges.addAll(list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FamilyEntity.Member model, int position, boolean isSelected) {
        // position is zero-based, so the first row reads NO.1 and the tenth NO.10.
        viewHolder.setText(R.id.family_item_index, String.format("NO.%d", position + 1));
        ImageView avatar = viewHolder.getView(R.id.family_item_avatar);
        // Without a loader no photo is requested; the placeholder is set as the view's background
        // instead.
        if (fragment.getGlideRequests() != null) {
            ImageRequest<Drawable> builder = fragment.getGlideRequests().load(model.getMember().getPhoto());
            builder.placeholder(R.drawable.img_default_circle);
            builder.override(100);
            builder.into(avatar);
        } else avatar.setBackgroundResource(R.drawable.img_default_circle);

        viewHolder.setText(R.id.family_item_name, model.getMember().getNickName());
        switch (this.index) {
            case 1:
                initValue(viewHolder, model.getProvision(), R.drawable.ic_family3_7);
                break;
            case 0:
                initValue(viewHolder, model.getWaterDrop(), R.drawable.ic_family3_4);
                break;
            default:
                // Unknown page index: the count shows "0" and icon resource 0 is passed.
                initValue(viewHolder, 0, 0);
                break;
        }

        FamilyLvView lvView = viewHolder.getView(R.id.family_item_lv);
        // The badge is hidden when no privilege matches the member's level, which includes the
        // case where setPrivileges was never called or got null.
        FamilyPrivilegeEntity entity = getPrivilege(model.getLevel());
        if (entity != null) {
            lvView.setLv(entity.getLevel());
            lvView.setText(entity.getLevelName());
            lvView.setVisibility(View.VISIBLE);
        } else lvView.setVisibility(View.GONE);

        // Registers the row root so clicks reach the click handling set up outside this adapter.
        viewHolder.addOnClickListener(R.id.family_item_root);
    }

    /**
     * Writes value as decimal text and sets the icon resource; both views are rewritten on every
     * bind, so recycled rows never keep an older figure.
     */
    private void initValue(BaseViewHolder viewHolder, int value, int res) {
        viewHolder.setText(R.id.family_item_num, Integer.toString(value));
        viewHolder.setImageResource(R.id.family_item_icon, res);
    }
}
