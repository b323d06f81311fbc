/*
 * Binds an already-inflated ranking row layout to typed view references. bind looks up five
 * required children by id and stops at the first absent one, throwing with its name. If all five
 * are found, it wraps them and the root in an immutable holder whose public fields callers read
 * directly. No inflate method is offered, so callers inflate the layout themselves and pass its
 * root view.
 */
package party.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.party.R;
import com.brisavex.view.ss.SuperRelativeLayout;
import com.brisavex.view.ss.SuperTextView;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  private final SuperRelativeLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final SuperTextView tvRate;

  @NonNull
  public final TextView tvValue;

  private RankItemBinding(@NonNull SuperRelativeLayout rootView, @NonNull RCImageView ivAvatar,
      @NonNull TextView tvName, @NonNull TextView tvNo, @NonNull SuperTextView tvRate,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvNo = tvNo;
    this.tvRate = tvRate;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public SuperRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out to the throw below with id still set to that view. If tvNo and
    // tvValue are both absent, the message names tvNo, the earlier one in this order.
    missingId: {
      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvRate;
      SuperTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a SuperRelativeLayout. A root of another
      // type throws ClassCastException here even after every child was found.
      return new RankItemBinding((SuperRelativeLayout) rootView, ivAvatar, tvName, tvNo, tvRate,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
