/*
 * Gives typed access to the views of the nim_dialog_bomb_packet layout, whose root is a
 * RelativeLayout holding an area, an avatar, a state image, a close button, a loading view and
 * three text views. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up each child by id in a fixed order and either constructs the binding or throws naming
 * the first id it could not find. All fields are final, so each one keeps the view found when bind
 * ran.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.base.view.animation.GujiLoadingView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperImageView;
import com.brisavex.view.ss.SuperTextView;

public final class BombPacketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bombArea;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final SuperImageView bombState;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GujiLoadingView loadingView;

  @NonNull
  public final SuperTextView bombContent;

  @NonNull
  public final TextView bombDetail;

  @NonNull
  public final TextView bombTitle;

  private BombPacketBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bombArea,
      @NonNull RCImageView avatar, @NonNull SuperImageView bombState, @NonNull ImageView close,
      @NonNull GujiLoadingView loadingView, @NonNull SuperTextView bombContent,
      @NonNull TextView bombDetail, @NonNull TextView bombTitle) {
    this.rootView = rootView;
    this.bombArea = bombArea;
    this.avatar = avatar;
    this.bombState = bombState;
    this.close = close;
    this.loadingView = loadingView;
    this.bombContent = bombContent;
    this.bombDetail = bombDetail;
    this.bombTitle = bombTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BombPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BombPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to that container, while false
    // defers attachment until after the optional addView. If attachToParent is true, parent must
    // be non-null, otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.nim_dialog_bomb_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BombPacketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id holds
    // exactly the missing one; e.g. if bombArea and ivAvatar exist but ivBombState does not, the
    // message names ivBombState and no later id is searched.
    missingId: {
      id = R.id.bombArea;
      LinearLayout bombArea = ViewBindings.findChildViewById(rootView, id);
      if (bombArea == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivBombState;
      SuperImageView bombState = ViewBindings.findChildViewById(rootView, id);
      if (bombState == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loadingView;
      GujiLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvBombContent;
      SuperTextView bombContent = ViewBindings.findChildViewById(rootView, id);
      if (bombContent == null) {
        break missingId;
      }

      id = R.id.tvBombDetail;
      TextView bombDetail = ViewBindings.findChildViewById(rootView, id);
      if (bombDetail == null) {
        break missingId;
      }

      id = R.id.tvBombTitle;
      TextView bombTitle = ViewBindings.findChildViewById(rootView, id);
      if (bombTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, and only after every child was found.
      return new BombPacketBinding((RelativeLayout) rootView, bombArea, avatar, bombState, close,
          loadingView, bombContent, bombDetail, bombTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so the error names the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
