/*
 * Shows two party entry areas and hands each one to a PartyActionChecker, which fills the icon,
 * name and container and can close this dialog through its dismiss callback. How the first area is
 * bound depends on whether PartyManager reports the user as already joined. The second area always
 * uses the secondary entry.
 */
package com.brisavex.party.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.BaseActivity;
import com.brisavex.party.adapter.viewholder.PartyActionChecker;
import com.brisavex.party.manager.PartyManager;

import com.brisavex.base.dialog.BaseDialog;

public class PartyRoomEntranceDialog extends BaseDialog {

  @BindView(R.id.rl_party_area_1) LinearLayout mArea1;
  @BindView(R.id.area_1_icon) ImageView mIcon1;
  @BindView(R.id.area_1_tv_name) TextView mName1;
  @BindView(R.id.rl_party_area_2) LinearLayout mArea2;
  @BindView(R.id.area_2_icon) ImageView mIcon2;
  @BindView(R.id.area_2_tv_name) TextView mName2;

  /**
   * Kept as a BaseActivity because every PartyActionChecker is built from it.
   */
  private BaseActivity context;

  public PartyRoomEntranceDialog(BaseActivity context) {
    super(context);
    this.context = context;
  }

  @Override public void initView() {

  }

  @Override public void initData() {

  }

  @Override public int getLayoutId() {
    return R.layout.party_entrance_dialog;
  }

  @Override public void bindView(View view) {
    ButterKnife.bind(this, view);
  }


  /**
   * Runs on every show and creates new checkers each time, so the areas are rebound with the
   * joined state current at show time, not at construction.
   */
  @Override public void show() {
    super.show();
    // Joined users get bindJoinedEntry on area 1 and others get bindEntry. Both branches install
    // the same dismiss callback.
    if (PartyManager.getInstance().isJoined()) {
      PartyActionChecker partyActionChecker = new PartyActionChecker(context);
      partyActionChecker.bindJoinedEntry(mIcon1, mName1, mArea1);
      partyActionChecker.setDismissListener(new PartyActionChecker.DismissListener() {
        @Override public void onDismiss() {
          PartyRoomEntranceDialog.this.dismiss();
        }
      });
    } else {
      PartyActionChecker partyActionChecker = new PartyActionChecker(context);
      partyActionChecker.bindEntry(mIcon1, mName1, mArea1);
      partyActionChecker.setDismissListener(new PartyActionChecker.DismissListener() {
        @Override public void onDismiss() {
          PartyRoomEntranceDialog.this.dismiss();
        }
      });
    }

    PartyActionChecker partyActionChecker2 = new PartyActionChecker(context);
    partyActionChecker2.bindSecondaryEntry(mIcon2, mName2, mArea2);
    partyActionChecker2.setDismissListener(new PartyActionChecker.DismissListener() {
      @Override public void onDismiss() {
        PartyRoomEntranceDialog.this.dismiss();
      }
    });
  }
}
