/*
 * Binds gift record rows: the other user's avatar and tags, the send time, and an icon, name and
 * star count chosen by the kind of record. Glide image steps are skipped when the RequestManager
 * is null, and the avatar load also needs it non-null even though it goes through AppHelper.
 */
package app.user.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.GiftEntity;
import com.brisavex.base.model.entity.user.GiftRecordEntity;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.user.R;

import java.util.List;

import recycler.BaseRecyclerAdapter;

import com.bumptech.glide.RequestManager;

public class GiftRecordAdapter extends BaseRecyclerAdapter<GiftRecordEntity, BaseViewHolder> {

    private RequestManager imageLoader;
    /**
     * Only the value 3 is checked: it shows the record's target user, and any other value shows
     * the sender.
     */
    private int type;

    public GiftRecordAdapter(RecyclerView recyclerView, RequestManager imageLoader, List<GiftRecordEntity> data, int type) {
        super(recyclerView, R.layout.item_personal_info_gift, data);
        this.imageLoader = imageLoader;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GiftRecordEntity item, int position, boolean isScrolling) {
        UserInfoEntity userInfo;
        if (type == 3) {
            userInfo = item.getTarget();
        } else {
            userInfo = item.getFrom();
        }
        // With no user info, the avatar and tag view are left as they were.
        if (userInfo != null) {
            ImageView imageView = helper.getView(R.id.item_avatar);
            // A blank photo URL skips loading and clears the avatar left by a recycled view.
            if (imageLoader != null && StringUtil.INSTANCE.isNotBlank(userInfo.getPhoto())) {
                AppHelper.INSTANCE.loadAvatar(userInfo.getPhoto(), imageView, false);
            } else if (!StringUtil.INSTANCE.isNotBlank(userInfo.getPhoto())) {
                if (imageLoader != null) imageLoader.clear(imageView);
                imageView.setImageDrawable(null);
            }
            UserTagView userTagView = helper.getView(R.id.userTagView);
            userTagView.setData(userInfo);
        }

        helper.setText(R.id.item_time, item.getSendTime());

        ImageView giftIcon = helper.getView(R.id.item_gift_icon);
        if (item.isGift()) {
            GiftEntity giftEntity = item.getGift();
            if (imageLoader != null) imageLoader.load(giftEntity.getGiftImgUrl()).into(giftIcon);
            // The name text joins gift content, "X" and count, so a gift with content Rose sent 3
            // times reads RoseX3.
            helper.setText(R.id.item_gift_name, giftEntity.getGiftContent() + "X" + item.getGiftNum());
            int spirit = giftEntity.getSpirit();
            // The star count is per-gift spirit times count: spirit 10 with 3 gifts shows 30颗星,
            // while a count of 1 or less keeps the single spirit value.
            if (item.getGiftNum() > 1)
                spirit = giftEntity.getSpirit() * item.getGiftNum();
            helper.setText(R.id.tvStarNum, spirit + "颗星");
        } else {
            // Non-gift records with description text show the custom photo and text; otherwise
            // they show as free stars with the built-in star icon. Both use the record's total
            // coin for the star count.
            if (!StringUtil.INSTANCE.isEmptyString(item.getDescTxt())) {
                if (imageLoader != null) {  // 自定义描述
                    imageLoader.load(item.getDescPhoto()).into(giftIcon);
                }
                helper.setText(R.id.item_gift_name, item.getDescTxt());
                helper.setText(R.id.tvStarNum, item.getTotalCoin() + "颗星");
            } else {    // 默认免费星星
                if (imageLoader != null) imageLoader.load(R.drawable.ic_star_2).into(giftIcon);
                helper.setText(R.id.item_gift_name, "免费星星X" + item.getGiftNum());
                helper.setText(R.id.tvStarNum, item.getTotalCoin() + "颗星");
            }

        }

        // Registers item_root as a clickable child of the row, so taps go to whatever listens to
        // this adapter.
        helper.addOnClickListener(R.id.item_root);
    }
}
