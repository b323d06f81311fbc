/*
 * Shows the family shop: a title bar with the member's water-drop balance and a tabbed pager of
 * product pages fed by a FamilyShopPresenter. onCreate starts the presenter loading, but the pager
 * is built only when refresh runs. The item fragments then pull their lists by type through
 * getProducts.
 */
package com.brisavex.family;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brisavex.base.model.AccountFormatter;
import com.brisavex.base.model.entity.shop.FamilyProductEntity;
import com.brisavex.base.module.BackPackProxy;
import com.brisavex.base.view.TitleView;

import java.util.List;

import ui.drawable.CenteredImageSpan;

import app.family.adapter.FamilyShopPagerAdapter;

import app.family.shop.FamilyShopPresenter;

public class FamilyShopActivity extends FamilyBaseActivity {
    private TitleView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewFlipper viewFlipper;
    private FamilyShopPagerAdapter pagerAdapter;
    private FamilyShopPresenter shopLoader;

    private void setupViewPager() {
        pagerAdapter = new FamilyShopPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_shop);

        titleView = findViewById(R.id.titleView);
        viewFlipper = findViewById(R.id.afs_viewflipper);
        tabLayout = findViewById(R.id.afs_tablayout);
        viewPager = findViewById(R.id.afs_viewpager);

        // Without the inherited selfMember, setup stops after the views are bound. No presenter is
        // created, so getProducts returns null and the pager is never built.
        if (null == selfMember) {
            return;
        }

        setStatusBarColor(0xff000000, 0);
        showWaterDropCount(selfMember.getWaterDrop());

        shopLoader = new FamilyShopPresenter(this);
        shopLoader.loadProducts();

        // preload our back-pack / 此处预加载背包
        BackPackProxy.INSTANCE.fetchBackPack(null, false);
    }

    private void showWaterDropCount(int wd) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The leading "#" is only a placeholder at index 0. The span over [0,1) draws the
        // water-drop icon in its place, followed by a space and the formatted count.
        ssb.append("# ").append(AccountFormatter.format(wd));
        ssb.setSpan(new CenteredImageSpan(this, R.drawable.family_ic_water_drop_super_small), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setRightText(ssb);
    }

    public List<FamilyProductEntity> getProducts(int typ) {
        // Returns null until onCreate has created the presenter; the item fragment treats null as
        // "nothing to show yet".
        if (null != shopLoader) {
            return shopLoader.getProductsByType(typ);
        }
        return null;
    }

    public void refresh() {
        // setupViewPager is called only here, so tabs and pages appear only once refresh is
        // invoked, and each call creates a new pager adapter.
        setupViewPager();
        viewFlipper.setDisplayedChild(1);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, FamilyShopActivity.class);
        context.startActivity(intent);
    }
}
