/*
 * Shows a static explanation page for the market, opened from the main screen's right toolbar
 * icon: it binds its views, applies the same dark status bar and toolbar styling as the main
 * screen but hides the right icon, and fills the text view from the market_recommend_content
 * string resource.
 */
package com.brisavex.market.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.market.R;
import com.brisavex.market.R2;

public class MarketRecommendActivity extends BaseActivity {

    @BindView(R2.id.mToolbar) Toolbar mToolBar;
    @BindView(R2.id.mRecommend) TextView mRecommend;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MarketRecommendActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_recommend);
        // Binding runs after setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        ToolbarHelper toolbarHelper = setToolbar(mToolBar);
        toolbarHelper.setDarkStyle();
        toolbarHelper.setTitle("集市介绍");
        toolbarHelper.hideRightIcon();
        mRecommend.setText(R.string.market_recommend_content);
    }
}
