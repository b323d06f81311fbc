/*
 * Displays a sticker message as an image whose card is sized by its source. Built-in catalog
 * stickers get a fixed 120 dp square, and URL-based stickers get the attachment's own width and
 * height. The image is loaded only when the context is a BaseActivity with an image loader.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.nim.message.attachment.StickerAttachment;
import com.netease.nim.uikit.business.session.emoji.StickerManager;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

import com.brisavex.util.StringUtils;

public class MsgViewHolderSticker extends MsgViewHolderBase {
    private ImageView imageView;
    private CardView cardView;

    public MsgViewHolderSticker(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }


        // Default size for catalog stickers, converted from dp to pixels; the other branches
        // replace it with the attachment's values.
        int width = ResourceHelper.getInstance().dpToPx(120.0F);
        int height = ResourceHelper.getInstance().dpToPx(120.0F);
        String url;
        // Source priority: a catalog plus chartlet pair wins, then a non-empty url, and the
        // download field is used when both are absent, even if it is empty too.
        if (!StringUtils.isEmpty(attachment.getCatalog()) && !StringUtils.isEmpty(attachment.getChartlet())) {
            url = StickerManager.getInstance().getStickerUri(attachment.getCatalog(), attachment.getChartlet());
        } else if (!StringUtils.isEmpty(attachment.getUrl())) {
            width = attachment.getWidth();
            height = attachment.getHeight();
            url = attachment.getUrl();
        } else {
            width = attachment.getWidth();
            height = attachment.getHeight();
            url = attachment.getDownload();
        }
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        // The size goes on the card, not the image, and the image is center-cropped inside that
        // card.
        layoutParams.width = width;
        layoutParams.height = height;
        // This holder reads the loader straight from a BaseActivity context instead of going
        // through ActivityChecker as the other holders do.
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            if (baseActivity.getGlideRequests() != null) {
                ImageRequest<Drawable> builder =
                        baseActivity.getGlideRequests().load(url);
                builder.centerCrop();
                builder.placeholder(R.drawable.image_default_ic);
                builder.into(imageView);
            }
        }
    }

    @Override
    protected void inflateContentView() {
        imageView = view.findViewById(R.id.image);
        cardView = view.findViewById(R.id.root);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_msg_sticker;
    }
}
