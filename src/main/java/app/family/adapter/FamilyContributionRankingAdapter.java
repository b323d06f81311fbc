/*
 * Binds family members into a contribution ranking: a 1-based rank, the avatar, the nickname, a
 * count and icon chosen by rankingType, and a level badge. The count shows water drops for type 0
 * and provision for type 1. Badges come from a privilege list supplied through setPrivileges and
 * are found by level with findPrivilegeByLevel, which keeps hits in a SparseArray cache.
 */
package app.family.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.model.entity.family.PrivilegeEntity;
import com.brisavex.loveparty.view.FamilyLvView;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.family.FamilyContributionRankingItemFragment;
import com.brisavex.family.R;

import java.util.ArrayList;
import java.util.List;

import recycler.BaseRecyclerAdapter;

public class FamilyContributionRankingAdapter extends BaseRecyclerAdapter<FamilyEntity.Member, BaseViewHolder> {

    private FamilyContributionRankingItemFragment fragment;
    private int rankingType;  // 0: 水滴榜，1: 贡献榜

    private List<PrivilegeEntity> privileges = new ArrayList<>();
    /**
     * Maps a level to the privilege already found for it, so repeat rows skip the list scan.
     */
    private SparseArray<PrivilegeEntity> privilegeCache = new SparseArray<>();

    public FamilyContributionRankingAdapter(FamilyContributionRankingItemFragment fragment, RecyclerView recyclerView, List<FamilyEntity.Member> list, int rankingType) {
        super(recyclerView, R.layout.item_family_contribution_ranking,list);

        this.fragment = fragment;
        this.rankingType = rankingType;

    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyEntity.Member item, int position, boolean isPlaying) {

        // A member entry without member details returns before any view is set, leaving the row as
        // it was last bound.
        if (item.getMember() == null)
            return;

        // Position 0 shows "NO.1", position 9 shows "NO.10".
        holder.setText(R.id.item_index, String.format("NO.%d", position + 1));
        ImageView ivAvatar = holder.getView(R.id.item_avatar);

        // The photo is loaded only once the fragment has a page config; until then the row shows
        // the default avatar.
        if (fragment.getPageConfig() != null) {
            AppHelper.INSTANCE.loadAvatar(item.getMember().getPhoto(), ivAvatar, false);
        } else {
            ivAvatar.setBackgroundResource(R.mipmap.ic_default_avatar);
        }

        holder.setText(R.id.item_name, item.getMember().getNickName());

        switch (rankingType) {
            case 0:  // 水滴榜
                bindCountAndIcon(holder, item.getWaterDrop(), R.mipmap.ic_water_drop_small);
                break;
            case 1:  // 贡献榜
                bindCountAndIcon(holder, item.getProvision(), R.mipmap.ic_bullion);
                break;
            default:
                // An unknown ranking type shows a count of 0 with 0 as the icon resource.
                bindCountAndIcon(holder, 0, 0);
                break;
        }

        FamilyLvView ivLv = holder.getView(R.id.item_lv);
        PrivilegeEntity privilegeEntity = findPrivilegeByLevel(item.getLevel());
        // The badge is hidden when no privilege matches the member's level.
        if (privilegeEntity != null) {
            ivLv.setLv(privilegeEntity.getLevel());
            ivLv.setText(privilegeEntity.getLevelName());
            ivLv.setVisibility(View.VISIBLE);
        } else {
            ivLv.setVisibility(View.GONE);
        }

        holder.addOnClickListener(R.id.item_root);

    }

    /**
     * Replaces the list contents rather than the list, so a null argument leaves an empty list.
     */
    public void setPrivileges(List<PrivilegeEntity> privileges) {
        this.privileges.clear();
        if (privileges != null) {
            this.privileges.addAll(privileges);
        }
    }

    /**
     * Checks the cache first, then scans the list in order; the first entry with a matching level
     * is cached and returned. A level with no match returns null and is not cached, so it is
     * scanned again on each call.
     */
    public PrivilegeEntity findPrivilegeByLevel(int level) {
        // 先查缓存
        PrivilegeEntity privilege = privilegeCache.get(level);
        if (privilege == null) {
            // 缓存未命中，遍历查找
            for (PrivilegeEntity p : privileges) {
                if (p.getLevel() == level) {
                    privilege = p;
                    privilegeCache.put(level, p);
                    break;
                }
            }
        }
        return privilege;
    }

    /**
     * Writes the count as text and sets the icon as the background of the icon view.
     */
    private void bindCountAndIcon(BaseViewHolder holder, int count, int iconResId) {
        holder.setText(R.id.item_count, Integer.toString(count));
        holder.setBackgroundRes(R.id.item_icon, iconResId);
    }
}
