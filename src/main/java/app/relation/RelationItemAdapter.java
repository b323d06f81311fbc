/*
 * Binds relation rows whose content depends on a mode fixed at construction. Modes 1 and 2 show
 * the entity's own user, while mode 0 shows a mentor's user plus the mentor's note and voice clip.
 * The action button's label, text color and selected state follow whether a request was already
 * sent. isMaster switches to a bolder style with status icons, a prefixed note and different
 * wording.
 */
package app.relation;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.UserInfoEntity;
import com.brisavex.base.model.entity.user.MentorEntity;
import com.brisavex.base.util.StringUtil;
import com.brisavex.base.util.ViewStyleUtils;
import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.base.view.recyclerview.holder.BaseViewHolder;
import com.brisavex.base.view.user.UserTagView;
import com.brisavex.base.view.voice.CommentVoiceView;
import com.brisavex.relation.R;
import com.brisavex.relation.entity.RelationRecommendEntity;

import java.util.List;

import app.ui.BaseActivity;
import recycler.BaseRecyclerAdapter;

/**
 * 关系页面Item的适配器
 */
public class RelationItemAdapter extends BaseRecyclerAdapter<RelationRecommendEntity, BaseViewHolder> {
    private BaseActivity listener;
    /**
     * Values 0, 1 and 2 select the binding in convert; any other value binds no user data.
     */
    private int mode;
    /**
     * Both colors are resolved once in the constructor rather than on every bind.
     */
    private final int whiteColor;
    private final int accentColor;
    /**
     * Switches name styling, flag icons, the note prefix and the button wording.
     */
    private boolean isMaster;

    public RelationItemAdapter(BaseActivity listener, RecyclerView recyclerView, List<RelationRecommendEntity> list, int mode) {
        // isMaster defaults to false.
        this(listener, recyclerView, list, mode, false);
    }

    public RelationItemAdapter(BaseActivity listener, RecyclerView recyclerView, List<RelationRecommendEntity> list, int mode, boolean isMaster) {
        super(recyclerView, R.layout.view_relation_item, list);
        this.listener = listener;
        this.mode = mode;
        whiteColor = AppHelper.getApplication().getResources().getColor(R.color.white);
        accentColor = AppHelper.getApplication().getResources().getColor(R.color.baby_blue_00e2a5);
        this.isMaster = isMaster;
    }

    @Override
    protected void convert(BaseViewHolder holder, RelationRecommendEntity data, int layoutPosition, boolean isScrolling) {

        // Mode 0 reads the user from the mentor detail, while modes 1 and 2 read the entity's own
        // user info. Only mode 0 shows appRoot.
        if (mode == 1 || mode == 2) {
            bindUserInfo(holder, data.getUserInfoEntity());
            holder.setVisible(R.id.appRoot, false);
        } else if (mode == 0) {
            bindUserInfo(holder, data.getMentorDetailEntity().getUser());
            bindMasterContent(holder, data);
            holder.setVisible(R.id.appRoot, true);
        }

        // Runs after bindUserInfo, which always makes itemBtn visible, so this later call is what
        // hides the button in mode 2.
        holder.setVisible(R.id.itemBtn, mode != 2);
        holder.addOnClickListener(R.id.itemBtn);
        holder.addOnClickListener(R.id.masterContent);
        holder.addOnClickListener(R.id.viewRoot);
    }

    // 导师留言
    private void bindMasterContent(BaseViewHolder holder, RelationRecommendEntity data) {
        // With a null entity or mentor, the note and voice views are left as they were.
        if (data == null || data.getMentorDetailEntity() == null) {
            return;
        }
        MentorEntity mentor = data.getMentorDetailEntity();
        CommentVoiceView voiceView = holder.getView(R.id.voiceView);

        // The note view is hidden when the note is blank.
        holder.setVisible(R.id.masterContent, StringUtil.INSTANCE.isNotBlank(mentor.getNote()));
        if (isMaster) {
            SpannableString span = new SpannableString("招徒令：" + mentor.getNote());
            // Grays only the first four characters, the "招徒令：" prefix, and leaves the note text in
            // its default color.
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray_99)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.setText(R.id.masterContent, span);
        } else {
            holder.setText(R.id.masterContent, mentor.getNote());
        }
        // 声音
        if (StringUtil.INSTANCE.isNotBlank(mentor.getVoiceFile())) {
            voiceView.setVisibility(View.VISIBLE);
            // The playing state is kept on the mentor entity through this listener, so a rebound
            // row passes the current state back into setAudio.
            voiceView.setAudio(mentor.playing, mentor.getVoiceFile(), mentor.getVoiceLength(), new CommentVoiceView.VoiceListener() {
                @Override
                public void onStart() {
                    mentor.playing = true;
                }

                @Override
                public void onStop() {
                    mentor.playing = false;
                }
            });
        } else {
            voiceView.setVisibility(View.GONE);
        }
    }

    // 用户信息
    private void bindUserInfo(BaseViewHolder holder, UserInfoEntity userInfoEntity) {
        // A null user leaves this row's user views unchanged.
        if (userInfoEntity == null) {
            return;
        }
        CircleImageView avatarView = holder.getView(R.id.circleImageView);
        RCImageView familyView = holder.getView(R.id.squareCircleImageView);
        UserTagView userTagView = holder.getView(R.id.userTagView);
        // Images load only when a listener exists; the tag view below is set either way.
        if (listener != null) {
            AppHelper.INSTANCE.loadAvatar(userInfoEntity.getPhoto(), avatarView, false);
            if (userInfoEntity.getHasFamily()) {
                familyView.setVisibility(View.VISIBLE);
                AppHelper.INSTANCE.loadAvatar(userInfoEntity.getFamilyPhoto(), familyView, false);
                familyView.setStrokeColor(ViewStyleUtils.INSTANCE.parseColorSafe(userInfoEntity.getFamilyColor()));
            } else {
                familyView.setVisibility(View.GONE);
            }
        }
        userTagView.setData(userInfoEntity);

        if (isMaster) {
            int color = context.getResources().getColor(R.color.gray_22);
            userTagView.getNameText().setTextColor(color);
            userTagView.getNameText().setTypeface(null, Typeface.BOLD);
            // Master style uses a dark bold 15sp name.
            userTagView.getNameText().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            // 线条颜色
            holder.getView(R.id.vLine).setBackgroundColor(Color.parseColor("#E9E9EA"));
            // 标签
            holder.setTextColor(R.id.masterContent, color);
            ImageView flag = holder.getView(R.id.ivFlag);
            // The hot flag comes first, then the icons for userType 1 and 2. Any other case gets a
            // transparent drawable, so a recycled row drops its older icon.
            if (userInfoEntity.getHotFlag() == 1) {
                flag.setImageResource(R.mipmap.relation_master_hot);
            } else if (userInfoEntity.getUserType() == 1) {
                flag.setImageResource(R.mipmap.ic_navie_new);
            } else if (userInfoEntity.getUserType() == 2) {
                flag.setImageResource(R.mipmap.relation_master_new);
            } else {
                flag.setImageResource(R.drawable.transparency);
            }
        }

        // A sent request gets accent text and an unselected button; an unsent one gets white text
        // and a selected button.
        holder.setTextColor(R.id.itemBtn, userInfoEntity.isSend() ? accentColor : whiteColor);
        if (isMaster) {
            // A sent request always shows the sent label; otherwise mode 1 reads "收徒" and any
            // other mode "拜师". Example: mode 0 unsent gives "拜师", and mode 1 sent in master style
            // gives "已申请".
            holder.setText(R.id.itemBtn, userInfoEntity.isSend() ? "已申请" : mode != 1 ? "拜师" : "收徒");
        } else {
            holder.setText(R.id.itemBtn, userInfoEntity.isSend() ? "已发送" : mode != 1 ? "拜师" : "收徒");
        }
        holder.setSelected(R.id.itemBtn, !userInfoEntity.isSend());
        holder.setVisible(R.id.itemBtn, true);
    }
}
