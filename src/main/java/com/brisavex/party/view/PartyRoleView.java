/*
 * Holds five role avatar slots and configures them from a list of user roles. The first three
 * slots take the roles in list order, with the value 5 when they hold a role and a null role with
 * the value 2 when they do not. The fourth and fifth slots are always configured with a null role
 * and the fixed values 3 and 6. Every slot receives the same activity and choice listener, and the
 * fields are bound in the constructor right after inflation.
 */
package com.brisavex.party.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.party.R;
import com.brisavex.party.R2;
import com.brisavex.party.model.entity.UserRole;

import java.util.List;

public class PartyRoleView extends RelativeLayout {

    @BindView(R2.id.mPartyRole01) PartyRoleAvatar mPartyRole01;
    @BindView(R2.id.mPartyRole02) PartyRoleAvatar mPartyRole02;
    @BindView(R2.id.mPartyRole03) PartyRoleAvatar mPartyRole03;
    @BindView(R2.id.mPartyRole04) PartyRoleAvatar mPartyRole04;
    @BindView(R2.id.mPartyRole05) PartyRoleAvatar mPartyRole05;

    public PartyRoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.party_view_part_role, this);
        ButterKnife.bind(this);
    }

    public void bindRoles(List<UserRole> roleConfigList, BaseActivity activity, PartyRoleAvatar.RoleChoiceListener choiceListener) {
        // Only sizes 0 to 3 have a case. A longer list matches none, so the first three slots keep
        // their earlier configuration while slots 4 and 5 are still reconfigured below.
        switch (roleConfigList.size()) {
            //三个位置都没有角色
            case 0:
                // With no roles, each of the first three slots gets a null role and the value 2,
                // the same pair used below for any unfilled slot.
                mPartyRole01.configure(null, activity, 2,choiceListener);
                mPartyRole02.configure(null, activity, 2,choiceListener);
                mPartyRole03.configure(null, activity, 2,choiceListener);
                break;

            //只有第一个位置有角色
            case 1:
                mPartyRole01.configure(roleConfigList.get(0), activity, 5,choiceListener);
                mPartyRole02.configure(null, activity, 2,choiceListener);
                mPartyRole03.configure(null, activity, 2,choiceListener);
                break;

            //前两个位置有角色
            case 2:
                mPartyRole01.configure(roleConfigList.get(0), activity, 5,choiceListener);
                mPartyRole02.configure(roleConfigList.get(1), activity, 5,choiceListener);
                mPartyRole03.configure(null, activity, 2,choiceListener);
                break;

            //三个位置都有角色
            case 3:
                mPartyRole01.configure(roleConfigList.get(0), activity, 5,choiceListener);
                mPartyRole02.configure(roleConfigList.get(1), activity, 5,choiceListener);
                mPartyRole03.configure(roleConfigList.get(2), activity, 5,choiceListener);
                break;
        }
        // Runs after the switch for every list size, so these two slots never receive a role from
        // the list.
        mPartyRole04.configure(null, activity, 3,choiceListener);
        mPartyRole05.configure(null, activity, 6,choiceListener);
    }


}
