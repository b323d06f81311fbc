/*
 * Gives typed access to the acc_activity_input_code layout, whose root is a FrameLayout. inflate
 * creates the tree, and bind resolves eleven children by id. The view found at rlViewHeader is
 * wrapped in its own HeaderBinding rather than stored as a raw view. bind fails fast with a
 * NullPointerException naming the first id not found, so a returned instance has every field set.
 * Callers display getRoot() and work with the fields, including the nested header binding.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.account.R;
import com.brisavex.base.view.VerificationCodeView;
import com.brisavex.base.view.sky.MeteorSkyLayout;

public final class InputCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckedTextView ctvSeconds;

  /**
   * Holds the result of HeaderBinding.bind on the view found at rlViewHeader, not that view
   * itself.
   */
  @NonNull
  public final HeaderBinding rlViewHeader;

  @NonNull
  public final ImageView secondsSpaceProblem;

  @NonNull
  public final MeteorSkyLayout skyLayout;

  @NonNull
  public final TextView tvHasProblem;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final VerificationCodeView verifycodeview;

  private InputCodeBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView btnNext, @NonNull CheckedTextView ctvSeconds,
      @NonNull HeaderBinding rlViewHeader, @NonNull ImageView secondsSpaceProblem,
      @NonNull MeteorSkyLayout skyLayout, @NonNull TextView tvHasProblem,
      @NonNull TextView tvMobile, @NonNull TextView tvTitle, @NonNull View vEmpty,
      @NonNull VerificationCodeView verifycodeview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ctvSeconds = ctvSeconds;
    this.rlViewHeader = rlViewHeader;
    this.secondsSpaceProblem = secondsSpaceProblem;
    this.skyLayout = skyLayout;
    this.tvHasProblem = tvHasProblem;
    this.tvMobile = tvMobile;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
    this.verifycodeview = verifycodeview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's FrameLayout root, which
    // bind casts. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.acc_activity_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block names the view that was absent.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ctvSeconds;
      CheckedTextView ctvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (ctvSeconds == null) {
        break missingId;
      }

      id = R.id.rlViewHeader;
      // Looked up as a plain View and then handed to HeaderBinding.bind. Any exception that call
      // throws is not caught here and propagates out of bind.
      View rlViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlViewHeader == null) {
        break missingId;
      }
      // The header is bound before the remaining lookups, so a header failure surfaces even if
      // later views are also missing.
      HeaderBinding binding_rlViewHeader = HeaderBinding.bind(rlViewHeader);

      id = R.id.secondsSpaceProblem;
      ImageView secondsSpaceProblem = ViewBindings.findChildViewById(rootView, id);
      if (secondsSpaceProblem == null) {
        break missingId;
      }

      id = R.id.skyLayout;
      MeteorSkyLayout skyLayout = ViewBindings.findChildViewById(rootView, id);
      if (skyLayout == null) {
        break missingId;
      }

      id = R.id.tvHasProblem;
      TextView tvHasProblem = ViewBindings.findChildViewById(rootView, id);
      if (tvHasProblem == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.verifycodeview;
      VerificationCodeView verifycodeview = ViewBindings.findChildViewById(rootView, id);
      if (verifycodeview == null) {
        break missingId;
      }

      // Example: with all eleven lookups succeeding, this return runs and the throw below is
      // skipped. If only verifycodeview is absent, id equals R.id.verifycodeview when the block
      // exits.
      return new InputCodeBinding((FrameLayout) rootView, btnBack, btnNext, ctvSeconds,
          binding_rlViewHeader, secondsSpaceProblem, skyLayout, tvHasProblem, tvMobile, tvTitle,
          vEmpty, verifycodeview);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
