/*
 * Shows a dialog of three role cards taken from PartyCenter and reports the confirmed choice to a
 * listener. showWithListener shows the dialog, keeps the host activity and listener, fills each
 * card's image and name, and selects the first card. Tapping a card moves the selection and its
 * status icon. Confirming notifies the listener but leaves the dialog open; the close button
 * dismisses it.
 */
package com.brisavex.party.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import com.brisavex.party.model.PartyCenter;
import com.brisavex.party.model.entity.UserRole;

import com.brisavex.base.dialog.BaseDialog;

import java.util.List;

public class PartyRolesDialog extends BaseDialog {

    /**
     * Supplies the Glide requests for card images; without it the cards get names but no images.
     */
    private BaseActivity host;

    public interface RoleSelectListener {
        void onRoleConfirmed(UserRole role);
    }

    private RoleSelectListener listener;

    private List<UserRole> roles;
    private UserRole selectedRole;

    @BindView(2131298683)
    ImageView mRoleImg01;
    @BindView(2131298684)
    ImageView mRoleImg02;
    @BindView(2131298685)
    ImageView mRoleImg03;
    @BindView(2131298691)
    TextView mRoleName01;
    @BindView(2131298692)
    TextView mRoleName02;
    @BindView(2131298693)
    TextView mRoleName03;
    @BindView(2131298704)
    ImageView mRoleStatus01;
    @BindView(2131298705)
    ImageView mRoleStatus02;
    @BindView(2131298706)
    ImageView mRoleStatus03;

    public PartyRolesDialog(Context context) {
        super(context);
    }

    public void showWithListener(BaseActivity host, RoleSelectListener listener) {
        super.show();
        this.host = host;
        this.listener = listener;
        // With fewer than three roles the cards stay unfilled, and any list and selection from an
        // earlier call are kept.
        List<UserRole> list = PartyCenter.getInstance().getUserRoles();
        if (list == null || list.size() < 3) {
            return;
        }
        // Only the first three roles are shown and any further entries are ignored.
        roles = list;
        bindRoleCard(mRoleImg01, mRoleName01, list.get(0));
        bindRoleCard(mRoleImg02, mRoleName02, list.get(1));
        bindRoleCard(mRoleImg03, mRoleName03, list.get(2));
        selectRole(0);
    }

    @Override
    public int getLayoutId() {
        return 2131493545;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @OnClick(2131297005)
    void closeDialog() {
        dismiss();
    }

    @OnClick(2131297060)
    void confirmReplace() {
        // Nothing is sent until a role is selected, and selecting one needs a list of at least
        // three.
        if (listener != null && selectedRole != null) {
            listener.onRoleConfirmed(selectedRole);
        }
    }

    @OnClick(2131298699)
    void roleRoot01() {
        selectRole(0);
    }

    @OnClick(2131298700)
    void roleRoot02() {
        selectRole(1);
    }

    @OnClick(2131298701)
    void roleRoot03() {
        selectRole(2);
    }

    private void bindRoleCard(ImageView imageView, TextView textView, UserRole role) {
        if (host != null) {
            // The placeholder shows until the head image loads, and centerCrop fills the card
            // while keeping the image's aspect ratio.
            ImageRequest<Drawable> glideRequestBuilder = host.getGlideRequests().load(role.getRoleHead());
            glideRequestBuilder.placeholder(com.brisavex.party.R.mipmap.ic_party_avatar_default);
            glideRequestBuilder.centerCrop();
            glideRequestBuilder.into(imageView);
        }
        textView.setText(role.getRoleName());
    }

    /**
     * The position must be 0 to 2, and the guard covers an unset or short list. All status icons
     * are hidden first so only the chosen one shows; selectRole(1) leaves only mRoleStatus02
     * visible.
     */
    private void selectRole(int position) {
        if (roles == null || roles.size() < 3) {
            return;
        }
        selectedRole = roles.get(position);
        mRoleStatus01.setVisibility(View.GONE);
        mRoleStatus02.setVisibility(View.GONE);
        mRoleStatus03.setVisibility(View.GONE);
        switch (position) {
            case 0:
                mRoleStatus01.setVisibility(View.VISIBLE);
                break;
            case 1:
                mRoleStatus02.setVisibility(View.VISIBLE);
                break;
            case 2:
                mRoleStatus03.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
