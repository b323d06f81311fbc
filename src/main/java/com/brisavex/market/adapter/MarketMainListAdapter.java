/*
 * Renders the market's public task feed. Each row shows the author's avatar and name, a
 * reward-or-sale label, the content, the price and an action button whose text depends on whether
 * the task belongs to the current user. The two label colours are resolved once in the constructor
 * and reused for every row. Images load through the hosting activity's request manager, which may
 * be absent.
 */
package com.brisavex.market.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.loveparty.view.AvatarView;
import com.brisavex.market.R;
import com.brisavex.market.entity.MarketEntity;
import com.brisavex.market.ui.MarketMainActivity;
import com.brisavex.view.guide.GuideView;

import java.util.List;

public class MarketMainListAdapter extends BaseRecyclerAdapter2<MarketEntity.RewardTask, BaseViewHolder> {
    private MarketMainActivity activity;
    /**
     * Resolved once from the activity's resources so binds avoid repeated lookups.
     */
    private final int blue;
    private final int red;

    public MarketMainListAdapter(MarketMainActivity activity, RecyclerView recyclerView, List<MarketEntity.RewardTask> list) {
        super(recyclerView, R.layout.item_market, list);
        this.activity = activity;
        blue = activity.getResources().getColor(R.color.blue_49B0BB);
        red = activity.getResources().getColor(R.color.red_FF5560);
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketEntity.RewardTask item, int position, boolean selected) {
        // A null item leaves the recycled row exactly as it was.
        if (item == null) {
            return;
        }
        holder.addOnClickListener(R.id.item_market_button);

        holder.addOnClickListener(R.id.item_market_type);

        ImageView imageView = (ImageView) holder.getView(R.id.item_market_icon);
        AvatarView item_market_avatar_view = (AvatarView) holder.getView(R.id.item_market_avatar_view);
        // Both the author and the activity's request manager are needed; if either is missing, the
        // row takes the default-icon branch.
        if (item.getAuthor() != null && activity.getGlideRequests() != null) {
            ImageRequest<Drawable> request = activity.getGlideRequests().load(item.getAuthor().getPhoto());
            request.placeholder(R.mipmap.mm_login_usericon_default);
            request.into(imageView);
            int size = activity.getResources().getDimensionPixelSize(R.dimen.market_icon_avatar);
            item_market_avatar_view.setVisibility(View.VISIBLE);
            item_market_avatar_view.applyAvatarFrame(activity.getGlideRequests(), item.getAuthor(), size);
        } else {
            if (activity.getGlideRequests() != null) {
                // Clearing cancels any earlier load into this recycled view so it cannot later
                // overwrite the default icon.
                activity.getGlideRequests().clear(imageView);
            }
            imageView.setImageResource(R.mipmap.mm_login_usericon_default);
            // INVISIBLE rather than GONE keeps the frame's space, so the row layout does not
            // shift.
            item_market_avatar_view.setVisibility(View.INVISIBLE);
        }

        // Task type 1 is labelled as a reward in blue; any other type is labelled as a sale in
        // red.
        holder.setText(R.id.item_market_play_type, item.getTaskType() == 1 ? "悬赏" : "出售");
        holder.setTextColor(R.id.item_market_play_type, item.getTaskType() == 1 ? blue : red);
        holder.setVisible(R.id.item_market_official, item.getHotFlag() == 1);

        if (item.getAuthor() != null) {
            holder.setText(R.id.item_market_user_name, item.getAuthor().getNickName());
            holder.setVisible(R.id.item_market_user_sex, true);
            holder.setBackgroundRes(R.id.item_market_user_sex, R.drawable.mm_male_ic);
            // Both sexes use the same icon, and the selected state is what tells them apart.
            holder.setSelected(R.id.item_market_user_sex, item.getAuthor().isMale());
        } else {
            holder.setText(R.id.item_market_user_name, "");
            holder.setVisible(R.id.item_market_user_sex, false);
        }
        holder.setText(R.id.item_market_info, item.getContent());
        holder.setText(R.id.item_market_gold, String.valueOf(item.getPrice()));
        holder.setBackgroundRes(R.id.item_market_gold_icon, R.drawable.icon_item_money_t);
        // Other users' type-1 tasks get the orange contact button, their type-2 tasks the framed
        // one, and the user's own tasks a close button; another user's task of any other type
        // keeps the button as last bound.
        if (!item.isMineTask() && item.getTaskType() == 1) {
            holder.setText(R.id.item_market_button, "联系TA");
            holder.setBackgroundRes(R.id.item_market_button, R.drawable.bg_orange);
        } else if (!item.isMineTask() && item.getTaskType() == 2) {
            holder.setText(R.id.item_market_button, "联系TA");
            holder.setBackgroundRes(R.id.item_market_button, R.drawable.bg_frame);
        } else if (item.isMineTask()) {
            holder.setText(R.id.item_market_button, "关闭");
            holder.setBackgroundRes(R.id.item_market_button, R.drawable.bg_orange_50);
        }
        // The contact-button guide is built for each bound row that is not the user's own, for as
        // long as the settings report the guide as needed.
        if (!item.isMineTask() && AppSettings.getInstance().needGuide("GUIDE_MARKET_CONTACT_BTN")) {
            GuideView.Builder.with(activity).target(holder.getView(R.id.item_market_button))
                    .addHint(1, "联系TA，完成这笔交易").direction(GuideView.Direction.BOTTOM)
                    .cancelable(true).build().show();
        }
    }
}
