/*
 * Supplies the pages of the header banner pager. Each page is an ImageView created in
 * instantiateItem, loaded from the banners drawable array through the fragment's Glide requests,
 * and removed again in destroyItem. Clicking page 0 records the ranking data event and opens the
 * ranking list.
 */
package com.brisavex.sound.wave.adapter;

import android.graphics.drawable.Drawable;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.glide.ImageRequest;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.sound.wave.ui.SoundRankingListActivity;
import com.brisavex.sound.wave.ui.SoundWaveHomeItemFragment;

public class SoundWaveHomeItemBannerAdapter extends PagerAdapter {

    private SoundWaveHomeItemFragment fragment;
    /**
     * One entry per page. getCount returns the array length, so adding a drawable adds a page, but
     * click handling covers only position 0.
     */
    private int[] banners = new int[]{R.drawable.bg_sound_wave_ranking};
    private ViewGroup.LayoutParams layoutParams;

    public SoundWaveHomeItemBannerAdapter(SoundWaveHomeItemFragment fragment) {
        this.fragment = fragment;
        // One shared MATCH_PARENT params object is reused for every page view.
        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void addBannerListener(ImageView ivBanner, final int position) {
        ivBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first banner has an action; clicks on any other position do nothing.
                if (position == 0) {
                    DataEvent.SOUND_WAVE_ROOM_RANKING.mark();
                    SoundRankingListActivity.start(fragment.getAppActivity());
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(fragment.getContext());
        // Without Glide requests the page is still added and clickable, just with no image.
        if (fragment.getGlideRequests() != null) {
            ImageRequest<Drawable> drawableGlideRequestBuilder = fragment.getGlideRequests().load(Integer.valueOf(banners[position]));
            drawableGlideRequestBuilder.centerCrop();
            drawableGlideRequestBuilder.into(imageView);
        }
        container.addView(imageView, layoutParams);
        addBannerListener(imageView, position);
        // Returning the view itself lets isViewFromObject match by identity and lets destroyItem
        // cast it back to a View.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
