/*
 * Binds PersonTrend comments into list rows. Each row shows the author, the time, a tag when the
 * comment's uid equals the uid given to the constructor, and the mention-formatted content. It can
 * also show the first attached image and a voice clip. Taps and long-presses are forwarded to the
 * host only when it is a CommentDetailActivity, which sets the reply target or shows a menu; any
 * other host ignores them. Voice playback state lives on the data item's playing field, so a
 * rebound row restarts from the item's state rather than the view's.
 */
package com.brisavex.trend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.activity.PhotoPreviewActivity;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.text.LinkTouchMovementMethod;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.base.view.voice.CommentVoiceView;
import com.brisavex.trend.CommentDetailActivity;
import com.brisavex.trend.R;

import java.util.List;

import app.trend.action.MentionHelper;
import recycler.BaseRecyclerAdapter;
import app.ui.BaseActivity;

/**
 * 用于评价/回复消息
 */
public class CommentReplyAdapter extends BaseRecyclerAdapter<PersonTrend, BaseViewHolder> {

    //////////////////////////////////////////////////////////////////////////////////////////
    // Field
    //////////////////////////////////////////////////////////////////////////////////////////

    private final BaseActivity host;
    /**
     * Compared with each comment's uid to decide whether the author tag is visible.
     */
    private final long currentUid;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////////////////////

    public CommentReplyAdapter(BaseActivity host, RecyclerView recyclerview,
                               List<PersonTrend> dataValues, long userId) {
        super(recyclerview, R.layout.trend_item_comment_replay, dataValues);
        this.host = host;
        this.currentUid = userId;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Override Method
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void convert(BaseViewHolder viewHolder, final PersonTrend data, int position, boolean isScrolling) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (data == null) return;

        // View
        TextView tvContent = viewHolder.getView(R.id.tvContent);
        UserTagView userTagView = viewHolder.getView(R.id.userTagView);
        View tvAuthorTag = viewHolder.getView(R.id.tvAuthorTag);
        TextView tvTime = viewHolder.getView(R.id.ascd_item_time);
        ImageView ivAvatar = viewHolder.getView(R.id.ascd_item_avatar);
        ImageView commentPic = viewHolder.getView(R.id.commentPic);
        CommentVoiceView commentVoiceView = viewHolder.getView(R.id.commentAudio);

        // 发布者的基本信息
        userTagView.setData(data.getAuthor());
        tvTime.setText(data.getTimeInfo());
        // Both branches set visibility because rows are recycled; without the GONE branch a tag
        // from an earlier item would stay visible.
        if (data.getUid() == currentUid) {
            tvAuthorTag.setVisibility(View.VISIBLE);
        } else {
            tvAuthorTag.setVisibility(View.GONE);
        }

        // 显示评论内容
        tvContent.setMovementMethod(LinkTouchMovementMethod.getInstance());
        String content = data.getContent();
        // For a reply, the text passed to MentionHelper carries a reply prefix. For example,
        // replying to nickname Bob with uid 42 and content "hi" gives
        // "回复<rep_name=Bob,rep_uid=42>：hi".
        if (data.getReportCommenter() != null) {
            content = "回复<rep_name=" + data.getReportCommenter().getNickName() +
                    ",rep_uid=" + data.getReportCommenter().getUid() + ">：" +
                    data.getContent();
        }
        // A tap on rendered content goes to onContentClick with this row's item.
        MentionHelper.showFull(tvContent, content, false, true, null, view -> onContentClick(data, view));

        // 评论中包含图片和语音
        { // 图片
            // Hidden up front so a recycled row never keeps a previous image, including when the
            // request manager is null and the block below is skipped.
            commentPic.setVisibility(View.GONE);
            // The avatar and the comment image load only when the host has a request manager;
            // otherwise both views keep their recycled state.
            if (host.getRequestManager() != null) {
                // 加载用户头像
                AppHelper.INSTANCE.loadAvatar(data.getAuthor().getPhoto(), ivAvatar, false);

                if (data.hasImgs()) {
                    // This replaces the text MentionHelper just rendered, including any reply
                    // prefix, with the raw content, or with "图片评论" when the content is blank.
                    if (StringUtil.INSTANCE.isBlank(data.getContent())) {
                        tvContent.setText("图片评论");
                    } else {
                        tvContent.setText(data.getContent());
                    }
                    commentPic.setVisibility(View.VISIBLE);
                    // Only the first image attachment is shown, loaded as a bitmap into the row's
                    // picture view.
                    host.getRequestManager().asBitmap().load(data.getImageAttaches().get(0).getAddress())
                            .into(commentPic);
                    commentPic.setOnClickListener(view -> onImageClick(data, view));
                } else {
                    commentPic.setVisibility(View.GONE);
                }
            }
        }

        { // 语音
            // This runs after the image block, so for a blank comment that has both an image and
            // audio the text ends as "语音评论", not "图片评论".
            if (data.hasAudio()) {
                if (StringUtil.INSTANCE.isBlank(data.getContent())) {
                    tvContent.setText("语音评论");
                } else {
                    tvContent.setText(data.getContent());
                }
                commentVoiceView.setVisibility(View.VISIBLE);
                commentVoiceView.setComment(true);
                // The item's playing flag is passed in so a rebound row shows the right state. The
                // listener writes start and stop back to the item, so the flag outlives view
                // recycling.
                commentVoiceView.setAudio(data.playing, data.getVoiceAttach().getAddress(), data.getVoiceAttach().getLength(), new CommentVoiceView.VoiceListener() {
                    @Override
                    public void onStart() {
                        data.playing = true;
                    }

                    @Override
                    public void onStop() {
                        data.playing = false;
                    }
                });
            } else {
                commentVoiceView.setVisibility(View.GONE);
            }
        }

        (viewHolder.getView(R.id.item_root)).setOnLongClickListener(view -> onItemLongClick(data, view));
        // onItemLongClick always returns true, which consumes the long-press so this click
        // listener does not also fire after it.
        viewHolder.getView(R.id.item_root).setOnClickListener(view -> onItemClick(data, view));
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Listener Action
    //////////////////////////////////////////////////////////////////////////////////////////

    private void onImageClick(PersonTrend data, View view) {
        // Opens the preview with a one-element array at index 0, matching the single image the row
        // shows.
        PhotoPreviewActivity.Companion.launch(host, new String[]{data.getImageAttaches().get(0).getAddress()}, 0);
    }

    /**
     * 评论的主体部分点击事件
     */
    private void onContentClick(PersonTrend data, Void v) {
        // A content tap does the same as a row tap; in a CommentDetailActivity, this item becomes
        // the reply target.
        if (host instanceof CommentDetailActivity) {// 如果是评论详情
            ((CommentDetailActivity) host).setReplyTarget(data);
        }
    }

    /**
     * 长按事件
     */
    private boolean onItemLongClick(PersonTrend data, View view) {
        // The menu opens with false as its second argument. The event is consumed even when the
        // host is not a CommentDetailActivity.
        if (host instanceof CommentDetailActivity) {
            ((CommentDetailActivity) host).showCommentMenu(data, false);
        }
        return true;
    }

    /**
     * 点击评论
     */
    private void onItemClick(PersonTrend data, View view) {
        if (host instanceof CommentDetailActivity) {// 如果是评论详情
            ((CommentDetailActivity) host).setReplyTarget(data);
        }
    }
}
