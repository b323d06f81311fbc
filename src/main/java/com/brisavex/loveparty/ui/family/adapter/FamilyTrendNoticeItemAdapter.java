/*
 * Binds each PersonTrend notice, which pairs an actor with the trend it refers to, into an
 * item_persontrend_notice row. Each row shows the actor's avatar with an optional decoration, the
 * nickname, the publish time, a preview of the referenced trend and a comment line. The type flag
 * given at construction chooses the comment line, shows tv_vip only for type 3 and decides where a
 * tap on the row goes. The preview shows the first image if there is one, else the text, else a
 * voice icon, and setShow makes sure the row shows at most one of the image and text views.
 */
package com.brisavex.loveparty.ui.family.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.model.FamilyBackpackProductEntity;
import com.brisavex.base.view.adapter.base.BaseRecyclerAdapter2;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.ui.family.FamilyTrendCommentDetailActivity;
import com.brisavex.loveparty.ui.family.FamilyTrendNoticeFragment;
import app.trend.action.MentionHelper;
import com.brisavex.loveparty.view.AvatarView;
import com.brisavex.user.model.entity.PersonTrend;
import com.brisavex.user.trend.TrendDetailActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import com.brisavex.util.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 家族动态消息列表
 */
public class FamilyTrendNoticeItemAdapter extends BaseRecyclerAdapter2<PersonTrend, BaseViewHolder> {

    private int avatarSide;
    private FamilyTrendNoticeFragment fragment;

    /**
     * Set once from the constructor flag. Values 0 to 5 each pick a comment-line behaviour in
     * convert, and any other value matches no case there.
     */
    private int type;

    private static final String COMMENT_IMAGE = "(图片)";
    private static final String COMMENT_AUDIO = "(语音)";
    private static final String LIKE_CONTENT = "为你点赞~";
    private static final String MY_LIKE_CONTENT = "我点赞~";
    /**
     * A single instance reused on every bind instead of creating one per row. Its value only
     * matters within the convert call that set it.
     */
    private Calendar calendar;

    public FamilyTrendNoticeItemAdapter(FamilyTrendNoticeFragment fragment, int flag, RecyclerView recyclerView
            , List<PersonTrend> data) {
        super(recyclerView, R.layout.item_persontrend_notice, data);
        this.fragment = fragment;
        this.type = flag;
        // The avatar size in pixels is read once here and passed to every loadAvatar call.
        avatarSide = fragment.getResources().getDimensionPixelSize(R.dimen.main_item_avatar_side);
        calendar = Calendar.getInstance(Locale.CHINA);
    }

    @Override
    protected void convert(BaseViewHolder holder, PersonTrend item, int position, boolean isScrolling) {
        AvatarView avatarView = (AvatarView) holder.getView(R.id.iv_avatar);
        //设置头像框
        UserInfoEntity infoEntity = item.getActor();
        // A row with no actor returns at once, so none of its views are set on this bind.
        if (infoEntity == null) {
            return;
        }

        FamilyBackpackProductEntity decorate = infoEntity.getCurrentAvatarDecorate();
        // Without a decoration, 0 and null are passed as the decoration's identify and icon.
        if (decorate == null) {
            avatarView.loadAvatar(0, null, avatarSide, infoEntity, fragment.getGlideRequests());
        } else {
            avatarView.loadAvatar(decorate.getIdentify(), decorate.getIcon(), avatarSide, infoEntity, fragment.getGlideRequests());
        }
        //设置vip标示
        holder.setVisible(R.id.tv_vip, this.type == 3);
        //昵称
        holder.setText(R.id.tv_nickname, infoEntity.getNickName());
        //时间
        calendar.setTimeInMillis(item.getPublishTimestamp());
        Date date = calendar.getTime();
        // The publish timestamp goes into the Calendar and back out as milliseconds for TimeUtil
        // to format. The getPublishTime text is used only when the date is null.
        String time = date != null ? TimeUtil.getTimeShowString(date.getTime(), false) : item.getPublishTime();
        holder.setText(R.id.tv_time, time);

        ImageView ivImage = (ImageView) holder.getView(R.id.iv_image);
        PersonTrend trendEntity = item.getCircle();
        if (trendEntity != null) {
            List<PersonTrend.Attach> images = trendEntity.getImageAttachs();
            PersonTrend.Attach voice = trendEntity.getVoiceAttach();
            // The preview follows a fixed precedence: image, then text, then voice, then nothing.
            // For example, a trend that has both images and text shows only the first image's
            // thumbnail.
            if (images.size() > 0) {
                if (fragment.getGlideRequests() != null) {
                    fragment.getGlideRequests().load(images.get(0).getAddress()).centerCrop().into(ivImage);
                } else {
                    // With no Glide requests available, a placeholder background is used instead
                    // of the thumbnail.
                    ivImage.setBackgroundResource(R.drawable.ic_family_trend_image);
                }
                setShow(holder, true, false);
            } else if (!StringUtils.isEmpty(trendEntity.getContent())) {
                MentionHelper.show((TextView) holder.getView(R.id.tv_text), trendEntity.getContent());
                setShow(holder, false, true);
            } else if (voice != null) {
                if (fragment.getGlideRequests() != null) {
                    // Any pending Glide load is cleared and the drawable removed, so an earlier
                    // image request for this recycled view can't cover the voice background.
                    fragment.getGlideRequests().clear(ivImage);
                }
                ivImage.setImageDrawable(null);
                ivImage.setBackgroundResource(R.drawable.ic_family_trend_voice);
                setShow(holder, true, false);
            } else {
                setShow(holder, false, false);
            }
        } else {
            setShow(holder, false, false);
        }
        //显示文字评论
        TextView tvContent = (TextView) holder.getView(R.id.tv_content_comment);
        // Types 0 and 4 show the reply text built by getCommentContent, type 1 shows LIKE_CONTENT
        // and type 5 shows MY_LIKE_CONTENT. Types 2 and 3 hide the line.
        switch (this.type) {
            case 0: {
                MentionHelper.show(tvContent, getCommentContent(item));
                holder.setVisible(R.id.tv_content_comment, true);
            }
            break;
            case 1:
                //为你点赞
                holder.setText(R.id.tv_content_comment, LIKE_CONTENT);
                holder.setVisible(R.id.tv_content_comment, true);
                break;
            case 2:
            case 3:
                holder.setVisible(R.id.tv_content_comment, false);
                break;
            case 4:
                MentionHelper.show(tvContent, getCommentContent(item));
                holder.setVisible(R.id.tv_content_comment, true);
                break;
            case 5:
                //我点赞
                holder.setText(R.id.tv_content_comment, MY_LIKE_CONTENT);
                holder.setVisible(R.id.tv_content_comment, true);
                break;
        }

        holder.setClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comment notices (types 0 and 4) open the comment detail screen with the whole
                // item. All other types open the trend detail screen by circle id and family id.
                if (type != 0 && type != 4) {
                    TrendDetailActivity.launcher.start(fragment.getContext(), item.getCircleId(), item.getFamilyId(), false);
                } else {
                    FamilyTrendCommentDetailActivity.start(fragment.getBaseActivity(), item);
                }
            }
        });
    }

    /**
     * Builds the text from the notice item's own attachments, not the circle's. It adds one tag
     * for images, one tag for voice and then the content. For example, one image, a voice clip and
     * the content "hi" give "(图片)(语音)hi".
     */
    private String getCommentContent(PersonTrend item) {
        StringBuilder sb = new StringBuilder();
        if (item.getImageAttachs().size() > 0) {
            sb.append(COMMENT_IMAGE);
        }
        if (item.getVoiceAttach() != null) {
            sb.append(COMMENT_AUDIO);
        }
        sb.append(item.getContent());
        return sb.toString();
    }

    /**
     * Toggles the two preview views together, so every branch in convert sets both of them.
     */
    private void setShow(BaseViewHolder holder, boolean imgShow, boolean txtShow) {
        holder.setVisible(R.id.iv_image, imgShow);
        holder.setVisible(R.id.tv_text, txtShow);
    }
}
