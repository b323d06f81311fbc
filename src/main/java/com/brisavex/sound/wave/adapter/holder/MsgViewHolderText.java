/*
 * Shows a text chat message inside a bubble whose background depends on whether the message was
 * received. inflateContentView looks up the root, the body text and a container, and
 * bindContentView then runs initNormal. initNormal sets the text colour and background, and for
 * non-empty text it renders emoji and enables link taps. Each bind also clears the container's
 * child views and its click listener, and sends body clicks to onItemClick and long clicks to the
 * inherited longClickListener.
 */
package com.brisavex.sound.wave.adapter.holder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.base.util.BitmapUtil;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.ui.family.entity.ProductDrawableProvider;
import com.brisavex.sound.wave.adapter.SoundWaveRoomImAdapter;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;

import com.brisavex.util.StringUtils;

public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    private LinearLayout mContainer;
    private FrameLayout mRoot;

    /**
     * The colour and padding are resolved once per holder when the fields are initialised, and
     * bgPadding is 10 dp converted to pixels for the screen density.
     */
    private int black = ResourceHelper.getInstance().getColor(R.color.black_text_color);
    private int bgPadding = ResourceHelper.getInstance().dpToPx(10.0F);

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    public MsgViewHolderText(SoundWaveRoomImAdapter adapter) {
        super(adapter);

    }

    @Override
    protected void inflateContentView() {
        mRoot = findViewById(R.id.nim_message_item_text_item);
        bodyTextView = findViewById(R.id.nim_message_item_text_item_body);
        mContainer = findViewById(R.id.nim_message_item_text_item_container);
    }

    @Override
    protected void bindContentView() {
        initNormal();
        mContainer.removeAllViews();
        bodyTextView.setOnLongClickListener(longClickListener);
        bodyTextView.setOnClickListener(clickListener);
        mContainer.setOnClickListener(null);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClick();
        }
    };

    @Override
    protected void onItemClick() {
        super.onItemClick();
    }

    private void initNormal() {
        //聊天内容显示
        bodyTextView.setTextColor(black);
        String text = getDisplayText();
        attachNormalBackground(mRoot);
        // Empty content clears the body so that a reused holder does not keep the previous
        // message's text. setShow is not reached on this path, so body and container visibility
        // stay as last set.
        if (StringUtils.isEmpty(text)) {
            bodyTextView.setText("");
            return;
        }

        // MoonUtil replaces emoji markup in the text with images and sets the result on
        // bodyTextView, and LinkMovementMethod lets link spans in it respond to taps.
        MoonUtil.identifyFaceExpression(context, bodyTextView, text, 0);
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        setShow(true);
    }

    /**
     * True shows the text body and hides the container; false does the opposite.
     */
    private void setShow(boolean showBody) {
        bodyTextView.setVisibility(showBody ? View.VISIBLE : View.GONE);
        mContainer.setVisibility(showBody ? View.GONE : View.VISIBLE);

    }

    protected void attachNormalBackground(View view) {
        boolean incoming = isReceivedMessage();
        // Both bubble ids are looked up with a first argument of 0. If either the normal or the
        // selected id comes back as 0, both fall back to the default pair, so the selector never
        // mixes a custom drawable with a default one.
        int bubbleRes = ProductDrawableProvider.getChatBubbleDrawableId(0, incoming, false);
        int selectedRes = ProductDrawableProvider.getChatBubbleDrawableId(0, incoming, true);
        if (bubbleRes == 0 || selectedRes == 0) {
            bubbleRes = ProductDrawableProvider.getChatBubbleDefaultDrawableId(incoming, false);
            selectedRes = ProductDrawableProvider.getChatBubbleDefaultDrawableId(incoming, true);
        }
        // The normal and selected drawables are combined into one selector background for the
        // bubble.
        view.setBackground(BitmapUtil.INSTANCE.createSelectorDrawable(bubbleRes, selectedRes));
        // Padding is applied after setBackground, because setting a background drawable can
        // replace the view's padding with the drawable's own.
        setBgPadding(view);
    }

    protected void setBgPadding(View view) {
        view.setPadding(bgPadding, bgPadding, bgPadding, bgPadding);
    }

    protected String getDisplayText() {
        // Content that StringUtils.isEmpty rejects is returned as an empty string, so initNormal
        // takes its clear-and-return path.
        return StringUtils.isEmpty(message.getContent()) ? "" : message.getContent();
    }

}
