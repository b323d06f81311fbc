/*
 * Dialog that shows a family's new star level and its per-level figures after an upgrade. The
 * constructor loads the rotation animation, bindView looks up the views and wires the OK button to
 * dismiss, and show2 fills those views from the family entity. show2 relies on the views that
 * bindView looked up.
 */
package family.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.model.entity.family.FamilyEntity;
import com.brisavex.base.module.FamilyManager;
import com.brisavex.base.util.StringUtil;
import com.brisavex.loveparty.view.FamilyStarLvView;
import com.brisavex.family.R;

public class FamilyUpgradeDialog extends BaseDialog {
    FamilyEntity entity;
    ImageView lightView;
    TextView levelNameView;
    TextView maxCountView;
    TextView signValueView;
    FamilyStarLvView starLevelView;
    TextView newFeatureView;
    /**
     * Loaded once in the constructor and started on the light view each time show2 fills the
     * dialog.
     */
    private Animation rotateAnimation;

    @Override // com.brisavex.base.dialog.BaseDialog
    public int getLayoutId() {
        return R.layout.dialog_upgrade_succ;
    }

    @Override // com.brisavex.base.dialog.BaseDialog
    public void bindView(View contentView) {
        lightView = contentView.findViewById(R.id.dialog_light);
        starLevelView = contentView.findViewById(R.id.dialog_star_level_container);
        levelNameView = contentView.findViewById(R.id.dialog_star_level_name);
        newFeatureView = contentView.findViewById(R.id.dialog_new_feature);
        maxCountView = contentView.findViewById(R.id.dialog_family_max_count);
        signValueView = contentView.findViewById(R.id.dialog_family_sign_value);
        contentView.findViewById(R.id.dialog_ok).setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    /**
     * Shows the dialog first, then asks FamilyManager to refresh the current family with
     * updateEntity as the callback, and reads the entity straight after that call.
     */
    @Override // com.brisavex.base.dialog.BaseDialog
    public void show2() {
        super.show2();
        FamilyManager.INSTANCE.refreshCurrentFamily(this::updateEntity, false);
        // If the entity is still null at this point, the dialog closes again without filling any
        // view.
        if (this.entity == null) {
            dismiss();
            return;
        } else {
            this.lightView.startAnimation(this.rotateAnimation);
            this.starLevelView.setLevel(this.entity.getLevel());
        }
        // The level is placed before the fixed suffix; for example, level 3 gives "3星家族".
        this.levelNameView.setText(String.format("%s星家族", Integer.valueOf(this.entity.getLevel())));
        String feature = this.entity.getCurrentLvNewFeature();
        // A blank feature leaves the view's existing text in place rather than clearing it.
        if (StringUtil.INSTANCE.isNotBlank(feature)) {
            this.newFeatureView.setText(feature);
        }
        // Both limits come from the entity's current level and are shown after their labels; for
        // example, a cap of 50 gives "家族人数上限50".
        this.maxCountView.setText(String.format("家族人数上限%d", Integer.valueOf(this.entity.getCurrentLvMaxCountForFamilyTeam())));
        this.signValueView.setText(String.format("家族签到贡献值%d", Integer.valueOf(this.entity.getCurrentLvMaxValueForSignContribution())));
    }

    private void updateEntity(FamilyEntity r) {
        this.entity = r;
    }

    public FamilyUpgradeDialog(Context context) {
        super(context);
        this.rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
    }
}
