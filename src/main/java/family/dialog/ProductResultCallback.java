/*
 * Dialog that reports the rewards of a successful donation: water drops, experience and, when
 * present, provision fund. bindView looks up each reward row and wires OK to dismiss.
 * showContribution then shows the dialog, sets the title and fills the rows with text built by
 * formatRewardText, which places an icon inline and shrinks the label.
 */
package family.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.model.entity.shop.CashBoxEntity;
import com.brisavex.family.R;

import ui.drawable.CenteredImageSpan;

public class ProductResultCallback extends BaseDialog {
    TextView okButton;
    TextView expContent;
    LinearLayout expLayout;
    TextView preparationContent;
    LinearLayout preparationLayout;
    TextView titleView;
    TextView waterdropContent;
    LinearLayout waterdropLayout;

    // Puts the icon over the '#' at iconPosition and shrinks the label before the line break
    private CharSequence formatRewardText(String template, int iconRes, int value, int iconPosition) {
        // The value is formatted into the template first, so every span index refers to the
        // finished text. iconPosition must point at the '#' and be at least 2.
        String text = String.format(template, Integer.valueOf(value));
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Created with the dialog's context and the given drawable resource, then set over exactly
        // one character.
        CenteredImageSpan icon = new CenteredImageSpan(this.context, iconRes);
        // Text inserted at either edge does not pick up the span.
        builder.setSpan(icon, iconPosition, iconPosition + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The shrink ends two characters before the icon, which skips the "\n+" between label and
        // icon. For "水滴值\n+# 12" with iconPosition 5, characters 0 to 2 (the label) are drawn at
        // 0.8 size and the '#' at index 5 becomes the icon.
        builder.setSpan(new RelativeSizeSpan(0.8f), 0, iconPosition - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override // com.brisavex.base.dialog.BaseDialog
    public int getLayoutId() {
        return R.layout.dialog_family_contribution_succ;
    }

    @Override // com.brisavex.base.dialog.BaseDialog
    public void bindView(View contentView) {
        titleView = contentView.findViewById(R.id.dialog_title);
        waterdropLayout = contentView.findViewById(R.id.dialog_waterdrop);
        waterdropContent = contentView.findViewById(R.id.dialog_waterdrop_content);
        expLayout = contentView.findViewById(R.id.dialog_exp);
        expContent = contentView.findViewById(R.id.dialog_exp_content);
        preparationLayout = contentView.findViewById(R.id.dialog_preparation_fund);
        preparationContent = contentView.findViewById(R.id.dialog_preparation_content);
        okButton = contentView.findViewById(R.id.dialog_ok);
        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onOkClicked(View view) {
        dismiss();
    }

    /**
     * Calls show2 itself before filling the rows, so callers use this in place of a plain show.
     */
    public void showContribution(CashBoxEntity reward) {
        super.show2();
        titleView.setText("捐赠成功");
        // Position 5 matches each template: three label characters, the line break and '+' come
        // before the '#'.
        CharSequence waterText = formatRewardText("水滴值\n+# %d", R.mipmap.ic_water_drop_small, reward.getWaterDrop(), 5);
        waterdropContent.setText(waterText);
        waterdropLayout.setVisibility(View.VISIBLE);
        CharSequence expText = formatRewardText("经验值\n+# %d", R.mipmap.ic_exp_min, reward.getExperience(), 5);
        expContent.setText(expText);
        expLayout.setVisibility(View.VISIBLE);
        // Only a positive provision makes the fund row visible and sets its text; otherwise the
        // row is left as the layout defines it.
        if (reward.getProvision() > 0) {
            preparationLayout.setVisibility(View.VISIBLE);
            CharSequence fundText = formatRewardText("筹备金\n+# %d", R.mipmap.ic_bullion, reward.getProvision(), 5);
            preparationContent.setText(fundText);
        }
    }

    public ProductResultCallback(Context context) {
        super(context);
    }
}
