/*
 * Fills an icon, name, description and tip view from a type number and shows the dialog; tapping
 * the content area dismisses it. setMedalWithEntity() first calls show2(), then sets the four
 * views by type in a switch, then shows the dialog directly under the same null and activity check
 * as show2(). Types 1 to 17 each pick fixed resources, except type 4, whose icon comes from the
 * passed entity.
 */
package com.brisavex.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisavex.base.R;
import com.brisavex.base.library.AppHelper;
import com.brisavex.base.model.entity.UserInfoEntity;

public class MedalDialog extends BaseDialog {

    /**
     * Bound once in bindView() and reused by every setMedalWithEntity() call, so each call
     * overwrites the previous type's contents.
     */
    private ImageView medalIcon;
    private TextView nameText;
    private TextView contentText;
    private TextView tipText;

    public MedalDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_medal;
    }

    @Override
    public void bindView(View view) {
        // Looked up on the passed view, the inflated dialog_medal layout; this runs inside the
        // base constructor.
        medalIcon = view.findViewById(R.id.dialog_medal_icon);
        nameText = view.findViewById(R.id.dialog_name);
        contentText = view.findViewById(R.id.dialog_content);
        tipText = view.findViewById(R.id.dialog_tip);

        // Tapping the content container closes the dialog; back press and outside taps still
        // cancel, as the base cancel flags stay true.
        view.findViewById(R.id.llContent).setOnClickListener(this::onContentClick);
    }

    private void onContentClick(View view) {
        dismiss();
    }

    /**
     * Entry point for types whose icon needs no entity data; passes a null entity.
     */
    public void setMedal(int type) {
        setMedalWithEntity(type, null);
    }

    public void setMedalWithEntity(int type, UserInfoEntity entity) {
        // show2() applies the cancel flags and calls onShown() before the views are filled below;
        // with an invalid activity it does nothing and the switch still runs.
        super.show2();
        // Any type outside 1 to 17 matches no case, so the views keep their earlier contents and
        // the dialog still shows.
        switch (type) {
            case 1:
                medalIcon.setBackgroundResource(R.drawable.ic_medal_master_max);
                nameText.setText(R.string.medal_master_name);
                contentText.setText(R.string.medal_master_content);
                tipText.setText(R.string.medal_master_tip);
                break;
            case 2:
                medalIcon.setBackgroundResource(R.drawable.ic_medal_1_max);
                nameText.setText(AppHelper.INSTANCE.getString(R.string.medal_1_name));
                contentText.setText(R.string.medal_1_content);
                tipText.setText(R.string.medal_1_tip);
                break;
            case 3:
                medalIcon.setBackgroundResource(R.drawable.ic_medal_2_max);
                nameText.setText(R.string.medal_2_name);
                contentText.setText(R.string.medal_2_content);
                tipText.setText(R.string.medal_2_tip);
                break;
            case 4:
                // With a null entity the icon is left unchanged, which is always the case when
                // called through setMedal().
                if (entity != null) {
                    medalIcon.setBackgroundResource(entity.getOldMasterMedalIcon(false));
                }
                nameText.setText(R.string.medal_master2_name);
                contentText.setText(R.string.medal_master2_content);
                tipText.setText(R.string.medal_master2_tip);
                break;
            case 5:
                // Type 5 breaks the numeric pattern: it uses the medal_3 resources, while medal_2
                // belongs to type 3.
                medalIcon.setBackgroundResource(R.drawable.ic_medal_3_max);
                nameText.setText(R.string.medal_3_name);
                contentText.setText(R.string.medal_3_content);
                tipText.setText(R.string.medal_3_tip);
                break;
            case 6:
                // Types 6 to 8 use wallet_* strings and share the same tip text.
                medalIcon.setBackgroundResource(R.drawable.ic_shop_limit_jinbi_max);
                nameText.setText(R.string.wallet_bind_coin);
                contentText.setText(R.string.wallet_bind_coin_content);
                tipText.setText(R.string.wallet_tip);
                break;
            case 7:
                medalIcon.setBackgroundResource(R.drawable.ic_shop_jinbi_max);
                nameText.setText(R.string.wallet_coin);
                contentText.setText(R.string.wallet_coin_content);
                tipText.setText(R.string.wallet_tip);
                break;
            case 8:
                medalIcon.setBackgroundResource(R.mipmap.ic_sign_award_diamon_max);
                nameText.setText(R.string.wallet_diamond);
                contentText.setText(R.string.wallet_diamond_content);
                tipText.setText(R.string.wallet_tip);
                break;
            case 9:
                // Types 9 to 11 differ only in the icon; name, content and tip texts are shared.
                medalIcon.setBackgroundResource(R.drawable.ic_medal_guagua01_max);
                nameText.setText(R.string.medal_guagua_name);
                contentText.setText(R.string.medal_guagua_content);
                tipText.setText(R.string.medal_guagua_tip);
                break;
            case 10:
                medalIcon.setBackgroundResource(R.drawable.ic_medal_guagua02_max);
                nameText.setText(R.string.medal_guagua_name);
                contentText.setText(R.string.medal_guagua_content);
                tipText.setText(R.string.medal_guagua_tip);
                break;
            case 11:
                medalIcon.setBackgroundResource(R.drawable.ic_medal_guagua03_max);
                nameText.setText(R.string.medal_guagua_name);
                contentText.setText(R.string.medal_guagua_content);
                tipText.setText(R.string.medal_guagua_tip);
                break;
            case 12:
                // Types 12 to 17 map in order to new master icons 0 to 5 with identical texts; for
                // example type 14 shows icon 2.
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_0_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
            case 13:
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_1_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
            case 14:
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_2_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
            case 15:
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_3_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
            case 16:
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_4_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
            case 17:
                medalIcon.setBackgroundResource(R.mipmap.ic_medal_new_master_5_min);
                nameText.setText(R.string.medal_new_master_name);
                contentText.setText(R.string.medal_new_master_content);
                tipText.setText(R.string.medal_new_master_tip);
                break;
        }

        // Shown after the views are filled, guarded like show2(), so a missing dialog or an
        // invalid activity skips it.
        if (dialog != null
                && AppHelper.isActivityValid(dialog.getContext())) {
            dialog.show();
        }
    }
}
