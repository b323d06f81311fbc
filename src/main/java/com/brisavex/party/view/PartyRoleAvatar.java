/*
 * Shows one slot in a party role picker: a layout that inflates and binds its child views, then is
 * set up through configure with a role, a host activity, a mode and a choice listener. configure
 * stores these values, loads the role's avatar through the host's Glide requests, and then shows
 * or hides the add icon, name, status and empty views for the chosen mode. The stored mode and
 * role drive three click handlers. The add icon opens the role chooser or a task upload page, the
 * status icon reports a choice to the listener, and the photo opens the role detail screen. The
 * handlers read host, userRole and mode, so they act on whatever configure set last.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.base.UserConfig;
import com.brisavex.library.ResourceHelper;
import com.brisavex.model.AppConfig;
import com.brisavex.party.ChooseRoleActivity;
import com.brisavex.party.PartyRoleDetailActivity;
import com.brisavex.party.R;
import com.brisavex.party.R2;
import com.brisavex.party.model.entity.RoleAttache;
import com.brisavex.party.model.entity.RoleSkin;
import com.brisavex.party.model.entity.UserRole;
import com.brisavex.base.activity.WebViewActivity;
import com.brisavex.base.view.image.CircleImageView;

import java.util.Iterator;
import java.util.List;

public class PartyRoleAvatar extends RelativeLayout {

    @BindView(R2.id.role_choice_status)
    ImageView mChoiceStatus;

    @BindView(R2.id.role_add)
    ImageView mAddRole;

    @BindView(R2.id.role_photo)
    CircleImageView mRolePhoto;

    @BindView(R2.id.role_used)
    TextView mRoleUsed;

    @BindView(R2.id.role_no_voice)
    ImageView mNoVoice;

    @BindView(R2.id.role_name)
    TextView mRoleName;

    @BindView(R2.id.role_empty_status)
    ImageView mEmptyStatus;

    @BindView(R2.id.rl_role)
    LinearLayout mRoleRoot;

    /**
     * Activity whose Glide requests load the avatar and which starts the chooser and detail
     * screens; addRole and rolePhoto return early while it is null.
     */
    private BaseActivity host;
    private UserRole userRole;
    private Drawable addDrawable;
    private Drawable libraryDrawable;
    private int activeColor;
    private int inactiveColor;
    private int borderWidth;
    private RoleChoiceListener listener;
    /**
     * Mode passed to configure: 1 to 3 and 6 show the add icon, 5 is a selectable role, 4 is a
     * photo-only avatar; it is kept so addRole can choose what a tap does.
     */
    private int mode;

    public PartyRoleAvatar(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view before binding, because binding looks each child
        // up by id and fails if one is missing.
        LayoutInflater.from(context).inflate(R.layout.party_role_avatar, this);
        ButterKnife.bind(this);
        addDrawable = getResources().getDrawable(R.mipmap.party_ic_add_gray);
        libraryDrawable = getResources().getDrawable(R.mipmap.party_ic_role_library);
        activeColor = getResources().getColor(R.color.white);
        inactiveColor = getResources().getColor(R.color.gray_99);
        // Two dp in pixels, used as the photo border only for a role in use.
        borderWidth = ResourceHelper.instance().dp(2.0F);
    }

    /**
     * configure
     *
     * @param mode 模式
     */
    public void configure(UserRole userRole, BaseActivity host, int mode, RoleChoiceListener listener) {
        // host must be set before updatePhoto runs, because updatePhoto reads its Glide requests.
        // Each mode branch then changes visibility on top of what updatePhoto left, so a mode
        // outside 1 to 6 changes only the photo views.
        this.host = host;
        this.userRole = userRole;
        this.listener = listener;
        this.mode = mode;
        updatePhoto(userRole);
        switch (mode) {
            // Mode 1 shows only the add icon; the root is not clickable, but taps on the icon
            // still reach addRole.
            case 1:
                //空位置
                mChoiceStatus.setVisibility(GONE);
                mAddRole.setImageDrawable(addDrawable);
                mAddRole.setVisibility(VISIBLE);
                mRoleName.setVisibility(GONE);
                mEmptyStatus.setVisibility(GONE);
                mRoleRoot.setClickable(false);
                break;
            case 2:
                //空位置
                mChoiceStatus.setVisibility(INVISIBLE);
                mAddRole.setImageDrawable(addDrawable);
                mAddRole.setVisibility(VISIBLE);
                mRoleName.setText("创建角色");
                mRoleName.setTextColor(activeColor);
                mRoleName.setVisibility(VISIBLE);
                mEmptyStatus.setVisibility(INVISIBLE);
                mRoleRoot.setClickable(true);
                break;
            case 3:
                //空位置
                mChoiceStatus.setVisibility(INVISIBLE);
                mAddRole.setImageDrawable(libraryDrawable);
                mAddRole.setVisibility(VISIBLE);
                mRoleName.setText("角色库");
                mRoleName.setTextColor(activeColor);
                mRoleName.setVisibility(VISIBLE);
                mEmptyStatus.setVisibility(INVISIBLE);
                mRoleRoot.setClickable(true);
                break;
            // Mode 5 is a real role: its name uses the active color when the use flag is 1 and
            // gray otherwise, and the status icon is shown so it can be picked.
            case 5:
                mChoiceStatus.setVisibility(VISIBLE);
                mAddRole.setVisibility(GONE);
                mRoleName.setText(userRole.getRole().getRoleName());
                mRoleName.setTextColor(userRole.getUseFlag() == 1 ? activeColor : inactiveColor);
                mRoleName.setVisibility(VISIBLE);
                mRolePhoto.setClickable(true);
                mEmptyStatus.setVisibility(INVISIBLE);
                mRoleRoot.setClickable(true);
                break;
            case 6:
                //空位置
                mChoiceStatus.setVisibility(INVISIBLE);
                mAddRole.setImageResource(2131624452);
                mAddRole.setVisibility(VISIBLE);
                mRoleName.setText("上传任务");
                mRoleName.setTextColor(activeColor);
                mRoleName.setVisibility(VISIBLE);
                mEmptyStatus.setVisibility(INVISIBLE);
                mRoleRoot.setClickable(true);
                break;
            // Mode 4 also hides the used label that updatePhoto may have shown, which leaves only
            // the photo and the no-voice icon.
            case 4:
                //只有头像，不能点击
                mChoiceStatus.setVisibility(GONE);
                mAddRole.setVisibility(GONE);
                mRoleName.setVisibility(GONE);
                mRolePhoto.setClickable(false);
                mEmptyStatus.setVisibility(GONE);
                mRoleRoot.setClickable(false);
                mRoleUsed.setVisibility(GONE);
                break;
        }
    }

    @OnClick(R2.id.role_add)
    void addRole() {
        if (host == null) {
            return;
        }
        // Modes 1 to 3 open the role chooser and mode 6 opens the task upload page; a tap does
        // nothing in other modes.
        switch (mode) {
            case 1:
            case 2:
            case 3:
                //去选择角色
                ChooseRoleActivity.Launcher.start(host);
                break;
            case 6:
                //去上传任务
                WebViewActivity.Companion.open(getContext(), AppConfig.AppSettings.buildUrl(
                        UserConfig.getInstance().getTaskUploadUrl(), null), false, false);
                break;
        }
    }

    @OnClick(R2.id.role_choice_status)
    void choiceStatus() {
        // A role that is already in use (use flag 1) is not reported again, so the listener only
        // hears about roles that are not yet in use.
        if (userRole.getUseFlag() == 1) {
            return;
        }
        if (this.listener != null) {
            this.listener.onRoleChoice(userRole);
        }
    }

    @OnClick(R2.id.role_photo)
    void rolePhoto() {
        if (userRole == null || host == null) {
            return;
        }
        // Opens the detail screen for the base role, not for the matched skin.
        PartyRoleDetailActivity.launch(host, userRole.getRole(), 1);
    }

    private void updatePhoto(UserRole userRole) {
        // With no role, or no Glide requests on the host, all three photo views are hidden and
        // nothing is loaded.
        if (userRole == null || host.getGlideRequests() == null) {
            mRolePhoto.setVisibility(GONE);
            mRoleUsed.setVisibility(GONE);
            mNoVoice.setVisibility(GONE);
        } else {

            //调取已选时装
            String head = userRole.getRoleHead();
            if (userRole.getRole() != null && userRole.getRole().getSkins() != null) {
                List<RoleSkin> skins = userRole.getRole().getSkins();
                long subRoleId = userRole.getSubRoleId();
                Iterator<RoleSkin> iterator = skins.iterator();
                while (iterator.hasNext()) {
                    RoleSkin skin = iterator.next();
                    if (skin.getRoleId() == subRoleId) {
                        head = skin.getRoleHead();
                        break;
                    }
                }
            }

            ImageRequest<Drawable> builder = host.getGlideRequests()
                    .load(head);
            // Animation is off, and a default avatar shows until the image arrives.
            builder.dontAnimate();
            builder.placeholder(R.mipmap.ic_party_avatar_default);
            builder.into(mRolePhoto);
            // A use flag of 1 gives a 2 dp border, shows the used label and selects the status
            // icon; any other value clears all three.
            mRolePhoto.setBorderWidth(userRole.getUseFlag() == 1 ? borderWidth : 0);
            mRoleUsed.setVisibility(userRole.getUseFlag() == 1 ? VISIBLE : GONE);
            mChoiceStatus.setSelected(userRole.getUseFlag() == 1);

            //更新语音
            List<RoleAttache> attcheList = userRole.getRole() == null ? null : userRole.getRole().getAttaches();
            // The no-voice icon shows only when the attach list is null. An empty list hides it.
            // A null role is treated as a null attach list.
            mNoVoice.setVisibility(attcheList == null ? VISIBLE : GONE);
            mRolePhoto.setVisibility(VISIBLE);
        }
    }

    public interface RoleChoiceListener {

        void onRoleChoice(UserRole role);
    }
}
