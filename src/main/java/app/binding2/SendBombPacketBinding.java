/*
 * Binds a layout rooted at a LinearLayout to twelve typed views: two EditTexts, three
 * LinearLayouts, a TitleView, five TextViews and a SuperTextView. The inflate overloads produce
 * the view tree and pass it to bind. bind resolves each id in declaration order and either returns
 * a binding or throws, naming the first id it could not find. The binding only holds references;
 * it sets no listeners and changes no view state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.base.view.TitleView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

/**
 * Binding view for layout {@code R.layout.nim_activity_send_bomb_packet}.
 */
public final class SendBombPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etPacketSize;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBombNum;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDiamondShow;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvSelectNo;

  /**
   * Unlike the other labels this one is a SuperTextView, so the view with id tvSend in this layout
   * must be that class for bind to succeed.
   */
  @NonNull
  public final SuperTextView tvSend;

  private SendBombPacketBinding(@NonNull LinearLayout rootLayout, @NonNull EditText etAmount,
      @NonNull EditText etPacketSize, @NonNull LinearLayout llAmount,
      @NonNull LinearLayout llBombNum, @NonNull LinearLayout llNumber,
      @NonNull TitleView titleView, @NonNull TextView tvAmount, @NonNull TextView tvDiamondShow,
      @NonNull TextView tvMemberCount, @NonNull TextView tvRecharge, @NonNull TextView tvSelectNo,
      @NonNull SuperTextView tvSend) {
    this.rootLayout = rootLayout;
    this.etAmount = etAmount;
    this.etPacketSize = etPacketSize;
    this.llAmount = llAmount;
    this.llBombNum = llBombNum;
    this.llNumber = llNumber;
    this.titleView = titleView;
    this.tvAmount = tvAmount;
    this.tvDiamondShow = tvDiamondShow;
    this.tvMemberCount = tvMemberCount;
    this.tvRecharge = tvRecharge;
    this.tvSelectNo = tvSelectNo;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind received as rootView, cast to LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static SendBombPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendBombPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is always the layout root; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.nim_activity_send_bomb_packet, parent, false);
    if (attachToParent) {
      // Only the boolean decides attachment; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendBombPacketBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the labeled block report which view
      // was missing; for example, a layout lacking only tvRecharge passes nine lookups and fails
      // on the tenth with that id.
      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etPacketSize;
      EditText etPacketSize = ViewBindings.findChildViewById(rootView, id);
      if (etPacketSize == null) {
        break missingId;
      }

      id = R.id.llAmount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llBombNum;
      LinearLayout llBombNum = ViewBindings.findChildViewById(rootView, id);
      if (llBombNum == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDiamondShow;
      TextView tvDiamondShow = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondShow == null) {
        break missingId;
      }

      id = R.id.tvMemberCount;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvSelectNo;
      TextView tvSelectNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNo == null) {
        break missingId;
      }

      id = R.id.tvSend;
      SuperTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SendBombPacketBinding((LinearLayout) rootView, etAmount, etPacketSize, llAmount,
          llBombNum, llNumber, titleView, tvAmount, tvDiamondShow, tvMemberCount, tvRecharge,
          tvSelectNo, tvSend);
    }
    // The resource name is looked up only on failure, so a successful bind never touches the
    // Resources object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
