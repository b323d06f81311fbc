/*
 * Screen for picking a party role, in one of two modes chosen by an int extra. In mode 1 it loads
 * the classify tabs and paged role lists from PartyCenter, and reloads on a tab click or when the
 * last page is reached. In any other mode it loads the current user's uploaded roles once from
 * MasterEnergyRepository. Both paths end in setupRolePager, which builds the RolePagerAdapter
 * shown in a ViewPager. That adapter is shared state: loadRoles either creates it or refreshes or
 * extends it.
 */
package com.brisavex.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.UserConfig;
import com.brisavex.base.view.recycler.listener.ItemChildClickListener;
import com.brisavex.model.ResponseCallback;
import com.brisavex.base.model.entity.PageResult;
import com.brisavex.party.adapter.RoleClassifyAdapter;
import com.brisavex.party.adapter.RolePagerAdapter;
import com.brisavex.party.model.PartyCenter;
import com.brisavex.party.model.api.MasterEnergyRepository;
import com.brisavex.party.model.entity.PartyRole;
import com.brisavex.party.model.entity.RoleClassifyEntity;
import com.brisavex.party.view.RolePageTransformer;
import com.brisavex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PartyChoiceActivity extends BaseActivity {

    @BindView(R2.id.view_flipper)
    ViewFlipper mViewFlipper;

    @BindView(R2.id.empty_view)
    View mEmptyView;

    @BindView(R2.id.title_choice)
    TextView mChoiceTitle;

    @BindView(R2.id.role_right_root)
    LinearLayout mRightRoot;

    @BindView(R2.id.role_classify)
    RecyclerView mRoleClassify;

    @BindView(R2.id.role_viewpager)
    ViewPager mRolePager;

    @BindView(R2.id.role_list_root)
    LinearLayout mRoleListRoot;

    /**
     * 1 means browse all roles by classify with paging; any other value shows only the user's own
     * roles.
     */
    private int choiceMode;
    /**
     * Stays null until the first non-empty role list arrives, and loadRoles uses that null check
     * to decide between building the pager and updating it.
     */
    private RolePagerAdapter roleAdapter;

    @OnClick(R2.id.back_btn)
    void backBtn() {
        finish();
    }

    @OnClick(R2.id.search_btn)
    void searchBtn() {
        PartySearchActivity.start(this);
    }

    @OnClick(R2.id.add_btn)
    void addBtn() {
        PartyCreateRoleActivity.start(this, 1, null);
    }

    @OnClick(R2.id.up_btn)
    void upBtn() {
        // Opens another instance of this screen in mode 2, where the user's uploaded roles are
        // listed.
        start(this, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_activity_role_choice);
        ButterKnife.bind(this);
        setStatusBarAlphaForView(mEmptyView, 0);
        attachViewFlipper(mViewFlipper);
        // A missing extra defaults to 1, so starting the activity without start() opens browse
        // mode.
        choiceMode = getIntent().getIntExtra("intValue", 1);
        // The classify fetch and the first role page are requested together, and neither depends
        // on the other finishing first. The -1 here equals the typeId given to the first classify
        // entry built in setupClassify.
        if (choiceMode == 1) {
            PartyCenter.getInstance().fetchRoleClassifies(new PartyCenter.PartyCallback() {
                @Override
                public void onRoleClassifiesLoaded(List<RoleClassifyEntity> roleClassifies) {
                    setupClassify(roleClassifies);
                }
            });
            loadRoles(-1, true);
        } else {
            loadMyRoles();
        }
    }

    private void loadMyRoles() {
        MasterEnergyRepository.getInstance().loadUserRoles(UserConfig.getInstance().getUserId(), new ResponseCallback<PageResult<PartyRole>>() {
            @Override
            public void onResponse(PageResult<PartyRole> data) {
                PageResult<PartyRole> listPageResult = data;
                // With no data the pager is never set up, so the screen stays in whatever layout
                // it had.
                if (listPageResult.getData() != null) {
                    List<PartyRole> roles = listPageResult.getData().getResults();
                    setupRolePager(roles, -1);
                    updateTitle(roles);
                }
            }
        });
    }

    private void updateTitle(List<PartyRole> roles) {
        // The ternary evaluates only the chosen branch, so in mode 1 roles is never read and a
        // null or empty list is harmless. In other modes the title always starts at position 1,
        // e.g. "(1/4)" for four roles.
        mChoiceTitle.setText(  choiceMode == 1 ? "选择角色" : String.format("我上传的角色(%d/%d)", 1, roles.size()) );
        mRightRoot.setVisibility( choiceMode == 1 ? View.VISIBLE : View.GONE );
        // INVISIBLE rather than GONE keeps the classify bar's space in the layout, while the
        // right-side buttons collapse completely.
        mRoleClassify.setVisibility( choiceMode == 1 ? View.VISIBLE : View.INVISIBLE );
    }

    private void setupRolePager(final List<PartyRole> roles, int typeId) {

        // Each call builds a new adapter and replaces the old one. typeId is stored so paging
        // later asks for the same classify.
        roleAdapter = new RolePagerAdapter(getSupportFragmentManager(), roles, typeId, choiceMode);
        mRolePager.setPageMargin(10);
        // Keeps three pages on each side of the current one alive, so their fragments are not
        // recreated while swiping nearby.
        mRolePager.setOffscreenPageLimit(3);
        // Lets the parent draw children outside their own bounds, which the page margin and
        // transformer rely on so neighbouring pages can show beside the current one.
        mRoleListRoot.setClipChildren(false);
        mRolePager.setPageTransformer(true, new RolePageTransformer());
        mRolePager.setAdapter(roleAdapter);
        mRolePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {                   }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based position, e.g. selecting index 2 of 5 roles gives "(3/5)". roles
                // is the list captured when the pager was built, so roles added later are not
                // counted.
                mChoiceTitle.setText( choiceMode == 1 ?"选择角色":String.format("我上传的角色(%d/%d)", position+1, roles.size()) );
                int count = roleAdapter.getCount();
                // Reaching the last page loads the next page of roles
                if (choiceMode == 1 && position == count - 1) {
                    // Passes refresh false, so the response is appended rather than replacing the
                    // pager's contents.
                    loadRoles(roleAdapter.getTypeId(), false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int index) {}

        });
        switchLayout(1);
    }

    private void loadRoles(final int typeId, final boolean refresh) {
        // Only a full reload shows the loading state; fetching the next page happens without it.
        if (refresh) {
            startLoading();
        }
        // The adapter's type is switched before the request, so a later last-page fetch asks for
        // the newly selected classify.
        if (roleAdapter != null) {
            roleAdapter.setTypeId(typeId);
        }
        PartyCenter.getInstance().loadPartyRolePage(typeId, refresh, new PartyCenter.PartyCallback() {
            @Override
            public void onPartyRolesLoaded(final List<PartyRole> roles) {
                stopLoading();
                // An empty or null result leaves the pager and its current roles untouched.
                if (CollectionUtils.ActivityChecker.isNotEmpty(roles)) {
                    if (roleAdapter == null) {
                        setupRolePager(roles, typeId);
                    } else {
                        if (refresh) {
                            // Moves back to the first page before swapping the data, so the pager
                            // never points past the end of a shorter new list.
                            mRolePager.setCurrentItem(0);
                            roleAdapter.setRoles(roles);
                        } else {
                            roleAdapter.addRoles(roles);
                        }
                    }
                }
                // Runs even when nothing was loaded, which resets the title and section visibility
                // for the current mode.
                updateTitle(roles);
            }
        });
    }

    private void setupClassify(List<RoleClassifyEntity> roleClassifies) {
        // Two fixed entries are placed in front of the server list, so the server classify at
        // index i ends up at index i + 2.
        final List<RoleClassifyEntity> classifies = new ArrayList<>();
        RoleClassifyEntity hotEntity = new RoleClassifyEntity(0, -1, "热门");
        RoleClassifyEntity recentEntity = new RoleClassifyEntity(0, 0, "最近使用");
        classifies.add(0, hotEntity);
        classifies.add(1, recentEntity);
        classifies.addAll(roleClassifies);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final RoleClassifyAdapter classifyAdapter = new RoleClassifyAdapter(mRoleClassify, classifies);
        mRoleClassify.setLayoutManager(linearLayoutManager);
        mRoleClassify.setAdapter(classifyAdapter);
        mRoleClassify.addOnItemTouchListener(new ItemChildClickListener<RoleClassifyAdapter>() {
            @Override
            public void onItemChildClick(RoleClassifyAdapter baseChildAdapter, View view, int index) {
                // Highlights the tapped tab, then reloads its roles as a refresh, which returns
                // the pager to page 0.
                classifyAdapter.setSelectedPosition(index);
               RoleClassifyEntity entity = baseChildAdapter.getItem(index);
                loadRoles(entity.getTypeId(), true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * value becomes the "intValue" extra that onCreate reads as choiceMode.
     */
    public static void start(Context context, int value) {
        Intent intent = new Intent(context, PartyChoiceActivity.class);
        intent.putExtra("intValue", value);
        context.startActivity(intent);
    }
}
