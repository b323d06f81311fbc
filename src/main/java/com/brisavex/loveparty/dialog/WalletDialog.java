/*
 * Dialog that shows three balances from UserDataManager, re-read and formatted with thousands
 * separators each time it is shown. Tapping a balance row opens one shared MedalDialog with a type
 * code for that row. The shop button starts ShopActivity and closes the wallet.
 */
package com.brisavex.loveparty.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.base.UserDataManager;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.R2;
import com.brisavex.loveparty.ui.shop.ShopActivity;

import com.brisavex.base.dialog.BaseDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * @desc: 钱包对话框
 */
public class WalletDialog extends BaseDialog {
    @BindView(R2.id.limit_gold)
    TextView mLimitJinbi;
    @BindView(R2.id.gold)
    TextView mJinbi;
    @BindView(R2.id.diamond)
    TextView mDiamond;

    /**
     * Created on the first row tap and reused for later taps.
     */
    private MedalDialog medalDialog;
    /**
     * Groups digits in threes and shows no decimals, so 1234567 appears as "1,234,567".
     */
    private NumberFormat numberFormat = new DecimalFormat("###,###");

    public WalletDialog(Context context) {
        super(context);
    }

    private void showMedalDialog(int type) {
        if (medalDialog == null) {
            medalDialog = new MedalDialog(context);
        }
        medalDialog.showMedal(type, null);
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void show() {
        // Balances are read after super.show(), so every showing reflects the current values
        // rather than those from construction.
        super.show();
        mLimitJinbi.setText(numberFormat.format(UserDataManager.getInstance().getLimitGold()));
        mJinbi.setText(numberFormat.format(UserDataManager.getInstance().getGold()));
        mDiamond.setText(numberFormat.format(UserDataManager.getInstance().getDiamond()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.diaolog_wallet;
    }

    @OnClick(R2.id.close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R2.id.shop)
    void onShopClick() {
        ShopActivity.start(context);
        // The wallet closes after the shop activity has been started.
        dismiss();
    }

    @OnClick(R2.id.limit_layout)
    void onLimitJinbiClick() {
        // Each of the three balance rows passes its own code to MedalDialog.showMedal: 6 here, 7
        // and 8 below.
        showMedalDialog(6);
    }

    @OnClick(R2.id.jinbi_layout)
    void onJinbiClick() {
        showMedalDialog(7);
    }

    @OnClick(R2.id.diamond_layout)
    void onDiamondClick() {
        showMedalDialog(8);
    }
}
