/*
 * Lets the user type a price in coins, showing the current coin balance, and sends the typed text
 * back as result 2059, which MarketRewardActivity hands to its proxy. The launch type decides
 * whether the price is also capped by the balance. A watcher clears invalid input as it is typed,
 * and the screen closes either on a tap of the confirm button or the container, or as soon as the
 * keyboard hides.
 */
package com.brisavex.market.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.UserConfig;
import com.brisavex.loveparty.entity.KeyboardStatusDetector;

import com.brisavex.util.StringUtils;
import lib.common.util.ToastUtils;

public class MarketRewardEditActivity extends BaseActivity {
    private int type;

    @BindView(R2.id.container)
    LinearLayout mContainer;
    @BindView(R2.id.reward)
    EditText mReward;
    @BindView(R2.id.jinbi_num)
    TextView mJinbiNum;

    private KeyboardStatusDetector keyboardDetector;

    /**
     * Read once when input is set up, so a balance change while this screen is open is not seen.
     */
    private int balance;

    /**
     * Validates each edit: with balance 300 and type 1, typing 500 clears the field; with type 2
     * the same 500 stays, since only the 1000 cap and zero apply.
     */
    private class PriceWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String price = mReward.getText().toString();
            if (StringUtils.isEmpty(price)) {
                // Clearing the field below fires this watcher again, and this early return ends
                // that second pass.
                return;
            }
            int priceValue = Integer.parseInt(price);
            if (type == 2) {
                if (priceValue > 1000 || priceValue == 0) {
                    mReward.setText("");
                    ToastUtils.show("价格区间为1-1000金币");
                }
            } else {
                if (priceValue > 1000 || priceValue > balance || priceValue == 0) {
                    mReward.setText("");
                    ToastUtils.show("价格区间为1-1000金币");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_reward_edit_activity);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        type = getIntent().getIntExtra("intValue", 0);
        initInput();
        initKeyboardDetector();
    }

    private void initInput() {
        balance = UserConfig.getInstance().getCoinBalance();

        mJinbiNum.setText(String.valueOf(balance));

        mReward.addTextChangedListener(new PriceWatcher());
    }

    private void initKeyboardDetector() {
        keyboardDetector = new KeyboardStatusDetector().registerActivity(this)
                // 添加键盘监听
                .setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible, int keyboardHeightPx) {
                // Hiding the keyboard finishes without setting a result, so the caller gets
                // RESULT_CANCELED and no price.
                if (!keyboardVisible) {
                    finish();
                }
            }
        });
    }

    /**
     * Tapping outside the input is treated the same as confirming.
     */
    @OnClick(R2.id.container)
    void closeClick() {
        returnResult();
    }

    @OnClick(R2.id.confirm)
    void confirmClick() {
        returnResult();
    }

    /**
     * An empty field sets no result, so the caller only gets 2059 when some price was typed.
     */
    private void returnResult() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        String price = mReward.getText().toString();
        if (!StringUtils.isEmpty(price)) {
            Intent intent = new Intent();
            intent.putExtra("stringValue", price);
            setResult(2059, intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (keyboardDetector != null) {
            keyboardDetector = null;
        }
        super.onDestroy();
    }

    /**
     * Launched with request code 200; the task type travels as intValue and decides whether the
     * balance cap applies.
     */
    public static void start(BaseActivity context, int taskType) {
        Intent intent = new Intent(context, MarketRewardEditActivity.class);
        intent.putExtra("intValue", taskType);
        context.startActivityForResult(intent, 200);
    }
}
