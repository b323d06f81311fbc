/*
 * Binds a dialog layout whose root is a LinearLayout to eight required child views: an EditText,
 * three SuperRelativeLayout areas, an ImageView and three TextViews. bind checks them in a fixed
 * order, etNumInput first and tvRecharge last, and the first one missing is the one named in the
 * thrown NullPointerException. The inflate overloads only create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.fund.R;
import com.brisavex.view.ss.SuperRelativeLayout;

public final class MagicBuyDialogBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNumInput;

  @NonNull
  public final SuperRelativeLayout firstArea;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SuperRelativeLayout secondArea;

  @NonNull
  public final SuperRelativeLayout thirdArea;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvRecharge;

  private MagicBuyDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etNumInput,
      @NonNull SuperRelativeLayout firstArea, @NonNull ImageView ivClose,
      @NonNull SuperRelativeLayout secondArea, @NonNull SuperRelativeLayout thirdArea,
      @NonNull TextView tvAmount, @NonNull TextView tvBuy, @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.etNumInput = etNumInput;
    this.firstArea = firstArea;
    this.ivClose = ivClose;
    this.secondArea = secondArea;
    this.thirdArea = thirdArea;
    this.tvAmount = tvAmount;
    this.tvBuy = tvBuy;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicBuyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: with no parent, nothing is added and the root gets no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicBuyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_magic_buy, parent, false);
    // Attaching here rather than inside the inflater keeps root pointing at the inflated layout,
    // and with attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicBuyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every successful lookup falls through to the next one. A null result jumps past the return
    // to the error code, with id still holding the failed lookup's id.
    missingId: {
      id = R.id.etNumInput;
      EditText etNumInput = ViewBindings.findChildViewById(rootView, id);
      if (etNumInput == null) {
        break missingId;
      }

      id = R.id.firstArea;
      SuperRelativeLayout firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.secondArea;
      SuperRelativeLayout secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      // firstArea, secondArea and thirdArea share one type and differ only by id, so swapping
      // their ids in the layout would swap the fields with no error raised.
      id = R.id.thirdArea;
      SuperRelativeLayout thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      return new MagicBuyDialogBinding((LinearLayout) rootView, etNumInput, firstArea, ivClose,
          secondArea, thirdArea, tvAmount, tvBuy, tvRecharge);
    }
    // The local missingId string does not clash with the block label of the same name, because
    // labels and variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
