/*
 * A single apprentice header cell showing a member's circular photo, a top-flag marker, a selector
 * image and an optional limit message. bindMember fills it from a PersonInfo, setRecommendHead
 * turns it into a recruit entry, and the remaining setters adjust the marker, limit row and
 * border. The image loader comes from the Context at construction, so a context that is not a
 * GlideRequestsProvider makes bindMember do nothing. Click listeners are attached only when
 * postion is 1.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.app.GlideRequestsProvider;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.netimpl.PartyStatusManager;
import com.brisavex.loveparty.ui.relation.RelationRecommendActivity;
import com.brisavex.base.view.image.CircleImageView;

import com.brisavex.util.StringUtils;

/**
 * 亲密关系头部
 */
public class RelationHeaderView extends RelativeLayout {
    @BindView(R.id.civ_selector) ImageView mHeadChoice;
    @BindView(R.id.civ_apprentice_head) CircleImageView mHeadImg;
    @BindView(R.id.iv_head_top_flag) ImageView mHeadTop;
    @BindView(R.id.ll_relation_apprentice_limit) LinearLayout mLimitRoot;
    @BindView(R.id.tv_relation_apprentice_limit_content) TextView mLimitContent;

    /**
     * Stays null unless the constructing context implements GlideRequestsProvider.
     */
    private ImageLoader glideRequests;

    public RelationHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context instanceof GlideRequestsProvider) {
            glideRequests = ((GlideRequestsProvider) context).getGlideRequests();
        }

        LayoutInflater.from(context).inflate(2131493564, this);
        ButterKnife.bind(this);
    }

    /**
     * 绑定数据
     */
    public void bindMember(int postion, MentorDetailEntity.PersonInfo person, PartyStatusManager.ApprenticeCallback callback) {
        // An early return leaves every view as it was.
        if (null == person || null == person.getMember() || glideRequests == null) {
            return;
        }

        MentorDetailEntity.PersonInfo memberPerson = person;

        UserInfoEntity user = memberPerson.getMember();
        if (glideRequests != null) {
            ImageRequest<Drawable> builder = glideRequests.load(user.getPhoto());
            builder.placeholder(2131624068);
            builder.circleCrop();
            builder.into(mHeadImg);
        }

        mHeadImg.setVisibility(VISIBLE);
        //只有置顶的情况隐藏小标
        mHeadTop.setVisibility(memberPerson.isTopFlag() ? GONE : VISIBLE);
        //第一个进行显示设定
        mHeadChoice.setVisibility(memberPerson.isTopFlag() && postion == 1 ? VISIBLE : GONE);
        //隐藏，进行默认状态不显示
        mLimitRoot.setVisibility(GONE);

        // Other positions attach no listener here, so any listener set earlier stays in place.
        if (postion == 1) {
            mHeadImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onApprenticeClick(memberPerson);
                    }
                }
            });
        }
    }

    /**
     * 设置限制提示内容
     */
    public void setLimitContent(String content) {
        // The marker is forced visible whatever the content is. Empty content hides the limit row
        // and keeps its old text.
        mHeadTop.setVisibility(VISIBLE);
        if (!StringUtils.isEmpty(content)) {
            mLimitContent.setText(content);
        }
        mLimitRoot.setVisibility(StringUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    /**
     * 设置是否去收徒弟
     */
    public void setRecommendHead(int postion, BaseActivity activity) {
        // Position 1 shows the head and opens RelationRecommendActivity with 0 on tap; any other
        // position hides the head.
        mHeadImg.setVisibility(postion == 1 ? VISIBLE : GONE);
        if (postion == 1) {
            mHeadImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) {
                        RelationRecommendActivity.start(activity, 0);
                    }
                }
            });
        }
    }

    /**
     * 设置置顶标识是否显示
     */
    public void setHeadTopVisible(boolean isVisible) {
        mHeadTop.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Applies one fixed colour resource to the head border.
     */
    public void setHeadBorderColor() {
        mHeadImg.setBorderColor(getResources().getColor(2131099788));
    }
}
