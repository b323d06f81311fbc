/*
 * Binds family shop products into rows: name, subname, a preview chosen by product kind, and a
 * price line. Avatar decorations render the user photo from UserManager inside a PersonAvatarView.
 * Hover decorations, tools and chat bubbles load the icon through the fragment's page config or
 * fall back to a local drawable found by identify. Other kinds hide both previews.
 */
package app.family.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.components.DrawableResolver;
import com.brisavex.base.model.entity.shop.FamilyProductEntity;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.user.PersonAvatarView;
import com.brisavex.family.FamilyShopItemFragment;
import com.brisavex.family.R;

import java.util.List;

import app.image.glide.ImageLoader;
import recycler.BaseRecyclerAdapter;

public class FamilyShopAdapter extends BaseRecyclerAdapter<FamilyProductEntity, BaseViewHolder> {

    private FamilyShopItemFragment fragment;

    public FamilyShopAdapter(FamilyShopItemFragment fragment, RecyclerView recyclerView, List<FamilyProductEntity> list) {
        super(recyclerView, R.layout.item_family_shop_item, list);

        this.fragment = fragment;

    }

    @Override
    protected void convert(BaseViewHolder holder, FamilyProductEntity item, int position, boolean isScrolling) {

        holder.setText(R.id.item_name, item.getName());
        holder.setText(R.id.item_subname, item.getSubName());

        PersonAvatarView vAvatarParent = holder.getView(R.id.item_avatar_decorate);
        ImageView imageView = holder.getView(R.id.item_icon);
        int identify = item.getIdentify();
        if (item.isAvatarDecorate()) {
            // Combines the user photo with this product's identify and icon, starting from the
            // view's default parameters.
            PersonAvatarView.AvatarParams params = vAvatarParent.getDefaultParams();
            params.setPhoto(UserManager.INSTANCE.getPhoto2());
            params.setIdentify(identify);
            params.setIcon(item.getIcon());
            vAvatarParent.render((ImageLoader) fragment.getPageConfig(), params);

            vAvatarParent.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);

        } else if (item.isHoverDecorate() || item.isTool()) {
            // The remote icon is used only when the icon is non-null and the page config exists;
            // otherwise the local drawable for identify is shown.
            if (item.getIcon() != null && fragment.getPageConfig() != null) {
                fragment.getPageConfig().load(item.getIcon()).into(imageView);
            } else {
                imageView.setImageResource(DrawableResolver.getShopProductIndexId(identify));
            }

            imageView.setVisibility(View.VISIBLE);
            vAvatarParent.setVisibility(View.GONE);

        } else if (item.isChatBubble()) {
            if (item.getIcon() != null && fragment.getPageConfig() != null) {
                fragment.getPageConfig().load(item.getIcon()).into(imageView);
            } else {
                int key = DrawableResolver.getShopProductResId(identify, true, false);
                // A lookup result of 0 falls back to ic_shop_product_d2_left.
                imageView.setImageResource(key == 0 ? R.drawable.ic_shop_product_d2_left : key);
            }

            imageView.setVisibility(View.VISIBLE);
            vAvatarParent.setVisibility(View.GONE);

        } else {
            imageView.setVisibility(View.GONE);
            vAvatarParent.setVisibility(View.GONE);
        }

        TextView tvPrice = holder.getView(R.id.item_price);
        // The view's original compound drawables are captured on first bind and kept in a tag
        // keyed by the view id. An owned row clears them, and a later unowned row bound to the
        // same view restores them from the tag.
        Drawable[] priceIcons = (Drawable[]) tvPrice.getTag(R.id.item_price);
        if (priceIcons == null) {
            priceIcons = tvPrice.getCompoundDrawables();
            tvPrice.setTag(R.id.item_price, priceIcons);
        }
        // Owned items clear the price drawable; other items restore it. A tap on any row reaches
        // the fragment, which tells an owned item apart.
        if (item.isOwned) {
            tvPrice.setText("已拥有");
            tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvPrice.setText(String.valueOf(item.getEverPrice()));
            // setCompoundDrawables reuses the bounds the drawables already had when they were
            // captured.
            tvPrice.setCompoundDrawables(priceIcons[0], priceIcons[1], priceIcons[2], priceIcons[3]);

            // In this method only unowned rows register the root click.
            holder.addOnClickListener(R.id.item_root);
        }

    }
}
