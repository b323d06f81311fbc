/*
 * Shows a family upgrade dialog with a light animation, the family's star level and the limits of
 * the current level. show asks FamilyManager to refresh the current family, stores the result in
 * familyEntity and fills the views from that field. The ok button hides the dialog.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.view.FamilyStarLvView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.util.StringUtils;

public class UpgradeSuccDialog extends BaseDialog {
    @BindView(R.id.light)
    ImageView mLight;
    @BindView(R.id.star_lv)
    FamilyStarLvView mStarLv;
    @BindView(R.id.star_lv_name)
    TextView mStarLvName;
    @BindView(R.id.new_feature)
    TextView mNewFeature;
    @BindView(R.id.max_count)
    TextView mMaxCount;
    @BindView(R.id.sign_value)
    TextView mSignValue;

    FamilyEntity familyEntity;
    private Animation lightAnimation;

    public UpgradeSuccDialog(Context context) {
        super(context);
        // Loaded once per dialog and restarted on each show.
        lightAnimation = AnimationUtils.loadAnimation(context, R.anim.upgrade_light);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upgrade_succ;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ok)
    void onOkClick() {
        hide();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void show() {
        super.show();
        FamilyManager.getInstance().refreshCurrentFamily(new ResultCallback<FamilyEntity>() {
            @Override
            public void onResult(FamilyEntity entity) {
                familyEntity = entity;
            }
        }, false);
        // If no family has been stored yet, the dialog hides itself right after being shown and no
        // view is filled.
        if (familyEntity == null) {
            hide();
            return;
        }

        mLight.startAnimation(lightAnimation);

        mStarLv.setLevel(familyEntity.getLevel());
        // Level 3, for example, gives the label "3星家族".
        mStarLvName.setText(String.format("%s星家族", familyEntity.getLevel()));

        String feature = familyEntity.getCurrentLvNewFeature();
        // An empty feature leaves whatever text the view already holds.
        if (!StringUtils.isEmpty(feature)) {
            mNewFeature.setText(feature);
        }

        // %d needs both getters to return an integer type; any other type makes String.format
        // throw.
        mMaxCount.setText(String.format("家族人数上限%d", familyEntity.getCurrentLvMaxCountForFamilyTeam()));
        mSignValue.setText(String.format("家族签到贡献值%d", familyEntity.getCurrentLvMaxValueForSignContribution()));
    }
}
