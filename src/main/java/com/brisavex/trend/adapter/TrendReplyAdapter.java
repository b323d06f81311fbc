/*
 * Renders replies under a comment, each as one styled line: "Author: content", or "Author回复Target:
 * content" when the reply targets someone other than the current comment. Names are clickable and
 * open profile pages, and a tap on the body opens the detail screen for the comment set through
 * setCurrentComment, passing rootId and parentId along. Each line starts from the text
 * MentionHelper renders into the TextView; the name and separator are then inserted in front, and
 * the result is set back. Rows past position 5 are not bound.
 */
package com.brisavex.trend.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.trend.PersonTrend;
import com.brisavex.base.module.AppRouter;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.text.LinkTouchMovementMethod;
import com.brisavex.trend.CommentDetailActivity;
import com.brisavex.trend.R;

import java.util.List;

import app.trend.action.MentionHelper;
import recycler.BaseRecyclerAdapter;
import app.ui.BaseActivity;

/**
 * 评论中的回复列表
 */
public class TrendReplyAdapter extends BaseRecyclerAdapter<PersonTrend, BaseViewHolder> {

    //////////////////////////////////////////////////////////////////////////////////////////
    // Field
    //////////////////////////////////////////////////////////////////////////////////////////

    // Data
    private final BaseActivity host;
    /**
     * Passed unchanged to CommentDetailActivity.Launcher.start; both stay 0 unless a caller
     * assigns them.
     */
    public long rootId = 0;
    public long parentId = 0;

    /**
     * The comment whose replies are listed. While null, body taps do nothing and every row uses
     * the plain "Author: " form.
     */
    private PersonTrend currentComment;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////////////////////

    public TrendReplyAdapter(BaseActivity appActivity, RecyclerView recyclerview, List<PersonTrend> dataValues) {
        super(recyclerview, R.layout.trend_item_replay, dataValues);
        this.host = appActivity;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Override Method
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void convert(BaseViewHolder helper, PersonTrend data, int position, boolean isScrolling) {
        // Only positions 0 to 5 are bound, so at most six rows get content. An early return leaves
        // a recycled row with its previous text.
        if (host.isDestroyed() || position > 5 || data == null || data.getAuthor() == null) return;
        TextView tv = helper.getView(R.id.tvTrendComment);

        String content = data.getContent();
        // For a blank body, an image takes precedence over audio when choosing the placeholder;
        // with neither, the body is empty.
        if (StringUtil.INSTANCE.isBlank(content)) {
            if (data.hasImgs()) {
                content = "图片评论";
            } else if (data.hasAudio()) {
                content = "语音评论";
            } else {
                content = "";
            }
        }

        // A TextView needs a movement method for its ClickableSpans to receive taps.
        tv.setMovementMethod(LinkTouchMovementMethod.getInstance());

        // The author and target names each get their own span object, because setting a span
        // instance that is already attached just moves it to the new range.
        ForegroundColorSpan colorSpanUser = new ForegroundColorSpan(AppHelper.INSTANCE.getColor(R.color.blue_8860FE));
        ForegroundColorSpan colorSpanToUser = new ForegroundColorSpan(AppHelper.INSTANCE.getColor(R.color.blue_8860FE));
        ForegroundColorSpan colorSpanOffSet = new ForegroundColorSpan(AppHelper.INSTANCE.getColor(R.color.transparent_4D));

        // 文本部分的颜色
        ForegroundColorSpan spanTextColor = new ForegroundColorSpan(AppHelper.INSTANCE.getColor(R.color.black));

        // MentionHelper renders into the TextView first, and its text is read back below as the
        // start of the line.
        MentionHelper.showWithFlags(tv, content, false, true, null);

        SpannableStringBuilder line = new SpannableStringBuilder(tv.getText());

        // Body spans are exclusive at both ends, so text inserted at index 0 later does not take
        // on the body's click or black color.
        line.setSpan(new ClickListenerSpan(this::openCommentDetail), 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        line.setSpan(spanTextColor, 0, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString ssAuthor = new SpannableString(data.getAuthor().getNickName());
        ssAuthor.setSpan(new ClickListenerSpan(view -> onAuthorClick(data, view)), 0, ssAuthor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssAuthor.setSpan(colorSpanUser, 0, ssAuthor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        line.insert(0, ssAuthor);
        // Insert offsets are counted from the nickname. For example, nickname "Ann" gives
        // authorEnd 3; "回复" then occupies 3 to 5, replyEnd is 5, and "Bob: " is inserted at 5.
        int authorEnd = ssAuthor.length();
        if (currentComment != null && data.getReportCommenter() != null) {
            // When the reply's target id equals the current comment's id, only ": " follows the
            // author, with no target name.
            if (data.getReportId() != currentComment.getCommentId()) { // 如果回复的目标不是自己
                // 嵌入一个回复
                SpannableString ssHuifu = new SpannableString("回复");
                ssHuifu.setSpan(colorSpanOffSet, 0, ssHuifu.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                line.insert(authorEnd, ssHuifu);
                int replyEnd = authorEnd + ssHuifu.length();
                // 被回复的人：
                String atName = data.getReportCommenter().getNickName() + ": ";
                SpannableString ssName = new SpannableString(atName);
                ssName.setSpan(new ClickListenerSpan(view -> onReportAuthorClick(data, view)), 0, ssName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssName.setSpan(colorSpanToUser, 0, ssName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 插入spannableString
                line.insert(replyEnd, ssName);
            } else {
                // 回复自己
                SpannableString ssName = new SpannableString(": ");
                // 2 is the length of ": ", so the grey span covers the whole separator.
                ssName.setSpan(colorSpanOffSet, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 插入spannableString
                line.insert(authorEnd, ssName);
            }
        } else {
            SpannableString ssName = new SpannableString(": ");
            ssName.setSpan(colorSpanOffSet, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 插入spannableString
            line.insert(authorEnd, ssName);
        }

        // This replaces the text MentionHelper set with the full line: name, optional target, then
        // body.
        tv.setText(line);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Listener Action
    //////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 点击
     */
    private void openCommentDetail(View view) {
        // Without a current comment, the tap is ignored.
        if (currentComment == null) return;
        CommentDetailActivity.Launcher.start(host, currentComment, parentId, rootId);
    }

    /**
     * 点击作者跳转到主页
     */
    private void onAuthorClick(PersonTrend data, View view) {
        // Opens the reply author's page; onReportAuthorClick below passes the same argument 2 for
        // the target's page.
        AppRouter.INSTANCE.openPersonInfoPage(host, data.getAuthor().getUid(), 2);
    }

    /**
     * 点击回复作者，跳到该作者主页
     */
    private void onReportAuthorClick(PersonTrend data, View view) {
        AppRouter.INSTANCE.openPersonInfoPage(host, data.getReportCommenter().getUid(), 2);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Other Method
    //////////////////////////////////////////////////////////////////////////////////////////

    public void setCurrentComment(PersonTrend currentComment) {
        this.currentComment = currentComment;
    }

    /**
     * 可点击且无下划线的 Span
     */
    private class ClickListenerSpan extends ClickableSpan implements View.OnClickListener {

        /**
         * Any tap on the span is forwarded to this listener.
         */
        private final View.OnClickListener listener;

        public ClickListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        /**
         * Drawn in the paint's link color with no underline; the ForegroundColorSpan set over the
         * same range also sets the text color.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        /**
         * This one method satisfies both ClickableSpan's abstract onClick and
         * View.OnClickListener.
         */
        @Override
        public void onClick(@NonNull View widget) {
            listener.onClick(widget);
        }
    }
}
