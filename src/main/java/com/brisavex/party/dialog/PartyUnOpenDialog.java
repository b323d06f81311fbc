/*
 * Builds a cancelable AlertDialog that shows the active party's owner name, the owner's avatar and
 * a countdown read from PartyManager. The constructor fills the view once and creates the dialog
 * only when a party is active and has an owner. Otherwise dialog stays null, and hide and
 * showIfAttached do nothing. showIfAttached refreshes the countdown before each show, and hide
 * keeps the dialog so it can be shown again.
 */
package com.brisavex.party.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brisavex.account.model.entity.UserInfoEntity;
import app.ui.BaseActivity;
import app.image.glide.ImageRequest;
import app.image.glide.ImageLoader;
import com.brisavex.base.model.PartyEntity;
import com.brisavex.base.view.CountDownView;
import com.brisavex.party.manager.PartyManager;
import com.brisavex.util.CollectionUtils;

public class PartyUnOpenDialog {

  @BindView(R.id.iv_head) ImageView mAvatar;
  @BindView(R.id.tv_name) TextView mName;
  @BindView(R.id.count_down_view) CountDownView mCountDown;

  private AlertDialog dialog;

  public PartyUnOpenDialog(BaseActivity activity) {
    View view = View.inflate(activity, R.layout.layout_party_un_open, null);
    ButterKnife.bind(this, view);
    mCountDown.setStyle(2);

    // Every early return here leaves dialog null, which hide and showIfAttached treat as nothing
    // to show.
    if (!PartyManager.getInstance().isPartyActive()) {
      return;
    }

    PartyEntity partyEntity = PartyManager.getInstance().getParty();
    if (partyEntity == null) {return;}
    UserInfoEntity star = partyEntity.getOwner();
    if (star == null) {return;}
    mName.setText(star.getNickName());

    // The avatar is loaded only for AppActivity hosts that have ImageLoader. Otherwise the image
    // view keeps its layout content.
    if (activity != null) {
      ImageLoader glideRequests = activity.getGlideRequests();
      if (glideRequests != null) {
        ImageRequest<Drawable> builder = glideRequests.load(star.getPhoto());
        builder.placeholder(R.drawable.default_img_header_square);
        builder.override(150);
        builder.into(mAvatar);
      }
    }

    dialog = new AlertDialog.Builder(activity)
        .setView(view)
        .setCancelable(true)
        .create();

    Window window = dialog.getWindow();
    if (window != null) {
      // A ColorDrawable created with no color is transparent. It replaces the window's default
      // background, so only the inflated layout's own background shows.
      window.setBackgroundDrawable(new ColorDrawable());
    }
  }

  @OnClick(R.id.tv_i_know) void onIknowClick() {
    hide();
  }

  /**
   * Dialog.hide keeps the window instead of dismissing it, so a later showIfAttached can show the
   * same dialog again.
   */
  public void hide() {
    Dialog dialog = this.dialog;
    if (dialog == null) return;
    dialog.hide();
  }

  /**
   * Shows the PartyManager minutes and seconds only while a countdown exists and is running. In
   * every other case it shows 00 and 00.
   */
  public void updateCountDown() {
    if (PartyManager.getInstance().hasCountDown() && PartyManager.getInstance().isCountingDown()) {
      mCountDown.setTexts(PartyManager.getInstance().getCountDownMinutes(), PartyManager.getInstance().getCountDownSeconds());
    } else {
      mCountDown.setTexts("00", "00");
    }
  }

  public void showIfAttached() {
    if (dialog == null || !CollectionUtils.ActivityChecker.isActivityAlive(dialog.getContext())) return;
    updateCountDown();
    dialog.show();
  }
}
