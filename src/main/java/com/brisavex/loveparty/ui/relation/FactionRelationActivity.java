/*
 * Shows the mentor relationship screen as tabs backed by FactionPagerAdapter. It then fetches
 * mentor details once and passes the result to the adapter. The pager is set up before the request
 * starts, because the callback uses pagerAdapter.
 */
package com.brisavex.loveparty.ui.relation;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.base.ToolbarHelper;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.base.model.MentorDetailEntity;
import com.brisavex.loveparty.R;
import com.brisavex.loveparty.netimpl.MentorApi;
import com.brisavex.loveparty.ui.relation.adapter.FactionPagerAdapter;

public class FactionRelationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTab)
    TabLayout mTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private FactionPagerAdapter pagerAdapter;

    private void initViewPager() {
        // The adapter uses the support fragment manager, so its pages are fragments owned by this
        // activity.
        pagerAdapter = new FactionPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so their
        // fragments stay created while tabs change.
        mViewPager.setOffscreenPageLimit(3);
        // The tabs take their titles and count from the pager's adapter.
        mTab.setupWithViewPager(mViewPager);

    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faction_relation);
        ButterKnife.bind(this);
        setBlack21222cStatusBar();
        ToolbarHelper helper = setToolbar(mToolbar);
        helper.setDefaultStyle();
        helper.showBackButton();
        helper.setTitle("师门关系");
        initViewPager();
        MentorApi.getInstance().getMentorDetail(new ResultCallback<MentorDetailEntity>() {
            @Override public void onResult(MentorDetailEntity data) {
                // The same result goes to both adapter calls, first showMentors and then
                // refreshAll.
                pagerAdapter.showMentors(data);
                pagerAdapter.refreshAll(data);
            }
        });
    }

    public static void start(BaseActivity app) {
        // Starts as a plain activity, with no extras and no result expected.
        app.startActivity(new Intent(app, FactionRelationActivity.class));
    }
}
