/*
 * Shows a round avatar inside an inflated frame, loaded through the hosting activity's image
 * loader. setMember picks a gender-based image for members who have come in and the bundled
 * placeholder otherwise, while setAvatarUrl loads any given URL.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.PartyMemberListEntity;
import com.brisavex.loveparty.base.AppSettings;
import com.brisavex.base.view.image.CircleImageView;

public class MaskAvatarView extends FrameLayout {

    private CircleImageView avatarView;

    private ImageLoader glideManager;

    public MaskAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_mask_avatar, this);
        avatarView = findViewById(R.id.avatar);

        // The loader is taken only from a BaseActivity host. In any other context it stays null,
        // and both setters leave the image unchanged.
        if(getContext() instanceof BaseActivity) {
            glideManager = ((BaseActivity)getContext()).getGlideRequests();
        }
    }

    public void setMember(PartyMemberListEntity member) {
        if(member != null && member.isComeIn()) {
            // The URL comes from app-wide settings by gender, not from the member, so every male
            // member who has come in shows the same image.
            String avatarUrl = member.isMale() ?
                    AppSettings.getInstance().getMaleAvatar() : AppSettings.getInstance().getFemaleAvatar();
            if(glideManager != null) {
                ImageRequest<Drawable> request = glideManager.load(avatarUrl);
                request.placeholder(R.mipmap.avatar);
                request.override(60);
                request.into(avatarView);
            }
        } else {
            // A null member, or one who has not come in, falls back to the bundled avatar
            // resource.
            if(glideManager != null) {
                glideManager.load(R.mipmap.avatar)
                    .into(avatarView);
            }
        }
    }

    public void setAvatarUrl(String avatarUrl) {
        if(glideManager != null) {
            ImageRequest<Drawable> request = glideManager.load(avatarUrl);
            request.placeholder(R.mipmap.avatar);
            request.override(60);
            request.into(avatarView);
        }
    }
}
