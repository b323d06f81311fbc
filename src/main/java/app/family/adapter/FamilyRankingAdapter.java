/*
 * Binds families into a ranking list: the card color, avatar, background image, name, level,
 * active value, family ID and member text, and a rank marker. The first three positions show medal
 * images and later positions show their 1-based number. Tapping the card enters that family
 * through FamilyManager.
 */
package app.family.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.util.ViewStyleUtils;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.family.FamilyRankingFragment;
import com.brisavex.family.R;
import com.brisavex.view.ss.SuperRelativeLayout;

import java.util.List;

import recycler.BaseRecyclerAdapter;

public class FamilyRankingAdapter extends BaseRecyclerAdapter<FamilyEntity, BaseViewHolder> {

    private final FamilyRankingFragment fragment;

    public FamilyRankingAdapter(FamilyRankingFragment fragment, RecyclerView recyclerView, List<FamilyEntity> list) {
        super(recyclerView, R.layout.item_family_list, list);

        this.fragment = fragment;

    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyEntity item, int position, boolean isScrolling) {

        SuperRelativeLayout rlContent = (SuperRelativeLayout) holder.getView(R.id.rlContent);
        // Binding stops if the fragment, its page config or the card is missing, because the
        // background image below loads through the page config.
        if (fragment == null || fragment.getPageConfig() == null || rlContent == null) {
            return;
        }

        rlContent.setColorNormal(ViewStyleUtils.INSTANCE.parseColorSafe(item.getColor()));

        ImageView item_avatar = (ImageView) holder.getView(R.id.item_avatar);
        AppHelper.INSTANCE.loadAvatar(item.getPhoto(), item_avatar,false);

        ImageView ivBg = (ImageView) holder.getView(R.id.item_bg);

        ivBg.setVisibility(View.VISIBLE);
        fragment.getPageConfig().load(item.getBackground()).into(ivBg);

        holder.setText(R.id.item_name, item.getFamilyName());
        // Appending an empty string turns the numeric level into text.
        holder.setText(R.id.item_star_container, item.getLevel()+"");
        holder.setText(R.id.item_active_value, item.getActiveLevelValue());
        holder.setText(R.id.item_content, "家族ID:" + item.getFamilyId());
        holder.setText(R.id.item_count, "族员:" + item.getMemberRange());


        // 更新各区域显示状态
        LinearLayout lvNo = (LinearLayout) holder.getView(R.id.item_no_area);
        lvNo.setVisibility(View.VISIBLE);

        ImageView ivNo1 = holder.getView(R.id.item_no_1);
        TextView ivNo2 = holder.getView(R.id.item_no_2);

        // Each case sets both markers' visibility so a reused row never shows both; for example
        // position 3 hides the medal and shows "4".
        switch (position) {
            case 0:
                ivNo1.setBackgroundResource(R.drawable.family_ic_no1);
                ivNo1.setVisibility(View.VISIBLE);
                ivNo2.setVisibility(View.GONE);
                break;
            case 1:
                ivNo1.setBackgroundResource(R.drawable.family_ic_no2);
                ivNo1.setVisibility(View.VISIBLE);
                ivNo2.setVisibility(View.GONE);
                break;
            case 2:
                ivNo1.setBackgroundResource(R.drawable.family_ic_no3);
                ivNo1.setVisibility(View.VISIBLE);
                ivNo2.setVisibility(View.GONE);
                break;
            default:
                ivNo2.setText(Integer.toString(position + 1));
                ivNo1.setVisibility(View.GONE);
                ivNo2.setVisibility(View.VISIBLE);
                break;
        }

        // The listener is replaced on every bind, so it always refers to the item now in this row.
        rlContent.setOnClickListener(v -> openFamilyDetail(item, v));
    }

    /**
     * Enters the family by its ID taken from the bound entry.
     */
    private static void openFamilyDetail(FamilyEntity mFamilyInfo, View v) {
        FamilyManager.INSTANCE.enterFamily(mFamilyInfo.getFamilyId());
    }

}
