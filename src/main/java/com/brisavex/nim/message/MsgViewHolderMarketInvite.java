/*
 * Renders a market share message as a card with a title chosen from the market type, the author's
 * circular photo, a fixed detail label and the market content, and opens the market screen on tap.
 * bindContentView keeps the attachment in a field so that the later click handler can read its
 * market id.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import recycler.BaseRecyclerAdapter;
import com.brisavex.market.ui.MarketShowActivity;
import com.brisavex.nim.message.attachment.MarketShareAttachment;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import com.brisavex.util.StringUtils;

public class MsgViewHolderMarketInvite extends MsgViewHolderBase {

    private ImageView mIcon;
    private TextView mTitle;
    private TextView mGo;
    private TextView mDesc;
    /**
     * Set on every bind; onItemClick reads the market id from it, so the id always comes from the
     * message bound most recently.
     */
    private MarketShareAttachment attachment;

    public MsgViewHolderMarketInvite(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        this.attachment = (MarketShareAttachment) message.getAttachment();
        if (this.attachment == null) {
            return;
        }
        // Market type 2 selects the first title; every other value, including 0, gets the second.
        String title = attachment.getMarketType() == 2 ? "出售任务" : "悬赏任务";
        mTitle.setText(title);
        ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
        // When no image loader is available for the context, the icon is left untouched and keeps
        // whatever it showed before.
        if (glideRequests != null) {
            // The photo is loaded only when a URL is present; an empty URL shows the placeholder.
            if (!StringUtils.isEmpty(attachment.getMarketAuthorPhoto())) {
                ImageRequest<Drawable> builder = glideRequests.load(attachment.getMarketAuthorPhoto());
                builder.circleCrop();
                builder.dontAnimate();
                builder.placeholder(R.drawable.user_icon_female_beauty_big);
                builder.into(mIcon);
            } else {
                mIcon.setImageResource(R.drawable.user_icon_female_beauty_big);
            }
        }
        mGo.setText("查看详情");
        mDesc.setText(attachment.getMarketContent());
    }

    @Override
    protected void inflateContentView() {
        mTitle = view.findViewById(R.id.title);
        mIcon = view.findViewById(R.id.icon);
        mGo = view.findViewById(R.id.go);
        mDesc = view.findViewById(R.id.desc);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        BaseActivity activity = CollectionUtils.ActivityChecker
                .getBaseActivity(context);
        if (activity != null) {
            // Reached only when the context resolves to a BaseActivity; otherwise the tap does
            // nothing beyond the base handling.
            MarketShowActivity.startByTaskIdForResult(activity, attachment.getMarketId());
        }
    }

    @Override
    protected int getContentResId() {
        // Reuses the sound-room invite layout, which must contain the title, icon, go and desc ids
        // looked up in inflateContentView.
        return R.layout.item_msg_sound_room_invite;
    }
}
