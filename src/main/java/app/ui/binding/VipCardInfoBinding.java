/*
 * Binds a VIP card info view whose ScrollView root holds an RCImageView photo and a title
 * TextView. The inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * photo and then the title, throws naming the first one missing, and otherwise casts the root and
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;
import com.brisavex.fund.R;

/**
 * {@link ViewBinding} for {@code fund_vip_card_item_info.xml}.
 */
public final class VipCardInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the passed view to be a ScrollView.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final RCImageView ivPhoto;

    @NonNull
    public final TextView tvTitle;

    private VipCardInfoBinding(@NonNull ScrollView root, @NonNull RCImageView ivPhoto,
                               @NonNull TextView tvTitle) {
      this.root = root;
      this.ivPhoto = ivPhoto;
      this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
      return root;
    }

    @NonNull
    public static VipCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static VipCardInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is passed to the inflater as false, and attaching is left to the addView
      // below, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fund_vip_card_item_info, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static VipCardInfoBinding bind(@NonNull View rootView) {
      // A failed lookup breaks out with the id of the missing view.
      int id;
      // If ivPhoto is missing, the search ends there and tvTitle is never looked up, so the
      // exception names ivPhoto even when both are absent.
      missingId: {
        id = R.id.ivPhoto;
        RCImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
        if (ivPhoto == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // Reached only with both children found; a root that is not a ScrollView throws
        // ClassCastException here.
        return new VipCardInfoBinding((ScrollView) rootView, ivPhoto, tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
