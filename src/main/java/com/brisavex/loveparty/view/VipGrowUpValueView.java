/*
 * Horizontal row showing a user's VIP growth: either a no-VIP label, or a VIP badge, a progress
 * bar and a current/max text. The constructor inflates the layout and starts in the VIP state.
 * setVipInfo picks a state from UserInfoEntity and fills the progress, with getVipLv()[1] as
 * maximum and getVipExperience as value.
 */
package com.brisavex.loveparty.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brisavex.account.model.entity.UserInfoEntity;
import com.brisavex.loveparty.R;

public class VipGrowUpValueView extends LinearLayout {
        private TextView noVipView;
        private VipView vipIcon;
        private ProgressBar progressBar;
        private TextView progressText;

        public VipGrowUpValueView(Context context, @Nullable AttributeSet attrs) {
                this(context, attrs, 0);
        }

        public VipGrowUpValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                setBackgroundResource(R.drawable.shape_vip_home_bg);
                View.inflate(context, R.layout.view_vip_grow_up_value, this);
                noVipView = findViewById(R.id.tv_no_vip);
                vipIcon = findViewById(R.id.vip_icon);
                progressBar = findViewById(R.id.progress_bar);
                progressText = findViewById(R.id.tv_progress_text);
                // VIP widgets show by default until setVipInfo says otherwise.
                setVipVisible(true);
        }

        /**
         * The no-VIP label and the three VIP widgets are exclusive: showing one group hides the
         * other.
         */
        private void setVipVisible(final boolean visible) {
                noVipView.setVisibility(visible ? GONE : VISIBLE);
                vipIcon.setVisibility(visible ? VISIBLE : GONE);
                progressBar.setVisibility(visible ? VISIBLE : GONE);
                progressText.setVisibility(visible ? VISIBLE : GONE);
        }

        public void setVipInfo(UserInfoEntity userInfoEntity) {
                // A null entity leaves the view exactly as it was.
                if (userInfoEntity == null) {
                        return;
                }
                setVipVisible(!userInfoEntity.isNoVip());
                if (userInfoEntity.isNoVip()) {
                        return;
                }
                // Index 1 is used as the experience ceiling here; VipView reads index 0 as the
                // level.
                int[] vip = userInfoEntity.getVipLv();
                vipIcon.setVip(userInfoEntity);
                // 先设置最大值，否则进度会被默认最大值 100 截断
                progressBar.setMax(vip[1]);
                progressBar.setProgress(userInfoEntity.getVipExperience());
                // E.g. experience 350 with a maximum of 1000 shows "350/1000", and the bar is 35%
                // full.
                progressText.setText(String.format("%d/%d", userInfoEntity.getVipExperience(), vip[1]));
        }
}
