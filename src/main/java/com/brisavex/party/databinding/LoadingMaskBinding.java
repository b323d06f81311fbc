/*
 * Wraps the root of the mask_view_loading layout together with its llIcon child, so callers get
 * typed access without repeated lookups. inflate builds the view tree and passes it to bind, which
 * does the single lookup and fails fast when that child is absent.
 */
package com.brisavex.party.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brisavex.party.R;

public final class LoadingMaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout icon;

  private LoadingMaskBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout icon) {
    this.rootLayout = rootLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned root
    // as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.mask_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingMaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llIcon;
      LinearLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new LoadingMaskBinding((LinearLayout) rootView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
