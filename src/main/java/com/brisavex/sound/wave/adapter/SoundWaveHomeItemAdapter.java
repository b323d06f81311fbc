/*
 * Backs a two-column grid of sound wave room cards, with a banner pager added as the header view
 * while the adapter is being built. The constructor works out all card sizes once from the screen
 * width. convert then applies those sizes to each card and fills in the cover, title, nickname,
 * heat label, lock and level icon. On tab index 0, the card at position 0 is highlighted when its
 * voiceId matches the current user. Heat labels are cached per level string so that rebinding does
 * not format them again.
 */
package com.brisavex.sound.wave.adapter;

import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.image.glide.ImageRequest;
import com.brisavex.base.model.SoundWaveRoomEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.sound.wave.entity.SoundWaveRoomLevelProvider;
import com.brisavex.sound.wave.ui.SoundWaveHomeItemFragment;
import com.brisavex.view.guide.GuideView;
import com.rd.PageIndicatorView;

import common.lib.live.room.manager.CurrentUserManager;
import com.brisavex.util.StringUtils;

import java.util.List;

public class SoundWaveHomeItemAdapter extends BaseRecyclerAdapter2<SoundWaveRoomEntity, BaseViewHolder> {

    /**
     * Format with one %s slot, filled with the room's level content; each result is cached in
     * countStrings.
     */
    private static final String COUNT_FORMAT = "%s热度";
    private SoundWaveHomeItemFragment fragment;
    private int spacing;
    private int itemContentWidth;
    private int minHeight;
    private int maxHeight;
    private int itemPadding;
    /**
     * Tab index passed to the constructor; only tab 0 can show the current user's highlighted
     * card.
     */
    private int index;
    private SimpleArrayMap<String, String> countStrings = new SimpleArrayMap<>();

    public SoundWaveHomeItemAdapter(SoundWaveHomeItemFragment fragment, int index, RecyclerView view, List<SoundWaveRoomEntity> list) {
        super(view, R.layout.recycler_item_sound_wave, list);

        this.fragment = fragment;
        this.index = index;
        // These sizes are computed once, so cards keep them until a new adapter is built.
        spacing = ResourceHelper.getInstance().dpToPx(5);
        int width = ResourceHelper.getInstance().getScreenWidth() / 2;
        // Two columns share three gaps (left edge, middle, right edge). With a 1080 px screen and
        // 15 px spacing, each card is (1080 - 45) / 2 = 517 px wide.
        itemContentWidth = (ResourceHelper.getInstance().getScreenWidth() - spacing * 3) / 2;
        // Heights come from half the screen width, not from the card width. For width 540,
        // minHeight = 540*6/5 = 648 and maxHeight = 540*5/4 = 675.
        minHeight = getHeight(width, true);
        maxHeight = getHeight(width, false);
        itemPadding = ResourceHelper.getInstance().dpToPx(3);

        // Inflating the header uses fragment.getContext(), so the fragment needs a context when
        // the adapter is constructed.
        attachBanner();
    }

    private void attachBanner() {
        View bannerView = View.inflate(fragment.getContext(), R.layout.header_view_sound_wave_home_item, null);
        ViewPager vpBanner = bannerView.findViewById(R.id.vp_banner);
        PageIndicatorView pageIndicatorView = bannerView.findViewById(R.id.pageIndicatorView);
        SoundWaveHomeItemBannerAdapter adapter = new SoundWaveHomeItemBannerAdapter(fragment);
        vpBanner.setAdapter(adapter);
        pageIndicatorView.setCount(adapter.getCount());
        addHeaderView(bannerView);
    }

    private String getCountString(String levelContent) {
        String numStr = countStrings.get(levelContent);
        // A missing or empty cached entry is formatted again, so an empty string is never returned
        // from the cache.
        if (StringUtils.isEmpty(numStr)) {
            numStr = String.format(COUNT_FORMAT, levelContent);
            countStrings.put(levelContent, numStr);
        }
        return numStr;
    }

    private int getHeight(int width, boolean small) {
        return small ? width * 6 / 5 : width * 5 / 4;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SoundWaveRoomEntity item, int position, boolean payloads) {
        RelativeLayout layoutContent = helper.getView(R.id.layout_content);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
        params.width = itemContentWidth;
        // Only position 0 gets the shorter height, which staggers the start of the grid; every
        // other card uses maxHeight.
        params.height = position == 0 ? minHeight : maxHeight;
        // Even positions form the left column, odd positions the right one
        int itemPosition = position % 2 == 0 ? 1 : 2;
        // Outer edges get full spacing and the inner side gets half, so two neighbouring halves
        // make one gap. Across a row that adds up to three spacings, which matches
        // itemContentWidth.
        params.leftMargin = itemPosition == 1 ? spacing : spacing / 2;
        // Half spacing above and below each card gives one full spacing between rows.
        params.topMargin = spacing / 2;
        params.rightMargin = itemPosition == 1 ? spacing / 2 : spacing;
        params.bottomMargin = spacing / 2;
        layoutContent.setLayoutParams(params);

        ImageView ivSelected = helper.getView(R.id.iv_selected);
        RelativeLayout layoutAvatar = helper.getView(R.id.layout_room_info);
        RelativeLayout layoutCover = helper.getView(R.id.layout_cover);

        RelativeLayout.LayoutParams layoutParamsAvatar = (RelativeLayout.LayoutParams) layoutAvatar.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsCover = (RelativeLayout.LayoutParams) layoutCover.getLayoutParams();
        // The padding margins inset the avatar and cover so that iv_selected shows around them on
        // the highlighted card.
        if (CurrentUserManager.getInstance().getCurrentUid() == item.getVoiceId()
                && index == 0 && position == 0) {
            layoutParamsAvatar.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
            layoutParamsCover.setMargins(itemPadding, itemPadding, itemPadding, itemPadding);
            ivSelected.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_latest_room, true);
        } else {
            // Every highlight part is reset here because a recycled holder may still carry the
            // highlighted state.
            layoutParamsAvatar.setMargins(0, 0, 0, 0);
            layoutParamsCover.setMargins(0, 0, 0, 0);
            ivSelected.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_latest_room, false);
        }
        layoutAvatar.setLayoutParams(layoutParamsAvatar);
        layoutCover.setLayoutParams(layoutParamsCover);

        // The loading indicator is shown before each load; the listener hides it on either success
        // or failure.
        helper.setVisible(R.id.iv_loading, true);
        final ImageView ivAvatar = helper.getView(R.id.iv_cover);
        // Without a live fragment, no Glide request is made and a default avatar background is
        // used instead.
        if (fragment == null || fragment.isDestroyed()) {
            ivAvatar.setBackgroundResource(R.drawable.bg_default_avatar);
        } else {
            ImageRequest<Drawable> drawableGlideRequestBuilder = fragment.getGlideRequests().load(item.getAuthor().getPhoto());
            drawableGlideRequestBuilder.centerCrop();
            drawableGlideRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    helper.setVisible(R.id.iv_loading, false);
                    // Returning false from either callback lets Glide go on with its default
                    // handling of the target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    helper.setVisible(R.id.iv_loading, false);
                    return false;
                }
            }).into(ivAvatar);
        }

        helper.setText(R.id.tv_room_title, item.getTitle());
        helper.setSelected(R.id.tv_room_title, true);
        helper.setText(R.id.tv_nick_name, item.getAuthor().getNickName());
        helper.setText(R.id.tv_person_count, getCountString(item.getLevelContent()));
        helper.setVisible(R.id.iv_lock, item.isLock());

        SoundWaveRoomLevelProvider.RoomLevelEntity levelEntity = SoundWaveRoomLevelProvider.getLevelEntity(item.getLevel());
        // An unknown level gives null; the icon then keeps its old image, but the next line hides
        // it.
        if (levelEntity != null) {
            helper.setImageResource(R.id.iv_level_icon, levelEntity.iconId);
        }
        helper.setVisible(R.id.iv_level_icon, levelEntity != null);

        helper.addOnClickListener(R.id.layout_content);
        // This is checked on every bind. While the setting still asks for this guide, a guide
        // anchored to the bound item's layout_item is shown.
        if (AppSettings.getInstance().shouldShowGuide("GUIDE_JION_SOUNDWAVE_ROOM")) {
            GuideView.Builder.with(fragment.getActivity())
                    .target(helper.getView(R.id.layout_item))
                    .addTip(0, "选择进入一个房间\n看看他们在聊什么")
                    .direction(GuideView.Direction.BOTTOM)
                    .shape(GuideView.MyShape.RECTANGULAR)
                    .dismissOnTouch(true)
                    .build().show();
        }
    }
}
