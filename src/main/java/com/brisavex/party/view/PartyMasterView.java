/*
 * Shows the current user's master card with avatar, nickname and sex icon, or a prompt to become
 * master, chosen from the user record in UserConfig. setActivity must run first: it decides which
 * views show and stores the activity that two of the click handlers pass to their launchers. Each
 * click handler returns early on a fast repeat click before opening its screen.
 */
package com.brisavex.party.view;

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
import butterknife.OnClick;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.model.AppConfig;
import com.brisavex.model.UmengEvent;
import com.brisavex.party.master.MasterActivity;
import com.brisavex.party.master.MasterEnergyActivity;
import com.brisavex.party.master.MasterUpgradeActivity;
import com.brisavex.util.ViewUtils;

/**
 * Description :  做主人View
 */
public class PartyMasterView extends RelativeLayout {
    @BindView(R.id.iv_become_star)
    ImageView mBecomeStar;

    @BindView(R.id.iv_master_home)
    ImageView ivMasterHome;

    @BindView(R.id.ll_master_root)
    LinearLayout mMasterRoot;

    @BindView(R.id.Cirv_avatar)
    ImageView mStarAvatar;
    @BindView(R.id.tv_nickname)
    TextView mStarNickName;
    @BindView(R.id.tv_sex)
    ImageView mStarSex;

    /**
     * Set only by setActivity. becomeStar and clickMasterDetail hand it to their launchers, while
     * clickMasterHome uses the view's own context.
     */
    private BaseActivity activity;

    public PartyMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_party_master, this);
        ButterKnife.bind(this);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
        if (UserConfig.getInstance().getUser().isMaster()) {
            // If the activity has no image loader, the avatar keeps its layout default, but the
            // nickname and sex still update.
            if (activity.getGlideRequests() != null) {
                ImageRequest<Drawable> request = activity.getGlideRequests().load(UserConfig.getInstance().getAvatar());
                request.placeholder(R.mipmap.avatar);
                request.dontAnimate();
                request.into(mStarAvatar);
            }
            mStarNickName.setText(UserConfig.getInstance().getNickname());
            // Sex is carried by the selected state: male is selected.
            mStarSex.setSelected(UserConfig.getInstance().getUser().isMale());

            mMasterRoot.setVisibility(View.VISIBLE);
            mBecomeStar.setVisibility(View.GONE);
            ivMasterHome.setVisibility(View.VISIBLE);
        } else {
            mMasterRoot.setVisibility(View.GONE);
            mBecomeStar.setVisibility(View.VISIBLE);
            ivMasterHome.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_become_star)
    void becomeStar() {
        // The click event is sent before the fast-click check, so filtered repeat taps are counted
        // too. clickMasterHome does the same, and clickMasterDetail sends nothing.
        UmengEvent.CospartyBecomeMaster.click();

        if (ViewUtils.isFastClick(mBecomeStar)) {
            return;
        }

        MasterUpgradeActivity.Companion.start(activity);
    }

    @OnClick(R.id.ll_master_root)
    void clickMasterDetail() {
        if (ViewUtils.isFastClick(mMasterRoot)) {
            return;
        }
        MasterActivity.Launcher.start(activity, UserConfig.getInstance().getUserId(), false);
    }

    @OnClick(R.id.iv_master_home)
    void clickMasterHome() {
        UmengEvent.CospartyMasterHome.click();
        if (ViewUtils.isFastClick(ivMasterHome)) {
            return;
        }
        MasterEnergyActivity.Companion.start(getContext());
    }
}
