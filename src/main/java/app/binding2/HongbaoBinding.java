/*
 * Binds the views of the nim_activity_hongbao layout: fifteen required children under a
 * LinearLayout root, including two EditText inputs, a CircleImageView and a SuperTextView.
 * Creation always ends in bind, which looks up each child in field order and aborts with the first
 * missing id. Otherwise bind fills the final fields through the private constructor. Only view
 * references are held, so an instance stays tied to the view tree it was bound to.
 */
package app.binding2;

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

import com.brisavex.base.view.image.CircleImageView;
import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperTextView;

public final class HongbaoBinding implements ViewBinding {
  /**
   * The root bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llChooseCoin;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llPeople;

  /**
   * slNumber is typed LinearLayout, and the lookup enforces that type whatever the name prefix
   * suggests.
   */
  @NonNull
  public final LinearLayout slNumber;

  /**
   * bind matches SuperTextView by class, so the layout must use that class or a subclass under
   * snSend.
   */
  @NonNull
  public final SuperTextView snSend;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvTeamChange;

  @NonNull
  public final TextView tvTeamOrder;

  private HongbaoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull EditText etContent, @NonNull EditText etNumber, @NonNull ImageView ivBack,
      @NonNull LinearLayout llChooseCoin, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llPeople, @NonNull LinearLayout slNumber,
      @NonNull SuperTextView snSend, @NonNull TextView tvBuy, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull TextView tvPeopleNumber, @NonNull TextView tvTeamChange,
      @NonNull TextView tvTeamOrder) {
    // Only assigns; bind has already checked every argument for null.
    this.rootView = rootView;
    this.avatar = avatar;
    this.etContent = etContent;
    this.etNumber = etNumber;
    this.ivBack = ivBack;
    this.llChooseCoin = llChooseCoin;
    this.llOrder = llOrder;
    this.llPeople = llPeople;
    this.slNumber = slNumber;
    this.snSend = snSend;
    this.tvBuy = tvBuy;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvTeamChange = tvTeamChange;
    this.tvTeamOrder = tvTeamOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HongbaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout parameters from the XML are ignored, and attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HongbaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by inflate, so the value returned here is the
    // layout root, not parent. With attachToParent true and a null parent, the call fails in
    // addView.
    View root = inflater.inflate(R.layout.nim_activity_hongbao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HongbaoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.avatar;
      // The lookup ignores rootView itself and returns null if rootView is not a ViewGroup. A view
      // of the wrong class under this id throws ClassCastException on assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        // Breaking leaves id set to R.id.avatar, so the error names this view.
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llChooseCoin;
      LinearLayout llChooseCoin = ViewBindings.findChildViewById(rootView, id);
      if (llChooseCoin == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llPeople;
      LinearLayout llPeople = ViewBindings.findChildViewById(rootView, id);
      if (llPeople == null) {
        break missingId;
      }

      id = R.id.slNumber;
      LinearLayout slNumber = ViewBindings.findChildViewById(rootView, id);
      if (slNumber == null) {
        break missingId;
      }

      id = R.id.snSend;
      SuperTextView snSend = ViewBindings.findChildViewById(rootView, id);
      if (snSend == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvPeopleNumber;
      TextView tvPeopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tvTeamChange;
      TextView tvTeamChange = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamChange == null) {
        break missingId;
      }

      id = R.id.tvTeamOrder;
      TextView tvTeamOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamOrder == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new HongbaoBinding((LinearLayout) rootView, avatar, etContent, etNumber, ivBack,
          llChooseCoin, llOrder, llPeople, slNumber, snSend, tvBuy, tvName, tvNumber,
          tvPeopleNumber, tvTeamChange, tvTeamOrder);
    }
    // Example: avatar through snSend are found but tvBuy is missing. Then id is R.id.tvBuy, and
    // the message reads "Missing required view with ID:" followed by package:id/tvBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
