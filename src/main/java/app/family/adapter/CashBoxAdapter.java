/*
 * Binds each cash box entry into a recycler row: the reward text, the price, and a name and
 * artwork chosen by the entry's type. Type 1 gets gold coin images and type 2 gets diamond images,
 * each switching to a larger image above an amount threshold. Any other type clears the name and
 * the three backgrounds, so a reused holder does not keep artwork from an earlier row. Every row
 * registers its root view for clicks.
 */
package app.family.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.model.entity.shop.CashBoxEntity;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.family.R;

import java.util.List;

import recycler.BaseRecyclerAdapter;

public class CashBoxAdapter extends BaseRecyclerAdapter<CashBoxEntity, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, CashBoxEntity item, int position, boolean isScrolling) {

        // The three reward figures share one text view on separate lines.
        holder.setText(R.id.item_content, String.format("水滴值+%d\n个人经验值+%d\n家族筹备金+%d", item.getWaterDrop(), item.getExperience(), item.getProvision()));
        holder.setText(R.id.item_price, Integer.toString(item.getAmount()));

        switch (item.getType()) {
            case 1:
                holder.setText(R.id.item_name, "贡献金币");
                // The test is strictly greater than: an amount of 1000 gets the smaller coin image
                // and 1001 gets the larger one.
                if (item.getAmount() > 1000) {
                    holder.setBackgroundRes(R.id.item_image, R.drawable.ic_shop_jinbi_l2);
                } else {
                    holder.setBackgroundRes(R.id.item_image, R.drawable.ic_shop_jinbi_l1);
                }
                holder.setBackgroundRes(R.id.item_action_icon, R.drawable.ic_shop_jinbi_min);
                holder.setBackgroundRes(R.id.item_action, R.drawable.shop_shape_round_f14870_bg);
                break;
            case 2:
                holder.setText(R.id.item_name, "贡献钻石");
                // Also strictly greater than: 100 diamonds gets the smaller image and 101 the
                // larger one.
                if (item.getAmount() > 100) {
                    holder.setBackgroundRes(R.id.item_image, R.drawable.ic_shop_diamond_l2);
                } else {
                    holder.setBackgroundRes(R.id.item_image, R.drawable.ic_shop_diamond_l1);
                }
                holder.setBackgroundRes(R.id.item_action_icon, R.drawable.ic_shop_diamond_min);
                holder.setBackgroundRes(R.id.item_action, R.drawable.shop_shape_round_f14870_bg);
                break;
            // Resets each view the other cases set, passing 0 as the background resource, because
            // holders are reused across positions.
            default:
                holder.setText(R.id.item_name, "");
                holder.setBackgroundRes(R.id.item_image, 0);
                holder.setBackgroundRes(R.id.item_action_icon, 0);
                holder.setBackgroundRes(R.id.item_action, 0);
                break;
        }



        holder.addOnClickListener(R.id.item_root);
    }


    public CashBoxAdapter(RecyclerView recyclerView, List<CashBoxEntity> list) {
        // Passes the row layout to the base adapter, which binds every item through convert.
        super(recyclerView, R.layout.item_family_cashbox, list);

    }
}
