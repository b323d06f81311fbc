/*
 * Holds references to the views of the diamond-to-coin dialog: an agree icon and its tappable
 * area, an auto-change text, cancel and confirm texts, diamond and gold amount texts and a title.
 * The inflate overloads inflate the layout and pass the root to bind. bind checks eight children
 * in a fixed order, stops at the first absent one and throws with its resource name; otherwise it
 * casts the root to RelativeLayout and calls the private constructor. All fields are final and are
 * set once, so the referenced views stay the same for the life of the binding.
 */
package app.ui.binding;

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

import com.brisavex.fund.R;

/**
 * {@link ViewBinding} for {@code shop_dialog_diamond_to_coin.xml}.
 */
public final class DiamondToCoinDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout, returned unchanged by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final LinearLayout llAgreeArea;

    @NonNull
    public final TextView tvAutoChange;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDiamondAmount;

    @NonNull
    public final TextView tvGoldAmount;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes a view for every parameter after
     * checking each for null.
     */
    private DiamondToCoinDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView ivAgree,
                                       @NonNull LinearLayout llAgreeArea,
                                       @NonNull TextView tvAutoChange, @NonNull TextView tvCancel,
                                       @NonNull TextView tvDiamondAmount,
                                       @NonNull TextView tvGoldAmount, @NonNull TextView tvSure,
                                       @NonNull TextView tvTitle) {
      this.root = root;
      this.ivAgree = ivAgree;
      this.llAgreeArea = llAgreeArea;
      this.tvAutoChange = tvAutoChange;
      this.tvCancel = tvCancel;
      this.tvDiamondAmount = tvDiamondAmount;
      this.tvGoldAmount = tvGoldAmount;
      this.tvSure = tvSure;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
      return root;
    }

    @NonNull
    public static DiamondToCoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent with attachToParent false, so this overload never reaches addView.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static DiamondToCoinDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater gets the parent only to create layout params; attaching is left to the check
      // below, which adds the root as the parent's last child.
      View root = inflater.inflate(R.layout.shop_dialog_diamond_to_coin, parent, false);
      if (attachToParent) {
        // The caller still receives the binding, not the parent, and reaches the attached view
        // through getRoot.
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static DiamondToCoinDialogBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // Lookup order only decides which id is reported: if both tvCancel and tvSure are missing,
      // the exception names tvCancel because it is checked first.
      missingId: {
        id = R.id.ivAgree;
        ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
        if (ivAgree == null) {
          break missingId;
        }

        id = R.id.llAgreeArea;
        LinearLayout llAgreeArea = ViewBindings.findChildViewById(rootView, id);
        if (llAgreeArea == null) {
          break missingId;
        }

        id = R.id.tvAutoChange;
        TextView tvAutoChange = ViewBindings.findChildViewById(rootView, id);
        if (tvAutoChange == null) {
          break missingId;
        }

        id = R.id.tvCancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
          break missingId;
        }

        id = R.id.tvDiamondAmount;
        TextView tvDiamondAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvDiamondAmount == null) {
          break missingId;
        }

        id = R.id.tvGoldAmount;
        TextView tvGoldAmount = ViewBindings.findChildViewById(rootView, id);
        if (tvGoldAmount == null) {
          break missingId;
        }

        id = R.id.tvSure;
        TextView tvSure = ViewBindings.findChildViewById(rootView, id);
        if (tvSure == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // The cast assumes the layout's root is a RelativeLayout; any other root class throws
        // ClassCastException here, after all eight lookups have already succeeded.
        return new DiamondToCoinDialogBinding((RelativeLayout) rootView, ivAgree, llAgreeArea,
            tvAutoChange, tvCancel, tvDiamondAmount, tvGoldAmount, tvSure, tvTitle);
      }
      // Resolves the id left by the failed step into its resource name so the exception names the
      // missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
