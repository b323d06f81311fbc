package com.brisavex.nim.proxy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.FamilyBackpackProductEntity;
import com.brisavex.base.model.GiftEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;

import java.util.List;

import app.image.glide.ImageLoader;

/**
 * The gift grid of the gift selector: photo, name and price of each gift, and the number of gift
 * cards the user holds for it in the backpack (the user's member bags). A tap selects one gift.
 */
public class GiftAdapter extends BaseRecyclerAdapter2<GiftEntity, BaseViewHolder> {

    private final ImageLoader glideRequests;
    private int selectedPosition = -1;

    public GiftAdapter(RecyclerView recyclerView, ImageLoader glideRequests, List<GiftEntity> gifts) {
        super(recyclerView, R.layout.item_gift_selector, gifts);
        this.glideRequests = glideRequests;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GiftEntity item, final int position, boolean isScrolling) {
        if (glideRequests != null) {
            glideRequests.load(item.getGiftPhoto()).into((ImageView) helper.getView(R.id.ivGift));
        }
        helper.setText(R.id.tvGiftName, item.getGiftContent());
        helper.setText(R.id.tvGiftPrice, String.valueOf(item.getGiftPrice()));
        FamilyBackpackProductEntity product = findProduct(item);
        helper.setText(R.id.tvCardNum, product != null && product.hasCardNum() ? "x" + product.getCardNum() : "");
        helper.itemView.setSelected(position == selectedPosition);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = helper.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    /** The tapped gift, or null before any tap. */
    public GiftEntity getSelectedGift() {
        if (selectedPosition < 0 || selectedPosition >= getDataCount()) return null;
        return getItems().get(selectedPosition);
    }

    /** The user's backpack card of the selected gift, or null when he holds none. */
    public FamilyBackpackProductEntity getSelectedProduct() {
        GiftEntity gift = getSelectedGift();
        return gift == null ? null : findProduct(gift);
    }

    private FamilyBackpackProductEntity findProduct(GiftEntity gift) {
        UserInfoEntity user = UserConfig.getInstance().getUserInfo();
        List<FamilyBackpackProductEntity> bags = user == null ? null : user.getMemberBags();
        if (bags == null) return null;
        for (FamilyBackpackProductEntity bag : bags) {
            if (bag.getGiftId() == gift.getGiftId()) return bag;
        }
        return null;
    }
}
