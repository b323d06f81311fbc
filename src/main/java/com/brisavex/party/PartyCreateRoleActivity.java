/*
 * Collects the data for a new party role, or for a change to an existing one, and submits it
 * through PartyCenter. The intValue extra picks the mode: 1 shows the full form, offers to restore
 * a draft on entry and saves one on every pause, while 2 hides most fields and resends the stored
 * role's values with new pictures and sounds. Picking a picture runs two UCrop passes on the same
 * image, first the background and then the avatar, and avatarPhase tells onActivityResult which
 * one came back. Cropped paths and draft fields live in roleInfo and the energy values in
 * energyValues, and submitRole reads both.
 */
package com.brisavex.party;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import com.brisavex.base.FileCache;
import com.brisavex.base.UserConfig;
import com.brisavex.base.library.ResultCallback;
import com.brisavex.party.dialog.EnergyPickerDialog;
import com.brisavex.party.dialog.RoleCategoryDialog;
import com.brisavex.party.model.PartyCenter;
import com.brisavex.party.model.entity.CreateRoleInfo;
import com.brisavex.party.model.entity.PartyRole;
import com.brisavex.party.model.entity.RoleAttache;
import com.brisavex.party.model.entity.RoleClassifyEntity;
import com.brisavex.party.model.entity.RoleTag;
import com.brisavex.party.view.PartyHexagonView;
import com.brisavex.party.view.PartyRoleLabel;
import com.brisavex.util.ImagePicker;
import com.brisavex.util.StringUtils;
import com.yalantis.ucrop.UCrop;

import core.common.util.GsonHolder;
import common.base.util.PermissionCallback;
import lib.core.util.TextHelper;
import lib.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/*
 * 创建,修改角色信息Activity
 */
public class PartyCreateRoleActivity extends BaseActivity {

    /**
     * Views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R2.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R2.id.mRoleBg)
    ImageView mRoleBg;
    @BindView(R2.id.mRoleAvatar)
    ImageView mRoleAvatar;
    /**
     * submitRole and savaInfo read only flMan.isSelected(), so any state other than male selected
     * is sent or saved as gender 2.
     */
    @BindView(R2.id.iv_man)
    View flMan;   //性别男
    @BindView(R2.id.iv_woman)
    View flWoman; //性别女
    @BindView(R2.id.tv_man)
    View tvMan;   //性别男
    @BindView(R2.id.tv_woman)
    View tvWoman; //性别女
    @BindView(R2.id.tv_sex)
    View tvSex;
    @BindView(R2.id.ll_sex)
    View llSex;
    @BindView(R2.id.mRoleName)
    EditText mRoleName;
    @BindView(R2.id.mRoleNameShow)
    TextView mRoleNameShow;
    @BindView(R2.id.mIntroduce)
    EditText mIntroduce;
    @BindView(R2.id.mIntroduceTxt)
    TextView mIntroduceTxt;
    @BindView(R2.id.mPartyHexagonView)
    PartyHexagonView mPartyHexagonView;
    @BindView(R2.id.mEnergysTxt)
    TextView mEnergysTxt;
    @BindView(R2.id.mEnergyArea)
    FrameLayout mEnergyArea;
    @BindView(R2.id.mRoleLabel)
    PartyRoleLabel mRoleLabel;
    @BindView(R2.id.mRoleSoundLabel)
    PartyRoleLabel mRoleSoundLabel;
    @BindView(R2.id.mOrigin)
    EditText mOrigin;
    @BindView(R2.id.mRoleCategory)
    TextView mRoleCategory;
    @BindView(R2.id.mCategoryRoot)
    LinearLayout mCategoryRoot;
    @BindView(R2.id.mOriginRoot)
    LinearLayout mOriginRoot;
    @BindView(R2.id.layout_toolbar)
    Toolbar mToolBar;
    @BindView(R2.id.loadingLayout)
    View mEmptyView;

    /**
     * Created together with the activity; its pick results arrive in the listener set in onCreate.
     */
    private ImagePicker photoPicker = new ImagePicker(this);  //图片选择器
    /**
     * The picked image; both crop passes read from it.
     */
    private Uri sourceUri;
    private Uri backgroundUri;
    private Uri avatarUri;
    /**
     * False while the background is being cropped, true once that crop returned and the avatar
     * crop runs; onPicked ignores picks while it is true.
     */
    private boolean avatarPhase = false;        //默认第一次选择人物背景图

    /**
     * Read from the intValue extra, with 1 when the extra is missing; every branch in this class
     * tests for 1 or 2.
     */
    private int roleMode;   //修改或者新增(1,新增角色 2,修改角色内容)
    private PartyRole role;  //角色对象
    private int highlightColor;
    private String titleText;
    private String categoryName; //分类名称
    /**
     * Draft and upload holder: created in onCreate, replaced by a restored draft, and read by
     * submitRole, which sends nothing while it is null.
     */
    private CreateRoleInfo roleInfo;
    /**
     * Energy values as ints scaled by ten, filled by hexagonEdit or by a restored draft.
     */
    private List<Integer> energyValues = new ArrayList<>();

    /**
     * 快速启动, 不需要回调结果
     *
     * @param mode the mode
     * @param role the role
     */
    public static void start(Context context, int mode, PartyRole role) {
        // The role travels as a Serializable extra; onCreate reads it back with
        // getSerializableExtra, and mode 2 needs it to be non-null.
        Intent it = new Intent(context, PartyCreateRoleActivity.class);
        it.putExtra("intValue", mode);
        it.putExtra("objValue", role);
        context.startActivity(it);
    }

    /**
     * 新建角色, 页面缓存支持, 需要回调结果
     *
     * @param activity    the activity
     * @param requestCode the request code
     */
    public static void startForResult(Activity activity, int requestCode) {
        // Always mode 1 with no role, so the screen runs the draft flow and returns RESULT_OK only
        // after a created role is confirmed.
        Intent it = new Intent(activity, PartyCreateRoleActivity.class);
        it.putExtra("intValue", 1);
        activity.startActivityForResult(it, requestCode);
    }

    /**
     * 提交角色
     */
    private void submitRole() {
        // Every path ends in stopLoading: at once when roleInfo is null or createRole returns
        // false, otherwise in one of the callbacks.
        startLoading();//开启loading
        // Mode 1 sends -1 as the id and takes each field from the form; mode 2 reuses the stored
        // role's values. In both modes the sounds come from the sound label and the pictures from
        // roleInfo.
        long rid = roleMode == 1 ? -1 : role.getRoleId();
        String roleName = roleMode == 1 ? mRoleName.getText().toString() : role.getRoleName();
        String roleDesc = roleMode == 1 ? mIntroduce.getText().toString() : role.getRoleDesc();
        List<Integer> roleValues = roleMode == 1 ? energyValues :
                PartyCenter.getInstance().getAbilityValues(role);
        String roleOrigin = roleMode == 1 ? mOrigin.getText().toString() : role.getRoleSource();
        String roleCategory = roleMode == 1 ? categoryName : role.getTypeName();
        List<RoleTag> tags = roleMode == 1 ? mRoleLabel.getTagVaules() : role.getTags();
        // The gender code sent is 1 or 2; for an existing role a stored 0 becomes 1, while a
        // stored 2 is sent as 2.
        int gender = 1;
        if (roleMode == 1) {
            gender = flMan.isSelected() ? 1 : 2;
        } else {
            if (role.getGender() == 0) {
                gender = 1;
            } else {
                gender = role.getGender();
            }
        }
        if (roleInfo != null) {
            // A false return means no request was started, so no callback will clear the loading
            // view.
            if (!PartyCenter.getInstance().createRole(new PartyCenter.PartyCallback() {
                @Override
                public void onRoleUpdated() {
                    //上传成功
                    stopLoading();
                    ToastUtils.show("提交角色皮肤成功");
                    finish();
                }

                @Override
                public void onRoleCreated() {
                    //上传成功
                    stopLoading();
                    showToast("提交角色成功");
                    // Clearing roleInfo and the stored draft after a create stops savaInfo from
                    // saving the submitted role as a new draft on the next pause.
                    roleInfo = null;
                    UserConfig.getInstance().clearDraft();
                    showConfirmDialog("确定", null, "角色提交成功，请等待审核", false, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean o) {
                            // The result is set only here, after the user confirms the dialog.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    });
                }
            }, roleName, gender, tags, roleDesc, roleValues,
                    mRoleSoundLabel.getSoundVaules(), roleOrigin, roleCategory, roleInfo.getRolePhoto(), roleInfo.getRoleHead(), roleMode, rid)) {
                stopLoading();
            }
        } else {
            stopLoading();
        }
    }

    //还原草稿
    private void restoreDraft() {
        // With a stored draft the user chooses to restore or discard it; every path calls
        // refreshViews so the form is laid out once.
        if (StringUtils.helper.isNotEmpty(UserConfig.getInstance().getDraft())) {
            // A positive answer parses the saved JSON into a new roleInfo that replaces the one
            // from onCreate; a negative answer deletes the stored draft.
            showConfirmDialog("是否继续上一次编辑内容继续编辑", new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    if (aBoolean) {
                        //点击确定
                        roleInfo = GsonHolder.getGson().fromJson(UserConfig.getInstance().getDraft(), CreateRoleInfo.class);
                        if (roleInfo != null) {
                            // refreshViews runs before the fields are filled because it resets the
                            // tag label and the hexagon to empty new-role defaults; the draft
                            // values set after it overwrite those defaults.
                            refreshViews();
                            if (!TextHelper.isEmpty(roleInfo.getRoleName())) {
                                mRoleName.setText(roleInfo.getRoleName());
                            }
                            if (!TextHelper.isEmpty(roleInfo.getRoleDesc())) {
                                mIntroduce.setText(roleInfo.getRoleDesc());
                            }
                            if (!TextHelper.isEmpty(roleInfo.getOrgin())) {
                                mOrigin.setText(roleInfo.getOrgin());
                            }
                            if (!TextHelper.isEmpty(roleInfo.getClassName())) {
                                mRoleCategory.setText(roleInfo.getClassName());
                            }

                            if (roleInfo.getRolePhoto() != null) {
                                mRoleBg.setImageURI(Uri.parse(roleInfo.getRolePhoto()));
                            }

                            if (roleInfo.getRoleHead() != null) {
                                mRoleAvatar.setImageURI(Uri.parse(roleInfo.getRoleHead()));
                                mRoleAvatar.setBackgroundResource(R.drawable.title_cricle);
                            }

                            // energyValues is updated along with the hexagon so a later save or
                            // submit sends the restored values.
                            if (roleInfo.getEnergys() != null) {
                                energyValues = roleInfo.getEnergys();
                                mPartyHexagonView.setEnergyData(false, roleInfo.getEnergys());
                            } else {
                                mPartyHexagonView.setEnergyData(false, null);
                            }

                            // A missing or empty tag list falls back to an empty tag editor in
                            // mode 1, as for a new role.
                            if (roleInfo.getLabs() != null && roleInfo.getLabs().size() > 0) {
                                mRoleLabel.setTagData(1, roleInfo.getLabs());
                            } else {
                                mRoleLabel.setTagMode(1);
                            }

                            if (roleInfo.getSounds() != null && roleInfo.getSounds().size() > 0) {
                                mRoleSoundLabel.setAttacheData(2, roleInfo.getSounds());
                            } else {
                                mRoleSoundLabel.setAttacheMode(2);
                            }
                        } else {
                            // A null parse result still lays out the form, only without any draft
                            // values.
                            refreshViews();
                        }
                    } else {
                        //点击取消
                        UserConfig.getInstance().clearDraft();
                        refreshViews();
                    }
                }
            });
        } else {
            refreshViews();
        }
    }

    /**
     * The full form shows only in mode 1; in mode 2 the pictures and the sound label stay on
     * screen.
     */
    private void refreshViews() {
        mCategoryRoot.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mOriginRoot.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mRoleNameShow.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mRoleName.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mOrigin.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mRoleCategory.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mIntroduce.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mPartyHexagonView.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mRoleLabel.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mIntroduceTxt.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mEnergysTxt.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        mEnergyArea.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        tvSex.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        llSex.setVisibility(roleMode == 1 ? View.VISIBLE : View.GONE);
        if (roleMode == 1) {
            // Sex codes 0 and 1 select male and any other value selects female; for example, a
            // draft saved with roleSex 2 opens with female selected.
            if (roleInfo != null && (roleInfo.getRoleSex() == 0 || roleInfo.getRoleSex() == 1)) {
                flMan.setSelected(true);
                tvMan.setSelected(true);
            } else {
                flWoman.setSelected(true);
                tvWoman.setSelected(true);
            }
            // Each listener selects the icon and text of one gender and clears the other pair, so
            // only one gender is shown as selected.
            flMan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flMan.setSelected(true);
                    tvMan.setSelected(true);
                    flWoman.setSelected(false);
                    tvWoman.setSelected(false);
                }
            });
            flWoman.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flMan.setSelected(false);
                    tvMan.setSelected(false);
                    flWoman.setSelected(true);
                    tvWoman.setSelected(true);
                }
            });
        }

        // When called from restoreDraft these resets run before the draft values are applied, so
        // they do not wipe them.
        if (roleMode == 1) {
            //新建角色
            mRoleLabel.setTagMode(1);
            mPartyHexagonView.setEnergyData(false, null);
        }
        // The sound label is set up in both modes because sounds are sent for existing roles as
        // well.
        mRoleSoundLabel.setAttacheMode(2);
    }

    /**
     * Copies the form into roleInfo and stores it as JSON. Non-empty form values overwrite older
     * ones, while empty values leave the earlier draft value in place.
     */
    private void savaInfo() {
        String roleName = mRoleName.getText().toString();
        String roleDesc = mIntroduce.getText().toString();
        String roleOrigin = mOrigin.getText().toString();
        mRoleCategory.getText().toString();
        List<RoleTag> tags = mRoleLabel.getTagVaules();
        List<RoleAttache> sounds = mRoleSoundLabel.getSoundVaules();
        if (roleInfo != null) {
            if (!TextHelper.isEmpty(roleInfo.getRoleHead())) {
                roleInfo.setRoleHead(roleInfo.getRoleHead());
            }
            if (!TextHelper.isEmpty(roleInfo.getRolePhoto())) {
                roleInfo.setRolePhoto(roleInfo.getRolePhoto());
            }
            if (!TextHelper.isEmpty(roleName)) {
                roleInfo.setRoleName(roleName);
            }

            if (!TextHelper.isEmpty(roleDesc)) {
                roleInfo.setRoleDesc(roleDesc);
            }

            if (!TextHelper.isEmpty(roleOrigin)) {
                roleInfo.setOrgin(roleOrigin);
            }

            // Energy values are kept only when there are at least three, the same minimum
            // hexagonEdit accepts.
            if (energyValues != null && energyValues.size() > 2) {
                roleInfo.setEnergys(energyValues);
            }

            if (tags != null && tags.size() > 0) {
                roleInfo.setLabs(tags);
            }

            if (sounds != null && sounds.size() > 0) {
                roleInfo.setSounds(sounds);
            }

            // Gender is stored only once a name or an avatar path exists; otherwise roleSex keeps
            // its earlier value.
            if (StringUtils.helper.isNotEmpty(roleName) || StringUtils.helper.isNotEmpty(roleInfo.getRoleHead())) {
                //角色名称或者头像不为空时保存性别
                roleInfo.setRoleSex(flMan.isSelected() ? 1 : 2);
            }
            //保存到缓存中,下次进来用
            String jsonData = GsonHolder.getGson().toJson(roleInfo);
            // No draft is written when the JSON holds nothing but a zero roleSex, so a form with
            // nothing entered leaves no draft behind.
            if (!jsonData.equals("{\"roleSex\":0}")) {
                UserConfig.getInstance().saveDraft(jsonData);
            }
        }
    }

    @OnClick(R2.id.mRoleAvatar)
    void avatarClick() {
        // Resetting avatarPhase starts a new two-step crop, because onPicked acts only while it is
        // false.
        avatarPhase = false;
        acquirePermissions2(new PermissionCallback() {
            @Override
            public void run() {
                // One image is picked; the result arrives in the listener set in onCreate.
                photoPicker.pick(1, null);
            }
        });
    }

    @OnClick(R2.id.tv_commit)
    void commitRole() {
        // Mode 2 asks for confirmation before submitting; any other mode submits at once.
        if (roleMode == 2) {
            //弹框提示通过后会更新角色资料
            showConfirmDialog("通过审核后会更新角色资料,你将会获得奖励", new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {
                    if (aBoolean) {
                        //提交角色
                        submitRole();
                    }
                }
            });
        } else {
            submitRole();//提交角色
        }
    }

    @OnClick(R2.id.iv_energy_edit)
    void hexagonEdit() {
        //弹框输入编辑
        new EnergyPickerDialog(this, new ResultCallback<Float[]>() {
            @Override
            public void onResult(Float[] floats) {
                // Fewer than three non-zero values are rejected before energyValues is changed.
                if (!hasMinEnergy(floats)) {
                    //如果输入值少于3个
                    ToastUtils.show("能量值最少要选中3个值才能设置");
                    return;
                }
                if (energyValues != null && energyValues.size() > 2) {
                    energyValues.clear();
                }
                for (Float value : Arrays.asList(floats)) {
                    // Each float is scaled by ten and truncated; for example, 2.5 becomes 25 and
                    // 0.25 becomes 2.
                    int intValue = (int) (value * 10);
                    energyValues.add(intValue);
                }
                // The hexagon redraws from the same list that savaInfo stores and submitRole
                // sends.
                mPartyHexagonView.setEnergyData(false, energyValues);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //裁切后处理
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                final Uri resultUri = UCrop.getOutput(data);
                if (!avatarPhase) {
                    //裁切人物背景结束
                    backgroundUri = resultUri;
                    // avatarPhase is set before the second crop is launched, so its result lands
                    // in the avatar branch and onPicked ignores any further picks.
                    avatarPhase = true;
                    mRoleBg.setImageURI(backgroundUri);
                    // The avatar crop reuses sourceUri, so both pictures come from the one picked
                    // image.
                    launchCrop(false); //继续去裁切人物头像
                    // These stored paths are what submitRole uploads and what restoreDraft shows
                    // through Uri.parse.
                    roleInfo.setRolePhoto(backgroundUri.getPath());
                } else {
                    //裁切人物头像结束
                    avatarUri = resultUri;
                    mRoleAvatar.setImageURI(avatarUri);
                    mRoleAvatar.setBackgroundResource(R.drawable.title_cricle);
                    roleInfo.setRoleHead(avatarUri.getPath());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.party_create_role_activity);
        ButterKnife.bind(this);
        //选择相册
        photoPicker.setPickListener(new ImagePicker.PickListener() {
            @Override
            public void onPicked(List<String> paths) {
                // A pick that arrives during the avatar step is dropped so it cannot start another
                // background crop.
                if (avatarPhase) {
                    return;
                }
                if (paths != null && !paths.isEmpty()) {
                    sourceUri = Uri.fromFile(new File(paths.get(0)));
                    launchCrop(true); //prepare crop,true选择人物背景图
                } else {
                    ToastUtils.show("选择图片失败");
                }
            }
        });

        //改变加载视图边距
        setStatusBarAlphaForView(mEmptyView, 0);

        // A mode-2 start without a role returns at the next check. This leaves roleInfo null, so
        // submitRole sends nothing, and the toolbar and form stay unset.
        roleMode = getIntent().getIntExtra("intValue", 1);
        role = (PartyRole) getIntent().getSerializableExtra("objValue");
        if (roleMode == 2 && role == null) {
            return;
        }
        // A new holder for cropped paths and draft fields; restoreDraft may replace it.
        roleInfo = new CreateRoleInfo();
        highlightColor = getResources().getColor(R.color.main_theme_color);
        // In mode 2 the screen title is the role's name.
        titleText = roleMode == 1 ? "创建角色" : role.getRoleName();
        setToolbar(mToolBar).apply();
        getToolbarBuilder().setTitle(titleText);

        //判断是否是新建角色Mode
        if (roleMode == 1) {
            // In mode 1 the form is laid out through restoreDraft, which may first wait for the
            // dialog answer.
            restoreDraft(); //初始化草稿
        } else {
            refreshViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the crop state held by this instance.
        avatarPhase = false;
        if (avatarUri != null) {
            avatarUri = null;
        }
        if (backgroundUri != null) {
            backgroundUri = null;
        }
        if (sourceUri != null) {
            sourceUri = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause in mode 1 also covers leaving for the picker or the UCrop screens,
        // so typed text and cropped paths are kept in the draft.
        if (roleMode == 1) {
            savaInfo(); //保存信息
        }
    }

    /**
     * 角色底下分类
     */
    @OnClick(R2.id.mRoleCategory)
    void tvRoleCategory() {
        // Classifies load through a callback, and a null list does nothing.
        PartyCenter.getInstance().loadRoleClassifies(new ResultCallback<List<RoleClassifyEntity>>() {
            @Override
            public void onResult(List<RoleClassifyEntity> roleClassifyEntities) {
                if (roleClassifyEntities != null) {
                    // names keeps the order of the classify list, so the position returned by the
                    // dialog picks the matching name.
                    final List<String> names = new ArrayList<>();
                    for (RoleClassifyEntity entity : roleClassifyEntities) {
                        names.add(entity.getTypeName());
                    }
                    RoleCategoryDialog dialog = new RoleCategoryDialog(PartyCreateRoleActivity.this, new ResultCallback<Integer>() {
                        @Override
                        public void onResult(Integer position) {
                            //点击分类
                            categoryName = names.get(position);
                            // categoryName is what submitRole sends in mode 1; the text switches
                            // to the theme color once a category is chosen.
                            mRoleCategory.setTextColor(highlightColor);
                            mRoleCategory.setText(categoryName);
                        }
                    });
                    dialog.setItems(names);
                }
            }
        });
    }

    private void launchCrop(boolean isRoleBg) {
        //触发裁切动作,true为人物背景图,false为人物头像图
        String title = isRoleBg ? "选择人物背景(1/2)" : "选择人物头像(2/2)";
        UCrop.Options options = new UCrop.Options();
        // Both crops use a 7:10 frame; isRoleBg only switches the grid, the frame and the round
        // dimmed layer used for the avatar.
        options.withAspectRatio(7, 10); //目标矩形
        options.setHideBottomControls(true);
        options.setToolbarTitle("");
        options.setStatusBarColor(getResources().getColor(R.color.white));
        options.setToolbarColor(getResources().getColor(R.color.white));
        options.setToolbarTitle(title);
        options.setShowCropGrid(isRoleBg);
        options.setShowCropFrame(isRoleBg); //裁切时的边框
        options.setCircleDimmedLayer(!isRoleBg); //是否矩形或者圆图
        // The file name comes from the wall-clock time in milliseconds, so two crops run close
        // together could get the same name.
        Uri destinationUri = Uri.fromFile(FileCache.getInstance().getFile(System.currentTimeMillis() + ".jpg"));
        // The crop result comes back to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(this, UCrop.REQUEST_CROP);
    }

    /**
     * 验证最少三个能量值才能通过
     */
    private boolean hasMinEnergy(Float[] floats) {
        // Counts the non-zero entries; for example, {1.0, 0, 2.0, 0.5, 0, 0} gives 3 and passes,
        // while any array with only two non-zero values fails.
        int zeroValusCount = 0;

        for (Float value : floats) {
            if (value != 0) {
                zeroValusCount++;
            }
        }

        return zeroValusCount > 2 ? true : false;
    }
}
