/*
 * Draws a user avatar stacked with a product overlay, an effect image and a jail image inside one
 * frame. Each of the three apply methods sizes the images from a given height, loads the photo
 * through the ImageLoader and picks the overlay from an identify value and an icon URL. Each then
 * sets jail and effect visibility. applyAvatar takes its values directly and backs the three load
 * methods. applyAvatarFrame and applyAvatarDecorate read them from a UserInfoEntity's frame bag or
 * current decoration and differ in how large the overlay is next to the avatar.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.FamilyBackpackProductEntity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;

import com.brisavex.util.StringUtils;

/**
 * 用户头像加载
 */

public class AvatarView extends FrameLayout {

    /**
     * All four are set by the two-argument constructor, which the one-argument constructor
     * calls.
     */
    private ImageView avatarImage,effectImage,productImage, jailImage;
    /**
     * Avatar side as a share of the given height, about 0.556: a height of 360 gives a 200 pixel
     * avatar in applyAvatar, while applyAvatarDecorate divides by this value to size the overlay.
     */
    private float avatarRatio = 200f / 360f;


    public AvatarView(@NonNull Context context) {
        // Passing null attributes lets the view be built in code with the same layout and image
        // lookups as from XML.
        this(context, null);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this);
        avatarImage = findViewById(R.id.iv_avatar);
        effectImage = findViewById(R.id.iv_effect);
        productImage = findViewById(R.id.iv_product);
        jailImage = findViewById(R.id.iv_jail);
    }
    /**
     * Only the avatar and jail sizes are changed here; the overlay keeps whatever size its layout
     * params already have.
     */
    public void applyAvatar(int identify, String icon, int height, String photoUrl, boolean mIsSquare, ImageLoader requests, boolean isJailShow, int status) {
        // Example: height 180 gives (int)(180 * 200/360) = 100, so the avatar is 100 by 100 and
        // the jail is 120 by 120.
        int effectHeight = (int) (height * avatarRatio);
        FrameLayout.LayoutParams avatarParams = (LayoutParams) avatarImage.getLayoutParams();
        FrameLayout.LayoutParams jailParams = (LayoutParams) jailImage.getLayoutParams();
        avatarParams.height = effectHeight;
        avatarParams.width = effectHeight;
        //监狱逻辑相同,大小相差20
        jailParams.width = jailParams.height = effectHeight + 20;
        avatarImage.setLayoutParams(avatarParams);
        jailImage.setLayoutParams(jailParams);
        // Without a loader the photo URL is ignored and the default avatar is set as the
        // background.
        if (requests != null) {
            ImageRequest<Drawable> builder = requests.load(photoUrl);
            builder.centerCrop();
            // Circle crop is applied only when mIsSquare is false.
            builder.placeholder(R.mipmap.icon_default_avatar_640);
            if (!mIsSquare) {
                builder.circleCrop();
            }
            builder.into(avatarImage);
        } else {
            avatarImage.setBackgroundResource(R.mipmap.icon_default_avatar_640);
        }

        // Identify 53 uses an animation drawable that is started by hand. The other cases clear
        // the image before setting a background, or the background before loading an image, so
        // the two don't stack.
        if (identify == 53) {
            productImage.setBackgroundResource(0);
            productImage.setImageResource(R.drawable.drawable_product_roomcard);
            ((AnimationDrawable) productImage.getDrawable()).start();
        } else if (StringUtils.isUrl(icon) && requests != null) {
            productImage.setBackgroundResource(0);
            requests.load(icon).into(productImage);
        } else {
            int drawableId = ProductDrawableProvider.getProductDrawableId(identify);
            // A drawable id of 0 means identify has no drawable of its own, so the default for 1
            // is used instead.
            if (drawableId == 0) {
                drawableId = ProductDrawableProvider.getProductDefaultDrawableId(1);
            }
            productImage.setImageResource(0);
            productImage.setBackgroundResource(drawableId);
        }
        // Jail may show only for status 81 or 91; for other status it is hidden.
        if (status == 81 || status == 91) {
            setJailShow(isJailShow);
        } else {
            setJailShow(false);
        }

        // The effect image is shown only for identify 1, 2, 3, 8 and 53 and is hidden for every
        // other value.
        setShow(identify == 1 || identify == 2 || identify == 3 || identify == 53 || identify == 8);

    }

    /**
     * A null entity returns at once and leaves all images as they were.
     */
    public void applyAvatarFrame(ImageLoader requests, UserInfoEntity entity, int height) {
        if(entity== null) {
            return;
        }
        // Example: height 180 makes the avatar (int)(180 * 0.7777778f) = 140, the frame overlay
        // 252 and the jail 160, so the frame surrounds the photo.
        int effectHeight = (int) (height * 0.7777778f);
        int frameHeight = (int) (height*1.4f);
        String headImage = entity.getPhoto();
        int status = entity.getStatus();
        // Without a frame bag, identify stays 0 and icon stays null, which leads to the built-in
        // drawable branch below.
        int identify = 0;
        String icon = null;
        FamilyBackpackProductEntity frameBag = entity.getFrameBag();
        if(frameBag!= null){
            identify = frameBag.getIdentify();
            icon = frameBag.getIcon();
        }
        FrameLayout.LayoutParams avatarParams = (LayoutParams) avatarImage.getLayoutParams();
        FrameLayout.LayoutParams frameParams = (LayoutParams) productImage.getLayoutParams();
        FrameLayout.LayoutParams jailParams = (LayoutParams)jailImage.getLayoutParams();
        avatarParams.height = effectHeight;
        avatarParams.width = effectHeight;
        frameParams.height = frameHeight;
        frameParams.width = frameHeight;
        jailParams.height = jailParams.width = effectHeight + 20;
        avatarImage.setLayoutParams(avatarParams);
        productImage.setLayoutParams(frameParams);
        jailImage.setLayoutParams(jailParams);
        // With no loader the photo is left untouched here, unlike applyAvatar, which sets a
        // default background.
        if (requests != null) {
            ImageRequest<Drawable> builder = requests.load(headImage);
            builder.centerCrop();
            builder.circleCrop();
            builder.placeholder(R.mipmap.icon_default_avatar_640);
            builder.into(avatarImage);
        }

        if (identify == 53) {
            productImage.setBackgroundResource(0);
            productImage.setImageResource(R.drawable.drawable_product_roomcard);
            ((AnimationDrawable) productImage.getDrawable()).start();
        } else if (!StringUtils.isEmpty(icon) && StringUtils.isUrl(icon) && requests != null) {
            productImage.setBackgroundResource(0);
            ImageRequest<Drawable> builder = requests.load(icon);
            builder.dontAnimate();
            builder.into(productImage);
        } else {
            int drawableId = ProductDrawableProvider.getProductDrawableId(identify);
            if (drawableId == 0) {
                drawableId = ProductDrawableProvider.getProductDefaultDrawableId(1);
            }
            productImage.setImageResource(0);
            productImage.setBackgroundResource(drawableId);
        }
        // Jail visibility here depends only on status, because this method has no caller flag as
        // applyAvatar does.
        setJailShow(status == 81 || status == 91);

        // The effect image is always hidden for frames, whatever identify is.
        setShow(false);
    }


    public void applyAvatarDecorate(ImageLoader requests, UserInfoEntity entity, int height) {
        if(entity== null) {
            return;
        }
        // Dividing rather than multiplying makes the decoration about 1.8 times the avatar side,
        // roughly 360 for a height of 200.
        int effectHeight = (int) (height / avatarRatio);
        String headImage = entity.getPhoto();
        int status = entity.getStatus();
        int identify = 0;
        String icon = null;
        FamilyBackpackProductEntity currentAvatarDecorate = entity.getCurrentAvatarDecorate();
        if(currentAvatarDecorate!= null){
            identify = currentAvatarDecorate.getIdentify();
            icon = currentAvatarDecorate.getIcon();
        }
        FrameLayout.LayoutParams avatarParams = (LayoutParams) avatarImage.getLayoutParams();
        FrameLayout.LayoutParams effectParams = (LayoutParams) productImage.getLayoutParams();
        FrameLayout.LayoutParams jailParams = (LayoutParams)jailImage.getLayoutParams();
        // The avatar takes the given height as is, and the jail is 20 pixels larger.
        avatarParams.height = height;
        avatarParams.width = height;
        effectParams.height = effectHeight;
        effectParams.width = effectHeight;
        jailParams.width = jailParams.height = height + 20;
        avatarImage.setLayoutParams(avatarParams);
        productImage.setLayoutParams(effectParams);
        jailImage.setLayoutParams(jailParams);
        if (requests != null) {
            ImageRequest<Drawable> builder = requests.load(headImage);
            builder.centerCrop();
            builder.circleCrop();
            builder.placeholder(R.mipmap.icon_default_avatar_640);
            builder.into(avatarImage);
        }

        if (identify == 53) {
            productImage.setBackgroundResource(0);
            productImage.setImageResource(R.drawable.drawable_product_roomcard);
            ((AnimationDrawable) productImage.getDrawable()).start();
        } else if (!StringUtils.isEmpty(icon) && StringUtils.isUrl(icon) && requests != null) {
            productImage.setBackgroundResource(0);
            ImageRequest<Drawable> builder = requests.load(icon);
            builder.dontAnimate();
            builder.into(productImage);
        } else {
            int drawableId = ProductDrawableProvider.getProductDrawableId(identify);
            if (drawableId == 0) {
                drawableId = ProductDrawableProvider.getProductDefaultDrawableId(1);
            }
            productImage.setImageResource(0);
            productImage.setBackgroundResource(drawableId);
        }
        setJailShow(status == 81 || status == 91);

        setShow(false);
    }

    /**
     * Shortcut for a round avatar with the jail hidden, since status 0 is not one of the jail
     * statuses.
     */
    public void loadAvatarUrl(int identify, String icon, int height, String photoUrl, ImageLoader requests) {
        applyAvatar(identify, icon, height, photoUrl, false, requests, false, 0);
    }

    public void loadAvatarUrlWithOptions(int identify, String icon, int height, String photoUrl, ImageLoader requests, boolean isJailShow, int status) {
        applyAvatar(identify, icon, height, photoUrl, false, requests, isJailShow, status);
    }

    /**
     * user must not be null because its photo is read directly; the jail stays hidden.
     */
    public void loadAvatar(int identify, String icon, int height, UserInfoEntity user, ImageLoader requests) {
        loadAvatarUrlWithOptions(identify, icon, height, user.getPhoto(), requests, false, 0);
    }

    private void setShow(boolean isShow) {
        effectImage.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void setJailShow(boolean isJailShow) {
        jailImage.setVisibility(isJailShow ? VISIBLE : GONE);
    }

}
