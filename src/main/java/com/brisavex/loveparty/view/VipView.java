/*
 * Compact VIP badge made of a level label and a year icon. setVip picks monthly styling, yearly
 * styling with the icon, or hides the whole view. The label text is getVipLv()[0] formatted by
 * AccountIdUtils.formatVipLevel.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.base.AccountIdUtils;
import com.brisavex.loveparty.R;

public class VipView extends LinearLayout {
    private TextView vipLevelText;
    private ImageView yearIcon;

    public VipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipView(Context context, @Nullable AttributeSet attrs,
                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        View.inflate(context, R.layout.view_vip, this);
        yearIcon = findViewById(R.id.ic_year);
        vipLevelText = findViewById(R.id.tv_vip_level);
    }

    /**
     * Monthly style: plain VIP background with the year icon hidden.
     */
    private void setVipValue(String value) {
        vipLevelText.setBackgroundResource(R.drawable.shape_vip_grown_up_bg);
        vipLevelText.setText(value);
        vipLevelText.setVisibility(VISIBLE);
        yearIcon.setVisibility(GONE);
    }

    /**
     * Yearly style: distinct background with the year icon shown beside the level.
     */
    private void setYearVipValue(String value) {
        vipLevelText.setBackgroundResource(R.drawable.shape_year_vip_grown_up_bg);
        vipLevelText.setText(value);
        vipLevelText.setVisibility(VISIBLE);
        yearIcon.setVisibility(VISIBLE);
    }

    /**
     * A null entity hides the badge. The monthly check runs first, so an entity that reports both
     * monthly and yearly VIP gets the monthly style.
     */
    public void setVip(UserInfoEntity vip) {
        if (vip == null) {
            setVisibility(GONE);
            return;
        }
        int[] vipValue = vip.getVipLv();
        if (vip.isMonthVip()) {
            setVipValue(AccountIdUtils.formatVipLevel(vipValue[0]));
            setVisibility(VISIBLE);
        } else if (vip.isYearVip()) {
            setYearVipValue(AccountIdUtils.formatVipLevel(vipValue[0]));
            setVisibility(VISIBLE);
        } else {
            // Neither kind of VIP: the whole badge is hidden, not just emptied.
            setVisibility(GONE);
        }
    }
}
