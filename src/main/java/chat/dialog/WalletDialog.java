/*
 * Shows the user's three balances from UserManager, each with thousands separators. Tapping a
 * balance opens a MedalDialog; the shop button opens the recharge page and closes the wallet, and
 * the close button dismisses it. bindView must run before show2, which writes into the views it
 * looks up.
 */
package chat.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.dialog.MedalDialog;
import com.brisavex.base.model.UserManager;
import com.brisavex.base.module.AppRouter;
import com.brisavex.nim.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class WalletDialog extends BaseDialog {
    /**
     * Groups the integer part by thousands with no decimal places, so 1234567 becomes "1,234,567".
     */
    private NumberFormat numberFormat = new DecimalFormat("###,###");

    public WalletDialog(Context context) {
        super(context);
    }

    TextView limitCoinsView;
    TextView coinsView;
    TextView diamondView;

    @Override
    public int getLayoutId() {
        return R.layout.nim_dialog_wallet;
    }

    @Override
    public void bindView(View view) {
        limitCoinsView = view.findViewById(R.id.dialog_limit_jinbi);
        coinsView = view.findViewById(R.id.dialog_jinbi);
        diamondView = view.findViewById(R.id.dialog_diamond);

        view.findViewById(R.id.dialog_shop).setOnClickListener(v -> onShopClick(v));
        view.findViewById(R.id.dialog_limit_jinbi_area).setOnClickListener(v -> onLimitCoinsClick(v));
        view.findViewById(R.id.dialog_jinbi_area).setOnClickListener(v -> onCoinsClick(v));
        view.findViewById(R.id.dialog_diamond_area).setOnClickListener(v -> onDiamondClick(v));
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    public void show2() {
        super.show2();
        // Balances are read after super.show2 on every show, so they match UserManager at that
        // moment.
        limitCoinsView.setText(numberFormat.format(UserManager.instance.getBindCoin2()));
        coinsView.setText(numberFormat.format(UserManager.instance.getCoin2()));
        diamondView.setText(numberFormat.format(UserManager.instance.getDiamond2()));
    }

    /**
     * Each balance area opens a MedalDialog with its own code (8, 7 or 6), and the wallet stays
     * open behind it.
     */
    private void onDiamondClick(View v) {
        new MedalDialog(context).setMedal(8);
    }

    private void onCoinsClick(View v) {
        new MedalDialog(context).setMedal(7);
    }

    private void onLimitCoinsClick(View v) {
        new MedalDialog(context).setMedal(6);
    }

    private void onShopClick(View v) {
        // Opens the recharge page with argument 0, then closes the wallet.
        AppRouter.INSTANCE.openShopRechargePage(context, 0);
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
