/*
 * Shows a swipeable set of photos from URLs, one zoomable PhotoView per page, built on demand and
 * removed when the pager drops it. A tap closes the activity and a long press saves the photo to
 * the album.
 */
package app.user.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.chrisbanes.photoview.PhotoView;
import com.brisavex.base.util.CommUtil;
import com.brisavex.base.util.StringUtil;
import com.brisavex.user.R;

import app.ui.BaseActivity;

public class PhotoPagerAdapter extends PagerAdapter {
    private BaseActivity activity;
    private String[] photoUrls;

    public PhotoPagerAdapter(BaseActivity activity, String[] photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        final String item = photoUrls[position];
        if (activity.getRequestManager() == null) {
            return null;
        }
        // The image shown is the resized URL, with a default placeholder until it loads.
        activity.getRequestManager().load(StringUtil.INSTANCE.resizeImageUrl(item, 0, 0, 80))
                .placeholder(R.mipmap.ic_default_avatar_empty).into(photoView);
        // The long press saves the unresized URL rather than the one shown, and returning true
        // consumes the press.
        photoView.setOnLongClickListener(v -> onPhotoLongClick(item, v));
        photoView.setOnClickListener(v -> onPhotoClick(v));
        container.addView(photoView);
        return photoView;
    }

    private boolean onPhotoLongClick(String item, View v) {
        CommUtil.INSTANCE.saveImageToAlbum(activity, item);
        return true;
    }

    private void onPhotoClick(View v) {
        activity.finish();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return photoUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the PhotoView as the page
        // key.
        return view == object;
    }
}
