/*
 * Lays out a horizontal row of circular avatar images that overlap from left to right. Each setter
 * clears the row, may pick a new avatar size and border, and adds up to a fixed number of avatars.
 * Images load through the hosting activity's Glide loader when one is available; otherwise a
 * default avatar is shown.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.FamilyEntity;
import com.brisavex.base.model.MasterGameEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.util.StringUtils;
import com.brisavex.base.view.image.CircleImageView;

import java.util.List;

public class ImageContainerView extends LinearLayout {
    /**
     * Caps used by the member setters; setMembers and setSmallMembers start counting at 1 and
     * increment before checking, so they show one fewer, 9 and 5.
     */
    private int maxShown = 10;
    private int maxSmallShown = 6;
    /**
     * Horizontal shift in pixels applied once for each avatar already in the row.
     */
    private int overlap;
    private int avatarSize;
    private int borderColor;
    private int borderWidth;
    /**
     * One params instance shared by every avatar added until a setter replaces it.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Null when the context is not a BaseActivity, in which case every avatar shows the default
     * image.
     */
    private ImageLoader glideRequests;

    public ImageContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        overlap = ResourceHelper.getInstance().dp2px(5.0F);
        avatarSize = ResourceHelper.getInstance().dp2px(20.0F);
        borderWidth = ResourceHelper.getInstance().dp2px(1.0F);
        layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        borderColor = ResourceHelper.getInstance().getColor(R.color.loveparty_color_2a2a2d);
        if (context instanceof BaseActivity) {
            glideRequests = ((BaseActivity) context).getGlideRequests();
        }
    }

    public ImageContainerView(Context context) {
        this(context, null);
    }

    public void setMembers(List<FamilyEntity.Member> members) {
        if(members==null){
            return;
        }
        int counter = 1;
        this.removeAllViews();
        avatarSize = ResourceHelper.getInstance().dp2px(45.0F);
        borderWidth = ResourceHelper.getInstance().dp2px(0.0F);
        layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        for (FamilyEntity.Member element : members) {
            counter++;
            // Example: the first member raises counter to 2 and is added, while the tenth raises
            // it to 11 and breaks, so at most nine avatars appear.
            if(counter>maxShown) break;
            addAvatar(element.getMember().getPhoto());
        }
    }

    public void setSmallMembers(List<FamilyEntity.Member> members) {
        if(members==null){
            return;
        }
        int counter = 1;
        this.removeAllViews();
        avatarSize = ResourceHelper.getInstance().dp2px(25.0F);
        borderWidth = ResourceHelper.getInstance().dp2px(1.0F);
        layoutParams = new LinearLayout.LayoutParams(avatarSize, avatarSize);
        for (FamilyEntity.Member element : members) {
            counter++;
            if(counter>maxSmallShown) break;
            addAvatar(element.getMember().getPhoto());
        }
    }

    /**
     * Keeps whatever size and border the constructor or the last setter chose, since it does not
     * reset them.
     */
    public void setMasterMembers(List<MasterGameEntity.MemberEntity> members) {
        if(members==null){
            return;
        }
        // Counter increments after adding and breaks once it reaches maxShown, so at most maxShown
        // avatars (10) are shown.
        int counter = 0;
        this.removeAllViews();
        for (MasterGameEntity.MemberEntity element : members) {
            addAvatar(element.getMember().getPhoto());
            counter++;
            if(counter>=maxShown) break;
        }
    }

    private void addAvatar(String url) {
        View avatarView = createAvatarView(url);
        if(getChildCount()>0){
            // Offsets the new avatar by -overlap times the number already present: for example,
            // the third gets -10dp, so each later avatar covers the right edge of the one before.
            avatarView.setX(-overlap*getChildCount());
        }
        addView(avatarView);
    }

    private View createAvatarView(String url) {
        CircleImageView avatarImage = new CircleImageView(getContext());
        avatarImage.setBorderWidth(borderWidth);
        avatarImage.setBorderColor(borderColor);
        avatarImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarImage.setLayoutParams(layoutParams);
        // The placeholder shows while loading, and dontAnimate skips Glide's fade-in.
        if (StringUtils.Companion.isNotEmpty(url) && glideRequests != null) {
            ImageRequest<Drawable> builder = glideRequests.load(url);
            builder.dontAnimate();
            builder.placeholder(R.drawable.loveparty_icon_ic_default_avatar);
            builder.into(avatarImage);
        } else {
            avatarImage.setImageResource(R.drawable.loveparty_icon_ic_default_avatar);
        }
        return avatarImage;
    }
}
