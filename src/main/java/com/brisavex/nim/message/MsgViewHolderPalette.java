/*
 * Displays a palette message as an image loaded from the attachment URL and opens the answer
 * screen on tap. bindContentView copies the prompt and URL into fields, and onItemClick passes
 * those last bound values to PaletteAnswerActivity.
 */
package com.brisavex.nim.message;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import recycler.BaseRecyclerAdapter;
import com.brisavex.library.ResourceHelper;
import com.brisavex.nim.palette.PaletteAnswerActivity;
import com.brisavex.nim.message.attachment.PaletteAttachment;
import com.brisavex.util.CollectionUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

public class MsgViewHolderPalette extends MsgViewHolderBase {
    private LinearLayout mRoot;
    private ImageView image;
    private TextView title;
    private TextView hint;
    private int black;
    /**
     * These keep their previous values when a bind returns early on a null attachment.
     */
    private String url;
    private String prompt;


    public MsgViewHolderPalette(BaseRecyclerAdapter adapter) {
        super(adapter);
        black = ResourceHelper.getInstance().getColor(R.color.common_black);
    }

    @Override
    protected void bindContentView() {
        PaletteAttachment paletteAttachment = (PaletteAttachment) message.getAttachment();
        if (paletteAttachment == null) {
            return;
        }
        this.prompt = paletteAttachment.getPrompt();
        this.url = paletteAttachment.getUrl();
        ImageLoader glideRequests = CollectionUtils.ActivityChecker.getGlideRequests(context);
        // Without an image loader for the context, the image view keeps its prior content.
        if (glideRequests != null) {
            ImageRequest<Drawable> builder = glideRequests.load(url);
            builder.into(image);
        }
        // Both colors are reapplied on every bind, whatever the message direction.
        title.setTextColor(black);
        hint.setTextColor(black);

    }

    @Override
    protected void inflateContentView() {
        mRoot = view.findViewById(R.id.root);
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
        hint = view.findViewById(R.id.hint);
        // The normal bubble background is attached once, when the views are inflated, rather than
        // on every bind.
        attachNormalBackground(mRoot);

    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        PaletteAnswerActivity.start((android.app.Activity) context, prompt, url);

    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_msg_palette;
    }
}
