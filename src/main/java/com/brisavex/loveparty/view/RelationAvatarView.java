/*
 * Shows a mentor's circular avatar and name above up to five small apprentice avatars, all driven
 * by the RelationShipActivity.Box passed to bind. bind stores the box, proxy and host activity in
 * fields that the later steps and click handlers read. It then clears the three slot lists and
 * runs margins, big avatar and small slots in that order. setupSmallAvatars puts the first N slots
 * into the lists for N apprentices, and loadUndergraduateAvatars fills them by matching index.
 * When box.isMaster and mentorDetail.isSelf() both hold and fewer than five apprentices exist, the
 * next free slot opens RecommendApprenticeActivity.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.library.ResourceHelper;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.base.DataEvent;
import com.brisavex.loveparty.ui.relation.ApprenticeActivity;
import com.brisavex.loveparty.ui.relation.RecommendApprenticeActivity;
import com.brisavex.loveparty.ui.relation.RelationShipActivity;
import com.brisavex.loveparty.ui.relation.proxy.RelationProxy;
import com.brisavex.base.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲密关系头像控件
 */
public class RelationAvatarView extends RelativeLayout {
    /**
     * The big avatar shows mentorDetail's user; masterClick is wired to the view with id
     * civ_big_relation_avatar_view.
     */
    @BindView(R.id.iv_big_relation_avatar_view) CircleImageView mBigAvatar;
    @BindView(R.id.tv_big_relation_avatar_name) TextView mBigName;

    /**
     * Each of the five slots has a root frame, an avatar, a selector image and an RCRelativeLayout
     * overlay, and slot k's four views are always used together.
     */
    @BindView(R.id.fl_small_relation_avatar_01) FrameLayout mSmallRoot01;
    @BindView(R.id.civ_small_relation_avatar_01) CircleImageView mSmallAvatar01;
    @BindView(R.id.civ_selector_01) ImageView mSelector01;
    @BindView(R.id.rl_small_selector_01) RCRelativeLayout mView01;

    @BindView(R.id.fl_small_relation_avatar_02) FrameLayout mSmallRoot02;
    @BindView(R.id.civ_small_relation_avatar_02) CircleImageView mSmallAvatar02;
    @BindView(R.id.civ_selector_02) ImageView mSelector02;
    @BindView(R.id.rl_small_selector_02) RCRelativeLayout mView02;

    @BindView(R.id.fl_small_relation_avatar_03) FrameLayout mSmallRoot03;
    @BindView(R.id.civ_small_relation_avatar_03) CircleImageView mSmallAvatar03;
    @BindView(R.id.civ_selector_03) ImageView mSelector03;
    @BindView(R.id.rl_small_selector_03) RCRelativeLayout mView03;

    @BindView(R.id.fl_small_relation_avatar_04) FrameLayout mSmallRoot04;
    @BindView(R.id.civ_small_relation_avatar_04) CircleImageView mSmallAvatar04;
    @BindView(R.id.civ_selector_04) ImageView mSelector04;
    @BindView(R.id.rl_small_selector_04) RCRelativeLayout mView04;

    @BindView(R.id.fl_small_relation_avatar_05) FrameLayout mSmallRoot05;
    @BindView(R.id.civ_small_relation_avatar_05) CircleImageView mSmallAvatar05;
    @BindView(R.id.civ_selector_05) ImageView mSelector05;
    @BindView(R.id.rl_small_selector_05) RCRelativeLayout mView05;

    /**
     * 小头像集合
     */
    private List<CircleImageView> smallAvatars = new ArrayList<>();
    /**
     * Parallel to smallAvatars: index i in all three lists belongs to the same slot and to
     * apprentice i, so they must be filled in the same order.
     */
    private List<ImageView> smallSelectors = new ArrayList<>();
    private List<RCRelativeLayout> smallViews = new ArrayList<>();
    /**
     * These four fields are set only by bind; masterClick returns early while box is still null.
     */
    private RelationShipActivity.Box box;
    private RelationProxy relationProxy;
    private BaseActivity hostActivity;
    private MentorDetailEntity mentorDetail;

    /**
     * Inflates the layout with this view as its parent, then binds the annotated fields, which are
     * usable only after ButterKnife.bind returns.
     */
    public RelationAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(2131493566, this);
        ButterKnife.bind(this);
    }

    /**
     * 亲密关系
     */
    public void bind(BaseActivity activity, RelationShipActivity.Box box, RelationProxy relationProxy) {
        // When this guard fails nothing is stored, and whatever an earlier bind set stays in
        // place.
        if (activity == null || box == null || box.mentorDetailEntity == null) {
            return;
        }
        this.box = box;
        this.relationProxy = relationProxy;
        this.hostActivity = activity;
        this.mentorDetail = box.mentorDetailEntity;

        // Clearing first keeps a second bind from appending slots again; without it the lists
        // would grow past five and index i would no longer match apprentice i.
        smallAvatars.clear();
        smallSelectors.clear();
        smallViews.clear();
        // Runs after the fields are assigned because each step reads hostActivity, mentorDetail or
        // box.
        adjustSmallRootMargins();
        updateBigAvatar();
        setupSmallAvatars(box.isMaster);
    }

    /**
     * 根据屏幕宽度调整两侧小头像的边距
     */
    private void adjustSmallRootMargins() {
        // "window" is the value of Context.WINDOW_SERVICE; the display width is in pixels.
        WindowManager windowManager = (WindowManager) hostActivity.getSystemService("window");
        if (windowManager != null) {
            int width = windowManager.getDefaultDisplay().getWidth();
            RelativeLayout.LayoutParams params01 = (RelativeLayout.LayoutParams) mSmallRoot01.getLayoutParams();
            RelativeLayout.LayoutParams params02 = (RelativeLayout.LayoutParams) mSmallRoot02.getLayoutParams();
            RelativeLayout.LayoutParams params04 = (RelativeLayout.LayoutParams) mSmallRoot04.getLayoutParams();
            RelativeLayout.LayoutParams params05 = (RelativeLayout.LayoutParams) mSmallRoot05.getLayoutParams();
            // Only an exact width of 720 takes the wider margins. For example, a width of 1080
            // gives slot 1 a left margin of dp2px(10) and slot 2 a left margin of dp2px(45). Slot
            // 3 keeps its layout margins in both branches.
            if (width == 720) {
                params01.leftMargin = ResourceHelper.getInstance().dp2px(25.0F);
                params02.leftMargin = ResourceHelper.getInstance().dp2px(60.0F);
                params04.rightMargin = ResourceHelper.getInstance().dp2px(60.0F);
                params05.rightMargin = ResourceHelper.getInstance().dp2px(25.0F);
            } else {
                params01.leftMargin = ResourceHelper.getInstance().dp2px(10.0F);
                params02.leftMargin = ResourceHelper.getInstance().dp2px(45.0F);
                params04.rightMargin = ResourceHelper.getInstance().dp2px(45.0F);
                params05.rightMargin = ResourceHelper.getInstance().dp2px(10.0F);
            }
        }
    }

    /**
     * 更新导师头像
     */
    private void updateBigAvatar() {
        // Without a user, neither the border, the name nor the photo is touched.
        if (null == mentorDetail || null == mentorDetail.getUser()) {
            return;
        }

        // The border colour resource depends on whether mentorDetail.isMaster(box.uid) holds.
        mBigAvatar.setBorderColorResource(mentorDetail.isMaster(box.uid) ? 2131099742 : 2131099848);
        mBigName.setText(mentorDetail.getUser().getNickName());

        // The photo loads only when the host supplies a request builder, but the name above is set
        // either way; override(150) requests a 150-pixel image.
        if (hostActivity.getGlideRequests() != null) {
            ImageRequest<Drawable> builder = hostActivity.getGlideRequests().load(mentorDetail.getUser().getPhoto());
            builder.placeholder(2131624068);
            builder.override(150);
            builder.into(mBigAvatar);
        }
    }

    /**
     * 关系小头像
     */
    private void setupSmallAvatars(boolean isMaster) {
        // The apprentice count decides how many slots are filled.
        if (box == null || null == box.mentorDetailEntity || null == box.mentorDetailEntity.getUndergraduates()) {
            return;
        }

        // For example, size 2 puts slots 1 and 2 into the lists and loads them. If the master/self
        // check passes, slot 3 also shows and acts as the recruit entry. Size 5 leaves no free
        // slot, so there is no recruit entry, and sizes above 5 fall to default and fill nothing.
        int size = box.mentorDetailEntity.getUndergraduates().size();
        switch (size) {
            // With no apprentices, slot 1 serves only as the recruit entry, and only under the
            // same master/self condition.
            case 0:
                if (!isMaster || !mentorDetail.isSelf()) {
                    break;
                }
                mSmallAvatar01.setVisibility(VISIBLE);
                // The listener goes on the root frame, not on the avatar inside it.
                setClickListener(mSmallRoot01);
                break;
            case 1:
                //关系列表小头像
                smallAvatars.add(mSmallAvatar01);
                smallSelectors.add(mSelector01);
                smallViews.add(mView01);
                loadUndergraduateAvatars(smallAvatars);
                if (isMaster && mentorDetail.isSelf()) {
                    mSmallAvatar02.setVisibility(VISIBLE);
                    setClickListener(mSmallRoot02);
                }
                break;
            case 2:
                //关系列表小头像
                smallAvatars.add(mSmallAvatar01);
                smallAvatars.add(mSmallAvatar02);
                smallSelectors.add(mSelector01);
                smallSelectors.add(mSelector02);
                smallViews.add(mView01);
                smallViews.add(mView02);
                loadUndergraduateAvatars(smallAvatars);
                if (isMaster && mentorDetail.isSelf()) {
                    mSmallAvatar03.setVisibility(VISIBLE);
                    setClickListener(mSmallRoot03);
                }
                break;
            case 3:
                //关系列表小头像
                smallAvatars.add(mSmallAvatar01);
                smallAvatars.add(mSmallAvatar02);
                smallAvatars.add(mSmallAvatar03);
                smallSelectors.add(mSelector01);
                smallSelectors.add(mSelector02);
                smallSelectors.add(mSelector03);
                smallViews.add(mView01);
                smallViews.add(mView02);
                smallViews.add(mView03);
                loadUndergraduateAvatars(smallAvatars);
                if (isMaster && mentorDetail.isSelf()) {
                    mSmallAvatar04.setVisibility(VISIBLE);
                    setClickListener(mSmallRoot04);
                }
                break;
            case 4:
                //关系列表小头像
                smallAvatars.add(mSmallAvatar01);
                smallAvatars.add(mSmallAvatar02);
                smallAvatars.add(mSmallAvatar03);
                smallAvatars.add(mSmallAvatar04);
                smallSelectors.add(mSelector01);
                smallSelectors.add(mSelector02);
                smallSelectors.add(mSelector03);
                smallSelectors.add(mSelector04);
                smallViews.add(mView01);
                smallViews.add(mView02);
                smallViews.add(mView03);
                smallViews.add(mView04);
                loadUndergraduateAvatars(smallAvatars);
                if (isMaster && mentorDetail.isSelf()) {
                    mSmallAvatar05.setVisibility(VISIBLE);
                    setClickListener(mSmallRoot05);
                }
                break;
            case 5:
                //关系列表小头像
                smallAvatars.add(mSmallAvatar01);
                smallAvatars.add(mSmallAvatar02);
                smallAvatars.add(mSmallAvatar03);
                smallAvatars.add(mSmallAvatar04);
                smallAvatars.add(mSmallAvatar05);
                smallSelectors.add(mSelector01);
                smallSelectors.add(mSelector02);
                smallSelectors.add(mSelector03);
                smallSelectors.add(mSelector04);
                smallSelectors.add(mSelector05);
                smallViews.add(mView01);
                smallViews.add(mView02);
                smallViews.add(mView03);
                smallViews.add(mView04);
                smallViews.add(mView05);
                loadUndergraduateAvatars(smallAvatars);
                break;
            default:
                break;
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListener(FrameLayout fl) {
        // Records one of two DataEvent marks, depending on whether mentorDetail has a family,
        // before opening RecommendApprenticeActivity.
        fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hostActivity == null) {
                    return;
                }
                if (mentorDetail != null && mentorDetail.getFamily() != null) {
                    DataEvent.RELATION_FAMILY_APPRENTICE.mark();
                } else {
                    DataEvent.RELATION_CHOICE_APPRENTICE.mark();
                }
                RecommendApprenticeActivity.start(hostActivity);
            }
        });
    }

    /**
     * 加载徒弟列表头像
     */
    private void loadUndergraduateAvatars(List<CircleImageView> smallAvatars) {
        // Walks the apprentices by index and uses slot i from the list; setupSmallAvatars sized
        // the list to the apprentice count, so get(i) stays in range.
        if (null == mentorDetail.getUndergraduates() || mentorDetail.getUndergraduates().size() == 0) {
            return;
        }
        for (int i = 0; i < mentorDetail.getUndergraduates().size(); i++) {
            CircleImageView view = smallAvatars.get(i);
            // A null slot ends the whole method, so later slots stay unloaded and no click
            // listeners are attached.
            if (view == null) {
                return;
            }

            ImageRequest<Drawable> builder = hostActivity.getGlideRequests().load(mentorDetail.getUndergraduates().get(i).getMember().getPhoto());
            builder.placeholder(2131624068);
            builder.override(150);
            builder.into(view);

            // The apprentice whose uid equals box.uid gets the same border resource the big avatar
            // uses when isMaster(box.uid) holds.
            if (mentorDetail.getUndergraduates().get(i).getUid() == box.uid) {
                view.setBorderColorResource(2131099742);
            }

            // The selector and overlay are shown only when box.uid is the signed-in uid from
            // UserConfig and box.isMaster holds. In that case the selector is visible only for
            // top-flagged apprentices; otherwise neither view is changed here.
            if (box.uid == UserConfig.getInstance().getUid() && box.isMaster) {
                if(mentorDetail.getUndergraduates().get(i).isTopFlag()) {
                    smallSelectors.get(i).setVisibility(VISIBLE);
                } else {
                    smallSelectors.get(i).setVisibility(GONE);
                }
                smallViews.get(i).setVisibility(VISIBLE);
            }
            view.setVisibility(VISIBLE);
        }

        // Each filled slot gets a listener that captures its own index through the local position.
        // A tap highlights that slot, then passes the apprentice at that index and the index to
        // relationProxy.
        if (box.isMaster) {
            for (int i = 0; i < smallAvatars.size(); i++) {
                int position = i;
                smallAvatars.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        highlightSelected(position);

                        relationProxy.setIndicatorPosition(mentorDetail.getUndergraduates().get(position), position);
                    }
                });
            }
        }
    }

    /**
     * 点击徒弟亮显
     */
    private void highlightSelected(int position) {
        // Shows every overlay, then hides the one at position, so only the tapped slot appears
        // without an overlay. For example, tapping slot 2 of 3 leaves overlays 1 and 3 visible and
        // 2 gone.
        if (smallViews.size() <= 0) { return; }

        for (RCRelativeLayout rc : smallViews) {
            rc.setVisibility(View.VISIBLE);
        }

        smallViews.get(position).setVisibility(View.GONE);
    }

    /**
     * Builds a new Box with only the mentor detail and isMaster copied, leaving uid unset on it,
     * and opens ApprenticeActivity with it.
     */
    @OnClick(R.id.civ_big_relation_avatar_view)
    void masterClick() {
        if (box == null) {
            return;
        }
        RelationShipActivity.Box mBox = new RelationShipActivity.Box();
        mBox.mentorDetailEntity = mentorDetail;
        mBox.isMaster = box.isMaster;
        ApprenticeActivity.start(hostActivity, mBox);
    }
}
