/*
 * Binds reply comments into item_trend_comment_item rows, each with an optional image thumbnail,
 * an optional voice player and a styled reply line. The voice player's play and stop events are
 * passed to the Callback together with the audio view. setReplyTxt first lets MentionHelper set
 * the content, then inserts clickable name prefixes in front of it. A tap on the content opens the
 * comment detail for the entity stored by setFamilyEntity, so nothing opens until that has been
 * called. Only positions 0 to 5 are bound.
 */
package com.brisavex.loveparty.ui.family.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.app.AppBaseActivity;
import app.image.glide.ImageLoader;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyCommentDetailActivity;
import app.trend.action.MentionHelper;
import com.brisavex.loveparty.view.FamilyTrendV2AudioView;
import com.brisavex.user.PersonInfoActivity;
import com.brisavex.user.model.entity.PersonTrend;

import java.util.List;

/**
 * 评论adapter
 */
public class TrendReplyAdapter extends BaseRecyclerAdapter2<PersonTrend, BaseViewHolder> {

    /**
     * Stays null until setFamilyEntity is called. The content click reads this entity, not the
     * row's own item.
     */
    private PersonTrend familyTrendEntity;
    private AppBaseActivity activity;
    private ImageLoader glideRequests;
    private Context context;
    private Callback callback;

    public TrendReplyAdapter(AppBaseActivity activity, RecyclerView recyclerView, List<PersonTrend> data, ImageLoader glideRequests, Callback callback) {
        super(recyclerView, R.layout.item_trend_comment_item, data);
        this.activity = activity;

        this.glideRequests = glideRequests;
        this.callback = callback;
        // This application-level context supplies the span colours and starts the profile screens.
        context = ResourceHelper.getInstance().getContext();
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonTrend item, int position, boolean isScrolling) {
        // Rows after position 5 and rows bound after the activity is destroyed return before any
        // view is set.
        if (activity.isDestroyed() || position > 5) {
            return;
        }
        TextView textContent = ((TextView) holder.getView(R.id.tv_comment_result));
        ImageView image = (ImageView) holder.getView(R.id.iv_comment_image);
        FamilyTrendV2AudioView audio = (FamilyTrendV2AudioView) holder.getView(R.id.comment_audio);

        // An image shows only when glideRequests is non-null. The label set here stays only if
        // setReplyTxt returns early, because otherwise it sets the text again.
        if (item.hasImgs() && glideRequests != null) {
            textContent.setText("图片评论");
            glideRequests.load(item.getImageAttachs().get(0).getAddress()).centerCrop().into(image);
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        // If a reply has both an image and audio, both views are shown and the voice label
        // replaces the image label.
        if (item.hasAudio()) {
            textContent.setText("语音评论");
            audio.setDuration(item.getVoiceAttach().getLength());
            // A new callback is set on every bind, so a recycled audio view plays the current
            // item's address.
            audio.setCallback(new FamilyTrendV2AudioView.PlayCallback() {
                @Override
                public void onPlay() {
                    if (callback != null) {
                        callback.onPlay(item.getVoiceAttach().getAddress(), audio);
                    }
                }

                @Override
                public void onStop() {
                    if (callback != null) {
                        callback.onStop();
                    }
                }
            });
            audio.setVisibility(View.VISIBLE);
        } else {
            audio.setVisibility(View.GONE);
        }

        // LinkMovementMethod is needed for the ClickableSpans added in setReplyTxt to receive
        // taps.
        textContent.setMovementMethod(LinkMovementMethod.getInstance());
        setReplyTxt(textContent, item);
    }

    public void setFamilyEntity(PersonTrend item) {
        this.familyTrendEntity = item;
    }

    /**
     * Compares the author's and commenter's uids. It returns false when the item, the commenter or
     * the author is null.
     */
    private boolean replyIsAuthor(PersonTrend item) {
        return item != null
                && item.getReportCommenter() != null
                && item.getAuthor() != null
                && item.getAuthor().getUid() == item.getReportCommenter().getUid();
    }

    private void setReplyTxt(TextView txtContent, final PersonTrend data) {
        if (context == null || data == null || data.getAuthor() == null) {
            return;
        }

        // colorSpan1 and colorSpanRule have the same colour but are separate objects, because one
        // span object can only cover one range in the final Spannable.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.secondary));
        ForegroundColorSpan colorSpanRule = new ForegroundColorSpan(context.getResources().getColor(R.color.secondary));
        ForegroundColorSpan colorSpanReply = new ForegroundColorSpan(context.getResources().getColor(R.color.yellow));
        ForegroundColorSpan colorSpanPurple = new ForegroundColorSpan(context.getResources().getColor(R.color.vipColor));
        ForegroundColorSpan colorSpanGrey = new ForegroundColorSpan(context.getResources().getColor(R.color.grey2));
        //处理@
        MentionHelper.showWithFlags(txtContent, data.getContent(), false, true, null);
        // Built from the text MentionHelper just set, so @ spans made there are kept and the prefixes
        // are inserted in front of them.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(txtContent.getText());

        // Tracks where the next prefix goes: after the author name and "回复" when they are added,
        // otherwise at 0.
        int start = 0;
        //给整个谈一颗加事件跳转
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == familyTrendEntity) {
                    return;
                }
                FamilyCommentDetailActivity.Box box = new FamilyCommentDetailActivity.Box();
                box.familyId = familyTrendEntity.getFamilyId();
                box.circleId = familyTrendEntity.getCircleId();
                box.commentId = familyTrendEntity.getCommentId();
                box.commentNum = familyTrendEntity.getCommentNum();
                box.commentContent = familyTrendEntity.getContent();
                FamilyCommentDetailActivity.start(activity, box);
            }
        }), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The content colour depends on whether the author is a VIP, not the commenter.
        if (data.getAuthor().isVip()) {
            //VIP
            spannableString.setSpan(colorSpanPurple, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //非VIP
            spannableString.setSpan(colorSpanGrey, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The author name and "回复" are added only when the author and the commenter differ. With
        // author "A", commenter "B" and content "hi", the result is "A回复B: hi". When they are the
        // same person, it is "B: hi".
        if (!replyIsAuthor(data)) {
            String str1 = data.getAuthor().getNickName();
            SpannableString spannableString1 = new SpannableString(str1);
            //@的人加事件
            spannableString1.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.PersonInfoLauncher2.start(context, data.getAuthor().getUid());
                }
            }), 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(colorSpan1, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.insert(0, spannableString1);
            start += spannableString1.length();
            //"回复"两个字
            SpannableString spannableString2 = new SpannableString("回复");
            spannableString2.setSpan(colorSpanReply, 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.insert(start, spannableString2);
            start += spannableString2.length();
        }
        //@的人
        if (data.getReportCommenter() != null) {
            // With no commenter, this prefix is skipped, and the example above becomes "A回复hi".
            String str = data.getReportCommenter().getNickName() + ": ";
            SpannableString spannableString3 = new SpannableString(str);
            //事件
            spannableString3.setSpan(new Clickable(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.PersonInfoLauncher2.start(context, data.getReportCommenter().getUid());
                }
            }), 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString3.setSpan(colorSpanRule, 0, spannableString3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.insert(start, spannableString3);
        }
        // The built text replaces what MentionHelper set, keeping the @ spans it made.
        txtContent.setText(spannableString);
    }

    /**
     * Forwards a span tap to the wrapped listener. It draws in the paint's link colour and turns
     * off the underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View view) {
            mListener.onClick(view);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Implemented by the host, which receives the audio address and view on play and handles stop.
     */
    public interface Callback {
        void onPlay(String url, FamilyTrendV2AudioView audio);

        void onStop();
    }
}
